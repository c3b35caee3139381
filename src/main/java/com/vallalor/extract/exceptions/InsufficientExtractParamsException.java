/*
 * Carries the names of the extract parameters that a request lacked. The constructor folds those
 * names into the message. toStatusException reports a client-caused precondition failure whose
 * resource id is the same comma-joined list.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.StatusException;

import java.util.List;

public class InsufficientExtractParamsException extends ExtractException {
    private final List<String> missingParams;
    public InsufficientExtractParamsException(List<String> missingParams) {
        // With ["a", "b"] the message is "Insufficient extract parameters. Missing parameter(s):
        // a, b"; a null or empty list leaves only the first sentence.
        super("Insufficient extract parameters." + (missingParams != null && !missingParams.isEmpty() ? " Missing parameter(s): "
                + String.join(", ", missingParams) : ""));
        this.missingParams = missingParams;
    }

    @Override
    public StatusException toStatusException() {
        return new OperationPreconditionFailedException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withErrorSource(ErrorSource.Client)
                .withResourceId(missingParams == null ? null : String.join(", ", missingParams))
                .build();
    }
}
