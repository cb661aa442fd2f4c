// Stand-in for Minecraft 1.20.1: an NBT tag, written and read in NBT's binary layout.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    void write(DataOutput out) throws IOException;

    static Tag read(byte id, DataInput in) throws IOException {
        switch (id) {
            case 1: return ByteTag.m_128266_(in.readByte());
            case 4: return LongTag.m_128882_(in.readLong());
            case 6: return DoubleTag.m_128500_(in.readDouble());
            case 7: byte[] bytes = new byte[in.readInt()]; in.readFully(bytes); return new ByteArrayTag(bytes);
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: return ListTag.read(in);
            case 10: return CompoundTag.read(in);
            // Short, int, float, int-array and long-array tags throw here; Minecraft reads them.
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
