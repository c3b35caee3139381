package com.vallalor.loom.common.datetimes;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

/** Date and time values of query results, which are microseconds since the Unix epoch. */
public final class DateTimeUtils {

  private DateTimeUtils() {
  }

  /** The UTC date-time of a count of microseconds since 1970-01-01T00:00Z. */
  public static ZonedDateTime fromUnixEpoch(long microseconds) {
    return Instant.EPOCH.plus(microseconds, ChronoUnit.MICROS).atZone(ZoneOffset.UTC);
  }
}
