/*
 * Holds the altar's two single-item slots and ritual progress, and runs the binding ritual.
 * Players reach interact through DraupnirAltarBlock's use handler and fill the ring and item
 * slots. An empty-handed click with both slots filled sets ritualActive, after which the
 * server-side tick counts up to RITUAL_DURATION and calls completeRitual. That spawns a copy of
 * the item flagged draupnir_bound and clears both slots, so the ring is consumed. dropContents,
 * called when the block is replaced by another block, returns whatever the slots still hold.
 */
package com.norvedex.draupnir.block;

import com.norvedex.draupnir.config.ModConfig;
import com.norvedex.draupnir.registry.ModBlocks;
import com.norvedex.draupnir.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Server-side state for {@link DraupnirAltarBlock}.
 *
 * Holds two slots (the Draupnir ring and an imbuable item), drives a
 * ritual on the server when both slots are filled, and spawns the bound
 * item when the ritual completes.
 */
public class DraupnirAltarBlockEntity extends BlockEntity {
    /**
     * The ritual completes on the tick the counter reaches this value, and interact's countdown
     * divides what remains by 20.
     */
    private static final int RITUAL_DURATION = 180; // 9 seconds at 20 TPS

    private ItemStack ringSlot = ItemStack.f_41583_;
    private ItemStack itemSlot = ItemStack.f_41583_;
    /**
     * ritualTicks only advances while ritualActive is true, and the two are reset together
     * whenever a ritual ends or the contents drop.
     */
    private int ritualTicks = 0;
    private boolean ritualActive = false;

