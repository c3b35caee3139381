/*
 * Describes a gRPC service with three unary calls and provides both its client stubs and its
 * server binding. Each call has a method descriptor that is built lazily and cached in a volatile
 * static field, using double-checked locking on the class object. The async, blocking and future
 * stubs turn each Java call into a ClientCalls invocation on that shared descriptor. On the server
 * side, bindService pairs each descriptor with a MethodHandlers instance keyed by an integer id,
 * which forwards incoming requests to the overridable method on the base class.
 * getServiceDescriptor groups the three descriptors under SERVICE_NAME, together with a schema
 * supplier backed by the protobuf file descriptor.
 */
package com.vallalor.datasourcemodel.internal.v1;

public final class InternalDataSourceModelServiceGrpc {

  /**
   * Every member is static or a nested type, so the class is never instantiated.
   */
  private InternalDataSourceModelServiceGrpc() {}

  /**
   * Each full method name is this string, a slash, and the method name. Clients and server must
   * agree on it exactly, or the server replies with an UNIMPLEMENTED status.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.datasourcemodel.internal.v1.InternalDataSourceModelService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> getInternalGetDataSourceModelMethod;

  /**
   * The annotation repeats the full name, message types and UNARY kind as metadata on the getter,
   * so these values must stay in step with the builder calls below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InternalGetDataSourceModel",
      requestType = com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest.class,
      responseType = com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> getInternalGetDataSourceModelMethod() {
    // Reading the volatile field into a local once keeps the fast path to a single volatile read.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest, com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> getInternalGetDataSourceModelMethod;
    // The first check takes no lock, so after the first build every call returns the cached
    // descriptor without synchronizing.
    if ((getInternalGetDataSourceModelMethod = InternalDataSourceModelServiceGrpc.getInternalGetDataSourceModelMethod) == null) {
      // All three descriptor getters and getServiceDescriptor share this lock. The lock is
      // reentrant, so getServiceDescriptor can call these getters while already holding it.
      synchronized (InternalDataSourceModelServiceGrpc.class) {
        // The second check covers a thread that built the descriptor while this one waited for the
        // lock. Without it, two different descriptor objects could be published.
        if ((getInternalGetDataSourceModelMethod = InternalDataSourceModelServiceGrpc.getInternalGetDataSourceModelMethod) == null) {
          // The descriptor is fully built before the volatile write publishes it, so other threads
          // never see it half-built. The marshallers parse bytes using the default message
          // instances. The schema supplier is given the method name so that reflection can find
          // its protobuf method descriptor.
          InternalDataSourceModelServiceGrpc.getInternalGetDataSourceModelMethod = getInternalGetDataSourceModelMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest, com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "InternalGetDataSourceModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new InternalDataSourceModelServiceMethodDescriptorSupplier("InternalGetDataSourceModel"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, which saves a second volatile read.
    return getInternalGetDataSourceModelMethod;
  }

  /**
   * Cache for the drill-path descriptor; it follows the same lazy, double-checked pattern as the
   * one above.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> getInternalUpdateDrillPathMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InternalUpdateDrillPath",
      requestType = com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest.class,
      responseType = com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> getInternalUpdateDrillPathMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest, com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> getInternalUpdateDrillPathMethod;
    // Unlocked first check; it is null only before the first successful build.
    if ((getInternalUpdateDrillPathMethod = InternalDataSourceModelServiceGrpc.getInternalUpdateDrillPathMethod) == null) {
      synchronized (InternalDataSourceModelServiceGrpc.class) {
        // Rechecks under the class lock so that only one descriptor is ever stored.
        if ((getInternalUpdateDrillPathMethod = InternalDataSourceModelServiceGrpc.getInternalUpdateDrillPathMethod) == null) {
          // The name passed to the schema supplier must match the method name in the protobuf
          // file, or getMethodDescriptor finds nothing.
          InternalDataSourceModelServiceGrpc.getInternalUpdateDrillPathMethod = getInternalUpdateDrillPathMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest, com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "InternalUpdateDrillPath"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse.getDefaultInstance()))
              .setSchemaDescriptor(new InternalDataSourceModelServiceMethodDescriptorSupplier("InternalUpdateDrillPath"))
              .build();
        }
      }
    }
    return getInternalUpdateDrillPathMethod;
  }

  /**
   * Cache for the field-update descriptor, filled on first use in the same way as the other two.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> getInternalUpdateFieldMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InternalUpdateField",
      requestType = com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest.class,
      responseType = com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> getInternalUpdateFieldMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest, com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> getInternalUpdateFieldMethod;
    // After the first build, this read alone answers every later call.
    if ((getInternalUpdateFieldMethod = InternalDataSourceModelServiceGrpc.getInternalUpdateFieldMethod) == null) {
      synchronized (InternalDataSourceModelServiceGrpc.class) {
        // A racing thread may already have filled the field while this one waited for the lock.
        if ((getInternalUpdateFieldMethod = InternalDataSourceModelServiceGrpc.getInternalUpdateFieldMethod) == null) {
          // Both the field and the local receive the same built instance, so every caller shares
          // one descriptor.
          InternalDataSourceModelServiceGrpc.getInternalUpdateFieldMethod = getInternalUpdateFieldMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest, com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "InternalUpdateField"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse.getDefaultInstance()))
              .setSchemaDescriptor(new InternalDataSourceModelServiceMethodDescriptorSupplier("InternalUpdateField"))
              .build();
        }
      }
    }
    return getInternalUpdateFieldMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static InternalDataSourceModelServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub construct this concrete stub type. newStub(factory,
    // channel) starts the stub with default call options.
    io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceStub>() {
        @java.lang.Override
        public InternalDataSourceModelServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new InternalDataSourceModelServiceStub(channel, callOptions);
        }
      };
    return InternalDataSourceModelServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static InternalDataSourceModelServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory approach as above, producing the blocking stub type instead.
    io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceBlockingStub>() {
        @java.lang.Override
        public InternalDataSourceModelServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new InternalDataSourceModelServiceBlockingStub(channel, callOptions);
        }
      };
    return InternalDataSourceModelServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static InternalDataSourceModelServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory approach again, producing the future stub type.
    io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceFutureStub>() {
        @java.lang.Override
        public InternalDataSourceModelServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new InternalDataSourceModelServiceFutureStub(channel, callOptions);
        }
      };
    return InternalDataSourceModelServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service InternalDataSourceModelService.
   */
  public static abstract class InternalDataSourceModelServiceImplBase
      implements io.grpc.BindableService {

    /**
     * Unless overridden, this answers the call with an UNIMPLEMENTED status. An override should
     * finish the call on the observer, either with onNext then onCompleted, or with onError.
     */
    public void internalGetDataSourceModel(com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInternalGetDataSourceModelMethod(), responseObserver);
    }

