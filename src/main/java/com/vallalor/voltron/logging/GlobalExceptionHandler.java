/*
 * Maps exceptions that escape Spring MVC handlers to error responses. Each handler creates a
 * random UUID error id and records the message, an error code from LogError.Errors and the HTTP
 * status in a LogError. It logs that entry's JSON with the stack trace and returns an
 * ErrorResponse carrying the same id, so an id a client reports can be matched to a log line.
 * Spring picks the handler whose declared exception type is closest to the thrown one, so the
 * RuntimeException and Exception handlers only see what no narrower handler claims.
 */
package com.vallalor.voltron.logging;

import com.vallalor.voltron.datastore.ConcurrentUpdateException;
import com.vallalor.voltron.datastore.InvalidQueryException;
import com.vallalor.voltron.expressions.ParserException;
import com.vallalor.voltron.expressions.model.TypeMismatchException;
import com.vallalor.voltron.expressions.model.UnknownFieldException;
import com.vallalor.voltron.resource.queryhandler.InvalidQueryParamException;
import com.vallalor.voltron.session.InvalidSessionException;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@ControllerAdvice
public class GlobalExceptionHandler {

    private static Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    private static String newErrorId() {
        // Random UUID string, a fresh one for each handled exception.
        return UUID.randomUUID().toString();
    }

    @ExceptionHandler(ParserException.class)
    public ResponseEntity<ErrorResponse> handleParserException(ParserException e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.QUERY_PARSE_ERROR.getDesc();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(HttpStatus.BAD_REQUEST.value())
                .build();

        // Logged at error level with the exception attached, so the stack trace sits next to the
        // JSON entry.
        log.error(logErr.toJson(), e);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }
    @ExceptionHandler({InvalidQueryException.class, InvalidQueryParamException.class})
    public ResponseEntity<ErrorResponse> handleInvalidQuery(RuntimeException e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.QUERY_PARSE_ERROR.getDesc();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(HttpStatus.BAD_REQUEST.value())
                .build();

        log.error(logErr.toJson(), e);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }

    @ExceptionHandler(IndexMaxResultWindowException.class)
    public ResponseEntity<ErrorResponse> handleParserException(IndexMaxResultWindowException e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.INDEX_MAX_RESULT_WINDOW_ERROR.getDesc();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(HttpStatus.BAD_REQUEST.value())
                .build();

        log.error(logErr.toJson(), e);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }

    @ExceptionHandler(HttpMessageConversionException.class)
    public ResponseEntity<ErrorResponse> handleConversionException(HttpMessageConversionException e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.UNKNOWN_ERROR.getDesc();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(HttpStatus.BAD_REQUEST.value())
                .build();

        log.error(logErr.toJson(), e);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }

    @ExceptionHandler(HttpClientErrorException.class)
    public ResponseEntity<ErrorResponse> handleClientErrorException(HttpClientErrorException e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.UNKNOWN_ERROR.getDesc();

        // The status of the failed outbound call is passed through, so a 404 from a remote service
        // reaches this client as 404.
        int statusCode = e.getRawStatusCode();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(statusCode)
                .build();

        log.error(logErr.toJson(), e);
        return ResponseEntity.status(statusCode)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }

    @ExceptionHandler(InvalidSessionException.class)
    public ResponseEntity<ErrorResponse> handleInvalidSessionException(InvalidSessionException e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.UNKNOWN_ERROR.getDesc();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(HttpStatus.BAD_REQUEST.value())
                .build();

        log.error(logErr.toJson(), e);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }

    @ExceptionHandler(UnknownFieldException.class)
    public ResponseEntity<ErrorResponse> handleUnknownFieldException(RuntimeException e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.UNKNOWN_FIELD_ERROR.getDesc();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(HttpStatus.BAD_REQUEST.value())
                .build();

        log.error(logErr.toJson(), e);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }

    @ExceptionHandler(TypeMismatchException.class)
    public ResponseEntity<ErrorResponse> handleTypeMismatchException(RuntimeException e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        // Type mismatches get a code distinct from parse errors, still with 400.
        String errCode = LogError.Errors.TYPE_MISMATCH_ERROR.getDesc();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(HttpStatus.BAD_REQUEST.value())
                .build();

        log.error(logErr.toJson(), e);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }

    @ExceptionHandler(ConcurrentUpdateException.class)
    public ResponseEntity<ErrorResponse> handleConcurrentModificationException(Exception e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.CONFLICT_ERROR.getDesc();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(HttpStatus.CONFLICT.value())
                .build();

        log.error(logErr.toJson(), e);
        return ResponseEntity.status(HttpStatus.CONFLICT)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }

    @ExceptionHandler(RuntimeException.class)
    public ResponseEntity<ErrorResponse> handleRunTimeException(RuntimeException e, HttpServletRequest request) {

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.UNKNOWN_ERROR.getDesc();

        LogError logErr = new LogError.Builder()
                .withErrId(newErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(HttpStatus.INTERNAL_SERVER_ERROR.value())
                .build();

        log.error(logErr.toJson(), e);
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                .body(new ErrorResponse(logErr.getErrId(), errorMsg, errCode));
    }

    @ExceptionHandler(Exception.class)
    public ResponseEntity<ErrorResponse> handleException(Exception e, WebRequest webRequest, HttpServletRequest request) throws Exception {

        // If this exception is annotated with ResponseStatus then pass responsibility back to framework
        if (AnnotationUtils.findAnnotation(e.getClass(), ResponseStatus.class) != null) {
            // Rethrowing lets Spring's ResponseStatus resolution set the status; rethrown
            // exceptions skip the logging below.
            throw e;
        }

        String errorMsg = e.getMessage();
        String errCode = LogError.Errors.UNKNOWN_ERROR.getDesc();
        // The id is created once and reused in the log entry below, so the response and the log
        // agree.
        ErrorResponse responseBody = new ErrorResponse(newErrorId(), errorMsg, errCode);

        // An empty anonymous subclass of Spring's abstract ResponseEntityExceptionHandler serves
        // only to map standard Spring MVC exceptions to their usual status, for example an
        // unsupported HTTP method to 405; webRequest is needed only for this call.
        ResponseEntityExceptionHandler handler = new ResponseEntityExceptionHandler(){};
        ResponseEntity<?> internalResponse;
        try {
            internalResponse = handler.handleException(e, webRequest);
        } catch (Exception unmapped) {
            internalResponse = ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
        }

        LogError logErr = new LogError.Builder()
                .withErrId(responseBody.getErrorId())
                .withErrMessage(errorMsg)
                .withErrCode(errCode)
                .withHttpErrCode(internalResponse.getStatusCode().value())
                .build();

        log.error(logErr.toJson(), e);
        // Only the mapped status is kept; its body and headers are replaced by the ErrorResponse
        // built above.
        return ResponseEntity.status(internalResponse.getStatusCode().value())
                .body(responseBody);
    }
}
