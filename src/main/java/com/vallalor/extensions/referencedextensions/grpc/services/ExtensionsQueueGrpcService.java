/*
 * Exposes an event queue over three RPCs. enqueue records a workbook and site pair, dequeue hands
 * out the next event, and notify reports an event's status back. Each RPC body runs through
 * processRequestSafely, which catches the ExtensionsServiceBaseGrpcException family, maps it to a
 * StatusRuntimeException and passes that to the call's onError. An empty queue is reported by
 * throwing CancelledOperationException. That exception is still sent to the client but, unlike
 * other failures, is not logged. notify accepts only the four known event status values.
 */
package com.vallalor.extensions.referencedextensions.grpc.services;

import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceGrpc;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceOuterClass;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsEventsEntity;
import com.vallalor.extensions.referencedextensions.exceptions.CancelledOperationException;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InvalidArgumentException;
import com.vallalor.extensions.referencedextensions.services.ExtensionsQueueService;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * gRPC service for Queue.
 */
@Component
public class ExtensionsQueueGrpcService extends ReferencedExtensionsQueueServiceGrpc.ReferencedExtensionsQueueServiceImplBase {

    private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsQueueGrpcService.class);

    @Autowired
    ExtensionsQueueService m_extensionsQueueService;

    /**
     * Created with this service's name and used to build every status error these RPCs send.
     */
    StatusServerFactory m_statusServerFactory = new StatusServerFactory("ExtensionsQueueService");

    @Override
    public void enqueue(ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest request,
                        StreamObserver<ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse> responseObserver) {
        // Passing onError as a callback lets one helper do the catch-and-map for all three RPCs.
        processRequestSafely(() -> {
            // The workbook id is validated before the site id, so when both are bad the error
            // names workbook_luid.
            UUID workbookLuid = validateAndConvertLUID(request.getWorkbookLuid(), "workbook_luid", "enqueue");
            UUID siteLuid = validateAndConvertLUID(request.getSiteLuid(), "site_luid", "enqueue");

            // The numeric site id is passed on without any check.
            m_extensionsQueueService.enqueue(workbookLuid, siteLuid, request.getSiteId());

            ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse response = ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse
                    .newBuilder()
                    .build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }, e -> responseObserver.onError(e), "enqueue");
    }

    @Override
    public void dequeue(ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest request,
                        StreamObserver<ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse> responseObserver) {
        processRequestSafely(() -> {
            // getLuid is called on the result directly, so the service must return an entity and
            // not null. An entity whose luid is null stands for an empty queue.
            ExtensionsEventsEntity ee = m_extensionsQueueService.dequeue();
            if (ee.getLuid() != null) {
                // When the luid is set, the workbook and site ids are also assumed to be set,
                // because toString would fail on null.
                String workbookLuid = ee.getWorkbookLuid().toString();
                String siteLuid = ee.getSiteLuid().toString();
                String luid = ee.getLuid().toString();
                Integer siteId = ee.getSiteId();
                ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse response = ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse
                        .newBuilder()
                        .setWorkbookLuid(workbookLuid)
                        .setSiteLuid(siteLuid)
                        .setLuid(luid)
                        .setSiteId(siteId)
                        .build();
                responseObserver.onNext(response);
                responseObserver.onCompleted();
            } else {
                // An empty queue reaches the client as the status mapped from this exception.
                // getGrpcExceptionResponse skips logging for this type, so routine polling of an
                // empty queue does not fill the error log.
                throw new CancelledOperationException("ExtensionsQueueService", "dequeue", "Empty Event Queue");
            }
        }, e -> responseObserver.onError(e), "dequeue");
    }

    @Override
    public void notify(ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest request,
                       StreamObserver<ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse> responseObserver) {
        processRequestSafely(() -> {
            UUID luid = validateAndConvertLUID(request.getLuid(), "luid", "notify");
            Integer status = request.getStatus();
            // The status is checked before the service call, so an unknown code never reaches the
            // queue service.
            validateStatus(status, "status", "notify");

            m_extensionsQueueService.notify(luid, status);
            ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse response = ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse
                    .newBuilder()
                    .build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }, e -> responseObserver.onError(e), "notify");
    }

    /**
     * Needed because Runnable cannot throw the checked ExtensionsServiceBaseGrpcException that the
     * RPC bodies throw.
     */
    @FunctionalInterface
    private interface IHandler {
        void handle() throws ExtensionsServiceBaseGrpcException;
    }

    @FunctionalInterface
    private interface IOnError {
        void onError(StatusRuntimeException statusException);
    }

    /**
     * Only the domain exception family is caught. A runtime exception, such as a null id in a
     * dequeued entity, escapes to the gRPC framework without reaching onError.
     */
    private void processRequestSafely(IHandler func, IOnError error, String operation) {
        try {
            func.handle();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException sre = getGrpcExceptionResponse(operation, exception);
            error.onError(sre);
        }
    }

    private StatusRuntimeException getGrpcExceptionResponse(String operation, ExtensionsServiceBaseGrpcException thrown) {
        // Cancellations are the expected empty-queue signal and are left out of the error log.
        // Every other failure is logged.
        if (!(thrown instanceof CancelledOperationException)) {
            S_LOGGER.error(thrown.getLocalizedMessage());

            S_LOGGER.error("Sending error message to client: " + thrown.getDescription());
        }
        StatusRuntimeException sre = m_statusServerFactory.getProtoException(operation, thrown.getGrpcException());

        return sre;
    }

    /**
     * Null, empty and unparseable strings all raise the same InvalidArgumentException naming the
     * field. The IllegalArgumentException from UUID.fromString is converted so that
     * processRequestSafely catches it.
     */
    private UUID validateAndConvertLUID(String luid, String name, String operation) throws InvalidArgumentException {
        if ((luid == null) || (luid.isEmpty())) {
            throw new InvalidArgumentException(name, operation, "Invalid Paramater");
        }
        try {
            return UUID.fromString(luid);
        } catch (IllegalArgumentException e) {
            throw new InvalidArgumentException(name, operation, "Invalid Paramater");
        }
    }

    /**
     * A status passes only if it equals the value of INIT, IN_PROGRESS, COMPLETED or ERROR. Any
     * other integer, or null, raises InvalidArgumentException naming the "status" field.
     */
    private void validateStatus(Integer status, String name, String operation) throws InvalidArgumentException {
        if (status == null) {
            throw new InvalidArgumentException(name, operation, "Invalid Paramater");
        } else if ((status.intValue() != ExtensionsEventsEntity.Status.INIT.value) &&
                (status.intValue() != ExtensionsEventsEntity.Status.IN_PROGRESS.value) &&
                (status.intValue() != ExtensionsEventsEntity.Status.COMPLETED.value) &&
                (status.intValue() != ExtensionsEventsEntity.Status.ERROR.value)) {

            throw new InvalidArgumentException(name, operation, "Invalid Paramater");
        }
    }
}
