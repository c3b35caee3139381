package com.vallalor.loom.base;

/**
 * Provides the value that serves a key, e.g. the runner of an entity.
 */
public interface Provider<K, V> {
    V get(K key);
}
