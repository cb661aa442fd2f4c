// Stand-in for Hex Casting: Bookkeeper's Gambit. Each stroke along the flat direction keeps an
// iota (true); a dip, one stroke down-right and one up-right, drops one (false).
package at.petrak.hexcasting.common.casting.actions.stack;

import at.petrak.hexcasting.api.casting.math.HexAngle;
import at.petrak.hexcasting.api.casting.math.HexDir;
import at.petrak.hexcasting.api.casting.math.HexPattern;
import java.util.ArrayList;
import java.util.List;

public class SpecialHandlerMask {
    public final List<Boolean> mask;

    public SpecialHandlerMask(List<Boolean> mask) { this.mask = mask; }

    public static SpecialHandlerMask tryMatch(HexPattern pattern) {
        List<HexDir> dirs = pattern.directions();
        boolean startsWithDip = !pattern.getAngles().isEmpty() && pattern.getAngles().get(0) == HexAngle.LEFT_BACK;
        HexDir flat = startsWithDip ? pattern.getStartDir().rotatedBy(HexAngle.LEFT) : pattern.getStartDir();
        List<Boolean> mask = new ArrayList<>();
        for (int i = 0; i < dirs.size(); i++) {
            if (dirs.get(i) == flat) {
                mask.add(true);
            } else if (dirs.get(i) == flat.rotatedBy(HexAngle.RIGHT) && i + 1 < dirs.size() && dirs.get(i + 1) == flat.rotatedBy(HexAngle.LEFT)) {
                mask.add(false);
                i++;
            } else {
                return null;
            }
        }
        return new SpecialHandlerMask(mask);
    }
}
