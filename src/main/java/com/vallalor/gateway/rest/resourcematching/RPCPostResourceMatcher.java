/*
 * Matches a POST to an RPC-style path built from the proxy's service and RPC method names, letting
 * the Content-Type choose the version: the endpoint's own protobuf consumes type selects it, while
 * JSON selects only the latest endpoint.
 */
package com.vallalor.gateway.rest.resourcematching;

import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.resources.DynamicJerseyResource;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MediaType;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RPCPostResourceMatcher extends DynamicJerseyResourceMatcher {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(RPCPostResourceMatcher.class);

    @Override
    public boolean matches(DynamicJerseyResource resource, HttpServletRequest request){
        final GrpcProxyService proxy = resource.getServiceProxy();
        final String requestURI = request.getRequestURI();
        final String expectedPath = "/rpc/" + proxy.getServiceName() + "/" + proxy.getRpcMethodName();

        // Because && binds tighter than ||, isLatest applies only to the JSON case. The path test
        // is a case-insensitive substring, so with service Foo and method Bar a URI /x/rpc/foo/bar
        // matches; the content-type tests are case-sensitive, and the proxy's HTTP method is not
        // checked.
        if (StringUtils.containsIgnoreCase(requestURI, expectedPath) &&
                request.getMethod().equals("POST") &&
                request.getContentType() != null &&
                (request.getContentType().contains(proxy.getProtobufConsumesType())
                        || request.getContentType().contains(MediaType.APPLICATION_JSON) && proxy.isLatest())) {
            return true;
        }

        return false;
    }
}
