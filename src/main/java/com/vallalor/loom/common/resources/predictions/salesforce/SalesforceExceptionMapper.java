/*
 * Turns Salesforce prediction exceptions thrown by the three listed controllers into RestErrorMsg
 * responses. Each response holds the message localized to the request's locale and the universal
 * id of that localized message. Spring picks the handler whose exception type is nearest to the
 * thrown one. Access-denied and not-found therefore get their own handling, and the general
 * handler catches any other SalesforcePredictionException.
 */
package com.vallalor.loom.common.resources.predictions.salesforce;

import com.vallalor.loom.rest.api.RestErrorMsg;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionAccessDeniedException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionNotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;

/**
 * Highest precedence puts this advice ahead of other controller advice for these controllers.
 */
@Order(Ordered.HIGHEST_PRECEDENCE)
@ControllerAdvice(
    assignableTypes = {
      LegacyLocalSalesforceConnectionResource.class,
      LegacySalesforcePredictionResource.class,
      SalesforcePredictionResource.class
    })
public class SalesforceExceptionMapper {
  private static final Logger logger = LoggerFactory.getLogger(SalesforceExceptionMapper.class);

  @ExceptionHandler(SalesforcePredictionAccessDeniedException.class)
  public ResponseEntity<RestErrorMsg> handleNotAllowed(
      SalesforcePredictionAccessDeniedException ex, WebRequest request) {
    // Denials are logged at info level with the stack trace and answered with status 400.
    logger.info(ex.getMessage(), ex);
    return ResponseEntity.status(HttpStatus.BAD_REQUEST)
        .body(
            new RestErrorMsg(
                ex.getMessage(request.getLocale()),
                ex.getErrorMessage().locMessage.getUniversalId()));
  }

  @ExceptionHandler(SalesforcePredictionNotFoundException.class)
  public ResponseEntity<RestErrorMsg> handleNotFound(
      SalesforcePredictionNotFoundException ex, WebRequest request) {
    // Not-found cases are not logged; only the 404 with the localized text is returned.
    return ResponseEntity.status(HttpStatus.NOT_FOUND)
        .body(
            new RestErrorMsg(
                ex.getMessage(request.getLocale()),
                ex.getErrorMessage().locMessage.getUniversalId()));
  }

  @ExceptionHandler(SalesforcePredictionException.class)
  public ResponseEntity<RestErrorMsg> handleBadRequest(
      SalesforcePredictionException ex, WebRequest request) {
    // Other prediction failures are logged only at debug level.
    logger.debug(ex.getMessage(), ex);
    return ResponseEntity.status(HttpStatus.BAD_REQUEST)
        .body(
            new RestErrorMsg(
                ex.getMessage(request.getLocale()),
                ex.getErrorMessage().locMessage.getUniversalId()));
  }
}
