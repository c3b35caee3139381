/*
 * Describes a unary RPC service with three calls for value synonyms and connects it to gRPC for
 * both clients and servers. Each call has a MethodDescriptor that is built on first use and cached
 * in a volatile static field. The async, blocking and future client stubs pass those descriptors
 * to a Channel along with their CallOptions. On the server side, bindService registers the same
 * descriptors with a MethodHandlers instance, which routes each request by integer id to the
 * overridable method. getServiceDescriptor groups the three descriptors under SERVICE_NAME, and
 * the supplier classes let reflection find the protobuf schema for the service and for each
 * method.
 */
package com.vallalor.nlp.synonyms;

/**
 * Holds only static members and nested types; the private constructor below prevents instances, so
 * callers go through the static stub factories and descriptor getters.
 */
public final class ValueSynonymsServiceGrpc {

  private ValueSynonymsServiceGrpc() {}

  /**
   * Fully qualified service name, used in the RpcMethod annotations and in generateFullMethodName.
   * For example, the first call's full name becomes SERVICE_NAME + "/" +
   * "GetValuesAndValueSynonyms", so client and server must agree on this string for a call to be
   * matched.
   */
  public static final String SERVICE_NAME = "tableau.nlp.synonyms.ValueSynonymsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest,
      ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse> getGetValuesAndValueSynonymsMethod;

