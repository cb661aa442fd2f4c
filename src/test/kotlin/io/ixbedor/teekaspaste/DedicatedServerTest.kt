/*
 * Starts a dedicated server whose server.toml sets the option to false. It checks that the joining
 * player's config follows the server's copy until the world is left.
 */
package io.ixbedor.teekaspaste

import io.ixbedor.teekaspaste.config.TeekasPasteServerConfig
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DedicatedServerTest {
    @Test
    fun serverSettingsReachTheJoiningPlayerUntilQuit() {
        // The file has to exist before the launch, so it is written in beforeStart; Game.start
        // ignores beforeStart on later calls.
        Game.start(dedicated = true) { folder ->
            Files.createDirectories(folder.resolve("config/teekaspaste"))
            Files.writeString(folder.resolve("config/teekaspaste/server.toml"), "dummyServerConfigOption = false\n")
        }
        val synced = TeekasPasteServerConfig.config
        assertFalse(synced.dummyServerConfigOption)
        // The synced value is a decoded copy, not the holder's own object.
        assertNotSame(TeekasPasteServerConfig.holder.config.server, synced)
        Game.type("config dummyServerConfigOption true")
        // While a synced copy is stored, local changes do not show through config.
        assertFalse(TeekasPasteServerConfig.config.dummyServerConfigOption)
        Game.reopenWorld()
        assertTrue(TeekasPasteServerConfig.config.dummyServerConfigOption)
    }
}
