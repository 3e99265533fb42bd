// Stand-in of the host (Minecraft 1.20.1): a stack lying loose in a level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;
    public int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() { return item; } // getItem
    public void m_32010_(int ticks) { pickupDelay = ticks; } // setPickUpDelay
}
