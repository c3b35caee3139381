/*
 * Keeps cache entries in a local Guava cache that is bounded by entry count and by a fixed time
 * since each entry's last write, and implements the key-value DAO contract on top of it. The user
 * argument of every operation is ignored, so all callers share one key space. The listener logs
 * every removal, whether explicit, replaced, expired or evicted for size. Explicit removals and
 * clears call cleanUp so that pending maintenance runs right away.
 */
package com.vallalor.dataprofiling.engine.persist.dao;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.vallalor.dataprofiling.engine.model.User;

import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GuavaKeyValueCache<CacheEntry> implements KeyValueStoreDAO<CacheEntry>{

  private static final Logger LOGGER = LoggerFactory.getLogger(GuavaKeyValueCache.class);

  private final String cacheName;
  private Cache<String, CacheEntry> cache;

  public GuavaKeyValueCache(
      final String cacheName,
      final int maximumSize,
      final int expiryDuration,
      final TimeUnit timeUnit) {

    this.cacheName = cacheName;

    // The concurrency level sets how many concurrent writers Guava tunes its internal segments
    // for; on an 8-core machine this is 8.
    final int concurrencyLevel = Runtime.getRuntime().availableProcessors();

    cache = CacheBuilder.newBuilder()
        .maximumSize(maximumSize)
        .expireAfterWrite(expiryDuration, timeUnit)
        .concurrencyLevel(concurrencyLevel)
        // When an entry is removed, find out what it was and why it's removed.
        .removalListener(new RemovalListener<String, CacheEntry>() {
          public void onRemoval(RemovalNotification<String, CacheEntry> notification) {
            LOGGER.info("Entry {} is removed from {} due to the cause: {} ", notification.getKey(),
                cacheName, notification.getCause().name());
          }
        })
        .build();

    LOGGER.info("Initialization of {}. Expiry duration: {} {}; Cache size: {}; Concurrency level: {}",
        cacheName, expiryDuration, timeUnit.toString(), maximumSize, concurrencyLevel);
  }

  @SuppressWarnings("unused")
  @PreDestroy
  public void destroy() {
    // The user is null here because cleanCache ignores it.
    cleanCache(null);
  }

  @Override
  public CacheEntry getCache(User user, String cachekey) {
    // Returns null for an absent or already expired key, and reads do not restart the write-based
    // expiry.
    return cache.asMap().getOrDefault(cachekey, null);
  }

  @Override
  public CacheEntry saveOrUpdateCache(User user, String cachekey, CacheEntry cacheEntry) {

    LOGGER.info("Entry {} is explicitly added/updated into {}.",
        cachekey,
        cacheName);

    // Putting over an existing key restarts its expiry and fires the listener with cause REPLACED.
    cache.put(cachekey, cacheEntry);
    return cacheEntry;
  }

  @Override
  public void removeCache(User user, String cachekey) {

    LOGGER.info("Entry {} is explicitly removed from {}.", cachekey, cacheName);
    cache.invalidate(cachekey);
    cache.cleanUp();
  }

  @Override
  public void cleanCache(User user) {
    cache.invalidateAll();
    cache.cleanUp();
  }
}
