/*
 * Builds one Jedis connection pool from Spring properties and hands out RedisConnection wrappers
 * over its clients. Only the first entry of the comma-separated host list is used. When a password
 * file location is set, the file contents replace the inline password; if the file cannot be read,
 * the inline value stays. An empty final password means no authentication. It also provides the
 * retry policy the session mapping wraps around its Redis calls.
 */
package com.vallalor.datacomposition.querygateway.statemanagement;

import com.google.common.base.Strings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.exceptions.JedisException;

@Component
public class RedisConnectionPool {

    private final JedisPool jedisPool;

    private static final Logger LOGGER = LoggerFactory.getLogger(RedisConnectionPool.class);

    private static final long INITIAL_REDIS_POLLING_INTERVAL_MS = 100L;

    private static final long MAX_REDIS_POLLING_INTERVAL_MS = 500L;

    /**
     * Retries only on JedisException, at most 3 times after the first attempt, with a delay that
     * starts at 100 ms and grows up to 500 ms.
     */
    public final static RetryPolicy DEFAULT_POLLING_POLICY = new RetryPolicy()
            .retryOn(JedisException.class)
            .withBackoff(INITIAL_REDIS_POLLING_INTERVAL_MS, MAX_REDIS_POLLING_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .withMaxRetries(3);

    public RedisConnectionPool(
            @Value("${cacheserver.hosts:localhost:6379}") String redisHosts,
            @Value("${redis.password:}") String redisPassword,
            @Value("${redis.passwordLocation:}") String redisPasswordLocation,
            @Value("${redis.connection_timeout_s:0}") int redisConnectionTimeout,
            @Value("${query_gateway_service.redis_pool_size:128}") int redisPoolSize,
            @Value("${external_cache.ssl_tls_enabled:false}") boolean useSsl) {

        String[] servers = redisHosts.split(",");
        // For "cache1:6379,cache2:6380" this yields host cache1 and port 6379; an entry with no
        // colon fails with ArrayIndexOutOfBoundsException.
        String[] serverHostAndPort = servers[0].split(":");
        String host = serverHostAndPort[0];
        int port = Integer.parseInt(serverHostAndPort[1]);

        LOGGER.info("Selected redis server {} port {}, pool size {}", host, port, redisPoolSize);

        // The property is in seconds and Jedis takes milliseconds, so 5 becomes 5000; the default
        // 0 stays 0.
        int connectionTimeout = redisConnectionTimeout * 1000;

        JedisPoolConfig config = new JedisPoolConfig();
        // Block and wait for a free pool object when all are exhausted.
        config.setBlockWhenExhausted(true);
        // On borrow objects will be validated to be active.
        config.setTestOnBorrow(true);
        // Pool size.
        config.setMaxTotal(redisPoolSize);

        if (!redisPasswordLocation.isEmpty()) {
            Path passwordPath = Paths.get(redisPasswordLocation);
            try {
                // Trailing line breaks are stripped, so a file holding "abc\n" gives the password
                // "abc".
                redisPassword = new String(Files.readAllBytes(passwordPath)).replaceAll("[\\r\\n]+$", "");
            } catch (IOException e) {
                LOGGER.warn("Missing redis password file, ignoring path: {}", redisPasswordLocation);
            }
        }

        // Setting Redis Password to null in case of Empty String password
        redisPassword = Strings.emptyToNull(redisPassword);
        if (redisPassword == null) {
            LOGGER.warn("Redis is not configured to require authentication!");
        } else {
            LOGGER.info("Redis is configured with a non-empty password");
        }

        LOGGER.info("Redis SSL/TLS is {}", useSsl ? "enabled" : "disabled");

        jedisPool = new JedisPool(config,
                                  host,
                                  port,
                                  connectionTimeout,
                                  redisPassword,
                                  useSsl);
    }

    public RedisConnection get() {
        // Each call borrows a client and blocks until one is free when all of them are in use; the
        // returned wrapper must be closed to give the client back.
        return new RedisConnection(jedisPool.getResource());
    }
}
