// Stand-in of the host (Minecraft 1.20.1): the GUI font.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9; // lineHeight
}
