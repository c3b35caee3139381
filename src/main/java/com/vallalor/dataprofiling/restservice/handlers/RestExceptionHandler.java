/*
 * Maps exceptions thrown by controllers to HTTP statuses and RequestError response bodies. Each
 * handler formats a message from the exception, builds the RequestError, logs it through error()
 * with the request URI and the matched handler pattern, and returns it as the body.
 * InvalidSessionException gives 401, IllegalArgumentException 400, QueryFailedException and
 * UnrecognizedCommandException 500, and JobNotFoundException 404. NullPointerException gives 500,
 * QueryInProgressException 204 and ExceedMaxDomainValueLimitException 413. Exceptions not listed
 * are not handled by this class.
 */
package com.vallalor.dataprofiling.restservice.handlers;

import com.vallalor.dataprofiling.engine.exceptions.ExceedMaxDomainValueLimitException;
import com.vallalor.dataprofiling.engine.exceptions.JobNotFoundException;
import com.vallalor.dataprofiling.engine.exceptions.UnrecognizedCommandException;
import com.vallalor.dataprofiling.restservice.exceptions.QueryFailedException;
import com.vallalor.dataprofiling.restservice.exceptions.QueryInProgressException;
import com.vallalor.dataprofiling.restservice.model.RequestError;
import com.vallalor.voltron.session.InvalidSessionException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@ControllerAdvice
public class RestExceptionHandler {

  private final Logger LOGGER = LoggerFactory.getLogger(RestExceptionHandler.class);
  /**
   * Five placeholders, filled in order by error(): message, URI, pattern, exception, stack trace.
   */
  private final String logFormat = "error: {}, url: {}, urlPath: {}, exception: {}, stackTrace: {}";
  /**
   * Same key as Spring's HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE; it holds the matched
   * route template, such as '/jobs/{id}', and reads as null when no handler mapping matched.
   */
  private static final String BEST_MATCHING_PATTERN_ATTRIBUTE = "org.springframework.web.servlet.HandlerMapping.bestMatchingPattern";

  // Logs the error together with the request URL and the matched handler pattern
  private void error(
      RequestError error,
      Exception exception,
      HttpServletRequest request) {
    // The last argument is the stack-trace array, not a Throwable, so SLF4J formats the exception
    // as text into the fourth placeholder and the array into the fifth.
    LOGGER.error(logFormat,
        error.toString().replaceAll("\\R", " "), // escape potential newlines in error text
        request.getRequestURI(),
        request.getAttribute(BEST_MATCHING_PATTERN_ATTRIBUTE),
        exception,
        exception.getStackTrace()
    );
  }

  /**
   * The body carries only the message; unlike most handlers below, no status field is set.
   */
  @ResponseStatus(HttpStatus.UNAUTHORIZED)
  @ExceptionHandler(value = {InvalidSessionException.class})
  @ResponseBody
  public RequestError handleUnauthorizedException(final Exception exception, final HttpServletRequest request) {

    // getMessage() may be null, which String.format renders as the text 'null'.
    final String errorString = String.format("Failed to authenticate the user. Please check if a current user is logged in. %s", exception.getMessage());
    final RequestError requestError = new RequestError().error(errorString);
    error(requestError, exception, request);

    return requestError;
  }

  /**
   * Spring also routes subclasses here, so a NumberFormatException answers 400 too; no status
   * field is set in the body.
   */
  @ExceptionHandler(value = {IllegalArgumentException.class})
  @ResponseStatus(HttpStatus.BAD_REQUEST)
  @ResponseBody
  public RequestError handleBadRequestException(final Exception exception, final HttpServletRequest request) {

    final String errorString = String.format("Bad request error. %s", exception.getMessage());
    final RequestError requestError = new RequestError().error(errorString);
    error(requestError, exception, request);

    return requestError;
  }

  /**
   * Query failures and unrecognized engine commands both answer 500 with the exception message
   * unchanged, and the status code is copied into the body.
   */
  @ExceptionHandler(value = {QueryFailedException.class, UnrecognizedCommandException.class})
  @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
  @ResponseBody
  public RequestError handleInternalErrorException(final Exception exception, final HttpServletRequest request) {

    // '%s' passes the message through as is, except that a null message becomes 'null'.
    final String errorString = String.format("%s", exception.getMessage());
    final RequestError requestError = new RequestError()
        .error(errorString)
        .status(HttpStatus.INTERNAL_SERVER_ERROR.value());
    error(requestError, exception, request);

    return requestError;
  }

  /**
   * An unknown job answers 404 with the engine's message as the error text.
   */
  @ExceptionHandler(value = {JobNotFoundException.class})
  @ResponseStatus(HttpStatus.NOT_FOUND)
  @ResponseBody
  public RequestError handleNotFoundException(final Exception exception, final HttpServletRequest request) {

    final String errorString = String.format("%s", exception.getMessage());
    final RequestError requestError = new RequestError()
        .error(errorString)
        .status(HttpStatus.NOT_FOUND.value());
    error(requestError, exception, request);

    return requestError;
  }

  /**
   * Only NullPointerException is treated as unexpected; the text is prefixed, e.g. 'Unexpected
   * exception null' when the exception has no message.
   */
  @ExceptionHandler(value = {NullPointerException.class})
  @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
  @ResponseBody
  public RequestError handleUnexpectedException(final Exception exception, final HttpServletRequest request) {

    final String errorString = String.format("Unexpected exception %s", exception.getMessage());
    final RequestError requestError = new RequestError()
        .error(errorString)
        .status(HttpStatus.INTERNAL_SERVER_ERROR.value());
    error(requestError, exception, request);

    return requestError;
  }

  /**
   * A query still running answers 204 rather than an error status, while the text is still logged
   * as an error.
   */
  @ExceptionHandler(value = {QueryInProgressException.class})
  @ResponseStatus(HttpStatus.NO_CONTENT)
  @ResponseBody
  public RequestError handleQueryInProgressException(final Exception exception, final HttpServletRequest request) {

    final String errorString = String.format("%s", exception.getMessage());
    final RequestError requestError = new RequestError()
        .error(errorString)
        .status(HttpStatus.NO_CONTENT.value());
    error(requestError, exception, request);

    return requestError;
  }
    
  /**
   * Too many domain values are reported as 413 PAYLOAD_TOO_LARGE with the engine's message.
   */
  @ExceptionHandler(value = {ExceedMaxDomainValueLimitException.class})
  @ResponseStatus(HttpStatus.PAYLOAD_TOO_LARGE)
  @ResponseBody
  public RequestError handleExceedMaxDomainValueLimitException(final Exception exception, final HttpServletRequest request) {

    final String errorString = String.format("%s", exception.getMessage());
    final RequestError requestError = new RequestError()
        .error(errorString)
        .status(HttpStatus.PAYLOAD_TOO_LARGE.value());
    error(requestError, exception, request);

    return requestError;
  }
}
