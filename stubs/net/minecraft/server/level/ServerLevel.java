// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public String difficulty = "NORMAL";

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(difficulty); }

    public int sendParticles(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only prints and returns count, while the game returns how many players it reached.
        System.out.printf("[particles] %d x %s at %.1f, %.1f, %.1f%n", count, type, x, y, z);
        return count;
    }
}
