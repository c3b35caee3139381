package com.vallalor.datacat.commons.storage;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;

/**
 * The IKeyValueStore interface provides a simple abstraction to store and
 * retrieve java objects by a given key.
 * <p>
 * <ul>
 * <li>Keys and namespaces are case sensitive.
 * <li>A put using a key to supply a new (different) value completely
 *     replaces the old value (there is no "partial" update).
 * <li>All keys have an associated namespace.
 * </ul>
 */
public interface IKeyValueStore {
    /**
     * Stores an object against a key.
     *
     * @param namespace the namespace to store the value in.
     * @param key the key to associate with the object.
     * @param value the object.
     * @param <V> the objects class.
     */
    <V> void put(String namespace, String key, V value);

    /**
     * Stores an object against a key unless the key already has a value.
     *
     * @param namespace the namespace to store the value in.
     * @param key the key to associate with the object.
     * @param value the object.
     * @param <V> the objects class.
     */
    <V> void putIfMissing(String namespace, String key, V value);

    /**
     * Retrieves a stored object by key.
     *
     * @param namespace the namespace the value is stored in.
     * @param key the key that was used to store an object.
     * @param valueClass Class of the object that is expected.
     * @param <V> the type that is expected.
     * @return the stored object, or empty optional.
     */
    <V> Optional<V> get(String namespace, String key, Class<V> valueClass);

    /**
     * Retrieves multiple keys within a single call.
     *
     * @param namespace the namespace the values are stored in.
     * @param keys a collection of keys to return values for.
     * @param valueClass Class of the object that is expected.
     * @param <V> the type that is expected.
     * @return a map of keys to objects that are stored against the keys. If the key
     *         was missing no entry should be returned for that key.
     */
    <V> Map<String, V> getMany(String namespace, Collection<String> keys, Class<V> valueClass);

    /**
     * Gets all entries in a namespace.
     *
     * @param namespace the namespace the values are stored in.
     * @param valueClass Class of the object that is expected.
     * @param <V> the type that is expected.
     * @return a map of keys to objects.
     */
    <V> Map<String, V> getAll(String namespace, Class<V> valueClass);

    /**
     * Removes an entry from the key store.
     *
     * @param namespace the namespace the value is stored in.
     * @param key the key that was used to store an object.
     * @return true if an entry was removed.
     */
    boolean remove(String namespace, String key);

    /**
     * Remove multiple, but not necessarily all, keys.
     *
     * @param namespace the namespace the values are stored in.
     * @param keys a collection of keys to remove.
     */
    void removeMany(String namespace, Collection<String> keys);

    /**
     * Removes all entries in a namespace.
     *
     * @param namespace the namespace to remove.
     */
    void removeAll(String namespace);
}
