/*
 * Client-side wiring: on the client's mod event bus it registers the altar's block entity
 * renderer, while the settings screen factory is installed only when registerModConfigScreen is
 * called, since that method carries no subscription.
 */
package com.norvedex.draupnir.client;

import com.norvedex.draupnir.registry.ModBlocks;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only initialisation.
 */
@Mod.EventBusSubscriber(modid = "draupnir", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientOnly {
    // The mods list opens ConfigScreen over the current screen, which becomes its parent.
    public static void registerModConfigScreen() {
        // The game instance handed to the factory is ignored; only the parent screen reaches
        // ConfigScreen.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new ConfigScreen(parent)));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlocks.DRAUPNIR_ALTAR_BE.get(), DraupnirAltarRenderer::new);
    }
}
