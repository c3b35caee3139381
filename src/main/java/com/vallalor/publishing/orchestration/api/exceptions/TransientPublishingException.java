package com.vallalor.publishing.orchestration.api.exceptions;

import java.util.Map;

/**
 * Represents type of exception that should terminate current attempt of publishing and
 * should be retried as it happens for some situation which is expected to be resolved
 * in the future after evaluated pause.
 */
public class TransientPublishingException extends PublishingException {

    public TransientPublishingException(String errorKey) {
        super(errorKey);
    }

    public TransientPublishingException(String errorKey, Map<String, String> errorContext) {
        super(errorKey, errorContext);
    }

    public TransientPublishingException(String errorKey, Throwable cause) {
        super(errorKey, cause);
    }

    public TransientPublishingException(String errorKey, Map<String, String> errorContext, Throwable cause) {
        super(errorKey, errorContext, cause);
    }

    /**
     * TRANSIENT ends only the current attempt, which is then retried. Use it only for conditions
     * expected to clear after a pause.
     */
    @Override
    public Kind getKind() {
        return Kind.TRANSIENT;
    }
}
