// Stand-in for Minecraft 1.12.2's NonNullList: only what AquaGTS and the other stand-ins call.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A list that refuses null elements. func_191196_a() gives a growable empty list;
 * func_191197_a(size, fill) gives a fixed-size list filled with fill, which clear() refills.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> elements;
    private final E fill;

    protected NonNullList(List<E> elements, E fill) {
        this.elements = elements;
        this.fill = fill;
    }

    public static <E> NonNullList<E> func_191196_a() {
        return new NonNullList<>(new ArrayList<E>(), null);
    }

    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        Objects.requireNonNull(fill);
        List<E> elements = new ArrayList<>(Collections.nCopies(size, fill));
        return new NonNullList<>(elements, fill);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public E set(int index, E element) {
        return elements.set(index, Objects.requireNonNull(element));
    }

    @Override
    public void add(int index, E element) {
        if (fill != null) throw new UnsupportedOperationException("Fixed-size list");
        elements.add(index, Objects.requireNonNull(element));
    }

    @Override
    public E remove(int index) {
        if (fill != null) throw new UnsupportedOperationException("Fixed-size list");
        return elements.remove(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void clear() {
        if (fill == null) {
            elements.clear();
        } else {
            for (int i = 0; i < elements.size(); i++) elements.set(i, fill);
        }
    }
}
