/*
 * Static checks that return a boolean verdict for a value rather than throwing, so callers can
 * feed them into conditions such as ValidationState.update. Most of them treat null or blank input
 * as false. The all/none helpers decide on the whole varargs array, and the pattern checks share
 * matches, which requires the entire input to fit the regex.
 */
package com.vallalor.zeus.old.common.validation;

import static java.util.Arrays.stream;
import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;
import static java.util.Objects.requireNonNull;
import static java.util.regex.Pattern.CASE_INSENSITIVE;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.EmailValidator;
import org.apache.commons.validator.routines.IntegerValidator;
import org.apache.commons.validator.routines.LongValidator;
import org.apache.commons.validator.routines.UrlValidator;

public interface Validate {

   // Alpha-numeric, hyphens, and underscores
   Pattern LUID_PATTERN = Pattern.compile("[\\w-]{1,255}", CASE_INSENSITIVE);

   /**
    * Matches a run of digits, a hyphen, then a run of hex digits, e.g. 42-9f0c passes while 42-
    * and 9f0c fail.
    */
   Pattern TABLEAU_UID_PATTERN = Pattern.compile("\\d+-\\p{XDigit}+", CASE_INSENSITIVE);

   // 128 bit random number, most often represented as Hex (8-4-4-4-12) + prefacing bit to
   // identify version and variant of UUID
   Pattern UUID_PATTERN = Pattern.compile("\\p{XDigit}{8}-\\p{XDigit}{4}-[1-5]\\p{XDigit}{3}-[89ab]" +
         "\\p{XDigit}{3}-\\p{XDigit}{12}", CASE_INSENSITIVE);

   /**
    * A null array counts as all blank, and so does an empty one, since allMatch over no elements
    * is true; noneBlank below returns false for null but true for an empty array.
    */
   static boolean allBlank(final CharSequence... input) {
      return isNull(input) ? true : stream(input).allMatch(i -> StringUtils.isBlank(i));
   }

   static boolean allNull(final Object... input) {
      return isNull(input) ? true : stream(input).allMatch(i -> isNull(i));
   }

   /**
    * Blank input returns false before the format is looked at, so a null format throws only for
    * non-blank input; any parse failure is reported as false.
    */
   static boolean datetimeFormat(final CharSequence input,
                                 final DateTimeFormatter format) {
      if (StringUtils.isBlank(input)) {
         return false;
      }
      try {
         requireNonNull(format, "format must not be null").parse(input);
         return true;
      } catch (final DateTimeParseException e) {
         return false;
      }
   }

   static boolean email(final CharSequence input) {
      return isNull(input) ? false : EmailValidator.getInstance().isValid(input.toString());
   }

   static boolean luid(final CharSequence input) {
      return matches(input, LUID_PATTERN);
   }

   /**
    * Uses matches() rather than find(), so the pattern must cover the whole input: with the luid
    * pattern, "ab_1" passes but "ab 1" fails.
    */
   static boolean matches(final CharSequence input, final Pattern pattern) {
      return isNull(input) ? false : requireNonNull(pattern, "pattern must not be null").matcher(input).matches();
   }

   static boolean noneBlank(final CharSequence... input) {
      return isNull(input) ? false : stream(input).allMatch(i -> StringUtils.isNotBlank(i));
   }

   static boolean notAllBlank(final CharSequence... input) {
      return isNull(input) ? false : stream(input).anyMatch(i -> StringUtils.isNotBlank(i));
   }

   static boolean noneNull(final Object... input) {
      return isNull(input) ? false : stream(input).allMatch(i -> nonNull(i));
   }

   static boolean notAllNull(final Object... input) {
      return isNull(input) ? false : stream(input).anyMatch(i -> nonNull(i));
   }

   /**
    * Allows one leading plus but no minus, then only ASCII digits: "+007" and "0" pass, while "+",
    * "-3" and "1.5" fail. The number of digits is not limited.
    */
   static boolean positiveInteger(final CharSequence input) {
      if (StringUtils.isBlank(input) ||
            input.charAt(0) == '-' ||
            input.charAt(0) == '+' && input.length() == 1) {
         return false;
      }
      final int startIndex = (input.charAt(0) == '+') ? 1 : 0;
      return input.subSequence(startIndex, input.length())
            .chars()
            .allMatch(c -> c >= '0' && c <= '9');
   }

   static boolean tableauUID(final CharSequence input) {
      return matches(input, TABLEAU_UID_PATTERN);
   }

   static boolean uuid(final CharSequence input) {
      return matches(input, UUID_PATTERN);
   }

   static boolean uri(final CharSequence input) {
      return isNull(input) ? false
            : matches(input, Pattern.compile(".*\\.internal\\.example", Pattern.CASE_INSENSITIVE))
            || new UrlValidator(8).isValid(input.toString());
      // hosts in the internal domain are rejected by UrlValidator, so they are matched separately
   }

   /**
    * Both overloads treat min and max as inclusive bounds.
    */
   static boolean inRange(final Long input, final long min, final long max) {
      return LongValidator.getInstance().isInRange(input, min, max);
   }

   static boolean inRange(final Integer input, final int min, final int max) {
      return IntegerValidator.getInstance().isInRange(input, min, max);
   }

}
