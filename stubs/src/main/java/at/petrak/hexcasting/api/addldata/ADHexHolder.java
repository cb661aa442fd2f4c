// Stand-in for Hex Casting: an item that holds a hex and the media to cast it.
package at.petrak.hexcasting.api.addldata;

import at.petrak.hexcasting.api.casting.iota.Iota;
import at.petrak.hexcasting.api.pigment.FrozenPigment;
import java.util.List;
import net.minecraft.server.level.ServerLevel;

public interface ADHexHolder {
    boolean hasHex();

    List<Iota> getHex(ServerLevel world);

    void writeHex(List<Iota> patterns, FrozenPigment pigment, long media);
}
