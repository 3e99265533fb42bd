// Stand-in of the host (Minecraft 1.20.1): recipe book categories.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory { BUILDING, REDSTONE, EQUIPMENT, MISC }
