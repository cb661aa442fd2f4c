// Stand-in for Hex Casting: true or false.
package at.petrak.hexcasting.api.casting.iota;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.Tag;

public class BooleanIota extends Iota {
    private final boolean value;

    public BooleanIota(boolean value) { this.value = value; }

    public boolean getBool() { return value; }

    public String typeId() { return "hexcasting:boolean"; }

    public Tag serialize() { return value ? ByteTag.f_128257_ : ByteTag.f_128256_; }
}
