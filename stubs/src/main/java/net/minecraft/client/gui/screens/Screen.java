// Stand-in for Minecraft 1.20.1: a screen of the game's menus.
package net.minecraft.client.gui.screens;

public class Screen {
}
