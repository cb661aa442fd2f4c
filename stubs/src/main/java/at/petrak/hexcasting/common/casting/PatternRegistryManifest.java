// Stand-in for Hex Casting: matches a drawn pattern to a registered action by its turns, then to
// a per-world action by its world's strokes, then to the number and Bookkeeper's Gambit handlers.
package at.petrak.hexcasting.common.casting;

import at.petrak.hexcasting.api.casting.ActionRegistryEntry;
import at.petrak.hexcasting.api.casting.PatternShapeMatch;
import at.petrak.hexcasting.api.casting.eval.CastingEnvironment;
import at.petrak.hexcasting.api.casting.math.HexDir;
import at.petrak.hexcasting.api.casting.math.HexPattern;
import at.petrak.hexcasting.common.casting.actions.math.SpecialHandlerNumberLiteral;
import at.petrak.hexcasting.common.casting.actions.stack.SpecialHandlerMask;
import at.petrak.hexcasting.common.lib.hex.HexActions;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;

public class PatternRegistryManifest {
    /**
     * checkForAlternateStrokeOrders is ignored here, unlike in Hex Casting.
     */
    public static PatternShapeMatch matchPattern(HexPattern pattern, CastingEnvironment env, boolean checkForAlternateStrokeOrders) {
        String sig = pattern.anglesSignature();
        for (Map.Entry<ResourceKey<ActionRegistryEntry>, ActionRegistryEntry> entry : HexActions.REGISTRY.m_6579_()) {
            if (entry.getValue().perWorld()) {
                HexPattern strokes = getCanonicalStrokesPerWorld(entry.getKey(), env.getWorld().m_7654_().m_129783_());
                if (strokes.anglesSignature().equals(sig)) return new PatternShapeMatch.PerWorld(entry.getKey());
            } else if (entry.getValue().prototype().anglesSignature().equals(sig)) {
                return new PatternShapeMatch.Normal(entry.getKey());
            }
        }
        SpecialHandlerNumberLiteral number = SpecialHandlerNumberLiteral.tryMatch(pattern);
        if (number != null) return new PatternShapeMatch.Special(number);
        SpecialHandlerMask mask = SpecialHandlerMask.tryMatch(pattern);
        if (mask != null) return new PatternShapeMatch.Special(mask);
        return new PatternShapeMatch.Nothing();
    }

    /** The strokes of a per-world action in this world, drawn from its seed; null for other actions. */
    public static HexPattern getCanonicalStrokesPerWorld(ResourceKey<ActionRegistryEntry> key, ServerLevel overworld) {
        ActionRegistryEntry entry = HexActions.REGISTRY.m_7745_(key.m_135782_());
        if (entry == null || !entry.perWorld()) return null;
        // Only the start direction follows the seed and the prototype's turns are kept, so the
        // signature test in matchPattern matches the same turns in every world; Hex Casting draws
        // the shape in another stroke order chosen from the seed.
        HexDir startDir = HexDir.values()[(int) Math.floorMod(overworld.m_7328_() ^ key.m_135782_().hashCode(), 6L)];
        return new HexPattern(startDir, entry.prototype().getAngles());
    }
}
