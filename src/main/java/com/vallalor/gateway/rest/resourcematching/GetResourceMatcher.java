/*
 * Decides whether a GET request goes to a given dynamic resource, choosing among versions of an
 * endpoint by the Accept header: an absent or unversioned Accept selects the latest endpoint, and
 * a versioned Accept selects the one whose produces type it contains.
 */
package com.vallalor.gateway.rest.resourcematching;

import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.resources.DynamicJerseyResource;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetResourceMatcher extends DynamicJerseyResourceMatcher {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(GetResourceMatcher.class);

    @Override
    public boolean matches(DynamicJerseyResource resource,  HttpServletRequest request) {
        final GrpcProxyService proxy = resource.getServiceProxy();
        S_LOGGER.debug("Trying " + proxy.getServiceName()
                               + " service, method " + proxy.getName());

        // The proxy must be a GET endpoint and the request method must equal it exactly.
        if (proxy.getHttpMethod().equals(request.getMethod())
                && proxy.getHttpMethod().equals("GET")) {
            // A null Accept makes the version check return false, so only the latest endpoint
            // matches; an Accept that is neither versioned nor a latest-version header makes that
            // check throw a 406 exception.
            final String servletAcceptHeader = request.getHeader("Accept");
            /**
             * Without a versioned accept header only the latest endpoint matches.
             */
            if (!isHeaderVersionSpecified(servletAcceptHeader, "Accept") && proxy.isLatest()) {
                return true;
            }
            // Case-insensitive containment over the whole header, so a comma-separated Accept
            // matches if any part holds this endpoint's produces type.
            if (Objects.nonNull(servletAcceptHeader)
                    && compareHeaderValues(servletAcceptHeader, proxy.getProtobufProducesType())) {
                return true;
            }
            return false;
        }
        return false;
    }
}
