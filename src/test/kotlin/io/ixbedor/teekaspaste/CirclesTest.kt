/*
 * Checks the slate layouts of /ts circle_build and /ts circle_3d_build by reading back the angle
 * signature on each placed slate. Every test starts from a reopened world, so no slates remain
 * from earlier tests.
 */
package io.ixbedor.teekaspaste

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.properties.AttachFace
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

/** The circles built around the player, who stands at (0, 64, 0). */
class CirclesTest {
    /**
     * Game.start returns at once after its first call, so later instances reuse the running game.
     */
    init {
        Game.start()
    }

    @BeforeEach
    fun freshWorld() = Game.reopenWorld()

    @Test
    fun circleBuildRingsThePatternsAroundTheImpetusCorner() {
        Game.clipboard = "[Mind's Reflection, [Reveal, Additive Distillation]]"
        assertTrue(Game.type("/ts circle_build").contains("Magic circle built! Place the Impetus in the empty corner."))
        // Mind's Reflection, Reveal and Additive Distillation appear as qaq, de and waaw on the
        // sides of (-1, 64, -1), the corner the chat message leaves for the Impetus.
        assertEquals(mapOf(BlockPos(0, 64, -1) to "qaq", BlockPos(0, 64, 0) to "de", BlockPos(-1, 64, 0) to "waaw"), Game.slates())
        val level = Game.player.m_284548_()
        assertEquals(Blocks.f_50016_, level.m_8055_(BlockPos(-1, 64, -1)).m_60734_())
        assertEquals(Blocks.f_50470_, level.m_8055_(BlockPos(-1, 63, -1)).m_60734_())
    }

    @Test
    fun circleBuildFitsThePatternsAndWarnsWhenAskedTooSmall() {
        Game.clipboard = "[Reveal, Reveal, Reveal, Reveal]"
        assertFalse(Game.type("/ts circle_build").contains("Warning"))
        // Four patterns fit size 3, whose 4 * 3 - 5 = 7 places are all filled, four of them with
        // Reveal.
        assertEquals(7, Game.slates().size) // size 3: 4 * 3 - 5 places
        assertEquals(4, Game.slates().values.count { it == "de" })
        Game.reopenWorld()
        // Size 2 has only 4 * 2 - 5 = 3 places, so the command warns and places 3 slates rather
        // than growing.
        assertTrue(Game.type("/ts circle_build 2").contains("Warning: Size 2 is too small for 4 patterns."))
        assertEquals(3, Game.slates().size)
    }

    @Test
    fun circle3dBuildLaysThePathWithWallSlatesFacingIn() {
        Game.clipboard = "[Mind's Reflection, Reveal]"
        assertTrue(Game.type("/ts circle_3d_build 3 3 3").contains("3D Cube built!"))
        val slates = Game.slates()
        // For sizes 3, 3, 3 the formula gives 2*3 + 1 + 4*3 + 2*(3 - 2) = 21 slates.
        assertEquals(21, slates.size) // 2n + 1 + 4m + 2(h - 2)
        assertEquals("qaq", slates[BlockPos(0, 64, -1)])
        assertEquals("de", slates[BlockPos(1, 64, -1)])
        val eastWall = Game.player.m_284548_().m_8055_(BlockPos(2, 65, 0))
        assertEquals(AttachFace.WALL, eastWall.m_61143_(BlockStateProperties.f_61376_))
        // The slate on the wall at x = 2 attaches to the wall and faces west, toward the inside of
        // the cube.
        assertEquals(Direction.WEST, eastWall.m_61143_(BlockStateProperties.f_61374_))
        // A first size below 2 is rejected by the argument parser before the command runs.
        assertTrue(Game.type("/ts circle_3d_build 1").contains("Integer must not be less than 2, found 1"))
    }

    @Test
    fun circle3dBuildWithoutSizesGrowsTheCubeToFit() {
        Game.clipboard = "[" + List(22) { "Reveal" }.joinToString() + "]"
        Game.type("/ts circle_3d_build")
        // 22 patterns exceed the 21 places of size 3, so the cube grows to size 4: 2*4 + 1 + 4*4 +
        // 2*(4 - 2) = 29.
        assertEquals(29, Game.slates().size) // size 4, as size 3 has 21 places
        Game.reopenWorld()
        Game.type("/ts circle_3d_build 3")
        // An explicit size is kept even when the patterns do not fit into it.
        assertEquals(21, Game.slates().size)
    }
}
