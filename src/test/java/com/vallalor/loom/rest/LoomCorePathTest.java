package com.vallalor.loom.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.vallalor.loom.nativeapi.NativeEngineStandIn;
import com.vallalor.loom.rest.spring.LoomSpringApp;

import io.grpc.Server;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The flow editor's core path through the started flow service (settings loom, the native
 * engine's stand-in over PostgreSQL): the fields of an input table, a flow of that input, a clean
 * step (a rename, calculated fields, one using another, a string concatenation, an IF, a
 * multi-row calculation, a removed field) and a CSV output, compiled, saved, loaded, run; likewise a
 * union of two tables under an aggregate step, a join of two tables, a pivot and an unpivot; a
 * division beside an INT in a clean step, and a custom SQL input.
 */
class LoomCorePathTest {
    /**
     * Local PostgreSQL database test, user postgres; start seeds its tables through this URL and
     * also hands it to NativeEngineStandIn.
     */
    static final String JDBC_URL = "jdbc:postgresql://127.0.0.1:5432/test?user=postgres";
    /**
     * The same server as JDBC_URL in the JSON form that a flow document's connectionAttributes
     * take. It is spliced in unquoted, so it must stay a complete JSON object; the listFields
     * calls send it too.
     */
    static final String CONNECTION = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"port\":\"5432\","
            + "\"dbname\":\"test\",\"username\":\"postgres\"}";
    /**
     * One mapper serves every test, both for parsing responses and for building the run request.
     */
    static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Set by start and shut down by stop; the tests reach it only through the flow service.
     */
    static Server engine;

    /**
     * Runs once before all tests. Each table is dropped and recreated before its rows are
     * inserted, so every run begins from the same rows whatever an earlier run left. The tables
     * exist before the engine and the app start, and before any test asks listFields for their
     * columns.
     */
    @BeforeAll
    static void start() throws Exception {
        try (Connection connection = DriverManager.getConnection(JDBC_URL);
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE SCHEMA IF NOT EXISTS loomcore");
            statement.execute("DROP TABLE IF EXISTS loomcore.people");
            statement.execute("CREATE TABLE loomcore.people (name text, city text, age integer)");
            statement.execute("INSERT INTO loomcore.people VALUES ('Ann', 'Oslo', 31), ('Bob', 'Rome', 45)");
            statement.execute("DROP TABLE IF EXISTS loomcore.visitors");
            statement.execute("CREATE TABLE loomcore.visitors (name text, city text, age integer)");
            statement.execute("INSERT INTO loomcore.visitors VALUES ('Cy', 'Rome', 20)");
            statement.execute("DROP TABLE IF EXISTS loomcore.sales");
            statement.execute("CREATE TABLE loomcore.sales (shop text, jan integer, feb integer)");
            statement.execute("INSERT INTO loomcore.sales VALUES ('North', 3, 5), ('South', 7, 2)");
            statement.execute("DROP TABLE IF EXISTS loomcore.takings");
            // Same shape as sales, but feb is real; the integer-and-real unpivot test needs that.
            statement.execute("CREATE TABLE loomcore.takings (shop text, jan integer, feb real)");
            statement.execute("INSERT INTO loomcore.takings VALUES ('North', 3, 5.5), ('South', 4, 2.25)");
            statement.execute("DROP TABLE IF EXISTS loomcore.prices");
            // The negative price shows INT truncating toward zero: -19.99 gives -19, not -20.
            statement.execute("CREATE TABLE loomcore.prices (units integer, price float8)");
            statement.execute("INSERT INTO loomcore.prices VALUES (5, 2.75), (12, -19.99)");
        }
        // Starts the engine's gRPC server on port 9345 over the seeded database; the returned
        // Server is kept so stop can shut it down.
        engine = new NativeEngineStandIn(JDBC_URL).start(9345);
        LoomSpringApp.main(new String[] {"--spring.config.name=loom"});
    }

