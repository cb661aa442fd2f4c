/*
 * Runs shared startup: init sets up the server config, parsers, networking and commands in that
 * order, and initServer runs only the server config step; LOGGER and id both use MODID as their
 * namespace.
 */
package io.ixbedor.teekaspaste

import io.ixbedor.teekaspaste.config.TeekasPasteServerConfig
import io.ixbedor.teekaspaste.networking.TeekasPasteNetworking
import io.ixbedor.teekaspaste.networking.handler.TeekasPasteCommands
import io.ixbedor.teekaspaste.parsers.ParserMain
import net.minecraft.resources.ResourceLocation
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

object TeekasPaste {
    @JvmField
    val LOGGER: Logger = LogManager.getLogger(MODID)

    /**
     * For example, id("foo") names teekaspaste:foo.
     */
    @JvmStatic
    fun id(path: String): ResourceLocation {
        return ResourceLocation(MODID, path)
    }

    fun init() {
        TeekasPasteServerConfig.init()
        ParserMain.init()
        TeekasPasteNetworking.init()
        TeekasPasteCommands.register()
    }

    fun initServer() {
        TeekasPasteServerConfig.initServer()
    }

    const val MODID: String = "teekaspaste"
}
