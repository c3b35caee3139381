/*
 * Configures Micrometer for the gateway: each registry gets a common application tag and drops
 * meters under several name prefixes, aspects and a gRPC interceptor record into the registry, a
 * JSON logging registry is created, and two gauges report the live sizes of the session and
 * operation caches built in BeanConfiguration.
 */
package com.vallalor.datacomposition.querygateway.config;

import com.google.common.cache.Cache;
import com.google.common.collect.ImmutableSet;
import com.vallalor.common.metrics.JsonLoggingMeterRegistry;
import com.vallalor.common.metrics.JsonLoggingMeterRegistryConfig;
import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.datacomp.grpc.interceptors.MicrometerRequestMetricsInterceptor;
import com.vallalor.datacomposition.querygateway.minerva.api.QueryOperationKey;
import com.vallalor.datacomposition.querygateway.monitoring.LegacyCodeAspect;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;

import io.grpc.ServerInterceptor;
import io.micrometer.core.aop.TimedAspect;
import io.micrometer.core.instrument.Gauge;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.binder.MeterBinder;
import io.micrometer.core.instrument.config.MeterFilter;

import java.util.concurrent.CompletableFuture;

import org.aspectj.lang.Aspects;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.actuate.autoconfigure.metrics.MeterRegistryCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class MetricsConfiguration {

    private Logger LOG = LoggerFactory.getLogger(MetricsConfiguration.class);

    @Bean
    public TimedAspect timedAspect(MeterRegistry registry) {
        return new TimedAspect(registry);
    }

    @Bean
    @Scope("singleton")
    public LegacyCodeAspect deprecatedCodeAspect(MeterRegistry registry) {
        LOG.info("Registering Deprecated Code Aspect");
        // aspectOf returns the woven AspectJ singleton, not a new instance, so the registry is set
        // on the object the woven code actually uses. An unwoven build has no such singleton and
        // gets a plain instance, which Spring AOP applies to the beans.
        LegacyCodeAspect aspect = Aspects.hasAspect(LegacyCodeAspect.class)
                ? Aspects.aspectOf(LegacyCodeAspect.class) : new LegacyCodeAspect();
        aspect.setMeterRegistry(registry);
        return aspect;
    }

    /**
     * Boot applies this to each MeterRegistry it configures: every meter gains
     * application=querygateway, and any meter whose name starts with tomcat, process, http or log4
     * is denied, so http.server.requests, for one, is never recorded.
     */
    @Bean
    MeterRegistryCustomizer<MeterRegistry> metricsCommonTags() {
        return registry -> registry.config()
                .commonTags(
                "application", "querygateway"
                ).meterFilter(
                        MeterFilter.denyNameStartsWith("tomcat")
                ).meterFilter(
                        MeterFilter.denyNameStartsWith("process")
                ).meterFilter(
                        MeterFilter.denyNameStartsWith("http")
                ).meterFilter(
                        MeterFilter.denyNameStartsWith("log4")
                );
    }

    @Bean
    public ServerInterceptor metricsInterceptor(MeterRegistry meterRegistry) {
        // Records gRPC request metrics in the registry; as a ServerInterceptor bean it is a
        // candidate for any injected list of server interceptors.
        return new MicrometerRequestMetricsInterceptor(meterRegistry);
    }

    @Bean
    public JsonLoggingMeterRegistryConfig jsonLoggingMeterRegistryConfig() {
        return JsonLoggingMeterRegistryConfig.DEFAULT;
    }

    @Bean
    public JsonLoggingMeterRegistry jsonLoggingMeterRegistry() {
        // Built with a fixed set of six attribute keys passed to its constructor; the config bean
        // above is not passed in here.
        return new JsonLoggingMeterRegistry(
                ImmutableSet.of(
                        MetricAttributes.REQUEST_ID,
                        MetricAttributes.TAG_APPLICATION,
                        MetricAttributes.REQUEST_TYPE,
                        MetricAttributes.TAG_CLASS,
                        MetricAttributes.TAG_EXCEPTION,
                        MetricAttributes.TAG_METHOD
                )
        );
    }

    @Bean
    public MeterBinder activeSessionsMetric(Cache<String, QueryGatewaySession> qgsSessionIdToSessionCache) {
        // The gauge calls size() each time it is read; Guava's size is approximate and can still
        // count expired entries that have not yet been cleaned up.
        return (registry) -> Gauge.builder(
                MetricNameHelper.generate("sessions.active", MetricUnits.COUNT),
                qgsSessionIdToSessionCache::size)
                .register(registry);
    }

    @Bean
    public MeterBinder activeQueriesMetric(Cache<QueryOperationKey, CompletableFuture<String>> activeQueriesCache) {
        // Same pattern for in-flight operations: the count falls as entries expire after
        // operation_timeout seconds without access, which is also when CacheEntryRemovalListener
        // cancels them.
        return (registry) -> Gauge.builder(
                MetricNameHelper.generate("queries.active", MetricUnits.COUNT),
                activeQueriesCache::size)
                .register(registry);
    }
}
