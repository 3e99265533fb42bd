// Stand-in of the host (Minecraft 1.20.1): a registry, as named by registry keys.
package net.minecraft.core;

public interface Registry<T> {}
