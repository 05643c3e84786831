/*
 * Client-side Fabric entry point; its onInitializeClient hook is empty, so it adds no client-only
 * setup.
 */
package net.galnevan.simplytto.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class SimplyTeleportToOtherFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }

}
