// Stand-in for Minecraft 1.20.1: reads and writes a compound tag as a file.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class NbtIo {
    public static void m_128944_(CompoundTag tag, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file.toPath()))) {
            out.writeByte(10);
            out.writeUTF("");
            tag.write(out);
        }
    }

    public static CompoundTag m_128953_(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file.toPath()))) {
            // Root type is read and ignored; Minecraft throws when it is not a compound.
            in.readByte();
            in.readUTF();
            return CompoundTag.read(in);
        }
    }
}
