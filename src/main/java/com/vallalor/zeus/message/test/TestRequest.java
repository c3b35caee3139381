/*
 * Defines a request with no fields whose constructor calls validate(); its buildValidationState
 * adds no conditions to the state that forObj returns.
 */
package com.vallalor.zeus.message.test;

import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;

/**
 * @see com.vallalor.zeus.message.Request
 */
public class TestRequest extends Request
{
    private static final long serialVersionUID = 1L;

    public TestRequest()
    {
        validate();
    }

    @Override
    public ValidationState buildValidationState()
    {
        return ValidationState.forObj(this);
    }
}
