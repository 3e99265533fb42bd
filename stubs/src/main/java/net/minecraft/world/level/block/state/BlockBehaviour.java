// Stand-in of the host (Minecraft 1.20.1): what a block does when used or removed.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    /** onRemove: a block replaced by another block loses its block entity. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (!state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    public static class Properties {
        public float hardness;
        public float resistance;
        public ToIntFunction<BlockState> lightLevel = state -> 0;

        public static Properties m_284310_() { return new Properties(); } // of

        /**
         * Keeps the resistance as given, while the game's strength clamps a negative explosion
         * resistance to zero.
         */
        public Properties m_60913_(float hardness, float resistance) { // strength
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightLevel) { this.lightLevel = lightLevel; return this; } // lightLevel
    }
}
