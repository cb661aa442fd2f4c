// Stand-in for Architectury: what a message handler is given.
package dev.architectury.networking;

import net.minecraft.world.entity.player.Player;

public class NetworkManager {
    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }
}
