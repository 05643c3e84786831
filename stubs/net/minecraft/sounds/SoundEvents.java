// Host stand-in, not the mod.
package net.minecraft.sounds;

/** Sounds, named after what the mod plays them for. */
public final class SoundEvents {
    public static final String f_12287_ = "channel";
    public static final String f_11937_ = "cancel";
    public static final String f_11737_ = "countdown";
    public static final String f_11852_ = "teleport";
    public static final String f_144243_ = "bind";
}
