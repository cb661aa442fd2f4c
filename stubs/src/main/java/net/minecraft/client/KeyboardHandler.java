// Stand-in for Minecraft 1.20.1: the system clipboard, kept in a file (clipboard.txt in the game
// folder, or the file that -Dstandin.clipboard names).
package net.minecraft.client;

import dev.architectury.platform.Platform;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class KeyboardHandler {
    private static Path file() {
        String named = System.getProperty("standin.clipboard");
        return named != null ? Path.of(named) : Platform.getGameFolder().resolve("clipboard.txt");
    }

    public String m_90876_() {
        try {
            return Files.exists(file()) ? Files.readString(file()) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_90911_(String text) {
        try {
            Files.writeString(file(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
