/*
 * Keeps the mod's server settings and chooses which copy is in force. init registers a partitioned
 * TOML holder whose server partition is the local ServerConfig. initServer sends that partition to
 * each joining player as MsgSyncConfigS2C, and onSyncConfig stores what the client receives, or
 * null on quit. config prefers the stored copy and otherwise falls back to the holder, so init
 * must run before anything reads config or holder.
 */
package io.ixbedor.teekaspaste.config

import dev.architectury.event.events.common.PlayerEvent
import io.ixbedor.teekaspaste.networking.msg.MsgSyncConfigS2C
import me.shedaniel.autoconfig.AutoConfig
import me.shedaniel.autoconfig.ConfigData
import me.shedaniel.autoconfig.ConfigHolder
import me.shedaniel.autoconfig.annotation.Config
import me.shedaniel.autoconfig.annotation.ConfigEntry
import me.shedaniel.autoconfig.serializer.PartitioningSerializer
import me.shedaniel.autoconfig.serializer.Toml4jConfigSerializer
import net.minecraft.network.FriendlyByteBuf

object TeekasPasteServerConfig {
    /**
     * lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var holder: ConfigHolder<GlobalConfig>

    // The server's settings while connected to one; null otherwise.
    private var syncedConfig: ServerConfig? = null

    /**
     * The server config in force: the one the server synced while connected, else the local one.
     */
    @JvmStatic
    val config: ServerConfig
        get() = syncedConfig ?: holder.config.server

    /**
     * Runs on every side, before holder or config are read. The file is teekaspaste/server.toml,
     * the same that the client's GlobalConfig writes.
     */
    fun init() {
        holder = AutoConfig.register(GlobalConfig::class.java, PartitioningSerializer.wrap { c, f ->
            Toml4jConfigSerializer(c, f)
        })
    }

    /**
     * A dedicated server sends its settings to each joining player.
     */
    fun initServer() {
        PlayerEvent.PLAYER_JOIN.register(PlayerEvent.PlayerJoin { player ->
            MsgSyncConfigS2C(holder.config.server).sendToPlayer(player)
        })
    }

    /**
     * Null, sent on quit, goes back to the local settings.
     */
    fun onSyncConfig(serverConfig: ServerConfig?) {
        // The getter of config reads this field on every access, so the switch takes effect on the
        // next read and the holder is never touched.
        syncedConfig = serverConfig
    }

    @Config(name = "teekaspaste")
    class GlobalConfig(val server: ServerConfig = ServerConfig()) : PartitioningSerializer.GlobalData()

    @Config(name = "server")
    class ServerConfig : ConfigData {
        @ConfigEntry.Gui.Tooltip
        var dummyServerConfigOption: Boolean = true

        /**
         * encode and decode must handle the same fields in the same order; with one boolean this
         * is a single byte.
         */
        fun encode(buf: FriendlyByteBuf) {
            buf.writeBoolean(dummyServerConfigOption)
        }

        /**
         * Overwrites this instance's fields and returns it, so a caller can decode into a fresh
         * ServerConfig() in one expression.
         */
        fun decode(buf: FriendlyByteBuf): ServerConfig {
            dummyServerConfigOption = buf.readBoolean()
            return this
        }
    }
}
