/*
 * Handles cross-origin requests. The request filter checks the Origin header against a configured
 * comma-separated list and answers OPTIONS preflights itself. The response filter echoes the
 * accepted origin in Access-Control-Allow-Origin. Both halves do nothing when there is no Origin
 * header, CORS is disabled, or no list is set. A rejected origin is recorded as the request
 * property cors.failure, which tells the response filter to leave the header off. Being
 * pre-matching, it runs before any resource is chosen, so a preflight can be answered even where
 * no resource method handles OPTIONS.
 */
package com.vallalor.gateway.rest.filters;

import com.google.common.base.Strings;
import com.vallalor.gateway.spring.SpringApplicationContextHolder;
import com.vallalor.gateway.util.Constants;

import java.util.Arrays;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;
import org.springframework.http.HttpMethod;

@PreMatching
@Priority(FilterPriorities.CORS_FILTER)
public class CORSFilter implements ContainerRequestFilter, ContainerResponseFilter
{
    private static final Logger S_LOGGER = LoggerFactory.getLogger(CORSFilter.class);

    /**
     * Field initializers run in declaration order, so this must stay first; the values below are
     * read once per filter instance and later property changes are not seen by it.
     */
    PropertyResolver m_propertyResolver  = SpringApplicationContextHolder.getContext().getBean(PropertyResolver.class);

    String m_allowedOriginsString = m_propertyResolver.getProperty("vizportal.rest_api.cors.allow_origin");

    /**
     * Splits on commas and drops whitespace around them, e.g. "foo , bar,baz" gives ["foo", "bar",
     * "baz"]; space at the very start or end of the whole string is kept.
     */
    String[] m_allowedOriginsArray = Strings.isNullOrEmpty(m_allowedOriginsString) ? new String[] {} : m_allowedOriginsString.split("\\s*,\\s*");

    String m_corsEnabledPropertyString = m_propertyResolver.getProperty("vizportal.rest_api.cors.enabled");

    /**
     * True only when the property reads "true" in any case; anything else, including absence,
     * leaves CORS off.
     */
    boolean m_corsEnabled = Strings.isNullOrEmpty(m_corsEnabledPropertyString) ? false : Boolean.parseBoolean(m_corsEnabledPropertyString);

    /**
     * This method is called on all inbound requests.
     *
     * @param requestContext The request context.
     */
    @Override
    public void filter(ContainerRequestContext requestContext)
    {
        String origin = requestContext.getHeaderString("Origin");
        if(Strings.isNullOrEmpty(origin) || (!m_corsEnabled || Strings.isNullOrEmpty(m_allowedOriginsString)))
        {
            S_LOGGER.debug("Exited CORS request filter. origin: {}, corsEnabled: {}, m_allowedOrigins: {}",
                    origin, m_corsEnabled, m_allowedOriginsString);
            return;
        }
        // Accepted when the origin equals an entry exactly (case-sensitive) or any entry is "*". A
        // rejected request is not aborted: it goes on to the resource, and only the flag keeps the
        // allow-origin header off its response.
        if(Arrays.stream(m_allowedOriginsArray).noneMatch(origin::equals) && Arrays.stream(m_allowedOriginsArray).noneMatch("*"::equals))
        {
            requestContext.setProperty("cors.failure", true);
            S_LOGGER.warn("CORS failure. Origin: {} not found in list of allowed origins: {}",
                    origin, m_allowedOriginsString);
            return;
        }
        // The cast assumes the Jersey server runtime supplies this context; the URI is used only
        // for logging.
        String requestUri =  ((org.glassfish.jersey.server.ContainerRequest)requestContext).getRequestUri().toString();
        if(requestContext.getMethod().equalsIgnoreCase(HttpMethod.OPTIONS.toString()))
        {
            S_LOGGER.debug("Detected CORS request: {} with origin: {}", requestUri, origin);
            S_LOGGER.debug("Adding CORS headers to response");
            handlePreflightRequest(requestContext);
        }
    }

    /**
     * This method is called on all responses.
     *
     * @param requestContext The request context.
     * @param responseContext The response context.
     */
    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext)
    {
        String origin = requestContext.getHeaderString("Origin");
        if(Strings.isNullOrEmpty(origin) || (!m_corsEnabled || Strings.isNullOrEmpty(m_allowedOriginsString)))
        {
            S_LOGGER.debug("Exited CORS response filter. origin: {}, corsEnabled: {}, allowedOrigins: {}",
                    origin, m_corsEnabled, m_allowedOriginsString);
            return;
        }

        // Set only by the request filter when the origin was rejected; absent means accepted.
        Boolean corsFailure = (Boolean) requestContext.getProperty("cors.failure");
        if (corsFailure != null && corsFailure)
        {
            S_LOGGER.debug("Exited CORS response filter due to cors failure in request filter.");
            return;
        }

        String requestUri =  ((org.glassfish.jersey.server.ContainerRequest)requestContext).getRequestUri().toString();
        S_LOGGER.debug("Adding final CORS header to response for request {}", requestUri);
        S_LOGGER.debug("{}: {}", "Access-Control-Allow-Origin", m_allowedOriginsString);
        // Echoes the caller's own origin, so with "*" configured the header carries the concrete
        // origin rather than "*".
        responseContext.getHeaders().add("Access-Control-Allow-Origin", origin);
    }

    /**
     * Handles CORS pre-flight requests.
     *
     * @param requestContext The request context.
     */
    private void handlePreflightRequest(ContainerRequestContext requestContext)
    {
        final Response.ResponseBuilder builder = Response.ok();

        // 'Access-Control-Allow-Credentials' is hardcoded to false.
        builder.header("Access-Control-Allow-Credentials", false);
        S_LOGGER.debug("{}: {}", "Access-Control-Allow-Credentials", false);

        builder.header("Access-Control-Max-Age", Constants.CORS_MAX_AGE);
        S_LOGGER.debug("{}: {}", "Access-Control-Max-Age", Constants.CORS_MAX_AGE);
        // Fixed method and header lists are sent only when the browser asked via the matching
        // Access-Control-Request-* header, whatever it requested.
        if(!Strings.isNullOrEmpty(requestContext.getHeaderString("Access-Control-Request-Method")))
        {
            builder.header("Access-Control-Allow-Methods", "GET, PUT, PATCH, POST, DELETE");
            S_LOGGER.debug("{}: {}",  "Access-Control-Allow-Methods", "GET, PUT, PATCH, POST, DELETE");
        }
        if(!Strings.isNullOrEmpty(requestContext.getHeaderString("Access-Control-Request-Headers")))
        {
            builder.header("Access-Control-Allow-Headers", "X-Tableau-Auth, Content-Type");
            S_LOGGER.debug("{}: {}", "Access-Control-Allow-Headers", "X-Tableau-Auth, Content-Type");
        }

        // Ends the request with a 200 before resource matching; per JAX-RS the aborted response
        // still passes through response filters, where the allow-origin header is added.
        requestContext.abortWith(builder.build());
    }
}
