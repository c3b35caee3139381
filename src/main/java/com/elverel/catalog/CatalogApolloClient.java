/*
 * Each public method builds the GraphQL variables for its query, sends them through query, and
 * hands the returned data node to the parser of the matching query class. query sets the JSON
 * content type and the client id, adds the caller's headers, and posts. It checks the status and
 * the errors array before it returns the data. The HttpClient comes from the caller and is used
 * for every request.
 */
package com.elverel.catalog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

/**
 * A client of the data catalog's GraphQL endpoint: each query is posted as JSON (query and
 * variables) with the caller's headers and the client's id (header client-id); an answer with
 * errors, or not 200, fails the call.
 */
public class CatalogApolloClient {
    /**
     * One ObjectMapper for the class, used only to build and write the request trees and to parse
     * the answers.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpClient m_http;
    private final URI m_endpoint;
    private final String m_clientId;

    public CatalogApolloClient(HttpClient http, URI endpoint, String clientId) {
        m_http = http;
        m_endpoint = endpoint;
        m_clientId = clientId;
    }

    public List<GetViewsInWorkbookQuery.Workbook> getViewsInWorkbook(Map<String, String> headers, String workbookLuid)
            throws IOException, InterruptedException {
        ObjectNode variables = JSON.createObjectNode().put("luid", workbookLuid);
        return GetViewsInWorkbookQuery.workbooks(query(headers, GetViewsInWorkbookQuery.QUERY_DOCUMENT, variables));
    }

    public List<GetViewsDependentOnDatasourceQuery.PublishedDatasource> getViewsDependentOnDatasource(
            Map<String, String> headers, String datasourceLuid, int first, int offset) throws IOException, InterruptedException {
        // first and offset page the downstream sheets: first 50 with offset 100 asks for sheets
        // 101 to 150.
        ObjectNode variables = JSON.createObjectNode().put("luid", datasourceLuid).put("first", first).put("offset", offset);
        return GetViewsDependentOnDatasourceQuery.publishedDatasources(
                query(headers, GetViewsDependentOnDatasourceQuery.QUERY_DOCUMENT, variables));
    }

    /** Posts the query and answers its data. */
    private JsonNode query(Map<String, String> headers, String document, ObjectNode variables)
            throws IOException, InterruptedException {
        // The body has the GraphQL shape {"query": ..., "variables": {...}}.
        ObjectNode body = JSON.createObjectNode().put("query", document);
        body.set("variables", variables);
        HttpRequest.Builder request = HttpRequest.newBuilder(m_endpoint).header("Content-Type", "application/json")
                .header("client-id", m_clientId).POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(body)));
        // The caller's headers are added after the fixed ones; header adds a value rather than
        // replacing one, so a caller's Content-Type or client-id is sent as a second value.
        headers.forEach(request::header);
        HttpResponse<String> response = m_http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        // Any status other than 200, other 2xx codes included, fails with the status and the body
        // in the message.
        if (response.statusCode() != 200) {
            throw new IOException("The data catalog answered " + response.statusCode() + ": " + response.body());
        }
        JsonNode answer = JSON.readTree(response.body());
        // With no errors field, path gives a missing node of size 0, so only a non-empty errors
        // array fails; data is never returned alongside errors.
        if (answer.path("errors").size() > 0) {
            throw new IOException("The data catalog answered errors: " + answer.get("errors"));
        }
        // Returns a missing node rather than null when data is absent, so the parsers read empty
        // results.
        return answer.path("data");
    }
}
