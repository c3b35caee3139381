package com.vallalor.voltron;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.env.MockEnvironment;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import stubs.vizportal.VizportalGrpcStandIn;

/**
 * The service as Starter wires it, against the Elasticsearch stand-in; one test per job. Each test
 * keeps its content on a site of its own, so the tests do not see each other's content.
 */
@SpringBootTest(classes = Starter.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"spring.config.name=voltron", "spring.jmx.enabled=true", "contentexploration.elasticBootstrapIntervalMs=200",
                "contentexploration.permissions.subscribe_to_changes_enabled=false", "contentexploration.permissions.sync.enabled=false"})
class VoltronServiceTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    private TestRestTemplate rest;

    @DynamicPropertySource
    static void elasticsearch(DynamicPropertyRegistry registry) {
        registry.add("contentexploration.elasticPort", ElasticsearchStubProcess::port);
    }

    @BeforeEach
    void waitForBootstraps() throws Exception {
        // Proceeds only once both the bundled suggestions script and the autocomplete alias exist;
        // otherwise it fails after 100 checks 100 ms apart (about 10 s).
        for (int i = 0; i < 100; i++) {
            if (elastic(HttpMethod.GET, "/_scripts/suggestions-score-bundled", null).getStatusCodeValue() == 200
                    && elastic(HttpMethod.GET, "/_alias/autocomplete", null).getStatusCodeValue() == 200) {
                return;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("the bootstraps did not finish");
    }

    private ResponseEntity<String> elastic(HttpMethod method, String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return new TestRestTemplate().exchange("http://127.0.0.1:" + ElasticsearchStubProcess.port() + path, method,
                new HttpEntity<>(body, headers), String.class);
    }

    private ResponseEntity<String> call(HttpMethod method, String path, String body) {
        return call(method, path, body, MediaType.ALL);
    }

    // The accept parameter lets a test ask for a specific result format, such as the v2 search
    // media type.
    private ResponseEntity<String> call(HttpMethod method, String path, String body, MediaType accept) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(accept));
        headers.setContentType(MediaType.APPLICATION_JSON);
        // TestRestTemplate returns 4xx and 5xx responses instead of throwing, so tests can assert
        // 400, 401 and 404 codes.
        return rest.exchange(path, method, new HttpEntity<>(body, headers), String.class);
    }

    private JsonNode get(String path) throws Exception {
        ResponseEntity<String> response = call(HttpMethod.GET, path, null);
        // The body is the failure message, so a non-200 answer shows the service's error.
        assertEquals(200, response.getStatusCodeValue(), response.getBody());
        return JSON.readTree(response.getBody());
    }

    // The title is also used as the name, and the owner as both ownerId and the only owners entry.
    // For example, put("3:workbook:s-1", "workbook", 301, 3, "Revenue Forecast", 7) stores that
    // document at /content/3:workbook:s-1. Values go into the JSON unescaped, so a title must not
    // contain quotes.
    private void put(String uri, String type, long id, long site, String title, long owner) {
        String body = String.format("{\"content\":{\"type\":\"%s\",\"id\":%d,\"siteId\":%d,\"title\":\"%s\","
                + "\"name\":\"%s\",\"ownerId\":%d},\"owners\":[%d]}", type, id, site, title, title, owner, owner);
        ResponseEntity<String> response = call(HttpMethod.PUT, "/content/" + uri, body);
        assertEquals(200, response.getStatusCodeValue(), response.getBody());
    }

    // Collects one field from every element and sorts the result, so assertions do not depend on
    // hit order. Values are compared as text, so "10" sorts before "9", and a missing field reads
    // as "".
    private static List<String> texts(JsonNode items, String field) {
        List<String> values = new ArrayList<>();
        items.forEach(item -> values.add(item.at(field).asText()));
        Collections.sort(values);
        return values;
    }

    @Test
    void contentIsStoredReadAndDeletedByUri() throws Exception {
        put("1:workbook:store-1", "workbook", 101, 1, "Quarterly Sales", 7);

        JsonNode stored = get("/content/1:workbook:store-1");
        assertEquals("Quarterly Sales", stored.at("/content/title").asText());
        assertEquals("workbook", stored.at("/content/type").asText());

        // The id is text rather than a number and the title is absent. The error body is an array
        // with one entry per problem, and sorting it gives the two expected types.
        ResponseEntity<String> invalid = call(HttpMethod.PUT, "/content/1:workbook:store-2",
                "{\"content\":{\"type\":\"workbook\",\"id\":\"x\",\"siteId\":1},\"owners\":[7]}");
        assertEquals(400, invalid.getStatusCodeValue());
        assertEquals("[INVALID_FIELD_VALUE, MISSING_REQUIRED_FIELD]",
                texts(JSON.readTree(invalid.getBody()), "/errorType").toString());
        // A path with a space instead of the site:type:id form is refused with 400.
        assertEquals(400, call(HttpMethod.GET, "/content/bad uri", null).getStatusCodeValue());

        assertEquals(204, call(HttpMethod.DELETE, "/content/1:workbook:store-1", null).getStatusCodeValue());
        // After the DELETE answers 204, reading the same URI gives 404.
        assertEquals(404, call(HttpMethod.GET, "/content/1:workbook:store-1", null).getStatusCodeValue());
    }

    @Test
    void contentCollectionIsWrittenFoundAndDeletedByFilter() throws Exception {
        // Bulk write: each array element carries its own uri beside content and owners, all on
        // site 2.
        ResponseEntity<String> written = call(HttpMethod.PUT, "/content",
                "[{\"uri\":\"/content/2:project:p-1\",\"content\":{\"type\":\"project\",\"id\":201,\"siteId\":2,\"title\":\"Finance\"},\"owners\":[7]},"
                        + "{\"uri\":\"/content/2:project:p-2\",\"content\":{\"type\":\"project\",\"id\":202,\"siteId\":2,\"title\":\"Operations\"},\"owners\":[7]}]");
        assertEquals(200, written.getStatusCodeValue(), written.getBody());

        // Ordering by title puts Finance ahead of Operations at index 0.
        JsonNode found = get("/content?filter=siteId:2&order_by=title");
        assertEquals(2, found.at("/total").asInt());
        assertEquals("Finance", found.at("/items/0/content/title").asText());

        // The filter names both site and title, so only Finance is deleted and Operations remains.
        ResponseEntity<String> deleted = call(HttpMethod.DELETE, "/content", "{\"filter\":\"siteId:2 AND title:Finance\"}");
        assertEquals(204, deleted.getStatusCodeValue(), deleted.getBody());
        assertEquals(Collections.singletonList("Operations"), texts(get("/content?filter=siteId:2").at("/items"), "/content/title"));
    }

    @Test
    void searchFindsMatchingContentTheUserMaySee() throws Exception {
        put("3:workbook:s-1", "workbook", 301, 3, "Revenue Forecast", 7);
        put("3:workbook:s-2", "workbook", 302, 3, "Revenue Actuals", 8);
        put("3:workbook:s-3", "workbook", 303, 3, "Headcount", 7);

        // For user 7 on site 3, Revenue Actuals is owned by 8 and Headcount does not match, so
        // there is one hit. User 9 owns nothing, so the total is 0.
        JsonNode results = get("/search?terms=revenue&user=7&site=3");
        assertEquals(Collections.singletonList("Revenue Forecast"), texts(results.at("/hits/items"), "/content/title"));
        assertEquals(0, get("/search?terms=revenue&user=9&site=3").at("/hits/total").asInt());
    }

    @Test
    void autocompleteCompletesFromPastQueries() throws Exception {
        for (String query : new String[] {"pipeline health", "pipeline owners", "people"}) {
            elastic(HttpMethod.POST, "/autocomplete/_doc",
                    "{\"user_query\":\"" + query + "\",\"suggest\":{\"input\":[\"" + query + "\"]}}");
        }

        JsonNode completions = get("/autocomplete?terms=pipe").at("/completions");
        assertEquals(2, completions.size());
        assertEquals("[pipeline health, pipeline owners]", texts(completions, "/completion").toString());
    }

    @Test
    void suggestionsMatchTitlesByPrefixInTheUsersScopeUpToTheLimit() throws Exception {
        put("4:workbook:g-1", "workbook", 401, 4, "Logistics Costs", 7);
        put("4:workbook:g-2", "workbook", 402, 4, "Logistics Fleet", 7);
        put("4:workbook:g-3", "workbook", 403, 4, "Logistics Plan", 8);
        // This entry matches the prefix and is owned by 7 but sits on site 40, and it does not
        // appear in the site 4 results.
        put("40:workbook:g-4", "workbook", 404, 40, "Logistics Hub", 7);

        // Logistics Plan is owned by 8 and Logistics Hub is on site 40, leaving the two titles
        // owned by 7.
        assertEquals("[Logistics Costs, Logistics Fleet]",
                texts(get("/suggestions?terms=logist&user=7&site=4").at("/hits"), "/content/title").toString());
        // limit=1 cuts the same two hits down to one.
        assertEquals(1, get("/suggestions?terms=logist&user=7&site=4&limit=1").at("/hits").size());
    }

    @Test
    void searchFiltersByTypeAndRefusesUnknownFields() throws Exception {
        put("8:workbook:t-1", "workbook", 801, 8, "Tide Tables", 7);
        put("8:flow:t-2", "flow", 802, 8, "Tide Cleanup", 7);
        // Filters take the form field:eq:value and orderings the form field:asc, requested here
        // under the v2 result type.
        MediaType v2 = MediaType.valueOf("application/vnd.tableau.search-results.v2+json");

        ResponseEntity<String> flows = call(HttpMethod.GET, "/search?terms=tide&user=7&site=8&filter=type:eq:flow", null, v2);
        assertEquals(200, flows.getStatusCodeValue(), flows.getBody());
        assertEquals("[Tide Cleanup]", texts(JSON.readTree(flows.getBody()).at("/hits/items"), "/content/title").toString());
        // A field unknown to the content type is refused with 400, both in a filter and in
        // order_by.
        assertEquals(400, call(HttpMethod.GET, "/search?terms=tide&user=7&site=8&filter=color:eq:blue", null, v2).getStatusCodeValue());
        assertEquals(400, call(HttpMethod.GET, "/search?terms=tide&user=7&site=8&order_by=color:asc", null, v2).getStatusCodeValue());
    }

    @Test
    void browseCountsFacetValues() throws Exception {
        put("5:workbook:b-1", "workbook", 501, 5, "Budget", 7);
        put("5:project:b-2", "project", 502, 5, "Budget Planning", 7);
        put("5:project:b-3", "project", 503, 5, "Budget Review", 7);

        // All three titles contain "budget". Counting by type, descending, puts project (2) ahead
        // of workbook (1).
        JsonNode browse = JSON.readTree(call(HttpMethod.POST, "/browse?user=7&site=5",
                "{\"terms\":\"budget\",\"facets\":[{\"field\":\"type\",\"sort\":\"by_count\",\"direction\":\"desc\"}]}").getBody());
        assertEquals(3, browse.at("/hits/total").asInt());
        assertEquals("project", browse.at("/facets/0/values/0/value").asText());
        assertEquals(2, browse.at("/facets/0/values/0/count").asInt());
    }

    @Test
    void browseWithSeveralTermsFindsTheContentMatchingAllOfThem() throws Exception {
        put("11:project:m-1", "project", 1101, 11, "Budget Planning", 7);
        put("11:project:m-2", "project", 1102, 11, "Budget Review", 7);

        // Both titles contain "budget" but only one contains "review", so the hits hold only
        // content matching every term.
        JsonNode browse = JSON.readTree(call(HttpMethod.POST, "/browse?user=7&site=11",
                "{\"terms\":\"budget review\",\"facets\":[]}").getBody());
        assertEquals("[Budget Review]", texts(browse.at("/hits/items"), "/content/title").toString());
    }

    @Test
    void facetsGroupContentByOwner() throws Exception {
        put("6:project:f-1", "project", 601, 6, "Churn", 7);
        put("6:project:f-2", "project", 602, 6, "Churn Analysis", 7);
        put("6:project:f-3", "project", 603, 6, "Retention", 8);

        // Three projects: owner 7 has two and owner 8 has one. With admin=true, owner 8's project
        // is counted too, giving one item per owner with collapseCount 2 and 1.
        JsonNode facets = get("/facets?facet=ownerId&filter=type:eq:project&user=7&site=6&admin=true");
        assertEquals(2, facets.at("/hits/items").size());
        assertEquals("[1, 2]", texts(facets.at("/hits/items"), "/collapseCount").toString());
        assertEquals("[7, 8]", texts(facets.at("/hits/items"), "/content/ownerId").toString());
    }

    @Test
    void contentTypesDescribeTheRegisteredTypes() throws Exception {
        // The listing maps each type name to an object whose uri is that type's path.
        assertEquals("/content-type/workbook", get("/content-types").at("/workbook/uri").asText());
        JsonNode workbook = get("/content-type/workbook");
        // containsAll lets the type carry more fields than the three checked.
        assertTrue(texts(workbook.at("/fields"), "/name").containsAll(java.util.Arrays.asList("title", "viewCount", "ownerId")));
        // A type that was never registered answers 404.
        assertEquals(404, call(HttpMethod.GET, "/content-type/spreadsheet", null).getStatusCodeValue());
    }

    @Test
    void replicasPageThroughContentOfAType() throws Exception {
        put("7:datarole:r-1", "datarole", 701, 7, "Region", 7);
        put("7:datarole:r-2", "datarole", 702, 7, "Country", 7);

        // Starting at 701 returns only 702, so the start id itself is excluded.
        JsonNode replicas = get("/replicas?type=datarole&startId=701");
        assertEquals("[702]", texts(replicas.at("/items"), "/syncId").toString());

        // With size=1 each page holds one item. next is a path that get can follow directly, which
        // leads to 702.
        JsonNode first = get("/replicas/datarole/iteration?size=1");
        assertEquals(701, first.at("/items/0/syncId").asInt());
        JsonNode second = get(first.at("/next").asText());
        assertEquals(702, second.at("/items/0/syncId").asInt());
        // An unregistered type is refused with 400 rather than answered with an empty page.
        assertEquals(400, call(HttpMethod.GET, "/replicas?type=spreadsheet&startId=0", null).getStatusCodeValue());
    }

    @Test
    void scheduledBootstrapsCreateTheIndicesAndTemplates() throws Exception {
        JsonNode status = get("/admin/es/status");
        // The status lists the alias content on the index content_1, with mappings version 1.
        assertEquals("content", status.at("/aliasesMetadata/content_1/0").asText());
        assertEquals("1", status.at("/currentMappingsVersion").asText());
        assertEquals(200, elastic(HttpMethod.GET, "/_scripts/online-search-bundled", null).getStatusCodeValue());
    }

    @Test
    void healthAndVersionAreReported() throws Exception {
        JsonNode health = get("/healthcheck");
        assertEquals("UP", health.at("/state").asText());
        // The Elastic dependency is reported under dependencies with its own state.
        assertEquals("UP", health.at("/dependencies/0/Elastic/0/state").asText());
        assertEquals("1.0.0-SNAPSHOT", get("/version").at("/serviceVersion").asText());
    }

    /** Sign-in on, as the README starts it, its authentication service the stand-in of stubs/vizportal knowing no session. */
    @Test
    void refusedSignInsAnswer401WithTheAuthErrorCode() throws Exception {
        try (VizportalGrpcStandIn server = new VizportalGrpcStandIn(Files.createTempFile("grants", ".txt"), 0, new MockEnvironment()
                .withProperty("grpc.request.secret", "voltron-local-request-secret").withProperty("grpc.response.secret", "voltron-local-response-secret"));
             ConfigurableApplicationContext signedIn = SpringApplication.run(Starter.class, "--spring.config.name=voltron",
                     "--contentexploration.authentication.enabled=true", "--server.port=0", "--spring.jmx.unique-names=true",
                     "--contentexploration.elasticPort=" + ElasticsearchStubProcess.port(), "--vizportal_0.microservice.authentication.port=" + server.getPort(),
                     "--contentexploration.permissions.subscribe_to_changes_enabled=false", "--contentexploration.permissions.sync.enabled=false")) {
            // With server.port=0, Spring Boot puts the chosen port in local.server.port. The base
            // URL adds the servlet context path by hand, because this template is not the
            // autowired one.
            String base = "http://127.0.0.1:" + signedIn.getEnvironment().getProperty("local.server.port") + "/content-exploration";
            String doc = "{\"content\":{\"type\":\"workbook\",\"id\":1001,\"siteId\":10,\"title\":\"Dock\"},\"owners\":[7]}";
            // Each row holds a method, path, header name and header value. The four cases are a
            // PUT without the secret (Accept is just a harmless header), a PUT with the wrong
            // secret, a search with an unknown session, and a search with no session header.
            String[][] refusals = {{"PUT", "/content/10:workbook:a-1", "Accept", "*/*"}, {"PUT", "/content/10:workbook:a-1", "REQUEST_SECRET", "wrong"},
                    {"GET", "/search?terms=dock", "X-Tableau-Auth", "unknown-session"}, {"GET", "/search?terms=dock", "Accept", "*/*"}};
            for (String[] refusal : refusals) {
                HttpHeaders headers = new HttpHeaders();
                headers.setContentType(MediaType.APPLICATION_JSON);
                headers.set(refusal[2], refusal[3]);
                // Only the PUT rows send the document; the GETs send no body.
                ResponseEntity<String> response = new TestRestTemplate().exchange(base + refusal[1], HttpMethod.valueOf(refusal[0]),
                        new HttpEntity<>(refusal[0].equals("PUT") ? doc : null, headers), String.class);
                assertEquals(401, response.getStatusCodeValue(), response.getBody());
                // Every refusal carries the same errCode in its JSON body, whatever the reason.
                assertEquals("AUTHENTICATION_ERROR", JSON.readTree(response.getBody()).at("/errCode").asText());
            }
        }
    }
}
