/*
 * Runs the whole Spring Boot service on a random port and drives it over HTTP with
 * TestRestTemplate, using JSON bodies built by map() and checked through Jackson trees. Before the
 * context starts, contentExploration sets a system property pointing at an optional extra settings
 * file. It also registers the search server port as a supplier, so the first read of that property
 * starts the external processes through ContentExplorationProcess. Tests that need searchable
 * content index it with workbook(), which calls that process directly. Each test instance draws a
 * random site and siteLuid, and forgetSite deletes that site's asset_lists rows after each test.
 */
package com.vallalor.content.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.content.collections.config.EnvironmentRefresher;
import com.vallalor.content.collections.config.HealthConfig;
import com.vallalor.content.collections.config.StatsConfig;
import com.vallalor.content.collections.persistence.IJDBCTemplateProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The service as Starter wires it, on PostgreSQL and the content exploration service; one test per
 * job, then the rules these jobs rest on. Each test works on a site of its own, whose lists it
 * removes at its end.
 */
@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest(classes = Starter.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"spring.config.name=collections", "spring.jmx.enabled=true", "spring.jmx.unique-names=true"})
class CollectionsServiceTest {
    // One mapper serves both ways: valueToTree turns request bodies into JSON text, and readTree
    // parses response bodies.
    private static final ObjectMapper JSON = new ObjectMapper();
    // The path is relative to the working directory. The file is deleted before the context
    // starts, and the settings-refresh test writes it and then deletes it again.
    private static final Path REFRESHED_SETTINGS = Paths.get("target/collections-refresh.properties");
    private static final Random RANDOM = new Random();
    // The key is set as a JVM system property rather than through the registry, because the
    // environment refresher reads system properties again when it runs.
    private static final String ADDITIONAL_LOCATION = "spring.config.additional-location";

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private HealthConfig healthConfig;
    @Autowired
    private StatsConfig statsConfig;
    @Autowired
    private EnvironmentRefresher environmentRefresher;
    @Autowired
    private Environment environment;
    // Used only by forgetSite, to run plain SQL against the service's own database.
    @Autowired
    private IJDBCTemplateProvider database;

    // nextInt(1000000000) gives 0 to 999999999, so site falls in 100000 to 1000099999. That still
    // fits in an int and keeps every test's rows apart.
    private final int site = 100000 + RANDOM.nextInt(1000000000);
    private final String siteLuid = UUID.randomUUID().toString();

    // Spring runs this before the application context is built. Because registry.add receives a
    // method reference, the search processes start only when the port property is first resolved.
    @DynamicPropertySource
    static void contentExploration(DynamicPropertyRegistry registry) throws Exception {
        // A settings file of its own, which the refresh reads again (as it reads the system properties).
        Files.deleteIfExists(REFRESHED_SETTINGS);
        // The "optional:" prefix lets Spring Boot start even though the file was just deleted. The
        // refresh test creates it later.
        System.setProperty(ADDITIONAL_LOCATION, "optional:file:" + REFRESHED_SETTINGS);
        registry.add("collectionsservice.searchServer.port", ContentExplorationProcess::port);
    }

    @AfterAll
    static void forgetSettingsFile() {
        // Clears the property so that contexts started by later test classes in the same JVM do
        // not look at this file.
        System.clearProperty(ADDITIONAL_LOCATION);
    }

    @AfterEach
    void forgetSite() {
        // JUnit creates a new instance for each test method, so this deletes only the rows of the
        // site drawn for the test that just ran.
        database.get().update("DELETE FROM asset_lists WHERE site_id = ?", site);
    }

    // For user 8 this yields "user=8&site=<site>&siteLuid=<siteLuid>", the query string that every
    // collections call carries.
    private String as(int user) {
        return "user=" + user + "&site=" + site + "&siteLuid=" + siteLuid;
    }

