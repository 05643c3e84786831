// Host stand-in, not the mod.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name;
    private final BlockState state;

    public Block(String name, boolean solid) {
        this.name = name;
        this.state = new BlockState(this, solid);
    }

    /**
     * Each block has exactly one state here, while the game's blocks can have many states.
     */
    public BlockState state() {
        return state;
    }
}
