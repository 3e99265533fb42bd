// Stand-in of the host (Minecraft 1.20.1): data kept with a placed block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    public final BlockEntityType<?> type;
    protected Level f_58857_; // level
    protected final BlockPos f_58858_; // worldPosition
    private final BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public void setLevel(Level level) { f_58857_ = level; }
    public BlockPos getBlockPos() { return f_58858_; }
    public BlockState m_58900_() { return blockState; } // getBlockState
    public Level m_58904_() { return f_58857_; } // getLevel
    public void m_6596_() {} // setChanged: the stand-in saves chunks when asked, not by dirty marks
    public CompoundTag m_5995_() { return new CompoundTag(); } // getUpdateTag
    protected void m_183515_(CompoundTag tag) {} // saveAdditional
    public void m_142466_(CompoundTag tag) {} // load
    public Packet<?> m_58483_() { return null; } // getUpdatePacket

    public final CompoundTag m_187482_() { // saveWithoutMetadata
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
