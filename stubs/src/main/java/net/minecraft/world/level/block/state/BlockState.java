// Stand-in of the host (Minecraft 1.20.1): a block as placed; the stand-in's blocks have one state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public boolean m_60713_(Block other) { return block == other; } // is
    public Block m_60734_() { return block; } // getBlock
}
