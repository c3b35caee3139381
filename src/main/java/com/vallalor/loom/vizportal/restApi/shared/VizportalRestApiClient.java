/*
 * Wraps a site-scoped REST API behind paged project queries, datasource listing, publishing,
 * downloading and chunked file uploads, leaving payload building, response conversion and
 * upload-session creation to subclasses. Every URL starts from getApiUriBuilder, which joins the
 * server host, "/api/" and the subclass's API version, then adds a relative path whose site
 * placeholder is filled from the auth info. All requests go through the one request handler given
 * at construction and carry the auth info's workgroup session id. Publishing chooses between a
 * single multipart request and an upload session filled chunk by chunk. Both routes retry server
 * errors with exponential backoff.
 */
package com.vallalor.loom.vizportal.restApi.shared;

import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriBuilder;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.apache.commons.lang3.StringUtils;
import org.glassfish.jersey.media.multipart.BodyPart;
import org.glassfish.jersey.media.multipart.file.FileDataBodyPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Base client for the Vizportal REST API.
 *
 * @param <Project> the project type
 * @param <Datasource> the datasource type
 * @param <VizportalDataType> the request payload type
 * @param <VizportalDataTypeResponse> the response type
 */

public abstract class VizportalRestApiClient<Project, Datasource, VizportalDataType, VizportalDataTypeResponse> {
    /**
     * Page size sent with each project query; queryProjects keeps asking for the next page until
     * the collected count reaches the total the server reports.
     */
    private static final long PROJECT_NUMBER_PER_PAGE = 1000;
    /**
     * Page size for the datasource listing requests built in getResponseForSinglePageDataSource.
     */
    private static final long DATASOURCE_NUMBER_PER_PAGE = 1000;
    /**
     * Backoff settings in seconds, shared by publish and download retries: the first wait is 10
     * and doubles each retry up to 160, so the waits run 10, 20, 40, 80, 160, 160 and so on.
     */
    protected static final int PUBLISH_DATASOURCE_DELAY = 10;
    protected static final int PUBLISH_DATASOURCE_MAX_DELAY = 160;
    protected static final int PUBLISH_DATASOURCE_DELAY_FACTOR = 2;
    protected static final String DATA_ROLE_STRING_IN_DATASOURCETYPE = "DataRole";

