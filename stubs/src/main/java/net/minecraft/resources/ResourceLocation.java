// Stand-in for Minecraft 1.20.1: a namespaced id such as hexcasting:slate.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) implements Comparable<ResourceLocation> {
    public String m_135827_() { return namespace; }

    public String m_135815_() { return path; }

    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }

    @Override public String toString() { return namespace + ":" + path; }
}
