package io.ixbedor.teekaspaste.forge

import dev.architectury.platform.forge.EventBuses
import io.ixbedor.teekaspaste.TeekasPaste
import net.minecraftforge.data.event.GatherDataEvent
import net.minecraftforge.fml.common.Mod
import io.ixbedor.teekaspaste.forge.datagen.ForgeTeekasPasteDatagen
import io.ixbedor.teekaspaste.forge.datagen.TeekasPasteModels
import io.ixbedor.teekaspaste.forge.datagen.TeekasPasteRecipes
import thedarkcolour.kotlinforforge.KotlinModLoadingContext

@Mod("teekaspaste")
class TeekasPasteForge {
    init {
        val modBus = KotlinModLoadingContext.get().kEventBus

        // Registered with Architectury before TeekasPaste.init, so common code can hook this mod
        // bus.
        EventBuses.registerModEventBus("teekaspaste", modBus)

        // Clientside init methods
        // Forge only fires client setup on the physical client.
        modBus.addListener(ForgeTeekasPasteClient::init)
        // Forge only fires dedicated server setup on a dedicated server.
        modBus.addListener(ForgeTeekasPasteServer::init)

        // Data Generation
        modBus.addListener<GatherDataEvent>(this::gatherData)
        modBus.addListener(ForgeTeekasPasteDatagen::init)

        // Commonside init methods
        TeekasPaste.init()
    }

    private fun gatherData(event: GatherDataEvent) {
		// One existing file helper is shared with the model provider.
		val efh = event.getExistingFileHelper()
        // includeClient gates models and includeServer gates recipes, so each side can run alone.
        event.addProvider(event.includeClient()) { TeekasPasteModels(it, efh) }
        event.addProvider(event.includeServer()) { TeekasPasteRecipes(it) }
    }
}
