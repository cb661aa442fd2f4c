// Stand-in for Minecraft 1.20.1: a namespaced id such as hexcasting:slate.
package net.minecraft.resources;

/**
 * No character check, unlike Minecraft.
 */
public record ResourceLocation(String namespace, String path) {
    public String m_135827_() { return namespace; }

    public String m_135815_() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
}
