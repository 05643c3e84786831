/*
 * Holds the mod id and shared logger, and runs start-up in a fixed order: the configuration is
 * loaded, then the item register is submitted, then the teleport tick handler is hooked.
 */
package net.galnevan.simplytto;

import net.galnevan.simplytto.config.ModConfig;
import net.galnevan.simplytto.item.ModItems;
import net.galnevan.simplytto.teleport.TeleportManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SimplyTeleportToOther {
    public static final String MOD_ID = "simply_teleport_to_other";
    public static final Logger LOGGER = LogManager.getLogger("SimplyTeleportToOther");

    /**
     * Called from the Forge entry point's constructor after the mod event bus is registered.
     */
    public static void init() {
        LOGGER.info("Initializing Simply Teleport to Other...");
        ModConfig.load();
        ModItems.register();
        TeleportManager.register();
    }
}
