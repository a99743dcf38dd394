// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.client.gui;

/** Every glyph is 6 pixels wide. */
public class Font {
    public int width(String text) { return text.length() * 6; }

    public String plainSubstrByWidth(String text, int maxWidth) { return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / 6))); }
}
