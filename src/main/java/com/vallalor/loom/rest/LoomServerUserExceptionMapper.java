package com.vallalor.loom.rest;

import com.vallalor.loom.rest.api.BaseExceptionMapper;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.RestErrorMsg;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishFlowUserException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Maps exceptions considered to be caused by the user. These exceptions are translated into HTTP responses with
 * BAD_REQUEST status and the sanitized error detail in the body.
 */
public class LoomServerUserExceptionMapper extends BaseExceptionMapper<VizportalPublishFlowUserException> {

    /**
     * Every user exception from this mapper is reported as BAD_REQUEST.
     */
    public LoomServerUserExceptionMapper(
            final ErrorSanitizer errorSanitizer) {
        super(HttpStatus.BAD_REQUEST, errorSanitizer);
    }

    /**
     * Overrides the base behaviour. The text comes from the response's error detail rather than
     * the localized exception message, and the error id is always the literal "idToCreate".
     */
    @Override
    public ResponseEntity<RestErrorMsg> toResponse(final HttpServletRequest request, final VizportalPublishFlowUserException exception) {
        final String errorStr = errorSanitizer.sanitize(
                exception.getResponse().getError().getDetail(), request.getLocale());
        RestErrorMsg errorMsg = new RestErrorMsg(errorStr, "idToCreate");
        return ResponseEntity.status(responseStatus).body(errorMsg);
    }
}
