// Stand-in for Minecraft 1.20.1: the player on the client, joined to its server player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /**
     * Minecraft's connection is a ClientPacketListener instead.
     */
    public final ServerPlayer connection;

    public LocalPlayer(ServerPlayer connection) { this.connection = connection; }
}
