/*
 * Individual time-segment mapper that writes nothing, so every segment is dropped from the output;
 * neither argument is read, even when null.
 */
package com.vallalor.publishing.metrics.sinks.structuredsink.mappers;

import com.vallalor.publishing.metrics.contracts.ITimeSegment;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;

import java.util.Map;

public class IgnoreAllTimeSegmentsMapper implements SimplifiedMetricEventMapper.IIndividualTimeSegmentMapper{

    @Override
    public void accept(ITimeSegment timeSegment, Map<String, Object> targetMap) {
        // Don't include anything
    }
}
