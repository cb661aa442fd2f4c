// Stand-in for Hex Casting: the slate block, which hangs on a face and keeps a pattern in its block entity.
package at.petrak.hexcasting.common.lib;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class HexBlocks {
    public static final Block SLATE = BuiltInRegistries.f_256975_.register(new ResourceLocation("hexcasting", "slate"),
        new Block(true, BlockStateProperties.f_61376_, BlockStateProperties.f_61374_));
}
