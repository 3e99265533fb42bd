/*
 * On each server-side end-of-tick for a player, lets the player's real Draupnir produce new rings
 * on a timer. Each tick first settles which ring is real world-wide, resyncs every ring the player
 * holds and removes old per-slot keys, then stops if the world cap or the per-player ring count is
 * reached. The counter of the first real ring in the main list advances, and the offhand's is
 * tried when that produced nothing. When a counter reaches the period, new rings are inserted or
 * dropped and a sound plays.
 */
package com.norvedex.draupnir.system;

import com.norvedex.draupnir.config.ModConfig;
import com.norvedex.draupnir.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DraupnirSelfReplicator {

    private static final String PDATA_ROOT = "draupnir_player";
    private static final String RING_TICKS = "ring_ticks";

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Server only, at the end phase; the cast to ServerLevel below depends on this check.
        if (e.phase != TickEvent.Phase.END || e.player.m_9236_().m_5776_()) return;

        Player p = e.player;
        ServerLevel lvl = (ServerLevel) p.m_9236_();

        dedupeRealRingGlobal(p, lvl);
        cleanLegacyKeys(p);

        int worldCap = ModConfig.WORLD_CAP.get();
        // A cap of 0 or less turns the world limit off; otherwise the total from
        // DraupnirWorldTicker.getTotalCount() must stay below it.
        if (worldCap > 0 && DraupnirWorldTicker.getTotalCount() >= worldCap) return;

        int limit = ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER.get();
        int totalInPlayer = countAllDraupnir(p);
        // Counts items, not stacks: two stacks of 3 plus an offhand ring give 7, so with a limit
        // of 7 nothing is produced.
        if (totalInPlayer >= limit) return;

        boolean lore = ModConfig.MODE.get() == ModConfig.Mode.LORE;

        int cfgPeriod = ModConfig.RING_REPLICATION_PERIOD_TICKS.get();
        // A period of 0 or less uses the mode defaults the config names: 24000*9 = 216000 ticks
        // (9 days) in lore mode, 20*60*20 = 24000 ticks (1 day) otherwise.
        int period = cfgPeriod > 0 ? cfgPeriod : (lore ? 24000 * 9 : 20 * 60 * 20);

        CompoundTag pdata = p.getPersistentData();
        CompoundTag root = pdata.m_128469_(PDATA_ROOT);
        int produced = 0;

        for (ItemStack s : p.m_150109_().f_35974_) {
            if (isDraupnir(s) && ringIsReal(s)) {
                // The loop stops at the first real ring whether or not it produced, so only one
                // main-list ring advances per tick.
                produced = tickRing(s, p, lvl, root, period, lore, limit, totalInPlayer);
                break;
            }
        }
        if (produced == 0) {
            ItemStack off = p.m_21206_();
            if (isDraupnir(off) && ringIsReal(off)) {
                produced = tickRing(off, p, lvl, root, period, lore, limit, totalInPlayer);
            }
        }

        // Writes the root back whether or not a counter changed.
        pdata.m_128365_(PDATA_ROOT, root);

        if (produced > 0) {
            // Pitch is 0.9 plus up to 0.3 from a random float, so it falls between 0.9 and 1.2.
            lvl.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                    SoundEvents.f_144243_, SoundSource.PLAYERS,
                    0.8f, 0.9f + lvl.f_46441_.m_188501_() * 0.3f);
        }
    }

    private int tickRing(ItemStack s, Player p, ServerLevel lvl, CompoundTag root,
                         int period, boolean lore, int limit, int totalInPlayer) {
        UUID uid = DraupnirGlobal.getUid(s);
        // Without a UUID there is no counter key, so nothing is produced.
        if (uid == null) return 0;

        String key = RING_TICKS + "_" + uid;
        // The counter key uses the ring's UUID, so the count follows the ring between slots. With
        // a period of 24000, ticks 1 to 23999 are stored and the 24000th tick spawns.
        int ticks = root.m_128451_(key) + 1;
        if (ticks < period) {
            root.m_128405_(key, ticks);
            return 0;
        }

        // Lore mode drops up to eight rings at once, otherwise one.
        int toSpawn;
        if (lore) {
            // For example, a limit of 10 with 5 rings held gives min(8, 5) = 5 new rings, and a
            // limit of 20 with 5 held gives 8.
            toSpawn = Math.min(8, Math.max(0, limit - totalInPlayer));
        } else {
            toSpawn = (totalInPlayer < limit) ? 1 : 0;
        }

        Inventory inv = p.m_150109_();
        for (int k = 0; k < toSpawn; k++) {
            ItemStack copy = new ItemStack(ModItems.DRAUPNIR.get());
            // A ring that does not fit in the inventory is dropped by the player instead.
            if (!inv.m_36054_(copy)) p.m_36176_(copy, true);
        }

        // Resets the counter even when toSpawn is 0.
        root.m_128405_(key, 0);
        return toSpawn;
    }

    private void cleanLegacyKeys(Player p) {
        CompoundTag pdata = p.getPersistentData();
        CompoundTag root = pdata.m_128469_(PDATA_ROOT);
        List<String> toRemove = new ArrayList<>();
        // Keys are collected first and removed afterwards, so the tag's key set is not changed
        // while it is being iterated.
        for (String k : root.m_128431_()) {
            if (k.startsWith("ring_cd_slot_") || k.equals("ring_cd_offhand")) {
                toRemove.add(k);
            }
        }
        if (!toRemove.isEmpty()) {
            toRemove.forEach(root::m_128473_);
            pdata.m_128365_(PDATA_ROOT, root);
        }
    }

    private void dedupeRealRingGlobal(Player p, ServerLevel lvl) {
        Inventory inv = p.m_150109_();
        // Picks one ring: the main hand first, then the offhand, then the first ring in the main
        // list. Only this ring goes to enforceGlobal, so it claims the world record when none
        // exists yet.
        ItemStack candidate = ItemStack.f_41583_;
        ItemStack main = p.m_21205_();
        if (isDraupnir(main)) candidate = main;
        else {
            ItemStack off = p.m_21206_();
            if (isDraupnir(off)) candidate = off;
            else for (ItemStack s : inv.f_35974_) {
                    if (isDraupnir(s)) { candidate = s; break; }
                }
        }
        if (!candidate.m_41619_()) {
            DraupnirGlobal.enforceGlobal(lvl, candidate);
        }

        // Every ring the player holds is then checked against the stored UUID. A match is marked
        // real, and anything else, including a ring with no UUID or any ring while none is stored,
        // becomes an echo.
        UUID realUid = DraupnirGlobalData.get(lvl).getRealUid();
        syncRingWithGlobal(p.m_21205_(), realUid);
        syncRingWithGlobal(p.m_21206_(), realUid);
        for (ItemStack s : inv.f_35974_) {
            syncRingWithGlobal(s, realUid);
        }
    }

    private void syncRingWithGlobal(ItemStack s, UUID realUid) {
        if (!isDraupnir(s)) return;
        UUID uid = DraupnirGlobal.getUid(s);
        if (realUid != null && uid != null && realUid.equals(uid)) {
            DraupnirGlobal.markReal(s);
        } else {
            DraupnirGlobal.markEcho(s);
        }
    }

    private int countAllDraupnir(Player p) {
        int n = 0;
        for (ItemStack s : p.m_150109_().f_35974_) {
            // Stack counts are summed, so one stack of 5 rings counts as 5.
            if (isDraupnir(s)) n += s.m_41613_();
        }
        ItemStack off = p.m_21206_();
        if (isDraupnir(off)) n += off.m_41613_();
        return n;
    }

    private boolean isDraupnir(ItemStack s) {
        return !s.m_41619_() && s.m_150930_(ModItems.DRAUPNIR.get());
    }
    private boolean ringIsReal(ItemStack s) {
        CompoundTag t = s.m_41783_();
        // Reads only the flag that markReal sets, so a ring without tag data is never real.
        return t != null && t.m_128471_(DraupnirGlobal.TAG_RING_REAL);
    }
}
