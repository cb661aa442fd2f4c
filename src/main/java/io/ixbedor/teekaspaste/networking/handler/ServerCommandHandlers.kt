/*
 * Turns spell text sent from a client into Hex Casting iotas on the server and acts on them, and
 * also reads spells out of held items back into the client clipboard. handleClipboardCommand takes
 * its code from the message or from the per-player dictionary. It parses that code, echoes a short
 * form to the player, then branches on actionId to give a focus or artifact, queue a cast, write
 * the held item, hand out pattern slates, or build a ring or box of slates around the player. The
 * slate paths flatten nested lists depth-first through extractPatterns and extractAndGive, so
 * slates follow the spell's pattern order. handleReadCommand runs the other way: it serializes the
 * held item's hex or iota and sends it to the client as text through MsgSetClipboardS2C.
 */
package io.ixbedor.teekaspaste.networking.handler

import at.petrak.hexcasting.api.casting.iota.Iota
import at.petrak.hexcasting.api.casting.iota.IotaType
import at.petrak.hexcasting.api.casting.iota.ListIota
import at.petrak.hexcasting.api.casting.iota.PatternIota
import at.petrak.hexcasting.common.lib.HexItems
import at.petrak.hexcasting.xplat.IXplatAbstractions
import io.ixbedor.teekaspaste.casting.IxbedorDictionarySavedData
import io.ixbedor.teekaspaste.format.HexDebugFormat
import io.ixbedor.teekaspaste.misc.StringProcessors
import io.ixbedor.teekaspaste.networking.msg.MsgSetClipboardS2C
import io.ixbedor.teekaspaste.parsers.HexDebugParser
import io.ixbedor.teekaspaste.parsers.ParserMain
import net.minecraft.ChatFormatting
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.properties.AttachFace
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import kotlin.math.max

/**
 * Holds no state of its own: every handler works only on the given player's level, inventory and
 * chat, so the public calls need no particular order.
 */
public object ServerCommandHandlers {
    /**
     * Re-lays short spell text one element per line, with each bracket level indented by four
     * spaces. For example "[a, b]" builds "\n\n[\n    a,\n    b\n]\n\n", which trims to "[\n
     * a,\n    b\n]". The input first goes through StringProcessors.READ_DEFAULT, and quoted text
     * is copied through unchanged.
     */
    private fun formatSpellPretty(rawCode: String): String {
        val code = StringProcessors.READ_DEFAULT.apply(rawCode)
        val sb = StringBuilder()
        var indent = 0
        var inString = false
        val indentStr = "    "

        for (i in code.indices) {
            val c = code[i]

            // A quote toggles string mode unless the single character before it is a backslash, so
            // brackets, commas and spaces inside quotes are never reformatted.
            if (c == '"' && (i == 0 || code[i - 1] != '\\')) {
                inString = !inString
                sb.append(c)
                continue
            }

            if (inString) {
                sb.append(c)
                continue
            }

            when (c) {
                '[', '(' -> {
                    // An opener starts a new paragraph at the current indent, and its contents
                    // begin on the next line one level deeper.
                    sb.append("\n\n").append(indentStr.repeat(indent)).append(c).append("\n")
                    indent++
                    sb.append(indentStr.repeat(indent))
                }
                ']', ')' -> {
                    // Clamped at zero so that a stray closer cannot give repeat a negative count,
                    // which Kotlin rejects with an exception.
                    indent = max(0, indent - 1)
                    sb.append("\n").append(indentStr.repeat(indent)).append(c).append("\n\n")
                    sb.append(indentStr.repeat(indent))
                }
                ',' -> {
                    sb.append(",\n").append(indentStr.repeat(indent))
                }
                ' ', '\n', '\r' -> {
                    // Ignore spaces and newlines outside of strings, but keep the space between the
                    // words of a name such as "Mind's Reflection"
                    if (c == ' ' && sb.isNotEmpty() && !sb.last().isWhitespace()) sb.append(c)
                }
                else -> {
                    sb.append(c)
                }
            }
        }

        var result = sb.toString()
        // A comma right after a closer arrives as "]\n\n    ,\n"; this drops the indentation and
        // the blank line in front of that comma.
        result = result.replace(Regex("\\n[ \\t]*,\\n"), ",\n")
        // Because \s also matches newlines, any run of two or more line breaks with only
        // whitespace between them becomes exactly one blank line.
        result = result.replace(Regex("\\n\\s*\\n+"), "\n\n")
        // Removes the blank lines that a leading opener or trailing closer always produces.
        return result.trim()
    }

