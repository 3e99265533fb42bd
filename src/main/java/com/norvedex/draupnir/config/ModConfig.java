/*
 * Builds the mod's common config spec in one "draupnir" section and keeps static handles to each
 * value. The static initializer builds the spec once. register() must give it to Forge before the
 * handles are read. isImbuable checks the configured item ID list first and then the
 * DraupnirImbueRecipe.IMBUABLE check.
 */
package com.norvedex.draupnir.config;

import com.norvedex.draupnir.recipe.DraupnirImbueRecipe;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class ModConfig {
    public enum Mode { LORE, GAMEPLAY }

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.EnumValue<Mode> MODE;
    public static final ForgeConfigSpec.IntValue ACTIVE_DRAUPNIR_PER_PLAYER;
    public static final ForgeConfigSpec.IntValue WORLD_CAP;
    public static final ForgeConfigSpec.IntValue RING_REPLICATION_PERIOD_TICKS;
    public static final ForgeConfigSpec.IntValue BOUND_INCREMENT_PERIOD_TICKS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> IMBUABLE_ITEMS;

    static {
        BUILDER.push("draupnir");
        MODE = BUILDER.comment("LORE: burst +8 | GAMEPLAY: +1 per period").defineEnum("mode", Mode.LORE);
        ACTIVE_DRAUPNIR_PER_PLAYER = BUILDER.comment("Max total Draupnir per player (1 real + echoes). Default 9 = 1 real + 8 echoes (lore).")
                .defineInRange("activeDraupnirPerPlayer", 9, 1, 64);
        WORLD_CAP = BUILDER.comment("Max total Draupnir in the world; 0 = unlimited.")
                .defineInRange("worldCap", 9, 0, Integer.MAX_VALUE);
        // A value of 0 means the replication period comes from MODE rather than this setting. Any
        // other value is capped at 216000.
        RING_REPLICATION_PERIOD_TICKS = BUILDER.comment("Ticks between ring replications. LORE default: 216000 (9 days). GAMEPLAY default: 24000 (1 day).",
                        "Set lower (e.g. 100) for testing. 0 = use MODE default.")
                .defineInRange("ringReplicationPeriodTicks", 0, 0, 216000);
        BOUND_INCREMENT_PERIOD_TICKS = BUILDER.comment("Ticks per +1 for Draupnir-bound stackable items. Default 1200 (60s).")
                .defineInRange("boundIncrementPeriodTicks", 1200, 20, 240000);
        // The validator passes only String entries for which m_135820_ returns non-null. The
        // default list has seven item IDs, so the list check is active unless it is emptied.
        IMBUABLE_ITEMS = BUILDER.comment("Additional imbue whitelist (item IDs). Leave empty to use only the tag 'draupnir:imbuable'.",
                        "Example: minecraft:arrow, minecraft:spectral_arrow, minecraft:ender_pearl")
                .defineListAllowEmpty(List.of("imbuableItems"),
                        () -> List.of(
                                "minecraft:arrow","minecraft:tipped_arrow","minecraft:spectral_arrow",
                                "minecraft:ender_pearl","minecraft:firework_rocket","minecraft:egg","minecraft:snowball"
                        ),
                        o -> o instanceof String s && ResourceLocation.m_135820_(s) != null);
        // pop closes the "draupnir" section and must run before build.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    /**
     * Null or empty stacks give false. Otherwise the item's registry key string must match an
     * entry exactly: "minecraft:arrow" matches an arrow stack. If nothing matches, or the list is
     * empty, the result falls back to the IMBUABLE check.
     */
    public static boolean isImbuable(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        var list = IMBUABLE_ITEMS.get();
        var id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id != null && list != null && !list.isEmpty()) {
            for (var s : list) if (s.equals(id.toString())) return true;
        }
        return stack.m_204117_(DraupnirImbueRecipe.IMBUABLE);
    }

    public static void register() {
        // The fully qualified name is needed because this class is itself called ModConfig.
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, SPEC);
    }
}
