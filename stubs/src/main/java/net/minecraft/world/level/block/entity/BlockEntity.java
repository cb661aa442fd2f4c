// Stand-in for Minecraft 1.20.1: a block entity, keeping the tag it was loaded with.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private CompoundTag data = new CompoundTag();

    public BlockEntity(BlockPos pos, BlockState state) {
    }

    public CompoundTag m_187480_() { return data.m_6426_(); }

    public void m_142466_(CompoundTag tag) { data = tag.m_6426_(); }

    public void m_6596_() {
        // The world is written as a whole, so there is nothing to mark.
    }
}
