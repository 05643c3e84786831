// Host stand-in, not the mod.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

/**
 * Holds no id, unlike Architectury's supplier, which exposes getId().
 */
public class RegistrySupplier<T> implements Supplier<T> {
    private final Supplier<? extends T> factory;
    private T value;

    RegistrySupplier(Supplier<? extends T> factory) {
        this.factory = factory;
    }

    T create() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }

    /** Fails until the register has been registered. */
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry entry not present yet");
        }
        return value;
    }
}
