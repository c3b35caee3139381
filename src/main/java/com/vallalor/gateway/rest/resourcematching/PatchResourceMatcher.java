/*
 * Routes a PATCH request to a dynamic resource only when its proxy is a PATCH endpoint, then lets
 * the shared PUT/POST header logic choose the version from Accept and Content-Type.
 */
package com.vallalor.gateway.rest.resourcematching;

import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.resources.DynamicJerseyResource;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PatchResourceMatcher extends DynamicJerseyResourceMatcher {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(PatchResourceMatcher.class);

    @Override
    public boolean matches(DynamicJerseyResource resource, HttpServletRequest request) {
        final GrpcProxyService proxy = resource.getServiceProxy();
        S_LOGGER.debug("Trying " + proxy.getServiceName()
                + " service, method " + proxy.getName());

        // Case-sensitive, so a proxy declared with lowercase patch is rejected here before any
        // header is read.
        if (!proxy.getHttpMethod().equals("PATCH")) {
            return false;
        }

        return matchCommonRESTPutPostHeaders(resource, request);
    }
}
