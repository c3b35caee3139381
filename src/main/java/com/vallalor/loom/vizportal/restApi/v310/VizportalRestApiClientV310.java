/*
 * Client for version 3.10 of the server's REST API that builds XML request objects, sends them
 * through the shared request handler, and turns responses and HTTP errors into typed results or
 * exceptions. Project lookup, data-source publishing and file upload fill hooks of the generic
 * base class, while flow running, flow-run lookup, cancellation, flow search and paged data-source
 * listing are public calls built here. Every URL starts from getApiUriBuilder, which adds the API
 * version to the host, and every request carries the session id from the auth info. One JAXB
 * context, created when the class loads, is shared by all instances for marshalling TsRequest and
 * TsResponse.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.nativeapi.presmodels.ConnectionKeychainInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.DatasourceInfo;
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

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.catalina.util.URLEncoder;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

public class VizportalRestApiClientV310 extends VizportalRestApiClient<ProjectType, DataSourceType, TsRequest, TsResponse> {
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV310.class);

    private static final String API_VERSION = "3.10";
    private static final int FORBIDDEN_ERROR_CODE = 403;
    private final static int PAGE_SIZE = 1000;

    /**
     * Created once per class load and shared by every instance's default request handler. If
     * creation fails, the RuntimeException escapes the static initializer and surfaces as
     * ExceptionInInitializerError, which leaves the class unusable.
     */
    private static JAXBContext jaxbContext;
    static {
        try {
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        } catch (JAXBException e) {
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    /**
     * Every request payload and nested XML element in this client is built from this factory.
     */
    private final ObjectFactory objectFactory = new ObjectFactory();

    public VizportalRestApiClientV310() {
        super(new VizportalRestApiHttpRequestHandler<>(TsRequest.class, TsResponse.class, jaxbContext, false));
    }

    /**
     * Lets tests supply their own handler in place of one bound to the shared JAXB context.
     */
    @VisibleForTesting
    VizportalRestApiClientV310(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) {
        super(vizportalRestApiHttpRequestHandler);
    }

    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException {
        String projectId = null;
        List<ProjectType> projects = queryProjects(authInfo);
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
        return (response == null || response.isInvalid())
               ? null : response.getUnmarshalledResponse().getDatasource();
    }

    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl) throws HttpClientErrorException,
            HttpServerErrorException, IllegalArgumentException {
        TsResponse initiateFileUploadResponse =
                getRequestHandler().initiateFileUpload(uploadUrl, authInfo, tsResponse -> tsResponse.getFileUpload() != null);
        return initiateFileUploadResponse.getFileUpload()
                .getUploadSessionId();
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
    protected QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(TsResponse tsResponse, VizportalAuthInfo authInfo) throws VizportalQueryException {
        QueryProjectsResponse<ProjectType> queryProjectsResponse = null;

        if (tsResponse.getPagination() == null) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(-688756680), TableauErrorSource.Content, TableauStatusCode.NOT_FOUND);
            m_logger.error("There is no pagination attribute in the response, abort further actions ({}).", serverStatusInfo);
            // The exception carries the internal host so the error can name the server that
            // answered.
            throw new VizportalQueryException(serverStatusInfo,
                    new I18nString("loomTableauServerResourceBundle", "queryTypeProjects"),
                    authInfo.getInternalServerHost());
        }

        queryProjectsResponse = new QueryProjectsResponse<>(tsResponse.getProjects().getProject(), tsResponse.getPagination().getTotalAvailable());

        return queryProjectsResponse;
    }

    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName,
            String projectId,
            String description,
            GetKeychainResultPresModel keychain,
            Boolean useBridge,
            Boolean isDataRole) {
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        DataSourceType datasource = objectFactory.createDataSourceType();
        datasource.setName(datasourceName);
        datasource.setProject(project);
        datasource.setDescription(description);

        // A null isDataRole counts as false.
        if ((isDataRole != null) && isDataRole) {
            datasource.setParentType("DataRole");
        }

        if (keychain != null) {
            // Only the first keychain entry is read. Its password and username attributes fill the
            // credentials element, which is attached even when neither attribute exists.
            ConnectionCredentialsType connectionCredentials = objectFactory.createConnectionCredentialsType();
            ConnectionKeychainInfoPresModel keychainInfo = keychain.connectionKeychainInfos[0];
            Map<String, String> keychainAttrs = keychainInfo.keychainAttributes;
            String password = keychainAttrs.get("password");
            if (password != null) {
                connectionCredentials.setPassword(password);
                // Embedding is switched on only when a password is present, so a username alone is
                // sent without it.
                connectionCredentials.setEmbed(true);
            }
            String userName = keychainAttrs.get("username");
            if (userName != null) {
                connectionCredentials.setName(userName);
            }
            datasource.setConnectionCredentials(connectionCredentials);
        }

        if (useBridge) {
            datasource.setUseRemoteQueryAgent(true);
        }

        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setDatasource(datasource);
        return requestPayload;
    }

    /**
     * Posts an empty request to the flow's run endpoint and returns the job the server created.
     * Error codes in the response body are turned into specific exceptions.
     */
    public JobType runFlow(VizportalAuthInfo authInfo, final String flowId, final List<String> outputNodeLuids, RunType runType)
            throws VizportalNotFoundException, VizportalRunFlowException {
        TsResponse responsePayload = null;
        try {
            String specifiedOutputStepsUrl = "";
            String runTypeUrl = "";
            // Tracks whether the next query parameter opens the query string or extends it. For
            // example, output ids [a, b] with a non-default mode M give
            // "?flowOutputStepIds=a,b&flowRunMode=M". An empty id list with mode M gives
            // "?flowRunMode=M", and an empty list with a null or DEFAULT mode adds nothing.
            String runTypeSeparator = "?";
            if (!outputNodeLuids.isEmpty()) {
                specifiedOutputStepsUrl = "?flowOutputStepIds=" + String.join(",", outputNodeLuids);
                runTypeSeparator = "&";
            }
            if (runType != null && runType != RunType.DEFAULT) {
                runTypeUrl = runTypeSeparator + "flowRunMode=" + runType;
            }

            // The siteId template is filled in by build. The query string is appended only after
            // build, so it is not treated as part of the path.
            String url = getApiUriBuilder(authInfo.getInternalServerHost())
                    .path("sites/{siteId}/flows/" + flowId + "/run")
                    .build(authInfo.getSiteLuid()).toString()
                    + specifiedOutputStepsUrl
                    + runTypeUrl;
            TsRequest requestPayload = objectFactory.createTsRequest();
            m_logger.info("Sending request to run flow {}.", flowId);

            VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler().sendHttpRequest(
                    HttpVerb.POST, url, authInfo.getWorkgroupSessionId(), requestPayload);
            responsePayload = responseInfo.getUnmarshalledResponse();
        } catch (HttpClientErrorException e) {
            // handleHttpException always throws. An exception thrown from this catch block is not
            // caught by the next catch, so 404, 401 and 403 keep their own exception types.
            handleHttpException(e);
        } catch (Exception e) {
            // Any other failure, including server-side HTTP errors, becomes a run-flow exception
            // that carries the original message.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(379198864), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
            m_logger.error(String.format("Uncaught error running flow '%s' (%s).", flowId, serverStatusInfo), e);
            throw new VizportalRunFlowException(serverStatusInfo, e.getLocalizedMessage());
        }

        // The server can answer with an error body instead of an HTTP error, so the payload is
        // checked before the job is read.
        if (responsePayload.getError() != null) {
            ErrorType error = responsePayload.getError();
            // Three known codes each throw their own exception type carrying the code. Every other
            // code is logged and reported as a general run-flow failure with the server's detail
            // text.
            switch (error.getCode().intValue()) {
                case 403102:
                    throw new VizportalFlowAlreadyRunningException(error.getCode().intValue());
                case 409082:
                    throw new VizportalRunNowForbiddenException(error.getCode().intValue());
                case 403004:
                    throw new VizportalPermissionsRuntimeException(error.getCode().intValue());
                default:
                    m_logger.error("Uncaught error running flow {}. Error Code: {}. Error Message: {}.",
                            flowId, error.getCode().intValue(), error.getDetail());
                    ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                            new TableauErrorCode(1142571497), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
                    m_logger.error("Uncaught error running flow {}. Error Code: {}. Error Message: {}. "
                                    + "({})", flowId, error.getCode().intValue(), error.getDetail(),
                            serverStatusInfo);
                    throw new VizportalRunFlowException(serverStatusInfo, error.getDetail());
            }
        }
        return responsePayload.getJob();
    }

    /**
     * Fetches one flow run by id with a GET. Client HTTP errors go through handleHttpException,
     * which always throws, so the return line is reached only when there is a response.
     */
    public FlowRunType getFlowRun(VizportalAuthInfo authInfo, String flowRunId) throws VizportalNotFoundException {
        TsResponse responsePayload = null;
        try {
            String url = getApiUriBuilder(authInfo.getInternalServerHost())
                    .path("sites/{siteId}/flows/runs/" + flowRunId)
                    .build(authInfo.getSiteLuid())
                    .toString();

            TsRequest requestPayload = objectFactory.createTsRequest();
            m_logger.info("Sending request to get flow run {}", flowRunId);
            VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler().
                    sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
            responsePayload = responseInfo.getUnmarshalledResponse();
        } catch (HttpClientErrorException e) {
            handleHttpException(e);
        }
        return responsePayload.getFlowRun();
    }

    public FlowRunListType getInProgressFlowRunsForUser(VizportalAuthInfo authInfo, String userLuid) throws VizportalNotFoundException {
        TsResponse responsePayload = null;
        try {
            // Two conditions, joined by a comma, keep runs below 100 percent progress that belong
            // to the given user.
            String filterString = "?filter=progress:lt:100,userId:eq:" + userLuid;
            String url = getApiUriBuilder(authInfo.getInternalServerHost())
                    .path("sites/{siteId}/flows/runs")
                    .build(authInfo.getSiteLuid()).toString() + filterString;

            m_logger.info("Sending request to get in-progress flow runs for {}", userLuid);
            VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler().
                    sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
            responsePayload = responseInfo.getUnmarshalledResponse();
        } catch (HttpClientErrorException e) {
            handleHttpException(e);
        }
        return responsePayload.getFlowRuns();
    }

    /**
     * Cancels a run by sending a PUT with an empty request to the run's URL. Nothing is returned
     * on success.
     */
    public void cancelFlowRun(VizportalAuthInfo authInfo, String flowRunId) throws VizportalNotFoundException {
        TsResponse responsePayload = null;
        try {
            String url = getApiUriBuilder(authInfo.getInternalServerHost())
                    .path("sites/{siteId}/flows/runs/" + flowRunId)
                    .build(authInfo.getSiteLuid()).toString();

            m_logger.info("Sending request to cancel flow run {}", flowRunId);
            VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler().
                    sendHttpRequest(HttpVerb.PUT, url, authInfo.getWorkgroupSessionId(),
                            objectFactory.createTsRequest());

            // This status check covers a 403 that arrives as a returned response. A 403 thrown as
            // HttpClientErrorException is handled in the catch below and yields the same exception
            // type.
            if (responseInfo.getResponseStatus() == FORBIDDEN_ERROR_CODE) {
                // A 403 response is reported as a permissions error.
                throw new VizportalPermissionsRuntimeException(FORBIDDEN_ERROR_CODE);
            }
        } catch (HttpClientErrorException e) {
            handleHttpException(e);
        }
    }

    /**
     * @param filters Map of filter properties; keys are translated to Vizportal filter fields
     *                through filtersMapping, unknown keys are ignored.
     */
    public List<FlowType> findFlows(VizportalAuthInfo authInfo, Map<String, String> filters) {
        // Maps caller keys to API filter fields: projectLuid becomes projectId, and the other two
        // keep their names.
        final Map<String, String> filtersMapping = ImmutableMap.of(
                "projectName", "projectName",
                "name", "name",
                "projectLuid", "projectId"
        );

        final Set<String> searchableFields = Sets.newHashSet("projectName", "name");

        // Each known filter becomes "field:eq:value" with its value URL-encoded, and the results
        // are joined by commas in the map's iteration order. For example, {name=Sales,
        // projectLuid=p1, color=red} gives name:eq:Sales and projectId:eq:p1 joined by a comma,
        // and color is dropped.
        final String filterQuery = filters.entrySet()
                .stream()
                .filter(e -> filtersMapping.containsKey(e.getKey()))
                .map(e -> String.format("%s:eq:%s", filtersMapping.get(e.getKey()),
                        // The filter value is URL-encoded.
                        URLEncoder.DEFAULT.encode(e.getValue(), StandardCharsets.UTF_8)))
                .collect(Collectors.joining(","));

        // Only one page of up to PAGE_SIZE flows is requested, and no further pages are fetched.
        UriBuilder uriBuilder = getApiUriBuilder(authInfo.getInternalServerHost())
                .path("sites/{siteId}/flows")
                .queryParam("pageSize", PAGE_SIZE);

        String url = uriBuilder.build(authInfo.getSiteLuid()).toString();
        if (!StringUtils.isBlank(filterQuery)) {
            // The URL already holds the pageSize query parameter, so the filter is appended with
            // "&". With no known filters, the URL is sent without a filter.
            url = String.format("%s&filter=%s", url, filterQuery);
        }
        final VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler()
                .sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
        List<FlowType> flows = responseInfo.getUnmarshalledResponse().getFlows().getFlow();

        return flows;
    }

    /**
     * Fetches data sources page by page, starting at page 1, until the number gathered reaches the
     * total the server reports.
     */
    public List<DataSourceType> queryDataSources(VizportalAuthInfo authInfo) {
        List<DataSourceType> result = new ArrayList<>();
        int pageNumber = 1;
        BigInteger alreadyFetched = BigInteger.ZERO;
        BigInteger totalAvailable = null;
        do {
            TsResponse singlePageResponse = getResponseForSinglePageDataSource(authInfo, pageNumber++);
            // A missing page response discards pages already gathered and returns an empty list.
            // By contrast, missing pagination or an empty page below returns what has been
            // gathered so far.
            if (singlePageResponse == null) {
                // No response for this page: return an empty list
                return Collections.emptyList();
            }

            if (singlePageResponse.getPagination() == null) {
                m_logger.error("There is no pagination attribute in the response abort further actions");
                return result;
            } else {
                // The total is read again from every page, so the latest count decides when the
                // loop stops.
                totalAvailable = singlePageResponse.getPagination().getTotalAvailable();
            }

            DataSourceListType datasourceList = singlePageResponse.getDatasources();
            if ((datasourceList == null) ||
                (datasourceList.getDatasource() == null) ||
                datasourceList.getDatasource().isEmpty()) {
                m_logger.info("Received invalid data sources back from response, aborting further operations");
                return result;
            }

            result.addAll(datasourceList.getDatasource());
            // Counts in BigInteger to match the pagination total. For example, a total of 2500
            // with pages of 1000, 1000 and 500 gives counts of 1000, 2000 and 2500, and the loop
            // stops after the third page.
            alreadyFetched = alreadyFetched.add(BigInteger.valueOf(datasourceList.getDatasource().size()));
        } while (totalAvailable.compareTo(alreadyFetched) > 0); // if total available > so far fetched, get next page.
        return result;
    }

    /**
     * Keys the map by data source id, and Collectors.toMap throws IllegalStateException if two
     * entries share an id. A data source without a project gets an empty project id, and the
     * second DatasourceInfo field is always empty.
     */
    public Map<String, DatasourceInfo> convertToDatasourceInfoMap(List<DataSourceType> datasources) {
        return datasources.stream().collect(Collectors.toMap(DataSourceType::getId,
                datasource -> {
                    String projectId = datasource.getProject() != null ? datasource.getProject().getId() : "";
                    return new DatasourceInfo(datasource.getName(), "", projectId);
                }));
    }

    /**
     * Always throws. A 404 becomes a not-found exception that wraps the original, 401 and 403
     * become a permissions exception with the raw status, and any other client error is rethrown
     * unchanged.
     */
    private void handleHttpException(HttpClientErrorException e) throws VizportalNotFoundException {
        if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
            throw new VizportalNotFoundException(new ServerStatusInfo(
                    new TableauErrorCode(-1524012418), TableauErrorSource.NeedsClassification, TableauStatusCode.NOT_FOUND), e);
        } else if (e.getStatusCode() == HttpStatus.FORBIDDEN || e.getStatusCode() == HttpStatus.UNAUTHORIZED) {
            throw new VizportalPermissionsRuntimeException(e.getRawStatusCode());
        } else {
            throw e;
        }
    }

    /**
     * For example, host "server" gives the base path "server/api/3.10", to which callers add site
     * paths.
     */
    private UriBuilder getApiUriBuilder(String serverHost) {
        return UriBuilder.fromPath(serverHost + "/api/" + API_VERSION);
    }
}
