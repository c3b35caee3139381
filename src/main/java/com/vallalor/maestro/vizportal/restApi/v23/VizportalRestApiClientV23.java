package com.vallalor.maestro.vizportal.restApi.v23;

import static com.vallalor.maestro.vizportal.restApi.shared.HttpVerb.DELETE;
import static com.vallalor.maestro.vizportal.restApi.shared.HttpVerb.GET;
import static com.vallalor.maestro.vizportal.restApi.shared.HttpVerb.POST;
import static com.vallalor.maestro.vizportal.restApi.shared.HttpVerb.PUT;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.vizportal.restApi.v23.*;
import com.vallalor.maestro.vizportal.HttpClientUtils;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.restApi.shared.CapabilityMode;
import com.vallalor.maestro.vizportal.restApi.shared.CapabilityRestApi;
import com.vallalor.maestro.vizportal.restApi.shared.ContentType;
import com.vallalor.maestro.vizportal.restApi.shared.GranteeType;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.QueryProjectsResponse;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.elverel.endeavour.client.Endeavour;
import com.elverel.endeavour.client.http.StandardHttpSpans;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Client for REST API version 2.3, and every URL is built with API_VERSION. Most calls report
 * failure as false, null or an empty collection. The project queries, createGroup's request and
 * signOut's post let exceptions through.
 */
