// STAND-IN: the data engine (tabminerva) cannot be had in this build; this gRPC service answers
// the Minerva calls in its place.
package com.vallalor.loom.nativeapi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.Empty;
import com.vallalor.data.flatbuffer.Column;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.data.flatbuffer.WString;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;
import com.vallalor.minerva.protobuf.BeginConnectRequest;
import com.vallalor.minerva.protobuf.BeginConnectResponse;
import com.vallalor.minerva.protobuf.CancelRequest;
import com.vallalor.minerva.protobuf.CompleteConnectRequest;
import com.vallalor.minerva.protobuf.CompleteConnectResponse;
import com.vallalor.minerva.protobuf.Connector;
import com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest;
import com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse;
import com.vallalor.minerva.protobuf.ConnectorTypeCategory;
import com.vallalor.minerva.protobuf.ErrorInfo;
import com.vallalor.minerva.protobuf.ErrorSource;
import com.vallalor.minerva.protobuf.GetConnectorsRequest;
import com.vallalor.minerva.protobuf.GetConnectorsResponse;
import com.vallalor.minerva.protobuf.GetMinervaHealthResponse;
import com.vallalor.minerva.protobuf.InitSessionRequest;
import com.vallalor.minerva.protobuf.InitSessionResponse;
import com.vallalor.minerva.protobuf.MetadataQueryRequest;
import com.vallalor.minerva.protobuf.MetadataSearchType;
import com.vallalor.minerva.protobuf.MinervaServiceGrpc;
import com.vallalor.minerva.protobuf.NextResultRequest;
import com.vallalor.minerva.protobuf.NextResultResponse;
import com.vallalor.minerva.protobuf.QueryRequest;
import com.vallalor.minerva.protobuf.QueryResponse;
import com.vallalor.minerva.protobuf.RelationName;
import com.vallalor.minerva.protobuf.RemoveConnectionsRequest;
import com.vallalor.minerva.protobuf.StatusCode;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.env.StandardEnvironment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * STAND-IN for the data engine's Minerva service, which MinervaClient (the query gateway's engine
 * client) calls. Its data is PostgreSQL: a connection opens the server, port, database and user
 * its attributes name (class postgres), metadata queries list that database's schemas, tables,
 * columns and constraints, and a query runs a logical query (the gateway's logicalop XML: selects,
 * projectOp, aggregateOp, selectOp, orderOp, topnOp, unionOp, joinOp, valuesToColumnsOp, unpivotOp over relationOp of a table or custom SQL;
 * caseExp as CASE, && and || as AND and OR, a + of strings as their concatenation) as
 * SQL on the connection its data source names, sending the rows in chunks as flatbuffer
 * ColumnSets. Sessions and results live in memory. Other calls answer UNIMPLEMENTED. Like a peer
 * service it answers with the shared response secret, the system property grpc.response.secret,
 * which the gateway's client checks.
 * Run: java -Dgrpc.response.secret=... com.vallalor.loom.nativeapi.MinervaServiceStandIn PORT
 */
public class MinervaServiceStandIn extends MinervaServiceGrpc.MinervaServiceImplBase {

    static final Metadata.Key<String> SESSION_ID_HEADER = Metadata.Key.of("session-id", Metadata.ASCII_STRING_MARSHALLER);
    static final Context.Key<String> SESSION_ID = Context.key("session-id");

    private static final byte BOOL = 1;
    private static final byte INTEGER = 2;
    private static final byte REAL = 3;
    private static final byte WSTRING = 5;
    private static final byte TIMESTAMP = 6;
    private static final byte DATE = 7;
    private static final List<String> AGGREGATES = List.of("SUM", "AVG", "MIN", "MAX", "COUNT", "COUNTD", "MEDIAN");
    private static final Map<String, Set<String>> RETURN_TYPES = returnTypes();

    private final AtomicLong ids = new AtomicLong();
    private final Map<String, Map<String, Connection>> sessions = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, String>> pendingConnects = new ConcurrentHashMap<>();
    private final Map<Long, Result> results = new ConcurrentHashMap<>();

    /** Rows already cut into packets; done after the last. */
    private static final class Result {
        final List<byte[]> packets = new ArrayList<>();
        long rows;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(Integer.parseInt(args[0]));
        System.out.println("Minerva stand-in on port " + server.getPort());
        server.awaitTermination();
    }

    public static Server start(int port) throws java.io.IOException {
        return NettyServerBuilder.forPort(port).addService(new MinervaServiceStandIn().bind()).build().start();
    }

