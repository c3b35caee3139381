/*
 * Turns a failed gRPC call's StatusRuntimeException into one of the library's typed runtime
 * exceptions, which the caller then throws or handles itself. The public entry point reads the
 * service name, operation name and error source from the status trailers, falls back to the names
 * this factory was built with, and then picks one of three private translators. The error source
 * decides which translator is used, and the gRPC status code decides which exception type that
 * translator builds. Trailer details such as resource id, attribute name, validation code and
 * range bounds are copied onto the exception types that accept them. Trailer error-source strings
 * are matched without regard to letter case through a lookup map built once, when the class is
 * loaded.
 */
package com.vallalor.grpc.status;

import com.vallalor.microservices.status.client.RemoteDataLossException;
import com.vallalor.microservices.status.client.RemoteDeadlineExceededException;
import com.vallalor.microservices.status.client.RemoteInternalErrorException;
import com.vallalor.microservices.status.client.RemoteOperationAbortedException;
import com.vallalor.microservices.status.client.RemoteOperationArgumentInvalidException;
import com.vallalor.microservices.status.client.RemoteOperationArgumentOutOfRangeException;
import com.vallalor.microservices.status.client.RemoteOperationCancelledException;
import com.vallalor.microservices.status.client.RemoteOperationNotImplementedException;
import com.vallalor.microservices.status.client.RemoteOperationPermissionDeniedException;
import com.vallalor.microservices.status.client.RemoteOperationPreconditionFailedException;
import com.vallalor.microservices.status.client.RemoteOperationUnauthenticatedException;
import com.vallalor.microservices.status.client.RemoteResourceAlreadyExistsException;
import com.vallalor.microservices.status.client.RemoteResourceExhaustedException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.client.RemoteUnavailableException;
import com.vallalor.microservices.status.client.RemoteUnknownErrorException;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationAbortedException;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationArgumentOutOfRangeException;
import com.vallalor.microservices.status.service.OperationCancelledException;
import com.vallalor.microservices.status.service.OperationNotImplementedException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.OperationUnauthenticatedException;
import com.vallalor.microservices.status.service.ResourceAlreadyExistsException;
import com.vallalor.microservices.status.service.ResourceExhaustedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceDataLossException;
import com.vallalor.microservices.status.service.ServiceDeadlineExceededException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;

import io.grpc.Metadata;
import io.grpc.StatusRuntimeException;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory class to create gRPC client exceptions based on status trailers returned from the service.
 * Client services should pass in StatusRuntimeException's and use the Tableau exceptions returned.
 */
public class StatusClientFactory {

    /**
     * Used only to warn when a trailer carries an error-source string that no ErrorSource constant
     * maps to.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(StatusClientFactory.class);

    /**
     * Fallback service name for every exception this instance builds. It is also compared with the
     * trailer's service name to decide whether the caller's operation name may fill a missing
     * trailer operation name.
     */
    private final String m_calledServiceName;

    /**
     * Create a StatusClientFactory using the provided calledServiceName.
     * If the status trailers do not include a serviceName, then calledServiceName will be used in the returned exceptions.
     *
     * @param calledServiceName the name of the target server that gRPC call is being made to.
     */
    public StatusClientFactory(String calledServiceName) {
        // Nothing is checked here. A null or empty name is stored as given and later copied into
        // exceptions whenever the trailers carry no service name.
        m_calledServiceName = calledServiceName;
    }

