// Host stand-in, not the mod.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
