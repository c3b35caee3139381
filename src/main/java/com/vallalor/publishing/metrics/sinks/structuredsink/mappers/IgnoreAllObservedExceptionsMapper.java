/*
 * Meets the observed-exception mapper contract while leaving the target map untouched, so no
 * exception data reaches the output; neither argument is read.
 */
package com.vallalor.publishing.metrics.sinks.structuredsink.mappers;

import com.vallalor.publishing.metrics.contracts.IObservedException;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;

import java.util.List;
import java.util.Map;

public class IgnoreAllObservedExceptionsMapper implements SimplifiedMetricEventMapper.IObservedExceptionMapper {

    @Override
    public void accept(List<IObservedException> observedExceptions, Map<String, Object> targetMap) {
        // Don't include anything
    }
}
