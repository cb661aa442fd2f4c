// Stand-in for Hex Casting: where a pattern is cast.
package at.petrak.hexcasting.api.casting.eval;

import net.minecraft.server.level.ServerLevel;

public abstract class CastingEnvironment {
    public abstract ServerLevel getWorld();
}
