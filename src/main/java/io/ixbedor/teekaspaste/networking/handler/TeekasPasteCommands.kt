/*
 * Registers the clipboard, dictionary, reading and help commands under three interchangeable root
 * aliases, and routes each one either to server-side handlers or to a message that asks the client
 * to act on its own clipboard. Every alias gets an identical tree from registerTree, and the paste
 * and build subcommands all end in triggerAction with a numeric action id and a string argument.
 * The read subcommands go straight to ServerCommandHandlers.handleReadCommand with a format
 * string. The del, doc and dump subcommands do their work inline and reply to the command source.
 */
package io.ixbedor.teekaspaste.networking.handler

import at.petrak.hexcasting.xplat.IXplatAbstractions

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.IntegerArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.context.CommandContext

import dev.architectury.event.events.common.CommandRegistrationEvent

import io.ixbedor.teekaspaste.casting.IxbedorDictionarySavedData
import io.ixbedor.teekaspaste.networking.msg.MsgSetClipboardS2C
import io.ixbedor.teekaspaste.networking.msg.MsgTriggerClipboardReadS2C

import net.minecraft.ChatFormatting
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.locale.Language
import net.minecraft.network.chat.Component

/**
 * Server-side command handler for /mg, /teekaspaste and /ts commands.
 *
 * Architecture:
 * - For read commands (`/ts read`): handled by [ServerCommandHandlers.handleReadCommand].
 * - For execution commands (`/ts focus`, etc.): with a dictionary name the action is handled on the server;
 *   without one the server sends MsgTriggerClipboardReadS2C so the client reads its clipboard.
 * - `/ts add` asks the client for its clipboard via MsgTriggerClipboardReadS2C; `/ts del` is executed directly on the server.
 */
object TeekasPasteCommands {

    /**
     * Registration is deferred to the command registration event, so this must be called before
     * that event fires. Each firing adds the same tree three times, once per root alias.
     */
    fun register() {
        CommandRegistrationEvent.EVENT.register { dispatcher, _, _ ->
            registerTree(dispatcher, "mg")
            registerTree(dispatcher, "teekaspaste")
            registerTree(dispatcher, "ts")
        }
    }

