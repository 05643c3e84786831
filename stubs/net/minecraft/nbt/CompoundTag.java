// Host stand-in, not the mod.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Kept as a Boolean; the game stores a byte, 1 or 0.
     */
    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** False when absent. */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    /** "" when absent. */
    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }
}
