/*
 * Wires the flow editor's session machinery into Spring; every bean here is registered only when
 * the FlowEditorMode condition matches. Three application properties each select one branch.
 * maestro.flow_edit_session.source picks the wsid or drafts variant of FlowEditSessionService and
 * its request filter. maestro.floweditor.sessionStorage picks an in-memory, Redis or
 * Postgres-backed store plus a timeout cleaner. maestro.authentication.multi_tenancy picks the
 * real or mock SessionInfoProvider. The store is injected under the "public" qualifier, so the
 * service and the cleaner share the single store that the storage setting selects.
 */
package com.vallalor.loom.floweditor.config;

import com.vallalor.loom.cache.EntityCache;
import com.vallalor.loom.cache.MaterializationCache;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.services.drafts.DraftResourceManager;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.floweditor.services.fileUpload.FileUploadService;
import com.vallalor.loom.floweditor.session.DraftToFlowEditSessionMapper;
import com.vallalor.loom.floweditor.session.FlowEditSessionPersistentStoreWithCache;
import com.vallalor.loom.floweditor.session.FlowEditSessionService;
import com.vallalor.loom.floweditor.session.FlowEditSessionStore;
import com.vallalor.loom.floweditor.session.FlowEditSessionStoreInMemory;
import com.vallalor.loom.floweditor.session.FlowEditSessionStoreInPostgres;
import com.vallalor.loom.floweditor.session.FlowEditSessionStoreInRedis;
import com.vallalor.loom.floweditor.session.FlowEditSessionTimeoutCleaner;
import com.vallalor.loom.floweditor.session.FlowEditSessionTimeoutCleanerPostgres;
import com.vallalor.loom.floweditor.session.TelemetryFilter;
import com.vallalor.loom.floweditor.session.TempFileProviderInitFilter;
import com.vallalor.loom.floweditor.session.WorkgroupToFlowEditSessionMapper;
import com.vallalor.loom.floweditor.session.repository.dao.FlowEditSessionDao;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.rest.api.configuration.MockSessionInfoProvider;
import com.vallalor.loom.rest.api.configuration.SessionInfoProvider;
import com.vallalor.loom.rest.api.configuration.WebEditSessionInfoProvider;
import com.vallalor.loom.rest.services.IQuerySessionService;
import com.vallalor.loom.security.ServerContext;
import com.vallalor.maestro.vizportal.webClientApi.util.VizportalWebClientApiClient;

import javax.servlet.Filter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * A configuration file for defining FlowEditor Session specific beans.
 * All beans returned from this class are activated just inside FloEditor mode.
 */
@Configuration("FlowEditorSessionConfig")
@Conditional(FlowEditorMode.class)
public class SessionConfig {
    /**
     * Age in seconds after which the cleaner treats a session as expired; the default of 1800 is
     * 30 minutes.
     */
    @Value("${maestro.sessionmanagement.expirePeriodInSeconds:1800}")
    private long sessionExpirePeriodInSeconds;

    /**
     * Interval between cleaner runs, in seconds; the default of 1800 matches the expire period.
     */
    @Value("${maestro.sessionmanagement.reaperScheduleInSeconds:1800}")
    private long sessionReaperScheduleInSeconds;

    /**
     * Cleanup period handed to the cleaner as its last argument; the default of 21600 seconds is 6
     * hours.
     */
    @Value("${maestro.sessionmanagement.sessionCleanupPeriodInSeconds:21600}")
    private long sessionCleanupPeriodInSeconds;

    @Value("${service.temp.dir:}")
    private String flowEditorServiceTempDir;

    /**
     * Per-user session cap passed to both the Redis and Postgres stores; the in-memory store is
     * built without it.
     */
    @Value("${maestro.sessionmanagement.maxConcurrentSessionPerUser:4}")
    private int maxConcurrentSessionPerUser;

    /**
     * Redis database index used by every Redis-backed store built here; the default is 1.
     */
    @Value("${redis.database.flow_editor:1}")
    private int redisDatabase;

    /**
     * There is no default, so the placeholder must resolve and must name one of the enum
     * constants, or binding fails at startup; the nested configurations test the same property
     * against these constant names as plain strings.
     */
    @Value("${maestro.floweditor.sessionStorage}")
    private SessionStorage sessionStorage;

    /**
     * The constant names must match exactly the expected strings "IN_MEMORY", "REDIS" and
     * "POSTGRES" used in the conditions below.
     */
    public enum SessionStorage {
        IN_MEMORY,
        REDIS,
        POSTGRES
    }

    /**
     * Shares its property with the drafts variant, so "wsid" and "drafts" each yield exactly one
     * FlowEditSessionService for the filters and cleaners to inject.
     */
    @Bean
    @ConditionalOnApplicationProperty(
            value = "maestro.flow_edit_session.source",
            expected = "wsid"
    )
    public FlowEditSessionService getWsidBasedFlowEditSessionService(
            @Qualifier("public") FlowEditSessionStore flowEditSessionStore,
            SessionInfoProvider sessionInfoProvider,
            MaterializationCache materializationCache,
            EntityCache entityCache,
            DraftsService draftsService,
            FileUploadService fileUploadService,
            IQuerySessionService querySessionService) {
        // Uses the constructor without a DraftResourceManager, which is the only difference from
        // the drafts variant.
        return new FlowEditSessionService(flowEditSessionStore, sessionInfoProvider, materializationCache, entityCache,
                draftsService, fileUploadService, querySessionService);
    }

