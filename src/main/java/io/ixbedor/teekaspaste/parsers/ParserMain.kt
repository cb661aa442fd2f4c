/*
 * Connects spell text and iota tags: ParseCode reads bracketed text into a tag, and ParseIotaNbt
 * writes a tag back out as text. ParseCode never returns null; a failed parse becomes an exception
 * for the caller to report.
 */
package io.ixbedor.teekaspaste.parsers

import io.ixbedor.teekaspaste.format.TeekasPastePatternFormat
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer

object ParserMain {
    fun init() {
        // Nothing to set up: both parsers build their name tables on first use, in the language
        // loaded by then.
    }

    /**
     * Reads code in the bracketed TeekasPaste form; code in no known form is an IllegalArgumentException.
     */
    @JvmStatic
    fun ParseCode(code: String, player: ServerPlayer): CompoundTag =
        TeekasPastePatternParser.tryParse(code, player)
            ?: throw IllegalArgumentException("The code is neither in the one-line-per-iota form nor in the bracketed form.")

    /**
     * Writes the iota in the TeekasPaste form and passes the text through transform.
     */
    @JvmStatic
    fun ParseIotaNbt(tag: CompoundTag, player: ServerPlayer, transform: (String) -> String): String =
        transform(TeekasPastePatternFormat.format(tag, player))
}
