package fr.teltavel.epicka.entity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;

/** The mount that each player summoned, by player UUID. */
public class MountController {
    public static final Map<UUID, Entity> controlledMounts = new ConcurrentHashMap<>();

    public static void cleanupMount(UUID playerId, Entity mount) {
        controlledMounts.remove(playerId);
        mount.discard();
    }
}
