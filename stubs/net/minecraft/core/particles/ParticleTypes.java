// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.core.particles;

/**
 * Plain id strings, not particle type objects.
 */
public class ParticleTypes {
    public static final String FLAME = "minecraft:flame";
    public static final String HEART = "minecraft:heart";
    public static final String PORTAL = "minecraft:portal";
    public static final String BUBBLE = "minecraft:bubble";
    public static final String LARGE_SMOKE = "minecraft:large_smoke";
}
