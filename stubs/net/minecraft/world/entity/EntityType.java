// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> HORSE = register("minecraft:horse", Mob::new);
    public static final EntityType<Mob> DOLPHIN = register("minecraft:dolphin", Mob::new);
    public static final EntityType<Mob> PHANTOM = register("minecraft:phantom", Mob::new);
    public static final EntityType<Entity> BOAT = register("minecraft:boat", Entity::new);

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory) {
        return BuiltInRegistries.ENTITY_TYPE.register(id, new EntityType<>(id, factory));
    }

    public static Optional<EntityType<?>> byString(String id) {
        return BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.tryParse(id));
    }

    /**
     * Always builds one, while the game's create gives null when the type's feature flags are
     * disabled in that level.
     */
    public T create(Level level) { return factory.apply(this, level); }

    @Override
    public String toString() { return id; }
}
