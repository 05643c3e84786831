/*
 * Forge entry point. On construction it registers the mod event bus with Architectury's EventBuses
 * under the mod id, then runs the shared init. The bus is registered first because init submits
 * the Architectury item register, which attaches to the bus stored there.
 */
package net.galnevan.simplytto.forge;

import dev.architectury.platform.forge.EventBuses;

import net.galnevan.simplytto.SimplyTeleportToOther;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SimplyTeleportToOther.MOD_ID)
public final class SimplyTeleportToOtherForge {
    public SimplyTeleportToOtherForge() {
        EventBuses.registerModEventBus(SimplyTeleportToOther.MOD_ID, FMLJavaModLoadingContext.get().getModEventBus());
        SimplyTeleportToOther.init();
    }
}
