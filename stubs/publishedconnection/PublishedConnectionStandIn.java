// STAND-IN for the published connection service of this project: this gRPC server
// answers the queryable resource resolver calls the query gateway makes to it, and the extractable
// resource service calls the extract engine makes to it (ExtractableResourceStandIn below).

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.datacomposition.queryableresource.v1.ColumnProtobuf;
import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.*;
import com.vallalor.extract.extractableresource.v2.ColumnProtobuf.Column;
import com.vallalor.extract.extractableresource.v2.ColumnProtobuf.DataType;
import com.vallalor.extract.extractableresource.v2.ColumnProtobuf.RemoteDataType;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceGrpc;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;

import com.google.protobuf.Empty;

import io.grpc.Server;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.core.env.StandardEnvironment;

/**
 * STAND-IN for the published connection service's QueryableResourceResolverService. It holds the
 * published connections of a JSON file: {"<id>": {"revision": ..., "attributes": {connection
 * attributes}, "tables": {"<table id>": {"name": display name, "table": "[schema].[table]"}}}}.
 * It lists a connection's tables, resolves a table to a query fragment (that table on the
 * connection, with its attributes), lists a table's columns from the database (PostgreSQL, through
 * the attributes) and grants full errors. A revision other than the held one is not found. Like a
 * peer service it answers with the shared response secret (system property grpc.response.secret).
 * Run: java -Dgrpc.response.secret=... -cp CLASSES:DEPS stubs/publishedconnection/PublishedConnectionStandIn.java PORT FILE
 */
public class PublishedConnectionStandIn extends QueryableResourceResolverServiceGrpc.QueryableResourceResolverServiceImplBase {

    private final JsonNode connections;

    PublishedConnectionStandIn(JsonNode connections) {
        this.connections = connections;
    }

    public static void main(String[] args) throws Exception {
        JsonNode connections = new ObjectMapper().readTree(new File(args[1]));
        Server server = NettyServerBuilder.forPort(Integer.parseInt(args[0]))
                .addService(ServerInterceptors.intercept(new PublishedConnectionStandIn(connections), new AppendIdentifyingHeadersServerInterceptor(new SecurityHelper(new StandardEnvironment()))))
                .addService(ServerInterceptors.intercept(new ExtractableResourceStandIn(connections), new AppendIdentifyingHeadersServerInterceptor(new SecurityHelper(new StandardEnvironment()))))
                .build().start();
        System.out.println("published connection stand-in on port " + server.getPort());
        server.awaitTermination();
    }

    /** The published connection of that id and revision (empty: the held one), else NOT_FOUND. */
    static JsonNode find(JsonNode connections, String id, String revision, StreamObserver<?> response) {
        JsonNode connection = connections.get(id);
        if (connection == null || !(revision.isEmpty() || revision.equals(connection.path("revision").asText()))) {
            response.onError(Status.NOT_FOUND.withDescription("No published connection " + id + " revision " + revision).asRuntimeException());
            return null;
        }
        return connection;
    }

    /** The database of a published connection (PostgreSQL, through its attributes). */
    static Connection open(JsonNode connection) throws java.sql.SQLException {
        JsonNode attributes = connection.path("attributes");
        String url = "jdbc:postgresql://" + attributes.path("server").asText("127.0.0.1") + ":"
                + attributes.path("port").asText("5432") + "/" + attributes.path("dbname").asText();
        return DriverManager.getConnection(url, attributes.path("username").asText(), attributes.path("password").asText(""));
    }

    private JsonNode find(String id, String revision, StreamObserver<?> response) {
        return find(connections, id, revision, response);
    }

