// Host stand-in, not the mod.
package net.minecraft.server.players;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();

    /** The online player with that id, or null. */
    public ServerPlayer m_11259_(UUID id) {
        return players.get(id);
    }

    public void add(ServerPlayer player) {
        players.put(player.m_20148_(), player);
    }

    public void remove(ServerPlayer player) {
        // Only drops the entry; the game's remove also saves the player's data.
        players.remove(player.m_20148_());
    }

    public Collection<ServerPlayer> players() {
        return players.values();
    }
}
