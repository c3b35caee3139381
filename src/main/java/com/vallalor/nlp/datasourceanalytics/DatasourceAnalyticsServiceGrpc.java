/*
 * Defines the client and server plumbing for a remote service with two unary calls,
 * UpsertQueryData and InsertVisualization, each taking a protobuf request and answering with an
 * Empty message. Each method descriptor is built on first use and cached in a volatile static
 * field, and every stub and the server base class reach it through the same getter, so clients and
 * servers share one name and one pair of marshallers per call. On the server, bindService pairs
 * each descriptor with a MethodHandlers object whose integer id routes the incoming call back to
 * the matching method of the implementation. The service descriptor gathers both methods together
 * with suppliers that expose the proto file, service and method descriptors for reflection.
 */
package com.vallalor.nlp.datasourceanalytics;

/**
 * gRPC client stubs, server base class and method descriptors for the
 * DatasourceAnalyticsService.
 */
public final class DatasourceAnalyticsServiceGrpc {

  /**
   * Private so the class serves only as a holder of static members and nested types.
   */
  private DatasourceAnalyticsServiceGrpc() {}

  /**
   * The descriptor getters below pass this same literal to generateFullMethodName instead of using
   * the constant, so a rename has to change both places.
   */
  public static final String SERVICE_NAME = "tableau.nlp.datasourceanalytics.DatasourceAnalyticsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest,
      com.google.protobuf.Empty> getUpsertQueryDataMethod;

  /**
   * The annotation records the full name, types and unary kind, so tools can find this descriptor
   * without calling the getter.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpsertQueryData",
      requestType = com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest,
      com.google.protobuf.Empty> getUpsertQueryDataMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest, com.google.protobuf.Empty> getUpsertQueryDataMethod;
    // Reads the volatile field once into a local and takes the lock only when it is still null, so
    // after the first call every lookup is a single read without synchronization.
    if ((getUpsertQueryDataMethod = DatasourceAnalyticsServiceGrpc.getUpsertQueryDataMethod) == null) {
      synchronized (DatasourceAnalyticsServiceGrpc.class) {
        // Checks again under the lock because another thread may have built and published the
        // descriptor while this one was waiting, and building twice would yield two different
        // descriptor instances.
        if ((getUpsertQueryDataMethod = DatasourceAnalyticsServiceGrpc.getUpsertQueryDataMethod) == null) {
          // The marshallers come from the default instances, so requests and responses are parsed
          // and serialized as protobuf messages. The supplier receives the method name so
          // reflection can resolve it in the proto file, which means that name must match the
          // proto exactly.
          DatasourceAnalyticsServiceGrpc.getUpsertQueryDataMethod = getUpsertQueryDataMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.nlp.datasourceanalytics.DatasourceAnalyticsService", "UpsertQueryData"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new DatasourceAnalyticsServiceMethodDescriptorSupplier("UpsertQueryData"))
              .build();
        }
      }
    }
    // Returns the local rather than the field, which saves a second volatile read.
    return getUpsertQueryDataMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest,
      com.google.protobuf.Empty> getInsertVisualizationMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InsertVisualization",
      requestType = com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest,
      com.google.protobuf.Empty> getInsertVisualizationMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest, com.google.protobuf.Empty> getInsertVisualizationMethod;
    // Same double-checked, lazily built cache as the UpsertQueryData getter, with its own field
    // and the same class lock.
    if ((getInsertVisualizationMethod = DatasourceAnalyticsServiceGrpc.getInsertVisualizationMethod) == null) {
      synchronized (DatasourceAnalyticsServiceGrpc.class) {
        if ((getInsertVisualizationMethod = DatasourceAnalyticsServiceGrpc.getInsertVisualizationMethod) == null) {
          DatasourceAnalyticsServiceGrpc.getInsertVisualizationMethod = getInsertVisualizationMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.nlp.datasourceanalytics.DatasourceAnalyticsService", "InsertVisualization"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new DatasourceAnalyticsServiceMethodDescriptorSupplier("InsertVisualization"))
              .build();
        }
      }
    }
    return getInsertVisualizationMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DatasourceAnalyticsServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub create the stub with default call options; the same
    // constructor is used later when build makes copies.
    io.grpc.stub.AbstractStub.StubFactory<DatasourceAnalyticsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DatasourceAnalyticsServiceStub>() {
        @java.lang.Override
        public DatasourceAnalyticsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DatasourceAnalyticsServiceStub(channel, callOptions);
        }
      };
    return DatasourceAnalyticsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DatasourceAnalyticsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<DatasourceAnalyticsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DatasourceAnalyticsServiceBlockingStub>() {
        @java.lang.Override
        public DatasourceAnalyticsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DatasourceAnalyticsServiceBlockingStub(channel, callOptions);
        }
      };
    return DatasourceAnalyticsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DatasourceAnalyticsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<DatasourceAnalyticsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DatasourceAnalyticsServiceFutureStub>() {
        @java.lang.Override
        public DatasourceAnalyticsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DatasourceAnalyticsServiceFutureStub(channel, callOptions);
        }
      };
    return DatasourceAnalyticsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for server implementations; unoverridden methods answer UNIMPLEMENTED.
   */
  public static abstract class DatasourceAnalyticsServiceImplBase implements io.grpc.BindableService {

    /**
     * Left unoverridden, the call fails with status UNIMPLEMENTED. An override must finish the
     * response observer, either with onNext and onCompleted or with onError, or the client waits
     * until its deadline.
     */
    public void upsertQueryData(com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpsertQueryDataMethod(), responseObserver);
    }

