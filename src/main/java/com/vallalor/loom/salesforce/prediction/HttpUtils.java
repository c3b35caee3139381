/*
 * Sends authenticated GET and POST requests to the Salesforce smart data discovery REST endpoints
 * and parses the bodies of successful responses. Each request is built from the current
 * credentials for a connection key. The request resolves the caller's path under a fixed versioned
 * base path on the instance URL and carries a bearer token. Responses other than 200 or 201 are
 * turned into typed prediction exceptions, using the JSON error list in the body where it can be
 * read. Failures that are not prediction exceptions are logged and replaced with a generic
 * unknown-error exception.
 */
package com.vallalor.loom.salesforce.prediction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.plugin.utils.PluginFunction;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionAccessDeniedException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionNotFoundException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionRateLimitException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionUnknownException;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.vallalor.loom.salesforce.security.model.SalesforceCredentials;

import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HttpUtils {
    private static final Logger log = LoggerFactory.getLogger(HttpUtils.class);

    /**
     * Embedded in BASE_SALESFORCE_PATH, so changing it moves every request to another API version
     * path.
     */
    public static final String API_VERSION = "50.0";
    /**
     * Begins with "/", so URI.resolve replaces any path on the instance URL rather than appending
     * to it.
     */
    public static final String BASE_SALESFORCE_PATH = String.format("/services/data/v%s/smartdatadiscovery/", API_VERSION);

    /**
     * Sent as the X-DiscoveryClient header on every request.
     */
    public static final String PREP_DISCOVERY_CLIENT = "TABLEAU_PREP";

    // Error codes from Salesforce
    public static String REQUEST_LIMIT_EXCEEDED_ERROR = "REQUEST_LIMIT_EXCEEDED";

    /**
     * Unknown JSON properties are ignored, so extra fields in error bodies do not make parsing
     * fail.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private HttpUtils() {
    }

    public static <T> T httpGet(CloseableHttpClient client, String url,
                                SalesforceCredentialsProvider credentialsPrvider,
                                SalesforceConnectionKey connectionKey,
                                PluginFunction<InputStream, T> parser) {
        // createRequest runs outside the error wrapper, so its credential errors reach the caller
        // unchanged.
        return httpRequest(client, createRequest(HttpGet.METHOD_NAME, url, credentialsPrvider, connectionKey).build(), parser);
    }

    /**
     * The JSON string becomes the body with an application/json content type; the rest matches
     * httpGet.
     */
    public static <T> T httpPost(CloseableHttpClient client, String url,
                                 SalesforceCredentialsProvider credentialsPrvider,
                                 SalesforceConnectionKey connectionKey,
                                 String jsonParameters,
                                 PluginFunction<InputStream, T> parser) {
        // Set parameters
        final HttpUriRequest httpPost = createRequest(HttpPost.METHOD_NAME, url, credentialsPrvider, connectionKey)
                .setEntity(new StringEntity(jsonParameters, ContentType.APPLICATION_JSON))
                .build();

        return httpRequest(client, httpPost, parser);
    }

    private static <T> T httpRequest(CloseableHttpClient client, HttpUriRequest request,
                                     PluginFunction<InputStream, T> parser) {
        // Executing the request, checking the status and parsing all run inside the wrapper, so a
        // failure at any step becomes a prediction exception.
        return withErrorHandling(client, c -> {
            // The response is closed once the parser returns, so the parser must finish reading
            // the stream before it returns.
            try (CloseableHttpResponse response = c.execute(request)) {
                // The status is checked before the body is handed to the parser, so the parser
                // only sees successful responses.
                ensureSuccessfulResponse(request.getURI(), response);
                try (InputStream content = response.getEntity().getContent()) {
                    return parser.apply(content);
                }
            }
        });
    }

    /**
     * Exceptions of type SalesforcePredictionException (and any subtype) are rethrown as is; any
     * other exception, checked or not, is logged and replaced with
     * SalesforcePredictionUnknownException.
     */
    private static <T> T withErrorHandling(CloseableHttpClient client, PluginFunction<CloseableHttpClient, T> clientFun) {
        try {
            return clientFun.apply(client);
        } catch (SalesforcePredictionException ex) {
            throw ex;
        } catch (Exception ex) {
            log.error("Unknown exception when making a request", ex);
            throw new SalesforcePredictionUnknownException();
        }
    }

    /**
     * Returns a builder rather than a request, so httpPost can add a body before building.
     */
    private static RequestBuilder createRequest(String method, String path,
                                                SalesforceCredentialsProvider credentialsProvider,
                                                SalesforceConnectionKey connectionKey) {

        try {
            SalesforceCredentials credentials = credentialsProvider.getCurrentCredentials(connectionKey);

            final String formattedInstanceUrl = getUrlWithProtocol(credentials.getIdentity().getInstanceUrl());

            return RequestBuilder
                    .create(method)
                    .setUri(URI
                            .create(formattedInstanceUrl)
                            .resolve(BASE_SALESFORCE_PATH + path))
                    .setHeader("X-DiscoveryClient", PREP_DISCOVERY_CLIENT)
                    .setHeader("Accept", "application/json")
                    .setHeader("Authorization", String.format("Bearer %s", credentials.getAccessToken()));

        } catch (SalesforcePredictionNotFoundException e) {
            log.info("Can't make request to Salesforce, user is not signed in");
            // A not-found from the credentials provider means no stored credentials, so it is
            // reported as access denied with the MissingCredentials key.
            throw new SalesforcePredictionAccessDeniedException("MissingCredentials");
        }
    }

    private static String getUrlWithProtocol(String instanceUrl) {
        if (!StringUtils.isBlank(instanceUrl) && !instanceUrl.startsWith("https://")) {
            return "https://" + instanceUrl;
        }
        return instanceUrl;
    }

    private static void ensureSuccessfulResponse(URI requestUri, CloseableHttpResponse response) {
        final int statusCode = response.getStatusLine().getStatusCode();
        // Only 200 and 201 count as success; every other code ends in an exception.
        if (statusCode != HttpStatus.SC_OK && statusCode != HttpStatus.SC_CREATED) {
            log.info("Error when making request to Salesforce. Request Url: [{}], Response code: [{}]", requestUri, statusCode);

            // The body is read for error details before the status code is mapped, so a rate-limit
            // code overrides the status-based choice.
            final SalesforceError error = getError(response);
            // A null error, meaning an empty or unreadable body, falls through to the status-code
            // mapping.
            if (error != null && REQUEST_LIMIT_EXCEEDED_ERROR.equals(error.errorCode)) {
                throw new SalesforcePredictionRateLimitException();
            }

            // 401 maps to MissingCredentials, 403 to UnauthorizedAccess, 404 to not found, and
            // every other failing code to unknown.
            if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
                throw new SalesforcePredictionAccessDeniedException("MissingCredentials");
            } else if (statusCode == HttpStatus.SC_FORBIDDEN) {
                throw new SalesforcePredictionAccessDeniedException("UnauthorizedAccess");
            } else if (statusCode == HttpStatus.SC_NOT_FOUND) {
                throw new SalesforcePredictionNotFoundException();
            } else {
                throw new SalesforcePredictionUnknownException();
            }
        }
    }

    /**
     * Expects the body to be a JSON array of error objects and returns the first one, or null.
     */
    private static SalesforceError getError(CloseableHttpResponse response) {
        try {
            final TypeReference<List<SalesforceError>> type = new TypeReference<List<SalesforceError>>() {};
            final List<SalesforceError> errors = MAPPER.readValue(response.getEntity().getContent(), type);
            // An empty array gives null, so the caller decides by status code alone.
            if (errors.isEmpty()) {
                return null;
            }
            // Every error is logged, but only the first one affects which exception is thrown.
            errors.forEach(HttpUtils::logError);
            if (errors.size() > 1) {
                log.warn("Salesforce unexpectedly returned multiple errors in the response. See logs for the details.");
            }

            return errors.get(0);

        } catch (Exception ex) {
            log.error("Error when parsing error code", ex);
        }

        return null;
    }

    private static void logError(SalesforceError error) {
        log.info("Encountered error, when making request to Salesforce. Code: [{}]; Message: [{}]", error.errorCode, error.message);
    }

    /**
     * Jackson builds this through the annotated constructor; only errorCode takes part in the
     * rate-limit check.
     */
    private static class SalesforceError {
        private final String errorCode;
        private final String message;
        public SalesforceError(@JsonProperty("errorCode") String errorCode,
                               @JsonProperty("message")String message) {
            this.errorCode = errorCode;
            this.message = message;
        }
    }
}
