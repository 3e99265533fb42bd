// Stand-in of the host (Minecraft 1.20.1): draws items, recording each stack and where.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {
    public record Drawn(ItemStack stack, Vector3f at) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) { // renderStatic
        // Ignores rotation, scale, display context and light, all of which the game draws with.
        drawn.add(new Drawn(stack, pose.poses.peek().getTranslation(new Vector3f())));
    }
}
