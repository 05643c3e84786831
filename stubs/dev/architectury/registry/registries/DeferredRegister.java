// Host stand-in, not the mod.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;

public class DeferredRegister<T> {
    private final String modId;
    private final Registry<T> registry;
    private final Map<String, RegistrySupplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, Registry<T> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    /**
     * Takes the registry itself, where Architectury takes the registry's ResourceKey.
     */
    public static <T> DeferredRegister<T> create(String modId, Registry<T> registry) {
        return new DeferredRegister<>(modId, registry);
    }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> factory) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(factory);
        entries.put(name, entry);
        return entry;
    }

    /** Creates every entry and enters it in the registry under "modid:name". */
    public void register() {
        entries.forEach((name, entry) -> registry.register(modId + ":" + name, entry.create()));
    }
}
