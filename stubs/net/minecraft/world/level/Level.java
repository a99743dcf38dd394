// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;

public class Level {
    public final List<Entity> entities = new ArrayList<>();

    /**
     * Always adds, with no checks.
     */
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
}
