/*
 * Turns a serialized iota tag into readable text for a player. The private format deserializes the
 * tag; a root list is written one item per line inside brackets and indented between items
 * rendered as "{" and "}", while any other root becomes one line. toTeekasPasteString renders each
 * iota recursively. Patterns become brace markers, localized action names, number or mask
 * descriptions, or a direction-and-signature fallback. Raw mode skips every pattern lookup.
 */
package io.ixbedor.teekaspaste.format

import at.petrak.hexcasting.api.casting.PatternShapeMatch
import at.petrak.hexcasting.api.casting.eval.env.StaffCastEnv
import at.petrak.hexcasting.api.casting.iota.BooleanIota
import at.petrak.hexcasting.api.casting.iota.DoubleIota
import at.petrak.hexcasting.api.casting.iota.GarbageIota
import at.petrak.hexcasting.api.casting.iota.Iota
import at.petrak.hexcasting.api.casting.iota.IotaType
import at.petrak.hexcasting.api.casting.iota.ListIota
import at.petrak.hexcasting.api.casting.iota.NullIota
import at.petrak.hexcasting.api.casting.iota.PatternIota
import at.petrak.hexcasting.api.casting.iota.Vec3Iota
import at.petrak.hexcasting.api.casting.math.HexDir
import at.petrak.hexcasting.common.casting.PatternRegistryManifest
import at.petrak.hexcasting.common.casting.actions.math.SpecialHandlerNumberLiteral
import at.petrak.hexcasting.common.casting.actions.stack.SpecialHandlerMask
import net.minecraft.locale.Language
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand

object TeekasPastePatternFormat {
    /**
     * Format iota as string
     */
    fun format(rootTag: CompoundTag, player: ServerPlayer): String = format(rootTag, player, false)

    /**
     * Format with patterns shown as start direction and angle signature
     */
    fun formatRaw(rootTag: CompoundTag, player: ServerPlayer): String = format(rootTag, player, true)

    private fun format(rootTag: CompoundTag, player: ServerPlayer, rawPatterns: Boolean): String {
        val iota = IotaType.deserialize(rootTag, player.m_284548_())
        return when (iota) {
            is ListIota -> {
                val sb = StringBuilder("[\n")
                // Top-level items start one level deep, inside the opening bracket.
                var indentLevel = 1
                for (item in iota.list) {
                    val str = toTeekasPasteString(item, player, rawPatterns)

                    // Adjust indentation before appending if we encounter a block closer
                    if (str == "}") {
                        // The floor of 1 keeps an unmatched "}" at the top-level indent. For
                        // example, items "{", "a", "}" get indents 1, 2, 1.
                        indentLevel = maxOf(1, indentLevel - 1)
                    }

                    sb.append("    ".repeat(indentLevel)).append(str).append('\n')

                    // If we see a block opener, subsequent items are nested
                    if (str == "{") {
                        // The "{" itself stays at the outer level, so only the items after it are
                        // indented.
                        indentLevel++
                    }
                }
                sb.append(']').toString()
            }
            else -> toTeekasPasteString(iota, player, rawPatterns)
        }
    }

    /**
     * Public so that callers can render a single iota. Lists nested inside other lists go through
     * the ListIota branch inline, so braces inside them never affect line indentation.
     */
    fun toTeekasPasteString(iota: Iota, player: ServerPlayer, rawPatterns: Boolean): String {
        return when (iota) {
            is PatternIota -> {
                val sig = iota.pattern.anglesSignature()
                val dir = iota.pattern.startDir

                // Raw mode returns before the brace check, so opener and closer patterns also
                // print as direction plus signature.
                if (rawPatterns) {
                    // Start direction followed by angle signature
                    return "${dir.name} $sig".trim()
                }

                // Block opener and closer patterns become braces
                if (sig == "qqq" && dir == HexDir.WEST) return "{"
                // Both signature and start direction must match, so the same shape drawn from
                // another direction falls through to the registry lookup.
                if (sig == "eee" && dir == HexDir.EAST) return "}"

                // A staff environment for the main hand is built only to give matchPattern its
                // context argument.
                val ctx = StaffCastEnv(player, InteractionHand.MAIN_HAND)
                val match = PatternRegistryManifest.matchPattern(iota.pattern, ctx, false)

                when (match) {
                    is PatternShapeMatch.Normal -> Language.m_128107_().m_6834_("hexcasting.action." + match.key.m_135782_())
                    is PatternShapeMatch.PerWorld -> Language.m_128107_().m_6834_("hexcasting.action." + match.key.m_135782_())
                    is PatternShapeMatch.Special -> {
                        val handler = match.handler
                        when (handler) {
                            is SpecialHandlerNumberLiteral -> {
                                val num = handler.x
                                // A whole-valued double prints without a fraction, so 3.0 gives
                                // "3" and 2.5 gives "2.5". Values past the Long range fail this
                                // check and keep the double form, as does NaN.
                                val numStr = if (num == num.toLong().toDouble()) {
                                    num.toLong().toString()
                                } else {
                                    num.toString()
                                }
                                "Numerical Reflection: $numStr"
                            }
                            is SpecialHandlerMask -> {
                                // Each true entry becomes "-" and each false entry becomes "v", so
                                // [true, false, true] gives "-v-".
                                val maskStr = handler.mask.joinToString("") { if (it) "-" else "v" }
                                "Bookkeeper's Gambit: $maskStr"
                            }
                            else -> "${dir.name} $sig".trim()
                        }
                    }
                    else -> "${dir.name} $sig".trim()
                }
            }
            is ListIota -> {
                val list = iota.list
                // Nested lists render on one line with comma separators, recursing with the same
                // raw setting.
                list.joinToString(", ", "[", "]") {
                    toTeekasPasteString(it, player, rawPatterns)
                }
            }
            is DoubleIota -> {
                val num = iota.double
                // This uses the same whole-number test as number literals, so 4.0 prints as "4".
                if (num == num.toLong().toDouble()) {
                    num.toLong().toString()
                } else {
                    num.toString()
                }
            }
            is Vec3Iota -> "(${iota.vec3.f_82479_}, ${iota.vec3.f_82480_}, ${iota.vec3.f_82481_})"
            is BooleanIota -> if (iota.bool) "True" else "False"
            is NullIota -> "Null"
            is GarbageIota -> "Garbage"
            else -> iota.display().string
        }
    }
}
