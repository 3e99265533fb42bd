// Stand-in of the host (Minecraft 1.20.1): registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class Registries {
    /**
     * This key records only the item location, unlike vanilla, whose registry keys also name the
     * root registry.
     */
    public static final ResourceKey<Registry<Item>> f_256913_ = new ResourceKey<>(new ResourceLocation("minecraft", "item")); // ITEM

    private Registries() {}
}
