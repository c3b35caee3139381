/*
 * Builds the shared status exceptions that the credentials service sends to its gRPC callers. Each
 * one is stamped with the service name credentials-service, an operation name and an error source.
 * The create methods are static factories over each exception type's builder.
 * formatStatusException uses them to rebuild a caught exception so that it carries the operation
 * name passed in and keeps the original message. The aspect in the grpc package calls it around
 * each wrapped gRPC method, so exceptions from those methods reach callers as one of these types.
 */
package com.vallalor.credentials.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationNotImplementedException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.OperationUnauthenticatedException;
import com.vallalor.microservices.status.service.ResourceAlreadyExistsException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;
import com.vallalor.microservices.status.service.StatusException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static factories; the code here never creates or throws an instance of this class
 * itself.
 */
public class CredentialsServiceStatusException extends Exception
{
    static private final Logger LOGGER = LoggerFactory.getLogger(CredentialsServiceStatusException.class);

    /**
     * Uses the System error source. It is also the fallback in formatStatusException for any
     * exception that is not a recognised status type.
     */
    static public ServiceUnknownErrorException createServiceUnknownErrorException(String description, String operationName)
    {
        return new ServiceUnknownErrorException.Builder().withDescription(description).withErrorSource(
            ErrorSource.System).withOperationName(operationName).withServiceName("credentials-service").build();
    }

    /**
     * Uses the System error source, for failures inside the service itself.
     */
    static public ServiceInternalErrorException createServiceInternalErrorException(String description, String operationName)
    {
        return new ServiceInternalErrorException.Builder().withDescription(description).withErrorSource(
            ErrorSource.System).withOperationName(operationName).withServiceName("credentials-service").build();
    }

    /**
     * Uses the System error source, since the missing operation is on the service's side.
     */
    static public OperationNotImplementedException createOperationNotImplementedException(String description,
            String operationName)
    {
        return new OperationNotImplementedException.Builder().withDescription(description).withErrorSource(
            ErrorSource.System).withOperationName(operationName).withServiceName("credentials-service").build();
    }

    /**
     * Uses the Client error source. The adapter uses it when a credential's target class does not
     * match, and the aspect uses it when the actor's site LUID does not parse as a UUID.
     */
    static public OperationPermissionDeniedException createOperationPermissionDeniedException(String description,
            String operationName)
    {
        return new OperationPermissionDeniedException.Builder().withDescription(description).withOperationName(
            operationName).withErrorSource(ErrorSource.Client).withServiceName("credentials-service").build();
    }

    /**
     * Uses the Client error source. Unlike the other factories it also records the resourceId,
     * which formatStatusException copies from the caught exception.
     */
    static public ResourceNotFoundException createResourceNotFoundException(String description, String operationName, String resourceId)
    {
        return new ResourceNotFoundException.Builder().withDescription(description).withOperationName(operationName)
            .withErrorSource(ErrorSource.Client).withServiceName("credentials-service").withResourceId(resourceId).build();
    }

    /**
     * Uses the Client error source, for a resource that already exists.
     */
    static public ResourceAlreadyExistsException createResourceAlreadyExistsException(String description, String operationName)
    {
        return new ResourceAlreadyExistsException.Builder().withDescription(description).withOperationName(operationName)
            .withErrorSource(ErrorSource.Client).withServiceName("credentials-service").build();
    }
    
    /**
     * Uses the Client error source, for a request argument that is invalid.
     */
    static public OperationArgumentInvalidException createOperationArgumentInvalidException(String description, String operationName)
    {
        return new OperationArgumentInvalidException.Builder().withDescription(description)
            .withOperationName(operationName).withErrorSource(ErrorSource.Client).withServiceName("credentials-service").build();
    }

    /**
     * Uses the Client error source; the aspect uses it when no actor is present in the call
     * context.
     */
    static public OperationUnauthenticatedException createOperationUnauthenticatedException(String description,
            String operationName)
    {
        return new OperationUnauthenticatedException.Builder().withDescription(description).withOperationName(
            operationName).withErrorSource(ErrorSource.Client).withServiceName("credentials-service").build();
    }

    /**
     * If the Exception is a StatusException, we should rethrow the exception with additional context.
     * Similarly, if the Exception was an unknown exception, we wouldn't want to expose
     * the implementation by simply rethrowing the pointer to the user
     * @param e, the caught exception
     * @return the status exception to throw
     */
    static public StatusException formatStatusException(String operationName, Exception e)
    {
        // The checks run in order and the first match wins. Each branch rebuilds the same type
        // from e's message, the new operationName, this service's name and the error source fixed
        // in its factory, replacing whatever operation and service the caught exception carried.
        if (e instanceof ServiceInternalErrorException)
        {
            return (CredentialsServiceStatusException.createServiceInternalErrorException(e.getMessage(), operationName));
        }
        if (e instanceof OperationNotImplementedException)
        {
            return (CredentialsServiceStatusException.createOperationNotImplementedException(e.getMessage(), operationName));
        }
        if (e instanceof OperationPermissionDeniedException)
        {
            return (CredentialsServiceStatusException.createOperationPermissionDeniedException(e.getMessage(), operationName));
        }
        if (e instanceof ResourceNotFoundException)
        {
            // The resource id is kept, so a rebuilt not-found error still names the resource that
            // was missing.
            return (CredentialsServiceStatusException.createResourceNotFoundException(e.getMessage(), operationName,
                    ((ResourceNotFoundException)e).getResourceId()));
        }
        if (e instanceof ResourceAlreadyExistsException)
        {
            return (CredentialsServiceStatusException.createResourceAlreadyExistsException(e.getMessage(), operationName));
        }
        if(e instanceof OperationArgumentInvalidException)
        {
            return (CredentialsServiceStatusException.createOperationArgumentInvalidException(e.getMessage(),operationName));
        }
        if (e instanceof OperationUnauthenticatedException)
        {
            return (CredentialsServiceStatusException.createOperationUnauthenticatedException(e.getMessage(),operationName));
        }

        // Any other exception falls through to an unknown error, for example an
        // IllegalArgumentException from UUID.fromString on a malformed user LUID. Only its message
        // is carried over, not its type.
        return (CredentialsServiceStatusException.createServiceUnknownErrorException(e.getMessage(), operationName));
    }
}
