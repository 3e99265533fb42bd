/*
 * Handles Forge's client-side hand render event: for a stack that passes m_150930_ against the
 * registered DRAUPNIR item, it calls m_85836_ then m_85849_ on the event's PoseStack.
 */
package com.norvedex.draupnir.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norvedex.draupnir.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side event subscriptions.
 */
@Mod.EventBusSubscriber(modid = "draupnir", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DraupnirClientEvents {
    /**
     * The private constructor blocks instantiation, since the annotation registers the static
     * handlers.
     */
    private DraupnirClientEvents() {
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        ItemStack held = event.getItemStack();
        // Any stack failing this check returns at once, leaving the PoseStack untouched.
        if (!held.m_150930_(ModItems.DRAUPNIR.get())) {
            return;
        }
        PoseStack poseStack = event.getPoseStack();
        // Balanced push/pop with no transform in between; the pose is left unchanged.
        poseStack.m_85836_();
        poseStack.m_85849_();
    }
}
