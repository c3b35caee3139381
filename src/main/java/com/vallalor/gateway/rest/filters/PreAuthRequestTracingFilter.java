/*
 * Sets up request tracing first of all (priority 1). It takes the client's trace-id header or
 * generates one, and rejects a malformed one with 400. It records the id in the MDC and as a
 * NewRelic custom parameter. ResponseTracingFilter later reads requestId back from the MDC to echo
 * it.
 */
package com.vallalor.gateway.rest.filters;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.gateway.rest.exceptions.TableauRestException;
import com.vallalor.gateway.rest.namebindings.ApiEndpoint;
import com.vallalor.gateway.spring.SpringApplicationContextHolder;
import com.vallalor.gateway.tracing.IRequestTraceIdGeneratorInterface;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * This filter applies the correct request tracing tags based on the existing request metadata.
 */
@ApiEndpoint
@Priority(FilterPriorities.REQUEST_TRACING_FILTER)
public class PreAuthRequestTracingFilter implements ContainerRequestFilter
{
    private static final Logger S_LOGGER = LoggerFactory.getLogger(PreAuthRequestTracingFilter.class);

    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException
    {
        IRequestTraceIdGeneratorInterface traceService = SpringApplicationContextHolder.getContext().getBean(IRequestTraceIdGeneratorInterface.class);

        // Cleared first so MDC values left on this thread by an earlier request cannot leak into
        // this one's logs.
        MDC.clear();
        String traceId = requestContext.getHeaderString("trace-id");
        if (traceId == null || traceId.isEmpty())
        {
            traceId = traceService.generateId();
        }
        else if (!traceService.isIdValid(traceId))
        {
            // Logs at most 36 characters: a 200-character header logs 36, a 10-character one logs
            // all 10.
            S_LOGGER.warn("Invalid trace-id passed from client (first 36-chars only): " +
                    traceId.substring(0, Math.min(traceId.length(), 36)));
            throw new TableauRestException("The trace-id header is malformed.",
                    Response.Status.BAD_REQUEST.getStatusCode());
        }

        MDC.put("requestId", traceId);
        // Always a newly generated id, separate from requestId even when the client sent one.
        MDC.put("localRequestId", traceService.generateId());
        MDC.put("serviceName", "TAG");
        NewRelic.addCustomParameter("tagTraceID", traceId);
    }
}
