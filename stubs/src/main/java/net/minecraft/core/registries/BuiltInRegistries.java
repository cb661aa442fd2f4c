// Stand-in for Minecraft 1.20.1: the block and item registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    /**
     * Unknown ids give null here; Minecraft's defaulted registry gives air.
     */
    public static final Registry<Block> f_256975_ = new Registry<>(new ResourceKey<>(new ResourceLocation("minecraft", "root"), new ResourceLocation("minecraft", "block")));
    public static final Registry<Item> f_257033_ = new Registry<>(new ResourceKey<>(new ResourceLocation("minecraft", "root"), new ResourceLocation("minecraft", "item")));
}
