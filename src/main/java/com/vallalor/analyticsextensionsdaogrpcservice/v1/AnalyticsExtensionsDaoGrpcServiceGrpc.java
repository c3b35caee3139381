/*
 * Wires a six-method unary gRPC service over connection records for both clients and servers.
 * Every unary method has one lazily built static descriptor, and the rest of the code reuses it.
 * Three client stubs (callback, blocking and ListenableFuture) turn a request into a call on a
 * Channel using that descriptor. On the server side,
 * AnalyticsExtensionsDaoGrpcServiceImplBase.bindService registers each descriptor with a
 * MethodHandlers object that carries an integer id; when a call arrives, the id selects which
 * overridable method receives it. All lazy state lives in volatile static fields that are filled
 * under the class monitor, so callers need no set-up order.
 */
package com.vallalor.analyticsextensionsdaogrpcservice.v1;

/**
 * A holder of static descriptors, stub factories and nested types; every member is static, so
 * callers never need an instance.
 */
public final class AnalyticsExtensionsDaoGrpcServiceGrpc {

  /**
   * The private constructor blocks instantiation, so the class is used only through its static
   * members.
   */
  private AnalyticsExtensionsDaoGrpcServiceGrpc() {}

  /**
   * Fully qualified service name that prefixes every full method name below, as "service/method".
   * Client and server must agree on it exactly; a call whose name the server has not registered
   * fails with UNIMPLEMENTED.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.analyticsextensionsdaogrpcservice.v1.AnalyticsExtensionsDaoGrpcService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ConnectionMonolith,
      ConnectionMonolith> getAddConnectionMonolithMethod;

  /**
   * The annotation repeats the name, the types and the call kind that the builder below also sets,
   * so a rename or a type change has to be made in both places.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddConnectionMonolith",
      requestType = ConnectionMonolith.class,
      responseType = ConnectionMonolith.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ConnectionMonolith,
      ConnectionMonolith> getAddConnectionMonolithMethod() {
    // A local copy lets the fast path read the volatile field only once and return without
    // locking.
    io.grpc.MethodDescriptor<ConnectionMonolith, ConnectionMonolith> getAddConnectionMonolithMethod;
    // First check of double-checked locking: once the descriptor exists, each call returns it with
    // no lock. The field is volatile, so a thread that sees it non-null also sees the fully built
    // object.
    if ((getAddConnectionMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getAddConnectionMonolithMethod) == null) {
      // Every descriptor getter and getServiceDescriptor lock on this same class monitor, so only
      // one lazy build runs at a time.
      synchronized (AnalyticsExtensionsDaoGrpcServiceGrpc.class) {
        // Second check under the lock: another thread may have built the descriptor while this one
        // waited, and skipping this check would let two different descriptor instances be
        // published.
        if ((getAddConnectionMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getAddConnectionMonolithMethod) == null) {
          // The chained assignment stores the result in both the shared field and the local one.
          // The builder marks the call as unary and joins the service and method names with '/'.
          // It builds protobuf marshallers from default instances, which supply the parser for
          // incoming bytes. It also attaches a supplier that resolves the protobuf method
          // descriptor by name for reflection.
          AnalyticsExtensionsDaoGrpcServiceGrpc.getAddConnectionMonolithMethod = getAddConnectionMonolithMethod =
              io.grpc.MethodDescriptor.<ConnectionMonolith, ConnectionMonolith>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AddConnectionMonolith"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionMonolith.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionMonolith.getDefaultInstance()))
              .setSchemaDescriptor(new AnalyticsExtensionsDaoGrpcServiceMethodDescriptorSupplier("AddConnectionMonolith"))
              .build();
        }
      }
    }
    // Returns the local variable rather than re-reading the field, which keeps the fast path at a
    // single volatile read.
    return getAddConnectionMonolithMethod;
  }

  /**
   * Cache for the listing call, which takes Empty and returns the whole ConnectionListMonolith in
   * one unary response rather than as a stream.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      ConnectionListMonolith> getGetConnectionsMonolithMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectionsMonolith",
      requestType = Empty.class,
      responseType = ConnectionListMonolith.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      ConnectionListMonolith> getGetConnectionsMonolithMethod() {
    io.grpc.MethodDescriptor<Empty, ConnectionListMonolith> getGetConnectionsMonolithMethod;
    if ((getGetConnectionsMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getGetConnectionsMonolithMethod) == null) {
      synchronized (AnalyticsExtensionsDaoGrpcServiceGrpc.class) {
        if ((getGetConnectionsMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getGetConnectionsMonolithMethod) == null) {
          AnalyticsExtensionsDaoGrpcServiceGrpc.getGetConnectionsMonolithMethod = getGetConnectionsMonolithMethod =
              io.grpc.MethodDescriptor.<Empty, ConnectionListMonolith>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetConnectionsMonolith"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionListMonolith.getDefaultInstance()))
              .setSchemaDescriptor(new AnalyticsExtensionsDaoGrpcServiceMethodDescriptorSupplier("GetConnectionsMonolith"))
              .build();
        }
      }
    }
    return getGetConnectionsMonolithMethod;
  }

  /**
   * Cache for the update call; its request and response are both ConnectionMonolith, the same pair
   * the add call uses, and only the method name tells the two apart on the wire.
   */
  private static volatile io.grpc.MethodDescriptor<ConnectionMonolith,
      ConnectionMonolith> getUpdateConnectionMonolithMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateConnectionMonolith",
      requestType = ConnectionMonolith.class,
      responseType = ConnectionMonolith.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ConnectionMonolith,
      ConnectionMonolith> getUpdateConnectionMonolithMethod() {
    io.grpc.MethodDescriptor<ConnectionMonolith, ConnectionMonolith> getUpdateConnectionMonolithMethod;
    if ((getUpdateConnectionMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getUpdateConnectionMonolithMethod) == null) {
      synchronized (AnalyticsExtensionsDaoGrpcServiceGrpc.class) {
        if ((getUpdateConnectionMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getUpdateConnectionMonolithMethod) == null) {
          AnalyticsExtensionsDaoGrpcServiceGrpc.getUpdateConnectionMonolithMethod = getUpdateConnectionMonolithMethod =
              io.grpc.MethodDescriptor.<ConnectionMonolith, ConnectionMonolith>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateConnectionMonolith"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionMonolith.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionMonolith.getDefaultInstance()))
              .setSchemaDescriptor(new AnalyticsExtensionsDaoGrpcServiceMethodDescriptorSupplier("UpdateConnectionMonolith"))
              .build();
        }
      }
    }
    return getUpdateConnectionMonolithMethod;
  }

