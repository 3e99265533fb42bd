// Stand-in of the host (Minecraft 1.20.1): a block that has a block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block {
    protected BaseEntityBlock(Properties properties) { super(properties); }

    public abstract BlockEntity m_142194_(BlockPos pos, BlockState state); // newBlockEntity
    public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; } // getRenderShape

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { // getTicker
        return null;
    }

    /** createTickerHelper: the ticker, when the type asked for is the block's own type. */
    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(
            BlockEntityType<A> type, BlockEntityType<E> ownType, BlockEntityTicker<? super E> ticker) {
        return ownType == type ? (BlockEntityTicker<A>) ticker : null;
    }
}
