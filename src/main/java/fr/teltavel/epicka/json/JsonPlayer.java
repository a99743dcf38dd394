/*
 * Reads one player's mount list from a JSON file with Gson into classes with plain public fields.
 * The file holds an object whose mounts array has one object per mount, with keys matching
 * MountEntry's field names.
 */
package fr.teltavel.epicka.json;

import com.google.gson.Gson;

import fr.teltavel.epicka.Epicka;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.neoforged.fml.loading.FMLPaths;

/** A player's mounts, read from config/epicka/players/<uuid>.json. */
public class JsonPlayer {
    private static final Gson GSON = new Gson();

    public static class MountEntry {
        public String customName;
        public String idMonture;
        public String nbtData;
        /**
         * Gson builds each entry through the implicit no-argument constructor, so these
         * initializers apply when a key is missing: Flipper in the test gets speed 1.0 and enable
         * true.
         */
        public double speedModifier = 1.0;
        public String mountType = "GROUND";
        public String description;
        public String costItem;
        public int costAmount;
        public boolean enable = true;
    }

    public static class PlayerMountConfig {
        public List<MountEntry> mounts = new ArrayList<>();
    }

    /** Null when the player has no file, or when the file can't be read (logged). */
    public static PlayerMountConfig load(UUID playerId) {
        Path file = FMLPaths.CONFIGDIR.get().resolve(Epicka.MODID).resolve("players").resolve(playerId + ".json");
        if (!Files.exists(file)) return null;
        try (Reader reader = Files.newBufferedReader(file)) {
            // Malformed JSON throws and is caught below, while an empty file makes fromJson return
            // null.
            return GSON.fromJson(reader, PlayerMountConfig.class);
        } catch (Exception e) {
            Epicka.LOGGER.error("Could not read mount file {}", file, e);
            return null;
        }
    }
}