    private static QueryFragmentProtobuf.ConnectionAttributeCollection attributes(JsonNode connection) {
        QueryFragmentProtobuf.ConnectionAttributeCollection.Builder attributes = QueryFragmentProtobuf.ConnectionAttributeCollection.newBuilder();
        Iterator<Map.Entry<String, JsonNode>> fields = connection.path("attributes").fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            QueryFragmentProtobuf.ConnectionAttribute.Builder attribute = QueryFragmentProtobuf.ConnectionAttribute.newBuilder()
                    .setAttributeName(field.getKey());
            if (field.getKey().equals("password")) {
                attribute.setSecuredValue(field.getValue().asText());
            } else {
                attribute.setUnsecuredValue(field.getValue().asText());
            }
            attributes.addAttributes(attribute);
        }
        return attributes.build();
    }

    @Override
    public void listTables(ListTablesRequest request, StreamObserver<ListTablesResponse> response) {
        JsonNode connection = find(request.getQueryableResourceId(), request.getRevisionId(), response);
        if (connection != null) {
            ListTablesResponse.Builder tables = ListTablesResponse.newBuilder().setRevisionId(connection.path("revision").asText());
            connection.path("tables").fields().forEachRemaining(table -> tables.addTables(
                    TableInfo.newBuilder().setId(table.getKey()).setDisplayName(table.getValue().path("name").asText())));
            response.onNext(tables.build());
            response.onCompleted();
        }
    }

    @Override
    public void resolveTable(ResolveTableRequest request, StreamObserver<ResolveTableResponse> response) {
        JsonNode connection = find(request.getQueryableResourceId(), request.getRevisionId(), response);
        if (connection == null) {
            return;
        }
        JsonNode table = connection.path("tables").get(request.getTableId());
        if (table == null) {
            response.onError(Status.NOT_FOUND.withDescription("No table " + request.getTableId()).asRuntimeException());
            return;
        }
        String connectionId = request.getQueryableResourceId();
        QueryFragmentProtobuf.FromOperation from = QueryFragmentProtobuf.FromOperation.newBuilder()
                .setConnectionId(connectionId)
                .setIdentifier(QueryFragmentProtobuf.Identifier.newBuilder().setValue(request.getTableId()))
                .setTable(QueryFragmentProtobuf.Table.newBuilder().setPhysicalTable(table.path("table").asText()))
                .build();
        response.onNext(ResolveTableResponse.newBuilder()
                .setRevisionId(connection.path("revision").asText())
                .setQueryFragment(QueryFragmentProtobuf.QueryFragment.newBuilder()
                        .setOperation(QueryFragmentProtobuf.Operation.newBuilder().setFrom(from))
                        .addConnections(QueryFragmentProtobuf.Connection.newBuilder()
                                .setConnectionId(connectionId).setConnectionAttributes(attributes(connection))))
                .build());
        response.onCompleted();
    }

    @Override
    public void getConnectionAttributes(GetConnectionAttributesRequest request, StreamObserver<GetConnectionAttributesResponse> response) {
        JsonNode connection = find(request.getQueryableResourceId(), request.getRevisionId(), response);
        if (connection != null) {
            response.onNext(GetConnectionAttributesResponse.newBuilder()
                    .setConnectionAttributes(attributes(connection)).setRevisionId(connection.path("revision").asText()).build());
            response.onCompleted();
        }
    }

    @Override
    public void listColumns(ListColumnsRequest request, StreamObserver<ListColumnsResponse> response) {
        JsonNode connection = find(request.getQueryableResourceId(), request.getRevisionId(), response);
        if (connection == null) {
            return;
        }
        String table = connection.path("tables").path(request.getTableId()).path("table").asText()
                .replaceAll("\\[([^\\]]*)\\]", "\"$1\"");
        try (Connection db = open(connection);
             Statement statement = db.createStatement();
             ResultSet rs = statement.executeQuery("SELECT * FROM " + table + " WHERE false")) {
            ResultSetMetaData meta = rs.getMetaData();
            ListColumnsResponse.Builder columns = ListColumnsResponse.newBuilder();
            for (int c = 1; c <= meta.getColumnCount(); c++) {
                int type = meta.getColumnType(c);
                columns.addColumns(ColumnProtobuf.ColumnInfo.newBuilder().setName(meta.getColumnLabel(c))
                        .setCaption(meta.getColumnLabel(c)).setOrdinal(c - 1).setRemoteTypeValue(-1).setAggTypeValue(-1)
                        .setDataType(type == Types.INTEGER || type == Types.BIGINT || type == Types.SMALLINT ? ColumnProtobuf.DataType.DATA_TYPE_INTEGER
                                : type == Types.NUMERIC || type == Types.DOUBLE || type == Types.REAL ? ColumnProtobuf.DataType.DATA_TYPE_REAL
                                : type == Types.DATE ? ColumnProtobuf.DataType.DATA_TYPE_DATE
                                : ColumnProtobuf.DataType.DATA_TYPE_STRING));
            }
            response.onNext(columns.build());
            response.onCompleted();
        } catch (Exception e) {
            response.onError(Status.FAILED_PRECONDITION.withDescription(e.getMessage()).asRuntimeException());
        }
    }

    @Override
    public void getSecurityClaims(GetSecurityClaimsRequest request, StreamObserver<GetSecurityClaimsResponse> response) {
        if (find(request.getQueryableResourceId(), request.getRevisionId(), response) != null) {
            response.onNext(GetSecurityClaimsResponse.newBuilder().setCanShowFullError(true).build());
            response.onCompleted();
        }
    }
}

/**
 * STAND-IN for the published connection service's ExtractableResourceService (v2), as the extract
 * engine asks it about the extract of a published connection (the object id is the connection's
 * id). The extract's tables are the connection's tables with their columns read from the
 * database; a table's query selects all its columns, and with a greatest incremental value of the
 * table's "incremental" column (file setting), only the rows above it. The extract result that the
 * engine notifies is kept per connection, handed back as the extract to refresh and listed as kept.
 */
