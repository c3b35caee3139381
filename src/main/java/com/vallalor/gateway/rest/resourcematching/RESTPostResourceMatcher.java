/*
 * Matches a REST-style POST to a dynamic resource whose proxy is a POST endpoint, choosing the
 * version through the shared PUT/POST Accept and Content-Type logic.
 */
package com.vallalor.gateway.rest.resourcematching;

import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.resources.DynamicJerseyResource;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RESTPostResourceMatcher extends DynamicJerseyResourceMatcher {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(RESTPostResourceMatcher.class);

    @Override
    public boolean matches(DynamicJerseyResource resource, HttpServletRequest request) {
        final GrpcProxyService proxy = resource.getServiceProxy();
        S_LOGGER.debug("Trying " + proxy.getServiceName()
                + " service, method " + proxy.getName());

        // Case-sensitive; for each handler this matcher runs after the RPC matcher, so it only
        // sees handlers the RPC path check rejected.
        if (!proxy.getHttpMethod().equals("POST")) {
            return false;
        }

        return matchCommonRESTPutPostHeaders(resource, request);
    }
}
