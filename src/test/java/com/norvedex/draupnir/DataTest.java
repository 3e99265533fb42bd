/*
 * Covers the mod's data-driven parts: the ring-and-item crafting recipe, how config widens the
 * imbuable set, the ancient city loot that hands out the real ring once, and that every
 * translation key found in the main sources has a text. craft fills a fresh 2x2 grid in order and
 * keeps it in grid, so checks can see what was left behind.
 */
package com.norvedex.draupnir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvedex.draupnir.config.ModConfig;
import com.norvedex.draupnir.item.DraupnirItem;
import com.norvedex.draupnir.registry.ModBlocks;
import com.norvedex.draupnir.system.DraupnirGlobal;
import com.norvedex.draupnir.system.DraupnirGlobalData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DataTest extends TestHost {
    private CraftingContainer grid;

    private ItemStack craft(ItemStack... inputs) {
        grid = new CraftingContainer(2, 2);
        for (int i = 0; i < inputs.length; i++) grid.items.set(i, inputs[i]);
        return grid.takeResult(player);
    }

    private static ItemStack stack(String id) { return new ItemStack(item(id)); }

    @Test
    void ringAndArrowCraftABoundArrow() {
        ItemStack result = craft(ring(), stack("minecraft:arrow"));
        assertTrue(result.m_150930_(item("minecraft:arrow")) && result.m_41783_().m_128471_("draupnir_bound"));
        assertTrue(grid.items.stream().allMatch(ItemStack::m_41619_));
        // With 16 arrows only one is bound and taken, and the other 15 stay in the grid.
        assertEquals(1, craft(ring(), new ItemStack(item("minecraft:arrow"), 16)).m_41613_());
        assertEquals(15, grid.items.get(1).m_41613_());
    }

    @Test
    void gridsThatMatchNothing() {
        ItemStack bound = stack("minecraft:arrow");
        bound.m_41784_().m_128379_("draupnir_bound", true);
        assertTrue(craft(ring(), bound).m_41619_());
        assertTrue(craft(ring(), ring()).m_41619_());
        assertTrue(craft(ring(), stack("minecraft:stick")).m_41619_());
        // A third stack spoils an otherwise valid pair; grid now holds this last call, so all
        // three inputs remain.
        assertTrue(craft(ring(), stack("minecraft:arrow"), stack("minecraft:egg")).m_41619_());
        assertEquals(3, grid.items.stream().filter(s -> !s.m_41619_()).count());
    }

    @Test
    void imbuableWidensTheTagByConfig() {
        config(ModConfig.IMBUABLE_ITEMS, List.of("minecraft:stick"));
        assertTrue(ModConfig.isImbuable(stack("minecraft:stick")));
        config(ModConfig.IMBUABLE_ITEMS, List.of());
        // Ender pearls stay imbuable with an empty list, so the config only adds items.
        assertTrue(ModConfig.isImbuable(stack("minecraft:ender_pearl")));
        assertFalse(ModConfig.isImbuable(stack("minecraft:stick")));
    }

    @Test
    void ancientCityChestGivesOneRealRingOnce() {
        // Other chests give no ring and register no real id.
        assertTrue(level.rollLoot(new ResourceLocation("minecraft:chests/simple_dungeon")).isEmpty());
        assertNull(DraupnirGlobalData.get(level).getRealUid());

        ResourceLocation city = new ResourceLocation("minecraft:chests/ancient_city");
        List<ItemStack> first = level.rollLoot(city);
        assertEquals(1, first.size());
        assertTrue(DraupnirItem.isReal(first.get(0)));
        assertEquals(DraupnirGlobal.getUid(first.get(0)), DraupnirGlobalData.get(level).getRealUid());
        // Once a real ring is registered, a second roll of the same table yields nothing.
        assertTrue(level.rollLoot(city).isEmpty());
    }

    @Test
    void everyTranslationKeyResolves() throws Exception {
        Set<String> keys = new TreeSet<>();
        // Matches quoted keys in the block, tooltip and screen groups under draupnir, plus the two
        // shared button keys.
        Pattern key = Pattern.compile("\"((?:block|tooltip|screen)\\.draupnir\\.[\\w.]+|gui\\.done|controls\\.reset)\"");
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher m = key.matcher(Files.readString(file));
                while (m.find()) keys.add(m.group(1));
            }
        }
        // Requiring more than 25 keys stops the test from passing when the pattern finds nothing;
        // each key must translate to text other than itself.
        assertTrue(keys.size() > 25, keys::toString);
        for (String k : keys) assertNotEquals(k, Component.m_237115_(k).getString());
        // These three keys take a number, so 37 must appear in their text.
        for (String k : List.of("block.draupnir.altar.busy", "tooltip.draupnir.bound.rate", "tooltip.draupnir.bound.next"))
            assertTrue(Component.m_237110_(k, 37).getString().contains("37"), k);
        assertEquals("Draupnir", text(List.of(ring().m_41720_().m_7626_(ring()))));
        assertEquals("Draupnir Altar", ModBlocks.DRAUPNIR_ALTAR_ITEM.get().m_7626_(ItemStack.f_41583_).getString());
    }
}
