/*
 * Keeps a running tally of how many Draupnir items exist in player inventories and loose item
 * entities, recounted at every 200th server tick end. It also checks whether any of those items
 * still carries the UID stored in DraupnirGlobalData. The tally lives in a static field, so
 * getTotalCount returns the last completed scan and reads 0 before the first one. Matching loose
 * stacks are passed to DraupnirGlobal.markReal, and a stored UID that matches nothing is cleared.
 */
package com.norvedex.draupnir.system;

import com.norvedex.draupnir.registry.ModItems;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Scans all player inventories and the world on a slow cadence, caching the total
 * Draupnir count across every copy in play (player inventories + loose item
 * entities).
 *
 * <p>Also forgets the real ring's UID when no copy carrying it is found anywhere.</p>
 */
@Mod.EventBusSubscriber(modid = "draupnir", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DraupnirWorldTicker {
    private DraupnirWorldTicker() {}

    private static final int SCAN_INTERVAL = 200;

    private static int tickCounter = 0;
    private static int cachedTotal = 0;

    public static int getTotalCount() { return cachedTotal; }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        // Only END phases advance the counter, so one scan runs per 200 server ticks, when the
        // counter reaches 200, 400 and so on.
        if (++tickCounter % SCAN_INTERVAL != 0) return;

        var server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        DraupnirGlobalData data = DraupnirGlobalData.get(server.m_129783_());
        UUID realUid = data.getRealUid();
        // The total adds stack sizes, not stack counts: stacks of 3 and 1 give 4.
        int total = 0;
        boolean foundReal = false;

        for (var player : server.m_6846_().m_11314_()) {
            for (ItemStack s : player.m_150109_().f_35974_) {
                if (isDraupnir(s)) {
                    total += s.m_41613_();
                    if (isMatch(s, realUid)) foundReal = true;
                }
            }
            // This stack is checked on its own, apart from the list scanned above, so each player
            // adds up to one extra stack.
            ItemStack off = player.m_21206_();
            if (isDraupnir(off)) {
                total += off.m_41613_();
                if (isMatch(off, realUid)) foundReal = true;
            }
        }

        for (ServerLevel level : server.m_129785_()) {
            for (var entity : level.m_142646_().m_142273_()) {
                // Item entities failing the m_213877_ check are skipped and not counted.
                if (entity instanceof ItemEntity ie && !ie.m_213877_()) {
                    ItemStack st = ie.m_32055_();
                    if (!isDraupnir(st)) continue;
                    total += st.m_41613_();
                    // Only loose stacks are marked real here; matching stacks held by players just
                    // set the flag.
                    if (isMatch(st, realUid)) { DraupnirGlobal.markReal(st); foundReal = true; }
                }
            }
        }

        // The cache is replaced outright each scan, so a stale value lasts at most until the next
        // scan.
        cachedTotal = total;

        // With no stored UID, isMatch always returns false, and this guard skips the write. A
        // stored UID is cleared only after a full pass found no stack carrying it.
        if (realUid != null && !foundReal) data.setRealUid(null);
    }

    private static boolean isDraupnir(ItemStack s) {
        return !s.m_41619_() && s.m_150930_(ModItems.DRAUPNIR.get());
    }

    private static boolean isMatch(ItemStack s, UUID realUid) {
        if (realUid == null) return false;
        // A stack without a UID yields null here, which counts as no match.
        UUID uid = DraupnirGlobal.getUid(s);
        return uid != null && uid.equals(realUid);
    }
}
