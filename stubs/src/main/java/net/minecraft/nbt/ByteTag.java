// Stand-in for Minecraft 1.20.1: a byte NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte value) implements Tag {
    public static final ByteTag f_128256_ = new ByteTag((byte) 0);
    public static final ByteTag f_128257_ = new ByteTag((byte) 1);

    /**
     * Always a new tag; Minecraft returns cached instances.
     */
    public static ByteTag m_128266_(byte value) { return new ByteTag(value); }

    public byte getId() { return 1; }

    public void write(DataOutput out) throws IOException { out.writeByte(value); }
}
