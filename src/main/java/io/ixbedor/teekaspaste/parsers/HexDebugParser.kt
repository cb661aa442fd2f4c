/*
 * Converts a text listing of hex iotas, one per line, into a single list iota tag, and returns
 * null when any line can't be read or no line marks the text as such a listing. tryParse splits
 * and trims the lines and hands each one to parseIota. parseIota tries bracketed lists,
 * three-number vectors, plain numbers and the words True, False, Null and Garbage, then falls back
 * to parsePattern. parsePattern resolves translated action names through reverseNameMap, number
 * and mask lines by their prefixes, and raw direction-plus-signature text.
 */
package io.ixbedor.teekaspaste.parsers

import at.petrak.hexcasting.api.casting.math.HexDir
import at.petrak.hexcasting.xplat.IXplatAbstractions
import io.ixbedor.teekaspaste.misc.NumEvaluatorBrute
import net.minecraft.locale.Language
import net.minecraft.nbt.ByteTag
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.DoubleTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag

object HexDebugParser {

    /**
     * Built once, on first use. The four fixed entries are added before the registry loop, so a
     * registry name equal to one of them replaces it. When the registry is null, only the fixed
     * entries exist.
     */
    private val reverseNameMap: Map<String, CompoundTag> by lazy {
        val map = mutableMapOf<String, CompoundTag>()
        val registry = IXplatAbstractions.INSTANCE.actionRegistry
        val lang = Language.m_128107_()

        map["{"] = IotaFactory.makePattern("qqq", HexDir.WEST)
        map["}"] = IotaFactory.makePattern("eee", HexDir.EAST)
        map["Introspection"] = IotaFactory.makePattern("qqq", HexDir.WEST)
        map["Retrospection"] = IotaFactory.makePattern("eee", HexDir.EAST)

        registry?.m_6579_()?.forEach { (key, action) ->
            // Localized action name -> its pattern
            val locName = lang.m_6834_("hexcasting.action.${key.m_135782_()}")
            // Keys are translated names, so parsePattern finds a line only if it matches one
            // exactly, including case and spaces.
            map[locName] = IotaFactory.makePattern(action.prototype().anglesSignature(), action.prototype().startDir)
        }
        map
    }

    /**
     * Translated names of the number and mask actions, used as line prefixes beside the literal
     * "Numerical Reflection:" and "Bookkeeper's Gambit:" checks.
     */
    private val numberPrefix by lazy { Language.m_128107_().m_6834_("hexcasting.action.hexcasting:number") }
    private val maskPrefix by lazy { Language.m_128107_().m_6834_("hexcasting.action.hexcasting:mask") }

    @JvmStatic
    fun tryParse(code: String): CompoundTag? {
        // Trimming strips any stray carriage return, and blank lines are dropped before parsing.
        val lines = code.split("\n", "\r\n")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        if (lines.isEmpty()) return null

        val iotas = ListTag()
        var isHexDebugFormat = false

        for (line in lines) {
            // One unreadable line rejects the whole text, so a partial listing is never returned.
            val parsedIota = parseIota(line) ?: return null
            // Detection logic: heuristics to confirm this is truly Hex Debug format
            // If it contains spaces but is a map key, it's debug. If it starts with prefixes, it's debug.
            if (line == "{" || line == "}" || (line.contains(" ") && reverseNameMap.containsKey(line)) ||
                line.startsWith(numberPrefix) || line.startsWith(maskPrefix) ||
                line.startsWith("Numerical Reflection:") || line.startsWith("Bookkeeper's Gambit:")) {
                isHexDebugFormat = true
            }
            iotas.add(parsedIota)
        }

        // Text made only of numbers, vectors, lists or booleans parses fine but is rejected here,
        // because no line was a brace, a spaced action name or a number or mask line.
        if (!isHexDebugFormat) return null
        // All parsed iotas are wrapped in one list iota, in line order.
        return IotaFactory.makeList(iotas)
    }

