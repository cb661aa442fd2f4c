// Stand-in for Cloth Config's AutoConfig: a registered config, loaded and saved by its serializer.
package me.shedaniel.autoconfig;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.autoconfig.event.ConfigSerializeEvent;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class ConfigHolder<T extends ConfigData> {
    private final ConfigSerializer<T> serializer;
    private final List<ConfigSerializeEvent.Save<T>> saveListeners = new ArrayList<>();
    private T config;

    ConfigHolder(ConfigSerializer<T> serializer) {
        this.serializer = serializer;
        load();
        serializer.serialize(config);
    }

    public T getConfig() { return config; }

    public void setConfig(T config) { this.config = config; }

    public void load() { config = serializer.deserialize(); }

    public void save() {
        // Listener results are ignored here; AutoConfig lets a FAIL cancel the save.
        for (ConfigSerializeEvent.Save<T> listener : saveListeners) listener.onSave(this, config);
        serializer.serialize(config);
    }

    public void registerSaveListener(ConfigSerializeEvent.Save<T> listener) { saveListeners.add(listener); }
}
