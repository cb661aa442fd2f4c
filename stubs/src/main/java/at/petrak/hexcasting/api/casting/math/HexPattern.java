// Stand-in for Hex Casting: a pattern, its start direction and its turns.
package at.petrak.hexcasting.api.casting.math;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;

public class HexPattern {
    private static final String LETTERS = "wedsaq";
    private final HexDir startDir;
    private final List<HexAngle> angles;

    public HexPattern(HexDir startDir, List<HexAngle> angles) {
        this.startDir = startDir;
        this.angles = List.copyOf(angles);
    }

    public HexDir getStartDir() { return startDir; }

    public List<HexAngle> getAngles() { return angles; }

    public String anglesSignature() {
        StringBuilder sb = new StringBuilder();
        for (HexAngle angle : angles) sb.append(LETTERS.charAt(angle.ordinal()));
        return sb.toString();
    }

    /** The direction of each stroke. */
    public List<HexDir> directions() {
        List<HexDir> dirs = new ArrayList<>(List.of(startDir));
        for (HexAngle angle : angles) dirs.add(dirs.get(dirs.size() - 1).rotatedBy(angle));
        return dirs;
    }

    /**
     * Any string of the six letters is accepted here, unlike Hex Casting, which also throws when a
     * stroke would retrace a segment already drawn.
     */
    public static HexPattern fromAngles(String signature, HexDir startDir) {
        List<HexAngle> angles = new ArrayList<>();
        for (char c : signature.toCharArray()) {
            int index = LETTERS.indexOf(c);
            if (index < 0) throw new IllegalArgumentException("Cannot match " + c + " to a direction");
            angles.add(HexAngle.values()[index]);
        }
        return new HexPattern(startDir, angles);
    }

    public CompoundTag serializeToNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128344_("start_dir", (byte) startDir.ordinal());
        byte[] bytes = new byte[angles.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) angles.get(i).ordinal();
        tag.m_128382_("angles", bytes);
        return tag;
    }

    public static HexPattern fromNBT(CompoundTag tag) {
        List<HexAngle> angles = new ArrayList<>();
        for (byte b : tag.m_128463_("angles")) angles.add(HexAngle.values()[b]);
        return new HexPattern(HexDir.values()[tag.m_128445_("start_dir")], angles);
    }
}
