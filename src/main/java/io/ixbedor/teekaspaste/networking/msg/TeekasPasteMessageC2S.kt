/*
 * Each client-to-server message gets a default sendToServer that passes the message itself to the
 * shared networking channel.
 */
package io.ixbedor.teekaspaste.networking.msg

import io.ixbedor.teekaspaste.networking.TeekasPasteNetworking

public sealed interface TeekasPasteMessageC2S : TeekasPasteMessage {
    
    // send from client to server
    public fun sendToServer() {
        TeekasPasteNetworking.CHANNEL.sendToServer(this)
    }
}
