/*
 * Global loot modifier that adds one Draupnir stack to each loot roll its conditions allow. The
 * codec is built from codecStart alone, so the conditions are the only configuration it reads or
 * writes. ModLootModifiers registers it as "add_draupnir".
 */
package com.norvedex.draupnir.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.norvedex.draupnir.registry.ModItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class DraupnirAddLootModifier extends LootModifier {
    public static final Codec<DraupnirAddLootModifier> CODEC = RecordCodecBuilder.create(inst ->
            codecStart(inst).apply(inst, DraupnirAddLootModifier::new));

    protected DraupnirAddLootModifier(LootItemCondition[] conditions) { super(conditions); }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext ctx) {
        // The added stack is plain: this modifier sets no UID and no real mark on it.
        generatedLoot.add(new ItemStack(ModItems.DRAUPNIR.get()));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() { return CODEC; }
}
