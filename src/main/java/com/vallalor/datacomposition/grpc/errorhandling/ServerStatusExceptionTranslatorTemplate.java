package com.vallalor.datacomposition.grpc.errorhandling;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.StatusException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract class to inherit from when implementing a service specific custom exception translator. StatusExceptions
 * are passed through unchanged, and a warning is logged when the resulting exception has no error source set.
 */
public abstract class ServerStatusExceptionTranslatorTemplate implements ServerStatusExceptionTranslator {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerStatusExceptionTranslatorTemplate.class);

    @Override
    public StatusException toStatusException(Throwable cause, String operationName) {
        StatusException result;
        // A StatusException is returned as is, keeping its error source and message, so
        // buildTranslatedException is only reached for other throwables.
        if (cause instanceof StatusException) {
            result = (StatusException) cause;
        } else {
            result = buildTranslatedException(cause, operationName);
        }

        // This check covers both paths, so an unclassified StatusException that was passed through
        // is logged too; the result is still returned.
        if (ErrorSource.NeedsClassification.equals(result.getErrorSource())) {
            LOGGER.warn("No errorSource set for API error: {}", result);
        }

        return result;
    }

    /**
     * Implementers must include logic to translate a Throwable (typically not a StatusException) into a StatusException.
     */
    @Deprecated
    protected abstract StatusException buildTranslatedException(Throwable cause, String serverStatusOperation);
}
