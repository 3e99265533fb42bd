// Stand-in of the host (Minecraft 1.20.1): a crafting grid of w x h slots with its result slot.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class CraftingContainer implements Container {
    public final NonNullList<ItemStack> items;

    public CraftingContainer(int width, int height) { items = NonNullList.m_122780_(width * height, ItemStack.f_41583_); }

    @Override
    public int m_6643_() { return items.size(); }

    @Override
    public ItemStack m_8020_(int slot) { return items.get(slot); }

    /**
     * The player takes the result of the first recipe that matches: one of each input is used,
     * the remainders stay in the grid and ItemCraftedEvent is posted. Empty when nothing matches.
     */
    public ItemStack takeResult(Player player) {
        for (CustomRecipe recipe : ((ServerLevel) player.m_9236_()).m_7654_().recipes) {
            if (!recipe.m_5818_(this, player.m_9236_())) continue;
            ItemStack result = recipe.m_5874_(this, RegistryAccess.EMPTY);
            NonNullList<ItemStack> remainders = recipe.m_7457_(this);
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).m_41619_()) items.get(i).m_41774_(1);
                if (!remainders.get(i).m_41619_()) items.set(i, remainders.get(i));
            }
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result));
            return result;
        }
        return ItemStack.f_41583_;
    }
}