public class VizportalRestApiClientV23
    extends VizportalRestApiClient<ProjectType, DataSourceType, WorkbookType, TsRequest, TsResponse>
{
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV23.class);
    private static final String API_VERSION = "2.3";
    private static final long DATASOURCE_NUMBER_PER_PAGE = 1000;

    private final ObjectFactory objectFactory = new ObjectFactory();
    /**
     * One context is shared by every instance and built once when the class is initialized.
     */
    private static JAXBContext jaxbContext;
    static {
        try {
            // Only the two root types are registered. JAXB includes the types reachable from them.
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        } catch (JAXBException jaxbException) {
            // Throwing from the static block makes class initialization fail, so no instance can
            // be created without a working context.
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }
    public VizportalRestApiClientV23() {
        this(0);
    }

    public VizportalRestApiClientV23(int publishDataSourceRetryMaxTimes) {
        // Instances built this way share the static JAXB context.
        super(new VizportalRestApiHttpRequestHandler<TsRequest, TsResponse>(
                TsRequest.class, TsResponse.class, jaxbContext));
    }

    /**
     * Lets tests inject a handler. The static JAXB context is still initialized when the class
     * loads.
     */
    @VisibleForTesting
    public VizportalRestApiClientV23(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) {
        super(vizportalRestApiHttpRequestHandler);
    }

    /**
     * Returns null on HTTP client/server errors, IllegalArgumentException or an invalid response.
     * Other exceptions propagate. The returned token fills both the session id and the XSRF token,
     * and the given host fills both the internal and external host.
     */
    public VizportalAuthInfo signInWithBasicAuth(String serverHost, String username, String password, String contentUrl) {
        // http://<BaseURL>/api/2.3/auth/signin
        // Signs you in to Tableau Server.
        String url = getApiUriBuilder(serverHost, API_VERSION)
                .path("auth/signin")
                .build().toString();

        // contentUrl is passed through unchanged as the site to sign in to.
        TsRequest payload = createPayloadForSigninWithBasicAuth(username, password, contentUrl);

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            // No session id is passed because none exists before sign-in.
            responseInfo = getRequestHandler().sendHttpRequestGetFullResponse(POST, url, null, payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            return null;
        }

        if (responseInfo.isInvalid()) {
            return null;
        }

        // A valid response must carry credentials with a site, because the site name and id are
        // read from it without checks.
        TableauCredentialsType credential = responseInfo.getUnmarshalledResponse().getCredentials();
        return new VizportalAuthInfo.Builder()
            .setInternalServerHost(serverHost)
            // The external server host is filled with the same host as the internal one.
            .setExternalServerHost(serverHost)
            .setSiteName(credential.getSite().getName())
            .setXsrfToken(credential.getToken()) // No need for REST API
            .setWorkgroupSessionId(credential.getToken())
            .setSiteLuid(credential.getSite().getId()) // Ex: 'a1301b55-585d-4b7b-b9ac-cc000c0ec556'
            .setUserName(username)
            .build();
    }

    /**
     * Signs you out of Tableau Server.
     *
     * @param authInfo The authorization info object required for certain APIs.
     *                 Obtain from the SignIn API.
     * @return true iff the API call is successful and returns HTTP response code 204.
     */
    public boolean signOut(VizportalAuthInfo authInfo) {
        // http://<BaseURL>/api/2.3/auth/signout
        // Signs out of Tableau Server.
        URI signOutUrl = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path("auth/signout")
                .build();
        String url = signOutUrl.toString();

        // Sign-out goes through the JAX-RS client directly instead of the request handler, so the
        // exact 204 status can be checked.
        Client client = HttpClientUtils.getClient();

        WebTarget webTarget = client.target(url);

        // The span is started before the scope opens and ended in finally, so it closes even when
        // post throws.
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.POST);

        try (Scope scope = Endeavour.getTracer().withSpan(span)){
            Invocation.Builder request = HttpClientUtils.getRequestBuilderWithContext(webTarget);

            // The response is closed by try-with-resources. If MDC has no "requestId", JAX-RS
            // header() is given null and the trace header is not set.
            try (Response response = request.header("X-Tableau-Auth", authInfo.getWorkgroupSessionId())
                .header("X-Tableau-Trace-Id", MDC.get("requestId"))
                .property("jersey.config.client.followRedirects", true)
                .post(Entity.entity("", MediaType.TEXT_XML_TYPE))) {

                if (response.getStatus() == Status.NO_CONTENT.getStatusCode()) {
                    m_logger.info("Successfully signed out of Tableau Server");

                    return true;
                } else {
                    m_logger.error("Failed to sign out of Tableau Server");

                    return false;
                }
            }
        } finally {
            span.end();
        }
    }

    public boolean updateDatasource(VizportalAuthInfo authInfo, String datasourceId, String projectId, String userLuid) {
        // http://<BaseURL>/api/2.3/sites/<SiteId>/datasources/<datasource_id>
        // Updates datasource with provided data
        m_logger.info("Updating datasource {} project to '{}' on site '{}'.", datasourceId, projectId, authInfo.getSiteLuid());
        m_logger.info("Updating datasource {} owner to '{}' on site '{}'.", datasourceId, userLuid, authInfo.getSiteLuid());

        // UriBuilder.build fills the placeholders in order and encodes the values, so ids are
        // inserted as single path segments.
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path("sites/{siteLuid}/datasources/{datasource-id}")
                .build(authInfo.getSiteLuid(), datasourceId)
                .toString();

        // A null projectId or userLuid leaves that element out of the payload. If both are null,
        // an empty datasource element is sent.
        TsRequest payload = objectFactory.createTsRequest();
        DataSourceType datasource = objectFactory.createDataSourceType();
        if (projectId != null) {
            ProjectType project = objectFactory.createProjectType();
            project.setId(projectId);
            datasource.setProject(project);
        }
        if (userLuid != null) {
            UserType user = objectFactory.createUserType();
            user.setId(userLuid);
            datasource.setOwner(user);
        }
        payload.setDatasource(datasource);

        VizportalRestApiResponseInfo<TsResponse> responseInfo;

        try {
            responseInfo = getRequestHandler().sendHttpRequest(PUT, url, authInfo.getWorkgroupSessionId(), payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            m_logger.error("There was an exception when trying to make the http request to update the datasource: {}", requestException.toString());
            return false;
        }

        // Only 200 counts as success. Caught request exceptions also give false.
        if (responseInfo.getResponseStatus() == Status.OK.getStatusCode()) {
            m_logger.info("Successfully updated the datasource");
            return true;
        } else {
            m_logger.error("Failed to update the datasource");
            return false;
        }
    }

    public boolean updateWorkbook(VizportalAuthInfo authInfo, String workbookId, String projectId, String userLuid, boolean viewsAsTabs) {
        // http://<BaseURL>/api/2.3/sites/<SiteId>/workbooks/<workbook_id>
        // Updates workbook with provided data
        m_logger.info("Updating workbook {} project to '{}' on site '{}' with viewsAsTabs '{}'.", workbookId, projectId, authInfo.getSiteLuid(), viewsAsTabs);
        m_logger.info("Updating workbook {} owner to '{}' on site '{}' with viewsAsTabs '{}'.", workbookId, userLuid, authInfo.getSiteLuid(), viewsAsTabs);
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path("sites/{siteLuid}/workbooks/{workbook-id}")
                .build(authInfo.getSiteLuid(), workbookId)
                .toString();

        // A null projectId or userLuid leaves that element out of the payload.
        TsRequest payload = objectFactory.createTsRequest();
        WorkbookType workbookType = objectFactory.createWorkbookType();
        if (projectId != null) {
            ProjectType project = objectFactory.createProjectType();
            project.setId(projectId);
            workbookType.setProject(project);
        }
        if (userLuid != null) {
            UserType user = objectFactory.createUserType();
            user.setId(userLuid);
            workbookType.setOwner(user);
        }
        payload.setWorkbook(workbookType);

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(PUT, url, authInfo.getWorkgroupSessionId(), payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            m_logger.error("There was an exception when trying to make the http request to update the workbook", requestException);
            return false;
        }

        // Only 200 counts as success. Caught request exceptions also give false.
        if (responseInfo.getResponseStatus() == Status.OK.getStatusCode()) {
            m_logger.info("Successfully updated the workbook");
            return true;
        } else {
            m_logger.error("Failed to update the workbook");
            return false;
        }
    }

    public SiteType querySiteBySiteName(VizportalAuthInfo authInfo, String siteName) {
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path("sites/{site-name}")
                .queryParam("key", "name")
                .build(siteName).toString();

        // This handler call does not throw on failure, so every failure ends up as an invalid
        // response and a null return. Only the first site in the list is returned.
        VizportalRestApiResponseInfo<TsResponse> responseInfo =
                getRequestHandler().sendHttpRequestWithoutException(GET, url, authInfo.getWorkgroupSessionId());
        if (responseInfo.isInvalid()) {
            return null;
        }
        TsResponse response = responseInfo.getUnmarshalledResponse();
        if (response == null || response.getSites() == null ||
                response.getSites().getSite() == null || response.getSites().getSite().isEmpty()) {
            return null;
        }

        return response.getSites().getSite().get(0);
    }

    /**
     * Retrieve detailed information of datasource list in Tableau Server.
     * @param authInfo The authorization info object required for certain APIs. Obtain from the SignIn API.
     * @return a List of all SDK storage level datasource objects are returned.
     */
    public List<DataSourceType> getDetailedDatasourcesList(VizportalAuthInfo authInfo) {
        List<DataSourceType> datasources = queryDataSources(authInfo);

        return datasources;
    }

    /**
     * Get a map whose key is the project name and value is datasource list belong to that project.
     *
     * @param authInfo The authorization info object required for certain APIs.
     *                 Obtain from the SignIn API.
     * @return A map
     *
     */
    public Map<String, List<String>> getProjectDatasourcesMap(VizportalAuthInfo authInfo) throws VizportalQueryException {
        m_logger.info("Retrieving all data sources on site " + authInfo.getSiteName());
        // queryDataSources returns an empty list when a page fails. In that case every project
        // maps to an empty list instead of an error being raised.
        List<DataSourceType> datasources = queryDataSources(authInfo);
        m_logger.info("There are " + datasources.size() + " data sources.");
        List<ProjectType> projects = queryProjects(authInfo);
        m_logger.info("There are " + projects.size() + " projects.");

        // Keys are project ids. Collectors.toMap throws IllegalStateException if two projects
        // share an id.
        Map<String, ProjectType> idToProjectMapping = projects.stream().collect(Collectors.toMap(ProjectType::getId, c->c));
        Map<String, List<DataSourceType>> datasourceGroupByProjectIdMap = new HashMap<>();
        // Datasources without a project are skipped. Datasources whose project id is not among the
        // queried projects never reach the result.
        for (DataSourceType datasource : datasources) {
            if (datasource.getProject() == null) {
                continue;
            }
            String projectId = datasource.getProject().getId();
            List<DataSourceType> datasourceList = datasourceGroupByProjectIdMap.containsKey(projectId) ?
                    datasourceGroupByProjectIdMap.get(projectId) : new ArrayList<>();
            datasourceList.add(datasource);
            datasourceGroupByProjectIdMap.put(projectId, datasourceList);
        }
        Map<String, List<String>> result = new HashMap<>();
        // Every queried project gets an entry, and projects with no datasources map to an empty
        // list. Example: projects A(id 1) and B(id 2), with datasources x and y in id 1, give {A:
        // [x, y], B: []}. Two projects with the same name overwrite each other in HashMap
        // iteration order.
        for (Map.Entry<String, ProjectType> project : idToProjectMapping.entrySet()) {
            List<DataSourceType> datasourceInfoList = datasourceGroupByProjectIdMap.containsKey(project.getKey()) ?
                    datasourceGroupByProjectIdMap.get(project.getKey()) : Collections.emptyList();
            result.put(project.getValue().getName(), datasourceInfoList.stream().map(DataSourceType::getName).collect(Collectors.toList()));
        }

        return result;
    }

    /**
     * Given a project name, get its project id
     *
     * @param authInfo The authorization info object required for certain APIs.
     *                 Obtain from the SignIn API.
     * @param projectName The name of the project interested in
     * @return The project id corresponding to the project name, null if no such project presents on server
     *
     */
    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName)
        throws VizportalQueryException {
        String projectId = null;

        List<ProjectType> projects = queryProjects(authInfo);
        // No break, so if several projects share the name, the last one in query order wins. The
        // match is exact and case-sensitive.
        for (ProjectType project : projects) {
            if (project.getName().equals(projectName)) {
                projectId = project.getId();
            }
        }

        return projectId;
    }

    /**
     * Query a project to check whether Tableau Rest API is enabled. If the REST API is not enabled,
     * the server returns 404 not found.
     * @param serverHost The server host name
     * @return false if the query fails with NOT_FOUND, true otherwise.
     */
    public boolean restApiIsEnabled(String serverHost)
        throws VizportalQueryException {
        VizportalAuthInfo authInfo;
        try {
            // This auth info carries no session from a sign-in. The call is a probe, and only how
            // it fails is inspected.
            authInfo = new VizportalAuthInfo.Builder()
                    .setInternalServerHost(serverHost)
                    .setExternalServerHost(serverHost)
                    .setXsrfToken("")
                    .setSiteName("")
                    .setWorkgroupSessionId("")
                    .setSiteLuid("") // this field is required for query project API. put any string here
                    .setRefreshToken("")
                    .setUserName("")
                    .setRole("")
                    .setVizportalDocumentVersion("")
                    .setSiteUrlName("")
                    .build();
            // getResponseForSinglePageProject lets HTTP exceptions escape uncaught, which is what
            // lets the 404 check below see them.
            getResponseForSinglePageProject(authInfo, 1);
            return true;
        } catch (Exception e) {
            // Only an HttpClientErrorException with 404 means disabled. Any other outcome counts
            // as enabled: 401/403, server errors, VizportalQueryException, or a builder failure.
            return !(e instanceof HttpClientErrorException) ||
                ((HttpClientErrorException) e).getStatusCode() != HttpStatus.NOT_FOUND;
        }
    }

    /**
     * Creates a new group on the current site.
     *
     * @param name  The name of the group
     * @return the group id if the group was created with the given name, null otherwise.
     */
    public String createGroup(VizportalAuthInfo authInfo, String name){
        // POST /api/2.3/sites/<SiteId>/groups
        // Creates a new group on the current site.
        m_logger.info("Creating group '{}' on site '{}'.", name, authInfo.getSiteLuid());
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path("sites/{siteLuid}/groups")
                .build(authInfo.getSiteLuid()).toString();

        TsRequest payload = objectFactory.createTsRequest();
        GroupType group = objectFactory.createGroupType();
        group.setName(name);
        payload.setGroup(group);

        // Exceptions from sendHttpRequest are not caught here and reach the caller. Only an
        // invalid response gives null.
        VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler().sendHttpRequest(POST, url, authInfo.getWorkgroupSessionId(), payload);
        if (responseInfo.isInvalid()) {
            return null;
        }
        TsResponse response = responseInfo.getUnmarshalledResponse();
        // Success requires the response to echo the exact requested name together with a non-null
        // id. Otherwise null is returned even though the request itself succeeded.
        if (response == null || response.getGroup().getName() == null || !response.getGroup().getName().equals(name) ||
                response.getGroup().getId() == null) {
            return null;
        }
        m_logger.info("Successfully created group '{}' with Id '{}'.", name, response.getGroup().getId());
        return response.getGroup().getId();
    }

    /**
     * Adds a user to a group.
     *
     * @param userLuid  The ID (LUID) of the user to be added to the group
     * @param groupId   The ID (LUID) of the group
     * @return true iff the API call is successful and returns 200 OK response code.
     */
    public boolean addUserToGroup(VizportalAuthInfo authInfo, String userLuid, String groupId){
        // POST /api/2.3/sites/<SiteId>/groups/<GroupId>/users
        // Adds a user to a group.
        m_logger.info("Adding user {} to group '{}' on site '{}'.", userLuid, groupId, authInfo.getSiteLuid());
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path("sites/{siteLuid}/groups/{group-id}/users")
                .build(authInfo.getSiteLuid(), groupId).toString();

        TsRequest payload = objectFactory.createTsRequest();
        UserType user = objectFactory.createUserType();
        user.setId(userLuid);
        payload.setUser(user);

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(POST, url, authInfo.getWorkgroupSessionId(), payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            m_logger.error("There was an exception when trying to make the http request to add user to group: {}", requestException.toString());
            return false;
        }

        if (responseInfo.getResponseStatus() == Status.OK.getStatusCode()) {
            m_logger.info("Successfully added user to group");
            return true;
        } else {
            m_logger.error("Failed to add user to group");
            return false;
        }
    }

    public boolean addProjectUserPermission(VizportalAuthInfo authInfo,
            String projectId, String userLuid, String capabilityName, String capabilityMode) {
        // PUT /api/2.3/sites/<SiteId>/projects/<ProjectID>/permissions
        // Augment (adds to) the existing permissions for the project.
        return changeContentPermission(authInfo, true, "projects", projectId, "user", userLuid, capabilityName, capabilityMode);
    }

    public boolean addProjectGroupPermission(VizportalAuthInfo authInfo,
            String projectId, String groupId, String capabilityName, String capabilityMode) {
        // PUT /api/2.3/sites/<SiteId>/projects/<ProjectID>/permissions
        // Augment (adds to) the existing permissions for the project.
        return changeContentPermission(authInfo, true, "projects", projectId, "group", groupId, capabilityName, capabilityMode);
    }

    public boolean deleteProjectUserPermission(VizportalAuthInfo authInfo,
            String projectId, String userLuid, String capabilityName, String capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/projects/<ProjectID>/permissions/users/<User-LUID>/<Capability-Name>/<Capability-Mode>
        // Deletes the permission assigned to the user on the project.
        return changeContentPermission(authInfo, false, "projects", projectId, "user", userLuid, capabilityName, capabilityMode);
    }

    public boolean deleteProjectGroupPermission(VizportalAuthInfo authInfo,
            String projectId, String groupId, String capabilityName, String capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/projects/<ProjectID>/permissions/groups/<Group-LUID>/<Capability-Name>/<Capability-Mode>
        // Deletes the permission assigned to the group on the project.
        return changeContentPermission(authInfo, false, "projects", projectId, "group", groupId, capabilityName, capabilityMode);
    }

    /**
     * The argument named projectId is placed in the "workbooks" path as the content id, so callers
     * must pass the workbook id.
     */
    public boolean addWorkbookUserPermission(VizportalAuthInfo authInfo,
            String projectId, String userLuid, String capabilityName, String capabilityMode) {
        // PUT /api/2.3/sites/<SiteId>/workbooks/<WorkbookID>/permissions
        // Augment (adds to) the existing permissions for the workbook.
        return changeContentPermission(authInfo, true, "workbooks", projectId, "user", userLuid, capabilityName, capabilityMode);
    }

    public boolean addWorkbookUserDefaultPermissions(VizportalAuthInfo authInfo,
            String projectId, String userLuid, List<Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        // PUT /api/2.3/sites/<SiteId>/projects/<ProjectID>/default-permissions/workbooks
        // Augment (adds to) the existing default permissions assigned to workbooks in a project.
        return addContentDefaultPermission(authInfo, ContentType.Workbook, projectId, GranteeType.User, userLuid, capabilities);
    }

    /**
     * projectId is used as the workbook id in the "workbooks" path.
     */
    public boolean addWorkbookGroupPermission(VizportalAuthInfo authInfo,
            String projectId, String groupId, String capabilityName, String capabilityMode) {
        // PUT /api/2.3/sites/<SiteId>/workbooks/<WorkbookID>/permissions
        // Augment (adds to) the existing permissions for the workbook.
        return changeContentPermission(authInfo, true, "workbooks", projectId, "group", groupId, capabilityName, capabilityMode);
    }

    public boolean addWorkbookGroupDefaultPermissions(VizportalAuthInfo authInfo,
            String projectId, String groupid, List<Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        // PUT /api/2.3/sites/<SiteId>/projects/<ProjectID>/default-permissions/workbooks
        // Augment (adds to) the existing default permissions assigned to workbooks in a project.
        return addContentDefaultPermission(authInfo, ContentType.Workbook, projectId, GranteeType.Group, groupid, capabilities);
    }

    /**
     * projectId is used as the workbook id in the delete path.
     */
    public boolean deleteWorkbookUserPermission(VizportalAuthInfo authInfo,
            String projectId, String userLuid, String capabilityName, String capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/workbooks/<WorkbookID>/permissions/users/<User-LUID>/<Capability-Name>/<Capability-Mode>
        // Deletes the permission assigned to the user on the workbook.
        return changeContentPermission(authInfo, false, "workbooks", projectId, "user", userLuid, capabilityName, capabilityMode);
    }

    public boolean deleteWorkbookUserDefaultPermission(VizportalAuthInfo authInfo,
            String projectId, String userLuid, CapabilityRestApi capabilityName, CapabilityMode capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/projects/<ProjectID>/default-permissions/workbooks/users/<User-LUID>/<Capability-Name>/<Capability-Mode>
        // Removes default permissions assigned to workbooks in a project.
        return deleteContentDefaultPermission(authInfo, projectId, ContentType.Workbook, GranteeType.User, userLuid, capabilityName, capabilityMode);
    }

    /**
     * projectId is used as the workbook id in the delete path.
     */
    public boolean deleteWorkbookGroupPermission(VizportalAuthInfo authInfo,
            String projectId, String groupId, String capabilityName, String capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/workbooks/<WorkbookID>/permissions/groups/<Group-LUID>/<Capability-Name>/<Capability-Mode>
        // Deletes the permission assigned to the group on the workbook.
        return changeContentPermission(authInfo, false, "workbooks", projectId, "group", groupId, capabilityName, capabilityMode);
    }

    public boolean deleteWorkbookGroupDefaultPermission(VizportalAuthInfo authInfo,
            String projectId, String groupId, CapabilityRestApi capabilityName, CapabilityMode capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/projects/<ProjectID>/default-permissions/workbooks/groups/<Group-LUID>/<Capability-Name>/<Capability-Mode>
        // Removes default permissions assigned to workbooks in a project.
        return deleteContentDefaultPermission(authInfo, projectId, ContentType.Workbook, GranteeType.Group, groupId, capabilityName, capabilityMode);
    }

    /**
     * Retrieve permissions for given user or group for a datasource.
     * @param authInfo The authorization info object required for certain APIs. Obtain from the SignIn API.
     * @param datasourceId data source id
     * @param granteeLuid user id(or group id) to specify in query
     * @return a Map of the specified user on site with what capabilities and related permission
     */
    public Map<String, String> queryDatasourcePermissionsByGranteeLuid(
        VizportalAuthInfo authInfo, String datasourceId, String granteeLuid) {
        List<GranteeCapabilitiesType> result = queryDatasourcePermissions(authInfo, datasourceId);

        Map<String, String> permissionsMap = new HashMap<>();
        // A failed query gives an empty map, which callers cannot tell apart from a grantee with
        // no permissions.
        if (result == null) {
            return permissionsMap;
        }
        for (GranteeCapabilitiesType grantee : result) {
            // A grantee matches if either its user id or its group id equals granteeLuid. When
            // several grantees match, later capabilities overwrite earlier ones with the same
            // name.
            if ((grantee.getUser() != null && grantee.getUser().getId().equals(granteeLuid)) ||
                (grantee.getGroup() != null && grantee.getGroup().getId().equals(granteeLuid))) {
                GranteeCapabilitiesType.Capabilities capabilities = grantee.getCapabilities();
                List<CapabilityType> capabilityList = capabilities.getCapability();
                for (CapabilityType capability : capabilityList) {
                    permissionsMap.put(capability.getName(), capability.getMode());
                }
            }
        }
        return permissionsMap;
    }

    /**
     * Retrieve permissions for a datasource.
     * @param authInfo The authorization info object required for certain APIs. Obtain from the SignIn API.
     * @param datasourceId datasource id
     * @return a List of GranteeCapabilitiesType for the specified datasource, or null if the request failed
     */
    public List<GranteeCapabilitiesType> queryDatasourcePermissions(VizportalAuthInfo authInfo, String datasourceId) {

        // Three outcomes: null on request failure or an invalid response, an immutable empty list
        // when no body was unmarshalled, and otherwise a new ArrayList holding the grantee
        // entries.
        List<GranteeCapabilitiesType> result = new ArrayList<>();
        String url =
                getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                        .path("sites/{site-id}/datasources/{datasource-id}/permissions")
                        .build(authInfo.getSiteLuid(), datasourceId).toString();


        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = getRequestHandler().sendHttpRequestGetFullResponse(GET, url, authInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            return null;
        }

        if (responseInfo.isInvalid()) {
            return null;
        }

        TsResponse response = responseInfo.getUnmarshalledResponse();
        if (response == null) {
            return Collections.emptyList();
        }
        PermissionsType permissionList = response.getPermissions();

        List<GranteeCapabilitiesType> permissions = permissionList.getGranteeCapabilities();
        result.addAll(permissions);

        return result;
    }

    public boolean addDatasourceUserPermission(VizportalAuthInfo authInfo,
            String datasourceId, String userLuid, String capabilityName, String capabilityMode) {
        // PUT /api/2.3/sites/<SiteId>/datasources/<DatasourceId>/permissions
        // Augment (adds to) the existing permissions for the datasource.
        return changeContentPermission(authInfo, true, "datasources", datasourceId, "user", userLuid, capabilityName, capabilityMode);
    }

    public boolean addDatasourceUserDefaultPermissions(VizportalAuthInfo authInfo,
            String projectId, String userLuid, List<Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        // PUT /api/2.3/sites/<SiteId>/projects/<ProjectID>/default-permissions/datasources
        // Augment (adds to) the existing default permissions assigned to datasources in a project.
        return addContentDefaultPermission(authInfo, ContentType.Datasource, projectId, GranteeType.User, userLuid, capabilities);
    }

    public boolean addDatasourceGroupPermission(VizportalAuthInfo authInfo,
            String datasourceId, String groupId, String capabilityName, String capabilityMode) {
        // PUT /api/2.3/sites/<SiteId>/datasources/<DatasourceId>/permissions
        // Augment (adds to) the existing permissions for the datasource.
        return changeContentPermission(authInfo, true, "datasources", datasourceId, "group", groupId, capabilityName, capabilityMode);
    }

    public boolean addDatasourceGroupDefaultPermissions(VizportalAuthInfo authInfo,
            String projectId, String groupid, List<Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        // PUT /api/2.3/sites/<SiteId>/projects/<ProjectID>/default-permissions/datasources
        // Augment (adds to) the existing default permissions assigned to datasources in a project.
        return addContentDefaultPermission(authInfo, ContentType.Datasource, projectId, GranteeType.Group, groupid, capabilities);
    }

    public boolean deleteDatasourceUserPermission(VizportalAuthInfo authInfo,
            String datasourceId, String userLuid, String capabilityName, String capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/datasources/<DatasourceID>/permissions/users/<User-LUID>/<Capability-Name>/<Capability-Mode>
        // Deletes the permission assigned to the user on the datasource.
        return changeContentPermission(authInfo, false, "datasources", datasourceId, "user", userLuid, capabilityName, capabilityMode);
    }

    public boolean deleteDatasourceUserDefaultPermission(VizportalAuthInfo authInfo,
            String projectId, String userLuid, CapabilityRestApi capabilityName, CapabilityMode capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/projects/<ProjectID>/default-permissions/datasources/users/<User-LUID>/<Capability-Name>/<Capability-Mode>
        // Removes default permissions assigned to datasources in a project.
        return deleteContentDefaultPermission(authInfo, projectId, ContentType.Datasource, GranteeType.User, userLuid, capabilityName, capabilityMode);
    }

    public boolean deleteDatasourceGroupPermission(VizportalAuthInfo authInfo,
            String datasourceId, String groupId, String capabilityName, String capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/datasources/<DatasourceID>/permissions/groups/<Group-LUID>/<Capability-Name>/<Capability-Mode>
        // Deletes the permission assigned to the group on the datasource.
        return changeContentPermission(authInfo, false, "datasources", datasourceId, "group", groupId, capabilityName, capabilityMode);
    }

    public boolean deleteDatasourceGroupDefaultPermission(VizportalAuthInfo authInfo,
            String projectId, String groupId, CapabilityRestApi capabilityName, CapabilityMode capabilityMode) {
        // DELETE api/2.3/sites/<SiteId>/projects/<ProjectID>/default-permissions/datasources/groups/<Group-LUID>/<Capability-Name>/<Capability-Mode>
        // Removes default permissions assigned to datasources in a project.
        return deleteContentDefaultPermission(authInfo, projectId, ContentType.Datasource, GranteeType.Group, groupId, capabilityName, capabilityMode);
    }

    /**
     * Shared add/delete path for non-default permissions. Add sends PUT with a one-grantee,
     * one-capability payload to ".../permissions" and succeeds only on 200. Delete sends DELETE
     * with a null payload to the grantee/capability path and succeeds only on 204. HTTP
     * client/server errors and IllegalArgumentException give false. The RuntimeException thrown by
     * the payload builder for an unknown content or target type is not caught here and reaches the
     * caller.
     */
    private boolean changeContentPermission(VizportalAuthInfo authInfo, boolean isAdd,
            String contentType, String contentId,
            String targetType, String targetId,
            String capabilityName, String capabilityMode) {
        String path = "sites/{siteId}/{contentType}/{contentId}/permissions";
        String url = "";
        TsRequest payload = null;
        if (isAdd) { // add
            url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                        .path(path).build(authInfo.getSiteLuid(), contentType, contentId).toString();
            payload = createPayloadForAddContentPermission(
                            contentType, contentId, targetType, targetId, capabilityName, capabilityMode);
        } else { // delete
            // Delete builds the grantee path from targetType: "user" gives "users" and any other
            // value gives "groups". The "%1s" pads to at least one character, so both words pass
            // through unchanged. Example: targetType "group" gives
            // ".../{contentId}/permissions/groups/{targetId}/{capabilityName}/{capabilityMode}".
            // The remaining placeholders are then filled in order by build().
            path = String.format(path + "/%1s/{targetId}/{capabilityName}/{capabilityMode}", targetType.equals("user") ? "users" : "groups");
            url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                    .path(path).build(authInfo.getSiteLuid(), contentType, contentId, targetId, capabilityName, capabilityMode)
                    .toString();
        }

        // The verb must match the URL shape chosen above: PUT only with the payload URL, DELETE
        // only with the per-capability URL.
        HttpVerb verb = isAdd ? PUT : HttpVerb.DELETE;

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
             responseInfo = getRequestHandler().sendHttpRequest(verb, url, authInfo.getWorkgroupSessionId(), payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            m_logger.error("There was an exception when trying to make the http request to add permissions: {}", requestException.toString());
            return false;
        }

        // Success codes differ by verb: 200 for add, 204 for delete. Any other status, including
        // other 2xx codes, counts as failure.
        if ((isAdd && responseInfo.getResponseStatus() == Status.OK.getStatusCode()) ||
            (!isAdd && responseInfo.getResponseStatus() == Status.NO_CONTENT.getStatusCode())) {
            m_logger.info("Successfully {} permission", isAdd ? "added" : "deleted");
            return true;
        } else {
            m_logger.error("Failed to {} permission", isAdd ? "add" : "delete");
            return false;
        }
    }

    /**
     * Create payload for add content permission API.
     * @return payload for add content permission API
     */
    private TsRequest createPayloadForAddContentPermission(String contentType,
            String projectId, String targetType, String targetId,
            String capabilityName, String capabilityMode) {

        TsRequest requestPayload = objectFactory.createTsRequest();
        PermissionsType permissions = objectFactory.createPermissionsType();

        // Put parent content information
        switch(contentType) {
            // The parameter named projectId holds the id of whichever content type is given. It is
            // set on a datasource, project or workbook element to match the URL.
            case "datasources":
                DataSourceType datasource = objectFactory.createDataSourceType();
                datasource.setId(projectId);
                permissions.setDatasource(datasource);
                break;
            case "projects":
                ProjectType project = objectFactory.createProjectType();
                project.setId(projectId);
                permissions.setProject(project);
                break;
            case "workbooks":
                WorkbookType workbook = objectFactory.createWorkbookType();
                workbook.setId(projectId);
                permissions.setWorkbook(workbook);
                break;
            // An unknown content type throws before any request is sent. changeContentPermission
            // does not catch this exception.
            default:
                throw new RuntimeException("Handling for "+contentType+" not implemented in this version.");
        }

        // Put grantee information
        GranteeCapabilitiesType granteeCapabilities = objectFactory.createGranteeCapabilitiesType();
        // Only "user" and "group" are accepted here. The delete path in changeContentPermission
        // treats every non-"user" value as a group and never reaches this switch.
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
                throw new RuntimeException("Handling for " + targetType + " not implemented");
        }

        // Put capability information
        CapabilityType capability = objectFactory.createCapabilityType();
        capability.setName(capabilityName);
        capability.setMode(capabilityMode);
        GranteeCapabilitiesType.Capabilities granteeCapability = objectFactory.createGranteeCapabilitiesTypeCapabilities();
        granteeCapability.getCapability().add(capability);
        granteeCapabilities.setCapabilities(granteeCapability);

        permissions.getGranteeCapabilities().add(granteeCapabilities);
        requestPayload.setPermissions(permissions);

        return requestPayload;
    }

    /**
     * PUT to the project's default-permissions path for the content type. Success is only 200.
     * HTTP client/server errors and IllegalArgumentException give false.
     */
    private boolean addContentDefaultPermission(VizportalAuthInfo authInfo,
                                               ContentType contentType,
                                               String projectId,
                                               GranteeType granteeType,
                                               String granteeId,
                                               List<Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        String path = "sites/{siteId}/projects/{projectId}/default-permissions/{content-type}";

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path(path)
                .build(authInfo.getSiteLuid(), projectId, contentType.url())
                .toString();

        TsRequest payload = createPayloadForAddContentDefaultPermission(contentType, granteeType, granteeId, capabilities);

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(PUT, url, authInfo.getWorkgroupSessionId(), payload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            m_logger.error("There was an exception when trying to make the http request to add default permissions: {}", requestException.toString());
            return false;
        }

        if (responseInfo.getResponseStatus() == Status.OK.getStatusCode()) {
            m_logger.info("Successfully added default permissions");
            return true;
        } else {
            m_logger.error("Failed to add default permissions");
            return false;
        }
    }

    /**
     * The payload has no parent content element, because the project and content type are already
     * in the URL. An empty capabilities list sends the grantee with an empty capabilities element.
     */
    private TsRequest createPayloadForAddContentDefaultPermission(ContentType contentType,
                                                                  GranteeType granteeType,
                                                                  String granteeId,
                                                                  List<Entry<CapabilityRestApi, CapabilityMode>> capabilities) {
        TsRequest requestPayload = objectFactory.createTsRequest();
        PermissionsType permissions = objectFactory.createPermissionsType();

        // Skip setting parent content information

        // Put grantee information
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
                throw new RuntimeException("Handling for " + granteeType.name() + " not implemented");
        }

        // Put capability information
        GranteeCapabilitiesType.Capabilities granteeCapability = objectFactory.createGranteeCapabilitiesTypeCapabilities();
        granteeCapabilities.setCapabilities(granteeCapability);
        for (Entry<CapabilityRestApi, CapabilityMode> capabilityEntry : capabilities) {
            CapabilityType capability = objectFactory.createCapabilityType();
            // Capability name and mode are sent as the enum constant names, so renaming a constant
            // changes the value sent to the server.
            capability.setName(capabilityEntry.getKey().name());
            capability.setMode(capabilityEntry.getValue().name());
            granteeCapability.getCapability().add(capability);
        }

        permissions.getGranteeCapabilities().add(granteeCapabilities);
        requestPayload.setPermissions(permissions);

        return requestPayload;
    }

    /**
     * DELETE with no payload. Grantee type, id, capability and mode all go in the path. Success is
     * only 204.
     */
    private boolean deleteContentDefaultPermission(VizportalAuthInfo authInfo,
                                               String projectId,
                                               ContentType contentType,
                                               GranteeType granteeType,
                                               String granteeId,
                                               CapabilityRestApi capabilityName,
                                               CapabilityMode capabilityMode) {
        String path = "sites/{siteId}/projects/{projectId}/default-permissions/{content-type}/{grantee-type}/{granteeId}/{capability-name}/{capability-mode}";

        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path(path)
                .build(authInfo.getSiteLuid(), projectId, contentType.url(),
                granteeType.url(), granteeId, capabilityName.name(), capabilityMode.name())
                .toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(DELETE, url, authInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            m_logger.error("There was an exception when trying to make the http request to delete default permissions", requestException);
            return false;
        }

        if (responseInfo.getResponseStatus() == Status.NO_CONTENT.getStatusCode()) {
            m_logger.info("Successfully deleted default permissions");
            return true;
        } else {
            m_logger.error("Failed to delete default permissions");
            return false;
        }
    }


    /**
     * Pages are requested from 1 upward with the server's default page size until the count
     * received reaches totalAvailable, a page is empty, or pagination is missing.
     * Returns null on failure and an immutable empty list when no body was unmarshalled.
     */
    public List<UserType> getUsersOnSite(VizportalAuthInfo authInfo) {
        List<UserType> result = new ArrayList<>();
        int pageNumber = 1;
        BigInteger alreadyFetched = BigInteger.ZERO;
        BigInteger totalAvailable = BigInteger.ZERO;
        do {
            String url =
                    getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                            .path("sites/{site-id}/users")
                            .queryParam("pageNumber", pageNumber++)
                            .build(authInfo.getSiteLuid()).toString();


            VizportalRestApiResponseInfo<TsResponse> responseInfo;
            try {
                responseInfo = getRequestHandler().sendHttpRequest(GET, url, authInfo.getWorkgroupSessionId());
            } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
                return null;
            }

            if (responseInfo.isInvalid()) {
                return null;
            }

            TsResponse response = responseInfo.getUnmarshalledResponse();
            if (response == null) {
                return Collections.emptyList();
            }
            UserListType userList = response.getUsers();

            result.addAll(userList.getUser());
            if (response.getPagination() == null || userList.getUser().isEmpty()) {
                break;
            }
            totalAvailable = response.getPagination().getTotalAvailable();
            alreadyFetched = alreadyFetched.add(BigInteger.valueOf(userList.getUser().size()));
        } while (totalAvailable.compareTo(alreadyFetched) > 0);
        return result;
    }

    /**
     * Exact, case-sensitive name match, first hit wins. Returns null both when the user list
     * cannot be fetched and when no user matches.
     */
    public String getUserLuid(VizportalAuthInfo authInfo, String userName) {
        List<UserType> userList = getUsersOnSite(authInfo);
        if (userList == null) {
            return null;
        }
        for (UserType user : userList) {
            if (user.getName().equals(userName)) {
                return user.getId();
            }
        }
        return null;
    }

    /**
     * Return a List of All Data Sources on site.
     * @param authInfo The authorization info object required for certain APIs. Obtain from the SignIn API.
     * @return list of Datasources
     */
    public List<DataSourceType> queryDataSources(VizportalAuthInfo authInfo) {
        List<DataSourceType> result = new ArrayList<>();

        int pageNumber = 1;
        BigInteger alreadyFetched = BigInteger.ZERO;
        BigInteger totalAvailable = null;
        // Pages are fetched from 1 upward until the count received reaches the server's
        // totalAvailable. Example: totalAvailable 2500 with 1000 per page requests pages 1, 2 and
        // 3 and stops after 1000 + 1000 + 500 = 2500.
        do {
            TsResponse singlePageResponse = getResponseForSinglePageDataSource(authInfo, pageNumber++);

            // A failed page discards everything gathered so far and returns an empty list, even
            // after earlier pages succeeded.
            if (singlePageResponse == null) {
                return Collections.emptyList();
            } else if (singlePageResponse.getPagination() == null) {
                m_logger.error("There is no pagination attribute in the response abort further" +
                        " actions");
                return result;
            }

            totalAvailable = singlePageResponse.getPagination().getTotalAvailable();

            DataSourceListType datasourceList = singlePageResponse.getDatasources();

            // An empty page ends the loop with what was collected. This also stops the loop if
            // totalAvailable is never reached.
            if (datasourceList == null || datasourceList.getDatasource() == null
                    || datasourceList.getDatasource().isEmpty()) {
                m_logger.info("Received invalid data sources back from response, aborting "
                        + "further operations");
                return result;
            }

            result.addAll(datasourceList.getDatasource());
            // The total comes back as a BigInteger (the usual JAXB mapping for xsd:integer), so
            // the running count is kept the same way for compareTo.
            alreadyFetched = alreadyFetched.add(BigInteger.valueOf(datasourceList.getDatasource().size()));
        } while (totalAvailable.compareTo(alreadyFetched) > 0);

        return result;
    }

    /**
     * Return a List of All Groups on site.
     * @param authInfo The authorization info object required for certain APIs. Obtain from the SignIn API.
     * @return list of groups
     */
    public List<GroupType> queryGroups(VizportalAuthInfo authInfo) {
        List<GroupType> result = new ArrayList<>();

        int pageNumber = 1;
        BigInteger alreadyFetched = BigInteger.ZERO;
        BigInteger totalAvailable = null;
        do {
            TsResponse singlePageResponse = getResponseForSinglePageGroup(authInfo, pageNumber++);

            if (singlePageResponse == null) {
                return Collections.emptyList();
            } else if (singlePageResponse.getPagination() == null) {
                m_logger.error("There is no pagination attribute in the response abort further" +
                        " actions");
                return result;
            }

            totalAvailable = singlePageResponse.getPagination().getTotalAvailable();

            GroupListType groupList = singlePageResponse.getGroups();

            if (groupList == null || groupList.getGroup() == null
                    || groupList.getGroup().isEmpty()) {
                m_logger.info("Received invalid groups back from response, aborting "
                        + "further operations");
                return result;
            }

            result.addAll(groupList.getGroup());
            alreadyFetched = alreadyFetched.add(BigInteger.valueOf(groupList.getGroup().size()));
        } while (totalAvailable.compareTo(alreadyFetched) > 0);

        return result;
    }

    /**
     * Given a data source name, get its data source id
     * @param authInfo The authorization info object required for certain APIs. Obtain from the SignIn API.
     * @param datasourceName The name of the data source interested in
     * @return The data source id corresponding to the data source name, null if such data source doesn't exist
     */
    public String getDatasourceId(VizportalAuthInfo authInfo, String datasourceName) {
        // An empty list from a failed page query makes this return null, the same as a missing
        // name. The first exact match wins.
        List<DataSourceType> datasourceList = queryDataSources(authInfo);

        for (DataSourceType datasource : datasourceList) {
            if (datasource.getName().equals(datasourceName)) {
                return datasource.getId();
            }
        }
        return null;
    }


    /* HELPER METHODS */

    /**
     * Create Payload for signin with Basic Authentication API.
     * @param username Username to sign in as.
     * @param password Password to sign in with.
     * @param contentUrl The name for the site that you want to sign in to.
     * @return payload for sign in Basic Authentication API
     */
    private TsRequest createPayloadForSigninWithBasicAuth(String username, String password, String contentUrl) {

        TsRequest requestPayload = objectFactory.createTsRequest();
        TableauCredentialsType signInCredentials = objectFactory.createTableauCredentialsType();

        // The site element carries only the contentUrl that selects the site to sign in to.
        SiteType site = objectFactory.createSiteType();
        site.setContentUrl(contentUrl);
        signInCredentials.setSite(site);

        signInCredentials.setName(username);

        signInCredentials.setPassword(password);

        requestPayload.setCredentials(signInCredentials);

        return requestPayload;
    }

    /**
     * Create payload for publish data source API.
     * @param datasourceName Name of datasource
     * @param projectId Project id
     * @return payload for publish data source API
     */
    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description, Boolean useBridge) {
        // Delegates with no connection credentials and embed set to false.
        return createPayloadToPublishDatasource(datasourceName, projectId, description, null, null, false, useBridge);
    }

    /**
     * Create payload for publish data source API.
     * @param datasourceName Name of datasource
     * @param projectId Project id
     * @param connectionUsername Data source credentials for the connection to the underlying tables of this data source. These credentials serve as the default values when users make connections to this data source but they can be changed in the tools (desktop authoring or server web-edit) in which these users interact with the data source.
     * @param connectionPassword Data source credentials for the connection to the underlying tables of this data source. These credentials serve as the default values when users make connections to this data source but they can be changed in the tools (desktop authoring or server web-edit) in which these users interact with the data source.
     * @param connectionEmbed Whether or not to save the data source credentials embedded in the data source connection. If set to true, then the credentials are allowed to be embedded in the data source connection to the underlying tables. If set to false, then the credentials are not allowed to be embedded in the data source connection, and any other non-credential connection information will be unaffected. If this flag is set to true and no connectionCredentials element is present, then any embedded credentials are removed.
     * @return payload for publish data source API
     */
    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description,
      String connectionUsername, String connectionPassword, boolean connectionEmbed, Boolean useBridge) {
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        DataSourceType datasource = objectFactory.createDataSourceType();
        datasource.setName(datasourceName);
        datasource.setProject(project);
        datasource.setDescription(description);

        // Credentials are attached only when both the user name and password are non-null.
        // Otherwise connectionEmbed has no effect.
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

    /**
     * Create payload for publish workbook API.
     * @param workbookName Name of workbook
     * @param projectId Project id
     * @return payload for publish workbook API
     */
    @Override
    protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId) {
        return createPayloadToPublishWorkbook(workbookName, projectId, null, null, false);
    }

    /**
     * Create payload for publish workbook API.
     * @param workbookName Name of workbook
     * @param projectId Project id
     * @param connectionUsername Data source credentials for the workbook connections.
     * @param connectionPassword Data source credentials for the workbook connections.
     * @param connectionEmbed Whether or not to save the data source credentials embedded in the workbook connections.
     * @return payload for publish workbook API
     */
    @Override
    protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId, 
      String connectionUsername, String connectionPassword, boolean connectionEmbed) {
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        WorkbookType workbookType = objectFactory.createWorkbookType();
        workbookType.setName(workbookName);
        workbookType.setProject(project);

        // Credentials are attached only when both values are non-null. Otherwise connectionEmbed
        // is ignored.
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
     * Unlike the datasource and group page fetchers, this one catches nothing. Request exceptions
     * propagate, and a missing pagination element becomes a VizportalQueryException in the
     * converter.
     */
    @Override
    protected QueryProjectsResponse<ProjectType> getResponseForSinglePageProject(VizportalAuthInfo authInfo, int pageNumber)
        throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException,
        VizportalQueryException, IOException {

        VizportalRestApiResponseInfo<TsResponse> responseInfo = sendRequestForSinglePageProject(authInfo, pageNumber);
        return convertTsResponseToQueryProjectResponse(responseInfo.getUnmarshalledResponse(), authInfo);
    }

    @Override
    protected DataSourceType getDatasourceFromPublishDatasourceResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        // Returns null for a null or invalid response. A valid response must contain a datasource
        // element.
        return response == null || response.isInvalid() ? null : response.getUnmarshalledResponse().getDatasource();
    }

    @Override
    protected WorkbookType getWorkbookFromPublishWorkbookResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        return response == null || response.isInvalid() ? null : response.getUnmarshalledResponse().getWorkbook();
    }

    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl) throws HttpClientErrorException,
        HttpServerErrorException, IllegalArgumentException {
        // The handler treats the upload response as valid only when it contains a fileUpload
        // element. Its session id is returned.
        return getRequestHandler().initiateFileUpload(uploadUrl, authInfo, tsResponse -> tsResponse.getFileUpload() != null)
            .getFileUpload()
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

    /**
     * Convert schema.v23.TsResponse to the common response object
     * @param tsResponse the v23 XSD generated TsResponse
     * @return total available count and response collection in the common response object
     */
    private QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(TsResponse tsResponse, VizportalAuthInfo authInfo)
        throws VizportalQueryException {
        // A response without pagination is reported as NOT_FOUND through VizportalQueryException
        // instead of returning an empty page.
        if (tsResponse.getPagination() == null) {
            // 404
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                new TableauErrorCode(0xF927A399),
                TableauErrorSource.Content,
                TableauStatusCode.NOT_FOUND
            );
            m_logger.error("There is no pagination attribute in the response, abort further " +
                "actions ({})", serverStatusInfo);
            throw new VizportalQueryException(
                serverStatusInfo,
                new I18nString("loomTableauServerResourceBundle", "queryTypeProjects"),
                authInfo.getInternalServerHost());
        }

        // Requires a projects element whenever pagination is present.
        return new QueryProjectsResponse<>(tsResponse.getProjects().getProject(),
            tsResponse.getPagination().getTotalAvailable());
    }

    /**
     * One page, 1000 per page, with 1-based page numbers. Caught HTTP errors, a null response info
     * and an invalid response all give null, which queryDataSources turns into an empty result.
     */
    private TsResponse getResponseForSinglePageDataSource(VizportalAuthInfo authInfo, int pageNumber) {
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path("sites/{siteId}/datasources")
                .queryParam("pageSize", DATASOURCE_NUMBER_PER_PAGE)
                .queryParam("pageNumber", pageNumber)
                .build(authInfo.getSiteLuid()).toString();;

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(GET, url, authInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            return null;
        }

        if (responseInfo == null || responseInfo.isInvalid()) {
            return null;
        }

        return responseInfo.getUnmarshalledResponse();

    }
    /**
     * Same as the datasource page fetch but for groups, with the same page size constant.
     */
    private TsResponse getResponseForSinglePageGroup(VizportalAuthInfo authInfo, int pageNumber) {
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path("sites/{siteId}/groups")
                .queryParam("pageSize", DATASOURCE_NUMBER_PER_PAGE)
                .queryParam("pageNumber", pageNumber)
                .build(authInfo.getSiteLuid()).toString();;

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = getRequestHandler().sendHttpRequest(GET, url, authInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException requestException) {
            return null;
        }

        if (responseInfo == null || responseInfo.isInvalid()) {
            return null;
        }

        return responseInfo.getUnmarshalledResponse();

    }

}
