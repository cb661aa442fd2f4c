// Stand-in for Minecraft 1.20.1: a compound NBT tag, named tags in insertion order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public Tag m_128423_(String key) { return tags.get(key); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public Set<String> m_128431_() { return tags.keySet(); }

    public void m_128344_(String key, byte value) { tags.put(key, ByteTag.m_128266_(value)); }

    public byte m_128445_(String key) { return tags.get(key) instanceof ByteTag t ? t.value() : 0; }

    public void m_128356_(String key, long value) { tags.put(key, LongTag.m_128882_(value)); }

    public long m_128454_(String key) { return tags.get(key) instanceof LongTag t ? t.value() : 0; }

    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag t ? t.value() : ""; }

    public void m_128382_(String key, byte[] value) { tags.put(key, new ByteArrayTag(value)); }

    public byte[] m_128463_(String key) { return tags.get(key) instanceof ByteArrayTag t ? t.value() : new byte[0]; }

    /**
     * Stores the UUID as a string tag; Minecraft stores an int array of four ints.
     */
    public void m_128362_(String key, UUID value) { m_128359_(key, value.toString()); }

    public UUID m_128342_(String key) { return UUID.fromString(m_128461_(key)); }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag t && (t.isEmpty() || t.get(0).getId() == type) ? t : new ListTag();
    }

    /**
     * Nested tags are shared, not copied; Minecraft copies each value too.
     */
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    public byte getId() { return 10; }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().getId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.tags.put(key, Tag.read(type, in));
        }
        return tag;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() { return tags.toString(); }
}
