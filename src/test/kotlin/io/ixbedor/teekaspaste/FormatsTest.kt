/*
 * Checks how both formatters indent around braces, and how they show patterns that are not braces
 * or have no name.
 */
package io.ixbedor.teekaspaste

import at.petrak.hexcasting.api.casting.math.HexDir
import io.ixbedor.teekaspaste.format.HexDebugFormat
import io.ixbedor.teekaspaste.format.TeekasPastePatternFormat
import io.ixbedor.teekaspaste.parsers.IotaFactory
import net.minecraft.nbt.ListTag
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FormatsTest {
    init {
        Game.start()
    }

    private val open = IotaFactory.makePattern("qqq", HexDir.WEST)
    private val close = IotaFactory.makePattern("eee", HexDir.EAST)
    private val reveal = IotaFactory.makePattern("de", HexDir.EAST)

    @Test
    fun bothFormatsIndentBetweenBracesAndNeverOutdentPastTheTop() {
        // Trace: the leading close brace would drop below the top, so it stays at depth 0. The
        // open brace raises the depth to 1 and Reveal prints at 1. The next open raises it to 2
        // and 2 prints at 2. The two closes print at 1 and 0, and the last Reveal at 0. The
        // TeekasPaste form adds one level inside its brackets.
        val spell = IotaFactory.makeList(ListTag().apply { addAll(listOf(close, open, reveal, open, IotaFactory.makeNum(2.0), close, close, reveal)) })
        assertEquals(
            "[\n    }\n    {\n        Reveal\n        {\n            2\n        }\n    }\n    Reveal\n]",
            TeekasPastePatternFormat.format(spell, Game.player)
        )
        assertEquals("}\n{\n    Reveal\n    {\n        2\n    }\n}\nReveal", HexDebugFormat.format(spell, Game.player))
    }

    @Test
    fun bracePatternsFromOtherDirectionsAndUnknownPatternsAreNotBraces() {
        // qqq started EAST keeps its name Introspection, and a pattern with no name is written as
        // its direction followed by its angles.
        assertEquals("Introspection", TeekasPastePatternFormat.format(IotaFactory.makePattern("qqq", HexDir.EAST), Game.player))
        assertEquals("SOUTH_WEST sss", HexDebugFormat.format(IotaFactory.makePattern("sss", HexDir.SOUTH_WEST), Game.player))
    }
}
