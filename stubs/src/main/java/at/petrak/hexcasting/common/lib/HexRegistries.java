// Stand-in for Hex Casting: the keys of its registries.
package at.petrak.hexcasting.common.lib;

import at.petrak.hexcasting.api.casting.ActionRegistryEntry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class HexRegistries {
    public static final ResourceKey<Registry<ActionRegistryEntry>> ACTION =
        new ResourceKey<>(new ResourceLocation("minecraft", "root"), new ResourceLocation("hexcasting", "action"));
}
