// Stand-in of the host (Minecraft 1.20.1): an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0); // EMPTY

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; } // isEmpty
    public CompoundTag m_41783_() { return tag; } // getTag
    public boolean m_41782_() { return tag != null; } // hasTag
    public void m_41751_(CompoundTag tag) { this.tag = tag; } // setTag
    public boolean m_150930_(Item item) { return m_41720_() == item; } // is
    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount
    public void m_41774_(int n) { count -= n; } // shrink
    public void m_41769_(int n) { count += n; } // grow
    /**
     * On the empty stack the item is null, so this throws here; vanilla's empty stack holds air
     * and gives 64.
     */
    public int m_41741_() { return item.maxStackSize; } // getMaxStackSize
    public boolean m_41753_() { return m_41741_() > 1; } // isStackable
    /**
     * An empty stack gives null here; vanilla gives the air item.
     */
    public Item m_41720_() { return m_41619_() ? null : item; } // getItem
    public ItemStack m_41777_() { return m_255036_(count); } // copy

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public boolean m_204117_(TagKey<Item> key) { // is in tag
        return !m_41619_() && ForgeRegistries.ITEMS.tags.getOrDefault(key.location(), Set.of()).contains(item);
    }

    public ItemStack m_255036_(int n) { // copyWithCount
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, n);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    public CompoundTag m_41739_(CompoundTag out) { // save
        out.putString("id", ForgeRegistries.ITEMS.getKey(item).toString());
        out.m_128405_("Count", count);
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) { // of
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.getString("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").copy();
        return stack;
    }
}
