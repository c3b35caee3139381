/*
 * Unchecked base class of the service's errors, with the three usual constructor forms. Its
 * toStatusException gives an internal-error status with this message and an unclassified error
 * source. Subclasses override it to report more specific statuses.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.StatusException;

public class ExtractException extends RuntimeException {
    public ExtractException(Throwable cause) {
        super(cause);
    }

    public ExtractException(String msg) {
        super(msg);
    }

    public ExtractException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public StatusException toStatusException() {
        return new ServiceInternalErrorException.Builder()
                .withCause(this)
                .withMessage(this.getMessage())
                .withErrorSource(ErrorSource.NeedsClassification)
                .build();
    }
}
