/*
 * Describes how one message type is registered and carried. type keys the registration, and decode
 * must read back exactly the bytes encode wrote, as MessagesTest checks.
 */
package io.ixbedor.teekaspaste.networking.msg

import net.minecraft.network.FriendlyByteBuf

/**
 * Each message's companion: its class, how it is read and how it is written.
 */
public interface TeekasPasteMessageCompanion<T : TeekasPasteMessage> {
    public val type: Class<T>

    public fun decode(buf: FriendlyByteBuf): T

    public fun T.encode(buf: FriendlyByteBuf)
}
