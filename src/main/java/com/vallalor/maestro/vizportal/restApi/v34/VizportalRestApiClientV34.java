/*
 * Implements the version 3.4 REST client by filling in the hooks of the generic base client. It
 * builds JAXB request payloads through objectFactory, and reads results out of unmarshalled
 * TsResponse objects. It also supplies the API version and logger that the base class uses. One
 * static JAXBContext for TsRequest and TsResponse is created when the class loads and is passed to
 * the request handler that the default constructor builds. Flow pre-check, server info and
 * site-role updates build their URLs under the same version prefix and send them through the
 * request handler.
 */
package com.vallalor.maestro.vizportal.restApi.v34;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.vizportal.restApi.v33.ServerInfo;
import com.vallalor.loom.vizportal.restApi.v34.ConnectionCredentialsType;
import com.vallalor.loom.vizportal.restApi.v34.FlowType;
import com.vallalor.loom.vizportal.restApi.v34.FlowWarningsListContainerType;
import com.vallalor.loom.vizportal.restApi.v34.ProjectType;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.QueryProjectsResponse;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.vallalor.maestro.vizportal.restApi.v35.SiteRoleType;
import com.vallalor.maestro.vizportal.restApi.v35.UserType;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.glassfish.jersey.media.multipart.BodyPart;
import org.glassfish.jersey.media.multipart.file.StreamDataBodyPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * The REST API client for TableauServer REST API 3.4.
 */
