/*
 * Matches a dynamic resource to a DELETE request by HTTP method alone, ignoring Accept and
 * Content-Type, and logs each candidate at debug level.
 */
package com.vallalor.gateway.rest.resourcematching;

import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.resources.DynamicJerseyResource;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeleteResourceMatcher extends DynamicJerseyResourceMatcher {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(DeleteResourceMatcher.class);

    @Override
    public boolean matches(DynamicJerseyResource resource, HttpServletRequest request) {
        final GrpcProxyService proxy = resource.getServiceProxy();
        S_LOGGER.debug("Trying " + proxy.getServiceName()
                               + " service, method " + proxy.getName());
        // Both comparisons are case-sensitive, so a proxy or request using lowercase "delete"
        // never matches.
        return proxy.getHttpMethod().equals("DELETE")
                && proxy.getHttpMethod().equals(request.getMethod());
    }
}
