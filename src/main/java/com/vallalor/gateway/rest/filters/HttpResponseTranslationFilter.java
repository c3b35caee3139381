/*
 * Rewrites a 200 status on @ApiEndpoint responses: POST becomes 201 and DELETE becomes 204.
 */
package com.vallalor.gateway.rest.filters;

import com.vallalor.gateway.rest.namebindings.ApiEndpoint;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

/**
 * This filter changes the statuses of successful POST and DELETE responses for REST calls.
 */
@ApiEndpoint
@Priority(FilterPriorities.RESPONSE_TRANSLATION_FILTER)
public class HttpResponseTranslationFilter implements ContainerResponseFilter
{
    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext)
            throws IOException
    {
        // Only an exact 200 changes, and the method test is case-sensitive. At 1004 it runs first
        // of these response filters, since JAX-RS applies them in descending priority.
        if (responseContext.getStatus() == 200)
        {
            if (requestContext.getMethod().equals("POST"))
            {
                responseContext.setStatus(201);
            }
            else if (requestContext.getMethod().equals("DELETE"))
            {
                responseContext.setStatus(204);
            }
        }
    }
}
