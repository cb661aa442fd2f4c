// Stand-in for Hex Casting: a registered action, by its pattern; a per-world (great) action is
// drawn with strokes of its world's own.
package at.petrak.hexcasting.api.casting;

import at.petrak.hexcasting.api.casting.math.HexPattern;

/**
 * Hex Casting's entry holds the action; whether it is per-world comes from a tag.
 */
public record ActionRegistryEntry(HexPattern prototype, boolean perWorld) {
}
