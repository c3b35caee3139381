/*
 * Static helpers that build status exceptions of four kinds: argument invalid, permission denied,
 * internal error and unknown error. Each builder gets only the given description as its message.
 * The exception is returned, not thrown, so callers write throw on the result.
 */
package com.vallalor.predictivemodelcontroller.exceptions;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;

public class PredictiveModelStatusException {
    public static OperationArgumentInvalidException argumentInvalidException(final String description) {
        // Unlike the missing-argument exception, no validation code, attribute or error source is
        // set here.
        return new OperationArgumentInvalidException.Builder()
                .withMessage(description)
                .build();
    }

    public static OperationPermissionDeniedException permissionDeniedException(final String description) {
        return new OperationPermissionDeniedException.Builder()
                .withMessage(description)
                .build();
    }

    /**
     * A null description is handed to the builder as is.
     */
    public static ServiceInternalErrorException serviceInternalErrorException(final String description) {
        return new ServiceInternalErrorException.Builder()
                .withMessage(description)
                .build();
    }

    public static ServiceUnknownErrorException serviceUnknownErrorException(final String description) {
        return new ServiceUnknownErrorException.Builder()
                .withMessage(description)
                .build();
    }
}
