// Host stand-in, not the mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
