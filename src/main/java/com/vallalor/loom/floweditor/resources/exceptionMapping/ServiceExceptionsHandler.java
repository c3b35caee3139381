/*
 * Maps service-layer exception types to HTTP responses for controllers. Each handler logs the
 * exception at a level that fits its severity, then delegates to getError. getError looks up the
 * exception's error code in the resource bundle, formats it with the exception's parameters for
 * the request locale, and sanitizes the text. It wraps the result, together with the message's
 * universal id, in a RestErrorMsg. The @Order value of 1000 is smaller than
 * StandardExceptionsHandler's 10000, so Spring consults these handlers first, and the generic ones
 * only see exceptions not listed here.
 */
package com.vallalor.loom.floweditor.resources.exceptionMapping;

import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.floweditor.services.exceptions.NotFoundException;
import com.vallalor.loom.floweditor.services.exceptions.OperationNotAllowedException;
import com.vallalor.loom.floweditor.services.exceptions.OptimisticLockException;
import com.vallalor.loom.floweditor.services.exceptions.ServiceException;
import com.vallalor.loom.floweditor.services.exceptions.ServiceOperationException;
import com.vallalor.loom.floweditor.services.exceptions.StorageQuotaException;
import com.vallalor.loom.floweditor.services.exceptions.UnrecoverableServiceException;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.RestErrorMsg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;

@ControllerAdvice
@Order(1000)
public class ServiceExceptionsHandler {
    private static final String ERRORS_BUNDLE = "loomFlowEditorResourceBundle";
    private static final Logger logger = LoggerFactory.getLogger(ServiceExceptionsHandler.class);

    /**
     * Injected collaborator that every localized message passes through before it is put in a
     * response body.
     */
    private final ErrorSanitizer errorSanitizer;

    @Autowired
    public ServiceExceptionsHandler(ErrorSanitizer errorSanitizer) {
        this.errorSanitizer = errorSanitizer;
    }

    /**
     * Only this unrecoverable case is logged at error level. If an exception is assignable to more
     * than one handled type, Spring picks the handler whose declared type is closest to it in the
     * class hierarchy.
     */
    @ExceptionHandler(UnrecoverableServiceException.class)
    public ResponseEntity<RestErrorMsg> handleServerError(
            UnrecoverableServiceException ex, WebRequest request) {
        logger.error(ex.getMessage(), ex);
        return getError(request, ex, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    @ExceptionHandler(NotFoundException.class)
    public ResponseEntity<RestErrorMsg> handleNotFound(
            NotFoundException ex, WebRequest request) {
        logger.debug(ex.getMessage(), ex);
        return getError(request, ex, HttpStatus.NOT_FOUND);
    }

    @ExceptionHandler(OperationNotAllowedException.class)
    public ResponseEntity<RestErrorMsg> handleNotAllowed(
            OperationNotAllowedException ex, WebRequest request) {
        logger.info(ex.getMessage(), ex);
        return getError(request, ex, HttpStatus.FORBIDDEN);
    }

    @ExceptionHandler(OptimisticLockException.class)
    public ResponseEntity<RestErrorMsg> handleConflict(
            OptimisticLockException ex, WebRequest request) {
        logger.info(ex.getMessage(), ex);
        return getError(request, ex, HttpStatus.CONFLICT);
    }

    /**
     * A storage quota overrun is reported as 412 Precondition Failed, logged only at debug.
     */
    @ExceptionHandler(StorageQuotaException.class)
    public ResponseEntity<RestErrorMsg> handleStorageQuotaPassed(
            StorageQuotaException ex, WebRequest request) {
        logger.debug(ex.getMessage(), ex);
        return getError(request, ex, HttpStatus.PRECONDITION_FAILED);
    }

    @ExceptionHandler(ServiceOperationException.class)
    public ResponseEntity<RestErrorMsg> handleBadRequest(
        ServiceOperationException ex, WebRequest request) {
        logger.debug(ex.getMessage(), ex);
        return getError(request, ex, HttpStatus.BAD_REQUEST);
    }

    /**
     * The exception's error code doubles as the bundle key, and ex.getParams() fills the message
     * placeholders. The same request locale is used for both lookup and sanitizing. The body pairs
     * the sanitized text with the id from the same I18nString, so the client gets a readable
     * message plus a stable identifier.
     */
    protected ResponseEntity<RestErrorMsg> getError(
            WebRequest request, ServiceException ex, HttpStatus status) {
        I18nString str = new I18nString(ERRORS_BUNDLE, ex.getErrorCode());
        String message = errorSanitizer.sanitize(
            str.getMessage(request.getLocale(), ex.getParams()),
            request.getLocale());
        return ResponseEntity.status(status).body(
                new RestErrorMsg(message, str.getUniversalId()));
    }
}
