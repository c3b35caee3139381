/*
 * Defines the gRPC client and server plumbing for a three-call unary event-queue service: enqueue,
 * dequeue and notify. Each call has a lazily built, cached method descriptor, and the three stub
 * flavours (async callback, blocking, future) and the server base class all route through these
 * descriptors. On the server side, bindService pairs each descriptor with a MethodHandlers
 * instance keyed by an integer id, which dispatches incoming requests back to the overridable
 * methods. A service descriptor, also built lazily and guarded by the same class monitor, bundles
 * the three descriptors with protobuf schema suppliers for reflection.
 */
package com.vallalor.extensions.referencedextensions;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * <pre>
 * Description of service allowing to interact with the event queue within Tableau.
 * </pre>
 */
public final class ReferencedExtensionsQueueServiceGrpc {

  /**
   * The class holds only static members and nested types, so it is never instantiated.
   */
  private ReferencedExtensionsQueueServiceGrpc() {}

  /**
   * The full name has the form "package.Service". Joined with a method it gives the wire path, for
   * example
   * "com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueService/enqueue". It
   * must match the server side exactly.
   */
  public static final String SERVICE_NAME = "com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest,
      ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse> getEnqueueMethod;

  /**
   * Returns the shared descriptor for the enqueue call and builds it on first use with
   * double-checked locking on the volatile field. The annotation's fullMethodName must equal the
   * name passed to setFullMethodName below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "enqueue",
      requestType = ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest.class,
      responseType = ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest,
      ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse> getEnqueueMethod() {
    // The volatile field is read into this local once, so the common already-built path costs a
    // single volatile read and returns that same value.
    io.grpc.MethodDescriptor<ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest, ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse> getEnqueueMethod;
    // This first check runs without a lock and is enough once the descriptor exists.
    if ((getEnqueueMethod = ReferencedExtensionsQueueServiceGrpc.getEnqueueMethod) == null) {
      // This is the same class monitor used by the other two getters and by getServiceDescriptor,
      // so only one thread at a time can build any of them.
      synchronized (ReferencedExtensionsQueueServiceGrpc.class) {
        // The check is repeated inside the lock because another thread may have built and
        // published the descriptor while this one waited.
        if ((getEnqueueMethod = ReferencedExtensionsQueueServiceGrpc.getEnqueueMethod) == null) {
          // The field and the local are both assigned. The volatile write publishes the fully
          // built descriptor, so other threads never see a half-built one. The string passed to
          // the method supplier must match the proto method name, or its descriptor lookup finds
          // nothing.
          ReferencedExtensionsQueueServiceGrpc.getEnqueueMethod = getEnqueueMethod = 
              io.grpc.MethodDescriptor.<ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest, ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueService", "enqueue"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ReferencedExtensionsQueueServiceMethodDescriptorSupplier("enqueue"))
                  .build();
          }
        }
     }
     // This returns the local, which is non-null on every path: it was either read as non-null or
     // just built.
     return getEnqueueMethod;
  }

  /**
   * Cache for the dequeue descriptor. It starts null and is written once, under the class lock, by
   * getDequeueMethod.
   */
  private static volatile io.grpc.MethodDescriptor<ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest,
      ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse> getDequeueMethod;

  /**
   * Same lazy, double-checked construction as getEnqueueMethod, but for the dequeue
   * request/response types and the method name "dequeue".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "dequeue",
      requestType = ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest.class,
      responseType = ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest,
      ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse> getDequeueMethod() {
    io.grpc.MethodDescriptor<ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest, ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse> getDequeueMethod;
    // Unlocked fast path. When it sees a non-null value, that value is returned without
    // synchronizing.
    if ((getDequeueMethod = ReferencedExtensionsQueueServiceGrpc.getDequeueMethod) == null) {
      synchronized (ReferencedExtensionsQueueServiceGrpc.class) {
        // Second check under the lock, which keeps concurrent first callers from each building
        // their own descriptor.
        if ((getDequeueMethod = ReferencedExtensionsQueueServiceGrpc.getDequeueMethod) == null) {
          ReferencedExtensionsQueueServiceGrpc.getDequeueMethod = getDequeueMethod = 
              io.grpc.MethodDescriptor.<ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest, ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueService", "dequeue"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ReferencedExtensionsQueueServiceMethodDescriptorSupplier("dequeue"))
                  .build();
          }
        }
     }
     // Returns the cached or freshly built dequeue descriptor.
     return getDequeueMethod;
  }

  /**
   * Cache for the notify descriptor, filled once by getNotifyMethod.
   */
  private static volatile io.grpc.MethodDescriptor<ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest,
      ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse> getNotifyMethod;

