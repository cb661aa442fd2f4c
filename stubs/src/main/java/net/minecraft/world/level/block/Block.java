// Stand-in for Minecraft 1.20.1: a block type, with its state properties and whether it has a block entity.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public final boolean hasBlockEntity;
    private final BlockState defaultState;

    public Block(boolean hasBlockEntity, Property<?>... properties) {
        this.hasBlockEntity = hasBlockEntity;
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.values().get(0));
        defaultState = new BlockState(this, values);
    }

    public BlockState m_49966_() { return defaultState; }
}
