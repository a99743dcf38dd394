// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) { onPress(); }

    /** The vanilla button sprite with the message centred on it, in the message's colour or white. */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only hover picks the sprite here, while the real button also shows a disabled sprite
        // when inactive and the highlight when focused.
        String sprite = isHovered ? "widget/button_highlighted" : "widget/button";
        graphics.blit(ResourceLocation.fromNamespaceAndPath("minecraft", sprite), getX(), getY(), 0, 0, width, height, width, height);
        Font font = Minecraft.getInstance().font;
        Integer color = getMessage().getStyle().color();
        String text = getMessage().getString();
        graphics.drawString(font, text, getX() + (width - font.width(text)) / 2, getY() + (height - 8) / 2, color == null ? 0xFFFFFF : color);
    }
}