    /**
     * Will extract trailers from a StatusRuntimeException into a Tableau Exception.
     * The Tableau exception that is returned may be used by the client service to re-throw to HTTP layer.
     *
     * @param statusOrException the StatusRuntimeException propagated from a gRPC call.
     * @param calledOperationName the operation name associated with the gRPC call.
     * @return a runtime exception that should be handled by the caller.
     */
    public RuntimeException getTableauException(final StatusRuntimeException statusOrException, final String calledOperationName) {
        // Both names start as null, so every later branch sees either a trailer value or an
        // explicit fallback, never a stale value from another call.
        String serviceName = null;
        String operationName = null;
        // Default used when the trailers are absent or carry no error source. It sends the status
        // to the unclassified translator.
        ErrorSource errorSource = ErrorSource.NeedsClassification;
        // getTrailers on a StatusRuntimeException may return null. Each trailer read below, and in
        // the translators, is guarded for that.
        Metadata trailers = statusOrException.getTrailers();

        if (trailers != null) {
            // Metadata.get returns null when the key is absent, so a missing service or operation
            // name arrives here as null, not as an empty string.
            serviceName = trailers.get(StatusAttributeKey.SERVICE_NAME);
            operationName = trailers.get(StatusAttributeKey.OPERATION_NAME);
            String errorSourceFromTrailer = trailers.get(StatusAttributeKey.ERROR_SOURCE);

            // An absent or empty error-source value is not looked up at all. It leaves
            // NeedsClassification in place without logging a warning.
            if (errorSourceFromTrailer != null && !errorSourceFromTrailer.isEmpty()) {
                // An unrecognised value also comes back as NeedsClassification, after a logged
                // warning. A bad trailer therefore behaves like a missing one.
                errorSource = getErrorSourceFromTrailerValue(errorSourceFromTrailer);
            }
        }

        // The two names are replaced as a pair. With no trailer service name, any trailer
        // operation name is discarded as well. Example: factory built for "orders", called with
        // "GetOrder", trailers holding only operation "Ship" gives service "orders" and operation
        // "GetOrder".
        if (serviceName == null || serviceName.isEmpty()) {
            serviceName = m_calledServiceName;
            operationName = calledOperationName;
        } else {
            // If the trailer's serviceName matches the called service but it lacks an operationName, use the calledOperationName instead
            if (serviceName.equals(m_calledServiceName)
                    && (operationName == null || operationName.isEmpty())) {
                operationName = calledOperationName;
            }
        }

        // Null and NeedsClassification are treated the same. Both go to the translator that leaves
        // the error source unset and decides by status code alone.
        if (errorSource == null || errorSource == ErrorSource.NeedsClassification) {
            return getTableauExceptionWithoutErrorSource(statusOrException, serviceName, operationName);
        } else {
            // Client-classified errors are built as remote-call exceptions. The resolved service
            // and operation names are not passed on, so they are dropped on this path.
            if (errorSource == ErrorSource.Client) {
                return getTableauClientException(statusOrException, errorSource);
            } else {
                // Every classified source other than Client reaches here. Those exceptions carry
                // the resolved names together with the error source.
                return getTableauServiceException(statusOrException, serviceName, operationName, errorSource);
            }
        }
    }

