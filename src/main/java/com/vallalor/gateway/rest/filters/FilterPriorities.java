package com.vallalor.gateway.rest.filters;

/**
 * Request filters run in ascending priority order, response filters in descending order. Auth
 * (1000) therefore stores the actor before the request MDC filter (1001) reads it, and the
 * response MDC filter (1001) clears the MDC last.
 */
public class FilterPriorities
{

    // Priority for the authentication filter.
    public static final int REQUEST_AUTH_FILTER = 1000;

    // Priority for the Pre Auth tracing filter.
    public static final int REQUEST_TRACING_FILTER = 1;

    // Priority for the media type filter.
    public static final int REQUEST_MEDIA_TYPE_FILTER = 2;

    // Priority for the MDC filter.
    public static final int REQUEST_MDC_FILTER = 1001;

    // Priority for the response status translation filter.
    public static final int RESPONSE_TRANSLATION_FILTER = 1004;

    // Priority for the Post Auth tracing filter.
    public static final int RESPONSE_TRACING_FILTER = 1003;

    // Priority for the CORS filter
    public static final int CORS_FILTER = 1002;

    // Priority for the Post Auth MDC filter.
    public static final int RESPONSE_MDC_FILTER = 1001;
}
