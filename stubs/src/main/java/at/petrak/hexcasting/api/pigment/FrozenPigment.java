// Stand-in for Hex Casting: the colour a hex is cast in.
package at.petrak.hexcasting.api.pigment;

/**
 * Empty here; Hex Casting's holds a pigment item and its owner.
 */
public class FrozenPigment {
}
