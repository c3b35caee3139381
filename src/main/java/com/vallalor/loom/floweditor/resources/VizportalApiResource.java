/*
 * Serves two read-only flow editor lookups under /api/vizportalApi, and the controller is
 * registered only when the FlowEditorMode condition matches. The project-ancestors request gets an
 * adaptor from VizportalAdaptorFactory on every call and wraps the adaptor's answer in a
 * GetProjectAncestorsResponse. An authentication failure is passed on unchanged, and any other
 * exception is wrapped in a VizportalApiException that carries a fixed status. The
 * write-permission request takes the actor from the request's PrepAppContext and asks
 * FlowPermissionsService about the given flow, logging and rethrowing any failure.
 */
package com.vallalor.loom.floweditor.resources;

import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.rest.impl.FlowPermissionsService;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.IProjectService;
import com.vallalor.loom.rest.vizportal.GetProjectAncestorsResponse;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.microservices.common.v1.Actor;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "vizportalApi")
@RequestMapping("/api/vizportalApi")
@RestController(value = "FlowEditorVizportalApiResource")
@Conditional(FlowEditorMode.class)
public class VizportalApiResource {
    private static Logger logger = LoggerFactory.getLogger(VizportalApiResource.class);

    private final PrepAppContext appContext;

    @Nonnull
    private final ConnectionService connectionService;

    @Nonnull
    private final IProjectService projectService;

    @Nonnull
    private final FlowPermissionsService flowPermissionsService;

    /**
     * Bound from configuration; when the property is absent, the default after the colon makes it
     * false.
     */
    @Value("${maestro.featureFlags.serverStickiness:false}")
    private boolean isServerStickinessEnabled;

    /**
     * Bound the same way as the flag above, and also defaults to false.
     */
    @Value("${maestro.register_token_manager_component:false}")
    private boolean isTokenManagerEnabled;

    /**
     * Asked for a new VizportalAdaptor on each ancestors request; no adaptor is kept in a field.
     */
    private VizportalAdaptorFactory vizportalAdaptorFactory;

    @Autowired
    public VizportalApiResource(PrepAppContext appContext,
                                @Nonnull ConnectionService connectionService,
                                @Nonnull IProjectService projectService,
                                @Nonnull FlowPermissionsService flowPermissionsService,
                                VizportalAdaptorFactory vizportalAdaptorFactory) {
        this.appContext = appContext;
        this.connectionService = connectionService;
        this.projectService = projectService;
        this.flowPermissionsService = flowPermissionsService;
        this.vizportalAdaptorFactory = vizportalAdaptorFactory;
    }

    @Operation(summary="getProjectAncestors", operationId = "getProjectAncestors")
    @RequestMapping(value="/project/{projectLuid}/ancestors", method = RequestMethod.GET)
    @Instrumented("ancestors.getProjectAncestors")
    public GetProjectAncestorsResponse getProjectAncestors(@PathVariable("projectLuid") String projectLuid) throws VizportalApiException {
        logger.info("Request received to get project ancestors for project id {}", projectLuid);

        // The adaptor is requested outside the try block, so a failure from the factory itself is
        // neither logged nor wrapped below.
        VizportalAdaptor serverAdaptor =  vizportalAdaptorFactory.create();

        try {
            return new GetProjectAncestorsResponse(serverAdaptor.getProjectAncestors(projectLuid));
        }
        catch (VizportalAuthenticationException e) {
            logger.info("Can't authenticate with vizportal", e);
            throw e;
        }
        catch (Exception e) {
            // Built with a fixed error code, NeedsClassification as the source and UNKNOWN as the
            // status code. The same object is logged and then carried by the thrown exception, so
            // the log entry and the exception describe the failure identically.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(0xa0465f7e), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
            // SLF4J fills the single placeholder with serverStatusInfo and treats the trailing
            // exception as the throwable, so the stack trace is logged.
            logger.error("Unknown Error ({}): ", serverStatusInfo, e);
            throw new VizportalApiException(serverStatusInfo, e);
        }
    }

    @Operation(summary = "getFlowWritePermissions", operationId = "getFlowWritePermissions")
    @RequestMapping(value = "/flow/{flowLuid}/permissions/write", method = RequestMethod.GET)
    @Instrumented("getFlowWritePermissions")
    public boolean getFlowWritePermissions(@PathVariable("flowLuid") String flowLuid) throws Exception {
        try {
            // The actor lookup sits inside the try, so a failure in getting the authentication
            // info is logged here too before it propagates.
            Actor actor = appContext.getAuthenticationInfo().getActor();
            return this.flowPermissionsService.getFlowWritePermissions(actor, flowLuid);
        }
        catch(Exception e) {
            logger.error("Error retrieving flow write permissions", e);
            // Rethrows the original exception unwrapped, which is why the method declares throws
            // Exception.
            throw e;
        }
    }
}