    /**
     * Will extract trailers from a StatusRuntimeException into a Tableau Exception that requires an errorSource to be classified.
     */
    private RuntimeException getTableauExceptionWithoutErrorSource(
            final StatusRuntimeException statusOrException,
            final String serviceName,
            final String operationName) {

        // The exception's own cause is preferred when there is one. Otherwise the
        // StatusRuntimeException itself becomes the cause, so the built exception always has a
        // non-null cause to trace back to the call.
        final Throwable cause = statusOrException.getCause() != null ? statusOrException.getCause() : statusOrException;

        // Read again from the exception instead of being passed in. A null here skips every
        // trailer-detail step below, and the built exception gets only message and cause.
        Metadata trailers = statusOrException.getTrailers();

        // Codes from ABORTED through NOT_FOUND become remote-call exceptions with no service names
        // or error source. DATA_LOSS, DEADLINE_EXCEEDED, INTERNAL, UNAVAILABLE, UNKNOWN and the
        // default become service exceptions that carry the resolved names, still with no error
        // source.
        switch(statusOrException.getStatus().getCode()) {
            // The status description may be null in gRPC. It is passed to withMessage as is in
            // every case of this switch.
            case ABORTED: {
                RemoteOperationAbortedException.Builder abortedExceptionBuilder =
                        new RemoteOperationAbortedException.Builder()
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause);
                // With trailers present but no RESOURCE_ID key, Metadata.get yields null, and that
                // null is passed to the builder.
                if (trailers != null) {
                    abortedExceptionBuilder.withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return abortedExceptionBuilder.build();
            }
            // Attribute name, resource id and validation code are read separately. Any subset may
            // be present, and each missing key passes null.
            case INVALID_ARGUMENT: {
                RemoteOperationArgumentInvalidException.Builder argumentInvalidExceptionBuilder =
                        new RemoteOperationArgumentInvalidException.Builder()
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause);
                if (trailers != null) {
                    argumentInvalidExceptionBuilder
                            .withAttributeName(trailers.get(StatusAttributeKey.ATTRIBUTE_NAME))
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID))
                            .withValidationCode(trailers.get(StatusAttributeKey.VALIDATION_CODE));
                }
                return argumentInvalidExceptionBuilder.build();
            }
            // The range bounds are passed as the raw trailer strings. Nothing here parses them or
            // checks that the minimum is below the maximum.
            case OUT_OF_RANGE: {
                RemoteOperationArgumentOutOfRangeException.Builder argumentOutOfRangeExceptionBuilder =
                        new RemoteOperationArgumentOutOfRangeException.Builder()
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause);
                if (trailers != null) {
                    argumentOutOfRangeExceptionBuilder
                            .withAttributeName(trailers.get(StatusAttributeKey.ATTRIBUTE_NAME))
                            .withRangeMax(trailers.get(StatusAttributeKey.RANGE_MAX))
                            .withRangeMin(trailers.get(StatusAttributeKey.RANGE_MIN))
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return argumentOutOfRangeExceptionBuilder.build();
            }
            case CANCELLED: {
                RemoteOperationCancelledException.Builder cancelledExceptionBuilder =
                        new RemoteOperationCancelledException.Builder()
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause);
                if (trailers != null) {
                    cancelledExceptionBuilder
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return cancelledExceptionBuilder.build();
            }
            // No trailer details are copied for this code. Only message and cause are set, in this
            // switch and in the two translators below.
            case UNIMPLEMENTED: {
                return new RemoteOperationNotImplementedException.Builder()
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause)
                            .build();
            }
            // Like UNIMPLEMENTED, UNAUTHENTICATED and RESOURCE_EXHAUSTED, only message and cause
            // are set here, even when trailers are present.
            case PERMISSION_DENIED: {
                return new RemoteOperationPermissionDeniedException.Builder()
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause)
                            .build();
            }
            case FAILED_PRECONDITION: {
                RemoteOperationPreconditionFailedException.Builder preconditionFailedExceptionBuilder =
                        new RemoteOperationPreconditionFailedException.Builder()
                                .withMessage(statusOrException.getStatus().getDescription())
                                .withCause(cause);
                if (trailers != null) {
                    preconditionFailedExceptionBuilder
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID))
                            .withValidationCode(trailers.get(StatusAttributeKey.VALIDATION_CODE));
                }
                return preconditionFailedExceptionBuilder.build();
            }
            // Built with message and cause only. Any resource id in the trailers is ignored for
            // this code.
            case UNAUTHENTICATED: {
                return new RemoteOperationUnauthenticatedException.Builder()
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .build();
            }
            case ALREADY_EXISTS: {
                RemoteResourceAlreadyExistsException.Builder alreadyExistsExceptionBuilder =
                        new RemoteResourceAlreadyExistsException.Builder()
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause);
                if (trailers != null) {
                    alreadyExistsExceptionBuilder
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return alreadyExistsExceptionBuilder.build();
            }
            // Built with message and cause only. Any resource id in the trailers is ignored for
            // this code.
            case RESOURCE_EXHAUSTED: {
                return new RemoteResourceExhaustedException.Builder()
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause)
                            .build();
            }
            // The last of the codes that become remote-call exceptions. From here down, the
            // resolved service and operation names are attached.
            case NOT_FOUND: {
                RemoteResourceNotFoundException.Builder notFoundExceptionBuilder =
                        new RemoteResourceNotFoundException.Builder()
                                .withMessage(statusOrException.getStatus().getDescription())
                                .withCause(cause);
                if (trailers != null) {
                    notFoundExceptionBuilder
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return notFoundExceptionBuilder.build();
            }
            // From here on the exceptions are built from the service-exception family. They take
            // the names resolved by getTableauException, and no trailer details are copied.
            case DATA_LOSS: {
                return new ServiceDataLossException.Builder()
                            .withServiceName(serviceName)
                            .withOperationName(operationName)
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause)
                            .build();
            }
            // Carries the resolved service and operation names so a caller can tell which remote
            // operation ran out of time.
            case DEADLINE_EXCEEDED: {
                return new ServiceDeadlineExceededException.Builder()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .build();
            }
            // Names and message are set, but unlike the classified path no error source is
            // attached.
            case INTERNAL: {
                return new ServiceInternalErrorException.Builder()
                            .withServiceName(serviceName)
                            .withOperationName(operationName)
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause)
                            .build();
            }
            // Built the same way as INTERNAL: names, message and cause, with no error source.
            case UNAVAILABLE: {
                return new ServiceUnavailableException.Builder()
                            .withServiceName(serviceName)
                            .withOperationName(operationName)
                            .withMessage(statusOrException.getStatus().getDescription())
                            .withCause(cause)
                            .build();
            }
            // A reported UNKNOWN status and the default branch below build the same exception type
            // with the same fields.
            case UNKNOWN: {
                return new ServiceUnknownErrorException.Builder()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .build();
            }
            // Every gRPC status code except OK has its own case above, so in practice only an OK
            // status reaches this branch. It is still reported as an unknown service error.
            default: {
                ServiceUnknownErrorException.Builder builder = new ServiceUnknownErrorException.Builder()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause);

                return builder.build();
            }
        }
    }

    /**
     * Will extract trailers from a StatusRuntimeException into a Tableau Exception where the ErrorSource was the Client.
     */
    private RuntimeException getTableauClientException(
            final StatusRuntimeException statusOrException,
            final ErrorSource errorSource) {

        // The same cause rule as the unclassified translator, so both paths chain the same
        // throwable.
        final Throwable cause = statusOrException.getCause() != null ? statusOrException.getCause() : statusOrException;

        Metadata trailers = statusOrException.getTrailers();

        // Every code, including the server-side ones, becomes a remote-call exception here. The
        // error source is always attached, and no service or operation names are set.
        switch(statusOrException.getStatus().getCode()) {
            // Apart from the added error source, each of the first eleven cases copies the same
            // trailer details as the matching case in the unclassified translator.
            case ABORTED: {
                RemoteOperationAbortedException.Builder abortedExceptionBuilder =
                        new RemoteOperationAbortedException.Builder()
                                .withMessage(statusOrException.getStatus().getDescription())
                                .withCause(cause)
                                .withErrorSource(errorSource);
                if (trailers != null) {
                    abortedExceptionBuilder.withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return abortedExceptionBuilder.build();
            }
            // Attribute name, resource id and validation code are copied only when trailers exist.
            // Each absent key passes null.
            case INVALID_ARGUMENT: {
                RemoteOperationArgumentInvalidException.Builder argumentInvalidExceptionBuilder =
                        new RemoteOperationArgumentInvalidException.Builder()
                                .withMessage(statusOrException.getStatus().getDescription())
                                .withCause(cause)
                                .withErrorSource(errorSource);
                if (trailers != null) {
                    argumentInvalidExceptionBuilder
                            .withAttributeName(trailers.get(StatusAttributeKey.ATTRIBUTE_NAME))
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID))
                            .withValidationCode(trailers.get(StatusAttributeKey.VALIDATION_CODE));
                }
                return argumentInvalidExceptionBuilder.build();
            }
            // The range bounds travel as unparsed trailer strings, exactly as on the unclassified
            // path.
            case OUT_OF_RANGE: {
                RemoteOperationArgumentOutOfRangeException.Builder argumentOutOfRangeExceptionBuilder =
                        new RemoteOperationArgumentOutOfRangeException.Builder()
                                .withMessage(statusOrException.getStatus().getDescription())
                                .withCause(cause)
                                .withErrorSource(errorSource);
                if (trailers != null) {
                    argumentOutOfRangeExceptionBuilder
                            .withAttributeName(trailers.get(StatusAttributeKey.ATTRIBUTE_NAME))
                            .withRangeMax(trailers.get(StatusAttributeKey.RANGE_MAX))
                            .withRangeMin(trailers.get(StatusAttributeKey.RANGE_MIN))
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return argumentOutOfRangeExceptionBuilder.build();
            }
            case CANCELLED: {
                RemoteOperationCancelledException.Builder cancelledExceptionBuilder =
                        new RemoteOperationCancelledException.Builder()
                                .withMessage(statusOrException.getStatus().getDescription())
                                .withCause(cause)
                                .withErrorSource(errorSource);
                if (trailers != null) {
                    cancelledExceptionBuilder
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return cancelledExceptionBuilder.build();
            }
            // No trailer details are read for this code on any path. Only message, cause and error
            // source are set.
            case UNIMPLEMENTED: {
                return new RemoteOperationNotImplementedException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource)
                        .build();
            }
            case PERMISSION_DENIED: {
                return new RemoteOperationPermissionDeniedException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource)
                        .build();
            }
            case FAILED_PRECONDITION: {
                RemoteOperationPreconditionFailedException.Builder preconditionFailedExceptionBuilder =
                        new RemoteOperationPreconditionFailedException.Builder()
                                .withMessage(statusOrException.getStatus().getDescription())
                                .withCause(cause)
                                .withErrorSource(errorSource);
                if (trailers != null) {
                    preconditionFailedExceptionBuilder
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID))
                            .withValidationCode(trailers.get(StatusAttributeKey.VALIDATION_CODE));
                }
                return preconditionFailedExceptionBuilder.build();
            }
            case UNAUTHENTICATED: {
                return new RemoteOperationUnauthenticatedException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource)
                        .build();
            }
            case ALREADY_EXISTS: {
                RemoteResourceAlreadyExistsException.Builder alreadyExistsExceptionBuilder =
                        new RemoteResourceAlreadyExistsException.Builder()
                                .withMessage(statusOrException.getStatus().getDescription())
                                .withCause(cause)
                                .withErrorSource(errorSource);
                if (trailers != null) {
                    alreadyExistsExceptionBuilder
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return alreadyExistsExceptionBuilder.build();
            }
            case RESOURCE_EXHAUSTED: {
                return new RemoteResourceExhaustedException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource)
                        .build();
            }
            case NOT_FOUND: {
                RemoteResourceNotFoundException.Builder notFoundExceptionBuilder =
                        new RemoteResourceNotFoundException.Builder()
                                .withMessage(statusOrException.getStatus().getDescription())
                                .withCause(cause)
                                .withErrorSource(errorSource);
                if (trailers != null) {
                    notFoundExceptionBuilder
                            .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return notFoundExceptionBuilder.build();
            }
            // This code and the four that follow produce remote-call variants instead of the
            // service-exception types the other two translators use, because the Client source
            // keeps the error on the caller's side.
            case DATA_LOSS: {
                return new RemoteDataLossException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource)
                        .build();
            }
            // The remote-call variant is used, so no service or operation name is recorded for the
            // timeout.
            case DEADLINE_EXCEEDED: {
                return new RemoteDeadlineExceededException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource)
                        .build();
            }
            // Message, cause and error source only. Any trailer details are ignored.
            case INTERNAL: {
                return new RemoteInternalErrorException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource)
                        .build();
            }
            // Message, cause and error source only. Any trailer details are ignored.
            case UNAVAILABLE: {
                return new RemoteUnavailableException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource)
                        .build();
            }
            // A reported UNKNOWN status and the default branch below build the same exception type
            // with the same fields.
            case UNKNOWN: {
                return new RemoteUnknownErrorException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource)
                        .build();
            }
            // Reached in practice only by an OK status. It is still reported as an unknown remote
            // error that carries the Client source.
            default: {
                RemoteUnknownErrorException.Builder builder = new RemoteUnknownErrorException.Builder()
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource);
                return builder.build();
            }
        }
    }

    /**
     * Will extract trailers from a StatusRuntimeException into a Tableau Exception.
     */
    private RuntimeException getTableauServiceException(
            final StatusRuntimeException statusOrException,
            final String serviceName,
            final String operationName,
            final ErrorSource errorSource) {

        // The same cause rule as the other two translators.
        final Throwable cause = statusOrException.getCause() != null ? statusOrException.getCause() : statusOrException;

        // May be null. Each trailer-detail step below is skipped in that case, and the names and
        // error source are still set.
        Metadata trailers = statusOrException.getTrailers();

        // Every case sets service name, operation name, message, cause and error source. The
        // trailer details copied per code match the other two translators.
        switch(statusOrException.getStatus().getCode()) {
            // The error source here is any classified value other than Client and
            // NeedsClassification, as chosen by getTableauException.
            case ABORTED: {
                OperationAbortedException.Builder abortedExceptionBuilder =
                    new OperationAbortedException.Builder()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource);
                if (trailers != null) {
                    abortedExceptionBuilder.withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return abortedExceptionBuilder.build();
            }
            case INVALID_ARGUMENT: {
                // This builder and the FAILED_PRECONDITION builder are created with a diamond type
                // argument, while the variable holding them uses the raw Builder type.
                OperationArgumentInvalidException.Builder argumentInvalidExceptionBuilder =
                    new OperationArgumentInvalidException.Builder<>()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource);
                if (trailers != null) {
                    argumentInvalidExceptionBuilder
                        .withAttributeName(trailers.get(StatusAttributeKey.ATTRIBUTE_NAME))
                        .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID))
                        .withValidationCode(trailers.get(StatusAttributeKey.VALIDATION_CODE));
                }
                return argumentInvalidExceptionBuilder.build();
            }
            // The range bounds are passed through as the raw trailer strings.
            case OUT_OF_RANGE: {
                OperationArgumentOutOfRangeException.Builder argumentOutOfRangeExceptionBuilder =
                    new OperationArgumentOutOfRangeException.Builder()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource);
                if (trailers != null) {
                    argumentOutOfRangeExceptionBuilder
                        .withAttributeName(trailers.get(StatusAttributeKey.ATTRIBUTE_NAME))
                        .withRangeMax(trailers.get(StatusAttributeKey.RANGE_MAX))
                        .withRangeMin(trailers.get(StatusAttributeKey.RANGE_MIN))
                        .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return argumentOutOfRangeExceptionBuilder.build();
            }
            case CANCELLED: {
                OperationCancelledException.Builder cancelledExceptionBuilder =
                    new OperationCancelledException.Builder()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource);
                if (trailers != null) {
                    cancelledExceptionBuilder
                        .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return cancelledExceptionBuilder.build();
            }
            case UNIMPLEMENTED: {
                return new OperationNotImplementedException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource)
                    .build();
            }
            case PERMISSION_DENIED: {
                return new OperationPermissionDeniedException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource)
                    .build();
            }
            // Resource id and validation code come from the trailers when present, each null if
            // its key is missing.
            case FAILED_PRECONDITION: {
                OperationPreconditionFailedException.Builder preconditionFailedExceptionBuilder =
                    new OperationPreconditionFailedException.Builder<>()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource);
                if (trailers != null) {
                    preconditionFailedExceptionBuilder
                        .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID))
                        .withValidationCode(trailers.get(StatusAttributeKey.VALIDATION_CODE));
                }
                return preconditionFailedExceptionBuilder.build();
            }
            case UNAUTHENTICATED: {
                return new OperationUnauthenticatedException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource)
                    .build();
            }
            case ALREADY_EXISTS: {
                ResourceAlreadyExistsException.Builder alreadyExistsExceptionBuilder =
                    new ResourceAlreadyExistsException.Builder()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource);
                if (trailers != null) {
                    alreadyExistsExceptionBuilder
                        .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return alreadyExistsExceptionBuilder.build();
            }
            case RESOURCE_EXHAUSTED: {
                return new ResourceExhaustedException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource)
                    .build();
            }
            // The last case that copies trailer details. The server-side codes below carry only
            // names, message, cause and error source.
            case NOT_FOUND: {
                ResourceNotFoundException.Builder notFoundExceptionBuilder =
                    new ResourceNotFoundException.Builder()
                        .withServiceName(serviceName)
                        .withOperationName(operationName)
                        .withMessage(statusOrException.getStatus().getDescription())
                        .withCause(cause)
                        .withErrorSource(errorSource);
                if (trailers != null) {
                    notFoundExceptionBuilder
                        .withResourceId(trailers.get(StatusAttributeKey.RESOURCE_ID));
                }
                return notFoundExceptionBuilder.build();
            }
            // Unlike the unclassified path, these server-side exceptions also carry the error
            // source, so a caller can tell a classified error from an unclassified one of the same
            // type.
            case DATA_LOSS: {
                return new ServiceDataLossException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource)
                    .build();
            }
            case DEADLINE_EXCEEDED: {
                return new ServiceDeadlineExceededException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource)
                    .build();
            }
            case INTERNAL: {
                return new ServiceInternalErrorException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource)
                    .build();
            }
            case UNAVAILABLE: {
                return new ServiceUnavailableException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource)
                    .build();
            }
            case UNKNOWN: {
                return new ServiceUnknownErrorException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource)
                    .build();
            }
            // Reached in practice only by an OK status. It becomes an unknown service error that
            // carries the given names and error source.
            default: {
                ServiceUnknownErrorException.Builder builder = new ServiceUnknownErrorException.Builder()
                    .withServiceName(serviceName)
                    .withOperationName(operationName)
                    .withMessage(statusOrException.getStatus().getDescription())
                    .withCause(cause)
                    .withErrorSource(errorSource);

                return builder.build();
            }
        }
    }

    /**
     * Keyed by each ErrorSource's header value in lower case, so a lookup can ignore the letter
     * case of the trailer string. It is filled once during class initialisation and only read
     * after that.
     */
    private static final Map<String, ErrorSource> ERROR_SOURCE_MAP = new HashMap<>();

    static {
        // Runs when the class is initialised, before any instance exists, so the map is complete
        // before getTableauException can call the lookup.
        for (ErrorSource errorSource : ErrorSource.values()) {
            // If two constants share a header value that differs only in letter case, the later
            // constant in declaration order overwrites the earlier one.
            ERROR_SOURCE_MAP.put(errorSource.getHeaderValue().toLowerCase(), errorSource);
        }
    }

    /**
     * Returns NeedsClassification instead of null for an unrecognised string, so the caller always
     * gets a usable constant. The caller screens out null and empty strings first, so
     * errorSourceString is never null here.
     */
    private static ErrorSource getErrorSourceFromTrailerValue(final String errorSourceString) {
        // Uses the same toLowerCase call as the map keys, so a trailer value that differs from a
        // header value only in letter case finds the same constant.
        String errorSourceLowerString = errorSourceString.toLowerCase();

        if (!ERROR_SOURCE_MAP.containsKey(errorSourceLowerString)) {
            // The original string, not its lower-case form, is logged so the warning shows exactly
            // what the trailer carried.
            LOGGER.warn("Tried to convert unknown Error Source: {}", errorSourceString);
            return ErrorSource.NeedsClassification;
        } else {
            // containsKey has already passed, so get returns the mapped constant and not a
            // missing-key null.
            return ERROR_SOURCE_MAP.get(errorSourceLowerString);
        }
    }
}
