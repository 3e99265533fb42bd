/*
 * Sets up the mod when Forge constructs it. Registers from ModItems, ModBlocks and
 * DraupnirImbueSerializer are attached to the mod event bus, loot modifiers and config are
 * registered, and two system listeners join the global Forge bus. A config screen is registered
 * only when running on the client.
 */
package com.norvedex.draupnir;

import com.norvedex.draupnir.client.ClientOnly;
import com.norvedex.draupnir.config.ModConfig;
import com.norvedex.draupnir.loot.ModLootModifiers;
import com.norvedex.draupnir.recipe.DraupnirImbueSerializer;
import com.norvedex.draupnir.registry.ModBlocks;
import com.norvedex.draupnir.registry.ModItems;
import com.norvedex.draupnir.system.DraupnirBoundTicker;
import com.norvedex.draupnir.system.DraupnirSelfReplicator;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Mod entry point. */
@Mod(DraupnirMod.MODID)
public class DraupnirMod {
    public static final String MODID = "draupnir";

    public DraupnirMod() {
        // Registers attach to this mod-specific bus, while the gameplay listeners below go on
        // MinecraftForge.EVENT_BUS instead.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Core registrations.
        ModItems.REGISTER.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.BLOCK_ENTITIES.register(modBus);
        ModBlocks.ITEMS.register(modBus);
        DraupnirImbueSerializer.RECIPE_SERIALIZERS.register(modBus);
        ModLootModifiers.register(modBus);
        ModConfig.register();

        // Forge-bus listeners.
        MinecraftForge.EVENT_BUS.register(new DraupnirSelfReplicator());
        // Each listener is a single instance created here, so any state it keeps is shared by
        // every event it receives.
        MinecraftForge.EVENT_BUS.register(new DraupnirBoundTicker());

        // Client-only registrations. Lambda captures nothing client-only,
        // SafeRunnable prevents class-loading on a dedicated server.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientOnly::registerModConfigScreen);
    }
}
