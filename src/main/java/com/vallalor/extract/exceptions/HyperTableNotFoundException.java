/*
 * Hyper error that names a missing table and embeds that name in its message. Its
 * toStatusException reports a failed precondition, with the table name as the resource id and the
 * content as the error source.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.StatusException;

public class HyperTableNotFoundException extends HyperDBException {
    private final String missingTableName;

    public HyperTableNotFoundException(String missingTableName) {
        // The name is not checked, so a null name appears as the text null in the message.
        super("Table " + missingTableName + "  not found.");
        this.missingTableName = missingTableName;
    }

    public String getMissingTableName() {
        return missingTableName;
    }

    @Override
    public StatusException toStatusException() {
        return new OperationPreconditionFailedException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withErrorSource(ErrorSource.Content)
                .withResourceId(missingTableName)
                .build();
    }
}
