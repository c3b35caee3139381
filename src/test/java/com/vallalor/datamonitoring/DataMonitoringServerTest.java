package com.vallalor.datamonitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vallalor.recommendations.datamonitoring.monitor.v1.AddUserRequestedViewRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.MonitoredSheetsServiceGrpc;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;

import java.net.ServerSocket;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The data monitoring service as its start wires it (settings of datamonitoring.properties).
 */
class DataMonitoringServerTest {
    @Test
    void monitoredSheetsRefuseACallWithoutActor() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(DataMonitoringServerApplication.class)
                .run("--spring.config.name=datamonitoring", "--vizportal_0.microservice.data_monitoring_service.port=" + port)) {
            ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
            Metadata headers = new Metadata();
            headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
            try {
                StatusRuntimeException e = assertThrows(StatusRuntimeException.class, () -> MonitoredSheetsServiceGrpc.newBlockingStub(
                                ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers)))
                        .addUserRequestedView(AddUserRequestedViewRequest.newBuilder().setViewLuid(UUID.randomUUID().toString()).build()));
                assertEquals(Status.Code.INVALID_ARGUMENT, e.getStatus().getCode());
            } finally {
                channel.shutdownNow();
            }
        }
    }
}
