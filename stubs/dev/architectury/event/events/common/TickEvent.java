// Host stand-in, not the mod.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.MinecraftServer;

public interface TickEvent {
    /**
     * A plain list, unlike Architectury's Event.
     */
    Event<Server> SERVER_POST = new Event<>();

    interface Server {
        void tick(MinecraftServer server);
    }
}
