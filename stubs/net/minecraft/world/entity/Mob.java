// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

public class Mob extends Entity {
    private MobSpawnType spawnType;

    public Mob(EntityType<?> type, Level level) { super(type, level); }

    public Object finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, Object groupData) {
        // Only records the spawn type, unlike the game, which also adjusts follow range and
        // handedness.
        this.spawnType = spawnType;
        return groupData;
    }

    @Override
    public String toString() { return super.toString() + " spawn=" + spawnType; }
}
