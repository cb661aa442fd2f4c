// Stand-in for Minecraft 1.20.1: a chat text with its colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public ChatFormatting style;

    MutableComponent(String text) { this.text = text; }

    /**
     * Replaces the colour; Minecraft merges formats.
     */
    public MutableComponent m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public String getString() { return text; }
}
