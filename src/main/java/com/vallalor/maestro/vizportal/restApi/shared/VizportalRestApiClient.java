/*
 * Base client for a server REST API. It lists a site's projects page by page, publishes workbooks
 * and data sources, uploads large files in chunks, and deletes sites, data sources and workbooks.
 * Subclasses supply the typed payloads, the response parsing, the API version and the logger
 * through the abstract methods. Every HTTP call goes through the one shared request handler. Each
 * URL is the auth info's host plus "/api/" and the version, then a site-relative path. Publishing
 * takes one of two paths by file size, and both end in the same retrying multipart sender: a
 * single request that carries the file, or an upload session filled chunk by chunk followed by a
 * request that names that session.
 */
package com.vallalor.maestro.vizportal.restApi.shared;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriBuilder;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.apache.commons.lang3.StringUtils;
import org.glassfish.jersey.media.multipart.BodyPart;
import org.glassfish.jersey.media.multipart.file.FileDataBodyPart;
import org.slf4j.Logger;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * P is the element type of the project list. D and W are what publishing a data source or a
 * workbook returns. Q is the publish request payload, and S is the response body type inside the
 * handler's response info.
 */
public abstract class VizportalRestApiClient<P, D, W, Q, S> {

    // Page size used when querying projects
    private static final long PROJECT_NUMBER_PER_PAGE = 1000;

    // Exponential backoff for retrying publish content requests: [PUBLISH_CONTENT_DELAY] as initial delay,
    // [PUBLISH_CONTENT_MAX_DELAY] as max delay a retry cannot exceed in seconds, [PUBLISH_CONTENT_DELAY_FACTOR] as the
    // scalar for exponential backoff
    private static final int PUBLISH_CONTENT_DELAY = 10; // s
    private static final int PUBLISH_CONTENT_MAX_DELAY = 160; // s
    private static final int PUBLISH_CONTENT_DELAY_FACTOR = 2;

    /**
     * Every request made in this class goes through this handler, whether used directly or through
     * getRequestHandler.
     */
    protected VizportalRestApiHttpRequestHandler<Q, S> vizportalRestApiHttpRequestHandler;

