/*
 * Sealed root type of the messages, so its direct subtypes must sit in this module and package.
 */
package io.ixbedor.teekaspaste.networking.msg

public sealed interface TeekasPasteMessage
