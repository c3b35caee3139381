/*
 * Declares the four remote calls of one gRPC service and connects them to client and server code.
 * Each call has a lazily built MethodDescriptor holding its full name, call type (three unary, one
 * server-streaming) and protobuf marshallers. Clients reach those descriptors through async,
 * blocking or future stubs built on a Channel. A server subclasses the ImplBase, whose bindService
 * maps each descriptor to a MethodHandlers instance that switches on an integer id to the matching
 * override. The descriptors are cached in volatile static fields guarded by one class lock, and
 * getServiceDescriptor gathers all four into the ServiceDescriptor that bindService builds on.
 */
package com.vallalor.extract.extractableresource.v2;

public final class ExtractableResourceServiceGrpc {

  /**
   * Private, so the class only holds static members and nested types and is never instantiated.
   */
  private ExtractableResourceServiceGrpc() {}

  /**
   * Prefix of every full method name, written as this name, a slash, then the method name, e.g.
   * SERVICE_NAME + "/GetExtractQueries"; the builders below spell the same text out literally, so
   * both must change together.
   */
  public static final String SERVICE_NAME = "tableau.extractableresource.v2.ExtractableResourceService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest,
      ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> getGetExtractRequestParamsMethod;

  /**
   * The annotation repeats the descriptor's name, types and call type as metadata for tools that
   * scan for RpcMethod; it must stay in step with what the builder below sets.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExtractRequestParams",
      requestType = ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest.class,
      responseType = ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest,
      ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> getGetExtractRequestParamsMethod() {
    // Reads the volatile field once into a local, so the fast path costs a single volatile read
    // and returns exactly the value it checked.
    io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest, ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> getGetExtractRequestParamsMethod;
    // Double-checked locking: the first null test skips the lock once the descriptor exists; the
    // second, inside the lock, stops two racing threads from each building and publishing a
    // different instance.
    if ((getGetExtractRequestParamsMethod = ExtractableResourceServiceGrpc.getGetExtractRequestParamsMethod) == null) {
      // Locks on the class object, the same monitor getServiceDescriptor holds while it calls this
      // getter, so that nested acquisition is reentrant and cannot deadlock.
      synchronized (ExtractableResourceServiceGrpc.class) {
        if ((getGetExtractRequestParamsMethod = ExtractableResourceServiceGrpc.getGetExtractRequestParamsMethod) == null) {
          // Sets the static and the local in one chain; the volatile write publishes the finished
          // descriptor, so other threads never see a half-built one. Each marshaller takes a
          // message default instance to get its parser for decoding incoming bytes, and the schema
          // supplier lets reflection find this method by name.
          ExtractableResourceServiceGrpc.getGetExtractRequestParamsMethod = getGetExtractRequestParamsMethod = 
              io.grpc.MethodDescriptor.<ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest, ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.extractableresource.v2.ExtractableResourceService", "GetExtractRequestParams"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ExtractableResourceServiceMethodDescriptorSupplier("GetExtractRequestParams"))
                  .build();
          }
        }
     }
     // After the first call this is always the same cached instance.
     return getGetExtractRequestParamsMethod;
  }

  /**
   * Cached descriptor for GetExtractQueries, left null until the getter below first runs.
   */
  private static volatile io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetExtractQueriesRequest,
      ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> getGetExtractQueriesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExtractQueries",
      requestType = ExtractableResourceServiceProtobuf.GetExtractQueriesRequest.class,
      responseType = ExtractableResourceServiceProtobuf.GetExtractQueriesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetExtractQueriesRequest,
      ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> getGetExtractQueriesMethod() {
    io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetExtractQueriesRequest, ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> getGetExtractQueriesMethod;
    // Same check, lock, recheck sequence as the getter above, for the same reasons.
    if ((getGetExtractQueriesMethod = ExtractableResourceServiceGrpc.getGetExtractQueriesMethod) == null) {
      synchronized (ExtractableResourceServiceGrpc.class) {
        if ((getGetExtractQueriesMethod = ExtractableResourceServiceGrpc.getGetExtractQueriesMethod) == null) {
          // Unary call: exactly one request in and one response out.
          ExtractableResourceServiceGrpc.getGetExtractQueriesMethod = getGetExtractQueriesMethod = 
              io.grpc.MethodDescriptor.<ExtractableResourceServiceProtobuf.GetExtractQueriesRequest, ExtractableResourceServiceProtobuf.GetExtractQueriesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.extractableresource.v2.ExtractableResourceService", "GetExtractQueries"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.GetExtractQueriesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.GetExtractQueriesResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ExtractableResourceServiceMethodDescriptorSupplier("GetExtractQueries"))
                  .build();
          }
        }
     }
     return getGetExtractQueriesMethod;
  }

