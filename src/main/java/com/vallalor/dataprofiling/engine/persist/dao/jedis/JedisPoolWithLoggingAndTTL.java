/*
 * Wraps a Jedis connection pool so that each borrowed connection comes out as a logging wrapper
 * carrying the same expiry in seconds; closing this wrapper closes the underlying pool.
 */
package com.vallalor.dataprofiling.engine.persist.dao.jedis;

import java.io.Closeable;

import redis.clients.jedis.JedisPool;

public class JedisPoolWithLoggingAndTTL implements Closeable {

  private final int ttlInSeconds;
  private final JedisPool jedisPool;

  public JedisPoolWithLoggingAndTTL(final JedisPool jedisPool, final int ttlInSeconds) {
    this.jedisPool = jedisPool;
    this.ttlInSeconds = ttlInSeconds;
  }

  @Override
  public void close() {
    jedisPool.close();
  }

  public JedisWithLoggingAndTTL getResource() {
    return new JedisWithLoggingAndTTL(jedisPool.getResource(), ttlInSeconds);
  }
}
