// Stand-in of the host (Minecraft 1.20.1): access to the registries, handed to recipes.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
