/*
 * Implements the 3.4 version of the REST client by filling in the hooks of the generic base class
 * and adding two extra calls. It supplies the version string and logger, converts project-query
 * responses, builds the publish-datasource payload, and reads results out of publish and upload
 * responses. One JAXB context for TsRequest and TsResponse is created once and shared by every
 * request handler built through the public constructor. The extra flow pre-check and datasource
 * lookup build their URLs under the server host's "/api/3.4" path and send through the base
 * class's request handler with the session's workgroup id.
 */
package com.vallalor.loom.vizportal.restApi.v34;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.nativeapi.presmodels.ConnectionKeychainInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.glassfish.jersey.media.multipart.BodyPart;
import org.glassfish.jersey.media.multipart.file.StreamDataBodyPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

public class VizportalRestApiClientV34 extends
        VizportalRestApiClient<ProjectType,DataSourceType, TsRequest, TsResponse> {

    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV34.class);
    private static final String API_VERSION = "3.4";
    private final ObjectFactory objectFactory = new ObjectFactory();
    /**
     * Shared by all instances. If creation fails, the static block throws a RuntimeException
     * during class initialization, so no instance of this class can then be constructed.
     */
    private static JAXBContext jaxbContext;

    static {
        try {
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        } catch (JAXBException e) {
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    public VizportalRestApiClientV34() {
        super(new VizportalRestApiHttpRequestHandler<>(TsRequest.class,TsResponse.class,jaxbContext,false));
    }

    /**
     * Lets a test inject a prepared request handler in place of the one built over the shared JAXB
     * context.
     */
    @VisibleForTesting
    VizportalRestApiClientV34(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler ) {
        super(vizportalRestApiHttpRequestHandler);
    }


    /**
     * Scans the project list from queryProjects and returns the id of the first project whose name
     * matches exactly and case-sensitively, or null if none does. For projects [A→1, B→2, A→3] and
     * name "A", the result is "1".
     */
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
    protected DataSourceType getDatasourceFromPublishDatasourceResponse(
            VizportalRestApiResponseInfo<TsResponse> response)
    {
        // Yields null for a null or invalid response; otherwise yields the datasource element,
        // which may itself be null.
        return (response != null && !response.isInvalid())?
                response.getUnmarshalledResponse().getDatasource() : null;
    }

    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl)
            throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException {

        // The lambda tests for a fileUpload element in the response; the upload session id is then
        // read from that element.
        return getRequestHandler()
                .initiateFileUpload(uploadUrl, authInfo, o -> o.getFileUpload() != null).getFileUpload()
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
    protected QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(
            TsResponse tsResponse, VizportalAuthInfo authInfo) throws VizportalQueryException {
        // A response without pagination is treated as a NOT_FOUND content error: it is logged and
        // thrown with the server host. Otherwise the project list is paired with the server's
        // total available count.
        if (tsResponse.getPagination() == null) {
            ServerStatusInfo serverStatusInfo =
                    new ServerStatusInfo(new TableauErrorCode(-1160212529),
                            TableauErrorSource.Content, TableauStatusCode.NOT_FOUND);
            m_logger.error("There is no pagination attribute in the response, abort further actions ({})",
                    serverStatusInfo);
            throw new VizportalQueryException(serverStatusInfo,
                    new I18nString("loomTableauServerResourceBundle",
                            "queryTypeProjects"),
                    authInfo.getInternalServerHost());
        } else {
            return new QueryProjectsResponse<>(tsResponse.getProjects().getProject(),
                    tsResponse.getPagination().getTotalAvailable());
        }
    }

    /**
     * Builds a TsRequest whose datasource carries the name, description and a project reference
     * holding only the id. A null isDataRole counts as false, but useBridge is unboxed in its if,
     * so callers pass a non-null value.
     */
    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId,
                                                         String description, GetKeychainResultPresModel keychain, Boolean useBridge,
                                                         Boolean isDataRole)
    {
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        DataSourceType datasource = objectFactory.createDataSourceType();
        datasource.setName(datasourceName);
        datasource.setProject(project);
        datasource.setDescription(description);

        if (isDataRole != null && isDataRole) {
            datasource.setParentType("DataRole");
        }

        if (keychain != null) {
            ConnectionCredentialsType connectionCredentials = objectFactory.createConnectionCredentialsType();
            // Only the first keychain info is read, so a non-null keychain needs at least one
            // entry.
            ConnectionKeychainInfoPresModel keychainInfo = keychain.connectionKeychainInfos[0];
            Map<String, String> keychainAttrs = keychainInfo.keychainAttributes;
            String password = keychainAttrs.get("password");
            // Embedding is switched on only when a password exists, and the username is set
            // independently. If neither key is present, an empty credentials element is still
            // attached.
            if (password != null) {
                connectionCredentials.setPassword(password);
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
     * Posts the zipped flow document with an empty flow element to the flows endpoint with
     * runPublishPreCheck=true. For host H and site S the URL is
     * "H/api/3.4/sites/S/flows?runPublishPreCheck=true".
     */
    public FlowWarningsListContainerType publishFlowPreCheck(VizportalAuthInfo authInfo, MaestroDocument maestroDocument) {

        String url = getApiUriBuilder(authInfo.getInternalServerHost())
                .path("sites/{siteId}/flows")
                .queryParam("runPublishPreCheck", true)
                .build(authInfo.getSiteLuid())
                .toString();

        TsRequest requestPayload = objectFactory.createTsRequest();
        FlowType flowType = new FlowType();
        requestPayload.setFlow(flowType);

        // zip up maestro doc for post call
        ByteArrayOutputStream zippedMaestroDoc;
        try {
            // The returned stream is cast back to ByteArrayOutputStream so its bytes can be
            // copied. Serialization failures are rethrown unchecked, with the cause kept.
            zippedMaestroDoc = (ByteArrayOutputStream) MaestroDocumentHandler.SerializeFlowContentsToZip(
                    new ByteArrayOutputStream(),
                    maestroDocument,
                    null,
                    null);
        } catch (MaestroDocumentException e) {
            throw new RuntimeException(String.format("Error zipping flow during flow precheck workflow."), e);
        }

        // The whole zip is held in memory and sent as the "tableau_flow" part, named flow.tfl, as
        // an octet stream.
        BodyPart fileToUpload = new StreamDataBodyPart("tableau_flow",
                new ByteArrayInputStream(zippedMaestroDoc.toByteArray()),
                "flow.tfl", MediaType.APPLICATION_OCTET_STREAM_TYPE);

        m_logger.info("Sending request to verify flow.");
        VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler().sendMultipartRequest(HttpVerb.POST, url,
                authInfo.getWorkgroupSessionId(), requestPayload, fileToUpload);
        // Unlike the datasource query, the response is read without a null or isInvalid check, and
        // request exceptions propagate to the caller.
        return responseInfo.getUnmarshalledResponse().getFlowWarnings();
    }

    /**
     * Always uses the class constant; the datasource query instead passes getApiVersion() to a
     * two-argument builder.
     */
    private UriBuilder getApiUriBuilder(String serverHost) {
        return UriBuilder.fromPath(serverHost + "/api/" + VizportalRestApiClientV34.API_VERSION);
    }

    /**
     * The server filters by exact name, then this method keeps the first result whose project id
     * equals projectLuid. For "Sales" with matches in projects P1 and P2, a projectLuid of P2
     * returns the P2 datasource.
     */
    public Optional<DataSourceType> queryDataSourcesByProject(String projectLuid, String datasourceName, VizportalAuthInfo authInfo) {
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/datasources")
                .queryParam("filter", "name:eq:" + datasourceName)
                .build(authInfo.getSiteLuid()).toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            // Client errors, server errors and illegal arguments all collapse to an empty result
            // instead of propagating.
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            return Optional.empty();
        }

        if (responseInfo != null && !responseInfo.isInvalid()) {
            DataSourceListType datasourceList = responseInfo.getUnmarshalledResponse().getDatasources();
            // An absent list or datasource collection is logged and reported as empty, the same as
            // no match.
            if (datasourceList != null && datasourceList.getDatasource() != null) {
                Optional<DataSourceType> datasource = datasourceList.getDatasource().stream()
                        .filter(d -> d.getProject().getId().equals(projectLuid))
                        .findFirst();

                m_logger.info("Datasource check returned {} for projectId {} datasource {}.",
                        datasource.isPresent(), projectLuid, datasourceName);
                return datasource;
            } else {
                m_logger.info("Received invalid data sources back from response, aborting further operations");
                return Optional.empty();
            }
        } else {
            m_logger.error("Received invalid response info when querying datasource {} in projectId {}",
                    datasourceName, projectLuid);
            return Optional.empty();
        }
    }

}
