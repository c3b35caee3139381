/*
 * Wraps the Vizportal web client API as POST calls that each carry a JSON body of the form method
 * plus params. Each public method checks its inputs, builds a URL under the API base path, builds
 * the body from nested maps, and hands both to postRequest. postRequest opens a tracing span, adds
 * the XSRF header and cookie and the workgroup session cookie from the auth info, and returns the
 * raw Response. Private call helpers read the body as a string, map it with the shared Jackson
 * mapper, reject missing nodes, and turn the items into ProjectInfo values, a user id or a success
 * flag. Each Response the class obtains for itself is closed by try-with-resources once its body
 * has been read.
 */
package com.vallalor.maestro.vizportal.webClientApi.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;
import com.vallalor.maestro.vizportal.HttpClientUtils;
import com.vallalor.maestro.vizportal.VersionHelper;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.maestro.vizportal.webClientApi.entities.GetProjectAncestorsResponse;
import com.vallalor.maestro.vizportal.webClientApi.entities.GetProjectsResponse;
import com.vallalor.maestro.vizportal.webClientApi.entities.GetUsersResponse;
import com.vallalor.maestro.vizportal.webClientApi.entities.ProjectItem;
import com.vallalor.maestro.vizportal.webClientApi.entities.ProjectNameItem;
import com.vallalor.loom.vizportal.webClientApi.entities.SessionInfoResponse;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.maestro.vizportal.webClientApi.entities.SetProjectsOwnerResponse;
import com.elverel.endeavour.client.Endeavour;
import com.elverel.endeavour.client.http.StandardHttpSpans;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.http.HttpMethod;

/**
 * Client for the Vizportal Web Client API.
 */
