// Stand-in of the host (Minecraft 1.20.1): text colours and styles.
package net.minecraft;

public enum ChatFormatting { GOLD, DARK_AQUA, GRAY, DARK_GRAY, ITALIC }