    /**
     * Handles executing the received clipboard code on the server.
     */
    public fun handleClipboardCommand(player: ServerPlayer, code: String, actionId: Int, spellName: String) {
        // Handle Add to Dictionary flow
        if (actionId == 4) {
            // Action 4 only stores text and never parses it, so bad code is saved as-is; a blank
            // name or blank code returns without any message.
            if (spellName.isBlank() || code.isBlank()) return
            val data = IxbedorDictionarySavedData.get(player.m_284548_())
            val playerId = player.m_20148_()
            data.addSpell(playerId, spellName, code)
            player.m_5661_(Component.m_237113_("Added '$spellName' to dictionary.").m_130940_(ChatFormatting.GREEN), false)
            return
        }

        var actualCode = code
        // Actions 6 and 7 reuse spellName as size arguments, so the dictionary lookup below must
        // not treat it as a name.
        val isBuildCommand = actionId == 6 || actionId == 7

        // If code is blank and spell name is provided, try looking up in dictionary
        // BUT skip this for build commands because we use the spell name as a size parameter!
        if (actualCode.isBlank() && spellName.isNotBlank() && !isBuildCommand) {
            val data = IxbedorDictionarySavedData.get(player.m_284548_())
            val playerId = player.m_20148_()
            // A missing entry becomes an empty string, so absence and a stored blank spell give
            // the same "not found" reply.
            actualCode = data.getSpell(playerId, spellName) ?: ""
            if (actualCode.isBlank()) {
                player.m_5661_(Component.m_237113_("Spell '$spellName' not found in dictionary.").m_130940_(ChatFormatting.RED), false)
                return
            }
        }

        // Reached when the code is blank and either no name was given or the action is a build,
        // which cannot fall back to the dictionary.
        if (actualCode.isBlank()) {
            player.m_5661_(Component.m_237113_("Clipboard is empty or contains no valid patterns!").m_130940_(ChatFormatting.RED), false)
            return
        }

        val actionName = when (actionId) {
            0 -> "FOCUS"
            1 -> "ARTIFACT"
            2 -> "CAST"
            3 -> "WRITE"
            5 -> "CIRCLE"
            6 -> "CIRCLE_BUILD"
            7 -> "CIRCLE_3D_BUILD"
            else -> "UNKNOWN ($actionId)"
        }
        // The source shown is judged from the incoming code, not actualCode, so any dictionary
        // lookup is reported as the dictionary.
        val logMsg = "Command $actionName. Code received from ${if (code.isNotBlank()) "clipboard" else "dictionary ('$spellName')"}"
        player.m_213846_(Component.m_237113_(logMsg).m_130940_(ChatFormatting.GRAY))

        // Text that HexDebugParser.tryParse accepts is used as is; anything it returns null for
        // goes through ParserMain.ParseCode with the player.
        val parsedTag = HexDebugParser.tryParse(actualCode) ?: ParserMain.ParseCode(actualCode, player)

        // The identity lambda leaves every rendered piece unchanged, and READ_DEFAULT then
        // shortens the result for the chat echo.
        val rawShortCode = ParserMain.ParseIotaNbt(parsedTag, player) { it }
        val shortCode = StringProcessors.READ_DEFAULT.apply(rawShortCode)
        player.m_213846_(Component.m_237113_("Spell (short):\n$shortCode").m_130940_(ChatFormatting.DARK_GRAY))

        when (actionId) {
            0 -> { // Focus
                // A new focus is filled and handed out only when a data holder is found for it;
                // otherwise nothing happens and no message is sent.
                val focus = ItemStack(HexItems.FOCUS)
                val focusData = IXplatAbstractions.INSTANCE.findDataHolder(focus)
                if (focusData != null) {
                    val iota = IotaType.deserialize(parsedTag, player.m_284548_())
                    focusData.writeIota(iota, false)
                    // When this first inventory call returns false, the same stack is passed to
                    // the second call with false, so the item is not silently lost.
                    if (!player.m_150109_().m_36054_(focus)) {
                        player.m_36176_(focus, false)
                    }
                    player.m_5661_(Component.m_237113_("Given Focus.").m_130940_(ChatFormatting.GREEN), false)
                }
            }
            1 -> { // Artifact
                val artifact = ItemStack(HexItems.ARTIFACT)
                val hexHolder = IXplatAbstractions.INSTANCE.findHexHolder(artifact)
                if (hexHolder != null) {
                    val iota = IotaType.deserialize(parsedTag, player.m_284548_())
                    // Only a list iota can be written as a hex; a single pattern or other iota
                    // gives no artifact and no message.
                    if (iota is ListIota) {
                        // The same budget is used on the write path below; the chat text reports
                        // it as 640 Dust.
                        hexHolder.writeHex(iota.list.toList(), null, 6400000L)
                        if (!player.m_150109_().m_36054_(artifact)) {
                            player.m_36176_(artifact, false)
                        }
                        player.m_5661_(Component.m_237113_("Given Artifact with 640 Dust.").m_130940_(ChatFormatting.GREEN), false)
                    }
                }
            }
            2 -> { // Cast Executable
                val serverLevel = player.m_284548_()
                // The staff VM is taken for the main hand, and the list is queued on it rather
                // than run right away.
                val vm = IXplatAbstractions.INSTANCE.getStaffcastVM(player, InteractionHand.MAIN_HAND)
                val iota = IotaType.deserialize(parsedTag, serverLevel)

                if (iota is ListIota) {
                    vm.queueExecuteAndWrapIotas(iota.list.toList(), serverLevel)
                    player.m_5661_(Component.m_237113_("Cast queued.").m_130940_(ChatFormatting.GREEN), false)
                }
            }
            3 -> { // Write Item
                val item = player.m_21205_()
                // The held-item paths need something in the main hand; an empty hand stops here
                // with a red message.
                if (item.m_41619_()) {
                    player.m_5661_(Component.m_237113_("Main hand is empty.").m_130940_(ChatFormatting.RED), false)
                    return
                }

                // A data holder is preferred, so an item that is both kinds takes the whole iota
                // instead of a hex.
                val dataHolder = IXplatAbstractions.INSTANCE.findDataHolder(item)
                if (dataHolder != null) {
                    val iota = IotaType.deserialize(parsedTag, player.m_284548_())
                    dataHolder.writeIota(iota, false)
                    player.m_5661_(Component.m_237113_("Written to item.").m_130940_(ChatFormatting.GREEN), false)
                    return
                }

                val hexHolder = IXplatAbstractions.INSTANCE.findHexHolder(item)
                if (hexHolder != null) {
                    val iota = IotaType.deserialize(parsedTag, player.m_284548_())
                    if (iota is ListIota) {
                        hexHolder.writeHex(iota.list.toList(), null, 6400000L)
                        player.m_5661_(Component.m_237113_("Written to Hex Holder with 640 Dust.").m_130940_(ChatFormatting.GREEN), false)
                    }
                    // Returns even when the iota is not a list, so a hex holder never falls
                    // through to the "not writable" message.
                    return
                }

                player.m_5661_(Component.m_237113_("Item is not a writable hex/data holder.").m_130940_(ChatFormatting.RED), false)
            }
            5 -> {
                val serverLevel = player.m_284548_()
                val iota = IotaType.deserialize(parsedTag, serverLevel)

                // Each slate is given separately, and count sums how many patterns extractAndGive
                // found at any depth.
                if (iota is ListIota) {
                    var count = 0
                    for (i in iota.list) {
                        count += extractAndGive(player, i)
                    }
                    player.m_5661_(Component.m_237113_("Given $count Slates.").m_130940_(ChatFormatting.GREEN), false)
                }
            }
            6 -> {
                val serverLevel = player.m_284548_()
                val iota = IotaType.deserialize(parsedTag, serverLevel)

                if (iota is ListIota) {
                    val patterns = mutableListOf<PatternIota>()
                    for (i in iota.list) {
                        extractPatterns(patterns, i)
                    }

                    val n = patterns.size
                    // A spell with no patterns builds nothing and sends no message.
                    if (n == 0) return

                    // Without a requested size, use the smallest ring that fits all patterns; a
                    // requested size is held to the command's largest, 2048
                    val requestedSize = spellName.toIntOrNull()?.coerceAtMost(2048)
                    // The automatic size is the smallest ring whose capacity 4*size-5 holds n. For
                    // n=7, ceil(12/4.0)=3, which gives exactly 7 slots.
                    var size = requestedSize ?: kotlin.math.ceil((n + 5) / 4.0).toInt()
                    if (size < 2) size = 2

                    // The perimeter lists size-1 positions on each of three edges and size-2 on
                    // the west edge, because the impetus corner is left out.
                    val maxCapacity = 4 * size - 5
                    if (requestedSize != null && maxCapacity < n) {
                        // Warn, but build anyway.
                        player.m_213846_(Component.m_237113_("Warning: Size $size is too small for $n patterns.").m_130940_(ChatFormatting.YELLOW))
                    }

                    // Integer division puts the player near the middle; for size 3 the square
                    // spans the player's x-1 to x+1 and z-1 to z+1.
                    val center = player.m_20183_()
                    val startX = center.m_123341_() - (size / 2)
                    val startZ = center.m_123343_() - (size / 2)
                    val y = center.m_123342_()
                    val slateBlock = BuiltInRegistries.f_256975_.m_7745_(ResourceLocation("hexcasting", "slate"))
                    val baseBlock = Blocks.f_50470_

                    // Corner left empty for the Impetus
                    val activatorPos = BlockPos(startX, y, startZ)
                    // The corner itself stays empty; only the block under it is placed, ready for
                    // the impetus.
                    serverLevel.m_46597_(activatorPos.m_7495_(), baseBlock.m_49966_()) // Base block below impetus

                    // Generate perimeter coordinates using ring math
                    val perimeterCoords = mutableListOf<BlockPos>()

                    // North edge, west to east
                    for (x in 1 until size) perimeterCoords.add(BlockPos(startX + x, y, startZ))
                    // East edge, north to south
                    for (z in 1 until size) perimeterCoords.add(BlockPos(startX + size - 1, y, startZ + z))
                    // South edge, east to west
                    for (x in size - 2 downTo 0) perimeterCoords.add(BlockPos(startX + x, y, startZ + size - 1))
                    // West edge, south to north, excluding the corner
                    for (z in size - 2 downTo 1) perimeterCoords.add(BlockPos(startX, y, startZ + z))

                    // Every perimeter position gets a slate, but only the first n get patterns.
                    // For size 3 the order runs (1,0),(2,0),(2,1),(2,2),(1,2),(0,2),(0,1) from the
                    // corner, and if a requested size is too small the extra patterns are never
                    // placed.
                    var patternIndex = 0
                    for (pos in perimeterCoords) {
                        // Place the base block below the slate and the slate itself
                        serverLevel.m_46597_(pos.m_7495_(), baseBlock.m_49966_())
                        serverLevel.m_46597_(pos, slateBlock.m_49966_())

                        if (patternIndex < n) {
                            val be = serverLevel.m_7702_(pos)
                            if (be != null) {
                                val beTag = be.m_187480_()

                                val patternTag = CompoundTag()
                                // Each angle and the start direction are stored by enum ordinal,
                                // one byte each, under the pattern compound.
                                val anglesBytes = patterns[patternIndex].pattern.angles.map { it.ordinal.toByte() }.toByteArray()
                                patternTag.m_128382_("angles", anglesBytes)
                                patternTag.m_128344_("start_dir", patterns[patternIndex].pattern.startDir.ordinal.toByte())
                                beTag.m_128365_("pattern", patternTag)

                                // The edited copy of the block entity's tag is handed back to it,
                                // so the freshly placed slate takes the pattern.
                                be.m_142466_(beTag)
                                be.m_6596_()
                                serverLevel.m_7260_(pos, slateBlock.m_49966_(), slateBlock.m_49966_(), 3)
                            }
                        }
                        patternIndex++
                    }

                    player.m_5661_(Component.m_237113_("Magic circle built! Place the Impetus in the empty corner.").m_130940_(ChatFormatting.GREEN), false)
                }
            }
            7 -> {
                val serverLevel = player.m_284548_()
                val iota = IotaType.deserialize(parsedTag, serverLevel)

                if (iota is ListIota) {
                    val patterns = mutableListOf<PatternIota>()
                    for (i in iota.list) {
                        extractPatterns(patterns, i)
                    }

                    val nPatternsCount = patterns.size
                    // With no patterns, no cube is built and no message is sent.
                    if (nPatternsCount == 0) return

                    val input = spellName.trim()
                    // Splits on any whitespace, so "5  3 4" yields three arguments and blank input
                    // yields none.
                    val args = input.split("\\s+".toRegex()).filter { it.isNotEmpty() }

                    var nSize: Int
                    var mHeight: Int
                    var hDepth: Int

                    // With no arguments, an equal-sided cube is grown until its path length,
                    // 8*s-3, reaches the pattern count. For example, 20 patterns stop at s=3,
                    // whose path holds 21 slates.
                    if (args.isEmpty()) {
                        // Auto-scale cube if empty input
                        var sizeAll = 2
                        // Path length: 2*n + 4*m + 2*(h-2) + 1
                        while (2 * sizeAll + 4 * sizeAll + 2 * (sizeAll - 2) + 1 < nPatternsCount) {
                            sizeAll++
                        }
                        nSize = sizeAll
                        mHeight = sizeAll
                        hDepth = sizeAll
                    } else {
                        // Held to the command's range, 2 to 2048
                        nSize = args.getOrNull(0)?.toIntOrNull()?.coerceIn(2, 2048) ?: 2
                        // Missing or non-numeric height and depth copy the width, so "5 x" builds
                        // 5 by 5 by 5; a bad first argument falls to 2.
                        mHeight = args.getOrNull(1)?.toIntOrNull()?.coerceIn(2, 2048) ?: nSize
                        hDepth = args.getOrNull(2)?.toIntOrNull()?.coerceIn(2, 2048) ?: nSize
                    }

                    // nSize = Width (X dimension)
                    // mHeight = Height (Y dimension)
                    // hDepth = Depth (Z dimension)

                    val center = player.m_20183_()
                    // Centred on the player like the ring, using width for x and depth for z.
                    val startX = center.m_123341_() - (nSize / 2)
                    val startZ = center.m_123343_() - (hDepth / 2)
                    val y = center.m_123342_()

                    // One slate on the path, pairing its position with the block it rests on, its
                    // attach face and its facing.
                    class SlateNode(val pos: BlockPos, val support: BlockPos, val face: AttachFace, val facing: Direction)
                    val path = mutableListOf<SlateNode>()

                    val floorFace = AttachFace.FLOOR
                    val wallFace = AttachFace.WALL
                    // The floor slates rest on the block below them, and the wall slates rest on
                    // the block one step outward in x.
                    val floorSupportOffset = 1
                    val wallSupportOffset = 1
                    val heightOffset = 1

                    // 1. Floor row along the north side, west to east
                    for (x in 1..nSize) path.add(SlateNode(BlockPos(startX + x, y, startZ), BlockPos(startX + x, y - floorSupportOffset, startZ), floorFace, Direction.EAST))
                    // 2. East wall, up
                    for (v in 0 until mHeight) path.add(SlateNode(BlockPos(startX + nSize, y + v, startZ + 1), BlockPos(startX + nSize + wallSupportOffset, y + v, startZ + 1), wallFace, Direction.WEST))
                    // 3. East wall top, along Z (skip first Z)
                    if (hDepth > 2) {
                        // The top runs cover only z from 2 to hDepth-1, because the rising and
                        // falling wall columns already hold z 1 and hDepth.
                        for (z in 2 until hDepth) path.add(SlateNode(BlockPos(startX + nSize, y + mHeight - heightOffset, startZ + z), BlockPos(startX + nSize + wallSupportOffset, y + mHeight - heightOffset, startZ + z), wallFace, Direction.WEST))
                    }
                    // 4. East wall, down
                    for (v in mHeight - 1 downTo 0) path.add(SlateNode(BlockPos(startX + nSize, y + v, startZ + hDepth), BlockPos(startX + nSize + wallSupportOffset, y + v, startZ + hDepth), wallFace, Direction.WEST))

                    // 5. Floor row along the south side, east to west (nSize + 1)
                    for (x in nSize downTo 0) path.add(SlateNode(BlockPos(startX + x, y, startZ + hDepth + 1), BlockPos(startX + x, y - floorSupportOffset, startZ + hDepth + 1), floorFace, Direction.WEST))

                    // 6. West wall, up
                    for (v in 0 until mHeight) path.add(SlateNode(BlockPos(startX, y + v, startZ + hDepth), BlockPos(startX - wallSupportOffset, y + v, startZ + hDepth), wallFace, Direction.EAST))
                    // 7. West wall top, back along Z (skip last Z)
                    if (hDepth > 2) {
                        // Mirrors the east top run, walking z back down so that the path stays
                        // continuous.
                        for (z in hDepth - 1 downTo 2) path.add(SlateNode(BlockPos(startX, y + mHeight - 1, startZ + z), BlockPos(startX - wallSupportOffset, y + mHeight - 1, startZ + z), wallFace, Direction.EAST))
                    }
                    // 8. West wall, down
                    for (v in mHeight - 1 downTo 0) path.add(SlateNode(BlockPos(startX, y + v, startZ + 1), BlockPos(startX - wallSupportOffset, y + v, startZ + 1), wallFace, Direction.EAST))

                    // The base block is placed under the floor slates and beside the wall slates
                    // as their support.
                    val slateBlock = BuiltInRegistries.f_256975_.m_7745_(ResourceLocation("hexcasting", "slate"))
                    val baseBlock = Blocks.f_50470_

                    val faceProp = BlockStateProperties.f_61376_
                    val facingProp = BlockStateProperties.f_61374_

                    // Base block below the corner left empty for the Impetus
                    val activatorPos = BlockPos(startX, y - 1, startZ)
                    // The corner at startX, startZ is the only path-adjacent spot without a slate;
                    // the base block goes under it for the impetus.
                    serverLevel.m_46597_(activatorPos, baseBlock.m_49966_())

                    var pIdx = 0
                    for (node in path) {
                        // Place support block
                        serverLevel.m_46597_(node.support, baseBlock.m_49966_())

                        // Create and apply slate state
                        var state = slateBlock.m_49966_()
                        // Face and facing are set only when the slate's state has those
                        // properties, so the placement does not fail on a state that lacks them.
                        if (state.m_61138_(faceProp)) state = state.m_61124_(faceProp, node.face)
                        if (state.m_61138_(facingProp)) state = state.m_61124_(facingProp, node.facing)

                        serverLevel.m_46597_(node.pos, state)

                        // Unlike the ring, there is no warning here: patterns past the end of the
                        // path are dropped, and any extra path slates stay blank.
                        if (pIdx < nPatternsCount) {
                            val be = serverLevel.m_7702_(node.pos)
                            if (be != null) {
                                val beTag = be.m_187480_()
                                val patternTag = CompoundTag()
                                val anglesBytes = patterns[pIdx].pattern.angles.map { it.ordinal.toByte() }.toByteArray()
                                patternTag.m_128382_("angles", anglesBytes)
                                patternTag.m_128344_("start_dir", patterns[pIdx].pattern.startDir.ordinal.toByte())
                                beTag.m_128365_("pattern", patternTag)
                                be.m_142466_(beTag)
                                be.m_6596_()
                                serverLevel.m_7260_(node.pos, state, state, 3)
                            }
                        }
                        pIdx++
                    }

                    player.m_5661_(Component.m_237113_("3D Cube built!").m_130940_(ChatFormatting.GREEN), false)
                }
            }
        }
    }

