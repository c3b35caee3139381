/*
 * Sets a Redis config value through TestHookResource, using a pool on the local default port, and
 * reads it back before restoring the earlier value.
 */
package com.vallalor.loom.rest.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.loom.common.JedisPoolWithLogging;

import org.junit.jupiter.api.Test;
import redis.clients.jedis.JedisPool;

/** The test hook sets and reads a setting of the service's Redis (127.0.0.1:6379). */
class TestHookResourceTest {
  @Test
  void aRedisSettingIsSetAndReadBack() {
    try (JedisPoolWithLogging pool = new JedisPoolWithLogging(new JedisPool("127.0.0.1", 6379))) {
      TestHookResource resource = new TestHookResource(null, pool);
      // The prior policy is read first so the finally block can put it back even if an assertion
      // fails, leaving the shared Redis as it was.
      String before = resource.testGetRedisConfig("maxmemory-policy");
      try {
        assertEquals("OK", resource.testSetRedisConfig("maxmemory-policy", "allkeys-lru"));
        assertEquals("allkeys-lru", resource.testGetRedisConfig("maxmemory-policy"));
      } finally {
        resource.testSetRedisConfig("maxmemory-policy", before);
      }
    }
  }
}
