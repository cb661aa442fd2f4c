// Stand-in for Hex Casting: Numerical Reflection. After "aqaa" (positive) or "dedd" (negative),
// from 0 and left to right: w +1, q +5, e +10, a x2, d /2.
package at.petrak.hexcasting.common.casting.actions.math;

import at.petrak.hexcasting.api.casting.math.HexPattern;

public class SpecialHandlerNumberLiteral {
    public final double x;

    public SpecialHandlerNumberLiteral(double x) { this.x = x; }

    public static SpecialHandlerNumberLiteral tryMatch(HexPattern pattern) {
        String sig = pattern.anglesSignature();
        if (!sig.startsWith("aqaa") && !sig.startsWith("dedd")) return null;
        double value = 0;
        for (char c : sig.substring(4).toCharArray()) {
            switch (c) {
                case 'w' -> value += 1;
                case 'q' -> value += 5;
                case 'e' -> value += 10;
                case 'a' -> value *= 2;
                case 'd' -> value /= 2;
                default -> { return null; }
            }
        }
        return new SpecialHandlerNumberLiteral(sig.startsWith("dedd") ? -value : value);
    }
}
