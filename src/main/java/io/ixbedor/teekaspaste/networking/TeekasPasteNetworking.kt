/*
 * Registers the mod's four messages on one channel and connects each to its handler. In the
 * clipboard round trip, the server sends MsgTriggerClipboardReadS2C with an action id and a spell
 * name. The client answers with MsgRequestClipboardC2S, which carries its clipboard and both
 * values, and the server hands them to ServerCommandHandlers. MsgSetClipboardS2C writes text into
 * the client's clipboard, and MsgSyncConfigS2C feeds TeekasPasteServerConfig.onSyncConfig.
 */
package io.ixbedor.teekaspaste.networking

import dev.architectury.networking.NetworkChannel
import dev.architectury.networking.NetworkManager
import io.ixbedor.teekaspaste.TeekasPaste
import io.ixbedor.teekaspaste.config.TeekasPasteServerConfig
import io.ixbedor.teekaspaste.networking.handler.ServerCommandHandlers
import io.ixbedor.teekaspaste.networking.msg.MsgRequestClipboardC2S
import io.ixbedor.teekaspaste.networking.msg.MsgSetClipboardS2C
import io.ixbedor.teekaspaste.networking.msg.MsgSyncConfigS2C
import io.ixbedor.teekaspaste.networking.msg.MsgTriggerClipboardReadS2C
import io.ixbedor.teekaspaste.networking.msg.TeekasPasteMessage
import io.ixbedor.teekaspaste.networking.msg.TeekasPasteMessageCompanion
import net.minecraft.client.Minecraft
import net.minecraft.server.level.ServerPlayer

object TeekasPasteNetworking {
    @JvmField
    val CHANNEL: NetworkChannel = NetworkChannel.create(TeekasPaste.id("main"))

    fun init() {
        // Client: answer with the clipboard, for the action the server asked about.
        register(MsgTriggerClipboardReadS2C) { msg, _ ->
            val clipboard = Minecraft.m_91087_().f_91068_.m_90876_()
            // actionId and spellName go back unchanged, and the server handler receives them
            // together with the code.
            MsgRequestClipboardC2S(clipboard, msg.actionId, msg.spellName).sendToServer()
        }
        // Server: run the action on the clipboard's code.
        register(MsgRequestClipboardC2S) { msg, context ->
            ServerCommandHandlers.handleClipboardCommand(context.player as ServerPlayer, msg.code, msg.actionId, msg.spellName)
        }
        register(MsgSetClipboardS2C) { msg, _ ->
            Minecraft.m_91087_().f_91068_.m_90911_(msg.text)
        }
        register(MsgSyncConfigS2C) { msg, _ ->
            TeekasPasteServerConfig.onSyncConfig(msg.serverConfig)
        }
    }

    /**
     * Handlers run on the receiving side's main thread.
     */
    private fun <T : TeekasPasteMessage> register(
        companion: TeekasPasteMessageCompanion<T>,
        handler: (T, NetworkManager.PacketContext) -> Unit
    ) {
        // encode is an extension declared inside the companion, so it can only be called with the
        // companion as receiver, hence with(companion); decode is passed as a bound reference.
        CHANNEL.register(companion.type, { msg, buf -> with(companion) { msg.encode(buf) } }, companion::decode) { msg, contextSupplier ->
            val context = contextSupplier.get()
            // The context is fetched once and captured, so the queued handler sees the same
            // context the packet arrived with.
            context.queue { handler(msg, context) }
        }
    }
}