    /**
     * Also replies UNIMPLEMENTED until a subclass overrides it.
     */
    public void internalUpdateDrillPath(com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInternalUpdateDrillPathMethod(), responseObserver);
    }

    /**
     * Also replies UNIMPLEMENTED until a subclass overrides it.
     */
    public void internalUpdateField(com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInternalUpdateFieldMethod(), responseObserver);
    }

    /**
     * The method is final so that subclasses cannot change the routing. Each descriptor is paired
     * with a MethodHandlers holding a method id. That id must be the one whose case in
     * MethodHandlers.invoke calls the matching method, or the unchecked casts there would receive
     * the wrong message type.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getInternalGetDataSourceModelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest,
                com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse>(
                  this, METHODID_INTERNAL_GET_DATA_SOURCE_MODEL)))
          .addMethod(
            getInternalUpdateDrillPathMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest,
                com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse>(
                  this, METHODID_INTERNAL_UPDATE_DRILL_PATH)))
          .addMethod(
            getInternalUpdateFieldMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest,
                com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse>(
                  this, METHODID_INTERNAL_UPDATE_FIELD)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service InternalDataSourceModelService.
   */
  public static final class InternalDataSourceModelServiceStub
      extends io.grpc.stub.AbstractAsyncStub<InternalDataSourceModelServiceStub> {
    /**
     * The constructor is private, so instances come only from newStub or from build.
     */
    private InternalDataSourceModelServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when methods such as withDeadline derive a copy with new call
     * options. It must return the same concrete type.
     */
    @java.lang.Override
    protected InternalDataSourceModelServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InternalDataSourceModelServiceStub(channel, callOptions);
    }

    /**
     * Starts the call and returns at once. The response or error arrives later on the observer, on
     * a gRPC thread.
     */
    public void internalGetDataSourceModel(com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInternalGetDataSourceModelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Non-blocking as well; the observer gets exactly one response followed by completion, or an
     * error.
     */
    public void internalUpdateDrillPath(com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInternalUpdateDrillPathMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Non-blocking as well; it uses this stub's channel and call options.
     */
    public void internalUpdateField(com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInternalUpdateFieldMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service InternalDataSourceModelService.
   */
  public static final class InternalDataSourceModelServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<InternalDataSourceModelServiceBlockingStub> {
    /**
     * The constructor is private, so instances come only from newBlockingStub or from build.
     */
    private InternalDataSourceModelServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy carrying the changed options, so with-methods keep the blocking type.
     */
    @java.lang.Override
    protected InternalDataSourceModelServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InternalDataSourceModelServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the single response arrives. A failed call surfaces as a
     * StatusRuntimeException.
     */
    public com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse internalGetDataSourceModel(com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInternalGetDataSourceModelMethod(), getCallOptions(), request);
    }

    /**
     * Blocks in the same way until the drill-path update returns or fails.
     */
    public com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse internalUpdateDrillPath(com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInternalUpdateDrillPathMethod(), getCallOptions(), request);
    }

    /**
     * Blocks in the same way until the field update returns or fails.
     */
    public com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse internalUpdateField(com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInternalUpdateFieldMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service InternalDataSourceModelService.
   */
  public static final class InternalDataSourceModelServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<InternalDataSourceModelServiceFutureStub> {
    /**
     * The constructor is private, so instances come only from newFutureStub or from build.
     */
    private InternalDataSourceModelServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the future type when call options are changed.
     */
    @java.lang.Override
    protected InternalDataSourceModelServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InternalDataSourceModelServiceFutureStub(channel, callOptions);
    }

    /**
     * Returns immediately. The future completes with the response, or fails with the call's status
     * exception.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> internalGetDataSourceModel(
        com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInternalGetDataSourceModelMethod(), getCallOptions()), request);
    }

    /**
     * Future-based form of the drill-path call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> internalUpdateDrillPath(
        com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInternalUpdateDrillPathMethod(), getCallOptions()), request);
    }

    /**
     * Future-based form of the field-update call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> internalUpdateField(
        com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInternalUpdateFieldMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are used only for dispatch inside this class. Each must be distinct and must match a
   * case label in MethodHandlers.invoke.
   */
  private static final int METHODID_INTERNAL_GET_DATA_SOURCE_MODEL = 0;
  private static final int METHODID_INTERNAL_UPDATE_DRILL_PATH = 1;
  private static final int METHODID_INTERNAL_UPDATE_FIELD = 2;

  /**
   * The class implements all four handler shapes, but bindService registers it only through
   * asyncUnaryCall, so only the unary invoke is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server object whose overridable methods receive the dispatched requests.
     */
    private final InternalDataSourceModelServiceImplBase serviceImpl;
    /**
     * Selects which method invoke forwards to; it is fixed per handler at bind time.
     */
    private final int methodId;

    MethodHandlers(InternalDataSourceModelServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Switches on the id chosen in bindService. The unchecked casts hold because each id is bound
     * together with the descriptor of the same request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_INTERNAL_GET_DATA_SOURCE_MODEL:
          serviceImpl.internalGetDataSourceModel((com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse>) responseObserver);
          break;
        case METHODID_INTERNAL_UPDATE_DRILL_PATH:
          serviceImpl.internalUpdateDrillPath((com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse>) responseObserver);
          break;
        case METHODID_INTERNAL_UPDATE_FIELD:
          serviceImpl.internalUpdateField((com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse>) responseObserver);
          break;
        default:
          // Only reached for an id that no case covers.
          throw new AssertionError();
      }
    }

    /**
     * There are no streaming calls in this service, so every id falls to the default. This
     * overload is never registered by bindService.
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
   * Gives gRPC reflection access to the protobuf file and service descriptors for this service.
   */
  private static abstract class InternalDataSourceModelServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    InternalDataSourceModelServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The file descriptor comes from the protobuf outer class for the same file.
      return com.vallalor.datasourcemodel.internal.v1.InternalDataSourceModelServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The lookup is by simple name within the file, so the name must match the service declared
      // there.
      return getFileDescriptor().findServiceByName("InternalDataSourceModelService");
    }
  }

  /**
   * Attached at service level in getServiceDescriptor; it adds nothing to the base supplier.
   */
  private static final class InternalDataSourceModelServiceFileDescriptorSupplier
      extends InternalDataSourceModelServiceBaseDescriptorSupplier {
    InternalDataSourceModelServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, so reflection can also reach the per-method protobuf
   * descriptor.
   */
  private static final class InternalDataSourceModelServiceMethodDescriptorSupplier
      extends InternalDataSourceModelServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The simple method name, without the service prefix.
     */
    private final java.lang.String methodName;

    InternalDataSourceModelServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks up the descriptor by name on each call; nothing is cached here.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published lazily in the same way as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * All three method getters are called while the class lock is held. Because the lock is
   * reentrant, their own synchronized blocks cannot deadlock against this one.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (InternalDataSourceModelServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Registers the same descriptor instances that the stubs and bindService use, so every
          // path refers to one object per method.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new InternalDataSourceModelServiceFileDescriptorSupplier())
              .addMethod(getInternalGetDataSourceModelMethod())
              .addMethod(getInternalUpdateDrillPathMethod())
              .addMethod(getInternalUpdateFieldMethod())
              .build();
        }
      }
    }
    return result;
  }
}