    @Bean
    @ConditionalOnApplicationProperty(
            value = "maestro.flow_edit_session.source",
            expected = "drafts"
    )
    public FlowEditSessionService getDraftBasedFlowEditSessionService(
            @Qualifier("public") FlowEditSessionStore flowEditSessionStore,
            SessionInfoProvider sessionInfoProvider,
            MaterializationCache materializationCache,
            EntityCache entityCache,
            DraftsService draftsService,
            DraftResourceManager draftResourceManager,
            FileUploadService fileUploadService,
            IQuerySessionService querySessionService) {
        // Same arguments as the wsid variant plus the DraftResourceManager, in the position the
        // constructor expects.
        return new FlowEditSessionService(flowEditSessionStore, sessionInfoProvider, materializationCache, entityCache,
                draftsService, draftResourceManager, fileUploadService, querySessionService);
    }

    @Bean
    @ConditionalOnApplicationProperty(
            value = "maestro.flow_edit_session.source",
            expected = "wsid"
    )
    public FilterRegistrationBean getWsidBasedFlowEditSessionFilter(FlowEditSessionService flowEditSessionService) {
        // The filter holds the service and is gated by the same property value as the wsid
        // service, so a service is always present when this filter is built.
        Filter filter = new WorkgroupToFlowEditSessionMapper(flowEditSessionService);
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(filter);
        // Integer.MAX_VALUE is the lowest precedence, so this filter runs after filters registered
        // with a smaller order.
        registration.setOrder(Integer.MAX_VALUE);
        return registration;
    }

    @Bean
    @ConditionalOnApplicationProperty(
            value = "maestro.flow_edit_session.source",
            expected = "drafts"
    )
    public FilterRegistrationBean getDraftBasedFlowEditSessionFilter(FlowEditSessionService flowEditSessionService) {
        // The drafts counterpart of the wsid filter, gated by the same "drafts" value as the
        // drafts service.
        Filter filter = new DraftToFlowEditSessionMapper(flowEditSessionService);
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(filter);
        registration.setOrder(Integer.MAX_VALUE);
        return registration;
    }

