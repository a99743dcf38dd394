// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private final CompoundTag persistentData = new CompoundTag();
    private CompoundTag loadedTag;
    private Component customName;
    private boolean customNameVisible, invulnerable;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /**
     * Only keeps the tag for printing, while the real load reads position, name and other fields
     * from it.
     */
    public void load(CompoundTag tag) { loadedTag = tag; }

    public CompoundTag getPersistentData() { return persistentData; }

    public boolean isInvulnerable() { return invulnerable; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public Component getCustomName() { return customName; }

    public void setCustomName(Component name) { customName = name; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    public Entity getVehicle() { return vehicle; }

    public boolean startRiding(Entity mount, boolean force) {
        // The force flag is ignored and only riding oneself is refused, while the game also asks
        // whether the mount accepts the rider.
        if (mount == this) return false;
        stopRiding();
        vehicle = mount;
        mount.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    /** Removes the entity from its level and lets its riders off. */
    public void discard() {
        new ArrayList<>(passengers).forEach(Entity::stopRiding);
        // Removal is immediate here, while the game marks the entity removed and lets its level
        // unload it.
        level.entities.remove(this);
    }

    @Override
    public String toString() {
        return String.format("%s at %.1f, %.1f, %.1f data=%s nbt=%s invulnerable=%s name=%s%s riders=%d", type, x, y, z,
            persistentData, loadedTag, invulnerable, customName, customNameVisible ? "" : " (hidden)", passengers.size());
    }
}
