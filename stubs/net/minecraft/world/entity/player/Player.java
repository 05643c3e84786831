// Host stand-in, not the mod.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    public record Message(Component text, boolean actionBar) {
    }

    /** What the player was shown, in order. */
    public final List<Message> messages = new ArrayList<>();
    public boolean sneaking;
    protected Level level;
    protected double x, y, z;
    protected float yRot, xRot;
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, GameProfile profile) {
        this.level = level;
        this.profile = profile;
    }

    public UUID m_20148_() {
        return profile.id();
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** The block the player stands in. */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public Level m_9236_() {
        return level;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        // The main hand is always slot 0 here, whereas the game uses the selected hotbar slot.
        return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? Inventory.MAIN_HAND : Inventory.OFF_HAND);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(new Message(message, actionBar));
    }
}
