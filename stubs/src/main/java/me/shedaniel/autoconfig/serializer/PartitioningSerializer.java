// Stand-in for Cloth Config's AutoConfig: splits a GlobalData into one config per field, each named
// <global name>/<field's config name> and kept by the inner serializer.
package me.shedaniel.autoconfig.serializer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class PartitioningSerializer<T extends PartitioningSerializer.GlobalData, M extends ConfigData> implements ConfigSerializer<T> {
    private final Class<T> configClass;
    private final Map<Field, ConfigSerializer<M>> partitions = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private PartitioningSerializer(Config definition, Class<T> configClass, ConfigSerializer.Factory<M> inner) {
        this.configClass = configClass;
        for (Field field : configClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !ConfigData.class.isAssignableFrom(field.getType())) continue;
            field.setAccessible(true);
            String name = definition.name() + "/" + field.getType().getAnnotation(Config.class).name();
            partitions.put(field, inner.create(named(name), (Class<M>) field.getType()));
        }
    }

    public static <T extends GlobalData, M extends ConfigData> ConfigSerializer.Factory<T> wrap(ConfigSerializer.Factory<M> inner) {
        return (definition, configClass) -> new PartitioningSerializer<>(definition, configClass, inner);
    }

    private static Config named(String name) {
        return new Config() {
            public String name() { return name; }

            public Class<? extends Annotation> annotationType() { return Config.class; }
        };
    }

    @SuppressWarnings("unchecked")
    public void serialize(T config) {
        try {
            for (Map.Entry<Field, ConfigSerializer<M>> partition : partitions.entrySet()) {
                partition.getValue().serialize((M) partition.getKey().get(config));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public T deserialize() {
        T config = createDefault();
        try {
            for (Map.Entry<Field, ConfigSerializer<M>> partition : partitions.entrySet()) {
                partition.getKey().set(config, partition.getValue().deserialize());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return config;
    }

    public T createDefault() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract static class GlobalData implements ConfigData {
    }
}
