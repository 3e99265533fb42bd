// Stand-in of the host (Minecraft 1.20.1): a level on the server, with its saved data and loot.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Path dataDir) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    public MinecraftServer m_7654_() { return server; } // getServer
    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        particles.add(new Call(particle.name(), x, y, z));
        return count;
    }

    /** sendBlockUpdated: the client's copy of the block entity reads the packet from m_58483_. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = m_7702_(pos);
        Minecraft client = Minecraft.m_91087_();
        if (be == null || !(be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) || client == null) return;
        BlockEntity copy = client.f_91073_.m_7702_(pos);
        if (copy != null) copy.m_142466_(packet.tag());
    }

    /** Rolls a loot table by id: the stand-in has no vanilla tables, so only the loot modifiers add loot. */
    public ObjectArrayList<ItemStack> rollLoot(ResourceLocation table) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        LootContext context = new LootContext(this, table);
        for (IGlobalLootModifier modifier : server.lootModifiers) loot = modifier.apply(loot, context);
        return loot;
    }
}
