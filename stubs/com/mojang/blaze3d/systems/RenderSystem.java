// Stand-in for Minecraft 1.21.1, not its code.
package com.mojang.blaze3d.systems;

/** Nothing is drawn as pixels, so blending has nothing to change. */
public class RenderSystem {
    public static void enableBlend() {}

    public static void disableBlend() {}
}
