/*
 * Runs each /ts command as a player would, through Game, and checks the chat output, the held item
 * and the clipboard. SPELL mixes patterns, braces, a nested list, a vector, constants, a mask,
 * numbers and an internal name. SHORT is what /ts r short copies back for SPELL, and most tests
 * write with one command and read back with readShort. Each test starts with an empty inventory,
 * but the world and saved data carry over between tests of this class.
 */
package io.ixbedor.teekaspaste

import at.petrak.hexcasting.api.casting.iota.PatternIota
import at.petrak.hexcasting.common.lib.HexItems
import at.petrak.hexcasting.xplat.IXplatAbstractions
import io.ixbedor.teekaspaste.config.TeekasPasteServerConfig
import java.nio.file.Files
import net.minecraft.world.InteractionHand
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

const val SPELL = "[Mind's Reflection, { Reveal, Numerical Reflection: 2.5 }, [print, 5], (1.0, 2.0, 3.0), " +
    "True, Null, Garbage, Bookkeeper's Gambit: -v-, Numerical Reflection: -7, teleport/great]"
/**
 * In SHORT, print and teleport/great come back as Reveal and Greater Teleport, and each brace
 * becomes its own entry. Top-level entries lose the space after the comma, while the nested list
 * and the vector keep it.
 */
const val SHORT = "[Mind's Reflection,{,Reveal,Numerical Reflection: 2.5,},[Reveal, 5],(1.0, 2.0, 3.0)," +
    "True,Null,Garbage,Bookkeeper's Gambit: -v-,Numerical Reflection: -7,Greater Teleport]"

/** Each command typed into the game as a player types it. */
class CommandsTest {
    init {
        Game.start()
    }

    @BeforeEach
    fun emptyHands() = Game.clearInventory()

    @Test
    fun focusHoldsTheClipboardSpell() {
        Game.clipboard = SPELL
        assertTrue(Game.type("/ts f").contains("Given Focus."))
        assertEquals(HexItems.FOCUS, Game.player.m_21205_().m_41720_())
        assertEquals(SHORT, Game.readShort())
    }

    @Test
    fun artifactHoldsTheSpellWith640Dust() {
        Game.clipboard = SPELL
        assertTrue(Game.type("/ts artifact").contains("Given Artifact with 640 Dust."))
        val artifact = Game.player.m_21205_()
        assertEquals(HexItems.ARTIFACT, artifact.m_41720_())
        // 640 Dust is stored as 6400000 under hexcasting:media, which is 10000 per Dust.
        assertEquals(6400000L, artifact.m_41783_().m_128454_("hexcasting:media"))
        assertEquals(SHORT, Game.readShort())
    }

    @Test
    fun castQueuesTheSpellOnTheStaff() {
        Game.clipboard = "[Mind's Reflection, Reveal]"
        assertTrue(Game.type("/ts c").contains("Cast queued."))
        // queued.last() is the latest queued entry; its iotas are the two patterns in order.
        val queued = IXplatAbstractions.INSTANCE.getStaffcastVM(Game.player, InteractionHand.MAIN_HAND).queued.last()
        assertEquals(listOf("qaq", "de"), queued.map { (it as PatternIota).pattern.anglesSignature() })
    }

    @Test
    fun writeReplacesTheSpellInTheHeldItem() {
        // Writing needs a held item. The Focus's existing spell is replaced rather than added to,
        // since the read-back equals SHORT alone.
        assertTrue(Game.type("/ts w").contains("Main hand is empty."))
        Game.clipboard = "[Reveal]"
        Game.type("/ts f")
        Game.clipboard = SPELL
        assertTrue(Game.type("/ts write").contains("Written to item."))
        assertEquals(SHORT, Game.readShort())

        Game.clearInventory()
        Game.type("/ts a")
        Game.clipboard = "[Reveal]"
        // The artifact given by /ts a is reported as a Hex Holder, and the message still shows 640
        // Dust after the write.
        assertTrue(Game.type("/ts w").contains("Written to Hex Holder with 640 Dust."))
        assertEquals("[Reveal]", Game.readShort())

        Game.clearInventory()
        Game.type("/ts circle")
        // Slates from /ts circle are refused as write targets.
        assertTrue(Game.type("/ts w").contains("Item is not a writable hex/data holder."))
    }

    @Test
    fun circleGivesOneSlatePerPattern() {
        Game.clipboard = "[Mind's Reflection, [Reveal, 5], Numerical Reflection: 2]"
        // One slate per top-level entry: the nested list yields a slate holding de. Numerical
        // Reflection: 2 becomes aqaa + ww, the angles NumEvaluatorBrute.getAnglesFromNum spells
        // for 2.
        assertTrue(Game.type("/ts circle").contains("Given 3 Slates."))
        val patterns = Game.items().map { Game.signature(it.m_41783_().m_128469_("BlockEntityTag").m_128469_("pattern")) }
        assertEquals(listOf("qaq", "de", "aqaaww"), patterns)
        assertTrue(Game.items().all { it.m_41720_() == HexItems.SLATE })
    }

