/*
 * Adds tooltip lines on the client. Draupnir stacks get a real or echo pair, the current config
 * mode and an imbue hint. Other stacks flagged draupnir_bound get a rate line and a countdown,
 * built from the config period and the stack's draupnir_cd value. All lines come from translation
 * keys, and two of them take a seconds argument.
 */
package com.norvedex.draupnir.system;

import com.norvedex.draupnir.config.ModConfig;
import com.norvedex.draupnir.item.DraupnirItem;
import com.norvedex.draupnir.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only tooltips: real/echo state and mode on Draupnir items, and the
 * increment interval and countdown on bound items.
 */
@Mod.EventBusSubscriber(modid = "draupnir", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TooltipHandler {
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Empty stacks get no extra lines.
        if (stack == null || stack.m_41619_()) return;

        if (stack.m_150930_(ModItems.DRAUPNIR.get())) {
            boolean real = DraupnirItem.isReal(stack);
            if (real) {
                event.getToolTip().add(Component.m_237115_("tooltip.draupnir.real")
                        .m_130940_(ChatFormatting.GOLD));
                event.getToolTip().add(Component.m_237115_("tooltip.draupnir.real.desc")
                        .m_130940_(ChatFormatting.DARK_AQUA));
            } else {
                event.getToolTip().add(Component.m_237115_("tooltip.draupnir.echo")
                        .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                event.getToolTip().add(Component.m_237115_("tooltip.draupnir.echo.desc")
                        .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            }
            // The mode is read from config each time the event fires, so a changed setting shows
            // on the next tooltip.
            ModConfig.Mode mode = ModConfig.MODE.get();
            // Any mode other than LORE shows the gameplay key.
            event.getToolTip().add(Component.m_237115_(mode == ModConfig.Mode.LORE
                    ? "tooltip.draupnir.mode.lore" : "tooltip.draupnir.mode.gameplay")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            event.getToolTip().add(Component.m_237115_("tooltip.draupnir.imbue.hint")
                    .m_130940_(ChatFormatting.GRAY));
            // Returning here means a Draupnir stack never gets the bound lines, even if it carries
            // draupnir_bound.
            return;
        }

        if (stack.m_41782_() && stack.m_41783_().m_128471_("draupnir_bound")) {
            event.getToolTip().add(Component.m_237115_("tooltip.draupnir.bound")
                    .m_130940_(ChatFormatting.GOLD));
            // Increment interval hint
            int periodTicks = ModConfig.BOUND_INCREMENT_PERIOD_TICKS.get();
            // Ticks are floored to whole seconds at 20 per second, with a minimum of 1: 1200 ticks
            // gives 60, 30 gives 1, and 10 would give 0, so it shows 1.
            int seconds = Math.max(1, periodTicks / 20);
            event.getToolTip().add(Component.m_237110_("tooltip.draupnir.bound.rate", seconds)
                    .m_130940_(ChatFormatting.GRAY));
            // Current cycle countdown
            int cdTicks = stack.m_41783_().m_128451_("draupnir_cd");
            // The stored draupnir_cd value is subtracted from the period. A value at or past the
            // period clamps the remainder to 0.
            int remaining = Math.max(0, periodTicks - cdTicks);
            // With a period of 1200 and a cd of 300, remaining is 900 and shows 45. Anything under
            // 40 ticks, including 0, shows 1, so the countdown never reads 0.
            int remSecs = Math.max(1, remaining / 20);
            event.getToolTip().add(Component.m_237110_("tooltip.draupnir.bound.next", remSecs)
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
