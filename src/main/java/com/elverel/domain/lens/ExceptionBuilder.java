/*
 * Converts exceptions raised while serving lens gRPC calls into gRPC status throwables.
 * getThrowableFromException logs the exception and picks a status type by instanceof checks, tried
 * top to bottom. Most checks pair a local domain exception with its remote client counterpart, so
 * local failures and failures relayed from another service map to the same status. The private
 * helpers build the matching status exception from the exception's message. The supplied
 * StatusServerFactory then turns it into the throwable, tagged with the endpoint name.
 */
package com.elverel.domain.lens;

import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.client.RemoteOperationArgumentInvalidException;
import com.vallalor.microservices.status.client.RemoteOperationNotImplementedException;
import com.vallalor.microservices.status.client.RemoteOperationPermissionDeniedException;
import com.vallalor.microservices.status.client.RemoteOperationPreconditionFailedException;
import com.vallalor.microservices.status.client.RemoteOperationUnauthenticatedException;
import com.vallalor.microservices.status.client.RemoteResourceAlreadyExistsException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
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
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.ResourceWithNameExistsException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionBuilder {

    /**
     * Records each non-null exception before it is mapped.
     */
    protected static final Logger LOGGER = LoggerFactory.getLogger(ExceptionBuilder.class);

    /**
     * The result comes from statusServerFactory.getProtoException, so its form depends on the
     * factory the caller passes in; the endpoint name only labels the error and does not change
     * which status is chosen.
     */
    static Throwable getThrowableFromException(
        StatusServerFactory statusServerFactory,
        String endpointName,
        Exception e
    ) {
        // A null input returns null before any logging, so the caller gets no throwable and
        // nothing is written to the log.
        if (e == null) {
            return null;
        }
        // Logs at error level for every mapped exception, including client-side cases such as not
        // found or permission denied.
        LOGGER.error("Lens grpc service failed", e);
        Throwable throwable;

        // The first matching branch wins, so an exception passing more than one check gets the
        // earliest mapping; for example, a FeatureNotEnabledException becomes a
        // ServiceUnavailableException.
        if (e instanceof FeatureNotEnabledException || e instanceof RemoteOperationNotImplementedException) {
            throwable = statusServerFactory.getProtoException(
                endpointName,
                serviceUnavailableExceptionBuilder(e, e.getMessage())
            );
        } else if (e instanceof MissingDataException || e instanceof RemoteOperationUnauthenticatedException) {
            // Missing data is reported as unauthenticated rather than as an invalid argument.
            throwable = statusServerFactory.getProtoException(
                endpointName,
                operationUnauthenticatedExceptionBuilder(e, e.getMessage())
            );
        } else if (e instanceof ContentNotFoundException || e instanceof RemoteResourceNotFoundException) {
            // No resource id is attached here, unlike the not-found mapping that takes one.
            throwable = statusServerFactory.getProtoException(
                endpointName,
                resourceNotFoundExceptionBuilder(e, e.getMessage())
            );
        } else if (e instanceof PermissionDeniedException || e instanceof RemoteOperationPermissionDeniedException) {
            throwable = statusServerFactory.getProtoException(
                endpointName,
                operationPermissionDeniedExceptionBuilder(e, e.getMessage())
            );
        } else if (e instanceof AlreadyExistsException ||
            e instanceof ResourceWithNameExistsException ||
            e instanceof RemoteResourceAlreadyExistsException
            ) {
            // A name collision is treated the same as a plain already-exists failure.
            throwable = statusServerFactory.getProtoException(
                endpointName,
                resourceAlreadyExistsExceptionBuilder(e, e.getMessage())
            );
        } else if (e instanceof RemoteOperationPreconditionFailedException) {
            // Only the remote variant is checked; there is no local precondition exception in this
            // chain.
            throwable = statusServerFactory.getProtoException(
                endpointName,
                remoteOperationPreconditionFailedExceptionBuilder(e, e.getMessage())
            );
        } else if (e instanceof InvalidParameterException || e instanceof RemoteOperationArgumentInvalidException) {
            // IllegalArgumentException is not checked here, so it drops through to the
            // internal-error fallback.
            throwable = statusServerFactory.getProtoException(
                endpointName,
                operationArgumentInvalidExceptionBuilder(e, e.getMessage())
            );
        } else {
            // Fallback for anything unmatched; for example, a NullPointerException raised while
            // reading the session id becomes a ServiceInternalErrorException.
            throwable = statusServerFactory.getProtoException(endpointName, serviceInternalErrorExceptionBuilder(e, e.getMessage()));
        }
        return throwable;
    }

    /**
     * Builds a service-unavailable status that carries the message as its description.
     */
    private static ServiceUnavailableException serviceUnavailableExceptionBuilder(Throwable e, String description) {
        ServiceUnavailableException.Builder builder = new ServiceUnavailableException.Builder()
            .withDescription(description);
        return builder.build();
    }

    /**
     * Same pattern as the helpers below: the description is set first, and a cause is attached
     * only when one is given, so a null Throwable is accepted.
     */
    private static OperationUnauthenticatedException operationUnauthenticatedExceptionBuilder(Throwable e, String description) {
        OperationUnauthenticatedException.Builder builder = new OperationUnauthenticatedException.Builder();
        builder.withDescription(description);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }

    private static OperationArgumentInvalidException operationArgumentInvalidExceptionBuilder(Throwable e, String description) {
        OperationArgumentInvalidException.Builder builder = new OperationArgumentInvalidException.Builder();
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

    private static ResourceAlreadyExistsException resourceAlreadyExistsExceptionBuilder(Throwable e, String description) {
        ResourceAlreadyExistsException.Builder builder = new ResourceAlreadyExistsException.Builder();
        builder.withDescription(description);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }

    /**
     * Unlike the other helpers, this one builds the client-side Remote exception type and sets a
     * message rather than a description.
     */
    private static RemoteOperationPreconditionFailedException remoteOperationPreconditionFailedExceptionBuilder(Throwable e, String message) {
        final RemoteOperationPreconditionFailedException.Builder builder = new RemoteOperationPreconditionFailedException.Builder()
            .withMessage(message);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }

    /**
     * Package-private rather than private, so other classes in this package can build an
     * internal-error status directly.
     */
    static ServiceInternalErrorException serviceInternalErrorExceptionBuilder(Throwable e, String description) {
        ServiceInternalErrorException.Builder builder = new ServiceInternalErrorException.Builder();
        builder.withDescription(description);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }
}
