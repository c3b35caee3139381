package com.vallalor.maestro.vizportal.restApi.v33;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.net.PercentEscaper;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.vizportal.restApi.v33.ConnectionCredentialsType;
import com.vallalor.loom.vizportal.restApi.v33.ConnectionType;
import com.vallalor.loom.vizportal.restApi.v33.ServerInfo;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalApiException;
import com.vallalor.maestro.vizportal.exceptions.VizportalApiPublishFlowException;
import com.vallalor.maestro.vizportal.exceptions.VizportalPublishFlowUserException;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.restApi.shared.CapabilityMode;
import com.vallalor.maestro.vizportal.restApi.shared.CapabilityRestApi;
import com.vallalor.maestro.vizportal.restApi.shared.ConnectionInfo;
import com.vallalor.maestro.vizportal.restApi.shared.ContentType;
import com.vallalor.maestro.vizportal.restApi.shared.GranteeType;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.QueryProjectsResponse;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalClientUtils;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.vallalor.maestro.vizportal.restApi.v35.CapabilityType;
import com.vallalor.maestro.vizportal.restApi.v35.GranteeCapabilitiesType;
import com.vallalor.maestro.vizportal.restApi.v35.GroupType;
import com.vallalor.maestro.vizportal.restApi.v35.SiteRoleType;
import com.vallalor.maestro.vizportal.restApi.v35.SiteType;
import com.vallalor.maestro.vizportal.restApi.v35.UserType;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.glassfish.jersey.media.multipart.BodyPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Vizportal 3.3 REST API client.
 */
