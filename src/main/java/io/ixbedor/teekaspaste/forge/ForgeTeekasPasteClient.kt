/*
 * On client setup, runs the shared client initialisation first. It then registers a config-screen
 * factory with the mod loading context.
 */
package io.ixbedor.teekaspaste.forge

import io.ixbedor.teekaspaste.TeekasPasteClient
import net.minecraftforge.client.ConfigScreenHandler
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent

object ForgeTeekasPasteClient {
    fun init(event: FMLClientSetupEvent) {
        TeekasPasteClient.init()
        // The mod list's Config button opens the config screen.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory::class.java) {
            // The first argument is ignored; only the parent screen is passed on, as the screen to
            // return to.
            ConfigScreenHandler.ConfigScreenFactory { _, parent -> TeekasPasteClient.getConfigScreen(parent) }
        }
    }
}
