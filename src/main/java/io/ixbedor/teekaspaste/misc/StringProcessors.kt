/*
 * Holds text transforms for formatted spell text; READ_DEFAULT collapses the multi-line output
 * into a single line.
 */
package io.ixbedor.teekaspaste.misc

import java.util.function.Function

object StringProcessors {
    /**
     * Turns the lines that TeekasPastePatternFormat writes into the one-line short form: lines
     * trimmed, blank ones dropped, joined with "," except after a line ending in "[" or before one
     * starting with "]".
     */
    @JvmField
    val READ_DEFAULT: Function<String, String> = Function { code ->
        val lines = code.lines().map { it.trim() }.filter { it.isNotEmpty() }
        val sb = StringBuilder()
        for ((i, line) in lines.withIndex()) {
            // Example: the lines "[", "a", "[b, c]", "}", "]" join as "[a,[b, c],}]"; empty input
            // gives an empty string.
            if (i > 0 && !lines[i - 1].endsWith("[") && !line.startsWith("]")) sb.append(',')
            sb.append(line)
        }
        sb.toString()
    }
}
