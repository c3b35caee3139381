/*
 * Forwards each key-value operation to another KeyValueStoreDAO passed in, such as a Guava or
 * Redis cache, and adds one rule: a save with a null key or a null entry is skipped, and the given
 * entry is returned unchanged.
 */
package com.vallalor.dataprofiling.engine.persist.dao;

import com.vallalor.dataprofiling.engine.model.User;

public class KeyValueStoreInMemoryDAO<CacheEntry> implements KeyValueStoreDAO<CacheEntry> {

  private KeyValueStoreDAO<CacheEntry> cache;

  public KeyValueStoreInMemoryDAO(KeyValueStoreDAO cache) {

    this.cache = cache;
  }

  @Override
  public CacheEntry getCache(User user, String cachekey) {
    return cache.getCache(user, cachekey);
  }

  @Override
  public CacheEntry saveOrUpdateCache(User user, String cachekey, CacheEntry cacheEntry) {
    if (cachekey == null || cacheEntry == null) {
      return cacheEntry;
    }
    cache.saveOrUpdateCache(user, cachekey, cacheEntry);
    return cacheEntry;
  }

  @Override
  public void removeCache(User user, String cachekey) {
    cache.removeCache(user, cachekey);
  }

  @Override
  public void cleanCache(User user) {
    cache.cleanCache(user);
  }
}
