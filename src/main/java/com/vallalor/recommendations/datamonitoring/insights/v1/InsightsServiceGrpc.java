/*
 * Defines the gRPC contract for an insights service with two unary calls, ListMarkSignals and
 * GetExpectedBoundsHistory, for both clients and servers. Method descriptors and the service
 * descriptor are built lazily on first use and cached in volatile static fields, and every stub
 * call and server binding reads them through the same getters. Clients pick an async, blocking or
 * future stub, each of which opens a new call on a Channel with its current CallOptions. Servers
 * subclass InsightsServiceImplBase, and bindService routes each incoming call through
 * MethodHandlers by an integer method id back to the overridden method.
 */
package com.vallalor.recommendations.datamonitoring.insights.v1;

public final class InsightsServiceGrpc {

  private InsightsServiceGrpc() {}

  /**
   * Full protobuf service name; each method's wire path is this name, a slash and the method name,
   * so client and server must use the same string.
   */
  public static final String SERVICE_NAME = "tableau.recommendations.datamonitoring.insights.v1.InsightsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest,
      com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse> getListMarkSignalsMethod;

  /**
   * The annotation repeats the name, types and call type that the builder below sets, so tools
   * reading annotations see the same facts; keep both in step when editing.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListMarkSignals",
      requestType = com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest.class,
      responseType = com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest,
      com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse> getListMarkSignalsMethod() {
    // The volatile field is read once into this local, so the common path after initialization
    // costs one volatile read and takes no lock.
    io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest, com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse> getListMarkSignalsMethod;
    if ((getListMarkSignalsMethod = InsightsServiceGrpc.getListMarkSignalsMethod) == null) {
      // The class monitor is locked and the field read again, so when several threads arrive first
      // at once only one builds the descriptor and the others return that same instance.
      synchronized (InsightsServiceGrpc.class) {
        if ((getListMarkSignalsMethod = InsightsServiceGrpc.getListMarkSignalsMethod) == null) {
          // Assigns the field and the local together; the request and response marshallers use
          // each message's default instance to parse and serialize protobuf bytes, and the schema
          // descriptor lets protobuf reflection look this method up by name.
          InsightsServiceGrpc.getListMarkSignalsMethod = getListMarkSignalsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest, com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListMarkSignals"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new InsightsServiceMethodDescriptorSupplier("ListMarkSignals"))
              .build();
        }
      }
    }
    return getListMarkSignalsMethod;
  }

  /**
   * Cached descriptor for GetExpectedBoundsHistory, null until its getter first runs, and set only
   * once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest,
      com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse> getGetExpectedBoundsHistoryMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExpectedBoundsHistory",
      requestType = com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest.class,
      responseType = com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest,
      com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse> getGetExpectedBoundsHistoryMethod() {
    // Same lazy pattern as the getter above: read the volatile once, then lock and check again
    // before building.
    io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest, com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse> getGetExpectedBoundsHistoryMethod;
    if ((getGetExpectedBoundsHistoryMethod = InsightsServiceGrpc.getGetExpectedBoundsHistoryMethod) == null) {
      synchronized (InsightsServiceGrpc.class) {
        if ((getGetExpectedBoundsHistoryMethod = InsightsServiceGrpc.getGetExpectedBoundsHistoryMethod) == null) {
          InsightsServiceGrpc.getGetExpectedBoundsHistoryMethod = getGetExpectedBoundsHistoryMethod =
              io.grpc.MethodDescriptor.<com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest, com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetExpectedBoundsHistory"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse.getDefaultInstance()))
              .setSchemaDescriptor(new InsightsServiceMethodDescriptorSupplier("GetExpectedBoundsHistory"))
              .build();
        }
      }
    }
    return getGetExpectedBoundsHistoryMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static InsightsServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory with default CallOptions; copies made later with
    // different options go through the stub's build method.
    io.grpc.stub.AbstractStub.StubFactory<InsightsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InsightsServiceStub>() {
        @java.lang.Override
        public InsightsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new InsightsServiceStub(channel, options);
        }
      };
    return InsightsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static InsightsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<InsightsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InsightsServiceBlockingStub>() {
        @java.lang.Override
        public InsightsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new InsightsServiceBlockingStub(channel, options);
        }
      };
    return InsightsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static InsightsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<InsightsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InsightsServiceFutureStub>() {
        @java.lang.Override
        public InsightsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new InsightsServiceFutureStub(channel, options);
        }
      };
    return InsightsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server base class: override the call methods to serve them; any method left as is answers its
   * callers with an UNIMPLEMENTED status.
   */
  public static abstract class InsightsServiceImplBase implements io.grpc.BindableService {

    public void listMarkSignals(com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse> responseObserver) {
      // Completes the call through the observer with status UNIMPLEMENTED, so clients get a clear
      // error.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListMarkSignalsMethod(), responseObserver);
    }

    public void getExpectedBoundsHistory(com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExpectedBoundsHistoryMethod(), responseObserver);
    }

