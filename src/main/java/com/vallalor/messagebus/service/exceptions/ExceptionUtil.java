package com.vallalor.messagebus.service.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.ResourceAlreadyExistsException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.microservices.status.service.StatusException;

/**
 * A utility class that builds different exceptions and returns them for future use.
 */
public class ExceptionUtil {

  /**
   * Constructs a ServiceInternalErrorException to use it to notify clients about an internal error in the service.
   *
   * @param ex the exception itself
   * @param operation The operation which threw an exception
   * @param errorSource The error source of the exception
   * @return ServiceInternalErrorException that wraps the given exception.
   */
  public static ServiceInternalErrorException getServiceInternalErrorException(Exception ex, String operation, ErrorSource errorSource) {
    // ex must not be null, since getMessage is called on it. The message is copied from the cause
    // and may be null. The service name is always "messagebus".
    return new ServiceInternalErrorException.Builder()
        .withCause(ex)
        .withMessage(ex.getMessage())
        .withOperationName(operation)
        .withServiceName("messagebus")
        .withErrorSource(errorSource)
        .build();
  }

  /**
   * Constructs a OperationArgumentInvalidException to use it.
   *
   * @param ex the exception itself
   * @param argName   the name of the input argument
   * @param operation The operation which threw an exception
   * @param errorSource The error source of the exception
   * @return OperationArgumentInvalidException
   */
  public static StatusException getOperationArgumentInvalidException(final Exception ex, final String argName, final String operation, final ErrorSource errorSource) {
    // Declared to return StatusException, so callers only see the base type. argName names the
    // input that failed validation.
    return new OperationArgumentInvalidException.Builder()
        .withAttributeName(argName)
        .withCause(ex)
        .withMessage(ex.getMessage())
        .withErrorSource(errorSource)
        .withOperationName(operation)
        .withServiceName("messagebus")
        .build();
  }

  /**
   * Constructs a OperationPreconditionFailedException to use it to notify clients that some precondition are not met.
   *
   * @param ex the exception itself
   * @param errorSource The error source of the exception
   * @return OperationPreconditionFailedException
   */
  public static StatusException getOperationPreconditionFailedException(Exception ex, ErrorSource errorSource) {
    // The validation code is the simple class name of ex, e.g. a SubscriberConflictException gives
    // "SubscriberConflictException". Renaming an exception class changes the code clients receive.
    // No operation or service name is set.
    return new OperationPreconditionFailedException.Builder()
        .withMessage(ex.getMessage())
        .withValidationCode(ex.getClass().getSimpleName())
        .withCause(ex)
        .withErrorSource(errorSource)
        .build();
  }

  /**
   * Constructs a ResourceAlreadyExistsException to use it to notify clients about a conflict.
   *
   * @param ex the exception itself
   * @param message   Exception message
   * @param errorSource The error source of the exception
   * @return ResourceAlreadyExistsException that can be used to notify clients about a conflict
   */
  public static StatusException getResourceAlreadyExistsException(Exception ex, String message, ErrorSource errorSource) {
    // Unlike the builders that set them, this one sets no operation or service name. ex must not
    // be null.
    return new ResourceAlreadyExistsException.Builder()
        .withMessage(ex.getMessage())
        .withCause(ex)
        .withMessage(message)
        .withErrorSource(errorSource)
        .build();
  }

  /**
   * Constructs a ResourceNotFoundException to use it to notify clients that a resource simply does not exist.
   *
   * @param ex the exception itself
   * @param operation The operation which threw an exception
   * @param errorSource The error source of the exception
   * @return ResourceNotFoundException that can be used to notify clients that a resource simply does not exist.
   */
  public static ResourceNotFoundException getResourceNotFoundException(final Exception ex, String operation, final ErrorSource errorSource) {
    // Same fields as the internal-error builder. The message comes from ex and may be null.
    return new ResourceNotFoundException.Builder()
        .withCause(ex)
        .withMessage(ex.getMessage())
        .withErrorSource(errorSource)
        .withOperationName(operation)
        .withServiceName("messagebus")
        .build();
  }

  /**
   * Constructs a ServiceUnavailableException to use it to notify clients that the service is unavailable.
   *
   * @param ex the exception itself
   * @param operation The operation which threw an exception
   * @param errorSource The error source of the exception
   * @return ServiceUnavailableException that can be used to notify clients that the service is unavailable
   */
  public static ServiceUnavailableException getServiceUnavailableException(final Exception ex, String operation, final ErrorSource errorSource) {
    // Same fields as the internal-error builder. The message comes from ex and may be null.
    return new ServiceUnavailableException.Builder()
        .withCause(ex)
        .withMessage(ex.getMessage())
        .withErrorSource(errorSource)
        .withOperationName(operation)
        .withServiceName("messagebus")
        .build();
  }
}
