// Stand-in of the host (Minecraft 1.20.1): how an item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext { GROUND }
