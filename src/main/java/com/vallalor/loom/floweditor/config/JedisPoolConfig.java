/*
 * Builds Redis connection pools for the flow editor from the external-storage and cache-server
 * properties, and blocks startup until Redis answers. Both bean methods call getJedisPool, which
 * creates a new pool on each call, so the primary plain-logging bean and the TTL bean hold
 * separate pools with the same settings. Each wrapped pool goes through validateRedisServer, which
 * retries borrowing a connection once a minute, before the bean is returned. When external storage
 * is not REDIS, no pool is built and both beans are null.
 */
package com.vallalor.loom.floweditor.config;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.JedisPoolWithLoggingAndTTL;
import com.vallalor.loom.common.JedisWithLogging;
import com.vallalor.loom.rest.spring.AppConfig;

import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

import redis.clients.jedis.JedisPool;

@Configuration
public class JedisPoolConfig {
    private static final Logger logger = LoggerFactory.getLogger(JedisPoolConfig.class);

    /**
     * Only the REDIS value enables pool creation; any other value makes both beans null without
     * touching Redis.
     */
    @Value("${maestro.floweditor.externalStorage:}") private AppConfig.ExternalStorage externalStorage;
    @Value("${cacheserver.hosts:}") private String redisHosts;
    /**
     * Given in seconds; it is converted to milliseconds below and used for both the connect
     * timeout and the pool's maximum wait.
     */
    @Value("${redis.connection_timeout_s:}") private int redisTimeout;
    @Value("${redis.password:}") private String redisPassword;
    @Value("${redis.database.flow_editor:}") private int redisDatabase;
    @Value("${redis.ttl_s:}") private int redisTtlInSeconds;
    @Value("${maestro.floweditor.redis.maxPoolSize:}") private int redisPoolSize;
    /**
     * Number of retries in the startup check, each one minute apart, so it roughly bounds the
     * startup wait in minutes.
     */
    @Value("${maestro.cacheServerWaitInMinutes:}") private int cacheServerWaitInMinutes;
    @Value("${external_cache.ssl_tls_enabled:}") private boolean useSSL;

    private JedisPool getJedisPool() {
        if (externalStorage == AppConfig.ExternalStorage.REDIS) {
            String[] servers = redisHosts.split(",");
            Preconditions.checkState(servers.length > 0, "Unable to discover redis server.");

            // only the first configured server (host:port) is used
            final String[] selectedServer = servers[0].split(":");
            final String host = selectedServer[0];
            // Each entry must be host:port. For example, "cache1:6379,cache2:6380" yields host
            // cache1 and port 6379, while an entry without a colon fails here with an index error.
            final int port = Integer.parseInt(selectedServer[1]);

            logger.info("Selected redis server {} port {}, pool size {}", host, port, redisPoolSize);
            // For example, a setting of 5 gives 5000 ms, which is both the connect timeout and how
            // long a borrower waits for a free connection.
            final int connectionTimeout = redisTimeout * 1000;
            final redis.clients.jedis.JedisPoolConfig config = new redis.clients.jedis.JedisPoolConfig();
            // With blocking on and a cap of redisPoolSize connections, callers beyond the cap wait
            // up to maxWait instead of failing at once, and test-on-borrow validates each
            // connection before handing it out.
            config.setBlockWhenExhausted(true);
            config.setTestOnBorrow(true);

            config.setMaxTotal(redisPoolSize);
            config.setMaxWaitMillis(connectionTimeout);

            // Redis is not necessarily configured to use authentication, so we pass in a null password
            // if the given password is the empty string.
            final String password = Strings.emptyToNull(redisPassword);

            if (password == null) {
                logger.warn("Redis is not configured to require authentication!");
            } else {
                logger.info("Redis is configured with a non-empty password.");
            }

            if (this.useSSL) {
                logger.info("Redis configured to use SSL");
            }

            JedisPool jedisPool = new JedisPool(config, host, port, connectionTimeout, password, useSSL);

            return jedisPool;
        }

        return null;
    }

    /**
     * Borrows and immediately returns one connection inside a Failsafe retry. Each failed borrow
     * is logged and retried after one minute, up to cacheServerWaitInMinutes retries. When the
     * retries run out, a RuntimeException wrapping the last failure is raised.
     */
    private void validateRedisServer( final JedisPoolWithLogging jedisPoolWithLogging ) {
        Failsafe
                .with(new RetryPolicy().withDelay(1L, TimeUnit.MINUTES).withMaxRetries(cacheServerWaitInMinutes))
                .onFailedAttempt(
                        throwable -> logger.error("Error while checking for redis status. Retrying...", throwable))
                .onRetriesExceeded(throwable -> {
                    throw new RuntimeException(String.format("redis server failed to start after %d minutes",
                            cacheServerWaitInMinutes), throwable);
                })
                .run(() -> {
                    logger.debug("attempting to start redis server...");
                    // Try-with-resources gives the connection straight back to the pool; only
                    // whether the borrow succeeds matters.
                    try( JedisWithLogging jedis = jedisPoolWithLogging.getResource() ) {
                        logger.info("redis server has started");
                    }
                });
    }

    @Bean
    @Primary
    @Qualifier("jedisPoolWithLogging")
    public JedisPoolWithLogging getJedisPoolWithLogging() {
        JedisPool jedisPool = getJedisPool();
        if( jedisPool == null ) {
            return null;
        }

        final JedisPoolWithLogging jedisPoolWithLogging = new JedisPoolWithLogging(jedisPool);

        // attempt to connect to redis for a set duration. an exception is thrown terminating the server.
        validateRedisServer(jedisPoolWithLogging);

        return jedisPoolWithLogging;
    }

    /**
     * Secondary bean, picked by its qualifier, whose wrapper is built with the configured TTL in
     * seconds; it gets its own pool, separate from the primary bean's.
     */
    @Bean
    @Qualifier("jedisPoolWithLoggingAndTTL")
    public JedisPoolWithLogging getJedisPoolWithLoggingAndTTL() {
        JedisPool jedisPool = getJedisPool();
        if( jedisPool == null ) {
            return null;
        }

        final JedisPoolWithLogging jedisPoolWithLogging = new JedisPoolWithLoggingAndTTL(jedisPool, redisTtlInSeconds);

        // attempt to connect to redis for a set duration. an exception is thrown terminating the server.
        validateRedisServer(jedisPoolWithLogging);

        return jedisPoolWithLogging;
    }
}
