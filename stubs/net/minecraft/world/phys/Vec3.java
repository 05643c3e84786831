// Host stand-in, not the mod.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    /** Squared distance. */
    public double m_82557_(Vec3 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
