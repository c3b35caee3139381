/*
 * Checks that a number lies within a range by forwarding each overload, with its arguments
 * unchanged, to one shared NumericValidations built with the internal-error thrower. The longer
 * overloads only add a name and a message for the report.
 */
package com.vallalor.utils.assertions;

import com.vallalor.utils.validation.NumericValidations;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.exceptions.InvalidInternalStateException;

public class NumericAssertions
{
    private static ExceptionThrower<InvalidInternalStateException> THROWER =
            ExceptionThrower.internalErrorThrower();
    /**
     * Must stay below THROWER, because static fields are set top to bottom and the validator would
     * otherwise receive null.
     */
    private static NumericValidations VALIDATIONS =
            new NumericValidations(THROWER);

    /**
     * The arguments run value, min, max, all typed Number, so a call with the order mixed up still
     * compiles; keep the value first.
     */
    public static void assertNumberInRange(Number value, Number min, Number max)
    {
        VALIDATIONS.validateNumberInRange(value, min, max);
    }

    public static void assertNumberInRange(Number value, Number min, Number max, String name)
    {
        VALIDATIONS.validateNumberInRange(value, min, max, name);
    }

    public static void assertNumberInRange(Number value, Number min, Number max, String name, Object message)
    {
        VALIDATIONS.validateNumberInRange(value, min, max, name, message);
    }
}
