/*
 * Holds an immutable throttle setting: a period length and the number of times one event may occur
 * within it. Both are checked on construction, and it can also be built from the pipeline
 * properties.
 */
package com.vallalor.datacat.eventing.events;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;

import java.time.Duration;

/**
 * Configuration for the throttled filter. This basically defines how many times a single event can occur during period of time.
 **/
public final class ThrottleConfiguration {
    private final Duration periodLength;
    private final int limit;

    public ThrottleConfiguration(Duration periodLength, int limit) {
        Preconditions.checkNotNull(periodLength);
        // compareTo against Duration.ZERO rejects both zero and negative periods, so the scheduled
        // reset interval is always positive.
        Preconditions.checkArgument(periodLength.compareTo(Duration.ZERO) > 0);
        Preconditions.checkArgument(limit > 0);

        this.periodLength = periodLength;
        this.limit = limit;
    }

    public Duration getPeriodLength() {
        return this.periodLength;
    }

    public int getLimit() {
        return this.limit;
    }

    /**
     * Integer division rounds down: a limit of 5 gives 2, and a limit of 1 gives 0.
     */
    public int getHalfLimit() {
        return this.limit / 2;
    }

    public static ThrottleConfiguration from(EventingPipelineProperties properties) {
        Preconditions.checkNotNull(properties);
        return new ThrottleConfiguration(properties.getThrottlePeriodLength(), properties.getThrottleLimit());
    }
}
