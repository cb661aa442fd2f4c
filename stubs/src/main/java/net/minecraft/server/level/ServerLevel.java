// Stand-in for Minecraft 1.20.1: a world of blocks and block entities, with its saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final long seed;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage, long seed) {
        this.server = server;
        this.dataStorage = dataStorage;
        this.seed = seed;
    }

    public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public long m_7328_() { return seed; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Always true; Minecraft returns false when the state is unchanged.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockState old = blocks.put(pos, state);
        if (!state.m_60734_().hasBlockEntity) blockEntities.remove(pos);
        else if (old == null || old.m_60734_() != state.m_60734_()) blockEntities.put(pos, new BlockEntity(pos, state));
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // No client renders this world, so there is nobody to tell.
    }
}
