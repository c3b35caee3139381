/*
 * Formats epoch milliseconds as an ISO-8601 instant string in UTC; ISO_INSTANT prints fractional
 * seconds only when nonzero and ends with Z.
 */
package com.vallalor.datacat.commons.utils;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class TimeFormatHelper {
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_INSTANT;

    public static String convertTimeToString(long time) {
        return FORMATTER.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.of("UTC")));
    }
}
