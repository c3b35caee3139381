/*
 * Base for CRUD failures that pair a message with the affected resource's UUID; a null resourceId
 * throws NullPointerException after super runs.
 */
package com.vallalor.querypolicy.application.exceptions;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.common.exceptions.ExceptionBase;

import java.util.UUID;

public abstract class CrudExceptionBase extends ExceptionBase {

    public final UUID resourceId;

    protected CrudExceptionBase(String message, UUID resourceId) {
        super(message);
        Preconditions.checkNotNull(resourceId);
        this.resourceId = resourceId;
    }
}
