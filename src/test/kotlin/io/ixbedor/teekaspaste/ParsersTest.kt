/*
 * Checks TeekasPastePatternParser and HexDebugParser on accepted and rejected text, mostly by
 * writing the parsed tag back in the short form and comparing the result.
 */
package io.ixbedor.teekaspaste

import dev.architectury.platform.Platform
import io.ixbedor.teekaspaste.misc.StringProcessors
import io.ixbedor.teekaspaste.parsers.HexDebugParser
import io.ixbedor.teekaspaste.parsers.ParserMain
import io.ixbedor.teekaspaste.parsers.TeekasPastePatternParser
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.StringTag
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ParsersTest {
    init {
        Game.start()
    }

    /**
     * Null means the text was rejected.
     */
    private fun parse(code: String) = TeekasPastePatternParser.tryParse(code, Game.player)

    private fun short(tag: CompoundTag) = ParserMain.ParseIotaNbt(tag, Game.player) { StringProcessors.READ_DEFAULT.apply(it) }

    @Test
    fun bracketedFormReadsNestedListsBracesCommentsAndRawPatterns() {
        val code = "// a comment line\n[ get_caster, /* inline, [ ] */ { hexcasting:print }\n  [EAST qweasd, 5], SOUTH_WEST sss ]"
        // Line and block comments are skipped even when they hold brackets or commas. Internal and
        // namespaced names read back as display names, and raw direction-and-angles patterns stay
        // raw.
        assertEquals("[Mind's Reflection,{,Reveal,},[EAST qweasd, 5],SOUTH_WEST sss]", short(parse(code)!!))
        // The outer brackets are optional.
        assertNotNull(parse("Reveal, print"))
    }

    @Test
    fun bracketedFormRejectsStrayOrUnclosedBracketsAndUnknownWords() {
        // Each must give null: unbalanced brackets, an unknown word, an unclosed comment, the
        // all-literal input and the empty input.
        for (code in listOf("[Reveal", "Reveal]", "[Reveal]]", "Reveal, )", "[Reveal, frobnicate]", "[Reveal /* open", "1, 2, True", "")) {
            assertNull(parse(code), code)
        }
    }

    @Test
    fun quotedStringsNeedMoreIotas() {
        // This is a raw string, so the backslashes reach the parser: the quoted text holds escaped
        // quotes, a comma, brackets and a backslash-n escape.
        val code = """[Reveal, "say \"hi\", [not a list]\n"]"""
        assertNull(parse(code))
        // LOADED_MODS is changed for this test only, and the finally removes moreiotas again so
        // other tests see it absent.
        Platform.LOADED_MODS.add("moreiotas")
        try {
            val string = parse(code)!!.m_128437_("hexcasting:data", 10).m_128728_(1)
            assertEquals("moreiotas:string", string.m_128461_("hexcasting:type"))
            // The escapes come back as a real quote and a real newline, and the comma and brackets
            // stay inside the string.
            assertEquals("say \"hi\", [not a list]\n", (string.m_128423_("hexcasting:data") as StringTag).value())
        } finally {
            Platform.LOADED_MODS.remove("moreiotas")
        }
    }

    @Test
    fun vectorsAndMasksReadBack() {
        val code = "[( 1 , -2.5, 3e2 ), Bookkeeper's Gambit: v-v, Bookkeeper's Gambit: --]"
        // Spaces and exponent notation are normalized, and whole numbers print with .0.
        assertEquals("[(1.0, -2.5, 300.0),Bookkeeper's Gambit: v-v,Bookkeeper's Gambit: --]", short(parse(code)!!))
        // Masks take only v and -, and vectors need three parts.
        assertNull(parse("[Bookkeeper's Gambit: -x]"))
        assertNull(parse("[(1, 2)]"))
    }

    @Test
    fun numberLiteralsAreExact() {
        // The values span the cases of NumEvaluatorBrute.getAnglesFromNum: 19 and 20 sit on either
        // side of the direct-spelling limit, the fractions need doubling, and 1.0E20 needs
        // halving.
        for (value in listOf("0", "7", "-7", "19", "20", "2.5", "-0.75", "0.1", "123456789", "1000000000", "1.0E20", "-1.0E-5")) {
            assertEquals("[Numerical Reflection: $value]", short(parse("[Numerical Reflection: $value]")!!))
        }
        // Infinity is rejected rather than read.
        assertNull(parse("[Numerical Reflection: Infinity]"))
    }

    @Test
    fun debugFormNeedsAMarkerLineAndReadsEveryLine() {
        // Rejected even though Reveal is a known name.
        assertNull(HexDebugParser.tryParse("5\n[1, 2]\nReveal"))
        assertNull(HexDebugParser.tryParse("Mind's Reflection\nfrobnicate"))
        assertNull(HexDebugParser.tryParse("Numerical Reflection: x"))
        // Blank lines are skipped, vector parts become doubles, and a nested list keeps its inner
        // spacing.
        val tag = HexDebugParser.tryParse("{\n  Reveal\n\n}\n(0.5, 1, -2)\n[True, [Null, Garbage]]")!!
        assertEquals("[{,Reveal,},(0.5, 1.0, -2.0),[True, [Null, Garbage]]]", short(tag))
        assertEquals("[Mind's Reflection,[(1.0, 2.0, 3.0), Null]]", short(HexDebugParser.tryParse("Mind's Reflection\n[(1, 2, 3), Null]")!!))
    }

    @Test
    fun shortFormJoinsLinesAndReadsBack() {
        assertEquals("[a,[b, c],{,d,}]", StringProcessors.READ_DEFAULT.apply("[\n    a\n\n   [b, c]  \n    {\n        d\n    }\n]"))
        val tag = parse(SPELL)!!
        // The short form must parse back to an identical tag, so it remains valid bracketed input.
        assertEquals(tag, parse(short(tag)))
    }
}
