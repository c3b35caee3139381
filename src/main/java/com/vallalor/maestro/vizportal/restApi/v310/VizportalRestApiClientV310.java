/*
 * Version 3.10 of the Vizportal REST client. It overrides the shared base class's hooks to build
 * TsRequest payloads for publishing data sources and workbooks, to pull results out of TsResponse
 * replies, and to supply the API version and logger. One JAXBContext for TsRequest and TsResponse
 * is built when the class loads and passed to the request handler that every default-constructed
 * instance uses. getFlowRuns is a stand-alone query: it checks the auth info, builds the runs URI
 * with an optional filter string, and returns null on any request failure.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import com.vallalor.loom.vizportal.restApi.v310.*;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.loom.common.I18nString;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.QueryProjectsResponse;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.IOException;
import java.util.List;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

public class VizportalRestApiClientV310
        extends VizportalRestApiClient<ProjectType, DataSourceType, WorkbookType, TsRequest, TsResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(VizportalRestApiClientV310.class);
    private static final String API_VERSION = "3.10";
    /**
     * Created once in the static block from TsRequest and TsResponse and shared by every instance
     * made with the no-argument constructor.
     */
    private static final JAXBContext JAXB_CONTEXT;
    /**
     * Per-instance factory that creates every JAXB object placed in an outgoing payload.
     */
    private final ObjectFactory m_objectFactory;

    static {
        try {
            JAXB_CONTEXT = JAXBContext.newInstance(new Class[]{TsRequest.class, TsResponse.class});
        } catch (JAXBException e) {
            // Throwing here makes class initialization fail, so the class cannot be used at all
            // after that.
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    public VizportalRestApiClientV310() {
        super(new VizportalRestApiHttpRequestHandler<>(TsRequest.class, TsResponse.class, JAXB_CONTEXT));
        this.m_objectFactory = new ObjectFactory();
    }

    /**
     * The caller supplies the handler, which must speak the same TsRequest/TsResponse pair that
     * this client builds and reads.
     */
    public VizportalRestApiClientV310(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> requestHandler) {
        super(requestHandler);
        this.m_objectFactory = new ObjectFactory();
    }

    @Override
    protected QueryProjectsResponse<ProjectType> getResponseForSinglePageProject(VizportalAuthInfo authInfo, int page)
            throws IOException, VizportalQueryException {
        // Fetches one page through the inherited request helper, then turns the reply into a
        // project list plus a total count; a reply without pagination throws.
        VizportalRestApiResponseInfo<TsResponse> responseInfo = sendRequestForSinglePageProject(authInfo, page);
        return convertTsResponseToQueryProjectResponse(responseInfo.getUnmarshalledResponse(), authInfo);
    }

    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException {
        String projectId = null;
        List<ProjectType> projects = queryProjects(authInfo);
        // Every project is scanned without stopping early, so if several share the name the last
        // one in the list wins; with no match the result stays null.
        for (ProjectType project : projects) {
            if (project.getName().equals(projectName)) {
                projectId = project.getId();
            }
        }
        return projectId;
    }

    @Override
    protected DataSourceType getDatasourceFromPublishDatasourceResponse(
            VizportalRestApiResponseInfo<TsResponse> response) {
        // Yields null, not an exception, when the reply is missing or flagged invalid.
        return (response == null || response.isInvalid()) ? null
                : response.getUnmarshalledResponse().getDatasource();
    }

    @Override
    protected WorkbookType getWorkbookFromPublishWorkbookResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        return (response == null || response.isInvalid()) ? null
                : response.getUnmarshalledResponse().getWorkbook();
    }

    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl) throws HttpClientErrorException,
            HttpServerErrorException, IllegalArgumentException {
        // The predicate accepts only replies that carry a fileUpload element, and the session id
        // from that element is returned; HTTP and argument errors propagate to the caller.
        return getRequestHandler().initiateFileUpload(uploadUrl, authInfo, o -> o.getFileUpload() != null)
                .getFileUpload().getUploadSessionId();
    }

    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectLuid, String description,
            Boolean useRemoteQueryAgent) {
        // Delegates with no credentials and embed false, so no credentials element is added.
        return createPayloadToPublishDatasource(datasourceName, projectLuid, description, null, null, false,
                useRemoteQueryAgent);
    }

    @Override
    protected TsRequest createPayloadToPublishDatasource(String dsName, String projectId, String description,
            String connectionUser, String connectionPassword, boolean connectionEmbed, Boolean useRemoteQueryAgent) {
        ProjectType project = m_objectFactory.createProjectType();
        project.setId(projectId);

        DataSourceType datasource = m_objectFactory.createDataSourceType();
        datasource.setName(dsName);
        datasource.setProject(project);
        datasource.setDescription(description);

        // Credentials are attached only when both user and password are non-null; otherwise
        // connectionEmbed is ignored.
        if (connectionUser != null && connectionPassword != null) {
            ConnectionCredentialsType connectionCredentials = m_objectFactory.createConnectionCredentialsType();
            connectionCredentials.setName(connectionUser);
            connectionCredentials.setPassword(connectionPassword);
            connectionCredentials.setEmbed(connectionEmbed);
            datasource.setConnectionCredentials(connectionCredentials);
        }

        // useRemoteQueryAgent is unboxed here, so it must not be null; when it is false the flag
        // is left unset rather than written as false.
        if (useRemoteQueryAgent) {
            datasource.setUseRemoteQueryAgent(true);
        }

        TsRequest requestPayload = m_objectFactory.createTsRequest();
        requestPayload.setDatasource(datasource);
        return requestPayload;
    }

    @Override
    protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId) {
        // Delegates with no credentials, so the workbook payload carries only its name and project
        // id.
        return createPayloadToPublishWorkbook(workbookName, projectId, null, null, false);
    }

    @Override
    protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId,
            String connectionUserName, String connectionPassword, boolean connectionEmbed) {
        ProjectType project = m_objectFactory.createProjectType();
        project.setId(projectId);
        WorkbookType workbookType = m_objectFactory.createWorkbookType();
        workbookType.setName(workbookName);
        workbookType.setProject(project);

        // As with data sources, both name and password must be non-null before the credentials
        // element and its embed flag are added.
        if (connectionUserName != null && connectionPassword != null) {
            ConnectionCredentialsType connectionCredentialsType = m_objectFactory.createConnectionCredentialsType();
            connectionCredentialsType.setName(connectionUserName);
            connectionCredentialsType.setPassword(connectionPassword);
            connectionCredentialsType.setEmbed(connectionEmbed);
            workbookType.setConnectionCredentials(connectionCredentialsType);
        }
        TsRequest requestPayload = m_objectFactory.createTsRequest();
        requestPayload.setWorkbook(workbookType);
        return requestPayload;
    }

    @Override
    protected String getApiVersion() {
        return API_VERSION;
    }

    @Override
    protected Logger getLogger() {
        return LOGGER;
    }

    private QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(TsResponse tsResponse,
            VizportalAuthInfo authInfo) throws VizportalQueryException {
        // Pagination is the marker of a usable project reply; its totalAvailable travels with this
        // page's projects so the caller can decide whether more pages exist.
        if (tsResponse.getPagination() != null) {
            return new QueryProjectsResponse<>(tsResponse.getProjects().getProject(),
                    tsResponse.getPagination().getTotalAvailable());
        }
        // A fixed error code with Content source and NOT_FOUND status is logged and then carried
        // by the thrown exception, together with the server host.
        ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1434721598),
                TableauErrorSource.Content, TableauStatusCode.NOT_FOUND);
        LOGGER.error("There is no pagination attribute in the response, abort further actions ({})", serverStatusInfo);
        throw new VizportalQueryException(serverStatusInfo,
                new I18nString("loomTableauServerResourceBundle", "queryTypeProjects"),
                authInfo.getInternalServerHost());
    }

    private void preCheck(VizportalAuthInfo authInfo) {
        // Null auth info is checked first so that the later getter calls cannot fail on it; each
        // failure throws IllegalStateException with its message.
        Preconditions.checkState((authInfo != null), "Auth info can't be null");
        Preconditions.checkState((authInfo.getInternalServerHost() != null), "ServerHost can't be null");
        Preconditions.checkState((authInfo.getSiteLuid() != null), "Site Luid can't be null");
        Preconditions.checkState((authInfo.getWorkgroupSessionId() != null), "Workgroup session id can't be null");
    }

    /**
     * Appends key:operator:value to a comma-separated list and leaves the list unchanged when
     * value is null or empty. For example, starting from "", flowId "f1" gives "flowId:eq:f1", a
     * null progress is skipped, and startedAt "t0" then gives "flowId:eq:f1,startedAt:gte:t0".
     */
    private String addFilterExpression(String conditions, String key, String operator, String value) {
        if (Strings.isNullOrEmpty(value))
            return conditions;
        String filterExpression = key + ":" + operator + ":" + value;
        if (Strings.isNullOrEmpty(conditions))
            return filterExpression;
        return conditions + "," + filterExpression;
    }

    public FlowRunListType getFlowRuns(VizportalAuthInfo authInfo, String flowId, String progress, String startedAt,
            String endedAt) {
        preCheck(authInfo);
        // The result is the host followed by api, 3.10 and the flow-runs path, with the site LUID
        // filled into {siteLuid}; host "h" and site "S" give "h/api/3.10/sites/S/flows/runs".
        String requestUri = UriBuilder.fromPath(authInfo.getInternalServerHost()).path("api")
                .path(API_VERSION).path("/sites/{siteLuid}/flows/runs")
                .build(new Object[]{authInfo.getSiteLuid()}).toString();
        VizportalRestApiResponseInfo<TsResponse> response = null;
        String filterParam = "";
        // The query string is added only when at least one filter value is non-empty, so an
        // unfiltered call sends the bare URI.
        if (!Strings.isNullOrEmpty(flowId) || !Strings.isNullOrEmpty(progress) || !Strings.isNullOrEmpty(startedAt)
                || !Strings.isNullOrEmpty(endedAt)) {
            filterParam = "";
            filterParam = addFilterExpression(filterParam, "flowId", "eq", flowId);
            filterParam = addFilterExpression(filterParam, "progress", "eq", progress);
            filterParam = addFilterExpression(filterParam, "startedAt", "gte", startedAt);
            // endedAt filters on completedAt, using lte as the upper bound.
            filterParam = addFilterExpression(filterParam, "completedAt", "lte", endedAt);
            requestUri = requestUri + "?filter=" + filterParam;
        }
        try {
            response = getRequestHandler()
                    .sendHttpRequest(HttpVerb.GET, requestUri, authInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            return null;
        }
        // An invalid or missing reply is logged together with the filter that was used, and null
        // is returned.
        if (response == null || response.isInvalid()) {
            LOGGER.error("Failed to get flow runs with filter '{}'.\n\nResponse: {}", filterParam, response);
            return null;
        }
        return response.getUnmarshalledResponse().getFlowRuns();
    }
}
