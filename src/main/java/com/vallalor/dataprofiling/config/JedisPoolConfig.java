/*
 * Builds the Redis connection pool used for job and result storage outside the dev profile. The
 * password, TLS flag and host list come from IAppConfig, and the pool size, timeout, database and
 * TTL come from properties. The pool is wrapped with the shared TTL, then startup waits by
 * borrowing a connection once a minute until one succeeds or the retry limit is reached. When
 * storage is not REDIS, no pool is built and the bean is null.
 */
package com.vallalor.dataprofiling.config;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.dataprofiling.engine.persist.dao.jedis.JedisPoolWithLoggingAndTTL;
import com.vallalor.dataprofiling.engine.persist.dao.jedis.JedisWithLoggingAndTTL;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.PropertySource;

import redis.clients.jedis.JedisPool;

@Configuration
@PropertySource("classpath:dataprofilingservice.properties")
public class JedisPoolConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(JedisPoolConfig.class);

    private final IAppConfig appConfig;

    @Value("${data_profiling_service.external.storage}")
    private BeanConfiguration.ExternalStorage externalStorage;

    /**
     * In seconds, default 0; getJedisPool converts it to milliseconds.
     */
    @Value("${redis.connection_timeout_s:0}")
    private int redisTimeout;

    @Value("${data_profiling_service.ttl.in.seconds}")
    private int redisTtlInSeconds;

    @Value("${data_profiling_service.redis.maxPoolSize:128}")
    private int redisPoolSize;

    /**
     * Used as the number of one-minute retries, so the default 20 allows 21 attempts spread over
     * about 20 minutes.
     */
    @Value("${data_profiling_service.cache.server.wait.in.minutes:20}")
    private int cacheServerWaitInMinutes;

    @Value("${data_profiling_service.redis.database:1}")
    private int redisDatabase;

    @Autowired
    public JedisPoolConfig(IAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Returns null unless external storage is REDIS; jedisPoolWithLoggingAndTTL checks for that.
     */
    private JedisPool getJedisPool() {

        if (externalStorage == BeanConfiguration.ExternalStorage.REDIS) {

            Optional<String> redisPasswordFromProperty = appConfig.getProperty("redis.password", String.class);
            String passwordFromProperty = "";
            if (redisPasswordFromProperty.isPresent()) {
                passwordFromProperty = redisPasswordFromProperty.get();
            }
            // An absent or empty password both become null, and the pool is then built without
            // authentication.
            String redisPassword = Strings.emptyToNull(passwordFromProperty);
            if (redisPassword == null) {
                LOGGER.warn("Redis is not configured to require authentication!");
            } else {
                LOGGER.info("Redis is configured with a non-empty password.");
            }

            boolean useSsl = false;
            // TLS stays off unless the property is present and true.
            Optional<Boolean> ssl_tls_enabledFromProperty = appConfig.getProperty("external_cache.ssl_tls_enabled", Boolean.class);
            if (ssl_tls_enabledFromProperty.isPresent()) {
                useSsl = ssl_tls_enabledFromProperty.get();
                LOGGER.info("Redis SSL/TLS is " + (useSsl ? "enabled" : "disabled"));
            }


            // comma-separated list of host:port entries
            String redisHosts;
            Optional<String> redisHostsFromProperty = appConfig.getProperty("cacheserver.hosts", String.class);

            if (redisHostsFromProperty.isPresent()) {
                redisHosts = redisHostsFromProperty.get();
                LOGGER.info("Redis server and hosts from property: {}", redisHosts);
            }
            else {
                // set local default host and port :  localhost:6379
                redisHosts = "localhost:6379";
                LOGGER.info("Redis server and hosts default value: {}", redisHosts);
            }

            // Only the first entry is used: "a:6379,b:6380" selects host a and port 6379. The
            // input "," splits to an empty array, which the next check rejects.
            String[] servers = redisHosts.split(",");
            Preconditions.checkState(servers.length > 0, "Unable to discover redis server.");
            // Use the first server
            String[] selectedServer = servers[0].split(":");

            String host = selectedServer[0];
            // An entry without a colon fails with an index error here, and a non-numeric port
            // throws NumberFormatException, stopping bean creation.
            int port = Integer.parseInt(selectedServer[1]);

            LOGGER.info("Selected redis server {} port {}, pool size {}", host, port, redisPoolSize);
            // Seconds to milliseconds, e.g. 5 becomes 5000.
            int connectionTimeout = this.redisTimeout * 1000;

            redis.clients.jedis.JedisPoolConfig config = new redis.clients.jedis.JedisPoolConfig();
            // Callers wait when all maxTotal connections are lent out, and each connection is
            // tested before being handed out. A successful borrow in validateRedisServer therefore
            // means the server answered.
            config.setBlockWhenExhausted(true);
            config.setTestOnBorrow(true);

            config.setMaxTotal(this.redisPoolSize);

            JedisPool jedisPool =
                    new JedisPool(config, host, port, connectionTimeout, redisPassword, redisDatabase, useSsl);

            return jedisPool;
        }

        return null;
    }

    private void validateRedisServer(JedisPoolWithLoggingAndTTL jedisPoolWithLoggingAndTTL) {

        // Each attempt borrows a connection; failures are retried after one minute, up to
        // cacheServerWaitInMinutes retries. When retries run out, the listener throws with the
        // last failure attached, which stops bean creation.
        Failsafe
                .with(new RetryPolicy()
                        .withDelay(1, TimeUnit.MINUTES)
                        .withMaxRetries(cacheServerWaitInMinutes))
                .onRetriesExceeded(throwable -> {
                    throw new RuntimeException(String.format("Redis server failed to start after %d minutes", cacheServerWaitInMinutes), throwable);
                })
                // First check if redis server has started.
                .run(() -> {
                    LOGGER.info("Try to validate redis server connection");

                    // try-with-resources returns the connection to the pool at once; only whether
                    // the borrow succeeded matters.
                    try (JedisWithLoggingAndTTL jedis = jedisPoolWithLoggingAndTTL.getResource()) {
                        LOGGER.info("Redis server has started");
                    }
                });
    }

    /**
     * The qualifier matches the injection points of the Redis-capable store beans in
     * BeanConfiguration.
     */
    @Bean
    @Qualifier("jedisPoolWithLoggingAndTTL")
    @Profile("!dev")
    public JedisPoolWithLoggingAndTTL jedisPoolWithLoggingAndTTL() {
        JedisPool jedisPool = getJedisPool();

        if (jedisPool == null) {
            // The bean is then null, which BeanConfiguration's Guava branch tolerates but its
            // Redis branch does not.
            LOGGER.error("Jedis pool instance is empty, and can't access to Redis service.");
            return null;
        }
        JedisPoolWithLoggingAndTTL jedisPoolWithLoggingAndTTL = new JedisPoolWithLoggingAndTTL(jedisPool, redisTtlInSeconds);
        // Blocks startup until Redis responds or the retry limit is reached.
        validateRedisServer(jedisPoolWithLoggingAndTTL);

        return jedisPoolWithLoggingAndTTL;
    }
}
