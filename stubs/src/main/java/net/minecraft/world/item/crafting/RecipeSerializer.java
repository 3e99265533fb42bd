// Stand-in of the host (Minecraft 1.20.1): builds a recipe from its JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T> {
    T fromJson(ResourceLocation id, JsonObject json);
}
