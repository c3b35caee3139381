package com.vallalor.loom.common.datetimes;

import java.time.ZonedDateTime;

/**
 * Steps date-times forward by a fixed calendar increment: a granularity and a count of it.
 */
public final class DateRangeIncrementer {
  public final DateGranularity dateGranularity;
  private final int multiple;

  private DateRangeIncrementer(DateGranularity dateGranularity, int multiple) {
    this.dateGranularity = dateGranularity;
    this.multiple = multiple;
  }

  /**
   * The finest increment, no finer than minGranularity, that covers milliRange in at most maxBins
   * steps. If even the coarsest does not, the coarsest is used.
   */
  public static DateRangeIncrementer create(long milliRange, int maxBins, DateGranularity minGranularity) {
    final int bins = Math.max(1, maxBins);
    final DateGranularity[] granularities = DateGranularity.values();
    for (int i = minGranularity.ordinal(); i < granularities.length; i++) {
      final DateGranularity granularity = granularities[i];
      for (int multiple : granularity.multiples) {
        final double steps = (double) milliRange / ((double) granularity.approxMillis * multiple);
        if (steps <= bins) {
          return new DateRangeIncrementer(granularity, multiple);
        }
      }
    }
    final DateGranularity coarsest = granularities[granularities.length - 1];
    return new DateRangeIncrementer(coarsest, coarsest.multiples[coarsest.multiples.length - 1]);
  }

  /** The date-time one increment after the given one. */
  public ZonedDateTime next(ZonedDateTime dateTime) {
    final long units = dateGranularity.unitsPerStep * multiple;
    return dateTime.plus(units, dateGranularity.unit);
  }
}
