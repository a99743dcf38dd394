// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft;

public enum ChatFormatting {
    RED(0xFF5555);

    public final int color;

    ChatFormatting(int color) { this.color = color; }
}
