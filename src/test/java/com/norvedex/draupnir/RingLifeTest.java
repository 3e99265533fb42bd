/*
 * Follows rings and bound items over server ticks: replication of the real ring in both modes and
 * its limits, growth of bound stacks, the world-wide count, items that vanish when tossed, the
 * crafting sound, and the real ring's id surviving a restart. replicateEvery sets the period, mode
 * and per-player limit and turns the world cap off with 0. rings counts ring items in the off hand
 * and in the inventory list.
 */
package com.norvedex.draupnir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvedex.draupnir.config.ModConfig;
import com.norvedex.draupnir.item.DraupnirItem;
import com.norvedex.draupnir.registry.ModItems;
import com.norvedex.draupnir.system.DraupnirGlobal;
import com.norvedex.draupnir.system.DraupnirGlobalData;
import com.norvedex.draupnir.system.DraupnirWorldTicker;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class RingLifeTest extends TestHost {
    private Inventory inventory() { return player.m_150109_(); }

    private int rings() {
        int n = player.m_21206_().m_150930_(ModItems.DRAUPNIR.get()) ? player.m_21206_().m_41613_() : 0;
        for (ItemStack s : inventory().f_35974_) if (s.m_150930_(ModItems.DRAUPNIR.get())) n += s.m_41613_();
        return n;
    }

    private void replicateEvery(int period, ModConfig.Mode mode, int perPlayer) {
        config(ModConfig.RING_REPLICATION_PERIOD_TICKS, period);
        config(ModConfig.MODE, mode);
        config(ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER, perPlayer);
        config(ModConfig.WORLD_CAP, 0);
    }

    private static ItemStack bound(String id, int count) {
        ItemStack s = new ItemStack(item(id), count);
        s.m_41784_().m_128379_("draupnir_bound", true);
        return s;
    }

    @Test
    void realRingReplicatesOnePerPeriodInGameplayMode() {
        replicateEvery(10, ModConfig.Mode.GAMEPLAY, 9);
        inventory().f_35974_.set(0, ring());
        ticks(9);
        assertEquals(1, rings());
        // With no real ring registered, the held ring becomes the real one within the first ticks.
        assertTrue(DraupnirItem.isReal(player.m_21205_()));
        // The tenth tick completes the first 10-tick period, adding one ring and playing a sound.
        ticks(1);
        assertEquals(2, rings());
        assertEquals("f_144243_", level.sounds.get(0).name());
        ticks(10);
        assertEquals(3, rings());
    }

    @Test
    void loreModeBurstsUpToEightWithinThePerPlayerLimit() {
        replicateEvery(10, ModConfig.Mode.LORE, 20);
        inventory().f_35974_.set(0, ring());
        ticks(10);
        // Lore mode adds 8 at once, so one period takes 1 ring to 9.
        assertEquals(9, rings());
        config(ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER, 9);
        ticks(30);
        // At a limit of 9 no copies appear; raising it to 12 lets the next burst add only 3 of its
        // 8.
        assertEquals(9, rings());
        config(ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER, 12);
        ticks(10);
        assertEquals(12, rings());
    }

    @Test
    void loreModeDefaultPeriodIsNineDays() {
        replicateEvery(0, ModConfig.Mode.LORE, 9);
        inventory().f_35974_.set(0, ring());
        // Period 0 falls back to nine days of 24000 ticks, 216000 in all, and the burst lands on
        // the last tick.
        ticks(24000 * 9 - 1);
        assertEquals(1, rings());
        ticks(1);
        assertEquals(9, rings());
    }

    @Test
    void noCopiesAtTheWorldCapOrFromARingThatIsNotTheRealOne() {
        replicateEvery(1000, ModConfig.Mode.GAMEPLAY, 9);
        inventory().f_35974_.set(0, ring());
        // No copy is due in these 200 ticks; after that, a cap of 1 with a 10-tick period still
        // gives none over 20 ticks.
        ticks(200);
        config(ModConfig.WORLD_CAP, 1);
        config(ModConfig.RING_REPLICATION_PERIOD_TICKS, 10);
        ticks(20);
        assertEquals(1, rings());

        config(ModConfig.WORLD_CAP, 0);
        ItemStack stranger = ring();
        DraupnirGlobal.ensureUid(stranger);
        DraupnirGlobal.markReal(stranger);
        // The stack is marked real, but the stored id is a different random one, so it makes no
        // copies and ends up failing the same data check as the unbound snowball.
        DraupnirGlobalData.get(level).setRealUid(UUID.randomUUID());
        inventory().f_35974_.set(0, stranger);
        ticks(30);
        assertEquals(1, rings());
        assertFalse(stranger.m_41782_());
    }

    @Test
    void boundStacksGrowUntilFullAndOnlyTheFirstOfAnItemStaysBound() {
        config(ModConfig.BOUND_INCREMENT_PERIOD_TICKS, 20);
        inventory().f_35974_.set(0, bound("minecraft:arrow", 1));
        inventory().offhand.set(0, bound("minecraft:egg", 1));
        inventory().f_35974_.set(5, bound("minecraft:ender_pearl", 15));
        inventory().f_35974_.set(7, bound("minecraft:snowball", 1));
        inventory().f_35974_.set(9, bound("minecraft:snowball", 1));
        // After 19 of 20 ticks nothing has grown, but the later snowball in slot 9 is already no
        // longer bound.
        ticks(19);
        assertEquals(1, player.m_21205_().m_41613_());
        assertFalse(inventory().f_35974_.get(9).m_41782_());
        // At 20 ticks each bound stack gains one, and the pearl reaches 16 and stops there.
        ticks(1);
        assertEquals(2, player.m_21205_().m_41613_());
        assertEquals(2, player.m_21206_().m_41613_());
        assertEquals(16, inventory().f_35974_.get(5).m_41613_());
        assertEquals(2, inventory().f_35974_.get(7).m_41613_());
        ticks(20);
        assertEquals(3, player.m_21205_().m_41613_());
        assertEquals(16, inventory().f_35974_.get(5).m_41613_());
        assertEquals(1, inventory().f_35974_.get(9).m_41613_());
        // A bound egg in inventory slot 2 wins over the one in the off hand, which stops being
        // bound.
        inventory().f_35974_.set(2, bound("minecraft:egg", 1));
        ticks(1);
        assertFalse(player.m_21206_().m_41782_());
    }

    @Test
    void worldScanCountsEveryCopyAndForgetsALostRealRing() {
        ItemStack real = ring();
        UUID uid = DraupnirGlobal.ensureUid(real);
        DraupnirGlobal.markReal(real);
        DraupnirGlobalData.get(level).setRealUid(uid);
        ItemEntity lost = new ItemEntity(level, 0, 64, 0, real);
        level.m_7967_(lost);
        level.m_7967_(new ItemEntity(level, 2, 64, 0, new ItemStack(ModItems.DRAUPNIR.get(), 3)));
        inventory().f_35974_.set(3, new ItemStack(ModItems.DRAUPNIR.get(), 2));
        inventory().offhand.set(0, ring());
        ticks(200);
        // 1 lost real ring + 3 in a dropped stack + 2 in slot 3 + 1 in the off hand = 7.
        assertEquals(7, DraupnirWorldTicker.getTotalCount());
        assertEquals(uid, DraupnirGlobalData.get(level).getRealUid());

        lost.m_146870_();
        inventory().f_35974_.set(3, ItemStack.f_41583_);
        inventory().offhand.set(0, ItemStack.f_41583_);
        ticks(200);
        // Only the dropped stack of 3 remains, and because the real ring is found nowhere, its id
        // is cleared.
        assertEquals(3, DraupnirWorldTicker.getTotalCount());
        assertNull(DraupnirGlobalData.get(level).getRealUid());
    }

    @Test
    void tossedBoundItemsAndEchoesVanishButTheRealRingStays() {
        inventory().f_35974_.set(0, bound("minecraft:arrow", 4));
        // Tossing one bound arrow makes the tossed entity vanish and leaves 3 in hand; a tossed
        // echo vanishes too.
        assertTrue(player.toss().m_213877_());
        assertEquals(3, player.m_21205_().m_41613_());
        inventory().f_35974_.set(0, ring());
        assertTrue(player.toss().m_213877_());
        ItemStack real = ring();
        DraupnirGlobal.markReal(real);
        inventory().f_35974_.set(0, real);
        ItemEntity kept = player.toss();
        // A tossed real ring stays and is the level's only entity.
        assertFalse(kept.m_213877_());
        assertEquals(List.of(kept), level.entities);
    }

    @Test
    void craftingABoundItemPlaysASoundAtThePlayer() {
        player.setPos(4, 70, -1);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, new ItemStack(item("minecraft:stick"))));
        // Crafting an unrelated item plays nothing; the ring recipe plays a sound at the player's
        // position.
        assertTrue(level.sounds.isEmpty());
        CraftingContainer grid = new CraftingContainer(2, 2);
        grid.items.set(0, ring());
        grid.items.set(1, new ItemStack(item("minecraft:arrow")));
        grid.takeResult(player);
        assertEquals(new Level.Call("f_11887_", 4, 70, -1), level.sounds.get(0));
    }

    @Test
    void realRingUidSurvivesARestart() {
        UUID uid = UUID.randomUUID();
        DraupnirGlobalData.get(level).setRealUid(uid);
        // The id is kept with the world, so a new server on the same folder reads it back after
        // start.
        server.stop();
        MinecraftServer restarted = new MinecraftServer(world);
        restarted.start();
        assertEquals(uid, DraupnirGlobalData.get(restarted.m_129783_()).getRealUid());
    }
}
