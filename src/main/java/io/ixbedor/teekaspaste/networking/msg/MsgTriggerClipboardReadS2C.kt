/*
 * Holds a server-to-client request made of an action id and a spell name. serialize writes the int
 * first and the string second. encode delegates to serialize so the format is defined once.
 */
package io.ixbedor.teekaspaste.networking.msg

import net.minecraft.network.FriendlyByteBuf

public data class MsgTriggerClipboardReadS2C(
    val actionId: Int,
    val spellName: String
) : TeekasPasteMessageS2C {

    public fun serialize(buf: FriendlyByteBuf) {
        buf.writeInt(actionId)
        buf.m_130070_(spellName)
    }

    public companion object : TeekasPasteMessageCompanion<MsgTriggerClipboardReadS2C> {
        override val type: Class<MsgTriggerClipboardReadS2C> = MsgTriggerClipboardReadS2C::class.java

        /**
         * Must read the int before the string, matching serialize's order, or the buffer would be
         * read wrongly.
         */
        override fun decode(buf: FriendlyByteBuf): MsgTriggerClipboardReadS2C {
            val actionId = buf.readInt()
            val spellName = buf.m_130277_()
            return MsgTriggerClipboardReadS2C(actionId, spellName)
        }

        override fun MsgTriggerClipboardReadS2C.encode(buf: FriendlyByteBuf) {
            serialize(buf)
        }
    }
}
