/*
 * Publishes flow documents to a server's REST API version 3.3, reads flows back, fetches server
 * info and downloads flow content. A publish serializes the document to an in-memory zip and
 * builds an XML request holding the flow's name, description, project and connections. Zips under
 * 64 MB go up in one multipart POST; larger ones go through a file-upload session and are then
 * published by session id. Once the server returns the flow, a second pass brings its tags in line
 * with the requested ones. Every request is built from getApiUriBuilder and sent through one
 * shared handler, which marshals with the static JAXB context.
 */
package com.vallalor.loom.vizportal.restApi.v33;

import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.ConnectionAuthenticationInfo;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalApiPublishFlowException;
import com.vallalor.loom.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishFlowUserException;
import com.vallalor.loom.vizportal.restApi.shared.VizportalClientUtils;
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
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Path;
import java.util.ArrayList;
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

/**
 * VizportalRestApiClient knows how to do actions against the Vizportal REST API
 */
public class VizportalRestApiClientV33 {
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV33.class);

    // Constant URI strings used for Vizportal REST API construction
    private static final String API_VERSION = "3.3";

    /**
     * Page size for queryFlows; with 2500 flows on the site the loop asks for pages 1, 2 and 3 and
     * gets 1000, 1000 and 500.
     */
    private static final long FLOW_NUMBER_PER_PAGE = 1000L;

    /**
     * Built once for the whole class in the static block below and shared by every instance's
     * handler, so TsRequest and TsResponse are bound a single time.
     */
    private static JAXBContext jaxbContext;

    static {
        try {
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        } catch (JAXBException e) {
            // Throwing here makes class initialization fail, so the first use of this class gets
            // an ExceptionInInitializerError rather than a partly built client.
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    private final ObjectFactory objectFactory = new ObjectFactory();

    /**
     * Every call in this class goes through this handler, which sends TsRequest bodies and
     * unmarshals TsResponse bodies with the shared JAXB context.
     */
    private final VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler = new VizportalRestApiHttpRequestHandler<TsRequest, TsResponse>(TsRequest.class, TsResponse.class,
            jaxbContext, false);

    /**
     * Turns the document's data connections, the keychain and the per-connection auth map into the
     * connection list sent with a publish.
     */
    private final VizportalMaestroDocAdapter vizportalMaestroDocAdapter = new VizportalMaestroDocAdapter();

    /**
     * Publishes a Maestro document as a new flow to vizportal(Maestro)
     *
     * @param authenticationInfo The vizportal connection information
     * @param projectId The LUID of the project which of flow will be published to
     * @param flowName The name of the flow to be created.
     * @param flowDescription The description of the flow to be created.
     * @param keychain A keychain containing additional password details associated which are associated with the new
     *            flow.
     * @param idToConnectionAuthenticationInfo Mapping between connection ids and auth info.
     * @param doc The flow to be created.
     * @param base64EncodedFlowGraphImage The flow graph image for the Maestro Document.
     * @param flowThumbnail The flow thumbnail for the flow that you want to publish
     * @param overwrite true to overwrte the existing flow of the same name
     * @return The result of the publish
     * @throws VizportalApiException     if anything failed during the publishing
     */
    public Optional<FlowType> publishFlow(VizportalAuthInfo authenticationInfo, String projectId, String flowName, String flowDescription,String[] flowTags, GetKeychainResultPresModel keychain, Map<String, ConnectionAuthenticationInfo> idToConnectionAuthenticationInfo, MaestroDocument doc, String base64EncodedFlowGraphImage, String flowThumbnail, boolean overwrite)
            throws VizportalApiException, FileNotFoundLoomException {
        m_logger.debug("Publishing flow '{}' on site '{}'.", flowName, authenticationInfo.getSiteLuid());

        ByteArrayOutputStream zippedMaestroDoc;
        try {
            // The cast holds only if the stream handed back is a ByteArrayOutputStream; size() and
            // toByteArray() below depend on it.
            zippedMaestroDoc = (ByteArrayOutputStream) MaestroDocumentHandler.SerializeFlowContentsToZip(new ByteArrayOutputStream(), doc, base64EncodedFlowGraphImage, flowThumbnail);
        } catch(FileNotFoundLoomException e){
            // A missing file is rethrown as is, since it is a declared checked exception; other
            // document errors become unchecked and carry the flow name.
            throw e;
        } catch (MaestroDocumentException e) {
            throw new RuntimeException(String.format("Error zipping flow %s during flow publishing workflow.", flowName), e);
        }

        // Ensure we have an actual flow to publish
        if (zippedMaestroDoc.size() == 0) {
            // A zip of zero bytes means serialization wrote nothing, so no upload is tried.
            throw new RuntimeException("Flow file " + flowName + " does not exist.");
        }

        // These connections feed the connection list in the publish payload.
        Map<String, DataConnection> dataConnections = doc.getLoomDoc().getConnections();

        // Construct the payload that can be sent to vizportal
        TsRequest payload = createPayloadToPublishFlow(flowName,flowDescription,dataConnections,keychain,idToConnectionAuthenticationInfo,projectId);

        // The threshold is 64 × 1024 × 1024 bytes and the test is >=, so a zip of exactly 67108864
        // bytes goes in chunks while 67108863 bytes goes in one request.
        FlowType flow;

        // Files of 64 MB or more are uploaded in chunks
        if (zippedMaestroDoc.size() >= 67108864) {
            flow = publishFlowInChunks(authenticationInfo, payload, zippedMaestroDoc,overwrite);
        } else {
            flow = publishSmallFlow(authenticationInfo, payload, zippedMaestroDoc,overwrite);
        }

        // A successful response with no flow element yields an empty result, and the tag update is
        // skipped because there is no flow id to tag.
        if(flow == null) {
            return Optional.empty();
        }

        //Bring the flow's tags in line with the requested ones.
        updateFlowTags(authenticationInfo,flowTags,flow);

        return Optional.of(flow);
    }

    /**
     * Takes the difference both ways between the tags the server returned for the flow and the
     * requested ones. For example, the server has {a, b} and {b, c} is requested: c is added in
     * one PUT and a is removed with one DELETE. If the two sets match, no request is sent.
     */
    private void updateFlowTags(VizportalAuthInfo authenticationInfo,String[] flowTags,FlowType flow) {
        //Fetch initial Flow Tags from server
        String[] initialFlowTags = VizportalClientUtils.getTags(flow.getTags());
        //check if there are any tags we need to add
        String[] flowTagsToAdd = VizportalClientUtils.getStringsOnlyInSecondArray(initialFlowTags,flowTags);
        //check if there are any tags we need to delete
        String[] flowTagsToDelete = VizportalClientUtils.getStringsOnlyInSecondArray(flowTags,initialFlowTags);

        if(flowTagsToAdd.length > 0) {
            TsRequest tagsPayload = createPayloadToAddTags(flowTagsToAdd);
            // All new tags go in one PUT whose body is a tag list.
            addTagsToFlow(authenticationInfo, flow.getId(), tagsPayload);
        }

        if(flowTagsToDelete.length > 0){
            // Each removal is its own request. A failure throws at once, so later tags stay in
            // place while earlier removals remain applied.
            for (String tagToDelete : flowTagsToDelete){
                deleteTagFromFlow(authenticationInfo, flow.getId(), tagToDelete);
            }
        }
    }

    private void addTagsToFlow(VizportalAuthInfo authenticationInfo, String flowId, TsRequest tagsPayload) {
        m_logger.info("Adding tags to flow {}", flowId);

        // The path placeholders are filled in order from the build arguments: site, then flow.
        String url = getApiUriBuilder(authenticationInfo.getInternalServerHost())
                .path("sites/{siteId}/flows/{flowId}/tags")
                .build(authenticationInfo.getSiteLuid(), flowId)
                .toString();
        try {
            vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.PUT, url, authenticationInfo.getWorkgroupSessionId(), tagsPayload);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            String errorMessage = String.format("Exception adding tags to flow %s", flowId);
            m_logger.error(errorMessage);
            throw new RuntimeException(errorMessage, e);
        }
    }

    private void deleteTagFromFlow(VizportalAuthInfo authenticationInfo, String flowId, String tagName) {
        m_logger.info("Deleting tag from flow {}", flowId);

        // The tag name becomes a path segment, so build encodes it as a path value.
        String url = getApiUriBuilder(authenticationInfo.getInternalServerHost())
                .path("sites/{siteId}/flows/{flowId}/tags/{tagName}")
                .build(authenticationInfo.getSiteLuid(), flowId, tagName)
                .toString();

        try {
            vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.DELETE, url, authenticationInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            String errorMessage = String.format("Exception deleting tags from flow %s", flowId);
            m_logger.error(errorMessage);
            throw new RuntimeException(errorMessage, e);
        }
    }

    /**
     * Fetches page after page until the count gathered reaches the server's totalAvailable. A
     * failed request, an invalid response, a missing pagination element or an empty page ends the
     * loop early and returns what was gathered, so callers get a partial list rather than an
     * exception.
     */
    public List<FlowType> queryFlows(VizportalAuthInfo authenticationInfo) {
        List<FlowType> result = new ArrayList<FlowType>();

        int pageNumber = 1;

        // BigInteger matches the type of the pagination's totalAvailable, so counts are compared
        // without narrowing.
        BigInteger totalAvailable, alreadyFetched = BigInteger.ZERO;
        do {
            // The post-increment makes the first request ask for page 1.
            TsResponse singlePageResponse = getResponseForSinglePageFlow(authenticationInfo, pageNumber++);

            if (singlePageResponse == null) {
                return result;
            }

            if (singlePageResponse.getPagination() == null) {
                m_logger.error("There is no pagination attribute in the response, abort further actions");
                return result;
            }
            totalAvailable = singlePageResponse.getPagination().getTotalAvailable();

            FlowListType flowList = singlePageResponse.getFlows();
            // An empty page also stops the loop; without this check, a totalAvailable larger than
            // what the server actually returns would keep the loop asking for more pages.
            if (flowList == null || flowList.getFlow() == null || flowList.getFlow().isEmpty()) {
                m_logger.info("Do not validate flows data back from response, abort further operations");
                return result;
            }

            result.addAll(flowList.getFlow());
            // Counts the flows actually received, not the page size, so a short last page ends the
            // loop correctly.
            alreadyFetched = alreadyFetched.add(BigInteger.valueOf(flowList.getFlow().size()));
        } while (totalAvailable.compareTo(alreadyFetched) > 0);

        return result;
    }

    /**
     * Unlike the paged listing, any failure to send is wrapped and thrown, while an invalid
     * response yields null instead of a flow.
     */
    public FlowType queryFlow(VizportalAuthInfo authenticationInfo, String flowId) {
        String url = getApiUriBuilder(authenticationInfo.getInternalServerHost())
                .path("sites/{site-id}/flows/{flow-id}")
                .build(authenticationInfo.getSiteLuid(), flowId)
                .toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.GET, url, authenticationInfo.getWorkgroupSessionId());
        } catch (Exception e) {
            String errorMessage = String.format("Exception while getting flow info for flow %s", flowId);
            m_logger.error(errorMessage);
            throw new RuntimeException(errorMessage, e);
        }

        // Callers must handle null here as meaning no usable flow came back.
        if (responseInfo.isInvalid()) {
            return null;
        }
        TsResponse response = responseInfo.getUnmarshalledResponse();

        return response.getFlow();
    }

    /**
     * Returns null on an HTTP error, a bad argument or an invalid response; queryFlows treats null
     * as the end of the listing.
     */
    private TsResponse getResponseForSinglePageFlow(VizportalAuthInfo authenticationInfo, int pageNumber) {
        String url = getApiUriBuilder(authenticationInfo.getInternalServerHost())
                .path("sites/{siteId}/flows")
                .queryParam("pageSize", FLOW_NUMBER_PER_PAGE)
                .queryParam("pageNumber", pageNumber)
                .build(authenticationInfo.getSiteLuid())
                .toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.GET, url, authenticationInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            m_logger.error("IO Exception while enumerating flows for page {}", pageNumber);
            return null;
        }

        if (responseInfo.isInvalid()) {
            return null;
        }

        return responseInfo.getUnmarshalledResponse();
    }

    /**
     * Tags are not part of this payload; they are applied after publish by updateFlowTags.
     */
    private TsRequest createPayloadToPublishFlow(String flowName, String flowDescription, Map<String, DataConnection> dataConnections, GetKeychainResultPresModel keychain, Map<String, ConnectionAuthenticationInfo> idToConnectionAuthenticationInfo, String projectId) {
        // Construct the payload that can be sent to vizportal
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        FlowType flow = objectFactory.createFlowType();
        flow.setName(flowName);
        flow.setProject(project);
        flow.setDescription(flowDescription);

        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setFlow(flow);

        requestPayload.setConnections(vizportalMaestroDocAdapter.createConnectionListPayload(dataConnections, keychain, idToConnectionAuthenticationInfo));

        return requestPayload;
    }

    /**
     * Sends the whole zip as one multipart part named tableau_flow, with the file name set to the
     * flow name plus .tfl; a flow named Sales is sent as Sales.tfl.
     */
    private FlowType publishSmallFlow(VizportalAuthInfo authenticationInfo, TsRequest payload, ByteArrayOutputStream zippedMaestroDoc, boolean overwrite) throws VizportalApiException {

        String url = getApiUriBuilder(authenticationInfo.getInternalServerHost())
                .path("sites/{siteId}/flows")
                .queryParam("overwrite", overwrite)
                .build(authenticationInfo.getSiteLuid())
                .toString();

        String flowName = payload.getFlow().getName();
        // toByteArray copies the whole zip into a new array, so this request briefly holds two
        // copies in memory.
        BodyPart filePart = new StreamDataBodyPart("tableau_flow", new ByteArrayInputStream(zippedMaestroDoc.toByteArray()), flowName + "." + "tfl", MediaType.APPLICATION_OCTET_STREAM_TYPE);

        return sendPublishFlowRequest(url,flowName,authenticationInfo,payload, filePart);
    }

    private TsRequest createPayloadToAddTags(String[] flowTags) {
        TsRequest requestPayload = objectFactory.createTsRequest();
        TagListType tagListType =  VizportalClientUtils.getTagListType(flowTags);
        requestPayload.setTags(tagListType);
        return requestPayload;
    }

    /**
     * Two steps in a fixed order: upload the bytes under a session id first, then POST the flow
     * metadata with that id and flowType tfl. The file part is null because the content is already
     * on the server.
     */
    private FlowType publishFlowInChunks(VizportalAuthInfo authenticationInfo, TsRequest payload, ByteArrayOutputStream zippedFlowFile, boolean overwrite) throws VizportalApiException {
        String flowName = payload.getFlow().getName();
        m_logger.info("Uploading large flow file {} to Vizportal.",flowName);
        String uploadFileSessionId = uploadLargeFileStream(authenticationInfo, zippedFlowFile);

        m_logger.info("Successfully uploaded flow file {} to Vizportal, under sessionID {}",flowName,uploadFileSessionId);

        String url = getApiUriBuilder(authenticationInfo.getInternalServerHost())
                .path("sites/{siteId}/flows")
                .queryParam("overwrite", overwrite)
                .queryParam("uploadSessionId", uploadFileSessionId)
                .queryParam("flowType", "tfl")
                .build(authenticationInfo.getSiteLuid())
                .toString();

        m_logger.info("Creating a flow under file upload session ID {}",uploadFileSessionId);
        return sendPublishFlowRequest(url,flowName,authenticationInfo,payload, null);
    }

    /**
     * Opens an upload session, then sends the zip in 2 MB pieces, one append per piece, and
     * returns the session id for the publish call. A 65 MB zip (68157440 bytes) takes 33 appends:
     * 32 full chunks and a last one of 1048576 bytes.
     */
    private String uploadLargeFileStream(VizportalAuthInfo authenticationInfo,ByteArrayOutputStream fileToUpload) {
        m_logger.info("Starting upload of flow file, first getting uploadSessionId");
        String uploadUrl = getApiUriBuilder(authenticationInfo.getInternalServerHost())
                .path("sites/{siteId}/fileUploads")
                .build(authenticationInfo.getSiteLuid())
                .toString();

        String uploadSessionId;
        try {
            // The predicate accepts only a response that has a fileUpload element, which the next
            // line needs in order to read the session id.
            TsResponse initiateFileUploadResponse = vizportalRestApiHttpRequestHandler.initiateFileUpload(uploadUrl, authenticationInfo, (TsResponse response) -> response.getFileUpload() != null);
            uploadSessionId = initiateFileUploadResponse.getFileUpload().getUploadSessionId();
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            throw new RuntimeException("IO Exception while initiating flow file upload", e);
        }

        // Upload in 2 MB chunks
        byte[] buffer = new byte[2097152];

        try {
            int numReadBytes;
            Path tempOutFile = null;
            // The buffer is reused for every chunk, so numReadBytes tells the handler how many
            // bytes are valid; on a short last chunk the bytes past that count are left over from
            // the previous read.
            try (ByteArrayInputStream inputStream = new ByteArrayInputStream(fileToUpload.toByteArray())) {
                // One temporary path is obtained before the loop and passed to every append call.
                tempOutFile = VizportalClientUtils.getOutputFileFromTempFileProvider();
                while ((numReadBytes = inputStream.read(buffer)) != -1) {
                    // For a ByteArrayInputStream, available() is exactly the number of bytes not
                    // yet read.
                    m_logger.info("Uploading chunk of flow file, with [{}] bytes left.", inputStream.available());

                    String appendUrl = getApiUriBuilder(authenticationInfo.getInternalServerHost())
                            .path("sites/{siteId}/fileUploads/{uploadSessionId}")
                            .build(authenticationInfo.getSiteLuid(), uploadSessionId)
                            .toString();

                    vizportalRestApiHttpRequestHandler.appendFileUpload(authenticationInfo, appendUrl, buffer, numReadBytes, tempOutFile.toAbsolutePath().toString());
                }
            }
        } catch (IOException e) {
            // Only the message of the IOException is kept in the RuntimeException; the cause is
            // not attached.
            throw new RuntimeException("IO Exception while uploading flow file: " + e.getMessage());
        }

        return uploadSessionId;
    }

    /**
     * Posts the XML payload and, when present, the file part as one multipart request. A send
     * failure becomes a publish exception carrying the flow name. An invalid response becomes a
     * user exception carrying the server's parsed response when it is marked user-correctable, and
     * a generic publish exception otherwise. On success it returns the flow element from the
     * response, which may be null.
     */
    private FlowType sendPublishFlowRequest(String url, String flowName, VizportalAuthInfo authenticationInfo, TsRequest payload, BodyPart fileToUpload)
            throws VizportalApiPublishFlowException {
        m_logger.info("Finally, sending request to publish flow: '{}'.", flowName);

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = vizportalRestApiHttpRequestHandler.sendMultipartRequest(HttpVerb.POST, url, authenticationInfo.getWorkgroupSessionId(), payload,fileToUpload);
        } catch (Exception e) {
            throw new VizportalApiPublishFlowException(new ServerStatusInfo(new TableauErrorCode(1542501048), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e, flowName);
        }

        if (responseInfo.isInvalid()) {
            if (responseInfo.isUserCorrectableError()) {
                throw new VizportalPublishFlowUserException(new ServerStatusInfo(new TableauErrorCode(947302123), TableauErrorSource.Client, TableauStatusCode.UNKNOWN), responseInfo.getUnmarshalledResponse());
            } else {
                throw new VizportalApiPublishFlowException(new ServerStatusInfo(new TableauErrorCode(470680731), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), flowName);
            }
        }

        return responseInfo.getUnmarshalledResponse().getFlow();
    }

    /**
     * Every endpoint hangs off serverHost followed by /api/3.3; a host value h gives h/api/3.3, to
     * which each caller adds its own path.
     */
    private UriBuilder getApiUriBuilder(String serverHost) {
        return UriBuilder.fromPath(serverHost + "/api/" + API_VERSION);
    }

    /**
     * Needs no site id, only a session id. Any failure, or an invalid response, is logged as a
     * warning and gives null instead of throwing.
     */
    public ServerInfo getServerInfo(String serverHost, String workgroupSessionId) {

        String url = getApiUriBuilder(serverHost)
                .path("serverInfo")
                .toString();

        VizportalRestApiResponseInfo<TsResponse> responseInfo;
        try {
            responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.GET, url, workgroupSessionId);
        } catch (Exception e) {
            m_logger.warn("Error in getServerInfo, returning NULL", e);
            return null;
        }

        if (responseInfo.isInvalid()) {
            m_logger.warn("Invalid response info received for getServerInfo, returning NULL");
            return null;
        }

        return responseInfo.getUnmarshalledResponse().getServerInfo();
    }

    /**
     * Saves the flow content to a file with a .tflx suffix. A permission exception from the
     * handler's package is rethrown as this package's type with the same error code. Any other
     * failure, a null result or a file that does not exist becomes a VizportalApiException, so a
     * returned file always exists.
     */
    public File downloadFlow(VizportalAuthInfo authenticationInfo, String flowId) throws VizportalApiException, VizportalPermissionsRuntimeException {
        String url = getApiUriBuilder(authenticationInfo.getInternalServerHost())
                .path("sites/{siteId}/flows/{flowId}/content")
                .build(authenticationInfo.getSiteLuid(), flowId)
                .toString();

        m_logger.info("Finally, requesting flow download from server: '{}'.", flowId);

        File downloadedFile = null;
        try {
            downloadedFile = vizportalRestApiHttpRequestHandler.downloadFileRequest(url, authenticationInfo.getWorkgroupSessionId(), ".tflx");
        }catch(com.vallalor.maestro.vizportal.exceptions.VizportalPermissionsRuntimeException e){
            throw new VizportalPermissionsRuntimeException(e.getErrorCode());
        } catch (Exception e) {
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(-1803838825), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
        // The handler may return a path without a file behind it, so existence is checked before
        // the file is handed back.
        if (downloadedFile == null || !downloadedFile.exists()) {
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(-262872182), TableauErrorSource.Content, TableauStatusCode.DATA_LOSS), new I18nString("loomTableauServerResourceBundle", "errorDownloadingFlowFile"));
        }

        return downloadedFile;
    }
}