  /**
   * The response type is the protobuf Empty message, so the caller learns only whether the call
   * succeeded.
   */
  private static volatile io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest,
      com.google.protobuf.Empty> getNotifyExtractStatusMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "NotifyExtractStatus",
      requestType = ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest,
      com.google.protobuf.Empty> getNotifyExtractStatusMethod() {
    io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest, com.google.protobuf.Empty> getNotifyExtractStatusMethod;
    // Same lazy, lock-guarded initialisation as the other descriptor getters.
    if ((getNotifyExtractStatusMethod = ExtractableResourceServiceGrpc.getNotifyExtractStatusMethod) == null) {
      synchronized (ExtractableResourceServiceGrpc.class) {
        if ((getNotifyExtractStatusMethod = ExtractableResourceServiceGrpc.getNotifyExtractStatusMethod) == null) {
          ExtractableResourceServiceGrpc.getNotifyExtractStatusMethod = getNotifyExtractStatusMethod = 
              io.grpc.MethodDescriptor.<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.extractableresource.v2.ExtractableResourceService", "NotifyExtractStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new ExtractableResourceServiceMethodDescriptorSupplier("NotifyExtractStatus"))
                  .build();
          }
        }
     }
     return getNotifyExtractStatusMethod;
  }

  /**
   * Descriptor for the only SERVER_STREAMING call, where one request is answered by a stream of
   * ExtractResultWithObject messages.
   */
  private static volatile io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest,
      ExtractableResourceServiceProtobuf.ExtractResultWithObject> getGetKeepingExtractResultsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetKeepingExtractResults",
      requestType = ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest.class,
      responseType = ExtractableResourceServiceProtobuf.ExtractResultWithObject.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest,
      ExtractableResourceServiceProtobuf.ExtractResultWithObject> getGetKeepingExtractResultsMethod() {
    io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest, ExtractableResourceServiceProtobuf.ExtractResultWithObject> getGetKeepingExtractResultsMethod;
    if ((getGetKeepingExtractResultsMethod = ExtractableResourceServiceGrpc.getGetKeepingExtractResultsMethod) == null) {
      synchronized (ExtractableResourceServiceGrpc.class) {
        if ((getGetKeepingExtractResultsMethod = ExtractableResourceServiceGrpc.getGetKeepingExtractResultsMethod) == null) {
          // The type set here must agree with the annotation above and with the streaming helpers
          // chosen in bindService and in the stubs.
          ExtractableResourceServiceGrpc.getGetKeepingExtractResultsMethod = getGetKeepingExtractResultsMethod = 
              io.grpc.MethodDescriptor.<ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest, ExtractableResourceServiceProtobuf.ExtractResultWithObject>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.extractableresource.v2.ExtractableResourceService", "GetKeepingExtractResults"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.ExtractResultWithObject.getDefaultInstance()))
                  .setSchemaDescriptor(new ExtractableResourceServiceMethodDescriptorSupplier("GetKeepingExtractResults"))
                  .build();
          }
        }
     }
     return getGetKeepingExtractResultsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtractableResourceServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the library create the stub with call options of its choosing;
    // the stub's private constructor is reachable here because this code sits in the enclosing
    // class.
    io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceStub>() {
        @java.lang.Override
        public ExtractableResourceServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractableResourceServiceStub(channel, callOptions);
        }
      };
    // Delegates to the base-class helper, which asks the factory for a stub on this channel with
    // default call options.
    return ExtractableResourceServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExtractableResourceServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking variant.
    io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceBlockingStub>() {
        @java.lang.Override
        public ExtractableResourceServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractableResourceServiceBlockingStub(channel, callOptions);
        }
      };
    return ExtractableResourceServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtractableResourceServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern again, producing the future variant.
    io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceFutureStub>() {
        @java.lang.Override
        public ExtractableResourceServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractableResourceServiceFutureStub(channel, callOptions);
        }
      };
    return ExtractableResourceServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server side: subclass this and override the calls to serve; any call not overridden answers
   * with an UNIMPLEMENTED status instead of throwing.
   */
  public static abstract class ExtractableResourceServiceImplBase implements io.grpc.BindableService {

    public void getExtractRequestParams(ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> responseObserver) {
      // The default body fails the observer with UNIMPLEMENTED, naming the method taken from its
      // descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExtractRequestParamsMethod(), responseObserver);
    }

    public void getExtractQueries(ExtractableResourceServiceProtobuf.GetExtractQueriesRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExtractQueriesMethod(), responseObserver);
    }

    public void notifyExtractStatus(ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getNotifyExtractStatusMethod(), responseObserver);
    }

    public void getKeepingExtractResults(ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.ExtractResultWithObject> responseObserver) {
      // The unary helper also serves as this streaming call's default, since it only fails the
      // observer and sends no messages.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetKeepingExtractResultsMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the wiring. Unary calls go through asyncUnaryCall and the
     * one streaming call through asyncServerStreamingCall, matching each descriptor's type; each
     * handler carries its call's METHODID constant.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The definition is built on getServiceDescriptor(), and building checks that the added
      // methods match the ones that descriptor lists, so a call added in one place must be added
      // in both.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetExtractRequestParamsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest,
                ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse>(
                  this, METHODID_GET_EXTRACT_REQUEST_PARAMS)))
          .addMethod(
            getGetExtractQueriesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtractableResourceServiceProtobuf.GetExtractQueriesRequest,
                ExtractableResourceServiceProtobuf.GetExtractQueriesResponse>(
                  this, METHODID_GET_EXTRACT_QUERIES)))
          .addMethod(
            getNotifyExtractStatusMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_NOTIFY_EXTRACT_STATUS)))
          .addMethod(
            getGetKeepingExtractResultsMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest,
                ExtractableResourceServiceProtobuf.ExtractResultWithObject>(
                  this, METHODID_GET_KEEPING_EXTRACT_RESULTS)))
          .build();
    }
  }

  /**
   * Async client: each call returns at once and delivers responses, completion or errors to the
   * caller's StreamObserver.
   */
  public static final class ExtractableResourceServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtractableResourceServiceStub> {
    private ExtractableResourceServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the library whenever a with-method derives a copy with new call options, so each
     * such copy keeps this concrete type.
     */
    @java.lang.Override
    protected ExtractableResourceServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractableResourceServiceStub(channel, callOptions);
    }

    public void getExtractRequestParams(ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> responseObserver) {
      // Opens a fresh ClientCall on the stub's channel with its current call options for every
      // invocation; stubs hold no per-call state.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExtractRequestParamsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getExtractQueries(ExtractableResourceServiceProtobuf.GetExtractQueriesRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExtractQueriesMethod(), getCallOptions()), request, responseObserver);
    }

    public void notifyExtractStatus(ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getNotifyExtractStatusMethod(), getCallOptions()), request, responseObserver);
    }

    public void getKeepingExtractResults(ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.ExtractResultWithObject> responseObserver) {
      // Server-streaming: onNext may fire any number of times, zero included, before a single
      // onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetKeepingExtractResultsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client: the calling thread waits for each result.
   */
  public static final class ExtractableResourceServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtractableResourceServiceBlockingStub> {
    private ExtractableResourceServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets with-methods return copies of this blocking type, as in the async stub.
     */
    @java.lang.Override
    protected ExtractableResourceServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractableResourceServiceBlockingStub(channel, callOptions);
    }

    public ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse getExtractRequestParams(ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest request) {
      // Waits for the single response; a non-OK status surfaces as a StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExtractRequestParamsMethod(), getCallOptions(), request);
    }

    public ExtractableResourceServiceProtobuf.GetExtractQueriesResponse getExtractQueries(ExtractableResourceServiceProtobuf.GetExtractQueriesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExtractQueriesMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty notifyExtractStatus(ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getNotifyExtractStatusMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<ExtractableResourceServiceProtobuf.ExtractResultWithObject> getKeepingExtractResults(
        ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest request) {
      // Returns an iterator whose hasNext blocks until the next message or the end of the stream
      // arrives; a failed call throws while iterating.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetKeepingExtractResultsMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client: only the three unary calls have methods here, each returning a ListenableFuture
   * that completes with the response or fails with the call's status; the streaming call is
   * reached through the async or blocking stubs.
   */
  public static final class ExtractableResourceServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtractableResourceServiceFutureStub> {
    private ExtractableResourceServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtractableResourceServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractableResourceServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> getExtractRequestParams(
        ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest request) {
      // The call starts at once; cancelling the returned future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExtractRequestParamsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> getExtractQueries(
        ExtractableResourceServiceProtobuf.GetExtractQueriesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExtractQueriesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> notifyExtractStatus(
        ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getNotifyExtractStatusMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that MethodHandlers dispatches on; each must be unique and match what bindService passes
   * for the same call.
   */
  private static final int METHODID_GET_EXTRACT_REQUEST_PARAMS = 0;
  private static final int METHODID_GET_EXTRACT_QUERIES = 1;
  private static final int METHODID_NOTIFY_EXTRACT_STATUS = 2;
  private static final int METHODID_GET_KEEPING_EXTRACT_RESULTS = 3;

  /**
   * One handler object per bound call; it implements all four library handler shapes so
   * bindService can pass it to whichever ServerCalls helper the call type needs, and it routes by
   * methodId.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Target of every dispatch, the ImplBase whose bindService created this handler.
     */
    private final ExtractableResourceServiceImplBase serviceImpl;
    /**
     * Chooses which override invoke calls; fixed at construction.
     */
    private final int methodId;

    MethodHandlers(ExtractableResourceServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Entry point for unary and server-streaming calls. The casts are unchecked but hold, because
     * bindService pairs each id with the descriptor whose request and response types the cast
     * names.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_EXTRACT_REQUEST_PARAMS:
          serviceImpl.getExtractRequestParams((ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest) request,
              (io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse>) responseObserver);
          break;
        case METHODID_GET_EXTRACT_QUERIES:
          serviceImpl.getExtractQueries((ExtractableResourceServiceProtobuf.GetExtractQueriesRequest) request,
              (io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.GetExtractQueriesResponse>) responseObserver);
          break;
        case METHODID_NOTIFY_EXTRACT_STATUS:
          serviceImpl.notifyExtractStatus((ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_KEEPING_EXTRACT_RESULTS:
          serviceImpl.getKeepingExtractResults((ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest) request,
              (io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.ExtractResultWithObject>) responseObserver);
          break;
        default:
          // Reached only with an id outside 0 to 3, which bindService never passes.
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls; the service declares none and
     * bindService registers none, so every id falls to the default.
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
   * Supplies protobuf descriptors for reflection: the file descriptor comes from the companion
   * protobuf class, and the service is looked up inside it by its short name.
   */
  private static abstract class ExtractableResourceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtractableResourceServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return ExtractableResourceServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The short name must match the service declared in that file; findServiceByName yields null
      // otherwise, and the method lookup below would then fail.
      return getFileDescriptor().findServiceByName("ExtractableResourceService");
    }
  }

  /**
   * Attached to the whole ServiceDescriptor; adds nothing to the base lookups.
   */
  private static final class ExtractableResourceServiceFileDescriptorSupplier
      extends ExtractableResourceServiceBaseDescriptorSupplier {
    ExtractableResourceServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each MethodDescriptor; stores the short method name so getMethodDescriptor can
   * resolve that one method inside the service.
   */
  private static final class ExtractableResourceServiceMethodDescriptorSupplier
      extends ExtractableResourceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ExtractableResourceServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looked up on every request, not cached; the stored name must be one of the service's
      // methods, e.g. "GetExtractQueries", or findMethodByName yields null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Built once by getServiceDescriptor and shared by bindService and any caller that lists the
   * service's methods.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking and class lock as the method getters. The descriptor is
   * named SERVICE_NAME and gets all four method descriptors, and each getter call builds its
   * descriptor first if needed.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExtractableResourceServiceGrpc.class) {
        // Re-reads inside the lock, since another thread may have finished building while this one
        // waited.
        result = serviceDescriptor;
        if (result == null) {
          // Published through the volatile field only after build returns, so readers never see a
          // partly filled descriptor.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtractableResourceServiceFileDescriptorSupplier())
              .addMethod(getGetExtractRequestParamsMethod())
              .addMethod(getGetExtractQueriesMethod())
              .addMethod(getNotifyExtractStatusMethod())
              .addMethod(getGetKeepingExtractResultsMethod())
              .build();
        }
      }
    }
    // Every caller after the first gets the same instance.
    return result;
  }
}
