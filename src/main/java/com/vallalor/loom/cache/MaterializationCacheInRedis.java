package com.vallalor.loom.cache;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.JedisWithLogging;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.nativeapi.NativeQueryApi;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import redis.clients.jedis.Transaction;

/**
 * An impl for the materialization cache using redis cache.
 */
public class MaterializationCacheInRedis implements MaterializationCache {
  private static final StructuredLogger structuredLogger =
      StructuredLogger.getLogger(EntityCacheInRedis.class);

  // k-v pair containing each materialization's state.
  private static final String CACHE_KEY_TEMPLATE = ("pwa.cache.%s");
  // key used for a lock on a certain CacheEntry.
  private static final String CACHE_LOCK_KEY_TEMPLATE = ("pwa.cache.lock.%s-%s");
  // key used to store the current size of the cache.
  private static final String CACHE_SIZE_KEY = ("pwa.cacheSize");
  // key used to store the current number of cache hit so far.
  private static final String CACHE_HIT_KEY = ("pwa.cacheHit");
  // key used to store the current number of cache miss so far.
  private static final String CACHE_MISS_KEY = ("pwa.cacheMiss");
  // key used to store the heartbeat of the writer filling a certain CacheEntry.
  private static final String CACHE_HEARTBEAT_TEMPLATE = ("pwa.cache.heartBeat.%s-%s");
  // 10 seconds
  private static final long TEN_SECONDS_IN_MS  = 10000l;
  // 1 minute in seconds
  private static final int ONE_MINUTE_SECONDS = 60;
  // heartbeat key to hash of the entries this instance is filling
  private ConcurrentHashMap<String, String> heartBeatHashSet = new ConcurrentHashMap<>();

  // Pool of Jedis connections
  private final JedisPoolWithLogging jedisPool;
  private NativeQueryApi nativeQueryApi;
  // Redis database
  private final int redisDatabase;
  // When waiting for completion of a given entry, the max number of consecutive checks in which
  // the writer's heartbeat may stay unchanged. We will fail this particular entry write if this
  // is exceeded.
  private final int heartBeatRetry;
  // when waiting for completion of a given entry, the interval in ms between two check of heart
  // beat (that indicating if that entry is currently being filled). If the heart beat time is
  // unchanged between two consecutive checks, one retry is used up; if it changed, the retries
  // are reset. If retry exceeds heartBeatRetry, this entry will be marked as FAILED.
  private final int heartBeatIntervalInMs;
  // Number of milliseconds to consider heartbeat expired for a flow
  private final int heartBeatExpirationInMs;

  /**
   * A copy, so configuration applied to this mapper does not change the one in LoomLoader.
   */
  private static final ObjectMapper OBJECT_MAPPER = LoomLoader.OBJECT_MAPPER.copy();

  /**
   * Task for refreshing heartbeat of entry that this instance is filling.  Use the jedis pool for
   * such access.
   */
  private class HeartBeatRefreshTask extends TimerTask {
    @Override
    public void run() {
      // Runs every heartBeatIntervalInMs on the timer thread. It writes the current wall-clock
      // time to the heartbeat key of each entry this instance is filling. Waiters in waitForWrite
      // see the value change and treat the writer as alive.
      heartBeatHashSet.entrySet().forEach(entry -> {
        try (JedisWithLogging jedis = jedisPool.getResource()) {
          jedis.select(redisDatabase);
          jedis.set(entry.getKey(),
                  String.valueOf(System.currentTimeMillis()));
        } catch (RuntimeException e) {
          structuredLogger.warn(EventType.fromString("cache-heart-beat-refresh-failure"),
              StructuredLogAttributeMap.of("entry-hash", entry.getValue(), "key", entry.getKey(), "err", e));
        }
      });
    }
  }

  /**Constructor with Jedis pool, redis db, heartbeat interval and retry count*/
  public MaterializationCacheInRedis(NativeQueryApi nativeQueryApi,
                                     JedisPoolWithLogging jedisPool,
                                     int redisDatabase,
                                     int heartBeatIntervalInMs,
                                     int heartBeatRetry,
                                     int heartBeatExpiration) {
    this.jedisPool = jedisPool;
    this.redisDatabase = redisDatabase;
    this.nativeQueryApi = nativeQueryApi;

    // Every construction resets the shared size, hit and miss counters to 0 in this redis
    // database.
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      jedis.set(CACHE_SIZE_KEY, "0");
      jedis.set(CACHE_HIT_KEY, "0");
      jedis.set(CACHE_MISS_KEY, "0");
    }
    // The refresh timer started below runs at a fixed rate from time 0 on a non-daemon Timer
    // thread.
    this.heartBeatIntervalInMs = heartBeatIntervalInMs;
    this.heartBeatRetry = heartBeatRetry;
    this.heartBeatExpirationInMs = heartBeatExpiration;

