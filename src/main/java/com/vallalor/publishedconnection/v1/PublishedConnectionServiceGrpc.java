/*
 * Defines the client and server bindings for a remote service with five unary methods that send
 * one protobuf request and return one protobuf response. Each method has a descriptor that is
 * built once on first use, using double-checked locking on a volatile static field. The descriptor
 * carries the full method name and marshallers. The async, blocking and future stubs pair those
 * descriptors with a channel and per-stub call options to make calls. On the server side, an
 * abstract base class binds each descriptor to a MethodHandlers instance that dispatches by an
 * integer ID to an overridable method. getServiceDescriptor gathers all five descriptors and a
 * schema supplier that finds protobuf descriptors by name.
 */
package com.vallalor.publishedconnection.v1;

/**
 * Serves only as a holder for static members and nested types; nothing here keeps per-instance
 * state.
 */
public final class PublishedConnectionServiceGrpc {

  /**
   * The private constructor blocks instantiation, because every member is either static or a
   * nested type.
   */
  private PublishedConnectionServiceGrpc() {}

  /**
   * This is the prefix of every full method name and also the name given to the service
   * descriptor. A client whose name differs from the one the server registered reaches no handler,
   * and gRPC answers such calls with an UNIMPLEMENTED status.
   */
  public static final String SERVICE_NAME = "tableau.publishedconnection.v1.PublishedConnectionService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse> getStartExtractCreationMethod;

