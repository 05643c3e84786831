// Host stand-in, not the mod.
package dev.architectury.platform;

import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;

public final class Platform {
    /** Set by the host. */
    public static Dist env;
    public static Path configFolder = Path.of("config");

    public static Dist getEnv() {
        return env;
    }

    public static Path getConfigFolder() {
        return configFolder;
    }
}
