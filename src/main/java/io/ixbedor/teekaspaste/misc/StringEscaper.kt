/*
 * Reverses a small set of backslash escapes, scanning left to right and consuming each escape pair
 * in one step.
 */
package io.ixbedor.teekaspaste.misc

object StringEscaper {
    /**
     * Undoes the escapes \" \\ \n and \t; any other backslash stays as written.
     */
    @JvmStatic
    fun unescape(text: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < text.length) {
            val next = text.getOrNull(i + 1)
            // A trailing backslash has no next character and is copied. Because pairs are consumed
            // whole, a doubled backslash before n gives one backslash and a plain n.
            if (text[i] == '\\' && next != null && next in "\"\\nt") {
                sb.append(
                    when (next) {
                        'n' -> '\n'
                        't' -> '\t'
                        else -> next
                    }
                )
                i += 2
            } else {
                sb.append(text[i])
                i++
            }
        }
        return sb.toString()
    }
}