@SuppressWarnings("unused")
public class VizportalWebClientApiClient {
    /**
     * Shared by all instances; it logs request URLs, request bodies and raw response bodies at
     * info level, and session info bodies at trace level.
     */
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalWebClientApiClient.class);

    /**
     * Appended directly to the caller's server host, so the host should carry no trailing slash.
     * The method name then becomes the last path segment, giving serverHost +
     * "/vizportal/api/web/v1/getProjects".
     */
    private static final String API_VERSION = "/vizportal/api/web/v1";
    /**
     * The XSRF token is sent twice, once in this header and once as the XSRF-TOKEN cookie, both
     * taken from the same auth info value.
     */
    private static final String XSRF_TOKEN_HEADER = "X-XSRF-TOKEN";

    /**
     * The session cookie name; its value comes from VizportalAuthInfo.getWorkgroupSessionId for
     * each request.
     */
    private static final String WORKGROUP_SESSION_ID_COOKIE = "workgroup_session_id";
    private static final String XSRF_TOKEN_COOKIE = "XSRF-TOKEN";

    /**
     * getSessionInfo takes no parameters, so its body is a fixed string rather than one built from
     * maps like the other calls.
     */
    private static final String GET_SESSION_INFO_BODY = "{\"method\":\"getSessionInfo\",\"params\":{}}";

    /**
     * Only one page is ever requested, starting at index 0, so any getProjects call returns at
     * most this many projects.
     */
    private static final Integer MAX_PAGE_SIZE = 1000;

    // Minimum server version which starts to support child project
    private static final String MIN_VERSION_SUPPORT_CHILD_PROJECT = "10.5";

    /**
     * A single static Jackson mapper is used for every response; readValue on a mapper that is no
     * longer being configured can be called from several threads.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    /**
     * @return UriBuilder configured for the vizportal API
     */
    private UriBuilder getApiUriBuilder(String serverHost) {
        // A fresh builder is returned on each call, so appending .path(...) for one endpoint does
        // not change the URL of another.
        return UriBuilder.fromPath(serverHost + API_VERSION);
    }

    /**
     * Uses the sessionInfo REST method to get info about the currently logged-in user and their site.
     * @return the sessionInfo result
     */
    public SessionInfoResult getSessionInfoResult(String serverHost, String workgroupSessionId, String xsrfToken) {
        // A null locale means buildRequestHeadersAndCookies sets no Accept-Language header.
        return getSessionInfoResult(serverHost, workgroupSessionId, xsrfToken, null);
    }

    /**
     * Builds a VizportalAuthInfo from the raw host, session id and token. Only a 401 is turned
     * into a VizportalPermissionsRuntimeException with an UNAUTHENTICATED status. Any other
     * status, including other errors, falls through to JSON parsing, and a body that cannot be
     * parsed or validated ends up as a RuntimeException.
     */
    public SessionInfoResult getSessionInfoResult(String serverHost, String workgroupSessionId, String xsrfToken, Locale requestLocale) {
        VizportalAuthInfo authInfo = new VizportalAuthInfo.Builder()
                .setInternalServerHost(serverHost)
                .setWorkgroupSessionId(workgroupSessionId)
                .setXsrfToken(xsrfToken)
                .build();

        try (Response response = getSessionInfoResponse(authInfo, requestLocale)) {
        int statusCode = response.getStatus();

        // The 401 check comes before the body is read, so an unauthenticated session gets a typed
        // permissions exception that carries the status code instead of a generic parse failure.
        if (Response.Status.UNAUTHORIZED.getStatusCode() == statusCode) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-142716071), TableauErrorSource.Client, TableauStatusCode.UNAUTHENTICATED);
            String errorMsg = String.format("getSessionInfo returned HTTP_status_code=%d (%s)", statusCode, serverStatusInfo);
            m_logger.info(errorMsg);
            throw new VizportalPermissionsRuntimeException(serverStatusInfo, statusCode);
        }
        String responseJson = response.readEntity(String.class);
        m_logger.trace("Raw response json is " + responseJson + " response status is " + statusCode);
        // The catch below wraps every exception, including the RuntimeExceptions thrown by
        // validateSessionInfoResponse, so callers always get a RuntimeException whose cause holds
        // the real reason.
        try{
            SessionInfoResponse sessionInfo = mapper.readValue(responseJson, SessionInfoResponse.class);
            validateSessionInfoResponse(sessionInfo, responseJson);
            return sessionInfo.getResult();
        } catch (Exception e) {
            String errorMsg = String.format("Unexpected exception hit when parsing %s as Json: %s", responseJson, e.getMessage());
            m_logger.error(errorMsg);
            throw new RuntimeException(e);
        }
        }
    }

    /**
     * Sends the same getSessionInfo request but ignores the body, returning only the HTTP status.
     * This lets a caller probe whether a session is still accepted without parsing or validating
     * anything.
     */
    public int getSessionInfoStatus(VizportalAuthInfo authInfo) {
        try (Response response = getSessionInfoResponse(authInfo, null)) {
            return response.getStatus();
        }
    }

    /**
     * Returns an open Response; each caller in this class closes it with try-with-resources.
     */
    private Response getSessionInfoResponse(VizportalAuthInfo authInfo, Locale requestLocale) {
        String getSessionInfoUrl = getApiUriBuilder(authInfo.getInternalServerHost())
                .path("getSessionInfo").build().toString();

        m_logger.info("Trying to get sessionInfo from server, request url is " + getSessionInfoUrl);
        return postRequest(authInfo, getSessionInfoUrl, GET_SESSION_INFO_BODY, requestLocale);
    }

    /**
     * Get a list of projects that map to the specified name
     * @param authInfo info needed for API calls
     * @param projectName project name to match against
     * @return a list of projects that a project maps to. returns an empty list if name is null/empty
     */
    public List<ProjectInfo> getProjectsByName(VizportalAuthInfo authInfo, String projectName) {
        // The same null check is repeated in buildRequestHeadersAndCookies, but checking here
        // fails before any URL or body is built or logged.
        if (authInfo == null) {
            throw new RuntimeException("Not signed in to any Tableau server yet.");
        }

        // A null or empty name returns an immutable empty list without calling the server.
        if (StringUtils.isEmpty(projectName)) {
            return Collections.emptyList();
        }

        // getProjectsByName, getTopLevelProjects and getChildProjects all post to getProjects and
        // differ only in the filter clause of the body.
        String getProjectsUrl = getApiUriBuilder(authInfo.getInternalServerHost()).path("getProjects").build().toString();
        m_logger.info("Getting the list of projects, request url is " + getProjectsUrl);
        String requestBodyJson = getProjectByNameRequestBodyString(projectName);
        m_logger.info(String.format("The request body for getting project name %s is %s", projectName, requestBodyJson));

        return callGetProjects(authInfo, getProjectsUrl, requestBodyJson);
    }

    /**
     * Gets top-level projects.
     * @param authInfo -  encapsulates info needed for the api call
     * @return return the list of top level projects
     * @throws RuntimeException if vizportal document version not provided
     */
    public List<ProjectInfo> getTopLevelProjects(VizportalAuthInfo authInfo) {
        if (authInfo == null) {
            throw new RuntimeException("Not signed in to any Tableau server yet.");
        }

        // The document version is required because getTopLevelProjectsRequestBodyString uses it to
        // decide whether to add the topLevelProject filter.
        if (StringUtils.isEmpty(authInfo.getVizportalDocumentVersion())) {
            throw new RuntimeException("Does not provide vizportal document version");
        }

        String getProjectsUrl = getApiUriBuilder(authInfo.getInternalServerHost()).path("getProjects").build().toString();
        m_logger.info("Getting the list of top-level projects, request url is " + getProjectsUrl);
        String requestBodyJson = getTopLevelProjectsRequestBodyString(authInfo.getVizportalDocumentVersion());
        m_logger.info(String.format("The request body for getting top-level projects is %s", requestBodyJson));

        return callGetProjects(authInfo, getProjectsUrl, requestBodyJson);
    }

    /**
     * Get direct sub-projects for a parent project.
     * @param authInfo VizportalAuthInfo - encapsulates info needed for the api call
     * @param parentProjectId parent project id
     * @return return the list of direct child projects, or an empty list if the server version does not support child projects
     * @throws RuntimeException if parent project id not provided
     */
    public List<ProjectInfo> getChildProjects(VizportalAuthInfo authInfo, String parentProjectId) {
        if (authInfo == null) {
            throw new RuntimeException("Not signed in to any Tableau server yet.");
        }

        if (StringUtils.isEmpty(parentProjectId)) {
            throw new RuntimeException("Parent project id is not provided when retrieving child projects");
        }

        // When VersionHelper does not report the document version as at least 10.5, no request is
        // sent and an immutable empty list is returned.
        if (!VersionHelper.isMinimumVersion(MIN_VERSION_SUPPORT_CHILD_PROJECT, authInfo.getVizportalDocumentVersion())) {
            m_logger.info(String.format("Vizportal document version is %s, " +
                            " it does not child projects", authInfo.getVizportalDocumentVersion()));
            return Collections.emptyList();
        }

        m_logger.info(String.format("Retrieving child projects for project id %s", parentProjectId));
        String getChildProjectsUrl = getApiUriBuilder(authInfo.getInternalServerHost()).path("getProjects").build().toString();
        m_logger.info("Getting the list of child projects, request url is " + getChildProjectsUrl);
        String requestBodyJson = getChildProjectsRequestBodyString(parentProjectId);
        m_logger.info(String.format("The request body for getting child projects is %s", requestBodyJson));

        return callGetProjects(authInfo, getChildProjectsUrl, requestBodyJson);
    }

    /**
     * Get all project ancestors for a given project
     * @param authInfo VizportalAuthInfo - encapsulates info needed for the api call
     * @param projectLuid project id to get ancestor projects for
     * @return return the list of ancestor projects of the specified project.
     * @throws RuntimeException if project luid not provided
     */
    public List<ProjectInfo> getProjectAncestors(VizportalAuthInfo authInfo, String projectLuid) {
        if (authInfo == null) {
            throw new RuntimeException("Not signed in to any Tableau server yet.");
        }

        if (StringUtils.isEmpty(projectLuid)) {
            throw new RuntimeException("Project id was not provided when retrieving project ancestors");
        }

        // Placeholder-style logging is used here, unlike the String.format and concatenation used
        // in the other methods.
        m_logger.info("Retrieving project ancestors for project id {}", projectLuid);
        String getProjectAncestorsURL = getApiUriBuilder(authInfo.getInternalServerHost()).path("getProjectAncestorsByLuid").build().toString();
        m_logger.info("Getting the list of project ancestors, request url is {}", getProjectAncestorsURL);

        // Create the request body
        Map<String, Object> bodyMap = new HashMap<>();

        // Produces a body such as
        // {"method":"getProjectAncestorsByLuid","params":{"luid":"<projectLuid>"}}. The key order
        // in the JSON text depends on HashMap iteration and is not fixed.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("luid", projectLuid);
        bodyMap.put("method", "getProjectAncestorsByLuid");
        bodyMap.put("params", paramsMap);

        String requestBodyJson = new JSONObject(bodyMap).toString();
        m_logger.info(String.format("The request body for getting project ancestors is %s", requestBodyJson));

        return callGetProjectAncestors(authInfo, getProjectAncestorsURL, requestBodyJson);
    }

    /**
     * Set projects owner
     * @param authInfo VizportalAuthInfo - encapsulates info needed for the api call
     * @param ownerId owner id in guid string
     * @param projectIds a list of project ids to be set the owner
     * @throws RuntimeException if authInfo is null
     */
    public boolean setProjectsOwner(VizportalAuthInfo authInfo, String ownerId, List<String> projectIds) {
        // Returns true or throws, never false. ownerId is not checked here, and projectIds must
        // meet the condition noted in setProjectsOwnerRequestBodyString.
        if (authInfo == null) {
            throw new RuntimeException("Not signed in to any Tableau server yet.");
        }

        String setProjectsOwnerUrl = getApiUriBuilder(authInfo.getInternalServerHost()).path("setProjectsOwner").build().toString();
        m_logger.info("Setting projects owner id to " + ownerId + ", request url is " + setProjectsOwnerUrl);
        String requestBodyJson = setProjectsOwnerRequestBodyString(ownerId, projectIds);
        m_logger.info(String.format("The request body for setting projects owner is %s", requestBodyJson));

        return callSetProjectsOwner(authInfo, setProjectsOwnerUrl, requestBodyJson);
    }

    /**
     * Gets the userId for an exact username
     * @param authInfo -  encapsulates info needed for the api call
     * @param userName the username to get userId for
     * @return the userId for supplied auth info's site and username, if username is valid
     * @throws RuntimeException if username does not match exactly one user
     */
    public String getUserId(VizportalAuthInfo authInfo, String userName) {
        if (authInfo == null) {
            throw new RuntimeException("Not signed in to any Tableau server yet.");
        }

        String getSiteUsersUrl = getApiUriBuilder(authInfo.getInternalServerHost()).path("getSiteUsers").build().toString();
        m_logger.info("Getting users for site, request url is " + getSiteUsersUrl);
        // The username filter uses the operator "eq", so getUserId succeeds only when the server
        // reports exactly one match for that name.
        String requestBodyJson = getSiteUsersRequestBodyString("getSiteUsers", userName);
        m_logger.info(String.format("The request body for setting projects owner is %s", requestBodyJson));

        return callGetSiteUsersAndReturnResult(authInfo, getSiteUsersUrl, requestBodyJson);
    }

    /**
     * A new WebTarget is built for each request from the client supplied by HttpClientUtils. The
     * Jersey followRedirects property is turned on, and HttpClientUtils supplies the request
     * builder with its context.
     */
    private Invocation.Builder getRequestBuilder(String requestUrl) {
        Client client = HttpClientUtils.getClient();
        WebTarget webTarget = client.target(requestUrl).property("jersey.config.client.followRedirects", true);
        Invocation.Builder requestBuilder = HttpClientUtils.getRequestBuilderWithContext(webTarget);
        return requestBuilder;
    }

    /**
     * Both cookies and the XSRF header are set on every request. The X-Tableau-Trace-Id header
     * takes the "requestId" value from the SLF4J MDC of the current thread.
     */
    private Invocation.Builder buildRequestHeadersAndCookies(VizportalAuthInfo authInfo, String requestUrl, Locale requestLocale) {
        if (authInfo == null) {
            throw new RuntimeException("Not signed in to any Tableau server yet.");
        }
        Invocation.Builder requestBuilder = getRequestBuilder(requestUrl);
        requestBuilder.header(XSRF_TOKEN_HEADER, authInfo.getXsrfToken())
                      .header("X-Tableau-Trace-Id", MDC.get("requestId"))
                      .cookie(new Cookie(XSRF_TOKEN_COOKIE, authInfo.getXsrfToken()))
                      .cookie(new Cookie(WORKGROUP_SESSION_ID_COOKIE, authInfo.getWorkgroupSessionId()));
        // Accept-Language is set only when a locale is given, so the server falls back to its own
        // default otherwise.
        if (requestLocale != null) {
            requestBuilder.acceptLanguage(requestLocale);
        }
        return requestBuilder;
    }

    /**
     * Sends a POST request to the specified URL, with the relevant headers and cookies provided by the vizportal auth info.
     * This method is intended to be used to implement vizportal API calls.
     * @param authInfo - encapsulates the relevant auth info
     * @param requestUrl - the URL to post to
     * @param requestBody - the body of the post
     * @return the HTTP response
     */
    public Response postRequest(VizportalAuthInfo authInfo, String requestUrl, String requestBody) {
        return postRequest(authInfo, requestUrl, requestBody, null);
    }

    public Response postRequest(VizportalAuthInfo authInfo, String requestUrl, String requestBody, Locale requestLocale) {
        // The result of getUrlPath is not used.
        HttpClientUtils.getUrlPath(requestUrl);
        // The span is made current while headers are built and the POST is sent. The finally block
        // ends it on both success and exception, but only after post() returns, so reading the
        // body later is not covered by the span.
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.POST);
        try (Scope ignore = Endeavour.getTracer().withSpan(span)) {
            Invocation.Builder request = buildRequestHeadersAndCookies(authInfo, requestUrl, requestLocale);
            return request.post(Entity.entity(requestBody, MediaType.APPLICATION_JSON_TYPE));
        } finally {
            span.end();
        }
    }

    /**
     * With methodName "getSiteUsers" and userName "ann", the body carries params.filter.clauses as
     * [{"field":"username","operator":"eq","value":"ann"}]. This filter has no "operator":"and"
     * entry, unlike the project filters.
     */
    private String getSiteUsersRequestBodyString(String methodName, String userName) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("method", methodName);

        Map<String, Object> paramsMap = new HashMap<>();

        Map<String, Object> filterFieldsMap = new HashMap<>();
        Map<String, Object> userNameClauseMap = new HashMap<>();
        userNameClauseMap.put("field", "username");
        userNameClauseMap.put("operator", "eq");
        userNameClauseMap.put("value", userName);

        filterFieldsMap.put("clauses", ImmutableList.of(userNameClauseMap));

        paramsMap.put("filter", filterFieldsMap);
        bodyMap.put("params", paramsMap);

        return new JSONObject(bodyMap).toString();
    }

    /**
     * Checks that the session info has a site with a non-empty luid, role and name, and a user
     * with a non-empty userName. The raw response text is placed in each exception message so the
     * failing payload can be seen.
     */
    private void validateSessionInfoResponse(SessionInfoResponse sessionInfo, String responseJson) {
        if(sessionInfo == null) {
            throw new RuntimeException("Cannot deserialize sessionInfo response, response text: " + responseJson);
        }
        if(sessionInfo.getResult() == null) {
            throw new RuntimeException("There is no result node in sessionInfo response, response text: " + responseJson);
        }
        SessionInfoResult sessionInfoResult = sessionInfo.getResult();
        if (sessionInfoResult.getSite() == null || StringUtils.isEmpty(sessionInfoResult.getSite().getLuid())
                || StringUtils.isEmpty(sessionInfoResult.getSite().getRole())
                || StringUtils.isEmpty(sessionInfoResult.getSite().getName())) {
            throw new RuntimeException("The site information in the sessionInfo response is incorrect, response text: " + responseJson);
        }
        if (sessionInfoResult.getUser() == null || StringUtils.isEmpty(sessionInfoResult.getUser().getUserName())) {
            throw new RuntimeException("The user information in the sessionInfo response is incorrect, response text: " + responseJson);
        }
    }

    /**
     * For projectName "Sales" the params hold page {startIndex "0", maxItems 1000}, order [{field
     * name, ascending true}] and filter {operator and, clauses [{field name, operator eq, value
     * "Sales"}]}. startIndex is sent as a string while maxItems is sent as a number.
     */
    private String getProjectByNameRequestBodyString(String projectName) {
        // Create the request body

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("method", "getProjects");

        Map<String, Object> paramsMap = new HashMap<>();
        populatePageOrderParamsForGetProjectsCall(paramsMap);

        // Create  filter node
        Map<String, Object> filterFieldsMap = new HashMap<>();
        filterFieldsMap.put("operator", "and");

        // Create filter content
        Map<String, Object> clauseFieldsMap = new HashMap<>();
        clauseFieldsMap.put("value", projectName);
        clauseFieldsMap.put("field", "name");
        clauseFieldsMap.put("operator", "eq");

        filterFieldsMap.put("clauses", ImmutableList.of(clauseFieldsMap));

        paramsMap.put("filter", filterFieldsMap);
        bodyMap.put("params", paramsMap);

        return new JSONObject(bodyMap).toString();
    }

    /**
     * The page and order entries are added to paramsMap before the version check, so the version
     * only decides whether the filter entry is added.
     */
    private String getTopLevelProjectsRequestBodyString(String vizportalDocumentVersion) {
        // Create the request body
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("method", "getProjects");

        Map<String, Object> paramsMap = new HashMap<>();
        populatePageOrderParamsForGetProjectsCall(paramsMap);

        // The clause {field topLevelProject, operator eq, value true} is built only on versions
        // that VersionHelper reports as supporting child projects.
        if (VersionHelper.isMinimumVersion(MIN_VERSION_SUPPORT_CHILD_PROJECT, vizportalDocumentVersion)) {
            m_logger.info(String.format("Vizportal document version is %s, " +
                    " it supports child projects", vizportalDocumentVersion));
            // Add filter section - get top level projects
            Map<String, Object> filterFieldsMap = new HashMap<>();
            filterFieldsMap.put("operator", "and");

            Map<String, Object> clauseFieldsMap = new HashMap<>();
            clauseFieldsMap.put("value", true);
            clauseFieldsMap.put("field", "topLevelProject");
            clauseFieldsMap.put("operator", "eq");

            filterFieldsMap.put("clauses", ImmutableList.of(clauseFieldsMap));
            paramsMap.put("filter", filterFieldsMap);
            bodyMap.put("params", paramsMap);
        }

        return new JSONObject(bodyMap).toString();
    }

    /**
     * Same page and order settings as the other project queries. The single clause matches
     * parentProjectId exactly against the given id.
     */
    private String getChildProjectsRequestBodyString(String parentProjectId) {
        // Create the request body
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("method", "getProjects");

        Map<String, Object> paramsMap = new HashMap<>();
        populatePageOrderParamsForGetProjectsCall(paramsMap);


        // Add filter section - get child projects
        Map<String, Object> filterFieldsMap = new HashMap<>();
        filterFieldsMap.put("operator", "and");

        Map<String, Object> clauseFieldsMap = new HashMap<>();
        clauseFieldsMap.put("value", parentProjectId);
        clauseFieldsMap.put("field", "parentProjectId");
        clauseFieldsMap.put("operator", "eq");
        filterFieldsMap.put("clauses", ImmutableList.of(clauseFieldsMap));
        paramsMap.put("filter", filterFieldsMap);
        bodyMap.put("params", paramsMap);

        return new JSONObject(bodyMap).toString();
    }

    private String setProjectsOwnerRequestBodyString(String ownerId, List<String> projectIds) {
        // Create the request body
        Map<String, Object> bodyMap = new HashMap<>();
        // Produces {"method":"setProjectsOwner","params":{"ids":[...],"ownerId":"<ownerId>"}}. The
        // ids keep the order of the given list.
        bodyMap.put("method", "setProjectsOwner");

        Map<String, Object> paramsMap = new HashMap<>();
        // projectIds must be non-null with no null entries, or copyOf throws before any request is sent.
        paramsMap.put("ids", ImmutableList.copyOf(projectIds));
        paramsMap.put("ownerId", ownerId);
        bodyMap.put("params", paramsMap);

        return new JSONObject(bodyMap).toString();
    }

    /**
     * Mutates the given params map in place, adding a "page" entry and an "order" entry. The order
     * entry is a one-element list sorting by name ascending, so results come back in name order
     * and the single page is the first 1000 names.
     */
    private void populatePageOrderParamsForGetProjectsCall(Map<String, Object> paramsMap) {
        // Add page section
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("startIndex", "0");
        pageMap.put("maxItems", MAX_PAGE_SIZE);
        paramsMap.put("page", pageMap);

        // Add order section
        Map<String, Object> orderFieldsMap = new HashMap<>();
        orderFieldsMap.put("field", "name");
        orderFieldsMap.put("ascending", true);
        paramsMap.put("order", ImmutableList.of(orderFieldsMap));
    }

    /**
     * Reads the whole body as a string, maps it to GetProjectsResponse, and requires the result
     * node and the projects list to be present. It then converts each item to a ProjectInfo with
     * true as the third argument. A missing child project count becomes 0, so the mapping never
     * unboxes a null.
     */
    private List<ProjectInfo> callGetProjects(VizportalAuthInfo authInfo, String getProjectsUrl, String requestBodyJson) {
        try (Response clientResponse = postRequest(authInfo, getProjectsUrl, requestBodyJson)) {
            String responseJson = clientResponse.readEntity(String.class);
            m_logger.info("Raw response json is " + responseJson);
            try{
                GetProjectsResponse response = mapper.readValue(responseJson, GetProjectsResponse.class);
                if (response == null || response.getProjectsResult() == null || response.getProjectsResult().getProjects() == null) {
                    throw new RuntimeException("The format of getProjects Json result is invalid, response: " + responseJson);
                }
                List<ProjectItem> projects = response.getProjectsResult().getProjects();
                return projects.stream().map(projectItem ->
                {
                    // For example, an item whose childProjectCount is absent gives 0, and one with
                    // 3 gives 3.
                    int childProjectCount = projectItem.getChildProjectCount() == null
                            ? 0 : projectItem.getChildProjectCount();
                    return new ProjectInfo(projectItem.getId(), projectItem.getName(), true, childProjectCount);
                }).collect(Collectors.toList());
            } catch (Exception exception) {
                String errorMsg = String.format("Unexcepted exception hit when parsing %s as Json: %s", responseJson, exception.getMessage());
                m_logger.error(errorMsg);
                throw new RuntimeException(exception);
            }
        }
    }

    /**
     * Only the shape of the response is checked: the result node and its projects list must not be
     * null. Their contents are not read, and success is reported as true.
     */
    private boolean callSetProjectsOwner(VizportalAuthInfo authInfo, String setProjectsOwnerUrl, String requestBodyJson) {
        try (Response clientResponse = postRequest(authInfo, setProjectsOwnerUrl, requestBodyJson)){
            String responseJson = clientResponse.readEntity(String.class);
            m_logger.info("Raw response json is " + responseJson);
            try{
                SetProjectsOwnerResponse response = mapper.readValue(responseJson, SetProjectsOwnerResponse.class);
                if (response == null || response.getProjectsResult() == null || response.getProjectsResult().getProjects() == null) {
                    throw new RuntimeException("The format of getProjects Json result is invalid, response: " + responseJson);
                }
                return true;
            } catch (Exception exception) {
                String errorMsg = String.format("Unexcepted exception hit when parsing %s as Json: %s", responseJson, exception.getMessage());
                m_logger.error(errorMsg);
                throw new RuntimeException(exception);
            }
        }
    }

    /**
     * Ancestors come from a getProjectAncestors node holding ProjectNameItem entries. Each entry
     * becomes a ProjectInfo with false as the third argument and a child count of 0, since these
     * items carry no count. The list keeps the server's order.
     */
    private List<ProjectInfo> callGetProjectAncestors(VizportalAuthInfo authInfo, String getProjectAncestorsUrl, String requestBodyJson) {
        try (Response clientResponse = postRequest(authInfo, getProjectAncestorsUrl, requestBodyJson)) {
            String responseJson = clientResponse.readEntity(String.class);
            m_logger.info("Raw response json is " + responseJson);
            try{
                GetProjectAncestorsResponse response = mapper.readValue(responseJson, GetProjectAncestorsResponse.class);
                if (response == null || response.getProjectAncestors() == null || response.getProjectAncestors().getProjects() == null) {
                    throw new RuntimeException("The format of getProjectAncestors Json result is invalid, response: " + responseJson);
                }
                List<ProjectNameItem> projects = response.getProjectAncestors().getProjects();
                return projects.stream().map(projectNameItem -> new ProjectInfo(projectNameItem.getId(), projectNameItem.getName(), false, 0)).collect(Collectors.toList());
            } catch (Exception exception) {
                String errorMsg = String.format("Unexcepted exception hit when parsing %s as Json: %s", responseJson, exception.getMessage());
                m_logger.error(errorMsg);
                throw new RuntimeException(exception);
            }
        }
    }

    /**
     * Relies on callGetSiteUsers having already rejected a null result or user list. The server's
     * totalCount must be exactly 1, so both no match and several matches throw, and the id of the
     * first user in the list is returned.
     */
    private String callGetSiteUsersAndReturnResult(VizportalAuthInfo authInfo, String getSiteUsersUrl, String requestBodyJson) {
        GetUsersResponse siteUsers = callGetSiteUsers(authInfo, getSiteUsersUrl, requestBodyJson);

        // The exception message puts the GetUsersResponse object into the text through its
        // toString.
        if (siteUsers.getUsersResult().getTotalCount() != 1) {
            throw new RuntimeException("An unexpected of users were matched to specified username, response: " + siteUsers);
        }

        return siteUsers.getUsersResult().getUsers().get(0).getId();
    }

    /**
     * Returns the whole mapped response rather than just the users, so that
     * callGetSiteUsersAndReturnResult can read totalCount as well as the users list.
     */
    private GetUsersResponse callGetSiteUsers(VizportalAuthInfo authInfo, String getSiteUsersUrl, String requestBodyJson) {
        try (Response clientResponse = postRequest(authInfo, getSiteUsersUrl, requestBodyJson)) {
            String responseJson = clientResponse.readEntity(String.class);
            m_logger.info("Raw response json is " + responseJson);
            try{
                GetUsersResponse response = mapper.readValue(responseJson, GetUsersResponse.class);
                if (response == null || response.getUsersResult() == null || response.getUsersResult().getUsers() == null) {
                    throw new RuntimeException("The format of getProjects Json result is invalid, response: " + responseJson);
                }
                return response;
            } catch (Exception exception) {
                String errorMsg = String.format("Unexcepted exception hit when parsing %s as Json: %s", responseJson, exception.getMessage());
                m_logger.error(errorMsg);
                throw new RuntimeException(exception);
            }
        }
    }
}