    /**
     * Any format other than "hexpattern" or "short", including the default, gives the pretty
     * layout.
     */
    public fun handleReadCommand(player: ServerPlayer, format: String = "pretty") {
        val item = player.m_21205_()
        if (item.m_41619_()) {
            player.m_5661_(Component.m_237113_("Main hand is empty.").m_130940_(ChatFormatting.RED), false)
            return
        }

        val dataHolder = IXplatAbstractions.INSTANCE.findDataHolder(item)
        val hexHolder = IXplatAbstractions.INSTANCE.findHexHolder(item)
        var rootTag: CompoundTag? = null

        // A hex holder that holds a hex wins over a data holder, and its hex is wrapped as one
        // list iota so both cases serialize alike.
        if (hexHolder != null && hexHolder.hasHex()) {
            // A null hex becomes an empty list, which reads back as an empty spell instead of
            // failing.
            val hex = hexHolder.getHex(player.m_284548_()) ?: listOf()
            rootTag = IotaType.serialize(ListIota(hex))
        } else if (dataHolder != null) {
            val iota = dataHolder.readIota(player.m_284548_())
            rootTag = IotaType.serialize(iota)
        }

        if (rootTag != null) {
            val rawCode = ParserMain.ParseIotaNbt(rootTag, player) { it }
            val shortCode = StringProcessors.READ_DEFAULT.apply(rawCode)
            // "hexpattern" renders from the raw tag through HexDebugFormat, while the other two
            // start from the shortened text.
            val formattedCode = when (format) {
                "hexpattern" -> HexDebugFormat.format(rootTag, player)
                "short" -> shortCode
                else -> formatSpellPretty(shortCode)
            }
            // The chat always shows the short form, whatever format went to the clipboard.
            player.m_213846_(Component.m_237113_("Read spell:\n$shortCode").m_130940_(ChatFormatting.GRAY))
            MsgSetClipboardS2C(formattedCode).sendToPlayer(player)
            player.m_5661_(Component.m_237113_("Read spell and copied to clipboard!").m_130940_(ChatFormatting.GREEN), false)
        } else {
            player.m_5661_(Component.m_237113_("No spell found in item.").m_130940_(ChatFormatting.RED), false)
        }
    }

