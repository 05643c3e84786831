// Host stand-in, not the mod.
package net.minecraft.server;

import dev.architectury.event.events.common.TickEvent;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

/** One flat level per dimension and the online players. */
public class MinecraftServer {
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(String... dimensions) {
        for (String dimension : dimensions) {
            levels.put(dimension, new ServerLevel(this, dimension));
        }
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerLevel level(String dimension) {
        return levels.get(dimension);
    }

    public Collection<ServerLevel> levels() {
        return levels.values();
    }

    /** Advances every online player's item cooldowns, then runs the SERVER_POST listeners. */
    public void tick() {
        for (ServerPlayer player : playerList.players()) {
            player.m_36335_().tick();
        }
        for (TickEvent.Server listener : TickEvent.SERVER_POST) {
            listener.tick(this);
        }
    }
}
