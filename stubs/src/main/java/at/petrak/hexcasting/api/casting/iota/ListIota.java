// Stand-in for Hex Casting: a list of iotas.
package at.petrak.hexcasting.api.casting.iota;

import java.util.List;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class ListIota extends Iota {
    private final List<Iota> list;

    public ListIota(List<Iota> list) { this.list = List.copyOf(list); }

    public List<Iota> getList() { return list; }

    public String typeId() { return "hexcasting:list"; }

    public Tag serialize() {
        ListTag tag = new ListTag();
        for (Iota iota : list) tag.add(IotaType.serialize(iota));
        return tag;
    }
}
