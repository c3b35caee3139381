package com.vallalor.dataprofiling.engine.persist.dao;

import com.vallalor.dataprofiling.engine.model.User;

/**
 * Implementation of a generic DAO for key value pairs, particularly
 * key-value datastores, upstream classes could pass in their own classes
 * @param <T> Classes that get stored, example: java objects, collections of objects
 */
public interface KeyValueStoreDAO<T> {

    /**
     * Implementations return null when the key has no entry.
     */
    T getCache(User user, String cachekey);

    T saveOrUpdateCache(User user, String cachekey, T cacheEntry);

    void removeCache(User user, String cachekey);

    /**
     * Some implementations read the user, so a null user is only fine where it is ignored.
     */
    void cleanCache(User user);

}
