// Stand-in of the host (Forge 1.20.1): posted when a hand's item is drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
    private final PoseStack poseStack;
    private final ItemStack stack;

    public RenderHandEvent(PoseStack poseStack, ItemStack stack) {
        this.poseStack = poseStack;
        this.stack = stack;
    }

    public PoseStack getPoseStack() { return poseStack; }
    public ItemStack getItemStack() { return stack; }
}
