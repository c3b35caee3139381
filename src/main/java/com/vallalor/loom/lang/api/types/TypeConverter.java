package com.vallalor.loom.lang.api.types;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Converts values between the forms the flow types take: epoch milliseconds to date times, and
 * deserialized values back to the Java class of a field type.
 */
public final class TypeConverter {

  /** The text of a datetime literal of the expression language, inside its # marks. */
  public static final DateTimeFormatter DATE_TIME_FORMAT =
      DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss");

  private TypeConverter() {
  }

  /** The UTC date time of a count of milliseconds since the Unix epoch. */
  public static ZonedDateTime convertToDateTime(long epochMillis) {
    return Instant.ofEpochMilli(epochMillis).atZone(ZoneOffset.UTC);
  }

  /** A number as a long (a real is truncated), text parsed as one; null stays null. */
  public static Long convertToLong(Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    return Long.valueOf(value.toString().trim());
  }

  /** A number as a double, text parsed as one; null stays null. */
  public static Double convertToDouble(Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    return Double.valueOf(value.toString().trim());
  }

  /** The text of a value; null stays null. */
  public static String convertToString(Object value) {
    return value == null ? null : value.toString();
  }
}
