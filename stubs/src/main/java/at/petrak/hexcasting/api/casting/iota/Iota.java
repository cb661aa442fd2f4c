// Stand-in for Hex Casting: a value on the casting stack.
package at.petrak.hexcasting.api.casting.iota;

import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;

public abstract class Iota {
    /** The id of this iota's type, written as hexcasting:type. */
    public abstract String typeId();

    /** This iota's data, written as hexcasting:data. */
    public abstract Tag serialize();

    /**
     * Gives the type id, where Hex Casting shows the value.
     */
    public Component display() { return Component.m_237113_(typeId()); }
}
