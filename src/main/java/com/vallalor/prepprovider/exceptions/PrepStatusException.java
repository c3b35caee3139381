/*
 * Static factories that wrap a message in the status service's exception types, each built through
 * its Builder with withMessage. The methods return the exception instead of throwing it, so
 * callers write throw PrepStatusException.name(...). PrepManager uses argumentInvalidException for
 * a rejected spec and serviceInternalErrorException for each failed client call.
 */
package com.vallalor.prepprovider.exceptions;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;

public class PrepStatusException {
    public static OperationArgumentInvalidException argumentInvalidException(String description) {
        return (new OperationArgumentInvalidException.Builder())
                .withMessage(description)
                .build();
    }


    public static OperationPermissionDeniedException permissionDeniedException(String description) {
        return new OperationPermissionDeniedException.Builder()
                .withMessage(description)
                .build();
    }

    public static ServiceInternalErrorException serviceInternalErrorException(String description) {
        return new ServiceInternalErrorException.Builder()
                .withMessage(description)
                .build();
    }

    public static ServiceUnknownErrorException serviceUnknownErrorException(String description) {
        return new ServiceUnknownErrorException.Builder()
                .withMessage(description)
                .build();
    }
}
