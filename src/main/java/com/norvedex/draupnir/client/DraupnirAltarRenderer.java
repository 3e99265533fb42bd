/*
 * Draws the contents of an altar's ring slot and item slot floating above the block, spinning
 * slowly and bobbing together. The render returns early when there is no level or both slots are
 * empty. Each non-empty stack then goes through renderItem, which wraps its translate, rotate and
 * scale in a push/pop pair. Spin and bob come from the level's game time plus partialTick, so
 * every altar in a level moves in step.
 */
package com.norvedex.draupnir.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.norvedex.draupnir.block.DraupnirAltarBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DraupnirAltarRenderer implements BlockEntityRenderer<DraupnirAltarBlockEntity> {

    /**
     * The context is not used, and the renderer keeps no state.
     */
    public DraupnirAltarRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(DraupnirAltarBlockEntity be, float partialTick, PoseStack ps,
                       MultiBufferSource buffers, int light, int overlay) {

        Level level = be.m_58904_();
        if (level == null) return;

        ItemStack ring = be.getRingSlot();
        ItemStack item = be.getItemSlot();
        if (ring.m_41619_() && item.m_41619_()) return;

        ItemRenderer ir = Minecraft.m_91087_().m_91291_();
        long time = level.m_46467_();
        // Game time is taken mod 1800. At 2 degrees per tick that is exactly ten full turns, and
        // at the item's 1.6 degrees eight, so neither spin jumps when it wraps.
        float spin = (float) ((time % 1800L) * 2.0 + partialTick * 2.0); // slow spin
        // The bob is a sine of time times 0.1, one cycle about every 63 ticks, moving up and down
        // by 0.08 blocks.
        float bob  = (float) Math.sin((time + (double) partialTick) * 0.1) * 0.08f;

        // Ring visible alone; if both visible, offset left; item offset right
        boolean both = !ring.m_41619_() && !item.m_41619_();

        if (!ring.m_41619_()) {
            // Offsets are in block units: a lone stack is centred at 0.5, while two stacks sit at
            // 0.25 and 0.75.
            float offX = both ? 0.25f : 0.5f;
            // The height of 1.25 places the stack a quarter block above the block's top before the
            // bob is added.
            renderItem(ir, ring, offX, 1.25f + bob, 0.5f, spin, ps, buffers, light, overlay, be);
        }
        if (!item.m_41619_()) {
            float offX = both ? 0.75f : 0.5f;
            // Negating and scaling the spin turns the item the other way at 0.8 of the ring's
            // speed.
            renderItem(ir, item, offX, 1.25f + bob, 0.5f, -spin * 0.8f, ps, buffers, light, overlay, be);
        }
    }

    private void renderItem(ItemRenderer ir, ItemStack stack, float x, float y, float z, float yaw,
                            PoseStack ps, MultiBufferSource buffers, int light, int overlay,
                            DraupnirAltarBlockEntity be) {
        // The push here and the pop below keep this stack's transforms from reaching the next
        // stack or the caller.
        ps.m_85836_();
        ps.m_252880_(x, y, z);
        ps.m_252781_(Axis.f_252436_.m_252977_(yaw));
        ps.m_85841_(0.5f, 0.5f, 0.5f);
        ir.m_269128_(
                stack, ItemDisplayContext.GROUND,
                light, overlay, ps, buffers,
                be.m_58904_(),       // client level
                0
        );
        ps.m_85849_();
    }
}
