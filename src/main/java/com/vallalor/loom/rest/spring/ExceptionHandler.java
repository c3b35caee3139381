/*
 * Spring controller advice that turns LoomException and LoomRuntimeException thrown by controllers
 * into RestErrorMsg responses. Runtime exceptions are unwrapped and sent through the same
 * dispatch. That dispatch picks a mapper by exception type and falls back to a 500 response; all
 * three mappers and the fallback share one ErrorSanitizer. Each handled exception is also logged
 * as a structured event.
 */
package com.vallalor.loom.rest.spring;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.exceptions.LoomTransientException;
import com.vallalor.loom.common.exceptions.LoomUserException;
import com.vallalor.loom.rest.LoomServerUserExceptionMapper;
import com.vallalor.loom.rest.api.BaseExceptionMapper;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.LoomTransientExceptionMapper;
import com.vallalor.loom.rest.api.LoomUserExceptionMapper;
import com.vallalor.loom.rest.api.RestErrorMsg;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishFlowUserException;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@ControllerAdvice
public class ExceptionHandler extends ResponseEntityExceptionHandler {
  private static final StructuredLogger log =
      StructuredLogger.getLogger(ExceptionHandler.class);

  private final LoomUserExceptionMapper loomUserExceptionMapper;
  private final LoomTransientExceptionMapper loomTransientExceptionMapper;
  private final LoomServerUserExceptionMapper loomServerUserExceptionMapper;
  private final ErrorSanitizer errorSanitizer;

  /**
   * The mappers are built here rather than injected, and each wraps the injected sanitizer.
   */
  @Autowired
  public ExceptionHandler(ErrorSanitizer errorSanitizer) {
    this.errorSanitizer = errorSanitizer;
    this.loomUserExceptionMapper = new LoomUserExceptionMapper(errorSanitizer);
    this.loomTransientExceptionMapper =
        new LoomTransientExceptionMapper(errorSanitizer);
    this.loomServerUserExceptionMapper =
        new LoomServerUserExceptionMapper(errorSanitizer);
  }

  /**
   * Delegates the wrapped exception, so a runtime wrapper is answered exactly as its cause would
   * be.
   */
  @org.springframework.web.bind.annotation.ExceptionHandler(LoomRuntimeException.class)
  public ResponseEntity<RestErrorMsg> handleLoomRuntimeException(
      HttpServletRequest request, LoomRuntimeException loomRuntimeException) {
    return handleLoomException(request, loomRuntimeException.getWrappedException());
  }

  @org.springframework.web.bind.annotation.ExceptionHandler(LoomException.class)
  public ResponseEntity<RestErrorMsg> handleLoomException(HttpServletRequest request,
      LoomException loomException) {
    ResponseEntity<RestErrorMsg> response = null;

    // VizportalPublishFlowUserException is tested before LoomUserException, so if it is also a
    // user exception it still goes to the server user mapper.
    if (loomException instanceof VizportalPublishFlowUserException) {
      response = loomServerUserExceptionMapper.toResponse(request,
          (VizportalPublishFlowUserException) loomException);
    } else if (loomException instanceof LoomUserException) {
      response = loomUserExceptionMapper.toResponse(request,
          (LoomUserException) loomException);
    } else if (loomException instanceof LoomTransientException) {
      response = loomTransientExceptionMapper.toResponse(request,
          (LoomTransientException) loomException);
    } else {
      response = BaseExceptionMapper.buildResponse(request, HttpStatus.INTERNAL_SERVER_ERROR,
          loomException, errorSanitizer);
    }

    // Logged at info level after the response is built, with the exception attached, on every path
    // above.
    log.info(EventType.fromString("rest-api-exception-handler"),
        StructuredLogAttributeMap.of("msg", "Error when processing request", "err",
            loomException));

    return response;
  }
}
