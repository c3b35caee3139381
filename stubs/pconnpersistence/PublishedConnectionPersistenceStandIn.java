// STAND-IN: the server's published connection persistence services (user and system), which this
// project's server domain does not hold; the published connection service calls them on monolith_grpc.

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;
import com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties;
import com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.TableExtractProperties;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceGrpc;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.*;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceGrpc;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.*;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.RevisionType;
import com.vallalor.publishedconnection.v1.TableProtobuf.Table;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.HandlerRegistry;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerMethodDefinition;
import io.grpc.Status;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.core.env.StandardEnvironment;

/**
 * STAND-IN for the server's PublishedConnectionPersistenceService and
 * PublishedConnectionPersistenceSystemService. Revisions (the PublishedConnection message as JSON),
 * the columns of their tables and their extract properties are kept in PostgreSQL, in the schema
 * pconn_persistence (or that of the system property pconn.schema) of the given database, with the
 * server's id of their site for the callers that name sites by id. Creating a revision of a new
 * published connection makes it ACTIVE (owned by the caller's actor, with a server id, as its
 * tables get); a further revision (with the columns of the tables it keeps) is IN_FLIGHT until
 * activated, which makes the active one HISTORICAL. Secured attribute values reach system callers
 * only when they ask for them. Every other service of monolith_grpc is forwarded, headers and all,
 * to the server (the server domain services) at FORWARD, when given. It answers with the shared
 * response secret (system property grpc.response.secret).
 * Run: java -Dgrpc.response.secret=... -cp CLASSES:DEPS stubs/pconnpersistence/PublishedConnectionPersistenceStandIn.java PORT JDBC_URL [FORWARD_HOST:PORT]
 */
public class PublishedConnectionPersistenceStandIn {

    /** The schema of its tables (system property pconn.schema, by default pconn_persistence). */
    private static final String S = System.getProperty("pconn.schema", "pconn_persistence");
    /**
     * The schema of the server repository in the same database (system property pconn.server.schema,
     * e.g. serverdomain), or none: new connections and their tables are recorded in its
     * published_connections and published_connection_tables, whose ids are then their server ids, so
     * that the server's other services (permissions, owners) know them as the server would.
     */
    private static final String SERVER = System.getProperty("pconn.server.schema", "");
    private static final String SCHEMA = "CREATE SCHEMA IF NOT EXISTS " + S + ";"
            + "CREATE TABLE IF NOT EXISTS " + S + ".revisions (revision_luid text PRIMARY KEY, pconn_luid text NOT NULL,"
            + " site_luid text NOT NULL, site_id text NOT NULL, revision_type text NOT NULL, body text NOT NULL);"
            + "CREATE TABLE IF NOT EXISTS " + S + ".columns (revision_luid text, table_luid text, body text NOT NULL,"
            + " PRIMARY KEY (revision_luid, table_luid));"
            + "CREATE TABLE IF NOT EXISTS " + S + ".extract_properties (revision_luid text PRIMARY KEY, body text NOT NULL);"
            + "CREATE SEQUENCE IF NOT EXISTS " + S + ".vizportal_ids";

    private final String jdbcUrl;

    PublishedConnectionPersistenceStandIn(String jdbcUrl) throws SQLException {
        this.jdbcUrl = jdbcUrl;
        try (Connection db = DriverManager.getConnection(jdbcUrl)) {
            db.createStatement().execute(SCHEMA);
        }
    }

