// Stand-in of the host (Minecraft 1.20.1): a block entity's update tag, sent to clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public record ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) implements Packet<Object> {
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) { // create
        return new ClientboundBlockEntityDataPacket(be.getBlockPos(), be.m_5995_());
    }
}
