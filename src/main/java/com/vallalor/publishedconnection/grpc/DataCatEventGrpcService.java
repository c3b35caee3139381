/*
 * Each RPC fetches a controller from the factory and populates thread context from the request. It
 * then wraps the bound controller method, an operation name, the request and the observer in
 * ControllerExecutorParams and passes them to the executor. The three handlers differ only in
 * their request and response types, the controller method they bind and the operation name string.
 */
package com.vallalor.publishedconnection.grpc;

import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.datacomposition.grpc.ControllerExecutor;
import com.vallalor.datacomposition.grpc.ControllerExecutorParams;
import com.vallalor.publishedconnection.controllers.publishedconnectionprovider.PublishedConnectionProviderController;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * gRPC ContentEventStream endpoint that hands total-count, content-id and event requests to
 * PublishedConnectionProviderController through the shared ControllerExecutor. The response
 * observer goes to the executor, so this class never completes a response itself.
 */
@Component
public class DataCatEventGrpcService extends ContentEventStreamGrpc.ContentEventStreamImplBase {
  /**
   * Supplies the controller on demand. Each handler calls getObject() at the start of a request
   * instead of keeping one instance, so the controller bean's scope decides whether calls share a
   * controller.
   */
  private final ObjectFactory<PublishedConnectionProviderController>
      publishedConnectionProviderControllerObjectFactory;
  /**
   * Builds a context populator from each incoming request message; it is used on the calling
   * thread before dispatch.
   */
  private final ThreadContextPopulatorFactory threadContextPopulatorFactory;
  /**
   * Shared by all three handlers; it receives each call's parameters once they are built.
   */
  private final ControllerExecutor executor;

  @Autowired
  public DataCatEventGrpcService(
      ControllerExecutor executor,
      ThreadContextPopulatorFactory threadContextPopulatorFactory,
      ObjectFactory<PublishedConnectionProviderController>
          publishedConnectionProviderControllerObjectFactory) {
    this.executor = executor;
    this.threadContextPopulatorFactory = threadContextPopulatorFactory;
    this.publishedConnectionProviderControllerObjectFactory =
        publishedConnectionProviderControllerObjectFactory;
  }



  @Override
  public void getTotalContentCount(
      TotalContentCountRequest request,
      StreamObserver<TotalContentCountResponse> responseObserver) {
    // Fetched per call, so the method reference below binds to the controller instance obtained
    // for this request.
    PublishedConnectionProviderController publishedConnectionProviderController =
        publishedConnectionProviderControllerObjectFactory.getObject();

    // Must come before executeControllerMethod so the context taken from the request is populated
    // before the controller method is dispatched.
    threadContextPopulatorFactory.createFrom(request).populate();
    // The operation name matches the RPC name; the other two handlers follow the same pattern, so
    // keep the name, the request type and the bound method in step when adding an RPC.
    ControllerExecutorParams<TotalContentCountRequest, TotalContentCountResponse> controllerExecutorParams =
        ControllerExecutorParams.buildFromFunction(publishedConnectionProviderController::getTotalContentCount)
            .withOperationName("getTotalContentCount")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build();

    executor.executeControllerMethod(controllerExecutorParams);
  }

  @Override
  public void listContentIds(
      ListContentIdsRequest request, StreamObserver<ListContentIdsResponse> responseObserver) {
    PublishedConnectionProviderController publishedConnectionProviderController =
        publishedConnectionProviderControllerObjectFactory.getObject();

    // Same order as getTotalContentCount: populate context first, then build the params and
    // dispatch.
    threadContextPopulatorFactory.createFrom(request).populate();
    ControllerExecutorParams<ListContentIdsRequest, ListContentIdsResponse> controllerExecutorParams =
        ControllerExecutorParams.buildFromFunction(publishedConnectionProviderController::listContentIds)
            .withOperationName("listContentIds")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build();

    executor.executeControllerMethod(controllerExecutorParams);
  }

  @Override
  public void listEvents(
      ListEventsRequest request, StreamObserver<ListEventsResponse> responseObserver) {
    PublishedConnectionProviderController publishedConnectionProviderController =
        publishedConnectionProviderControllerObjectFactory.getObject();

    // Same order again: context first, then the executor call with listEvents bound.
    threadContextPopulatorFactory.createFrom(request).populate();
    ControllerExecutorParams<ListEventsRequest, ListEventsResponse> controllerExecutorParams =
        ControllerExecutorParams.buildFromFunction(publishedConnectionProviderController::listEvents)
            .withOperationName("listEvents")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build();

    executor.executeControllerMethod(controllerExecutorParams);
  }
}
