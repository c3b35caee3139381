/*
 * Defines the client and server bindings for a remote service with two unary calls, both
 * registered under SERVICE_NAME: GetStartingResultId takes an empty request, and GetResultData
 * takes a request message. Each call's method descriptor, and the service descriptor, is built on
 * first use and cached in a volatile static field. All three client stub styles (callback,
 * blocking and future) read these cached descriptors, and so does the server base class. A server
 * extends the abstract base class, overrides the two handlers, and registers the result of
 * bindService. MethodHandlers then routes each incoming call by an integer id to the right
 * handler, and the descriptor suppliers link the runtime descriptors back to the protobuf file and
 * service descriptors.
 */
package com.vallalor.extract.extractservice.maintenance.v1;

public final class ExtractServiceMaintenanceGrpc {

  /**
   * The class holds only static members and nested types, so the private constructor keeps it from
   * being instantiated.
   */
  private ExtractServiceMaintenanceGrpc() {}

  /**
   * This string is the service's identity on the wire: every full method name is built as this
   * name, a slash, then the method name. Changing it stops clients and servers that use the old
   * name from matching calls.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.extractservice.maintenance.v1.ExtractServiceMaintenance";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse> getGetStartingResultIdMethod;

  /**
   * Returns the descriptor for GetStartingResultId, creating it at most once through
   * double-checked locking on the class monitor. The volatile field makes the finished descriptor
   * visible to other threads without taking the lock on later calls.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetStartingResultId",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse> getGetStartingResultIdMethod() {
    // A local copy means the volatile field is read only once on the fast path, and the value
    // returned is the same one that was checked.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse> getGetStartingResultIdMethod;
    if ((getGetStartingResultIdMethod = ExtractServiceMaintenanceGrpc.getGetStartingResultIdMethod) == null) {
      synchronized (ExtractServiceMaintenanceGrpc.class) {
        // The field is checked again under the lock, because another thread may have built and
        // published the descriptor between the first check and acquiring the monitor.
        if ((getGetStartingResultIdMethod = ExtractServiceMaintenanceGrpc.getGetStartingResultIdMethod) == null) {
          // The descriptor is assigned to both the field and the local in one statement. It is
          // unary, named "<SERVICE_NAME>/GetStartingResultId", sampled for local tracing, and uses
          // marshallers derived from the default message instances. The schema supplier lets
          // reflection find the matching protobuf method.
          ExtractServiceMaintenanceGrpc.getGetStartingResultIdMethod = getGetStartingResultIdMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetStartingResultId"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMaintenanceMethodDescriptorSupplier("GetStartingResultId"))
              .build();
        }
      }
    }
    // On every path this is the single cached instance, so all callers share one descriptor
    // object.
    return getGetStartingResultIdMethod;
  }

  /**
   * Cached descriptor for GetResultData. It stays null until getGetResultDataMethod first runs.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest,
      com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse> getGetResultDataMethod;

  /**
   * This uses the same lazy, double-checked pattern as getGetStartingResultIdMethod, but for
   * GetResultData, with request and response messages that both carry content.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetResultData",
      requestType = com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest.class,
      responseType = com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest,
      com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse> getGetResultDataMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest, com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse> getGetResultDataMethod;
    if ((getGetResultDataMethod = ExtractServiceMaintenanceGrpc.getGetResultDataMethod) == null) {
      synchronized (ExtractServiceMaintenanceGrpc.class) {
        // This second null check under the lock stops two racing threads from each building and
        // publishing their own descriptor.
        if ((getGetResultDataMethod = ExtractServiceMaintenanceGrpc.getGetResultDataMethod) == null) {
          // The marshallers parse and serialize GetResultDataRequest and GetResultDataResponse
          // using their default instances as prototypes. The full method name comes out as
          // "<SERVICE_NAME>/GetResultData".
          ExtractServiceMaintenanceGrpc.getGetResultDataMethod = getGetResultDataMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest, com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetResultData"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMaintenanceMethodDescriptorSupplier("GetResultData"))
              .build();
        }
      }
    }
    return getGetResultDataMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtractServiceMaintenanceStub newStub(io.grpc.Channel channel) {
    // The factory lets the stub base class create this stub type, and re-create it through build
    // when call options change.
    io.grpc.stub.AbstractStub.StubFactory<ExtractServiceMaintenanceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceMaintenanceStub>() {
        @java.lang.Override
        public ExtractServiceMaintenanceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractServiceMaintenanceStub(channel, callOptions);
        }
      };
    // The returned stub uses the channel with default CallOptions. Deadlines or metadata are added
    // later through the base class's with-methods.
    return ExtractServiceMaintenanceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExtractServiceMaintenanceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The factory here follows the same pattern as newStub, but produces the blocking stub type.
    io.grpc.stub.AbstractStub.StubFactory<ExtractServiceMaintenanceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceMaintenanceBlockingStub>() {
        @java.lang.Override
        public ExtractServiceMaintenanceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractServiceMaintenanceBlockingStub(channel, callOptions);
        }
      };
    return ExtractServiceMaintenanceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtractServiceMaintenanceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The factory yields the future stub type. That stub only supports unary calls, which both
    // methods of this service are.
    io.grpc.stub.AbstractStub.StubFactory<ExtractServiceMaintenanceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceMaintenanceFutureStub>() {
        @java.lang.Override
        public ExtractServiceMaintenanceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractServiceMaintenanceFutureStub(channel, callOptions);
        }
      };
    return ExtractServiceMaintenanceFutureStub.newStub(factory, channel);
  }

  /**
   * A server subclasses this and overrides either handler. Any handler it leaves alone answers the
   * client with an UNIMPLEMENTED status instead of failing silently.
   */
  public static abstract class ExtractServiceMaintenanceImplBase implements io.grpc.BindableService {

