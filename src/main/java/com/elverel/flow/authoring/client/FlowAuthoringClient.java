/*
 * Maps each operation onto one HTTP call through send. send puts the site and user in the query
 * string, serializes any body with the snake_case mapper, and turns non-2xx answers, I/O errors
 * and interrupts into FlowAuthoringClientException. read parses the answer into the wanted type
 * with the same mapper, ignoring unknown fields. publish and deleteFlow discard the answer body.
 */
package com.elverel.flow.authoring.client;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Collections;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The flow authoring API of the server (flow.authoring.url), called as the given user of the
 * given site:
 *   POST   /flows/{id}/copy     {"name"}      the copy's schema
 *   GET    /flows/{id}/schema                 the schema
 *   PUT    /flows/{id}/schema   the schema    publishes it
 *   POST   /flows/{id}/run                    {"job_id"}
 *   GET    /jobs/{id}                         {"status", "progress", "error_message"}
 *   DELETE /flows/{id}
 * Bodies are JSON with snake_case keys; an answer other than 2xx is a FlowAuthoringClientException.
 */
@Component
public class FlowAuthoringClient implements IFlowAuthoringClient {
    /**
     * One shared mapper for both directions: the getter getErrorMessage maps to error_message, and
     * JSON fields the classes don't have are ignored.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setPropertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String m_baseUrl;
    /**
     * Only connecting is limited, to 10 seconds; no per-request timeout is set.
     */
    private final HttpClient m_httpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    public FlowAuthoringClient(@Value("${flow.authoring.url}") String baseUrl) {
        m_baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    @Override
    public FlowSchemaBase copyFlow(int flowId, String newName, int siteId, int userId) throws FlowAuthoringClientException {
        return read(send("POST", "/flows/" + flowId + "/copy", Collections.singletonMap("name", newName), siteId, userId), FlowSchemaBase.class);
    }

    @Override
    public FlowSchemaBase getFlowSchema(int flowId, int siteId, int userId) throws FlowAuthoringClientException {
        return read(send("GET", "/flows/" + flowId + "/schema", null, siteId, userId), FlowSchemaBase.class);
    }

    @Override
    public void publish(FlowSchemaBase flowSchema, int siteId, int userId) throws FlowAuthoringClientException {
        // The flow id in the path comes from the schema itself.
        send("PUT", "/flows/" + flowSchema.getId() + "/schema", flowSchema, siteId, userId);
    }

    @Override
    public Integer runNow(int flowId, int siteId, int userId) throws FlowAuthoringClientException {
        // path().asInt() gives 0 when job_id is missing or not a number, rather than throwing.
        return read(send("POST", "/flows/" + flowId + "/run", null, siteId, userId), JsonNode.class).path("job_id").asInt();
    }

    @Override
    public FlowRunStatus getFlowRunStatus(int flowRunJobId, int siteId, int userId) throws FlowAuthoringClientException {
        return read(send("GET", "/jobs/" + flowRunJobId, null, siteId, userId), FlowRunStatus.class);
    }

    @Override
    public void deleteFlow(int flowId, int siteId, int userId) throws FlowAuthoringClientException {
        send("DELETE", "/flows/" + flowId, null, siteId, userId);
    }

    private String send(String method, String path, Object body, int siteId, int userId) throws FlowAuthoringClientException {
        try {
            // GET, run and DELETE pass a null body and so send none.
            HttpRequest.BodyPublisher publisher = body == null ? HttpRequest.BodyPublishers.noBody()
                    : HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body));
            HttpRequest request = HttpRequest.newBuilder(URI.create(m_baseUrl + path + "?site_id=" + siteId + "&user_id=" + userId))
                    .header("Content-Type", "application/json")
                    .method(method, publisher)
                    .build();
            HttpResponse<String> response = m_httpClient.send(request, HttpResponse.BodyHandlers.ofString());
            // Integer division keeps only the status class: 204 gives 2 and passes, while 302
            // gives 3 and fails.
            if (response.statusCode() / 100 != 2) {
                throw new FlowAuthoringClientException(method + " " + path + " answered " + response.statusCode() + ": " + response.body());
            }
            return response.body();
        } catch (IOException e) {
            throw new FlowAuthoringClientException(method + " " + path + " failed: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared, so callers
            // can still see the interrupt.
            Thread.currentThread().interrupt();
            throw new FlowAuthoringClientException(method + " " + path + " was interrupted", e);
        }
    }

    private static <T> T read(String json, Class<T> type) throws FlowAuthoringClientException {
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            // Also covers JSON that doesn't fit the target type, since Jackson's parse and mapping
            // exceptions are IOExceptions.
            throw new FlowAuthoringClientException("Unreadable answer: " + e.getMessage(), e);
        }
    }
}
