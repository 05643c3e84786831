// Host stand-in, not the mod.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Item {
    public Item(Properties properties) {
    }

    /** Whether the stack glints. */
    public boolean m_5812_(ItemStack stack) {
        // Always false here; the game glints enchanted stacks.
        return false;
    }

    /** Use. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    /** Tooltip lines. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public static class Properties {
        public Properties m_41487_(int maxStackSize) {
            // Drops the size, as m_41497_ drops the rarity.
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            return this;
        }
    }
}
