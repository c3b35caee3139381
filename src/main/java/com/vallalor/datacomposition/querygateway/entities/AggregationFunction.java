package com.vallalor.datacomposition.querygateway.entities;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * An enumeration of values to indicate what type (if any) of aggregation is on a column.
 *
 * Each value has a numeric index and a caption, both of which can be used to look it up.
 */
public enum AggregationFunction {
  /**
   * valueOf(int) and valueFromCaption resolve through these pairs. Changing an existing index or
   * caption changes which constant a given int or string maps to. The indices currently run
   * contiguously from 0 to 54.
   */
  SUM(0, "sum"),
  AVG(1, "average"),
  MIN(2, "min"),
  MAX(3, "max"),
  STDEV(4, "std-dev"),
  STDEVP(5, "std-dev-p"),
  VAR(6, "var"),
  VARP(7, "var-p"),
  COUNT(8, "count"),
  COUNTD(9, "count-d"),
  MEDIAN(10, "median"),
  ATTR(11, "attr"),
  NONE(12, "none"),
  PERCENTILE(13, "percentile"),
  YEAR(14, "year"),
  QTR(15, "qtr"),
  MONTH(16, "month"),
  DAY(17, "day"),
  HOUR(18, "hour"),
  MINUTE(19, "minute"),
  SECOND(20, "second"),
  WEEK(21, "week"),
  WEEKDAY(22, "weekday"),
  MONTHYEAR(23, "month-year"),
  MDY(24, "mdy"),
  END(25, "end"),
  ISOYEAR(26, "iso-year"),
  ISOQTR(27, "iso-qtr"),
  ISOWEEK(28, "iso-week"),
  ISOWEEKDAY(29, "iso-weekday"),
  TRUNCYEAR(30, "trunc-year"),
  TRUNCQTR(31, "trunc-qtr"),
  TRUNCMONTH(32, "trunc-month"),
  TRUNCWEEK(33, "trunc-week"),
  TRUNCDAY(34, "trunc-day"),
  TRUNCHOUR(35, "trunc-hour"),
  TRUNCMINUTE(36, "trunc-minute"),
  TRUNCSECOND(37, "trunc-second"),
  TRUNCISOYEAR(38, "trunc-iso-year"),
  TRUNCISOQTR(39, "trunc-iso-qtr"),
  TRUNCISOWEEK(40, "trunc-iso-week"),
  TRUNCISOWEEKDAY(41, "trunc-iso-weekday"),
  QUART1(42, "quart1"),
  QUART3(43, "quart3"),
  SKEWNESS(44, "skewness"),
  KURTOSIS(45, "kurtosis"),
  INOUT(46, "in-out"),
  SUMXSQR(47, "sum-xsqr"),
  USER(48, "user"),
  COLLECT(49, "collect"),
  COVAR(50, "covar"),
  COVARP(51, "covarp"),
  CORR(52, "corr"),
  DOWNGRADED(53, "downgraded"),
  CONCATENATE(54, "concatenate");

  /**
   * Collectors.toMap throws IllegalStateException on a duplicate key. A new constant that reuses
   * an index or caption therefore makes class initialization fail. Static fields of an enum are
   * initialized after its constants, so values() is complete here.
   */
  private static final Map<Integer, AggregationFunction> valuesMap =
      Arrays.stream(AggregationFunction.values()).collect(Collectors.toMap(v -> v.value, v -> v));

  private static final Map<String, AggregationFunction> captionsMap =
      Arrays.stream(AggregationFunction.values()).collect(Collectors.toMap(v -> v.caption, v -> v));

  private final int value;
  private final String caption;

  AggregationFunction(int value, String caption) {
    this.value = value;
    this.caption = caption;
  }

  public int getValue() {
    return this.value;
  }

  public String getCaption() {
    return this.caption;
  }

  /**
   * Get the enum value of aggregation function by int.
   *
   * @param value The int value to parse.
   * @return The enum.
   * @throws IllegalArgumentException Thrown if the value can't be found.
   */
  public static AggregationFunction valueOf(int value) {
    // This overloads the enum's built-in valueOf(String), which matches constant names such as
    // "STDEVP". valueFromCaption matches captions such as "std-dev-p".
    if (valuesMap.containsKey(value)) {
      return valuesMap.get(value);
    }

    // Unlike the caption lookup, this exception carries no message.
    throw new IllegalArgumentException();
  }

  /**
   * Get the enum value of aggregation function by caption.
   *
   * @param caption The caption to parse.
   * @return The enum.
   * @throws IllegalArgumentException Thrown if the caption can't be found.
   */
  public static AggregationFunction valueFromCaption(String caption) {

    // Matching is exact and case-sensitive. A null caption is never a key, so it throws with the
    // text "null".
    if (captionsMap.containsKey(caption)) {
      return captionsMap.get(caption);
    }

    throw new IllegalArgumentException(String.format("Can't find caption [%s]", caption));
  }
}
