/*
 * Null checks and boolean checks on caller input, forwarded to one shared ObjectValidations built
 * with the precondition thrower. The null checks pass their arguments through unchanged. The
 * boolean checks supply defaults: the bare forms use "condition" as the name, and the named forms
 * add "is true" or "is false" as the message.
 */
package com.vallalor.utils.preconditions;

import com.vallalor.utils.validation.ObjectValidations;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.exceptions.ValidationException;

public class ObjectPreconditions
{
    private static ExceptionThrower<ValidationException> THROWER =
            ExceptionThrower.preconditionErrorThrower();
    /**
     * Must follow THROWER, since static fields are assigned in textual order and the validator
     * would otherwise be built with null.
     */
    private static ObjectValidations VALIDATIONS =
            new ObjectValidations(THROWER);

    public static void requireNull(Object value)
    {
        VALIDATIONS.validateNull(value);
    }

    public static void requireNull(Object value, String name)
    {
        VALIDATIONS.validateNull(value, name);
    }

    public static void requireNull(Object value, String name, Object message)
    {
        VALIDATIONS.validateNull(value, name, message);
    }

    public static void requireNotNull(Object value)
    {
        VALIDATIONS.validateNotNull(value);
    }

    public static void requireNotNull(Object value, String name)
    {
        VALIDATIONS.validateNotNull(value, name);
    }

    public static void requireNotNull(Object value, String name, Object message)
    {
        VALIDATIONS.validateNotNull(value, name, message);
    }

    public static void requireFalse(boolean condition)
    {
        // With no name from the caller, "condition" is used as the name and the two-argument
        // validateFalse picks the message.
        VALIDATIONS.validateFalse(condition, "condition");
    }

    public static void requireFalse(boolean condition, String name)
    {
        // The default message "is true" reports the value that was found, which is the opposite of
        // what the requirement asks for.
        VALIDATIONS.validateFalse(condition, name, "is true");
    }

    public static void requireFalse(boolean condition, String name, Object message)
    {
        VALIDATIONS.validateFalse(condition, name, message);
    }

    public static void requireTrue(boolean condition)
    {
        // As in requireFalse, the bare form supplies only the name "condition".
        VALIDATIONS.validateTrue(condition, "condition");
    }

    public static void requireTrue(boolean condition, String name)
    {
        // The default message is "is false", the counterpart of requireFalse's "is true".
        VALIDATIONS.validateTrue(condition, name, "is false");
    }

    public static void requireTrue(boolean condition, String name, Object message)
    {
        VALIDATIONS.validateTrue(condition, name, message);
    }
}
