/*
 * Holds two static helpers for a player. One takes media from a given casting environment, or else
 * from the player's main-hand staff casting environment. The other picks an IOMethod from the
 * player's two held stacks by comparing their priority values.
 */
package io.ixbedor.teekaspaste.misc

import at.petrak.hexcasting.api.casting.eval.CastingEnvironment
import at.petrak.hexcasting.xplat.IXplatAbstractions

import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand

class CodeHelpersKt {
    companion object {
        @JvmStatic
        fun doExtractMedia(caster: ServerPlayer?, amount: Long, env: CastingEnvironment? = null): Long {
            // A null caster is passed on unchanged when no environment is supplied.
            val environment = env ?: IXplatAbstractions.INSTANCE.getStaffcastVM(caster, InteractionHand.MAIN_HAND).env
            return environment.extractMedia(amount, false)
        }

        @JvmStatic
        fun getItemIO(player: ServerPlayer?, isWrite: Boolean): IOMethod? {
            if (player == null) return null
            val mainHandIO = IOMethod.get(player.m_21205_(), isWrite)
            // If the m_21206_ stack gives no method, the m_21205_ result is returned, which may
            // itself be null.
            val offhandIO = IOMethod.get(player.m_21206_(), isWrite) ?: return mainHandIO
            // The m_21205_ method wins only when the other has a strictly higher priority value;
            // on a tie, the m_21206_ method is returned.
            if (mainHandIO != null && offhandIO.priority > mainHandIO.priority) return mainHandIO
            return offhandIO
        }
    }
}
