// Host stand-in, not the mod.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** How many particles were sent. */
    public int particles;

    public ServerLevel(MinecraftServer server, String dimension) {
        super(server, dimension, false);
    }

    public void m_8767_(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles += count;
    }
}
