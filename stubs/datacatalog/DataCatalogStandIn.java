// Stand-in for the data catalog's GraphQL endpoint that the server domain's data monitoring asks
// (com.elverel.catalog.CatalogApolloClient): the catalog of this tree (datacat) holds databases,
// tables and columns, not the workbooks, views and published data sources these queries read.
// This one answers them from the server repository (PostgreSQL, schema serverdomain), as the
// catalog learns them from the workbooks' documents (read with the content model's WorkbookParser):
//   workbooks(filter: {luid}) { views }            the sheets and dashboards of the workbook's
//                                                  document, with the LUIDs of its views of those names;
//   publishedDatasources(filter: {luid}) { downstreamSheetsConnection(first, offset) { totalCount nodes } }
//                                                  the sheets (with the dashboards that hold them) of
//                                                  the site's workbooks that use a data source connected
//                                                  to the published one ("sqlproxy" connection whose
//                                                  database is its repository_url), by workbook id and
//                                                  document order.
// Calls are of the site of the header site-id (its numeric id).
//   databaseTables(filter: {name}) { name schema columns { name remoteType } }
//                                                  the tables (of that name) of the database it is
//                                                  given, with their columns, as the flow editor asks
//                                                  them through the server (the flow service's data
//                                                  catalog proxy, the server stand-in's /api/metadata/graphql);
//                                                  no site-id needed.
//
// Run (after a build, from the project root):
//   java -cp target/classes:<dependency classpath> stubs/datacatalog/DataCatalogStandIn.java [port] [jdbc url] [user] [password]
// (defaults 8595, jdbc:postgresql://127.0.0.1:5432/test, postgres, empty); POST /graphql.
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.Dashboard;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.DatasourceName;
import com.vallalor.contentmodel.model.WorkbookDocument;
import com.vallalor.contentmodel.model.Worksheet;
import com.vallalor.contentmodel.xmlparser.impl.parser.WorkbookParser;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataCatalogStandIn {
    static final String SCHEMA = String.join("\n",
            "type Query {",
            "  workbooks(filter: LuidFilter): [Workbook]",
            "  publishedDatasources(filter: LuidFilter): [PublishedDatasource]",
            "  databaseTables(filter: NameFilter): [DatabaseTable]",
            "}",
            "input LuidFilter { luid: String }",
            "input NameFilter { name: String }",
            "type DatabaseTable { name: String schema: String columns: [Column] }",
            "type Column { name: String remoteType: String }",
            "interface View { luid: String name: String }",
            "type Sheet implements View { luid: String name: String containedInDashboards: [Dashboard] }",
            "type Dashboard implements View { luid: String name: String }",
            "type Workbook { luid: String name: String views: [View] }",
            "type PublishedDatasource { luid: String name: String downstreamSheetsConnection(first: Int, offset: Int): SheetsConnection }",
            "type SheetsConnection { totalCount: Int nodes: [Sheet] }");

    static final ObjectMapper JSON = new ObjectMapper();
    static String s_url;
    static String s_user;
    static String s_password;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8595;
        s_url = args.length > 1 ? args[1] : "jdbc:postgresql://127.0.0.1:5432/test";
        s_user = args.length > 2 ? args[2] : "postgres";
        s_password = args.length > 3 ? args[3] : "";
        GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA),
                RuntimeWiring.newRuntimeWiring()
                        .type("Query", t -> t.dataFetcher("workbooks", DataCatalogStandIn::workbooks)
                                .dataFetcher("publishedDatasources", DataCatalogStandIn::publishedDatasources)
                                .dataFetcher("databaseTables", DataCatalogStandIn::databaseTables))
                        .type("View", t -> t.typeResolver(env -> env.getSchema().getObjectType(
                                (String) ((Map<?, ?>) env.getObject()).get("type"))))
                        .type("PublishedDatasource", t -> t.dataFetcher("downstreamSheetsConnection", DataCatalogStandIn::downstreamSheets))
                        .build())).build();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/graphql", exchange -> {
            try {
                JsonNode request = JSON.readTree(exchange.getRequestBody());
                String siteId = exchange.getRequestHeaders().getFirst("site-id");
                Map<String, Object> variables = request.hasNonNull("variables")
                        ? JSON.convertValue(request.get("variables"), Map.class) : new HashMap<>();
                ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput().query(request.path("query").asText())
                        .variables(variables).context(siteId == null ? null : Integer.valueOf(siteId)).build());
                respond(exchange, 200, JSON.writeValueAsBytes(result.toSpecification()));
            } catch (Exception e) {
                respond(exchange, 400, JSON.writeValueAsBytes(Map.of("errors", List.of(Map.of("message", String.valueOf(e))))));
            }
        });
        server.start();
        System.out.println("data catalog stand-in on port " + port);
    }

    static void respond(HttpExchange exchange, int status, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String luid(DataFetchingEnvironment env) {
        Map<String, Object> filter = env.getArgument("filter");
        return filter == null ? null : (String) filter.get("luid");
    }

    /** Rows of a query over the server repository, restricted to the caller's site. */
    static List<Map<String, Object>> rows(DataFetchingEnvironment env, String sql, Object... values) throws Exception {
        Integer siteId = env.getContext();
        if (siteId == null) {
            throw new IllegalArgumentException("no site-id header");
        }
        try (java.sql.Connection db = DriverManager.getConnection(s_url, s_user, s_password);
                PreparedStatement statement = db.prepareStatement(sql)) {
            statement.setInt(1, siteId);
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 2, values[i]);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            try (ResultSet result = statement.executeQuery()) {
                while (result.next()) {
                    Map<String, Object> row = new HashMap<>();
                    for (int c = 1; c <= result.getMetaData().getColumnCount(); c++) {
                        row.put(result.getMetaData().getColumnLabel(c), result.getObject(c));
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    static List<Map<String, Object>> workbooks(DataFetchingEnvironment env) throws Exception {
        List<Map<String, Object>> workbooks = new ArrayList<>();
        for (Map<String, Object> row : rows(env, "SELECT id, luid::text AS luid, name, document, document_is_archive "
                + "FROM serverdomain.workbooks WHERE site_id = ? AND luid::text = ?", luid(env))) {
            WorkbookDocument document = document(row);
            List<Map<String, Object>> views = new ArrayList<>();
            if (document != null) {
                Map<String, Object> luids = viewLuids(env, row);
                views.addAll(sheets(document, luids));
                for (Dashboard dashboard : document.getDashboards()) {
                    views.add(view("Dashboard", dashboard.getName(), luids));
                }
            }
            workbooks.add(Map.of("luid", row.get("luid"), "name", row.get("name"), "views", views));
        }
        return workbooks;
    }

    static List<Map<String, Object>> publishedDatasources(DataFetchingEnvironment env) throws Exception {
        return rows(env, "SELECT luid::text AS luid, name, repository_url FROM serverdomain.datasources "
                + "WHERE site_id = ? AND parent_workbook_id IS NULL AND luid::text = ?", luid(env));
    }

    /** The tables of the database (those of the filter's name), each with its columns in their order. */
    static List<Map<String, Object>> databaseTables(DataFetchingEnvironment env) throws Exception {
        Map<String, Object> filter = env.getArgument("filter");
        String name = filter == null ? null : (String) filter.get("name");
        Map<String, Map<String, Object>> tables = new java.util.LinkedHashMap<>();
        try (java.sql.Connection db = DriverManager.getConnection(s_url, s_user, s_password);
                PreparedStatement statement = db.prepareStatement("SELECT table_schema, table_name, column_name, data_type "
                        + "FROM information_schema.columns WHERE table_schema NOT IN ('pg_catalog', 'information_schema') "
                        + "AND (CAST(? AS text) IS NULL OR table_name = ?) ORDER BY table_schema, table_name, ordinal_position")) {
            statement.setString(1, name);
            statement.setString(2, name);
            try (ResultSet result = statement.executeQuery()) {
                while (result.next()) {
                    String schema = result.getString(1);
                    String table = result.getString(2);
                    List<Map<String, Object>> columns = new ArrayList<>();
                    tables.putIfAbsent(schema + "." + table, Map.of("schema", schema, "name", table, "columns", columns));
                    ((List<Map<String, Object>>) tables.get(schema + "." + table).get("columns"))
                            .add(Map.of("name", result.getString(3), "remoteType", result.getString(4)));
                }
            }
        }
        return new ArrayList<>(tables.values());
    }

    /** The sheets of the site's workbooks that use a data source connected to the published one, a page of them. */
    static Map<String, Object> downstreamSheets(DataFetchingEnvironment env) throws Exception {
        Map<String, Object> datasource = env.getSource();
        List<Map<String, Object>> downstream = new ArrayList<>();
        for (Map<String, Object> workbook : rows(env, "SELECT id, document, document_is_archive FROM serverdomain.workbooks "
                + "WHERE site_id = ? AND document IS NOT NULL ORDER BY id")) {
            WorkbookDocument document = document(workbook);
            if (document == null) {
                continue;
            }
            List<DatasourceName> connected = new ArrayList<>();
            for (DatasourceModel model : document.getDatasources()) {
                for (Connection connection : model.getConnections()) {
                    if ("sqlproxy".equals(connection.getConnectionClass())
                            && connection.getDatabaseName() != null && connection.getDatabaseName().equals(datasource.get("repository_url"))) {
                        connected.add(new DatasourceName(model.getReferenceName()));
                    }
                }
            }
            List<Map<String, Object>> sheets = sheets(document, viewLuids(env, workbook));
            for (int i = 0; i < sheets.size(); i++) {
                if (connected.stream().anyMatch(document.getWorksheets().get(i).getDatasourceFields()::containsKey)) {
                    downstream.add(sheets.get(i));
                }
            }
        }
        int offset = env.getArgument("offset") == null ? 0 : env.<Integer>getArgument("offset");
        int first = env.getArgument("first") == null ? downstream.size() : env.<Integer>getArgument("first");
        int from = Math.min(offset, downstream.size());
        return Map.of("totalCount", downstream.size(), "nodes", downstream.subList(from, Math.min(downstream.size(), from + first)));
    }

    /** The worksheets of a workbook's document, each a Sheet with the dashboards that hold it. */
    static List<Map<String, Object>> sheets(WorkbookDocument document, Map<String, Object> luids) {
        List<Map<String, Object>> sheets = new ArrayList<>();
        for (Worksheet worksheet : document.getWorksheets()) {
            Map<String, Object> sheet = view("Sheet", worksheet.getName(), luids);
            List<Map<String, Object>> dashboards = new ArrayList<>();
            for (Dashboard dashboard : document.getDashboards()) {
                if (dashboard.getWorksheetNames() != null && dashboard.getWorksheetNames().contains(worksheet.getName())) {
                    dashboards.add(view("Dashboard", dashboard.getName(), luids));
                }
            }
            sheet.put("containedInDashboards", dashboards);
            sheets.add(sheet);
        }
        return sheets;
    }

    static Map<String, Object> view(String type, String name, Map<String, Object> luids) {
        Map<String, Object> view = new HashMap<>();
        view.put("type", type);
        view.put("name", name);
        view.put("luid", luids.get(name));
        return view;
    }

    /** The LUIDs of a workbook's views by their names. */
    static Map<String, Object> viewLuids(DataFetchingEnvironment env, Map<String, Object> workbook) throws Exception {
        Map<String, Object> luids = new HashMap<>();
        for (Map<String, Object> row : rows(env, "SELECT name, luid::text AS luid FROM serverdomain.views WHERE site_id = ? AND workbook_id = ?",
                workbook.get("id"))) {
            luids.put((String) row.get("name"), row.get("luid"));
        }
        return luids;
    }

    /** The workbook's document (of a packaged workbook, its .twb), parsed; null when it has none. */
    static WorkbookDocument document(Map<String, Object> workbook) throws Exception {
        byte[] bytes = (byte[]) workbook.get("document");
        if (bytes == null) {
            return null;
        }
        InputStream input = new ByteArrayInputStream(bytes);
        if (Boolean.TRUE.equals(workbook.get("document_is_archive"))) {
            ZipInputStream zip = new ZipInputStream(input, StandardCharsets.UTF_8);
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null && !entry.getName().endsWith(".twb")) {
                // the next entry
            }
            if (entry == null) {
                return null;
            }
            input = zip;
        }
        return new WorkbookParser().parse(input, Boolean.TRUE.equals(workbook.get("document_is_archive")));
    }
}
