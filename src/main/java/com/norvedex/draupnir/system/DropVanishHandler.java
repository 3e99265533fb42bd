/*
 * Handles two player events, returning early on the client side of the player's level. A tossed
 * item entity is discarded if its stack has the draupnir_bound flag, or if it is a Draupnir
 * without the draupnir_real flag. Crafting a result flagged draupnir_bound plays a sound at the
 * crafter's position.
 */
package com.norvedex.draupnir.system;

import com.norvedex.draupnir.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Makes tossed bound items and tossed echo (non-real) Draupnir copies vanish,
 * and plays a sound when a bound item is crafted.
 */
@Mod.EventBusSubscriber(modid = "draupnir", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DropVanishHandler {
    private DropVanishHandler() {}

    /**
     * A stack with no tag is never treated as bound.
     */
    private static boolean isBound(ItemStack s) {
        CompoundTag t = s.m_41783_();
        return t != null && t.m_128471_("draupnir_bound");
    }

    private static boolean isDraupnir(ItemStack s) {
        return !s.m_41619_() && s.m_150930_(ModItems.DRAUPNIR.get());
    }

    /**
     * A Draupnir with no tag counts as an echo, so tossing it makes it vanish.
     */
    private static boolean ringIsReal(ItemStack s) {
        CompoundTag t = s.m_41783_();
        return t != null && t.m_128471_("draupnir_real");
    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent e) {
        if (e.getPlayer().m_9236_().m_5776_()) return;
        ItemEntity ent = e.getEntity();
        if (ent == null) return;
        ItemStack st = ent.m_32055_();
        // Bound items vanish whatever their type. The return stops the Draupnir check from running
        // on an entity that is already discarded.
        if (isBound(st)) { ent.m_146870_(); return; }
        // The echo cannot leave its bearer.
        if (isDraupnir(st) && !ringIsReal(st)) ent.m_146870_();
    }

    // ============ Craft Sounds ============

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent e) {
        if (e.getEntity().m_9236_().m_5776_()) return;
        ItemStack result = e.getCrafting();
        // Checking that a tag exists keeps the next line from reading a missing tag.
        if (!result.m_41782_()) return;
        if (!result.m_41783_().m_128471_("draupnir_bound")) return;

        var p = e.getEntity();
        // Pitch is 0.8 plus the random float times 0.4; a roll of 0.5 gives 1.0.
        p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                SoundEvents.f_11887_, SoundSource.PLAYERS, 1f,
                0.8f + p.m_9236_().f_46441_.m_188501_() * 0.4f);
    }
}
