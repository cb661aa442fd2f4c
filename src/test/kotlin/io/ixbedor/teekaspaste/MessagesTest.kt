/*
 * Checks the byte layout of each message and that decoding returns what was encoded.
 */
package io.ixbedor.teekaspaste

import io.ixbedor.teekaspaste.config.TeekasPasteServerConfig
import io.ixbedor.teekaspaste.networking.msg.MsgRequestClipboardC2S
import io.ixbedor.teekaspaste.networking.msg.MsgSetClipboardS2C
import io.ixbedor.teekaspaste.networking.msg.MsgSyncConfigS2C
import io.ixbedor.teekaspaste.networking.msg.MsgTriggerClipboardReadS2C
import io.ixbedor.teekaspaste.networking.msg.TeekasPasteMessage
import io.ixbedor.teekaspaste.networking.msg.TeekasPasteMessageCompanion
import io.netty.buffer.Unpooled
import net.minecraft.network.FriendlyByteBuf
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class MessagesTest {
    /** The bytes a message writes, and what is read back from them (all of them). */
    private fun <T : TeekasPasteMessage> wire(companion: TeekasPasteMessageCompanion<T>, message: T): Pair<List<Int>, T> {
        val bytes = Unpooled.buffer()
        // The same buffer is written and then read through a second FriendlyByteBuf.
        // getUnsignedByte reads by index, so taking the byte list leaves the reader in place and
        // decode still sees every byte.
        with(companion) { message.encode(FriendlyByteBuf(bytes)) }
        val written = (0 until bytes.readableBytes()).map { bytes.getUnsignedByte(it).toInt() }
        val read = companion.decode(FriendlyByteBuf(bytes))
        // Nothing may be left over, so decode must read exactly what encode wrote.
        assertEquals(0, bytes.readableBytes())
        return written to read
    }

    @Test
    fun eachMessageCrossesTheWireInItsFieldOrder() {
        val request = MsgRequestClipboardC2S("ab", 4, "x")
        // The field order is code, actionId, spellName: a length of 2 and the bytes of ab, the int
        // 4 in four big-endian bytes, then a length of 1 and x.
        assertEquals(listOf(2, 97, 98, 0, 0, 0, 4, 1, 120) to request, wire(MsgRequestClipboardC2S, request))
        val trigger = MsgTriggerClipboardReadS2C(6, "3")
        assertEquals(listOf(0, 0, 0, 6, 1, 51) to trigger, wire(MsgTriggerClipboardReadS2C, trigger))
        val set = MsgSetClipboardS2C("é")
        // The length prefix counts UTF-8 bytes, not characters, and é takes two.
        assertEquals(listOf(2, 0xC3, 0xA9) to set, wire(MsgSetClipboardS2C, set))
        val config = TeekasPasteServerConfig.ServerConfig().apply { dummyServerConfigOption = false }
        val (written, read) = wire(MsgSyncConfigS2C, MsgSyncConfigS2C(config))
        // A ServerConfig with the option set to false is a single zero byte.
        assertEquals(listOf(0), written)
        assertFalse(read.serverConfig.dummyServerConfigOption)
    }
}
