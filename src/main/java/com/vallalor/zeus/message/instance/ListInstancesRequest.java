/*
 * Request for listing instances that takes no parameters; with no fields, its validation state
 * adds no conditions.
 */
package com.vallalor.zeus.message.instance;

import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;

public final class ListInstancesRequest extends Request {
    private static final long serialVersionUID = 1L;

    public ListInstancesRequest() {
        this.validate();
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this);
    }
}