    @AfterAll
    static void stop() {
        // shutdownNow stops the gRPC server without waiting for calls in progress.
        engine.shutdownNow();
    }

    /**
     * Checks a clean step of eight actions applied in order, each seeing the columns the earlier
     * ones made. city becomes town, next_age and twice build on age, country feeds the FIXED sum
     * and is then removed, and label feeds band. For Ann (31, Oslo) this gives next_age 32, twice
     * 64, ages 31 + 45 = 76 because both rows share the country Norway, label 'Ann of OSLO', and
     * band young because 31 is not over 40.
     */
    @Test
    void runsAFlowOfAnInputACleanStepAndAnOutput(@TempDir Path folder) throws Exception {
        // Field list of the people table as listFields reports it, spliced unchanged into the
        // input node's fields.
        JsonNode fields = fields("people");
        String in = "11111111-0000-0000-0000-000000000001";
        String clean = "11111111-0000-0000-0000-000000000002";
        String out = "11111111-0000-0000-0000-000000000003";
        // Numbered placeholders let CONNECTION appear twice, at the connection and on the input
        // node; the three ids chain input, clean step and output through nextNodes.
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["%1$s"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%4$s}},
                 "nodes":{
                  "%1$s":{"nodeType":".v1.LoadSql","id":"%1$s","name":"people","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%4$s,"relation":{"type":"table","table":"[loomcore].[people]"},"fields":%5$s,
                   "nextNodes":[{"nextNodeId":"%2$s"}]},
                  "%2$s":{"nodeType":".v2018_2_3.SuperTransform","id":"%2$s","name":"Clean 1","baseType":"superNode",
                   "beforeActionAnnotations":[
                    {"annotationNode":{"nodeType":".v1.RenameColumn","id":"r1","baseType":"transform","columnName":"city","rename":"town"}},
                    {"annotationNode":{"nodeType":".v1.AddColumn","id":"a1","baseType":"transform","columnName":"next_age","expression":"[age] + 1"}},
                    {"annotationNode":{"nodeType":".v1.AddColumn","id":"a2","baseType":"transform","columnName":"country","expression":"'Norway'"}},
                    {"annotationNode":{"nodeType":".v1.AddColumn","id":"a3","baseType":"transform","columnName":"twice","expression":"[next_age] * 2"}},
                    {"annotationNode":{"nodeType":".v2021_4_1.MultiRowCalc","id":"m1","baseType":"transform","columnName":"ages","expression":"{FIXED [country] : SUM([age])}"}},
                    {"annotationNode":{"nodeType":".v1.AddColumn","id":"a4","baseType":"transform","columnName":"label","expression":"[name] + ' of ' + UPPER([town])"}},
                    {"annotationNode":{"nodeType":".v1.AddColumn","id":"a5","baseType":"transform","columnName":"band","expression":"IF [age] > 40 AND [label] != '' THEN 'old' ELSE 'young' END"}},
                    {"annotationNode":{"nodeType":".v1.RemoveColumn","id":"d1","baseType":"transform","columnName":"country"}}],
                   "afterActionAnnotations":[],"nextNodes":[{"nextNodeId":"%3$s"}]},
                  "%3$s":{"nodeType":".v1.WriteToCsv","id":"%3$s","name":"Output","baseType":"output","csvOutputFile":"%6$s"}}}
                """.formatted(in, clean, out, CONNECTION, fields, folder.resolve("people.csv"));

        // Compiling up to the clean step returns that step's output schema without running the
        // flow.
        JsonNode compiled = call("POST", "/api/flowOperations/compileFlow",
                "{\"doc\":" + doc + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"" + clean + "\"}]}");
        // Kept in the service's order, because the same list later forms the expected CSV header.
        List<String> columns = userColumns(compiled);
        // Sorted here so that only the set of names is checked; country is absent because d1
        // removes it after m1 has used it.
        assertEquals("[age, ages, band, label, name, next_age, town, twice]", columns.stream().sorted().toList().toString());
        // an integer plus an integer literal is an integer
        assertEquals("integer", java.util.stream.StreamSupport.stream(compiled.findValue("columnSchema").spliterator(), false)
                .filter(column -> column.get("name").asText().equals("next_age")).findFirst().orElseThrow().get("datatype").asText());

        // The expected rows fix the column order that the compile reported: twice, town, name,
        // next_age, ages, label, band, age. Bob gets twice 92 from next_age 46, and band old
        // because 45 > 40.
        run(doc, out, folder);
        assertEquals(List.of(String.join(",", columns), "64,Oslo,Ann,32,76,Ann of OSLO,young,31",
                "92,Rome,Bob,46,76,Bob of ROME,old,45"),
                Files.readAllLines(folder.resolve("people.csv")));
    }

    /**
     * An aggregate step (SuperAggregate) groups the people by city and sums their ages plus one, a
     * calculation over the output of a union step (SuperUnion) that appends the rows of a second
     * table. The steps' action nodes hold their names, as a flow document's always do.
     */
    @Test
    void runsAggregateAndUnionSteps(@TempDir Path folder) throws Exception {
        String in = "22222222-0000-0000-0000-000000000001";
        String in2 = "22222222-0000-0000-0000-000000000002";
        String union = "22222222-0000-0000-0000-000000000003";
        String aggregate = "22222222-0000-0000-0000-000000000004";
        String out = "22222222-0000-0000-0000-000000000005";
        // Both inputs feed the union, each under its own nextNamespace; the union's
        // namespaceFieldMappings use those names to map each side's fields.
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["%1$s","%2$s"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%6$s}},
                 "nodes":{
                  "%1$s":{"nodeType":".v1.LoadSql","id":"%1$s","name":"people","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%6$s,"relation":{"type":"table","table":"[loomcore].[people]"},"fields":%7$s,
                   "nextNodes":[{"namespace":"Default","nextNodeId":"%3$s","nextNamespace":"people"}]},
                  "%2$s":{"nodeType":".v1.LoadSql","id":"%2$s","name":"visitors","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%6$s,"relation":{"type":"table","table":"[loomcore].[visitors]"},"fields":%8$s,
                   "nextNodes":[{"namespace":"Default","nextNodeId":"%3$s","nextNamespace":"visitors"}]},
                  "%3$s":{"nodeType":".v2018_2_3.SuperUnion","id":"%3$s","name":"Union 1","baseType":"superNode",
                   "beforeActionAnnotations":[],"afterActionAnnotations":[],
                   "actionNode":{"nodeType":".v1.SimpleUnion","id":"u1","name":"Union 1","baseType":"transform","namespaceFieldMappings":[
                    {"namespaceName":"people","fieldMappings":{"[name]":"name","[city]":"city","[age]":"age"}},
                    {"namespaceName":"visitors","fieldMappings":{"[name]":"name","[city]":"city","[age]":"age"}}]},
                   "nextNodes":[{"nextNodeId":"%4$s"}]},
                  "%4$s":{"nodeType":".v2018_2_3.SuperAggregate","id":"%4$s","name":"Aggregate 1","baseType":"superNode",
                   "beforeActionAnnotations":[{"annotationNode":{"nodeType":".v1.AddColumn","id":"a1","name":"Add next_age",
                    "baseType":"transform","columnName":"next_age","expression":"[age] + 1"}}],"afterActionAnnotations":[],
                   "actionNode":{"nodeType":".v1.Aggregate","id":"g1","name":"Aggregate 1","baseType":"transform",
                    "groupByFields":[{"columnName":"city","expression":"[city]","originalFieldName":"city"}],
                    "aggregateFields":[{"columnName":"ages","expression":"SUM([next_age])","originalFieldName":"next_age"}]},
                   "nextNodes":[{"nextNodeId":"%5$s"}]},
                  "%5$s":{"nodeType":".v1.WriteToCsv","id":"%5$s","name":"Output","baseType":"output","csvOutputFile":"%9$s"}}}
                """.formatted(in, in2, union, aggregate, out, CONNECTION, fields("people"), fields("visitors"),
                folder.resolve("cities.csv"));

        JsonNode compiled = call("POST", "/api/flowOperations/compileFlow",
                "{\"doc\":" + doc + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"" + aggregate + "\"}]}");
        List<String> columns = userColumns(compiled);
        // Compared as a list: the group-by column comes before the aggregate, and age, name and
        // next_age do not survive the aggregate.
        assertEquals(List.of("city", "ages"), columns);

        run(doc, out, folder);
        List<String> lines = Files.readAllLines(folder.resolve("cities.csv"));
        assertEquals("city,ages", lines.get(0));
        // The rows are sorted because their output order is not checked. The union gives Ann Oslo
        // 31, Bob Rome 45 and Cy Rome 20, and next_age gives 32, 46 and 21. Oslo therefore sums to
        // 32 and Rome to 46 + 21 = 67.
        assertEquals(List.of("Oslo,32", "Rome,67"), lines.subList(1, lines.size()).stream().sorted().toList());
    }

    /**
     * A join step (SuperJoin) matches the people with the visitors of their city; the right side's
     * fields whose names the left holds are renamed.
     */
    @Test
    void runsAJoinStep(@TempDir Path folder) throws Exception {
        String in = "33333333-0000-0000-0000-000000000001";
        String in2 = "33333333-0000-0000-0000-000000000002";
        String join = "33333333-0000-0000-0000-000000000003";
        String out = "33333333-0000-0000-0000-000000000004";
        // The inputs arrive as namespaces Left and Right, and the inner join's single condition
        // compares the city of each side.
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["%1$s","%2$s"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%5$s}},
                 "nodes":{
                  "%1$s":{"nodeType":".v1.LoadSql","id":"%1$s","name":"people","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%5$s,"relation":{"type":"table","table":"[loomcore].[people]"},"fields":%6$s,
                   "nextNodes":[{"namespace":"Default","nextNodeId":"%3$s","nextNamespace":"Left"}]},
                  "%2$s":{"nodeType":".v1.LoadSql","id":"%2$s","name":"visitors","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%5$s,"relation":{"type":"table","table":"[loomcore].[visitors]"},"fields":%7$s,
                   "nextNodes":[{"namespace":"Default","nextNodeId":"%3$s","nextNamespace":"Right"}]},
                  "%3$s":{"nodeType":".v2018_2_3.SuperJoin","id":"%3$s","name":"Join 1","baseType":"superNode",
                   "beforeActionAnnotations":[],"afterActionAnnotations":[],
                   "actionNode":{"nodeType":".v1.SimpleJoin","id":"j1","name":"Join 1","baseType":"transform","joinType":"inner",
                    "conditions":[{"leftExpression":"[city]","rightExpression":"[city]","comparator":"=="}]},
                   "nextNodes":[{"nextNodeId":"%4$s"}]},
                  "%4$s":{"nodeType":".v1.WriteToCsv","id":"%4$s","name":"Output","baseType":"output","csvOutputFile":"%8$s"}}}
                """.formatted(in, in2, join, out, CONNECTION, fields("people"), fields("visitors"),
                folder.resolve("met.csv"));

        JsonNode compiled = call("POST", "/api/flowOperations/compileFlow",
                "{\"doc\":" + doc + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"" + join + "\"}]}");
        List<String> columns = userColumns(compiled);
        // Each right-hand name clashes with a left one, so all three come out with the -1 suffix.
        assertEquals("[age, age-1, city, city-1, name, name-1]", columns.stream().sorted().toList().toString());

        run(doc, out, folder);
        // Only Bob and Cy share a city, Rome; Ann's Oslo has no visitor, so the inner join yields
        // one row.
        Map<String, String> row = Map.of("name", "Bob", "city", "Rome", "age", "45", "name-1", "Cy", "city-1", "Rome",
                "age-1", "20");
        // The expected line is built by looking up each column in row. Any column order therefore
        // passes, as long as the header and the values both follow the compile's order.
        assertEquals(List.of(String.join(",", columns), columns.stream().map(row::get).collect(Collectors.joining(","))),
                Files.readAllLines(folder.resolve("met.csv")));
    }

    /** A pivot step (SuperPivot) turns each person's city into a column holding the age. */
    @Test
    void runsAPivotStep(@TempDir Path folder) throws Exception {
        String in = "44444444-0000-0000-0000-000000000001";
        String pivot = "44444444-0000-0000-0000-000000000002";
        String out = "44444444-0000-0000-0000-000000000003";
        // The pivot sums age under new columns named for the city values Oslo and Rome that are
        // listed in newPivotColumns.
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["%1$s"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%4$s}},
                 "nodes":{
                  "%1$s":{"nodeType":".v1.LoadSql","id":"%1$s","name":"people","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%4$s,"relation":{"type":"table","table":"[loomcore].[people]"},"fields":%5$s,
                   "nextNodes":[{"nextNodeId":"%2$s"}]},
                  "%2$s":{"nodeType":".v2018_3_3.SuperPivot","id":"%2$s","name":"Pivot 1","baseType":"superNode",
                   "beforeActionAnnotations":[],"afterActionAnnotations":[],
                   "actionNode":{"nodeType":".v2018_3_3.Pivot","id":"p1","name":"Pivot 1","baseType":"transform","pivotColumnName":"city",
                    "aggregateColumnName":"age","defaultAggregation":"SUM","newPivotColumns":[{"newColumnName":"Oslo"},{"newColumnName":"Rome"}]},
                   "nextNodes":[{"nextNodeId":"%3$s"}]},
                  "%3$s":{"nodeType":".v1.WriteToCsv","id":"%3$s","name":"Output","baseType":"output","csvOutputFile":"%6$s"}}}
                """.formatted(in, pivot, out, CONNECTION, fields("people"), folder.resolve("pivot.csv"));
        JsonNode compiled = call("POST", "/api/flowOperations/compileFlow",
                "{\"doc\":" + doc + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"" + pivot + "\"}]}");
        // The pivot consumes city and age, which leaves name ahead of the new columns in their
        // listed order.
        assertEquals(List.of("name", "Oslo", "Rome"), userColumns(compiled));

        run(doc, out, folder);
        List<String> lines = Files.readAllLines(folder.resolve("pivot.csv"));
        assertEquals("name,Oslo,Rome", lines.get(0));
        // Each person has no age for the other city, so that cell is written empty: Ann's Rome and
        // Bob's Oslo.
        assertEquals(List.of("Ann,31,", "Bob,,45"), lines.subList(1, lines.size()).stream().sorted().toList());
    }

    /** An unpivot step (SuperUnpivot) turns each shop's month columns into a row per month. */
    @Test
    void runsAnUnpivotStep(@TempDir Path folder) throws Exception {
        String unpivot = "55555555-0000-0000-0000-000000000002";
        // The same document builder serves the real-typed test; its node ids are fixed there, so
        // the ids used here must match them.
        String doc = unpivotDoc("sales", folder);
        JsonNode compiled = call("POST", "/api/flowOperations/compileFlow",
                "{\"doc\":" + doc + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"" + unpivot + "\"}]}");
        // month and amount replace jan and feb, while shop passes through unchanged.
        assertEquals(List.of("shop", "month", "amount"), userColumns(compiled));
        // two integer columns give an integer
        assertEquals("integer", datatype(compiled, "amount"));

        // Id of the output node that unpivotDoc builds.
        run(doc, "55555555-0000-0000-0000-000000000003", folder);
        List<String> lines = Files.readAllLines(folder.resolve("unpivot.csv"));
        assertEquals("shop,month,amount", lines.get(0));
        // Each shop yields one row per month, and sorting puts feb before jan: North gives feb 5
        // and jan 3, South gives feb 2 and jan 7.
        assertEquals(List.of("North,feb,5", "North,jan,3", "South,feb,2", "South,jan,7"),
                lines.subList(1, lines.size()).stream().sorted().toList());
    }

    /** An integer column and a real one unpivoted into one column make it real, the type both are brought to. */
    @Test
    void unpivotsAnIntegerAndARealColumnIntoAReal(@TempDir Path folder) throws Exception {
        // Only compiles the flow; it is not run, so nothing is written to unpivot.csv.
        JsonNode compiled = call("POST", "/api/flowOperations/compileFlow", "{\"doc\":" + unpivotDoc("takings", folder)
                + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"55555555-0000-0000-0000-000000000002\"}]}");
        assertEquals("real", datatype(compiled, "amount"));
    }

    /** A flow of the table's jan and feb columns unpivoted into month and amount, written to unpivot.csv. */
    private static String unpivotDoc(String table, Path folder) throws Exception {
        // The ids are fixed, so every document built here is the same apart from the table and the
        // folder; the input node is named sales even for takings.
        String in = "55555555-0000-0000-0000-000000000001";
        String unpivot = "55555555-0000-0000-0000-000000000002";
        String out = "55555555-0000-0000-0000-000000000003";
        // Each expressions entry makes one output row per input row. Its literal binding puts the
        // group name in month, and its column binding copies that column into amount, so jan and
        // feb give two rows per shop.
        return """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["%1$s"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%4$s}},
                 "nodes":{
                  "%1$s":{"nodeType":".v1.LoadSql","id":"%1$s","name":"sales","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%4$s,"relation":{"type":"table","table":"[loomcore].[%7$s]"},"fields":%5$s,
                   "nextNodes":[{"nextNodeId":"%2$s"}]},
                  "%2$s":{"nodeType":".v2018_2_3.SuperUnpivot","id":"%2$s","name":"Unpivot 1","baseType":"superNode",
                   "beforeActionAnnotations":[],"afterActionAnnotations":[],
                   "actionNode":{"nodeType":".v1.Unpivot","id":"u1","name":"Unpivot 1","baseType":"transform","usesSmartDefaults":false,
                    "unpivotGroups":[{"expressions":[
                     {"bindings":[{"bindingType":".UnpivotLiteralBinding","newColumnName":"month","groupName":"jan"},
                                  {"bindingType":".UnpivotColumnBinding","newColumnName":"amount","columnName":"jan"}]},
                     {"bindings":[{"bindingType":".UnpivotLiteralBinding","newColumnName":"month","groupName":"feb"},
                                  {"bindingType":".UnpivotColumnBinding","newColumnName":"amount","columnName":"feb"}]}]}]},
                   "nextNodes":[{"nextNodeId":"%3$s"}]},
                  "%3$s":{"nodeType":".v1.WriteToCsv","id":"%3$s","name":"Output","baseType":"output","csvOutputFile":"%6$s"}}}
                """.formatted(in, unpivot, out, CONNECTION, fields(table), folder.resolve("unpivot.csv"), table);
    }

    /**
     * findValue returns the first columnSchema found in a depth-first search of the response, and
     * the stream reads that array's entries. orElseThrow fails the test with
     * NoSuchElementException if the column is absent.
     */
    private static String datatype(JsonNode compiled, String column) {
        return java.util.stream.StreamSupport.stream(compiled.findValue("columnSchema").spliterator(), false)
                .filter(field -> field.get("name").asText().equals(column)).findFirst().orElseThrow().get("datatype").asText();
    }

    /** In a clean step with an INT, / divides as real and INT takes the integer part, truncated toward zero. */
    @Test
    void dividesAsRealBesideInt(@TempDir Path folder) throws Exception {
        // units 5 / 2 gives 2.5 and 12 / 2 gives 6, written without a fraction; INT of 2.75 gives
        // 2 and of -19.99 gives -19. Rows are compared as a set of column maps, so neither row
        // order nor column order matters.
        assertEquals(Set.of(Map.of("units", "5", "price", "2.75", "c1", "2.5", "c2", "2"),
                Map.of("units", "12", "price", "-19.99", "c1", "6", "c2", "-19")),
                runCleanStep("{\"type\":\"table\",\"table\":\"[loomcore].[prices]\"}", folder, "[units] / 2", "INT([price])"));
    }

    /** A custom SQL input step runs its query as the step's relation. */
    @Test
    void runsACustomSqlInput(@TempDir Path folder) throws Exception {
        // The WHERE clause keeps only Bob (45), so the single row holds c1 = 45 + 1 = 46, and only
        // name and age come from the query.
        assertEquals(Set.of(Map.of("name", "Bob", "age", "45", "c1", "46")), runCleanStep(
                "{\"type\":\"query\",\"query\":\"SELECT name, age FROM loomcore.people WHERE age > 40\"}", folder, "[age] + 1"));
    }

    /** Runs a flow of an input of the relation, a clean step adding c1, c2, ... and a CSV output; its rows by column. */
    private static Set<Map<String, String>> runCleanStep(String relation, Path folder, String... calcs) throws Exception {
        // Fields are requested for the same relation the input node uses, so a query relation gets
        // the query's columns.
        JsonNode fields = relationFields(relation);
        List<String> annotations = new java.util.ArrayList<>();
        // Counts from 1, so the ids and columns read a1, c1, a2, c2 and so on, in the order of
        // calcs.
        for (int i = 1; i <= calcs.length; i++) {
            // The calculation goes in as a format argument, so a % in it is copied as is. It sits
            // unescaped inside a JSON string, so it must hold no double quote or backslash.
            annotations.add("{\"annotationNode\":{\"nodeType\":\".v1.AddColumn\",\"id\":\"a%d\",\"baseType\":\"transform\","
                    .formatted(i) + "\"columnName\":\"c%d\",\"expression\":\"%s\"}}".formatted(i, calcs[i - 1]));
        }
        // Fixed node ids in, clean and out are enough, since each call builds its own document in
        // its own folder.
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["in"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%1$s}},
                 "nodes":{
                  "in":{"nodeType":".v1.LoadSql","id":"in","name":"input","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%1$s,"relation":%2$s,"fields":%3$s,"nextNodes":[{"nextNodeId":"clean"}]},
                  "clean":{"nodeType":".v2018_2_3.SuperTransform","id":"clean","name":"Clean 1","baseType":"superNode",
                   "beforeActionAnnotations":[%4$s],"afterActionAnnotations":[],"nextNodes":[{"nextNodeId":"out"}]},
                  "out":{"nodeType":".v1.WriteToCsv","id":"out","name":"Output","baseType":"output","csvOutputFile":"%5$s"}}}
                """.formatted(CONNECTION, relation, fields, String.join(",", annotations), folder.resolve("out.csv"));
        // Runs the document directly, without the save and reload that the other run method
        // performs.
        run(JSON.readTree(doc), "out", folder.resolve("flow.tfl").toString());
        List<String> lines = Files.readAllLines(folder.resolve("out.csv"));
        // Lines are split on every comma with no quote handling, which holds for the values these
        // flows write.
        List<String> header = List.of(lines.get(0).split(","));
        // Each data line becomes a map from a header name to the value at that name's position.
        // Collecting into a set drops the order and merges identical rows.
        return lines.subList(1, lines.size()).stream().map(line -> List.of(line.split(","))).map(values ->
                header.stream().collect(Collectors.toMap(name -> name, name -> values.get(header.indexOf(name))))).collect(Collectors.toSet());
    }

    /** A compiled step's user columns; its cache's high-water mark column is the editor's own. */
    private static List<String> userColumns(JsonNode compiled) {
        // Keeps the service's column order, which callers either compare or reuse as the CSV
        // header.
        List<String> columns = new java.util.ArrayList<>();
        // Unlike datatype, this follows the fixed path flowState.schema.columnSchema, and a
        // missing level throws NullPointerException.
        compiled.get("flowState").get("schema").get("columnSchema").forEach(column -> {
            if (!column.get("fieldClassification").asText().equals("highwatermark")) {
                columns.add(column.get("name").asText());
            }
        });
        return columns;
    }

    /**
     * Field list of a loomcore table, read through the service rather than from the database.
     */
    private static JsonNode fields(String table) throws Exception {
        return relationFields("{\"type\":\"table\",\"table\":\"[loomcore].[" + table + "]\"}");
    }

    /**
     * The path names connection c1, the id that the flow documents give CONNECTION. The reply's
     * fields array is returned as is, ready to splice into a document.
     */
    private static JsonNode relationFields(String relation) throws Exception {
        return call("POST", "/api/connections/c1/listFields", "{\"connectionAttributes\":" + CONNECTION
                + ",\"relation\":" + relation + ",\"parameterScope\":{}}").get("fields");
    }

    /** Saves the flow, loads it back and runs it to its output node until the run finishes. */
    private static void run(String doc, String out, Path folder) throws Exception {
        // Every run within one folder saves to the same flow.tfl.
        String flowFile = folder.resolve("flow.tfl").toString();
        // Saves the document by wrapping it as maestroDocument.loomDoc with empty display
        // settings; the path goes both in the query and in sourceFilePath.
        call("POST", "/api/flows/versioning?softwareVersion=2022.1.2&localFile=" + flowFile,
                "{\"maestroDocument\":{\"loomDoc\":" + doc + ",\"displaySettings\":{}},\"sourceFilePath\":\"" + flowFile
                        + "\",\"shouldSwitchToDestFile\":true}");
        // Reads the saved file back and runs that copy, so each run checks the document as the
        // save and load left it.
        JsonNode saved = call("GET", "/api/flows/versioning?softwareVersion=2022.1.2&localFile=" + flowFile, null)
                .get("maestroDocument").get("loomDoc");
        run(saved, out, flowFile);
    }

    /** Runs the flow to its output node until the run finishes. */
    static void run(JsonNode doc, String out, String flowFile) throws Exception {
        // A Batch mode run, tied to the flow file's path.
        ObjectNode run = JSON.createObjectNode().put("localFileName", flowFile).put("compMode", "Batch");
        run.set("doc", doc);
        // A FULL run up to the output node, which is where the CSV is written.
        run.putArray("runToSpecifiers").addObject().put("type", "RunToNode").put("nodeId", out).put("runType", "FULL");
        // The run is asynchronous, and the reply carries the uuid that the later polls use.
        String uuid = call("POST", "/api/flowOperations", run.toString()).get("flowState").get("uuid").asText();
        // Seed value so the loop starts; it is never sent.
        String status = "Evaluating";
        // At most 100 polls 100 ms apart, about ten seconds in all; the loop stops early on
        // Finished or on any status starting with Failed.
        for (int i = 0; i < 100 && !status.equals("Finished") && !status.startsWith("Failed"); i++) {
            Thread.sleep(100);
            status = call("GET", "/api/flowOperations/" + uuid, null).get("status").get("runningStatus").asText();
        }
        // Fails both on a Failed status and on a timeout, where status holds the last value seen.
        assertEquals("Finished", status);
    }

    /**
     * Sends a JSON request to the flow service and returns the parsed reply; every helper and test
     * reaches the service through it.
     */
    static JsonNode call(String method, String path, String body) throws Exception {
        // Content-Type is set on every request, GET included, and a null body sends none.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450" + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        // Uses a fresh client for each call; send blocks until the whole body has been read as a
        // string.
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        // Any status other than 200 fails the test, with the response body as the failure message.
        assertEquals(200, response.statusCode(), response.body());
        // A body that is not JSON makes readTree throw.
        return JSON.readTree(response.body());
    }
}
