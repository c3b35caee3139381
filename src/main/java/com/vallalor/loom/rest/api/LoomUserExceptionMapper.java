package com.vallalor.loom.rest.api;

import com.vallalor.loom.common.exceptions.LoomUserException;

import org.springframework.http.HttpStatus;

/**
 * Maps exceptions caused by the user's request or flow into HTTP responses with BAD_REQUEST
 * status and the localized, sanitized message in the body.
 */
public class LoomUserExceptionMapper extends BaseExceptionMapper<LoomUserException> {
    public LoomUserExceptionMapper(final ErrorSanitizer errorSanitizer) {
        super(HttpStatus.BAD_REQUEST, errorSanitizer);
    }
}
