/*
 * Client and server bindings for a gRPC service with two unary calls: one upserts field synonyms
 * and returns an empty message, the other validates a synonym and returns a response. The method
 * descriptors are built once, on first use, and everything else shares them. The three client
 * stubs pass them to the channel when they open a call. The server base class registers them in
 * bindService, together with MethodHandlers that route each request by an integer id to the method
 * a subclass overrides. The service descriptor, also built once, bundles both method descriptors
 * with a supplier that finds the protobuf schema by name.
 */
package com.vallalor.nlp.synonyms;

public final class FieldSynonymsServiceGrpc {

  private FieldSynonymsServiceGrpc() {}

  /**
   * The RpcMethod annotations and generateFullMethodName both join this name and a method name
   * with a slash to form the full method path, so clients and server must use the same value or
   * calls will not match.
   */
  public static final String SERVICE_NAME = "tableau.nlp.synonyms.FieldSynonymsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest,
      com.google.protobuf.Empty> getUpsertFieldSynonymsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpsertFieldSynonyms",
      requestType = com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest,
      com.google.protobuf.Empty> getUpsertFieldSynonymsMethod() {
    // The volatile field is read once into a local and the lock is taken only while it is null.
    // The second check inside the lock stops two threads that both saw null from each building a
    // descriptor, so every caller gets the same instance.
    io.grpc.MethodDescriptor<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest, com.google.protobuf.Empty> getUpsertFieldSynonymsMethod;
    if ((getUpsertFieldSynonymsMethod = FieldSynonymsServiceGrpc.getUpsertFieldSynonymsMethod) == null) {
      synchronized (FieldSynonymsServiceGrpc.class) {
        if ((getUpsertFieldSynonymsMethod = FieldSynonymsServiceGrpc.getUpsertFieldSynonymsMethod) == null) {
          // The field and the local are assigned in one expression. Because the field is volatile,
          // any thread that later reads it as non-null sees a fully built descriptor.
          FieldSynonymsServiceGrpc.getUpsertFieldSynonymsMethod = getUpsertFieldSynonymsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpsertFieldSynonyms"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new FieldSynonymsServiceMethodDescriptorSupplier("UpsertFieldSynonyms"))
              .build();
        }
      }
    }
    return getUpsertFieldSynonymsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest,
      com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse> getValidateSynonymMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ValidateSynonym",
      requestType = com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest.class,
      responseType = com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest,
      com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse> getValidateSynonymMethod() {
    // This uses the same once-only lazy setup as the upsert descriptor and locks the same class
    // monitor, so threads building either descriptor briefly wait for each other.
    io.grpc.MethodDescriptor<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest, com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse> getValidateSynonymMethod;
    if ((getValidateSynonymMethod = FieldSynonymsServiceGrpc.getValidateSynonymMethod) == null) {
      synchronized (FieldSynonymsServiceGrpc.class) {
        if ((getValidateSynonymMethod = FieldSynonymsServiceGrpc.getValidateSynonymMethod) == null) {
          FieldSynonymsServiceGrpc.getValidateSynonymMethod = getValidateSynonymMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest, com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ValidateSynonym"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldSynonymsServiceMethodDescriptorSupplier("ValidateSynonym"))
              .build();
        }
      }
    }
    return getValidateSynonymMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static FieldSynonymsServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory with the given channel and default CallOptions. The
    // stub's private constructor stays hidden behind these static entry points.
    io.grpc.stub.AbstractStub.StubFactory<FieldSynonymsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FieldSynonymsServiceStub>() {
        @java.lang.Override
        public FieldSynonymsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FieldSynonymsServiceStub(channel, callOptions);
        }
      };
    return FieldSynonymsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static FieldSynonymsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Uses the same factory pattern as newStub but produces the blocking variant.
    io.grpc.stub.AbstractStub.StubFactory<FieldSynonymsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FieldSynonymsServiceBlockingStub>() {
        @java.lang.Override
        public FieldSynonymsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FieldSynonymsServiceBlockingStub(channel, callOptions);
        }
      };
    return FieldSynonymsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static FieldSynonymsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Uses the same factory pattern again, here producing stubs whose calls return futures.
    io.grpc.stub.AbstractStub.StubFactory<FieldSynonymsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FieldSynonymsServiceFutureStub>() {
        @java.lang.Override
        public FieldSynonymsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FieldSynonymsServiceFutureStub(channel, callOptions);
        }
      };
    return FieldSynonymsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class that a service implementation extends, overriding the RPC methods it
   * supports. A method left as is answers every call with an UNIMPLEMENTED status through
   * asyncUnimplementedUnaryCall instead of failing on the server. bindService is final, so the
   * mapping from descriptors to handlers cannot be changed by subclasses.
   */
  public static abstract class FieldSynonymsServiceImplBase implements io.grpc.BindableService {

    public void upsertFieldSynonyms(com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpsertFieldSynonymsMethod(), responseObserver);
    }

    public void validateSynonym(com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidateSynonymMethod(), responseObserver);
    }

    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each descriptor is paired with a MethodHandlers built with the matching METHODID constant.
      // If a descriptor got the wrong id, its requests would reach the other method and fail at
      // the cast in invoke.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getUpsertFieldSynonymsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_UPSERT_FIELD_SYNONYMS)))
          .addMethod(
            getValidateSynonymMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest,
                com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse>(
                  this, METHODID_VALIDATE_SYNONYM)))
          .build();
    }
  }

  /**
   * Asynchronous client stub: each call returns at once and the response or error is delivered to
   * the supplied StreamObserver.
   */
  public static final class FieldSynonymsServiceStub extends io.grpc.stub.AbstractAsyncStub<FieldSynonymsServiceStub> {
    private FieldSynonymsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when a with-style option method, such as a deadline, returns a copy
     * of this stub with new CallOptions. The original stub is left unchanged.
     */
    @java.lang.Override
    protected FieldSynonymsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FieldSynonymsServiceStub(channel, callOptions);
    }

    public void upsertFieldSynonyms(com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Each call opens a new ClientCall on the channel, using this stub's current CallOptions.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpsertFieldSynonymsMethod(), getCallOptions()), request, responseObserver);
    }

    public void validateSynonym(com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidateSynonymMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method waits on the calling thread for the single response, and
   * failures are thrown as StatusRuntimeException.
   */
  public static final class FieldSynonymsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<FieldSynonymsServiceBlockingStub> {
    private FieldSynonymsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FieldSynonymsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FieldSynonymsServiceBlockingStub(channel, callOptions);
    }

    public com.google.protobuf.Empty upsertFieldSynonyms(com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpsertFieldSynonymsMethod(), getCallOptions(), request);
    }

    public com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse validateSynonym(com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidateSynonymMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based client stub: each method returns a ListenableFuture that completes with the
   * response or fails with the call's error status.
   */
  public static final class FieldSynonymsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<FieldSynonymsServiceFutureStub> {
    private FieldSynonymsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FieldSynonymsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FieldSynonymsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> upsertFieldSynonyms(
        com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpsertFieldSynonymsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse> validateSynonym(
        com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidateSynonymMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are the switch cases in MethodHandlers.invoke. Each RPC method needs its own
   * distinct value, and bindService passes each one to the matching handler.
   */
  private static final int METHODID_UPSERT_FIELD_SYNONYMS = 0;
  private static final int METHODID_VALIDATE_SYNONYM = 1;

  /**
   * A single adapter type covers every server call shape the library defines. One instance is
   * created per RPC method, and each holds the implementation and the id it dispatches on.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final FieldSynonymsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(FieldSynonymsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The request and observer arrive with erased generic types. The casts are correct only
      // because bindService pairs each id with the descriptor of the same request and response
      // types.
      switch (methodId) {
        case METHODID_UPSERT_FIELD_SYNONYMS:
          serviceImpl.upsertFieldSynonyms((com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.UpsertFieldSynonymsRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_VALIDATE_SYNONYM:
          serviceImpl.validateSynonym((com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.ValidateSynonymResponse>) responseObserver);
          break;
        default:
          // An id with no case here means bindService and the constants disagree, so the handler
          // fails hard instead of silently dropping the call.
          throw new AssertionError();
      }
    }

    /**
     * This is the streaming entry point, taking only the response observer. No case is listed, so
     * any id reaches the default and throws.
     */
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
   * Resolves protobuf reflection data from the outer-class file descriptor. The service is then
   * found inside it by name.
   */
  private static abstract class FieldSynonymsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    FieldSynonymsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.nlp.synonyms.FieldSynonymsOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the file holds no service with this name, and lookups
      // built on this result depend on it.
      return getFileDescriptor().findServiceByName("FieldSynonymsService");
    }
  }

  /**
   * Adds nothing to the base supplier. It is given to the service descriptor so that reflection
   * can reach the proto file and service.
   */
  private static final class FieldSynonymsServiceFileDescriptorSupplier
      extends FieldSynonymsServiceBaseDescriptorSupplier {
    FieldSynonymsServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds a lookup for one method by name. One instance is created for each method descriptor.
   */
  private static final class FieldSynonymsServiceMethodDescriptorSupplier
      extends FieldSynonymsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    FieldSynonymsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName returns null when the stored name is not a method of the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Read without a lock on the fast path. Being volatile makes a descriptor published by one
   * thread fully visible to the others.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (FieldSynonymsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Built inside the class lock, which the two method getters take again. Java monitors
          // are reentrant, so the nested locking does not deadlock, and both method descriptors
          // are fixed before the service descriptor is published.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new FieldSynonymsServiceFileDescriptorSupplier())
              .addMethod(getUpsertFieldSynonymsMethod())
              .addMethod(getValidateSynonymMethod())
              .build();
        }
      }
    }
    return result;
  }
}
