/*
 * Turns an exception thrown by a service operation into a gRPC StatusRuntimeException whose status
 * code matches the exception type. Its trailers carry service name, operation name and error
 * source, plus resource id, attribute name, validation code or range bounds where the exception
 * has them. getProtoException rethrows the exception so the catch clauses pick the mapping. Most
 * branches fill trailers already holding this factory's names, while the Service* branches take
 * names from the exception through buildServiceTrailers. addToTrailers drops null values and
 * getErrorSource fills in a missing source.
 */
package com.vallalor.grpc.status;

import com.vallalor.microservices.status.client.ClientException;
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
import com.vallalor.microservices.status.service.StatusException;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatusServerFactory
{
    private static final Logger LOGGER = LoggerFactory.getLogger(StatusServerFactory.class);

    /**
     * Written as the SERVICE_NAME trailer for locally raised errors, and compared with an
     * exception's service name in buildServiceTrailers to choose the reported operation.
     */
    private final String m_serviceName;

    public StatusServerFactory(String serviceName)
    {
        m_serviceName = serviceName;
    }

    /**
     * In every mapped branch the exception's own message becomes the status description;
     * ClientException gets a fixed text instead. If original is null, the throw raises a
     * NullPointerException, which the final Throwable clause reports as UNKNOWN.
     */
    public StatusRuntimeException getProtoException(String operationName, Throwable original)
    {
        // Filled in once so the non-Service branches share these names; the Service* and
        // ClientException branches build their own Metadata instead.
        Metadata trailers = new Metadata();
        addToTrailers(trailers, StatusAttributeKey.SERVICE_NAME, m_serviceName);
        addToTrailers(trailers, StatusAttributeKey.OPERATION_NAME, operationName);
        try
        {
            // Rethrowing lets Java choose the first catch clause whose type matches, so clause
            // order decides the mapping whenever one listed type extends another, and the last
            // clause catches everything unlisted.
            throw original;
        }
        catch (OperationAbortedException aborted)
        {
            // Each attribute is added only if non-null, so a trailer key absent on the receiving
            // side means the exception carried no value for it.
            addToTrailers(trailers, StatusAttributeKey.RESOURCE_ID, aborted.getResourceId());
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(aborted.getErrorSource()));
            return Status.ABORTED.withDescription(aborted.getMessage()).asRuntimeException(trailers);
        }
        catch (OperationArgumentInvalidException invalidArgument)
        {
            addToTrailers(trailers, StatusAttributeKey.ATTRIBUTE_NAME, invalidArgument.getAttributeName());
            addToTrailers(trailers, StatusAttributeKey.RESOURCE_ID, invalidArgument.getResourceId());
            addToTrailers(trailers, StatusAttributeKey.VALIDATION_CODE, invalidArgument.getValidationCode());
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(invalidArgument.getErrorSource()));
            return Status.INVALID_ARGUMENT.withDescription(invalidArgument.getMessage()).asRuntimeException(trailers);
        }
        catch (OperationArgumentOutOfRangeException outOfRange)
        {
            addToTrailers(trailers, StatusAttributeKey.ATTRIBUTE_NAME, outOfRange.getAttributeName());
            // The bounds are passed as the exception returns them; a null bound is left out of the
            // trailers.
            addToTrailers(trailers, StatusAttributeKey.RANGE_MAX, outOfRange.getRangeMax());
            addToTrailers(trailers, StatusAttributeKey.RANGE_MIN, outOfRange.getRangeMin());
            addToTrailers(trailers, StatusAttributeKey.RESOURCE_ID, outOfRange.getResourceId());
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(outOfRange.getErrorSource()));
            return Status.OUT_OF_RANGE.withDescription(outOfRange.getMessage()).asRuntimeException(trailers);
        }
        catch (OperationCancelledException cancelled)
        {
            addToTrailers(trailers, StatusAttributeKey.RESOURCE_ID, cancelled.getResourceId());
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(cancelled.getErrorSource()));
            return Status.CANCELLED.withDescription(cancelled.getMessage()).asRuntimeException(trailers);
        }
        catch (OperationNotImplementedException notImplemented)
        {
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(notImplemented.getErrorSource()));
            return Status.UNIMPLEMENTED.withDescription(notImplemented.getMessage()).asRuntimeException(trailers);
        }
        catch (OperationPermissionDeniedException denied)
        {
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(denied.getErrorSource()));
            return Status.PERMISSION_DENIED.withDescription(denied.getMessage()).asRuntimeException(trailers);
        }
        catch (OperationPreconditionFailedException precondition)
        {
            addToTrailers(trailers, StatusAttributeKey.RESOURCE_ID, precondition.getResourceId());
            addToTrailers(trailers, StatusAttributeKey.VALIDATION_CODE, precondition.getValidationCode());
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(precondition.getErrorSource()));
            return Status.FAILED_PRECONDITION.withDescription(precondition.getMessage()).asRuntimeException(trailers);
        }
        catch (OperationUnauthenticatedException unauthenticated)
        {
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(unauthenticated.getErrorSource()));
            return Status.UNAUTHENTICATED.withDescription(unauthenticated.getMessage()).asRuntimeException(trailers);
        }
        catch (ResourceAlreadyExistsException alreadyExists)
        {
            addToTrailers(trailers, StatusAttributeKey.RESOURCE_ID, alreadyExists.getResourceId());
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(alreadyExists.getErrorSource()));
            return Status.ALREADY_EXISTS.withDescription(alreadyExists.getMessage()).asRuntimeException(trailers);
        }
        catch (ResourceExhaustedException exhausted)
        {
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(exhausted.getErrorSource()));
            return Status.RESOURCE_EXHAUSTED.withDescription(exhausted.getMessage()).asRuntimeException(trailers);
        }
        catch (ResourceNotFoundException notFound)
        {
            addToTrailers(trailers, StatusAttributeKey.RESOURCE_ID, notFound.getResourceId());
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(notFound.getErrorSource()));
            return Status.NOT_FOUND.withDescription(notFound.getMessage()).asRuntimeException(trailers);
        }
        catch (ServiceDataLossException dataLoss)
        {
            // Unlike the branches above, these trailers report the service and operation stored on
            // the exception, so an error relayed from another service keeps those names; see
            // buildServiceTrailers.
            Metadata dataLossTrailers = buildServiceTrailers(operationName, dataLoss);
            addToTrailers(dataLossTrailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(dataLoss.getErrorSource()));
            return Status.DATA_LOSS.withDescription(dataLoss.getMessage()).asRuntimeException(dataLossTrailers);
        }
        catch (ServiceDeadlineExceededException timeOut)
        {
            Metadata timeOutTrailers = buildServiceTrailers(operationName, timeOut);
            addToTrailers(timeOutTrailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(timeOut.getErrorSource()));
            return Status.DEADLINE_EXCEEDED.withDescription(timeOut.getMessage()).asRuntimeException(timeOutTrailers);
        }
        catch (ServiceInternalErrorException internal)
        {
            Metadata internalTrailers = buildServiceTrailers(operationName, internal);
            addToTrailers(internalTrailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(internal.getErrorSource()));
            return Status.INTERNAL.withDescription(internal.getMessage()).asRuntimeException(internalTrailers);
        }
        catch (ServiceUnavailableException unavailable)
        {
            Metadata unavailableTrailers = buildServiceTrailers(operationName, unavailable);
            addToTrailers(unavailableTrailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(unavailable.getErrorSource()));
            return Status.UNAVAILABLE.withDescription(unavailable.getMessage()).asRuntimeException(unavailableTrailers);
        }
        catch (ServiceUnknownErrorException unknown)
        {
            Metadata unknownTrailers = buildServiceTrailers(operationName, unknown);
            addToTrailers(unknownTrailers, StatusAttributeKey.ERROR_SOURCE, getErrorSource(unknown.getErrorSource()));
            return Status.UNKNOWN.withDescription(unknown.getMessage()).asRuntimeException(unknownTrailers);
        }
        catch (ClientException uncaught)
        {
            // A ClientException arriving here was not mapped to any listed type, so it goes out as
            // INTERNAL with a fixed description and System source, and its details reach only the
            // log.
            LOGGER.error("Neglected ClientException will be reported to the caller as INTERNAL error", uncaught);
            Metadata uncaughtTrailers = new Metadata();
            uncaughtTrailers.put(StatusAttributeKey.SERVICE_NAME, m_serviceName);
            uncaughtTrailers.put(StatusAttributeKey.OPERATION_NAME, operationName);
            addToTrailers(uncaughtTrailers, StatusAttributeKey.ERROR_SOURCE, ErrorSource.System.getHeaderValue());
            return Status.INTERNAL
                    .withDescription("Failed to handle error in call to remote service")
                    .asRuntimeException(uncaughtTrailers);
        }
        catch (Throwable unidentified)
        {
            // Any other throwable, including runtime errors, becomes UNKNOWN with System as its
            // source, its message as the description and itself attached as the cause.
            LOGGER.error("Uncaught exception will be reported to the caller with UNKNOWN status", unidentified);
            addToTrailers(trailers, StatusAttributeKey.ERROR_SOURCE, ErrorSource.System.getHeaderValue());
            return Status.UNKNOWN
                    .withDescription(unidentified.getMessage())
                    .withCause(unidentified)
                    .asRuntimeException(trailers);
        }
    }

    /**
     * Picks the service and operation names to report. With m_serviceName "orders" and
     * operationName "place": an exception with no service name gives orders/place, its own
     * operation name ignored; service "orders" without operation gives orders/place; service
     * "billing" without operation gives billing/UnreportedOperation; "billing" with "charge" gives
     * billing/charge.
     */
    private Metadata buildServiceTrailers(String operationName, StatusException original)
    {
        final Metadata trailers = new Metadata();
        String trailerServiceName = original.getServiceName();
        String trailerOperationName = original.getOperationName();

        if (trailerServiceName == null || trailerServiceName.isEmpty())
        {
            trailerServiceName = m_serviceName;
            trailerOperationName = operationName;
        }
        else
        {
            if (trailerOperationName == null || trailerOperationName.isEmpty())
            {
                if (trailerServiceName.equals(m_serviceName))
                {
                    trailerOperationName = operationName;
                }
                else
                {
                    // The caller's operation name belongs to this service, not the one named on
                    // the exception, so a fixed placeholder fills the key.
                    trailerOperationName = "UnreportedOperation";
                }
            }
        }

        trailers.put(StatusAttributeKey.SERVICE_NAME, trailerServiceName);
        trailers.put(StatusAttributeKey.OPERATION_NAME, trailerOperationName);
        return trailers;
    }

    /**
     * A null is logged at debug level and skipped, so callers pass optional exception attributes
     * straight through without checking them.
     */
    private void addToTrailers(Metadata trailers, Metadata.Key<String> key, String value)
    {
        if (value == null)
        {
            LOGGER.debug("Null value provided for trailer key {}", key);
        }
        else
        {
            trailers.put(key, value);
        }
    }

    /**
     * Substitutes NeedsClassification for a null source, so the ERROR_SOURCE trailer does not
     * depend on the exception supplying one.
     */
    private String getErrorSource(ErrorSource errorSource)
    {
        if (errorSource != null)
        {
            return errorSource.getHeaderValue();
        }

        // No error source given; mark the error as needing classification
        return ErrorSource.NeedsClassification.getHeaderValue();
    }
}
