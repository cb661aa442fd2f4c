// Stand-in for Minecraft 1.20.1: the registries that command arguments may look into.
package net.minecraft.commands;

public interface CommandBuildContext {
}
