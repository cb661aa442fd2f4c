/*
 * Client entry point: init loads the client config, and getConfigScreen builds the AutoConfig
 * settings screen.
 */
package io.ixbedor.teekaspaste

import io.ixbedor.teekaspaste.config.TeekasPasteClientConfig
import io.ixbedor.teekaspaste.config.TeekasPasteClientConfig.GlobalConfig
import me.shedaniel.autoconfig.AutoConfig
import net.minecraft.client.gui.screens.Screen

object TeekasPasteClient {
    fun init() {
        TeekasPasteClientConfig.init()
    }

    /**
     * get() is called at once, so each call builds a new screen for the given parent.
     */
    fun getConfigScreen(parent: Screen): Screen {
        return AutoConfig.getConfigScreen<GlobalConfig?>(GlobalConfig::class.java, parent).get()
    }
}