    public static void main(String[] args) throws Exception {
        PublishedConnectionPersistenceStandIn store = new PublishedConnectionPersistenceStandIn(args[1]);
        AppendIdentifyingHeadersServerInterceptor secret = new AppendIdentifyingHeadersServerInterceptor(new SecurityHelper(new StandardEnvironment()));
        // The caller's actor (the owner of a new published connection), read from its header.
        ServerInterceptor actor = new ServerInterceptor() {
            @Override
            public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers, ServerCallHandler<ReqT, RespT> next) {
                ProtobufActor caller = ActorV1Context.get(headers);
                return Contexts.interceptCall(caller == null ? Context.current() : ActorV1Context.with(caller), call, headers, next);
            }
        };
        NettyServerBuilder builder = NettyServerBuilder.forPort(Integer.parseInt(args[0]))
                .addService(ServerInterceptors.intercept(store.new UserService(), secret, actor))
                .addService(ServerInterceptors.intercept(store.new SystemService(), secret));
        if (args.length > 2) {
            String[] forward = args[2].split(":");
            builder.fallbackHandlerRegistry(new Forwarder(ManagedChannelBuilder.forAddress(forward[0], Integer.parseInt(forward[1])).usePlaintext().build()));
        }
        Server server = builder.build().start();
        System.out.println("published connection persistence stand-in on port " + server.getPort());
        server.awaitTermination();
    }

    // ---- storage ----

    private interface Sql<T> {
        T run(Connection db) throws SQLException, IOException;
    }

    private <T> T sql(Sql<T> work) {
        try (Connection db = DriverManager.getConnection(jdbcUrl)) {
            return work.run(db);
        } catch (SQLException | IOException e) {
            throw Status.INTERNAL.withDescription(e.getMessage()).asRuntimeException();
        }
    }

    private static PublishedConnection parse(String json) throws InvalidProtocolBufferException {
        PublishedConnection.Builder pconn = PublishedConnection.newBuilder();
        JsonFormat.parser().merge(json, pconn);
        return pconn.build();
    }

    private List<PublishedConnection> query(String where, String... values) {
        return sql(db -> {
            PreparedStatement statement = db.prepareStatement("SELECT body FROM " + S + ".revisions WHERE " + where + " ORDER BY pconn_luid");
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            List<PublishedConnection> found = new ArrayList<>();
            try (ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    found.add(parse(rs.getString(1)));
                }
            }
            return found;
        });
    }

    /** The revision asked for (empty revision: the active one), else NOT_FOUND. */
    private PublishedConnection find(String site, String pconn, String revision) {
        List<PublishedConnection> found = revision.isEmpty()
                ? query("pconn_luid = ? AND revision_type = 'ACTIVE' AND (? = '' OR site_luid = ?)", pconn, site, site)
                : query("revision_luid = ? AND (? = '' OR pconn_luid = ?) AND (? = '' OR site_luid = ?)", revision, pconn, pconn, site, site);
        if (found.isEmpty()) {
            throw Status.NOT_FOUND.withDescription("No published connection " + pconn + " revision " + revision).asRuntimeException();
        }
        return found.get(0);
    }

    private PublishedConnection save(PublishedConnection pconn, String siteId) {
        return sql(db -> {
            PreparedStatement statement = db.prepareStatement("INSERT INTO " + S + ".revisions VALUES (?, ?, ?, ?, ?, ?)"
                    + " ON CONFLICT (revision_luid) DO UPDATE SET revision_type = EXCLUDED.revision_type, body = EXCLUDED.body");
            statement.setString(1, pconn.getRevisionLuid());
            statement.setString(2, pconn.getLuid());
            statement.setString(3, pconn.getParentSiteLuid());
            statement.setString(4, siteId);
            statement.setString(5, pconn.getRevisionType().name());
            statement.setString(6, JsonFormat.printer().print(pconn));
            statement.executeUpdate();
            return pconn;
        });
    }

    private int delete(String table, String where, String... values) {
        return sql(db -> {
            PreparedStatement statement = db.prepareStatement("DELETE FROM " + S + "." + table + " WHERE " + where);
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            return statement.executeUpdate();
        });
    }

    /** The id of the row the statement inserts into the server repository; NOT_FOUND when it inserts none. */
    private int serverId(String insert, String... values) {
        return sql(db -> {
            PreparedStatement statement = db.prepareStatement(insert);
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            try (ResultSet rs = statement.executeQuery()) {
                if (!rs.next()) {
                    throw Status.NOT_FOUND.withDescription("The server does not know the site " + values[values.length - 1]).asRuntimeException();
                }
                return rs.getInt(1);
            }
        });
    }

    /** The server's next id of a content. */
    private int vizportalId() {
        return sql(db -> {
            try (ResultSet rs = db.createStatement().executeQuery("SELECT nextval('" + S + ".vizportal_ids')")) {
                rs.next();
                return rs.getInt(1);
            }
        });
    }

    /** Tables without a luid get one, and their server id. */
    private PublishedConnection withTableLuids(PublishedConnection.Builder pconn) {
        for (Table.Builder table : pconn.getRevisablePropertiesBuilder().getTablesBuilder().getTablesBuilderList()) {
            if (table.getLuid().isEmpty()) {
                table.setLuid(UUID.randomUUID().toString());
                table.setVizportalId(SERVER.isEmpty() ? vizportalId() : serverId("INSERT INTO " + SERVER
                        + ".published_connection_tables (luid, published_connection_id, name) VALUES (?::uuid, ?::integer, ?) RETURNING id",
                        table.getLuid(), String.valueOf(pconn.getVizportalId()), table.getRevisableProperties().getAlias().getValue()));
            }
        }
        return pconn.build();
    }

    /**
     * The server's id of a site, as system callers name sites: the caller's actor gives it when it is
     * on that site, else a revision already stored on the site.
     */
    private String siteId(String siteLuid) {
        ProtobufActor actor = ActorV1Context.get();
        if (actor != null && siteLuid.equalsIgnoreCase(actor.getSiteLuid())) {
            return String.valueOf(actor.getSiteId());
        }
        return sql(db -> {
            PreparedStatement statement = db.prepareStatement("SELECT site_id FROM " + S + ".revisions WHERE site_luid = ? LIMIT 1");
            statement.setString(1, siteLuid);
            try (ResultSet rs = statement.executeQuery()) {
                return rs.next() ? rs.getString(1) : "";
            }
        });
    }

    private ExtractProperties extractProperties(String revision) {
        return sql(db -> {
            PreparedStatement statement = db.prepareStatement("SELECT body FROM " + S + ".extract_properties WHERE revision_luid = ?");
            statement.setString(1, revision);
            try (ResultSet rs = statement.executeQuery()) {
                ExtractProperties.Builder properties = ExtractProperties.newBuilder();
                if (rs.next()) {
                    JsonFormat.parser().merge(rs.getString(1), properties);
                }
                return properties.build();
            }
        });
    }

    private static <T> void answer(StreamObserver<T> response, java.util.function.Supplier<T> work) {
        try {
            response.onNext(work.get());
            response.onCompleted();
        } catch (RuntimeException e) {
            response.onError(e instanceof io.grpc.StatusRuntimeException ? e : Status.INTERNAL.withDescription(e.toString()).asRuntimeException());
        }
    }

    // ---- the user-level service ----

    class UserService extends PublishedConnectionPersistenceServiceGrpc.PublishedConnectionPersistenceServiceImplBase {
        @Override
        public void createPublishedConnectionRevision(CreatePublishedConnectionRevisionRequest request, StreamObserver<PublishedConnection> response) {
            answer(response, () -> {
                PublishedConnection.Builder pconn = PublishedConnection.newBuilder()
                        .setParentSiteLuid(request.getParentSiteLuid())
                        .setParentProjectLuid(request.getParentProjectLuid())
                        .setRevisionLuid(UUID.randomUUID().toString())
                        .setRevisableProperties(request.getRevisableProperties());
                if (request.getPconnLuid().isEmpty()) {
                    ProtobufActor actor = ActorV1Context.get();
                    pconn.setLuid(UUID.randomUUID().toString()).setRevisionType(RevisionType.ACTIVE)
                            .setOwnerLuid(actor != null && actor.getUserLuid() != null ? actor.getUserLuid() : new UUID(0, 0).toString());
                    pconn.setVizportalId(SERVER.isEmpty() ? vizportalId() : serverId("INSERT INTO " + SERVER
                            + ".published_connections (luid, site_id, project_id, owner_id, name) SELECT ?::uuid, s.id, (SELECT p.id FROM "
                            + SERVER + ".projects p WHERE p.luid::text = ?), (SELECT u.id FROM " + SERVER + ".users u WHERE u.luid::text = ?), ? FROM "
                            + SERVER + ".sites s WHERE s.luid::text = ? RETURNING id", pconn.getLuid(), request.getParentProjectLuid(),
                            pconn.getOwnerLuid(), request.getRevisableProperties().getDisplayName().getValue(), request.getParentSiteLuid()));
                } else {
                    PublishedConnection active = find(request.getParentSiteLuid(), request.getPconnLuid(), "");
                    delete("revisions", "pconn_luid = ? AND revision_type = 'IN_FLIGHT'", request.getPconnLuid());
                    pconn.setLuid(active.getLuid()).setRevisionType(RevisionType.IN_FLIGHT).setOwnerLuid(active.getOwnerLuid())
                            .setParentProjectLuid(active.getParentProjectLuid()).setVizportalId(active.getVizportalId());
                    // The tables the new revision keeps keep their columns.
                    sql(db -> {
                        PreparedStatement statement = db.prepareStatement("INSERT INTO " + S + ".columns SELECT ?, table_luid, body FROM "
                                + S + ".columns WHERE revision_luid = ?");
                        statement.setString(1, pconn.getRevisionLuid());
                        statement.setString(2, active.getRevisionLuid());
                        return statement.executeUpdate();
                    });
                }
                return save(withTableLuids(pconn), siteId(request.getParentSiteLuid()));
            });
        }

        @Override
        public void getPublishedConnection(GetPublishedConnectionRequest request, StreamObserver<PublishedConnection> response) {
            answer(response, () -> find(request.getParentSiteLuid(), request.getPconnLuid(), ""));
        }

        @Override
        public void getPublishedConnectionRevision(GetPublishedConnectionRevisionRequest request, StreamObserver<PublishedConnection> response) {
            answer(response, () -> find(request.getParentSiteLuid(), request.getPconnLuid(), request.getRevisionLuid()));
        }

        @Override
        public void updatePublishedConnectionRevision(UpdatePublishedConnectionRevisionRequest request, StreamObserver<PublishedConnection> response) {
            answer(response, () -> {
                PublishedConnection.Builder pconn = find(request.getParentSiteLuid(), request.getPconnLuid(), request.getRevisionLuid()).toBuilder();
                pconn.getRevisablePropertiesBuilder().mergeFrom(request.getRevisableProperties());
                if (request.getRevisableProperties().hasTables()) {
                    pconn.getRevisablePropertiesBuilder().setTables(request.getRevisableProperties().getTables());
                }
                if (request.getRevisableProperties().hasConnectionAttributes()) {
                    pconn.getRevisablePropertiesBuilder().setConnectionAttributes(request.getRevisableProperties().getConnectionAttributes());
                }
                return save(withTableLuids(pconn), siteId(pconn.getParentSiteLuid()));
            });
        }

        @Override
        public void activatePublishedConnectionRevision(ActivatePublishedConnectionRevisionRequest request, StreamObserver<PublishedConnection> response) {
            answer(response, () -> {
                PublishedConnection revision = find(request.getParentSiteLuid(), request.getPconnLuid(), request.getRevisionLuid());
                for (PublishedConnection active : query("pconn_luid = ? AND revision_type = 'ACTIVE'", request.getPconnLuid())) {
                    save(active.toBuilder().setRevisionType(RevisionType.HISTORICAL).build(), siteId(active.getParentSiteLuid()));
                }
                return save(revision.toBuilder().setRevisionType(RevisionType.ACTIVE).build(), siteId(revision.getParentSiteLuid()));
            });
        }

        @Override
        public void getPublishedConnectionInflightRevisionLuid(GetPublishedConnectionInflightRevisionLuidRequest request,
                                                              StreamObserver<GetPublishedConnectionInflightRevisionLuidResponse> response) {
            answer(response, () -> {
                List<PublishedConnection> inflight = query("pconn_luid = ? AND site_luid = ? AND revision_type = 'IN_FLIGHT'",
                        request.getPconnLuid(), request.getParentSiteLuid());
                if (inflight.isEmpty()) {
                    throw Status.NOT_FOUND.withDescription("No in-flight revision of " + request.getPconnLuid()).asRuntimeException();
                }
                return GetPublishedConnectionInflightRevisionLuidResponse.newBuilder().setRevisionLuid(inflight.get(0).getRevisionLuid()).build();
            });
        }

        @Override
        public void listPublishedConnections(ListPublishedConnectionsRequest request, StreamObserver<ListPublishedConnectionsResponse> response) {
            answer(response, () -> ListPublishedConnectionsResponse.newBuilder()
                    .addAllPublishedConnections(query("site_luid = ? AND revision_type = 'ACTIVE'", request.getParentSiteLuid())).build());
        }

        @Override
        public void deletePublishedConnectionRevision(DeletePublishedConnectionRevisionRequest request,
                                                      StreamObserver<DeletePublishedConnectionRevisionResponse> response) {
            answer(response, () -> {
                PublishedConnection revision = find(request.getParentSiteLuid(), request.getPconnLuid(), request.getRevisionLuid());
                if (revision.getRevisionType() == RevisionType.ACTIVE) {
                    throw Status.FAILED_PRECONDITION.withDescription("The active revision is deleted with its published connection").asRuntimeException();
                }
                delete("revisions", "revision_luid = ?", revision.getRevisionLuid());
                return DeletePublishedConnectionRevisionResponse.getDefaultInstance();
            });
        }

        @Override
        public void deletePublishedConnection(DeletePublishedConnectionRequest request, StreamObserver<DeletePublishedConnectionResponse> response) {
            answer(response, () -> {
                PublishedConnection active = find(request.getParentSiteLuid(), request.getPconnLuid(), "");
                String revisions = "(SELECT revision_luid FROM " + S + ".revisions WHERE pconn_luid = ?)";
                delete("columns", "revision_luid IN " + revisions, active.getLuid());
                delete("extract_properties", "revision_luid IN " + revisions, active.getLuid());
                delete("revisions", "pconn_luid = ?", active.getLuid());
                return DeletePublishedConnectionResponse.getDefaultInstance();
            });
        }

        @Override
        public void updateColumns(UpdateColumnsRequest request, StreamObserver<com.google.protobuf.Empty> response) {
            answer(response, () -> sql(db -> {
                find(request.getParentSiteLuid(), request.getPconnLuid(), request.getRevisionLuid());
                PreparedStatement statement = db.prepareStatement("INSERT INTO " + S + ".columns VALUES (?, ?, ?)"
                        + " ON CONFLICT (revision_luid, table_luid) DO UPDATE SET body = EXCLUDED.body");
                statement.setString(1, request.getRevisionLuid());
                statement.setString(2, request.getTableLuid());
                statement.setString(3, JsonFormat.printer().print(ListColumnsResponse.newBuilder().addAllColumns(request.getColumnsList())));
                statement.executeUpdate();
                return com.google.protobuf.Empty.getDefaultInstance();
            }));
        }

        @Override
        public void listColumns(ListColumnsRequest request, StreamObserver<ListColumnsResponse> response) {
            answer(response, () -> columns(request));
        }
    }

    private ListColumnsResponse columns(ListColumnsRequest request) {
        PublishedConnection pconn = find(request.getParentSiteLuid(), request.getPconnLuid(), request.getRevisionLuid());
        return sql(db -> {
            PreparedStatement statement = db.prepareStatement("SELECT body FROM " + S + ".columns WHERE revision_luid = ? AND table_luid = ?");
            statement.setString(1, pconn.getRevisionLuid());
            statement.setString(2, request.getTableLuid());
            ListColumnsResponse.Builder columns = ListColumnsResponse.newBuilder();
            try (ResultSet rs = statement.executeQuery()) {
                if (!rs.next()) {
                    throw Status.NOT_FOUND.withDescription("No columns of table " + request.getTableLuid()).asRuntimeException();
                }
                JsonFormat.parser().merge(rs.getString(1), columns);
            }
            return columns.build();
        });
    }

    // ---- the system service ----

    class SystemService extends PublishedConnectionPersistenceSystemServiceGrpc.PublishedConnectionPersistenceSystemServiceImplBase {
        @Override
        public void getPublishedConnection(GetPublishedConnectionSystemRequest request, StreamObserver<PublishedConnection> response) {
            answer(response, () -> {
                PublishedConnection.Builder pconn = find(request.getSiteLuid(), request.getPconnLuid(), request.getRevisionLuid()).toBuilder();
                if (!request.getReturnSecureConnectionAttributes()) {
                    pconn.getRevisablePropertiesBuilder().getConnectionAttributesBuilder().getAttributesBuilderList().stream()
                            .filter(attribute -> attribute.hasSecuredValue()).forEach(attribute -> attribute.setSecuredValue(""));
                }
                return pconn.build();
            });
        }

        @Override
        public void getAllPublishedConnectionIds(GetAllPublishedConnectionIdsRequest request, StreamObserver<GetAllPublishedConnectionIdsResponse> response) {
            answer(response, () -> {
                int offset = request.getPageToken().isEmpty() ? 0 : Integer.parseInt(request.getPageToken());
                List<PublishedConnection> active = query("revision_type = 'ACTIVE' AND (? = '' OR site_luid = ? OR site_id = ?)",
                        request.getParentSiteLuid(), request.getParentSiteLuid(), request.getParentSiteLuid());
                int end = request.getPageSize() > 0 ? Math.min(active.size(), offset + request.getPageSize()) : active.size();
                GetAllPublishedConnectionIdsResponse.Builder ids = GetAllPublishedConnectionIdsResponse.newBuilder()
                        .setNextPageToken(end < active.size() ? String.valueOf(end) : "");
                active.subList(Math.min(offset, end), end).forEach(pconn -> ids.addPconnLuids(pconn.getLuid()));
                return ids.build();
            });
        }

        @Override
        public void getTotalPublishedConnectionCount(GetTotalPublishedConnectionCountRequest request,
                                                     StreamObserver<GetTotalPublishedConnectionCountResponse> response) {
            answer(response, () -> GetTotalPublishedConnectionCountResponse.newBuilder().setPublishedConnectionCount(
                    query("revision_type = 'ACTIVE' AND (? = '' OR site_luid = ? OR site_id = ?)", request.getParentSiteLuid(),
                            request.getParentSiteLuid(), request.getParentSiteLuid()).size()).build());
        }

        @Override
        public void listColumnsSystem(ListColumnsRequest request, StreamObserver<ListColumnsResponse> response) {
            answer(response, () -> columns(request));
        }

        @Override
        public void getExtractProperties(GetExtractPropertiesRequest request, StreamObserver<ExtractProperties> response) {
            answer(response, () -> extractProperties(find(request.getSiteLuid(), request.getPconnLuid(), request.getRevisionLuid()).getRevisionLuid()));
        }

        @Override
        public void updateExtractProperties(UpdateExtractPropertiesRequest request, StreamObserver<ExtractProperties> response) {
            answer(response, () -> sql(db -> {
                String revision = find(request.getSiteLuid(), request.getPconnLuid(), request.getRevisionLuid()).getRevisionLuid();
                ExtractProperties.Builder properties = extractProperties(revision).toBuilder();
                if (request.hasExtractId()) {
                    properties.setExtractId(request.getExtractId().getValue());
                }
                if (request.hasExtractPendingCommandId()) {
                    properties.setExtractPendingCommandId(request.getExtractPendingCommandId().getValue());
                }
                if (request.hasExtractResultVersion()) {
                    properties.setExtractResultVersion(request.getExtractResultVersion());
                }
                if (request.getExtractVersionValue() != 0) {
                    properties.setExtractVersion(request.getExtractVersion());
                }
                for (ExtractTableUpdate update : request.getTablesUpdatedList()) {
                    properties.putTablePropertiesByLuid(update.getTableLuid(), TableExtractProperties.newBuilder()
                            .setExtractRefreshedAtEpoch(update.getUpdatedEpoch())
                            .setExtractValid(!request.hasMarkExtractValid() || request.getMarkExtractValid().getValue()).build());
                }
                PreparedStatement statement = db.prepareStatement("INSERT INTO " + S + ".extract_properties VALUES (?, ?)"
                        + " ON CONFLICT (revision_luid) DO UPDATE SET body = EXCLUDED.body");
                statement.setString(1, revision);
                statement.setString(2, JsonFormat.printer().print(properties));
                statement.executeUpdate();
                return properties.build();
            }));
        }

        @Override
        public void listExtractResults(ListExtractResultsRequest request, StreamObserver<ExtractResult> response) {
            try {
                String site = request.hasSiteLuid() ? request.getSiteLuid().getValue() : "";
                for (PublishedConnection pconn : query("revision_type <> 'HISTORICAL' AND (? = '' OR site_luid = ?)", site, site)) {
                    ExtractProperties properties = extractProperties(pconn.getRevisionLuid());
                    if (properties.hasExtractResultVersion()) {
                        response.onNext(ExtractResult.newBuilder().setExtractId(properties.getExtractId())
                                .setResultVersion(properties.getExtractResultVersion().getValue())
                                .setIsActiveRevision(pconn.getRevisionType() == RevisionType.ACTIVE).setSiteLuid(pconn.getParentSiteLuid())
                                .setPconnLuid(pconn.getLuid()).setRevisionLuid(pconn.getRevisionLuid()).build());
                    }
                }
                response.onCompleted();
            } catch (RuntimeException e) {
                response.onError(e);
            }
        }
    }

    // ---- forwarding of the server's other services ----

    /** Hands each call of a service this stand-in does not hold to the server, as raw bytes. */
    static final class Forwarder extends HandlerRegistry {
        private static final MethodDescriptor.Marshaller<byte[]> BYTES = new MethodDescriptor.Marshaller<>() {
            @Override
            public InputStream stream(byte[] value) {
                return new ByteArrayInputStream(value);
            }

            @Override
            public byte[] parse(InputStream stream) {
                try {
                    return stream.readAllBytes();
                } catch (IOException e) {
                    throw Status.INTERNAL.withCause(e).asRuntimeException();
                }
            }
        };

        private final ManagedChannel server;

        Forwarder(ManagedChannel server) {
            this.server = server;
        }

        @Override
        public ServerMethodDefinition<?, ?> lookupMethod(String methodName, String authority) {
            MethodDescriptor<byte[], byte[]> method = MethodDescriptor.<byte[], byte[]>newBuilder()
                    .setType(MethodDescriptor.MethodType.UNKNOWN).setFullMethodName(methodName)
                    .setRequestMarshaller(BYTES).setResponseMarshaller(BYTES).build();
            return ServerMethodDefinition.create(method, this::forward);
        }

        private ServerCall.Listener<byte[]> forward(ServerCall<byte[], byte[]> call, Metadata headers) {
            ClientCall<byte[], byte[]> out = server.newCall(call.getMethodDescriptor(), CallOptions.DEFAULT);
            out.start(new ClientCall.Listener<>() {
                @Override
                public void onHeaders(Metadata responseHeaders) {
                    call.sendHeaders(responseHeaders);
                }

                @Override
                public void onMessage(byte[] message) {
                    call.sendMessage(message);
                    out.request(1);
                }

                @Override
                public void onClose(Status status, Metadata trailers) {
                    call.close(status, trailers);
                }
            }, headers);
            out.request(1);
            call.request(1);
            return new ServerCall.Listener<>() {
                @Override
                public void onMessage(byte[] message) {
                    out.sendMessage(message);
                    call.request(1);
                }

                @Override
                public void onHalfClose() {
                    out.halfClose();
                }

                @Override
                public void onCancel() {
                    out.cancel("cancelled by the caller", null);
                }
            };
        }
    }
}
