/*
 * Maps each aggregation kind to a fixed integer code and looks a constant up from its code through
 * a map built once when the class loads. The codes run from 0 to 54 in declaration order, so each
 * constant's code equals its position in values().
 */
package com.vallalor.publishedconnection.model.metadata;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum AggType {
  AT_SUM(0),
  AT_AVG(1),
  AT_MIN(2),
  AT_MAX(3),
  AT_STDEV(4),
  AT_STDEVP(5),
  AT_VAR(6),
  AT_VARP(7),
  AT_COUNT(8),
  AT_COUNTD(9),
  AT_MEDIAN(10),
  AT_ATTR(11),
  AT_NONE(12),
  AT_PERCENTILE(13),
  AT_YEAR(14),
  AT_QTR(15),
  AT_MONTH(16),
  AT_DAY(17),
  AT_HOUR(18),
  AT_MINUTE(19),
  AT_SECOND(20),
  AT_WEEK(21),
  AT_WEEKDAY(22),
  AT_MONTHYEAR(23),
  AT_MDY(24),
  AT_END(25),
  AT_ISOYEAR(26),
  AT_ISOQTR(27),
  AT_ISOWEEK(28),
  AT_ISOWEEKDAY(29),
  AT_TRUNCYEAR(30),
  AT_TRUNCQTR(31),
  AT_TRUNCMONTH(32),
  AT_TRUNCWEEK(33),
  AT_TRUNCDAY(34),
  AT_TRUNCHOUR(35),
  AT_TRUNCMINUTE(36),
  AT_TRUNCSECOND(37),
  AT_TRUNCISOYEAR(38),
  AT_TRUNCISOQTR(39),
  AT_TRUNCISOWEEK(40),
  AT_TRUNCISOWEEKDAY(41),
  AT_QUART1(42),
  AT_QUART3(43),
  AT_SKEWNESS(44),
  AT_KURTOSIS(45),
  AT_INOUT(46),
  AT_SUMXSQR(47),
  AT_USER(48),
  AT_COLLECT(49),
  AT_COVAR(50),
  AT_COVARP(51),
  AT_CORR(52),
  AT_DOWNGRADED(53),
  AT_CONCATENATE(54);

  AggType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Overloads the name-based Enum.valueOf(String) with a lookup by numeric code. An unknown code
   * such as 55 or -1 throws IllegalArgumentException, with no message.
   */
  public static AggType valueOf(int value) {
    if (VALUES.containsKey(value)) {
      return VALUES.get(value);
    }
    throw new IllegalArgumentException();
  }

  int mValue;
  private static final Map<Integer, AggType> VALUES;
  static {
    // Runs after every constant exists. Collectors.toMap throws IllegalStateException on a
    // duplicate key, so two constants sharing a code would make the class fail to initialize.
    VALUES = Arrays.stream(AggType.values()).collect(Collectors.toMap(v -> v.mValue, v -> v));
  }
}
