// Stand-in for Minecraft 1.20.1: a string NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }

    public byte getId() { return 8; }

    public void write(DataOutput out) throws IOException { out.writeUTF(value); }
}
