// Stand-in of the host (Minecraft 1.20.1): a kind of item.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public final int maxStackSize;
    private final Rarity rarity;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        rarity = properties.rarity;
    }

    @Override
    public Item m_5456_() { return this; }

    /**
     * Slashes in the path stay here; vanilla also turns them into dots, so a/b gives item.ns.a.b.
     */
    public String getDescriptionId() { return "item." + ForgeRegistries.ITEMS.getKey(this).toString().replace(':', '.'); }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(getDescriptionId()); } // getName
    public Rarity m_41460_(ItemStack stack) { return rarity; } // getRarity
    public boolean m_5812_(ItemStack stack) { return false; } // isFoil: the stand-in has no enchantments

    public static class Properties {
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;

        public Properties m_41487_(int size) { maxStackSize = size; return this; } // stacksTo
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; } // rarity
    }
}