    /**
     * Declared final so every subclass registers the same two methods; each descriptor is paired
     * with a MethodHandlers holding this instance and a method id, and asyncUnaryCall turns that
     * into a server call handler.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListMarkSignalsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest,
                com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse>(
                  this, METHODID_LIST_MARK_SIGNALS)))
          .addMethod(
            getGetExpectedBoundsHistoryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest,
                com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse>(
                  this, METHODID_GET_EXPECTED_BOUNDS_HISTORY)))
          .build();
    }
  }

  /**
   * Async client stub: each call returns at once and the result or error arrives later through the
   * given StreamObserver.
   */
  public static final class InsightsServiceStub extends io.grpc.stub.AbstractAsyncStub<InsightsServiceStub> {
    private InsightsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever a copy with new options is needed, such as a deadline, so
     * each copy keeps the same channel with changed CallOptions.
     */
    @java.lang.Override
    protected InsightsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InsightsServiceStub(channel, callOptions);
    }

    public void listMarkSignals(com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse> responseObserver) {
      // A new ClientCall is made for each invocation, so options set on this stub copy, such as a
      // deadline, apply to this call only.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListMarkSignalsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getExpectedBoundsHistory(com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExpectedBoundsHistoryMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each call holds the calling thread until the response arrives, and a
   * failed call surfaces as a StatusRuntimeException.
   */
  public static final class InsightsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<InsightsServiceBlockingStub> {
    private InsightsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected InsightsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InsightsServiceBlockingStub(channel, callOptions);
    }

    public com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse listMarkSignals(com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest request) {
      // blockingUnaryCall sends the request, waits for the single response and returns it.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListMarkSignalsMethod(), getCallOptions(), request);
    }

    public com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse getExpectedBoundsHistory(com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExpectedBoundsHistoryMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each call returns a ListenableFuture that completes with the response or
   * fails with the call's status.
   */
  public static final class InsightsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<InsightsServiceFutureStub> {
    private InsightsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected InsightsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InsightsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse> listMarkSignals(
        com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest request) {
      // futureUnaryCall starts the call now and completes the returned future when the server
      // replies.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListMarkSignalsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse> getExpectedBoundsHistory(
        com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExpectedBoundsHistoryMethod(), getCallOptions()), request);
    }
  }

  /**
   * Method ids choose the branch in MethodHandlers.invoke; each must be distinct and match both
   * the case labels and the ids passed in bindService.
   */
  private static final int METHODID_LIST_MARK_SIGNALS = 0;
  private static final int METHODID_GET_EXPECTED_BOUNDS_HISTORY = 1;

  /**
   * One handler per bound method, selected by its id; it implements all four call shapes the gRPC
   * server API knows, but only the unary invoke is reached for this service.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final InsightsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(InsightsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the fixed method id and casts the generic request and observer to the
      // concrete types of that call; the cast holds because bindService pairs each id with its own
      // descriptor.
      switch (methodId) {
        case METHODID_LIST_MARK_SIGNALS:
          serviceImpl.listMarkSignals((com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse>) responseObserver);
          break;
        case METHODID_GET_EXPECTED_BOUNDS_HISTORY:
          serviceImpl.getExpectedBoundsHistory((com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.insights.v1.GetExpectedBoundsHistoryResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler was built with an id that has no case, which bindService
          // never does.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming call exists here, so every id falls to the default and throws; asyncUnaryCall
      // never invokes this overload.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies protobuf descriptors to gRPC, for example for server reflection: the file descriptor
   * comes from the outer proto class and the service is looked up by its short name in it.
   */
  private static abstract class InsightsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    InsightsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.recommendations.datamonitoring.insights.v1.InsightsServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looked up by name in the file descriptor; returns null if the file has no service with
      // this name.
      return getFileDescriptor().findServiceByName("InsightsService");
    }
  }

  /**
   * Attached to the service descriptor as a whole, so it adds nothing beyond the file and service
   * lookups it inherits.
   */
  private static final class InsightsServiceFileDescriptorSupplier
      extends InsightsServiceBaseDescriptorSupplier {
    InsightsServiceFileDescriptorSupplier() {}
  }

  /**
   * Carries one method name, so each method descriptor can resolve its own proto method inside the
   * service on demand.
   */
  private static final class InsightsServiceMethodDescriptorSupplier
      extends InsightsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    InsightsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks the method up by the name given at construction, for example "ListMarkSignals", in
      // the service resolved above.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, null until getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Lazily builds the service descriptor once and returns it, using the same read-lock-recheck
   * pattern as the method getters, and bindService uses it to name the service it registers.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (InsightsServiceGrpc.class) {
        result = serviceDescriptor;
        // The method getters called in the builder lock the same class monitor; Java monitors are
        // reentrant, so taking it again here does not deadlock.
        if (result == null) {
          // Lists both method descriptors, which forces them to be built too; adding a new call
          // means adding it here and in bindService as well.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new InsightsServiceFileDescriptorSupplier())
              .addMethod(getListMarkSignalsMethod())
              .addMethod(getGetExpectedBoundsHistoryMethod())
              .build();
        }
      }
    }
    return result;
  }
}
