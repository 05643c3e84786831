// Host stand-in, not the mod.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String f_123789_ = "spiral";
    public static final String f_123760_ = "sparkle";
}
