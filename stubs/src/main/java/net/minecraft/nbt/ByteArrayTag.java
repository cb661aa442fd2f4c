// Stand-in for Minecraft 1.20.1: a byte array NBT tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public record ByteArrayTag(byte[] value) implements Tag {
    public byte getId() { return 7; }

    public void write(DataOutput out) throws IOException {
        out.writeInt(value.length);
        out.write(value);
    }

    @Override public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(t.value, value); }

    @Override public int hashCode() { return Arrays.hashCode(value); }
}
