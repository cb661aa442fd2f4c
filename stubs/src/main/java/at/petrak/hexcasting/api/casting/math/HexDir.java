// Stand-in for Hex Casting: the six directions of the hex grid, clockwise.
package at.petrak.hexcasting.api.casting.math;

public enum HexDir {
    NORTH_EAST, EAST, SOUTH_EAST, SOUTH_WEST, WEST, NORTH_WEST;

    public HexDir rotatedBy(HexAngle angle) { return values()[(ordinal() + angle.ordinal()) % 6]; }
}
