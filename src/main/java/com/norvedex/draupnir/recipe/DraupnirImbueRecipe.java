/*
 * Defines a shapeless custom crafting recipe that binds an item to Draupnir. matches accepts a
 * grid holding exactly one Draupnir and one other stack that ModConfig.isImbuable allows and that
 * lacks the draupnir_bound flag. assemble returns a one-item copy of that other stack with
 * draupnir_bound set to true. The Container-typed overrides at the end cast to CraftingContainer
 * and hand off to matches, assemble and getRemainingItems, and the serializer comes from
 * DraupnirImbueSerializer.
 */
package com.norvedex.draupnir.recipe;

import com.norvedex.draupnir.config.ModConfig;
import com.norvedex.draupnir.registry.ModItems;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class DraupnirImbueRecipe extends CustomRecipe {

    public static final TagKey<Item> IMBUABLE = TagKey.m_203882_(
            Registries.f_256913_, new ResourceLocation("draupnir", "imbuable"));

    public DraupnirImbueRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    // Exactly one Draupnir plus one imbuable, not yet bound item.
    public boolean matches(CraftingContainer inv, Level level) {
        ItemStack draupnir = ItemStack.f_41583_;
        ItemStack target = ItemStack.f_41583_;
        int count = 0;

        // Each non-empty slot raises count, and a second Draupnir or a second non-Draupnir stack
        // returns false at once. For example, ring plus sword gives count 2 and passes, while
        // ring, sword and apple fail on the apple because target is already set.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            if (s.m_41619_()) continue;
            count++;
            if (s.m_150930_(ModItems.DRAUPNIR.get())) {
                if (!draupnir.m_41619_()) return false;
                draupnir = s;
            } else {
                if (!target.m_41619_()) return false;
                target = s;
            }
        }

        if (count != 2) return false;
        if (draupnir.m_41619_() || target.m_41619_()) return false;
        if (!ModConfig.isImbuable(target)) return false;

        // A target with no tag data passes. One whose tag has draupnir_bound true is rejected, so
        // an item that is already bound cannot be imbued again.
        return !target.m_41782_()
                || !target.m_41783_().m_128471_("draupnir_bound");
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
        ItemStack target = ItemStack.f_41583_;
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_() && !s.m_150930_(ModItems.DRAUPNIR.get())) {
                // The copy leaves the grid stack untouched. The result is one item, as the grid
                // loses one, and keeps the target's existing tag data.
                target = s.m_255036_(1);
                break;
            }
        }
        // Empty only when the grid has no non-Draupnir stack, a grid that matches already rejects.
        if (target.m_41619_()) return ItemStack.f_41583_;
        // Creates the tag if it is absent and sets the flag that matches rejects and
        // DraupnirBoundTicker looks for.
        target.m_41784_().m_128379_("draupnir_bound", true);
        return target;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer inv) {
        // Returns one empty remainder per grid slot, so neither the ring nor the target leaves a
        // container item behind.
        return NonNullList.m_122780_(inv.m_6643_(), ItemStack.f_41583_);
    }

    @Override
    public boolean m_8004_(int w, int h) {
        // Any grid with at least two slots can hold both inputs. For example, 2x1 gives 2 and
        // passes, while 1x1 gives 1 and fails.
        return w * h >= 2;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return DraupnirImbueSerializer.DRAUPNIR_IMBUE.get();
    }

    @Override
    public NonNullList m_7457_(Container container) {
        return getRemainingItems((CraftingContainer) container);
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
