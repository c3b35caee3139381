/*
 * Compares arbitrary Number values and tests them for parity. It picks a strategy from the runtime
 * types: long arithmetic for fixed-width integers, double arithmetic for floating types, and
 * BigInteger or BigDecimal otherwise. Any other Number type is parsed from its toString into a
 * BigDecimal. Null input raises ValidationException.
 */
package com.vallalor.utils.validation.utils;

import com.vallalor.utils.validation.exceptions.ValidationException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.DoubleAccumulator;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.concurrent.atomic.LongAccumulator;
import java.util.concurrent.atomic.LongAdder;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class NumberComparator {

  /**
   * Divisor used for parity checks on BigInteger values.
   */
  private static final BigInteger TWO = BigInteger.valueOf(2L);

  /**
   * Compares two {@link Number} values, choosing the comparison strategy from the runtime type of {@code parameter1}.
   *
   * @param parameter1 The first {@link Number} to compare.
   * @param parameter2 The second {@link Number} to compare.
   * @return A negative integer if {@code parameter1} is less than {@code parameter2}, zero if they are equal or a positive integer if {@code parameter1} is greater
   * than {@code parameter2}.
   */
  @Contract(value = "null, _ -> fail; !null, null -> fail", pure = true)
  public static int compare(Number parameter1, Number parameter2) {
    if (parameter1 == null || parameter2 == null) {
      throw new ValidationException("Cannot compare numeric values if one or both are null");
    }
    // The strategy depends only on the type of parameter1, so compare(a, b) and compare(b, a) can
    // take different paths.
    if (isWholeNumber(parameter1)) {
      return compareLongToNumber(parameter1.longValue(), parameter2);
    }
    if (isContinuous(parameter1)) {
      return compareDoubleToNumber(parameter1.doubleValue(), parameter2);
    }
    if (parameter1 instanceof BigDecimal) {
      return compareBigDecimalToNumber((BigDecimal)parameter1, parameter2);
    }
    if (parameter1 instanceof BigInteger) {
      return compareBigIntegerToNumber((BigInteger)parameter1, parameter2);
    }
    // This fallback path serves Number subclasses outside the known lists.
    return compareNumbersAsBigDecimal(parameter1, parameter2);
  }

  @Contract(value = "null -> fail", pure = true)
  public static boolean isEven(Number parameter) {
    if (parameter == null) {
      throw new ValidationException("Cannot evaluate a null number");
    }
    if (isWholeNumber(parameter)) {
      // Math.abs is needed because Java's remainder keeps the dividend's sign. Without it, -3 % 2
      // is -1, which would break the == 1 test in isOdd. Long.MIN_VALUE stays negative after abs,
      // but its remainder is still 0.
      return Math.abs(parameter.longValue()) % 2 == 0;
    }
    if (parameter instanceof BigInteger) {
      return ((BigInteger)parameter).abs().mod(TWO).equals(BigInteger.ZERO);
    }
    BigDecimal bigNum;
    if (parameter instanceof BigDecimal) {
      bigNum = (BigDecimal)parameter;
    }
    else {
      // A parse failure here throws NumberFormatException, because this call sits outside the try
      // below.
      bigNum = unknownToBigDecimal(parameter);
    }
    try {
      // toBigIntegerExact throws when a fractional part is left, so 2.5 reports false while 4.00
      // reports true.
      return bigNum.toBigIntegerExact().abs().mod(TWO).equals(BigInteger.ZERO);
    }
    catch (Exception e) {
      return false;
    }
  }

  @Contract(value = "null -> fail", pure = true)
  public static boolean isOdd(Number parameter) {
    if (parameter == null) {
      throw new ValidationException("Cannot evaluate a null number");
    }
    if (isWholeNumber(parameter)) {
      // For -3, abs gives 3 and 3 % 2 is 1, so the number is odd.
      return Math.abs(parameter.longValue()) % 2 == 1;
    }
    if (parameter instanceof BigInteger) {
      return ((BigInteger)parameter).abs().mod(TWO).equals(BigInteger.ONE);
    }
    BigDecimal bigNum;
    if (parameter instanceof BigDecimal) {
      bigNum = (BigDecimal)parameter;
    }
    else {
      bigNum = unknownToBigDecimal(parameter);
    }
    try {
      // A non-integral value such as 3.5 throws inside the try and is reported as not odd.
      return bigNum.toBigIntegerExact().abs().mod(TWO).equals(BigInteger.ONE);
    }
    catch (Exception e) {
      return false;
    }
  }

  @Contract(value = "null -> false", pure = true)
  static boolean isWholeNumber(Number num) {
    // These are the fixed-width integral types whose longValue holds the exact value.
    return num instanceof Integer
           || num instanceof Long
           || num instanceof Short
           || num instanceof Byte
           || num instanceof AtomicLong
           || num instanceof AtomicInteger
           || num instanceof LongAccumulator
           || num instanceof LongAdder;
  }

  @Contract(value = "null -> false", pure = true)
  static boolean isContinuous(Number num) {
    // These are the binary floating-point types that are compared through doubleValue.
    return num instanceof Double
           || num instanceof Float
           || num instanceof DoubleAccumulator
           || num instanceof DoubleAdder;
  }

  @Contract(pure = true)
  private static int compareLongToNumber(@NotNull final Long first, @NotNull final Number second) {
    if (isWholeNumber(second)) {
      // When both sides are whole numbers, the comparison is exact in long arithmetic.
      return first.compareTo(second.longValue());
    }
    if (isContinuous(second)) {
      return compareLongToDouble(first, second.doubleValue());
    }
    return compareNumbersAsBigDecimal(first, second);
  }

  @Contract(pure = true)
  private static int compareLongToDouble(long first, double second) {
    // Any comparison with NaN is false, so a NaN second value yields 1.
    return first < second
           ? -1
           : first == second
             ? 0
             : 1;
  }

  @Contract(pure = true)
  private static int compareDoubleToNumber(@NotNull final Double first, @NotNull final Number second) {
    if (isContinuous(second)) {
      // Double.compareTo ranks NaN above every value and -0.0 below 0.0, unlike the == test used
      // in the mixed cases.
      return first.compareTo(second.doubleValue());
    }
    if (isWholeNumber(second)) {
      return compareDoubleToLong(first, second.longValue());
    }
    return compareNumbersAsBigDecimal(first, second);
  }

  @Contract(pure = true)
  private static int compareDoubleToLong(double first, long second) {
    // Here too, a NaN first value falls through to 1.
    return first < second
           ? -1
           : (first == second) ? 0 : 1;
  }

  @Contract(pure = true)
  private static int compareBigDecimalToNumber(@NotNull final BigDecimal first, @NotNull final Number second) {
    if (isContinuous(second)) {
      // new BigDecimal(double) keeps the exact binary value, so BigDecimal("0.1") compares less
      // than the double 0.1. NaN or an infinite double throws NumberFormatException.
      return first.compareTo(new BigDecimal(second.doubleValue()));
    }
    if (isWholeNumber(second)) {
      return first.compareTo(new BigDecimal(second.longValue()));
    }
    // BigDecimal.compareTo ignores scale, so 2.0 and 2.00 compare equal.
    return first.compareTo(unknownToBigDecimal(second));
  }

  @Contract(pure = true)
  private static int compareBigIntegerToNumber(@NotNull final BigInteger first, @NotNull final Number second) {
    if (isWholeNumber(second)) {
      // BigInteger.valueOf turns the whole-number operand into a BigInteger exactly, so no
      // precision is lost.
      return first.compareTo(BigInteger.valueOf(second.longValue()));
    }
    return compareNumbersAsBigDecimal(first, second);
  }

  @Contract(pure = true)
  private static int compareNumbersAsBigDecimal(@NotNull final Number first, @NotNull final Number second) {
    // Both operands are parsed from their decimal text. This gives exact results for types whose
    // toString is a plain number.
    return unknownToBigDecimal(first).compareTo(unknownToBigDecimal(second));
  }

  @NotNull
  @Contract("_ -> new")
  private static BigDecimal unknownToBigDecimal(@NotNull final Number number) {
    try {
      return new BigDecimal(number.toString());
    }
    catch (Exception e) {
      // The original parse exception is not attached; only the offending value appears in the
      // message.
      throw new NumberFormatException("Cannot determine the value of the number '" + number + "'");
    }
  }
}