  /**
   * Same lazy construction for the notify call. The name "notify" appears in the annotation, in
   * the full method name and in the schema supplier, and all three must agree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "notify",
      requestType = ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest.class,
      responseType = ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest,
      ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse> getNotifyMethod() {
    io.grpc.MethodDescriptor<ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest, ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse> getNotifyMethod;
    if ((getNotifyMethod = ReferencedExtensionsQueueServiceGrpc.getNotifyMethod) == null) {
      synchronized (ReferencedExtensionsQueueServiceGrpc.class) {
        // Re-check under the shared class monitor before building.
        if ((getNotifyMethod = ReferencedExtensionsQueueServiceGrpc.getNotifyMethod) == null) {
          ReferencedExtensionsQueueServiceGrpc.getNotifyMethod = getNotifyMethod = 
              io.grpc.MethodDescriptor.<ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest, ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueService", "notify"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ReferencedExtensionsQueueServiceMethodDescriptorSupplier("notify"))
                  .build();
          }
        }
     }
     // Returns the cached or freshly built notify descriptor.
     return getNotifyMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ReferencedExtensionsQueueServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the shared AbstractStub machinery create this concrete stub type
    // without reflection.
    io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsQueueServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsQueueServiceStub>() {
        @java.lang.Override
        public ReferencedExtensionsQueueServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ReferencedExtensionsQueueServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub calls the factory with the given channel and default call options.
    // Deadlines or other options are added later through the stub's with* methods.
    return ReferencedExtensionsQueueServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ReferencedExtensionsQueueServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub, used the same way as in newStub.
    io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsQueueServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsQueueServiceBlockingStub>() {
        @java.lang.Override
        public ReferencedExtensionsQueueServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ReferencedExtensionsQueueServiceBlockingStub(channel, callOptions);
        }
      };
    // The blocking stub starts with default call options on the given channel.
    return (ReferencedExtensionsQueueServiceBlockingStub) ReferencedExtensionsQueueServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ReferencedExtensionsQueueServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, so AbstractStub can construct it.
    io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsQueueServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsQueueServiceFutureStub>() {
        @java.lang.Override
        public ReferencedExtensionsQueueServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ReferencedExtensionsQueueServiceFutureStub(channel, callOptions);
        }
      };
    // The future stub starts with default call options, and each of its calls returns a
    // ListenableFuture.
    return ReferencedExtensionsQueueServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Description of service allowing to interact with the event queue within Tableau.
   * </pre>
   */
  public static abstract class ReferencedExtensionsQueueServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Registers an event into the Tableau inter-extensions events queue.
     * </pre>
     */
    public void enqueue(ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest request,
        io.grpc.stub.StreamObserver<ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse> responseObserver) {
      // Unless a subclass overrides this method, the caller receives an UNIMPLEMENTED status
      // through the observer.
      asyncUnimplementedUnaryCall(getEnqueueMethod(), responseObserver);
    }

    /**
     * <pre>
     * Removes events from the Tableau inter-extensions events queue.
     * </pre>
     */
    public void dequeue(ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest request,
        io.grpc.stub.StreamObserver<ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse> responseObserver) {
      // Default behaviour is an UNIMPLEMENTED status for dequeue until a subclass overrides it.
      asyncUnimplementedUnaryCall(getDequeueMethod(), responseObserver);
    }

    /**
     * <pre>
     * Notifies Tableau that events are present in the queue.
     * </pre>
     */
    public void notify(ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest request,
        io.grpc.stub.StreamObserver<ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse> responseObserver) {
      // Default behaviour is an UNIMPLEMENTED status for notify until a subclass overrides it.
      // This overload takes arguments, so it does not clash with the no-argument Object.notify.
      asyncUnimplementedUnaryCall(getNotifyMethod(), responseObserver);
    }

