/*
 * Serves the three extract RPCs of the published connection gRPC service by handing each request
 * to ExtractController through a shared ControllerExecutor. Every method follows the same order:
 * it obtains a controller from the Spring ObjectFactory, populates thread context from the
 * request, and then passes the bound controller method, an operation name, the request and the
 * response observer to the executor. The executor is given the response observer, and none of
 * these methods writes a response itself.
 */
package com.vallalor.publishedconnection.grpc;

import com.vallalor.datacomposition.grpc.ControllerExecutor;
import com.vallalor.datacomposition.grpc.ControllerExecutorParams;
import com.vallalor.publishedconnection.controllers.extract.ExtractController;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceGrpc;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PublishedConnectionV1GrpcService extends PublishedConnectionServiceGrpc.PublishedConnectionServiceImplBase {
    /**
     * A controller is requested on every call rather than held in a field, so each RPC gets
     * whatever instance the bean's scope provides.
     */
    private final ObjectFactory<ExtractController> extractControllerFactory;
    private final ThreadContextPopulatorFactory threadContextPopulatorFactory;
    private final ControllerExecutor executor;

    @Autowired
    public PublishedConnectionV1GrpcService(final ControllerExecutor executor,
                                    final ThreadContextPopulatorFactory threadContextPopulatorFactory,
                                    final ObjectFactory<ExtractController> extractControllerFactory) {
        this.executor = executor;
        this.threadContextPopulatorFactory = threadContextPopulatorFactory;
        this.extractControllerFactory = extractControllerFactory;
    }

    @Override
    public void startExtractCreation(final PublishedConnectionServiceProtobuf.StartExtractCreationRequest request,
                                     final StreamObserver<PublishedConnectionServiceProtobuf.StartExtractCreationResponse> responseObserver) {
        final ExtractController controller = this.extractControllerFactory.getObject();
        // Context is populated on the calling thread before the executor call, so the request id,
        // session and site are in place when the controller method is handed off.
        this.threadContextPopulatorFactory.createFrom(request).populate();
        this.executor.executeControllerMethod(ControllerExecutorParams.buildFromFunction(controller::startExtractCreation)
                .withOperationName("startExtractCreation").withRequest(request).withResponseObserver(responseObserver).build());
    }

    @Override
    public void getPublishedConnectionInflightRevisionExtractStatus(
        PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest request,
        StreamObserver<PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse> responseObserver) {
        final ExtractController controller = this.extractControllerFactory.getObject();
        this.threadContextPopulatorFactory.createFrom(request).populate();
        // The operation name passed here is the short getPConnInflightRevisionExtractStatus rather
        // than the RPC's own name, and it matches the controller method this call binds.
        this.executor.executeControllerMethod(
            ControllerExecutorParams.buildFromFunction(controller::getPConnInflightRevisionExtractStatus)
                .withOperationName("getPConnInflightRevisionExtractStatus").withRequest(request).withResponseObserver(responseObserver).build()
        );
    }

    @Override
    public void cancelExtractCreation(PublishedConnectionServiceProtobuf.CancelExtractCreationRequest request,
                                      StreamObserver<PublishedConnectionServiceProtobuf.CancelExtractCreationResponse> responseObserver) {
        final ExtractController controller = this.extractControllerFactory.getObject();
        this.threadContextPopulatorFactory.createFrom(request).populate();
        // Same flow as the other two RPCs; here the operation name equals the RPC name.
        this.executor.executeControllerMethod(
            ControllerExecutorParams.buildFromFunction(controller::cancelExtractCreation)
                .withOperationName("cancelExtractCreation")
                .withRequest(request)
                .withResponseObserver(responseObserver).build()
        );
    }
}
