/*
 * Runs delayed teleports on the server. startTeleport queues a task holding both players' UUIDs,
 * the start position, a tick countdown and the hand holding the crystal. tick, hooked by register
 * to the server post-tick event, advances every task once per tick. A task is dropped if its
 * player is offline, and cancelled if the target is offline, the player moved past the threshold
 * (when enabled) or the dimensions differ when that is disallowed. Otherwise it counts down with
 * particles and sounds until executeTeleport moves the player near the target and consumes the
 * crystal or starts its cooldown.
 */
package net.galnevan.simplytto.teleport;

import dev.architectury.event.events.common.TickEvent;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.galnevan.simplytto.config.ModConfig;
import net.galnevan.simplytto.item.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class TeleportManager {
    /**
     * Written by startTeleport and tick. The copy-on-write list lets tick remove tasks inside its
     * own for-each loop without ConcurrentModificationException, since that loop's iterator walks
     * the array as it stood when the loop began.
     */
    private static final List<TeleportTask> ACTIVE_TELEPORTS = new CopyOnWriteArrayList<>();

    /**
     * Without this hook no task ever counts down, so queued teleports would never finish.
     */
    public static void register() {
        TickEvent.SERVER_POST.register(TeleportManager::tick);
    }

    /**
     * Linear scan by player UUID. At most one task per player exists, because the only add goes
     * through startTeleport's check.
     */
    public static boolean isTeleporting(ServerPlayer player) {
        for (TeleportTask task : ACTIVE_TELEPORTS) {
            if (task.playerUuid.equals(player.m_20148_())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A duplicate returns silently here, which is why the crystal item calls isTeleporting first
     * to show a message.
     */
    public static void startTeleport(ServerPlayer player, ServerPlayer targetPlayer, ItemStack crystalStack) {
        if (isTeleporting(player)) {
            return;
        }

        // Seconds become ticks at 20 per second, e.g. a 3 s delay gives 60 ticks.
        int delayTicks = ModConfig.getCurrent().teleportDelaySeconds * 20;
        
        // Save hand used
        InteractionHand hand = player.m_21120_(InteractionHand.MAIN_HAND) == crystalStack ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;

        TeleportTask task = new TeleportTask(
            player.m_20148_(),
            targetPlayer.m_20148_(),
            player.m_20182_(),
            delayTicks,
            hand
        );

        // The start position saved in the task is the reference point for the movement check in
        // tick.
        ACTIVE_TELEPORTS.add(task);
        
        // Play channeling sound at source
        player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
            SoundEvents.f_12287_, SoundSource.PLAYERS, 0.4F, 1.3F);

        player.m_5661_(Component.m_237113_("Teleportation sequence initiated. Do not move!").m_130940_(ChatFormatting.GOLD), true);
    }

    public static void tick(MinecraftServer server) {
        // Skips the per-tick work when nothing is queued.
        if (ACTIVE_TELEPORTS.isEmpty()) return;

        for (TeleportTask task : ACTIVE_TELEPORTS) {
            // A player who left is dropped without a message or sound, since there is no one to
            // tell.
            ServerPlayer player = server.m_6846_().m_11259_(task.playerUuid);
            if (player == null) {
                ACTIVE_TELEPORTS.remove(task);
                continue;
            }

            // The target is checked every tick, not just at start, and going offline cancels the
            // task with a chat message and a sound.
            ServerPlayer targetPlayer = server.m_6846_().m_11259_(task.targetUuid);
            if (targetPlayer == null) {
                player.m_213846_(Component.m_237113_("Teleportation cancelled: The target player went offline.").m_130940_(ChatFormatting.RED));
                player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0F, 1.0F);
                ACTIVE_TELEPORTS.remove(task);
                continue;
            }

            // Check movement cancellation
            if (ModConfig.getCurrent().cancelOnMovement) {
                // Squared distances avoid a square root. With movementThreshold 0.5 the limit is
                // 0.25, so drifting 0.6 blocks (0.36) cancels, while 0.4 blocks (0.16) does not.
                double distSqr = player.m_20182_().m_82557_(task.startPos);
                double thresh = ModConfig.getCurrent().movementThreshold;
                if (distSqr > thresh * thresh) {
                    player.m_5661_(Component.m_237113_("Teleportation cancelled due to movement.").m_130940_(ChatFormatting.RED), true);
                    player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    ACTIVE_TELEPORTS.remove(task);
                    continue;
                }
            }

            // Check dimension constraints
            if (!ModConfig.getCurrent().allowCrossDimension && player.m_9236_() != targetPlayer.m_9236_()) {
                player.m_213846_(Component.m_237113_("Teleportation cancelled: Cross-dimension teleportation is disabled.").m_130940_(ChatFormatting.RED));
                player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0F, 1.0F);
                ACTIVE_TELEPORTS.remove(task);
                continue;
            }

            // Decrement timer and emit particle spiral
            task.ticksRemaining--;
            // Example: 60 queued ticks become 59 on the first call, so particles show on calls 1
            // to 59 and the teleport fires on the 60th. A delay of 0 drops to -1 on the first call
            // and teleports at once.
            if (task.ticksRemaining > 0) {
                ServerLevel level = player.m_284548_();

                // Generate a vertical particle spiral around the player
                int totalTicks = ModConfig.getCurrent().teleportDelaySeconds * 20;
                int elapsed = totalTicks - task.ticksRemaining;
                double angle = elapsed * 0.4; // 0.4 radians per tick rotation
                double radius = 0.75;
                double height = ((double) elapsed / totalTicks) * 2.0;

                double x1 = player.m_20185_() + Math.cos(angle) * radius;
                double z1 = player.m_20189_() + Math.sin(angle) * radius;
                double y1 = player.m_20186_() + height;

                // Adding π puts the second arm on the opposite side of the same circle, at the
                // same height.
                double x2 = player.m_20185_() + Math.cos(angle + Math.PI) * radius;
                double z2 = player.m_20189_() + Math.sin(angle + Math.PI) * radius;
                double y2 = player.m_20186_() + height;

                // Two particle types on each of the two opposite spiral arms
                level.m_8767_(ParticleTypes.f_123789_, x1, y1, z1, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123760_, x1, y1, z1, 1, 0, 0, 0, 0);

                level.m_8767_(ParticleTypes.f_123789_, x2, y2, z2, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123760_, x2, y2, z2, 1, 0, 0, 0, 0);

                // Warning tick sound once per second, rising in pitch
                if (elapsed % 20 == 0) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11737_, SoundSource.PLAYERS, 0.3F, 1.2F + elapsed / 60.0F);
                }
            } else {
                // Timer complete: teleport
                executeTeleport(player, targetPlayer, task);
                // Removal follows executeTeleport, so isTeleporting stays true while the move is
                // carried out.
                ACTIVE_TELEPORTS.remove(task);
            }
        }
    }

    /**
     * Picks a landing block near the target and moves the player there with the target's two
     * rotation values. It then plays effects at both ends and either consumes the crystal or
     * starts its cooldown.
     */
    private static void executeTeleport(ServerPlayer player, ServerPlayer targetPlayer, TeleportTask task) {
        ServerLevel targetWorld = targetPlayer.m_284548_();
        BlockPos targetBlockPos = targetPlayer.m_20183_();

        // Safe position search within 5 blocks, closest to the target wins
        BlockPos safePos = null;
        double bestDist = Double.MAX_VALUE;

        // Checks an 11 x 11 x 11 cube of 1331 positions around the target's block. Because the
        // test is a strict <, a tie keeps the position found first in dx, dy, dz loop order.
        for (int dx = -5; dx <= 5; dx++) {
            for (int dy = -5; dy <= 5; dy++) {
                for (int dz = -5; dz <= 5; dz++) {
                    BlockPos checkPos = targetBlockPos.m_7918_(dx, dy, dz);
                    if (isSafePosition(targetWorld, checkPos)) {
                        double dist = checkPos.m_203193_(targetPlayer.m_20182_());
                        if (dist < bestDist) {
                            bestDist = dist;
                            safePos = checkPos;
                        }
                    }
                }
            }
        }

        // x and z get +0.5 to land in the block's centre, while y stays the block's own y. With no
        // safe block, the player lands on the target's exact coordinates.
        double destX = (safePos != null) ? safePos.m_123341_() + 0.5 : targetPlayer.m_20185_();
        double destY = (safePos != null) ? safePos.m_123342_() : targetPlayer.m_20186_();
        double destZ = (safePos != null) ? safePos.m_123343_() + 0.5 : targetPlayer.m_20189_();

        // Spawn particles and sounds at source
        player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
        player.m_284548_().m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 30, 0.5, 0.5, 0.5, 0.1);

        // Teleport the player
        player.m_8999_(targetWorld, destX, destY, destZ, targetPlayer.m_146908_(), targetPlayer.m_146909_());

        // Play arrival sounds & particles at destination
        targetWorld.m_6263_(null, destX, destY, destZ, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
        targetWorld.m_8767_(ParticleTypes.f_123760_, destX, destY + 1.0, destZ, 30, 0.5, 0.5, 0.5, 0.1);

        // Handle consumption/cooldown
        // After the delay, the recorded hand may no longer hold a crystal; the fallback takes the
        // first crystal in the inventory, which need not be the one used.
        ItemStack stack = player.m_21120_(task.handUsed);
        if (stack.m_41619_() || stack.m_41720_() != ModItems.TELEPORT_CRYSTAL.get()) {
            // If moved, find the crystal elsewhere in inventory
            stack = findCrystalInInventory(player);
        }

        // A use is always charged. A found crystal loses one item when consumeOnUse is set, and
        // otherwise the crystal item gets a cooldown; with no crystal found, the cooldown applies
        // even if consumeOnUse is set.
        if (!stack.m_41619_()) {
            if (ModConfig.getCurrent().consumeOnUse) {
                stack.m_41774_(1);
                player.m_5661_(Component.m_237113_("Your teleport crystal shattered!").m_130940_(ChatFormatting.DARK_RED), true);
            } else {
                // The cooldown is set on the item type, so every crystal the player holds is
                // blocked, e.g. cooldownSeconds 10 gives 200 ticks.
                int cooldownTicks = ModConfig.getCurrent().cooldownSeconds * 20;
                player.m_36335_().m_41524_(ModItems.TELEPORT_CRYSTAL.get(), cooldownTicks);
            }
        } else {
            // Crystal moved/dropped, just apply cooldown
            int cooldownTicks = ModConfig.getCurrent().cooldownSeconds * 20;
            player.m_36335_().m_41524_(ModItems.TELEPORT_CRYSTAL.get(), cooldownTicks);
        }

        player.m_5661_(Component.m_237113_("Teleported successfully!").m_130940_(ChatFormatting.GREEN), true);
    }

    /**
     * Walks slots from index 0 up to m_6643_() and returns the first non-empty crystal stack. It
     * returns the constant ItemStack.f_41583_ when none is found, which the caller tests with
     * m_41619_.
     */
    private static ItemStack findCrystalInInventory(ServerPlayer player) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_41619_() && stack.m_41720_() == ModItems.TELEPORT_CRYSTAL.get()) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Looks at three blocks: the floor below pos, the body block at pos and the head block above
     * it. The floor must not be m_60795_, must not be one of the three listed blocks, and must
     * pass m_280555_. Body and head must both fail m_280555_, and neither may be one of the three
     * listed blocks.
     */
    private static boolean isSafePosition(Level world, BlockPos pos) {
        BlockState floor = world.m_8055_(pos.m_7495_());
        BlockState body = world.m_8055_(pos);
        BlockState head = world.m_8055_(pos.m_7494_());

        // Floor must be solid
        if (floor.m_60795_() || floor.m_60713_(Blocks.f_49991_) || floor.m_60713_(Blocks.f_50083_) || floor.m_60713_(Blocks.f_50084_)) {
            return false;
        }
        if (!floor.m_280555_()) {
            return false;
        }

        // Body and head must be clear
        if (body.m_280555_() || head.m_280555_()) {
            return false;
        }

        // Hazard check
        if (body.m_60713_(Blocks.f_49991_) || body.m_60713_(Blocks.f_50083_) || body.m_60713_(Blocks.f_50084_) ||
            head.m_60713_(Blocks.f_49991_) || head.m_60713_(Blocks.f_50083_) || head.m_60713_(Blocks.f_50084_)) {
            return false;
        }

        return true;
    }

    /**
     * One queued teleport. Only ticksRemaining changes after creation, and tick lowers it by one
     * on each call.
     */
    private static class TeleportTask {
        final UUID playerUuid;
        final UUID targetUuid;
        final Vec3 startPos;
        int ticksRemaining;
        final InteractionHand handUsed;

        TeleportTask(UUID playerUuid, UUID targetUuid, Vec3 startPos, int ticksRemaining, InteractionHand handUsed) {
            this.playerUuid = playerUuid;
            this.targetUuid = targetUuid;
            this.startPos = startPos;
            this.ticksRemaining = ticksRemaining;
            this.handUsed = handUsed;
        }
    }
}
