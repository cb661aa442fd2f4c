// Stand-in for Hex Casting: a player's staff casting VM. Casting the world is not rebuilt: it
// records each list of iotas it is given to run.
package at.petrak.hexcasting.api.casting.eval.vm;

import at.petrak.hexcasting.api.casting.iota.Iota;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;

public class CastingVM {
    public final List<List<Iota>> queued = new ArrayList<>();

    /**
     * Hex Casting runs these iotas; here nothing runs.
     */
    public void queueExecuteAndWrapIotas(List<Iota> iotas, ServerLevel world) { queued.add(List.copyOf(iotas)); }
}
