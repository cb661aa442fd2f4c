// Stand-in for Minecraft 1.20.1: the server of one world folder, its seed kept in level.dat.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Stopping here only saves the overworld's data storage, while the game's server also saves chunks
 * and players.
 */
public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(File worldFolder) throws IOException {
        File levelDat = new File(worldFolder, "level.dat");
        CompoundTag level = levelDat.exists() ? NbtIo.m_128953_(levelDat) : new CompoundTag();
        if (!level.m_128441_("seed")) {
            level.m_128356_("seed", new Random().nextLong());
            NbtIo.m_128944_(level, levelDat);
        }
        overworld = new ServerLevel(this, new DimensionDataStorage(new File(worldFolder, "data")), level.m_128454_("seed"));
    }

    public ServerLevel m_129783_() { return overworld; }

    public void m_7041_() { overworld.m_8895_().m_78151_(); }
}
