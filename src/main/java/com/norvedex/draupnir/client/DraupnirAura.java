/*
 * Adds a client-side gold dust ring around the local player while they hold a real Draupnir in
 * either hand. It runs once per client tick in the END phase and does nothing without a player and
 * a level. The main hand is checked before the off hand. On a random share of ticks, one dust
 * particle appears at a point circling the player, sometimes with an extra sparkle above it.
 */
package com.norvedex.draupnir.client;

import com.norvedex.draupnir.item.DraupnirItem;
import com.norvedex.draupnir.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "draupnir", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DraupnirAura {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Only show aura if holding a REAL Draupnir
        ItemStack held = ItemStack.f_41583_;
        ItemStack main = mc.f_91074_.m_21205_();
        ItemStack off  = mc.f_91074_.m_21206_();
        // The stack must be the Draupnir item and also pass DraupnirItem.isReal.
        if (main.m_150930_(ModItems.DRAUPNIR.get()) && DraupnirItem.isReal(main)) held = main;
        else if (off.m_150930_(ModItems.DRAUPNIR.get()) && DraupnirItem.isReal(off)) held = off;
        if (held.m_41619_()) return;

        // Sparse, subtle particles
        if (mc.f_91073_.f_46441_.m_188501_() < 0.35f) {
            double r = 0.35; // ring radius
            // The angle is game time mod 360, used as degrees, so the point moves one degree per
            // tick and completes a circle every 360 ticks (18 seconds at 20 ticks per second).
            double base = Math.toRadians(mc.f_91073_.m_46467_() % 360L);
            double ox = mc.f_91074_.m_20185_() + r * Math.cos(base);
            // The height is two thirds of the player's height above their position.
            double oy = mc.f_91074_.m_20186_() + mc.f_91074_.m_20206_() * 0.66;
            double oz = mc.f_91074_.m_20189_() + r * Math.sin(base);

            // Size 1.0, slight upward drift
            mc.f_91073_.m_7106_(
                    new DustParticleOptions(new Vector3f(1.0f, 0.84f, 0.0f), 1.0f),
                    ox, oy, oz, 0, 0.01, 0);

            // Rare sparkle
            if (mc.f_91073_.f_46441_.m_188501_() < 0.08f) {
                mc.f_91073_.m_7106_(ParticleTypes.f_123810_, ox, oy + 0.1, oz, 0, 0.02, 0);
            }
        }
    }
}
