package com.vallalor.loom.rest.api;

import com.vallalor.loom.common.exceptions.LoomException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Factors out common logic between all type-specific exceptions mappers to translate a type of exception into an HTTP
 * response. Base implementations pull the error message from the exception using the request's Locale and sanitize
 * it. Subclasses are expected to override this behavior as necessary.
 */
public abstract class BaseExceptionMapper<T extends LoomException> {

    protected final HttpStatus responseStatus;
    protected final ErrorSanitizer errorSanitizer;

    public BaseExceptionMapper(final HttpStatus responseStatus,
                               final ErrorSanitizer errorSanitizer) {
        this.responseStatus = responseStatus;
        this.errorSanitizer = errorSanitizer;
    }

    /**
     * Generalization of how we convert the provided exception into an HTTP response.
     *
     * @param request the incoming request wrapper which may have the user's locale
     * @param exception the exception
     * @return the transformed HTTP response including a {@link com.vallalor.loom.rest.api.RestErrorMsg}
     */
    public ResponseEntity<RestErrorMsg> toResponse(final HttpServletRequest request, final T exception) {
        return buildResponse(request, responseStatus, exception, errorSanitizer);
    }

    /**
     * Static so callers without a mapper instance can build the same response shape. Both message
     * lookup and sanitizing use the request's locale.
     */
    public static ResponseEntity<RestErrorMsg> buildResponse(final HttpServletRequest request,
                                                             final HttpStatus responseStatus,
                                                             final LoomException exception,
                                                             final ErrorSanitizer errorSanitizer) {
        final String errorStr = errorSanitizer.sanitize(exception.getMessage(request.getLocale()), request.getLocale());
        // The id comes from the unresolved message, so clients get the same id whatever the
        // locale.
        final String errorId = exception.getUnresolvedErrorMessage().locMessage.getUniversalId();
        final RestErrorMsg errorMsg = new RestErrorMsg(errorStr, errorId);
        return ResponseEntity.status(responseStatus).body(errorMsg);
    }
}
