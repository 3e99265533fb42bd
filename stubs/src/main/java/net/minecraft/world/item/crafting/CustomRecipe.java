// Stand-in of the host (Minecraft 1.20.1): a crafting recipe written in code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CustomRecipe {
    public final ResourceLocation id;
    public final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    public abstract boolean m_8004_(int width, int height); // canCraftInDimensions
    public boolean m_5598_() { return true; } // isSpecial
    public abstract RecipeSerializer<?> m_7707_(); // getSerializer
    public abstract ItemStack m_5874_(Container container, RegistryAccess access); // assemble
    public abstract boolean m_5818_(Container container, Level level); // matches

    /**
     * All slots stay empty here; vanilla's default keeps each input's crafting remainder, such as
     * the bucket from a milk bucket.
     */
    public NonNullList<ItemStack> m_7457_(Container container) { // getRemainingItems
        return NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
    }
}
