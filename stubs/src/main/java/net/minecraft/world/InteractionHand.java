// Stand-in for Minecraft 1.20.1: a player's two hands.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