    /**
     * Static logger used by the project page check and the datasource page request; the other
     * methods log through the subclass's getLogger instead.
     */
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClient.class);
    /**
     * Sends every request this client makes; it is set once in the constructor and reached by
     * subclasses through getRequestHandler.
     */
    private VizportalRestApiHttpRequestHandler<VizportalDataType, VizportalDataTypeResponse> vizportalRestApiHttpRequestHandler;

    /**
     * Called only with a non-null unmarshalled response; the total and project list it returns
     * drive the paging loop in queryProjects, and a null return makes that loop give up with an
     * empty list.
     */
    protected abstract QueryProjectsResponse<Project> convertTsResponseToQueryProjectResponse(
            VizportalDataTypeResponse tsResponse, VizportalAuthInfo authInfo) throws VizportalQueryException;

    public abstract String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException;

    /**
     * Receives whatever the chosen publish route produced, including null when the retried
     * attempts all failed; 401 and 403 statuses have already been turned into an exception by
     * then.
     */
    protected abstract Datasource getDatasourceFromPublishDatasourceResponse(
            VizportalRestApiResponseInfo<VizportalDataTypeResponse> responseInfo);

    /**
     * Must return the upload session id that uploadFile puts into every chunk-append URL and that
     * the chunked publish sends as uploadSessionId; HTTP client, server and illegal-argument
     * exceptions it throws are rethrown by uploadFile as a RuntimeException.
     */
    protected abstract String initiateFileUpdate(VizportalAuthInfo authInfo, String url);

    /**
     * Builds the payload for both publish routes from the same arguments, so the small and the
     * chunked paths send the same metadata.
     */
    protected abstract VizportalDataType createPayloadToPublishDatasource(String datasourceName,
                                                                          String projectId, String description, GetKeychainResultPresModel keychain, Boolean useBridge, Boolean isDataRole);

    /**
     * Inserted into every URL; an empty value makes getApiUriBuilder throw before any request is
     * sent.
     */
    protected abstract String getApiVersion();

    protected abstract Logger getLogger();

    public VizportalRestApiClient(VizportalRestApiHttpRequestHandler<VizportalDataType,
            VizportalDataTypeResponse> vizportalRestApiHttpRequestHandler) {
        this.vizportalRestApiHttpRequestHandler = vizportalRestApiHttpRequestHandler;
    }

    /**
     * @return the request handler.
     */
    protected VizportalRestApiHttpRequestHandler<VizportalDataType, VizportalDataTypeResponse> getRequestHandler() {
        return this.vizportalRestApiHttpRequestHandler;
    }

    /**
     * Queries all accessible projects for the site designated in {@code authInfo}.
     *
     * @param authInfo Authentication information, not allowed to be empty.
     * @return A list of the available projects, empty if a request fails.
     */
    public List<Project> queryProjects(VizportalAuthInfo authInfo)
            throws VizportalQueryException {
        // Passes no extra fields and no sort keys, so only "_default_" is requested and the sort
        // parameter goes out empty.
        return queryProjects(authInfo, Collections.<String>emptySet(), Collections.<String>emptySet());
    }

    /**
     * Collects projects page by page. An IOException on any page discards the pages already
     * gathered and returns an empty list, while a VizportalQueryException for a missing response
     * propagates to the caller.
     */
    public List<Project> queryProjects(VizportalAuthInfo authInfo, Set<String> fields, Set<String> fieldsToSortOn)
            throws VizportalQueryException {
        List<Project> result = new ArrayList<>();
        BigInteger total = BigInteger.ZERO;
        // Pages are numbered from 1; the post-increment in the call below moves it on for the next
        // round.
        int pageNumber = 1;
        // Example: with a reported total of 2500 and pages of 1000, 1000 and 500 projects,
        // curCollected becomes 1000, 2000 and 2500, and the loop ends after the third request
        // because 2500 is no longer greater than 2500.
        BigInteger curCollected = BigInteger.ZERO;
        do {
            QueryProjectsResponse<Project> singlePageResponse;
            try {
                singlePageResponse = getResponseForSinglePageProject(
                        authInfo, fields, fieldsToSortOn, pageNumber++);
            } catch (IOException e) {
                return Collections.emptyList();
            }

            if (singlePageResponse == null) {
                return Collections.emptyList();
            }

            // The total is reread from every page, so the loop condition always uses the latest
            // count the server reported.
            total = singlePageResponse.getTotalAvailableProjects();
            List<Project> projectList = singlePageResponse.getProjects();
            // An empty page ends the loop even when the total says more remain, so a server that
            // reports more projects than it returns cannot keep this requesting pages
            // indefinitely.
            if (projectList == null || projectList.isEmpty()) {
                getLogger().info("Do not validate projects data back from response, abort further operations");
                break;
            }
            result.addAll(projectList);
            curCollected = curCollected.add(BigInteger.valueOf(projectList.size()));
        } while (total.compareTo(curCollected) > 0);

        return result;
    }

    public QueryProjectsResponse<Project> getResponseForSinglePageProject(VizportalAuthInfo authInfo, Set<String> fields,
                                                                          Set<String> fieldsToSortOn, int pageNumber) throws IOException, VizportalQueryException {
        VizportalRestApiResponseInfo<VizportalDataTypeResponse> responseInfo = sendRequestForSinglePageProject(authInfo,
                fields, fieldsToSortOn, pageNumber);
        // A null here means the handler returned nothing or marked the response invalid; either
        // way this throws rather than returning null, and the exception carries the server host.
        if (responseInfo == null || responseInfo.getUnmarshalledResponse() == null) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-2024402),
                    TableauErrorSource.Content, TableauStatusCode.NOT_FOUND);
            m_logger.error("There is no valid response, abort further actions ({}).", serverStatusInfo);
            throw new VizportalQueryException(serverStatusInfo, new I18nString("loomTableauServerResourceBundle",
                    "queryTypeProjects"), authInfo.getInternalServerHost());
        } else {
            return convertTsResponseToQueryProjectResponse(responseInfo.getUnmarshalledResponse(), authInfo);
        }
    }

    /**
     * @return A response Info of querying projects response, null if the response is missing or invalid.
     */
    protected VizportalRestApiResponseInfo<VizportalDataTypeResponse> sendRequestForSinglePageProject(VizportalAuthInfo authInfo, Set<String> fields,
                                                                                                      Set<String> fieldsToSortOn, int pageNumber) throws IOException {
        // "_default_" is always requested and the caller's fields are added to it; because this is
        // a HashSet, duplicates collapse and the join order is unspecified, so {"owner.name"}
        // yields "_default_,owner.name" in either order.
        Set<String> fieldsToRequest = new HashSet<>();
        fieldsToRequest.add("_default_");
        fieldsToRequest.addAll(fields);

        // build binds the site luid to {siteId}; an empty sort set produces an empty sort
        // parameter rather than omitting it.
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/projects")
                .queryParam("pageSize", PROJECT_NUMBER_PER_PAGE)
                .queryParam("pageNumber", pageNumber)
                .queryParam("fields", String.join(",", fieldsToRequest))
                .queryParam("sort", String.join(",", fieldsToSortOn))
                .build(authInfo.getSiteLuid())
                .toString();
        VizportalRestApiResponseInfo<VizportalDataTypeResponse> responseInfo =
                vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
        // Invalid responses are mapped to null, which getResponseForSinglePageProject turns into a
        // VizportalQueryException.
        if (responseInfo != null && !responseInfo.isInvalid()) {
            return responseInfo;
        } else {
            return null;
        }
    }

    /**
     * Both parts are checked before being joined as host + "/api/" + version; callers then append
     * a relative path such as "sites/{siteId}/projects" and resolve its placeholders in build.
     */
    protected UriBuilder getApiUriBuilder(String serverHost, String apiVersion) {
        if (StringUtils.isEmpty(serverHost)) {
            throw new RuntimeException("Server host should not be empty");
        }
        if (StringUtils.isEmpty(apiVersion)) {
            throw new RuntimeException("API version should not be empty");
        }
        return UriBuilder.fromPath(serverHost + "/api/" + apiVersion);
    }

    /**
     * Publishes with no keychain, not as a data role, and with overwrite rather than append.
     */
    public Datasource publishDatasource(VizportalAuthInfo authInfo, String projectId,
                                        String datasourceName, File tdsxFile, String datasourceType,
                                        String description, Integer retryTimes, Boolean useBridge) {
        return publishDatasource(authInfo, projectId, datasourceName, tdsxFile, datasourceType, description, null, retryTimes, useBridge, false, false);
    }

    public Datasource publishDatasource(VizportalAuthInfo authInfo, String projectId,
                                        String datasourceName, File tdsxFile, String datasourceType,
                                        String description, GetKeychainResultPresModel keychain, Integer retryTimes, Boolean useBridge, Boolean isDataRole,
                                        Boolean append) {
        getLogger().info("Publishing datasource '{}' on site '{}'.", datasourceName, authInfo.getSiteLuid());
        VizportalRestApiResponseInfo<VizportalDataTypeResponse> result;
        // Checked before either route is chosen, so a missing file fails at once with its absolute
        // path in the message.
        if (!tdsxFile.exists()) {
            throw new RuntimeException("File " + tdsxFile.getAbsolutePath() + " does not exist");
        }
        // Files of 64 MiB or more are uploaded in chunks before publishing.
        if (tdsxFile.length() >= 67108864L) {
            // Only the chunked route passes datasourceType on; the small route sends no datasource
            // type in its URL.
            result = publishDatasourceInChunks(authInfo, projectId, datasourceName,
                    tdsxFile, datasourceType, description, keychain, retryTimes, useBridge, isDataRole, append);
        } else {
            result = publishSmallDatasource(authInfo, projectId, datasourceName, tdsxFile, description, keychain, retryTimes, useBridge,
                    isDataRole, append);
        }
        // Only 401 and 403 become a permissions exception here; any other status, and a null
        // result from exhausted retries, go on to the subclass conversion.
        if (result != null && (result.getResponseStatus() == 401
                || result.getResponseStatus() == 403)) {
            throw new VizportalPermissionsRuntimeException(result.getResponseStatus());
        }

        return getDatasourceFromPublishDatasourceResponse(result);
    }

    /**
     * Sends the payload and the whole file together in one multipart request, the file as a binary
     * octet-stream part.
     */
    private VizportalRestApiResponseInfo<VizportalDataTypeResponse> publishSmallDatasource(VizportalAuthInfo authInfo, String projectId, String datasourceName,
                                                                                           File tdsxFile, String description, GetKeychainResultPresModel keychain, Integer retryTimes, Boolean useBridge,
                                                                                           Boolean isDataRole, Boolean append) {
        getLogger().info("Publishing data source file to server with file in request body");
        // Exactly one of "append=true" or "overwrite=true" is sent; append must not be null,
        // because the conditional unboxes it.
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/datasources")
                .queryParam(append ? "append" : "overwrite", true)
                .build(authInfo.getSiteLuid())
                .toString();
        VizportalDataType payload = createPayloadToPublishDatasource(datasourceName, projectId, description, keychain, useBridge, isDataRole);

        BodyPart filePart = new FileDataBodyPart("tableau_datasource", tdsxFile,
                MediaType.APPLICATION_OCTET_STREAM_TYPE);
        VizportalRestApiResponseInfo<VizportalDataTypeResponse> result =
                sendPublishDatasourceRequest(url, authInfo, payload, filePart, retryTimes);
        return result;
    }

    /**
     * Fetches the datasource content without its extract, retrying server errors and
     * illegal-argument exceptions with the shared backoff, and returns null when the download
     * fails.
     */
    public File downloadDatasource(VizportalAuthInfo authInfo, String publishedDatasourceId, Integer retryTimes) {
        getLogger().info("Downloading published datasource.");
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/datasources/{datasourceId}/content")
                .queryParam("includeExtract", false)
                .build(authInfo.getSiteLuid(), publishedDatasourceId)
                .toString();
        File downloadedFile = null;
        try {
            RetryPolicy retryPolicy = new RetryPolicy();
            retryPolicy.retryOn(HttpServerErrorException.class, IllegalArgumentException.class);
            // A null retry count means zero retries, that is, a single attempt.
            retryPolicy.withMaxRetries(retryTimes != null ? retryTimes : 0);
            retryPolicy.withBackoff(PUBLISH_DATASOURCE_DELAY, PUBLISH_DATASOURCE_MAX_DELAY, TimeUnit.SECONDS,
                    PUBLISH_DATASOURCE_DELAY_FACTOR);
            downloadedFile = Failsafe.with(retryPolicy).get(
                    (() -> getRequestHandler().downloadFileRequest(url, authInfo.getWorkgroupSessionId(), ".tdsx")));
            // The temporary .tdsx file is removed when the JVM exits, so callers need not delete
            // it but cannot keep it past that point.
            downloadedFile.deleteOnExit();
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            // Any of these exceptions is logged and leaves downloadedFile null, which the check
            // below reports together with the URL.
            getLogger().error("Error when downloading datasource", e);
        }
        if (downloadedFile == null) {
            getLogger().error("Unable to download tdsx file with url {}", url);
        }
        return downloadedFile;
    }

    /**
     * Publishes with isDataRole and append both false, so this path overwrites.
     */
    private VizportalRestApiResponseInfo<VizportalDataTypeResponse> publishDatasourceInChunks(
            VizportalAuthInfo authInfo, String projectId, String datasourceName, File tdsxFile,
            String datasourceType, String description, GetKeychainResultPresModel keychain, Integer retryTimes, Boolean useBridge) {
        return publishDatasourceInChunks(authInfo, projectId, datasourceName, tdsxFile, datasourceType,
                description, keychain, retryTimes, useBridge, false, false);
    }

    /**
     * Uploads the file first, then publishes by reference to the upload session, so the final POST
     * carries no file part.
     */
    private VizportalRestApiResponseInfo<VizportalDataTypeResponse> publishDatasourceInChunks(
            VizportalAuthInfo authInfo, String projectId, String datasourceName, File tdsxFile,
            String datasourceType, String description, GetKeychainResultPresModel keychain, Integer retryTimes,
            Boolean useBridge, Boolean isDataRole, Boolean append) {
        getLogger().info("Uploading file {} to Vizportal.", tdsxFile.getAbsolutePath());
        // uploadFile throws a RuntimeException on any failed step, so no publish request is sent
        // after a partial upload.
        String uploadFileSessionId = uploadFile(authInfo, tdsxFile);
        getLogger().info("Successfully uploaded file {} to Vizportal, under uploadSessionID {}.",
                tdsxFile.getAbsolutePath(), uploadFileSessionId);
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/datasources")
                .queryParam(append ? "append" : "overwrite", true)
                .queryParam("uploadSessionId", uploadFileSessionId)
                .queryParam("datasourceType", datasourceType)
                .build(authInfo.getSiteLuid())
                .toString();
        getLogger().info("Creating a data source under file upload session ID [{}]", uploadFileSessionId);
        VizportalDataType payload = createPayloadToPublishDatasource(datasourceName, projectId, description, keychain, useBridge, isDataRole);
        // The null body part leaves only the payload in the multipart request; the server takes
        // the file from the upload session named in the URL.
        return sendPublishDatasourceRequest(url, authInfo, payload, null, retryTimes);
    }

    /**
     * Shared by both publish routes.
     */
    private VizportalRestApiResponseInfo<VizportalDataTypeResponse> sendPublishDatasourceRequest(String url,
                                                                                                 VizportalAuthInfo authInfo, VizportalDataType payload, BodyPart filePart, Integer retryTimes) {
        // Add retry policy
        RetryPolicy retryPolicy = new RetryPolicy()
                .retryOn(HttpServerErrorException.class, IllegalArgumentException.class)
                .withMaxRetries(retryTimes != null ? retryTimes : 0)
                .withBackoff(PUBLISH_DATASOURCE_DELAY, PUBLISH_DATASOURCE_MAX_DELAY, TimeUnit.SECONDS,
                        PUBLISH_DATASOURCE_DELAY_FACTOR);
        // Server errors and illegal-argument exceptions are retried retryTimes times (null means
        // none); once the attempts run out, the fallback makes this return null instead of
        // throwing. Example: retryTimes 3 allows up to four attempts, with waits of 10, 20 and 40
        // seconds between them.
        return Failsafe.with(retryPolicy).withFallback(() -> null)
                .get(() -> getRequestHandler().sendMultipartRequest(
                        HttpVerb.POST, url, authInfo.getWorkgroupSessionId(), payload, filePart));
    }

    // Method to upload a file from client to VizPortal. Large file is uploaded in chunks.
    public String uploadFile(VizportalAuthInfo authInfo, File fileToUpload) {
        if (!fileToUpload.exists()) {
            String errorMsg = String.format("The extract file to upload %s does not exist!",
                    fileToUpload.getAbsolutePath());
            getLogger().error(errorMsg);
            throw new RuntimeException(errorMsg);
        }

        String uploadUrl = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/fileUploads")
                .build(authInfo.getSiteLuid())
                .toString();
        // The session must exist before any chunk is sent, because every append URL below embeds
        // its id.
        String uploadSessionId = "";
        try {
            uploadSessionId = initiateFileUpdate(authInfo, uploadUrl);
        } catch (final HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            throw new RuntimeException("IO Exception when uploading file", e);
        }

        // 2MiB
        byte[] buffer = new byte[2 * 1024 * 1024];
        // Example: a 5 MiB file is read as chunks of 2, 2 and 1 MiB, giving three append requests
        // in file order.
        int numReadBytes = 0;
        // Each chunk is handed to the request handler together with a temporary file path.
        Path tempOutFile = null;
        try {
            // One temporary path is created per upload and reused for every chunk.
            tempOutFile = VizportalClientUtils.getOutputFileFromTempFileProvider();
        } catch (IOException e) {
            throw new RuntimeException("IO Exception when creating temp file for upload: " + e.getMessage());
        }
        getLogger().info("Created temporary output file for upload: {}, start to upload the file in chunks.",
                tempOutFile);

        try (FileInputStream inputStream = new FileInputStream(fileToUpload.getAbsolutePath())) {
            // read returns -1 only at end of file; with this non-empty buffer it returns at least
            // one byte on every other call.
            while ((numReadBytes = inputStream.read(buffer)) != -1) {
                getLogger().info("Uploading chunk of file {}, the size of chunk is {}",
                        fileToUpload.getAbsolutePath(), numReadBytes);
                String appendUrl = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                        .path("sites/{siteId}/fileUploads/{uploadSessionId}")
                        .build(authInfo.getSiteLuid(), uploadSessionId)
                        .toString();
                // numReadBytes tells the handler how much of the buffer is valid, since the last
                // read may fill only part of it and the rest still holds bytes of the previous
                // chunk. Chunks go out one at a time, in file order.
                getRequestHandler().appendFileUpload(authInfo, appendUrl, buffer, numReadBytes,
                        tempOutFile.toAbsolutePath().toString());
            }
        } catch (final IOException e) {
            throw new RuntimeException("IO Exception when uploading file: " + e.getMessage());
        }
        getLogger().info("Successfully uploaded file {}", fileToUpload.getAbsolutePath());

        // This is the id that publishDatasourceInChunks then sends as uploadSessionId.
        return uploadSessionId;
    }

    /**
     * @param authInfo information of target site
     * @param pageNumber page number to get
     * @return The datasources response of the page, null if the request fails or the response is missing or invalid.
     */
    protected VizportalDataTypeResponse getResponseForSinglePageDataSource(VizportalAuthInfo authInfo, int pageNumber) {
        VizportalRestApiResponseInfo<VizportalDataTypeResponse> responseInfo;
        String fields = "_default_,owner.name";
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/datasources")
                .queryParam("fields", fields)
                .queryParam("pageSize", DATASOURCE_NUMBER_PER_PAGE)
                .queryParam("pageNumber", pageNumber)
                .build(authInfo.getSiteLuid())
                .toString();
        try {
            m_logger.info("Sending request to get datasources on site {}, page size = {}, page number = {}",
                    authInfo.getSiteLuid(), DATASOURCE_NUMBER_PER_PAGE, pageNumber);
            responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            return null;
        }
        if (responseInfo != null && !responseInfo.isInvalid()) {
            return responseInfo.getUnmarshalledResponse();
        } else {
            return null;
        }
    }

    /**
     * @return A response Info of getting server info response, null if the response is missing or invalid.
     */
    protected VizportalRestApiResponseInfo<VizportalDataTypeResponse> sendRequestForServerInfo(VizportalAuthInfo authInfo) {
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("serverinfo")
                .build(authInfo.getSiteLuid())
                .toString();
        VizportalRestApiResponseInfo<VizportalDataTypeResponse> responseInfo =
                vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.GET, url, authInfo.getWorkgroupSessionId());
        // Invalid or missing responses are reported as null, the same convention as the project
        // page request.
        if (responseInfo != null && !responseInfo.isInvalid()) {
            return responseInfo;
        } else {
            return null;
        }
    }
}
