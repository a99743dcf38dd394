// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Writes a line for each thing drawn into the game's drawn list. */
public class GuiGraphics {
    private final List<String> drawn;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft) { drawn = minecraft.drawn; }

    public PoseStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // The u, v and texture size arguments are ignored here, while the real blit draws that
        // region of the texture.
        drawn.add(String.format("image %s at %d,%d size %dx%d", texture, x, y, width, height));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d #%06X", text, x, y, color & 0xFFFFFF));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color); }
}
