/*
 * On dedicated server setup, runs the mod's server initialisation; the event's contents are not
 * used.
 */
package io.ixbedor.teekaspaste.forge

import io.ixbedor.teekaspaste.TeekasPaste
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent

object ForgeTeekasPasteServer {
    fun init(event: FMLDedicatedServerSetupEvent) {
        TeekasPaste.initServer()
    }
}
