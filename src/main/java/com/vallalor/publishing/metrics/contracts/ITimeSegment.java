package com.vallalor.publishing.metrics.contracts;

import java.time.Duration;
import java.time.Instant;

/**
 * Interface for information about named time segment in execution of some code.
 */
public interface ITimeSegment {
    /**
     * Time segment name. For example, operation name.
     *
     * @return name of the time segment
     */
    String getName();

    /**
     * When the time segment started. Can be the actual measured start time, or the start time of the overall event.
     *
     * @return start time of the time segment
     */
    Instant getStart();

    /**
     * When the time segment ended. Can be the actual measured end time, or the end time of the overall event.
     *
     * @return end time of the time segment
     */
    Instant getEnd();

    /**
     * Duration of the segment. Can be derived from start/end timestamps or reported as a separate measurement.
     *
     * @return duration of the time segment.
     */
    Duration getDuration();
}
