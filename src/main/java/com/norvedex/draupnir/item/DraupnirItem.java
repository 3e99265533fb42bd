/*
 * Draupnir item whose stacks with the "draupnir_real" boolean set show a gold name, epic rarity
 * and the foil glint; all other stacks show as rare.
 */
package com.norvedex.draupnir.item;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class DraupnirItem extends Item {
    public DraupnirItem(Properties props) { super(props); }
    /**
     * A stack without a tag reads as not real, because the tag is checked before the flag.
     */
    public static boolean isReal(ItemStack s) { return s.m_41782_() && s.m_41783_().m_128471_("draupnir_real"); }
    @Override public Component m_7626_(ItemStack stack) {
        Component base = super.m_7626_(stack);
        return isReal(stack) ? base.m_6881_().m_130940_(ChatFormatting.GOLD) : base;
    }
    @Override public Rarity m_41460_(ItemStack stack) {
        return isReal(stack) ? Rarity.EPIC : Rarity.RARE;
    }
    @Override public boolean m_5812_(ItemStack stack) { return isReal(stack) || super.m_5812_(stack); }
}
