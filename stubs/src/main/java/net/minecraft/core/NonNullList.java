// Stand-in of the host (Minecraft 1.20.1): a fixed-size list that holds no null.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;

/**
 * clear() throws here, where the game's list refills every slot with the fill value.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;

    private NonNullList(int size, E fill) {
        items = new Object[size];
        Arrays.fill(items, Objects.requireNonNull(fill));
    }

    public static <E> NonNullList<E> m_122780_(int size, E fill) { return new NonNullList<>(size, fill); } // withSize

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) { return (E) items[index]; }

    @Override
    public E set(int index, E element) {
        E old = get(index);
        items[index] = Objects.requireNonNull(element);
        return old;
    }

    @Override
    public int size() { return items.length; }
}
