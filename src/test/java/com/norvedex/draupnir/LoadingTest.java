/*
 * Verifies what mod loading leaves behind: the ring item; the altar block, its item and its block
 * entity type; the imbue recipe serializer; and both loot modifier codecs in Forge's registries.
 * It also checks the common config spec and its defaults, the event listeners, and the config
 * screen factory. Every check reads the registries, the loading context or the event bus directly
 * instead of playing the game.
 */
package com.norvedex.draupnir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvedex.draupnir.block.DraupnirAltarBlock;
import com.norvedex.draupnir.client.ConfigScreen;
import com.norvedex.draupnir.client.DraupnirAura;
import com.norvedex.draupnir.client.DraupnirClientEvents;
import com.norvedex.draupnir.commands.DraupnirAdminCommands;
import com.norvedex.draupnir.config.ModConfig;
import com.norvedex.draupnir.item.DraupnirItem;
import com.norvedex.draupnir.loot.DraupnirAddLootModifier;
import com.norvedex.draupnir.loot.DraupnirNoDuplicateLootModifier;
import com.norvedex.draupnir.recipe.DraupnirImbueSerializer;
import com.norvedex.draupnir.registry.ModBlocks;
import com.norvedex.draupnir.system.DraupnirBoundTicker;
import com.norvedex.draupnir.system.DraupnirSelfReplicator;
import com.norvedex.draupnir.system.DraupnirWorldTicker;
import com.norvedex.draupnir.system.DropVanishHandler;
import com.norvedex.draupnir.system.TooltipHandler;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends TestHost {
    /**
     * The altar block, its item and its block entity type are all looked up under this one id.
     */
    private static final ResourceLocation ALTAR = new ResourceLocation("draupnir", "draupnir_altar");

    @Test
    void loadingRegistersEveryPartOfTheMod() {
        assertInstanceOf(DraupnirItem.class, item("draupnir:draupnir"));
        assertInstanceOf(DraupnirAltarBlock.class, ForgeRegistries.BLOCKS.getValue(ALTAR));
        assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(ALTAR));
        assertSame(ModBlocks.DRAUPNIR_ALTAR_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(ALTAR));
        assertSame(DraupnirImbueSerializer.DRAUPNIR_IMBUE.get(), ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("draupnir:draupnir_imbue")));
        assertSame(DraupnirNoDuplicateLootModifier.CODEC, ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("draupnir:no_duplicate_draupnir")));
        assertSame(DraupnirAddLootModifier.CODEC, ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("draupnir:add_draupnir")));

        // Forge's config type is written out in full because the mod's own ModConfig is imported
        // under that name.
        ForgeConfigSpec common = ModLoadingContext.get().configs.get(net.minecraftforge.fml.config.ModConfig.Type.COMMON);
        assertSame(ModConfig.SPEC, common);
        // Defaults: lore mode, 9 rings per player, a world cap of 9, replication period 0 and one
        // bound increment every 1200 ticks (60 s at 20 ticks a second).
        assertEquals(List.of(ModConfig.Mode.LORE, 9, 9, 0, 1200), List.of("mode", "activeDraupnirPerPlayer", "worldCap",
                "ringReplicationPeriodTicks", "boundIncrementPeriodTicks").stream().map(k -> common.values.get("draupnir." + k).get()).toList());
        assertEquals(7, ModConfig.IMBUABLE_ITEMS.get().size());

        // Only the declaring class of each listener method is kept, so the check shows that each
        // of these eight classes has at least one listener on the Forge event bus.
        Set<Class<?>> listeners = ((EventBus) MinecraftForge.EVENT_BUS).listeners.stream()
                .map(l -> l.method().getDeclaringClass()).collect(Collectors.toSet());
        assertTrue(listeners.containsAll(Set.of(DraupnirSelfReplicator.class, DraupnirBoundTicker.class, DraupnirWorldTicker.class,
                DropVanishHandler.class, DraupnirAdminCommands.class, TooltipHandler.class, DraupnirAura.class, DraupnirClientEvents.class)), listeners::toString);

        Screen modsList = new Screen(Component.m_237113_("Mods")) {};
        // Given an anonymous screen acting as the mods list, the factory must build a
        // ConfigScreen.
        assertInstanceOf(ConfigScreen.class, ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                .screenFunction().apply(Minecraft.m_91087_(), modsList));
    }
}
