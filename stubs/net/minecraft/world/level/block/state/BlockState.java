// Host stand-in, not the mod.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block, boolean solid) {
    /**
     * Only Blocks.AIR counts as air here, while the game also counts cave air and void air.
     */
    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** Solid: blocks movement. */
    public boolean m_280555_() {
        return solid;
    }
}
