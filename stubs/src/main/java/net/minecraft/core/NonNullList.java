// Stand-in for Minecraft's NonNullList: a fixed-size list with a default element.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;

    private NonNullList(Object[] items) { this.items = items; }

    public static <E> NonNullList<E> withSize(int size, E fill) {
        Object[] a = new Object[size];
        Arrays.fill(a, fill);
        return new NonNullList<>(a);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int i) { return (E) items[i]; }

    /**
     * Accepts null in this stub, unlike the game's NonNullList, which rejects it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public E set(int i, E e) {
        E old = (E) items[i];
        items[i] = e;
        return old;
    }

    @Override
    public int size() { return items.length; }
}
