// Host stand-in, not the mod.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Entries by id ("modid:name"). */
public class Registry<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();

    public void register(String id, T value) {
        // Overwrites a reused id; the game refuses duplicate keys.
        entries.put(id, value);
    }

    public T get(String id) {
        return entries.get(id);
    }

    public String getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
