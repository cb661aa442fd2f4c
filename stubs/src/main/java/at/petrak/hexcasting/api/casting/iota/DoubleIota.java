// Stand-in for Hex Casting: a number.
package at.petrak.hexcasting.api.casting.iota;

import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.Tag;

public class DoubleIota extends Iota {
    private final double value;

    public DoubleIota(double value) { this.value = value; }

    public double getDouble() { return value; }

    public String typeId() { return "hexcasting:double"; }

    public Tag serialize() { return DoubleTag.m_128500_(value); }
}
