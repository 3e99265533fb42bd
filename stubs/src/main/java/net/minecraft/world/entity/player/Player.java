// Stand-in of the host (Minecraft 1.20.1): a player with an inventory, hands and messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;

public class Player extends Entity {
    private final String name;
    private final Inventory inventory = new Inventory();
    public boolean shiftKeyDown;
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, String name) {
        super(level);
        this.name = name;
        height = 1.8f;
    }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); } // getItemInHand
    public ItemStack m_21205_() { return inventory.f_35974_.get(inventory.f_35977_); } // getMainHandItem
    public ItemStack m_21206_() { return inventory.offhand.get(0); } // getOffhandItem
    public Inventory m_150109_() { return inventory; } // getInventory
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); } // displayClientMessage
    public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown
    public String m_6302_() { return name; } // getScoreboardName

    /** drop: the stack is spawned as an item entity at the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean thrower) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(level, x, y + 1.32, z, stack);
        entity.m_32010_(40);
        level.m_7967_(entity);
        return entity;
    }

    /** Right-click on a block: the main hand, then the off hand while the block passes. */
    public InteractionResult useBlock(BlockPos pos) {
        for (InteractionHand hand : InteractionHand.values()) {
            BlockState state = level.getBlockState(pos);
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, this, hand, new BlockHitResult(pos));
            if (result != InteractionResult.PASS) return result;
        }
        return InteractionResult.PASS;
    }

    /** The drop key: one item of the selected stack is thrown, then ItemTossEvent is posted. */
    public ItemEntity toss() {
        ItemStack held = m_21205_();
        ItemEntity entity = m_36176_(held.m_255036_(1), true);
        if (entity == null) return null;
        held.m_41774_(1);
        MinecraftForge.EVENT_BUS.post(new ItemTossEvent(entity, this));
        return entity;
    }
}
