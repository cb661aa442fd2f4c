/*
 * Drives one running game for the tests through standin.Launcher, all inside a temporary folder.
 * start launches the game once, and type feeds in a line and captures what was printed. The
 * clipboard is the file clipboard.txt in that folder. The remaining helpers read the player's
 * inventory and the slates around the player after a command.
 */
package io.ixbedor.teekaspaste

import at.petrak.hexcasting.api.casting.math.HexPattern
import at.petrak.hexcasting.common.lib.HexBlocks
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import java.nio.file.Path
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack
import standin.Launcher

/**
 * The game as a player runs it, started once in this test's process (each test class has its
 * own), in a folder of its own.
 */
object Game {
    val folder: Path = Files.createTempDirectory("teekaspaste-game")
    private var started = false

    fun start(dedicated: Boolean = false, beforeStart: (Path) -> Unit = {}) {
        // Later calls return at once, so only the first caller's dedicated flag and beforeStart
        // take effect.
        if (started) return
        beforeStart(folder)
        Launcher.start(folder, dedicated)
        started = true
    }

    val player: ServerPlayer get() = Launcher.player

    var clipboard: String
        get() = Files.readString(folder.resolve("clipboard.txt"))
        set(text) {
            Files.writeString(folder.resolve("clipboard.txt"), text)
        }

    /** Types a line as the player and returns what the game printed. */
    fun type(line: String): String {
        val out = ByteArrayOutputStream()
        val console = System.out
        // Output goes through a UTF-8 stream so it decodes with the same charset below; the
        // finally block restores the console even when input throws.
        System.setOut(PrintStream(out, true, Charsets.UTF_8))
        try {
            Launcher.input(line)
        } finally {
            System.setOut(console)
        }
        return out.toString(Charsets.UTF_8)
    }

    /** The main-hand item's spell, as /ts read short copies it. */
    fun readShort(): String {
        // Overwrites the clipboard with the spell it reads.
        type("/ts r short")
        return clipboard
    }

    /** Quits and opens the world again: saved data is read back, and no block stays. */
    fun reopenWorld() {
        Launcher.closeWorld()
        Launcher.openWorld()
    }

    fun clearInventory() = player.m_150109_().items.fill(ItemStack.f_41583_)

    fun items(): List<ItemStack> = player.m_150109_().items.filter { !it.m_41619_() }

    /** The slates around the player, with the angle signature each one's block entity holds. */
    fun slates(): Map<BlockPos, String?> {
        val level = player.m_284548_()
        val slates = mutableMapOf<BlockPos, String?>()
        // Scans a 25 x 17 x 25 box of 10625 positions around the player's spot; slates outside it
        // are not seen.
        for (x in -12..12) for (y in 60..76) for (z in -12..12) {
            val pos = BlockPos(x, y, z)
            if (level.m_8055_(pos).m_60734_() != HexBlocks.SLATE) continue
            val tag = level.m_7702_(pos).m_187480_()
            // A slate without a pattern key maps to null, so empty slates still count toward the
            // map's size.
            slates[pos] = if (tag.m_128441_("pattern")) signature(tag.m_128469_("pattern")) else null
        }
        return slates
    }

    fun signature(pattern: CompoundTag): String = HexPattern.fromNBT(pattern).anglesSignature()
}
