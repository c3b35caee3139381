package com.vallalor.messagebus;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.springframework.boot.test.context.SpringBootTest;

/**
 * The message bus service as its application starts it (settings of messagebus.properties), with
 * its gRPC server and embedded broker on ports of their own, and gRPC calls to it as a peer
 * service makes them: with the shared request secret and, for a site's calls, the caller's actor.
 */
@SpringBootTest(classes = MessageBusServerApplication.class, args = "--spring.config.name=messagebus",
        properties = {"vizportal_0.microservice.messagebus.port=" + MessageBusTestSupport.PORT,
                "ServiceDiscoveryFromConfiguration.enabled=true",
                "activemqserver.hosts=vm:(broker:(tcp://127.0.0.1:61626)?brokerName=messagebus-test&persistent=false&useJmx=false)"})
public abstract class MessageBusTestSupport {
    static final int PORT = 19330;
    static final String SITE_LUID = "5b2c9d34-6e1f-4a7b-9c3d-2e8f0a1b4c5d";
    /** A receiver service that subscriptions name, and its port in the service registry file. */
    static final String RECEIVER_SERVICE = "testreceiver";
    static final int RECEIVER_PORT = 19340;

    /** The port of the SNS/SQS/KMS stand-in (stubs/snssqs) the AWS clients are pointed at. */
    static final int AWS_PORT = 19350;

    static {
        // Subscriptions left by an earlier run would be restored at start and compete for messages.
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "")) {
            db.createStatement().execute("DROP TABLE IF EXISTS messagebus.subscriptions");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + AWS_PORT);
        System.setProperty("aws.region", "us-east-1");
        System.setProperty("aws.accessKeyId", "local");
        System.setProperty("aws.secretAccessKey", "local");
        try {
            Path registry = Files.createTempFile("service-registry", ".json");
            Files.writeString(registry, "{\"" + RECEIVER_SERVICE + "\": [{\"id\": \"" + RECEIVER_SERVICE
                    + "-0\", \"host\": \"127.0.0.1\", \"ports\": {\"grpc\": " + RECEIVER_PORT + "}}]}");
            System.setProperty("SERVICE_REGISTRY_INFO_FILE", registry.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static ManagedChannel s_channel;

    static synchronized ManagedChannel channel() {
        if (s_channel == null) {
            s_channel = ManagedChannelBuilder.forAddress("127.0.0.1", PORT).usePlaintext().build();
        }
        return s_channel;
    }

    /**
     * A channel whose calls carry the request secret of the settings and the actor of a user of the
     * given site (none when siteLuid is null).
     */
    static io.grpc.Channel callerChannel(String siteLuid) {
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "messagebus-local-request-secret");
        if (siteLuid != null) {
            ProtobufActor actor = ProtobufActor.newBuilder().setUserId(7).setSiteId(3).setSiteLuid(siteLuid)
                    .setUsername("alice").build();
            ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        }
        return ClientInterceptors.intercept(channel(), MetadataUtils.newAttachHeadersInterceptor(headers));
    }
}
