package com.vallalor.publishing.metrics.contracts;

import java.util.List;
import java.util.Map;

/**
 * An interface to provide measurements of a service or an operation.
 */
public interface IMetricEvent {
    /**
     * Provides details of the overall measurement period of this metric. This metric may contain or not contain more
     * specific measurements for code segments.
     *
     * @return time segment for the overall measurement period
     */
    ITimeSegment getOverallTimeSegment();

    /**
     * Metric ID.
     *
     * @return metric ID
     */
    String getId();

    /**
     * Dictionary of annotations to describe the measurement.
     *
     * @return key-value dictionary with annotations
     */
    Map<String, Object> getAnnotations();

    /**
     * Presence of segments indicates, that the service operation can be broken down into a set of
     * time measurements for code segments. This may help to build call stack diagrams to quickly identify
     * which segments take most time.
     *
     * @return list of time segments measured within the measurement
     */
    List<ITimeSegment> getTimeSegments();

    /**
     * List of exception to be associated with the measurement.
     *
     * @return list of exceptions.
     */
    List<IObservedException> getExceptions();
}
