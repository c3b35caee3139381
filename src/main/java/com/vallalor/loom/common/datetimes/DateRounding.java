package com.vallalor.loom.common.datetimes;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

/**
 * Rounds date-times to the start of the granularity they fall in.
 */
public final class DateRounding {

  private DateRounding() {
  }

  /** The start of the granularity period holding the date-time (weeks start on Monday). */
  public static ZonedDateTime truncate(ZonedDateTime dateTime, DateGranularity granularity) {
    switch (granularity) {
      case SECOND:
        return dateTime.truncatedTo(ChronoUnit.SECONDS);
      case MINUTE:
        return dateTime.truncatedTo(ChronoUnit.MINUTES);
      case HOUR:
        return dateTime.truncatedTo(ChronoUnit.HOURS);
      case DAY:
        return dateTime.truncatedTo(ChronoUnit.DAYS);
      case WEEK:
        return dateTime.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
      case MONTH:
        return dateTime.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1);
      case QUARTER:
        final int firstMonthOfQuarter = ((dateTime.getMonthValue() - 1) / 3) * 3 + 1;
        return dateTime.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1).withMonth(firstMonthOfQuarter);
      case YEAR:
        return dateTime.truncatedTo(ChronoUnit.DAYS).withDayOfYear(1);
      default:
        throw new IllegalArgumentException("Unknown granularity " + granularity);
    }
  }

  /** The date-time itself if it starts a period, else the start of the next period. */
  public static ZonedDateTime roundUp(ZonedDateTime dateTime, DateGranularity granularity) {
    final ZonedDateTime truncated = truncate(dateTime, granularity);
    if (truncated.isEqual(dateTime)) {
      return truncated;
    }
    final long units = granularity.unitsPerStep;
    return truncated.plus(units, granularity.unit);
  }
}
