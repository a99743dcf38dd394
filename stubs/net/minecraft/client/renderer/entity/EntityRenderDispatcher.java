// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Draws an entity as a line naming it, where the pose puts it and at what scale. */
public class EntityRenderDispatcher {
    private final List<String> drawn;
    private boolean renderShadow = true;

    public EntityRenderDispatcher(List<String> drawn) { this.drawn = drawn; }

    public void setRenderShadow(boolean renderShadow) { this.renderShadow = renderShadow; }

    public void render(Entity entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        Matrix4f matrix = pose.last();
        drawn.add(String.format("entity %s at %.0f,%.0f scale %.0f%s", entity.getType(), matrix.m30(), matrix.m31(),
            matrix.getScale(new Vector3f()).x, renderShadow ? " with shadow" : ""));
    }
}
