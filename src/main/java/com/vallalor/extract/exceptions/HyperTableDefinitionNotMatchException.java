/*
 * Hyper error with a caller-supplied message about a table definition that does not match. Its
 * status form is a failed precondition with this message and the data source as the error source,
 * and it names no resource id.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.StatusException;

public class HyperTableDefinitionNotMatchException extends HyperDBException {

    public HyperTableDefinitionNotMatchException(String msg) {
        super(msg);
    }

    @Override
    public StatusException toStatusException() {
        return new OperationPreconditionFailedException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withErrorSource(ErrorSource.DataSource)
                .build();
    }
}
