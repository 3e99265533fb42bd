// Stand-in of the host (Minecraft 1.20.1): a creative tab, known by its key.
package net.minecraft.world.item;

public final class CreativeModeTab {
    private CreativeModeTab() {}
}
