/*
 * Intercepts every execution of a method carrying the Legacy annotation and logs a warning naming
 * the lowercased declaring class and method. When the thread's MDC holds a non-blank requestId, it
 * also increments two Micrometer counters tagged with that id: a generic deprecation counter and
 * one whose name embeds the class and method. The meter registry comes in through the setter and
 * must be set before any tagged call arrives. Only then does it run the intercepted method and
 * return its result unchanged.
 */
package com.vallalor.datacomposition.querygateway.monitoring;

import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

@Aspect
public class LegacyCodeAspect {
    private final Logger LOG = LoggerFactory.getLogger(LegacyCodeAspect.class);
    private final String GENERIC_LEGACY_METRIC = "method.deprecated";
    /**
     * For class OrderService and method fetchAll this yields
     * method.deprecated.name.orderservice.fetchall before MetricNameHelper.generate is applied.
     */
    private final String LEGACY_METRIC_FORMAT = "method.deprecated.name.%s.%s";

    private MeterRegistry meterRegistry;

    public MeterRegistry getMeterRegistry() {
        return meterRegistry;
    }

    public void setMeterRegistry(MeterRegistry meterRegistry) {
        this.meterRegistry = meterRegistry;
    }

    @Around("execution (@com.vallalor.datacomposition.querygateway.monitoring.Legacy * *.*(..))")
    public Object legacyMethod(ProceedingJoinPoint pjp) throws Throwable {
        // Read from the calling thread's MDC; it is null when nothing upstream put a requestId
        // there, which skips all metrics below.
        String requestId = MDC.get("requestId");

        // Both names are lowercased so the method-specific metric name is case-uniform.
        String className = pjp.getStaticPart().getSignature().getDeclaringType().getSimpleName().toLowerCase();
        String methodName = pjp.getStaticPart().getSignature().getName().toLowerCase();

        LOG.warn("Invoking Legacy method. Callers should switch to the latest API. Class: [{}]; Method: [{}]", className, methodName);

        // Execute metrics only if the requestId from MDC is supplied
        if(StringUtils.isNotBlank(requestId)) {
            // Generic Metric
            Counter genericCounter = Counter.builder(MetricNameHelper.generate(GENERIC_LEGACY_METRIC, MetricUnits.COUNT))
                    .tag(MetricAttributes.REQUEST_ID, requestId)
                    .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                    .register(meterRegistry);

            // Micrometer's register returns the already registered counter for the same name and
            // tags, so repeated calls with one request id add to a single counter.
            genericCounter.increment();

            // Method Specific Metric
            Counter methodSpecificCounter = Counter.builder(MetricNameHelper.generate(String.format(LEGACY_METRIC_FORMAT, className, methodName), MetricUnits.COUNT))
                    .tag(MetricAttributes.REQUEST_ID, requestId)
                    .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                    .register(meterRegistry);

            methodSpecificCounter.increment();
        }

        // The counters are incremented before this call, so they count the attempt even if the
        // target method throws.
        return pjp.proceed();
    }
}