    /** The service with the interceptors that read the caller's session id and send the response secret. */
    public ServerServiceDefinition bind() {
        ServerInterceptor sessionHeader = new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                return Contexts.interceptCall(Context.current().withValue(SESSION_ID, headers.get(SESSION_ID_HEADER)), call, headers, next);
            }
        };
        return ServerInterceptors.intercept(this, sessionHeader,
                new AppendIdentifyingHeadersServerInterceptor(new SecurityHelper(new StandardEnvironment())));
    }

    private static ErrorInfo error(ErrorSource source, StatusCode status, String message) {
        return ErrorInfo.newBuilder().setError(true).setErrorSource(source).setStatusCode(status).setErrorMessage(message).build();
    }

    private static ErrorInfo error(SQLException e) {
        return error(ErrorSource.DATASOURCE, StatusCode.FAILED_PRECONDITION, e.getMessage());
    }

    private Map<String, Connection> session() {
        String id = SESSION_ID.get();
        return id == null ? null : sessions.get(id);
    }

    // ---------------------------------------------------------------- sessions

    @Override
    public void initSession(InitSessionRequest request, StreamObserver<InitSessionResponse> response) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, new ConcurrentHashMap<>());
        reply(response, InitSessionResponse.newBuilder().setSessionId(id).build());
    }

    @Override
    public void initSessionNonInteractiveUser(InitSessionRequest request, StreamObserver<InitSessionResponse> response) {
        initSession(request, response);
    }

    @Override
    public void removeSession(Empty request, StreamObserver<ErrorInfo> response) {
        Map<String, Connection> connections = sessions.remove(String.valueOf(SESSION_ID.get()));
        if (connections != null) {
            connections.values().forEach(MinervaServiceStandIn::close);
        }
        reply(response, ErrorInfo.getDefaultInstance());
    }

    // ---------------------------------------------------------------- connectors and connections

    @Override
    public void getConnectors(GetConnectorsRequest request, StreamObserver<GetConnectorsResponse> response) {
        reply(response, GetConnectorsResponse.newBuilder().setLabel("Server")
                .addConnectors(Connector.newBuilder().setName("postgres").setLabel("PostgreSQL").setHasDriver(true)
                        .setHasLicense(true).setIsEnabled(true).setCategory(ConnectorTypeCategory.CONNECTOR_TYPE_CATEGORY_DATABASE))
                .build());
    }

    @Override
    public void getConnectorDialogDefinition(ConnectorDialogDefinitionRequest request, StreamObserver<ConnectorDialogDefinitionResponse> response) {
        String dbClass = request.getConnectionAttributesMap().getOrDefault("class", "");
        if (!dbClass.equals("postgres")) {
            reply(response, ConnectorDialogDefinitionResponse.newBuilder()
                    .setErrorInfo(error(ErrorSource.CLIENT, StatusCode.NOT_FOUND, "No connector " + dbClass)).build());
            return;
        }
        reply(response, ConnectorDialogDefinitionResponse.newBuilder().setDsClass(dbClass).setConnectionCaption("PostgreSQL")
                .setConfigName(dbClass).setModularConnectionSettings("{\"fields\":[\"server\",\"port\",\"dbname\",\"username\",\"password\"]}")
                .putConnectorAttributes("class", dbClass).build());
    }

    @Override
    public void beginConnect(BeginConnectRequest request, StreamObserver<BeginConnectResponse> response) {
        long id = ids.incrementAndGet();
        Map<String, String> settings = new LinkedHashMap<>(request.getConnectionSettingsMap());
        settings.put("connection-name", request.getConnectionName());
        pendingConnects.put(id, settings);
        reply(response, BeginConnectResponse.newBuilder().setConnectionRequestId(id).build());
    }

    @Override
    public void completeConnect(CompleteConnectRequest request, StreamObserver<CompleteConnectResponse> response) {
        Map<String, String> settings = pendingConnects.remove(request.getConnectionRequestId());
        Map<String, Connection> session = session();
        if (settings == null || session == null) {
            reply(response, CompleteConnectResponse.newBuilder()
                    .setErrorInfo(error(ErrorSource.CLIENT, StatusCode.NOT_FOUND, "No such session or connect request")).build());
            return;
        }
        String name = settings.remove("connection-name");
        try {
            session.put(name, open(settings));
        } catch (SQLException e) {
            reply(response, CompleteConnectResponse.newBuilder().setErrorInfo(error(e)).build());
            return;
        }
        reply(response, CompleteConnectResponse.newBuilder().setConnectionId(name).putAllConnectionSettings(settings)
                .setConnectionTypeLabel("PostgreSQL").setConnectionDescriptionLabel(settings.getOrDefault("server", ""))
                .setAllowCustomSQL(true).setAllowCustomSQLWithoutSchema(true).setHasDatabases(true).setHasSchemas(true)
                .setHasTables(true).build());
    }

    @Override
    public void removeConnection(RemoveConnectionsRequest request, StreamObserver<ErrorInfo> response) {
        Map<String, Connection> session = session();
        if (session != null) {
            close(session.remove(request.getConnectionId()));
        }
        reply(response, ErrorInfo.getDefaultInstance());
    }

    static Connection open(Map<String, String> attributes) throws SQLException {
        if (!"postgres".equals(attributes.get("class"))) {
            throw new SQLException("The stand-in connects to PostgreSQL only, not " + attributes.get("class"));
        }
        String url = String.format("jdbc:postgresql://%s:%s/%s", attributes.getOrDefault("server", "127.0.0.1"),
                attributes.getOrDefault("port", "5432"), attributes.getOrDefault("dbname", "postgres"));
        return DriverManager.getConnection(url, attributes.getOrDefault("username", "postgres"), attributes.getOrDefault("password", ""));
    }

    private static void close(Connection connection) {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException ignored) {
            // closing is best effort
        }
    }

    // ---------------------------------------------------------------- metadata

    @Override
    public void startMetadataQuery(MetadataQueryRequest request, StreamObserver<QueryResponse> response) {
        Map<String, Connection> session = session();
        Connection connection = session == null ? null : session.get(request.getConnectionId());
        if (connection == null) {
            reply(response, QueryResponse.newBuilder()
                    .setErrorInfo(error(ErrorSource.CLIENT, StatusCode.NOT_FOUND, "No connection " + request.getConnectionId())).build());
            return;
        }
        try {
            Table table = metadata(connection, request);
            reply(response, QueryResponse.newBuilder().setRequestId(store(table, Integer.MAX_VALUE)).build());
        } catch (SQLException e) {
            reply(response, QueryResponse.newBuilder().setErrorInfo(error(e)).build());
        }
    }

    private static Table metadata(Connection connection, MetadataQueryRequest request) throws SQLException {
        DatabaseMetaData meta = connection.getMetaData();
        String term = request.getRelationNamesCount() > 0 ? request.getRelationNames(0).getSqlText() : "";
        Predicate<String> matches = name -> matches(name, term, request.getSearchType());
        switch (request.getType()) {
            case METADATA_TYPE_CAPABILITIES:
                return new Table(WSTRING, BOOL).row("CAP_QUERY_TOP_N", true).row("CAP_QUERY_SORT_BY", true)
                        .row("CAP_QUERY_FULLJOIN_IND", true);
            case METADATA_TYPE_WAREHOUSES:
                return new Table(WSTRING);
            case METADATA_TYPE_DATABASES:
                return new Table(WSTRING).row(connection.getCatalog());
            case METADATA_TYPE_SCHEMAS: {
                Table schemas = new Table(WSTRING);
                try (ResultSet rs = meta.getSchemas()) {
                    while (rs.next()) {
                        if (matches.test(rs.getString("TABLE_SCHEM"))) {
                            schemas.row(rs.getString("TABLE_SCHEM"));
                        }
                    }
                }
                return schemas;
            }
            case METADATA_TYPE_TABLES: {
                Table tables = new Table(WSTRING, WSTRING);
                String schema = request.getSchema().isEmpty() ? null : request.getSchema();
                try (ResultSet rs = meta.getTables(null, schema, "%", new String[]{"TABLE", "VIEW"})) {
                    while (rs.next()) {
                        String name = rs.getString("TABLE_NAME");
                        if (matches.test(name)) {
                            tables.row("[" + rs.getString("TABLE_SCHEM") + "].[" + name + "]", name);
                        }
                    }
                }
                return tables;
            }
            case METADATA_TYPE_COLUMNS:
                return columns(connection, request.getRelationNames(0));
            case METADATA_TYPE_CONSTRAINTS:
                return constraints(meta, request.getRelationNames(0));
            default:
                return new Table(WSTRING);
        }
    }

    private static boolean matches(String name, String term, MetadataSearchType searchType) {
        String lowerName = name.toLowerCase();
        String lowerTerm = term.toLowerCase();
        switch (searchType) {
            case METADATA_SEARCH_TYPE_CONTAINS:
                return lowerName.contains(lowerTerm);
            case METADATA_SEARCH_TYPE_STARTS_WITH:
                return lowerName.startsWith(lowerTerm);
            case METADATA_SEARCH_TYPE_EXACT_MATCH:
                return lowerName.equals(lowerTerm);
            default:
                return true;
        }
    }

    /** index, name, data type, collation, width, contains null, caption, ordinal, remote type, aggregation. */
    private static Table columns(Connection connection, RelationName relation) throws SQLException {
        String sql = relation.getTable().isEmpty() ? relation.getSqlText() : "SELECT * FROM " + sqlName(relation.getTable());
        Table columns = new Table(INTEGER, WSTRING, INTEGER, WSTRING, INTEGER, BOOL, WSTRING, INTEGER, INTEGER, WSTRING);
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT * FROM (" + sql + ") q WHERE false")) {
            ResultSetMetaData meta = rs.getMetaData();
            for (int c = 1; c <= meta.getColumnCount(); c++) {
                int sqlType = meta.getColumnType(c);
                byte type = type(sqlType);
                boolean measure = type == INTEGER || type == REAL;
                columns.row((long) c - 1, meta.getColumnLabel(c), (long) dataType(type), type == WSTRING ? "LROOT" : "", (long) meta.getColumnDisplaySize(c),
                        meta.isNullable(c) != ResultSetMetaData.columnNoNulls, meta.getColumnLabel(c), (long) c - 1,
                        (long) remoteType(type), measure ? "sum" : "none");
            }
        }
        return columns;
    }

    /** type, name, field, primary field, primary table. */
    private static Table constraints(DatabaseMetaData meta, RelationName relation) throws SQLException {
        Table constraints = new Table(WSTRING, WSTRING, WSTRING, WSTRING, WSTRING);
        if (relation.getTable().isEmpty()) {
            return constraints;
        }
        String[] name = unbracket(relation.getTable());
        String schema = name.length > 1 ? name[0] : null;
        String table = name[name.length - 1];
        try (ResultSet rs = meta.getPrimaryKeys(null, schema, table)) {
            while (rs.next()) {
                constraints.row("PrimaryKey", rs.getString("PK_NAME"), rs.getString("COLUMN_NAME"), "", "");
            }
        }
        try (ResultSet rs = meta.getImportedKeys(null, schema, table)) {
            while (rs.next()) {
                constraints.row("ForeignKey", rs.getString("FK_NAME"), rs.getString("FKCOLUMN_NAME"),
                        rs.getString("PKCOLUMN_NAME"), rs.getString("PKTABLE_NAME"));
            }
        }
        return constraints;
    }

    // ---------------------------------------------------------------- queries

    @Override
    public void startQuery(QueryRequest request, StreamObserver<QueryResponse> response) {
        Map<String, Connection> session = session();
        try {
            Document tds = parse(request.getDataSourceTds().getDataSource());
            Element query = parse(request.getQuery().getQueryText()).getDocumentElement();
            Connection connection = connectionFor(tds, relationConnection(query), session);
            addSchemas(query, connection);
            typeStrings(query, connection);
            String sql = toSql(query);
            Table table;
            try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
                table = Table.of(rs);
            }
            reply(response, QueryResponse.newBuilder().setRequestId(store(table, Math.max(1, request.getChunkSize()))).build());
        } catch (SQLException e) {
            reply(response, QueryResponse.newBuilder().setErrorInfo(error(e)).build());
        } catch (Exception e) {
            reply(response, QueryResponse.newBuilder().setErrorInfo(error(ErrorSource.CLIENT, StatusCode.INVALID_ARGUMENT,
                    "The stand-in cannot run this query: " + e.getMessage())).build());
        }
    }

    /** A relation named without its schema gets the columns of its table, so a projection keeps them. */
    private static void addSchemas(Element query, Connection connection) throws SQLException {
        for (Element relation : elements(query, "relationOp")) {
            if (children(relation, "type").isEmpty()) {
                Document document = relation.getOwnerDocument();
                Node schema = relation.appendChild(document.createElement("type")).appendChild(document.createElement("schema"));
                try (Statement statement = connection.createStatement();
                     ResultSet rs = statement.executeQuery("SELECT * FROM " + sql(relation) + " q WHERE false")) {
                    for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                        Element field = document.createElement("field");
                        field.setAttribute("name", "[" + rs.getMetaData().getColumnLabel(c) + "]");
                        schema.appendChild(field);
                    }
                }
            }
        }
    }

    @Override
    public void getNextResult(NextResultRequest request, StreamObserver<NextResultResponse> response) {
        Result result = results.get(request.getRequestId());
        if (result == null) {
            reply(response, NextResultResponse.newBuilder()
                    .setErrorInfo(error(ErrorSource.CLIENT, StatusCode.NOT_FOUND, "No request " + request.getRequestId())).build());
            return;
        }
        int packet = (int) request.getPacketNumber();
        if (packet >= result.packets.size()) {
            results.remove(request.getRequestId());
            reply(response, NextResultResponse.newBuilder().setDone(true).setPacketNumber(packet).setRowsTransmitted(result.rows).build());
            return;
        }
        reply(response, NextResultResponse.newBuilder().setPacketNumber(packet)
                .setData(ByteString.copyFrom(result.packets.get(packet))).build());
    }

    @Override
    public void cancel(CancelRequest request, StreamObserver<ErrorInfo> response) {
        results.remove(request.getRequestId());
        reply(response, ErrorInfo.getDefaultInstance());
    }

    @Override
    public void getMinervaHealth(Empty request, StreamObserver<GetMinervaHealthResponse> response) {
        reply(response, GetMinervaHealthResponse.newBuilder().setProcessId((int) ProcessHandle.current().pid())
                .setLoad(results.size()).build());
    }

    private long store(Table table, int chunkSize) {
        Result result = new Result();
        for (int start = 0; start < table.rows.size(); start += chunkSize) {
            result.packets.add(table.columnSet(start, Math.min(table.rows.size(), start + chunkSize)));
        }
        result.rows = table.rows.size();
        long id = ids.incrementAndGet();
        results.put(id, result);
        return id;
    }

    /**
     * The data source's named connection that the query's relations use: an open connection of the
     * session with that name, else one opened from the attributes the data source holds for it.
     */
    private static Connection connectionFor(Document tds, String name, Map<String, Connection> session) throws SQLException {
        if (session != null && session.containsKey(name)) {
            return session.get(name);
        }
        for (Element named : elements(tds.getDocumentElement(), "named-connection")) {
            if (named.getAttribute("name").equals(name)) {
                Element connection = elements(named, "connection").get(0);
                Map<String, String> attributes = new LinkedHashMap<>();
                for (int i = 0; i < connection.getAttributes().getLength(); i++) {
                    Node attribute = connection.getAttributes().item(i);
                    attributes.put(attribute.getNodeName(), attribute.getNodeValue());
                }
                Connection opened = open(attributes);
                if (session != null) {
                    session.put(name, opened);
                }
                return opened;
            }
        }
        throw new SQLException("The data source has no connection " + name);
    }

    private static String relationConnection(Element query) {
        List<Element> relations = elements(query, "relationOp");
        if (relations.isEmpty()) {
            throw new IllegalArgumentException("the query reads no relation");
        }
        return relations.get(0).getAttribute("connection");
    }

    /** The SQL of a logical query: its operators, and the fields its selects name. */
    static String toSql(Element query) {
        Element op = firstOperator(query);
        return select(query, op == null ? null : sql(op));
    }

    /**
     * Types the query's string + as a concatenation (datatype string), as the database types the
     * columns of the relations it reads: a + of a string literal, a text column, a binding or a
     * call giving a string (whose function returns only strings, or strings of a string).
     */
    static void typeStrings(Element query, Connection connection) throws SQLException {
        Set<String> strings = new HashSet<>();
        for (Element relation : elements(query, "relation")) {
            String table = relation.getAttribute("table").isEmpty() ? ((Element) relation.getParentNode()).getAttribute("name")
                    : relation.getAttribute("table");
            String sql = customSql(relation);
            String from = sql.isBlank() ? sqlName(table) : "(" + sql + ")";
            try (Statement statement = connection.createStatement();
                 ResultSet rs = statement.executeQuery("SELECT * FROM " + from + " r WHERE false")) {
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                    if (type(rs.getMetaData().getColumnType(c)) == WSTRING) {
                        strings.add(quote(rs.getMetaData().getColumnLabel(c)));
                    }
                }
            }
        }
        // the bindings of the innermost operators first: those of the operators over them may use them
        List<Element> bindings = elements(query, "binding");
        Collections.reverse(bindings);
        for (Element binding : bindings) {
            if (isString(firstExpression(binding), strings)) {
                strings.add(quote(binding.getAttribute("name")));
            }
        }
    }

    /** A custom SQL relation's query: its text, or its value, where the flow service writes it. */
    static String customSql(Element relation) {
        return relation.getTextContent().isBlank() ? relation.getAttribute("value") : relation.getTextContent();
    }

    private static boolean isString(Element exp, Set<String> strings) {
        List<Boolean> args = new ArrayList<>();
        for (Node node = exp.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().endsWith("Exp")) {
                args.add(isString((Element) node, strings));
            }
        }
        switch (exp.getNodeName()) {
            case "literalExp":
                return exp.getAttribute("datatype").equals("string");
            case "identifierExp":
                return strings.contains(quote(exp.getAttribute("identifier")));
            case "caseExp":
                // the operand, each value compared with it and its result, then the else result
                for (int i = 2; i < args.size(); i += 2) {
                    if (args.get(i)) {
                        return true;
                    }
                }
                return false;
            case "funcallExp": {
                Set<String> returns = RETURN_TYPES.getOrDefault(exp.getAttribute("function").toUpperCase(), Set.of());
                boolean string = returns.equals(Set.of("string")) || returns.contains("string") && args.contains(true);
                if (string && exp.getAttribute("function").equals("+")) {
                    exp.setAttribute("datatype", "string");
                }
                return string;
            }
            default:
                return false;
        }
    }

    /** The return types of each function of the flow language's default function set. */
    private static Map<String, Set<String>> returnTypes() {
        Map<String, Set<String>> types = new HashMap<>();
        try (InputStream in = MinervaServiceStandIn.class.getResourceAsStream("/functionSets/default-functions.json")) {
            new ObjectMapper().readTree(in).fields().forEachRemaining(function -> function.getValue().forEach(signature ->
                    types.computeIfAbsent(function.getKey(), name -> new HashSet<>()).add(signature.get("returnType").asText())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return types;
    }

    private static String select(Element query, String from) {
        List<String> fields = new ArrayList<>();
        for (Element selects : children(query, "selects")) {
            for (Element field : children(selects, "field")) {
                fields.add(quote(field.getTextContent()));
            }
        }
        return "SELECT " + (fields.isEmpty() ? "*" : String.join(", ", fields)) + " FROM " + from + " q";
    }

    private static Element firstOperator(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().endsWith("Op")) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The operator as a parenthesized SQL query. */
    private static String sql(Element op) {
        Element inputOp = firstOperator(op);
        String input = inputOp == null ? null : sql(inputOp) + " i";
        switch (op.getNodeName()) {
            case "relationOp": {
                Element relation = children(op, "relation").get(0);
                String from = "text".equals(relation.getAttribute("type")) ? "(" + customSql(relation) + ")"
                        : sqlName(relation.hasAttribute("table") && !relation.getAttribute("table").isEmpty()
                                ? relation.getAttribute("table") : op.getAttribute("name"));
                return "(SELECT * FROM " + from + " r)";
            }
            case "projectOp": {
                // bound on top of the input's columns, a binding replacing the input column of its name;
                // a projection of aggregates (an analyzer's MIN and MAX) gives their one row
                List<String> columns = aggregates(op) ? new ArrayList<>() : columns(inputOp);
                columns.removeAll(names(op, "expressions"));
                columns.addAll(bindings(op, "expressions"));
                return "(SELECT " + String.join(", ", columns) + " FROM " + input + ")";
            }
            case "aggregateOp": {
                List<String> groups = bindings(op, "groupbys");
                List<String> columns = new ArrayList<>(groups);
                columns.addAll(bindings(op, "measures"));
                String groupBy = groups.isEmpty() ? ""
                        : " GROUP BY " + String.join(", ", groups.stream().map(g -> g.substring(0, g.lastIndexOf(" AS "))).toArray(String[]::new));
                return "(SELECT " + String.join(", ", columns) + " FROM " + input + groupBy + ")";
            }
            case "selectOp":
                return "(SELECT * FROM " + input + " WHERE " + expression(firstExpression(children(op, "predicate").get(0))) + ")";
            case "orderOp":
                return "(SELECT * FROM " + input + orderBy(op) + ")";
            case "topnOp": {
                Element top = children(op, "top").get(0);
                return "(SELECT * FROM " + input + orderBy(op) + " LIMIT " + top.getAttribute("count") + ")";
            }
            case "unionOp": {
                // each branch's rows, its columns in the union's order
                List<String> columns = new ArrayList<>();
                for (Element list : children(op, "fields")) {
                    for (Element field : children(list, "field")) {
                        columns.add(quote(field.getTextContent()));
                    }
                }
                List<String> branches = new ArrayList<>();
                for (Node node = op.getFirstChild(); node != null; node = node.getNextSibling()) {
                    if (node instanceof Element && node.getNodeName().endsWith("Op")) {
                        branches.add("SELECT " + String.join(", ", columns) + " FROM " + sql((Element) node) + " b");
                    }
                }
                return "(" + String.join(" UNION ALL ", branches) + ")";
            }
            case "joinOp": {
                // the left rows with the right fields it imports, matched on the conditions' fields
                String type = Map.of("inner", "INNER", "left", "LEFT", "right", "RIGHT", "full", "FULL")
                        .get(op.getAttribute("join"));
                if (type == null) {
                    throw new UnsupportedOperationException("join " + op.getAttribute("join"));
                }
                List<Element> sides = new ArrayList<>();
                for (Node node = op.getFirstChild(); node != null; node = node.getNextSibling()) {
                    if (node instanceof Element && node.getNodeName().endsWith("Op")) {
                        sides.add((Element) node);
                    }
                }
                List<String> columns = new ArrayList<>(List.of("l.*"));
                for (Element imports : children(op, "imports")) {
                    for (Element binding : children(imports, "binding")) {
                        columns.add("r." + expression(firstExpression(binding)) + " AS " + quote(binding.getAttribute("name")));
                    }
                }
                List<String> conditions = new ArrayList<>();
                for (Element list : children(op, "conditions")) {
                    for (Element condition : children(list, "condition")) {
                        List<String> fields = new ArrayList<>();
                        for (Node node = condition.getFirstChild(); node != null; node = node.getNextSibling()) {
                            if (node instanceof Element) {
                                fields.add(expression((Element) node));
                            }
                        }
                        conditions.add("l." + fields.get(0) + " = r." + fields.get(1));
                    }
                }
                return "(SELECT " + String.join(", ", columns) + " FROM " + sql(sides.get(0)) + " l " + type + " JOIN "
                        + sql(sides.get(1)) + " r ON " + (conditions.isEmpty() ? "TRUE" : String.join(" AND ", conditions)) + ")";
            }
            case "unpivotOp": {
                // an unpivot: each input row once per expressions list, with that list's bindings (columns in name order)
                List<String> rows = new ArrayList<>();
                for (Element list : children(op, "expressions")) {
                    List<Element> bindings = new ArrayList<>(children(list, "binding"));
                    bindings.sort(java.util.Comparator.comparing(binding -> binding.getAttribute("name")));
                    List<String> columns = new ArrayList<>(List.of("i.*"));
                    for (Element binding : bindings) {
                        columns.add(expression(firstExpression(binding)) + " AS " + quote(binding.getAttribute("name")));
                    }
                    rows.add("SELECT " + String.join(", ", columns) + " FROM " + input);
                }
                return "(" + String.join(" UNION ALL ", rows) + ")";
            }
            case "valuesToColumnsOp": {
                // a pivot: per group, the aggregate of the rows whose pivot field holds each new column's value
                List<String> groups = new ArrayList<>();
                for (Element list : children(op, "valuesToColumnsGroupbys")) {
                    for (Element field : children(list, "field")) {
                        groups.add(quote(field.getTextContent()));
                    }
                }
                String pivot = quote(children(op, "pivotColumn").get(0).getAttribute("field"));
                String aggregated = quote(children(op, "aggregateColumn").get(0).getAttribute("field"));
                List<String> columns = new ArrayList<>(groups);
                for (Element list : children(op, "newColumns")) {
                    for (Element pair : children(list, "fieldValuePair")) {
                        String value = pair.getAttribute("value");
                        // a string value comes in double quotes
                        if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                            value = value.substring(1, value.length() - 1);
                        }
                        columns.add(op.getAttribute("function") + "(CASE WHEN CAST(" + pivot + " AS text) = '"
                                + value.replace("'", "''") + "' THEN " + aggregated + " END) AS " + quote(pair.getAttribute("field")));
                    }
                }
                return "(SELECT " + String.join(", ", columns) + " FROM " + input
                        + (groups.isEmpty() ? "" : " GROUP BY " + String.join(", ", groups)) + ")";
            }
            default:
                throw new UnsupportedOperationException(op.getNodeName());
        }
    }

    /** The quoted names of an operator's columns: a relation's schema, or its input's with what it binds. */
    private static List<String> columns(Element op) {
        Element inputOp = firstOperator(op);
        List<String> columns = new ArrayList<>();
        switch (op.getNodeName()) {
            case "relationOp":
                for (Element type : children(op, "type")) {
                    for (Element schema : children(type, "schema")) {
                        children(schema, "field").forEach(field -> columns.add(quote(field.getAttribute("name"))));
                    }
                }
                return columns;
            case "aggregateOp":
                return names(op, "groupbys", "measures");
            case "unionOp":
            case "valuesToColumnsOp":
                for (String list : new String[] {"fields", "valuesToColumnsGroupbys"}) {
                    children(op, list).forEach(fields -> children(fields, "field").forEach(field -> columns.add(quote(field.getTextContent()))));
                }
                children(op, "newColumns").forEach(list -> children(list, "fieldValuePair").forEach(pair -> columns.add(quote(pair.getAttribute("field")))));
                return columns;
            default:
                // projections, unpivots and joins add what they bind and import; filters, sorts and top-n keep the input's
                columns.addAll(inputOp == null ? List.of() : columns(inputOp));
                for (String name : names(op, "expressions", "imports")) {
                    if (!columns.contains(name)) {
                        columns.add(name);
                    }
                }
                return columns;
        }
    }

    private static boolean aggregates(Element op) {
        for (Element list : children(op, "expressions")) {
            for (Element call : elements(list, "funcallExp")) {
                // the aggregates of a lookup (a FIXED calculation) are its operator's, not the projection's
                Node parent = call.getParentNode();
                while (parent != list && !parent.getNodeName().equals("lookupExp")) {
                    parent = parent.getParentNode();
                }
                if (parent == list && AGGREGATES.contains(call.getAttribute("function").toUpperCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> names(Element op, String... listNames) {
        List<String> names = new ArrayList<>();
        for (String listName : listNames) {
            children(op, listName).forEach(list -> children(list, "binding").forEach(binding -> names.add(quote(binding.getAttribute("name")))));
        }
        return names;
    }

    private static String orderBy(Element op) {
        List<String> terms = new ArrayList<>();
        for (Element orderbys : children(op, "orderbys")) {
            // The query gateway's sorts are orderby elements, the flow service's expression elements.
            for (String sort : new String[] {"orderby", "expression"}) {
                for (Element orderby : children(orderbys, sort)) {
                    terms.add(expression(firstExpression(orderby)) + ("desc".equals(orderby.getAttribute("direction")) ? " DESC" : ""));
                }
            }
        }
        return terms.isEmpty() ? "" : " ORDER BY " + String.join(", ", terms);
    }

    private static List<String> bindings(Element op, String listName) {
        List<String> columns = new ArrayList<>();
        for (Element list : children(op, listName)) {
            for (Element binding : children(list, "binding")) {
                columns.add(expression(firstExpression(binding)) + " AS " + quote(binding.getAttribute("name")));
            }
        }
        return columns;
    }

    private static Element firstExpression(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().endsWith("Exp")) {
                return (Element) node;
            }
        }
        throw new IllegalArgumentException(parent.getNodeName() + " has no expression");
    }

    private static String expression(Element exp) {
        switch (exp.getNodeName()) {
            case "identifierExp":
                return quote(exp.getAttribute("identifier"));
            case "literalExp": {
                String value = exp.getAttribute("value");
                String type = exp.getAttribute("datatype");
                // the flow service's string literals come in double quotes
                if (type.equals("string") && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                if (value.equals("%null%")) {
                    return "NULL";
                }
                return type.equals("integer") || type.equals("real") || type.equals("boolean") ? value
                        : "'" + value.replace("'", "''") + "'";
            }
            case "funcallExp": {
                String function = exp.getAttribute("function");
                List<String> args = new ArrayList<>();
                for (Node node = exp.getFirstChild(); node != null; node = node.getNextSibling()) {
                    if (node instanceof Element && node.getNodeName().endsWith("Exp")) {
                        args.add(expression((Element) node));
                    }
                }
                if (args.size() == 2 && function.matches("[-+*/<>=!]+|&&|\\|\\||AND|OR|and|or")) {
                    // a + of strings (typeStrings) concatenates; && and || are AND and OR; / divides as real
                    String operator = exp.getAttribute("datatype").equals("string") ? "||"
                            : Map.of("==", "=", "&&", "AND", "||", "OR").getOrDefault(function, function);
                    return "(" + (function.equals("/") ? "CAST(" + args.get(0) + " AS double precision)" : args.get(0))
                            + " " + operator + " " + args.get(1) + ")";
                }
                // a collation cast: the database's own collation stays
                if (function.equals("$SYS_RECOLLATE$")) {
                    return args.get(0);
                }
                if (function.equalsIgnoreCase("COUNTD")) {
                    return "COUNT(DISTINCT " + args.get(0) + ")";
                }
                // INT takes the integer part, truncated toward zero
                if (function.equalsIgnoreCase("INT") && args.size() == 1) {
                    return "CAST(TRUNC(CAST(" + args.get(0) + " AS numeric)) AS bigint)";
                }
                // The type casts of resolved published connection fragments.
                String type = Map.of("STR", "text", "FLOAT", "double precision", "DATE", "date",
                        "DATETIME", "timestamp").get(function.toUpperCase());
                if (type != null && args.size() == 1) {
                    return "CAST(" + args.get(0) + " AS " + type + ")";
                }
                return call(function, args);
            }
            case "lookupExp":
                return lookup(exp);
            case "caseExp": {
                // CASE operand WHEN value THEN result ... ELSE result END (an IF: the operand true, its conditions the values)
                List<String> parts = new ArrayList<>();
                for (Node node = exp.getFirstChild(); node != null; node = node.getNextSibling()) {
                    if (node instanceof Element && node.getNodeName().endsWith("Exp")) {
                        parts.add(expression((Element) node));
                    }
                }
                StringBuilder sql = new StringBuilder("CASE " + parts.get(0));
                for (int i = 1; i + 1 < parts.size(); i += 2) {
                    sql.append(" WHEN ").append(parts.get(i)).append(" THEN ").append(parts.get(i + 1));
                }
                return sql.append(" ELSE ").append(parts.get(parts.size() - 1)).append(" END").toString();
            }
            default:
                throw new UnsupportedOperationException(exp.getNodeName());
        }
    }

    /** A call of a function of the language that SQL names alike, or ISNULL as SQL's IS NULL. */
    private static String call(String function, List<String> args) {
        return function.equalsIgnoreCase("ISNULL") && args.size() == 1 ? "(" + args.get(0) + " IS NULL)"
                : function + "(" + String.join(", ", args) + ")";
    }

    /**
     * A lookup (such as a FIXED level of detail calculation): the output value of the row of its
     * operator whose schema fields equal its indices over the current row, else its default value.
     */
    private static String lookup(Element exp) {
        List<String> indices = new ArrayList<>();
        for (Node node = children(exp, "indices").get(0).getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().endsWith("Exp")) {
                indices.add(expression((Element) node));
            }
        }
        // the operator's columns renamed, so that the indices read the current row's
        List<String> columns = new ArrayList<>(List.of(
                expression(firstExpression(children(exp, "outputValue").get(0))) + " AS lookup_value"));
        List<String> matches = new ArrayList<>();
        for (Node node = children(exp, "schema").get(0).getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().endsWith("Exp")) {
                String key = "lookup_key" + matches.size();
                columns.add(expression((Element) node) + " AS " + key);
                matches.add("l." + key + " IS NOT DISTINCT FROM " + indices.get(matches.size()));
            }
        }
        String value = "(SELECT l.lookup_value FROM (SELECT " + String.join(", ", columns) + " FROM "
                + sql(firstOperator(exp)) + " o) l" + (matches.isEmpty() ? "" : " WHERE " + String.join(" AND ", matches)) + ")";
        Element defaultValue = firstExpression(children(exp, "defaultValue").get(0));
        return "%null%".equals(defaultValue.getAttribute("value")) ? value
                : "COALESCE(" + value + ", " + expression(defaultValue) + ")";
    }

    // ---------------------------------------------------------------- names and XML

    /** [a].[b] or a plain name as the parts of a qualified name. */
    static String[] unbracket(String name) {
        if (!name.startsWith("[")) {
            return new String[]{name};
        }
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        for (int i = 1; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == ']' && i + 1 < name.length() && name.charAt(i + 1) == ']') {
                part.append(']');
                i++;
            } else if (c == ']') {
                parts.add(part.toString());
                part.setLength(0);
                i += 2; // skip ".["
            } else {
                part.append(c);
            }
        }
        return parts.toArray(new String[0]);
    }

    private static String sqlName(String name) {
        List<String> quoted = new ArrayList<>();
        for (String part : unbracket(name)) {
            quoted.add('"' + part.replace("\"", "\"\"") + '"');
        }
        return String.join(".", quoted);
    }

    private static String quote(String bracketed) {
        String[] parts = unbracket(bracketed);
        return '"' + parts[parts.length - 1].replace("\"", "\"\"") + '"';
    }

    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> result = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().equals(name)) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static List<Element> elements(Element root, String name) {
        List<Element> result = new ArrayList<>();
        for (int i = 0; i < root.getElementsByTagName(name).getLength(); i++) {
            result.add((Element) root.getElementsByTagName(name).item(i));
        }
        return result;
    }

    private static <T> void reply(StreamObserver<T> response, T message) {
        response.onNext(message);
        response.onCompleted();
    }

    // ---------------------------------------------------------------- rows as flatbuffers

    private static byte type(int sqlType) {
        switch (sqlType) {
            case Types.BIGINT: case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT:
                return INTEGER;
            case Types.DOUBLE: case Types.FLOAT: case Types.REAL: case Types.NUMERIC: case Types.DECIMAL:
                return REAL;
            case Types.BOOLEAN: case Types.BIT:
                return BOOL;
            case Types.DATE:
                return DATE;
            case Types.TIMESTAMP: case Types.TIMESTAMP_WITH_TIMEZONE:
                return TIMESTAMP;
            default:
                return WSTRING;
        }
    }

    /** The gateway's column data type numbers (entities.DataType). */
    private static int dataType(byte type) {
        switch (type) {
            case INTEGER: return 0;
            case REAL: return 1;
            case TIMESTAMP: return 3;
            case BOOL: return 4;
            case DATE: return 5;
            default: return 2;
        }
    }

    /** The remote type numbers (entities.RemoteDataType) of those types. */
    private static int remoteType(byte type) {
        switch (type) {
            case INTEGER: return 20;
            case REAL: return 5;
            case TIMESTAMP: return 135;
            case BOOL: return 11;
            case DATE: return 133;
            default: return 130;
        }
    }

    /** Rows of typed columns; values are Long, Double, Boolean, String, or null. */
    static final class Table {
        final byte[] types;
        final List<Object[]> rows = new ArrayList<>();

        Table(byte... types) {
            this.types = types;
        }

        Table row(Object... values) {
            rows.add(values);
            return this;
        }

        static Table of(ResultSet rs) throws SQLException {
            ResultSetMetaData meta = rs.getMetaData();
            byte[] types = new byte[meta.getColumnCount()];
            for (int c = 0; c < types.length; c++) {
                types[c] = type(meta.getColumnType(c + 1));
            }
            Table table = new Table(types);
            while (rs.next()) {
                Object[] row = new Object[types.length];
                for (int c = 0; c < types.length; c++) {
                    Object value = rs.getObject(c + 1);
                    if (value == null) {
                        row[c] = null;
                    } else if (types[c] == INTEGER) {
                        row[c] = ((Number) value).longValue();
                    } else if (types[c] == REAL) {
                        row[c] = ((Number) value).doubleValue();
                    } else if (types[c] == DATE) {
                        row[c] = rs.getDate(c + 1).getTime() / 1000;
                    } else if (types[c] == TIMESTAMP) {
                        row[c] = rs.getTimestamp(c + 1).getTime() * 1_000_000L;
                    } else if (types[c] == BOOL) {
                        row[c] = value;
                    } else {
                        row[c] = value.toString();
                    }
                }
                table.rows.add(row);
            }
            return table;
        }

        byte[] columnSet(int from, int to) {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            int[] columns = new int[types.length];
            int count = to - from;
            for (int c = 0; c < types.length; c++) {
                boolean[] nulls = new boolean[count];
                for (int r = 0; r < count; r++) {
                    nulls[r] = rows.get(from + r)[c] == null;
                }
                int values;
                if (types[c] == WSTRING) {
                    int[] strings = new int[count];
                    for (int r = 0; r < count; r++) {
                        Object value = rows.get(from + r)[c];
                        byte[] utf16 = (value == null ? "" : value.toString()).getBytes(StandardCharsets.UTF_16LE);
                        strings[r] = WString.createWString(builder, WString.createDataVector(builder, utf16));
                    }
                    values = Column.createWstringsVector(builder, strings);
                } else if (types[c] == BOOL) {
                    boolean[] bools = new boolean[count];
                    for (int r = 0; r < count; r++) {
                        bools[r] = Boolean.TRUE.equals(rows.get(from + r)[c]);
                    }
                    values = Column.createBoolsVector(builder, bools);
                } else if (types[c] == REAL) {
                    double[] reals = new double[count];
                    for (int r = 0; r < count; r++) {
                        Object value = rows.get(from + r)[c];
                        reals[r] = value == null ? 0 : (Double) value;
                    }
                    values = Column.createRealsVector(builder, reals);
                } else {
                    long[] longs = new long[count];
                    for (int r = 0; r < count; r++) {
                        Object value = rows.get(from + r)[c];
                        longs[r] = value == null ? 0 : (Long) value;
                    }
                    values = Column.createIntegersVector(builder, longs);
                }
                int nullVector = Column.createNullsVector(builder, nulls);
                byte type = types[c];
                columns[c] = Column.createColumn(builder, type, nullVector, type == BOOL ? values : 0,
                        type == INTEGER ? values : 0, type == REAL ? values : 0, 0, type == WSTRING ? values : 0,
                        type == TIMESTAMP ? values : 0, type == DATE ? values : 0, 0, 0);
            }
            ColumnSet.finishColumnSetBuffer(builder, ColumnSet.createColumnSet(builder, ColumnSet.createColumnsVector(builder, columns)));
            return builder.sizedByteArray();
        }
    }
}
