// Stand-in for Hex Casting: an item that holds one iota.
package at.petrak.hexcasting.api.addldata;

import at.petrak.hexcasting.api.casting.iota.Iota;
import net.minecraft.server.level.ServerLevel;

public interface ADIotaHolder {
    Iota readIota(ServerLevel world);

    boolean writeIota(Iota iota, boolean simulate);
}
