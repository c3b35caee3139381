/*
 * Fixed user-facing error texts shared by the gateway, covering server and lookup failures as well
 * as credential, trace header, XSRF, media type and method problems; all but one are constants,
 * and authenticationFailure returns a fixed text.
 */
package com.vallalor.gateway.util;

/**
 * Holds only static members, so no instance state is ever used.
 */
public final class ErrorStrings {

    public static final String INTERNAL_SERVER_ERROR = "There was an internal server error.";
    public static final String NOT_FOUND             = "Resource not found.";
    public static final String MISSING_CREDENTIALS   = "The session token is missing from the request.";
    public static final String MALFORMED_REQUEST     = "The request is malformed. A field is described in more that one component of the request.";
    public static final String MALFORMED_TRACE_HEADER = "The trace-id header is malformed.";
    public static final String XSRF_COOKIE_MISSING   = "The Cross Site Request Forgery (XSRF) cookie is missing or malformed.";
    public static final String XSRF_HEADER_MISSING   = "The Cross Site Request Forgery (XSRF) header is missing or malformed.";
    public static final String XSRF_MISMATCH         = "The Cross Site Request Forgery (XSRF) header and cookie do not match.";
    public static final String NOT_SUPPORTED         = "Not supported. The request media type is incorrect.";
    public static final String NOT_ALLOWED           = "Not allowed. The request method is incorrect.";
    public static final String BAD_REQUEST           = "Bad Request.";
    public static final String NO_DESCRIPTION        = "Could not get error status description.";
    public static final String SERVICE_UNAVAILABLE        = "Service unavailable.";

    /**
     * Returns the same fixed text for every msg, null included, so nothing from msg appears in the
     * result.
     */
    public static final String authenticationFailure(String msg){
        return "Unable to authenticate user";
    }
}
