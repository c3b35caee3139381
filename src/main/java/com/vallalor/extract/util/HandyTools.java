package com.vallalor.extract.util;

import java.time.Duration;

/**
 * Small formatting helpers for log lines.
 */
public final class HandyTools {
    private HandyTools() {
    }

    /**
     * Formats a duration as hours, minutes and seconds with milliseconds, e.g. "1:02:03.450";
     * null prints as "-".
     */
    public static String prettyPrintDuration(Duration duration) {
        if (duration == null) {
            return "-";
        }
        return String.format("%d:%02d:%02d.%03d", duration.toHours(), duration.toMinutesPart(),
                duration.toSecondsPart(), duration.toMillisPart());
    }
}
