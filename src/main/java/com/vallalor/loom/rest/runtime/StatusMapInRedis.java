/*
 * Stores each run's FlowStatus as a JSON string under the prefix plus the run's UUID, and reads
 * and writes it through Jackson on a connection taken from the pool for each call. put and
 * updateStatus both read the stored record first: put refuses when its etag no longer matches, and
 * updateStatus rebuilds the record, which gives it a new etag.
 */
package com.vallalor.loom.rest.runtime;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.JedisWithLogging;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.rest.api.Status;

import java.util.Set;
import java.util.UUID;

/**
 * The status of each flow run in redis, one key per run holding its FlowStatus as JSON, so every
 * instance of the service answers a client's poll. A pool with a TTL expires the runs no one reads.
 */
public class StatusMapInRedis implements StatusMap {
  private static final String KEY_PREFIX = "pwa.flowStatus.";

  /**
   * Works on a copy, so registering the Guava module leaves the shared loader mapper unchanged.
   */
  private static final ObjectMapper OBJECT_MAPPER = LoomLoader.OBJECT_MAPPER.copy().registerModule(new GuavaModule());

  private final JedisPoolWithLogging jedisPool;
  private final int redisDatabase;

  public StatusMapInRedis(JedisPoolWithLogging jedisPool, int redisDatabase) {
    this.jedisPool = jedisPool;
    this.redisDatabase = redisDatabase;
  }

  @Override
  public FlowStatus get(UUID uuid) {
    try (JedisWithLogging jedis = getJedis()) {
      return read(jedis, KEY_PREFIX + uuid);
    }
  }

  @Override
  public synchronized boolean put(UUID uuid, FlowStatus status, UUID etag) {
    try (JedisWithLogging jedis = getJedis()) {
      FlowStatus current = read(jedis, KEY_PREFIX + uuid);
      // A missing record, or one without an etag, is always overwritten. Otherwise the caller's
      // etag must equal the stored one: a writer that read etag A after another writer stored B
      // gets false, and nothing is written.
      if (current != null && current.etag != null && !etag.equals(current.etag)) {
        return false;
      }
      jedis.set(KEY_PREFIX + uuid, write(status));
      return true;
    }
  }

  @Override
  public void remove(UUID uuid) {
    try (JedisWithLogging jedis = getJedis()) {
      jedis.del(KEY_PREFIX + uuid);
    }
  }

  @Override
  public int size() {
    try (JedisWithLogging jedis = getJedis()) {
      return jedis.keys(KEY_PREFIX + "*").size();
    }
  }

  @Override
  public synchronized void updateStatus(UUID uuid, Status status) {
    try (JedisWithLogging jedis = getJedis()) {
      FlowStatus oldStatus = read(jedis, KEY_PREFIX + uuid);
      if (oldStatus != null) {
        // Going through the Builder gives the record a new etag, so a put prepared from the older
        // record now fails; an unknown run stays absent rather than being created.
        jedis.set(KEY_PREFIX + uuid, write(new FlowStatus.Builder(oldStatus).setLatestStatus(status).build()));
      }
    }
  }

  @Override
  public ImmutableMap<UUID, Status> getAllStatus() {
    try (JedisWithLogging jedis = getJedis()) {
      ImmutableMap.Builder<UUID, Status> all = ImmutableMap.builder();
      for (String key : jedis.keys(KEY_PREFIX + "*")) {
        FlowStatus status = read(jedis, key);
        if (status != null) {
          // The run's UUID is the key with the prefix cut off.
          all.put(UUID.fromString(key.substring(KEY_PREFIX.length())), status.latestStatus);
        }
      }
      return all.build();
    }
  }

  @Override
  public void clear() {
    try (JedisWithLogging jedis = getJedis()) {
      Set<String> keys = jedis.keys(KEY_PREFIX + "*");
      // Redis DEL needs at least one key, so an empty match skips the call.
      if (!keys.isEmpty()) {
        jedis.del(keys.toArray(new String[0]));
      }
    }
  }

  private JedisWithLogging getJedis() {
    JedisWithLogging jedis = jedisPool.getResource();
    // The database is selected on every borrowed connection before use, so each call works in the
    // configured database.
    jedis.select(redisDatabase);
    return jedis;
  }

  private static FlowStatus read(JedisWithLogging jedis, String key) {
    String json = jedis.get(key);
    try {
      return json == null ? null : OBJECT_MAPPER.readValue(json, FlowStatus.class);
    } catch (JsonProcessingException ex) {
      throw new RuntimeException(ex);
    }
  }

  private static String write(FlowStatus status) {
    try {
      return OBJECT_MAPPER.writeValueAsString(status);
    } catch (JsonProcessingException ex) {
      throw new RuntimeException(ex);
    }
  }
}