  /**
   * The annotation repeats the descriptor's name, message types and call type for tools that read
   * annotations. The full name is SERVICE_NAME, then '/', then the method name, which ends in
   * "/StartExtractCreation".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartExtractCreation",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse> getStartExtractCreationMethod() {
    // Reads the volatile field into a local, so the fast path after initialization costs a single
    // volatile read.
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse> getStartExtractCreationMethod;
    // First check runs without a lock; once the field is set, every later call returns straight
    // away.
    if ((getStartExtractCreationMethod = PublishedConnectionServiceGrpc.getStartExtractCreationMethod) == null) {
      // Locks on the class object, which is the same monitor used by every other descriptor getter
      // and by getServiceDescriptor, so all their initialization is serialized.
      synchronized (PublishedConnectionServiceGrpc.class) {
        // The field is checked again under the lock because two threads can both see null at the
        // first check; only the first to get the lock builds, and the second picks up its result.
        if ((getStartExtractCreationMethod = PublishedConnectionServiceGrpc.getStartExtractCreationMethod) == null) {
          // The volatile write publishes a fully built descriptor. The builder marks the call as
          // unary and joins the service and method names with '/'. It turns on local tracing
          // sampling, builds marshallers from each message's default instance for serializing and
          // parsing, and attaches a supplier that resolves the protobuf method by name when asked.
          PublishedConnectionServiceGrpc.getStartExtractCreationMethod = getStartExtractCreationMethod =
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "StartExtractCreation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionServiceMethodDescriptorSupplier("StartExtractCreation"))
              .build();
        }
      }
    }
    // After the first call, every call returns the same descriptor instance, which stubs and the
    // server binding both depend on.
    return getStartExtractCreationMethod;
  }

  /**
   * Volatile, so a descriptor written under the lock is seen fully built by threads that read it
   * without the lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse> getCancelExtractCreationMethod;

  /**
   * Declares the cancel call as unary, with the same name format as the other methods.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelExtractCreation",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse> getCancelExtractCreationMethod() {
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse> getCancelExtractCreationMethod;
    // Follows the same double-checked pattern as the start-creation getter: read once, lock, check
    // again, then build.
    if ((getCancelExtractCreationMethod = PublishedConnectionServiceGrpc.getCancelExtractCreationMethod) == null) {
      synchronized (PublishedConnectionServiceGrpc.class) {
        if ((getCancelExtractCreationMethod = PublishedConnectionServiceGrpc.getCancelExtractCreationMethod) == null) {
          // The string "CancelExtractCreation" appears in the full name and in the schema
          // supplier; both copies must match the method name in the proto file, or the name lookup
          // finds nothing.
          PublishedConnectionServiceGrpc.getCancelExtractCreationMethod = getCancelExtractCreationMethod =
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CancelExtractCreation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionServiceMethodDescriptorSupplier("CancelExtractCreation"))
              .build();
        }
      }
    }
    // Returns either the descriptor that was just built or the one cached earlier.
    return getCancelExtractCreationMethod;
  }

  /**
   * Cached descriptor for the query-mode call; it stays null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse> getChangeQueryModeMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ChangeQueryMode",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse> getChangeQueryModeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse> getChangeQueryModeMethod;
    // A null value here only means no caller has asked for this method yet; building happens on
    // demand and not when the class loads.
    if ((getChangeQueryModeMethod = PublishedConnectionServiceGrpc.getChangeQueryModeMethod) == null) {
      synchronized (PublishedConnectionServiceGrpc.class) {
        if ((getChangeQueryModeMethod = PublishedConnectionServiceGrpc.getChangeQueryModeMethod) == null) {
          // The request marshaller parses incoming bytes as ChangeQueryModeRequest. A mismatch
          // with the proto's types would break decoding at the other end.
          PublishedConnectionServiceGrpc.getChangeQueryModeMethod = getChangeQueryModeMethod =
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ChangeQueryMode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionServiceMethodDescriptorSupplier("ChangeQueryMode"))
              .build();
        }
      }
    }
    // Both the stubs and bindService reach this instance, so client and server share one
    // descriptor.
    return getChangeQueryModeMethod;
  }

  /**
   * Cached descriptor for the refresh call; written at most once, under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse> getRefreshPublishedConnectionExtractMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RefreshPublishedConnectionExtract",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse> getRefreshPublishedConnectionExtractMethod() {
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse> getRefreshPublishedConnectionExtractMethod;
    // Unsynchronized fast-path check, identical in shape to the other getters.
    if ((getRefreshPublishedConnectionExtractMethod = PublishedConnectionServiceGrpc.getRefreshPublishedConnectionExtractMethod) == null) {
      synchronized (PublishedConnectionServiceGrpc.class) {
        if ((getRefreshPublishedConnectionExtractMethod = PublishedConnectionServiceGrpc.getRefreshPublishedConnectionExtractMethod) == null) {
          // The schema supplier is given the bare method name, without the service prefix, because
          // findMethodByName searches only inside this service.
          PublishedConnectionServiceGrpc.getRefreshPublishedConnectionExtractMethod = getRefreshPublishedConnectionExtractMethod =
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RefreshPublishedConnectionExtract"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionServiceMethodDescriptorSupplier("RefreshPublishedConnectionExtract"))
              .build();
        }
      }
    }
    // Returns the cached refresh descriptor.
    return getRefreshPublishedConnectionExtractMethod;
  }

  /**
   * Cached descriptor for the in-flight status query; the field name carries a doubled "Get"
   * prefix because the getter's name is put before the method name.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse> getGetPublishedConnectionInflightRevisionExtractStatusMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPublishedConnectionInflightRevisionExtractStatus",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse> getGetPublishedConnectionInflightRevisionExtractStatusMethod() {
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse> getGetPublishedConnectionInflightRevisionExtractStatusMethod;
    // The double-checked lazy build is used here too, so building this descriptor is independent
    // of the others except for the shared lock.
    if ((getGetPublishedConnectionInflightRevisionExtractStatusMethod = PublishedConnectionServiceGrpc.getGetPublishedConnectionInflightRevisionExtractStatusMethod) == null) {
      synchronized (PublishedConnectionServiceGrpc.class) {
        if ((getGetPublishedConnectionInflightRevisionExtractStatusMethod = PublishedConnectionServiceGrpc.getGetPublishedConnectionInflightRevisionExtractStatusMethod) == null) {
          // Builds the unary descriptor for the status query, with marshallers for its request and
          // response types.
          PublishedConnectionServiceGrpc.getGetPublishedConnectionInflightRevisionExtractStatusMethod = getGetPublishedConnectionInflightRevisionExtractStatusMethod =
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest, com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPublishedConnectionInflightRevisionExtractStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionServiceMethodDescriptorSupplier("GetPublishedConnectionInflightRevisionExtractStatus"))
              .build();
        }
      }
    }
    // Returns the status-query descriptor.
    return getGetPublishedConnectionInflightRevisionExtractStatusMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PublishedConnectionServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the library create this stub type through the private
    // constructor, which callers cannot reach directly.
    io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionServiceStub>() {
        @java.lang.Override
        public PublishedConnectionServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each call gets a new stub that holds the given channel and options.
          return new PublishedConnectionServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub calls the factory with the channel and default call options; per-call
    // settings such as deadlines are added later through the with methods.
    return PublishedConnectionServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static PublishedConnectionServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, this time for the stub that blocks the calling thread until
    // the response arrives.
    io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionServiceBlockingStub>() {
        @java.lang.Override
        public PublishedConnectionServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Wraps the channel and options in a blocking stub.
          return new PublishedConnectionServiceBlockingStub(channel, callOptions);
        }
      };
    // Starts with default call options, like the async stub.
    return PublishedConnectionServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PublishedConnectionServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the stub whose calls return ListenableFuture values.
    io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionServiceFutureStub>() {
        @java.lang.Override
        public PublishedConnectionServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Wraps the channel and options in a future stub.
          return new PublishedConnectionServiceFutureStub(channel, callOptions);
        }
      };
    // Hands back a future stub with default call options bound to the channel.
    return PublishedConnectionServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override the methods they support. Any method left alone answers
   * with an UNIMPLEMENTED status instead of failing the server.
   */
  public static abstract class PublishedConnectionServiceImplBase implements io.grpc.BindableService {

