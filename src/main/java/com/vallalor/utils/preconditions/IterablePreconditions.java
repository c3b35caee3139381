/*
 * Rejects a null or element-free iterable handed in by a caller, forwarding each overload
 * unchanged to one shared IterableValidations constructed with the precondition thrower, which is
 * typed to ValidationException.
 */
package com.vallalor.utils.preconditions;

import com.vallalor.utils.validation.IterableValidations;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.exceptions.ValidationException;

public class IterablePreconditions
{
    private static ExceptionThrower<ValidationException> THROWER =
            ExceptionThrower.preconditionErrorThrower();
    /**
     * Stays below THROWER; static fields initialize in declaration order, and reversing them would
     * give the constructor null.
     */
    private static IterableValidations VALIDATIONS =
            new IterableValidations(THROWER);

    public static void requireNotNullOrEmpty(Iterable<?> iterable)
    {
        VALIDATIONS.validateNotNullOrEmpty(iterable);
    }

    public static void requireNotNullOrEmpty(Iterable<?> iterable, String name)
    {
        VALIDATIONS.validateNotNullOrEmpty(iterable, name);
    }

    public static void requireNotNullOrEmpty(Iterable<?> iterable, String name, Object message)
    {
        VALIDATIONS.validateNotNullOrEmpty(iterable, name, message);
    }
}
