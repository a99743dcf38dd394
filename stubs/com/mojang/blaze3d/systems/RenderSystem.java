// Stand-in for Minecraft 1.21.1, not its code.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static boolean blend;

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }
}
