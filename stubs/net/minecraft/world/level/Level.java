// Host stand-in, not the mod.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A flat world: stone up to GROUND, air above, but for the blocks set. */
public class Level {
    public static final int GROUND = 63;
    /** The sounds played, in order. */
    public final List<String> sounds = new ArrayList<>();
    public final String dimension;
    private final MinecraftServer server;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(MinecraftServer server, String dimension, boolean clientSide) {
        this.server = server;
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.y() <= GROUND ? Blocks.STONE : Blocks.AIR).state());
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block.state());
    }

    public void m_6263_(Player except, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {
        // Only records the sound here, whereas the game plays it at that position to nearby
        // players other than the one passed.
        sounds.add(sound);
    }
}
