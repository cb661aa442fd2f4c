// Stand-in for Cloth Config: the config screen AutoConfig builds, one entry per option of each
// transitive object, under its category; saving writes the config through its holder.
package me.shedaniel.clothconfig2.gui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import net.minecraft.client.gui.screens.Screen;

public class ClothConfigScreen extends Screen {
    private record Entry(String category, Object owner, Field field) {
    }

    private final ConfigHolder<?> holder;
    public final Screen parent;
    private final List<Entry> entries = new ArrayList<>();

    /**
     * Cloth Config builds its screen through ConfigBuilder rather than from a holder, and offers
     * no lines or setValue; options here are read and set as text.
     */
    public ClothConfigScreen(ConfigHolder<?> holder, Screen parent) {
        this.holder = holder;
        this.parent = parent;
        try {
            for (Field part : holder.getConfig().getClass().getDeclaredFields()) {
                if (!part.isAnnotationPresent(ConfigEntry.Gui.TransitiveObject.class)) continue;
                ConfigEntry.Category category = part.getAnnotation(ConfigEntry.Category.class);
                part.setAccessible(true);
                Object owner = part.get(holder.getConfig());
                for (Field option : owner.getClass().getDeclaredFields()) {
                    if (Modifier.isStatic(option.getModifiers())) continue;
                    option.setAccessible(true);
                    entries.add(new Entry(category == null ? "default" : category.value(), owner, option));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (Entry entry : entries) {
            try {
                lines.add("[" + entry.category() + "] " + entry.field().getName() + " = " + entry.field().get(entry.owner()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return lines;
    }

    public void setValue(String option, String text) {
        for (Entry entry : entries) {
            if (!entry.field().getName().equals(option)) continue;
            Class<?> type = entry.field().getType();
            // Only boolean, int and double are parsed and any other type gets the raw text, unlike
            // Cloth Config, whose entries cover many more types.
            Object value = type == boolean.class ? Boolean.valueOf(text) : type == int.class ? Integer.valueOf(text)
                : type == double.class ? Double.valueOf(text) : text;
            try {
                entry.field().set(entry.owner(), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        throw new IllegalArgumentException("No option " + option);
    }

    public void save() { holder.save(); }
}
