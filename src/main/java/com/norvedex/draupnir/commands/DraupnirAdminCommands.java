/*
 * Registers the /draupnir command tree, which reads and changes the level's record of which
 * Draupnir ring is the single real one. That record lives in DraupnirGlobalData for the command
 * source's level. "real reset" clears it. "real set" gives the ring in the player's main hand a
 * UID, stores it and marks the stack. "status" reports the stored UID, the online player holding
 * it and DraupnirWorldTicker's total count.
 */
package com.norvedex.draupnir.commands;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.norvedex.draupnir.registry.ModItems;
import com.norvedex.draupnir.system.DraupnirGlobal;
import com.norvedex.draupnir.system.DraupnirGlobalData;
import com.norvedex.draupnir.system.DraupnirWorldTicker;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "draupnir")
public class DraupnirAdminCommands {
    @SubscribeEvent
    public static void onRegister(RegisterCommandsEvent e) {
        // The requires check sits on the root literal, so it applies to "real reset", "real set"
        // and "status" alike.
        e.getDispatcher().register(
                Commands.m_82127_("draupnir").requires(src -> src.m_6761_(2))
                        .then(Commands.m_82127_("real")
                                .then(Commands.m_82127_("reset").executes(DraupnirAdminCommands::resetReal))
                                .then(Commands.m_82127_("set").executes(DraupnirAdminCommands::setRealFromHand))
                        )
                        .then(Commands.m_82127_("status").executes(DraupnirAdminCommands::printStatus))
        );
    }
    private static int resetReal(CommandContext<CommandSourceStack> ctx) {
        // Only the saved record is cleared; no item stack is changed here.
        DraupnirGlobalData.get(ctx.getSource().m_81372_()).setRealUid(null);
        ctx.getSource().m_288197_(() -> Component.m_237113_("[Draupnir] Global 'real' sıfırlandı."), true);
        return 1;
    }
    /**
     * Refuses with an error and returns 0 when the main-hand stack is not a Draupnir, leaving
     * saved data untouched.
     */
    private static int setRealFromHand(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer p = ctx.getSource().m_81375_();
        ItemStack held = p.m_21205_();
        if (!held.m_150930_(ModItems.DRAUPNIR.get())) {
            ctx.getSource().m_81352_(Component.m_237113_("[Draupnir] Ana elde Draupnir yok."));
            return 0;
        }
        // The UID is taken from the stack before it is stored, so the saved UID and the one on the
        // stack are the same value.
        UUID uid = DraupnirGlobal.ensureUid(held);
        DraupnirGlobalData.get(p.m_284548_()).setRealUid(uid);
        DraupnirGlobal.markReal(held);
        ctx.getSource().m_288197_(() -> Component.m_237113_("[Draupnir] Bu yüzük GERÇEK olarak işaretlendi. UID: " + uid), true);
        return 1;
    }
    private static int printStatus(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        ServerLevel level = source.m_81372_();
        DraupnirGlobalData data = DraupnirGlobalData.get(level);
        UUID realUid = data.getRealUid();

        // When realUid is null the search is skipped and only the "no registered real ring"
        // message is sent.
        if (realUid != null) {
            String holder = "Bulunamadı (yerde veya kapta)";
            // Search online players' main inventories for the stack carrying the real UID
            for (Player p : level.m_7654_().m_6846_().m_11314_()) {
                // Only the f_35974_ list is scanned, so a ring on the ground, in a container or
                // outside that list leaves holder at its default text.
                for (ItemStack s : p.m_150109_().f_35974_) {
                    UUID uid = DraupnirGlobal.getUid(s);
                    if (uid != null && uid.equals(realUid)) {
                        holder = p.m_6302_();
                        break;
                    }
                }
                // Stops the outer loop once the inner loop has replaced the default text with a
                // player name, so the first match wins.
                if (!holder.equals("Bulunamadı (yerde veya kapta)")) break;
            }
            // The lambda needs an effectively final copy, because holder is reassigned inside the
            // loop.
            final String holderFinal = holder;
            source.m_288197_(() -> Component.m_237113_("[Draupnir] Gerçek UID: " + realUid +
                    "\n  Sahibi : " + holderFinal +
                    "\n  Toplam Draupnir: " + DraupnirWorldTicker.getTotalCount()), false);
        } else {
            source.m_288197_(() -> Component.m_237113_("[Draupnir] Kayıtlı gerçek yüzük yok."), false);
        }
        return 1;
    }
}
