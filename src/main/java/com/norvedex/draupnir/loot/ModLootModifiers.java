/*
 * Registers the two loot modifier codecs in the "draupnir" namespace, so loot modifier data can
 * refer to "draupnir:no_duplicate_draupnir" and "draupnir:add_draupnir". register must be called
 * with the mod event bus during setup, or the entries are never created.
 */
package com.norvedex.draupnir.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {
    private ModLootModifiers() {}
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "draupnir");
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> NO_DUPLICATE_DRAUPNIR =
            SERIALIZERS.register("no_duplicate_draupnir", () -> DraupnirNoDuplicateLootModifier.CODEC);
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ADD_DRAUPNIR =
            SERIALIZERS.register("add_draupnir", () -> DraupnirAddLootModifier.CODEC);
    public static void register(IEventBus bus) { SERIALIZERS.register(bus); }
}
