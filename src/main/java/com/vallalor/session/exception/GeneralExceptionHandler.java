/*
 * Spring controller advice that turns authentication and invalid-session exceptions thrown by
 * handlers into HTTP 401 responses. Each caught exception is logged as a JSON error record at info
 * level. The client receives only its message with the shared auth error code.
 */
package com.vallalor.session.exception;

import com.vallalor.logging.ErrorResponse;
import com.vallalor.logging.LogError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class GeneralExceptionHandler {

    private static Logger log = LoggerFactory.getLogger(GeneralExceptionHandler.class);

    @ExceptionHandler({AuthenticationFailedException.class, InvalidSessionException.class})
    public ResponseEntity<ErrorResponse> handleRuntimeException(RuntimeException e) {
        final String errorMsg = e.getMessage();
        final String errCode = LogError.Errors.AUTH_ERROR.getDesc();
        final int unauthorizedStatusCode = HttpStatus.UNAUTHORIZED.value();

        // The stack trace goes only into the log record; the response body carries just the
        // message and code.
        LogError logErr = new LogError.Builder()
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(unauthorizedStatusCode)
                .withStackTrace(e)
                .build();
        log.info(logErr.toJson());

        return ResponseEntity
                .status(unauthorizedStatusCode)
                .body(new ErrorResponse(errorMsg, errCode));
    }
}
