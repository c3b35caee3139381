/*
 * Validates strings for presence, non-blankness, length bounds and regular-expression matches.
 * Each check has overloads that supply a default name and message and end in a single throwIfTrue
 * call. The length messages are built from StringUtils.strLen, so a null string reports 0
 * characters.
 */
package com.vallalor.utils.validation;

import com.vallalor.utils.conditions.Condition;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.utils.StringUtils;

public class StringValidations {

  private final ExceptionThrower exceptionThrower;

  public StringValidations(ExceptionThrower exceptionThrower) {
    this.exceptionThrower = exceptionThrower;
  }

  public void validateNotNullOrEmpty(String string) {
    validateNotNullOrEmpty(string, null);
  }

  public void validateNotNullOrEmpty(String string, String name) {
    validateNotNullOrEmpty(string, name, "cannot be null or empty");
  }

  public void validateNotNullOrEmpty(String string, String name, Object message) {
    exceptionThrower.throwIfTrue(Condition.isNullOrEmpty(string), name, message);
  }

  public void validateNotNullOrBlank(String string) {
    validateNotNullOrBlank(string, null);
  }

  public void validateNotNullOrBlank(String string, String name) {
    validateNotNullOrBlank(string, name, "cannot be null or blank");
  }

  public void validateNotNullOrBlank(String string, String name, Object message) {
    // Trimming turns null into "" and strips leading and trailing characters up to U+0020. This
    // makes "   " fail the empty check in the same way as null.
    validateNotNullOrEmpty(StringUtils.trimToEmpty(string), name, message);
  }

  public void validateMinLength(String string, int min) {
    validateMinLength(string, min, null);
  }

  public void validateMinLength(String string, int min, String name) {
    // The default message is formatted before the check runs, even when the check passes. For
    // "abc" with min 5 it reads "3 characters is shorter than the 5 character minimum".
    validateMinLength(string, min, name, String.format("%d characters is shorter than the %d character minimum", StringUtils.strLen(string), min));
  }

  public void validateMinLength(String string, int min, String name, Object message) {
    exceptionThrower.throwIfTrue(Condition.isShorterThan(string, min), name, message);
  }

  public void validateMaxLength(String string, int max) {
    validateMaxLength(string, max, null);
  }

  public void validateMaxLength(String string, int max, String name) {
    // For "abcdef" with max 4, the message reads "6 characters is longer than the 4 character
    // maximum".
    validateMaxLength(string, max, name, String.format("%d characters is longer than the %d character maximum", StringUtils.strLen(string), max));
  }

  public void validateMaxLength(String string, int max, String name, Object message) {
    exceptionThrower.throwIfTrue(Condition.isLongerThan(string, max), name, message);
  }

  public void validateLengthInRange(String string, int min, int max) {
    validateLengthInRange(string, min, max, null);
  }

  public void validateLengthInRange(String string, int min, int max, String name) {
    // The range message is also built eagerly. For "ab" with [3, 10] it gives "2 characters is
    // outside the acceptable range [3, 10]".
    validateLengthInRange(
                          string,
                          min,
                          max,
                          name,
                          String.format(
                                        "%d characters is outside the acceptable range [%d, %d]",
                                        StringUtils.strLen(string),
                                        min,
                                        max));
  }

  public void validateLengthInRange(String string, int min, int max, String name, Object message) {
    // Whether min and max are inclusive depends on Condition.isLengthBetween, not on this method.
    exceptionThrower.throwIfTrue(!Condition.isLengthBetween(string, min, max), name, message);
  }

  public void validateMatches(String string, String pattern) {
    // The pattern checks default the name to "string", unlike the other checks here, which default
    // it to null.
    validateMatches(string, pattern, "string");
  }

  public void validateMatches(String string, String pattern, String name) {
    validateMatches(string, pattern, name, "does not match pattern " + pattern);
  }

  public void validateMatches(String string, String pattern, String name, Object message) {
    // String.matches needs the whole string to match the regex, so "abc1" fails "[a-z]+". A null
    // string raises NullPointerException before the thrower is reached. A malformed pattern raises
    // PatternSyntaxException.
    exceptionThrower.throwIfTrue(!string.matches(pattern), name, message);
  }

  public void validateNotMatches(String string, String pattern) {
    validateNotMatches(string, pattern, "string");
  }

  public void validateNotMatches(String string, String pattern, String name) {
    validateNotMatches(string, pattern, name, "matches pattern " + pattern);
  }

  public void validateNotMatches(String string, String pattern, String name, Object message) {
    // This fails when the whole string matches; a match on only part of it passes.
    exceptionThrower.throwIfTrue(string.matches(pattern), name, message);
  }
}
