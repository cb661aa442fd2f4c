// Stand-in for Hex Casting: a few of its actions, and one per-world (great) action.
package at.petrak.hexcasting.common.lib.hex;

import at.petrak.hexcasting.api.casting.ActionRegistryEntry;
import at.petrak.hexcasting.api.casting.math.HexDir;
import at.petrak.hexcasting.api.casting.math.HexPattern;
import at.petrak.hexcasting.common.lib.HexRegistries;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class HexActions {
    public static final Registry<ActionRegistryEntry> REGISTRY = new Registry<>(HexRegistries.ACTION);

    static {
        // Six actions here, against Hex Casting's many.
        register("get_caster", "qaq", HexDir.NORTH_EAST, false);
        register("print", "de", HexDir.EAST, false);
        register("add", "waaw", HexDir.NORTH_EAST, false);
        register("open_paren", "qqq", HexDir.WEST, false);
        register("close_paren", "eee", HexDir.EAST, false);
        register("teleport/great", "wqqqwqqwqqwqqqw", HexDir.EAST, true);
    }

    private static void register(String name, String signature, HexDir startDir, boolean perWorld) {
        REGISTRY.register(new ResourceLocation("hexcasting", name), new ActionRegistryEntry(HexPattern.fromAngles(signature, startDir), perWorld));
    }
}
