/*
 * Carries a CollectionErrorCode for a rejected collection name, with its text looked up from a
 * static code-to-message table that both the exception message and getAPIMessage read.
 */
package com.vallalor.content.collections.rest.exception;

import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;

import java.util.HashMap;
import java.util.Map;

public class InvalidNameException extends RuntimeException {

    private final CollectionErrorCode errorCode;

    /**
     * Three codes are mapped: a null name, a whitespace-only name and a name that is too long. Any
     * unmapped code yields a null message.
     */
    private static Map<CollectionErrorCode, String> errorMessages = new HashMap<CollectionErrorCode, String>() {{
        put(CollectionErrorCode.INVALID_NAME_NULL, "Invalid name: must provide a name with at least one character");
        put(CollectionErrorCode.INVALID_NAME_WHITESPACE, "Invalid name: must have at least one non-white-space character");
        put(CollectionErrorCode.INVALID_NAME_TOO_LONG, "Invalid name: name must be under 80 characters");
    }};

    /**
     * Thrown when name doesn't satisfy the requirement
     *
     */
    public InvalidNameException(final CollectionErrorCode code) {
        super(errorMessages.get(code));
        // The code is kept so handlers can read it through getErrorCode and map it back to the
        // same text.
        this.errorCode = code;
    }

    public CollectionErrorCode getErrorCode() {
        return errorCode;
    }

    public String getAPIMessage() {
        return InvalidNameException.getAPIMessage(this.errorCode);
    }

    /**
     * The static form returns the text for a code without creating an exception.
     */
    public static String getAPIMessage(final CollectionErrorCode code) {
        return errorMessages.get(code);
    }
}
