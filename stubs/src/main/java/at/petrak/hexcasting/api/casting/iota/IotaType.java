// Stand-in for Hex Casting: writes iotas as {"hexcasting:type", "hexcasting:data"} and reads them
// back; a type it does not know, or data of the wrong shape, reads as Garbage.
package at.petrak.hexcasting.api.casting.iota;

import at.petrak.hexcasting.api.casting.math.HexPattern;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/**
 * Only the list, pattern, double, vec3, boolean and null types are read back here, and any other
 * type id becomes Garbage, whereas Hex Casting also reads its other registered types, such as
 * entity iotas.
 */
public class IotaType {
    public static CompoundTag serialize(Iota iota) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("hexcasting:type", iota.typeId());
        tag.m_128365_("hexcasting:data", iota.serialize());
        return tag;
    }

    public static Iota deserialize(CompoundTag tag, ServerLevel world) {
        Tag data = tag.m_128423_("hexcasting:data");
        switch (tag.m_128461_("hexcasting:type")) {
            case "hexcasting:list":
                if (!(data instanceof ListTag list)) break;
                List<Iota> iotas = new ArrayList<>();
                for (Tag element : list) iotas.add(element instanceof CompoundTag c ? deserialize(c, world) : new GarbageIota());
                return new ListIota(iotas);
            case "hexcasting:pattern":
                if (data instanceof CompoundTag c) return new PatternIota(HexPattern.fromNBT(c));
                break;
            case "hexcasting:double":
                if (data instanceof DoubleTag d) return new DoubleIota(d.value());
                break;
            case "hexcasting:vec3":
                if (data instanceof ListTag v && v.size() == 3 && v.get(0) instanceof DoubleTag x && v.get(1) instanceof DoubleTag y
                    && v.get(2) instanceof DoubleTag z) return new Vec3Iota(new Vec3(x.value(), y.value(), z.value()));
                break;
            case "hexcasting:boolean":
                if (data instanceof ByteTag b) return new BooleanIota(b.value() != 0);
                break;
            case "hexcasting:null":
                return new NullIota();
            default:
                break;
        }
        return new GarbageIota();
    }
}
