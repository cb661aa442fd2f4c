// Stand-in for Minecraft 1.20.1: chat colours.
package net.minecraft;

public enum ChatFormatting { AQUA, DARK_GRAY, GRAY, GREEN, RED, YELLOW }
