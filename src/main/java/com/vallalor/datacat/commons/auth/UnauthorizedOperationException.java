package com.vallalor.datacat.commons.auth;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * An exception class which represents an unauthorized operation.
 */
@ResponseStatus(value = HttpStatus.FORBIDDEN)
public class UnauthorizedOperationException extends RuntimeException {

    /**
     * Default constructor for {@link UnauthorizedOperationException}.
     */
    public UnauthorizedOperationException() {
        // Annotated with FORBIDDEN, so Spring answers HTTP 403 with this fixed message.
        super("User is not authorized to perform this operation");
    }

}