    // A null body sends no content. Otherwise the object is turned into a JSON tree and then into
    // text. No status is checked here, so callers can assert 4xx responses themselves.
    private ResponseEntity<String> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.setAccept(List.of(MediaType.APPLICATION_JSON));
        return rest.exchange(path, method, new HttpEntity<>(body == null ? null : JSON.valueToTree(body).toString(), headers), String.class);
    }

    // Passes the response body as the assertion message, so a failing call shows the service's
    // error text. A non-200 response fails the test before any parsing is tried.
    private JsonNode ok(HttpMethod method, String path, Object body) throws Exception {
        ResponseEntity<String> response = call(method, path, body);
        assertEquals(200, response.getStatusCodeValue(), response.getBody());
        return JSON.readTree(response.getBody());
    }

    // Sends a POST to /collections with a name, a description of "About " plus the name, and a
    // visibility. It returns the parsed collection, whose luid most tests then reuse.
    private JsonNode create(int user, String name, String visibility) throws Exception {
        return ok(HttpMethod.POST, "/collections?" + as(user), map("name", name, "description", "About " + name, "visibility", visibility));
    }

    // Reads its arguments as key, value pairs. An odd count throws when index i + 1 runs past the
    // end. LinkedHashMap keeps the fields in the given order in the JSON.
    private static Object map(Object... keysAndValues) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The text at a JSON pointer (such as "/content/title") of each item. */
    private static List<String> texts(JsonNode items, String pointer) {
        List<String> texts = new ArrayList<>();
        items.forEach(item -> texts.add(item.at(pointer).asText()));
        return texts;
    }

    /** Indexes a workbook in the content exploration service and returns its luid. */
    private String workbook(long id, String title, int owner) throws Exception {
        String luid = UUID.randomUUID().toString();
        // The title fills both title and name, and the owner fills both ownerId and the only entry
        // of owners.
        String body = String.format("{\"content\":{\"type\":\"workbook\",\"id\":%d,\"siteId\":%d,\"siteLuid\":\"%s\",\"luid\":\"%s\","
                + "\"title\":\"%s\",\"name\":\"%s\",\"ownerId\":%d},\"owners\":[%d]}", id, site, siteLuid, luid, title, title, owner, owner);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The document id is "<siteLuid>:workbook:<luid>" on the process's own port, not on the
        // collections service.
        String uri = "http://127.0.0.1:" + ContentExplorationProcess.port() + "/content-exploration/content/" + siteLuid + ":workbook:" + luid;
        // Each failed try sleeps 200 ms. The assertion fails once i reaches 300, which is after
        // 301 tries and about 60 seconds of waiting.
        for (int i = 0; ; i++) {
            // The service creates its indices in the background after it starts.
            ResponseEntity<String> response = new TestRestTemplate().exchange(uri, HttpMethod.PUT, new HttpEntity<>(body, headers), String.class);
            if (response.getStatusCodeValue() == 200) {
                return luid;
            }
            assertTrue(i < 300, response.getBody());
            Thread.sleep(200);
        }
    }

    private JsonNode searchContent(String terms) throws Exception {
        // Searches as user 8 within this test's site. The two path calls give an empty node
        // instead of throwing when "hits" or "items" is absent, so size() reads 0.
        String url = "http://127.0.0.1:" + ContentExplorationProcess.port() + "/content-exploration/search?terms=" + terms + "&user=8&site=" + site;
        return JSON.readTree(new TestRestTemplate().getForObject(url, String.class)).path("hits").path("items");
    }

    @Test
    void createReadUpdateAndDeleteACollection() throws Exception {
        // Walks one collection through its life: creation shows up in search, an update shows up
        // in both the read and the search, and deletion removes it from both.
        JsonNode created = create(8, "Quarterly Sales", "private");
        String luid = created.path("luid").asText();
        assertEquals("8", created.path("userId").asText());
        assertEquals("private", created.path("visibility").asText());
        // The new collection is found in search by a word of its name, so creating it also indexes
        // it.
        assertEquals(luid, searchContent("quarterly").get(0).path("content").path("luid").asText());

        JsonNode updated = ok(HttpMethod.POST, "/collections/batchUpdate?" + as(8),
                List.of(map("luid", luid, "name", "Sales 2027", "description", "Reviewed", "visibility", "public")));
        // The batch update answers with the luids it changed, here the single luid sent.
        assertEquals(luid, updated.path("response").get(0).asText());
        JsonNode read = ok(HttpMethod.GET, "/collections/" + luid + "?" + as(8), null).path("collection");
        assertEquals("Sales 2027", read.path("name").asText());
        assertEquals("Reviewed", read.path("description").asText());
        assertEquals("public", read.path("visibility").asText());
        assertEquals("Sales 2027", searchContent("2027").get(0).path("content").path("name").asText());

        JsonNode deleted = ok(HttpMethod.DELETE, "/collections?" + as(8) + "&luids=" + luid, null);
        assertEquals(luid, deleted.path("response").get(0).asText());
        // Once deleted, reading the luid gives 403 for its former owner.
        assertEquals(403, call(HttpMethod.GET, "/collections/" + luid + "?" + as(8), null).getStatusCodeValue());
        assertEquals(0, searchContent("2027").size());
    }

    @Test
    void addListAndRemoveTheItemsOfACollection() throws Exception {
        String sales = workbook(101, "Sales Report", 8);
        String freight = workbook(102, "Ocean Freight", 9);
        String luid = create(8, "Reading list", "private").path("luid").asText();

        // Both workbooks were indexed first, so the service can attach their indexed content to
        // the listed items.
        JsonNode added = ok(HttpMethod.POST, "/collections/" + luid + "/items/batchCreate?" + as(8), map("items", List.of(
                map("contentLuid", sales, "contentType", "workbook", "contentName", "Sales Report"),
                map("contentLuid", freight, "contentType", "workbook", "contentName", "Ocean Freight"))));
        // The "response" of batchCreate is the count of items added, not a list of luids.
        assertEquals(2, added.path("response").asInt());

        JsonNode items = ok(HttpMethod.GET, "/collections/" + luid + "/items?" + as(8), null);
        assertEquals(2, items.path("totalCount").asInt());
        // Items are listed in the order they were added, each with its content as the search service holds it.
        assertEquals(List.of(sales, freight), texts(items.path("items"), "/contentLuid"));
        assertEquals(List.of("Sales Report", "Ocean Freight"), texts(items.path("items"), "/content/title"));

        JsonNode removed = ok(HttpMethod.POST, "/collections/" + luid + "/items/batchDelete?" + as(8),
                map("items", List.of(map("contentLuid", freight, "contentType", "workbook"))));
        assertEquals(1, removed.path("response").asInt());
        JsonNode left = ok(HttpMethod.GET, "/collections/" + luid + "/items?" + as(8), null);
        assertEquals(List.of(sales), texts(left.path("items"), "/contentLuid"));
        // The collection's totalItemCount drops to 1 after the removal.
        assertEquals(1, ok(HttpMethod.GET, "/collections/" + luid + "?" + as(8), null).path("collection").path("totalItemCount").asInt());
    }

    @Test
    void listAUsersCollections() throws Exception {
        create(8, "Mine", "private");
        create(8, "Shared", "public");
        create(9, "Theirs", "private");

        // With sort "name asc", user 8 sees both of its own collections, the private and the
        // public one.
        JsonNode mine = ok(HttpMethod.GET, "/collections?" + as(8) + "&sort=name asc", null);
        assertEquals(List.of("Mine", "Shared"), texts(mine.path("items"), "/name"));
        assertEquals(2, mine.path("totalCount").asInt());
        // Another user of the site sees the public collection and their own.
        JsonNode theirs = ok(HttpMethod.GET, "/collections?" + as(9) + "&sort=name asc", null);
        assertEquals(List.of("Shared", "Theirs"), texts(theirs.path("items"), "/name"));
        // User 9 sees "Shared" and "Theirs". Sorting by name descending and capping at one item
        // leaves "Theirs", and moreItems says another item follows.
        JsonNode paged = ok(HttpMethod.GET, "/collections?" + as(9) + "&sort=name desc&max_items=1", null);
        assertEquals(List.of("Theirs"), texts(paged.path("items"), "/name"));
        assertTrue(paged.path("moreItems").asBoolean());
    }

    private String favorites(int user) {
        return "/favorites?user=" + user + "&site=" + site;
    }

    // Favorites use a path keyed by site and user rather than as(). contentId is sent as a string,
    // and each call uses a fresh contentLuid.
    private void favorite(int user, long contentId, String name) {
        ResponseEntity<String> response = call(HttpMethod.POST, "/favorites/sites/" + site + "/users/" + user + "?siteLuid=" + siteLuid,
                map("contentId", String.valueOf(contentId), "contentType", "workbook", "contentName", name,
                        "contentLuid", UUID.randomUUID().toString()));
        assertEquals(200, response.getStatusCodeValue(), response.getBody());
    }

    @Test
    void addListAndRemoveFavorites() throws Exception {
        favorite(8, 201, "Sales Report");
        favorite(8, 202, "Ocean Freight");
        favorite(9, 202, "Ocean Freight");

        JsonNode listed = ok(HttpMethod.GET, favorites(8), null);
        // The newest favorite comes first.
        assertEquals(List.of("202", "201"), texts(listed.path("items"), "/contentId"));
        // Positions start at 1 and come back as text, matching the newest-first order.
        assertEquals(List.of("1", "2"), texts(listed.path("items"), "/position"));
        // The counts are per contentId across all users of the site. Workbook 202 is a favorite of
        // users 8 and 9, so it counts 2.
        JsonNode counts = ok(HttpMethod.GET, "/favorites/workbook/counts?site=" + site, null);
        assertEquals(2, counts.path("202").asInt());
        assertEquals(1, counts.path("201").asInt());

        // The delete answers 204 with no body and removes only user 8's favorite, so user 9 still
        // has 202.
        assertEquals(204, call(HttpMethod.DELETE, "/favorites/sites/" + site + "/users/8/workbook/202", null).getStatusCodeValue());
        assertEquals(List.of("201"), texts(ok(HttpMethod.GET, favorites(8), null).path("items"), "/contentId"));
        assertEquals(List.of("202"), texts(ok(HttpMethod.GET, favorites(9), null).path("items"), "/contentId"));
    }

    @Test
    void versionAndHealth() throws Exception {
        assertEquals("1.0.0-SNAPSHOT", ok(HttpMethod.GET, "/version", null).path("serviceVersion").asText());
        // Runs the health check directly before the endpoint is read.
        healthConfig.checkHealth();
        JsonNode health = ok(HttpMethod.GET, "/healthcheck", null);
        assertEquals("UP", health.path("state").asText());
        // findValue returns the first "Postgres" field anywhere under dependencies. Its value is
        // an array whose first entry holds the state.
        assertEquals("UP", health.path("dependencies").findValue("Postgres").get(0).path("state").asText());
        assertEquals("UP", health.path("dependencies").findValue("search_server").get(0).path("state").asText());
        assertEquals(200, call(HttpMethod.GET, "/ready", null).getStatusCodeValue());
    }

    @Test
    void scheduledStatsAndSettingsRefresh(CapturedOutput output) throws Exception {
        // Writes the stats once on demand. OutputCaptureExtension collects standard output, where
        // the line is looked for word for word.
        statsConfig.writeServiceStats();
        assertTrue(output.getOut().contains("name:CollectionsServiceVersions data:{\"collectionsServiceVersion\":\"1.0.0-SNAPSHOT\"}"));

        // Creates the file at the additional location registered before startup. run() then reads
        // it again, and the new value shows up in the Environment.
        Files.write(REFRESHED_SETTINGS, List.of("collectionsservice.stats.writeIntervalMs=30000"));
        try {
            environmentRefresher.run();
            assertEquals("30000", environment.getProperty("collectionsservice.stats.writeIntervalMs"));
        } finally {
            // The file is deleted even when the assertion fails, so later contexts do not load the
            // interval set here.
            Files.delete(REFRESHED_SETTINGS);
        }
    }

    private int status(HttpMethod method, String path, Object body) {
        return call(method, path, body).getStatusCodeValue();
    }

    // A response without an "errors" field gives an empty list, because path yields a missing node
    // and forEach then visits nothing.
    private static List<Integer> errorCodes(JsonNode response) {
        List<Integer> codes = new ArrayList<>();
        response.path("errors").forEach(error -> codes.add(error.path("errorCode").asInt()));
        return codes;
    }

    @Test
    void collectionNamesAndValuesAreChecked() throws Exception {
        create(8, "Plans", "private");
        // A name the owner already uses gets the lowest free number.
        assertEquals("Plans 1", create(8, "Plans", "private").path("name").asText());
        assertEquals("Plans", create(9, "Plans", "private").path("name").asText());

        ResponseEntity<String> unnamed = call(HttpMethod.POST, "/collections?" + as(8), map("name", ""));
        assertEquals(400, unnamed.getStatusCodeValue());
        // An empty name gets a 400 whose body carries this exact error code.
        assertEquals(450006, JSON.readTree(unnamed.getBody()).path("errorCode").asInt());
        // A name of 81 characters is refused.
        assertEquals(400, status(HttpMethod.POST, "/collections?" + as(8), map("name", "x".repeat(81))));
        // A visibility outside the accepted values is refused.
        assertEquals(400, status(HttpMethod.POST, "/collections?" + as(8), map("name", "Secret", "visibility", "secret")));
        // A path segment that is not a luid is refused with 400 before any lookup.
        assertEquals(400, status(HttpMethod.GET, "/collections/not-a-luid?" + as(8), null));
    }

    @Test
    void onlyTheOwnerChangesACollection() throws Exception {
        String shared = create(8, "Shared plans", "public").path("luid").asText();
        String hidden = create(8, "Hidden plans", "private").path("luid").asText();

        // User 9 cannot read user 8's private collection but can read the public one.
        assertEquals(403, status(HttpMethod.GET, "/collections/" + hidden + "?" + as(9), null));
        assertEquals("Shared plans", ok(HttpMethod.GET, "/collections/" + shared + "?" + as(9), null).path("collection").path("name").asText());
        JsonNode renamed = ok(HttpMethod.POST, "/collections/batchUpdate?" + as(9), List.of(map("luid", shared, "name", "Taken over")));
        // The update by a non-owner still answers 200. The batch lists no changed luid and reports
        // one error, so refusals are per item inside a successful call.
        assertEquals(0, renamed.path("response").size());
        assertEquals(1, errorCodes(renamed).size());
        JsonNode deleted = ok(HttpMethod.DELETE, "/collections?" + as(9) + "&luids=" + shared, null);
        assertEquals(List.of(450403), errorCodes(deleted));
        // The owner still reads the old name, so neither the rename nor the delete took effect.
        assertEquals("Shared plans", ok(HttpMethod.GET, "/collections/" + shared + "?" + as(8), null).path("collection").path("name").asText());
    }

    @Test
    void itemsThatCannotBeAddedAreReported() throws Exception {
        String report = workbook(301, "Budget", 8);
        String luid = create(8, "Budgets", "private").path("luid").asText();
        String items = "/collections/" + luid + "/items/batchCreate?" + as(8);
        // Adds the workbook once, so the first item of the next batch is a duplicate.
        ok(HttpMethod.POST, items, map("items", List.of(map("contentLuid", report, "contentType", "workbook", "contentName", "Budget"))));

        // The batch holds a duplicate, a contentLuid that is not a luid, and an unknown content
        // type "spreadsheet".
        JsonNode again = ok(HttpMethod.POST, items, map("items", List.of(
                map("contentLuid", report, "contentType", "workbook", "contentName", "Budget"),
                map("contentLuid", "not-a-luid", "contentType", "workbook", "contentName", "Other"),
                map("contentLuid", UUID.randomUUID().toString(), "contentType", "spreadsheet", "contentName", "Other"))));
        // None of the three is added, and each is reported with its own error code in the order
        // asserted below.
        assertEquals(0, again.path("response").asInt());
        // The items refused before the service is called come first.
        assertEquals(List.of(450008, 450003, 450409), errorCodes(again));

        List<Object> tooMany = new ArrayList<>();
        // The loop runs from 0 to 1000 inclusive, which makes 1001 items.
        for (int i = 0; i <= 1000; i++) {
            tooMany.add(map("contentLuid", UUID.randomUUID().toString(), "contentType", "workbook", "contentName", "w" + i));
        }
        // The oversized batch is refused as a whole with 400.
        assertEquals(400, status(HttpMethod.POST, items, map("items", tooMany)));
        // The count is still 1, so none of the 1001 items was stored.
        assertEquals(1, ok(HttpMethod.GET, "/collections/" + luid + "/items?" + as(8), null).path("totalCount").asInt());
    }

    @Test
    void filtersAndSortsAreChecked() throws Exception {
        create(8, "Open", "public");
        create(8, "Closed", "private");
        // The filter syntax is "field:value". visibility:public keeps only "Open".
        assertEquals(List.of("Open"), texts(ok(HttpMethod.GET, "/collections?" + as(8) + "&filter=visibility:public", null).path("items"), "/name"));
        // A non-numeric ownerId, an unknown filter field and an unknown sort field are each
        // refused with 400.
        assertEquals(400, status(HttpMethod.GET, "/collections?" + as(8) + "&filter=ownerId:abc", null));
        assertEquals(400, status(HttpMethod.GET, "/collections?" + as(8) + "&filter=color:red", null));
        assertEquals(400, status(HttpMethod.GET, "/collections?" + as(8) + "&sort=color asc", null));

        favorite(8, 401, "O'Brien's report");
        favorite(8, 402, "Ocean Freight");
        // A filter value is matched as a whole value, quotes included.
        assertEquals(List.of("401"), texts(ok(HttpMethod.GET, favorites(8) + "&filter=content_name:\"O'Brien's report\"", null).path("items"), "/contentId"));
        // A value holding quotes and an OR clause matches no favorite, so it is treated as one
        // literal name.
        assertEquals(0, ok(HttpMethod.GET, favorites(8) + "&filter=content_name:\"x' OR '1'='1\"", null).path("totalCount").asInt());
        // content_id must be numeric, and a favorite of type "spreadsheet" cannot be created.
        assertEquals(400, status(HttpMethod.GET, favorites(8) + "&filter=content_id:abc", null));
        assertEquals(400, status(HttpMethod.POST, "/favorites/sites/" + site + "/users/8?siteLuid=" + siteLuid,
                map("contentId", "403", "contentType", "spreadsheet", "contentName", "x", "contentLuid", UUID.randomUUID().toString())));
    }

    @Test
    void itemFiltersKeepToTheCollection() throws Exception {
        // Both workbooks are indexed, but only "Sales Report" is added to the collection.
        String sales = workbook(601, "Sales Report", 8);
        workbook(602, "Ocean Freight", 8);
        String luid = create(8, "Filtered", "private").path("luid").asText();
        ok(HttpMethod.POST, "/collections/" + luid + "/items/batchCreate?" + as(8),
                map("items", List.of(map("contentLuid", sales, "contentType", "workbook", "contentName", "Sales Report"))));
        // The second term matches a workbook that is not in the collection.
        JsonNode items = ok(HttpMethod.GET, "/collections/" + luid + "/items?" + as(8)
                + "&sort=title asc&filter=title:\"Sales Report\" or title:\"Ocean Freight\"", null);
        // The "or" filter would match both titles, yet only the collection's own item comes back.
        assertEquals(List.of(sales), texts(items.path("items"), "/contentLuid"));
    }

    @Test
    void favoritesAreReordered() throws Exception {
        favorite(8, 501, "First");
        favorite(8, 502, "Second");
        favorite(8, 503, "Third");
        JsonNode listed = ok(HttpMethod.GET, favorites(8), null);
        assertEquals(List.of("503", "502", "501"), texts(listed.path("items"), "/contentId"));
        // These are the internal favorite ids of the newest (503) and oldest (501) entries, not
        // content ids.
        long first = listed.path("items").get(0).path("id").asLong();
        long last = listed.path("items").get(2).path("id").asLong();

        assertEquals(200, status(HttpMethod.PATCH, "/favorites/sites/" + site + "/users/8/position",
                map("favoriteOrderings", List.of(map("favoriteId", first, "favoriteIdToMoveAfter", last)))));
        // Moving 503 after 501 turns 503, 502, 501 into 502, 501, 503.
        assertEquals(List.of("502", "501", "503"), texts(ok(HttpMethod.GET, favorites(8), null).path("items"), "/contentId"));
        // A favoriteId of 0 with a target of -1 is refused with 400.
        assertEquals(400, status(HttpMethod.PATCH, "/favorites/sites/" + site + "/users/8/position",
                map("favoriteOrderings", List.of(map("favoriteId", 0, "favoriteIdToMoveAfter", -1)))));
    }

    @Test
    void itemsAreReorderedFromXml() throws Exception {
        String sales = workbook(701, "Sales Report", 8);
        String freight = workbook(702, "Ocean Freight", 8);
        String luid = create(8, "Ordered", "private").path("luid").asText();
        ok(HttpMethod.POST, "/collections/" + luid + "/items/batchCreate?" + as(8), map("items", List.of(
                map("contentLuid", sales, "contentType", "workbook", "contentName", "Sales Report"),
                map("contentLuid", freight, "contentType", "workbook", "contentName", "Ocean Freight"))));

        // The request is built by hand because call() always sends JSON and this endpoint is given
        // an XML body.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_XML);
        // The ordering moves sales after freight, so the item order sales, freight becomes
        // freight, sales.
        String orderings = "<collectionOrderItemList><itemOrderings><ordering itemId=\"" + sales + "\" itemType=\"workbook\" itemIdToMoveAfter=\""
                + freight + "\" itemTypeToMoveAfter=\"workbook\"/></itemOrderings></collectionOrderItemList>";
        ResponseEntity<String> response = rest.exchange("/collections/" + luid + "/orderItems?" + as(8), HttpMethod.PATCH, new HttpEntity<>(orderings, headers), String.class);
        assertEquals(200, response.getStatusCodeValue(), response.getBody());
        assertEquals(List.of(freight, sales), texts(ok(HttpMethod.GET, "/collections/" + luid + "/items?" + as(8), null).path("items"), "/contentLuid"));
    }
}
