package com.vallalor.datacat.commons.metadata;

import java.util.Map;
import java.util.Optional;

/**
 * Typed metadata access by string key; implementations decide where values are stored.
 */
public interface IMetadataStorage<T> {

    /**
     * Updates the value for a given key.
     *
     * @param key the key
     * @param value the value
     */
    void updateMetadataValue(String key, T value);

    /**
     * Returns the value for the given key if present.
     *
     * @param key the key
     * @return the value for the key, or {@link Optional#empty()} if not present
     */
    Optional<T> getMetadataValue(String key);

    /**
     * Returns all key-value pairs from the storage.
     *
     * @return a map of keys to values
     */
    Map<String, T> getAllMetadataValues();
}
