/*
 * Runs an in-process health service behind StatusExceptionServerInterceptor and calls it through a
 * ProxyClientFactory client. The client's channel comes from a ChannelCache preloaded under the
 * name health. Each test gets a fresh server and cache from startServer and stopServer, and
 * servingStatus decides what the service answers on each call, so tests set it before calling.
 * Covered here are converters named in the annotation, converters found by name, and the mapping
 * of a server-side not-found exception to RemoteResourceNotFoundException on the client.
 */
package com.vallalor.grpc.clientbuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.grpc.channels.ChannelCache;
import com.vallalor.grpc.interceptors.status.StatusExceptionServerInterceptor;
import com.vallalor.microservices.common.v1.CheckStatusRequest;
import com.vallalor.microservices.common.v1.CheckStatusResponse;
import com.vallalor.microservices.common.v1.HealthCheckGrpc;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceNotFoundException;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.ServerInterceptors;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;

import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A client built by ProxyClientFactory from an annotated interface calls a gRPC service.
 */
class ProxyClientTest {

    /** The status the test service answers with; null makes it fail with a not-found error. */
    private final AtomicReference<CheckStatusResponse.ServingStatus> servingStatus = new AtomicReference<>();

    /**
     * Fresh in-process server per test, stopped in stopServer.
     */
    private Server server;
    private ChannelCache channelCache;

    /**
     * The service name health matches the key under which startServer stores the channel in the
     * cache.
     */
    @GrpcRemotableService(serviceName = "health", grpcServiceClass = HealthCheckGrpc.class)
    interface IHealth {
        // Converters named in the annotation.
        @GrpcRemotableMethod(requestName = "checkStatus", requestConverterFunctionName = "emptyRequest",
            responseConverterFunctionName = "serving")
        boolean isServing();

        // Converters found by name: toCheckStatusRequest and fromCheckStatusResponse.
        @GrpcRemotableMethod
        String checkStatus();

        /**
         * Request converter named in isServing's annotation; it takes no arguments because
         * isServing has none.
         */
        static CheckStatusRequest emptyRequest() {
            return CheckStatusRequest.newBuilder().build();
        }

        /**
         * Response converter for isServing: true only for SERVING, so NOT_SERVING gives false.
         */
        static boolean serving(CheckStatusResponse response) {
            return response.getStatus() == CheckStatusResponse.ServingStatus.SERVING;
        }

        /**
         * Found by name for checkStatus and takes no arguments, matching checkStatus.
         */
        static CheckStatusRequest toCheckStatusRequest() {
            return CheckStatusRequest.getDefaultInstance();
        }

        static String fromCheckStatusResponse(CheckStatusResponse response) {
            return response.getStatus().name();
        }
    }

    @BeforeEach
    void startServer() throws Exception {
        // A generated name keeps each test's in-process server separate.
        String name = InProcessServerBuilder.generateName();
        HealthCheckGrpc.HealthCheckImplBase service = new HealthCheckGrpc.HealthCheckImplBase() {
            @Override
            public void checkStatus(CheckStatusRequest request, StreamObserver<CheckStatusResponse> responses) {
                // With servingStatus unset, the service throws ResourceNotFoundException carrying
                // resource id health-0 and a Client error source, which the interceptor turns into
                // the status the client maps back.
                if (servingStatus.get() == null) {
                    throw new ResourceNotFoundException.Builder()
                        .withResourceId("health-0").withErrorSource(ErrorSource.Client).build();
                }
                responses.onNext(CheckStatusResponse.newBuilder().setStatus(servingStatus.get()).build());
                responses.onCompleted();
            }
        };
        // directExecutor on both server and channel runs calls on the calling thread.
        server = InProcessServerBuilder.forName(name).directExecutor()
            .addService(ServerInterceptors.intercept(service, new StatusExceptionServerInterceptor("health")))
            .build().start();
        channelCache = new ChannelCache(Collections.emptyList(), null);
        ManagedChannel channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        // Stores the in-process channel under health, the name the client's annotation uses.
        channelCache.put("health", channel);
    }

    @AfterEach
    void stopServer() {
        // Fetches the channel stored under health and closes it through the cache, then stops the
        // server.
        channelCache.closeChannel("health", channelCache.getOrCreateChannel("health", false));
        server.shutdownNow();
    }

    @Test
    void callsTheServiceThroughConverters() {
        // Empty Properties, so no extra settings reach the client.
        IHealth health = new ProxyClientFactory(channelCache, new Properties()).createClient(IHealth.class);

        servingStatus.set(CheckStatusResponse.ServingStatus.SERVING);
        assertTrue(health.isServing());
        assertEquals("SERVING", health.checkStatus());

        // Only the status changes; the same client now reads false.
        servingStatus.set(CheckStatusResponse.ServingStatus.NOT_SERVING);
        assertFalse(health.isServing());
    }

    @Test
    void serviceFailureIsThrownAsTheMatchingStatusException() {
        IHealth health = new ProxyClientFactory(channelCache, new Properties()).createClient(IHealth.class);

        // servingStatus is never set in this test, so the service throws. The client surfaces the
        // error as RemoteResourceNotFoundException, keeping the resource id and error source.
        RemoteResourceNotFoundException e = assertThrows(RemoteResourceNotFoundException.class, health::isServing);
        assertEquals("health-0", e.getResourceId());
        assertEquals(ErrorSource.Client, e.getErrorSource());
    }
}
