// Stand-in for Forge 1.20.1: a model being generated, with its textures.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ModelBuilder<T extends ModelBuilder<T>> {
    public final Map<String, String> textures = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T texture(String key, String texture) {
        textures.put(key, texture);
        return (T) this;
    }
}
