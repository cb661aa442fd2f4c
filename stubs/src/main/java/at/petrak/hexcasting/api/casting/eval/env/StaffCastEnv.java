// Stand-in for Hex Casting: casting by a player with a staff in one hand.
package at.petrak.hexcasting.api.casting.eval.env;

import at.petrak.hexcasting.api.casting.eval.CastingEnvironment;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

public class StaffCastEnv extends CastingEnvironment {
    private final ServerPlayer caster;

    /**
     * The hand is dropped here; Hex Casting's environment keeps it.
     */
    public StaffCastEnv(ServerPlayer caster, InteractionHand castingHand) { this.caster = caster; }

    public ServerLevel getWorld() { return caster.m_284548_(); }
}
