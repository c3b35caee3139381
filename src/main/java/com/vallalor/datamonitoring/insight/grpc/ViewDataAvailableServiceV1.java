/*
 * Handles a message bus notice that a view has new data by running anomaly detection on that view
 * before replying. The request's view and site LUIDs and ids form a SheetIdentifier, detection
 * runs synchronously on the calling thread, and the caller receives an empty response on success
 * or the raw exception as an error.
 */
package com.vallalor.datamonitoring.insight.grpc;

import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.insight.training.AnomalyDetectionService;
import com.vallalor.recommendations.datamonitoring.messagebus.v1.MessageBusServiceGrpc;
import com.vallalor.recommendations.datamonitoring.messagebus.v1.ViewDataAvailableRequest;
import com.vallalor.recommendations.datamonitoring.messagebus.v1.ViewDataAvailableResponse;

import io.grpc.stub.StreamObserver;

import java.util.UUID;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ViewDataAvailableServiceV1 extends MessageBusServiceGrpc.MessageBusServiceImplBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(ViewDataAvailableServiceV1.class);

    private final AnomalyDetectionService m_detectionService;

    @Inject
    public ViewDataAvailableServiceV1(final AnomalyDetectionService detectionService) {
        m_detectionService = detectionService;
    }

    @Override
    public void viewDataAvailable(final ViewDataAvailableRequest request, final StreamObserver<ViewDataAvailableResponse> responseObserver) {
        // Parsing happens before the try, so a malformed view or site LUID throws out of this
        // method instead of being sent through onError.
        final SheetIdentifier sheetIdentifier = new SheetIdentifier(
                UUID.fromString(request.getViewLuid()),
                request.getViewId(),
                UUID.fromString(request.getSiteLuid()),
                request.getSiteId()
        );
        try {
            m_detectionService.runAnomalyDetection(sheetIdentifier);
        } catch (Exception e) {
            LOGGER.error("Exception while running anomaly detection.", e);
            responseObserver.onError(e);
            // Returning here keeps onNext and onCompleted from following onError on the same
            // observer.
            return;
        }

        final ViewDataAvailableResponse response = ViewDataAvailableResponse.newBuilder().build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
