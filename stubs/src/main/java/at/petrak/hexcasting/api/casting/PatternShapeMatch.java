// Stand-in for Hex Casting: what a drawn pattern was matched to.
package at.petrak.hexcasting.api.casting;

import net.minecraft.resources.ResourceKey;

public abstract class PatternShapeMatch {
    public static class Normal extends PatternShapeMatch {
        public final ResourceKey<ActionRegistryEntry> key;

        public Normal(ResourceKey<ActionRegistryEntry> key) { this.key = key; }
    }

    /**
     * Hex Casting's PerWorld also says whether the match is certain.
     */
    public static class PerWorld extends PatternShapeMatch {
        public final ResourceKey<ActionRegistryEntry> key;

        public PerWorld(ResourceKey<ActionRegistryEntry> key) { this.key = key; }
    }

    public static class Special extends PatternShapeMatch {
        public final Object handler;

        public Special(Object handler) { this.handler = handler; }
    }

    public static class Nothing extends PatternShapeMatch {
    }
}
