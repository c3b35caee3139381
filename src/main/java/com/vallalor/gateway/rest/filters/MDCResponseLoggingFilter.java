/*
 * Clears the whole logging MDC when a response is filtered, so this request's values do not stay
 * on the thread.
 */
package com.vallalor.gateway.rest.filters;

import com.vallalor.gateway.rest.namebindings.ApiEndpoint;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

import org.slf4j.MDC;

@ApiEndpoint
@Priority(FilterPriorities.RESPONSE_MDC_FILTER)
public class MDCResponseLoggingFilter implements ContainerResponseFilter {
    @Override
    public void filter(ContainerRequestContext containerRequestContext,
                    ContainerResponseContext containerResponseContext) throws IOException {
        // At 1001 this runs after the trace filter at 1003 has read requestId.
        MDC.clear();
    }
}
