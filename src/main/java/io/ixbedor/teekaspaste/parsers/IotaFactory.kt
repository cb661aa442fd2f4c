/*
 * Wraps values in the tag shape Hex Casting stores for iotas. makePattern, makeList and makeNum
 * each build their data tag and pass it to makeType with the matching type id.
 */
package io.ixbedor.teekaspaste.parsers

import at.petrak.hexcasting.api.casting.math.HexDir
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.DoubleTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.Tag

/**
 * Builds iota tags in Hex Casting's layout: {"hexcasting:type": id, "hexcasting:data": data}.
 */
object IotaFactory {
    // Angle letters in HexAngle order: forward, right, right-back, back, left-back, left
    private const val ANGLE_LETTERS = "wedsaq"

    @JvmStatic
    fun makeType(typeId: String, data: Tag): CompoundTag {
        val tag = CompoundTag()
        tag.m_128359_("hexcasting:type", typeId)
        tag.m_128365_("hexcasting:data", data)
        return tag
    }

    /**
     * A pattern's data is its start direction and its angles, each as the enum's ordinal.
     */
    @JvmStatic
    fun makePattern(signature: String, dir: HexDir): CompoundTag {
        val data = CompoundTag()
        data.m_128344_("start_dir", dir.ordinal.toByte())
        // Each letter becomes its index in ANGLE_LETTERS, so "qaq" is stored as bytes 5, 4, 5 and
        // "de" as 2, 1; a letter outside that string gives -1.
        data.m_128382_("angles", signature.map { ANGLE_LETTERS.indexOf(it).toByte() }.toByteArray())
        return makeType("hexcasting:pattern", data)
    }

    @JvmStatic
    fun makeList(list: ListTag): CompoundTag = makeType("hexcasting:list", list)

    @JvmStatic
    fun makeNum(num: Double): CompoundTag = makeType("hexcasting:double", DoubleTag.m_128500_(num))
}
