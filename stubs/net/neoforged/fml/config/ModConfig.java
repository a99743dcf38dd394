// Stand-in for NeoForge 21.1, not its code.
package net.neoforged.fml.config;

import java.util.Locale;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Loading here posts no ModConfigEvent.Loading, unlike NeoForge, which fires it.
 */
public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final ModConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** Reads config/<modid>-<type>.toml into the spec's values. */
    public void load() { spec.load(FMLPaths.CONFIGDIR.get().resolve(fileName)); }
}
