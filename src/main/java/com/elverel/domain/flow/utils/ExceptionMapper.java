package com.elverel.domain.flow.utils;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationAbortedException;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.OperationUnauthenticatedException;
import com.vallalor.microservices.status.service.ResourceAlreadyExistsException;
import com.vallalor.microservices.status.service.ResourceExhaustedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;
import com.vallalor.microservices.status.service.StatusException;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exception.StorageQuotaException;
import com.elverel.domain.exceptions.AlreadyExistsException;
import com.elverel.domain.exceptions.ForbiddenOperationException;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.ThrottledApiException;
import com.elverel.domain.exceptions.UserCannotSeeException;

import io.grpc.StatusRuntimeException;

import javax.persistence.OptimisticLockException;

import org.springframework.orm.ObjectOptimisticLockingFailureException;

/**
 * Provides common operations for exception mapping. Upon construction, the instance creates/holds
 * a StatusServerFactory from the provided service name. The client can then map their exceptions
 * using the {@literal buildStatusException} method and either use the resulting
 * {@code StatusException} themselves or use one of the {@literal handleException} methods to
 * return the completed GRPC exception.
 */
public class ExceptionMapper {

    /**
     * Added to every built StatusException, and passed to the factory when converting to gRPC.
     */
    private final String m_operationName;
    private final String m_serviceName;
    private final StatusServerFactory m_statusServerFactory;

    /**
     * @param operationName operation name metadata to be added onto errors thrown
     * @param serviceName service name metadata to be added onto errors thrown.
     * Creates a new statusServerFactory to be used elsewhere.
     */
    public ExceptionMapper(
        final String operationName,
        final String serviceName
    ) {
        m_operationName = operationName;
        m_serviceName = serviceName;
        // Each mapper has its own factory, tied to the service name given here.
        m_statusServerFactory = new StatusServerFactory(serviceName);
    }

    /**
     * @param statusException StatusException that contains the details of the error that was thrown
     * @return StatusRuntimeException to expose externally
     */
    public StatusRuntimeException getProtoException(final StatusException statusException) {
        return m_statusServerFactory.getProtoException(
            m_operationName,
            statusException
        );
    }

    /**
     * Build StatusException from exception and return equivalent GRPC
     * StatusRuntimeException
     */
    public StatusRuntimeException handleException(
        final Exception originalException,
        final String message,
        final String resourceId
    ) {
        return m_statusServerFactory.getProtoException(
            m_operationName,
            buildStatusException(
                originalException,
                message,
                resourceId
            )
        );
    }

    /**
     * Build StatusException from exception and return equivalent GRPC
     * StatusRuntimeException
     */
    public StatusRuntimeException handleException(
        final Exception originalException,
        final String message
    ) {

        // Passes no resource id. Only the not-found mapping reads it, and it gets null here.
        return m_statusServerFactory.getProtoException(
            m_operationName,
            buildStatusException(
                originalException,
                message,
                null
            )
        );
    }

    /**
     * Maps an exception to a status exception with access to the internals for unit testing
     *
     * @param originalException         Original exception that threw the error
     * @param message                   Additional message or context about the exception
     * @param resourceId                Optional resource id associated with a {@code
     *                                   ResourceNotFoundException}. This is the only error type
     *                                  which uses this metadata. If this is not applicable,
     *                                  pass null.
     * @return Appropriate status exception
     */
    @VisibleForTesting
    StatusException buildStatusException(
        final Exception originalException,
        final String message,
        final String resourceId
    ) {
        // Every catch assigns this, and the try always throws, so it is always set below.
        final StatusException.Builder<? extends StatusException.Builder<?>> exceptionBuilder;

        // Rethrowing sorts the exception by its runtime type through the catch clauses, and the
        // first match wins. Specific types must stay ahead of the RuntimeException and Exception
        // catch-alls; where the types are related, the compiler enforces this order. A null
        // originalException makes the throw raise NullPointerException, which maps to an internal
        // error with a null cause.
        try {
            throw originalException;
        } catch (PermissionDeniedException |
                 UserCannotSeeException |
                 ForbiddenOperationException e) {
            // All three permission failures share one status and are blamed on the client.
            exceptionBuilder = new OperationPermissionDeniedException.Builder()
                .withErrorSource(ErrorSource.Client);
        } catch (NotFoundException e) {
            // This is the only mapping that carries the resource id, and the id may be null.
            exceptionBuilder = new ResourceNotFoundException.Builder()
                .withResourceId(resourceId)
                .withErrorSource(ErrorSource.Client);
        } catch (MissingDataException e) {
            // Missing data is reported as unauthenticated, not as not-found.
            exceptionBuilder = new OperationUnauthenticatedException.Builder()
                .withErrorSource(ErrorSource.Client);
        } catch (IllegalArgumentException | InvalidParameterException e) {
            // Also covers subclasses such as NumberFormatException, so bad numeric input lands
            // here.
            exceptionBuilder = new OperationArgumentInvalidException.Builder()
                .withErrorSource(ErrorSource.Client);
        } catch (AlreadyExistsException e) {
            exceptionBuilder = new ResourceAlreadyExistsException.Builder()
                .withErrorSource(ErrorSource.Client);
        } catch (ThrottledApiException e) {
            exceptionBuilder = new ResourceExhaustedException.Builder()
                .withErrorSource(ErrorSource.Client);
        } catch (OptimisticLockException | ObjectOptimisticLockingFailureException e) {
            // Concurrent-modification conflicts from JPA or Spring both map to aborted.
            exceptionBuilder = new OperationAbortedException.Builder()
                .withErrorSource(ErrorSource.Client);
        } catch (StorageQuotaException e) {
            // Quota exhaustion is a precondition failure blamed on configuration, not on the
            // client.
            exceptionBuilder = new OperationPreconditionFailedException.Builder()
                .withErrorSource(ErrorSource.Configuration);
        } catch (RuntimeException e) {
            // Any unlisted unchecked exception becomes a system-side internal error.
            exceptionBuilder = new ServiceInternalErrorException.Builder()
                .withErrorSource(ErrorSource.System);
        } catch (Exception e) {
            // Unlisted checked exceptions stay unclassified.
            exceptionBuilder = new ServiceUnknownErrorException.Builder()
                .withErrorSource(ErrorSource.NeedsClassification);
        }

        // Every mapping keeps the original exception as cause and adds the same operation, service
        // and message metadata.
        final StatusException serviceException = exceptionBuilder
            .withCause(originalException)
            .withOperationName(m_operationName)
            .withServiceName(m_serviceName)
            .withMessage(message)
            .build();
        return serviceException;
    }
}
