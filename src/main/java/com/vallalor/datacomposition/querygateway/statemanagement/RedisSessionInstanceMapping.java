/*
 * Records in Redis which service instance owns each session, so requests can be routed to the
 * instance that holds it. Binding writes this instance's name under a per-session key with the
 * default four-hour TTL. Each lookup that finds the key refreshes that TTL, so a session in steady
 * use keeps its mapping. Both operations borrow a pooled connection on every attempt and retry
 * Redis failures under the shared polling policy.
 */
package com.vallalor.datacomposition.querygateway.statemanagement;

import net.jodah.failsafe.Failsafe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedisSessionInstanceMapping implements SessionInstanceMapping {

    private final RedisConnectionPool redisConnectionPool;

    private final String currentServiceInstance;

    private static final Logger LOGGER = LoggerFactory.getLogger(RedisSessionInstanceMapping.class);

    public RedisSessionInstanceMapping(RedisConnectionPool redisConnectionPool,
                                       String currentServiceInstance) {
        this.redisConnectionPool = redisConnectionPool;
        this.currentServiceInstance = currentServiceInstance;
    }

    @Override
    public String getServiceInstanceForSession(String sessionId) {
        final String key = getKey(sessionId);
        // Each retry borrows a fresh connection, and try-with-resources returns it to the pool
        // even when the attempt throws.
        return Failsafe.with(RedisConnectionPool.DEFAULT_POLLING_POLICY)
                       .get(() -> {
                           try (RedisConnection redis = redisConnectionPool.get()) {
                               String serviceInstance = redis.get(key);

                               // Null means the session was never bound or its entry expired; it
                               // is passed back as null.
                               if (serviceInstance != null) {
                                   // if present, extend expiry for this session instance mapping entry.
                                   redis.extendExpiry(key);
                               }

                               // if the serviceInstance is same as local instance, return special LOCAL_INSTANCE
                               return (serviceInstance != null && serviceInstance.equals(this.currentServiceInstance)) ?
                                      LOCAL_INSTANCE :
                                      serviceInstance;
                           }
                       });
    }

    @Override
    public void bindSessionToCurrentServiceInstance(String sessionId) {
        LOGGER.debug("Binding session {} to service instance {}", sessionId, currentServiceInstance);

        final String key = getKey(sessionId);
        Failsafe.with(RedisConnectionPool.DEFAULT_POLLING_POLICY)
                .run(() -> {
                    try (RedisConnection redis = redisConnectionPool.get()) {
                        // Overwrites any existing binding and restarts its TTL.
                        redis.set(key, currentServiceInstance);
                    }
                });
    }

    private String getKey(String sessionId) {
        // Session "42" maps to key "query_gateway_service.session_instance_map.42".
        return "query_gateway_service.session_instance_map." + sessionId;
    }
}
