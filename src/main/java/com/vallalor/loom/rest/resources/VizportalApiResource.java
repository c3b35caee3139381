/*
 * Exposes read-only HTTP GET endpoints under /api/vizportalApi that query a remote server for data
 * sources, projects, flows, version and compatibility details, plus one endpoint that reports
 * configured server info. Each handler asks the injected factory for a VizportalAdaptor on every
 * request, makes one or two adaptor calls and wraps the result in a response object. The listing
 * endpoints let authentication exceptions pass through unchanged and turn any other exception into
 * a VizportalApiException with an endpoint-specific error code, a Content error source and a
 * NOT_FOUND status. The compatibility and server-info endpoints catch failures from their lookups
 * and return a default response instead.
 */
package com.vallalor.loom.rest.resources;

import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.rest.api.configuration.TableauServerInfo;
import com.vallalor.loom.rest.api.configuration.TableauServerInfoProvider;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.vallalor.loom.rest.vizportal.GetChildProjectsResponse;
import com.vallalor.loom.rest.vizportal.GetDetailedDatasourcesResponse;
import com.vallalor.loom.rest.vizportal.GetFlowsResponse;
import com.vallalor.loom.rest.vizportal.GetPrepConductorSoftwareVersionResponse;
import com.vallalor.loom.rest.vizportal.GetProjectDatasourcesResponse;
import com.vallalor.loom.rest.vizportal.GetProjectFlowsResponse;
import com.vallalor.loom.rest.vizportal.GetServerProductVersionResponse;
import com.vallalor.loom.rest.vizportal.GetTopLevelProjectsResponse;
import com.vallalor.loom.rest.vizportal.TableauServerInfoResponse;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.CheckCompatibilityResponse;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.maestro.vizportal.webClientApi.entities.Server;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The controller is registered only when EnableRestApiCondition matches, so none of these routes
 * exist otherwise.
 */
@Tag(name = "vizportalApi", description = "vizportalApi API")
@RequestMapping("/api/vizportalApi")
@RestController
@Conditional(EnableRestApiCondition.class)
public class VizportalApiResource {
    private static Logger logger = LoggerFactory.getLogger(VizportalApiResource.class);

    @Nonnull
    private final ConnectionService connectionService;

    @Nonnull
    private final TelemetryService telemetryService;

    @Value("${maestro.register_token_manager_component:false}")
    private boolean isTokenManagerEnabled;

    @Value("${maestro.featureFlags.serverStickiness:false}")
    private boolean isServerStickinessEnabled;

    private Server maestroRemoteServerSettings;

    private TableauServerInfoProvider tableauServerInfoProvider;
    private final PrepAppContext appContext;

    /**
     * This is field-injected rather than passed to the constructor, so Spring sets it after
     * construction and before any request is handled.
     */
    @Autowired
    private VizportalAdaptorFactory vizportalAdaptorFactory;

    @Autowired
    public VizportalApiResource(
        @Nonnull ConnectionService connectionService, @Nonnull TelemetryService telemetryService,
        @Nonnull TableauServerInfoProvider tableauServerInfoProvider, PrepAppContext appContext)
    {
        this.connectionService = connectionService;
        this.telemetryService = telemetryService;
        this.tableauServerInfoProvider = tableauServerInfoProvider;
        this.appContext = appContext;
    }

