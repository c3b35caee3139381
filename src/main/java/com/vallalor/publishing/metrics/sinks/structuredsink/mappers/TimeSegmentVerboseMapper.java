/*
 * Extends the duration mapper so each segment also gets its start and end as ISO-8601 UTC instant
 * strings, under the segment name plus "_start" and "_end".
 */
package com.vallalor.publishing.metrics.sinks.structuredsink.mappers;

import com.vallalor.publishing.metrics.contracts.ITimeSegment;

import java.time.format.DateTimeFormatter;
import java.util.Map;

public class TimeSegmentVerboseMapper extends TimeSegmentDurationMapper {
    /**
     * ISO_INSTANT formats only temporals that carry an instant, and it writes them in UTC.
     */
    static final DateTimeFormatter formatter =  DateTimeFormatter.ISO_INSTANT;
    @Override
    public void accept(ITimeSegment timeSegment, Map<String, Object> targetMap) {
        super.accept(timeSegment, targetMap);
        targetMap.put(timeSegment.getName() + "_start", formatter.format(timeSegment.getStart()));
        targetMap.put(timeSegment.getName() + "_end", formatter.format(timeSegment.getEnd()));
    }
}
