/*
 * Static factories that build the platform's status exceptions with a given message. Each factory
 * only sets the message on a fresh builder and returns the result without throwing it. Callers
 * such as the TCRM response handler throw what they get back.
 */
package com.vallalor.einsteinprovider.exceptions;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;

/**
 * Holds no state. Each pairing of status meaning and exception type is fixed by which factory the
 * caller picks.
 */
public class PredictiveModelStatusException {
    // Bad Request
    public static OperationArgumentInvalidException argumentInvalidException(String description) {
        return new OperationArgumentInvalidException.Builder().withMessage(description).build();
    }

    // Forbidden
    public static OperationPermissionDeniedException permissionDeniedException(String description) {
        return new OperationPermissionDeniedException.Builder().withMessage(description).build();
    }

    // Internal Server Error
    public static ServiceInternalErrorException serviceInternalErrorException(String description) {
        return new ServiceInternalErrorException.Builder().withMessage(description).build();
    }

    //Unknown Error
    public static ServiceUnknownErrorException serviceUnknownErrorException(String description) {
        return new ServiceUnknownErrorException.Builder().withMessage(description).build();
    }
}
