/*
 * String checks on presence, blankness, length limits and pattern matching, each forwarded with
 * its arguments unchanged to one shared StringValidations built with the internal-error thrower.
 * Every check comes in three overloads that add, in turn, a name for the value and a message. No
 * defaults are filled in here, so what the shorter overloads report is decided entirely by
 * StringValidations. The methods are static and the validator is shared, so callers need no setup.
 */
package com.vallalor.utils.assertions;

import com.vallalor.utils.validation.StringValidations;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.exceptions.InvalidInternalStateException;

public class StringAssertions
{
    private static ExceptionThrower<InvalidInternalStateException> THROWER =
            ExceptionThrower.internalErrorThrower();
    /**
     * Kept below THROWER, since static initializers run in textual order and a reversed order
     * would pass null into the constructor.
     */
    private static StringValidations VALIDATIONS =
            new StringValidations(THROWER);

    public static void assertNotNullOrEmpty(String string)
    {
        VALIDATIONS.validateNotNullOrEmpty(string);
    }

    public static void assertNotNullOrEmpty(String string, String name)
    {
        VALIDATIONS.validateNotNullOrEmpty(string, name);
    }

    public static void assertNotNullOrEmpty(String string, String name, Object message)
    {
        VALIDATIONS.validateNotNullOrEmpty(string, name, message);
    }

    /**
     * Unlike assertNotNullOrEmpty, this forwards to validateNotNullOrBlank, so the rule for blank
     * strings comes from StringValidations.
     */
    public static void assertNotNullOrBlank(String string)
    {
        VALIDATIONS.validateNotNullOrBlank(string);
    }

    public static void assertNotNullOrBlank(String string, String name)
    {
        VALIDATIONS.validateNotNullOrBlank(string, name);
    }

    public static void assertNotNullOrBlank(String string, String name, Object message)
    {
        VALIDATIONS.validateNotNullOrBlank(string, name, message);
    }

    /**
     * min is a plain int passed through as given; nothing here checks that it is non-negative.
     */
    public static void assertMinLength(String string, int min)
    {
        VALIDATIONS.validateMinLength(string, min);
    }

    public static void assertMinLength(String string, int min, String name)
    {
        VALIDATIONS.validateMinLength(string, min, name);
    }

    public static void assertMinLength(String string, int min, String name, Object message)
    {
        VALIDATIONS.validateMinLength(string, min, name, message);
    }

    /**
     * Like min, max is forwarded untouched, with no check of its sign here.
     */
    public static void assertMaxLength(String string, int max)
    {
        VALIDATIONS.validateMaxLength(string, max);
    }

    public static void assertMaxLength(String string, int max, String name)
    {
        VALIDATIONS.validateMaxLength(string, max, name);
    }

    public static void assertMaxLength(String string, int max, String name, Object message)
    {
        VALIDATIONS.validateMaxLength(string, max, name, message);
    }

    /**
     * Both bounds are ints taken in the order min, max; a call that swaps them still compiles, so
     * the order has to be kept by hand.
     */
    public static void assertLengthInRange(String string, int min, int max)
    {
        VALIDATIONS.validateLengthInRange(string, min, max);
    }

    public static void assertLengthInRange(String string, int min, int max, String name)
    {
        VALIDATIONS.validateLengthInRange(string, min, max, name);
    }

    public static void assertLengthInRange(String string, int min, int max, String name, Object message)
    {
        VALIDATIONS.validateLengthInRange(string, min, max, name, message);
    }

    /**
     * pattern arrives as a String and is neither compiled nor checked here; how it is interpreted
     * is up to StringValidations.
     */
    public static void assertMatches(String string, String pattern)
    {
        VALIDATIONS.validateMatches(string, pattern);
    }

    public static void assertMatches(String string, String pattern, String name)
    {
        VALIDATIONS.validateMatches(string, pattern, name);
    }

    public static void assertMatches(String string, String pattern, String name, Object message)
    {
        VALIDATIONS.validateMatches(string, pattern, name, message);
    }

    /**
     * The argument order is the same as in assertMatches, value first and pattern second; both are
     * Strings, so a swapped call still compiles.
     */
    public static void assertNotMatches(String string, String pattern)
    {
        VALIDATIONS.validateNotMatches(string, pattern);
    }

    public static void assertNotMatches(String string, String pattern, String name)
    {
        VALIDATIONS.validateNotMatches(string, pattern, name);
    }

    public static void assertNotMatches(String string, String pattern, String name, Object message)
    {
        VALIDATIONS.validateNotMatches(string, pattern, name, message);
    }
}