    /**
     * Boolean.valueOf returns true only for "true" in any letter case; a missing property falls
     * back to "false", and any other text also disables the filter.
     */
    static class TelemetryFilterCondition implements Condition {
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            return Boolean.valueOf(
                context.getEnvironment().getProperty("maestro.anidtelemetry.enabled", "false"));
        }
    }

    /**
     * Registered only when telemetry is enabled; it shares the SessionInfoProvider chosen by the
     * multi-tenancy configurations below.
     */
    @Bean
    @Conditional(TelemetryFilterCondition.class)
    public FilterRegistrationBean getTelemetryFilter(SessionInfoProvider sessionInfoProvider) {
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(new TelemetryFilter(sessionInfoProvider));
        registration.setOrder(Integer.MAX_VALUE);
        return registration;
    }

    /**
     * add sos temp file provider bootstrap filter in FLOW_EDITOR mode
     * @param flowRegistryHelper registry helper
     * @return filter registration bean
     */
    @Bean
    @ConditionalOnApplicationProperty(
        value = "maestro.sos_temp_file_provider",
        expected = "true"
    )
    public FilterRegistrationBean getTempFileProviderInitFilter(FlowRegistryHelper flowRegistryHelper) {

        // Built only when maestro.sos_temp_file_provider equals "true", and placed at the lowest
        // precedence like the other filters.
        Filter filter = new TempFileProviderInitFilter(flowRegistryHelper);
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(filter);
        registration.setOrder(Integer.MAX_VALUE);
        return registration;
    }

    /**
     * In-memory variant of the cleaner; it is a separate class from the Redis one only so that
     * each is tied to its own storage value.
     */
    @Configuration
    @ConditionalOnApplicationProperty(
            value = "maestro.floweditor.sessionStorage",
            expected = "IN_MEMORY"
    )
    public class FlowEditSessionReaperInMemoryConfig {
        @Bean
        public FlowEditSessionTimeoutCleaner getFlowEditSessionReaper(
              FlowEditSessionService flowEditSessionService,
              @Qualifier("public") FlowEditSessionStore flowEditSessionStore) {
            // Argument order is schedule, expire period, then cleanup period, matching the fields
            // declared above.
            return new FlowEditSessionTimeoutCleaner(
                  flowEditSessionService,
                  flowEditSessionStore,
                  sessionReaperScheduleInSeconds,
                  sessionExpirePeriodInSeconds,
                  sessionCleanupPeriodInSeconds);
        }
    }

    @Configuration
    @ConditionalOnApplicationProperty(
            value = "maestro.floweditor.sessionStorage",
            expected = "REDIS"
    )
    public class FlowEditSessionReaperRedisConfig {
        @Bean
        public FlowEditSessionTimeoutCleaner getFlowEditSessionReaper(
                FlowEditSessionService flowEditSessionService,
                @Qualifier("public") FlowEditSessionStore flowEditSessionStore) {
            // Identical to the in-memory cleaner; only the storage value that enables it differs.
            return new FlowEditSessionTimeoutCleaner(
                    flowEditSessionService,
                    flowEditSessionStore,
                    sessionReaperScheduleInSeconds,
                    sessionExpirePeriodInSeconds,
                    sessionCleanupPeriodInSeconds);
        }
    }


    @Configuration
    @ConditionalOnApplicationProperty(
            value = "maestro.floweditor.sessionStorage",
            expected = "POSTGRES"
    )
    public class FlowEditSessionReaperPostgresConfig {
        @Bean
        public FlowEditSessionTimeoutCleaner getFlowEditSessionReaper(
                FlowEditSessionService flowEditSessionService,
                @Qualifier("public") FlowEditSessionStore flowEditSessionStore) {
            // Postgres storage uses the FlowEditSessionTimeoutCleanerPostgres subtype with the
            // same arguments, returned under the base type.
            return new FlowEditSessionTimeoutCleanerPostgres(
                    flowEditSessionService,
                    flowEditSessionStore,
                    sessionReaperScheduleInSeconds,
                    sessionExpirePeriodInSeconds,
                    sessionCleanupPeriodInSeconds);
        }
    }

    @Configuration
    @ConditionalOnApplicationProperty(
            value = "maestro.floweditor.sessionStorage",
            expected = "IN_MEMORY"
    )
    public class FlowEditSessionStoreInMemoryConfig {
        @Bean
        @Qualifier("public")
        public FlowEditSessionStore getFlowEditSessionStore() {
            // Takes no settings, so the per-user cap and the Redis database index do not apply to
            // this store.
            return new FlowEditSessionStoreInMemory();
        }
    }

    @Configuration
    @ConditionalOnApplicationProperty(
            value = "maestro.floweditor.sessionStorage",
            expected = "REDIS"
    )
    public class FlowEditSessionStoreInRedisConfig {
        @Bean
        @Qualifier("public")
        public FlowEditSessionStore getFlowEditSessionStore(@Autowired JedisPoolWithLogging jedisPool) {
            // The same constructor call as the Redis half of the Postgres setup, with the shared
            // database index and per-user cap.
            return new FlowEditSessionStoreInRedis(jedisPool, redisDatabase, maxConcurrentSessionPerUser);
        }
    }

    /**
     * Registers three stores: a Redis one under "redis", a Postgres one under "postgres", and
     * their combination under "public".
     */
    @Configuration
    @ConditionalOnApplicationProperty(
            value = "maestro.floweditor.sessionStorage",
            expected = "POSTGRES"
    )
    public class FlowEditSessionStoreInPostgresConfig {

        @Bean
        @Qualifier("public")
        @Primary
        public FlowEditSessionStore getFlowEditSessionStore(
                @Qualifier("redis") @Autowired FlowEditSessionStore cache,
                @Qualifier("postgres") @Autowired FlowEditSessionStore persistentStore) {
            // Redis is passed as the cache and Postgres as the persistent store, in that
            // constructor order.
            return new FlowEditSessionPersistentStoreWithCache(cache, persistentStore);
        }

        @Bean
        @Qualifier("redis")
        public FlowEditSessionStore getFlowEditSessionStoreRedis(@Autowired JedisPoolWithLogging jedisPool) {
            return new FlowEditSessionStoreInRedis(jedisPool, redisDatabase, maxConcurrentSessionPerUser);
        }

        @Bean
        @Qualifier("postgres")
        public FlowEditSessionStore getFlowEditSessionStorePostgres(@Autowired FlowEditSessionDao flowEditSessionDao) {
            // The Postgres store applies the same per-user cap as the Redis cache it is paired
            // with.
            return new FlowEditSessionStoreInPostgres(flowEditSessionDao, maxConcurrentSessionPerUser);
        }
    }

    @Configuration
    @ConditionalOnApplicationProperty(
            value = "maestro.authentication.multi_tenancy",
            expected = "on"
    )
    public class MultiTenantSessionConfig {
        @Bean
        public SessionInfoProvider getSessionInfoProvider(PrepAppContext appContext, ServerContext serverContext) {
            // Each creation of this bean builds its own VizportalWebClientApiClient rather than
            // injecting one.
            return new WebEditSessionInfoProvider(appContext, serverContext, new VizportalWebClientApiClient());
        }
    }

    @Configuration
    @ConditionalOnApplicationProperty(
            value = "maestro.authentication.multi_tenancy",
            expected = "mock"
    )
    public class MockSessionConfig {
        @Bean
        public SessionInfoProvider getMockSessionInfoProvider() {
            // Selected by the "mock" value of the same property that the multi-tenant provider
            // tests for "on".
            return new MockSessionInfoProvider();
        }
    }
}
