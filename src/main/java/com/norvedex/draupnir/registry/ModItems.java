/*
 * Registers the draupnir item as a DraupnirItem with properties 64 and Rarity.RARE. REGISTER has
 * to be attached to the mod event bus before DRAUPNIR.get() resolves, and the recipe, the creative
 * tab and both tickers call it.
 */
package com.norvedex.draupnir.registry;

import com.norvedex.draupnir.item.DraupnirItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> REGISTER =
            DeferredRegister.create(ForgeRegistries.ITEMS,"draupnir");

    public static final RegistryObject<Item> DRAUPNIR = REGISTER.register("draupnir",
            () -> new DraupnirItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE)));
}
