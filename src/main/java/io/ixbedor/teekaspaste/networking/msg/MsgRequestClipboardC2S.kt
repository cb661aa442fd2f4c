/*
 * Holds a client-to-server request made of a code, an action id and a spell name. serialize writes
 * the three fields, and encode delegates to it.
 */
package io.ixbedor.teekaspaste.networking.msg

import net.minecraft.network.FriendlyByteBuf

public data class MsgRequestClipboardC2S (
    val code: String,
    val actionId: Int,
    val spellName: String
) : TeekasPasteMessageC2S {

    public fun serialize(buf: FriendlyByteBuf) {
        buf.m_130070_(code)
        buf.writeInt(actionId)
        buf.m_130070_(spellName)
    }
    
    public companion object : TeekasPasteMessageCompanion<MsgRequestClipboardC2S> {
        override val type: Class<MsgRequestClipboardC2S> = MsgRequestClipboardC2S::class.java

        /**
         * Reads the fields in the same order serialize writes them: code, actionId, spellName.
         * Changing the order on one side alone would misread the buffer.
         */
        override fun decode(buf: FriendlyByteBuf): MsgRequestClipboardC2S {
            val code = buf.m_130277_()
            val actionId = buf.readInt()
            val spellName = buf.m_130277_()
            return MsgRequestClipboardC2S(code, actionId, spellName)
        }
        
        override fun MsgRequestClipboardC2S.encode(buf: FriendlyByteBuf) {
            serialize(buf)
        }
    }
}
