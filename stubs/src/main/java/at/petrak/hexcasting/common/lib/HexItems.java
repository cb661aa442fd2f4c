// Stand-in for Hex Casting: the focus (holds an iota), the artifact (holds a hex) and the slate item.
package at.petrak.hexcasting.common.lib;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class HexItems {
    /**
     * Plain items here; Hex Casting gives these their own item classes.
     */
    public static final Item FOCUS = BuiltInRegistries.f_257033_.register(new ResourceLocation("hexcasting", "focus"), new Item());
    public static final Item ARTIFACT = BuiltInRegistries.f_257033_.register(new ResourceLocation("hexcasting", "artifact"), new Item());
    public static final Item SLATE = BuiltInRegistries.f_257033_.register(new ResourceLocation("hexcasting", "slate"), new Item());
}
