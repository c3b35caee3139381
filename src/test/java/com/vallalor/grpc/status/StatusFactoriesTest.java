/*
 * Checks both directions of the status mapping with a "users" server factory and a "users" client
 * factory. A status exception becomes a gRPC status code plus trailers naming the service,
 * operation, error source and details, and the client turns that back into an exception.
 * Client-side errors come back as Remote variants, while service errors keep their own class. A
 * status without trailers is attributed to the client factory's service and the operation the
 * caller passes. Any other Throwable becomes UNKNOWN from the System source.
 */
package com.vallalor.grpc.status;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.vallalor.microservices.status.client.RemoteOperationArgumentInvalidException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import org.junit.jupiter.api.Test;

/**
 * A status exception thrown by a service travels to its caller as a gRPC status with trailers
 * (StatusServerFactory) and is rebuilt there (StatusClientFactory).
 */
class StatusFactoriesTest {

    /**
     * The two factories share the service name on purpose. The server writes it into the
     * SERVICE_NAME trailer, and the client falls back to it when a status has no trailers, as the
     * bare INTERNAL case below shows.
     */
    private final StatusServerFactory server = new StatusServerFactory("users");
    private final StatusClientFactory client = new StatusClientFactory("users");

    @Test
    void clientErrorComesBackAsRemoteExceptionWithItsDetails() {
        // The operation name "getUser" is passed per call, not fixed in the factory, and it ends
        // up in the OPERATION_NAME trailer.
        StatusRuntimeException status = server.getProtoException("getUser",
            new ResourceNotFoundException.Builder().withResourceId("u-1").withErrorSource(ErrorSource.Client).build());

        assertEquals(Status.Code.NOT_FOUND, status.getStatus().getCode());
        assertEquals("users", status.getTrailers().get(StatusAttributeKey.SERVICE_NAME));
        assertEquals("getUser", status.getTrailers().get(StatusAttributeKey.OPERATION_NAME));

        // The client reads the trailers back. A Client-sourced not-found error is rebuilt as the
        // Remote variant, with the resource id and error source taken from the trailers and the
        // status description as its message.
        RuntimeException rebuilt = client.getTableauException(status, "getUser");
        RemoteResourceNotFoundException notFound = assertInstanceOf(RemoteResourceNotFoundException.class, rebuilt);
        assertEquals("u-1", notFound.getResourceId());
        assertEquals(ErrorSource.Client, notFound.getErrorSource());
        assertEquals(status.getStatus().getDescription(), notFound.getMessage());
    }

    @Test
    void serviceErrorKeepsTheServiceThatReportedIt() {
        // A failure of a service further down the chain names that service, not this one.
        StatusRuntimeException status = server.getProtoException("getUser",
            new ServiceUnavailableException.Builder().withServiceName("search").withErrorSource(ErrorSource.System).build());

        // The trailer carries "search", taken from the exception, not the factory's "users". The
        // operation trailer is "UnreportedOperation" rather than the "getUser" passed in, since
        // the exception carries no operation of its own.
        assertEquals(Status.Code.UNAVAILABLE, status.getStatus().getCode());
        assertEquals("search", status.getTrailers().get(StatusAttributeKey.SERVICE_NAME));
        assertEquals("UnreportedOperation", status.getTrailers().get(StatusAttributeKey.OPERATION_NAME));

        // Unlike the not-found case, a service failure is rebuilt as the same
        // ServiceUnavailableException class, not a Remote variant.
        ServiceUnavailableException rebuilt = assertInstanceOf(ServiceUnavailableException.class,
            client.getTableauException(status, "getUser"));
        assertEquals("search", rebuilt.getServiceName());
        assertEquals(ErrorSource.System, rebuilt.getErrorSource());
    }

    @Test
    void unclassifiedErrorsMapByStatusCodeAlone() {
        StatusRuntimeException invalid = server.getProtoException("getUser",
            new OperationArgumentInvalidException.Builder().withAttributeName("luid").withValidationCode("MISSING").build());
        // No error source was set on the builder, so the trailer records NeedsClassification, and
        // the client keeps that value on the rebuilt exception.
        assertEquals("NeedsClassification", invalid.getTrailers().get(StatusAttributeKey.ERROR_SOURCE));

        RemoteOperationArgumentInvalidException remote = assertInstanceOf(RemoteOperationArgumentInvalidException.class,
            client.getTableauException(invalid, "getUser"));
        assertEquals("luid", remote.getAttributeName());
        assertEquals("MISSING", remote.getValidationCode());
        assertEquals(ErrorSource.NeedsClassification, remote.getErrorSource());

        // Without trailers a server-side code is attributed to the called service and operation,
        // and the gRPC exception is kept as the cause.
        StatusRuntimeException bare = Status.INTERNAL.withDescription("boom").asRuntimeException();
        // INTERNAL with no trailers maps to ServiceInternalErrorException. "users" comes from the
        // client factory and "listUsers" from the call argument.
        ServiceInternalErrorException internal = assertInstanceOf(ServiceInternalErrorException.class,
            client.getTableauException(bare, "listUsers"));
        assertEquals("users", internal.getServiceName());
        assertEquals("listUsers", internal.getOperationName());
        assertSame(bare, internal.getCause());
    }

    @Test
    void anyOtherThrowableBecomesUnknownFromTheSystem() {
        // An exception outside the status hierarchy is mapped as UNKNOWN. Its message becomes the
        // status description, its source is System, and it carries no resource-id trailer.
        StatusRuntimeException status = server.getProtoException("getUser", new IllegalStateException("broken"));

        assertEquals(Status.Code.UNKNOWN, status.getStatus().getCode());
        assertEquals("broken", status.getStatus().getDescription());
        assertEquals("System", status.getTrailers().get(StatusAttributeKey.ERROR_SOURCE));
        assertNull(status.getTrailers().get(StatusAttributeKey.RESOURCE_ID));
    }
}