public class VizportalRestApiClientV34 extends VizportalRestApiClient<ProjectType, DataSourceType, WorkbookType,
        TsRequest, TsResponse> {

    /**
     * The logger is handed to the base class through getLogger, so base-class messages are logged
     * under this class's name.
     */
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV34.class.getName());

    /**
     * The same version string goes into every URL built by getApiUriBuilder and is reported to the
     * base class by getApiVersion.
     */
    private static final String API_VERSION = "3.4";

    /**
     * Every request payload and nested element in this class is created through this factory; each
     * client instance has its own.
     */
    protected final ObjectFactory objectFactory = new ObjectFactory();

    // Shared JAXBContext for the TsRequest and TsResponse types
    private static JAXBContext jaxbContext;

    /**
     * Runs once when the class loads; if the context cannot be built, the exception aborts class
     * initialization, so no client of this version can be constructed.
     */
    static
    {
        try
        {
            // Only the two root classes are listed; JAXB also binds the element types reachable
            // from them, such as the datasource, workbook, flow and user types.
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        }
        catch (JAXBException e)
        {
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    /**
     * The handler gets the shared context and both root classes, so it can marshal TsRequest
     * bodies and unmarshal TsResponse replies.
     */
    public VizportalRestApiClientV34() {
        super(new VizportalRestApiHttpRequestHandler<TsRequest, TsResponse>(TsRequest.class, TsResponse.class,
                jaxbContext));
    }

    /**
     * Lets a test inject its own handler in place of the one built from the shared JAXB context.
     */
    @VisibleForTesting
    VizportalRestApiClientV34(
            VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) {
        super(vizportalRestApiHttpRequestHandler);
    }

    /**
     * Fetches one page of projects through the base class and converts it; a reply with no
     * pagination element ends in VizportalQueryException.
     */
    @Override
    protected QueryProjectsResponse<ProjectType> getResponseForSinglePageProject(VizportalAuthInfo authInfo,
                                                             int pageNumber)
            throws IOException, VizportalQueryException
    {
        VizportalRestApiResponseInfo<TsResponse> responseInfo =
                sendRequestForSinglePageProject(authInfo, pageNumber);

        return convertTsResponseToQueryProjectResponse(responseInfo.getUnmarshalledResponse(), authInfo);
    }

    /**
     * Returns null when no project matches; an empty project list therefore also gives null.
     */
    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException {
        String projectId = null;
        List<ProjectType> projects = queryProjects(authInfo);
        // The scan does not stop at a hit, so if several projects share the name, the last one in
        // the list wins. The comparison is exact and case-sensitive.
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
        // A missing or invalid response gives null rather than an exception, so callers must check
        // for null before using the datasource.
        if (response == null || response.isInvalid()) {
            return null;
        }

        return response.getUnmarshalledResponse().getDatasource();
    }

    @Override
    protected WorkbookType getWorkbookFromPublishWorkbookResponse(
            VizportalRestApiResponseInfo<TsResponse> response) {
        if (response == null || response.isInvalid()) {
            return null;
        }

        return response.getUnmarshalledResponse().getWorkbook();
    }

    /*
     * @see com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiClient#initiateFileUpdate(com.vallalor.maestro.vizportal.VizportalAuthInfo, java.lang.String)
     */
    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String url)
    throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException {
        // The lambda tells the handler whether a reply carries a file-upload element, which the
        // next line reads to get the upload session id.
        TsResponse tsResponse = getRequestHandler().initiateFileUpload(
                url,
                authInfo,
                (resp) -> resp.getFileUpload() != null);

        return tsResponse.getFileUpload().getUploadSessionId();
    }

    @Override
    protected String getApiVersion() {
        return API_VERSION;
    }

    @Override
    protected Logger getLogger() {
        return m_logger;
    }

    private QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(
            TsResponse tsResponse,
            VizportalAuthInfo authInfo)
                throws VizportalQueryException
    {
        // The total count from pagination is needed to page through projects, so a reply without
        // it is logged and raised as a not-found error with the server host attached.
        if(tsResponse.getPagination() == null)
        {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1569272501), TableauErrorSource.Content, TableauStatusCode.NOT_FOUND);
            m_logger.error("There is no pagination attribute in the response, abort further actions ({})", serverStatusInfo);
            throw new VizportalQueryException(serverStatusInfo,
                                              new I18nString("loomTableauServerResourceBundle",
                                                             "queryTypeProjects"),
                                              authInfo.getInternalServerHost());
        }
        else
        {
            // Pairs this page's project list with the server's total count of available projects.
            return new QueryProjectsResponse<ProjectType>(tsResponse.getProjects().getProject(),
            			                                  tsResponse.getPagination().getTotalAvailable());
        }
    }

    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description, Boolean useBridge) {
        // Delegates with no username, no password and embed false, so no credentials element is
        // added to the payload.
        return createPayloadToPublishDatasource(datasourceName, projectId, description, null, null, false, useBridge);
    }

    /**
     * Constructs the request payload (for publishing datasource) as a JAXB object.
     */
    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description,
                                                         String connectionUsername, String connectionPassword,
                                                         boolean connectionEmbed, Boolean useBridge) {
        // The project element carries only its id; that is all the payload uses to place the
        // datasource.
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        DataSourceType datasource = objectFactory.createDataSourceType();
        datasource.setName(datasourceName);
        datasource.setProject(project);
        datasource.setDescription(description);
        // Credentials are attached only when both username and password are non-null; if either is
        // missing, neither is sent, and connectionEmbed has no effect.
        if (connectionUsername != null && connectionPassword != null) {
            ConnectionCredentialsType connectionCredentials
                    = objectFactory.createConnectionCredentialsType();
            connectionCredentials.setName(connectionUsername);
            connectionCredentials.setPassword(connectionPassword);
            connectionCredentials.setEmbed(connectionEmbed);
            datasource.setConnectionCredentials(connectionCredentials);
        }
        // The remote query agent flag is only ever set to true here; when useBridge is false the
        // field is left untouched.
        if (useBridge) {
            datasource.setUseRemoteQueryAgent(true);
        }

        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setDatasource(datasource);

        return requestPayload;
    }

    @Override
    protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId) {
        // Same as the datasource short form: no credentials are sent, so the published workbook
        // has no embedded connection login.
        return createPayloadToPublishWorkbook(workbookName, projectId, null, null, false);
    }

    /**
     * Constructs the request payload (for publishing workbook) as a JAXB object.
     */
    @Override
    protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId,
                                                       String connectionUsername, String connectionPassword, boolean connectionEmbed) {
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        WorkbookType workbookType = objectFactory.createWorkbookType();
        workbookType.setName(workbookName);
        workbookType.setProject(project);
        // As with datasources, both username and password must be non-null before a credentials
        // element is built.
        if (connectionUsername != null && connectionPassword != null) {
            ConnectionCredentialsType connectionCredentialsType
                    = objectFactory.createConnectionCredentialsType();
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
     * Asks the server to run its publish pre-check on a flow without publishing it, and returns
     * the warnings it reports. The request is multipart: an empty flow element as metadata plus
     * the zipped document as the file part.
     */
    public FlowWarningsListContainerType publishFlowPreCheck(VizportalAuthInfo authInfo, MaestroDocument maestroDocument) {
        // For host "srv" and site id "abc", this gives
        // "srv/api/3.4/sites/abc/flows?runPublishPreCheck=true".
        String url = getApiUriBuilder(authInfo.getInternalServerHost()).path("sites/{siteId}/flows").queryParam("runPublishPreCheck", true).build(authInfo.getSiteLuid()).toString();
        TsRequest requestPayload = objectFactory.createTsRequest();
        // The flow element is left empty; the flow content travels only in the file part.
        FlowType flowType = new FlowType();
        requestPayload.setFlow(flowType);

        ByteArrayOutputStream zippedMaestroDoc = null;
        try {
            // The cast depends on the serializer returning the same in-memory stream it was given.
            // A zip failure is rethrown unchecked, so callers see no checked exception.
            zippedMaestroDoc = (ByteArrayOutputStream) MaestroDocumentHandler.SerializeFlowContentsToZip(new ByteArrayOutputStream(), maestroDocument, null, null);
        } catch (MaestroDocumentException e) {
            throw  new RuntimeException(String.format("Error zipping flow during flow precheck workflow."), e);
        }

        // The whole zip is copied to a byte array and sent as an octet-stream part named
        // tableau_flow with file name flow.tfl.
        BodyPart fileToUpload = new StreamDataBodyPart("tableau_flow", new ByteArrayInputStream(zippedMaestroDoc.toByteArray()), "flow.tfl", MediaType.APPLICATION_OCTET_STREAM_TYPE);
        m_logger.info("Sending request to verify flow.");
        // The workgroup session id from authInfo authenticates the POST.
        VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler().sendMultipartRequest(HttpVerb.POST, url, authInfo.getWorkgroupSessionId(), requestPayload, fileToUpload);
        // The warnings list comes straight from the unmarshalled reply of the pre-check.
        return responseInfo.getUnmarshalledResponse().getFlowWarnings();
    }

    /**
     * Static, so a URL can be built without a client instance; serverHost "srv" gives the base
     * path "srv/api/3.4".
     */
    public static UriBuilder getApiUriBuilder(String serverHost) {
        return UriBuilder.fromPath(serverHost + "/api/" + API_VERSION);
    }

    /**
     * Queries the server info of the Tableau Server it is talking to.
     * @return The server info, or null if the response is invalid.
     */
    public ServerInfo getServerInfo(String serverHost, String workgroupSessionId) {
        // The variant without exceptions reports failure through isInvalid instead of throwing, so
        // this method returns null on failure.
        String url = getApiUriBuilder(serverHost).path("serverInfo").toString();
        VizportalRestApiResponseInfo<TsResponse> responseInfo =
                vizportalRestApiHttpRequestHandler.sendHttpRequestWithoutException(HttpVerb.GET, url, workgroupSessionId);
        if (responseInfo.isInvalid()) {
            return null;
        }

        return responseInfo.getUnmarshalledResponse().getServerInfo();
    }

    /**
     * Returns true only on HTTP 200; any other status, such as 204, or a thrown client, server or
     * argument error, is logged and gives false.
     */
    public boolean setUserSiteRole(VizportalAuthInfo authInfo, String userLuid, String siteRole)
    {
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION).
                                                                     path("sites/{siteId}/users/{user-id}").
                                                                     build(authInfo.getSiteLuid(), userLuid).toString();
        TsRequest payload = createPayloadForSetUserSiteRole(siteRole);
        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            // The three caught exception types are turned into a false result here, so callers
            // never see them from this method.
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.PUT, url, authInfo.getWorkgroupSessionId(), payload);
        } catch(HttpClientErrorException | HttpServerErrorException| IllegalArgumentException e) {
            m_logger.error("There was an exception when trying to make the http request to set user site role: {}", e.toString());
            return false;
        }
        if(responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode()) {
            m_logger.info("Successfully set user site role");
            return true;
        }
        m_logger.error("Failed to set user site role");
        return false;
    }

    private TsRequest createPayloadForSetUserSiteRole(String siteRoleName)
    {
        UserType user = objectFactory.createUserType();
        // The role name is converted to the enum before the request is built; the user element
        // carries only the site role, so no other user field is sent in the PUT.
        user.setSiteRole(SiteRoleType.fromValue(siteRoleName));

        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setUser(user);

        return requestPayload;
    }
}
