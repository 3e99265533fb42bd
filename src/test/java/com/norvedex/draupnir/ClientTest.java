/*
 * Checks the client side of the mod: ring and bound-item tooltips, the particle aura, pose
 * handling for a held ring, the settings screen, creative tab contents, and how a real ring looks
 * next to an echo. Tests that set the game's local player put it back to null at the end. Widgets
 * are looked up by the start of their label. Edit boxes come in the order the screen lists them:
 * box 0 holds the per-player rings, 1 the replication period, 2 the bound period and 3 the
 * imbuable list, as the initial values checked in configScreenEditsAndApplies show.
 */
package com.norvedex.draupnir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norvedex.draupnir.client.ConfigScreen;
import com.norvedex.draupnir.config.ModConfig;
import com.norvedex.draupnir.registry.ModBlocks;
import com.norvedex.draupnir.registry.ModItems;
import com.norvedex.draupnir.system.DraupnirGlobal;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientTest extends TestHost {
    private final Minecraft mc = Minecraft.m_91087_();

    /**
     * ring() gives an echo; marking it makes the stack these tests treat as the real ring.
     */
    private static ItemStack realRing() {
        ItemStack real = ring();
        DraupnirGlobal.markReal(real);
        return real;
    }

    @Test
    void tooltipsShowTheRingsStateAndTheBoundCountdown() {
        // The second and third tooltip lines depend on the real marking, and the mode line on the
        // configured mode; the crafting hint is the same for both rings.
        config(ModConfig.MODE, ModConfig.Mode.GAMEPLAY);
        String hint = "Craft it with an arrow, pearl or other imbuable item, or use the altar, to bind that item.";
        assertEquals("Draupnir\nThe real Draupnir\nIn time it drops rings of its own weight.\nMode: Gameplay (one ring a period)\n" + hint,
                text(mc.tooltip(realRing())));
        config(ModConfig.MODE, ModConfig.Mode.LORE);
        assertEquals("Draupnir\nAn echo of Draupnir\nIt cannot leave its bearer: thrown away, it vanishes.\nMode: Lore (up to eight rings at once)\n" + hint,
                text(mc.tooltip(ring())));

        // At 100 ticks per increment the rate line reads 5 s, at 20 ticks a second; subList skips
        // the item name at index 0.
        config(ModConfig.BOUND_INCREMENT_PERIOD_TICKS, 100);
        ItemStack arrow = new ItemStack(item("minecraft:arrow"));
        arrow.m_41784_().m_128379_("draupnir_bound", true);
        arrow.m_41784_().m_128405_("draupnir_cd", 30);
        assertEquals("Draupnir-bound\n+1 every 5 s\nNext in 3 s", text(mc.tooltip(arrow).subList(1, 4)));
    }

    @Test
    void auraFollowsTheRealRingInEitherHand() {
        Player dev = new Player(mc.f_91073_, "Dev");
        dev.setPos(10, 64, -5);
        mc.f_91073_.particles.clear();
        mc.f_91074_ = dev;
        dev.m_150109_().f_35974_.set(0, ring());
        // An echo in the main hand gives no particles over 100 ticks; only the real ring, here in
        // the off hand, does.
        for (int i = 0; i < 100; i++) mc.tick();
        assertTrue(mc.f_91073_.particles.isEmpty());

        dev.m_150109_().offhand.set(0, realRing());
        for (int i = 0; i < 100; i++) mc.tick();
        assertFalse(mc.f_91073_.particles.isEmpty());
        // Each particle must lie within 0.36 blocks horizontally of the player at (10, -5), in a
        // 0.1-high band starting 0.66 of a 1.8 height above the feet, so y runs from 65.188 to
        // 65.288; the 1e-6 absorbs rounding.
        assertTrue(mc.f_91073_.particles.stream().allMatch(p -> Math.hypot(p.x() - 10, p.z() + 5) < 0.36
                && p.y() >= 64 + 1.8 * 0.66 - 1e-6 && p.y() <= 64 + 1.8 * 0.66 + 0.1 + 1e-6));
        mc.f_91074_ = null;
    }

    @Test
    void heldRingHandlerLeavesThePoseAsItFoundIt() {
        mc.f_91074_ = player;
        player.m_150109_().f_35974_.set(0, realRing());
        PoseStack pose = new PoseStack();
        // The pose is changed first so the comparison is against a non-default matrix; afterwards
        // the stack must again hold one equal entry, so every push the handler makes is popped.
        pose.m_252880_(1, 2, 3);
        Matrix4f before = new Matrix4f(pose.poses.peek());
        mc.renderHand(InteractionHand.MAIN_HAND, pose);
        assertEquals(1, pose.poses.size());
        assertEquals(before, pose.poses.peek());
        mc.f_91074_ = null;
    }

    private AbstractWidget widget(String label) {
        return mc.screen.renderables.stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    private List<EditBox> boxes() { return mc.screen.renderables.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList(); }

    private List<String> values() { return boxes().stream().map(EditBox::m_94155_).toList(); }

    private GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.m_88315_(graphics, 0, 0, 0);
        return graphics;
    }

    /**
     * Opens the settings from an anonymous screen acting as the mods list and returns that screen,
     * so a test can check that Done goes back to it.
     */
    private Screen openFromModsList() {
        Screen modsList = new Screen(Component.m_237113_("Mods")) {};
        mc.m_91152_(modsList);
        mc.openModConfig();
        assertTrue(mc.screen instanceof ConfigScreen);
        return modsList;
    }

    @Test
    void configScreenEditsAndApplies() {
        config(ModConfig.MODE, ModConfig.Mode.LORE);
        config(ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER, 7);
        config(ModConfig.RING_REPLICATION_PERIOD_TICKS, 300);
        config(ModConfig.BOUND_INCREMENT_PERIOD_TICKS, 40);
        config(ModConfig.IMBUABLE_ITEMS, List.of("minecraft:arrow", "minecraft:egg"));
        openFromModsList();
        assertEquals(List.of("7", "300", "40", "minecraft:arrow, minecraft:egg"), values());
        // 300 and 40 ticks are shown as about 15 s and 2 s.
        assertTrue(render().text.containsAll(List.of("Draupnir Settings", "≈ 15s", "≈ 2s")));

        List<EditBox> boxes = boxes();
        // 'x' followed by a backspace leaves 64, and the test expects '+' to keep it at 64.
        boxes.get(0).type("x\b64");
        widget("+").click();
        // Three backspaces clear 300 before 0 is typed; two clicks of -20 from 40 are expected to
        // stop at 20 instead of reaching 0.
        boxes.get(1).type("\b\b\b0");
        widget("-20").click();
        widget("-20").click();
        widget("Mode").click();
        assertEquals(List.of("64", "0", "20"), values().subList(0, 3));
        assertTrue(render().text.contains("0=auto"));
        // Edits and the mode toggle stay on the screen until Apply stores them.
        assertEquals(ModConfig.Mode.LORE, ModConfig.MODE.get());

        widget("Apply").click();
        assertEquals(List.of(ModConfig.Mode.GAMEPLAY, 64, 0, 20), List.of(ModConfig.MODE.get(), ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER.get(),
                ModConfig.RING_REPLICATION_PERIOD_TICKS.get(), ModConfig.BOUND_INCREMENT_PERIOD_TICKS.get()));

        // The per-player box is emptied, 999999 is appended to the 0 already in the replication
        // box, and an unknown id joins the list; on the next render those three boxes turn red
        // (0xFF5555) while the bound box stays white.
        boxes.get(0).type("\b\b");
        boxes.get(1).type("999999");
        boxes.get(3).type(", Bad Item");
        render();
        assertEquals(List.of(0xFF5555, 0xFF5555, 0xFFFFFF, 0xFF5555), boxes.stream().map(b -> b.textColor).toList());
        widget("Apply").click();
        // Apply turns the empty per-player box into 9 and cuts the period to 216000 ticks (24000 ×
        // 9), while a list containing a bad id is not stored.
        assertEquals(List.of(9, 216000), List.of(ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER.get(), ModConfig.RING_REPLICATION_PERIOD_TICKS.get()));
        assertEquals(List.of("minecraft:arrow", "minecraft:egg"), ModConfig.IMBUABLE_ITEMS.get());
    }

    @Test
    void configScreenResetsWithoutSavingAndDoneReturnsToTheModsList() {
        config(ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER, 7);
        config(ModConfig.IMBUABLE_ITEMS, List.of());
        Screen modsList = openFromModsList();
        // Reset only refills the boxes with the defaults; the stored values change when Done saves
        // them.
        widget("Reset").click();
        assertEquals(List.of("9", "0", "1200"), values().subList(0, 3));
        assertEquals(7, ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER.get());
        assertTrue(ModConfig.IMBUABLE_ITEMS.get().isEmpty());
        widget("Done").click();
        assertSame(modsList, mc.screen);
        assertEquals(9, ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER.get());
        assertEquals(7, ModConfig.IMBUABLE_ITEMS.get().size());
    }

    @Test
    void creativeTabsHoldEachItemInOneTab() {
        // Every tab must list exactly what is expected: the ring alone in one tab, the altar item
        // alone in another, and nothing in any other.
        CreativeModeTabs.CONTENTS.forEach((tab, stacks) -> assertEquals(
                tab == CreativeModeTabs.f_256797_ ? List.of(ModItems.DRAUPNIR.get()) : tab == CreativeModeTabs.f_256791_ ? List.of(ModBlocks.DRAUPNIR_ALTAR_ITEM.get()) : List.of(),
                stacks.stream().map(ItemStack::m_41720_).toList()));
    }

    @Test
    void realRingLooksEpicAndGoldenAnEchoDoesNot() {
        ItemStack real = realRing();
        ItemStack echo = ring();
        // The real ring is EPIC, true on the second check and gold-styled; an echo is RARE, false,
        // and has no style.
        assertEquals(List.of(Rarity.EPIC, true, List.of(ChatFormatting.GOLD)),
                List.of(real.m_41720_().m_41460_(real), real.m_41720_().m_5812_(real), real.m_41720_().m_7626_(real).style()));
        assertEquals(List.of(Rarity.RARE, false, List.of()),
                List.of(echo.m_41720_().m_41460_(echo), echo.m_41720_().m_5812_(echo), echo.m_41720_().m_7626_(echo).style()));
    }
}