    /**
     * Builds the server definition by pairing each descriptor with a handler that carries this
     * instance and the matching METHODID. getServiceDescriptor here resolves to the outer class's
     * static method. ServerServiceDefinition.build checks the added methods against that
     * descriptor, so a new call has to be added in both places.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getEnqueueMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest,
                ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse>(
                  this, METHODID_ENQUEUE)))
          .addMethod(
            getDequeueMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest,
                ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse>(
                  this, METHODID_DEQUEUE)))
          .addMethod(
            getNotifyMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest,
                ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse>(
                  this, METHODID_NOTIFY)))
          .build();
    }
  }

  /**
   * <pre>
   * Description of service allowing to interact with the event queue within Tableau.
   * </pre>
   */
  public static final class ReferencedExtensionsQueueServiceStub extends io.grpc.stub.AbstractAsyncStub<ReferencedExtensionsQueueServiceStub> {
    /**
     * The constructor is private, so instances come only from the newStub factory or from build.
     */
    private ReferencedExtensionsQueueServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when withDeadline, withInterceptors and similar methods make a copy
     * of the stub with new options. The original stub is left unchanged.
     */
    @java.lang.Override
    protected ReferencedExtensionsQueueServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ReferencedExtensionsQueueServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Registers an event into the Tableau inter-extensions events queue.
     * </pre>
     */
    public void enqueue(ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest request,
        io.grpc.stub.StreamObserver<ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse> responseObserver) {
      // Each invocation opens a new ClientCall with the stub's current options. The observer
      // receives either one response and then completion, or an error.
      asyncUnaryCall(
          getChannel().newCall(getEnqueueMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Removes events from the Tableau inter-extensions events queue.
     * </pre>
     */
    public void dequeue(ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest request,
        io.grpc.stub.StreamObserver<ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse> responseObserver) {
      // Same asynchronous pattern for dequeue. The method returns at once and the result arrives
      // later on the observer.
      asyncUnaryCall(
          getChannel().newCall(getDequeueMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Notifies Tableau that events are present in the queue.
     * </pre>
     */
    public void notify(ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest request,
        io.grpc.stub.StreamObserver<ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse> responseObserver) {
      // Same asynchronous pattern for notify, on a fresh call each time.
      asyncUnaryCall(
          getChannel().newCall(getNotifyMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Description of service allowing to interact with the event queue within Tableau.
   * </pre>
   */
  public static final class ReferencedExtensionsQueueServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ReferencedExtensionsQueueServiceBlockingStub> {
    /**
     * The constructor is private; instances are created through newBlockingStub or build.
     */
    private ReferencedExtensionsQueueServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the with* option methods to produce a blocking stub copy that carries the changed
     * call options.
     */
    @java.lang.Override
    protected ReferencedExtensionsQueueServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ReferencedExtensionsQueueServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Registers an event into the Tableau inter-extensions events queue.
     * </pre>
     */
    public ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse enqueue(ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest request) {
      // Blocks the calling thread until the response arrives. A non-OK status is thrown as a
      // StatusRuntimeException rather than returned.
      return blockingUnaryCall(
          getChannel(), getEnqueueMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Removes events from the Tableau inter-extensions events queue.
     * </pre>
     */
    public ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse dequeue(ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest request) {
      // Blocking dequeue: it waits for the single response and throws if the call fails.
      return blockingUnaryCall(
          getChannel(), getDequeueMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Notifies Tableau that events are present in the queue.
     * </pre>
     */
    public ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse notify(ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest request) {
      // Blocking notify: it waits for the single response and throws if the call fails.
      return blockingUnaryCall(
          getChannel(), getNotifyMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Description of service allowing to interact with the event queue within Tableau.
   * </pre>
   */
  public static final class ReferencedExtensionsQueueServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ReferencedExtensionsQueueServiceFutureStub> {
    /**
     * The constructor is private; instances are created through newFutureStub or build.
     */
    private ReferencedExtensionsQueueServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the with* option methods to copy the future stub with new call options.
     */
    @java.lang.Override
    protected ReferencedExtensionsQueueServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ReferencedExtensionsQueueServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Registers an event into the Tableau inter-extensions events queue.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse> enqueue(
        ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest request) {
      // Starts the call and returns at once. The future completes with the response, or fails with
      // the call's status error.
      return futureUnaryCall(
          getChannel().newCall(getEnqueueMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Removes events from the Tableau inter-extensions events queue.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse> dequeue(
        ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest request) {
      // Future-based dequeue on a new ClientCall.
      return futureUnaryCall(
          getChannel().newCall(getDequeueMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Notifies Tableau that events are present in the queue.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse> notify(
        ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest request) {
      // Future-based notify on a new ClientCall.
      return futureUnaryCall(
          getChannel().newCall(getNotifyMethod(), getCallOptions()), request);
    }
  }

  /**
   * These three ids tie each handler built in bindService to a case in MethodHandlers.invoke. They
   * must stay distinct and match those cases.
   */
  private static final int METHODID_ENQUEUE = 0;
  private static final int METHODID_DEQUEUE = 1;
  private static final int METHODID_NOTIFY = 2;

  /**
   * One instance is created per bound method. It implements all four call-shape interfaces, but
   * bindService wraps each one in asyncUnaryCall, so only the unary invoke is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object that incoming requests are forwarded to, which is the instance whose
     * bindService created this handler.
     */
    private final ReferencedExtensionsQueueServiceImplBase serviceImpl;
    /**
     * Chooses which service method the unary invoke calls. Only the three METHODID values are
     * handled.
     */
    private final int methodId;

    MethodHandlers(ReferencedExtensionsQueueServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Forwards a unary request to the service method selected by methodId. The unchecked casts are
     * sound because bindService pairs each id with the descriptor of the same request and response
     * types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_ENQUEUE:
          serviceImpl.enqueue((ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest) request,
              (io.grpc.stub.StreamObserver<ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse>) responseObserver);
          break;
        case METHODID_DEQUEUE:
          serviceImpl.dequeue((ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest) request,
              (io.grpc.stub.StreamObserver<ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse>) responseObserver);
          break;
        case METHODID_NOTIFY:
          serviceImpl.notify((ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest) request,
              (io.grpc.stub.StreamObserver<ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse>) responseObserver);
          break;
        default:
          // Reached only for an id outside the three defined ones, which bindService never
          // creates.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point. No streaming call uses this handler, so every methodId reaches the
     * default branch.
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
   * Supplies protobuf descriptors on demand for gRPC reflection and schema lookup, reading them
   * from the outer class's file descriptor.
   */
  private static abstract class ReferencedExtensionsQueueServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ReferencedExtensionsQueueServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return ReferencedExtensionsQueueServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The service is found by its simple name. A mismatch with the proto makes findServiceByName
      // return null.
      return getFileDescriptor().findServiceByName("ReferencedExtensionsQueueService");
    }
  }

  /**
   * Attached to the service descriptor. It adds nothing to the base, so it exposes the file and
   * service descriptors only.
   */
  private static final class ReferencedExtensionsQueueServiceFileDescriptorSupplier
      extends ReferencedExtensionsQueueServiceBaseDescriptorSupplier {
    ReferencedExtensionsQueueServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor. It additionally resolves that method's protobuf descriptor
   * from the stored name.
   */
  private static final class ReferencedExtensionsQueueServiceMethodDescriptorSupplier
      extends ReferencedExtensionsQueueServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple method name such as "enqueue". It must match a method in the proto service.
     */
    private final String methodName;

    ReferencedExtensionsQueueServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks the method up on each call rather than caching it. A name that does not match
      // returns null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the combined service descriptor, written once under the class lock by
   * getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds, once, the descriptor that names the service and lists its three methods, using the
   * same double-checked locking as the method getters. bindService passes it to the server
   * definition builder.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ReferencedExtensionsQueueServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The nested get*Method calls take the same class monitor this thread already holds.
          // Java monitors are reentrant, so this does not deadlock. The service descriptor holds
          // the same cached method descriptor instances that the stubs use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ReferencedExtensionsQueueServiceFileDescriptorSupplier())
              .addMethod(getEnqueueMethod())
              .addMethod(getDequeueMethod())
              .addMethod(getNotifyMethod())
              .build();
        }
      }
    }
    // Returns the cached or freshly built descriptor, which is never null at this point.
    return result;
  }
}
