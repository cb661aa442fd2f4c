/*
 * Keeps a per-player store of named spell strings in world saved data. The add, remove and get
 * methods work on an in-memory map, and the two mutators call m_77762_ after each change. m_7176_
 * writes the map as a "players" list, each entry holding a "player" UUID and a "dict" compound of
 * name to code, and load reads that same layout back; get fetches the instance from the level
 * under teekaspaste_dictionary.
 */
package io.ixbedor.teekaspaste.casting

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.saveddata.SavedData
import java.util.UUID

class IxbedorDictionarySavedData : SavedData() {
    // Player UUID -> (Spell Name -> Spell String)
    private val dictionaries = mutableMapOf<UUID, MutableMap<String, String>>()

    override fun m_7176_(tag: CompoundTag): CompoundTag {
        val list = ListTag()
        for ((uuid, dict) in dictionaries) {
            val pTag = CompoundTag()
            pTag.m_128362_("player", uuid)
            val dTag = CompoundTag()
            for ((name, code) in dict) {
                dTag.m_128359_(name, code)
            }
            pTag.m_128365_("dict", dTag)
            list.add(pTag)
        }
        tag.m_128365_("players", list)
        return tag
    }

    fun addSpell(player: UUID, name: String, code: String) {
        // Creates the player's map on first use; adding an existing name overwrites its code.
        dictionaries.getOrPut(player) { mutableMapOf() }[name] = code
        m_77762_()
    }

    fun removeSpell(player: UUID, name: String) {
        // If the player has no map nothing is removed, but m_77762_ still runs.
        dictionaries[player]?.remove(name)
        m_77762_()
    }

    /**
     * Null when either the player or the name is unknown.
     */
    fun getSpell(player: UUID, name: String): String? {
        return dictionaries[player]?.get(name)
    }

    companion object {
        fun load(tag: CompoundTag): IxbedorDictionarySavedData {
            val data = IxbedorDictionarySavedData()
            // 10 is the compound tag type id
            val list = tag.m_128437_("players", 10)
            for (i in 0 until list.size) {
                val pTag = list.m_128728_(i)
                val uuid = pTag.m_128342_("player")
                val dTag = pTag.m_128469_("dict")
                val dict = mutableMapOf<String, String>()
                for (key in dTag.m_128431_()) {
                    dict[key] = dTag.m_128461_(key)
                }
                data.dictionaries[uuid] = dict
            }
            return data
        }

        fun get(level: ServerLevel): IxbedorDictionarySavedData {
            // The loader and the no-argument constructor are the two ways an instance is made
            // here, one from a stored tag and one empty.
            return level.m_7654_().m_129783_().m_8895_().m_164861_(
                { tag -> load(tag) },
                ::IxbedorDictionarySavedData,
                "teekaspaste_dictionary"
            )
        }
    }
}
