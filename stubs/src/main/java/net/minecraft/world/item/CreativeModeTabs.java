// Stand-in of the host (Minecraft 1.20.1): the vanilla creative tabs and what each one accepted.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ = key("f_256797_");
    public static final ResourceKey<CreativeModeTab> f_256791_ = key("f_256791_");
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CONTENTS = new LinkedHashMap<>();

    static {
        // Only four tabs exist here; vanilla 1.20.1 has more, such as combat and redstone blocks.
        for (ResourceKey<CreativeModeTab> tab : List.of(key("building_blocks"), f_256791_, f_256797_, key("ingredients")))
            CONTENTS.put(tab, new ArrayList<>());
    }

    private CreativeModeTabs() {}

    private static ResourceKey<CreativeModeTab> key(String name) { return new ResourceKey<>(new ResourceLocation("minecraft", name)); }
}
