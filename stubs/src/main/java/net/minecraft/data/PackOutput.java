// Stand-in for Minecraft 1.20.1: the folder that data providers write into.
package net.minecraft.data;

import java.nio.file.Path;

public record PackOutput(Path outputFolder) {
}
