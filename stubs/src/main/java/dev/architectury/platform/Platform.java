// Stand-in for Architectury: the loaded mods and the game's folders, which the loader sets.
package dev.architectury.platform;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Platform {
    /**
     * A fixed set; Architectury asks the mod loader instead.
     */
    public static final Set<String> LOADED_MODS = new HashSet<>(List.of("minecraft", "forge", "kotlinforforge", "architectury", "cloth_config", "hexcasting"));
    public static Path gameFolder = Path.of("run");

    public static boolean isModLoaded(String id) { return LOADED_MODS.contains(id); }

    public static Path getGameFolder() { return gameFolder; }

    public static Path getConfigFolder() { return gameFolder.resolve("config"); }
}
