package com.vallalor.publishing.orchestration.api.exceptions;

import java.util.HashMap;
import java.util.Map;

/**
 * The base class for exception to be thrown from a step within pipeline.
 */
public abstract class PublishingException extends RuntimeException {

    private String m_errorKey;
    private Map<String, String> m_errorContext;

    public PublishingException(String errorKey) {
        // The single-argument forms start with a new empty HashMap, so getErrorContext returns
        // null only if a caller passes null explicitly.
        this(errorKey, new HashMap<>());
    }

    public PublishingException(String errorKey, Throwable cause) {
        this(errorKey, new HashMap<>(), cause);
    }

    public PublishingException(String errorKey, Map<String, String> errorContext) {
        // This form sets no cause. The map is stored by reference, not copied, so later changes by
        // the caller show through getErrorContext.
        m_errorKey = errorKey;
        m_errorContext = errorContext;
    }

    public PublishingException(String errorKey, Map<String, String> errorContext, Throwable cause) {
        super(cause);
        m_errorKey = errorKey;
        m_errorContext = errorContext;
    }

    /**
     * Kind of this exception.
     *
     * @return The kind of exception.
     */
    public abstract Kind getKind();

    /**
     * Gets key which is used to get localized suggestion for actions to fix an issue.
     *
     * @return The error key.
     */
    public String getErrorKey() {
        return m_errorKey;
    }

    /**
     * Gets context specific supplementary information about the error.
     *
     * @return The map of additional context.
     */
    public Map<String, String> getErrorContext() {
        return m_errorContext;
    }
}
