/*
 * Exposes the version 2 extractable resource gRPC service by forwarding each RPC to an
 * ExtractController. Every method runs the same steps in order: get a controller from the factory,
 * populate the thread context from the request, and build executor parameters. Those parameters
 * name the controller method, the operation name, the request and the response observer, and they
 * are handed to ControllerExecutor. No method here writes to the response observer itself; the
 * executor is given the observer and left to reply or report errors. Three calls return one
 * message; getKeepingExtractResults can return several and so uses the streaming parameter type.
 */
package com.vallalor.publishedconnection.grpc;

import com.google.protobuf.Empty;
import com.vallalor.datacomposition.grpc.ControllerExecutor;
import com.vallalor.datacomposition.grpc.ControllerExecutorParams;
import com.vallalor.datacomposition.grpc.ControllerExecutorStreamingParams;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceGrpc;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.publishedconnection.controllers.extract.ExtractController;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExtractableResourceV2GrpcService extends ExtractableResourceServiceGrpc.ExtractableResourceServiceImplBase {
    private final ControllerExecutor executor;
    /**
     * Queried on every call instead of holding one controller, so the scope the container gives
     * ExtractController decides whether calls share an instance.
     */
    private final ObjectFactory<ExtractController> extractControllerFactory;
    private final ThreadContextPopulatorFactory threadContextPopulatorFactory;

    @Autowired
    public ExtractableResourceV2GrpcService(ControllerExecutor executor,
                                            ObjectFactory<ExtractController> extractControllerFactory,
                                            ThreadContextPopulatorFactory threadContextPopulatorFactory) {
        this.executor = executor;
        this.extractControllerFactory = extractControllerFactory;
        this.threadContextPopulatorFactory = threadContextPopulatorFactory;
    }

    @Override
    public void getExtractRequestParams(final ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest request,
                                        StreamObserver<ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> responseObserver) {

        ExtractController controller = extractControllerFactory.getObject();
        // Populated before the executor is invoked, so the request's context is already in place
        // on this thread when the controller method is handed over.
        threadContextPopulatorFactory.createFrom(request).populate();

        ControllerExecutorParams<ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest,
                ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> params =
                ControllerExecutorParams.buildFromFunction(controller::getExtractRequestParams)
                        .withOperationName("getExtractRequestParams")
                        .withRequest(request)
                        .withResponseObserver(responseObserver)
                        .build();

        executor.executeControllerMethod(params);
    }

    @Override
    public void getExtractQueries(final ExtractableResourceServiceProtobuf.GetExtractQueriesRequest request,
                                  StreamObserver<ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> responseObserver) {

        ExtractController controller = extractControllerFactory.getObject();
        threadContextPopulatorFactory.createFrom(request).populate();

        ControllerExecutorParams<ExtractableResourceServiceProtobuf.GetExtractQueriesRequest,
                ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> params =
                ControllerExecutorParams.buildFromFunction(controller::getExtractQueries)
                        .withOperationName("getExtractQueries")
                        .withRequest(request)
                        .withResponseObserver(responseObserver)
                        .build();

        executor.executeControllerMethod(params);
    }

    @Override
    public void notifyExtractStatus(final ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request,
                                    StreamObserver<Empty> responseObserver) {

        ExtractController controller = extractControllerFactory.getObject();
        threadContextPopulatorFactory.createFrom(request).populate();

        // Empty is the response type here, so a successful call sends back no payload.
        ControllerExecutorParams<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest, Empty> params =
                ControllerExecutorParams.buildFromFunction(controller::notifyExtractStatus)
                        .withOperationName("notifyExtractStatus")
                        .withRequest(request)
                        .withResponseObserver(responseObserver)
                        .build();

        executor.executeControllerMethod(params);
    }

    @Override
    public void getKeepingExtractResults(final ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest request,
                                         StreamObserver<ExtractableResourceServiceProtobuf.ExtractResultWithObject> responseObserver) {
        ExtractController controller = extractControllerFactory.getObject();
        threadContextPopulatorFactory.createFrom(request).populate();

        // Uses ControllerExecutorStreamingParams instead of ControllerExecutorParams, as this RPC
        // can send several ExtractResultWithObject messages on the one observer.
        ControllerExecutorStreamingParams<ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest,
                ExtractableResourceServiceProtobuf.ExtractResultWithObject> params =
                ControllerExecutorStreamingParams.buildFromFunction(controller::getKeepingExtractResults)
                        .withOperationName("getKeepingExtractResults")
                        .withRequest(request)
                        .withResponseObserver(responseObserver)
                        .build();

        executor.executeControllerMethod(params);
    }
}