    public DraupnirAltarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.DRAUPNIR_ALTAR_BE.get(), pos, state);
    }

    // --- Sync to clients ---

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Mark the BE as changed and, on the server, send a block update
     * (flags 3) so clients tracking the chunk receive the current slot
     * contents.
     *
     * Called from interact and completeRitual.
     */
    private void markChangedAndSync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    // --- Slot accessors ---

    public ItemStack getRingSlot() { return ringSlot; }
    public ItemStack getItemSlot() { return itemSlot; }
    public boolean isRitualActive() { return ritualActive; }

    // --- Server-side tick ---

    public static void tick(Level level, BlockPos pos, BlockState state, DraupnirAltarBlockEntity altar) {
        // An idle altar does nothing here, so the counter stays at zero until interact starts a
        // ritual.
        if (!altar.ritualActive) return;

        altar.ritualTicks++;

        // Ritual particle effects (server side)
        if (level instanceof ServerLevel serverLevel) {
            double cx = pos.m_123341_() + 0.5;
            double cy = pos.m_123342_() + 1.1;
            double cz = pos.m_123343_() + 0.5;
            // Every 5th tick four particles appear within 0.4 blocks horizontally and 0.3
            // vertically of a point 1.1 above the base centre, which gives 36 bursts over 180
            // ticks.
            if (altar.ritualTicks % 5 == 0) {
                for (int i = 0; i < 4; i++) {
                    double dx = (level.f_46441_.m_188500_() - 0.5) * 0.8;
                    double dz = (level.f_46441_.m_188500_() - 0.5) * 0.8;
                    serverLevel.m_8767_(ParticleTypes.f_123809_, cx + dx,
                            cy + level.f_46441_.m_188500_() * 0.3, cz + dz,
                            1, 0.0, 0.05, 0.0, 0.05);
                }
            }
            if (altar.ritualTicks % 20 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123810_, cx, cy, cz,
                        2, 0.2, 0.2, 0.2, 0.02);
            }
        }

        // Sounds play at ticks 40, 80, 120 and 160; 180 is not a multiple of 40, so the final tick
        // has no chime. Pitch is 0.8 plus a random share of up to 0.4.
        if (altar.ritualTicks % 40 == 0) {
            level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS,
                    0.5f, 0.8f + level.f_46441_.m_188501_() * 0.4f);
        }

        // Effects run before this check, so tick 180 still shows its particles before the result
        // spawns.
        if (altar.ritualTicks >= RITUAL_DURATION) {
            altar.completeRitual(level, pos);
        }

        // Marks the entity changed on every active tick so the rising counter is saved, but sends
        // no client update.
        altar.m_6596_();
    }

    // --- Player interaction ---

    public InteractionResult interact(Player player, InteractionHand hand) {
        // Sounds and item drops need the level, so without one nothing happens.
        if (this.f_58857_ == null) return InteractionResult.PASS;

        ItemStack held = player.m_21120_(hand);

        if (ritualActive) {
            // Integer division rounds down. At tick 50, (180-50)/20 gives 6. At tick 170, 10/20
            // gives 0, which Math.max raises to 1.
            int secsLeft = Math.max(1, (RITUAL_DURATION - ritualTicks) / 20);
            player.m_5661_(Component.m_237110_("block.draupnir.altar.busy", secsLeft), true);
            return InteractionResult.CONSUME;
        }

        // Sneak + empty hand -> eject contents
        if (held.m_41619_() && player.m_6144_()) {
            // Checked first so that a click on an empty altar reports its state instead of playing
            // a sound.
            if (ringSlot.m_41619_() && itemSlot.m_41619_()) {
                player.m_5661_(Component.m_237115_("block.draupnir.altar.empty"), true);
                return InteractionResult.CONSUME;
            }
            // Each slot goes back to the player as a copy; if the first call fails, the second
            // hands it over another way. The slot is cleared in either case.
            if (!ringSlot.m_41619_()) {
                if (!player.m_150109_().m_36054_(ringSlot.m_41777_())) {
                    player.m_36176_(ringSlot.m_41777_(), false);
                }
                ringSlot = ItemStack.f_41583_;
            }
            if (!itemSlot.m_41619_()) {
                if (!player.m_150109_().m_36054_(itemSlot.m_41777_())) {
                    player.m_36176_(itemSlot.m_41777_(), false);
                }
                itemSlot = ItemStack.f_41583_;
            }
            // One sync covers both slots after they are cleared.
            markChangedAndSync();
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1.0f);
            return InteractionResult.SUCCESS;
        }

        // Insert the Draupnir ring
        if (held.m_150930_(ModItems.DRAUPNIR.get())) {
            // This branch runs before the imbuable one, so a held ring always targets the ring
            // slot even if the config counts it as imbuable. A second ring is refused.
            if (!ringSlot.m_41619_()) {
                player.m_5661_(Component.m_237115_("block.draupnir.altar.ring_present"), true);
                return InteractionResult.CONSUME;
            }
            // Only one item moves into the slot, so a held stack of 5 leaves 4 in hand.
            ringSlot = held.m_255036_(1);
            held.m_41774_(1);
            markChangedAndSync();
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12065_, SoundSource.BLOCKS, 0.8f, 1.2f);
            showStatus(player);
            return InteractionResult.SUCCESS;
        }

        // Insert an imbuable item
        if (!held.m_41619_() && ModConfig.isImbuable(held)) {
            // Items already flagged draupnir_bound by completeRitual are refused, so each item can
            // be bound only once. The tag is read only when the stack has one.
            if (held.m_41782_() && held.m_41783_().m_128471_("draupnir_bound")) {
                player.m_5661_(Component.m_237115_("block.draupnir.altar.already_bound"), true);
                return InteractionResult.CONSUME;
            }
            if (!itemSlot.m_41619_()) {
                player.m_5661_(Component.m_237115_("block.draupnir.altar.item_present"), true);
                return InteractionResult.CONSUME;
            }
            itemSlot = held.m_255036_(1);
            held.m_41774_(1);
            markChangedAndSync();
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.8f, 0.8f);
            showStatus(player);
            return InteractionResult.SUCCESS;
        }

        // Empty hand with both slots filled -> start ritual
        if (held.m_41619_()) {
            // If a slot is missing, the player is only told which one is needed.
            if (ringSlot.m_41619_() || itemSlot.m_41619_()) {
                showStatus(player);
                return InteractionResult.CONSUME;
            }
            // The counter restarts at zero. From here tick drives progress, and interact refuses
            // all changes until completion.
            ritualActive = true;
            ritualTicks = 0;
            m_6596_();
            player.m_5661_(Component.m_237115_("block.draupnir.altar.started"), true);
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11887_, SoundSource.BLOCKS, 1.0f, 0.5f);
            return InteractionResult.SUCCESS;
        }

        // A held item that is neither the ring nor imbuable is passed on untouched.
        return InteractionResult.PASS;
    }

    private void showStatus(Player player) {
        // Both filled reports ready and both empty reports empty; otherwise the message names the
        // slot that is missing.
        if (!ringSlot.m_41619_() && !itemSlot.m_41619_()) {
            player.m_5661_(Component.m_237115_("block.draupnir.altar.ready"), true);
        } else if (ringSlot.m_41619_() && itemSlot.m_41619_()) {
            player.m_5661_(Component.m_237115_("block.draupnir.altar.empty"), true);
        } else if (ringSlot.m_41619_()) {
            player.m_5661_(Component.m_237115_("block.draupnir.altar.needs_ring"), true);
        } else {
            player.m_5661_(Component.m_237115_("block.draupnir.altar.needs_item"), true);
        }
    }

    private void completeRitual(Level level, BlockPos pos) {
        // Resetting first means the altar is idle again before the result appears.
        ritualActive = false;
        ritualTicks = 0;

        // The result is a copy of the stored item with the bound flag written into its tag. The
        // ring is not returned.
        ItemStack result = itemSlot.m_41777_();
        result.m_41784_().m_128379_("draupnir_bound", true);

        double cx = pos.m_123341_() + 0.5;
        double cy = pos.m_123342_() + 1.0;
        double cz = pos.m_123343_() + 0.5;

        // Spawned 1 block above the base centre, the same point used for the finishing particles.
        ItemEntity resultEntity = new ItemEntity(level, cx, cy, cz, result);
        resultEntity.m_32010_(10);
        level.m_7967_(resultEntity);

        itemSlot = ItemStack.f_41583_;
        ringSlot = ItemStack.f_41583_;

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123767_,
                    cx, cy, cz, 30, 0.3, 0.5, 0.3, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123809_,
                    cx, cy, cz, 50, 0.5, 0.5, 0.5, 0.1);
        }
        level.m_5594_(null, pos, SoundEvents.f_12275_, SoundSource.BLOCKS, 1.0f, 1.5f);
        // Syncs once so clients see both slots emptied.
        markChangedAndSync();
    }

    public void dropContents() {
        // Runs only on the server. Each filled slot becomes its own item entity at the block
        // centre and is then cleared, and any running ritual is cancelled.
        if (this.f_58857_ == null || this.f_58857_.m_5776_()) return;
        double cx = this.f_58858_.m_123341_() + 0.5;
        double cy = this.f_58858_.m_123342_() + 0.5;
        double cz = this.f_58858_.m_123343_() + 0.5;
        if (!ringSlot.m_41619_()) {
            this.f_58857_.m_7967_(new ItemEntity(this.f_58857_, cx, cy, cz, ringSlot.m_41777_()));
            ringSlot = ItemStack.f_41583_;
        }
        if (!itemSlot.m_41619_()) {
            this.f_58857_.m_7967_(new ItemEntity(this.f_58857_, cx, cy, cz, itemSlot.m_41777_()));
            itemSlot = ItemStack.f_41583_;
        }
        ritualActive = false;
        ritualTicks = 0;
        m_6596_();
    }

    // --- NBT ---

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Empty slots are not written. The load method reads a missing key back as an empty slot,
        // so a cleared slot stays cleared after save and load.
        if (!ringSlot.m_41619_()) {
            tag.m_128365_("ring_slot", ringSlot.m_41739_(new CompoundTag()));
        }
        if (!itemSlot.m_41619_()) {
            tag.m_128365_("item_slot", itemSlot.m_41739_(new CompoundTag()));
        }
        // Saving the ritual state lets a running ritual continue from the same tick after reload.
        tag.m_128405_("ritual_ticks", ritualTicks);
        tag.m_128379_("ritual_active", ritualActive);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Both slots are reassigned on every load, so stale contents never survive a tag that
        // omits them.
        ringSlot = tag.m_128441_("ring_slot") ? ItemStack.m_41712_(tag.m_128469_("ring_slot")) : ItemStack.f_41583_;
        itemSlot = tag.m_128441_("item_slot") ? ItemStack.m_41712_(tag.m_128469_("item_slot")) : ItemStack.f_41583_;
        ritualTicks = tag.m_128451_("ritual_ticks");
        ritualActive = tag.m_128471_("ritual_active");
    }

    // Sends the update packet built from the update tag.
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
