/*
 * Maps both session exceptions to an HTTP 401 reply, including those thrown from the interceptor's
 * preHandle. The reply body carries the exception message and the shared auth error code, and a
 * structured JSON record is logged first.
 */
package com.vallalor.voltron.session;

import com.vallalor.voltron.logging.ErrorResponse;
import com.vallalor.voltron.logging.LogError;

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
        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.AUTH_ERROR.getDesc();
        int unauthorizedStatusCode = HttpStatus.UNAUTHORIZED.value();

        LogError logErr = new LogError.Builder()
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(unauthorizedStatusCode)
                .withStackTrace(e)
                .build();
        // The same message and code go into both the log record and the response body, so a
        // client-side report can be matched to its log line.
        log.info(logErr.toJson());
        return ResponseEntity.status(unauthorizedStatusCode).body(new ErrorResponse(errorMsg, errCode));
    }
}
