/*
 * Holds a single text string sent from server to client. encode reuses serialize, and decode reads
 * the string back into a new message, so both directions share one format.
 */
package io.ixbedor.teekaspaste.networking.msg

import net.minecraft.network.FriendlyByteBuf

public data class MsgSetClipboardS2C(
    val text: String
) : TeekasPasteMessageS2C {

    public fun serialize(buf: FriendlyByteBuf) {
        buf.m_130070_(text)
    }
    
    public companion object : TeekasPasteMessageCompanion<MsgSetClipboardS2C> {
        override val type: Class<MsgSetClipboardS2C> = MsgSetClipboardS2C::class.java

        override fun decode(buf: FriendlyByteBuf): MsgSetClipboardS2C {
            val text = buf.m_130277_()
            return MsgSetClipboardS2C(text)
        }
        
        override fun MsgSetClipboardS2C.encode(buf: FriendlyByteBuf) {
            serialize(buf)
        }
    }
}
