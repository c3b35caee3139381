/*
 * Adds one entry per segment, keyed by the segment name plus "_duration_ms" and holding whole
 * milliseconds, e.g. "load" lasting 2.7 s gives load_duration_ms=2700.
 */
package com.vallalor.publishing.metrics.sinks.structuredsink.mappers;

import com.vallalor.publishing.metrics.contracts.ITimeSegment;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;

import java.util.Map;

public class TimeSegmentDurationMapper implements SimplifiedMetricEventMapper.IIndividualTimeSegmentMapper {
    @Override
    public void accept(ITimeSegment timeSegment, Map<String, Object> targetMap) {
        targetMap.put(timeSegment.getName() + "_duration_ms", timeSegment.getDuration().toMillis());
    }
}
