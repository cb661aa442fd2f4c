/*
 * Registers the client-side config and ties it to the server config. init must run before holder
 * or config is read, since holder is lateinit and throws until it is set. The registered
 * GlobalConfig holds a client and a server section, serialized with Toml4j through
 * PartitioningSerializer. On save, the server section is copied into TeekasPasteServerConfig's
 * holder, and leaving a game calls onSyncConfig with null.
 */
package io.ixbedor.teekaspaste.config

import dev.architectury.event.events.client.ClientPlayerEvent
import me.shedaniel.autoconfig.AutoConfig
import me.shedaniel.autoconfig.ConfigData
import me.shedaniel.autoconfig.ConfigHolder
import me.shedaniel.autoconfig.annotation.Config
import me.shedaniel.autoconfig.annotation.ConfigEntry
import me.shedaniel.autoconfig.serializer.PartitioningSerializer
import me.shedaniel.autoconfig.serializer.Toml4jConfigSerializer
import net.minecraft.client.player.LocalPlayer
import net.minecraft.world.InteractionResult

object TeekasPasteClientConfig {
    @JvmStatic
    lateinit var holder: ConfigHolder<GlobalConfig>

    /**
     * Reads through holder on every access, so it reflects the latest loaded or saved values.
     */
    @JvmStatic
    val config: ClientConfig
        get() = holder.config.client

    fun init() {
        holder =
            AutoConfig.register(GlobalConfig::class.java, PartitioningSerializer.wrap { c, f ->
                Toml4jConfigSerializer(
                    c,
                    f
                )
            })

        // Replaces the server holder's config with a new GlobalConfig built from the saved server
        // section, then returns PASS.
        holder.registerSaveListener { myHolder: ConfigHolder<GlobalConfig>, config: GlobalConfig ->
            TeekasPasteServerConfig.holder.config = TeekasPasteServerConfig.GlobalConfig(config.server)
            InteractionResult.PASS
        }
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(ClientPlayerEvent.ClientPlayerQuit { player: LocalPlayer? ->
            TeekasPasteServerConfig.onSyncConfig(
                null
            )
        })
    }

    @Config(name = "teekaspaste")
    class GlobalConfig : PartitioningSerializer.GlobalData() {
        /**
         * Each category field is a separate partition under the teekaspaste config, shown inline
         * in the GUI because of TransitiveObject.
         */
        @ConfigEntry.Category("client")
        @ConfigEntry.Gui.TransitiveObject
        val client: ClientConfig = TeekasPasteClientConfig.ClientConfig()

        @ConfigEntry.Category("server")
        @ConfigEntry.Gui.TransitiveObject
        val server: TeekasPasteServerConfig.ServerConfig = TeekasPasteServerConfig.ServerConfig()
    }

    @Config(name = "client")
    class ClientConfig : ConfigData {
        @ConfigEntry.Gui.Tooltip
        val dummyClientConfigOption: Boolean = true
    }
}
