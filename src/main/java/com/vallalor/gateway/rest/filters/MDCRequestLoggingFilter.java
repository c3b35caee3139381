/*
 * Copies the authenticated actor's user name, site luid and session id into the logging MDC for
 * the rest of the request.
 */
package com.vallalor.gateway.rest.filters;

import com.vallalor.gateway.rest.namebindings.ApiEndpoint;
import com.vallalor.microservices.common.v1.Actor;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;

import org.slf4j.MDC;

@ApiEndpoint
@Priority(FilterPriorities.REQUEST_MDC_FILTER)
public class MDCRequestLoggingFilter implements ContainerRequestFilter {
    @Override
    public void filter(ContainerRequestContext containerRequestContext) throws IOException {
        // Needs the authentication filter (priority 1000) to have stored actor-v1 first; otherwise
        // actor is null and this throws.
        Actor actor = (Actor) containerRequestContext.getProperty("actor-v1");
        MDC.put("userName", actor.getUsername());
        MDC.put("siteName", actor.getSiteLuid());
        MDC.put("wgsessionid", actor.getSessionId());
    }
}
