// Stand-in for Minecraft 1.20.1: the vanilla blocks the mod places.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block f_50016_ = BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", "air"), new Block(false));
    public static final Block f_50470_ = BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", "stone"), new Block(false));
}
