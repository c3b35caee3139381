package com.vallalor.publishing.metrics.contracts;

/**
 * This is the main interface to allow users to define their own metrics.
 * Provides methods to annotate the measurement with tags, measure time of an operations, and to allow reporting of
 * the measurement item to a source.
 */
public interface IMetric extends AutoCloseable {
    /**
     * Annotate this metric with some diagnostic data to be associated with the metric.
     * For example, it may be an application instance ID, identification of the resource being operated,
     * throttling limit, etc.
     *
     * @param key   key of the property to annotate
     * @param value value of the property
     * @return {@code this} metric object
     */
    IMetric annotate(String key, Object value);

    /**
     * Start measuring a time segment. After finishing a call to the returned {@link com.vallalor.publishing.metrics.contracts.IStoppable}
     * is required so the metric tracking system can complete measuring this operation's segment.
     *
     * @param segmentName name of the segment of code being tracked
     * @return {@link com.vallalor.publishing.metrics.contracts.IStoppable} object, stop calling it to complete
     * measuring the operation segment
     */
    IStoppable start(String segmentName);

    /**
     * Run code of a certain segment with an assumption that it may throw a checked exception. The exception is
     * correctly propagated, and the overall lifetime of the operation is measured.
     *
     * @param segmentName name of the segment of code being tracked
     * @param runnable    functional interface to run
     * @throws Ex propagates an exception thrown from within the provided runnable
     */
    <Ex extends Throwable> void run(String segmentName, CheckableRunnable<Ex> runnable) throws Ex;

    /**
     * Run code of a certain segment with an assumption that it may throw a checked exception. The exception is
     * correctly propagated, and the overall lifetime of the operation is measured. The supplier is expected to return
     * a result.
     *
     * @param segmentName name of the segment of code being tracked
     * @param supplier    functional interface to run
     * @return result returned by the supplier
     * @throws Ex propagates an exception thrown from within the provided runnable
     */
    <Ex extends Throwable, Value> Value run(String segmentName, CheckableSupplier<Ex, Value> supplier) throws Ex;

    /**
     * Marks an exception as observed or handled in a certain location.
     *
     * @param ex           exception to be reported for monitoring
     * @param locationName name to identify the location in code, where this exception was observed
     */
    void markException(Throwable ex, String locationName);

    /**
     * Complete metric measurement and report it to the metric system. The semantics of this method is flexible, and
     * may mean acknowledgement of completing metric measurement instead of pushing the data to a monitoring system.
     */
    void report();

    /**
     * Auto-closeable implementation of a metric allows to use a {@code try} syntax for metrics collection.
     * It will complete to report the metric after closing.
     */
    @Override
    default void close() {
        // Closing means reporting, so a try-with-resources block reports the metric at block exit,
        // including when the body throws. An explicit report() inside the same block adds a second
        // call. This override declares no checked exception, unlike AutoCloseable.close, so a try
        // block on an IMetric needs no catch for Exception.
        report();
    }
}
