// Host stand-in, not the mod.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block f_49991_ = new Block("lava", false);
    public static final Block f_50083_ = new Block("fire", false);
    public static final Block f_50084_ = new Block("soul_fire", false);
}
