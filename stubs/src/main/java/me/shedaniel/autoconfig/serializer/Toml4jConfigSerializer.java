// Stand-in for Cloth Config's AutoConfig: a config kept as <config folder>/<name>.toml, through toml4j.
package me.shedaniel.autoconfig.serializer;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;
import dev.architectury.platform.Platform;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class Toml4jConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Config definition;
    private final Class<T> configClass;

    public Toml4jConfigSerializer(Config definition, Class<T> configClass) {
        this.definition = definition;
        this.configClass = configClass;
    }

    private File file() { return Platform.getConfigFolder().resolve(definition.name() + ".toml").toFile(); }

    public void serialize(T config) {
        try {
            file().getParentFile().mkdirs();
            new TomlWriter().write(config, file());
        } catch (IOException e) {
            // AutoConfig reports this as a SerializationException instead.
            throw new UncheckedIOException(e);
        }
    }

    public T deserialize() { return file().exists() ? new Toml().read(file()).to(configClass) : createDefault(); }

    public T createDefault() {
        try {
            // AutoConfig also makes a private no-argument constructor accessible first.
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
