/*
 * Client for version 3.14 of the server REST API. It builds XML request objects with a generated
 * ObjectFactory, sends them through the request handler held by the base class, and turns
 * responses into projects, data sources, upload session ids or flow jobs. All instances share one
 * JAXB context, created once when the class loads for the TsRequest and TsResponse roots. runFlow
 * is the one public operation defined here. It builds a run spec, posts it, and turns HTTP
 * failures and error elements in the response into specific exceptions.
 */
package com.vallalor.loom.vizportal.restApi.v314;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.nativeapi.presmodels.ConnectionKeychainInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.exceptions.VizportalFlowAlreadyRunningException;
import com.vallalor.loom.vizportal.exceptions.VizportalNotFoundException;
import com.vallalor.loom.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.loom.vizportal.exceptions.VizportalRunFlowException;
import com.vallalor.loom.vizportal.exceptions.VizportalRunNowForbiddenException;
import com.vallalor.loom.vizportal.restApi.shared.QueryProjectsResponse;
import com.vallalor.loom.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Binds the generic base client to the 3.14 project, data source, request and response types, so
 * the inherited query and publish logic works on these JAXB classes.
 */
public class VizportalRestApiClientV314
        extends VizportalRestApiClient<ProjectType, DataSourceType, TsRequest, TsResponse> {
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV314.class);
    /**
     * The same value is returned by getApiVersion and placed in every flow URL by
     * getApiUriBuilder, so both always agree.
     */
    private static final String API_VERSION = "3.14"; // all APIs are hardcoded with v314 apis
    private static final int FORBIDDEN_ERROR_CODE = 403;

    /**
     * Assigned only in the static block below and passed to every handler made by the public
     * constructor.
     */
    private static JAXBContext jaxbContext;

    static {
        try {
            jaxbContext = JAXBContext.newInstance(
                    TsRequest.class,
                    TsResponse.class
            );
        } catch (JAXBException e) {
            // If the context cannot be built, class initialization fails, so no client of this
            // version can be created.
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    /**
     * Each client holds its own factory and uses it to create request and payload objects.
     */
    private final ObjectFactory objectFactory = new ObjectFactory();

    /**
     * vizportal rest api client for the v314 version
     */
    public VizportalRestApiClientV314() {

        super(new VizportalRestApiHttpRequestHandler<>(TsRequest.class,
                TsResponse.class, jaxbContext, false));
    }

    /**
     * Lets a caller supply its own request handler in place of the one the public constructor
     * builds.
     */
    @VisibleForTesting
    VizportalRestApiClientV314(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) {
        super(vizportalRestApiHttpRequestHandler);
    }

    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException {

        // Stays null when no project name matches exactly; the match is case-sensitive. With
        // duplicate names, the loop breaks on the first match, so the earliest project in the list
        // wins.
        String projectId = null;
        final List<ProjectType> projects = queryProjects(authInfo);

        for (ProjectType project : projects) {
            if (project.getName().equals(projectName)) {
                projectId = project.getId();
                break;
            }
        }

        return projectId;
    }

    @Override
    protected DataSourceType getDatasourceFromPublishDatasourceResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        // Yields null for a missing or invalid response; otherwise it yields the datasource
        // element of the unmarshalled body.
        return response == null || response.isInvalid() ? null : response.getUnmarshalledResponse().getDatasource();
    }

    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl) throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException {
        // The lambda passed to the handler accepts a response only if it carries a fileUpload
        // element; the session id is then read from that element.
        TsResponse unmarshalledResponse = getRequestHandler().initiateFileUpload(uploadUrl, authInfo, response -> response.getFileUpload() != null);
        return unmarshalledResponse.getFileUpload().getUploadSessionId();
    }

    @Override
    protected String getApiVersion() {
        return API_VERSION;
    }

    @Override
    protected Logger getLogger() {
        return m_logger;
    }

    @Override
    protected QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(final TsResponse tsResponse, final VizportalAuthInfo authInfo) throws VizportalQueryException {
        // A response without pagination cannot report a total, so it is logged and rejected as a
        // query failure with NOT_FOUND status and a Content error source.
        if (tsResponse.getPagination() == null) {
            final ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(-1293338455),
                    TableauErrorSource.Content,
                    TableauStatusCode.NOT_FOUND
            );

            m_logger.error("There is no pagination attribute in the response, abort further actions ({}).", serverStatusInfo);
            throw new VizportalQueryException(
                    serverStatusInfo,
                    new I18nString("loomTableauServerResourceBundle",
                            "queryTypeProjects"),
                    authInfo.getInternalServerHost());
        }
        // Pairs the projects of this page with the server-wide total from pagination. The two
        // counts can differ when results span several pages.
        return new QueryProjectsResponse<ProjectType>(tsResponse.getProjects().getProject(), tsResponse.getPagination().getTotalAvailable());
    }

    @Override
    protected TsRequest createPayloadToPublishDatasource(final String datasourceName,  final String projectId,
                                                         final String description, final GetKeychainResultPresModel keychain,
                                                         final Boolean useBridge, final Boolean isDataRole) {
        ProjectType projectType = objectFactory.createProjectType();
        projectType.setId(projectId);

        DataSourceType dataSourceType = objectFactory.createDataSourceType();
        dataSourceType.setName(datasourceName);
        dataSourceType.setProject(projectType);
        dataSourceType.setDescription(description);

        // A null isDataRole counts as false, and parentType is then left unset.
        if(isDataRole != null && isDataRole) {
            dataSourceType.setParentType("DataRole");
        }

        // Only the first keychain info is read. A password sets the password and turns embedding
        // on, while a username alone only sets the name. Example: attributes {username=a} give
        // credentials named a with embed unset.
        if (keychain != null) {
            ConnectionCredentialsType connectionCredentials = objectFactory.createConnectionCredentialsType();
            ConnectionKeychainInfoPresModel keychainInfo = keychain.connectionKeychainInfos[0];
            Map<String, String> keychainAttrs = keychainInfo.keychainAttributes;
            String password = keychainAttrs.get("password");
            if (password != null) {
                connectionCredentials.setPassword(password);
                connectionCredentials.setEmbed(true);
            }
            String userName = keychainAttrs.get("username");
            if (userName != null) {
                connectionCredentials.setName(userName);
            }
            dataSourceType.setConnectionCredentials(connectionCredentials);
        }

        // The remote query agent flag is set only when useBridge is true; otherwise that element
        // stays unset.
        if (useBridge) {
            dataSourceType.setUseRemoteQueryAgent(true);
        }

        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setDatasource(dataSourceType);

        return requestPayload;
    }

    public JobType runFlow(
            final VizportalAuthInfo authInfo, final String flowId, final List<String> outputNodeLuids, final RunType runType, final Map<String, String> parameterOverrides)
            throws VizportalNotFoundException, VizportalRunFlowException {
        // Stays null until the POST succeeds. Every failure path below throws, so the error check
        // never runs without a response.
        TsResponse response = null;
        try {
            FlowRunSpecType flowRunSpecType = new FlowRunSpecType();
            FlowRunSpecType.FlowParameterSpecs flowParameterSpecs = new FlowRunSpecType.FlowParameterSpecs();
            FlowRunSpecType.FlowOutputSteps flowOutputStepsType = new FlowRunSpecType.FlowOutputSteps();

            // With null or empty overrides, the empty FlowParameterSpecs container is still
            // attached to the spec below.
            if ((parameterOverrides != null) && (!parameterOverrides.isEmpty())) {
                for(Map.Entry<String, String> parameterOverride : parameterOverrides.entrySet()) {
                    String parameterLuid = parameterOverride.getKey();
                    String overrideValue = parameterOverride.getValue();
                    FlowParameterSpecType flowParameterSpecType = new FlowParameterSpecType();
                    flowParameterSpecType.setOverrideValue(overrideValue);
                    flowParameterSpecType.setParameterId(parameterLuid);
                    flowParameterSpecs.getFlowParameterSpec().add(flowParameterSpecType);
                }
            }

            // Like the parameters, an empty FlowOutputSteps container is attached when no output
            // nodes are given.
            if ((outputNodeLuids != null) && (!outputNodeLuids.isEmpty())) {
                for(String flowOutputStepLuid : outputNodeLuids) {
                    FlowOutputStepType flowOutputStepType = new FlowOutputStepType();
                    flowOutputStepType.setId(flowOutputStepLuid);
                    flowOutputStepsType.getFlowOutputStep().add(flowOutputStepType);
                }
            }

            flowRunSpecType.setFlowId(flowId);
            flowRunSpecType.setFlowParameterSpecs(flowParameterSpecs);
            flowRunSpecType.setFlowOutputSteps(flowOutputStepsType);
            // Null and DEFAULT both leave the run mode out of the request; any other value is sent
            // using its toString form.
            if (runType != null && runType != RunType.DEFAULT) {
                flowRunSpecType.setRunMode(runType.toString());
            }

            // Example: host h, flow F and site luid S give h/api/3.14/sites/S/flows/F/run. Here
            // build fills the {siteId} template from the site luid, and flowId is joined in as
            // text.
            String url = getApiUriBuilder(authInfo.getInternalServerHost())
                    .path("sites/{siteId}/flows/" + flowId + "/run")
                    .build(authInfo.getSiteLuid())
                    .toString();

            TsRequest requestPayload = objectFactory.createTsRequest();
            requestPayload.setFlowRunSpec(flowRunSpecType);

            m_logger.info("Sending request to run flow {}.", flowId);
            VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler().sendHttpRequest(
                    HttpVerb.POST,
                    url,
                    authInfo.getWorkgroupSessionId(),
                    requestPayload);
            response = responseInfo.getUnmarshalledResponse();
        } catch (HttpClientErrorException e) {
            // handleHttpException throws in every branch, so control never falls through to the
            // response check from here.
            handleHttpException(e);
        } catch (Exception e) {
            final ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1628445068), TableauErrorSource.NeedsClassification,
                    TableauStatusCode.UNKNOWN);
            m_logger.error(String.format("Uncaught error running flow '%s' (%s).", flowId, serverStatusInfo), e);
            throw new VizportalRunFlowException(serverStatusInfo, e.getLocalizedMessage());
        }

        // Check for error and throw the appropriate exception.
        if (response.getError() != null) {
            ErrorType error = response.getError();
            // Three codes map to permission, already-running and run-now-forbidden exceptions,
            // each carrying the code. Any other code is logged and rethrown as a run failure with
            // the server's detail text.
            switch (error.getCode().intValue()) {
            case 403004:
                throw new VizportalPermissionsRuntimeException(error.getCode().intValue());
            case 403102:
                throw new VizportalFlowAlreadyRunningException(error.getCode().intValue());
            case 409082:
                throw new VizportalRunNowForbiddenException(error.getCode().intValue());
            default:
                m_logger.error("Uncaught error running flow {}. Error Code: {}. Error Message: {}.", flowId, error.getCode().intValue(), error.getDetail());
                final ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-618075487),
                        TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
                m_logger.error("Uncaught error running flow {}. Error Code: {}. Error Message: {}. ({})", flowId, error.getCode().intValue(), error.getDetail(),
                        serverStatusInfo);
                throw new VizportalRunFlowException(serverStatusInfo, error.getDetail());
            }
        }

        // Reached only when the response has no error element.
        return response.getJob();
    }

    /**
     * A 404 becomes a not-found exception that keeps the original as its cause. A 403 or 401
     * becomes a permissions exception carrying the raw status, and any other client error is
     * rethrown unchanged.
     */
    private void handleHttpException(HttpClientErrorException e) throws VizportalNotFoundException {
        switch (e.getStatusCode()) {
            case NOT_FOUND:
                throw new VizportalNotFoundException(
                        new ServerStatusInfo(new TableauErrorCode(-536820167), TableauErrorSource.NeedsClassification, TableauStatusCode.NOT_FOUND), e);

            case FORBIDDEN: // fall through
            case UNAUTHORIZED:
                throw new VizportalPermissionsRuntimeException(e.getRawStatusCode());

            default:
                throw e;
        }
    }

    /**
     * The base path is host + "/api/" + version, and callers append resource paths to it.
     */
    private UriBuilder getApiUriBuilder(String serverHost) {
        return UriBuilder.fromPath(serverHost + "/api/" + API_VERSION);
    }
}
