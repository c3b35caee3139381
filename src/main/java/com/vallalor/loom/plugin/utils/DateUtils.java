/*
 * Converts ISO-8601 date and date-time text to epoch milliseconds and formats epoch milliseconds
 * back to ISO text. Parsing goes through ZonedDateTime, taking the zone or offset from the text
 * and falling back to DEFAULT_ZONE when none is given. Formatting always renders in DEFAULT_ZONE.
 */
package com.vallalor.loom.plugin.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQueries;
import java.util.function.Function;

public class DateUtils {

  private DateUtils() {
    // Static methods and constants only
  }

  /**
   * Zone used when formatting epoch milliseconds back to ISO strings and when parsed text has no zone.
   */
  public static ZoneId DEFAULT_ZONE = ZoneId.of("UTC");

  public static ZonedDateTime dateParser(String value) {
    // ISO_DATE accepts an optional offset, so text ending in +02:00 gives midnight at that offset,
    // two hours before midnight UTC.
    DateTimeFormatter formatter = DateTimeFormatter.ISO_DATE;
    TemporalAccessor parsed = formatter.parse(value);
    LocalDate date = LocalDate.from(parsed);
    // Without an offset in the text, midnight is taken in DEFAULT_ZONE.
    return date.atStartOfDay(getZone(parsed));
  }

  public static ZonedDateTime dateTimeParser(String value) {
    DateTimeFormatter formatter = DateTimeFormatter.ISO_DATE_TIME;
    // ISO_DATE_TIME accepts an optional offset and bracketed region id, and either one overrides
    // DEFAULT_ZONE.
    TemporalAccessor parsed = formatter.parse(value);
    LocalDateTime dateTime = LocalDateTime.from(parsed);
    return dateTime.atZone(getZone(parsed));
  }

  private static ZoneId getZone(TemporalAccessor parsed) {
    // This query returns a region id or an offset, whichever the text carried, and null when the
    // text has neither.
    ZoneId zone = parsed.query(TemporalQueries.zone());
    if (zone == null) {
      return DEFAULT_ZONE;
    }

    return zone;
  }

  public static long parse(String value, Function<String, ZonedDateTime> parser) {
    // Pass dateParser or dateTimeParser as the parser; parse failures propagate as
    // DateTimeParseException.
    return parser.apply(value).toInstant().toEpochMilli();
  }

  public static String toISODateTime(Object epochMs) {
    // The cast unboxes, so epochMs must be a Long. Null passes through as null instead of failing.
    return epochMs == null ? null : DateTimeFormatter.ISO_DATE_TIME.withZone(DEFAULT_ZONE).format(Instant.ofEpochMilli((long) epochMs));
  }

  public static String toISODate(Object epochMs) {
    // Only the UTC calendar day is kept, with its offset appended, so any time of day is dropped.
    return epochMs == null ? null : DateTimeFormatter.ISO_DATE.withZone(DEFAULT_ZONE).format(Instant.ofEpochMilli((long) epochMs));
  }
}
