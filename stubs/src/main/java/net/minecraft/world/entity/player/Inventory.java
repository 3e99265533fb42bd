// Stand-in of the host (Minecraft 1.20.1): a player's 36 slots, the selected one, and the offhand.
package net.minecraft.world.entity.player;

import java.util.Objects;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_; // selected

    /** add: merges into equal stacks, then fills empty slots; false when not all of it fit. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack s : f_35974_) {
            if (stack.m_41619_() || s.m_41619_() || s.m_41720_() != stack.m_41720_() || !Objects.equals(s.m_41783_(), stack.m_41783_())) continue;
            int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
            s.m_41769_(n);
            stack.m_41774_(n);
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (!f_35974_.get(i).m_41619_()) continue;
            int n = Math.min(stack.m_41613_(), stack.m_41741_());
            f_35974_.set(i, stack.m_255036_(n));
            stack.m_41774_(n);
        }
        return stack.m_41619_();
    }
}
