// Stand-in of the host (Forge 1.20.1): the condition forge:loot_table_id, met by rolls of one table.
package net.minecraftforge.common.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootTableIdCondition(ResourceLocation table) implements LootItemCondition {
    @Override
    public boolean test(LootContext context) { return table.equals(context.getQueriedLootTableId()); }
}
