/*
 * Wires up a gRPC service with two unary calls, IngestEvent and backfillShortcutEdges, whose
 * requests and responses are protobuf messages from ProviderEventIngestorOuterClass. Each call's
 * method descriptor is built on first use and cached in a volatile static field behind
 * double-checked locking. The three client stubs (callback, blocking and ListenableFuture) and the
 * server base class all share these cached descriptors. On the server side, bindService registers
 * both methods and routes each incoming call through MethodHandlers using an integer method id.
 * The service descriptor is built from the same two method descriptors, so clients and servers get
 * their wire names from one place, and the getters can be called in any order.
 */
package com.vallalor.datacat.ingestor.v1;

public final class ProviderEventIngestorGrpc {

  private ProviderEventIngestorGrpc() {}

  /**
   * generateFullMethodName joins this with a method name using '/', giving for example
   * "com.vallalor.datacat.ingestor.v1.ProviderEventIngestor/IngestEvent", which must match the
   * annotation's fullMethodName below.
   */
  public static final String SERVICE_NAME = "com.vallalor.datacat.ingestor.v1.ProviderEventIngestor";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ProviderEventIngestorOuterClass.IngestEventRequest,
      ProviderEventIngestorOuterClass.IngestEventResponse> getIngestEventMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IngestEvent",
      requestType = ProviderEventIngestorOuterClass.IngestEventRequest.class,
      responseType = ProviderEventIngestorOuterClass.IngestEventResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ProviderEventIngestorOuterClass.IngestEventRequest,
      ProviderEventIngestorOuterClass.IngestEventResponse> getIngestEventMethod() {
    // A local copy means the volatile field is read only once on the fast path where the
    // descriptor already exists.
    io.grpc.MethodDescriptor<ProviderEventIngestorOuterClass.IngestEventRequest, ProviderEventIngestorOuterClass.IngestEventResponse> getIngestEventMethod;
    // Once the descriptor is built, callers return here without taking the class lock.
    if ((getIngestEventMethod = ProviderEventIngestorGrpc.getIngestEventMethod) == null) {
      synchronized (ProviderEventIngestorGrpc.class) {
        // The second check under the lock stops two threads that both passed the first check from
        // each building a descriptor; the later thread takes the one already stored.
        if ((getIngestEventMethod = ProviderEventIngestorGrpc.getIngestEventMethod) == null) {
          // Assigning field and local in one expression means this call returns the descriptor it
          // just built, and the volatile write makes the fully built object visible to threads on
          // the unlocked path.
          ProviderEventIngestorGrpc.getIngestEventMethod = getIngestEventMethod =
              io.grpc.MethodDescriptor.<ProviderEventIngestorOuterClass.IngestEventRequest, ProviderEventIngestorOuterClass.IngestEventResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "IngestEvent"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProviderEventIngestorOuterClass.IngestEventRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProviderEventIngestorOuterClass.IngestEventResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProviderEventIngestorMethodDescriptorSupplier("IngestEvent"))
              .build();
        }
      }
    }
    return getIngestEventMethod;
  }

  /**
   * Same caching scheme as the IngestEvent field; note the method name starts lowercase, and every
   * string use of it here must match exactly because descriptor lookup is by name.
   */
  private static volatile io.grpc.MethodDescriptor<ProviderEventIngestorOuterClass.ShortcutBackfillEvent,
      ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse> getBackfillShortcutEdgesMethod;

  /**
   * The annotation's method name and types must agree with what the builder below sets, or tools
   * that read the annotation will disagree with the runtime descriptor.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "backfillShortcutEdges",
      requestType = ProviderEventIngestorOuterClass.ShortcutBackfillEvent.class,
      responseType = ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ProviderEventIngestorOuterClass.ShortcutBackfillEvent,
      ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse> getBackfillShortcutEdgesMethod() {
    io.grpc.MethodDescriptor<ProviderEventIngestorOuterClass.ShortcutBackfillEvent, ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse> getBackfillShortcutEdgesMethod;
    if ((getBackfillShortcutEdgesMethod = ProviderEventIngestorGrpc.getBackfillShortcutEdgesMethod) == null) {
      synchronized (ProviderEventIngestorGrpc.class) {
        if ((getBackfillShortcutEdgesMethod = ProviderEventIngestorGrpc.getBackfillShortcutEdgesMethod) == null) {
          // The marshallers use the default instances to parse incoming bytes into
          // ShortcutBackfillEvent and BackfillShortcutEdgesResponse; the schema supplier later
          // resolves "backfillShortcutEdges" in the protobuf service descriptor.
          ProviderEventIngestorGrpc.getBackfillShortcutEdgesMethod = getBackfillShortcutEdgesMethod =
              io.grpc.MethodDescriptor.<ProviderEventIngestorOuterClass.ShortcutBackfillEvent, ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "backfillShortcutEdges"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProviderEventIngestorOuterClass.ShortcutBackfillEvent.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProviderEventIngestorMethodDescriptorSupplier("backfillShortcutEdges"))
              .build();
        }
      }
    }
    return getBackfillShortcutEdgesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ProviderEventIngestorStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory with the channel and default CallOptions; options
    // such as deadlines are added later through copies made by build.
    io.grpc.stub.AbstractStub.StubFactory<ProviderEventIngestorStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProviderEventIngestorStub>() {
        @java.lang.Override
        public ProviderEventIngestorStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProviderEventIngestorStub(channel, callOptions);
        }
      };
    return ProviderEventIngestorStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ProviderEventIngestorBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing a stub whose calls block the calling thread.
    io.grpc.stub.AbstractStub.StubFactory<ProviderEventIngestorBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProviderEventIngestorBlockingStub>() {
        @java.lang.Override
        public ProviderEventIngestorBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProviderEventIngestorBlockingStub(channel, callOptions);
        }
      };
    return ProviderEventIngestorBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ProviderEventIngestorFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a stub whose calls return ListenableFuture results.
    io.grpc.stub.AbstractStub.StubFactory<ProviderEventIngestorFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProviderEventIngestorFutureStub>() {
        @java.lang.Override
        public ProviderEventIngestorFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProviderEventIngestorFutureStub(channel, callOptions);
        }
      };
    return ProviderEventIngestorFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override the calls they support; any call left as is answers the
   * client with UNIMPLEMENTED rather than hanging.
   */
  public static abstract class ProviderEventIngestorImplBase implements io.grpc.BindableService {

    public void ingestEvent(ProviderEventIngestorOuterClass.IngestEventRequest request,
        io.grpc.stub.StreamObserver<ProviderEventIngestorOuterClass.IngestEventResponse> responseObserver) {
      // Completes responseObserver with an UNIMPLEMENTED status for this method; the request is
      // ignored.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIngestEventMethod(), responseObserver);
    }

    public void backfillShortcutEdges(ProviderEventIngestorOuterClass.ShortcutBackfillEvent request,
        io.grpc.stub.StreamObserver<ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBackfillShortcutEdgesMethod(), responseObserver);
    }

    /**
     * Being final, bindService registers both methods the same way for every subclass; each
     * MethodHandlers instance carries the id that its invoke switches on to reach the overridden
     * method.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getIngestEventMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ProviderEventIngestorOuterClass.IngestEventRequest,
                ProviderEventIngestorOuterClass.IngestEventResponse>(
                  this, METHODID_INGEST_EVENT)))
          .addMethod(
            getBackfillShortcutEdgesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ProviderEventIngestorOuterClass.ShortcutBackfillEvent,
                ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse>(
                  this, METHODID_BACKFILL_SHORTCUT_EDGES)))
          .build();
    }
  }

  /**
   * Results and errors arrive on the caller's StreamObserver instead of being returned.
   */
  public static final class ProviderEventIngestorStub extends io.grpc.stub.AbstractAsyncStub<ProviderEventIngestorStub> {
    private ProviderEventIngestorStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when methods like withDeadline create a copy with new CallOptions,
     * so the stub itself is never changed.
     */
    @java.lang.Override
    protected ProviderEventIngestorStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProviderEventIngestorStub(channel, callOptions);
    }

    public void ingestEvent(ProviderEventIngestorOuterClass.IngestEventRequest request,
        io.grpc.stub.StreamObserver<ProviderEventIngestorOuterClass.IngestEventResponse> responseObserver) {
      // A new ClientCall is made for each invocation, carrying this stub's current CallOptions.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIngestEventMethod(), getCallOptions()), request, responseObserver);
    }

    public void backfillShortcutEdges(ProviderEventIngestorOuterClass.ShortcutBackfillEvent request,
        io.grpc.stub.StreamObserver<ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBackfillShortcutEdgesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class ProviderEventIngestorBlockingStub extends io.grpc.stub.AbstractBlockingStub<ProviderEventIngestorBlockingStub> {
    private ProviderEventIngestorBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ProviderEventIngestorBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProviderEventIngestorBlockingStub(channel, callOptions);
    }

    /**
     * Waits for the single response; a failed call surfaces as a StatusRuntimeException thrown to
     * the caller.
     */
    public ProviderEventIngestorOuterClass.IngestEventResponse ingestEvent(ProviderEventIngestorOuterClass.IngestEventRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIngestEventMethod(), getCallOptions(), request);
    }

    public ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse backfillShortcutEdges(ProviderEventIngestorOuterClass.ShortcutBackfillEvent request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBackfillShortcutEdgesMethod(), getCallOptions(), request);
    }
  }

  public static final class ProviderEventIngestorFutureStub extends io.grpc.stub.AbstractFutureStub<ProviderEventIngestorFutureStub> {
    private ProviderEventIngestorFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ProviderEventIngestorFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProviderEventIngestorFutureStub(channel, callOptions);
    }

    /**
     * The returned future completes with the response, or fails with the call's status.
     */
    public com.google.common.util.concurrent.ListenableFuture<ProviderEventIngestorOuterClass.IngestEventResponse> ingestEvent(
        ProviderEventIngestorOuterClass.IngestEventRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIngestEventMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse> backfillShortcutEdges(
        ProviderEventIngestorOuterClass.ShortcutBackfillEvent request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBackfillShortcutEdgesMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids only have meaning inside MethodHandlers; each must be distinct and match both a
   * switch case and the pairing made in bindService.
   */
  private static final int METHODID_INGEST_EVENT = 0;
  private static final int METHODID_BACKFILL_SHORTCUT_EDGES = 1;

  /**
   * One class implements all four gRPC handler shapes, but only the unary invoke leads anywhere,
   * since both methods are registered with asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ProviderEventIngestorImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ProviderEventIngestorImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are unchecked; they hold because bindService pairs each id with matching generic
      // types, for example id 1 always comes with ShortcutBackfillEvent. A wrong pairing would
      // fail with ClassCastException here.
      switch (methodId) {
        case METHODID_INGEST_EVENT:
          serviceImpl.ingestEvent((ProviderEventIngestorOuterClass.IngestEventRequest) request,
              (io.grpc.stub.StreamObserver<ProviderEventIngestorOuterClass.IngestEventResponse>) responseObserver);
          break;
        case METHODID_BACKFILL_SHORTCUT_EDGES:
          serviceImpl.backfillShortcutEdges((ProviderEventIngestorOuterClass.ShortcutBackfillEvent) request,
              (io.grpc.stub.StreamObserver<ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse>) responseObserver);
          break;
        default:
          // Reached only if an id is added without a case.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has no cases, so this streaming entry point always throws; neither method
      // streams.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Exposes protobuf schema data for reflection-style tools. The file descriptor comes from the
   * outer class, and the service is looked up by its short name, which must equal the service name
   * in that file.
   */
  private static abstract class ProviderEventIngestorBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ProviderEventIngestorBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return ProviderEventIngestorOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("ProviderEventIngestor");
    }
  }

  /**
   * Supplies file- and service-level schema only, and is attached to the service descriptor.
   */
  private static final class ProviderEventIngestorFileDescriptorSupplier
      extends ProviderEventIngestorBaseDescriptorSupplier {
    ProviderEventIngestorFileDescriptorSupplier() {}
  }

  /**
   * Adds method-level schema and is attached to each method descriptor, keyed by the stored method
   * name.
   */
  private static final class ProviderEventIngestorMethodDescriptorSupplier
      extends ProviderEventIngestorBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ProviderEventIngestorMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName matches the exact string, so "backfillShortcutEdges" must keep its case.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, built at most once under the same class lock the method getters
   * use.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // While holding this lock, the build calls both method getters, and they take the same lock.
      // Java monitors are reentrant, so this does not deadlock.
      synchronized (ProviderEventIngestorGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Both method descriptors are added here, so a new call would need adding both here and
          // in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ProviderEventIngestorFileDescriptorSupplier())
              .addMethod(getIngestEventMethod())
              .addMethod(getBackfillShortcutEdgesMethod())
              .build();
        }
      }
    }
    return result;
  }
}