class ExtractableResourceStandIn extends ExtractableResourceServiceGrpc.ExtractableResourceServiceImplBase {
    private static final String CONNECTION_NAME = "conn";

    private final JsonNode connections;
    private final Map<String, ExtractableResourceServiceProtobuf.ExtractResultWithObject> results = new ConcurrentHashMap<>();

    ExtractableResourceStandIn(JsonNode connections) {
        this.connections = connections;
    }

    @Override
    public void getExtractRequestParams(ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest request,
            StreamObserver<ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> response) {
        JsonNode connection = PublishedConnectionStandIn.find(connections, request.getObject().getObjectId(), "", response);
        if (connection == null) {
            return;
        }
        ExtractableResourceServiceProtobuf.Connection.Builder attributes =
                ExtractableResourceServiceProtobuf.Connection.newBuilder().setConnectionName(CONNECTION_NAME);
        connection.path("attributes").fields().forEachRemaining(field -> attributes.addConnectionAttributes(
                field.getKey().equals("password")
                        ? ExtractableResourceServiceProtobuf.ConnectionAttribute.newBuilder().setAttributeName(field.getKey()).setSecuredValue(field.getValue().asText())
                        : ExtractableResourceServiceProtobuf.ConnectionAttribute.newBuilder().setAttributeName(field.getKey()).setUnsecuredValue(field.getValue().asText())));
        ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse.Builder params =
                ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse.newBuilder().addConnection(attributes);
        try (Connection db = PublishedConnectionStandIn.open(connection)) {
            Iterator<Map.Entry<String, JsonNode>> tables = connection.path("tables").fields();
            while (tables.hasNext()) {
                Map.Entry<String, JsonNode> table = tables.next();
                ExtractableResourceServiceProtobuf.ExtractTable.Builder extractTable = ExtractableResourceServiceProtobuf.ExtractTable.newBuilder()
                        .setId(table.getKey()).setPhysicalName(table.getValue().path("name").asText());
                try (Statement statement = db.createStatement();
                     ResultSet rs = statement.executeQuery("SELECT * FROM " + sqlTable(table.getValue()) + " WHERE false")) {
                    ResultSetMetaData meta = rs.getMetaData();
                    for (int c = 1; c <= meta.getColumnCount(); c++) {
                        extractTable.addFields(column(meta.getColumnLabel(c), meta.getColumnType(c)));
                    }
                }
                if (table.getValue().has("incremental")) {
                    extractTable.setIncrementalSpec(ExtractableResourceServiceProtobuf.IncrementalSpec.newBuilder()
                            .setColumnId(table.getValue().path("incremental").asText()));
                }
                params.addTables(extractTable);
            }
        } catch (Exception e) {
            response.onError(Status.FAILED_PRECONDITION.withDescription(e.getMessage()).asRuntimeException());
            return;
        }
        ExtractableResourceServiceProtobuf.ExtractResultWithObject kept = results.get(request.getObject().getObjectId());
        if (kept != null && request.getOperation() != ExtractableResourceServiceProtobuf.ExtractOperation.CREATE) {
            params.setExtractResult(kept.getExtractResult());
        }
        response.onNext(params.build());
        response.onCompleted();
    }

    private static Column column(String name, int sqlType) {
        DataType type;
        RemoteDataType remote;
        switch (sqlType) {
            case Types.INTEGER: case Types.BIGINT: case Types.SMALLINT:
                type = DataType.INTEGER; remote = RemoteDataType.DBTYPE_I8; break;
            case Types.NUMERIC: case Types.DECIMAL: case Types.DOUBLE: case Types.REAL: case Types.FLOAT:
                type = DataType.REAL; remote = RemoteDataType.DBTYPE_R8; break;
            case Types.DATE:
                type = DataType.DATE; remote = RemoteDataType.DBTYPE_DBDATE; break;
            case Types.TIMESTAMP:
                type = DataType.DATETIME; remote = RemoteDataType.DBTYPE_DBTIMESTAMP; break;
            case Types.BOOLEAN: case Types.BIT:
                type = DataType.BOOLEAN; remote = RemoteDataType.DBTYPE_BOOL; break;
            default:
                type = DataType.STRING; remote = RemoteDataType.DBTYPE_WSTR;
        }
        return Column.newBuilder().setId(name).setName(name).setExtractedName(name).setDataType(type)
                .setRemoteType(remote).setWidth(type == DataType.STRING ? 255 : 0).setCollation(type == DataType.STRING ? "binary" : "").build();
    }

    /** [schema].[table] as a quoted SQL name. */
    private static String sqlTable(JsonNode table) {
        return table.path("table").asText().replaceAll("\\[([^\\]]*)\\]", "\"$1\"");
    }

