/*
 * Implements the crystal item. On the server, a sneak-use stores the user's own UUID and name in
 * the stack's tag as the binding, so whoever holds it later can teleport to that player. A plain
 * use validates the binding and hands off to TeleportManager, which runs the delayed teleport and
 * later consumes the crystal or starts its cooldown. On the client, m_5812_ follows the cooldown
 * check, and the tooltip reads the tag and appends the remaining cooldown.
 */
package net.galnevan.simplytto.item;

import dev.architectury.platform.Platform;

import java.util.List;
import java.util.UUID;

import net.galnevan.simplytto.client.ClientCooldownCheck;
import net.galnevan.simplytto.client.ClientTooltipHelper;
import net.galnevan.simplytto.config.ModConfig;
import net.galnevan.simplytto.teleport.TeleportManager;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

import org.jetbrains.annotations.Nullable;

public class TeleportCrystalItem extends Item {
    public TeleportCrystalItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE));
    }

    /**
     * In the client environment the result follows ClientCooldownCheck, so it is true only while
     * the crystal is off cooldown; elsewhere the superclass decides. The guard keeps the
     * client-only helper from being called outside the client.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        if (Platform.getEnv() == Dist.CLIENT) {
            return ClientCooldownCheck.isReady(stack.m_41720_());
        }
        return super.m_5812_(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Binding and teleport work run only when m_5776_ is false; the later ServerPlayer casts
        // and the m_7654_ player lookup rely on that.
        if (world.m_5776_()) {
            return InteractionResultHolder.m_19090_(stack);
        }

        // Unlike the tooltip's m_41783_, whose result is null-checked, this tag is used without a
        // check, and the sneak branch writes into it.
        CompoundTag tag = stack.m_41784_();
        boolean sneaking = player.m_6144_();

        // Sneaking always rebinds, overwriting any earlier binding with the user's own UUID and
        // name.
        if (sneaking) {
            tag.m_128379_("activated", true);
            tag.m_128359_("target_uuid", player.m_20148_().toString());
            tag.m_128359_("target_name", player.m_36316_().getName());
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.0F);
            player.m_5661_(Component.m_237113_("Crystal bound to player " + player.m_36316_().getName()).m_130940_(ChatFormatting.GREEN), true);
            return InteractionResultHolder.m_19092_(stack, false);
        } else {
            // A fresh stack without an "activated" entry stops here.
            if (!tag.m_128471_("activated")) {
                player.m_5661_(Component.m_237113_("An unactivated crystal, sneak right click to activate").m_130940_(ChatFormatting.RED), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            String targetUuidStr = tag.m_128461_("target_uuid");
            String targetName = tag.m_128461_("target_name");
            // An activated tag whose target_uuid is empty is rejected before parsing.
            if (targetUuidStr.isEmpty()) {
                player.m_5661_(Component.m_237113_("Invalid crystal binding details.").m_130940_(ChatFormatting.RED), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            UUID targetUuid;
            try {
                // fromString throws IllegalArgumentException on text not in UUID form; that
                // becomes a message instead of propagating.
                targetUuid = UUID.fromString(targetUuidStr);
            } catch (IllegalArgumentException e) {
                player.m_5661_(Component.m_237113_("Invalid crystal binding UUID.").m_130940_(ChatFormatting.RED), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            // The target is found by UUID among the server's online players; the stored name only
            // feeds the offline message.
            ServerPlayer targetPlayer = world.m_7654_().m_6846_().m_11259_(targetUuid);
            if (targetPlayer == null) {
                player.m_5661_(Component.m_237113_("The bound player (" + targetName + ") is offline.").m_130940_(ChatFormatting.RED), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            // TeleportManager repeats this check every tick, because either player can change
            // dimension during the delay.
            if (!ModConfig.getCurrent().allowCrossDimension && player.m_9236_() != targetPlayer.m_9236_()) {
                player.m_5661_(Component.m_237113_("Teleportation across dimensions is disabled in configuration.").m_130940_(ChatFormatting.RED), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            // startTeleport ignores duplicates silently, so checking here first gives the user a
            // message.
            if (TeleportManager.isTeleporting((ServerPlayer) player)) {
                player.m_5661_(Component.m_237113_("You are already teleporting!").m_130940_(ChatFormatting.RED), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            // Nothing is consumed yet. Consumption or cooldown waits for the delay to finish.
            TeleportManager.startTeleport((ServerPlayer) player, targetPlayer, stack);
            return InteractionResultHolder.m_19092_(stack, false);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // A stack without a tag reads as unactivated.
        CompoundTag tag = stack.m_41783_();
        boolean activated = tag != null && tag.m_128471_("activated");

        if (!activated) {
            tooltip.add(Component.m_237113_("An unactivated crystal, sneak right click to activate").m_130940_(ChatFormatting.GRAY));
        } else {
            String targetName = tag.m_128461_("target_name");
            tooltip.add(Component.m_237113_("A crystal activated by " + targetName + ", right click to teleport to them").m_130940_(ChatFormatting.GREEN));
            tooltip.add(Component.m_237113_("Sneak + right click to rebind").m_130940_(ChatFormatting.GRAY));
        }

        // level may be null, and the cooldown line is added only when the level's m_5776_ holds.
        if (level != null && level.m_5776_()) {
            ClientTooltipHelper.appendCooldownTooltip(stack, tooltip);
        }
    }
}