  /**
   * Cache for the delete call, keyed by ConnectionLuid; it answers with Empty, so a client learns
   * of success only from an OK status.
   */
  private static volatile io.grpc.MethodDescriptor<ConnectionLuid,
      Empty> getDeleteConnectionMonolithMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteConnectionMonolith",
      requestType = ConnectionLuid.class,
      responseType = Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ConnectionLuid,
      Empty> getDeleteConnectionMonolithMethod() {
    io.grpc.MethodDescriptor<ConnectionLuid, Empty> getDeleteConnectionMonolithMethod;
    if ((getDeleteConnectionMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getDeleteConnectionMonolithMethod) == null) {
      synchronized (AnalyticsExtensionsDaoGrpcServiceGrpc.class) {
        if ((getDeleteConnectionMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getDeleteConnectionMonolithMethod) == null) {
          AnalyticsExtensionsDaoGrpcServiceGrpc.getDeleteConnectionMonolithMethod = getDeleteConnectionMonolithMethod =
              io.grpc.MethodDescriptor.<ConnectionLuid, Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteConnectionMonolith"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionLuid.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setSchemaDescriptor(new AnalyticsExtensionsDaoGrpcServiceMethodDescriptorSupplier("DeleteConnectionMonolith"))
              .build();
        }
      }
    }
    return getDeleteConnectionMonolithMethod;
  }

