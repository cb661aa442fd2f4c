/*
 * Turns a serialized iota tag into readable text for the given player. format deserializes the
 * tag; if the root is a list, it prints one element per line and indents the lines between "{" and
 * "}" entries, and otherwise it prints the single iota. toHexDebugStr handles one iota and
 * recurses into nested lists, which it renders inline. Patterns are looked up in the pattern
 * registry through a staff casting environment built from the player. Whole numbers are printed
 * without a fractional part.
 */
package io.ixbedor.teekaspaste.format

import at.petrak.hexcasting.api.casting.PatternShapeMatch
import at.petrak.hexcasting.api.casting.eval.env.StaffCastEnv
import at.petrak.hexcasting.api.casting.iota.GarbageIota
import at.petrak.hexcasting.api.casting.iota.Iota
import at.petrak.hexcasting.api.casting.iota.IotaType
import at.petrak.hexcasting.api.casting.iota.ListIota
import at.petrak.hexcasting.api.casting.iota.NullIota
import at.petrak.hexcasting.api.casting.iota.PatternIota
import at.petrak.hexcasting.api.casting.iota.Vec3Iota
import at.petrak.hexcasting.api.casting.iota.BooleanIota
import at.petrak.hexcasting.api.casting.iota.DoubleIota
import at.petrak.hexcasting.api.casting.math.HexDir
import at.petrak.hexcasting.common.casting.PatternRegistryManifest
import at.petrak.hexcasting.common.casting.actions.math.SpecialHandlerNumberLiteral
import at.petrak.hexcasting.common.casting.actions.stack.SpecialHandlerMask

import net.minecraft.locale.Language
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand

object HexDebugFormat {
    /**
     * The player is used both to deserialize the tag and to build the casting environment for
     * every pattern lookup.
     */
    fun format(rootTag: CompoundTag, player: ServerPlayer): String {
        val iota = IotaType.deserialize(rootTag, player.m_284548_())
        if (iota is ListIota) {
            val sb = StringBuilder()
            var indent = 0
            // One line per top-level iota, indented between "{" and "}" markers
            for (item in iota.getList()) {
                val str = toHexDebugStr(item, player)
                // Decrementing before the prefix is built puts a "}" at the same depth as its "{";
                // the clamp keeps an unmatched "}" from giving repeat a negative count, which
                // would throw.
                if (str == "}") indent = Math.max(0, indent - 1)
                val prefix = "    ".repeat(indent)
                sb.append(prefix).append(str).append("\n")
                // Incrementing after appending keeps the "{" at the outer level, so "{", a, "}"
                // prints as "{", "    a", "}".
                if (str == "{") indent++
            }
            // Drops the newline after the last line; an empty list yields an empty string.
            return sb.toString().trimEnd()
        }
        return toHexDebugStr(iota, player)
    }

    fun toHexDebugStr(iota: Iota, player: ServerPlayer): String {
        if (iota is PatternIota) {
            val sig = iota.pattern.anglesSignature()
            val dir = iota.pattern.startDir
            // Introspection / Retrospection patterns are shown as braces
            if (sig == "qqq" && dir == HexDir.WEST) return "{"
            if (sig == "eee" && dir == HexDir.EAST) return "}"

            // A fresh environment is built for each pattern.
            val env = StaffCastEnv(player, InteractionHand.MAIN_HAND)
            val match = PatternRegistryManifest.matchPattern(iota.pattern, env, false)
            return if (match is PatternShapeMatch.Normal) {
                Language.m_128107_().m_6834_("hexcasting.action." + match.key.m_135782_())
            } else if (match is PatternShapeMatch.PerWorld) {
                Language.m_128107_().m_6834_("hexcasting.action." + match.key.m_135782_())
            } else if (match is PatternShapeMatch.Special) {
                val handler = match.handler
                if (handler is SpecialHandlerNumberLiteral) {
                    val num = handler.x
                    // 3.0 prints as "3" and 2.5 as "2.5"; NaN and values outside the Long range
                    // fail the round-trip check and keep the Double form, such as "1.0E20".
                    val numStr = if (num == num.toLong().toDouble()) num.toLong().toString() else num.toString()
                    "Numerical Reflection: $numStr"
                } else if (handler is SpecialHandlerMask) {
                    // Each true entry becomes "-" and each false entry "v", so [true, false, true]
                    // reads "-v-".
                    val maskStr = handler.mask.joinToString("") { if (it) "-" else "v" }
                    "Bookkeeper's Gambit: $maskStr"
                } else {
                    "${dir.name} $sig".trim()
                }
            } else {
                "${dir.name} $sig".trim()
            }
        } else if (iota is ListIota) {
            val list = iota.getList()
            // Nested lists stay on one line, so any braces inside them are not indented.
            return list.joinToString(", ", "[", "]") { toHexDebugStr(it, player) }
        } else if (iota is DoubleIota) {
            val num = iota.double
            return if (num == num.toLong().toDouble()) num.toLong().toString() else num.toString()
        } else if (iota is Vec3Iota) {
            return "(${iota.vec3.f_82479_}, ${iota.vec3.f_82480_}, ${iota.vec3.f_82481_})"
        } else if (iota is BooleanIota) {
            return if (iota.bool) "True" else "False"
        } else if (iota is NullIota) {
            return "Null"
        } else if (iota is GarbageIota) {
            return "Garbage"
        }
        // Any other iota type falls back to its own display text.
        return iota.display().getString()
    }
}
