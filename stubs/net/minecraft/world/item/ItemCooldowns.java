// Host stand-in, not the mod.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Cooldowns by item, counted in the owner's ticks. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, new int[] {tickCount, tickCount + ticks});
    }

    public boolean m_41519_(Item item) {
        return ticksLeft(item) > 0;
    }

    /** The fraction of the cooldown left, from 1 down to 0. */
    public float m_41521_(Item item, float partialTick) {
        int[] cooldown = cooldowns.get(item);
        return cooldown == null ? 0.0F : Math.max(0.0F, (cooldown[1] - tickCount - partialTick) / (cooldown[1] - cooldown[0]));
    }

    public int ticksLeft(Item item) {
        int[] cooldown = cooldowns.get(item);
        return cooldown == null ? 0 : Math.max(0, cooldown[1] - tickCount);
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown[1] <= tickCount);
    }
}
