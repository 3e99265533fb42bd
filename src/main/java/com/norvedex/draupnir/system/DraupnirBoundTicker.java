/*
 * On each server-side end-of-tick for a player, grows stacks flagged draupnir_bound by one item
 * every configured period, never past the stack's maximum size. dedupeBoundStacksPerItem runs
 * first, so later bound duplicates of an item lose the flag before anything is counted. Held
 * stacks keep their counter in the player's persistent data under draupnir_player, keyed by hotbar
 * slot or offhand. Other inventory stacks keep it in their own draupnir_cd tag.
 */
package com.norvedex.draupnir.system;

import com.norvedex.draupnir.config.ModConfig;

import java.util.HashSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DraupnirBoundTicker {

    private static final String PDATA_ROOT = "draupnir_player";
    private static final String PDATA_HELD_PREFIX = "bound_cd_slot_";
    private static final String PDATA_OFFHAND = "bound_cd_offhand";

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Skips the start phase and the client side, so counters advance once per tick on the
        // server only.
        if (e.phase != TickEvent.Phase.END || e.player.m_9236_().f_46443_) return;

        Player p = e.player;
        dedupeBoundStacksPerItem(p);

        Inventory inv = p.m_150109_();
        int heldSlot = inv.f_35977_;
        ItemStack heldMain = p.m_21205_();
        ItemStack heldOff = p.m_21206_();
        // The number of ticks between increments; with 20, a held bound stack grows by one item
        // every 20 ticks.
        int target = ModConfig.BOUND_INCREMENT_PERIOD_TICKS.get();

        // Held stacks keep their cooldown in player data, keyed by slot.
        CompoundTag pdata = p.getPersistentData();
        CompoundTag root = pdata.m_128469_(PDATA_ROOT);

        if (!heldMain.m_41619_()) {
            CompoundTag t = heldMain.m_41783_();
            if (t != null && t.m_128471_("draupnir_bound")) {
                // The counter belongs to the selected slot rather than the stack, so switching the
                // hotbar selection picks up that slot's own count.
                String key = PDATA_HELD_PREFIX + heldSlot;
                // A missing key reads as 0, so the first tick stores 1. With target 3, ticks store
                // 1 and 2, and the third grows the stack and stores 0. A full stack still resets
                // the counter without growing.
                int cd = root.m_128451_(key) + 1;
                if (cd >= target) {
                    if (heldMain.m_41613_() < heldMain.m_41741_()) heldMain.m_41769_(1);
                    cd = 0;
                }
                root.m_128405_(key, cd);
            }
        }

        if (!heldOff.m_41619_()) {
            CompoundTag t = heldOff.m_41783_();
            if (t != null && t.m_128471_("draupnir_bound")) {
                int cd = root.m_128451_(PDATA_OFFHAND) + 1;
                if (cd >= target) {
                    if (heldOff.m_41613_() < heldOff.m_41741_()) heldOff.m_41769_(1);
                    cd = 0;
                }
                root.m_128405_(PDATA_OFFHAND, cd);
            }
        }

        // Writes the root back after both hands are updated, so a root that did not exist before
        // is still saved.
        pdata.m_128365_(PDATA_ROOT, root);

        // Other stacks keep their cooldown on the stack itself.
        for (int i = 0; i < inv.f_35974_.size(); i++) {
            // The selected hotbar slot was already handled as the main hand, so skipping it stops
            // that stack from advancing twice in one tick.
            if (i == heldSlot) continue;
            ItemStack s = inv.f_35974_.get(i);
            if (s.m_41619_() || !s.m_41753_()) continue;
            CompoundTag t = s.m_41783_();
            if (t == null || !t.m_128471_("draupnir_bound")) continue;

            // Follows the same counter rule as the hands, but the counter is stored in the stack's
            // tag, so it moves with the stack.
            int cd = t.m_128451_("draupnir_cd") + 1;
            if (cd >= target) {
                if (s.m_41613_() < s.m_41741_()) s.m_41769_(1);
                cd = 0;
            }
            t.m_128405_("draupnir_cd", cd);
        }
    }

    // Only the first bound stack of each item type stays bound.
    private void dedupeBoundStacksPerItem(Player p) {
        Inventory inv = p.m_150109_();
        // Stacks are keyed by Item in slot order, then the offhand, so the lowest slot keeps the
        // flag and later bound stacks of that item lose it.
        HashSet<Item> seen = new HashSet<>();

        for (int i = 0; i < inv.f_35974_.size(); i++) {
            ItemStack s = inv.f_35974_.get(i);
            if (s.m_41619_() || !s.m_41753_()) continue;

            CompoundTag t = s.m_41783_();
            if (t == null || !t.m_128471_("draupnir_bound")) continue;

            Item item = s.m_41720_();
            if (seen.contains(item)) {
                stripBound(s);
            } else {
                seen.add(item);
            }
        }

        ItemStack off = p.m_21206_();
        CompoundTag ot = off.m_41783_();
        // The offhand loses the flag only when the same item is already bound in the main list,
        // which includes the main-hand stack at its selected slot.
        if (!off.m_41619_() && off.m_41753_() && ot != null && ot.m_128471_("draupnir_bound")
                && seen.contains(off.m_41720_())) {
            stripBound(off);
        }
    }

    private void stripBound(ItemStack s) {
        CompoundTag t = s.m_41783_();
        // Removes each draupnir_ key this mod keeps on a bound stack, and drops the tag entirely
        // if nothing else remains, so the stripped stack carries no empty tag.
        if (t == null) return;
        t.m_128473_("draupnir_bound");
        t.m_128473_("draupnir_cd");
        t.m_128473_("draupnir_origin");
        t.m_128473_("draupnir_inert");
        t.m_128473_("draupnir_ticks");
        t.m_128473_("draupnir_accum");
        if (t.m_128456_()) s.m_41751_(null);
    }
}