    /**
     * Returns one page of projects. A null result, or an IOException, makes queryProjects return
     * an empty list.
     */
    protected abstract QueryProjectsResponse<P> getResponseForSinglePageProject(VizportalAuthInfo authInfo, int pageNumber) throws IOException, VizportalQueryException;
    public abstract String getProjectId(VizportalAuthInfo vizportalAuthInfo, String targetProjectName) throws VizportalQueryException;
    /**
     * Both parsers get the publish response as it is, so it can be null after every attempt
     * failed. It is never a 401 or 403 response, since those throw first.
     */
    protected abstract D getDatasourceFromPublishDatasourceResponse(VizportalRestApiResponseInfo<S> responseInfo);
    protected abstract W getWorkbookFromPublishWorkbookResponse(VizportalRestApiResponseInfo<S> responseInfo);
    /**
     * Given the fileUploads URL, returns the session id that every chunk append and the final
     * publish request refer to. HTTP client or server errors and IllegalArgumentException thrown
     * here are wrapped by uploadFileAndGetSessionId.
     */
    protected abstract String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl);
    /**
     * The publish paths in this class call only the seven-argument form below, passing null
     * credentials and false for embed when none were given.
     */
    protected abstract Q createPayloadToPublishDatasource(String datasourceName, String projectId, String description, Boolean useBridge);
    protected abstract Q createPayloadToPublishDatasource(String datasourceName, String projectId, String description, String connectionUsername, String connectionPassword, boolean connectionEmbed, Boolean useBridge);
    /**
     * As with data sources, the publish paths here call the five-argument form.
     */
    protected abstract Q createPayloadToPublishWorkbook(String workbookName, String projectId);
    protected abstract Q createPayloadToPublishWorkbook(String workbookName, String projectId, String connectionUsername, String connectionPassword, boolean connectionEmbed);
    /**
     * Placed after "/api/" in every URL; a null or empty value makes getApiUriBuilder throw.
     */
    protected abstract String getApiVersion();
    protected abstract Logger getLogger();

    public VizportalRestApiClient(VizportalRestApiHttpRequestHandler<Q, S> vizportalRestApiHttpRequestHandler) {
        this.vizportalRestApiHttpRequestHandler = vizportalRestApiHttpRequestHandler;
    }

    protected VizportalRestApiHttpRequestHandler<Q, S> getRequestHandler() {
        return this.vizportalRestApiHttpRequestHandler;
    }

    /**
     * Query specific project information
     * @param authInfo Server RestApi authentication
     * @return Project list information
     * @throws VizportalQueryException
     */
    @VisibleForTesting
    public List<P> queryProjects(VizportalAuthInfo authInfo) throws VizportalQueryException {
        // Fetch the site's projects page by page until all available ones are retrieved
        List<P> projects = new ArrayList<>();
        BigInteger totalAvailableProjects;
        // Pages start at 1; the post-increment in the call sends the current number and readies
        // the next.
        int pageNumber = 1;
        // Kept as BigInteger so it compares directly with the response's BigInteger total.
        BigInteger retrievedProjects = BigInteger.ZERO;

        while (true) {
            QueryProjectsResponse<P> response;
            try {
                // An IOException or a null response on any page also discards pages already
                // gathered, so callers get either the full collected list or an empty one.
                response = getResponseForSinglePageProject(authInfo, pageNumber++);
            } catch (IOException e) {
                // A failed page request yields no projects at all
                return Collections.emptyList();
            }

            if (response == null) {
                return Collections.emptyList();
            }

            totalAvailableProjects = response.getTotalAvailableProjects();
            List<P> projectList = response.getProjects();

            // An empty or missing page ends paging and keeps what was gathered, even if the
            // reported total has not been reached.
            if (projectList == null || projectList.isEmpty()) {
                getLogger().info("Do not validate projects data back from response, abort further operations");
                break;
            }

            projects.addAll(projectList);
            retrievedProjects = retrievedProjects.add(BigInteger.valueOf(projectList.size()));

            // Example: with a total of 2500 and pages of 1000, 1000 and 500, the running sums are
            // 1000, 2000 and 2500, so the loop stops after the third page.
            if (totalAvailableProjects.compareTo(retrievedProjects) <= 0) {
                // When totalAvailableProjects is smaller or equal to retrievedProjects,
                // it indicates all project information have been fetched, no further request should be made
                break;
            }
        }

        return projects;
    }

    /**
     * Send single request to get fixed number of projects information based on pageNumber
     * @param authInfo server RestApi authentication
     * @param pageNumber the specific page number to fetch
     * @return single request response
     * @throws IOException
     */
    protected VizportalRestApiResponseInfo<S> sendRequestForSinglePageProject(VizportalAuthInfo authInfo, int pageNumber) throws IOException {
        // Query one page of projects for the site
        String queryProjectsUrl = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/projects")
                .queryParam("pageSize", PROJECT_NUMBER_PER_PAGE)
                .queryParam("pageNumber", pageNumber)
                .build(authInfo.getSiteLuid())
                .toString();

        // The workgroup session id authenticates the GET.
        VizportalRestApiResponseInfo<S> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.GET, queryProjectsUrl, authInfo.getWorkgroupSessionId());

        // Null and invalid responses both come back as null, so callers need only one check.
        if (responseInfo == null || responseInfo.isInvalid()) {
            return null;
        }

        return responseInfo;
    }

    /**
     * Returns a builder rooted at host + "/api/" + version, to which callers append paths and
     * query parameters. StringUtils.isEmpty treats null and empty alike, so either one throws a
     * RuntimeException.
     */
    protected UriBuilder getApiUriBuilder(String internalServerHost, String apiVersion) {
        if (StringUtils.isEmpty(internalServerHost)) {
            throw new RuntimeException("Server host should not be empty");
        }
        if (StringUtils.isEmpty(apiVersion)) {
            throw new RuntimeException("API version should not be empty");
        }
        return UriBuilder.fromPath(internalServerHost + "/api/" + apiVersion);
    }

    /**
     * Publishes with no connection credentials: null user name and password, and embed set to
     * false.
     */
    public W publishWorkbook(VizportalAuthInfo authInfo, String existingProjectId, String workbookName,
                             File workbookFile, String workbookType, int retryTimesWhenServerTimeout) {

        return publishWorkbook(authInfo, existingProjectId, workbookName, workbookFile,
                workbookType, null, null, false, retryTimesWhenServerTimeout);
    }

    public W publishWorkbook(VizportalAuthInfo authInfo, String existingProjectId, String workbookName,
                             File workbookFile, String workbookType, String connectionUsername,
                             String connectionPassword, boolean connectionEmbed, int retryTimesWhenServerTimeout) {

        getLogger().info("Publishing workbook '{}' on site '{}'.", workbookName, authInfo.getSiteLuid());

        // Fails with the absolute path before any upload session is opened or request is sent.
        if (!workbookFile.exists()) {
            throw new RuntimeException("File " + workbookFile.getAbsolutePath() + " does not exist");
        }

        // A file of 64 MiB or more (67,108,864 bytes and up) goes through the chunked upload; one
        // of 67,108,863 bytes is sent in a single request.
        VizportalRestApiResponseInfo<S> response = workbookFile.length() >= Constants.PUBLISH_FILE_SIZE_THRESHOLD ?
                publishWorkbookInChunks(authInfo, existingProjectId, workbookName, workbookFile, workbookType, connectionUsername, connectionPassword, connectionEmbed, retryTimesWhenServerTimeout) :
                publishSmallWorkbook(authInfo, existingProjectId, workbookName, workbookFile, workbookType, connectionUsername, connectionPassword, connectionEmbed, retryTimesWhenServerTimeout);

        // A 401 or 403 becomes a permissions exception carrying that status. Any other status, or
        // a null response after failed retries, goes on to the subclass parser.
        if (response != null && (response.getResponseStatus() == 401 || response.getResponseStatus() == 403)) {
            throw new VizportalPermissionsRuntimeException(new ServerStatusInfo(new TableauErrorCode(300972901),
                    TableauErrorSource.Client, TableauStatusCode.PERMISSION_DENIED), response.getResponseStatus());
        }

        return getWorkbookFromPublishWorkbookResponse(response);
    }

    /**
     * Sends the payload and the file together as one multipart POST, with overwrite=true and the
     * given workbookType in the query.
     */
    private VizportalRestApiResponseInfo<S> publishSmallWorkbook(VizportalAuthInfo vizportalAuthInfo, String existingProjectId, String workbookName,
                                                                 File workbookFile, String workbookType, String connectionUsername, String connectionPassword,
                                                                 boolean connectionEmbed, int retryTimesWhenServerTimeout) {

        getLogger().info("Publishing workbook file to server with file in request body");
        String apiMethodUrl = getApiUriBuilder(vizportalAuthInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/workbooks")
                .queryParam("overwrite", true)
                .queryParam("workbookType", workbookType)
                .build(vizportalAuthInfo.getSiteLuid())
                .toString();

        Q requestPayloadToPublishWorkbook = createPayloadToPublishWorkbook(workbookName, existingProjectId, connectionUsername, connectionPassword, connectionEmbed);

        // The file is attached as an octet-stream body part next to the payload.
        BodyPart forceUpdateFilePart = new FileDataBodyPart("tableau_workbook", workbookFile, MediaType.APPLICATION_OCTET_STREAM_TYPE);
        return sendPublishContentRequest(apiMethodUrl, vizportalAuthInfo, requestPayloadToPublishWorkbook, forceUpdateFilePart, retryTimesWhenServerTimeout);
    }

    private VizportalRestApiResponseInfo<S> publishWorkbookInChunks(VizportalAuthInfo authInfo, String existingProjectId, String workbookName,
                                                                    File workbookFile, String workbookType, String connectionUsername, String connectionPassword,
                                                                    boolean connectionEmbed, int retryTimesWhenServerTimeout) {

        // The whole file must be uploaded before the publish request, because that request names
        // only the session id and carries no file part.
        String uploadSessionId = uploadFileAndGetSessionId(authInfo, workbookFile);

        String apiMethodUrl = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/workbooks")
                .queryParam("overwrite", true)
                .queryParam("uploadSessionId", uploadSessionId)
                .queryParam("workbookType", workbookType)
                .build(authInfo.getSiteLuid())
                .toString();

        getLogger().info("Creating a workbook under file upload session ID [{}]", uploadSessionId);
        Q payload = createPayloadToPublishWorkbook(workbookName, existingProjectId, connectionUsername, connectionPassword, connectionEmbed);
        // The file part is null because the content was already uploaded under uploadSessionId.
        return sendPublishContentRequest(apiMethodUrl, authInfo, payload, null, retryTimesWhenServerTimeout);
    }

    /**
     * Like the workbook overload: no credentials and embed false, while retry count and useBridge
     * pass through unchanged.
     */
    public D publishDatasource(VizportalAuthInfo vizportalAuthInfo, String existingProjectId, String datasourceName,
                               File datasourceFile, String datasourceType, String description, Integer retryTimesWhenServerTimeout, Boolean useBridge) {

        return publishDatasource(vizportalAuthInfo, existingProjectId, datasourceName, datasourceFile, datasourceType, description,
                null, null, false, retryTimesWhenServerTimeout, useBridge);
    }

    public D publishDatasource(VizportalAuthInfo vizportalAuthInfo, String existingProjectId, String datasourceName,
                               File datasourceFile, String datasourceType, String description, String connectionUsername,
                               String connectionPassword, boolean connectionEmbed, Integer retryTimesWhenServerTimeout, Boolean useBridge) {

        getLogger().info("Publishing datasource '{}' on site '{}'.", datasourceName, vizportalAuthInfo.getSiteLuid());

        if (!datasourceFile.exists()) {
            throw new RuntimeException("File " + datasourceFile.getAbsolutePath() + " does not exist");
        }

        // Same 64 MiB rule as for workbooks. Only the chunked path adds datasourceType to the URL;
        // the single-request URL carries only overwrite=true.
        VizportalRestApiResponseInfo<S> response = datasourceFile.length() >= Constants.PUBLISH_FILE_SIZE_THRESHOLD ?
                publishDatasourceInChunks(vizportalAuthInfo, existingProjectId, datasourceName, datasourceFile, datasourceType, description,
                        connectionUsername, connectionPassword, connectionEmbed, retryTimesWhenServerTimeout, useBridge) :
                publishSmallDatasource(vizportalAuthInfo, existingProjectId, datasourceName, datasourceFile, description,
                        connectionUsername, connectionPassword, connectionEmbed, retryTimesWhenServerTimeout, useBridge);


        // Same 401/403 handling as workbooks, with its own error code.
        if (response != null && (response.getResponseStatus() == 401 || response.getResponseStatus() == 403)) {
            throw new VizportalPermissionsRuntimeException(new ServerStatusInfo(new TableauErrorCode(142271632),
                    TableauErrorSource.Client, TableauStatusCode.PERMISSION_DENIED), response.getResponseStatus());
        }

        return getDatasourceFromPublishDatasourceResponse(response);
    }

    /**
     * retryTimesWhenServerTimeout may be null here; the sender reads null as zero retries.
     */
    private VizportalRestApiResponseInfo<S> publishSmallDatasource(VizportalAuthInfo vizportalAuthInfo,
                                                                   String existingProjectId,
                                                                   String datasourceName,
                                                                   File datasourceFile,
                                                                   String description,
                                                                   String connectionUsername,
                                                                   String connectionPassword,
                                                                   boolean connectionEmbed,
                                                                   Integer retryTimesWhenServerTimeout,
                                                                   Boolean useBridge) {

        getLogger().info("Publishing data source file to server with file in request body");
        String apiMethodUrl = getApiUriBuilder(vizportalAuthInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/datasources")
                .queryParam("overwrite", true)
                .build(vizportalAuthInfo.getSiteLuid())
                .toString();

        Q requestPayloadToPublishDatasource = createPayloadToPublishDatasource(datasourceName, existingProjectId, description,
                connectionUsername, connectionPassword, connectionEmbed, useBridge);

        BodyPart forceUpdateFilePart = new FileDataBodyPart("tableau_datasource", datasourceFile, MediaType.APPLICATION_OCTET_STREAM_TYPE);
        return sendPublishContentRequest(apiMethodUrl, vizportalAuthInfo, requestPayloadToPublishDatasource, forceUpdateFilePart, retryTimesWhenServerTimeout);
    }

    private VizportalRestApiResponseInfo<S> publishDatasourceInChunks(VizportalAuthInfo vizportalAuthInfo,
                                                                      String existingProjectId,
                                                                      String datasourceName,
                                                                      File datasourceFile,
                                                                      String datasourceType,
                                                                      String description,
                                                                      String connectionUsername,
                                                                      String connectionPassword,
                                                                      boolean connectionEmbed,
                                                                      Integer retryTimesWhenServerTimeout,
                                                                      Boolean useBridge) {

        // As for workbooks, the upload finishes first and the publish request below refers to it
        // only by session id.
        String uploadSessionId = uploadFileAndGetSessionId(vizportalAuthInfo, datasourceFile);

        String apiMethodUrl = getApiUriBuilder(vizportalAuthInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/datasources")
                .queryParam("overwrite", true)
                .queryParam("uploadSessionId", uploadSessionId)
                .queryParam("datasourceType", datasourceType)
                .build(vizportalAuthInfo.getSiteLuid())
                .toString();

        getLogger().info("Creating a data source under file upload session ID [{}]", uploadSessionId);
        Q payload = createPayloadToPublishDatasource(datasourceName, existingProjectId, description, connectionUsername, connectionPassword, connectionEmbed, useBridge);
        return sendPublishContentRequest(apiMethodUrl, vizportalAuthInfo, payload, null, retryTimesWhenServerTimeout);
    }

    private VizportalRestApiResponseInfo<S> sendPublishContentRequest(String apiMethodUrl, VizportalAuthInfo vizportalAuthInfo,
                                                                      Q payload, BodyPart filePart, Integer retryTimesWhenServerTimeout) {

        // Retries only on HttpServerErrorException and IllegalArgumentException, up to
        // retryTimesWhenServerTimeout times, with null meaning none. The waits are 10, 20, 40, 80
        // and 160 s, then 160 s for each later retry.
        RetryPolicy retryPolicy = new RetryPolicy()
                .retryOn(Arrays.asList(HttpServerErrorException.class, IllegalArgumentException.class))
                .withMaxRetries(retryTimesWhenServerTimeout != null ? retryTimesWhenServerTimeout : 0)
                .withBackoff(PUBLISH_CONTENT_DELAY, PUBLISH_CONTENT_MAX_DELAY, TimeUnit.SECONDS, PUBLISH_CONTENT_DELAY_FACTOR);

        // The first attempt runs without the policy. An exception of any type from it starts a new
        // Failsafe run that sends the same request again at once.
        try {
            return getRequestHandler().sendMultipartRequest(HttpVerb.POST, apiMethodUrl, vizportalAuthInfo.getWorkgroupSessionId(), payload, filePart);
        } catch (Exception e) {
            // Example: with 3 retries and steady server errors, the request is sent once above,
            // then at once here, then after 10, 20 and 40 s, five sends in all. The fallback then
            // returns null. A failure outside the retry list also ends the run, and the fallback
            // turns it into null.
            return Failsafe.with(retryPolicy)
                    .withFallback(() -> null)
                    .get(() -> getRequestHandler().sendMultipartRequest(HttpVerb.POST, apiMethodUrl, vizportalAuthInfo.getWorkgroupSessionId(), payload, filePart));
        }
    }

    /**
     * Opens an upload session, streams the file into it in 2 MiB appends, and returns the session
     * id for a later publish request. Start failures and IOExceptions surface as RuntimeException.
     */
    public String uploadFileAndGetSessionId(VizportalAuthInfo vizportalAuthInfo, File fileToUpload) {
        getLogger().info("Uploading file {} to Vizportal", fileToUpload.getAbsolutePath());

        String apiMethodUrl = getApiUriBuilder(vizportalAuthInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/fileUploads")
                .build(vizportalAuthInfo.getSiteLuid())
                .toString();

        // Replaced by the id from initiateFileUpdate; if that call fails, the method throws before
        // any chunk is sent.
        String uploadSessionId = "";
        // Initiate a file upload.
        try {
            // HTTP 4xx/5xx errors and IllegalArgumentException become a RuntimeException that
            // keeps the cause; other runtime exceptions pass through unchanged.
            uploadSessionId = initiateFileUpdate(vizportalAuthInfo, apiMethodUrl);
        } catch (HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e) {
            throw new RuntimeException("IO Exception when uploading file", e);

        }
        // One 2 MiB buffer is reused for every chunk, so on each pass only its first numReadBytes
        // bytes are current.
        byte[] buffer = new byte[Constants.UPLOAD_CHUNK_SIZE];
        File tempOutFile = null;
        // Upload a file to server in chunks.
        try (FileInputStream inputStream = new FileInputStream(fileToUpload.getAbsolutePath())) {
            // One temporary file path is passed to every append call, and the file is removed in
            // the finally block whether the upload succeeds or fails.
            tempOutFile = VizportalClientUtils.getTemporaryOutputFile();
            int numReadBytes;
            // A 70 MiB file takes at least 35 reads; read may return fewer than 2 MiB, and each
            // read, full or short, becomes one append.
            while ((numReadBytes = inputStream.read(buffer)) != -1) {
                getLogger().info("Uploading chunk of file {}", fileToUpload.getAbsolutePath());
                // The URL is the same on every pass: fileUploads/{uploadSessionId} under the site.
                String appendFileUrl = getApiUriBuilder(vizportalAuthInfo.getInternalServerHost(), getApiVersion())
                        .path("sites/{siteId}/fileUploads/{uploadSessionId}")
                        .build(vizportalAuthInfo.getSiteLuid(), uploadSessionId)
                        .toString();

                // Append file chunk
                getRequestHandler().appendFileUpload(vizportalAuthInfo, appendFileUrl, buffer, numReadBytes, tempOutFile.getAbsolutePath());
            }
        } catch (IOException e) {
            // Only the IOException's message is copied into the new exception; the exception
            // itself is not attached as the cause.
            throw new RuntimeException("IO Exception when uploading file: " + e.getMessage());
        } finally {
            // Stays null if opening the stream or creating the temp file failed, leaving nothing
            // to delete.
            if (tempOutFile != null) {
                tempOutFile.delete();
            }
        }

        getLogger().info("Successfully uploaded file {}", fileToUpload.getAbsolutePath());
        return uploadSessionId;
    }

    /**
     * Sends a DELETE with the session id. Returns false for a null response and otherwise the
     * response's validity; an invalid response is logged with its URL.
     */
    protected boolean deleteContentByUrl(VizportalAuthInfo currentUserSignInInfo, String deleteContentUrl) {
        VizportalRestApiResponseInfo<S> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(HttpVerb.DELETE, deleteContentUrl, currentUserSignInInfo.getWorkgroupSessionId());

        if (responseInfo == null) {
            return false;
        }

        boolean success = responseInfo.isValid();
        if (!success) {
            getLogger().error("Failed to delete content via url '{}'\n\nResponse: {}", deleteContentUrl, responseInfo);
        }
        return success;
    }

    /**
     * Unlike deleteContentByUrl, returns the handler's full response unchecked, leaving null and
     * status handling to the caller.
     */
    protected VizportalRestApiResponseInfo deleteContentByUrlGetResponse(VizportalAuthInfo currentUserSignInInfo, String deleteContentUrl) {
        VizportalRestApiResponseInfo responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequestGetFullResponse(HttpVerb.DELETE, deleteContentUrl, currentUserSignInInfo.getWorkgroupSessionId());
        return responseInfo;
    }

    /**
     *
     * @param currentUserSignInInfo The sign-in info for the user we are currently signed into vizportal with.  It should have permissions to delete the site.
     * @param siteLuid              We will delete this site.
     */
    public boolean deleteSite(VizportalAuthInfo currentUserSignInInfo, String siteLuid) {
        // Guava rejects a null auth info with NullPointerException and a null or empty site luid
        // with IllegalArgumentException before any URL is built.
        Preconditions.checkNotNull(currentUserSignInInfo);
        Preconditions.checkArgument(!Strings.isNullOrEmpty(siteLuid));
        // The site in the URL comes from the siteLuid argument, not from the auth info, so the
        // target need not be the site the caller is signed into.
        String deleteContentUrl = getApiUriBuilder(currentUserSignInInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}")
                .build(siteLuid)
                .toString();

        return deleteContentByUrl(currentUserSignInInfo, deleteContentUrl);
    }

    /**
     * Works within the auth info's own site: the URL joins its site luid with the given data
     * source luid.
     */
    public boolean deleteDatasource(VizportalAuthInfo currentUserSignInInfo, String datasourceLuid) {
        Preconditions.checkNotNull(currentUserSignInInfo);
        Preconditions.checkArgument(!Strings.isNullOrEmpty(datasourceLuid));
        String deleteContentUrl = getApiUriBuilder(currentUserSignInInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/datasources/{datasourceLuid}")
                .build(currentUserSignInInfo.getSiteLuid(), datasourceLuid)
                .toString();

        return deleteContentByUrl(currentUserSignInInfo, deleteContentUrl);
    }

    /**
     * Same as deleteDatasource, under the site's workbooks path.
     */
    public boolean deleteWorkbook(VizportalAuthInfo currentUserSignInInfo, String workbookLuid) {
        Preconditions.checkNotNull(currentUserSignInInfo);
        Preconditions.checkArgument(!Strings.isNullOrEmpty(workbookLuid));
        String deleteContentUrl = getApiUriBuilder(currentUserSignInInfo.getInternalServerHost(), getApiVersion())
                .path("sites/{siteId}/workbooks/{workbookLuid}")
                .build(currentUserSignInInfo.getSiteLuid(), workbookLuid)
                .toString();

        return deleteContentByUrl(currentUserSignInInfo, deleteContentUrl);
    }
}