    public void getStartingResultId(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse> responseObserver) {
      // This closes the call on responseObserver with an UNIMPLEMENTED status for this method. The
      // request is ignored.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetStartingResultIdMethod(), responseObserver);
    }

    public void getResultData(com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetResultDataMethod(), responseObserver);
    }

    /**
     * bindService is final so the routing table can't be changed by a subclass. It pairs each
     * method descriptor with a MethodHandlers carrying that method's id, and these ids must match
     * the cases in MethodHandlers.invoke.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetStartingResultIdMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse>(
                  this, METHODID_GET_STARTING_RESULT_ID)))
          .addMethod(
            getGetResultDataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest,
                com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse>(
                  this, METHODID_GET_RESULT_DATA)))
          .build();
    }
  }

  /**
   * This is the callback-style client. Each call returns at once and later delivers either one
   * response or an error to the observer it was given.
   */
  public static final class ExtractServiceMaintenanceStub extends io.grpc.stub.AbstractAsyncStub<ExtractServiceMaintenanceStub> {
    private ExtractServiceMaintenanceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base class calls build whenever a with-method changes options. A new stub is returned
     * each time, so an existing stub's channel and options never change.
     */
    @java.lang.Override
    protected ExtractServiceMaintenanceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractServiceMaintenanceStub(channel, callOptions);
    }

    public void getStartingResultId(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse> responseObserver) {
      // Each call opens a new ClientCall with the stub's current options, sends the single
      // request, and routes onNext and onCompleted, or onError, to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStartingResultIdMethod(), getCallOptions()), request, responseObserver);
    }

    public void getResultData(com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetResultDataMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * The blocking client holds the calling thread until the server answers or the call fails.
   */
  public static final class ExtractServiceMaintenanceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtractServiceMaintenanceBlockingStub> {
    private ExtractServiceMaintenanceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtractServiceMaintenanceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractServiceMaintenanceBlockingStub(channel, callOptions);
    }

    public com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse getStartingResultId(com.google.protobuf.Empty request) {
      // blockingUnaryCall waits for the single response. A non-OK status reaches the caller as an
      // unchecked StatusRuntimeException rather than a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStartingResultIdMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse getResultData(com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetResultDataMethod(), getCallOptions(), request);
    }
  }

  /**
   * The future client returns a ListenableFuture for each call, so callers can attach callbacks or
   * wait on the result.
   */
  public static final class ExtractServiceMaintenanceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtractServiceMaintenanceFutureStub> {
    private ExtractServiceMaintenanceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtractServiceMaintenanceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractServiceMaintenanceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse> getStartingResultId(
        com.google.protobuf.Empty request) {
      // futureUnaryCall starts the call right away. The future completes with the response, or
      // fails with the call's status, and cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStartingResultIdMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse> getResultData(
        com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetResultDataMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are the keys that bindService gives to MethodHandlers and that invoke switches on.
   * They must stay distinct and match those switch cases.
   */
  private static final int METHODID_GET_STARTING_RESULT_ID = 0;
  private static final int METHODID_GET_RESULT_DATA = 1;

  /**
   * The adapter implements all four server handler interfaces so that one class can back any call
   * type. Only the unary invoke does real work here, because both methods are unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server implementation whose overridden methods receive the dispatched calls.
     */
    private final ExtractServiceMaintenanceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ExtractServiceMaintenanceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService registers each id only with the descriptor
      // whose request and response types match the branch taken. For example, id 1 always comes
      // with GetResultDataRequest and GetResultDataResponse.
      switch (methodId) {
        case METHODID_GET_STARTING_RESULT_ID:
          serviceImpl.getStartingResultId((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse>) responseObserver);
          break;
        case METHODID_GET_RESULT_DATA:
          serviceImpl.getResultData((com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse>) responseObserver);
          break;
        default:
          // With only ids 0 and 1 ever registered, this branch is reached only if a new id is
          // added without a matching case.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This streaming-style invoke has no cases because the service declares no streaming
      // methods, so any call to it throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * The shared supplier base class resolves the protobuf file descriptor from the outer message
   * class and finds the service inside it by its simple name. findServiceByName returns null if
   * that name is absent.
   */
  private static abstract class ExtractServiceMaintenanceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtractServiceMaintenanceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("ExtractServiceMaintenance");
    }
  }

  /**
   * This supplier is attached to the service descriptor, giving reflection access to the file and
   * service schema.
   */
  private static final class ExtractServiceMaintenanceFileDescriptorSupplier
      extends ExtractServiceMaintenanceBaseDescriptorSupplier {
    ExtractServiceMaintenanceFileDescriptorSupplier() {}
  }

  /**
   * Each method descriptor gets its own supplier, holding the proto method name to look up.
   */
  private static final class ExtractServiceMaintenanceMethodDescriptorSupplier
      extends ExtractServiceMaintenanceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ExtractServiceMaintenanceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup runs by name on every call and is not cached. methodName must equal the proto
      // method name, or this returns null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The cached service descriptor, written once inside getServiceDescriptor under the class
   * monitor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * This builds the service descriptor once from SERVICE_NAME, the file supplier and both method
   * descriptors. Calling the method getters while holding the class monitor can't deadlock,
   * because those getters lock the same monitor and Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExtractServiceMaintenanceGrpc.class) {
        result = serviceDescriptor;
        // This is the second check under the lock, so concurrent first callers still publish only
        // one service descriptor.
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtractServiceMaintenanceFileDescriptorSupplier())
              .addMethod(getGetStartingResultIdMethod())
              .addMethod(getGetResultDataMethod())
              .build();
        }
      }
    }
    // The descriptor returned here lists exactly the two methods that bindService registers, so it
    // stays consistent with the server's routing table.
    return result;
  }
}
