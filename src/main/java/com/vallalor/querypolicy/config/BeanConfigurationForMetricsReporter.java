/*
 * Sets up two separate metrics stacks for the service. A Dropwizard MetricRegistry feeds a
 * ConsoleReporter that reports rates per second and durations in milliseconds. That reporter, a
 * period and two enable flags are handed to a startup task. Micrometer's MeterRegistry is shared
 * by the gRPC request interceptor and the @Timed aspect, and a customizer tags every meter with
 * the application name and drops whole families of meters by name prefix. The database health
 * reporter is wrapped in its own startup task, and a JSON logging registry is built around a fixed
 * set of attributes.
 */
package com.vallalor.querypolicy.config;

import com.codahale.metrics.ConsoleReporter;
import com.codahale.metrics.MetricRegistry;
import com.google.common.collect.ImmutableSet;
import com.vallalor.common.metrics.JsonLoggingMeterRegistry;
import com.vallalor.common.metrics.JsonLoggingMeterRegistryConfig;
import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.datacomp.grpc.interceptors.MicrometerRequestMetricsInterceptor;
import com.vallalor.querypolicy.health.DbConnectionHealthReporter;
import com.vallalor.querypolicy.startup.tasks.DbConnectionHealthCheckTask;
import com.vallalor.querypolicy.startup.tasks.OperationMetricsReporterStarterTask;

import io.grpc.ServerInterceptor;
import io.micrometer.core.aop.TimedAspect;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.config.MeterFilter;

import java.util.concurrent.TimeUnit;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.autoconfigure.metrics.MeterRegistryCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class BeanConfigurationForMetricsReporter {

    /**
     * Being lazy, the three properties are resolved only when the task is first created, so a
     * missing property, or one that cannot convert to int or boolean, fails at that moment rather
     * than during context startup.
     */
    @Bean
    @Lazy
    public OperationMetricsReporterStarterTask operationMetricsReporterTask(
            final ConsoleReporter consoleReporter,
            @Value("${query_policy_service.operation_metricmeter_console_display.period_second}") final int period,
            @Value("${query_policy_service.operation_metricmeter_console_display.enabled}") final boolean isConsoleReporterEnabled,
            @Value("${query_policy_service.operation_metricmeter_cloudwatch_export.enabled}") final boolean isCloudWatchReporterEnabled) {
        return new OperationMetricsReporterStarterTask(consoleReporter, period, isConsoleReporterEnabled, isCloudWatchReporterEnabled,
                LoggerFactory.getLogger(OperationMetricsReporterStarterTask.class));
    }

    @Bean
    @Lazy
    public DbConnectionHealthCheckTask dbConnectionHealthCheckTask(final DbConnectionHealthReporter reporter) {
        return new DbConnectionHealthCheckTask(reporter, LoggerFactory.getLogger(DbConnectionHealthCheckTask.class));
    }

    @Bean
    @Lazy
    public MetricRegistry metricRegistry() {
        // This Dropwizard registry is separate from Micrometer's MeterRegistry, so the console
        // reporter sees only metrics registered here and none of the Micrometer meters below.
        return new MetricRegistry();
    }

    @Bean
    @Lazy
    public ConsoleReporter consoleReporter(final MetricRegistry metricRegistry) {
        // Building the reporter does not start it; Dropwizard prints nothing until start is called
        // with a period.
        final ConsoleReporter reporter = ConsoleReporter.forRegistry(metricRegistry)
                                                        .convertRatesTo(TimeUnit.SECONDS)
                                                        .convertDurationsTo(TimeUnit.MILLISECONDS)
                                                        .build();
        return reporter;
    }

    @Bean
    public ServerInterceptor metricsInterceptor(final MeterRegistry meterRegistry) {
        return new MicrometerRequestMetricsInterceptor(meterRegistry);
    }

    @Bean
    public TimedAspect timedAspect(final MeterRegistry registry) {
        // TimedAspect makes methods annotated with @Timed record timers into the Micrometer
        // registry, but only on beans that Spring AOP proxies.
        return new TimedAspect(registry);
    }

    @Bean
    MeterRegistryCustomizer<MeterRegistry> metricsCommonTags() {
        // Each filter denies any meter whose name begins with the given text, so a name such as
        // http.server.requests, or any name starting with log4, is dropped. Every meter that is
        // kept carries the tag application=querypolicy.
        return registry -> registry.config()
                                   .commonTags("application", "querypolicy")
                                   .meterFilter(MeterFilter.denyNameStartsWith("tomcat"))
                                   .meterFilter(MeterFilter.denyNameStartsWith("process"))
                                   .meterFilter(MeterFilter.denyNameStartsWith("http"))
                                   .meterFilter(MeterFilter.denyNameStartsWith("log4"));
    }

    @Bean
    public JsonLoggingMeterRegistryConfig jsonLoggingMeterRegistryConfig() {
        return JsonLoggingMeterRegistryConfig.DEFAULT;
    }

    @Bean
    public JsonLoggingMeterRegistry jsonLoggingMeterRegistry() {
        // ImmutableSet.of throws on a null element and drops duplicates, so each of these six
        // attribute constants must be non-null.
        return new JsonLoggingMeterRegistry(ImmutableSet.of(
            MetricAttributes.REQUEST_ID,
            MetricAttributes.TAG_APPLICATION,
            MetricAttributes.REQUEST_TYPE,
            MetricAttributes.TAG_CLASS,
            MetricAttributes.TAG_EXCEPTION,
            MetricAttributes.TAG_METHOD));
    }
}
