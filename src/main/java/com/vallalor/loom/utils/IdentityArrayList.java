package com.vallalor.loom.utils;

import java.util.ArrayList;

/**
 * An ArrayList whose contains and indexOf compare elements by identity (==), not equals: it finds
 * the very object put in, even where equal copies of it exist.
 */
public class IdentityArrayList<E> extends ArrayList<E> {

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public int indexOf(Object o) {
        for (int i = 0; i < size(); i++) {
            if (get(i) == o) {
                return i;
            }
        }
        return -1;
    }
}
