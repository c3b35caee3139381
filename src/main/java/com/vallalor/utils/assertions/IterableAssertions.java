/*
 * Checks that an iterable is non-null and has at least one element by forwarding each overload,
 * with its arguments unchanged, to one shared IterableValidations built around the internal-error
 * thrower. The overloads differ only in whether a name and a message are passed on.
 */
package com.vallalor.utils.assertions;

import com.vallalor.utils.validation.IterableValidations;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.exceptions.InvalidInternalStateException;

public class IterableAssertions
{
    private static ExceptionThrower<InvalidInternalStateException> THROWER =
            ExceptionThrower.internalErrorThrower();
    /**
     * Declared after THROWER on purpose: static fields initialize in textual order, so swapping
     * the two would construct the validator with a null thrower.
     */
    private static IterableValidations VALIDATIONS =
            new IterableValidations(THROWER);

    public static void assertNotNullOrEmpty(Iterable<?> iterable)
    {
        VALIDATIONS.validateNotNullOrEmpty(iterable);
    }

    public static void assertNotNullOrEmpty(Iterable<?> iterable, String name)
    {
        VALIDATIONS.validateNotNullOrEmpty(iterable, name);
    }

    public static void assertNotNullOrEmpty(Iterable<?> iterable, String name, Object message)
    {
        VALIDATIONS.validateNotNullOrEmpty(iterable, name, message);
    }
}
