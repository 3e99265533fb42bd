/*
 * Gives the player an in-game editor for the mod's config values: a mode cycle button, three
 * numeric boxes with step buttons on each side, and a comma-separated list of item ids. m_7856_
 * lays out the widgets and fills each one from ModConfig. Edits then stay in the widgets until
 * apply() copies every one back into ModConfig, parsing each number and clamping it to the same
 * range the step buttons and validity checks use. On every frame, m_88315_ colours invalid fields
 * red and draws a seconds or minutes hint beside the two tick fields.
 */
package com.norvedex.draupnir.client;

import com.norvedex.draupnir.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ConfigScreen extends Screen {
    /**
     * m_7379_ shows this screen again on close; when it is null, closing falls back to Screen's
     * own m_7379_.
     */
    private final Screen parent;

    // Controls
    private CycleButton<ModConfig.Mode> modeButton;
    private EditBox activePerPlayerBox;
    private EditBox ringPeriodBox;
    private EditBox periodTicksBox;
    private EditBox imbuableBox;

    // Layout
    private static final int CONTROL_W = 200;
    private static final int CONTROL_H = 20;
    private static final int ROW_GAP   = 14;
    private static final int LABEL_GAP = 3;

    /**
     * resetToDefaults writes this into the list box as plain text, and apply then parses it like
     * typed input.
     */
    private static final String DEFAULT_IMBUABLE =
            "minecraft:arrow, minecraft:tipped_arrow, minecraft:spectral_arrow, " +
            "minecraft:ender_pearl, minecraft:firework_rocket, minecraft:egg, minecraft:snowball";

    /**
     * m_7856_ sets both of these, and rendering reads them for the title and hint positions, so
     * layout has to run before the first frame.
     */
    private int centerX;
    private int topY;

    public ConfigScreen(Screen parent) {
        super(Component.m_237115_("screen.draupnir.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Center with a small top margin
        this.centerX = this.f_96543_ / 2;
        final int contentH = 218; // estimated stack height
        // With a height of 480, topY is (480 - 218) / 2 = 131; in a short 200-pixel window the
        // result is negative, so it becomes 20.
        this.topY = Math.max(20, (this.f_96544_ - contentH) / 2);
        int y = this.topY;

        int stepBtnW = 24;
        int numBoxW  = 90;
        int gap      = 6;
        // leftX is the left edge of the 200-wide control column, and the minus button of each
        // numeric row starts here.
        int leftX    = centerX - CONTROL_W / 2;

        // Mode
        modeButton = CycleButton.<ModConfig.Mode>m_168894_(m -> Component.m_237113_(m.toString()))
                .m_168961_(ModConfig.Mode.values())
                .m_168948_(ModConfig.MODE.get())
                .m_168936_(centerX - CONTROL_W / 2, y, CONTROL_W, CONTROL_H, Component.m_237115_("screen.draupnir.config.mode"), (btn, val) -> {});
        this.m_142416_(modeButton);
        // Each row moves down 34 pixels (14 of gap plus the 20-pixel control); the gap leaves room
        // for the next row's label.
        y += ROW_GAP + CONTROL_H;

        // Active Per Player
        this.m_142416_(labelSpacer(centerX, y - (LABEL_GAP + this.f_96547_.f_92710_), Component.m_237115_("screen.draupnir.config.active")));
        // With 24-wide step buttons and 6-pixel gaps, the box spans leftX+30 to leftX+120, and the
        // plus button spans leftX+126 to leftX+150.
        activePerPlayerBox = makeNumberBox(leftX + stepBtnW + gap, y, numBoxW, ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER.get());
        this.m_142416_(activePerPlayerBox);
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("-"), b -> stepBox(activePerPlayerBox, -1, 1, 64))
                        .m_252987_(leftX, y, stepBtnW, CONTROL_H).m_253136_());
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("+"), b -> stepBox(activePerPlayerBox, +1, 1, 64))
                        .m_252987_(leftX + stepBtnW + gap + numBoxW + gap, y, stepBtnW, CONTROL_H).m_253136_());
        y += ROW_GAP + CONTROL_H;

        // Ring Replication Period (extra -100/+100)
        int sideW = 36;
        this.m_142416_(labelSpacer(centerX, y - (LABEL_GAP + this.f_96547_.f_92710_), Component.m_237115_("screen.draupnir.config.ring_period")));
        ringPeriodBox = makeNumberBox(leftX + sideW + gap, y, numBoxW, ModConfig.RING_REPLICATION_PERIOD_TICKS.get());
        this.m_142416_(ringPeriodBox);
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("-100"), b -> stepBox(ringPeriodBox, -100, 0, 216000))
                        .m_252987_(leftX, y, sideW, CONTROL_H).m_253136_());
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("+100"), b -> stepBox(ringPeriodBox, +100, 0, 216000))
                        .m_252987_(leftX + sideW + gap + numBoxW + gap, y, sideW, CONTROL_H).m_253136_());
        y += ROW_GAP + CONTROL_H;

        // Bound Increment Period (extra -20/+20)
        this.m_142416_(labelSpacer(centerX, y - (LABEL_GAP + this.f_96547_.f_92710_), Component.m_237115_("screen.draupnir.config.period")));
        periodTicksBox = makeNumberBox(leftX + sideW + gap, y, numBoxW, ModConfig.BOUND_INCREMENT_PERIOD_TICKS.get());
        this.m_142416_(periodTicksBox);
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("-20"), b -> stepBox(periodTicksBox, -20, 20, 240000))
                        .m_252987_(leftX, y, sideW, CONTROL_H).m_253136_());
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("+20"), b -> stepBox(periodTicksBox, +20, 20, 240000))
                        .m_252987_(leftX + sideW + gap + numBoxW + gap, y, sideW, CONTROL_H).m_253136_());
        y += ROW_GAP + CONTROL_H;

        // Imbuable items CSV + validation
        int csvW = 280;
        this.m_142416_(labelSpacer(centerX, y - (LABEL_GAP + this.f_96547_.f_92710_), Component.m_237115_("screen.draupnir.config.imbuable")));
        imbuableBox = new EditBox(this.f_96547_, centerX - csvW / 2, y, csvW, CONTROL_H, Component.m_237119_());
        imbuableBox.m_94199_(1024);
        // listToCsv turns the stored list into "a, b, c" text for editing.
        imbuableBox.m_94144_(listToCsv(ModConfig.IMBUABLE_ITEMS.get()));
        this.m_142416_(imbuableBox);
        // The extra 6 pixels separate the editable fields from the action buttons.
        y += ROW_GAP + CONTROL_H + 6;

        // Row 1: Apply + Done
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("screen.draupnir.config.apply"), b -> apply())
                        .m_252987_(centerX - 100, y, 95, CONTROL_H).m_253136_());
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("gui.done"), b -> {
                    // Done writes the edits before leaving; calling m_7379_ by itself writes
                    // nothing.
                    apply();
                    this.m_7379_();
                }).m_252987_(centerX + 5, y, 95, CONTROL_H).m_253136_());
        y += CONTROL_H + 8;

        // Row 2: Reset to Defaults
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("controls.reset"), b -> resetToDefaults())
                        .m_252987_(centerX - 50, y, 100, CONTROL_H).m_253136_());
    }

    /* ------------------- logic ------------------- */

    private void apply() {
        // Each number is parsed with a fallback equal to its reset default, then clamped: an empty
        // active box stores 9, "100" stores 64, and "-5" in the bound period box stores 20. The
        // list keeps only tokens that parse, so an entry shown in red is dropped without any
        // message.
        ModConfig.MODE.set(modeButton.m_168883_());
        ModConfig.ACTIVE_DRAUPNIR_PER_PLAYER.set(clamp(parseIntOr(activePerPlayerBox.m_94155_(), 9), 1, 64));
        ModConfig.RING_REPLICATION_PERIOD_TICKS.set(clamp(parseIntOr(ringPeriodBox.m_94155_(), 0), 0, 216000));
        ModConfig.BOUND_INCREMENT_PERIOD_TICKS.set(clamp(parseIntOr(periodTicksBox.m_94155_(), 1200), 20, 240000));
        ModConfig.IMBUABLE_ITEMS.set(csvToList(imbuableBox.m_94155_()));
    }

    private void resetToDefaults() {
        // Put defaults directly into the open editor widgets.
        // Apply/Done will persist when clicked.
        modeButton.m_168892_(ModConfig.Mode.LORE);
        // These values match the parse fallbacks in apply.
        activePerPlayerBox.m_94144_(String.valueOf(9));
        ringPeriodBox.m_94144_(String.valueOf(0));
        periodTicksBox.m_94144_(String.valueOf(1200));
        imbuableBox.m_94144_(DEFAULT_IMBUABLE);
    }

    /* ------------------- rendering ------------------- */

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partial) {
        // The background and text are drawn first and super draws the widgets last, so the widgets
        // appear on top and use the text colours set just above.
        this.m_280273_(gg);

        // Title near top
        gg.m_280653_(this.f_96547_, this.m_96636_(), this.f_96543_ / 2, Math.max(4, this.topY - 16), 0xFFFFFF);

        // Tick-hints (non-editable)
        renderTickHint(gg, ringPeriodBox, 0, 216000, "0=auto");
        renderTickHint(gg, periodTicksBox, 20, 240000, null);

        // Validation colors
        activePerPlayerBox.m_94202_(isValidActive()    ? 0xFFFFFF : 0xFF5555);
        ringPeriodBox.m_94202_(isValidRingPeriod()     ? 0xFFFFFF : 0xFF5555);
        periodTicksBox.m_94202_(isValidPeriod()        ? 0xFFFFFF : 0xFF5555);
        imbuableBox.m_94202_(isValidImbuable()         ? 0xFFFFFF : 0xFF5555);

        super.m_88315_(gg, mouseX, mouseY, partial);
    }

    /**
     * Ticks become whole seconds by integer division by 20, never less than 1, and 1200 seconds or
     * more are shown as whole minutes. For example, 1200 gives "≈ 60s", 24000 gives 1200 s and so
     * "≈ 20m", and 10 gives "≈ 1s". A 0 shows zeroLabel when one is given; the bound box passes
     * null, so its 0 shows "≈ 1s". Text that won't parse ("", "-", or out of int range) throws,
     * and no hint is drawn that frame.
     */
    private void renderTickHint(GuiGraphics gg, EditBox box, int min, int max, String zeroLabel) {
        try {
            int ticks = Integer.parseInt(box.m_94155_());
            String text;
            if (ticks == 0 && zeroLabel != null) {
                text = zeroLabel;
            } else {
                int secs = Math.max(1, ticks / 20);
                text = "≈ " + (secs >= 1200 ? secs / 60 + "m" : secs + "s");
            }
            // The hint starts 8 pixels right of the 200-wide control column.
            gg.m_280056_(this.f_96547_, text, centerX + CONTROL_W / 2 + 8, box.m_252907_() + 6, 0xAAAAAA, false);
        }
        catch (Exception ignored) { /* ignore */ }
    }

    /* ------------------- helpers ------------------- */

    private boolean isValidActive()    { int v = parseIntOr(activePerPlayerBox.m_94155_(), -1); return v >= 1 && v <= 64; }
    private boolean isValidRingPeriod(){ int v = parseIntOr(ringPeriodBox.m_94155_(), -1);      return v >= 0 && v <= 216000; }
    private boolean isValidPeriod()    { int v = parseIntOr(periodTicksBox.m_94155_(), -1);     return v >= 20 && v <= 240000; }
    private boolean isValidImbuable() {
        String s = imbuableBox.m_94155_();
        // A blank list is valid, and apply then stores an empty list.
        if (s == null || s.isBlank()) return true;
        // Empty tokens, such as those from ",," or a trailing comma, are skipped rather than
        // flagged.
        for (String tok : s.split(",")) {
            String t = tok.trim();
            if (!t.isEmpty() && ResourceLocation.m_135820_(t) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Anything that is not a List, or an empty list, yields ""; null elements are skipped and the
     * others are joined using toString.
     */
    private String listToCsv(Object obj) {
        if (!(obj instanceof List<?> list) || list.isEmpty()) return "";
        List<String> out = new ArrayList<>();
        for (Object o : list) if (o != null) out.add(o.toString());
        return String.join(", ", out);
    }

    /**
     * This applies the same per-token test as isValidImbuable, but it drops failing tokens instead
     * of rejecting the whole text.
     */
    private List<String> csvToList(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null || csv.isBlank()) return out;
        for (String tok : csv.split(",")) {
            String t = tok.trim();
            if (!t.isEmpty() && ResourceLocation.m_135820_(t) != null) out.add(t);
        }
        return out;
    }

    // Centered spacer button used as a label (disabled)
    private Button labelSpacer(int cx, int y, Component text) {
        Button b = Button.m_253074_(text, btn -> {})
                .m_252987_(cx - CONTROL_W / 2, y, CONTROL_W, 12)
                .m_253136_();
        b.f_93623_ = false;
        return b;
    }

    private EditBox makeNumberBox(int x, int y, int w, int initial) {
        EditBox box = new EditBox(this.f_96547_, x, y, w, CONTROL_H, Component.m_237119_());
        box.m_94199_(10);
        box.m_94144_(String.valueOf(initial));
        // Only empty text or an optional minus sign followed by digits passes, so partial input
        // such as "-" can still occur, and parseIntOr must fall back on it.
        box.m_94153_(s -> s.isEmpty() || s.matches("-?\\d+"));
        return box;
    }

    private void stepBox(EditBox box, int delta, int min, int max) {
        // Text that won't parse starts from min, so "+100" on an empty ring box gives 100; at the
        // ends, "64" plus 1 is clamped back to 64.
        int v = parseIntOr(box.m_94155_(), min);
        v = clamp(v + delta, min, max);
        box.m_94144_(String.valueOf(v));
    }
    /**
     * This catches every exception, covering null, non-numeric text and values outside int range.
     */
    private int parseIntOr(String s, int d) { try { return Integer.parseInt(s); } catch (Exception e) { return d; } }
    private int clamp(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }

    @Override
    public void m_7379_() {
        if (parent != null) this.f_96541_.m_91152_(parent);
        else super.m_7379_();
    }
}
