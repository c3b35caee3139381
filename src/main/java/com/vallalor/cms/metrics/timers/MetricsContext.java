/*
 * Collects metric values and properties for one named unit of work and logs them together once, on
 * close. Meters, samples and timers created here emit through an ObservedMetricEmitter built
 * around the root emitter, with this context as its observer. Values that arrive at onMeter and
 * onSample are folded into per-name aggregates. A context timer starts at construction and is
 * ended by close, which then logs the aggregates and properties. The multi-threaded flag picks
 * concurrent maps and synchronized aggregation.
 */
package com.vallalor.cms.metrics.timers;

import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.emitters.IMetricObserver;
import com.vallalor.cms.metrics.emitters.ObservedMetricEmitter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class acts as a single interface for recording measurable items from timers, meters and samples,
 * along with contextual properties. The aggregated metrics and properties are logged when the context is closed.
 */
public class MetricsContext implements IMetricObserver, IMetricEmitter, IMetricTimerFactory {
    /**
     * Running count and sum for one metric name. Count starts at 1 because an aggregate is only
     * created for its first value, so avg never divides by zero.
     */
    public static class MetricAggregate {
        int count = 1;
        long total;
        String metricName;

        MetricAggregate(String metricName, long val) {
            this.metricName = metricName;
            this.total = val;
        }

        public String getMetricName() {
            return this.metricName;
        }
        public int getCount() {
            return count;
        }
        public long getTotal() {
            return total;
        }

        public double avg() {
            return (double) total / count;
        }

        /**
         * Unsynchronized update, used only by single-threaded contexts, where compute on a plain
         * HashMap takes no lock.
         */
        MetricAggregate add(long val) {
            count++;
            total += val;
            return this;
        }

        /**
         * Used by multi-threaded contexts, so that count and total are changed together under the
         * aggregate's lock.
         */
        synchronized MetricAggregate addSync(long val) {
            count++;
            total += val;
            return this;
        }
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(MetricsContext.class);
    private final ISimpleMetricTimer contextTimer;
    private final IMetricEmitter metricEmitter;
    private final String contextName;
    private final String contextId;
    private final Map<String, Object> propertyMap;
    private final Map<String, MetricAggregate> metricMap;
    private final boolean isMultiThreaded;
    /**
     * Guards close, so the context timer is ended and the log line is written a single time.
     */
    private final AtomicBoolean closed = new AtomicBoolean();

    public String getContextName() {
        return contextName;
    }
    public String getContextId() {
        return contextId;
    }

    /**
     * @param isAccessedByMultipleThreads when true, concurrent maps and synchronized aggregation are used.
     * When possible pass false.
     */
    public MetricsContext(String contextName, String contextId, IMetricEmitter rootEmitter, boolean isAccessedByMultipleThreads) {
        this.contextName = contextName;
        this.contextId = contextId;
        this.isMultiThreaded = isAccessedByMultipleThreads;
        // Every meter, sample and timer of this context emits through this wrapper, which is
        // handed this context as its observer.
        metricEmitter = new ObservedMetricEmitter(this, rootEmitter);
        if (isAccessedByMultipleThreads) {
            propertyMap = new ConcurrentHashMap<>();
            metricMap = new ConcurrentHashMap<>();
        } else {
            propertyMap = new HashMap<>();
            metricMap = new HashMap<>();
        }
        // Thread CPU time is read on the calling thread, so it is requested only for
        // single-threaded contexts, where the start and end readings come from the same thread.
        contextTimer = new SimpleMetricTimer(contextName + ".total", metricEmitter, !isMultiThreaded);
    }

    public ISimpleMetricTimer startNewTimer(String metricName) {
        return new SimpleMetricTimer(metricName, metricEmitter);
    }

    /**
     * Ends the context timer and logs the aggregated metrics and properties. Only the first call has an effect.
     */
    public void close() {
        // compareAndSet lets one caller through even when close is called concurrently; later
        // calls do nothing.
        if(closed.compareAndSet(false, true)) {
            contextTimer.end();
            Map<String, String> printableMap = getPrintableMap(metricMap);
            // Empty maps are printed as [] instead of their default string form.
            LOGGER.info("Closing metric context {} {} ; Metrics: {} ; Properties: {}",
                    contextName,
                    contextId,
                    metricMap.isEmpty() ? "[]" : printableMap,
                    propertyMap.isEmpty() ? "[]" : propertyMap);
        }
    }

    @Override
    public void onMeter(String name, long value) {
        this.addMetricValueToMap(name, value);
    }

    @Override
    public void onSample(String name, long value) {
        this.addMetricValueToMap(name, value);
    }

    public void addProperty(String name, Object value) {
        // Null values are dropped, which also keeps them out of a ConcurrentHashMap, which rejects
        // nulls. A repeated name replaces the earlier value.
        if(value != null) {
            propertyMap.put(name, value);
        }
    }

    /**
     * compute creates the aggregate on a name's first value and adds to it afterwards. For
     * example, samples 5 then 7 under x give count 2 and total 12.
     */
    private void addMetricValueToMap(String name, long value) {
        if (isMultiThreaded) {
            metricMap.compute(name, (k, curr) -> {
                return curr == null ? new MetricAggregate(name, value) : curr.addSync(value);
            });
        } else {
            metricMap.compute(name, (k, curr) -> {
               return curr == null ? new MetricAggregate(name, value) : curr.add(value);
            });
        }
    }

    Object getPropertyValue(String name) {
        return propertyMap.get(name);
    }

    public MetricAggregate getMetricValue(String name) {
        return metricMap.get(name);
    }

    @Override
    public void meter(String name, long value) {
        metricEmitter.meter(name, value);
    }

    @Override
    public void sample(String name, long value) {
        metricEmitter.sample(name, value);
    }

    @Override
    public ISimpleMetricTimer createAndStartMetricTimer(String metricName) {
        return new SimpleMetricTimer(metricName, metricEmitter);
    }

    /**
     * The one-argument overload asks for CPU time; this overload lets the caller turn it off.
     */
    public ISimpleMetricTimer createAndStartMetricTimer(String metricName, boolean withCpuTime) {
        return new SimpleMetricTimer(metricName, metricEmitter, withCpuTime);
    }

    @Override
    public IManagedMetricTimer createAndStartManagedTimer(String metricName, boolean withCpuTime) {
        return new ManagedMetricTimer(metricName, metricEmitter, withCpuTime);
    }

    /**
     * Creates a cleaner Map that can be easily printed for human consumption.
     * @param map A map with string keys and MetricAggregate values to print
     * @return the new Map of simple keys to stringified map values
     */
    private Map<String, String> getPrintableMap(Map<String, MetricAggregate> map) {
        // Builds a separate snapshot holding each total as a string, plus a name.count entry only
        // when a name saw more than one value. For x with count 2 and total 12, it yields x=12 and
        // x.count=2.
        Map<String, String> printableMap = new HashMap<>();
        for (Map.Entry<String, MetricAggregate> entry : map.entrySet()) {
            printableMap.put(entry.getKey(), Long.toString(entry.getValue().getTotal()));
            if (entry.getValue().getCount() > 1) {
                printableMap.put(entry.getKey() + ".count", Integer.toString(entry.getValue().getCount()));
            }
        }
        return printableMap;
    }
}
