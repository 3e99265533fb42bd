// Stand-in of the host (Minecraft 1.20.1): the key of a registry or of a registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}
