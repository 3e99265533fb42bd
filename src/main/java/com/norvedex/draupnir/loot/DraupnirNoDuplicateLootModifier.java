/*
 * Keeps one real Draupnir per level using DraupnirGlobalData. Once a real UID is recorded, every
 * Draupnir stack is stripped from generated loot. Before that, the first Draupnir stack in the
 * loot gets a UID, is marked real and has its UID recorded, so later rolls drop none.
 */
package com.norvedex.draupnir.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.norvedex.draupnir.registry.ModItems;
import com.norvedex.draupnir.system.DraupnirGlobal;
import com.norvedex.draupnir.system.DraupnirGlobalData;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class DraupnirNoDuplicateLootModifier extends LootModifier {
    public static final Codec<DraupnirNoDuplicateLootModifier> CODEC = RecordCodecBuilder.create(inst ->
            codecStart(inst).apply(inst, DraupnirNoDuplicateLootModifier::new));

    protected DraupnirNoDuplicateLootModifier(LootItemCondition[] conditionsIn) { super(conditionsIn); }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext ctx) {
        ServerLevel level = ctx.m_78952_();
        DraupnirGlobalData data = DraupnirGlobalData.get(level);
        // A real UID recorded earlier, including by the admin "real set" command, turns this
        // modifier into a pure filter.
        UUID real = data.getRealUid();
        // A real ring already exists: strip any Draupnir from this loot
        if (real != null) {
            generatedLoot.removeIf(st -> st.m_150930_(ModItems.DRAUPNIR.get()));
            return generatedLoot;
        }
        // No real ring yet: the first Draupnir found becomes the real one
        for (int i = 0; i < generatedLoot.size(); i++) {
            ItemStack st = generatedLoot.get(i);
            if (st.m_150930_(ModItems.DRAUPNIR.get())) {
                // The UID is read from the stack before setRealUid, so the saved UID equals the
                // one the marked stack carries.
                UUID uid = DraupnirGlobal.ensureUid(st);
                DraupnirGlobal.markReal(st);
                data.setRealUid(uid);
                break;
            }
        }
        // Loot with no Draupnir comes back unchanged and leaves the real UID null.
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() { return CODEC; }
}
