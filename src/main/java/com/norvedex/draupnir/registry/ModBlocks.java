/*
 * Declares deferred registers for blocks, block entity types and items under draupnir, and
 * registers the altar block, its block entity type and its block item. The block entity and item
 * suppliers both call DRAUPNIR_ALTAR.get(), so they only work after the block register has run.
 * Each register has to be attached to the mod event bus.
 */
package com.norvedex.draupnir.registry;

import com.norvedex.draupnir.block.DraupnirAltarBlock;
import com.norvedex.draupnir.block.DraupnirAltarBlockEntity;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "draupnir");

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "draupnir");

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "draupnir");

    public static final RegistryObject<Block> DRAUPNIR_ALTAR =
            BLOCKS.register("draupnir_altar", DraupnirAltarBlock::new);

    /**
     * The builder ties the DraupnirAltarBlockEntity constructor to the altar block alone, and its
     * build step receives null instead of a data-fixer type.
     */
    public static final RegistryObject<BlockEntityType<DraupnirAltarBlockEntity>> DRAUPNIR_ALTAR_BE =
            BLOCK_ENTITIES.register("draupnir_altar",
                    () -> BlockEntityType.Builder.m_155273_(DraupnirAltarBlockEntity::new,
                            DRAUPNIR_ALTAR.get()).m_58966_(null));

    /**
     * Uses default item properties. This ITEMS register is separate from ModItems.REGISTER, though
     * both target the item registry under draupnir.
     */
    public static final RegistryObject<Item> DRAUPNIR_ALTAR_ITEM =
            ITEMS.register("draupnir_altar",
                    () -> new BlockItem(DRAUPNIR_ALTAR.get(), new Item.Properties()));
}
