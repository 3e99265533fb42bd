// Stand-in of the host (Minecraft 1.20.1): slots that hold stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_(); // getContainerSize
    ItemStack m_8020_(int slot); // getItem
}
