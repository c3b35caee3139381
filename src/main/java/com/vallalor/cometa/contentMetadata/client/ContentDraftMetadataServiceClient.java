/*
 * Calls the content metadata service for draft lookups and deletions, recording each call as a
 * metric. Each operation opens a named metric and hands a callback to sendRequest. sendRequest
 * annotates the metric with the caller's identity, builds a controller API around the holder's
 * ApiClient, runs the callback and maps the outcome: a value on success, an empty Optional on HTTP
 * 404, and a TableauRuntimeException carrying a status and error code for other failures inside
 * its try. Client creation is delegated to the injected factory.
 */
package com.vallalor.cometa.contentMetadata.client;

import com.google.api.client.http.HttpResponseException;
import com.vallalor.cometa.contentMetadata.client.api.ContentMetadataControllerApi;
import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.metrics.contracts.IMetricSource;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauRuntimeException;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContentDraftMetadataServiceClient implements IContentDraftMetadataServiceClient {
    private final Logger m_logger = LoggerFactory.getLogger(IContentDraftMetadataServiceClient.class);

    /**
     * Creates one metric per operation; each metric is closed when that operation returns or
     * throws.
     */
    private final IMetricSource m_metricSource;

    private final IApiClientFactory m_apiClientFactory;

    /**
     * Turns an ApiClient into a controller API; it is called on every request rather than once.
     */
    private final IContentMetadataControllerApiFactory m_contentMetadataControllerApiFactory;

    /**
     * Takes the controller API factory as a parameter so callers can supply their own; no argument
     * is null-checked.
     */
    protected ContentDraftMetadataServiceClient(IMetricSource metricSource,
            IApiClientFactory apiClientFactory,
            IContentMetadataControllerApiFactory contentMetadataControllerApiFactory) {
        m_metricSource = metricSource;
        m_apiClientFactory = apiClientFactory;
        m_contentMetadataControllerApiFactory = contentMetadataControllerApiFactory;

        m_logger.info("Starting ContentDraftMetadataServiceClient");
    }

    public ContentDraftMetadataServiceClient(IMetricSource metricSource,
            ApiClientFactory apiClientFactory) {
        this(metricSource, apiClientFactory, ContentMetadataControllerApi::new);
    }

    /**
     * Only the part before the first '|' is annotated, e.g. "abc|def" gives "abc"; a token without
     * '|' is returned whole, and null or empty gives "".
     */
    protected static String getSessionIdFromToken(String sessionToken) {
        String sessionId = "";
        if (sessionToken != null && !sessionToken.isEmpty()) {
            String[] tokenParts = sessionToken.split("\\|");
            sessionId = tokenParts[0];
        }
        return sessionId;
    }

    @Override
    public IApiClient createClient(String userLuid, String siteLuid, String sessionToken) {
        return m_apiClientFactory.createClient(userLuid, siteLuid, sessionToken);
    }

    @Override
    public IApiClient createClient(String userLuid, String siteLuid, String sessionToken,
            ClientConfig clientConfig) {
        return m_apiClientFactory.createClient(userLuid, siteLuid, sessionToken, clientConfig);
    }

    @Override
    public String findDraftByParentContent(IApiClient client, String parentContentLuid,
            String parentContentRevisionId) {
        try (IMetric metric = m_metricSource.create("CDMS_CLIENT_FIND_DRAFT_BY_PARENT")) {
            // The callback must return a non-null id: Optional.of in sendRequest would otherwise
            // throw, and the generic catch would turn that into a wrapped UNKNOWN error.
            Optional<String> result = sendRequest(metric, client, controllerApi -> controllerApi
                    .findDraftByParentContentUsingGET(parentContentLuid, client.getSiteLuid(),
                            parentContentRevisionId).getSnapshotTimelineId());
            // A 404 becomes the empty string, which is also the value annotated.
            String snapshotTimelineId = result.orElse("");
            metric.annotate("snapshot_timeline_id", snapshotTimelineId);
            return snapshotTimelineId;
        }
    }

    @Override
    public boolean deleteDraftByParentContent(IApiClient client, String parentContentLuid) {
        try (IMetric metric = m_metricSource.create("CDMS_CLIENT_DELETE_DRAFT_BY_PARENT")) {
            // The delete call yields nothing to return, so success maps to true and a 404's empty
            // Optional to false; other failures throw.
            Optional<Boolean> result = sendRequest(metric, client, controllerApi -> {
                controllerApi.deleteDraftByParentWorkbookUsingDELETE(parentContentLuid, client.getSiteLuid());
                return true;
            });
            return result.orElse(false);
        }
    }

    /**
     * Returns instead of throwing so each catch branch in sendRequest can end with throw
     * wrapException(...). The original exception stays as the cause, and the metric records the
     * wrapped one.
     */
    private RuntimeException wrapException(IMetric metric,
            Exception e,
            TableauErrorSource errorSource,
            TableauStatusCode statusCode,
            TableauErrorCode errorCode) {
        TableauRuntimeException wrappedException = new TableauRuntimeException(
                new ServerStatusInfo(errorCode, errorSource, statusCode),
                e);
        metric.markException(wrappedException, "wrapException");
        return wrappedException;
    }

    private <T> Optional<T> sendRequest(IMetric metric, IApiClient apiClient, IRequestCallback<T> callback) {
        // Annotated before the try, so the identity is recorded even when building the controller
        // API or the request fails.
        metric.annotate("user_luid", apiClient.getUserLuid());
        metric.annotate("site_luid", apiClient.getSiteLuid());
        metric.annotate("session_id", getSessionIdFromToken(apiClient.getSessionToken()));
        metric.annotate("user_agent", apiClient.getUserAgent());
        try {
            ApiClient client = apiClient.getClient();
            metric.annotate("base_path", client.getBasePath());
            ContentMetadataControllerApi controllerApi =
                    m_contentMetadataControllerApiFactory.create(client);

            T result = callback.request(controllerApi);
            // Success always records 200, whatever 2xx status the server sent, because the
            // callback exposes only the parsed result.
            metric.annotate("http_status", HttpURLConnection.HTTP_OK);
            return Optional.of(result);
        } catch (HttpResponseException e) {
            metric.annotate("http_status", e.getStatusCode());
            // Only 404 counts as not found; any other error status, e.g. 403 or 500, is wrapped
            // with UNKNOWN status.
            if (e.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return Optional.empty();
            }
            throw wrapException(metric, e,
                    TableauErrorSource.NeedsClassification,
                    TableauStatusCode.UNKNOWN,
                    new TableauErrorCode(-462135240));
        } catch (SocketTimeoutException | ConnectException e) {
            // No HTTP status exists for a timeout or refused connection, so 500 is recorded.
            metric.annotate("http_status", HttpURLConnection.HTTP_INTERNAL_ERROR);
            throw wrapException(metric, e,
                    TableauErrorSource.System,
                    TableauStatusCode.DEADLINE_EXCEEDED,
                    new TableauErrorCode(-193699784));
        } catch (Exception e) {
            // Catches everything else raised in the try, including runtime exceptions from the
            // callback, so those failures also surface as TableauRuntimeException.
            metric.annotate("http_status", HttpURLConnection.HTTP_INTERNAL_ERROR);
            throw wrapException(metric, e,
                    TableauErrorSource.NeedsClassification,
                    TableauStatusCode.UNKNOWN,
                    new TableauErrorCode(2064356543));
        }
    }

    @FunctionalInterface
    protected interface IContentMetadataControllerApiFactory {
        /**
         * Receives the holder's ApiClient once per request.
         */
        ContentMetadataControllerApi create(ApiClient client);
    }

    /**
     * Interface to encapsulate an actual call to the server
     *
     * @param <T> expected return type
     */
    @FunctionalInterface
    protected interface IRequestCallback<T> {
        /**
         * Any IOException thrown here is classified by the catch blocks in sendRequest.
         */
        T request(ContentMetadataControllerApi controllerApi) throws IOException;
    }
}
