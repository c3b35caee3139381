/*
 * Static argument guards that throw IllegalArgumentException naming the offending parameter, and
 * otherwise return the value unchanged so a check can sit inside an assignment. Every other guard
 * runs the null check first, so a null value fails with the "cannot be null" message before any
 * range or pattern test.
 */
package com.vallalor.cms.validation;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputValidation {
    public static <T> T notNull(final String name, final T value) {
        return notNull(name, value, null);
    }

    public static <T> T notNull(final String name, final T value, final String additionalMessage) {
        if (value == null) {
            // The extra text is added after a space only when one is given, e.g. notNull("id",
            // null, "Set it first.") yields "'id' cannot be null. Set it first."
            String extra = additionalMessage == null ? "" : " " + additionalMessage;
            String msg = "'" + name + "' cannot be null." + extra;
            throw new IllegalArgumentException(msg);
        }
        return value;
    }

    public static Duration positiveDuration(final String name, final Duration value) {
        notNull(name, value);
        // Both zero and negative durations are rejected.
        if (value.isNegative() || value.isZero()) {
            throw new IllegalArgumentException("'" + name + "' duration must be greater than zero: " + value);
        }
        return value;
    }

    public static <T extends Number> T positiveNumber(final String name, final T value) {
        notNull(name, value);
        // The comparison goes through doubleValue, so any Number subtype works, e.g. a BigDecimal
        // of 0.5 passes while 0 fails.
        if (value.doubleValue() <= 0) {
            throw new IllegalArgumentException("'" + name + "' must be greater than zero: " + value);
        }
        return value;
    }

    public static <T extends Number> T nonNegativeNumber(final String name, final T value) {
        notNull(name, value);
        if (value.doubleValue() < 0) {
            throw new IllegalArgumentException("'" + name + "' must be greater than or equal to zero: " + value);
        }
        return value;
    }

    public static String stringMatch(final String name, final String value, final Pattern pattern) {
        notNull(name, value);
        // matches() requires the whole string to match, so "ab12" fails against "[a-z]+" even
        // though a prefix matches.
        Matcher matcher = pattern.matcher(value);
        if(!matcher.matches()) {
            String msg = "'" + name + "' did not match pattern '" + pattern + "' : " + value;
            throw new IllegalArgumentException(msg);
        }
        return value;
    }
}
