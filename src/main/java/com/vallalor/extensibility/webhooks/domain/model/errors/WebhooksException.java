package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.StatusException;

/**
 * This is the base class for all exceptions thrown by the webhooks service.
 * It works as a general exception type to be thrown in any error state.
 */
public class WebhooksException extends Exception {

    // The domain related description that will be attached to the inner exception.
    String m_description;

    /**
     * With only a cause, getMessage falls back to the cause's toString.
     */
    public WebhooksException(Throwable cause) {
        super(cause);
    }

    public WebhooksException() {
    }

    public WebhooksException(String err) {
        super(err);
    }

    /**
     * The description is not the Throwable message; it reaches callers only through
     * getGrpcException.
     */
    public WebhooksException(String description, Throwable cause) {
        super(cause);
        m_description = description;
    }

    /**
     * This is the default mapping for subclasses that do not override it: an internal error
     * carrying only the description, which may be null.
     */
    public StatusException getGrpcException() {
        @SuppressWarnings("ConstantConditions") ServiceInternalErrorException exception = new ServiceInternalErrorException.Builder()
                .withDescription(m_description)
                .build();
        return exception;
    }

    /**
     * Builds the exception on demand, so it is created only when it is actually thrown.
     */
    @FunctionalInterface
    public interface IExceptionGenerator {
        WebhooksException generate();
    }
}
