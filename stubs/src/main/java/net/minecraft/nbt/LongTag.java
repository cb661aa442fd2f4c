// Stand-in for Minecraft 1.20.1: a long NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record LongTag(long value) implements Tag {
    public static LongTag m_128882_(long value) { return new LongTag(value); }

    public byte getId() { return 4; }

    public void write(DataOutput out) throws IOException { out.writeLong(value); }
}
