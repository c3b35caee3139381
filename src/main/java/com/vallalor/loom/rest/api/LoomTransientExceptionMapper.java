package com.vallalor.loom.rest.api;

import com.vallalor.loom.common.exceptions.LoomTransientException;

import org.springframework.http.HttpStatus;

/**
 * Maps exceptions that may pass when the request is tried again into HTTP responses with
 * SERVICE_UNAVAILABLE status and the localized, sanitized message in the body.
 */
public class LoomTransientExceptionMapper extends BaseExceptionMapper<LoomTransientException> {
    public LoomTransientExceptionMapper(final ErrorSanitizer errorSanitizer) {
        super(HttpStatus.SERVICE_UNAVAILABLE, errorSanitizer);
    }
}
