package com.vallalor.publishing.orchestration.api.exceptions;

import java.util.Map;

/**
 * Represents a type of exception that should terminate the publishing scenario. It is not retried
 * and is published back to caller. It should indicate user facing error, that is caused by caller
 * (like not found hierarchy or incorrect path to resource).
 */
public class ClientPublishingException extends PublishingException {

    public ClientPublishingException(String errorKey) {
        super(errorKey);
    }

    public ClientPublishingException(String errorKey, Map<String, String> errorContext) {
        super(errorKey, errorContext);
    }

    public ClientPublishingException(String errorKey, Throwable cause) {
        super(errorKey, cause);
    }

    public ClientPublishingException(String errorKey, Map<String, String> errorContext, Throwable cause) {
        super(errorKey, errorContext, cause);
    }

    /**
     * Callers branch on this kind rather than on the class; keep it CLIENT so the scenario ends
     * without retry and the error reaches the caller.
     */
    @Override
    public Kind getKind() {
        return Kind.CLIENT;
    }
}