    @Override
    public void getExtractQueries(ExtractableResourceServiceProtobuf.GetExtractQueriesRequest request,
            StreamObserver<ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> response) {
        JsonNode connection = PublishedConnectionStandIn.find(connections, request.getObject().getObjectId(), "", response);
        if (connection == null) {
            return;
        }
        ExtractableResourceServiceProtobuf.GetExtractQueriesResponse.Builder queries =
                ExtractableResourceServiceProtobuf.GetExtractQueriesResponse.newBuilder();
        try (Connection db = PublishedConnectionStandIn.open(connection)) {
            for (ExtractableResourceServiceProtobuf.TableQueryRequest tableRequest : request.getTablesList()) {
                JsonNode table = connection.path("tables").get(tableRequest.getId());
                if (table == null) {
                    response.onError(Status.NOT_FOUND.withDescription("No table " + tableRequest.getId()).asRuntimeException());
                    return;
                }
                StringBuilder selects = new StringBuilder();
                StringBuilder bindings = new StringBuilder();
                String incrementalLiteral = null;
                try (Statement statement = db.createStatement();
                     ResultSet rs = statement.executeQuery("SELECT * FROM " + sqlTable(table) + " WHERE false")) {
                    ResultSetMetaData meta = rs.getMetaData();
                    for (int c = 1; c <= meta.getColumnCount(); c++) {
                        String name = "[" + meta.getColumnLabel(c) + "]";
                        selects.append("<field>").append(name).append("</field>");
                        bindings.append("<binding name='").append(name).append("'><identifierExp identifier='").append(name).append("'/></binding>");
                        if (meta.getColumnLabel(c).equals(table.path("incremental").asText()) && !tableRequest.getGreatestIncrementalValue().isEmpty()) {
                            DataType type = column(meta.getColumnLabel(c), meta.getColumnType(c)).getDataType();
                            incrementalLiteral = "<literalExp datatype='" + (type == DataType.INTEGER ? "integer" : type == DataType.REAL ? "real" : "string")
                                    + "' value='" + tableRequest.getGreatestIncrementalValue().replace("'", "&apos;") + "'/>";
                        }
                    }
                }
                String relation = "<relationOp connection='" + CONNECTION_NAME + "' name='" + table.path("table").asText()
                        + "' class='logical-operator'><relation name='" + table.path("name").asText() + "' type='table' table='"
                        + table.path("table").asText() + "'/><cols/></relationOp>";
                if (incrementalLiteral != null) {
                    relation = "<selectOp class='logical-operator'><predicate><funcallExp function='&gt;'><identifierExp identifier='["
                            + table.path("incremental").asText() + "]'/>" + incrementalLiteral + "</funcallExp></predicate>" + relation + "</selectOp>";
                }
                queries.addTables(ExtractableResourceServiceProtobuf.TableQueryResponse.newBuilder().setId(tableRequest.getId())
                        .setLogicOpXml("<logical-query><selects>" + selects + "</selects><projectOp class='logical-operator'><expressions>"
                                + bindings + "</expressions>" + relation + "</projectOp></logical-query>"));
            }
        } catch (Exception e) {
            response.onError(Status.FAILED_PRECONDITION.withDescription(e.getMessage()).asRuntimeException());
            return;
        }
        response.onNext(queries.build());
        response.onCompleted();
    }

    @Override
    public void notifyExtractStatus(ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request, StreamObserver<Empty> response) {
        System.out.println("extract " + request.getOperation() + " of " + request.getObject().getObjectId() + ": " + request.getState()
                + (request.hasExtractResult() ? " extract " + request.getExtractResult().getExtractId() + " version " + request.getExtractResult().getResultVersion() : "")
                + (request.getMessage().isEmpty() ? "" : " (" + request.getMessage() + ")"));
        if (request.getState() == ExtractableResourceServiceProtobuf.ExtractCommandState.COMPLETED) {
            if (request.getOperation() == ExtractableResourceServiceProtobuf.ExtractOperation.DELETE) {
                results.remove(request.getObject().getObjectId());
            } else if (request.hasExtractResult()) {
                results.put(request.getObject().getObjectId(), ExtractableResourceServiceProtobuf.ExtractResultWithObject.newBuilder()
                        .setObject(request.getObject()).setExtractResult(request.getExtractResult()).build());
            }
        }
        response.onNext(Empty.getDefaultInstance());
        response.onCompleted();
    }

    @Override
    public void getKeepingExtractResults(ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest request,
            StreamObserver<ExtractableResourceServiceProtobuf.ExtractResultWithObject> response) {
        results.values().stream()
                .filter(result -> !request.hasSiteLuid() || result.getObject().getSiteLuid().equals(request.getSiteLuid().getValue()))
                .forEach(response::onNext);
        response.onCompleted();
    }
}
