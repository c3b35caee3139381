/*
 * Pool variant whose connections are JedisWithLoggingAndTTL wrappers, so reads and writes through
 * them reset the touched key's expiry to ttlInSeconds.
 */
package com.vallalor.loom.common;

import redis.clients.jedis.JedisPool;

public class JedisPoolWithLoggingAndTTL extends JedisPoolWithLogging {
    private final int ttlInSeconds;

    public JedisPoolWithLoggingAndTTL(JedisPool jedisPool, int ttlInSeconds) {
        super(jedisPool);
        this.ttlInSeconds = ttlInSeconds;
    }

    @Override
    public JedisWithLogging getResource() {
        return new JedisWithLoggingAndTTL(jedisPool.getResource(), ttlInSeconds);
    }
}
