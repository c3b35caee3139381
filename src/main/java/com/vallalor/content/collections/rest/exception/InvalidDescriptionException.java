/*
 * Carries a CollectionErrorCode for a rejected collection description, with its text looked up
 * from a static code-to-message table that feeds both the exception message and getAPIMessage.
 */
package com.vallalor.content.collections.rest.exception;

import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;

import java.util.HashMap;
import java.util.Map;

public class InvalidDescriptionException extends RuntimeException {

    private final CollectionErrorCode errorCode;

    /**
     * Only INVALID_DESCRIPTION_TOO_LONG has text here, so any other code gives a null message from
     * both the constructor and getAPIMessage.
     */
    private static Map<CollectionErrorCode, String> errorMessages = new HashMap<CollectionErrorCode, String>() {{
        put(CollectionErrorCode.INVALID_DESCRIPTION_TOO_LONG, "Invalid description: description must be at most 255 characters");
    }};

    /**
     * Thrown when description doesn't satisfy the requirement
     *
     */
    public InvalidDescriptionException(final CollectionErrorCode code) {
        super(errorMessages.get(code));
        this.errorCode = code;
    }

    public CollectionErrorCode getErrorCode() {
        return errorCode;
    }

    public String getAPIMessage() {
        return InvalidDescriptionException.getAPIMessage(this.errorCode);
    }

    /**
     * The static form gives the text for a code without creating an exception.
     */
    public static String getAPIMessage(final CollectionErrorCode code) {
        return errorMessages.get(code);
    }
}
