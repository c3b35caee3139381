/*
 * Stores typed values as JSON strings in the fields of Redis hashes, one hash per logical key, and
 * builds the Redis key by formatting keyTemplate with that key. Every operation borrows a pooled
 * connection in try-with-resources and selects the configured database. Most then issue a single
 * hash command, but removeFieldStartsWith scans before it deletes. All public methods are
 * synchronized on the instance, so calls on one object run one at a time.
 */
package com.vallalor.loom.nodeCache;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.JedisWithLogging;
import com.vallalor.loom.doc.LoomLoader;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.ScanParams;
import redis.clients.jedis.ScanResult;

/**
 * A hash in redis whose fields hold JSON-serialized values of type V. Size is not considered at the current
 * implementation.
 *
 * @param <V> type of the stored values
 */

public class LRUHashInRedis<V> {
    private final JedisPoolWithLogging jedisPool;
    private final int redisDatabase;
    /**
     * A copy of the shared loader mapper, so any configuration changed here does not reach the
     * shared one.
     */
    private final ObjectMapper objectMapper;
    /**
     * A format string with one placeholder; for example, template "cache:%s" with key "n1"
     * addresses the Redis hash "cache:n1".
     */
    private final String keyTemplate;
    private final Class<V> type;

    public LRUHashInRedis(JedisPoolWithLogging jedisPool, int redisDatabase, String keyTemplate, Class<V> type) {
        this.jedisPool = jedisPool;
        this.redisDatabase = redisDatabase;
        this.keyTemplate = keyTemplate;
        this.type = type;
        this.objectMapper = LoomLoader.OBJECT_MAPPER.copy();
    }

    public synchronized V get(String key, String field) {
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            // Redis SELECT applies per connection and a pooled connection keeps the database
            // selected last, so each method selects again before touching data.
            jedis.select(redisDatabase);
            String result = jedis.hget(compileKey(key), field);
            // A missing hash and a missing field both give null, which callers see as a cache
            // miss.
            if (result == null) {
                return null;
            }
            try {
                return objectMapper.readValue(result, type);

            } catch (Exception e) {
                // Stored text that cannot be read as type V surfaces as an unchecked exception
                // that carries the raw JSON.
                throw new RuntimeException(String.format("fail to deserialize '%s'", result), e);
            }
        }
    }

    public synchronized void put(String key, String field, V value) {
        try {
            try (JedisWithLogging jedis = jedisPool.getResource()) {
                jedis.select(redisDatabase);
                // writerFor(type) serializes through the declared type V rather than the runtime
                // class of the value.
                jedis.hset(compileKey(key), field, objectMapper.writerFor(type).writeValueAsString(value));
            }
        } catch (Exception e) {
            throw new RuntimeException(String.format("fail to deserialize '%s'", key), e);
        }
    }

    public synchronized void clear(String pattern) {
        try (JedisWithLogging jedis = jedisPool.getResource()) {
        jedis.select(redisDatabase);
        // Deletes the whole hash named by the formatted argument with one DEL.
        jedis.del(compileKey(pattern));
        }
    }

    public synchronized void removeField(String key, String field) {
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);
            jedis.hdel(compileKey(key), field);
        }
    }

    public synchronized void removeKey(String key) {
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);
            jedis.del(compileKey(key));
        }
    }

    public synchronized boolean containsField(String key, String field) {
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);
            return jedis.hexists(compileKey(key), field);
        }
    }

    private String compileKey(String key) {
        return String.format(keyTemplate, key);
    }

    public synchronized void removeFieldStartsWith(String key, String fieldPrefix){
        Set<String> matchingKeys = new HashSet<>();
        ScanParams params = new ScanParams();
        // HSCAN treats this as a glob over field names, so the prefix "a1" matches "a1" and
        // "a1-x"; glob characters inside the prefix act as wildcards too.
        params.match(String.format(fieldPrefix+"*"));
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);
            String nextCursor = "0";

            // A scan is complete only when Redis returns cursor "0". The names go into a set
            // because HSCAN may return the same field more than once.
            do {
                ScanResult<Map.Entry<String, String>> scanResult =
                        jedis.hscan(compileKey(key), nextCursor, params);
                scanResult.getResult().stream().forEach(entry -> matchingKeys.add(entry.getKey()));
                nextCursor = scanResult.getCursor();
            } while (!nextCursor.equals("0"));
            // HDEL needs at least one field, so the delete is skipped when nothing matched.
            if (!matchingKeys.isEmpty()) {
                jedis.hdel(compileKey(key), matchingKeys.toArray(new String[matchingKeys.size()]));
            }
        }
    }
}