    /**
     * Walks the iota depth-first and hands out one slate item for each pattern in it, counting how
     * many it gave. Non-pattern, non-list iotas are skipped, so a top-level single iota of another
     * type gives nothing.
     */
    private fun extractAndGive(player: ServerPlayer, iota: Iota): Int {
        var count = 0
        if (iota is PatternIota) {
            val slateItem = BuiltInRegistries.f_257033_.m_7745_(ResourceLocation("hexcasting", "slate"))
            val slateStack = ItemStack(slateItem)

            val blockEntityTag = CompoundTag()
            val patternTag = CompoundTag()

            val anglesBytes = iota.pattern.angles.map { it.ordinal.toByte() }.toByteArray()
            patternTag.m_128382_("angles", anglesBytes)
            patternTag.m_128344_("start_dir", iota.pattern.startDir.ordinal.toByte())

            blockEntityTag.m_128365_("pattern", patternTag)
            // Under BlockEntityTag, the pattern travels with the item, so the slate carries it
            // when placed.
            slateStack.m_41784_().m_128365_("BlockEntityTag", blockEntityTag)

            if (!player.m_150109_().m_36054_(slateStack)) {
                player.m_36176_(slateStack, false)
            }
            count++
        } else if (iota is ListIota) {
            for (i in iota.list) {
                count += extractAndGive(player, i)
            }
        }
        return count
    }

    /**
     * Appends patterns to the caller's list in depth-first order, flattening nested lists and
     * skipping every other iota type; the builders place slates in this order.
     */
    private fun extractPatterns(patterns: MutableList<PatternIota>, iota: Iota) {
        if (iota is PatternIota) {
            patterns.add(iota)
        } else if (iota is ListIota) {
            for (i in iota.list) {
                extractPatterns(patterns, i)
            }
        }
    }
}
