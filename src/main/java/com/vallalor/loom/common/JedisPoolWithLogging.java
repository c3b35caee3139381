/*
 * Wraps a JedisPool so that every borrowed connection comes back as a JedisWithLogging, with debug
 * lines around the borrow; callers close that wrapper to release the connection and close this
 * object to shut the pool down.
 */
package com.vallalor.loom.common;

import java.io.Closeable;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.JedisPool;

public class JedisPoolWithLogging implements Closeable {
    protected final JedisPool jedisPool;

    private final Logger logger = LoggerFactory.getLogger(JedisPoolWithLogging.class);

    public JedisPoolWithLogging(GenericObjectPoolConfig poolConfig, String host, int port, int timeout) {
        // A null password means no AUTH is sent on connect.
        this.jedisPool = new JedisPool(poolConfig, host, port, timeout, null);
    }

    public JedisPoolWithLogging(GenericObjectPoolConfig poolConfig, String host, int port, int timeout, String password) {
        // Passes the password and database 0, so connections start on the first Redis database.
        this.jedisPool = new JedisPool(poolConfig, host, port, timeout, password, 0);
    }

    public JedisPoolWithLogging(JedisPool jedisPool) {
        this.jedisPool = jedisPool;
    }

    public JedisWithLogging getResource() {
        logger.debug("Start redis pool get resource");
        JedisWithLogging result = new JedisWithLogging(jedisPool.getResource());
        logger.debug("Finish redis pool get resource");
        return result;
    }

    @Override
    public void close() {
        jedisPool.close();
    }
}