    @Test
    fun dictionaryEntryIsKeptAcrossARestartUntilDeleted() {
        Game.clipboard = SPELL
        assertTrue(Game.type("/ts add kept").contains("Added 'kept' to dictionary."))
        Game.reopenWorld()
        // The clipboard is emptied so the spell can only come from the dictionary entry saved
        // before the reopen.
        Game.clipboard = ""
        assertTrue(Game.type("/ts f kept").contains("Code received from dictionary ('kept')"))
        assertEquals(SHORT, Game.readShort())

        assertTrue(Game.type("/ts del kept").contains("Deleted 'kept' from dictionary."))
        assertTrue(Game.type("/ts focus kept").contains("Spell 'kept' not found in dictionary."))
        // A clipboard holding only whitespace counts as empty.
        Game.clipboard = " \n"
        assertTrue(Game.type("/ts f").contains("Clipboard is empty or contains no valid patterns!"))
    }

    @Test
    fun readCopiesThePrettyShortAndHexpatternForms() {
        assertTrue(Game.type("/ts read").contains("Main hand is empty."))
        Game.clipboard = "[Mind's Reflection, { Reveal }, [print, 5]]"
        Game.type("/ts f")
        Game.type("/ts read")
        // The pretty form gives each entry its own line, indents four spaces per level and sets a
        // nested list off with blank lines; /ts f reads it back to the same spell.
        assertEquals("[\n    Mind's Reflection,\n    {,\n    Reveal,\n    },\n\n    [\n        Reveal,\n        5\n    ]\n\n]", Game.clipboard)
        Game.type("/ts f")
        assertEquals("[Mind's Reflection,{,Reveal,},[Reveal, 5]]", Game.readShort())
        // The hexpattern form prints the short form to chat and copies the debug form, which
        // indents brace contents and keeps nested lists on one line.
        val chat = Game.type("/ts r hexpattern")
        assertTrue(chat.contains("Read spell:\n[Mind's Reflection,{,Reveal,},[Reveal, 5]]"))
        assertEquals("Mind's Reflection\n{\n    Reveal\n}\n[Reveal, 5]", Game.clipboard)
        Game.type("/ts f")
        assertEquals("[Mind's Reflection,{,Reveal,},[Reveal, 5]]", Game.readShort())
    }

    @Test
    fun bothInputFormatsGiveTheSameSpell() {
        // Debug form: one iota per line, with blank lines and a CR LF line ending allowed.
        Game.clipboard = "Mind's Reflection\n\n{\n    Reveal\n}\r\n[print, 5]\nNumerical Reflection: 0.1\nBookkeeper's Gambit: v-"
        Game.type("/ts f")
        val fromDebugForm = Game.readShort()
        // The bracketed form here uses internal and namespaced names: get_caster,
        // hexcasting:print, and Introspection and Retrospection for the braces.
        Game.clipboard = "[get_caster, Introspection, hexcasting:print, Retrospection, [Reveal, 5], Numerical Reflection: 0.1, Bookkeeper's Gambit: v-]"
        Game.type("/ts f")
        assertEquals(fromDebugForm, Game.readShort())
        assertEquals("[Mind's Reflection,{,Reveal,},[Reveal, 5],Numerical Reflection: 0.1,Bookkeeper's Gambit: v-]", fromDebugForm)
    }

    @Test
    fun docAndDumpGoToTheClipboard() {
        assertTrue(Game.type("/ts doc").contains("Documentation printed to chat and copied to clipboard!"))
        assertTrue(Game.clipboard.startsWith("=== TEEKAS PASTE: COMPLETE DOCUMENTATION ==="))
        assertTrue(Game.type("/teekaspaste dump").contains("List of all patterns copied to clipboard!"))
        // Each dump line maps a display name to its internal name.
        assertTrue(Game.clipboard.contains("Mind's Reflection -> get_caster\n"))
        assertTrue(Game.clipboard.contains("Greater Teleport -> teleport/great\n"))
    }

    @Test
    fun configFilesAndScreenSaveTheOptions() {
        val config = Game.folder.resolve("config/teekaspaste")
        assertEquals("dummyClientConfigOption = true", Files.readString(config.resolve("client.toml")).trim())
        // Typing config lists each option with its partition in brackets.
        assertTrue(Game.type("config").contains("[server] dummyServerConfigOption = true"))
        assertTrue(Game.type("config dummyServerConfigOption false").contains("[server] dummyServerConfigOption = false"))
        // A change is saved to server.toml at once and is visible through
        // TeekasPasteServerConfig.config.
        assertEquals("dummyServerConfigOption = false", Files.readString(config.resolve("server.toml")).trim())
        assertFalse(TeekasPasteServerConfig.config.dummyServerConfigOption)
        // Restores the default so later tests in this process see dummyServerConfigOption = true.
        Game.type("config dummyServerConfigOption true")
    }
}