public class VizportalRestApiClientV33 extends VizportalRestApiClient<ProjectType, DataSourceType, WorkbookType, TsRequest, TsResponse> {
    protected static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV33.class);

    /**
     * Every URL built by this class uses this REST API version.
     */
    private static final String API_VERSION = "3.3";

    /**
     * This is used as the pageSize when fetching flows page by page.
     */
    private static final long FLOW_NUMBER_PER_PAGE = 1000L;

    private final ObjectFactory objectFactory = new ObjectFactory();

    /**
     * One JAXB context covering both TsRequest and TsResponse is built once and shared by every
     * instance. If it cannot be built, class initialization fails and no client of this class can
     * be created.
     */
    private static JAXBContext jaxbContext;

    static {
        try {
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        } catch (JAXBException e) {
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    public VizportalRestApiClientV33() {
        super(new VizportalRestApiHttpRequestHandler<>(TsRequest.class, TsResponse.class, jaxbContext));
    }

    /**
     * This lets a preconfigured request handler be injected in place of the one built from the
     * shared JAXB context.
     */
    @VisibleForTesting
    VizportalRestApiClientV33(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) {
        super(vizportalRestApiHttpRequestHandler);
    }

    private static UriBuilder getApiUriBuilder(String serverHost) {
        // All URLs from this builder sit under "/api/3.3". The host string may or may not end in a
        // slash.
        return UriBuilder.fromPath(serverHost).path("/api/").path(API_VERSION);
    }

    private static String buildApiUri(VizportalAuthInfo authInfo, String path) {
        // build fills only the first template variable with the site LUID, so the path may contain
        // at most one placeholder. The whole result has the form "<host>/api/3.3/<path>".
        return getApiUriBuilder(authInfo.getInternalServerHost()).path(path).build(authInfo.getSiteLuid()).toString();
    }

    /**
     * The response must carry pagination data, or convertTsResponseToQueryProjectResponse throws.
     */
    @Override
    protected QueryProjectsResponse<ProjectType> getResponseForSinglePageProject(VizportalAuthInfo authInfo, int pageNumber)
            throws IOException, VizportalQueryException {
        VizportalRestApiResponseInfo<TsResponse> responseInfo = sendRequestForSinglePageProject(authInfo, pageNumber);
        return convertTsResponseToQueryProjectResponse(responseInfo.getUnmarshalledResponse(), authInfo);
    }

    /**
     * Adds a user to the specified site, given the name and site role.
     * @param authInfo User auth information and internal server host address.
     * @param name User name.
     * @param siteRole User role in SiteRoleType enum, see tableau api doc.
     * @return User ID, <code>null</code> if operation fails.
     */
    public String addUserToSite(VizportalAuthInfo authInfo, String name, String siteRole) {
        m_logger.info("Creating user '{}' with role {} on site '{}'.", name, siteRole, authInfo.getSiteLuid());

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                        path("sites/{siteLuid}/users").
                        build(authInfo.getSiteLuid()).
                        toString();

        TsRequest payload = objectFactory.createTsRequest();

        UserType user = objectFactory.createUserType();
        user.setName(name);
        // The role must match a SiteRoleType constant name exactly. Otherwise valueOf throws
        // before any request is sent.
        user.setSiteRole(SiteRoleType.valueOf(siteRole));

        payload.setUser(user);

        VizportalRestApiResponseInfo<TsResponse> responseInfo =
                getRequestHandler().sendHttpRequestGetFullResponse(HttpVerb.POST, url, authInfo.getWorkgroupSessionId(), payload);
        if (responseInfo.isInvalid()) {
            // Response invalid.
            return null;
        }

        TsResponse response = responseInfo.getUnmarshalledResponse();
        // The call succeeds only if the server echoes back the same user name and includes an id.
        // Anything else is treated as a failure and returns null.
        if (response == null || response.getUser() == null || response.getUser().getName() == null || !response.getUser().getName().equals(name) || response.getUser().getId() == null) {
            // Invalid user object.
            return null;
        }

        m_logger.info("Successfully created user '{}' with Id '{}'.", name, response.getUser().getId());
        return response.getUser().getId();
    }

    /**
     * Updates an existing user with the specified properties
     * @param authInfo auth object which describes the user, site, etc
     * @param userLuid the LUID of the user to edit
     * @param fullName the new full name of the user
     * @param email the new email address of the user
     * @param siteRole the new siteRole of the user in SiteRoleType enum, see tableau api doc.
     * @return true if successful, and false otherwise
     */
    public boolean updateUser(VizportalAuthInfo authInfo, String userLuid, String fullName, String email, String password, String siteRole) {
        m_logger.info("Updating userId {} with name '{}', e-mail '{}' and role '{}' on site {}.", userLuid, fullName, email, siteRole, authInfo.getSiteLuid());

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                path("sites/{siteLuid}/users/{userLuid}").
                build(authInfo.getSiteLuid(), userLuid).
                toString();

        TsRequest payload = objectFactory.createTsRequest();

        UserType user = objectFactory.createUserType();
        user.setFullName(fullName);
        user.setEmail(email);
        user.setPassword(password);
        // A null role is left out of the payload. The other fields are always set, even when their
        // values are null.
        if (siteRole != null) {
            user.setSiteRole(SiteRoleType.valueOf(siteRole));
        }

        payload.setUser(user);

        VizportalRestApiResponseInfo<TsResponse> responseInfo = null;
        try {
            responseInfo = getRequestHandler().sendHttpRequestGetFullResponse(HttpVerb.PUT, url, authInfo.getWorkgroupSessionId(), payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException ex) {
            m_logger.error("There was an exception when trying to make the http request to update user properties: {}", ex.toString());
            return false;
        }

        // Only status 200 counts as success.
        if (responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode()) {
            m_logger.info("Successfully updated user");
            return true;
        } else {
            m_logger.error("Failed to update user");
            return false;
        }
    }

    /**
     * This updates one connection of a flow. Only the non-null address, port, user name and
     * password are set, but the embed flag is always sent. Returns true only on status 200.
     */
    public boolean updateFlowConnection(VizportalAuthInfo authInfo, String flowLuid, String connectionLuid, String serverAddress, Integer port, String userName, String password, boolean embedPassword) {
        m_logger.info("Updating connectionId '{}' in flowId {} with address '{}', port '{}', userName '{}' and embed password '{}' on site {}.", connectionLuid, flowLuid, serverAddress, port, userName, embedPassword, authInfo.getSiteLuid());

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                path("sites/{siteLuid}/flows/{flowLuid}/connections/{connectionLuid}").
                build(authInfo.getSiteLuid(), flowLuid, connectionLuid).
                toString();

        TsRequest payload = objectFactory.createTsRequest();

        ConnectionType connection = objectFactory.createConnectionType();

        if (serverAddress != null) {
            connection.setServerAddress(serverAddress);
        }
        if (port != null) {
            // The Integer port is unboxed here. This is safe only because null was checked just
            // above.
            connection.setServerPort(BigInteger.valueOf(port));
        }
        if (userName != null) {
            connection.setUserName(userName);
        }
        if (password != null) {
            connection.setPassword(password);
        }
        connection.setEmbedPassword(embedPassword);

        payload.setConnection(connection);

        VizportalRestApiResponseInfo<TsResponse> responseInfo = null;
        try {
            responseInfo = getRequestHandler().sendHttpRequestGetFullResponse(HttpVerb.PUT, url, authInfo.getWorkgroupSessionId(), payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException ex) {
            m_logger.error("There was an exception when trying to make the http request to update connection credentials: {}", ex.toString());
            return false;
        }

        if (responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode()) {
            m_logger.info("Successfully updated connection credentials");
            return true;
        } else {
            m_logger.error("Failed to update connection credentials");
            return false;
        }
    }

    /**
     * This moves a flow to another project and/or changes its owner. A null projectId or userLuid
     * leaves that part out of the request. Returns true only on status 200.
     */
    public boolean updateFlow(VizportalAuthInfo authInfo, String flowId, String projectId, String userLuid) {
        m_logger.info("Updating flow {} project to '{}' on site '{}'.", flowId, projectId, authInfo.getSiteLuid());
        m_logger.info("Updating flow {} owner to '{}' on site '{}'.", flowId, userLuid, authInfo.getSiteLuid());

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).path("sites/{siteLuid}/flows/{flow-id}").build(authInfo.getSiteLuid(), flowId).toString();
        TsRequest payload = objectFactory.createTsRequest();
        FlowType flowType = objectFactory.createFlowType();
        if(projectId != null) {
            ProjectType project = objectFactory.createProjectType();
            project.setId(projectId);
            flowType.setProject(project);
        }
        if(userLuid != null) {
            UserType user = objectFactory.createUserType();
            user.setId(userLuid);
            flowType.setOwner(user);
        }
        payload.setFlow(flowType);

        VizportalRestApiResponseInfo<TsResponse> responseInfo = null;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.PUT, url, authInfo.getWorkgroupSessionId(), payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException ex) {
            m_logger.error("There was an exception when trying to make the http request to update the flow: {}", ex.toString());
            return false;
        }

        if (responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode()) {
            m_logger.info("Successfully updated the flow");
            return true;
        } else {
            m_logger.error("Failed to update the flow");
            return false;
        }
    }

    /**
     * Removes a user from Vizportal server.
     * @param authInfo User auth information and internal server host address.
     * @return <code>true</code> if successful.
     */
    public boolean removeUserFromSite(VizportalAuthInfo authInfo, String userLuid) {
        m_logger.info("Removing userId {} from site {}.", userLuid, authInfo.getSiteLuid());

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                path("sites/{siteLuid}/users/{userLuid}").
                build(authInfo.getSiteLuid(), userLuid).
                toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo = null;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.DELETE, url, authInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException ex) {
            m_logger.error("There was an exception when trying to make the http request to remove user from site: {}", ex.toString());
            return false;
        }

        // Removal counts as successful only on status 204 No Content.
        if (responseInfo.getResponseStatus() == Response.Status.NO_CONTENT.getStatusCode()) {
            m_logger.info("Successfully removed user from site");
            return true;
        } else {
            m_logger.error("Failed to remove user from site");
            return false;
        }
    }

    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException {
        String projectId = null;
        List<ProjectType> projects = queryProjects(authInfo);

        // The loop does not break, so when several projects share a name, the last one returned by
        // queryProjects wins. The result is null when none match.
        for (ProjectType project : projects) {
            if (project.getName().equals(projectName)) {
                projectId = project.getId();
            }
        }

        return projectId;
    }

    @Override
    protected DataSourceType getDatasourceFromPublishDatasourceResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        // A null or invalid response yields null.
        return (response == null || response.isInvalid()) ? null : response.getUnmarshalledResponse().getDatasource();
    }

    @Override
    protected WorkbookType getWorkbookFromPublishWorkbookResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        return (response == null || response.isInvalid()) ? null : response.getUnmarshalledResponse().getWorkbook();
    }

    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl)
            throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException {
        // The predicate accepts only a response that contains a fileUpload element, and the upload
        // session id is taken from that element.
        return getRequestHandler().initiateFileUpload(uploadUrl, authInfo, o -> o.getFileUpload() != null).getFileUpload().getUploadSessionId();
    }

    @Override
    protected String getApiVersion() {
        return API_VERSION;
    }

    @Override
    protected Logger getLogger() {
        return m_logger;
    }

    private QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(TsResponse tsResponse, VizportalAuthInfo authInfo)
            throws VizportalQueryException {
        // A response without pagination cannot be paged through, so the project query is aborted
        // with an exception instead of returning partial data.
        if (tsResponse.getPagination() == null) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1188316018), TableauErrorSource.Content, TableauStatusCode.NOT_FOUND);
            m_logger.error("There is no pagination attribute in the response, abort further actions ({})", serverStatusInfo);
            throw new VizportalQueryException(serverStatusInfo, new I18nString("loomTableauServerResourceBundle", "queryTypeProjects"), authInfo.getInternalServerHost());
        }
        return new QueryProjectsResponse<>(tsResponse.getProjects().getProject(), tsResponse.getPagination().getTotalAvailable());
    }

    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description, Boolean useBridge) {
        // This publishes without connection credentials, with embed set to false.
        return createPayloadToPublishDatasource(datasourceName, projectId, description, null, null, false, useBridge);
    }

    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description,
                                                         String connectionUsername, String connectionPassword, boolean connectionEmbed,
                                                         Boolean useBridge) {
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        DataSourceType datasource = objectFactory.createDataSourceType();
        datasource.setName(datasourceName);
        datasource.setProject(project);
        datasource.setDescription(description);

        // Credentials are attached only when both a username and a password are present. Otherwise
        // the element is left out.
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
        // This publishes without connection credentials, with embed set to false.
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
        // As with data sources, credentials are attached only when both a username and a password
        // are given.
        if (connectionUsername != null && connectionPassword != null) {
            ConnectionCredentialsType connectionCredentialsType = objectFactory.createConnectionCredentialsType();
            connectionCredentialsType.setName(connectionUsername);
            connectionCredentialsType.setPassword(connectionPassword);
            connectionCredentialsType.setEmbed(connectionEmbed);
            workbookType.setConnectionCredentials(connectionCredentialsType);
        }

        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setWorkbook(workbookType);
        return requestPayload;
    }

    /**
     * Make a Vizportal REST API request to get basic information of the server, including the server version.
     * @param serverHost host name of the server, with /.
     * @param workgroupSessionId Workgroup session ID.
     * @return Server info including the ServerInfo.ProductVersion string which has the version of the server.
     */
    public ServerInfo getServerInfo(String serverHost, String workgroupSessionId) {
        // serverInfo is not scoped to a site, so build takes no arguments. This method does not
        // run preCheck.
        String url = getApiUriBuilder(serverHost).
                        path("serverInfo").
                        build().
                        toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequestWithoutException(HttpVerb.GET, url, workgroupSessionId);
        if (responseInfo.isInvalid()) {
            return null;
        }

        return responseInfo.getUnmarshalledResponse().getServerInfo();
    }

    /**
     * API version: 3.3
     * GET /api/api-version/sites/site-luid/flows
     * This queries the flows on the site.
     * @param authInfo User auth information and internal server host address.
     * @return FlowListType
     */
    public FlowListType getFlows(VizportalAuthInfo authInfo) {
        preCheck(authInfo);
        // This sends a single request with no page parameters. Use queryFlowsOnSite to collect
        // every page.
        VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.GET, buildApiUri(authInfo, "sites/{siteLuid}/flows"), authInfo.getWorkgroupSessionId());
        if (responseInfo.isInvalid()) {
            return null;
        }
        return responseInfo.getUnmarshalledResponse().getFlows();
    }

    /**
     * API version: 3.3
     * GET /api/api-version/sites/site-luid/flows/flow-luid/connections
     * This queries connections to a flow.
     * @param authInfo User auth information and internal server host address.
     * @return ConnectionListType
     */
    public ConnectionListType getFlowConnections(VizportalAuthInfo authInfo, String flowLuid) {
        preCheck(authInfo);

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).path("sites/{siteLuid}/flows/{flowLuid}/connections").build(authInfo.getSiteLuid(), flowLuid).toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequestGetFullResponse(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
        if (responseInfo.isInvalid()) {
            return null;
        }
        return responseInfo.getUnmarshalledResponse().getConnections();
    }

    /**
     * This creates a top-level project.
     * @param authInfo User auth information and internal server host address.
     * @param name project name
     * @param description project description
     * @return the created ProjectType, <code>null</code> if the response is invalid
     */
    public ProjectType createProject(VizportalAuthInfo authInfo, String name, String description) {
        // An empty parent id makes createPayloadForCreateProject leave the parent unset, which
        // creates a top-level project.
        return createProject(authInfo, "", name, description);
    }

    /**
     * This creates a project.
     * @param authInfo User auth information and internal server host address.
     * @param parentProjectId parent project id, empty for a top-level project
     * @param name project name
     * @param description project description
     * @return the created ProjectType, <code>null</code> if the response is invalid
     */
    public ProjectType createProject(VizportalAuthInfo authInfo, String parentProjectId, String name, String description) {
        m_logger.info("Creating project '{}' on site '{}'.", name, authInfo.getSiteLuid());

        preCheck(authInfo);

        VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.POST, buildApiUri(authInfo, "sites/{siteLuid}/projects"), authInfo.getWorkgroupSessionId(), createPayloadForCreateProject(parentProjectId, name, description));
        if (responseInfo.isInvalid()) {
            return null;
        }
        return responseInfo.getUnmarshalledResponse().getProject();
    }

    /**
     * This queries projects using filter
     * @param authInfo User auth information and internal server host address.
     * @param name project name
     * @return the first matching ProjectType, <code>null</code> if none is found
     */
    public ProjectType getProjectByName(VizportalAuthInfo authInfo, String name) {
        preCheck(authInfo);
        // The name must be non-empty, otherwise an IllegalStateException is thrown.
        Preconditions.checkState(!Strings.isNullOrEmpty(name));
        String url = buildApiUri(authInfo, "sites/{siteLuid}/projects");
        // The filter expression has the form name:eq:<value>. It is appended to the URL as a string
        // with the value percent-encoded, not passed through queryParam.
        url += "?filter=name:eq:" + new PercentEscaper("-_.~", false).escape(name);
        VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
        if (responseInfo.isInvalid()) {
            return null;
        }
        ProjectListType projectListType = responseInfo.getUnmarshalledResponse().getProjects();
        // No match returns null. When several projects match, only the first one returned is used.
        if (projectListType.getProject() == null || projectListType.getProject().size() == 0) {
            return null;
        }
        else {
            return projectListType.getProject().get(0);
        }
    }

    /**
     * This deletes projects
     * @param authInfo User auth information and internal server host address.
     * @param projectType ProjectType
     * @return VizportalRestApiResponseInfo
     */
    public VizportalRestApiResponseInfo deleteProjectGetResponse(VizportalAuthInfo authInfo, ProjectType projectType) {
        preCheck(authInfo);

        // A null project returns null after the auth check, without sending a request.
        if (projectType == null) {
            m_logger.info("Non-existent project passed in ");
            return null;
        }

        m_logger.info("Deleting project '{}' on site '{}'.", projectType.name, authInfo.getSiteLuid());

        String url = getApiUriBuilder(authInfo.getInternalServerHost()).
                path("sites/{siteLuid}/projects/{projectId}").
                build(authInfo.getSiteLuid(), projectType.getId()).
                toString();

        return vizportalRestApiHttpRequestHandler.sendHttpRequestGetFullResponse(HttpVerb.DELETE, url, authInfo.getWorkgroupSessionId());
    }

    /**
     * This deletes projects
     * @param authInfo User auth information and internal server host address.
     * @param projectType ProjectType
     * @return boolean indicating whether delete was completed successfully
     */
    public boolean deleteProject(VizportalAuthInfo authInfo, ProjectType projectType) {
        preCheck(authInfo);
        if (projectType == null) {
            m_logger.info("Non-existent project passed in ");
            return false;
        }
        m_logger.info("Deleting project '{}' on site '{}'.", projectType.name, authInfo.getSiteLuid());
        String url = getApiUriBuilder(authInfo.getInternalServerHost()).path("sites/{siteLuid}/projects/{projectId}").build(authInfo.getSiteLuid(), projectType.getId()).toString();
        VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.DELETE, url, authInfo.getWorkgroupSessionId());
        // Deletion counts as successful only on status 204 No Content.
        if (responseInfo.getResponseStatus() == Response.Status.NO_CONTENT.getStatusCode()) {
            m_logger.info("Successfully removed project (and its contents) from site");
            return true;
        } else {
            m_logger.error("Failed to remove project (and its contents) from site");
            return false;
        }
    }

    /**
     * API version: 3.3
     * POST /api/api-version/sites/site-luid/flows
     * This adds a flow by uploading a .tfl file (Tableau Flow file).
     * It has two parts: uploading the file in chunks to a file upload session, then publishing the flow with that session.
     * @param authInfo User auth information and internal server host address.
     * @return FlowType
     * @throws VizportalApiPublishFlowException There are several reasons this can fail. See its type info and getMessage for details.
     */
    public FlowType publishFlow(VizportalAuthInfo authInfo, File flowFile, String flowName, String flowDescription, List<ConnectionInfo> connectionInfoList, String projectId)
            throws VizportalApiPublishFlowException {
        return publishFlow(authInfo, flowFile, flowName, flowDescription, connectionInfoList, projectId, true);
    }

    /**
     * validateFlow chooses whether the file is re-serialized from the flow document or uploaded as
     * raw bytes.
     */
    public FlowType publishFlow(VizportalAuthInfo authInfo, File flowFile, String flowName, String flowDescription, List<ConnectionInfo> connectionInfoList, String projectId, boolean validateFlow)
            throws VizportalApiPublishFlowException
    {
        ByteArrayOutputStream zippedMaestroDoc;

        // With validation, the flow document is parsed and re-serialized into a zip. Without it,
        // the file bytes are uploaded unchanged, so the file must already be a packaged .tfl.
        if (validateFlow) {
            // Read the flow document and serialize its contents into a zipped .tfl.
            try {
                zippedMaestroDoc = (ByteArrayOutputStream)MaestroDocumentHandler.SerializeFlowContentsToZip(new ByteArrayOutputStream(), MaestroDocumentHandler.read(flowFile.getAbsolutePath()), null, null);
            }
            catch (MaestroDocumentException ex) {
                throw new RuntimeException(String.format("Error zipping flow %s during flow publishing workflow.", flowName), ex);
            }
        } else {
            try {
                byte[] byteArray = Files.readAllBytes(flowFile.toPath());
                // The stream is sized to the file length, so writing the bytes never has to grow
                // its buffer.
                zippedMaestroDoc = new ByteArrayOutputStream(byteArray.length);
                zippedMaestroDoc.write(byteArray, 0, byteArray.length);
            } catch (Exception ex) {
                throw new RuntimeException(String.format("Error reading bytes from flow %s during flow publishing workflow.", flowName), ex);
            }
        }

        // Empty content is rejected before any upload session is opened on the server.
        if (zippedMaestroDoc.size() == 0) {
            throw new RuntimeException("Flow file " + flowName + " does not exist.");
        }

        // Upload the flow file.
        String uploadFileSessionId = uploadLargeFileStream(authInfo, zippedMaestroDoc);
        preCheck(authInfo);
        m_logger.info("Successfully uploaded flow file {} to Vizportal, under sessionID {}", flowName, uploadFileSessionId);
        TsRequest payload = createPayloadToPublishFlow(flowName, flowDescription, connectionInfoList, projectId);

        String url = getApiUriBuilder(authInfo.getInternalServerHost()).
                path("sites/{siteId}/flows").
                queryParam("overwrite", true).
                queryParam("uploadSessionId", uploadFileSessionId).
                queryParam("flowType", "tfl").
                build(authInfo.getSiteLuid()).
                toString();

        m_logger.info("Creating a flow under file upload session ID {}", uploadFileSessionId);

        // Now publish the flow from the upload session.
        return sendPublishFlowRequest(url, flowName, authInfo, payload, null);
    }

    /**
     * Delete Flow based off the id.
     * @param authInfo Authentication Details for the server
     * @param flowLuid LUID of the flow
     * @return Success of the deletion
     */
    public boolean deleteFlow(VizportalAuthInfo authInfo, String flowLuid) {
        Preconditions.checkNotNull(authInfo);
        // The flow LUID must be non-empty. Otherwise an IllegalArgumentException is thrown before
        // the URL is built.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(flowLuid));

        String url = getApiUriBuilder(authInfo.getInternalServerHost(),
                getApiVersion())
                .path("sites/{siteId}/flows/{flowLuid}")
                .build(authInfo.getSiteLuid(), flowLuid).toString();

        return deleteContentByUrl(authInfo, url);
    }

    /**
     * Upload large flow file by streaming chunks instead of uploading the whole file.
     * @param authInfo User auth information and internal server host address.
     * @param fileToUpload Large flow file to upload.
     * @return The upload session ID which must be used to publish the flow.
     */
    private String uploadLargeFileStream(VizportalAuthInfo authInfo, ByteArrayOutputStream fileToUpload) {
        m_logger.info("Starting upload of flow file, first getting uploadSessionId");
        String uploadUrl = getApiUriBuilder(authInfo.getInternalServerHost()).
                path("sites/{siteId}/fileUploads").
                build(authInfo.getSiteLuid()).
                toString();

        String uploadSessionId;
        try {
            uploadSessionId = vizportalRestApiHttpRequestHandler.
                    initiateFileUpload(uploadUrl, authInfo, o -> o.getFileUpload() != null).
                    getFileUpload().getUploadSessionId();
        }
        catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException ex) {
            throw new RuntimeException("IO Exception while initiating flow file upload", ex);
        }

        // Now continually append to the large file until done
        byte[] buffer = new byte[1024 * 1024 * 2]; // 2 MiB chunks
        File tempOutFile = null;

        // toByteArray copies the whole document, so the file is held in memory twice while
        // uploading.
        try (ByteArrayInputStream inputStream = new ByteArrayInputStream(fileToUpload.toByteArray())) {
            int numReadBytes;
            // The temporary file path is passed to every append call. It is created once and
            // reused for all chunks.
            tempOutFile = VizportalClientUtils.getTemporaryOutputFile();

            // The buffer is reused for every chunk, so only the first numReadBytes bytes are
            // valid. The last chunk is usually shorter than the buffer.
            while ((numReadBytes = inputStream.read(buffer)) != -1) {
                // available() is read after the chunk has been taken, so it reports the bytes
                // still to send after this chunk.
                m_logger.info("Uploading chunk of flow file, with [{}] bytes left.", inputStream.available());
                String appendUrl = getApiUriBuilder(authInfo.getInternalServerHost()).
                        path("sites/{siteId}/fileUploads/{uploadSessionId}").
                        build(authInfo.getSiteLuid(), uploadSessionId).
                        toString();
                vizportalRestApiHttpRequestHandler.appendFileUpload(authInfo, appendUrl, buffer, numReadBytes, tempOutFile.getAbsolutePath());
            }
        }
        catch (IOException ex) {
            throw new RuntimeException("IO Exception while uploading flow file.", ex);
        }
        finally {
            // The temporary file is removed even when an append throws. deleteQuietly also accepts
            // the null left behind if creating the file failed.
            FileUtils.deleteQuietly(tempOutFile);
        }

        return uploadSessionId;
    }

    public JobType runFlowNow(VizportalAuthInfo authInfo, FlowType flowType) {
        VizportalRestApiResponseInfo<TsResponse> responseInfo = runFlowNowGetResponse(authInfo, flowType);
        // An invalid response returns null instead of a job.
        if (responseInfo.isInvalid()) {
            return null;
        }
        return responseInfo.getUnmarshalledResponse().getJob();
    }

    /**
     * This run now a flow
     * @param authInfo User auth information and internal server host address.
     * @param flowType FlowType
     * @return VizportalRestApiResponseInfo
     */
    public VizportalRestApiResponseInfo<TsResponse> runFlowNowGetResponse(VizportalAuthInfo authInfo, FlowType flowType) {
        m_logger.info("Run flow now '{}' on site '{}'.", flowType.name, authInfo.getSiteLuid());

        preCheck(authInfo);

        String url = getApiUriBuilder(authInfo.getInternalServerHost()).
                path("sites/{siteLuid}/flows/{flow-id}/run").
                build(authInfo.getSiteLuid(), flowType.getId()).
                toString();

        TsRequest payload = objectFactory.createTsRequest();

        VizportalRestApiResponseInfo<TsResponse> responseInfo =
                vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.POST, url, authInfo.getWorkgroupSessionId(), payload);

        // The response is returned whether or not it is valid. The caller must check isInvalid
        // itself.
        return responseInfo;
    }

    /**
     * API version: 3.3
     * This api queries job status
     * @param authInfo User auth information and internal server host address.
     * @return JobType
     */
    public JobType queryJob(VizportalAuthInfo authInfo, JobType jobType) {
        preCheck(authInfo);

        m_logger.info("Getting run flow job status '{}' on site '{}'.", jobType.getId(), authInfo.getSiteLuid());

        String url = getApiUriBuilder(authInfo.getInternalServerHost()).
                path("sites/{siteLuid}/jobs/{job-id}").
                build(authInfo.getSiteLuid(), jobType.getId()).toString();
        VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
        // An invalid response returns null.
        if (responseInfo.isInvalid()) {
            return null;
        }
        return responseInfo.getUnmarshalledResponse().getJob();
    }

    /**
     * Every failure here throws IllegalStateException, not IllegalArgumentException.
     */
    private void preCheck(VizportalAuthInfo authInfo) {
        Preconditions.checkState(authInfo != null, "Auth info can't be null");
        Preconditions.checkState(authInfo.getInternalServerHost() != null, "ServerHost can't be null");
        Preconditions.checkState(authInfo.getSiteLuid() != null, "Site Luid can't be null");
        Preconditions.checkState(authInfo.getWorkgroupSessionId() != null, "Workgroup session id can't be null");
    }

    private TsRequest createPayloadToPublishFlow(String flowName, String flowDescription, List<ConnectionInfo> connectionInfoList, String projectId) {
        TsRequest tsRequest = objectFactory.createTsRequest();
        // The connections element is always set, even when it ends up as an empty list.
        ConnectionListType connectionListType = createConnectionListPayload(connectionInfoList);
        tsRequest.setConnections(connectionListType);
        ProjectType requestProject = objectFactory.createProjectType();
        requestProject.setId(projectId);
        FlowType flow = objectFactory.createFlowType();
        flow.setName(flowName);
        flow.setDescription(flowDescription);
        flow.setProject(requestProject);
        tsRequest.setFlow(flow);

        return tsRequest;
    }

    private FlowType sendPublishFlowRequest(String url, String flowName, VizportalAuthInfo authInfo, TsRequest payload, BodyPart fileToUpload)
            throws VizportalApiPublishFlowException
    {
        m_logger.info("Finally, sending request to publish flow: '{}'.", flowName);
        VizportalRestApiResponseInfo<TsResponse> responseInfo = null;
        try {
            responseInfo = vizportalRestApiHttpRequestHandler.sendMultipartRequest(HttpVerb.POST, url, authInfo.getWorkgroupSessionId(), payload, fileToUpload);
        }
        catch (Exception ex) {
            // Any failure while sending, not only HTTP errors, is wrapped into a publish exception
            // that names the flow.
            throw new VizportalApiPublishFlowException(new ServerStatusInfo(new TableauErrorCode(-538322603), TableauErrorSource.NeedsClassification,
                    TableauStatusCode.UNKNOWN), ex, flowName);
        }
        if (responseInfo.isInvalid()) {
            // Errors the user can correct raise a separate exception type that carries the
            // server's unmarshalled response, so the caller can show the server's reason. All
            // other invalid responses raise the generic publish exception.
            if (responseInfo.isUserCorrectableError()) {
                throw new VizportalPublishFlowUserException(new ServerStatusInfo(new TableauErrorCode(-1917726914), TableauErrorSource.Client, TableauStatusCode.UNKNOWN), responseInfo.getUnmarshalledResponse());
            }
            throw new VizportalApiPublishFlowException(new ServerStatusInfo(new TableauErrorCode(172806409), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), flowName);
        }
        return responseInfo.getUnmarshalledResponse().getFlow();
    }

    private TsRequest createPayloadForCreateProject(String projectId, String name, String description) {
        TsRequest requestPayload = objectFactory.createTsRequest();
        ProjectType projectType = objectFactory.createProjectType();
        // An empty string, not null, means "no parent". A null projectId throws a
        // NullPointerException at equals before any request is made.
        if (!projectId.equals("")) {
            projectType.setParentProjectId(projectId);
        }
        projectType.setName(name);
        projectType.setDescription(description);

        requestPayload.setProject(projectType);
        return requestPayload;
    }

    /**
     * This turns connection attribute maps into connection elements. It reads only the keys
     * "password", "username", "server" and "port".
     */
    private ConnectionListType createConnectionListPayload(List<ConnectionInfo> connectionInfoList) {
        List<ConnectionType> connectionTypeList = new ArrayList<>();
        final ObjectFactory objectFactory = new ObjectFactory();
        if (connectionInfoList != null) {
            for(ConnectionInfo connectionInfo: connectionInfoList) {
                Map<String,String> connectionAttrs = connectionInfo.getConnectionAttrs();
                // A connection with no attributes is left out of the payload entirely. The server
                // therefore receives no new values for it.
                if (connectionAttrs == null || connectionAttrs.isEmpty()) {
                    continue;
                }
                ConnectionType connectionType = objectFactory.createConnectionType();
                ConnectionCredentialsType credentials = objectFactory.createConnectionCredentialsType();
                // A supplied password is always embedded. Without a password, embed stays unset.
                if (connectionAttrs.containsKey("password")) {
                    credentials.setPassword(connectionAttrs.get("password"));
                    credentials.setEmbed(true);
                }
                if (connectionAttrs.containsKey("username")) {
                    credentials.setName(connectionAttrs.get("username"));
                }
                // A credentials element is attached even when neither a username nor a password
                // was given.
                connectionType.setConnectionCredentials(credentials);
                connectionType.setId(connectionInfo.getConnectionId());
                if (connectionAttrs.containsKey("server")) {
                    connectionType.setServerAddress(connectionAttrs.get("server"));
                }
                if (connectionAttrs.containsKey("port")) {
                    // The port must be a decimal integer string. Any other value throws
                    // NumberFormatException and aborts building the publish payload.
                    BigInteger port = new BigInteger(connectionAttrs.get("port"));
                    connectionType.setServerPort(port);
                }
                connectionTypeList.add(connectionType);
            }
        }
        ConnectionListType connectionListType = objectFactory.createConnectionListType();
        connectionListType.connection = connectionTypeList;
        return connectionListType;
    }

    /**
     * This creates a site at the server level, so the URL takes no site LUID. A failure raises an
     * exception instead of returning null.
     */
    public SiteType createSiteWithExtractEncryptionOption(VizportalAuthInfo authInfo, String siteName, String contentUrl, Boolean enableFlow, Boolean enableExtractEncryption)
            throws VizportalApiException {
        String url = getApiUriBuilder(authInfo.getInternalServerHost()).
                path("sites").
                build().
                toString();

        TsRequest requestPayload = objectFactory.createTsRequest();
        SiteType siteType = new SiteType();
        siteType.setName(siteName);
        siteType.setContentUrl(contentUrl);
        siteType.setFlowsEnabled(enableFlow);
        // enableExtractEncryption is unboxed, so it must not be null. Only "enforced" and
        // "disabled" are ever sent.
        if (enableExtractEncryption) {
            siteType.setExtractEncryptionMode("enforced");
        } else {
            siteType.setExtractEncryptionMode("disabled");
        }
        requestPayload.setSite(siteType);

        m_logger.info("Sending request to create a site with extract encryption option.");

        VizportalRestApiResponseInfo<TsResponse> responseInfo =
                getRequestHandler().sendHttpRequest(HttpVerb.POST, url, authInfo.getWorkgroupSessionId(), requestPayload);
        if (responseInfo.isInvalid()) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1218588574), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
            m_logger.error("Fails to create a site with extract encryption option ({})", serverStatusInfo);
            // The raw response XML is put into the exception message, so the caller sees the
            // server's own error text.
            throw new VizportalApiException(serverStatusInfo, "Fails to create a site with extract encryption option with the response: " + responseInfo.getRawResponseXml());
        }
        return responseInfo.getUnmarshalledResponse().getSite();
    }

    /**
     * Add a user's permission for an existing Flow
     * @param authInfo Authorisation info for the user
     * @param flowId Flow id for which User's permission needs to be added
     * @param userLuid User id for which permission needs to be added
     * @param capabilityName Name of the capability (Flow) for which permission needs to be added
     * @param capabilityMode Mode of the capability (e.g. Allow, Deny). Pass it accordingly for user permission
     * @return boolean indicating whether permission was added successfully
     */
    public boolean addFlowUserPermission(VizportalAuthInfo authInfo, String flowId, String userLuid, String capabilityName, String capabilityMode) {
        // The strings "user" and "group" must match the switch in
        // createPayloadForChangeFlowPermission and the users/groups choice in
        // changeFlowPermission.
        return changeFlowPermission(authInfo, true, flowId, "user", userLuid, capabilityName, capabilityMode);
    }

    /**
     * Updates the given permissions as the default permissions for new flow items.
     *
     * @param authInfo User auth information and internal server host address.
     * @param projectId Required.
     *          ID of the project containing the flow items.
     * @param userLuid Required.
     *          Authorising user LUID.
     * @param capabilities Required.
     *          List of key-value pairs, each pair has a capability and mode.
     * @return True if succeeds.
     */
    public boolean addFlowUserDefaultPermissions(VizportalAuthInfo authInfo, String projectId, String userLuid, List<Map.Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        return addContentDefaultPermission(authInfo, ContentType.Flow, projectId, GranteeType.User, userLuid, capabilities);
    }

    /**
     * Adds a flow permission with given capabilities and capability modes for a group.
     *
     * @param authInfo - User auth information and internal server host address.
     * @param flowId - The LUID of the flow to add permission to.
     * @param groupId - The group id needed for flow permission.
     * @param capabilityName - The capability name of the permission.
     * @param capabilityMode - The capability mode of the permission.
     * @return True if add flow permission succeeded.
     */
    public boolean addFlowGroupPermission(VizportalAuthInfo authInfo, String flowId, String groupId, String capabilityName, String capabilityMode) {
        return changeFlowPermission(authInfo, true, flowId, "group", groupId, capabilityName, capabilityMode);
    }

    /**
     * Updates the given permissions as the default permissions for new flow items.
     *
     * @param authInfo User auth information and internal server host address.
     * @param projectId Required.
     *          ID of the project containing the flow items.
     * @param groupId Required.
     *          Authorising group id.
     * @param capabilities Required.
     *          List of key-value pairs, each pair has a capability and mode.
     * @return True if succeeds.
     */
    public boolean addFlowGroupDefaultPermissions(VizportalAuthInfo authInfo, String projectId, String groupId, List<Map.Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        return addContentDefaultPermission(authInfo, ContentType.Flow, projectId, GranteeType.Group, groupId, capabilities);
    }

    /**
     * Delete a user's permission for an existing Flow
     * @param authInfo Authorisation info for the user
     * @param flowId Flow id for which User's permission needs to be deleted
     * @param userLuid User id for which permission needs to be deleted
     * @param capabilityName Name of the capability (Flow) for which permission needs to be deleted
     * @param capabilityMode Mode of the capability (e.g. Allow, Deny). Pass it accordingly for user permission
     * @return boolean indicating whether permission was deleted successfully
     */
    public boolean deleteFlowUserPermission(VizportalAuthInfo authInfo, String flowId, String userLuid, String capabilityName, String capabilityMode) {
        return changeFlowPermission(authInfo, false, flowId, "user", userLuid, capabilityName, capabilityMode);
    }

    /**
     * Deletes the default permissions for new flow items with the given permissions.
     *
     * @param authInfo User auth information and internal server host address.
     * @param projectId Required.
     *          ID of the project containing the flow items.
     * @param userLuid Required.
     *          Authorising user LUID.
     * @param capabilityName Required.Capability name of the permission.
     * @param capabilityMode Required.Capability mode of the permission.
     * @return <code>true</code> if succeeds.
     */
    public boolean deleteFlowUserDefaultPermission(VizportalAuthInfo authInfo, String projectId, String userLuid,
                                                   CapabilityRestApi capabilityName, CapabilityMode capabilityMode) {
        return deleteContentDefaultPermission(authInfo, projectId, ContentType.Flow, GranteeType.User, userLuid, capabilityName, capabilityMode);
    }

    /**
     * Deletes a flow permission with given capabilities and capability modes for a group
     *
     * @param authInfo Authorisation info for the user
     * @param flowId - The LUID of the flow to remove permission from.
     * @param groupId - The group id needed for flow permission.
     * @param capabilityName - The capability name of the permission.
     * @param capabilityMode - The capability mode of the permission.
     * @return <code>true</code> if the permission was deleted successfully.
     */
    public boolean deleteFlowGroupPermission(VizportalAuthInfo authInfo, String flowId, String groupId, String capabilityName, String capabilityMode) {
        return changeFlowPermission(authInfo, false, flowId, "group", groupId, capabilityName, capabilityMode);
    }

    /**
     * Deletes the default permissions for new flow items with the given permissions.
     *
     * @param authInfo User auth information and internal server host address.
     * @param projectId Required.
     *          ID of the project containing the flow items.
     * @param groupId Required.
     *          Authorising group LUID.
     * @param capabilityName Required.Capability name of the permission.
     * @param capabilityMode Required.Capability mode of the permission.
     * @return <code>true</code> if succeeds.
     */
    public boolean deleteFlowGroupDefaultPermission(VizportalAuthInfo authInfo, String projectId, String groupId,
                                                    CapabilityRestApi capabilityName, CapabilityMode capabilityMode) {
        return deleteContentDefaultPermission(authInfo, projectId, ContentType.Flow, GranteeType.Group, groupId, capabilityName, capabilityMode);
    }

    /**
     * This is the shared path for adding and removing one flow permission. Adding uses PUT on the
     * permissions collection, and removing uses DELETE on the single permission's URL.
     */
    private boolean changeFlowPermission(VizportalAuthInfo authInfo, boolean isAdd, String flowId,
                                          String targetType, String targetId, String capabilityName, String capabilityMode) {
        String path = "sites/{siteId}/flows/{contentId}/permissions";
        String url = "";
        TsRequest payload = null;
        if (isAdd) {
            url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                    path(path).
                    build(authInfo.getSiteLuid(), flowId).
                    toString();

            payload = createPayloadForChangeFlowPermission(flowId, targetType, targetId, capabilityName, capabilityMode);
        } else {
            // Removal addresses one grantee and capability through the URL itself. "%1s" only pads
            // to width 1, so the type is inserted as is. For example, a user gives
            // ".../flows/{contentId}/permissions/users/{targetId}/{capabilityName}/{capabilityMode}".
            // Any targetType other than "user" goes to "groups" here.
            path = String.format(path + "/%1s/{targetId}/{capabilityName}/{capabilityMode}", targetType.equals("user") ? "users" : "groups");

            url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                    path(path).
                    build(authInfo.getSiteLuid(), flowId, targetId, capabilityName, capabilityMode).
                    toString();
        }

        // Adding sends a PUT with a permissions body. Removing sends a DELETE with a null payload.
        HttpVerb verb = isAdd ? HttpVerb.PUT : HttpVerb.DELETE;

        // Send the request and receive the response
        VizportalRestApiResponseInfo<TsResponse> responseInfo = null;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(verb, url, authInfo.getWorkgroupSessionId(), payload);

        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException ex) {
            // Transport failures become false here without being logged.
            return false;
        }

        // Status 200 counts as success for both paths. The remove path also accepts 204 No Content.
        if (responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode()
                || (!isAdd && responseInfo.getResponseStatus() == Response.Status.NO_CONTENT.getStatusCode())) {
            m_logger.info("Successfully added user permission");
            return true;
        } else {
            m_logger.error("Failed to add user permission");
            return false;
        }
    }

    private TsRequest createPayloadForChangeFlowPermission(String contentId, String targetType, String targetId, String capabilityName, String capabilityMode) {
        TsRequest requestPayload = objectFactory.createTsRequest();

        // objects required for payload
        PermissionsType permissions = objectFactory.createPermissionsType();

        FlowType flow = objectFactory.createFlowType();
        flow.setId(contentId);
        permissions.setFlow(flow);

        GranteeCapabilitiesType granteeCapabilities = objectFactory.createGranteeCapabilitiesType();
        switch (targetType) {
            case "user":
                UserType user = objectFactory.createUserType();
                user.setId(targetId);
                granteeCapabilities.setUser(user);
                break;
            case "group":
                GroupType group = objectFactory.createGroupType();
                group.setId(targetId);
                granteeCapabilities.setGroup(group);
                break;
            default:
                // This throws outside the try in changeFlowPermission, so an unknown target type
                // propagates to the caller instead of becoming false. Only "user" and "group" are
                // accepted.
                throw new RuntimeException("Handling for " + targetType + " not implemented");
        }

        CapabilityType capability = objectFactory.createCapabilityType();
        capability.setName(capabilityName);
        capability.setMode(capabilityMode);

        GranteeCapabilitiesType.Capabilities granteeCapability = objectFactory.createGranteeCapabilitiesTypeCapabilities();
        // Exactly one capability is sent per call.
        granteeCapability.getCapability().add(capability);
        granteeCapabilities.setCapabilities(granteeCapability);

        permissions.getGranteeCapabilities().add(granteeCapabilities);
        requestPayload.setPermissions(permissions);

        return requestPayload;
    }

    /**
     * Add content items default permission into a specific project.
     *
     * @param authInfo User auth information and internal server host address.
     * @param contentType Required.
     *          Type of the content item.
     * @param projectId Required.
     *          ID of the project containing the content items.
     * @param granteeType User or Group.
     * @param granteeId Authorising user id for user, authorising group id for group.
     * @param capabilities Required.
     *          List of key-value pairs, each pair has a capability and mode.
     * @return True if succeeds.
     */
    private boolean addContentDefaultPermission(VizportalAuthInfo authInfo, ContentType contentType,
                                         String projectId, GranteeType granteeType, String granteeId, List<Map.Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        String path = "sites/{siteId}/projects/{projectId}/default-permissions/{content-type}";

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                path(path).
                build(authInfo.getSiteLuid(), projectId, contentType.url()).
                toString();

        TsRequest payload = createPayloadForAddContentDefaultPermission(contentType, granteeType, granteeId, capabilities);

        // Send the request and receive the response
        VizportalRestApiResponseInfo<TsResponse> responseInfo = null;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.PUT, url, authInfo.getWorkgroupSessionId(), payload);

        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException ex) {
            m_logger.error("There was an exception when trying to make the http request to add permissions: {}", ex.toString());
            return false;
        }

        if (responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode()) {
            m_logger.info("Successfully added default permissions");
            return true;
        } else {
            m_logger.error("Failed to add default permissions");
            return false;
        }
    }

    private TsRequest createPayloadForAddContentDefaultPermission(ContentType contentType,
                                                                  GranteeType granteeType, String granteeId, List<Map.Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        TsRequest requestPayload = objectFactory.createTsRequest();

        // objects required for payload
        PermissionsType permissions = objectFactory.createPermissionsType();

        GranteeCapabilitiesType granteeCapabilities = objectFactory.createGranteeCapabilitiesType();
        switch (granteeType) {
            case User:
                UserType user = objectFactory.createUserType();
                user.setId(granteeId);
                granteeCapabilities.setUser(user);
                break;
            case Group:
                GroupType group = objectFactory.createGroupType();
                group.setId(granteeId);
                granteeCapabilities.setGroup(group);
                break;
            default:
                // Any grantee type other than User or Group throws before a request is made.
                throw new RuntimeException("Handling for " + granteeType.name() + " not implemented");
        }

        GranteeCapabilitiesType.Capabilities granteeCapability = objectFactory.createGranteeCapabilitiesTypeCapabilities();
        granteeCapabilities.setCapabilities(granteeCapability);

        // The capabilities list must not be null. An empty list sends an empty capabilities
        // element. Names and modes are sent as enum constant names, so the constants must be
        // spelled as the server expects.
        for (Map.Entry<CapabilityRestApi, CapabilityMode> capabilityEntry : capabilities) {
            CapabilityType capability = objectFactory.createCapabilityType();
            capability.setName(capabilityEntry.getKey().name());
            capability.setMode(capabilityEntry.getValue().name());
            granteeCapability.getCapability().add(capability);
        }
        permissions.getGranteeCapabilities().add(granteeCapabilities);
        requestPayload.setPermissions(permissions);

        return requestPayload;
    }

    /**
     * Delete content items default permission from a specific project.
     *
     * @param authInfo Required.
     * @param projectId Required.
     *          ID of the project containing the content items.
     * @param contentType Required.
     *          Type of the content item, like workbook.
     * @param granteeType Required.
     *          Target type which can be 'user' or 'group'.
     * @param granteeId Required.
     *          LUID of the grantee.
     * @param capabilityName Required.Capability name of the permission.
     * @param capabilityMode Required.Capability mode of the permission.
     * @return <code>true</code> if succeeds.
     */
    private boolean deleteContentDefaultPermission(VizportalAuthInfo authInfo, String projectId, ContentType contentType,
                                                   GranteeType granteeType, String granteeId,
                                                   CapabilityRestApi capabilityName, CapabilityMode capabilityMode) {
        String path = "sites/{siteId}/projects/{projectId}/default-permissions/{content-type}/{grantee-type}/{granteeId}/{capability-name}/{capability-mode}";

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                path(path).
                build(authInfo.getSiteLuid(), projectId, contentType.url(), granteeType.url(), granteeId,
                        capabilityName.name(), capabilityMode.name()).
                toString();

        // Send the request and receive the response
        VizportalRestApiResponseInfo<TsResponse> responseInfo = null;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.DELETE, url, authInfo.getWorkgroupSessionId());

        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException ex) {
            m_logger.error("There was an exception when trying to make the http request to delete default permissions: {}", ex.toString());
            return false;
        }

        if (responseInfo.getResponseStatus() == Response.Status.NO_CONTENT.getStatusCode()) {
            m_logger.info("Successfully deleted default permissions");
            return true;
        } else {
            m_logger.error("Failed to delete default permissions");
            return false;
        }
    }

    /**
     * This fetches one page of flows with up to FLOW_NUMBER_PER_PAGE entries. A transport failure
     * or an invalid response returns null.
     */
    private TsResponse getResponseForSinglePageFlow(final VizportalAuthInfo authInfo, final int pageNumber) {
        final String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                path("sites/{site-id}/flows").
                queryParam("pageSize", FLOW_NUMBER_PER_PAGE).
                queryParam("pageNumber", pageNumber).
                build(authInfo.getSiteLuid()).
                toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException ex) {
            return null;
        }

        if(responseInfo == null || responseInfo.isInvalid()){
            return null;
        }

        return responseInfo.getUnmarshalledResponse();
    }

    /**
     * This collects the flows from all pages of the site into one list.
     */
    public List<FlowType> queryFlowsOnSite(final VizportalAuthInfo authInfo) {
        final List<FlowType> result = new ArrayList<>();
        int pageNumber = 1;
        BigInteger alreadyFetched = BigInteger.ZERO;
        BigInteger totalAvailable = null;

        do {
            // The post-increment sends page 1 first. Pages are numbered from 1, not 0.
            TsResponse singlePageResponse = getResponseForSinglePageFlow(authInfo, pageNumber++);
            if (singlePageResponse == null) {
                // A page request that fails or returns an invalid response throws away everything
                // collected so far, and the caller gets an empty list. The two checks below return
                // whatever earlier pages already added.
                return Collections.emptyList();
            }
            if (singlePageResponse.getPagination() == null) {
                m_logger.error("There is no pagination attribute in the response abort further actions");
                return result;
            }
            totalAvailable = singlePageResponse.getPagination().getTotalAvailable();

            final FlowListType flowList = singlePageResponse.getFlows();
            // An empty or missing flow list ends paging with the partial result. Without this, a
            // totalAvailable larger than the flows actually returned would make the loop request
            // pages forever.
            if(flowList == null || flowList.getFlow() == null || flowList.getFlow().isEmpty()){
                // if flowList does not exists anymore, no need to move on further to next page.
                m_logger.info("Received invalid flows back from response, aborting further operations");
                return result;
            }
            result.addAll(flowList.getFlow());
            alreadyFetched = alreadyFetched.add(BigInteger.valueOf(flowList.getFlow().size()));
        } while (totalAvailable.compareTo(alreadyFetched) > 0);

        return result;
    }

    public String getFlowId(final VizportalAuthInfo authInfo, final String flowName) {
        final List<FlowType> flowList = queryFlowsOnSite(authInfo);
        for (final FlowType flow : flowList) {
            // This matches the exact name and returns the first match. It returns null when
            // nothing matches, including when queryFlowsOnSite returned an empty list after a
            // failure.
            if (flow.getName().equals(flowName)) {
                return flow.getId();
            }
        }
        return null;
    }
}
