/*
 * Talks to a server's REST API at version 2.8 on top of the shared client base class, which owns
 * the HTTP request handler. One JAXBContext for TsRequest and TsResponse is built when the class
 * loads and goes into every request handler the public constructor creates. getServerInfo builds
 * the serverInfo URL, sends a GET and returns the unmarshalled server information or null, and the
 * version check reuses it with an empty session id. The protected overrides supply the base class
 * with the 2.8 publish payload, the upload session id, the datasource read from a publish
 * response, and the conversion of a project page.
 */
package com.vallalor.loom.vizportal.restApi.v28;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.nativeapi.presmodels.ConnectionKeychainInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.ProjectInfo;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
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
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Client for REST API version 2.8: the project queries, the server information, and the check
 * whether a server's REST API is at least 2.8.
 */
public class VizportalRestApiClientV28
    extends VizportalRestApiClient<ProjectType, DataSourceType, TsRequest, TsResponse> {
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV28.class);
    /**
     * Used as the version segment of every URL built here and as the value getApiVersion reports.
     */
    private static final String API_VERSION = "2.8";

    /**
     * Shared by all instances; a JAXBContext is thread-safe, so one built at class load serves
     * every request handler.
     */
    private static JAXBContext jaxbContext;

    static {
        try {
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        } catch (JAXBException e) {
            // A failure here aborts class initialization, so the class cannot be loaded and no
            // client can be created.
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    /**
     * Creates the empty request objects that createPayloadToPublishDatasource fills in.
     */
    private final ObjectFactory objectFactory = new ObjectFactory();

    public VizportalRestApiClientV28() {
        // Each client gets its own request handler, built on the shared context and bound to the
        // 2.8 request and response classes.
        super(new VizportalRestApiHttpRequestHandler<TsRequest, TsResponse>(TsRequest.class, TsResponse.class, jaxbContext));
    }

    /**
     * Lets a test pass in its own request handler, such as a mock, instead of building one.
     */
    @VisibleForTesting
    VizportalRestApiClientV28(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) {
        super(vizportalRestApiHttpRequestHandler);
    }

    /**
     * Keyed by project id. A duplicate id makes toMap throw IllegalStateException.
     */
    public Map<String, ProjectInfo> convertToProjectInfoMap(List<ProjectType> projects) {
        // Each value is a new ProjectInfo built from the project's name and parent project id; the
        // resulting HashMap does not keep the list order.
        return projects.stream().collect(Collectors.toMap(ProjectType::getId,
                project -> new ProjectInfo(project.getName(), project.getParentProjectId())));
    }

    /**
     * Retrieves the configuration information through REST API version 2.8.
     *
     * @return the server information, null if the request fails or its response is invalid.
     */
    public ServerInfo getServerInfo(String serverHost, String workgroupSessionId) {
        // Appends the serverInfo segment to the 2.8 API URI that the base class builds for the
        // host.
        String url = getApiUriBuilder(serverHost, API_VERSION)
                .path("serverInfo")
                .toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            // Any exception thrown while sending or reading the response is logged and turned into
            // a null return, so request failures never escape this method.
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.GET, url, workgroupSessionId);
        } catch (Exception e) {
            m_logger.warn("Error in getServerInfo, returning NULL", e);
            return null;
        }

        // A response that the handler marks invalid also yields null rather than a partial result.
        if (responseInfo.isInvalid()) {
            m_logger.warn("Invalid response info received for getServerInfo, returning NULL");
            return null;
        }

        // Still null when a valid response has no serverInfo section.
        return responseInfo.getUnmarshalledResponse().getServerInfo();
    }

    /**
     * Asks for the server information through the 2.8 path, which needs no sign-in: a server
     * whose REST API is disabled or older than 2.8 gives no server information there.
     */
    public boolean restApiIsEnabledAndServerIsV2_8OrUp(String serverHost) {
        // An empty session id is passed because no sign-in exists yet; a failed request, an
        // invalid response or a response without serverInfo all give false.
        return getServerInfo(serverHost, "") != null;
    }

    /**
     * @return the id of the project of the given name (exact, case-sensitive match), null if the
     *         site has none.
     */
    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException {
        String projectId = null;

        // Scans the projects in the order queryProjects returns them and stops at the first name
        // match, so when two projects share a name the earlier one's id wins.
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
    protected QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(TsResponse tsResponse,
            VizportalAuthInfo authInfo) throws VizportalQueryException {
        // Without pagination the total count is unknown, so the query is treated as not found and
        // aborts with a VizportalQueryException that names the projects query and the internal
        // server host.
        if (tsResponse.getPagination() == null) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(-802217371),
                    TableauErrorSource.Content,
                    TableauStatusCode.NOT_FOUND);
            m_logger.error("There is no pagination attribute in the response, abort further actions ({}).", serverStatusInfo);
            throw new VizportalQueryException(
                    serverStatusInfo,
                    new I18nString("loomTableauServerResourceBundle", "queryTypeProjects"),
                    authInfo.getInternalServerHost());
        }
        // Pairs the projects of this page with the server's totalAvailable count taken from
        // pagination.
        return new QueryProjectsResponse<>(tsResponse.getProjects().getProject(), tsResponse.getPagination().getTotalAvailable());
    }

    @Override
    protected DataSourceType getDatasourceFromPublishDatasourceResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        // A null or invalid response gives null, and so does a valid response without a datasource
        // section.
        return response == null || response.isInvalid() ? null : response.getUnmarshalledResponse().getDatasource();
    }

    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl)
            throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException {
        // The lambda handed to the handler tests for a fileUpload section; the upload session id
        // is then read from the fileUpload section of the returned response.
        return getRequestHandler().initiateFileUpload(uploadUrl, authInfo, tsResponse -> tsResponse.getFileUpload() != null)
                .getFileUpload()
                .getUploadSessionId();
    }

    /**
     * REST API 2.8 has neither remote query agents nor data roles, so useBridge and isDataRole are
     * not sent. Credentials come from the first keychain entry, as in the other versions.
     */
    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description,
            GetKeychainResultPresModel keychain, Boolean useBridge, Boolean isDataRole) {
        // The project element carries only the id.
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        DataSourceType datasource = objectFactory.createDataSourceType();
        datasource.setName(datasourceName);
        datasource.setProject(project);
        datasource.setDescription(description);

        // With no keychain the request has no connectionCredentials element at all.
        if (keychain != null) {
            ConnectionCredentialsType connectionCredentials = objectFactory.createConnectionCredentialsType();
            // Only the first keychain entry is read; an empty array throws
            // ArrayIndexOutOfBoundsException here.
            ConnectionKeychainInfoPresModel keychainInfo = keychain.connectionKeychainInfos[0];
            Map<String, String> keychainAttrs = keychainInfo.keychainAttributes;
            String password = keychainAttrs.get("password");
            // Embedding is switched on only together with a password, so a username alone is sent
            // with embed left unset.
            if (password != null) {
                connectionCredentials.setPassword(password);
                connectionCredentials.setEmbed(true);
            }
            String userName = keychainAttrs.get("username");
            if (userName != null) {
                connectionCredentials.setName(userName);
            }
            // Set even when neither key is present, in which case an empty connectionCredentials
            // element is sent.
            datasource.setConnectionCredentials(connectionCredentials);
        }

        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setDatasource(datasource);
        return requestPayload;
    }

    @Override
    protected String getApiVersion() {
        return API_VERSION;
    }

    @Override
    protected Logger getLogger() {
        return m_logger;
    }
}
