// Host stand-in, not the mod.
package net.minecraftforge.fml.common;

public @interface Mod {
    String value();
}
