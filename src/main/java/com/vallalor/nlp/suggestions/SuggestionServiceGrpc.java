/*
 * Declares the contract of a remote suggestion service with three unary calls, SetAllGroups,
 * GetAllGroups and GetAllGroupsForLens, together with the client and server plumbing around it.
 * Each call's method descriptor is built lazily once and shared by both sides: the three client
 * stubs (observer callbacks, blocking, ListenableFuture) hand it to the channel, while the server
 * base class binds it to a MethodHandlers instance that routes by numeric ID to an overridable
 * handler. getServiceDescriptor groups the three descriptors under SERVICE_NAME, and the
 * descriptor suppliers tie them back to the protobuf file descriptor. A server subclasses
 * SuggestionServiceImplBase and overrides the handlers it supports; any it leaves alone answer
 * with UNIMPLEMENTED.
 */
package com.vallalor.nlp.suggestions;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public final class SuggestionServiceGrpc {

  /**
   * The private constructor keeps this holder of static members and nested types from being
   * instantiated.
   */
  private SuggestionServiceGrpc() {}

  /**
   * Fully qualified service name; with '/' and a method name it forms the call path, e.g.
   * SERVICE_NAME + "/SetAllGroups". The descriptor builders below repeat the same literal instead
   * of using this constant, so a rename has to change every copy or client and server paths drift
   * apart.
   */
  public static final String SERVICE_NAME = "tableau.nlp.suggestions.SuggestionService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest,
      com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse> getSetAllGroupsMethod;

  /**
   * The annotation records the same path, message types and unary kind that the builder below
   * encodes at runtime, so both must be kept in step.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetAllGroups",
      requestType = com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest.class,
      responseType = com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest,
      com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse> getSetAllGroupsMethod() {
    // Double-checked lazy initialisation: the volatile field is read once into this local so that
    // the common path, after the first call, costs a single volatile read and no lock.
    io.grpc.MethodDescriptor<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest, com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse> getSetAllGroupsMethod;
    // Fast path: a non-null value was fully built before it was published, so it can be returned
    // without locking.
    if ((getSetAllGroupsMethod = SuggestionServiceGrpc.getSetAllGroupsMethod) == null) {
      // The class monitor is the same lock every descriptor getter and getServiceDescriptor use,
      // so at most one builder runs at a time.
      synchronized (SuggestionServiceGrpc.class) {
        // Re-check under the lock because another thread may have built and published the
        // descriptor while this one waited; without it two distinct descriptors could escape.
        if ((getSetAllGroupsMethod = SuggestionServiceGrpc.getSetAllGroupsMethod) == null) {
          // The marshallers use the default instances as prototypes to parse incoming bytes into
          // the concrete message types, and the volatile write publishes the finished descriptor
          // to other threads.
          SuggestionServiceGrpc.getSetAllGroupsMethod = getSetAllGroupsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest, com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.suggestions.SuggestionService", "SetAllGroups"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SuggestionServiceMethodDescriptorSupplier("SetAllGroups"))
              .build();
        }
      }
    }
    // Every caller receives the same instance once initialisation has happened, which lets client
    // calls and server bindings refer to one object.
    return getSetAllGroupsMethod;
  }

  /**
   * Cache for the GetAllGroups descriptor, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest,
      com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse> getGetAllGroupsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllGroups",
      requestType = com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest.class,
      responseType = com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest,
      com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse> getGetAllGroupsMethod() {
    // Same double-checked pattern as the SetAllGroups getter, only the method name and message
    // types differ.
    io.grpc.MethodDescriptor<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest, com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse> getGetAllGroupsMethod;
    if ((getGetAllGroupsMethod = SuggestionServiceGrpc.getGetAllGroupsMethod) == null) {
      synchronized (SuggestionServiceGrpc.class) {
        if ((getGetAllGroupsMethod = SuggestionServiceGrpc.getGetAllGroupsMethod) == null) {
          // Built only inside the lock after the second null check, so it is created at most once.
          SuggestionServiceGrpc.getGetAllGroupsMethod = getGetAllGroupsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest, com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.suggestions.SuggestionService", "GetAllGroups"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SuggestionServiceMethodDescriptorSupplier("GetAllGroups"))
              .build();
        }
      }
    }
    return getGetAllGroupsMethod;
  }

  /**
   * Cache for the GetAllGroupsForLens descriptor, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest,
      com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse> getGetAllGroupsForLensMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllGroupsForLens",
      requestType = com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest.class,
      responseType = com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest,
      com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse> getGetAllGroupsForLensMethod() {
    // Same double-checked pattern again; the local copy avoids a second volatile read on return.
    io.grpc.MethodDescriptor<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest, com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse> getGetAllGroupsForLensMethod;
    if ((getGetAllGroupsForLensMethod = SuggestionServiceGrpc.getGetAllGroupsForLensMethod) == null) {
      synchronized (SuggestionServiceGrpc.class) {
        if ((getGetAllGroupsForLensMethod = SuggestionServiceGrpc.getGetAllGroupsForLensMethod) == null) {
          // The supplier is given the literal method name, which must match the proto definition
          // or its later lookup finds nothing.
          SuggestionServiceGrpc.getGetAllGroupsForLensMethod = getGetAllGroupsForLensMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest, com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.suggestions.SuggestionService", "GetAllGroupsForLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SuggestionServiceMethodDescriptorSupplier("GetAllGroupsForLens"))
              .build();
        }
      }
    }
    return getGetAllGroupsForLensMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SuggestionServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory gives AbstractStub.newStub a way to reach the private constructor; the
    // resulting stub starts with default call options.
    io.grpc.stub.AbstractStub.StubFactory<SuggestionServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SuggestionServiceStub>() {
        @java.lang.Override
        public SuggestionServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SuggestionServiceStub(channel, callOptions);
        }
      };
    // Stubs are immutable, so options such as deadlines are applied later by deriving a new stub
    // rather than changing this one.
    return SuggestionServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static SuggestionServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory approach as newStub, producing a stub whose calls block the calling thread.
    io.grpc.stub.AbstractStub.StubFactory<SuggestionServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SuggestionServiceBlockingStub>() {
        @java.lang.Override
        public SuggestionServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SuggestionServiceBlockingStub(channel, callOptions);
        }
      };
    return SuggestionServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SuggestionServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory approach, producing a stub whose calls return a ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<SuggestionServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SuggestionServiceFutureStub>() {
        @java.lang.Override
        public SuggestionServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SuggestionServiceFutureStub(channel, callOptions);
        }
      };
    return SuggestionServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base: each handler's default reports UNIMPLEMENTED to the caller, and a subclass
   * overrides only the calls it serves. bindService is final, so registration cannot be changed by
   * subclasses.
   */
  public static abstract class SuggestionServiceImplBase implements io.grpc.BindableService {

    public void setAllGroups(com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse> responseObserver) {
      // asyncUnimplementedUnaryCall completes the observer with an UNIMPLEMENTED status named
      // after this method's descriptor.
      asyncUnimplementedUnaryCall(getSetAllGroupsMethod(), responseObserver);
    }

    /**
     * <pre>
     * All groups
     * </pre>
     */
    @java.lang.Deprecated public void getAllGroups(com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse> responseObserver) {
      // Although marked deprecated, the call is still registered by bindService and answers
      // UNIMPLEMENTED unless overridden.
      asyncUnimplementedUnaryCall(getGetAllGroupsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Groups for a given lens.
     * </pre>
     */
    public void getAllGroupsForLens(com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse> responseObserver) {
      // The default answers UNIMPLEMENTED for the lens-specific lookup until a subclass supplies a
      // real handler.
      asyncUnimplementedUnaryCall(getGetAllGroupsForLensMethod(), responseObserver);
    }

    /**
     * Registers all three calls; each descriptor is paired with a MethodHandlers carrying the
     * matching ID, and a mismatched pair would send requests to the wrong handler and fail its
     * casts.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The definition is built from the shared service descriptor, so the methods added here must
      // be exactly the ones it lists.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getSetAllGroupsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest,
                com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse>(
                  this, METHODID_SET_ALL_GROUPS)))
          .addMethod(
            getGetAllGroupsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest,
                com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse>(
                  this, METHODID_GET_ALL_GROUPS)))
          .addMethod(
            getGetAllGroupsForLensMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest,
                com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse>(
                  this, METHODID_GET_ALL_GROUPS_FOR_LENS)))
          .build();
    }
  }

  /**
   * Client stub whose calls return immediately and report the response or error through the
   * supplied observer.
   */
  public static final class SuggestionServiceStub extends io.grpc.stub.AbstractAsyncStub<SuggestionServiceStub> {
    private SuggestionServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the stub base class whenever a derived stub with changed channel or options is
     * needed, keeping each stub immutable.
     */
    @java.lang.Override
    protected SuggestionServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SuggestionServiceStub(channel, callOptions);
    }

    public void setAllGroups(com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse> responseObserver) {
      // Each call opens a fresh ClientCall with the stub's current options; asyncUnaryCall sends
      // the one request, half-closes, and delivers one response or an error to the observer.
      asyncUnaryCall(
          getChannel().newCall(getSetAllGroupsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * All groups
     * </pre>
     */
    @java.lang.Deprecated public void getAllGroups(com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse> responseObserver) {
      // Same async unary path for the deprecated GetAllGroups call.
      asyncUnaryCall(
          getChannel().newCall(getGetAllGroupsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Groups for a given lens.
     * </pre>
     */
    public void getAllGroupsForLens(com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse> responseObserver) {
      // Same async unary path for the lens lookup.
      asyncUnaryCall(
          getChannel().newCall(getGetAllGroupsForLensMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Client stub whose calls wait on the calling thread for the single response; a failed call
   * surfaces as a StatusRuntimeException instead of a return value.
   */
  public static final class SuggestionServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<SuggestionServiceBlockingStub> {
    private SuggestionServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SuggestionServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Used by the base class to produce copies when options are changed.
      return new SuggestionServiceBlockingStub(channel, callOptions);
    }

    public com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse setAllGroups(com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest request) {
      // blockingUnaryCall creates the call from the channel, sends the request and waits until the
      // response or failure status arrives.
      return blockingUnaryCall(
          getChannel(), getSetAllGroupsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * All groups
     * </pre>
     */
    @java.lang.Deprecated public com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse getAllGroups(com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest request) {
      // Blocking variant of the deprecated GetAllGroups call.
      return blockingUnaryCall(
          getChannel(), getGetAllGroupsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Groups for a given lens.
     * </pre>
     */
    public com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse getAllGroupsForLens(com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest request) {
      // Blocking variant of the lens lookup.
      return blockingUnaryCall(
          getChannel(), getGetAllGroupsForLensMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client stub whose unary calls return a ListenableFuture that completes with the response or
   * fails with the call's status.
   */
  public static final class SuggestionServiceFutureStub extends io.grpc.stub.AbstractFutureStub<SuggestionServiceFutureStub> {
    private SuggestionServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SuggestionServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Used by the base class to produce copies when options are changed.
      return new SuggestionServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse> setAllGroups(
        com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest request) {
      // futureUnaryCall starts the call at once; cancelling the returned future cancels the
      // underlying call.
      return futureUnaryCall(
          getChannel().newCall(getSetAllGroupsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * All groups
     * </pre>
     */
    @java.lang.Deprecated public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse> getAllGroups(
        com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest request) {
      // Future variant of the deprecated GetAllGroups call.
      return futureUnaryCall(
          getChannel().newCall(getGetAllGroupsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Groups for a given lens.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse> getAllGroupsForLens(
        com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest request) {
      // Future variant of the lens lookup.
      return futureUnaryCall(
          getChannel().newCall(getGetAllGroupsForLensMethod(), getCallOptions()), request);
    }
  }

  /**
   * Routing IDs for MethodHandlers; the values only need to be distinct and match the cases in
   * invoke, e.g. 0 routes to setAllGroups and 2 to getAllGroupsForLens.
   */
  private static final int METHODID_SET_ALL_GROUPS = 0;
  private static final int METHODID_GET_ALL_GROUPS = 1;
  private static final int METHODID_GET_ALL_GROUPS_FOR_LENS = 2;

  /**
   * One handler class serves every call: it implements all four call shapes so the server helpers
   * accept it, and switches on methodId to reach the right service method.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service instance whose handler methods receive the requests.
     */
    private final SuggestionServiceImplBase serviceImpl;
    /**
     * Chosen at bind time from the METHODID constants and never changed.
     */
    private final int methodId;

    MethodHandlers(SuggestionServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point. The casts are unchecked; they hold only because bindService pairs each ID
     * with the descriptor of the same request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        // ID 0 forwards the request and observer to setAllGroups.
        case METHODID_SET_ALL_GROUPS:
          serviceImpl.setAllGroups((com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.SetAllGroupsResponse>) responseObserver);
          break;
        // ID 1 forwards to the deprecated getAllGroups handler.
        case METHODID_GET_ALL_GROUPS:
          serviceImpl.getAllGroups((com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsResponse>) responseObserver);
          break;
        // ID 2 forwards to getAllGroupsForLens.
        case METHODID_GET_ALL_GROUPS_FOR_LENS:
          serviceImpl.getAllGroupsForLens((com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.GetAllGroupsForLensResponse>) responseObserver);
          break;
        default:
          // An ID outside the three constants means the binding is inconsistent, so the call fails
          // loudly rather than being dropped.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point; this service has no streaming calls, so every ID reaches the default
     * and throws.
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
   * Supplies the protobuf file and service descriptors so tooling such as server reflection can
   * map calls back to the proto schema.
   */
  private static abstract class SuggestionServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    SuggestionServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The file descriptor comes from the message classes' outer holder, so it always matches the
      // types used by the marshallers.
      return com.vallalor.nlp.suggestions.SuggestionServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null when no service of that name exists in the file, so this
      // name must match the proto definition.
      return getFileDescriptor().findServiceByName("SuggestionService");
    }
  }

  /**
   * Attached to the whole service descriptor; it adds nothing beyond the base lookups.
   */
  private static final class SuggestionServiceFileDescriptorSupplier
      extends SuggestionServiceBaseDescriptorSupplier {
    SuggestionServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, adding a lookup of that method's protobuf descriptor by
   * name.
   */
  private static final class SuggestionServiceMethodDescriptorSupplier
      extends SuggestionServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * One of the three call names passed by the descriptor builders above.
     */
    private final String methodName;

    SuggestionServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName returns null for a name the service does not define, so a typo in the
      // builders leaves this method without schema information.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Lazily built descriptor for the whole service, shared by bindService and any caller of
   * getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Same double-checked locking as the method getters: one volatile read on the fast path, build
    // and publish under the class lock otherwise.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SuggestionServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The three method getters called here take the same class monitor; Java monitors are
          // re-entrant, so nesting them inside this lock cannot deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SuggestionServiceFileDescriptorSupplier())
              .addMethod(getSetAllGroupsMethod())
              .addMethod(getGetAllGroupsMethod())
              .addMethod(getGetAllGroupsForLensMethod())
              .build();
        }
      }
    }
    return result;
  }
}
