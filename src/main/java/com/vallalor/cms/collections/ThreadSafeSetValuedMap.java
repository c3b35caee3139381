package com.vallalor.cms.collections;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A map with multiple values per key that is safe to operate on concurrently.
 *
 * @param <K> The key type
 * @param <V> The element type
 */
public class ThreadSafeSetValuedMap<K, V>
{
    /**
     * Values are concurrent sets so that callers can add to and remove from a set returned by
     * get() without locking. ConcurrentHashMap rejects null keys.
     */
    private final ConcurrentHashMap<K, Set<V>> map = new ConcurrentHashMap<>();

    /** Adds an element to the set indexed by key.
     * @param key The key to index the element
     * @param value The value to add for the key
     * @return true if the element did not exist in the set for the key previously
     */
    public boolean put( K key, V value )
    {
        // Creates the key's set if absent, so put never loses a value to a concurrent first insert
        // under the same key.
        var set = get( key );
        return set.add( value );
    }

    /** Adds elements to the set indexed by key.
     * @param key The key to index the elements
     * @param values Values to add for the key
     */
    public void putAll( K key, Collection<? extends V> values )
    {
        var set = get( key );
        set.addAll( values );
    }

    /**
     * Gets the set of elements for a given key
     * @param key The key to index the set by
     * @return An empty set if no results or the populated set if there are any.
     */
    public Set<V> get( K key )
    {
        // Even a read stores an empty set, so every key ever passed to any method stays in
        // keySet(). The returned set is live, and changes to it change the map.
        return map.computeIfAbsent( key, k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    /**
     * Removes a value from the set of elements for the provided key
     * @param key The key to remove the element for.
     * @param value The value to remove
     * @return True if the value was removed from the set and false if it was not present.
     */
    public boolean remove( K key, V value )
    {
        var set = get( key );
        return set.remove( value );
    }

    /** Removes a collection of elements from one key
     * @param key Removed set elements under this key
     * @param values The values to remove
     */
    public void removeAll( K key, Collection<? extends V> values )
    {
        var set = get( key );
        set.removeAll( values );
    }

    /** Removes all values for a given key
     * @param key Key under which to remove values
     */
    public void removeAll( K key )
    {
        var set = get( key );
        // Clears the set but keeps the key mapped to an empty set.
        set.clear();
    }

    /** Returns set of the keys in the underlying internal map.
     * @return Set of keys for the collection of sets
     */
    public Set<K> keySet()
    {
        // Live view of the map's keys, including keys whose set is empty.
        return map.keySet();
    }
}
