/*
 * Version 2.8 client for a REST API that builds JAXB request objects, sends them through a request
 * handler and reads typed results back out of the unmarshalled responses. One static JAXBContext
 * for the request and response roots is built when the class loads and is shared by every handler
 * this class creates. The overridden protected methods supply version-specific pieces to the
 * generic base class: payload builders for publishing, extraction of the published item,
 * single-page project queries and the upload-session id. The public methods update a project, look
 * up a project id by name and fetch server information.
 */
package com.vallalor.maestro.vizportal.restApi.v28;

import com.vallalor.loom.vizportal.restApi.v28.*;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.vallalor.loom.common.I18nString;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.restApi.shared.ContentPermissions;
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

import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

public class VizportalRestApiClientV28 extends VizportalRestApiClient<ProjectType, DataSourceType, WorkbookType, TsRequest,
    TsResponse> {

    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV28.class);
    private static final String API_VERSION = "2.8";

    /**
     * Shared across all instances; JAXBContext is thread-safe and costly to build, so it is
     * created once rather than per client.
     */
    private static JAXBContext jaxbContext;

    static {
        // A failure here aborts class initialisation, so no instance of this client can be created
        // afterwards.
        try {
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        } catch (JAXBException e) {
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    /**
     * Per-instance factory used to create every request payload and its nested objects.
     */
    private final ObjectFactory objectFactory = new ObjectFactory();

    /**
     * Wires a handler that marshals TsRequest and unmarshals TsResponse using the shared context.
     */
    public VizportalRestApiClientV28() {
        super(new VizportalRestApiHttpRequestHandler<TsRequest, TsResponse>(TsRequest.class, TsResponse.class, jaxbContext));
    }

    /**
     * Lets tests supply their own handler, for example one returning canned responses, instead of
     * making real HTTP calls.
     */
    @VisibleForTesting
    VizportalRestApiClientV28(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) {
        super(vizportalRestApiHttpRequestHandler);
    }

    /**
     * Sends the request for one page and converts it. A missing body or missing pagination becomes
     * a VizportalQueryException rather than a null result.
     */
    @Override
    protected QueryProjectsResponse<ProjectType> getResponseForSinglePageProject(VizportalAuthInfo authInfo, int pageNumber) throws IOException,
        VizportalQueryException {
        VizportalRestApiResponseInfo<TsResponse> responseInfo = sendRequestForSinglePageProject(authInfo, pageNumber);
        return convertResponseInfoToQueryProjectResponse(responseInfo, authInfo);
    }

    /**
     * Gets the project of the specified project name, and then returns the project id.
     *
     * @param authInfo - authentication information
     * @param projectName - the project we want to retrieve project id
     *
     * @return project id of the specified projectName. Null is returned if the
     *         project name is not found.
     *
     * @throws VizportalQueryException - is thrown if an error occurs with the query
     *         request.
     */
    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException {
        // The loop does not stop at the first match, so with duplicate names the last one wins.
        // For example, with projects [A/id1, B/id2, A/id3] and name "A", the result is id3. If no
        // project matches, the result stays null. Every listed project must have a non-null name,
        // or the comparison throws.
        String projectId = null;

        List<ProjectType> projects = queryProjects(authInfo);
        for (ProjectType project : projects) {
            if (project.getName().equals(projectName)) {
                projectId = project.getId();
            }
        }

        return projectId;
    }

    /**
     * Updates a project name and/or description using the REST API
     * 
     * @param authInfo - authentication information
     * @param projectId - the project id
     * @param newName - new name of the project
     * @param newDescription - new description of the project
     * 
     * @return true if successful, false otherwise
     */
    public boolean updateProject(VizportalAuthInfo authInfo, String projectId, String newParentProjectId, String newName,
        String newDescription, ContentPermissions newContentPermissions) {

        // The two path placeholders are filled in order from the site LUID and the given project
        // id.
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).path("sites/{siteLuid}/projects/{project-id}").build(
            authInfo.getSiteLuid(), projectId).toString();

        TsRequest payload = objectFactory.createTsRequest();

        ProjectType projectType = objectFactory.createProjectType();

        // Each null argument leaves its element out of the payload. The name is also left out when
        // it is empty, whereas an empty description is still sent.
        if (newParentProjectId != null)
            projectType.setParentProjectId(newParentProjectId);

        if (!Strings.isNullOrEmpty(newName))
            projectType.setName(newName);
        if (newDescription != null)
            projectType.setDescription(newDescription);
        // The permissions value is sent as the enum constant's name.
        if (newContentPermissions != null)
            projectType.setContentPermissions(newContentPermissions.name());

        payload.setProject(projectType);

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        // Client errors, server errors and bad arguments from the handler are logged and turned
        // into false instead of propagating. Any other runtime exception still escapes.
        try {
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.PUT, url, authInfo.getWorkgroupSessionId(), payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            m_logger.error("There was an exception when trying to make the http request to update the project", e);
            return false;
        }

        // Only status 200 counts as success, so any other status, such as 204, returns false.
        if (responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode()) {
            m_logger.info("Successfully updated the project");
            return true;
        } else {
            m_logger.error("Failed to update the project");
            return false;
        }
    }

    @Override
    protected DataSourceType getDatasourceFromPublishDatasourceResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        // Returns null when the response is absent or marked invalid. Otherwise it returns the
        // datasource element, which may itself be null.
        return response != null && !response.isInvalid() ? response.getUnmarshalledResponse().getDatasource() : null;
    }

    @Override
    protected WorkbookType getWorkbookFromPublishWorkbookResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        // Same rule as the datasource case, applied to the workbook element.
        return response != null && !response.isInvalid() ? response.getUnmarshalledResponse().getWorkbook() : null;
    }

    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl) throws HttpClientErrorException,
        HttpServerErrorException, IllegalArgumentException {

        // The predicate accepts a response only if it carries a fileUpload element, and the
        // session id is then read from that element. HTTP and argument exceptions from the handler
        // propagate to the caller, as declared.
        TsResponse initialResponse = getRequestHandler().initiateFileUpload(uploadUrl, authInfo, o -> o.getFileUpload() != null);

        return initialResponse.getFileUpload().getUploadSessionId();
    }

    @Override
    protected String getApiVersion() {
        return API_VERSION;
    }

    @Override
    protected Logger getLogger() {
        return m_logger;
    }

    private QueryProjectsResponse<ProjectType> convertResponseInfoToQueryProjectResponse(VizportalRestApiResponseInfo<TsResponse> responseInfo,
        VizportalAuthInfo authInfo) throws VizportalQueryException {
        // A missing response or body is reported as a client-side invalid-argument error. A
        // missing pagination element below is reported as a content not-found error. Both errors
        // carry the server host.
        if (responseInfo == null || responseInfo.getUnmarshalledResponse() == null) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(937400880), TableauErrorSource.Client,
                TableauStatusCode.INVALID_ARGUMENT);
            m_logger.error("There is no valid response, abort further actions ({})", serverStatusInfo);
            throw new VizportalQueryException(serverStatusInfo, new I18nString("loomTableauServerResourceBundle",
                "queryTypeProjects"), authInfo.getInternalServerHost());
        }

        TsResponse tsResponse = responseInfo.getUnmarshalledResponse();

        if (tsResponse.getPagination() == null) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(829151330), TableauErrorSource.Content,
                TableauStatusCode.NOT_FOUND);
            m_logger.error("There is no pagination attribute in the response, abort further actions ({})", serverStatusInfo);
            throw new VizportalQueryException(serverStatusInfo, new I18nString("loomTableauServerResourceBundle",
                "queryTypeProjects"), authInfo.getInternalServerHost());
        }

        // Pairs this page's project list with the server's total available count, which lets the
        // caller decide whether more pages remain.
        return new QueryProjectsResponse<>(tsResponse.getProjects().getProject(), tsResponse.getPagination().getTotalAvailable());
    }

    /**
     * Retrieves the configuration information for REST API version 2.8
     * 
     * @param serverHost - server host
     * @param workgroupSessionId - workgroup session id
     * 
     * @return ServerInfo object will configuration information. Null is returned if the service request fails.
     */
    public ServerInfo getServerInfo(String serverHost, String workgroupSessionId) {

        // Server info is not site-scoped, so only the API version and the fixed "serverInfo" path
        // are used.
        String url = getApiUriBuilder(serverHost, API_VERSION).path("serverInfo").toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            // Any exception, like an invalid response below, yields null, so callers cannot tell a
            // network failure apart from a bad reply.
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.GET, url, workgroupSessionId);
        } catch (Exception e) {
            return null;
        }

        if (responseInfo.isInvalid())
            return null;

        return responseInfo.getUnmarshalledResponse().getServerInfo();
    }

    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId,
        String description, Boolean useBridge) {
        // Delegates with no credentials and embed set to false, so no connectionCredentials
        // element is added.
        return createPayloadToPublishDatasource(datasourceName, projectId, description, null, null, false, useBridge);
    }

    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description,
        String connectionUsername, String connectionPassword, boolean connectionEmbed, Boolean useBridge) {
        
        ProjectType project = objectFactory.createProjectType();
        // The project carries only its id, which refers to an existing project by id alone.
        project.setId(projectId);

        DataSourceType datasource = objectFactory.createDataSourceType();
        datasource.setName(datasourceName);
        datasource.setProject(project);
        datasource.setDescription(description);
        
        // Credentials are attached only when both username and password are non-null. A username
        // without a password is dropped, and the embed flag is then ignored too.
        if (connectionUsername != null && connectionPassword != null) {
            ConnectionCredentialsType connectionCredentials = objectFactory.createConnectionCredentialsType();
            connectionCredentials.setName(connectionUsername);
            connectionCredentials.setPassword(connectionPassword);
            connectionCredentials.setEmbed(connectionEmbed);
            datasource.setConnectionCredentials(connectionCredentials);
        }

        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setDatasource(datasource);

        return requestPayload;
    }

    @Override
    protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId) {
        // Delegates with no credentials and embed set to false, so the workbook is published
        // without a connectionCredentials element.
        return createPayloadToPublishWorkbook(workbookName, projectId, null, null, false);
    }

    @Override
    protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId, String connectionUsername,
        String connectionPassword, boolean connectionEmbed) {
        
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        WorkbookType workbookType = objectFactory.createWorkbookType();
        workbookType.setName(workbookName);
        workbookType.setProject(project);
        
        // As for datasources, both values must be non-null for the credentials, including the
        // embed flag, to be sent.
        if (connectionUsername != null && connectionPassword != null) {
            ConnectionCredentialsType connectionCredentialsType = objectFactory.createConnectionCredentialsType();
            connectionCredentialsType.setName(connectionUsername);
            connectionCredentialsType.setPassword(connectionPassword);
            connectionCredentialsType.setEmbed(connectionEmbed);
            workbookType.setConnectionCredentials(connectionCredentialsType);
        }

        // The workbook is the only section set, so the marshalled request contains just that child
        // element.
        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setWorkbook(workbookType);

        return requestPayload;
    }
}
