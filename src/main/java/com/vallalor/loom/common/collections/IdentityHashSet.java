/*
 * Keeps a set whose membership is decided by reference identity (==) rather than equals, by
 * storing each element as both key and value of an IdentityHashMap. Each Set operation delegates
 * to the map or its key set, so iteration order and iterator removal follow IdentityHashMap.
 */
package com.vallalor.loom.common.collections;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Set implementation based on IdentityHashMap.
 *
 * @param <T> The element type.
 */
public class IdentityHashSet<T> implements Set<T> {

    /**
     * Raw map in which each entry maps an element to itself.
     */
    private final IdentityHashMap identityHashMap;

    /**
     * Constructs a new identity hash set.
     */
    public IdentityHashSet() {
        this.identityHashMap = new IdentityHashMap();
    }

    /**
     * Constructs a new identity hash set.
     *
     * @param expectedMaxSize The expected maximum size of the set.
     */
    public IdentityHashSet(int expectedMaxSize) {
        this.identityHashMap = new IdentityHashMap(expectedMaxSize);
    }

    /**
     * Constructs a new identity hash set from another collection.
     *
     * @param set The collection to initialize the set with.
     */
    public IdentityHashSet(Collection<? extends T> set) {
        // Two distinct objects that are equal both become members here, since only identity
        // counts.
        this.identityHashMap = new IdentityHashMap(set.size());
        for (T elt : set) {
            identityHashMap.put(elt, elt);
        }
    }

    @Override
    public int size() {
        return identityHashMap.size();
    }

    @Override
    public boolean isEmpty() {
        return identityHashMap.isEmpty();
    }

    @Override
    public boolean contains(Object object) {
        return identityHashMap.containsKey(object);
    }

    @Override
    public Iterator<T> iterator() {
        return identityHashMap.keySet().iterator();
    }

    @Override
    public Object[] toArray() {
        return identityHashMap.keySet().toArray();
    }

    @Override
    public <T1> T1[] toArray(T1[] array) {
        return (T1[]) identityHashMap.keySet().toArray(array);
    }

    @Override
    public boolean add(T object) {
        // Because the element is its own value, put returns the earlier element when the same
        // reference is already present, which yields false.
        return identityHashMap.put(object, object) == null;
    }

    @Override
    public boolean remove(Object object) {
        return identityHashMap.remove(object) != null;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return identityHashMap.keySet().containsAll(collection);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean retVal = false;
        for (T elt : collection) {
            // The |= keeps inserting every element and makes the result true if at least one was
            // new.
            retVal |= identityHashMap.put(elt, elt) == null;
        }
        return retVal;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        // Wrapping a plain collection in an IdentityHashSet makes the key set's contains checks
        // use identity instead of the argument's equals; an argument that already is one is used
        // as is.
        IdentityHashSet set2;
        if (collection instanceof IdentityHashSet) {
            set2 = (IdentityHashSet) collection;
        } else {
            set2 = new IdentityHashSet(collection);
        }

        return identityHashMap.keySet().retainAll(set2);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        IdentityHashSet set2;
        if (collection instanceof IdentityHashSet) {
            set2 = (IdentityHashSet) collection;
        } else {
            set2 = new IdentityHashSet(collection);
        }

        // Same conversion as in retainAll, so only the very same references are removed.
        return identityHashMap.keySet().removeAll(set2);
    }

    @Override
    public void clear() {
        identityHashMap.clear();
    }
}
