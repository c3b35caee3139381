package com.vallalor.publishedconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.StringValue;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.datacomposition.querygateway.v1.ColumnProtobuf.DataType;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.publishedconnection.v1.ColumnProtobuf;
import com.vallalor.publishedconnection.v1.ConnectionAttributeProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceGrpc;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnectionRevisableProperties;
import com.vallalor.publishedconnection.v1.TableProtobuf;
import com.elverel.domain.DomainServerTestSupport;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The published connection service as its README start wires it, its published connections kept by
 * the persistence stand-in (recording them in the server repository) and the server's other services
 * those of the server domain (started by DomainServerTestSupport), all with the server domain's
 * shared secrets: the datacat graphlet of a published connection.
 */
class PublishedConnectionGraphletTest extends DomainServerTestSupport {
    private static Process s_persistence;
    private static ConfigurableApplicationContext s_service;
    private static int s_persistencePort;
    private static int s_servicePort;

    @BeforeAll
    static void start() throws Exception {
        s_persistencePort = freePort();
        s_persistence = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dpconn.schema=pconn_graphlet_test",
                "-Dpconn.server.schema=serverdomain", "-Dgrpc.request.secret=serverdomain-request-secret",
                "-Dgrpc.response.secret=serverdomain-response-secret", "-cp", System.getProperty("java.class.path"),
                "stubs/pconnpersistence/PublishedConnectionPersistenceStandIn.java", String.valueOf(s_persistencePort),
                "jdbc:postgresql://127.0.0.1:5432/test?user=postgres", "127.0.0.1:" + s_sharedPort).inheritIO().start();
        s_servicePort = freePort();
        s_service = new SpringApplicationBuilder(PublishedConnectionServerApplication.class).run("--spring.config.name=publishedconnection",
                "--server.port=0", "--vizportal_0.microservice.published_connection_service.port=" + s_servicePort,
                "--vizportal_0.microservice.published_connection_health.port=" + freePort(),
                "--vizportal_0.microservice.monolith_grpc.port=" + s_persistencePort,
                "--grpc.request.secret=serverdomain-request-secret", "--grpc.response.secret=serverdomain-response-secret");
        for (int i = 0; i < 600 && !listening(s_persistencePort); i++) {
            Thread.sleep(100);
        }
    }

    @AfterAll
    static void stop() {
        s_service.close();
        s_persistence.destroy();
    }

    @Test
    void servesTheGraphletOfAPublishedConnectionWithItsOwnerAndPermissions() {
        String project = db().queryForObject("SELECT luid::text FROM projects WHERE id = ?", String.class, s_projectOne);
        var store = PublishedConnectionPersistenceServiceGrpc.newBlockingStub(asAlice(s_persistencePort));
        PublishedConnection pconn = store.createPublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf
                .CreatePublishedConnectionRevisionRequest.newBuilder().setParentSiteLuid(s_siteALuid).setParentProjectLuid(project)
                .setRevisableProperties(PublishedConnectionRevisableProperties.newBuilder().setDisplayName(StringValue.of("Orders"))
                        .setConnectionAttributes(ConnectionAttributeProtobuf.ConnectionAttributeCollection.newBuilder()
                                .addAttributes(ConnectionAttributeProtobuf.ConnectionAttribute.newBuilder().setAttributeName("class").setUnsecuredValue("postgres")))
                        .setTables(TableProtobuf.TableCollection.newBuilder().addTables(TableProtobuf.Table.newBuilder()
                                .setRevisableProperties(TableProtobuf.TableRevisableProperties.newBuilder().setAlias(StringValue.of("orders"))
                                        .setPhysicalIdentifier(TableProtobuf.TablePhysicalIdentifier.newBuilder()
                                                .setQualifiedName("[public].[orders]").setCaption("orders")))))).build());
        store.updateColumns(PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest.newBuilder().setParentSiteLuid(s_siteALuid)
                .setPconnLuid(pconn.getLuid()).setRevisionLuid(pconn.getRevisionLuid())
                .setTableLuid(pconn.getRevisableProperties().getTables().getTables(0).getLuid())
                .addColumns(ColumnProtobuf.Column.newBuilder().setLuid(UUID.randomUUID().toString()).setRevisableProperties(
                        ColumnProtobuf.ColumnRevisableProperties.newBuilder().setName("id").setPhysicalColumnName("id")
                                .setDataType(DataType.DATA_TYPE_INTEGER))).build());

        List<GetGraphletResponse> parts = new ArrayList<>();
        GraphletProviderGrpc.newBlockingStub(caller(s_servicePort, null)).getGraphlet(GetGraphletRequest.newBuilder().setType("VirtualConnection")
                .setId("sites/" + s_siteALuid + "/virtualConnections/" + pconn.getLuid()).build()).forEachRemaining(parts::add);
        List<String> types = parts.stream().filter(GetGraphletResponse::hasContent).map(p -> p.getContent().getKey().getType())
                .distinct().sorted().toList();
        assertEquals(List.of("Column", "TableauUser", "VirtualConnection", "VirtualConnectionTable"), types, parts.toString());
        assertTrue(parts.stream().flatMap(p -> p.getEdgesList().stream()).anyMatch(edge -> edge.getEdgeLabel().equals("site")
                && edge.getToKey().getType().equals("TableauSite")), parts.toString());
        var connection = parts.stream().map(GetGraphletResponse::getContent)
                .filter(node -> node.getKey().getType().equals("VirtualConnection")).findFirst().orElseThrow();
        assertEquals("Orders", connection.getProperties().getFieldsOrThrow("name").getScalarValue().getStringValue());
        assertTrue(connection.getPermissions().getAllowedDirectOwnerIdsList().contains(s_alice), connection.getPermissions().toString());
    }

    /** A channel whose calls carry the request secret and the actor of alice (site A), as the server's callers send them. */
    private static Channel asAlice(int port) {
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
        ProtobufActor actor = ProtobufActor.newBuilder().setSiteId(s_siteA).setSiteLuid(s_siteALuid).setUserId(s_alice)
                .setUserLuid(s_aliceLuid).setSessionId(session("alice")).build();
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        return ClientInterceptors.intercept(ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build(),
                MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static boolean listening(int port) {
        try (java.net.Socket socket = new java.net.Socket("127.0.0.1", port)) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
