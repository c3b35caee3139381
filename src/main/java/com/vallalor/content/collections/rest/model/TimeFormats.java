package com.vallalor.content.collections.rest.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Time formats. */
public enum TimeFormats {
  /** ISO 8601 dates with timezone offsets. */
  ISO8601("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

  private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  private final String formatString;

  private TimeFormats(final String formatString) {
    this.formatString = formatString;
  }

   /**
   * Format a date to UTC.
   *
   * @param date the date to format
   * @return the formatted string, or null if <code>date</code> was null
   */
  public String formatDate(final Date date) {
    return formatDate(date, null);
  }

  /**
   * Format a date.
   *
   * @param date the date to format
   * @param timeZone the time zone to use; UTC if none is given
   * @return the formatted string, or null if <code>date</code> was null
   */
  public String formatDate(final Date date, TimeZone timeZone) {
    if (date == null) {
      return null;
    }

    // Each call builds its own formatter because SimpleDateFormat is not thread-safe and this enum
    // constant is shared.
    final DateFormat dateFormat = new SimpleDateFormat(formatString);
    // A null zone falls back to UTC. With the XXX pattern, UTC output ends in "Z" and other zones
    // get an offset such as "+05:30".
    if (timeZone == null) {
      dateFormat.setTimeZone(UTC);
    } else {
      dateFormat.setTimeZone(timeZone);
    }
    return dateFormat.format(date);
  }

  /**
   * Parse a date in UTC.
   *
   * @param date the string to parse
   * @return the parsed date, or null if <code>date</code> was null
   * @throws ParseException thrown if the string could not be parsed
   */
  public Date parseDate(final String date)
      throws ParseException {
    if (date == null) {
      return null;
    }

    // Input must include the ".SSS" milliseconds and an offset, or parsing throws ParseException.
    // The offset in the string sets the instant.
    final DateFormat dateFormat = new SimpleDateFormat(formatString);
    dateFormat.setTimeZone(UTC);
    return dateFormat.parse(date);
  }
}
