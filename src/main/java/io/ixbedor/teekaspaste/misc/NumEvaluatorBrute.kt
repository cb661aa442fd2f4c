/*
 * Turns a finite double into the angles of a Numerical Reflection that builds it exactly. It
 * splits the number into a whole part and a power of two, then spells the whole part with add and
 * double steps.
 */
package io.ixbedor.teekaspaste.misc

import kotlin.math.abs
import kotlin.math.floor

object NumEvaluatorBrute {
    private const val EXACT_INTEGER_LIMIT = 9007199254740992.0 // 2^53

    /**
     * The angles of a Numerical Reflection whose value is exactly num: "aqaa" for zero and up,
     * "dedd" below zero, then, from 0 and left to right, w +1, q +5, e +10, a x2, d /2.
     *
     * Every finite double is a whole number below 2^53 times a power of two, so that number is
     * built by doubling and adding, and the power is applied by as many "a" or "d".
     */
    @JvmStatic
    fun getAnglesFromNum(num: Double): String {
        require(num.isFinite()) { "Numerical Reflection cannot hold $num" }
        val sb = StringBuilder(if (num < 0) "dedd" else "aqaa")
        var whole = abs(num)
        var exponent = 0
        // Example: 2.5 doubles once to 5 with exponent -1, giving "aqaa" + "q" + "d".
        while (whole != floor(whole)) {
            whole *= 2
            exponent--
        }
        // Only numbers of at least 2^53 reach this loop, and those are all even, so halving is
        // exact; 1.0E20 halves 14 times to 6103515625000000.
        while (whole >= EXACT_INTEGER_LIMIT) {
            whole /= 2
            exponent++
        }
        appendWhole(sb, whole.toLong())
        repeat(abs(exponent)) { sb.append(if (exponent > 0) 'a' else 'd') }
        return sb.toString()
    }

    private fun appendWhole(sb: StringBuilder, n: Long) {
        // Below 20 the value is spelled directly, so 19 is "eqwwww". Larger values spell n/2,
        // double it with "a" and add "w" when odd, so 21 becomes "eaw"; the recursion stays under
        // 53 deep.
        if (n < 20) {
            sb.append("e".repeat((n / 10).toInt())).append("q".repeat((n % 10 / 5).toInt())).append("w".repeat((n % 5).toInt()))
            return
        }
        appendWhole(sb, n / 2)
        sb.append('a')
        if (n % 2 == 1L) sb.append('w')
    }
}
