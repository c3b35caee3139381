/*
 * Implements metadata storage over a key-value store by binding each call to one namespace and one
 * value type, so an instance sees only its own namespace's entries. Reads pass the value class so
 * the store can return typed results; writes and removals forward keys unchanged.
 */
package com.vallalor.datacat.commons.metadata;

import com.vallalor.datacat.commons.storage.IKeyValueStore;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;

public class KeyValueMetadataStorage<T> implements IMetadataStorage<T> {

    private final IKeyValueStore keyValueStore;

    private final String namespace;

    /**
     * Passed to every read so results come back as T.
     */
    private final Class<T> valueType;

    public KeyValueMetadataStorage(final IKeyValueStore keyValueStore, final String namespace, final Class<T> valueType) {
        this.keyValueStore = keyValueStore;
        this.namespace = namespace;
        this.valueType = valueType;
    }

    @Override
    public void updateMetadataValue(final String key, final T value) {
        keyValueStore.put(namespace, key, value);
    }

    @Override
    public Optional<T> getMetadataValue(final String key) {
        return keyValueStore.get(namespace, key, valueType);
    }

    @Override
    public Map<String, T> getAllMetadataValues() {
        return keyValueStore.getAll(namespace, valueType);
    }

    public void removeManyMetadataValues(final Collection<String> keys) {
        keyValueStore.removeMany(namespace, keys);
    }

    public void removeAllMetadataValues() {
        // Clears the whole namespace, including entries written by any other storage using the
        // same namespace.
        keyValueStore.removeAll(namespace);
    }
}
