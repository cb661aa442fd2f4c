// Stand-in for Hex Casting: a pattern as an iota.
package at.petrak.hexcasting.api.casting.iota;

import at.petrak.hexcasting.api.casting.math.HexPattern;
import net.minecraft.nbt.Tag;

public class PatternIota extends Iota {
    private final HexPattern pattern;

    public PatternIota(HexPattern pattern) { this.pattern = pattern; }

    public HexPattern getPattern() { return pattern; }

    public String typeId() { return "hexcasting:pattern"; }

    public Tag serialize() { return pattern.serializeToNBT(); }
}
