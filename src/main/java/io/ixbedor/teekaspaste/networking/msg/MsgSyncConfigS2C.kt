/*
 * Sends the server configuration to the client. It has no serialize method: encode passes the
 * buffer to the config's own encode, and decode builds the config by calling decode on a newly
 * constructed ServerConfig.
 */
package io.ixbedor.teekaspaste.networking.msg

import io.ixbedor.teekaspaste.config.TeekasPasteServerConfig

import net.minecraft.network.FriendlyByteBuf

public data class MsgSyncConfigS2C(
    val serverConfig: TeekasPasteServerConfig.ServerConfig
) : TeekasPasteMessageS2C {

    public companion object : TeekasPasteMessageCompanion<MsgSyncConfigS2C> {
        override val type: Class<MsgSyncConfigS2C> = MsgSyncConfigS2C::class.java

        override fun decode(buf: FriendlyByteBuf): MsgSyncConfigS2C {
            return MsgSyncConfigS2C(TeekasPasteServerConfig.ServerConfig().decode(buf))
        }

        override fun MsgSyncConfigS2C.encode(buf: FriendlyByteBuf) {
            serverConfig.encode(buf)
        }
    }
}
