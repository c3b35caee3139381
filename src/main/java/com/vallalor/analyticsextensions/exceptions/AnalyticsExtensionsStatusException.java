package com.vallalor.analyticsextensions.exceptions;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.ResourceAlreadyExistsException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;

/**
 * Static factories wrapping the status-service exception builders so callers supply only a
 * message. Each method returns the exception without throwing it; callers must write throw
 * themselves, as the repositories do.
 */
public class AnalyticsExtensionsStatusException {

  /**
   * Argument invalid exception operation argument invalid exception.
   *
   * @param description the description
   * @return the operation argument invalid exception
   */
  public static OperationArgumentInvalidException argumentInvalidException(final String description) {
    // The description is passed to the builder unchanged; nothing here checks it for null or
    // empty.
    return new OperationArgumentInvalidException.Builder().withMessage(description).build();
  }

  /**
   * Permission denied exception operation permission denied exception.
   *
   * @param description the description
   * @return the operation permission denied exception
   */
  public static OperationPermissionDeniedException permissionDeniedException(final String description) {
    return new OperationPermissionDeniedException.Builder()
        .withMessage(description).build();
  }

  /**
   * Precondition failed exception operation precondition failed exception.
   *
   * @param description the description
   * @return the operation precondition failed exception
   */
  public static OperationPreconditionFailedException preconditionFailedException(final String description) {
    return new OperationPreconditionFailedException.Builder().withMessage(description).build();
  }

  /**
   * Resource exists exception resource already exists exception.
   *
   * @param description the description
   * @return the resource already exists exception
   */
  public static ResourceAlreadyExistsException resourceExistsException(final String description) {
    return new ResourceAlreadyExistsException.Builder()
        .withMessage(description).build();
  }

  /**
   * Resource not found exception resource not found exception.
   *
   * @param description the description
   * @return the resource not found exception
   */
  public static ResourceNotFoundException resourceNotFoundException(final String description) {
    return new ResourceNotFoundException.Builder()
        .withMessage(description).build();
  }

  /**
   * Builds a service unknown error with the given message; like the other factories, it returns
   * the exception instead of throwing it.
   */
  public static ServiceUnknownErrorException serviceUnknownErrorException(final String description) {
    return new ServiceUnknownErrorException.Builder()
        .withMessage(description).build();
  }
}