    public void startExtractCreation(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse> responseObserver) {
      // Default behavior: closes the call with UNIMPLEMENTED for this method, without reading the
      // request.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartExtractCreationMethod(), responseObserver);
    }

    public void cancelExtractCreation(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse> responseObserver) {
      // Default for the cancel call, which is UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelExtractCreationMethod(), responseObserver);
    }

    public void changeQueryMode(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse> responseObserver) {
      // Default for the query-mode call, which is UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getChangeQueryModeMethod(), responseObserver);
    }

    public void refreshPublishedConnectionExtract(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse> responseObserver) {
      // Default for the refresh call, which is UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRefreshPublishedConnectionExtractMethod(), responseObserver);
    }

    public void getPublishedConnectionInflightRevisionExtractStatus(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse> responseObserver) {
      // Default for the status query, which is UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPublishedConnectionInflightRevisionExtractStatusMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. Each descriptor is paired with a
     * MethodHandlers that holds this instance and the matching ID constant. The builder's build
     * step checks the added methods against the service descriptor, so a method present in one and
     * missing from the other makes binding fail.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The definition starts from the shared service descriptor, so the server advertises the
      // same name and method set that clients use.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getStartExtractCreationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse>(
                  this, METHODID_START_EXTRACT_CREATION)))
          .addMethod(
            getCancelExtractCreationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse>(
                  this, METHODID_CANCEL_EXTRACT_CREATION)))
          .addMethod(
            getChangeQueryModeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse>(
                  this, METHODID_CHANGE_QUERY_MODE)))
          .addMethod(
            getRefreshPublishedConnectionExtractMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse>(
                  this, METHODID_REFRESH_PUBLISHED_CONNECTION_EXTRACT)))
          .addMethod(
            getGetPublishedConnectionInflightRevisionExtractStatusMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse>(
                  this, METHODID_GET_PUBLISHED_CONNECTION_INFLIGHT_REVISION_EXTRACT_STATUS)))
          .build();
    }
  }

  /**
   * Calls return at once; the outcome comes later to the StreamObserver on a gRPC thread.
   */
  public static final class PublishedConnectionServiceStub extends io.grpc.stub.AbstractAsyncStub<PublishedConnectionServiceStub> {
    /**
     * Private, so instances come only from newStub or from build.
     */
    private PublishedConnectionServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Stores the channel and options; the base class keeps them for getChannel and
      // getCallOptions.
      super(channel, callOptions);
    }

    /**
     * The base class calls this to make a copy with changed options, for example when a deadline
     * or metadata is added, so the original stub stays as it was.
     */
    @java.lang.Override
    protected PublishedConnectionServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Creates the copy as the same concrete type, so the typed call methods are still available.
      return new PublishedConnectionServiceStub(channel, callOptions);
    }

    /**
     * For each request, a new ClientCall is made with this stub's current options.
     */
    public void startExtractCreation(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse> responseObserver) {
      // asyncUnaryCall sends the single request and half-closes. The observer then gets onNext
      // with the response and then onCompleted, or else onError with the failure status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartExtractCreationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of the cancel call.
     */
    public void cancelExtractCreation(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse> responseObserver) {
      // Each call uses the stub's options as they are at the time of the call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelExtractCreationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of the query-mode call.
     */
    public void changeQueryMode(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse> responseObserver) {
      // Starts the query-mode call without blocking.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getChangeQueryModeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of the refresh call.
     */
    public void refreshPublishedConnectionExtract(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse> responseObserver) {
      // Starts the refresh call without blocking.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRefreshPublishedConnectionExtractMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of the status query.
     */
    public void getPublishedConnectionInflightRevisionExtractStatus(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse> responseObserver) {
      // Starts the status query without blocking.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPublishedConnectionInflightRevisionExtractStatusMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each method blocks the calling thread until the response arrives. A failed call surfaces as a
   * StatusRuntimeException, not as a return value.
   */
  public static final class PublishedConnectionServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<PublishedConnectionServiceBlockingStub> {
    private PublishedConnectionServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Keeps the channel and options for later calls.
      super(channel, callOptions);
    }

    /**
     * Copy hook used when call options are changed; it keeps the blocking type.
     */
    @java.lang.Override
    protected PublishedConnectionServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Returns a new blocking stub that carries the new options.
      return new PublishedConnectionServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits for the single response and returns it directly.
     */
    public com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse startExtractCreation(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest request) {
      // blockingUnaryCall creates the call, sends the request and waits until the result or an
      // error arrives.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartExtractCreationMethod(), getCallOptions(), request);
    }

    /**
     * Blocking cancel call.
     */
    public com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse cancelExtractCreation(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest request) {
      // Returns the cancel response or throws the call's failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelExtractCreationMethod(), getCallOptions(), request);
    }

    /**
     * Blocking query-mode call.
     */
    public com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse changeQueryMode(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest request) {
      // Returns the query-mode response or throws the call's failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getChangeQueryModeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking refresh call.
     */
    public com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse refreshPublishedConnectionExtract(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest request) {
      // Returns the refresh response or throws the call's failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRefreshPublishedConnectionExtractMethod(), getCallOptions(), request);
    }

    /**
     * Blocking status query.
     */
    public com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse getPublishedConnectionInflightRevisionExtractStatus(com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest request) {
      // Returns the status response or throws the call's failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPublishedConnectionInflightRevisionExtractStatusMethod(), getCallOptions(), request);
    }
  }

  /**
   * Unary calls return a ListenableFuture. Cancelling the future also cancels the RPC underneath.
   */
  public static final class PublishedConnectionServiceFutureStub extends io.grpc.stub.AbstractFutureStub<PublishedConnectionServiceFutureStub> {
    private PublishedConnectionServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Keeps the channel and options for later calls.
      super(channel, callOptions);
    }

    /**
     * Copy hook used when call options are changed; it keeps the future type.
     */
    @java.lang.Override
    protected PublishedConnectionServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Returns a new future stub that carries the new options.
      return new PublishedConnectionServiceFutureStub(channel, callOptions);
    }

    /**
     * The future completes with the response, or fails with the call's status exception.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse> startExtractCreation(
        com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest request) {
      // futureUnaryCall starts the call at once; it does not wait for anyone to listen on the
      // future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartExtractCreationMethod(), getCallOptions()), request);
    }

    /**
     * Future-based cancel call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse> cancelExtractCreation(
        com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest request) {
      // Starts the cancel call and returns its future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelExtractCreationMethod(), getCallOptions()), request);
    }

    /**
     * Future-based query-mode call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse> changeQueryMode(
        com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest request) {
      // Starts the query-mode call and returns its future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getChangeQueryModeMethod(), getCallOptions()), request);
    }

    /**
     * Future-based refresh call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse> refreshPublishedConnectionExtract(
        com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest request) {
      // Starts the refresh call and returns its future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRefreshPublishedConnectionExtractMethod(), getCallOptions()), request);
    }

    /**
     * Future-based status query.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse> getPublishedConnectionInflightRevisionExtractStatus(
        com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest request) {
      // Starts the status query and returns its future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPublishedConnectionInflightRevisionExtractStatusMethod(), getCallOptions()), request);
    }
  }

  /**
   * These IDs are the dispatch keys MethodHandlers switches on. The numbers have no meaning beyond
   * that, but each must be distinct and must match both its case label and its use in bindService.
   */
  private static final int METHODID_START_EXTRACT_CREATION = 0;
  private static final int METHODID_CANCEL_EXTRACT_CREATION = 1;
  private static final int METHODID_CHANGE_QUERY_MODE = 2;
  private static final int METHODID_REFRESH_PUBLISHED_CONNECTION_EXTRACT = 3;
  /**
   * The highest ID; adding a method means adding a new constant, a case in invoke and an entry in
   * bindService.
   */
  private static final int METHODID_GET_PUBLISHED_CONNECTION_INFLIGHT_REVISION_EXTRACT_STATUS = 4;

  /**
   * One class covers every handler interface, so a single type can be passed to any ServerCalls
   * adapter. Only the unary path is reachable here, because bindService wraps each handler with
   * asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server implementation that receives the calls, fixed at construction.
     */
    private final PublishedConnectionServiceImplBase serviceImpl;
    /**
     * Decides which overridable method invoke forwards to.
     */
    private final int methodId;

    MethodHandlers(PublishedConnectionServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The casts are unchecked, but they hold because bindService pairs each ID with the descriptor
     * whose marshallers produce exactly these request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Routes the decoded request to the service method chosen by the stored ID.
      switch (methodId) {
        // ID 0 goes to startExtractCreation.
        case METHODID_START_EXTRACT_CREATION:
          serviceImpl.startExtractCreation((com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse>) responseObserver);
          break;
        // ID 1 goes to cancelExtractCreation.
        case METHODID_CANCEL_EXTRACT_CREATION:
          serviceImpl.cancelExtractCreation((com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse>) responseObserver);
          break;
        // ID 2 goes to changeQueryMode.
        case METHODID_CHANGE_QUERY_MODE:
          serviceImpl.changeQueryMode((com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ChangeQueryModeResponse>) responseObserver);
          break;
        // ID 3 goes to refreshPublishedConnectionExtract.
        case METHODID_REFRESH_PUBLISHED_CONNECTION_EXTRACT:
          serviceImpl.refreshPublishedConnectionExtract((com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractResponse>) responseObserver);
          break;
        // ID 4 goes to the in-flight status query.
        case METHODID_GET_PUBLISHED_CONNECTION_INFLIGHT_REVISION_EXTRACT_STATUS:
          serviceImpl.getPublishedConnectionInflightRevisionExtractStatus((com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse>) responseObserver);
          break;
        // Any ID without a case here means a handler was built with a number that has no method.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point. Since none of the five methods stream, no ID has a case here.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has only a default, so every call ends in the AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Gives reflection and tooling access to the protobuf descriptors. Nothing is cached; each call
   * looks the descriptors up again.
   */
  private static abstract class PublishedConnectionServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * Package-private constructor, used only by the two subclasses.
     */
    PublishedConnectionServiceBaseDescriptorSupplier() {}

    /**
     * Supplies the file descriptor that the outer protobuf class exposes.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Every service, method and message lookup starts from this file descriptor.
      return com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.getDescriptor();
    }

    /**
     * Looks the service up by its simple name within the file.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The lookup uses the bare name without the package; if the file had no service by that
      // name, protobuf's lookup would return null.
      return getFileDescriptor().findServiceByName("PublishedConnectionService");
    }
  }

  /**
   * Attached to the whole service descriptor. It adds nothing, so it gives file-level and
   * service-level lookups only.
   */
  private static final class PublishedConnectionServiceFileDescriptorSupplier
      extends PublishedConnectionServiceBaseDescriptorSupplier {
    /**
     * Needs no state, because every lookup comes through the base class.
     */
    PublishedConnectionServiceFileDescriptorSupplier() {}
  }

  /**
   * One instance per method, attached to that method's descriptor, so tooling can reach the
   * matching protobuf method.
   */
  private static final class PublishedConnectionServiceMethodDescriptorSupplier
      extends PublishedConnectionServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The simple method name, with no service prefix, that is used for the lookup.
     */
    private final String methodName;

    /**
     * Stores the name given by the descriptor getter that built this supplier.
     */
    PublishedConnectionServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves the method each time it is asked, through the service lookup and then the method
     * lookup.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // A name that does not match a method in the proto makes protobuf's lookup return null here.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Volatile, so the descriptor built under the lock is seen fully built without the lock; it
   * stays null until first requested.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * This is the shared entry point for both bindService and reflection-style tools, and it always
   * returns one cached instance.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field into a local so the common path reads it only once.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Fast path: returns at once when the descriptor already exists.
    if (result == null) {
      // This is the same monitor the method getters use. Their nested synchronized blocks run on
      // the same thread and Java monitors are reentrant, so building here cannot deadlock.
      synchronized (PublishedConnectionServiceGrpc.class) {
        // Checks again under the lock, so threads that both saw null do not build twice.
        result = serviceDescriptor;
        if (result == null) {
          // Adds the five method descriptors in ID order. ServiceDescriptor checks that every
          // method belongs to SERVICE_NAME and that no name is repeated, so a mismatched or
          // duplicated method fails here.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PublishedConnectionServiceFileDescriptorSupplier())
              .addMethod(getStartExtractCreationMethod())
              .addMethod(getCancelExtractCreationMethod())
              .addMethod(getChangeQueryModeMethod())
              .addMethod(getRefreshPublishedConnectionExtractMethod())
              .addMethod(getGetPublishedConnectionInflightRevisionExtractStatusMethod())
              .build();
        }
      }
    }
    // Returns the cached descriptor, or the one that was just built.
    return result;
  }
}
