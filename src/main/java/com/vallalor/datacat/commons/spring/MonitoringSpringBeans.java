/*
 * Spring configuration for metrics wiring. One IInstrumentationProvider bean forwards meter and
 * sample calls to the static Instrumentation API. Two parallel bean sets, one for the ingestor and
 * one for the query service, are built on that provider. Each set has a MonitoredExecutors and a
 * MetricPrefixingEmitter, both given the set's metric prefix, plus a MetricTimerFactory built on
 * that set's emitter. Consumers pick a set by putting @Qualifier with the matching constant on the
 * injection point.
 */
package com.vallalor.datacat.commons.spring;

import com.vallalor.cms.metrics.IInstrumentationProvider;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.emitters.MetricPrefixingEmitter;
import com.vallalor.cms.metrics.executors.MonitoredExecutors;
import com.vallalor.cms.metrics.timers.IMetricTimerFactory;
import com.vallalor.cms.metrics.timers.MetricTimerFactory;
import com.elverel.instrumentation.Instrumentation;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MonitoringSpringBeans {
    /**
     * These values are used both to tag the beans below and to select them at injection points, so
     * a bean and its consumer only match while both use the same constant.
     */
    public static final String INGESTOR_QUALIFIER = "ingestor";
    public static final String QUERY_QUALIFIER = "query";
    /**
     * Each prefix is passed to both the executors and the emitter of its set.
     */
    public static final String INGESTOR_METRIC_PREFIX = "microservice.datacat.graphlet-ingestor";
    public static final String QUERY_METRIC_PREFIX = "microservice.datacat.query-service";
    public static final String COMMON_METRIC_PREFIX = "microservice.datacat.common";

    @Bean
    public IInstrumentationProvider instrumentationProvider() {
        // The anonymous adapter only delegates, so every bean in this class that takes the
        // provider ends up reporting to the same static Instrumentation sink.
        return new IInstrumentationProvider() {
            @Override
            public void meter(String metric, long val) {
                Instrumentation.meter(metric, val);
            }

            @Override
            public void sample(String metric, long val) {
                Instrumentation.sample(metric, val);
            }
        };
    }

    @Bean
    @Qualifier(INGESTOR_QUALIFIER)
    public MonitoredExecutors ingestorMonitoredExecutors(IInstrumentationProvider instrumentation) {
        return new MonitoredExecutors(INGESTOR_METRIC_PREFIX, instrumentation);
    }

    @Bean
    @Qualifier(INGESTOR_QUALIFIER)
    IMetricEmitter ingestorServiceMetricEmitter(IInstrumentationProvider instrumentationProvider) {
        return new MetricPrefixingEmitter(INGESTOR_METRIC_PREFIX, instrumentationProvider);
    }

    @Bean
    @Qualifier(INGESTOR_QUALIFIER)
    IMetricTimerFactory ingestorTimerFactory(@Qualifier(INGESTOR_QUALIFIER) IMetricEmitter metricEmitter) {
        return new MetricTimerFactory(metricEmitter);
    }

    @Bean
    @Qualifier(QUERY_QUALIFIER)
    public MonitoredExecutors queryMonitoredExecutors(IInstrumentationProvider instrumentation) {
        return new MonitoredExecutors(QUERY_METRIC_PREFIX, instrumentation);
    }

    @Bean
    @Qualifier(QUERY_QUALIFIER)
    IMetricEmitter queryServiceMetricEmitter(IInstrumentationProvider instrumentationProvider) {
        return new MetricPrefixingEmitter(QUERY_METRIC_PREFIX, instrumentationProvider);
    }

    @Bean
    @Qualifier(QUERY_QUALIFIER)
    IMetricTimerFactory queryTimerFactory(@Qualifier(QUERY_QUALIFIER) IMetricEmitter metricEmitter) {
        return new MetricTimerFactory(metricEmitter);
    }
}