  /**
   * Cache for the single-record lookup keyed by ConnectionLuid. The next descriptor returns the
   * same response type but takes a ConnectionId key instead.
   */
  private static volatile io.grpc.MethodDescriptor<ConnectionLuid,
      ConnectionMonolith> getGetConnectionMonolithMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectionMonolith",
      requestType = ConnectionLuid.class,
      responseType = ConnectionMonolith.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ConnectionLuid,
      ConnectionMonolith> getGetConnectionMonolithMethod() {
    io.grpc.MethodDescriptor<ConnectionLuid, ConnectionMonolith> getGetConnectionMonolithMethod;
    if ((getGetConnectionMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getGetConnectionMonolithMethod) == null) {
      synchronized (AnalyticsExtensionsDaoGrpcServiceGrpc.class) {
        if ((getGetConnectionMonolithMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getGetConnectionMonolithMethod) == null) {
          AnalyticsExtensionsDaoGrpcServiceGrpc.getGetConnectionMonolithMethod = getGetConnectionMonolithMethod =
              io.grpc.MethodDescriptor.<ConnectionLuid, ConnectionMonolith>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetConnectionMonolith"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionLuid.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionMonolith.getDefaultInstance()))
              .setSchemaDescriptor(new AnalyticsExtensionsDaoGrpcServiceMethodDescriptorSupplier("GetConnectionMonolith"))
              .build();
        }
      }
    }
    return getGetConnectionMonolithMethod;
  }

