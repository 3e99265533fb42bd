/*
 * Registers the draupnir_imbue recipe serializer in a deferred register under the draupnir
 * namespace. The serializer wraps DraupnirImbueRecipe's constructor, so each recipe of this type
 * is built from only its id and crafting category. RECIPE_SERIALIZERS has to be attached to the
 * mod event bus before DRAUPNIR_IMBUE can resolve.
 */
package com.norvedex.draupnir.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DraupnirImbueSerializer {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "draupnir");

    public static final RegistryObject<RecipeSerializer<DraupnirImbueRecipe>> DRAUPNIR_IMBUE =
            RECIPE_SERIALIZERS.register("draupnir_imbue",
                    () -> new SimpleCraftingRecipeSerializer<>(DraupnirImbueRecipe::new));
}
