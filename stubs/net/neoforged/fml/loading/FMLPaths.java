// Stand-in for NeoForge 21.1, not its code.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/**
 * Only CONFIGDIR exists here, unlike NeoForge.
 */
public enum FMLPaths {
    CONFIGDIR;

    private static Path gameDir = Path.of(".");

    public static void loadAbsolutePaths(Path root) { gameDir = root.toAbsolutePath(); }

    public Path get() { return gameDir.resolve("config"); }
}