  /**
   * Cache for the lookup keyed by ConnectionId; it shares ConnectionMonolith as the response type
   * with the add, update and ConnectionLuid lookup calls.
   */
  private static volatile io.grpc.MethodDescriptor<ConnectionId,
      ConnectionMonolith> getGetConnectionByIdMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectionById",
      requestType = ConnectionId.class,
      responseType = ConnectionMonolith.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ConnectionId,
      ConnectionMonolith> getGetConnectionByIdMethod() {
    io.grpc.MethodDescriptor<ConnectionId, ConnectionMonolith> getGetConnectionByIdMethod;
    if ((getGetConnectionByIdMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getGetConnectionByIdMethod) == null) {
      synchronized (AnalyticsExtensionsDaoGrpcServiceGrpc.class) {
        if ((getGetConnectionByIdMethod = AnalyticsExtensionsDaoGrpcServiceGrpc.getGetConnectionByIdMethod) == null) {
          AnalyticsExtensionsDaoGrpcServiceGrpc.getGetConnectionByIdMethod = getGetConnectionByIdMethod =
              io.grpc.MethodDescriptor.<ConnectionId, ConnectionMonolith>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetConnectionById"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConnectionMonolith.getDefaultInstance()))
              .setSchemaDescriptor(new AnalyticsExtensionsDaoGrpcServiceMethodDescriptorSupplier("GetConnectionById"))
              .build();
        }
      }
    }
    return getGetConnectionByIdMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AnalyticsExtensionsDaoGrpcServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub create the first stub with default CallOptions.
    // Later with... calls copy the stub through the protected build override instead.
    io.grpc.stub.AbstractStub.StubFactory<AnalyticsExtensionsDaoGrpcServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AnalyticsExtensionsDaoGrpcServiceStub>() {
        @java.lang.Override
        public AnalyticsExtensionsDaoGrpcServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AnalyticsExtensionsDaoGrpcServiceStub(channel, callOptions);
        }
      };
    // The async stub is bound to the given channel; it shares that channel and does not own or
    // close it.
    return AnalyticsExtensionsDaoGrpcServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AnalyticsExtensionsDaoGrpcServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub; each blocking call made through the result holds the
    // calling thread until the server answers.
    io.grpc.stub.AbstractStub.StubFactory<AnalyticsExtensionsDaoGrpcServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AnalyticsExtensionsDaoGrpcServiceBlockingStub>() {
        @java.lang.Override
        public AnalyticsExtensionsDaoGrpcServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AnalyticsExtensionsDaoGrpcServiceBlockingStub(channel, callOptions);
        }
      };
    return AnalyticsExtensionsDaoGrpcServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AnalyticsExtensionsDaoGrpcServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern; each call on the returned stub yields a ListenableFuture instead of
    // invoking an observer.
    io.grpc.stub.AbstractStub.StubFactory<AnalyticsExtensionsDaoGrpcServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AnalyticsExtensionsDaoGrpcServiceFutureStub>() {
        @java.lang.Override
        public AnalyticsExtensionsDaoGrpcServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AnalyticsExtensionsDaoGrpcServiceFutureStub(channel, callOptions);
        }
      };
    return AnalyticsExtensionsDaoGrpcServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server base. Every method defaults to answering UNIMPLEMENTED, so a subclass overrides only
   * the calls it serves and the rest still reply with a status instead of hanging.
   */
  public static abstract class AnalyticsExtensionsDaoGrpcServiceImplBase implements io.grpc.BindableService {

    public void addConnectionMonolith(ConnectionMonolith request,
        io.grpc.stub.StreamObserver<ConnectionMonolith> responseObserver) {
      // Completes the call with an UNIMPLEMENTED status that names the method, through the given
      // observer; the request is ignored.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddConnectionMonolithMethod(), responseObserver);
    }

    public void getConnectionsMonolith(Empty request,
        io.grpc.stub.StreamObserver<ConnectionListMonolith> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConnectionsMonolithMethod(), responseObserver);
    }

    public void updateConnectionMonolith(ConnectionMonolith request,
        io.grpc.stub.StreamObserver<ConnectionMonolith> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateConnectionMonolithMethod(), responseObserver);
    }

    public void deleteConnectionMonolith(ConnectionLuid request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteConnectionMonolithMethod(), responseObserver);
    }

    public void getConnectionMonolith(ConnectionLuid request,
        io.grpc.stub.StreamObserver<ConnectionMonolith> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConnectionMonolithMethod(), responseObserver);
    }

    public void getConnectionById(ConnectionId request,
        io.grpc.stub.StreamObserver<ConnectionMonolith> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConnectionByIdMethod(), responseObserver);
    }

    /**
     * The method is final, so subclasses cannot alter routing. Each addMethod pairs a descriptor
     * with a MethodHandlers id, and that id must match the case in MethodHandlers.invoke that
     * calls the same-named method, or requests land in the wrong handler.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The definition is built from getServiceDescriptor, and the gRPC builder checks the added
      // methods against that descriptor's six; a descriptor listed there with no handler here
      // makes build throw.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getAddConnectionMonolithMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ConnectionMonolith,
                ConnectionMonolith>(
                  this, METHODID_ADD_CONNECTION_MONOLITH)))
          .addMethod(
            getGetConnectionsMonolithMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                ConnectionListMonolith>(
                  this, METHODID_GET_CONNECTIONS_MONOLITH)))
          .addMethod(
            getUpdateConnectionMonolithMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ConnectionMonolith,
                ConnectionMonolith>(
                  this, METHODID_UPDATE_CONNECTION_MONOLITH)))
          .addMethod(
            getDeleteConnectionMonolithMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ConnectionLuid,
                Empty>(
                  this, METHODID_DELETE_CONNECTION_MONOLITH)))
          .addMethod(
            getGetConnectionMonolithMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ConnectionLuid,
                ConnectionMonolith>(
                  this, METHODID_GET_CONNECTION_MONOLITH)))
          .addMethod(
            getGetConnectionByIdMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ConnectionId,
                ConnectionMonolith>(
                  this, METHODID_GET_CONNECTION_BY_ID)))
          .build();
    }
  }

  /**
   * Async stub. Instances are immutable: options such as deadlines come from AbstractStub's
   * with... methods, which return a new stub through build.
   */
  public static final class AnalyticsExtensionsDaoGrpcServiceStub extends io.grpc.stub.AbstractAsyncStub<AnalyticsExtensionsDaoGrpcServiceStub> {
    private AnalyticsExtensionsDaoGrpcServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make a copy carrying changed CallOptions on the same channel.
     */
    @java.lang.Override
    protected AnalyticsExtensionsDaoGrpcServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AnalyticsExtensionsDaoGrpcServiceStub(channel, callOptions);
    }

    public void addConnectionMonolith(ConnectionMonolith request,
        io.grpc.stub.StreamObserver<ConnectionMonolith> responseObserver) {
      // Starts the call with this stub's options and sends the single request. The reply arrives
      // on the observer as onNext followed by onCompleted, or as onError with the status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddConnectionMonolithMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectionsMonolith(Empty request,
        io.grpc.stub.StreamObserver<ConnectionListMonolith> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectionsMonolithMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateConnectionMonolith(ConnectionMonolith request,
        io.grpc.stub.StreamObserver<ConnectionMonolith> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateConnectionMonolithMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteConnectionMonolith(ConnectionLuid request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteConnectionMonolithMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectionMonolith(ConnectionLuid request,
        io.grpc.stub.StreamObserver<ConnectionMonolith> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectionMonolithMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectionById(ConnectionId request,
        io.grpc.stub.StreamObserver<ConnectionMonolith> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectionByIdMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub. Each method waits on the calling thread and throws StatusRuntimeException when
   * the call ends with a non-OK status.
   */
  public static final class AnalyticsExtensionsDaoGrpcServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<AnalyticsExtensionsDaoGrpcServiceBlockingStub> {
    private AnalyticsExtensionsDaoGrpcServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AnalyticsExtensionsDaoGrpcServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AnalyticsExtensionsDaoGrpcServiceBlockingStub(channel, callOptions);
    }

    /**
     * Returns the single response message, or throws if the status is not OK, so callers should
     * catch StatusRuntimeException rather than check the result for null.
     */
    public ConnectionMonolith addConnectionMonolith(ConnectionMonolith request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddConnectionMonolithMethod(), getCallOptions(), request);
    }

    public ConnectionListMonolith getConnectionsMonolith(Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectionsMonolithMethod(), getCallOptions(), request);
    }

    public ConnectionMonolith updateConnectionMonolith(ConnectionMonolith request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateConnectionMonolithMethod(), getCallOptions(), request);
    }

    /**
     * On success the result is the Empty message, so only the absence of an exception signals that
     * the delete completed.
     */
    public Empty deleteConnectionMonolith(ConnectionLuid request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteConnectionMonolithMethod(), getCallOptions(), request);
    }

    public ConnectionMonolith getConnectionMonolith(ConnectionLuid request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectionMonolithMethod(), getCallOptions(), request);
    }

    public ConnectionMonolith getConnectionById(ConnectionId request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectionByIdMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub. Each method returns a ListenableFuture that completes with the response or fails
   * with a StatusRuntimeException; cancelling the future cancels the call.
   */
  public static final class AnalyticsExtensionsDaoGrpcServiceFutureStub extends io.grpc.stub.AbstractFutureStub<AnalyticsExtensionsDaoGrpcServiceFutureStub> {
    private AnalyticsExtensionsDaoGrpcServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AnalyticsExtensionsDaoGrpcServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AnalyticsExtensionsDaoGrpcServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ConnectionMonolith> addConnectionMonolith(
        ConnectionMonolith request) {
      // futureUnaryCall starts the call at once and sends the request; the future is the only
      // handle on its result.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddConnectionMonolithMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ConnectionListMonolith> getConnectionsMonolith(
        Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectionsMonolithMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ConnectionMonolith> updateConnectionMonolith(
        ConnectionMonolith request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateConnectionMonolithMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Empty> deleteConnectionMonolith(
        ConnectionLuid request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteConnectionMonolithMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ConnectionMonolith> getConnectionMonolith(
        ConnectionLuid request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectionMonolithMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ConnectionMonolith> getConnectionById(
        ConnectionId request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectionByIdMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dense ids 0 to 5, in the order bindService registers the methods; they exist only as switch
   * keys in MethodHandlers, so a new RPC needs a fresh id, a bindService entry and an invoke case.
   */
  private static final int METHODID_ADD_CONNECTION_MONOLITH = 0;
  private static final int METHODID_GET_CONNECTIONS_MONOLITH = 1;
  private static final int METHODID_UPDATE_CONNECTION_MONOLITH = 2;
  private static final int METHODID_DELETE_CONNECTION_MONOLITH = 3;
  private static final int METHODID_GET_CONNECTION_MONOLITH = 4;
  private static final int METHODID_GET_CONNECTION_BY_ID = 5;

  /**
   * One adapter per bound method. It implements all four gRPC handler shapes, but only the unary
   * invoke has cases, because bindService registers every method through asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * This is the ImplBase instance whose bindService created the adapter; all of that service's
     * calls reach its overridden methods through here.
     */
    private final AnalyticsExtensionsDaoGrpcServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(AnalyticsExtensionsDaoGrpcServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary dispatch: ServerCalls passes the decoded request and an observer for the reply.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because each id is bound in bindService only to a descriptor
      // whose marshallers yield exactly these request and response types; pairing an id with a
      // different descriptor would throw ClassCastException at call time.
      switch (methodId) {
        case METHODID_ADD_CONNECTION_MONOLITH:
          serviceImpl.addConnectionMonolith((ConnectionMonolith) request,
              (io.grpc.stub.StreamObserver<ConnectionMonolith>) responseObserver);
          break;
        case METHODID_GET_CONNECTIONS_MONOLITH:
          serviceImpl.getConnectionsMonolith((Empty) request,
              (io.grpc.stub.StreamObserver<ConnectionListMonolith>) responseObserver);
          break;
        case METHODID_UPDATE_CONNECTION_MONOLITH:
          serviceImpl.updateConnectionMonolith((ConnectionMonolith) request,
              (io.grpc.stub.StreamObserver<ConnectionMonolith>) responseObserver);
          break;
        case METHODID_DELETE_CONNECTION_MONOLITH:
          serviceImpl.deleteConnectionMonolith((ConnectionLuid) request,
              (io.grpc.stub.StreamObserver<Empty>) responseObserver);
          break;
        case METHODID_GET_CONNECTION_MONOLITH:
          serviceImpl.getConnectionMonolith((ConnectionLuid) request,
              (io.grpc.stub.StreamObserver<ConnectionMonolith>) responseObserver);
          break;
        case METHODID_GET_CONNECTION_BY_ID:
          serviceImpl.getConnectionById((ConnectionId) request,
              (io.grpc.stub.StreamObserver<ConnectionMonolith>) responseObserver);
          break;
        default:
          // Reached only if an id is bound in bindService without a matching case here.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the client-streaming and bidi interfaces. The switch has
     * no cases, so every id ends in AssertionError; it is never reached while all methods stay
     * unary.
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
   * Supplies protobuf descriptors for the service, for example to server reflection. The file
   * descriptor comes from AnalyticsExtensionsDaoGrpcserviceService, and the service is found
   * within it by name.
   */
  private static abstract class AnalyticsExtensionsDaoGrpcServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    AnalyticsExtensionsDaoGrpcServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return AnalyticsExtensionsDaoGrpcserviceService.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName gives null if the file has no service with this exact name, and
      // getMethodDescriptor below would then fail on that null.
      return getFileDescriptor().findServiceByName("AnalyticsExtensionsDaoGrpcService");
    }
  }

  /**
   * Adds nothing to the base; it is attached as the schema of the whole service descriptor, while
   * each method gets the method-level subclass.
   */
  private static final class AnalyticsExtensionsDaoGrpcServiceFileDescriptorSupplier
      extends AnalyticsExtensionsDaoGrpcServiceBaseDescriptorSupplier {
    AnalyticsExtensionsDaoGrpcServiceFileDescriptorSupplier() {}
  }

  /**
   * Carries one method name so that reflection can resolve that method's protobuf descriptor
   * inside the service.
   */
  private static final class AnalyticsExtensionsDaoGrpcServiceMethodDescriptorSupplier
      extends AnalyticsExtensionsDaoGrpcServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    AnalyticsExtensionsDaoGrpcServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup runs again on each call instead of being cached; it yields null if the name
      // does not exist in the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Lazily built descriptor listing all six methods, shared by bindService and any other caller of
   * getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Same double-checked locking as the method getters: a local copy, an unlocked check, then a
   * recheck under the class monitor.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AnalyticsExtensionsDaoGrpcServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The six getters called here take the same class monitor again; Java monitors are
          // reentrant, so this nesting cannot deadlock. The order of the addMethod calls is not
          // significant.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new AnalyticsExtensionsDaoGrpcServiceFileDescriptorSupplier())
              .addMethod(getAddConnectionMonolithMethod())
              .addMethod(getGetConnectionsMonolithMethod())
              .addMethod(getUpdateConnectionMonolithMethod())
              .addMethod(getDeleteConnectionMonolithMethod())
              .addMethod(getGetConnectionMonolithMethod())
              .addMethod(getGetConnectionByIdMethod())
              .build();
        }
      }
    }
    // Every caller receives the same instance once it has been published.
    return result;
  }
}
