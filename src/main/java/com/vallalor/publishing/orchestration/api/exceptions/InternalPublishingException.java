package com.vallalor.publishing.orchestration.api.exceptions;

import java.util.Map;

/**
 * Represents a type of exception that should terminate the publishing scenario. It is not retried
 * and is caused by the developer of the orchestrator.
 */
public class InternalPublishingException extends PublishingException {

    public InternalPublishingException(String errorKey) {
        super(errorKey);
    }

    public InternalPublishingException(String errorKey, Map<String, String> errorContext) {
        super(errorKey, errorContext);
    }

    public InternalPublishingException(String errorKey, Throwable cause) {
        super(errorKey, cause);
    }

    public InternalPublishingException(String errorKey, Map<String, String> errorContext, Throwable cause) {
        super(errorKey, errorContext, cause);
    }

    /**
     * INTERNAL ends the scenario without retry, and the error is left for triage after publishing
     * ends.
     */
    @Override
    public Kind getKind() {
        return Kind.INTERNAL;
    }
}
