// Stand-in for Hex Casting: what an unreadable iota becomes.
package at.petrak.hexcasting.api.casting.iota;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class GarbageIota extends Iota {
    public String typeId() { return "hexcasting:garbage"; }

    public Tag serialize() { return new CompoundTag(); }
}