  /**
   * Annotation metadata for tooling; its name, request type, response type and UNARY kind must
   * agree with what the builder below produces.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetValuesAndValueSynonyms",
      requestType = ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest.class,
      responseType = ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest,
      ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse> getGetValuesAndValueSynonymsMethod() {
    // A local copy lets the fast path read the volatile field only once and return that same
    // reference.
    io.grpc.MethodDescriptor<ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest, ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse> getGetValuesAndValueSynonymsMethod;
    // First check, without a lock: once the descriptor exists, every later call returns it without
    // synchronizing.
    if ((getGetValuesAndValueSynonymsMethod = ValueSynonymsServiceGrpc.getGetValuesAndValueSynonymsMethod) == null) {
      // Locks on the class object, the same monitor used by the other two getters and by
      // getServiceDescriptor, so only one thread builds a given descriptor.
      synchronized (ValueSynonymsServiceGrpc.class) {
        // Second check under the lock: another thread may have built the descriptor while this one
        // waited, and skipping this check could publish two different instances.
        if ((getGetValuesAndValueSynonymsMethod = ValueSynonymsServiceGrpc.getGetValuesAndValueSynonymsMethod) == null) {
          // Builds the descriptor with protobuf marshallers whose default instances serve as
          // parsing prototypes, and attaches a schema supplier keyed by the bare method name.
          // Assigning the volatile field last means any thread that sees it non-null sees a fully
          // built object.
          ValueSynonymsServiceGrpc.getGetValuesAndValueSynonymsMethod = getGetValuesAndValueSynonymsMethod =
              io.grpc.MethodDescriptor.<ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest, ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetValuesAndValueSynonyms"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueSynonymsServiceMethodDescriptorSupplier("GetValuesAndValueSynonyms"))
              .build();
        }
      }
    }
    // Returns the cached instance, so every stub and the server binding share one descriptor
    // object for this call.
    return getGetValuesAndValueSynonymsMethod;
  }

  /**
   * Cache for the validation call's descriptor, filled lazily by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest,
      ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse> getValidateUserDefValueSynonymMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ValidateUserDefValueSynonym",
      requestType = ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest.class,
      responseType = ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest,
      ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse> getValidateUserDefValueSynonymMethod() {
    // Uses the same double-checked pattern as the first getter, but for the validation call.
    io.grpc.MethodDescriptor<ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest, ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse> getValidateUserDefValueSynonymMethod;
    if ((getValidateUserDefValueSynonymMethod = ValueSynonymsServiceGrpc.getValidateUserDefValueSynonymMethod) == null) {
      synchronized (ValueSynonymsServiceGrpc.class) {
        if ((getValidateUserDefValueSynonymMethod = ValueSynonymsServiceGrpc.getValidateUserDefValueSynonymMethod) == null) {
          // The method name string here must match both the RpcMethod annotation and the name the
          // schema supplier looks up; otherwise findMethodByName cannot resolve it.
          ValueSynonymsServiceGrpc.getValidateUserDefValueSynonymMethod = getValidateUserDefValueSynonymMethod =
              io.grpc.MethodDescriptor.<ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest, ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ValidateUserDefValueSynonym"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueSynonymsServiceMethodDescriptorSupplier("ValidateUserDefValueSynonym"))
              .build();
        }
      }
    }
    return getValidateUserDefValueSynonymMethod;
  }

  /**
   * Cache for the upsert call's descriptor, filled lazily by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest,
      ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse> getUpsertUserDefValueSynonymMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpsertUserDefValueSynonym",
      requestType = ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest.class,
      responseType = ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest,
      ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse> getUpsertUserDefValueSynonymMethod() {
    // Uses the same double-checked lazy construction as the two getters above, but for the upsert
    // call.
    io.grpc.MethodDescriptor<ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest, ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse> getUpsertUserDefValueSynonymMethod;
    if ((getUpsertUserDefValueSynonymMethod = ValueSynonymsServiceGrpc.getUpsertUserDefValueSynonymMethod) == null) {
      synchronized (ValueSynonymsServiceGrpc.class) {
        if ((getUpsertUserDefValueSynonymMethod = ValueSynonymsServiceGrpc.getUpsertUserDefValueSynonymMethod) == null) {
          // As with the others, the name, marshaller types and schema supplier must all refer to
          // the upsert call.
          ValueSynonymsServiceGrpc.getUpsertUserDefValueSynonymMethod = getUpsertUserDefValueSynonymMethod =
              io.grpc.MethodDescriptor.<ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest, ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpsertUserDefValueSynonym"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueSynonymsServiceMethodDescriptorSupplier("UpsertUserDefValueSynonym"))
              .build();
        }
      }
    }
    return getUpsertUserDefValueSynonymMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ValueSynonymsServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub uses this factory to build the first stub, with default CallOptions, on
    // the given channel.
    io.grpc.stub.AbstractStub.StubFactory<ValueSynonymsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ValueSynonymsServiceStub>() {
        @Override
        public ValueSynonymsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ValueSynonymsServiceStub(channel, callOptions);
        }
      };
    // The returned stub carries default options; deadlines or other options are set later through
    // the stub's with methods, which go through build.
    return ValueSynonymsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static ValueSynonymsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory approach as newStub, but it yields a stub whose calls block the calling thread.
    io.grpc.stub.AbstractStub.StubFactory<ValueSynonymsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ValueSynonymsServiceBlockingStub>() {
        @Override
        public ValueSynonymsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ValueSynonymsServiceBlockingStub(channel, callOptions);
        }
      };
    return ValueSynonymsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ValueSynonymsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory approach, but it yields a stub whose calls return a ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<ValueSynonymsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ValueSynonymsServiceFutureStub>() {
        @Override
        public ValueSynonymsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ValueSynonymsServiceFutureStub(channel, callOptions);
        }
      };
    return ValueSynonymsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class: a subclass overrides any of the three calls, and bindService hooks
   * them into a server. Any method left alone replies with an unimplemented status.
   */
  public static abstract class ValueSynonymsServiceImplBase implements io.grpc.BindableService {

    /**
     * Queries the values and the value synonyms associated to each value.
     */
    public void getValuesAndValueSynonyms(ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest request,
        io.grpc.stub.StreamObserver<ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse> responseObserver) {
      // Ignores the request and completes responseObserver with an UNIMPLEMENTED error for this
      // method's descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetValuesAndValueSynonymsMethod(), responseObserver);
    }

    /**
     * Validates user defined value synonyms.
     */
    public void validateUserDefValueSynonym(ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest request,
        io.grpc.stub.StreamObserver<ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse> responseObserver) {
      // Unless overridden, answers the validation call with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidateUserDefValueSynonymMethod(), responseObserver);
    }