    private fun parseIota(t: String): CompoundTag? {
        // List
        if (t.startsWith("[") && t.endsWith("]")) {
            // Elements are parsed recursively, so nested lists and vectors work because
            // splitListElements keeps bracketed parts whole.
            val inner = t.substring(1, t.length - 1).trim()
            if (inner.isEmpty()) return IotaFactory.makeList(ListTag())
            val elements = splitListElements(inner)
            val list = ListTag()
            for (el in elements) {
                // A single bad element fails the whole list.
                list.add(parseIota(el.trim()) ?: return null)
            }
            return IotaFactory.makeList(list)
        }

        // Vector, e.g. `(0.0, 1.0, 0.0)`
        val vecMatch = Regex("\\(\\s*(-?[\\d.]+)\\s*,\\s*(-?[\\d.]+)\\s*,\\s*(-?[\\d.]+)\\s*\\)").matchEntire(t)
        if (vecMatch != null) {
            val x = vecMatch.groupValues[1].toDoubleOrNull() ?: 0.0
            val y = vecMatch.groupValues[2].toDoubleOrNull() ?: 0.0
            val z = vecMatch.groupValues[3].toDoubleOrNull() ?: 0.0
            val vecList = ListTag()
            vecList.add(DoubleTag.m_128500_(x))
            vecList.add(DoubleTag.m_128500_(y))
            vecList.add(DoubleTag.m_128500_(z))
            return IotaFactory.makeType("hexcasting:vec3", vecList)
        }

        // Plain Number
        val num = t.toDoubleOrNull()
        if (num != null) return IotaFactory.makeNum(num)

        // Global Booleans & Constants
        if (t.equals("True", true)) return IotaFactory.makeType("hexcasting:boolean", ByteTag.f_128257_)
        // Matching ignores case, so "true" and "TRUE" both work.
        if (t.equals("False", true)) return IotaFactory.makeType("hexcasting:boolean", ByteTag.f_128256_)
        if (t.equals("Null", true)) return IotaFactory.makeType("hexcasting:null", CompoundTag())
        if (t.equals("Garbage", true)) return IotaFactory.makeType("hexcasting:garbage", StringTag.m_129297_("Garbage"))

        // Patterns
        return parsePattern(t)
    }

    /**
     * Splits on commas only at bracket depth zero. For example, "1, (0, 1, 0), [2, 3]" gives "1",
     * " (0, 1, 0)" and " [2, 3]", which the caller trims.
     */
    private fun splitListElements(inner: String): List<String> {
        val res = mutableListOf<String>()
        var cur = StringBuilder()
        var depth = 0
        for (c in inner) {
            if (c == '[' || c == '(') depth++
            else if (c == ']' || c == ')') depth--
            if (c == ',' && depth == 0) {
                res.add(cur.toString())
                cur.clear()
            } else {
                cur.append(c)
            }
        }
        // A blank tail after a final comma is dropped, but empty pieces between two commas are
        // kept and passed to parseIota.
        if (cur.isNotBlank()) res.add(cur.toString())
        return res
    }

    /**
     * The exact-name lookup runs first, so an action name that begins with a number or mask prefix
     * resolves as that action.
     */
    private fun parsePattern(t: String): CompoundTag? {
        // 1. Map Lookups (Exact Names in their Language)
        reverseNameMap[t]?.let { return it }

        // 2. Specific Raw Dumps: Numerical Reflection / Bookkeeper's Gambit
        if (t.startsWith(numberPrefix) || t.startsWith("Numerical Reflection:")) {
            // This takes the text after the first colon; if it isn't a number, the line falls
            // through to the mask and raw checks.
            val numStr = t.substringAfter(":").trim()
            numStr.toDoubleOrNull()?.let { num ->
                val seq = NumEvaluatorBrute.getAnglesFromNum(num)
                // Negative numbers start north-east and all others start south-east, using angles
                // from NumEvaluatorBrute.
                return IotaFactory.makePattern(seq, if (num < 0) HexDir.NORTH_EAST else HexDir.SOUTH_EAST)
            }
        }

        if (t.startsWith(maskPrefix) || t.startsWith("Bookkeeper's Gambit:")) {
            // Once a mask prefix matches, a pattern is always returned, even for an empty mask (an
            // empty signature starting EAST).
            val mask = t.substringAfter(":").trim()
            val seq = StringBuilder()
            var forwards = true
            var startDir = HexDir.EAST
            // The first mask character only sets the start. A 'v' adds a leading 'a' and starts
            // SOUTH_EAST; any other character starts EAST and appends nothing.
            if (mask.isNotEmpty() && mask[0] == 'v') {
                forwards = false
                seq.append('a')
                startDir = HexDir.SOUTH_EAST
            }
            // Each later '-' or 'v' appends angles based on whether the previous mark was '-' or
            // 'v'; other characters are ignored. For example, "v-" gives "ae" from SOUTH_EAST, and
            // "-v-" gives "ea" then "e", so "eae" from EAST.
            for (i in 1 until mask.length) {
                val c = mask[i]
                if (c == '-') {
                    seq.append(if (forwards) "w" else "e")
                    forwards = true
                } else if (c == 'v') {
                    seq.append(if (forwards) "ea" else "da")
                    forwards = false
                }
            }
            return IotaFactory.makePattern(seq.toString(), startDir)
        }

        // 3. Raw "DIR sig" form
        val rawMatch = Regex("^(EAST|WEST|NORTH_EAST|NORTH_WEST|SOUTH_EAST|SOUTH_WEST)(?: ([qweasd]+))?$").matchEntire(t)
        if (rawMatch != null) {
            val dirStr = rawMatch.groupValues[1]
            // When no signature follows the direction, the group is an empty string, which gives
            // an empty-signature pattern.
            val sig = rawMatch.groupValues[2]
            val dir = HexDir.valueOf(dirStr)
            return IotaFactory.makePattern(sig, dir)
        }

        // No form matched, which makes tryParse reject the whole text.
        return null
    }
}
