// STAND-IN: the published connection service of this project is not built yet; this gRPC server
// answers the queryable resource resolver calls the query gateway makes to it.

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.datacomposition.queryableresource.v1.ColumnProtobuf;
import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.*;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;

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
                .build().start();
        System.out.println("published connection stand-in on port " + server.getPort());
        server.awaitTermination();
    }

    /** The published connection of that id and revision (empty: the held one), else NOT_FOUND. */
    private JsonNode find(String id, String revision, StreamObserver<?> response) {
        JsonNode connection = connections.get(id);
        if (connection == null || !(revision.isEmpty() || revision.equals(connection.path("revision").asText()))) {
            response.onError(Status.NOT_FOUND.withDescription("No published connection " + id + " revision " + revision).asRuntimeException());
            return null;
        }
        return connection;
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
        JsonNode attributes = connection.path("attributes");
        String table = connection.path("tables").path(request.getTableId()).path("table").asText()
                .replaceAll("\\[([^\\]]*)\\]", "\"$1\"");
        String url = "jdbc:postgresql://" + attributes.path("server").asText("127.0.0.1") + ":"
                + attributes.path("port").asText("5432") + "/" + attributes.path("dbname").asText();
        try (Connection db = DriverManager.getConnection(url, attributes.path("username").asText(), attributes.path("password").asText(""));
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
