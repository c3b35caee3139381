package com.vallalor.loom.common.datetimes;

import java.time.temporal.ChronoUnit;

/**
 * The calendar units date bins are cut at, from finest to coarsest, each with its approximate
 * length and the step counts (multiples of the unit) a bin may span.
 */
public enum DateGranularity {
  SECOND(ChronoUnit.SECONDS, 1, 1000L, new int[] {1, 2, 5, 10, 15, 30}),
  MINUTE(ChronoUnit.MINUTES, 1, 60L * 1000L, new int[] {1, 2, 5, 10, 15, 30}),
  HOUR(ChronoUnit.HOURS, 1, 60L * 60L * 1000L, new int[] {1, 2, 3, 6, 12}),
  DAY(ChronoUnit.DAYS, 1, 24L * 60L * 60L * 1000L, new int[] {1, 2}),
  WEEK(ChronoUnit.WEEKS, 1, 7L * 24L * 60L * 60L * 1000L, new int[] {1, 2}),
  MONTH(ChronoUnit.MONTHS, 1, 2629746000L, new int[] {1, 2}),
  QUARTER(ChronoUnit.MONTHS, 3, 3L * 2629746000L, new int[] {1, 2}),
  YEAR(ChronoUnit.YEARS, 1, 31556952000L, new int[] {1, 2, 5, 10, 20, 25, 50, 100, 250, 500, 1000});

  /** The unit steps are added in (a quarter adds three months). */
  final ChronoUnit unit;
  /** How many units one step adds. */
  final long unitsPerStep;
  /** Length of one step in milliseconds, on average. */
  final long approxMillis;
  /** Allowed numbers of this granularity per bin, ascending. */
  final int[] multiples;

  DateGranularity(ChronoUnit unit, long unitsPerStep, long approxMillis, int[] multiples) {
    this.unit = unit;
    this.unitsPerStep = unitsPerStep;
    this.approxMillis = approxMillis;
    this.multiples = multiples;
  }
}