    /**
     * Upserts user defined value synonyms.
     */
    public void upsertUserDefValueSynonym(ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest request,
        io.grpc.stub.StreamObserver<ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse> responseObserver) {
      // Unless overridden, answers the upsert call with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpsertUserDefValueSynonymMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. Each descriptor is paired with a
     * MethodHandlers that carries the matching id; if a pair were mismatched, invoke would call
     * the wrong method and its casts would fail.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from the shared service descriptor, so the definition lists the same descriptor
      // instances that are added below.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetValuesAndValueSynonymsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest,
                ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse>(
                  this, METHODID_GET_VALUES_AND_VALUE_SYNONYMS)))
          .addMethod(
            getValidateUserDefValueSynonymMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest,
                ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse>(
                  this, METHODID_VALIDATE_USER_DEF_VALUE_SYNONYM)))
          .addMethod(
            getUpsertUserDefValueSynonymMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest,
                ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse>(
                  this, METHODID_UPSERT_USER_DEF_VALUE_SYNONYM)))
          .build();
    }
  }

  /**
   * Asynchronous client: each call returns at once, and the single response or error is delivered
   * to the supplied StreamObserver.
   */
  public static final class ValueSynonymsServiceStub extends io.grpc.stub.AbstractAsyncStub<ValueSynonymsServiceStub> {
    private ValueSynonymsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever an option such as a deadline changes; it returns a new
     * stub, because each stub keeps a fixed channel and set of options.
     */
    @java.lang.Override
    protected ValueSynonymsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ValueSynonymsServiceStub(channel, callOptions);
    }

    /**
     * Queries the values and the value synonyms associated to each value.
     */
    public void getValuesAndValueSynonyms(ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest request,
        io.grpc.stub.StreamObserver<ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse> responseObserver) {
      // newCall creates a ClientCall with this stub's options; asyncUnaryCall sends the one
      // request, half-closes the call, and reports the outcome to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetValuesAndValueSynonymsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Validates user defined value synonyms.
     */
    public void validateUserDefValueSynonym(ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest request,
        io.grpc.stub.StreamObserver<ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse> responseObserver) {
      // Same asynchronous pattern as above, for validation requests.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidateUserDefValueSynonymMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Upserts user defined value synonyms.
     */
    public void upsertUserDefValueSynonym(ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest request,
        io.grpc.stub.StreamObserver<ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse> responseObserver) {
      // Same asynchronous pattern as above, for upsert requests.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpsertUserDefValueSynonymMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client: each method waits on the calling thread until the server replies.
   */
  public static final class ValueSynonymsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ValueSynonymsServiceBlockingStub> {
    private ValueSynonymsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Recreates the blocking stub with the given channel and options when an option changes.
     */
    @java.lang.Override
    protected ValueSynonymsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ValueSynonymsServiceBlockingStub(channel, callOptions);
    }

    /**
     * Queries the values and the value synonyms associated to each value.
     */
    public ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse getValuesAndValueSynonyms(ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest request) {
      // Blocks until the response arrives and returns it; a non-OK status is thrown as a
      // StatusRuntimeException instead of returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetValuesAndValueSynonymsMethod(), getCallOptions(), request);
    }

    /**
     * Validates user defined value synonyms.
     */
    public ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse validateUserDefValueSynonym(ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest request) {
      // Blocking validation call; it has the same wait and exception behavior as above.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidateUserDefValueSynonymMethod(), getCallOptions(), request);
    }

    /**
     * Upserts user defined value synonyms.
     */
    public ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse upsertUserDefValueSynonym(ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest request) {
      // Blocking upsert call; it has the same wait and exception behavior as above.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpsertUserDefValueSynonymMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based client: each method starts the call and returns immediately with a
   * ListenableFuture.
   */
  public static final class ValueSynonymsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ValueSynonymsServiceFutureStub> {
    private ValueSynonymsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Recreates the future stub with the given channel and options when an option changes.
     */
    @java.lang.Override
    protected ValueSynonymsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ValueSynonymsServiceFutureStub(channel, callOptions);
    }

    /**
     * Queries the values and the value synonyms associated to each value.
     */
    public com.google.common.util.concurrent.ListenableFuture<ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse> getValuesAndValueSynonyms(
        ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest request) {
      // The future completes with the response, or fails with the call's status error; cancelling
      // it cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetValuesAndValueSynonymsMethod(), getCallOptions()), request);
    }

    /**
     * Validates user defined value synonyms.
     */
    public com.google.common.util.concurrent.ListenableFuture<ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse> validateUserDefValueSynonym(
        ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest request) {
      // Future-based validation call, following the same completion rules as above.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidateUserDefValueSynonymMethod(), getCallOptions()), request);
    }

    /**
     * Upserts user defined value synonyms.
     */
    public com.google.common.util.concurrent.ListenableFuture<ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse> upsertUserDefValueSynonym(
        ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest request) {
      // Future-based upsert call, following the same completion rules as above.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpsertUserDefValueSynonymMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are the only link between bindService and the switch in invoke, so each must be
   * distinct and must have a case there.
   */
  private static final int METHODID_GET_VALUES_AND_VALUE_SYNONYMS = 0;
  private static final int METHODID_VALIDATE_USER_DEF_VALUE_SYNONYM = 1;
  private static final int METHODID_UPSERT_USER_DEF_VALUE_SYNONYM = 2;

  /**
   * Implements all four handler shapes, but only the unary invoke has cases. The streaming form
   * throws, because no call of this service streams.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server object whose override receives each request routed through this handler.
     */
    private final ValueSynonymsServiceImplBase serviceImpl;
    /**
     * Selects which override the unary invoke calls; it is fixed per handler by bindService.
     */
    private final int methodId;

    MethodHandlers(ValueSynonymsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the id. The unchecked casts hold because bindService pairs each id with the
      // descriptor whose request and response types match this case.
      switch (methodId) {
        case METHODID_GET_VALUES_AND_VALUE_SYNONYMS:
          serviceImpl.getValuesAndValueSynonyms((ValueSynonymsOuterClass.GetValuesAndValueSynonymsRequest) request,
              (io.grpc.stub.StreamObserver<ValueSynonymsOuterClass.GetValuesAndValueSynonymsResponse>) responseObserver);
          break;
        case METHODID_VALIDATE_USER_DEF_VALUE_SYNONYM:
          serviceImpl.validateUserDefValueSynonym((ValueSynonymsOuterClass.ValidateUserDefValueSynonymRequest) request,
              (io.grpc.stub.StreamObserver<ValueSynonymsOuterClass.ValidateUserDefValueSynonymResponse>) responseObserver);
          break;
        case METHODID_UPSERT_USER_DEF_VALUE_SYNONYM:
          serviceImpl.upsertUserDefValueSynonym((ValueSynonymsOuterClass.UpsertUserDefValueSynonymRequest) request,
              (io.grpc.stub.StreamObserver<ValueSynonymsOuterClass.UpsertUserDefValueSynonymResponse>) responseObserver);
          break;
        // Reached only by an id without a case, which cannot happen with the three ids that
        // bindService passes.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point: since no call streams, every id falls to the default and throws.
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
   * Shared supplier base: it returns the protobuf file descriptor and finds the service in it by
   * its short name, letting reflection tools discover the schema.
   */
  private static abstract class ValueSynonymsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ValueSynonymsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return ValueSynonymsOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the name is absent from the file, so this string must
      // match the service's name in the schema.
      return getFileDescriptor().findServiceByName("ValueSynonymsService");
    }
  }

  /**
   * Attached to the service descriptor; it adds nothing to the base, but marks the schema at
   * service level.
   */
  private static final class ValueSynonymsServiceFileDescriptorSupplier
      extends ValueSynonymsServiceBaseDescriptorSupplier {
    ValueSynonymsServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier; each lazy getter creates one with its own method name.
   */
  private static final class ValueSynonymsServiceMethodDescriptorSupplier
      extends ValueSynonymsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The bare method name, without the service prefix, as passed by the descriptor getters.
     */
    private final String methodName;

    ValueSynonymsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the name within the service; a name missing from the schema yields null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the grouped service descriptor, filled lazily by getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters. It holds the class monitor while
   * it calls those getters, which lock the same monitor again; Java monitors are reentrant, so
   * this does not deadlock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ValueSynonymsServiceGrpc.class) {
        // Re-reads under the lock, because another thread may have finished building while this
        // one waited.
        result = serviceDescriptor;
        if (result == null) {
          // Groups all three method descriptors under SERVICE_NAME with the file-level schema
          // supplier. bindService starts from this object, so a new call must be added both here
          // and there.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ValueSynonymsServiceFileDescriptorSupplier())
              .addMethod(getGetValuesAndValueSynonymsMethod())
              .addMethod(getValidateUserDefValueSynonymMethod())
              .addMethod(getUpsertUserDefValueSynonymMethod())
              .build();
        }
      }
    }
    // Returns the one shared instance, whether it was just built or already cached.
    return result;
  }
}
