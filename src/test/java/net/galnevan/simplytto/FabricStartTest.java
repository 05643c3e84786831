/*
 * Starts the mod through the entrypoints fabric.mod.json names and checks the same start state as
 * the Forge test.
 */
package net.galnevan.simplytto;

import dev.architectury.platform.Platform;

import example.Game;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricStartTest {
    @Test
    void fabricEntryPointsNamedInFabricModJsonStartTheMod(@TempDir Path folder) throws Exception {
        Platform.configFolder = folder;
        Game.load("fabric");
        CrystalTest.assertStarted(folder);
    }
}
