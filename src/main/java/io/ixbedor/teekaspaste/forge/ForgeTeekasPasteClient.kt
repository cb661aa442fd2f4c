package io.ixbedor.teekaspaste.forge

import io.ixbedor.teekaspaste.TeekasPasteClient
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent

object ForgeTeekasPasteClient {
    /**
     * Listener on the mod bus; delegates Forge client setup to shared TeekasPasteClient code.
     */
    fun init(event: FMLClientSetupEvent) {
        TeekasPasteClient.init()
    }
}
