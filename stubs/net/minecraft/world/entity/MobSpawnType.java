// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.entity;

public enum MobSpawnType { COMMAND }
