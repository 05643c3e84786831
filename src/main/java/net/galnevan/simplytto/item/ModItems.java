/*
 * Declares the mod's item register with its one entry, the crystal under id "teleport_crystal".
 * register() submits the register to the platform, and other code reaches the item through
 * TELEPORT_CRYSTAL.get().
 */
package net.galnevan.simplytto.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.galnevan.simplytto.SimplyTeleportToOther;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(SimplyTeleportToOther.MOD_ID, Registries.f_256913_);

    /**
     * The lambda defers building the item until the register creates it.
     */
    public static final RegistrySupplier<Item> TELEPORT_CRYSTAL = ITEMS.register("teleport_crystal",
            () -> new TeleportCrystalItem());

    public static void register() {
        ITEMS.register();
    }
}
