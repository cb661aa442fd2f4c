// Stand-in for Minecraft 1.20.1: a registry of entries by id, in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public <V extends T> V register(ResourceLocation id, V value) {
        // Replaces a duplicate id; Minecraft's registries reject it and freeze after loading.
        entries.put(ResourceKey.m_135785_(key, id), value);
        return value;
    }

    public T m_7745_(ResourceLocation id) { return entries.get(ResourceKey.m_135785_(key, id)); }

    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() { return entries.entrySet(); }
}
