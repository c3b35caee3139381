package com.vallalor.grpc.utils;

import io.grpc.Deadline;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * A utility class that provides utility methods to create Deadline objects
 */
public class Deadlines {

    /**
     * Create a deadline that occurs after a certain duration
     * @param duration The duration to wait before the deadline occurs
     * @return The Deadline object. Returns null if a deadline can not be created with the given input
     */
    public static Deadline afterDuration(@Nullable Duration duration) {

        // Null, zero and negative durations produce no deadline, and null is returned instead.
        if (!canBeCreatedWithDuration(duration)) {
            return null;
        }

        // toNanos throws ArithmeticException for durations beyond roughly 292 years, as the
        // nanosecond count overflows a long.
        return Deadline.after(duration.toNanos(), TimeUnit.NANOSECONDS);
    }

    /**
     * @param duration The Duration input to check
     * @return True if a deadline can be created with the given duration
     */
    public static boolean canBeCreatedWithDuration(@Nullable Duration duration) {
        return duration != null && !duration.isZero() && !duration.isNegative();
    }
}
