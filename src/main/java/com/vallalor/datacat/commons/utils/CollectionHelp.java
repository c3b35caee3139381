package com.vallalor.datacat.commons.utils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CollectionHelp {

    private CollectionHelp() {
        throw new AssertionError("static class");
    }

    /**
     * The elements found in every one of the given sets; no sets give an empty set.
     */
    public static <T> Set<T> commonElements(Collection<? extends Set<T>> sets) {
        Iterator<? extends Set<T>> iterator = sets.iterator();
        if (!iterator.hasNext()) {
            return new HashSet<>();
        }
        Set<T> common = new HashSet<>(iterator.next());
        while (iterator.hasNext()) {
            common.retainAll(iterator.next());
        }
        return common;
    }
}
