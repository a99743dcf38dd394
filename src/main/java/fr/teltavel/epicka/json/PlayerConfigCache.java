package fr.teltavel.epicka.json;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Each player's mount file, read on first use and kept. */
public class PlayerConfigCache {
    private static final Map<UUID, JsonPlayer.PlayerMountConfig> CONFIGS = new ConcurrentHashMap<>();

    public static JsonPlayer.PlayerMountConfig getConfig(UUID playerId) {
        return CONFIGS.computeIfAbsent(playerId, JsonPlayer::load);
    }
}
