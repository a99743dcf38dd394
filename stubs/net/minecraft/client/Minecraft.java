// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client: a window of 854x480 whose drawing is kept as text lines in drawn. */
public class Minecraft {
    private static Minecraft instance;
    public final List<String> drawn = new ArrayList<>();
    public final Font font = new Font();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(drawn);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    public Screen screen;
    public Level level;
    public Player player;

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // The size is fixed at 854x480 here, while the real client passes the scaled window size
        // and also closes the old screen.
        if (screen != null) screen.init(this, 854, 480);
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public RenderBuffers renderBuffers() { return renderBuffers; }
}
