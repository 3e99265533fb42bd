// Stand-in of the host (Minecraft 1.20.1): a level keeping block states, block entities and
// entities; sounds and particles are recorded as plain calls, not played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraftforge.registries.ForgeRegistries;

public class Level {
    public static final BlockState AIR = new Block(BlockBehaviour.Properties.m_284310_()).defaultBlockState();

    /** A recorded sound or particle. */
    public record Call(String name, double x, double y, double z) {}

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = new RandomSource(); // random
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<Call> sounds = new ArrayList<>();
    public final List<Call> particles = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; } // isClientSide
    public long m_46467_() { return gameTime; } // getGameTime
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); } // getBlockEntity
    public LevelEntityGetter<Entity> m_142646_() { return () -> entities; } // getEntities
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {} // sendBlockUpdated

    public boolean m_7967_(Entity entity) { return entities.add(entity); } // addFreshEntity

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        sounds.add(new Call(sound.name(), pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5));
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        sounds.add(new Call(sound.name(), x, y, z));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        particles.add(new Call(particle.name(), x, y, z));
    }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }

    /** Sets a block: the old block's m_6810_ runs, then an entity block gets its block entity. */
    public void setBlock(BlockPos pos, BlockState state) {
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof BaseEntityBlock block && m_7702_(pos) == null) {
            BlockEntity be = block.m_142194_(pos, state);
            if (be == null) return;
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
    }

    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    /** One game tick: the clock advances and each block entity's ticker, if its block gives one, runs. */
    public void tick() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values())) tickBlockEntity(be);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = be.m_58900_();
        BlockEntityTicker<T> ticker = ((BaseEntityBlock) state.m_60734_()).m_142354_(this, state, (BlockEntityType<T>) be.type);
        if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
    }

    /** Saves the chunk: each block entity through m_187482_, with its block and position. */
    public CompoundTag saveChunk() {
        CompoundTag chunk = new CompoundTag();
        for (BlockEntity be : blockEntities.values()) {
            CompoundTag tag = be.m_187482_();
            tag.putString("block", ForgeRegistries.BLOCKS.getKey(be.m_58900_().m_60734_()).toString());
            tag.m_128405_("x", be.getBlockPos().x());
            tag.m_128405_("y", be.getBlockPos().y());
            tag.m_128405_("z", be.getBlockPos().z());
            chunk.m_128365_(String.valueOf(chunk.m_128431_().size()), tag);
        }
        return chunk;
    }

    /** Loads a saved chunk: each block is set again and its block entity reads its tag through m_142466_. */
    public void loadChunk(CompoundTag chunk) {
        for (String key : chunk.m_128431_()) {
            CompoundTag tag = chunk.m_128469_(key);
            BlockPos pos = new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z"));
            setBlock(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.getString("block"))).defaultBlockState());
            m_7702_(pos).m_142466_(tag);
        }
    }
}
