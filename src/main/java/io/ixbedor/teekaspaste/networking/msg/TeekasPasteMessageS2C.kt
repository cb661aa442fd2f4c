/*
 * Marks messages that travel from server to client and gives them a send method. Because the
 * interface is sealed, its implementations live in this module and package.
 */
package io.ixbedor.teekaspaste.networking.msg

import io.ixbedor.teekaspaste.networking.TeekasPasteNetworking
import net.minecraft.server.level.ServerPlayer

public sealed interface TeekasPasteMessageS2C : TeekasPasteMessage {

    // send from server to client
    public fun sendToPlayer(player: ServerPlayer) {
        // Sends the message itself, so implementations need no send code.
        TeekasPasteNetworking.CHANNEL.sendToPlayer(player, this)
    }
}
