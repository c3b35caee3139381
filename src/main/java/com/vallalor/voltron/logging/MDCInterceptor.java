/*
 * Fills the SLF4J mapped diagnostic context for each web request so that log lines carry tracing
 * labels, then empties it when the request completes. preHandle copies the incoming trace and
 * parent ids from headers and adds a freshly generated local id and the pod name from AppConfig.
 * afterCompletion echoes the local and parent ids back as response headers before clearing the
 * context. The two methods depend on running in that order on the same thread, because MDC values
 * are thread-local.
 */
package com.vallalor.voltron.logging;

import com.vallalor.voltron.config.AppConfig;

import java.security.SecureRandom;
import java.util.Base64;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Define the interceptor to use for MDC-based logging features.
 */
@Component
public class MDCInterceptor extends HandlerInterceptorAdapter
{
    private static final Logger LOGGER = LoggerFactory.getLogger( MDCInterceptor.class );
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final String GLOBAL_REQUEST_ID = "trace-id";
    private static final String PARENT_SERVICE_REQUEST_ID = "parent-id";
    private static final String PARENT_SERVICE_NAME = "client-name";
    private static final String RESPONSE_ID = "response-id";
    private static final int RANDOM_BYTES = 8;

    @Resource
    private AppConfig appConfig;

    /**
     * Initialise the MDC parameters as the request comes in. Set the global request ID
     * if present in header, and generate a local request ID.
     * @return always true
     */
    @Override
    public boolean preHandle( HttpServletRequest request, HttpServletResponse response, Object handler )
    {
        String mdcRequestId = request.getHeader( GLOBAL_REQUEST_ID );
        // The requestId label is set only for a non-empty trace header, so requests without one
        // log with no requestId.
        if( mdcRequestId != null && !mdcRequestId.isEmpty() )
        {
            MDC.put( "requestId", mdcRequestId );
        }
        MDC.put( "parentId", request.getHeader( PARENT_SERVICE_REQUEST_ID ) );
        String localRequestId = generateLocalId();
        MDC.put( "localRequestId", localRequestId );
        MDC.put( "serviceName", appConfig.getPodName() );
        LOGGER.info( "Request received from client " + request.getHeader( PARENT_SERVICE_NAME ) + " with id " + request.getHeader( PARENT_SERVICE_REQUEST_ID ) );
        return true;
    }

    /**
     * Delete the MDC (and labels in logs) once the response is sent back.
     */
    @Override
    public void afterCompletion( HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex ) throws Exception
    {
    	LOGGER.info( "Received response for " + response.getHeader( PARENT_SERVICE_REQUEST_ID ) + " with responseId " + response.getHeader( RESPONSE_ID ) );
        // These reads must come before MDC.clear, which wipes every label on this thread.
        response.setHeader( RESPONSE_ID, MDC.get( "localRequestId" ) );
        response.setHeader( PARENT_SERVICE_REQUEST_ID, MDC.get( "parentId" ) );
        // Clearing stops labels from leaking into the next request served by the same pooled
        // thread.
        MDC.clear();
    }

    private String generateLocalId()
    {
        // Eight random bytes encode to twelve URL-safe Base64 characters, the last of which is a
        // padding '=' sign.
        byte[] bytes = new byte[RANDOM_BYTES];
        RANDOM.nextBytes( bytes );
        Base64.Encoder encoder = Base64.getUrlEncoder();
        return encoder.encodeToString( bytes );
    }
}
