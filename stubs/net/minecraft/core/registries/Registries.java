// Host stand-in, not the mod.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class Registries {
    /** The item registry's key; here the key is the registry itself. */
    public static final Registry<Item> f_256913_ = new Registry<>();
}
