/*
 * Exercises the altar end to end through a server-side player: filling its ring and item slots,
 * running the binding ritual, refusals, sneaking ejection, saving and reloading a running ritual,
 * breaking it, and what the renderer draws. Each test starts from a freshly placed altar at POS.
 * The use helper replaces the first inventory slot, clears chat, and then uses the block, so every
 * message check sees only the reply to that one use.
 */
package com.norvedex.draupnir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvedex.draupnir.block.DraupnirAltarBlockEntity;
import com.norvedex.draupnir.registry.ModBlocks;
import com.norvedex.draupnir.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AltarTest extends TestHost {
    private static final BlockPos POS = new BlockPos(3, 64, -2);
    /**
     * Re-fetched before each test from the block just placed at POS; tests read its slots and
     * ritual flag directly.
     */
    private DraupnirAltarBlockEntity altar;

    @BeforeEach
    void placeAltar() {
        level.setBlock(POS, ModBlocks.DRAUPNIR_ALTAR.get().defaultBlockState());
        altar = (DraupnirAltarBlockEntity) level.m_7702_(POS);
    }

    private InteractionResult use(ItemStack held) {
        player.m_150109_().f_35974_.set(0, held);
        player.messages.clear();
        return player.useBlock(POS);
    }

    private String said() { return text(player.messages); }

    private static ItemStack arrow() { return new ItemStack(item("minecraft:arrow")); }

    /**
     * Gathers the stacks of every dropped item entity in the order the level lists them, which the
     * break test relies on.
     */
    private static List<ItemStack> loose(Level level) {
        return level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList();
    }

    /**
     * The order matters: a ring alone only prompts for an item, the item then completes the pair,
     * and only an empty-hand use starts the ritual.
     */
    private void fillAndStart() {
        assertEquals(InteractionResult.SUCCESS, use(ring()));
        assertEquals("The altar needs an item to bind.", said());
        assertEquals(InteractionResult.SUCCESS, use(arrow()));
        assertEquals("Ring and item are in place: use the altar with an empty hand to begin.", said());
        assertEquals(InteractionResult.SUCCESS, use(ItemStack.f_41583_));
        assertEquals("The ritual begins.", said());
    }

    @Test
    void ritualBindsTheItemAndUsesUpTheRing() {
        fillAndStart();
        // 100 ticks in, 80 remain, and at 20 ticks a second that is the 4 s in the message, so the
        // ritual spans 180 ticks and ends within the next 80.
        ticks(100);
        assertEquals(InteractionResult.CONSUME, use(ItemStack.f_41583_));
        assertEquals("The ritual is under way: 4 s left.", said());
        ticks(80);
        List<ItemStack> out = loose(level);
        assertEquals(1, out.size());
        assertTrue(out.get(0).m_150930_(item("minecraft:arrow")) && out.get(0).m_41783_().m_128471_("draupnir_bound"));
        // Expected at 65.0, one more than POS's y of 64.
        assertEquals(65.0, level.entities.get(0).m_20186_());
        assertTrue(altar.getRingSlot().m_41619_() && altar.getItemSlot().m_41619_() && !altar.isRitualActive());
    }

    @Test
    void refusalsPassAndEject() {
        use(ring());
        // Refusals return CONSUME with a message, while an unrelated item such as the stick
        // further down returns PASS.
        assertEquals(InteractionResult.CONSUME, use(ring()));
        assertEquals("A ring already lies on the altar.", said());
        use(arrow());
        assertEquals(InteractionResult.CONSUME, use(new ItemStack(item("minecraft:egg"))));
        assertEquals("An item already lies on the altar.", said());
        ItemStack bound = arrow();
        bound.m_41784_().m_128379_("draupnir_bound", true);
        // The item slot is already full here, yet the bound-item message is the one shown, so the
        // bound check runs before the occupied-slot check.
        assertEquals(InteractionResult.CONSUME, use(bound));
        assertEquals("This item is already bound.", said());
        assertEquals(InteractionResult.PASS, use(new ItemStack(item("minecraft:stick"))));

        // Sneaking with an empty hand ejects both stacks into the inventory, the ring first and
        // the item into the next slot.
        player.shiftKeyDown = true;
        assertEquals(InteractionResult.SUCCESS, use(ItemStack.f_41583_));
        List<ItemStack> inventory = player.m_150109_().f_35974_;
        assertTrue(inventory.get(0).m_150930_(ModItems.DRAUPNIR.get()) && inventory.get(1).m_150930_(item("minecraft:arrow")));
        assertTrue(altar.getRingSlot().m_41619_() && altar.getItemSlot().m_41619_());
        player.m_150109_().f_35977_ = 2;
        // useBlock is called directly because use would overwrite the first slot, which now holds
        // the ejected ring.
        assertEquals(InteractionResult.CONSUME, player.useBlock(POS));
        assertEquals("The altar is empty.", said());
    }

    @Test
    void savingKeepsARunningRitualAndBreakingDropsBothStacks() {
        fillAndStart();
        // After 50 ticks the chunk is saved and loaded into a second server, and 130 more ticks
        // there complete the 180, showing the elapsed time is saved with the ritual.
        ticks(50);
        ServerLevel reloaded = new MinecraftServer(world.resolve("copy")).m_129783_();
        reloaded.loadChunk(level.saveChunk());
        DraupnirAltarBlockEntity copy = (DraupnirAltarBlockEntity) reloaded.m_7702_(POS);
        assertTrue(copy.isRitualActive() && copy.getRingSlot().m_150930_(ModItems.DRAUPNIR.get()));
        for (int i = 0; i < 130; i++) reloaded.tick();
        assertTrue(loose(reloaded).get(0).m_41783_().m_128471_("draupnir_bound"));

        // Removing the block drops the ring and then the item, and its block entity goes with it.
        level.setBlock(POS, Level.AIR);
        assertEquals(List.of(ModItems.DRAUPNIR.get(), item("minecraft:arrow")), loose(level).stream().map(ItemStack::m_41720_).toList());
        assertEquals(null, level.m_7702_(POS));
    }

    @Test
    void rendererDrawsWhatLiesOnTheAltar() {
        Minecraft mc = Minecraft.m_91087_();
        ItemRenderer items = mc.m_91291_();
        // Clearing and re-placing the altar on the client level gives an empty block entity for
        // this test.
        mc.f_91073_.setBlock(POS, Level.AIR);
        mc.f_91073_.setBlock(POS, ModBlocks.DRAUPNIR_ALTAR.get().defaultBlockState());
        DraupnirAltarBlockEntity shown = (DraupnirAltarBlockEntity) mc.f_91073_.m_7702_(POS);

        items.drawn.clear();
        mc.renderBlockEntity(shown, 0);
        assertTrue(items.drawn.isEmpty());

        use(ring());
        mc.renderBlockEntity(shown, 0);
        assertEquals(1, items.drawn.size());
        assertEquals(0.5f, items.drawn.get(0).at().x);

        use(arrow());
        items.drawn.clear();
        mc.renderBlockEntity(shown, 0.5f);
        assertTrue(items.drawn.get(0).stack().m_150930_(ModItems.DRAUPNIR.get()) && items.drawn.get(1).stack().m_150930_(item("minecraft:arrow")));
        // With both stacks present, the ring is drawn at x 0.25 and the item at 0.75, both at z
        // 0.5 and within 0.08 of a height of 1.25 at partial tick 0.5.
        assertEquals(List.of(0.25f, 0.75f), items.drawn.stream().map(d -> d.at().x).toList());
        assertFalse(items.drawn.stream().anyMatch(d -> Math.abs(d.at().y - 1.25f) > 0.08f || d.at().z != 0.5f));
    }
}
