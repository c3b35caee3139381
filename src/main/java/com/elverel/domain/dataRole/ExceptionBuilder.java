/*
 * Maps exceptions thrown while serving the data-role and value-concept gRPC calls to status
 * exceptions produced by a StatusServerFactory. getThrowableFromException logs the failure and
 * picks a status type from the exception's class. It builds that status with one of the builder
 * methods, using the exception's message as the description. It then asks the factory for the
 * proto exception for the named endpoint, and any class not listed falls back to an internal-error
 * status.
 */
package com.elverel.domain.dataRole;

import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.OperationUnauthenticatedException;
import com.vallalor.microservices.status.service.ResourceAlreadyExistsException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.elverel.domain.content.ContentNotFoundException;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.AlreadyExistsException;
import com.elverel.domain.exceptions.FeatureNotEnabledException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.ResourceWithNameExistsException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionBuilder {

    protected static final Logger LOGGER = LoggerFactory.getLogger(ExceptionBuilder.class);

    /**
     * Returns null for null input, without logging. Otherwise the instanceof checks run in order
     * and the first match wins, and subclasses match through their listed parent. For example, a
     * PermissionDeniedException thrown during "GetDataRole" becomes a permission-denied status
     * built for that endpoint name.
     */
    static Throwable getThrowableFromException(StatusServerFactory statusServerFactory, String endpointName, Exception e) {
        if (e == null) {
            return null;
        }
        // Logging comes before mapping, so every non-null failure is recorded with its stack
        // trace, whatever status it ends up as.
        LOGGER.error("DataRole grpc service failed", e);
        Throwable throwable;
        if (e instanceof FeatureNotEnabledException) {
            throwable = statusServerFactory.getProtoException(endpointName,
                    ExceptionBuilder.serviceUnavailableExceptionBuilder(e, e.getMessage()));
        } else if (e instanceof MissingDataException) {
            // A MissingDataException maps to an unauthenticated status, not to not-found.
            throwable = statusServerFactory.getProtoException(endpointName,
                    ExceptionBuilder.operationUnauthenticatedExceptionBuilder(e, e.getMessage()));
        } else if (e instanceof ContentNotFoundException) {
            throwable = statusServerFactory.getProtoException(endpointName,
                    ExceptionBuilder.resourceNotFoundExceptionBuilder(e, e.getMessage()));
        } else if (e instanceof PermissionDeniedException) {
            throwable = statusServerFactory.getProtoException(endpointName,
                    ExceptionBuilder.operationPermissionDeniedExceptionBuilder(e, e.getMessage()));
        } else if (e instanceof AlreadyExistsException || e instanceof ResourceWithNameExistsException) {
            throwable = statusServerFactory.getProtoException(endpointName,
                    ExceptionBuilder.resourceAlreadyExistsExceptionBuilder(e, e.getMessage()));
        } else {
            // Using default 500 Internal Service Error
            throwable = statusServerFactory.getProtoException(endpointName,
                    ExceptionBuilder.serviceInternalErrorExceptionBuilder(e, e.getMessage()));
        }
        return throwable;
    }

    /**
     * Unlike the other builders, this one never attaches e as the cause, so only the message
     * carries over into the status.
     */
    private static ServiceUnavailableException serviceUnavailableExceptionBuilder(Throwable e, String description) {
        ServiceUnavailableException.Builder builder = new ServiceUnavailableException.Builder();
        builder.withDescription(description);
        return builder.build();
    }

    /**
     * The cause is attached only when e is non-null, and the builders below repeat the same guard.
     */
    private static OperationUnauthenticatedException operationUnauthenticatedExceptionBuilder(
            Throwable e, String description) {
        OperationUnauthenticatedException.Builder builder =
                new OperationUnauthenticatedException.Builder();
        builder.withDescription(description);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }

    private static ResourceNotFoundException resourceNotFoundExceptionBuilder(Throwable e, String description) {
        ResourceNotFoundException.Builder builder = new ResourceNotFoundException.Builder();
        builder.withDescription(description);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }

    private static OperationPermissionDeniedException operationPermissionDeniedExceptionBuilder(Throwable e, String description) {
        OperationPermissionDeniedException.Builder builder = new OperationPermissionDeniedException.Builder();
        builder.withDescription(description);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }

    private static ResourceAlreadyExistsException resourceAlreadyExistsExceptionBuilder(
            Throwable e, String description) {
        ResourceAlreadyExistsException.Builder builder =
                new ResourceAlreadyExistsException.Builder();
        builder.withDescription(description);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }

    /**
     * Package-visible, unlike the other builders, so other code in this package can build an
     * internal-error status directly.
     */
    static ServiceInternalErrorException serviceInternalErrorExceptionBuilder(
            Throwable e, String description) {
        ServiceInternalErrorException.Builder builder =
                new ServiceInternalErrorException.Builder();
        builder.withDescription(description);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }
}
