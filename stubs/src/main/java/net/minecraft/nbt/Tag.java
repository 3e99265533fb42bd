// Stand-in of the host (Minecraft 1.20.1): a value of saved data.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {}
