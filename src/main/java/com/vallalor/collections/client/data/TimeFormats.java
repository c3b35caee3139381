/*
 * Formats and parses dates with fixed patterns; the single constant, ISO8601, uses millisecond
 * precision and an ISO offset, which prints as Z for UTC. Each call builds its own
 * SimpleDateFormat rather than sharing one, because SimpleDateFormat keeps mutable state between
 * calls.
 */
package com.vallalor.collections.client.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public enum TimeFormats {
    ISO8601("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    private final String formatString;

    TimeFormats(String formatString) {
        this.formatString = formatString;

    }

    /**
     * Delegates with a null zone, so the output is in UTC.
     */
    public String formatDate(Date date) {
        return formatDate(date, null);
    }

    // Formats in the given time zone, or in UTC when none is given.
    public String formatDate(Date date, TimeZone timeZone) {

        if (date == null) {
            return null;
        }
        DateFormat dateFormat = new SimpleDateFormat(formatString);

        if (timeZone == null) {
            dateFormat.setTimeZone(UTC);
        } else {
            dateFormat.setTimeZone(timeZone);
        }

        return dateFormat.format(date);
    }

    /**
     * Parses with UTC as the default zone, though an offset in the text decides the instant. A
     * null string returns null, and text whose start does not match the pattern throws
     * ParseException.
     */
    public Date parseDate(String date) throws ParseException {
        if (date == null) {
            return null;
        }
        DateFormat dateFormat = new SimpleDateFormat(formatString);
        dateFormat.setTimeZone(UTC);
        return dateFormat.parse(date);
    }

}
