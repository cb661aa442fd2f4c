/*
 * Turns pasted text into a list iota for the casting system, given as NBT, or yields null when the
 * text is not recognised as paste code. tryParse first splits the text with tokenize, then builds
 * a lookup of action names from the registry. A nested parseSequence walks the tokens, turning
 * brackets into nested lists and each other token into an iota through parseIota and then
 * parsePattern. The shared index and sawFormatSignal state live only within one tryParse call. Any
 * malformed input ends in null, not in an exception.
 */
package io.ixbedor.teekaspaste.parsers

import at.petrak.hexcasting.api.casting.math.HexDir
import at.petrak.hexcasting.common.casting.PatternRegistryManifest
import at.petrak.hexcasting.xplat.IXplatAbstractions

import dev.architectury.platform.Platform

import io.ixbedor.teekaspaste.misc.NumEvaluatorBrute
import io.ixbedor.teekaspaste.misc.StringEscaper

import net.minecraft.locale.Language
import net.minecraft.nbt.ByteTag
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.DoubleTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag
import net.minecraft.server.level.ServerPlayer

object TeekasPastePatternParser {
    /**
     * Accepts forms such as "1", "1.", ".5" and "-2e3"; it is kept as a string so both regexes
     * below can embed it.
     */
    private val numberPattern = "[+-]?(?:\\d+(?:\\.\\d*)?|\\.\\d+)(?:[eE][+-]?\\d+)?"
    /**
     * Matches a three-number tuple such as "(1, 2.5, -3)", capturing each number in groups 1 to 3.
     */
    private val vectorPattern =
        Regex("""\(\s*($numberPattern)\s*,\s*($numberPattern)\s*,\s*($numberPattern)\s*\)""")
    /**
     * A start direction with an optional space and angle letters, such as "EAST" or "NORTH_WEST
     * qaq"; without letters, group 2 is empty.
     */
    private val rawPattern =
        Regex("""^(EAST|WEST|NORTH_EAST|NORTH_WEST|SOUTH_EAST|SOUTH_WEST)(?: ([qweasd]+))?$""")

    /**
     * Lazy, so the lookup runs on first use and not when the object is loaded.
     */
    private val numberPrefix by lazy {
        Language.m_128107_().m_6834_("hexcasting.action.hexcasting:number")
    }
    private val maskPrefix by lazy {
        Language.m_128107_().m_6834_("hexcasting.action.hexcasting:mask")
    }

    // Maps localized names, paths and full ids of every action to its pattern iota
    private fun reverseNameMap(player: ServerPlayer): Map<String, CompoundTag> {
        // Insertion-ordered; a later put with the same key replaces the earlier iota.
        val map = LinkedHashMap<String, CompoundTag>()
        val registry = IXplatAbstractions.INSTANCE.getActionRegistry()
        val lang = Language.m_128107_()
        // The brace tokens produced by tokenize resolve here to the same patterns as the two names
        // below.
        map["{"] = IotaFactory.makePattern("qqq", HexDir.WEST)
        map["}"] = IotaFactory.makePattern("eee", HexDir.EAST)
        map["Introspection"] = IotaFactory.makePattern("qqq", HexDir.WEST)
        map["Retrospection"] = IotaFactory.makePattern("eee", HexDir.EAST)

        // Each action gets its per-world canonical strokes, or its prototype pattern when the
        // world gives none.
        registry?.m_6579_()?.forEach { (id, action) ->
            val pattern = PatternRegistryManifest.getCanonicalStrokesPerWorld(
                id,
                player.m_284548_().m_7654_().m_129783_()
            )
                ?: action.prototype()
            val iota = IotaFactory.makePattern(pattern.anglesSignature(), pattern.startDir)
            val name = id.m_135782_()
            // Three keys point to one iota, so a token may be written as the looked-up name, the
            // bare path or the full id.
            map[lang.m_6834_("hexcasting.action.$name")] = iota
            map[name.m_135815_()] = iota
            map[name.toString()] = iota
        }
        return map
    }