    /**
     * Builds one complete root node with every subcommand attached, then registers it. Because the
     * tree is rebuilt per alias, the three aliases behave identically and stay independent nodes.
     */
    private fun registerTree(dispatcher: CommandDispatcher<CommandSourceStack>, alias: String) {
        val root = Commands.m_82127_(alias)

        // Register clipboard pasting commands with optional dictionary name arguments
        // ID Mapping: 0=focus, 1=artifact, 2=cast, 3=write, 5=circle, 6=circle_build
        val clipboardCommands = mapOf(
            "f" to 0, "focus" to 0,
            "a" to 1, "artifact" to 1,
            "c" to 2, "cast" to 2,
            "w" to 3, "write" to 3,
            "circle" to 5
        )

        // Short and long names map to the same id, so "f" and "focus" both end in action 0. Each
        // gets a bare form and a form with a single-word name argument.
        for ((cmd, id) in clipboardCommands) {
            root.then(
                Commands.m_82127_(cmd)
                    .executes {
                        // An empty name always takes the client branch of triggerAction, so the
                        // spell is read from the player's clipboard.
                        triggerAction(it, id, "")
                    }
                    .then(
                        Commands.m_82129_("name", StringArgumentType.word())
                            .executes {
                                val dictName = StringArgumentType.getString(it, "name")
                                // A non-blank name for these ids (0, 1, 2, 3, 5) takes the server
                                // branch, which resolves the spell from the dictionary.
                                triggerAction(it, id, dictName)
                            }
                    )
            )
        }

        // /[alias] circle_build [size] (id 6)
        root.then(
            Commands.m_82127_("circle_build")
                .executes {
                    // Without a size, action 6 still reaches the client with an empty argument
                    // string.
                    triggerAction(it, 6, "")
                }
                .then(
                    Commands.m_82129_("size", IntegerArgumentType.integer(1, 2048))
                        .executes {
                            // Brigadier rejects sizes outside 1..2048 before this runs. For
                            // example, "/ts circle_build 9" reaches triggerAction as the string
                            // "9".
                            val size = IntegerArgumentType.getInteger(it, "size")
                            // The size travels in the dictName slot. Ids 6 and 7 count as build
                            // actions, so a numeric string here never triggers a dictionary
                            // lookup.
                            triggerAction(it, 6, size.toString())
                        }
                )
        )

        // /[alias] circle_3d_build [n] [m] [h] (id 7)
        root.then(
            Commands.m_82127_("circle_3d_build")
                .executes {
                    triggerAction(it, 7, "")
                }
                .then(
                    Commands.m_82129_("n", IntegerArgumentType.integer(2, 2048))
                        .executes { ctx ->
                            val n = IntegerArgumentType.getInteger(ctx, "n")
                            // Each depth of the 3D build tree forwards only the numbers typed so
                            // far, joined by spaces. For example, "/ts circle_3d_build 4" yields
                            // "4".
                            triggerAction(ctx, 7, "$n")
                        }
                        .then(
                            Commands.m_82129_("m", IntegerArgumentType.integer(2, 2048))
                                .executes { ctx ->
                                    val n = IntegerArgumentType.getInteger(ctx, "n")
                                    val m = IntegerArgumentType.getInteger(ctx, "m")
                                    // Two dimensions give "n m", for example "4 6", which is still
                                    // sent to the client as action 7.
                                    triggerAction(ctx, 7, "$n $m")
                                }
                                .then(
                                    Commands.m_82129_("h", IntegerArgumentType.integer(2, 2048))
                                        .executes { ctx ->
                                            val n = IntegerArgumentType.getInteger(ctx, "n")
                                            val m = IntegerArgumentType.getInteger(ctx, "m")
                                            val h = IntegerArgumentType.getInteger(ctx, "h")
                                            // The full form gives three numbers, for example 4 6 8
                                            // becomes "4 6 8". Each value has already been checked
                                            // to lie in 2..2048.
                                            triggerAction(ctx, 7, "$n $m $h")
                                        }
                                )
                        )
                )
        )

        // /[alias] add [name] — Asks the client to save its clipboard to the dictionary under the name
        root.then(
            Commands.m_82127_("add")
                .then(
                    Commands.m_82129_("name", StringArgumentType.word())
                        .executes { ctx ->
                            val name = StringArgumentType.getString(ctx, "name")
                            // Action 4 has no bare form, so the name is always non-blank here.
                            // triggerAction then sends it to the client, which supplies the
                            // clipboard contents to be saved.
                            triggerAction(ctx, 4, name)
                        }
                )
        )

        // /[alias] del [name] — Removes spell from dictionary (executed immediately on server)
        root.then(
            Commands.m_82127_("del")
                .then(
                    Commands.m_82129_("name", StringArgumentType.word())
                        .executes { ctx ->
                            val name = StringArgumentType.getString(ctx, "name")
                            // Unlike the paste commands, deletion needs no client round trip. The
                            // saved data is looked up from the player's level and the entry is
                            // removed under the player's key and the given name.
                            val player = ctx.source.m_81375_()
                            IxbedorDictionarySavedData.get(player.m_284548_()).removeSpell(player.m_20148_(), name)
                            // The confirmation is sent unconditionally, whether or not an entry
                            // with that name existed.
                            ctx.source.m_288197_({ Component.m_237113_("Deleted '$name' from dictionary.") }, false)
                            // Returning 1 reports one successful execution to the dispatcher, as
                            // every executor here does.
                            1
                        }
                )
        )

        // /[alias] read [format] — Reads the spell of the held item in the given format
        // /ts r — alias for read
        root.then(
            Commands.m_82127_("read")
                .executes {
                    // A plain "read" defaults to the "pretty" format. Only the literals short and
                    // hexpattern select the other formats.
                    ServerCommandHandlers.handleReadCommand(it.source.m_81375_(), "pretty")
                    1
                }
                .then(
                    Commands.m_82127_("short")
                        .executes {
                            ServerCommandHandlers.handleReadCommand(it.source.m_81375_(), "short")
                            1
                        }
                )
                .then(
                    Commands.m_82127_("hexpattern")
                        .executes {
                            ServerCommandHandlers.handleReadCommand(it.source.m_81375_(), "hexpattern")
                            1
                        }
                )
        )
        // "r" repeats the read subtree node for node. Any format added to read must also be added
        // here, or the two will diverge.
        root.then(
            Commands.m_82127_("r")
                .executes {
                    ServerCommandHandlers.handleReadCommand(it.source.m_81375_(), "pretty")
                    1
                }
                .then(
                    Commands.m_82127_("short")
                        .executes {
                            ServerCommandHandlers.handleReadCommand(it.source.m_81375_(), "short")
                            1
                        }
                )
                .then(
                    Commands.m_82127_("hexpattern")
                        .executes {
                            ServerCommandHandlers.handleReadCommand(it.source.m_81375_(), "hexpattern")
                            1
                        }
                )
        )

        // /[alias] doc — Prints documentation to chat and copies to clipboard
        root.then(
            Commands.m_82127_("doc")
                .executes {
                    // The help text is one raw string, so its line breaks reach the chat message
                    // and the clipboard unchanged.
                    val player = it.source.m_81375_()
                    val doc = """=== TEEKAS PASTE: COMPLETE DOCUMENTATION ===
A powerful import/export tool for Hex Casting.
Words in code are separated by spaces or commas. Line breaks are supported.

[ 🪄 COMMANDS & ALIASES ]
Base command: /mg, /teekaspaste, or /ts

[ 📖 READING SPELLS ]
/ts read [short | hexpattern] (or /ts r)
  Reads the spell from the item in your main hand (Focus, Spellbook, Artifact, etc).
  The output is sent to your chat in 'short' format and copied to your clipboard.
  Formats to copy:
  - (none): Beautifully formatted code with indents and brackets.
  - short: Compact, single-line code without spaces.
  - hexpattern: Special format compatible with the HexPattern mod/tool.

[ ✍️ WRITING & CASTING ]
Note: If [name] is provided, the spell is taken from your personal dictionary.
      Otherwise, it is automatically read from your clipboard.

/ts f [name] (or /ts focus)
  Creates a new Focus containing the spell.
/ts a[name] (or /ts artifact)
  Creates a new Artifact containing the spell. Automatically charges it with 640 Dust!
/ts w [name] (or /ts write)
  Writes the spell directly into the data holder item currently in your hand.
/ts c [name] (or /ts cast)
  Immediately queues and casts the spell from your clipboard/dictionary.

[ ⭕ MAGIC CIRCLES (RITUALS) ]
/ts circle [name]
  Gives you a set of individual Slates in your inventory containing the spell patterns.
/ts circle_build <size> [name]
  Automatically builds a flat 2D Magic Circle of Slates on the ground around you.
  Leaves exactly one empty corner for you to place the Impetus (Activator).
  If <size> is too small, the mod will calculate the required size automatically!
/ts circle_3d_build <n> <m> <h> [name]
  Builds an advanced 3D Magic Circle (a hollow cube of Slates).
  Used for rituals that require constructing physical 3D objects or structures inside them.
  Requires dimensions: N (width), M (length), H (height).

[ 📚 PERSONAL DICTIONARY ]
/ts add <name>
  Saves the current spell in your clipboard to your personal dictionary under <name>.
/ts del <name>
  Removes the specified spell from your personal dictionary.

[ 📝 SYNTAX & EXAMPLES ]
1. Normal Runes: Mind's Reflection, get_caster, or raw angles (EAST qweasd)
2. Nested Lists: Use [ get_caster, print ] or curly brackets { }
3. Numbers & Vectors: 5.5, (1.0, 2.0, 3.0), Numerical Reflection: 5
4. Constants: True, False, Null
5. Masks: mask_v-v, or Bookkeeper's Gambit: v-v
6. Great Spells: <teleport/great> (Handled automatically)"""
                    // The full text goes into the player's chat, coloured aqua.
                    player.m_5661_(
                        Component.m_237113_(doc).m_130940_(ChatFormatting.AQUA),
                        false
                    )
                    // The same text is also sent to the client, which places it on the clipboard.
                    MsgSetClipboardS2C(doc).sendToPlayer(player)
                    // Separate green feedback goes to the command source to confirm both outputs.
                    it.source.m_288197_({ Component.m_237113_("Documentation printed to chat and copied to clipboard!").m_130940_(ChatFormatting.GREEN) }, false)
                    1
                }
        )

        // /[alias] dump — Lists all registered action names and their text representations
        root.then(
            Commands.m_82127_("dump")
                .executes {
                    // Builds a listing of every registered action, pairing its translated display
                    // name with the identifier that is written in code.
                    val player = it.source.m_81375_()
                    val registry = IXplatAbstractions.INSTANCE.actionRegistry
                    val sb = StringBuilder()
                    sb.append("=== LIST OF ALL REGISTERED PATTERNS ===\n")
                    sb.append("Format: In-game Name -> how to write in code\n\n")
                    // If the registry is null nothing is appended, so only the two header lines
                    // reach the clipboard.
                    registry?.m_6579_()?.forEach { entry ->
                        val id = entry.key.m_135782_()
                        val key = "hexcasting.action.${id}"
                        // The display name comes from a translation key built as
                        // "hexcasting.action." followed by the full identifier string.
                        val name = Language.m_128107_().m_6834_(key)
                        // The hexcasting namespace is dropped, while any other namespace is kept.
                        // For example, a path "x" under namespace "hexcasting" prints as "x", but
                        // under "foo" it prints as "foo:x".
                        val idStr = if (id.m_135827_() == "hexcasting") id.m_135815_() else "${id.m_135827_()}:${id.m_135815_()}"
                        sb.append("$name -> $idStr\n")
                    }
                    val doc = sb.toString()
                    // The list only goes to the clipboard and is not printed in chat. The feedback
                    // line is the only visible reply.
                    MsgSetClipboardS2C(doc).sendToPlayer(player)
                    it.source.m_288197_({ Component.m_237113_("List of all patterns copied to clipboard!") }, false)
                    1
                }
        )

        // The root is registered only after every child has been attached, so each alias is
        // complete as soon as it appears.
        dispatcher.register(root)
    }

