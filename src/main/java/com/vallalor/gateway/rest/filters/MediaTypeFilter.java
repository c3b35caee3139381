/*
 * Rejects a request whose Content-Type is not a vendor JSON type with status 400, before
 * authentication runs (priority 2 versus 1000).
 */
package com.vallalor.gateway.rest.filters;

import com.vallalor.gateway.rest.exceptions.TableauRestException;
import com.vallalor.gateway.rest.namebindings.ApiEndpoint;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Priority;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;

import org.glassfish.jersey.server.ExtendedUriInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiEndpoint
@Priority(FilterPriorities.REQUEST_MEDIA_TYPE_FILTER)
public class MediaTypeFilter implements ContainerRequestFilter {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(MediaTypeFilter.class);

    @Context
    private ExtendedUriInfo m_uriInfo;
    @Context
    private HttpServletRequest m_servletRequest;

    @Override
    public void filter(ContainerRequestContext containerRequestContext) throws IOException {
        String contentType = m_servletRequest.getContentType();
        // A request with no Content-Type, such as a bodiless GET, passes.
        if (contentType != null) {
            // Only vendor-specific JSON content types are accepted
            String patternString = "^application\\/vnd.*json$";
            Pattern pattern = Pattern.compile(patternString);

            Matcher matcher = pattern.matcher(contentType);
            // The whole string must fit. "application/vnd.foo+json" passes. "application/json"
            // fails for lacking vnd. "application/vnd.foo+json; charset=UTF-8" fails because it
            // must end in json.
            boolean matches = matcher.matches();

            if (!matches) {
                throw new TableauRestException("Bad Request.", 400);
            }
        }
    }
}
