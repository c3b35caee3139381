/*
 * Lower-priority controller advice that catches exceptions the service handler does not claim.
 * IllegalArgumentException becomes a 400 with a generic invalid-input message. A LoomException
 * uses the HTTP status and message it carries. Any other Exception becomes a 500 with a generic
 * unknown-error message.
 */
package com.vallalor.loom.floweditor.resources.exceptionMapping;

import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.rest.api.RestErrorMsg;
import com.elverel.server.status.reporting.ServerStatusInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;

@ControllerAdvice
@Order(10000)
public class StandardExceptionsHandler {
    /**
     * Package-private; it names the same bundle the service handler uses.
     */
    static final String ERRORS_BUNDLE = "loomFlowEditorResourceBundle";
    private static final Logger logger = LoggerFactory.getLogger(StandardExceptionsHandler.class);

    @ExceptionHandler(IllegalArgumentException.class)
    public ResponseEntity<RestErrorMsg> handleBadRequest(
            IllegalArgumentException ex, WebRequest request) {
        logger.info(ex.getMessage(), ex);
        // The exception's own text is only logged; the client sees a fixed localized message.
        I18nString str = new I18nString(ERRORS_BUNDLE, "InvalidInputError");
        String message = str.getMessage(request.getLocale(), new Object[0]);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(
            new RestErrorMsg(message, str.getUniversalId()));
    }

    @ExceptionHandler(LoomException.class)
    public ResponseEntity<RestErrorMsg> handleLoomException(
            LoomException ex, WebRequest request) {
        logger.info(ex.getMessage(), ex);
        // The message is resolved for the request locale before the status check, but it is
        // discarded when the fallback path is taken.
        String message = ex.getMessage(request.getLocale());
        ServerStatusInfo serverStatusInfo = ex.getServerStatusInfo();
        // Without status info there is no status code to send, so the exception is treated as
        // unknown. That path logs it a second time and answers 500.
        if (serverStatusInfo == null) {
            return handleUnknownException(ex, request);
        }
        return ResponseEntity.status(serverStatusInfo.getHttpStatusCode()).body(
            new RestErrorMsg(message, ex.getUnresolvedErrorMessage().locMessage.getUniversalId()));
    }

    /**
     * Catch-all that Spring reaches only when no more specific handler in either advice matches.
     */
    @ExceptionHandler(Exception.class)
    public ResponseEntity<RestErrorMsg> handleUnknownException(
            Exception ex, WebRequest request) {
        logger.info(ex.getMessage(), ex);
        I18nString str = new I18nString(ERRORS_BUNDLE, "UnknownServiceError");
        String message = str.getMessage(request.getLocale(), new Object[0]);
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(
            new RestErrorMsg(message, str.getUniversalId()));
    }
}
