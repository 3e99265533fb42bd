// Stand-in of the host (Forge 1.20.1): the registries the mod fills, and the vanilla items it names.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(key("minecraft", "block"));
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.f_256913_);
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>(key("minecraft", "block_entity_type"));
    public static final ForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new ForgeRegistry<>(key("minecraft", "recipe_serializer"));
    public static final ForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = new ForgeRegistry<>(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    /** In the order the loader fills them: blocks before items before block entity types. */
    public static final List<ForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, RECIPE_SERIALIZERS, GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    static {
        // The vanilla items the mod's data and config name, with their stack sizes, and one plain item.
        for (String entry : "arrow:64 tipped_arrow:64 spectral_arrow:64 ender_pearl:16 firework_rocket:64 egg:16 snowball:16 stick:64".split(" ")) {
            String[] idAndSize = entry.split(":");
            // Only these items exist in this item registry, so any other vanilla id gives null
            // here, where Forge's item registry gives its default, air.
            ITEMS.register(new ResourceLocation("minecraft", idAndSize[0]), new Item(new Item.Properties().m_41487_(Integer.parseInt(idAndSize[1]))));
        }
    }

    private ForgeRegistries() {}

    public static final class Keys {
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = key("forge", "global_loot_modifier_serializers");

        private Keys() {}
    }

    private static <T> ResourceKey<Registry<T>> key(String namespace, String path) { return new ResourceKey<>(new ResourceLocation(namespace, path)); }

    @SuppressWarnings("unchecked")
    static <T> ForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        // Any key but these five throws NoSuchElementException, where Forge accepts every registry
        // key.
        return (ForgeRegistry<T>) ALL.stream().filter(r -> r.key.equals(key)).findFirst().orElseThrow();
    }
}
