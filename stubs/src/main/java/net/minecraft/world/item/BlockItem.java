// Stand-in of the host (Minecraft 1.20.1): the item of a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public String getDescriptionId() { return "block." + ForgeRegistries.BLOCKS.getKey(block).toString().replace(':', '.'); }
}
