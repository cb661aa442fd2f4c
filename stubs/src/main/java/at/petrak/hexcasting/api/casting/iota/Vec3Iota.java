// Stand-in for Hex Casting: a vector, written as a list of three doubles.
package at.petrak.hexcasting.api.casting.iota;

import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.phys.Vec3;

public class Vec3Iota extends Iota {
    private final Vec3 vec3;

    public Vec3Iota(Vec3 vec3) { this.vec3 = vec3; }

    public Vec3 getVec3() { return vec3; }

    public String typeId() { return "hexcasting:vec3"; }

    public Tag serialize() {
        ListTag tag = new ListTag();
        tag.add(DoubleTag.m_128500_(vec3.f_82479_));
        tag.add(DoubleTag.m_128500_(vec3.f_82480_));
        tag.add(DoubleTag.m_128500_(vec3.f_82481_));
        return tag;
    }
}
