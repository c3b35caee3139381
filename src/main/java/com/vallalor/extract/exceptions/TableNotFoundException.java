/*
 * Signals that a named table could not be found. The name is kept and is used as the resource id
 * of a client-caused not-found status.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.StatusException;

public class TableNotFoundException extends ExtractException {

    private final String missingTable;

    public TableNotFoundException(String missingTable) {
        // For "orders" the message is "Missing Table information to continue to the operation
        // Could not find Table with name orders to perform the operation."; a null or empty name
        // leaves only the first clause.
        super("Missing Table information to continue to the operation" +
                (missingTable != null && !missingTable.isEmpty() ?
                " Could not find Table with name " + missingTable + " to perform the operation." :
                ""));
        this.missingTable = missingTable;
    }

    public String getMissingTable() {
        return missingTable;
    }

    @Override
    public StatusException toStatusException() {
        return new ResourceNotFoundException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withResourceId(missingTable)
                .withErrorSource(ErrorSource.Client)
                .build();
    }
}