    @JvmStatic
    fun tryParse(code: String, player: ServerPlayer): CompoundTag? {
        // Null here means unbalanced parentheses, an unclosed string or an unclosed block comment.
        val tokens = tokenize(code) ?: return null
        if (tokens.isEmpty()) return null

        // Rebuilt on every call, so actions present in the registry at that moment are included.
        val reverseMap = reverseNameMap(player)
        var index = 0
        // The input only counts as pasted code once a bracket or a recognised token shows up
        var sawFormatSignal = tokens.any { it == "[" || it == "]" }
        // Reads from the shared index until a matching "]" or the end; nested "[" recurses and
        // returns after its own "]".
        fun parseSequence(expectClosingBracket: Boolean): ListTag {
            val result = ListTag()
            while (index < tokens.size) {
                val token = tokens[index++]
                when (token) {
                    "[" -> result.add(IotaFactory.makeList(parseSequence(true)))
                    "]" -> {
                        if (!expectClosingBracket) throw IllegalArgumentException("Unexpected closing bracket ]")
                        return result
                    }

                    else -> {
                        // Any token that no rule recognises aborts the whole parse, which the
                        // catch below turns into null.
                        val iota = parseIota(token, reverseMap)
                            ?: throw IllegalArgumentException("Unknown TeekasPaste token: $token")
                        // Plain numbers and True/False parse but do not count, so "5, True" alone
                        // still yields null.
                        if (isFormatToken(token, reverseMap)) {
                            sawFormatSignal = true
                        }
                        result.add(iota)
                    }
                }
            }

            if (expectClosingBracket) throw IllegalArgumentException("Unclosed bracket [")
            return result
        }

        return try {
            // For "[a, b]" the outer brackets become the root itself rather than a list inside a
            // list; "[a] [b]" fails the check and both lists go under a new root.
            val root = if (hasSingleOuterList(tokens)) {
                // Skips the opening "[" so parseSequence(true) consumes the matching "]".
                index = 1
                parseSequence(true).also {
                    if (index != tokens.size) throw IllegalArgumentException("Unexpected content after root list")
                }
            } else {
                parseSequence(false)
            }
            // Even a fully parsed input gives null unless a bracket or format token was seen.
            if (!sawFormatSignal) null else IotaFactory.makeList(root)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Splits on commas and line breaks at parenthesis depth zero; spaces do not split, so
     * "Numerical Reflection: 5" stays one token.
     */
    private fun tokenize(code: String): List<String>? {
        val result = ArrayList<String>()
        val current = StringBuilder()
        var inString = false
        var escaped = false
        var parenthesisDepth = 0
        var inLineComment = false
        var inBlockComment = false

        // Drops blank tokens, so repeated separators such as ",," produce nothing.
        fun flush() {
            val token = current.toString().trim()
            if (token.isNotEmpty()) result.add(token)
            current.clear()
        }

        var index = 0
        while (index < code.length) {
            val ch = code[index]
            val next = code.getOrNull(index + 1)

            when {
                // A line break ends the comment and also acts as a separator.
                inLineComment -> {
                    if (ch == '\n' || ch == '\r') {
                        inLineComment = false
                        flush()
                    }
                    index++
                }

                // Text inside a block comment is dropped without flushing the current token.
                inBlockComment -> {
                    if (ch == '*' && next == '/') {
                        inBlockComment = false
                        index += 2
                    } else {
                        index++
                    }
                }

                // Quoted text is kept verbatim, including commas, brackets and the quotes; a
                // backslash makes the next character literal, so \" does not close the string.
                inString -> {
                    current.append(ch)
                    if (escaped) {
                        escaped = false
                    } else if (ch == '\\') {
                        escaped = true
                    } else if (ch == '"') {
                        inString = false
                    }
                    index++
                }

                ch == '/' && next == '/' -> {
                    inLineComment = true
                    index += 2
                }

                ch == '/' && next == '*' -> {
                    inBlockComment = true
                    index += 2
                }

                ch == '"' -> {
                    inString = true
                    current.append(ch)
                    index++
                }

                // Depth keeps a vector like "(1, 2, 3)" in one token, since its commas are not
                // split.
                ch == '(' -> {
                    parenthesisDepth++
                    current.append(ch)
                    index++
                }

                ch == ')' -> {
                    if (parenthesisDepth == 0) return null
                    parenthesisDepth--
                    current.append(ch)
                    index++
                }

                // At depth zero each bracket or brace becomes its own token, even when written
                // next to other text.
                ch == '[' || ch == ']' || ch == '{' || ch == '}' -> {
                    if (parenthesisDepth == 0) {
                        flush()
                        result.add(ch.toString())
                    } else {
                        current.append(ch)
                    }
                    index++
                }

                // Inside parentheses the separator is kept as text so the vector regex can still
                // match.
                ch == ',' || ch == '\n' || ch == '\r' -> {
                    if (parenthesisDepth == 0) flush() else current.append(ch)
                    index++
                }

                else -> {
                    current.append(ch)
                    index++
                }
            }
        }

        // Any open state at the end rejects the whole input.
        if (inString || escaped || inBlockComment || parenthesisDepth != 0) return null
        flush()
        return result
    }

    /**
     * True only when the first "[" closes at the very last token.
     */
    private fun hasSingleOuterList(tokens: List<String>): Boolean {
        if (tokens.firstOrNull() != "[" || tokens.lastOrNull() != "]") return false
        var depth = 0
        tokens.forEachIndexed { index, token ->
            when (token) {
                "[" -> depth++
                "]" -> depth--
            }
            // Depth reaching zero before the end means the first list closed early, as in "[a]
            // [b]".
            if (depth < 0 || depth == 0 && index != tokens.lastIndex) return false
        }
        return depth == 0
    }

    /**
     * Decides whether a token is evidence that the input is paste code; it mirrors most parseIota
     * branches except plain numbers and the keyword literals.
     */
    private fun isFormatToken(token: String, reverseMap: Map<String, CompoundTag>): Boolean =
        reverseMap.containsKey(token) ||
            token.startsWith(numberPrefix) ||
            token.startsWith(maskPrefix) ||
            token.startsWith("Numerical Reflection:") ||
            token.startsWith("Bookkeeper's Gambit:") ||
            rawPattern.matches(token) ||
            vectorPattern.matches(token) ||
            token.startsWith('"') && token.endsWith('"')

    /**
     * Tried in order: name lookup, vector, plain number, the four keywords case-insensitively,
     * quoted string, then pattern forms.
     */
    private fun parseIota(token: String, reverseMap: Map<String, CompoundTag>): CompoundTag? {
        reverseMap[token]?.let { return it }

        vectorPattern.matchEntire(token)?.let { match ->
            val vec = ListTag()
            vec.add(DoubleTag.m_128500_(match.groupValues[1].toDouble()))
            vec.add(DoubleTag.m_128500_(match.groupValues[2].toDouble()))
            vec.add(DoubleTag.m_128500_(match.groupValues[3].toDouble()))
            return IotaFactory.makeType("hexcasting:vec3", vec)
        }

        // Runs after the name lookup, so a numeric token is a number unless the map holds it as a
        // key.
        token.toDoubleOrNull()?.let { return IotaFactory.makeNum(it) }
        if (token.equals("True", true)) return IotaFactory.makeType("hexcasting:boolean", ByteTag.f_128257_)
        if (token.equals("False", true)) return IotaFactory.makeType("hexcasting:boolean", ByteTag.f_128256_)
        if (token.equals("Null", true)) return IotaFactory.makeType("hexcasting:null", CompoundTag())
        if (token.equals("Garbage", true)) return IotaFactory.makeType("hexcasting:garbage", StringTag.m_129297_("Garbage"))

        // Without the moreiotas mod a quoted token falls through to parsePattern, which returns
        // null, failing the parse.
        if (token.startsWith('"') && token.endsWith('"') && token.length >= 2 &&
            Platform.isModLoaded("moreiotas")
        ) {
            val literal = token.substring(1, token.length - 1)
            return PluginIotaFactory.makeString(StringEscaper.unescape(literal))
        }

        return parsePattern(token)
    }

    private fun parsePattern(token: String): CompoundTag? {
        // "Numerical Reflection: -3" takes the text after the first colon, -3, and builds a
        // pattern from the angles computed for that value.
        if (token.startsWith(numberPrefix) || token.startsWith("Numerical Reflection:")) {
            val value = token.substringAfter(':').trim().toDoubleOrNull() ?: return null
            val angles = NumEvaluatorBrute.getAnglesFromNum(value)
            // Negative values start NORTH_EAST and the rest SOUTH_EAST.
            return IotaFactory.makePattern(angles, if (value < 0) HexDir.NORTH_EAST else HexDir.SOUTH_EAST)
        }

        if (token.startsWith(maskPrefix) || token.startsWith("Bookkeeper's Gambit:")) {
            val mask = token.substringAfter(':').trim()
            if (mask.any { it != '-' && it != 'v' }) return null
            // Translate the keep/drop mask ('-' keeps, 'v' drops) into pattern angles
            val sb = StringBuilder()
            var isForward = true
            var startDir = HexDir.EAST
            // A leading 'v' starts with 'a' facing SOUTH_EAST; a leading '-' adds nothing and
            // starts EAST.
            if (mask.firstOrNull() == 'v') {
                isForward = false
                sb.append('a')
                startDir = HexDir.SOUTH_EAST
            }
            // The first character is handled above. For "-v-": 'v' appends "ea", then '-' after a
            // drop appends 'e', giving "eae".
            for (ch in mask.drop(1)) {
                when (ch) {
                    '-' -> {
                        sb.append(if (isForward) 'w' else 'e')
                        isForward = true
                    }
                    'v' -> {
                        sb.append(if (isForward) "ea" else "da")
                        isForward = false
                    }
                }
            }
            // An empty mask passes the character check and gives an empty angle string starting
            // EAST.
            return IotaFactory.makePattern(sb.toString(), startDir)
        }

        // HexDir.valueOf is reached only with one of the six names the regex allows.
        rawPattern.matchEntire(token)?.let { match ->
            return IotaFactory.makePattern(match.groupValues[2], HexDir.valueOf(match.groupValues[1]))
        }

        return null
    }
}
