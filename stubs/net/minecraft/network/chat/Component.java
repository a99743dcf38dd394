// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private Style style = Style.EMPTY;

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }

    public static Component empty() { return literal(""); }

    public String getString() { return text; }

    public Style getStyle() { return style; }

    /**
     * Replaces the style outright, while the game merges the new style over the old one.
     */
    public Component withStyle(Style style) { this.style = style; return this; }

    public Component withStyle(ChatFormatting format) { return withStyle(style.withColor(format.color)); }

    @Override
    public String toString() {
        return style.color() == null ? text : String.format("%s [#%06X]", text, style.color());
    }
}
