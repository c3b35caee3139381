/*
 * Reduces a list of time segments to the slowest one and adds its duration in milliseconds and its
 * name to the target map. A private comparator that orders by Duration drives Collections.max.
 */
package com.vallalor.publishing.metrics.sinks.structuredsink.mappers;

import com.vallalor.publishing.metrics.contracts.ITimeSegment;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class OnlyLongestTimeSegmentMapper implements SimplifiedMetricEventMapper.ITimeSegmentMapper {
    @Override
    public void accept(List<ITimeSegment> timeSegments, Map<String, Object> targetMap) {
        // Null or empty lists add no keys; Collections.max would throw on an empty list.
        if (timeSegments == null || timeSegments.isEmpty()) {
            return;
        }

        ITimeSegment longestTimeSegment = Collections.max(timeSegments, new TimeSegmentsDurationComparator());
        // toMillis truncates, so a segment lasting 1500 microseconds is reported as 1.
        targetMap.put("slowest_segment_ms", longestTimeSegment.getDuration().toMillis());
        targetMap.put("slowest_segment_name", longestTimeSegment.getName());
    }

    private class TimeSegmentsDurationComparator implements Comparator<ITimeSegment> {
        @Override
        public int compare(ITimeSegment o1, ITimeSegment o2) {
            return o1.getDuration().compareTo(o2.getDuration());
        }
    }
}
