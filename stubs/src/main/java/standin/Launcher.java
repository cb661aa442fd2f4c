// Stand-in for Forge's and Minecraft's start: loads the mod as Forge does, opens the world in the
// game folder with one player, and reads that player's chat and commands from standard input.
// -Dstandin.dedicated=true also sets up a dedicated server; -Dstandin.data=true runs the data run.
package standin;

import at.petrak.hexcasting.common.lib.HexBlocks;
import at.petrak.hexcasting.common.lib.HexItems;
import com.moandjiezana.toml.Toml;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.platform.Platform;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import thedarkcolour.kotlinforforge.KotlinEventBus;
import thedarkcolour.kotlinforforge.KotlinModLoadingContext;

public class Launcher {
    private static final String MOD_CLASS = "io.ixbedor.teekaspaste.forge.TeekasPasteForge";
    private static final KotlinEventBus MOD_BUS = new KotlinEventBus();
    private static boolean dedicated;
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    public static MinecraftServer server;
    public static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        Path gameFolder = Path.of(args.length > 0 ? args[0] : "run");
        if (Boolean.getBoolean("standin.data")) {
            runData(gameFolder);
            return;
        }
        start(gameFolder, Boolean.getBoolean("standin.dedicated"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // /stop ends input here without reaching the dispatcher; in Minecraft it is a registered
        // command.
        for (String line = in.readLine(); line != null && !line.trim().equals("/stop"); line = in.readLine()) input(line);
        closeWorld();
    }

    /** Registers the host's content, checks the mod's dependencies in mods.toml and constructs its @Mod class. */
    public static void load(Path gameFolder) throws Exception {
        Platform.gameFolder = gameFolder;
        Files.createDirectories(gameFolder);
        Class.forName(HexBlocks.class.getName());
        Class.forName(HexItems.class.getName());
        Toml modsToml = new Toml().read(Launcher.class.getResourceAsStream("/META-INF/mods.toml"));
        String modId = modsToml.getTables("mods").get(0).getString("modId");
        for (Toml dependency : modsToml.getTables("dependencies." + modId)) {
            // Only presence and the mandatory flag are checked; Forge also enforces each
            // dependency's versionRange.
            if (dependency.getBoolean("mandatory") && !Platform.isModLoaded(dependency.getString("modId"))) {
                throw new IllegalStateException(modId + " needs " + dependency.getString("modId"));
            }
        }
        Class<?> modClass = Class.forName(MOD_CLASS);
        if (!modClass.getAnnotation(Mod.class).value().equals(modId)) throw new IllegalStateException(MOD_CLASS + " is not " + modId);
        Platform.LOADED_MODS.add(modId);
        KotlinModLoadingContext.setCurrent(new KotlinModLoadingContext(MOD_BUS));
        modClass.getDeclaredConstructor().newInstance();
    }

    /** The player's game: the mod is loaded and set up, and the world opened. */
    public static void start(Path gameFolder, boolean dedicatedServer) throws Exception {
        dedicated = dedicatedServer;
        load(gameFolder);
        // Forge never fires this on a dedicated server; here it always fires.
        MOD_BUS.post(new FMLClientSetupEvent());
        if (dedicated) MOD_BUS.post(new FMLDedicatedServerSetupEvent());
        openWorld();
    }

    /** Starts the server of the world folder, builds its commands and lets the player join. */
    public static void openWorld() throws Exception {
        server = new MinecraftServer(Platform.getGameFolder().resolve("world").toFile());
        dispatcher = new CommandDispatcher<>();
        Commands.CommandSelection selection = dedicated ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED;
        for (CommandRegistrationEvent listener : CommandRegistrationEvent.EVENT.listeners()) {
            listener.register(dispatcher, new CommandBuildContext() {}, selection);
        }
        player = new ServerPlayer(server.m_129783_(), "Player", new BlockPos(0, 64, 0));
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(player);
        for (PlayerEvent.PlayerJoin listener : PlayerEvent.PLAYER_JOIN.listeners()) listener.join(player);
    }

    /** The player quits: the client's quit event fires, and the server stops and saves the world. */
    public static void closeWorld() {
        for (ClientPlayerEvent.ClientPlayerQuit listener : ClientPlayerEvent.CLIENT_PLAYER_QUIT.listeners()) {
            listener.quit(Minecraft.m_91087_().f_91074_);
        }
        Minecraft.m_91087_().f_91074_ = null;
        server.m_7041_();
    }

    /** One typed line: a command, the config screen, or chat. */
    public static void input(String line) {
        line = line.trim();
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), new CommandSourceStack(player));
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("An unexpected error occurred trying to execute that command: " + e);
            }
        } else if (line.equals("config") || line.startsWith("config ")) {
            config(line.split(" +"));
        } else if (!line.isEmpty()) {
            System.out.println("<Player> " + line);
        }
    }

    /** Opens the config screen as the mod list's Config button does; with an option and a value, changes it and saves. */
    private static void config(String[] words) {
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class);
        if (factory == null) {
            System.out.println("This mod has no config screen");
            return;
        }
        ClothConfigScreen screen = (ClothConfigScreen) factory.screenFunction().apply(Minecraft.m_91087_(), new Screen());
        if (words.length == 3) {
            try {
                screen.setValue(words[1], words[2]);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
                return;
            }
            screen.save();
        }
        screen.lines().forEach(System.out::println);
    }

    /** Forge's data run: the mods add their providers, which then run. */
    public static void runData(Path gameFolder) throws Exception {
        load(gameFolder);
        gatherData(gameFolder);
    }

    public static DataGenerator gatherData(Path gameFolder) {
        DataGenerator generator = new DataGenerator(gameFolder.resolve("generated"));
        // Both sides always included; Forge's data run includes each only when asked.
        MOD_BUS.post(new GatherDataEvent(generator, true, true));
        generator.m_123917_();
        return generator;
    }
}
