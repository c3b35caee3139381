/*
 * Picks the gRPC proxy that should serve a request from the handler instances Jersey matched for
 * its URI. The request's HTTP method selects a list of matchers; each handler is tried against
 * those matchers in order and the first match returns that handler's proxy. A method without a
 * matcher list, or a request no handler matches, ends in a 404 exception, while 406 or 415
 * exceptions thrown by header checks inside a matcher propagate unchanged.
 */
package com.vallalor.gateway.rest.resourcematching;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.exceptions.TableauRestException;
import com.vallalor.gateway.rest.resources.DynamicJerseyResource;

import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.server.ExtendedUriInfo;
import org.glassfish.jersey.server.model.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourcesMatcher {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(ResourcesMatcher.class);
    /**
     * Note that order is important: matchers are tried in list order and the first match wins.
     */
    private static final ImmutableMap<String, ImmutableList<DynamicJerseyResourceMatcher>> S_RESOURCE_MATCHERS = ImmutableMap.of(
        "GET", ImmutableList.of(new GetResourceMatcher()),
        "DELETE", ImmutableList.of(new DeleteResourceMatcher()),
        "PUT", ImmutableList.of(new PutResourceMatcher()),
        "PATCH", ImmutableList.of(new PatchResourceMatcher()),
        "POST", ImmutableList.of(new RPCPostResourceMatcher(), new RESTPostResourceMatcher() )
    );

    public static GrpcProxyService findProxyFromResourceMatcherByMethodType(final HttpServletRequest servletRequest, final ExtendedUriInfo uriInfo) {
        // Methods such as HEAD or OPTIONS have no entry and are rejected before any handler is
        // examined.
        if (!S_RESOURCE_MATCHERS.containsKey(servletRequest.getMethod())) {
            S_LOGGER.warn("Failed to match resource: HTTP request not supported");
            throw new TableauRestException("Resource not found.", Response.Status.NOT_FOUND.getStatusCode());
        }

        // Every handler instance Jersey bound to the matched model resource is a candidate.
        final Resource r = uriInfo.getMatchedModelResource();
        Set<Object> resources = r.getHandlerInstances();

        List<DynamicJerseyResourceMatcher> matchers = S_RESOURCE_MATCHERS.get(servletRequest.getMethod());
        // Handlers form the outer loop, so handler order outranks matcher order: for POST, a REST
        // match on an earlier handler wins over an RPC match on a later one, and this set's
        // iteration order decides which handler is tried first.
        for (Object  o: resources) {
            DynamicJerseyResource resource = (DynamicJerseyResource) o;
            /**
             * This loop iterates over multiple matchers of various types to find a match
             */
            for (DynamicJerseyResourceMatcher matcher: matchers) {
                // A matcher may throw instead of returning false when a header names an unknown
                // version, which ends the search for all remaining handlers.
                if (matcher.matches(resource, servletRequest)) {
                    return resource.getServiceProxy();
                }
            }
        }
        // Reached only when every handler failed every matcher, so the logged headers are the
        // likely cause.
        S_LOGGER.warn("Failed to match resource for ContentType:{}, Accept:{}",
                servletRequest.getContentType(), servletRequest.getHeader("Accept"));
        throw new TableauRestException("Resource not found.", Response.Status.NOT_FOUND.getStatusCode());
    }
}
