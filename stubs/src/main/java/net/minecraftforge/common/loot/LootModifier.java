// Stand-in of the host (Forge 1.20.1): a loot modifier that applies where all its conditions pass.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) { this.conditions = conditions; }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) if (!condition.test(context)) return generatedLoot;
        return doApply(generatedLoot, context);
    }

    /** The "conditions" field; the stand-in decodes the condition types the mod's data uses. */
    protected static <T extends LootModifier> RecordCodecBuilder<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return new RecordCodecBuilder<>(json -> {
            List<LootItemCondition> conditions = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray("conditions")) {
                JsonObject condition = element.getAsJsonObject();
                String type = condition.get("condition").getAsString();
                // Any other condition type throws here, where Forge's codec decodes each
                // registered condition type.
                if (!type.equals("forge:loot_table_id")) throw new IllegalArgumentException("Unknown loot condition: " + type);
                conditions.add(new LootTableIdCondition(new ResourceLocation(condition.get("loot_table_id").getAsString())));
            }
            return conditions.toArray(LootItemCondition[]::new);
        });
    }
}