    // Refresh heart of this instance.
    new Timer().scheduleAtFixedRate(new HeartBeatRefreshTask(), 0, heartBeatIntervalInMs);
  }

  /**
   * Get the CacheEntry object with given dbName and hash. If the entry is not present in cache,
   * null is returned.
   */
  public CacheEntryImmutable get(String dbName, String hash) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      // Each db has one redis hash, and each entry is a field named by its hash. A missing field
      // yields null.
      String cacheString = jedis.hget(getKey(dbName), hash);
      if (cacheString == null) {
        return null;
      }

      return new CacheEntryImmutable(deserializeCacheEntry(cacheString));
    }
  }

  public void put(String dbName, String hash, CacheEntryImmutable cacheEntryImmutable) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      jedis.hset(getKey(dbName), hash, serializeCacheEntry(new CacheEntry(cacheEntryImmutable)));
    }
  }

  public void remove(String dbName, String hash) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      jedis.hdel(getKey(dbName), hash);
    }
  }

  public void remove(FlowEditSession flowEditSession) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      // Deletes the whole hash of entries for the session's db. Lock and heartbeat keys are
      // separate keys and are left to expire or remain.
      jedis.del(getKey(flowEditSession.getCurrentSessionDbName()));
    }
  }

  /** methods for the cache size and hit/miss counters */
  public long getCacheSize() {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      // Counters are stored as decimal strings, so the value is parsed back to long.
      return Long.parseLong(jedis.get(CACHE_SIZE_KEY));
    }
  }

  public void addCacheSize(long size) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      // INCRBY is atomic on the server, and a negative size shrinks the total.
      jedis.incrBy(CACHE_SIZE_KEY, size);
    }
  }

  public void incrementCacheMiss() {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      jedis.incr(CACHE_MISS_KEY);
    }
  }

  public void incrementCacheHit() {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      jedis.incr(CACHE_HIT_KEY);
    }
  }

  //currently, evicted entries count is not maintained in redis.
  public void incrementCacheEvicted() { }

  // currently, recreated entries count is not maintained in redis.
  public void incrementCacheRecreated(String hash) { }

  /** A cache entry in original state (NOT_STARTED) has no associated table, so nothing is
   * dropped for an entry in that state. */
  public void dropBackingTable(String hash, FlowEditSession flowEditSession) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      CacheEntry cache =
              deserializeCacheEntry(jedis.hget(getKey(flowEditSession.getCurrentSessionDbName()), hash));

      CacheState state = cache.getCacheState();
      // Only FULL, FAILED or NOT_STARTED entries may be dropped.
      Preconditions.checkState(state.equals(CacheState.FULL) ||
              state.equals(CacheState.FAILED) ||
              state.equals(CacheState.NOT_STARTED),
              "checkState failed in dropBackingTable state: {}" + CacheState.getStateDescription(state));
      // NOT_STARTED entries have no backing table, so there is neither a state change nor a drop
      // for them.
      if (!state.equals(CacheState.NOT_STARTED)) {
        try {
          String lockKey = getLockKey(flowEditSession.getCurrentSessionDbName(), hash);
          // Wait for any changes on this lock, or expires after one minute.
          jedis.watch(lockKey);

          // Lock it for one minute
          Transaction transaction = jedis.multi();
          transaction.set(lockKey, "");
          transaction.expire(lockKey, ONE_MINUTE_SECONDS);

          // Set it to dropped state
          cache.setCacheState(CacheState.DROPPED);
          transaction.hset(getKey(flowEditSession.getCurrentSessionDbName()), hash, serializeCacheEntry(cache));
          if (transaction.exec() == null) {
            return;
          }

          // The table dropped is "tmp-" plus the hash in the Extract schema. Runtime failures here
          // and in the transaction are logged, not rethrown.
          nativeQueryApi.dropTable("Extract", "tmp-" + hash,
                  flowEditSession);
        } catch (RuntimeException e) {
          structuredLogger.warn(EventType.fromString("cache-entry-drop-failure"),
              StructuredLogAttributeMap.of("entry-hash", hashCode(),"table", hash, "err", e));
        }
      }
    }
  }

  public boolean startWrite(String dbName, String hash) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      String lockKey = getLockKey(dbName, hash);
      // Wait for any changes on this lock, or expires after one minute.
      jedis.watch(lockKey);
      CacheEntry cache = deserializeCacheEntry(jedis.hget(getKey(dbName), hash));
      CacheState state = cache.getCacheState();
      // Only NOT_STARTED or FAILED entries can be claimed, so a FAILED entry may be retried by any
      // writer.
      if (state.equals(CacheState.NOT_STARTED) ||
              state.equals(CacheState.FAILED)) {
        // Atomically set to BEING_FILLED
        Transaction transaction = jedis.multi();
        // The value of the lock key is irrelevant. Writing it is what aborts other watchers. The
        // one-minute expiry keeps the key from lingering.
        transaction.set(lockKey, "");
        transaction.expire(lockKey, ONE_MINUTE_SECONDS);

        cache.setCacheState(CacheState.BEING_FILLED);
        // nanoTime has an arbitrary per-JVM origin. The elapsed fill time computed in
        // completeWrite is only meaningful when startWrite ran in the same JVM.
        cache.setStartFillTime(System.nanoTime());
        transaction.hset(getKey(dbName), hash, serializeCacheEntry(cache));
        // The heartbeat is seeded in the same transaction as BEING_FILLED. This way waitForWrite
        // finds a number to parse as soon as it sees that state.
        transaction.set(getHeartbeatKey(dbName, hash), String.valueOf(System.currentTimeMillis()));
        // If transaction succeeds, we have acquired the lock on this entry.
        if (transaction.exec() != null) {
          // The map is keyed by heartbeat key, so the timer refreshes every entry being filled,
          // including several in the same db.
          heartBeatHashSet.put(getHeartbeatKey(dbName, hash), hash);
          return true;
        }
      }
      return false;
    }
  }

  public boolean failWrite(String dbName, String hash) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      String lockKey = getLockKey(dbName, hash);
      // Wait for any changes on this lock, or expires after one minute.
      jedis.watch(lockKey);
      CacheEntry cache = deserializeCacheEntry(jedis.hget(getKey(dbName), hash));
      CacheState state = cache.getCacheState();
      if (state.equals(CacheState.BEING_FILLED)) {
        Transaction transaction = jedis.multi();
        transaction.set(lockKey, "");
        transaction.expire(lockKey, ONE_MINUTE_SECONDS);

        cache.setCacheState(CacheState.FAILED);
        cache.setStartFillTime(System.nanoTime());
        transaction.hset(getKey(dbName), hash, serializeCacheEntry(cache));

        // If transaction succeeds, we have acquired the lock on this entry.
        if (transaction.exec() != null) {
          // Two-argument remove only deletes the mapping if it still points at this hash.
          heartBeatHashSet.remove(getHeartbeatKey(dbName, hash), hash);
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Waits until the entry reaches FULL or FAILED state and returns whether it is FULL. If the
   * writer's heartbeat stays unchanged for more than heartBeatRetry checks, the entry is marked
   * FAILED and false is returned.
   */
  public boolean waitForWrite(String dbName, String hash) {
    // Check that we started in a sensible state.
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      CacheEntry cache = deserializeCacheEntry(jedis.hget(getKey(dbName), hash));
      CacheState state = cache.getCacheState();
      Preconditions.checkState(!state.equals(CacheState.NOT_STARTED),
              "Wait for write expected table " + hash + " is not \"not started\" but was "
                      + CacheState.getStateDescription(state));
    }

    // Starts at 0, so the first heartbeat read always differs and resets the retry budget.
    // Example: with heartBeatRetry 3 and a 1000 ms interval, the budget goes 3, 2, 1, 0, -1. The
    // entry fails on the fourth unchanged check, about 4 s after the last change.
    long currentHeartBeat = 0;
    long currentHeartBeatRetry = heartBeatRetry;
    while (true) {
      long heartBeat;
      try (final JedisWithLogging jedis = jedisPool.getResource()) {
        jedis.select(redisDatabase);
        // State is re-read from redis on every iteration. A FULL or FAILED set by any client ends
        // the wait.
        CacheState state = deserializeCacheEntry(jedis.hget(getKey(dbName), hash)).getCacheState();

        if (state.equals(CacheState.FULL) || state.equals(CacheState.FAILED)) {
          return state.equals(CacheState.FULL);
        }
        // Still being filled; read the writer's latest heartbeat.
        heartBeat = Long.parseLong(jedis.get(getHeartbeatKey(dbName, hash)));
      }

      // heartBeat is not changed
      if (currentHeartBeat == heartBeat) {
        currentHeartBeatRetry--;
        // exceed retry count, we will time out. put CacheEntry into FAILED state.
        if (currentHeartBeatRetry < 0) {
          // Returns false whatever failWrite reports, including when another client changed the
          // state first.
          failWrite(dbName, hash);
          logHeartBeatFailure(hash, "waitForWrite sets state to FAILED due to retry exceeds");
          // Return here instead of looping again as the entry is known to not be being updated
          // anymore, and need to let this thread know in such way it can retry what it needs to
          // afterwards.
          return false;
        }
      } else {
        currentHeartBeat = heartBeat;
        currentHeartBeatRetry = heartBeatRetry;
      }
      try {
        Thread.sleep(heartBeatIntervalInMs);
      } catch (InterruptedException interruptedException) {
        throw new RuntimeException("Unexpected interrupt", interruptedException);
      }
    }
  }

  private void logHeartBeatFailure(String hash, String errorMessage) {
    structuredLogger.info(EventType.fromString("cache-heart-beat"), String.format("%s hash: %s, " +
            "heartBeatRetry: %d, heartBeatInterval: %d",
            errorMessage, hash, heartBeatRetry, heartBeatIntervalInMs));
  }

  // Marks an entry that is BEING_FILLED as FULL and records its fill time and size.
  // Returns false if the entry is not being filled or the transaction was aborted.
  public boolean completeWrite(String dbName, String hash, long tableSize) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      String lockKey = getLockKey(dbName, hash);
      // Wait for any changes on this lock, or expires after one minute.
      jedis.watch(lockKey);

      CacheEntry cache = deserializeCacheEntry(jedis.hget(getKey(dbName), hash));
      CacheState state = cache.getCacheState();

      // The state may already have been changed by another process, e.g. set to FAILED by a
      // waiter whose heartbeat checks ran out.
      if (!state.equals(CacheState.BEING_FILLED)) {
        logHeartBeatFailure(hash, "cache entry is not BEING_FILLED due to heartbeat not being " +
                        "updated in time.");
        return false;
      }

      long startFillTime = cache.getStartFillTime();

      Transaction transaction = jedis.multi();
      transaction.set(lockKey, "");
      transaction.expire(lockKey, ONE_MINUTE_SECONDS);

      cache.setCacheState(CacheState.FULL);
      // This is measured from the start time recorded by startWrite, which failWrite also
      // overwrites.
      cache.setElapsedFillTime(System.nanoTime() - startFillTime);
      cache.setApproximateSize(tableSize);
      transaction.hset(getKey(dbName), hash, serializeCacheEntry(cache));

      // If transaction succeeds, we have acquired the lock on this entry.
      if (transaction.exec() != null) {
        heartBeatHashSet.remove(getHeartbeatKey(dbName, hash), hash);
        return true;
      }
      // The transaction was aborted because another process touched the lock.
      logHeartBeatFailure(hash, "cache entry is not BEING_FILLED. it is set by other process.");
      return false;
    }
  }

  // Resets an existing entry to NOT_STARTED without taking the lock.
  public void setNotStarted(String dbName, String hash) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      String cacheString = jedis.hget(getKey(dbName), hash);
      // A missing or empty field is left as it is, and nothing is written.
      if (!Strings.isNullOrEmpty(cacheString)) {
        CacheEntry cache = deserializeCacheEntry(cacheString);
        cache.setCacheState(CacheState.NOT_STARTED);
        jedis.hset(getKey(dbName), hash, serializeCacheEntry(cache));
      }
    }
  }
  public void setIsSampled(String dbName, String hash, boolean isSampled) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      String cacheString = jedis.hget(getKey(dbName), hash);
      if (!Strings.isNullOrEmpty(cacheString)) {
        CacheEntry cache = deserializeCacheEntry(cacheString);
        cache.setIsSampled(isSampled);
        jedis.hset(getKey(dbName), hash, serializeCacheEntry(cache));
      }
    }
  }

  /**
   * A missing heartbeat key counts as alive. A heartbeat older than 10 s is only logged. The
   * result is whether its age is strictly below heartBeatExpirationInMs. Example: with expiration
   * 30000 and a 12000 ms old heartbeat, it logs and returns true. At exactly 30000 ms it returns
   * false.
   */
  public boolean checkWriteHeartBeat(String dbName, String hash) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      long currentTime = System.currentTimeMillis();
      String heartBeatString = jedis.get(String.format(CACHE_HEARTBEAT_TEMPLATE, dbName, hash));

      if (heartBeatString == null) {
        return true;
      }

      long currentHeartBeat = Long.parseLong(heartBeatString);
      if (currentTime - currentHeartBeat > TEN_SECONDS_IN_MS) {
        structuredLogger.info(EventType.fromString("cache-check-heart-beat"),
                String.format("flow with hash %s has not been updated for %d milli seconds",
                        hash, currentTime - currentHeartBeat));
      }

      return currentTime - currentHeartBeat < heartBeatExpirationInMs;
    }
  }

  @VisibleForTesting
  public void clear() {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      // The pattern "pwa.cache.*" also matches the lock and heartbeat keys, so those are deleted
      // too. It does not match pwa.cacheSize, pwa.cacheHit or pwa.cacheMiss, which have no dot
      // after "cache", so they are reset explicitly.
      jedis.keys(String.format(CACHE_KEY_TEMPLATE, "*")).forEach(jedis::del);
      jedis.set(CACHE_SIZE_KEY, "0");
      jedis.set(CACHE_HIT_KEY, "0");
      jedis.set(CACHE_MISS_KEY, "0");
    }
  }

  /**
   * @return The values in the cache.
   */
  @VisibleForTesting
  public List<CacheEntryImmutable> getValues() {
    List<CacheEntryImmutable> values = new ArrayList<>();
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      Set<String> keys = jedis.keys(String.format(CACHE_KEY_TEMPLATE, "*"));
      keys.forEach(key -> {
        Set<String> hkeys = jedis.hkeys(key);
        hkeys.forEach(hkey -> values.add(new CacheEntryImmutable(
                deserializeCacheEntry(jedis.hget(key, hkey)))));
      });
    }

    return values;
  }

  /**
   * Eviction, recreation and tombstones are not tracked in redis, so these always report 0.
   */
  @VisibleForTesting
  public long getCacheEvicted() {
    return 0;
  }

  @VisibleForTesting
  public long getCacheRecreated() {
    return 0;
  }

  @VisibleForTesting
  public int getTombstoneCacheEntryKeySetSize() {
    return 0;
  }

  /**
   * Example: dbName "db1" gives "pwa.cache.db1". With hash "abc", the lock key is
   * "pwa.cache.lock.db1-abc" and the heartbeat key is "pwa.cache.heartBeat.db1-abc".
   */
  private String getKey(String dbName) {
    return String.format(CACHE_KEY_TEMPLATE, dbName);
  }

  private String getLockKey(String dbName, String hash) {
    return String.format(CACHE_LOCK_KEY_TEMPLATE, dbName, hash);
  }

  private String getHeartbeatKey(String dbName, String hash) {
    return String.format(CACHE_HEARTBEAT_TEMPLATE, dbName, hash);
  }

  /**
   * Parse failures are logged and rethrown unchecked, so callers get a RuntimeException rather
   * than null.
   */
  private CacheEntry deserializeCacheEntry(String cacheString) {
    try {
      return OBJECT_MAPPER.readValue(cacheString, CacheEntry.class);
    } catch (JsonProcessingException ex) {
      structuredLogger.error(EventType.fromString("cache-deserialization"),
              "Failed to deserialize cache", ex);
      throw new RuntimeException(ex);
    }
  }

  private String serializeCacheEntry(CacheEntry cache) {
    try {
      return OBJECT_MAPPER.writeValueAsString(cache);
    } catch (JsonProcessingException ex) {
      structuredLogger.error(EventType.fromString("cache-serialization"),
              "Failed to serialize cache", ex);
      throw new RuntimeException(ex);
    }
  }
}
