// Stand-in for Cloth Config's AutoConfig: registered configs and their config screens.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;

public class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    public static <C extends ConfigData> ConfigHolder<C> register(Class<C> configClass, ConfigSerializer.Factory<C> serializerFactory) {
        if (HOLDERS.containsKey(configClass)) throw new RuntimeException(configClass + " is already registered");
        ConfigHolder<C> holder = new ConfigHolder<>(serializerFactory.create(configClass.getAnnotation(Config.class), configClass));
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <C extends ConfigData> ConfigHolder<C> getConfigHolder(Class<C> configClass) {
        ConfigHolder<C> holder = (ConfigHolder<C>) HOLDERS.get(configClass);
        if (holder == null) throw new RuntimeException(configClass + " is not registered");
        return holder;
    }

    public static <C extends ConfigData> Supplier<Screen> getConfigScreen(Class<C> configClass, Screen parent) {
        ConfigHolder<C> holder = getConfigHolder(configClass);
        return () -> new ClothConfigScreen(holder, parent);
    }
}
