// Host stand-in, not the mod.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The local player, null until the host sets one. */
    public Player f_91074_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