    /**
     * Runs a clipboard action: with a dictionary name (except for add and build actions) it is handled on the server,
     * otherwise a [MsgTriggerClipboardReadS2C] asks the client to read its clipboard.
     */
    private fun triggerAction(ctx: CommandContext<CommandSourceStack>, actionId: Int, dictName: String): Int {
        val player = ctx.source.m_81375_()
        // Ids 6 and 7 use their string argument for dimensions rather than a dictionary name, so
        // they are always routed to the client.
        val isBuildAction = actionId == 6 || actionId == 7

        // The server handles the action only when a non-blank name is given and the action is not
        // a build. A blank string or whitespace alone falls through to the clipboard path.
        if (dictName.isNotBlank() && !isBuildAction) {
            // Action 4 needs the clipboard contents even though a name is present, so it goes to
            // the client together with that name.
            if (actionId == 4) {
                // /ts add: Save clipboard to dictionary with the given name
                MsgTriggerClipboardReadS2C(actionId, dictName).sendToPlayer(player)
            } else {
                // The empty second argument stands in for clipboard text, since the spell comes
                // from the dictionary entry named dictName.
                ServerCommandHandlers.handleClipboardCommand(player, "", actionId, dictName)
            }
        } else {
            // The client receives the id and the string unchanged, which may be empty, a
            // dictionary name, or a list of build dimensions.
            MsgTriggerClipboardReadS2C(actionId, dictName).sendToPlayer(player)
        }
        // Success is reported as soon as the message is sent or the handler returns. Any later
        // failure on the client is not reflected in this result.
        return 1
    }
}
