/*
 * Requirements on caller-supplied strings covering presence, blankness, length limits and pattern
 * matching, each forwarded with its arguments unchanged to one shared StringValidations built with
 * the precondition thrower. Every requirement has three overloads that add, step by step, a name
 * and a message. Nothing is defaulted here, so the wording of a failure from a shorter overload
 * comes from StringValidations. All methods are static over the shared validator, so no setup is
 * needed.
 */
package com.vallalor.utils.preconditions;

import com.vallalor.utils.validation.StringValidations;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.exceptions.ValidationException;

public class StringPreconditions
{
    private static ExceptionThrower<ValidationException> THROWER =
            ExceptionThrower.preconditionErrorThrower();
    /**
     * Placed after THROWER because static initialization follows declaration order; swapping the
     * lines would pass null to the constructor.
     */
    private static StringValidations VALIDATIONS =
            new StringValidations(THROWER);

    public static void requireNotNullOrEmpty(String string)
    {
        VALIDATIONS.validateNotNullOrEmpty(string);
    }

    public static void requireNotNullOrEmpty(String string, String name)
    {
        VALIDATIONS.validateNotNullOrEmpty(string, name);
    }

    public static void requireNotNullOrEmpty(String string, String name, Object message)
    {
        VALIDATIONS.validateNotNullOrEmpty(string, name, message);
    }

    /**
     * This forwards to validateNotNullOrBlank rather than validateNotNullOrEmpty, so the rule for
     * blank input is set by StringValidations.
     */
    public static void requireNotNullOrBlank(String string)
    {
        VALIDATIONS.validateNotNullOrBlank(string);
    }

    public static void requireNotNullOrBlank(String string, String name)
    {
        VALIDATIONS.validateNotNullOrBlank(string, name);
    }

    public static void requireNotNullOrBlank(String string, String name, Object message)
    {
        VALIDATIONS.validateNotNullOrBlank(string, name, message);
    }

    /**
     * min is forwarded as given; nothing here checks its sign.
     */
    public static void requireMinLength(String string, int min)
    {
        VALIDATIONS.validateMinLength(string, min);
    }

    public static void requireMinLength(String string, int min, String name)
    {
        VALIDATIONS.validateMinLength(string, min, name);
    }

    public static void requireMinLength(String string, int min, String name, Object message)
    {
        VALIDATIONS.validateMinLength(string, min, name, message);
    }

    /**
     * max is forwarded untouched as well, with no sign check at this level.
     */
    public static void requireMaxLength(String string, int max)
    {
        VALIDATIONS.validateMaxLength(string, max);
    }

    public static void requireMaxLength(String string, int max, String name)
    {
        VALIDATIONS.validateMaxLength(string, max, name);
    }

    public static void requireMaxLength(String string, int max, String name, Object message)
    {
        VALIDATIONS.validateMaxLength(string, max, name, message);
    }

    /**
     * Both limits are ints in the order min, max; a swapped call compiles silently, so callers
     * must keep the order.
     */
    public static void requireLengthInRange(String string, int min, int max)
    {
        VALIDATIONS.validateLengthInRange(string, min, max);
    }

    public static void requireLengthInRange(String string, int min, int max, String name)
    {
        VALIDATIONS.validateLengthInRange(string, min, max, name);
    }

    public static void requireLengthInRange(String string, int min, int max, String name, Object message)
    {
        VALIDATIONS.validateLengthInRange(string, min, max, name, message);
    }

    /**
     * pattern is a plain String that is not compiled or checked here; its meaning is determined by
     * StringValidations.
     */
    public static void requireMatches(String string, String pattern)
    {
        VALIDATIONS.validateMatches(string, pattern);
    }

    public static void requireMatches(String string, String pattern, String name)
    {
        VALIDATIONS.validateMatches(string, pattern, name);
    }

    public static void requireMatches(String string, String pattern, String name, Object message)
    {
        VALIDATIONS.validateMatches(string, pattern, name, message);
    }

    /**
     * The argument order matches requireMatches, value then pattern; both are Strings, so swapping
     * them is not caught by the compiler.
     */
    public static void requireNotMatches(String string, String pattern)
    {
        VALIDATIONS.validateNotMatches(string, pattern);
    }

    public static void requireNotMatches(String string, String pattern, String name)
    {
        VALIDATIONS.validateNotMatches(string, pattern, name);
    }

    public static void requireNotMatches(String string, String pattern, String name, Object message)
    {
        VALIDATIONS.validateNotMatches(string, pattern, name, message);
    }
}
