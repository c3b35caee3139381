/*
 * Requires a caller's number to lie within a range by passing each overload's arguments unchanged
 * to one shared NumericValidations constructed with the precondition thrower. The longer overloads
 * only add a name and a message.
 */
package com.vallalor.utils.preconditions;

import com.vallalor.utils.validation.NumericValidations;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.exceptions.ValidationException;

public class NumericPreconditions
{
    private static ExceptionThrower<ValidationException> THROWER =
            ExceptionThrower.preconditionErrorThrower();
    /**
     * Order matters here: THROWER is assigned first because static initializers run top to bottom,
     * otherwise this constructor would receive null.
     */
    private static NumericValidations VALIDATIONS =
            new NumericValidations(THROWER);

    /**
     * The arguments are value, min, max, all typed Number, so a call in the wrong order still
     * compiles; the value must come first.
     */
    public static void requireNumberInRange(Number value, Number min, Number max)
    {
        VALIDATIONS.validateNumberInRange(value, min, max);
    }

    public static void requireNumberInRange(Number value, Number min, Number max, String name)
    {
        VALIDATIONS.validateNumberInRange(value, min, max, name);
    }

    public static void requireNumberInRange(Number value, Number min, Number max, String name, Object message)
    {
        VALIDATIONS.validateNumberInRange(value, min, max, name, message);
    }
}
