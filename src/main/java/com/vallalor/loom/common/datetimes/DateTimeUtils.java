package com.vallalor.loom.common.datetimes;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/** Date and time values of query results, which are milliseconds since the Unix epoch. */
public final class DateTimeUtils {

  private DateTimeUtils() {
  }

  /** The UTC date-time of a count of milliseconds since 1970-01-01T00:00Z. */
  public static ZonedDateTime fromUnixEpoch(long milliseconds) {
    return Instant.ofEpochMilli(milliseconds).atZone(ZoneOffset.UTC);
  }
}
