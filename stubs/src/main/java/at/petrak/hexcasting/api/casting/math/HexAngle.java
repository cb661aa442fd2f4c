// Stand-in for Hex Casting: a turn between two strokes, written w e d s a q.
package at.petrak.hexcasting.api.casting.math;

public enum HexAngle { FORWARD, RIGHT, RIGHT_BACK, BACK, LEFT_BACK, LEFT }
