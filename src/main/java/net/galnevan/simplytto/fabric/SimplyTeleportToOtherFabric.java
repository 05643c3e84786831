/*
 * Hooks the mod into Fabric's loader, which calls onInitialize at startup to run the shared
 * SimplyTeleportToOther setup.
 */
package net.galnevan.simplytto.fabric;

import net.galnevan.simplytto.SimplyTeleportToOther;
import net.fabricmc.api.ModInitializer;

public final class SimplyTeleportToOtherFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        SimplyTeleportToOther.init();
    }

}
