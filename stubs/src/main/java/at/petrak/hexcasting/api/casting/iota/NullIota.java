// Stand-in for Hex Casting: the null iota.
package at.petrak.hexcasting.api.casting.iota;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class NullIota extends Iota {
    public String typeId() { return "hexcasting:null"; }

    public Tag serialize() { return new CompoundTag(); }
}
