package com.norvedex.draupnir.block;

import com.norvedex.draupnir.registry.ModBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Draupnir Altar.
 *
 * Right-click to interact with the two slots: insert the Draupnir ring
 * (main hand is the ring), insert any imbue-eligible item (main hand is the
 * item to bind), start the ritual (main hand empty, both slots filled),
 * or eject contents (sneak + empty main hand).
 */
public class DraupnirAltarBlock extends BaseEntityBlock {
    public DraupnirAltarBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(5.0F, 1200.0F)
                .m_60953_(state -> 4)); // light level 4
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DraupnirAltarBlockEntity(pos, state);
    }

    // Render this block with its regular block model.
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    // The block entity ticks on the server only.
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // With no ticker on the client, ritual progress is counted once per server tick. Clients
        // only see it through synced data.
        if (level.m_5776_()) return null;
        // The ticker is returned only for the altar's own block entity type.
        return m_152132_(type, ModBlocks.DRAUPNIR_ALTAR_BE.get(),
                (lvl, pos, st, be) -> DraupnirAltarBlockEntity.tick(lvl, pos, st, be));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // All slot changes happen on the server. The client only reports success.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // Off-hand calls pass, so one right-click is handled only once, from the main hand.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof DraupnirAltarBlockEntity altar) {
            return altar.interact(player, hand);
        }
        return InteractionResult.PASS;
    }

    // Eject contents when the altar is replaced by a different block.
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // A state change to the same block keeps the slots. dropContents must run before super,
        // which removes the block entity at this position.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof DraupnirAltarBlockEntity altar) {
                altar.dropContents();
            }
        }
        super.m_6810_(state, level, pos, newState, moving);
    }
}
