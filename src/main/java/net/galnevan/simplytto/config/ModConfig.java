package net.galnevan.simplytto.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.galnevan.simplytto.SimplyTeleportToOther;

/**
 * The mod's settings, kept in the game's config folder as simply_teleport_to_other.json. Callers
 * read the fields of getCurrent() on each use.
 */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig current = new ModConfig();

    public int teleportDelaySeconds = 3;
    public boolean cancelOnMovement = true;
    public double movementThreshold = 1.0;
    public boolean allowCrossDimension = true;
    public boolean consumeOnUse = false;
    public int cooldownSeconds = 30;

    public static ModConfig getCurrent() {
        return current;
    }

    /**
     * Writes the defaults when the file is missing; a key missing from the file keeps its default,
     * and a file that can't be read leaves the defaults in force.
     */
    public static void load() {
        Path file = Platform.getConfigFolder().resolve(SimplyTeleportToOther.MOD_ID + ".json");
        current = new ModConfig();
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(current));
                return;
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                if (loaded != null) {
                    current = loaded;
                }
            }
        } catch (IOException | JsonParseException e) {
            SimplyTeleportToOther.LOGGER.error("Could not load config {}, using the defaults", file, e);
        }
    }
}
