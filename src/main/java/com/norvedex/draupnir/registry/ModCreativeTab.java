/*
 * While the mod event bus builds creative tab contents, adds the Draupnir item to one vanilla tab
 * and the altar block item to another. The tab key is compared by identity with the two tab
 * constants, and every other tab gets nothing.
 */
package com.norvedex.draupnir.registry;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "draupnir", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeTab {

    @SubscribeEvent
    public static void onBuildTabs(BuildCreativeModeTabContentsEvent e) {
        var tab = e.getTabKey();
        if (tab == CreativeModeTabs.f_256797_) {
            e.m_246326_(ModItems.DRAUPNIR.get());
        }
        if (tab == CreativeModeTabs.f_256791_) {
            e.m_246326_(ModBlocks.DRAUPNIR_ALTAR_ITEM.get());
        }
    }
}
