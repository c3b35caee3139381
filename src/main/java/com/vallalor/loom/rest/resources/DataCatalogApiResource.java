/*
 * Forwards any POST under /api/dataCatalogApi to the server the adaptor is signed in to, after
 * removing the local prefix from the path. The request body is sent as a raw string and the
 * response body is returned as raw JSON. Authentication failures from the adaptor become a 400
 * response carrying the exception message. The controller is registered only under
 * EnableDesktopEditCondition.
 */
package com.vallalor.loom.rest.resources;

import com.vallalor.loom.rest.spring.EnableDesktopEditCondition;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Conditional;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.spring.web.json.Json;

// A resource Java class that allows Inspector to communicate with dc (by proxying through the desktop) so we could do dc tasks on the user's behalf.
// This resource should only provide basic proxy setup for forwarding dc requests. No additional methods.
@Tag(name = "dataCatalogApi", description = "Data Catalog API")
@RequestMapping(value = DataCatalogApiResource.PROXY_PREFIX)
@RestController
@Conditional(EnableDesktopEditCondition.class)
public class DataCatalogApiResource {
    /**
     * This prefix is both the mapping root and the text removed from incoming URIs, so the two
     * must stay identical.
     */
    public static final String PROXY_PREFIX = "/api/dataCatalogApi";
    private final VizportalAdaptorFactory adaptorFactory;

    public DataCatalogApiResource(VizportalAdaptorFactory adaptorFactory) {
        this.adaptorFactory = adaptorFactory;
    }

    @Operation(summary = "proxyEndpoint",
                operationId = "proxyEndpoint")
    @RequestMapping(value = "/**", method = RequestMethod.POST)
    @Instrumented("dataCatalogApi.proxyEndpoint")
    public Json forwardRequest(HttpServletRequest request, @RequestBody(required = false) String body) throws VizportalApiException {
        // The adaptor and its server host are fetched on each call, so a change of sign-in applies
        // to the next forwarded request.
        VizportalAdaptor vizportalAdaptor = adaptorFactory.create();
        String serverHost = vizportalAdaptor.getServerAuthInfo().getInternalServerHost();
        // For example, with host H and request URI /api/dataCatalogApi/graphql/query, the target
        // becomes H/graphql/query. getRequestURI excludes the query string, so query parameters
        // are not forwarded.
        String requestUrl = getRequestUrl(serverHost, request.getRequestURI(), PROXY_PREFIX);
        // try-with-resources closes the upstream Response once its entity has been read, even when
        // reading fails.
        try (Response response = vizportalAdaptor.postRequest(requestUrl, body)) {
            return new Json(response.readEntity(String.class));
        }
    }

    /**
     * Handles only authentication failures raised in this controller. Other adaptor exceptions
     * propagate to the framework's default handling.
     */
    @ExceptionHandler(VizportalAuthenticationException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public Json handleVizportalAuthenticationException(VizportalAuthenticationException ex) {
        return new Json(ex.getLocalizedMessage());
    }

    private String getRequestUrl(String serverHost, String requestUri, String proxyRequestPrefix) {
        // removeStart leaves the URI unchanged when it does not start with the prefix, so the full
        // path would then be appended to the host.
        String requestUriWithoutProxyPrefix = StringUtils.removeStart(requestUri, proxyRequestPrefix);
        return serverHost + requestUriWithoutProxyPrefix;
    }
}
