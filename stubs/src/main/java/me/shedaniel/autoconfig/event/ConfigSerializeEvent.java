// Stand-in for Cloth Config's AutoConfig: listeners on a config's save.
package me.shedaniel.autoconfig.event;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.ConfigHolder;
import net.minecraft.world.InteractionResult;

public interface ConfigSerializeEvent {
    @FunctionalInterface
    interface Save<T extends ConfigData> {
        InteractionResult onSave(ConfigHolder<T> holder, T config);
    }
}
