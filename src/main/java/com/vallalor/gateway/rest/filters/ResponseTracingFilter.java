/*
 * Echoes the request's trace id back to the client in a trace-id response header.
 */
package com.vallalor.gateway.rest.filters;

import com.vallalor.gateway.rest.namebindings.ApiEndpoint;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

import org.slf4j.MDC;

/**
 * This filter adds the trace id to responses.
 */
@ApiEndpoint
@Priority(FilterPriorities.RESPONSE_TRACING_FILTER)
public class ResponseTracingFilter implements ContainerResponseFilter
{
    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext)
            throws IOException
    {
        String traceId = MDC.get("requestId");
        // requestId comes from the pre-auth tracing filter. This runs at 1003, before the MDC is
        // cleared at 1001, and adds nothing when the id is missing or empty.
        if (traceId != null && !traceId.isEmpty())
        {
            responseContext.getHeaders().add("trace-id", traceId);
        }
    }
}
