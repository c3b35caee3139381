/*
 * Serves a single POST endpoint that takes connection-registry query parameters as a JSON body and
 * returns the grouped connection types that the connection service builds. The controller is
 * registered only when EnableRestApiCondition matches. Apart from a null check, it only passes the
 * request through to the service.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.google.common.base.Preconditions;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTypeGroupPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectRegistryConnectionsParamsPresModel;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "connectivity-utils", description = "Connectivity Utils API")
@RequestMapping(value = ConnectivityUtilsResource.PATH)
@RestController
@Conditional(EnableRestApiCondition.class)
public class ConnectivityUtilsResource {
    /**
     * Path to this resource.
     */
    public static final String PATH = "/api/connectivity-utils";

    /**
     * Injected once through the constructor and never reassigned, so every request shares the same
     * service instance.
     */
    @Nonnull
    private final ConnectionService connectionService;

    private final PrepAppContext appContext;

    @Autowired
    public ConnectivityUtilsResource(@Nonnull ConnectionService connectionService, PrepAppContext appContext) {
        this.connectionService = connectionService;
        this.appContext = appContext;
    }

    /**
     * Timed records call metrics for the handler, which answers POST
     * /api/connectivity-utils/getConnectRegistryConnections.
     */
    @Timed
    @Operation(summary = "getConnectRegistryConnections",
                operationId = "getConnectRegistryConnections")
    @RequestMapping(value = "/getConnectRegistryConnections", method = RequestMethod.POST)
    public ConnectionTypeGroupPresModel getConnectRegistryConnections(
        @Parameter(required = true)
        @RequestBody(required = true) GetConnectRegistryConnectionsParamsPresModel params) {
        // A null body fails here with a NullPointerException before the service is reached, even
        // though the body is already marked required.
        Preconditions.checkNotNull(params);

        return connectionService.getConnectRegistryConnections(params);
    }
}
