/*
 * Builds a moreiotas:string iota around a StringTag; the bracketed parser produces these for
 * quoted text only while moreiotas is loaded.
 */
package io.ixbedor.teekaspaste.parsers

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.StringTag

/**
 * Iotas of other mods' types; callers check that the mod is loaded.
 */
object PluginIotaFactory {
    @JvmStatic
    fun makeString(string: String): CompoundTag = IotaFactory.makeType("moreiotas:string", StringTag.m_129297_(string))
}
