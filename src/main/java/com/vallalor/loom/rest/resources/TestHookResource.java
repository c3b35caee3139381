/*
 * Test-only HTTP hooks under /api/testHook that let integration tests reach native session
 * handling and Redis configuration directly; the bean exists only when EnableTestHookApiCondition
 * holds. The native API objects are loaded once, when the class initializes, and all instances
 * share them. Session init and removal build a FlowEditSession from request parameters, filling
 * the numeric fields with -1, and hand it to the lifecycle API. The Redis endpoints borrow a
 * connection from the injected pool for each call and give it back when the call ends.
 */
package com.vallalor.loom.rest.resources;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.JedisWithLogging;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.lang.backend.TempDbProvider;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeConnectionApi;
import com.vallalor.loom.nativeapi.NativeDiagnosticsApi;
import com.vallalor.loom.nativeapi.NativeLoomLifecycleApi;
import com.vallalor.loom.rest.api.SessionInfoResponse;
import com.vallalor.loom.rest.spring.EnableTestHookApiCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

// helper functions for integration test.
@SuppressWarnings("unused")
@Tag(name = "testHook", description = "Test Hook API")
@RequestMapping("/api/testHook")
@RestController
@Conditional(EnableTestHookApiCondition.class)
public class TestHookResource {
    /**
     * These static fields are set during class initialization, so if any loader call throws, the
     * class fails to initialize and the bean cannot be created.
     */
    private final static NativeConnectionApi cacheApi = NativeApiLoader.loadConnectionApi();
    private final static NativeDiagnosticsApi diagnosticsApi = NativeApiLoader.loadDiagnosticApi();
    private final static NativeLoomLifecycleApi lifecycleApi = NativeApiLoader.loadLifecycleApi();
    private static Logger logger = LoggerFactory.getLogger(TestHookResource.class);
    TempDbProvider tempDbProvider;
    private final PrepAppContext appContext;
    /**
     * Injection is optional, so this is null when no JedisPoolWithLogging bean exists; the two
     * Redis endpoints depend on it being present.
     */
    private final JedisPoolWithLogging jedisPool;

    @Autowired
    public TestHookResource(
            PrepAppContext appContext, @Autowired(required = false) JedisPoolWithLogging jedisPool) {
        this.appContext = appContext;
        this.jedisPool = jedisPool;
    }

    /**
     * return native invoker's process id
     */
    @Operation(summary = "nativePid", operationId = "nativePid")
    @RequestMapping(value = "/nativePid", method = RequestMethod.GET)
    @Instrumented(value = "nativePid")
    public int nativePid() {
        return diagnosticsApi.getNativePid();
    }


    /**
     * Initialize a native session for tests
     */
    @Operation(summary = "testInitSession", operationId = "testInitSession")
    @RequestMapping(value = "/testInitSession", method = RequestMethod.GET)
    @Instrumented(value = "testInitSession")
    public SessionInfoResponse testInitSession(@RequestParam(name = "sessionId") String sessionId,
                                               @RequestParam(name = "userLanguage") String userLanguage,
                                               @RequestParam(name = "userAgent") String userAgent,
                                               @RequestParam(name = "serviceConfig") String serviceConfig) {
        // The session ID fills several identifying fields, -1 and "-1" fill the numeric ones, and
        // serviceConfig is both stored in the session and passed to initSession separately.
        FlowEditSession session = new FlowEditSession(-1, sessionId, null, -1, "-1", -1, sessionId, null, userLanguage, sessionId, serviceConfig);
        lifecycleApi.initSession(session, serviceConfig, userAgent);
        // Echoes the requested session ID; nothing returned by the native side is reported back.
        return new SessionInfoResponse(sessionId);
    }


    /**
     * remove a native session for tests
     */
    @Operation(summary = "testRemoveSession", operationId = "testRemoveSession")
    @RequestMapping(value = "/testRemoveSession", method = RequestMethod.GET)
    @Instrumented(value = "testRemoveSession")
    public SessionInfoResponse testRemoveSession(@RequestParam(name = "sessionId") String sessionId) {
        // Removal uses a shorter constructor: the session ID goes in two positions, -1 and "-1"
        // fill the numeric fields, and the last argument is an empty string.
        FlowEditSession session = new FlowEditSession(sessionId, -1, "-1", -1, sessionId, "");
        lifecycleApi.removeSession(session);
        return new SessionInfoResponse(sessionId);
    }

    /**
     * Get a Redis config value through Jedis
     */
    @Operation(summary = "testGetRedisConfig", operationId = "testGetRedisConfig")
    @RequestMapping(value = "/testGetRedisConfig", method = RequestMethod.GET)
    @Instrumented(value = "testGetRedisConfig")
    public String testGetRedisConfig(@RequestParam(name = "configName") String configName) {
        // Try-with-resources returns the connection to the pool even when the Redis command
        // throws.
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            List<String> info = jedis.configGet(configName);
            logger.info("Redis config {} has value {}", configName, info);
            // A Redis CONFIG GET reply lists names and values in turn, e.g. ["maxmemory", "0"], so
            // index 1 holds the first value. If the name matches several parameters, only the
            // first value comes back; if it matches none, the list is empty and get(1) throws
            // IndexOutOfBoundsException.
            return info.get(1);
        }
    }

    /**
     * Set a Redis config value through Jedis
     */
    @Operation(summary = "testSetRedisConfig", operationId = "testSetRedisConfig")
    @RequestMapping(value = "/testSetRedisConfig", method = RequestMethod.PUT)
    @Instrumented(value = "testSetRedisConfig")
    public String testSetRedisConfig(@RequestParam(name = "configName") String configName,
                                     @RequestParam(name = "configValue") String configValue) {
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            String info = jedis.configSet(configName, configValue);
            logger.info("Redis config {} is set to value {}", configName, configValue);
            // Returns the status reply from Redis unchanged, so the caller sees the server's
            // answer to CONFIG SET.
            return info;
        }
    }
}
