/*
 * Reports on the client whether an item is free of cooldown for the client player, and treats a
 * missing player as ready.
 */
package net.galnevan.simplytto.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;

public class ClientCooldownCheck {
    public static boolean isReady(Item item) {
        Minecraft mc = Minecraft.m_91087_();
        // With no player object (f_91074_ is null) there is no cooldown tracker to ask, so the
        // item counts as ready.
        if (mc.f_91074_ != null) {
            return !mc.f_91074_.m_36335_().m_41519_(item);
        }
        return true;
    }
}
