/*
 * Null checks and boolean checks that forward to one shared ObjectValidations built with the
 * internal-error thrower. The null checks pass their arguments straight through. The boolean
 * checks fill in defaults: the bare forms name the value "condition", and the named forms supply
 * the message "is true" or "is false".
 */
package com.vallalor.utils.assertions;

import com.vallalor.utils.validation.ObjectValidations;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.exceptions.InvalidInternalStateException;

public class ObjectAssertions
{
    private static ExceptionThrower<InvalidInternalStateException> THROWER =
            ExceptionThrower.internalErrorThrower();
    /**
     * Initialized after THROWER because static fields are assigned in declaration order; reversing
     * them would hand the validator null.
     */
    private static ObjectValidations VALIDATIONS =
            new ObjectValidations(THROWER);

    public static void assertNull(Object value)
    {
        VALIDATIONS.validateNull(value);
    }

    public static void assertNull(Object value, String name)
    {
        VALIDATIONS.validateNull(value, name);
    }

    public static void assertNull(Object value, String name, Object message)
    {
        VALIDATIONS.validateNull(value, name, message);
    }

    public static void assertNotNull(Object value)
    {
        VALIDATIONS.validateNotNull(value);
    }

    public static void assertNotNull(Object value, String name)
    {
        VALIDATIONS.validateNotNull(value, name);
    }

    public static void assertNotNull(Object value, String name, Object message)
    {
        VALIDATIONS.validateNotNull(value, name, message);
    }

    public static void assertFalse(boolean condition)
    {
        // With no caller name, the value is reported as "condition", and the two-argument
        // validateFalse is left to choose the message.
        VALIDATIONS.validateFalse(condition, "condition");
    }

    public static void assertFalse(boolean condition, String name)
    {
        // The default message reads "is true", the opposite of what this check asks for, so a
        // report states the value that was actually found.
        VALIDATIONS.validateFalse(condition, name, "is true");
    }

    public static void assertFalse(boolean condition, String name, Object message)
    {
        VALIDATIONS.validateFalse(condition, name, message);
    }

    public static void assertTrue(boolean condition)
    {
        // Like assertFalse, the bare form names the value "condition" and passes no message of its
        // own.
        VALIDATIONS.validateTrue(condition, "condition");
    }

    public static void assertTrue(boolean condition, String name)
    {
        // Mirrors assertFalse: the default message "is false" names the value found rather than
        // the one expected.
        VALIDATIONS.validateTrue(condition, name, "is false");
    }

    public static void assertTrue(boolean condition, String name, Object message)
    {
        VALIDATIONS.validateTrue(condition, name, message);
    }
}
