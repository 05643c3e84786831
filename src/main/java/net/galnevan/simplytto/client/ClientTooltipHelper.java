/*
 * Appends a red "Cooldown" line to a tooltip on the client, only when the client player exists and
 * the stack's item is on cooldown. The seconds shown are the remaining cooldown fraction times the
 * configured cooldown length.
 */
package net.galnevan.simplytto.client;

import java.util.List;
import java.util.Locale;

import net.galnevan.simplytto.config.ModConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ClientTooltipHelper {
    public static void appendCooldownTooltip(ItemStack stack, List<Component> tooltip) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_36335_().m_41519_(stack.m_41720_())) {
            float fraction = mc.f_91074_.m_36335_().m_41521_(stack.m_41720_(), 0.0F);
            int totalTicks = ModConfig.getCurrent().cooldownSeconds * 20;
            // Example: fraction 0.25 with cooldownSeconds 10 gives 200 total ticks, 50 remaining
            // ticks and "2.5s".
            int remainingTicks = Math.round(fraction * totalTicks);
            double remainingSeconds = remainingTicks / 20.0;
            // Locale.US keeps a dot as the decimal separator whatever the user's locale.
            String secondsStr = String.format(Locale.US, "%.1f", remainingSeconds);
            tooltip.add(Component.m_237113_("Cooldown: " + secondsStr + "s remaining").m_130940_(ChatFormatting.RED));
        }
    }
}