    @Operation(summary = "getDetailedDatasources", operationId = "getDetailedDatasources")
    @RequestMapping(value = "/detailedDatasources", method = RequestMethod.GET)
    @Instrumented(value = "getDetailedDatasources.detailedDatasources")
    public GetDetailedDatasourcesResponse getDetailedDatasources() throws VizportalApiException {
        logger.info("Request received to retrieve detailed data sources.");
        // The adaptor is created outside the try block, so a failure while creating it propagates
        // as is and is not wrapped into a NOT_FOUND error.
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try
        {
            return new GetDetailedDatasourcesResponse(serverAdaptor.getDetailedDatasourcesList());     
        }
        catch(VizportalAuthenticationException e)
        {
            // Re-throwing keeps an authentication failure distinguishable from a missing-content
            // failure; without this clause the generic handler below would wrap it as NOT_FOUND.
            throw e;
        }
        catch (Exception e)
        {
            // Any other failure is reported as missing content, with the original exception kept
            // as the cause; each endpoint in this class uses its own numeric error code.
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(-772898267), TableauErrorSource.Content, TableauStatusCode.NOT_FOUND), e);
        }
    }

    @Operation(summary = "getProjectDatasources", operationId = "getProjectDatasources")
    @RequestMapping(value = "/projectDatasources", method = RequestMethod.GET)
    @Instrumented(value = "getProjectDatasources.projectDatasources")
    public GetProjectDatasourcesResponse getProjectDatasources() throws VizportalApiException
    {
        logger.info("Request received to retrieve projects and related data sources.");
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try
        {
            // Projects are fetched before data sources because Java evaluates arguments left to
            // right; if either call fails, the whole request fails and no partial response is
            // returned.
            return new GetProjectDatasourcesResponse(serverAdaptor.getProjects(),
                    serverAdaptor.getDatasources_20203AndLower());
        }
        catch (VizportalAuthenticationException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // The same wrapping applies whether the failure came from the project call or the data
            // source call, so the error code does not tell the two apart.
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(190772942),
                    TableauErrorSource.Content, TableauStatusCode.NOT_FOUND), e);
        }
    }

    @Operation(summary = "getFlows", operationId = "getFlows")
    @RequestMapping(value = "/flows", method = RequestMethod.GET)
    @Instrumented(value = "getFlows.flows")
    public GetFlowsResponse getFlows() throws VizportalApiException
    {
        logger.info("Request received to retrieve flows.");
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try
        {
            // The adaptor result is passed to the response constructor without filtering or
            // paging.
            return new GetFlowsResponse(serverAdaptor.getFlows());
        }
        catch (VizportalAuthenticationException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(-618402502),
                                                                 TableauErrorSource.Content, TableauStatusCode.NOT_FOUND), e);
        }
    }

    @Operation(summary = "getProjectsAndFlows", operationId = "getProjectsAndFlows")
    @RequestMapping(value = "/projectsAndFlows", method = RequestMethod.GET)
    @Instrumented(value = "getProjectsAndFlows.projectsAndFlows")
    public GetProjectFlowsResponse getProjectsAndFlows() throws VizportalApiException
    {
        logger.info("Request received to retrieve projects and flows.");
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try
        {
            return new GetProjectFlowsResponse(serverAdaptor.getProjectsAndFlows());
        }
        catch (VizportalAuthenticationException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(1840177557),
                    TableauErrorSource.Content, TableauStatusCode.NOT_FOUND), e);
        }
    }

    @Operation(summary = "getPrepConductorSoftwareVersion", operationId = "getPrepConductorSoftwareVersion")
    @RequestMapping(value = "/prepConductorSoftwareVersion", method = RequestMethod.GET)
    public GetPrepConductorSoftwareVersionResponse getPrepConductorSoftwareVersion() throws VizportalApiException {
        logger.info("Request received to retrieve Tableau Prep Conductor supported flow document version.");
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        // There is no authentication clause here, so an authentication failure is wrapped into a
        // NOT_FOUND VizportalApiException like any other error.
        try {
            return new GetPrepConductorSoftwareVersionResponse(serverAdaptor.getPrepConductorSoftwareVersion());
        } catch (Exception e) {
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(1864612314),
                    TableauErrorSource.Content, TableauStatusCode.NOT_FOUND), e);
        }
    }

    @Operation(summary = "getServerProductVersion", operationId = "getServerProductVersion")
    @RequestMapping(value = "/getServerProductVersion", method = RequestMethod.GET)
    public GetServerProductVersionResponse getServerProductVersion() throws VizportalApiException {
        logger.info("Request received to retrieve Tableau Prep Conductor supported flow document version.");
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        // As with the conductor version endpoint, authentication failures are not re-thrown
        // separately and end up wrapped with this endpoint's code.
        try {
            return new GetServerProductVersionResponse(serverAdaptor.getServerProductVersion());
        } catch (Exception e) {
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(-1109626503),
                TableauErrorSource.Content, TableauStatusCode.NOT_FOUND), e);
        }
    }

    @Operation(summary = "checkCompatibility", operationId = "checkCompatibility")
    @RequestMapping(value = "/checkCompatibility", method = RequestMethod.GET)
    @Instrumented(value = "checkCompatibility")
    public CheckCompatibilityResponse checkCompatibility(@RequestParam(value = "serverHost") String serverHost) throws VizportalApiException
    {
        // serverHost is a required request parameter, so Spring rejects a request without it
        // before this method runs.
        logger.info(
            "Request received to check if the server is compatible with Maestro requirement.");
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try {
            // The adaptor's compatibility answer is returned directly, without a wrapping response
            // type.
            return serverAdaptor.getVizportalCompatibilityInfo(serverHost);
        }
        catch (Exception e)
        {
            // Any failure in the adaptor call, including an authentication failure, is logged and
            // turned into an ordinary response rather than an exception.
            logger.error("Error getting compatibilty information: " + e.getMessage());
            // The fallback reports GENERAL_ERROR, so a client can tell it apart from a real
            // compatibility result.
            return new CheckCompatibilityResponse(null, null, false, CheckCompatibilityResponse.CompatabilityStatusCode.GENERAL_ERROR);
        }
    }

    @Operation(summary = "getTopLevelProjects", operationId = "getTopLevelProjects")
    @RequestMapping(value = "/topLevelProjects", method = RequestMethod.GET)
    @Instrumented(value = "getTopLevelProjects.topLevelProjects")
    public GetTopLevelProjectsResponse getTopLevelProjects() throws VizportalApiException
    {
        logger.info("Request received to get top-level projects");
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try {
            // Top-level projects use the same error pattern as the other listings: authentication
            // failures pass through, and everything else becomes NOT_FOUND.
            return new GetTopLevelProjectsResponse(serverAdaptor.getTopLevelProjects());
        }
        catch (VizportalAuthenticationException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(-60397248),
                    TableauErrorSource.Content, TableauStatusCode.NOT_FOUND), e);
        }
    }

    @Operation(summary = "getChildProjects", operationId = "getChildProjects")
    @RequestMapping(value = "/projects/{projectId}/childProjects", method = RequestMethod.GET)
    @Instrumented(value = "getChildProjects.childProjects")
    public GetChildProjectsResponse getChildProjects(@PathVariable("projectId") String projectId) throws VizportalApiException
    {
        // The project id is logged exactly as it arrived in the path, before the adaptor sees it.
        logger.info("Request received to get child projects for project id " + projectId);

        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try {
            // projectId is passed to the adaptor unchanged; an id the adaptor cannot resolve
            // surfaces as whatever it throws, which is wrapped below as NOT_FOUND.
            return new GetChildProjectsResponse(serverAdaptor.getChildProjects(projectId));
        }
        catch (VizportalAuthenticationException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(-1127119662),
                    TableauErrorSource.Content, TableauStatusCode.NOT_FOUND), e);
        }
    }

    @Operation(summary = "getTableauServerInfo", operationId = "getTableauServerInfo")
    @RequestMapping(value = "/tableauServerInfo", method = RequestMethod.GET)
    @Instrumented(value = "getTableauServerInfo.tableauServerInfo")
    public TableauServerInfoResponse getTableauServerInfo() {
        // The response is created before the lookup, so if the provider throws, the caller still
        // receives this response with no server info set instead of an error.
        TableauServerInfoResponse res = new TableauServerInfoResponse();

        try {
            TableauServerInfo tableauServerInfo = this.tableauServerInfoProvider.getTableauServerInfo();
            res.setTableauServerInfo(tableauServerInfo);
        } catch (Exception e) {
            logger.info("getTableauServerInfo failed due to exception {}", e);
        }

        return res;
    }
}