    public void insertVisualization(com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInsertVisualizationMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the routing. The set of methods bound here must match the
     * one listed in getServiceDescriptor, so adding a call means updating both places and adding a
     * METHODID constant.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each method is wrapped by asyncUnaryCall around a MethodHandlers that carries this
      // implementation and the method's id; the id decides which override runs.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getUpsertQueryDataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_UPSERT_QUERY_DATA)))
          .addMethod(
            getInsertVisualizationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_INSERT_VISUALIZATION)))
          .build();
    }
  }

  /**
   * Async stub: each call returns at once and the outcome arrives later on the given
   * StreamObserver. The constructor is private, so instances come only from newStub or from build.
   */
  public static final class DatasourceAnalyticsServiceStub extends io.grpc.stub.AbstractAsyncStub<DatasourceAnalyticsServiceStub> {
    private DatasourceAnalyticsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when an option such as a deadline is changed, giving back a new stub
     * on the same channel while the old one keeps its options.
     */
    @java.lang.Override
    protected DatasourceAnalyticsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DatasourceAnalyticsServiceStub(channel, callOptions);
    }

    public void upsertQueryData(com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Opens a fresh call on each invocation with the stub's current options; asyncUnaryCall
      // sends the single request and closes the client side.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpsertQueryDataMethod(), getCallOptions()), request, responseObserver);
    }

    public void insertVisualization(com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInsertVisualizationMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each method waits for the reply on the calling thread and reports a failed call
   * by throwing StatusRuntimeException.
   */
  public static final class DatasourceAnalyticsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DatasourceAnalyticsServiceBlockingStub> {
    private DatasourceAnalyticsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DatasourceAnalyticsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DatasourceAnalyticsServiceBlockingStub(channel, callOptions);
    }

    public com.google.protobuf.Empty upsertQueryData(com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest request) {
      // Passes the channel itself rather than a prepared call, because blockingUnaryCall creates
      // the call and waits for it.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpsertQueryDataMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty insertVisualization(com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInsertVisualizationMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each method returns a ListenableFuture that completes with Empty or fails with
   * the call's status error; cancelling the future cancels the call.
   */
  public static final class DatasourceAnalyticsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DatasourceAnalyticsServiceFutureStub> {
    private DatasourceAnalyticsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DatasourceAnalyticsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DatasourceAnalyticsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> upsertQueryData(
        com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest request) {
      // futureUnaryCall starts the call right away, so the request goes out even if nobody ever
      // reads the future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpsertQueryDataMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> insertVisualization(
        com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInsertVisualizationMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids tie bindService to the switch in MethodHandlers.invoke. Each must be unique and have
   * its own case there, e.g. id 1 reaches insertVisualization.
   */
  private static final int METHODID_UPSERT_QUERY_DATA = 0;
  private static final int METHODID_INSERT_VISUALIZATION = 1;

  /**
   * Implements all four handler interfaces so one class can back any call shape; with only unary
   * methods here, only the request-taking invoke is ever reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final DatasourceAnalyticsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(DatasourceAnalyticsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts are sound because bindService creates each handler next to the
      // descriptor whose request and response types match the id.
      switch (methodId) {
        case METHODID_UPSERT_QUERY_DATA:
          serviceImpl.upsertQueryData((com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.UpsertQueryDataRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_INSERT_VISUALIZATION:
          serviceImpl.insertVisualization((com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.InsertVisualizationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        default:
          // Reached only if a handler was built with an id that has no case, for instance after a
          // new METHODID is added without a matching branch.
          throw new AssertionError();
      }
    }

    /**
     * The streaming form of invoke; since no streaming method is bound, every id falls through to
     * the AssertionError.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base of the schema suppliers, which expose the proto descriptors so reflection services
   * can describe this service.
   */
  private static abstract class DatasourceAnalyticsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DatasourceAnalyticsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.nlp.datasourceanalytics.DatasourceAnalytics.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its short name in the proto file; Descriptors returns null if the
      // proto has no service of that name.
      return getFileDescriptor().findServiceByName("DatasourceAnalyticsService");
    }
  }

  /**
   * Attached to the whole service in getServiceDescriptor; it adds nothing to the base and only
   * gives the file-level supplier its own type.
   */
  private static final class DatasourceAnalyticsServiceFileDescriptorSupplier
      extends DatasourceAnalyticsServiceBaseDescriptorSupplier {
    DatasourceAnalyticsServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to one method descriptor; it resolves that method by name inside the service
   * descriptor each time it is asked.
   */
  private static final class DatasourceAnalyticsServiceMethodDescriptorSupplier
      extends DatasourceAnalyticsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    DatasourceAnalyticsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Gives null if methodName is absent from the proto service, e.g. after a method is renamed
      // in the proto but not in the getter's literal.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published through the same volatile and double-checked pattern as
   * the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Locks on the same class object as the method getters; Java monitors are reentrant, so
      // calling those getters inside this block cannot deadlock.
      synchronized (DatasourceAnalyticsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Collects both method descriptors by calling their getters, so the service holds the
          // very same instances that the stubs and bindService use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DatasourceAnalyticsServiceFileDescriptorSupplier())
              .addMethod(getUpsertQueryDataMethod())
              .addMethod(getInsertVisualizationMethod())
              .build();
        }
      }
    }
    // Returns the local copy, which is never null once either branch has run.
    return result;
  }
}
