/*
 * Describes a remote service with three unary calls: fetch one object concept, list a range of
 * them, and count them. The service and its calls are held in descriptors that are built lazily
 * and cached. Clients reach the calls through three stub styles: async callbacks, blocking
 * returns, or ListenableFuture results. Servers subclass the abstract base and override the calls
 * they support. Binding that base routes each incoming call through a dispatcher keyed by an
 * integer method id to the matching override.
 */
package com.vallalor.semantics;

/**
 *<pre>
 * Service providing detailed information about object concepts.
 *</pre>
 */
public final class ObjectConceptServiceGrpc {

  /**
   * The constructor is private, so the class cannot be instantiated; callers use only its static
   * methods and nested classes.
   */
  private ObjectConceptServiceGrpc() {}

  /**
   * The service name is used in the annotations and in the service descriptor builder, while each
   * method descriptor repeats the same literal when building its full name. All of these must
   * agree, or the methods will not match the service at bind time.
   */
  public static final String SERVICE_NAME = "tableau.semantics.ObjectConceptService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest,
                                                   com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse> getGetObjectConceptMethod;

  /**
   * The annotation records the full name, message types and call type for tools that scan the
   * class. At runtime the descriptor itself comes from the getter below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetObjectConcept",
      requestType = com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest.class,
      responseType = com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest,
      com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse> getGetObjectConceptMethod() {
    // The volatile field is read once into this local, so the common path where the descriptor
    // already exists costs a single volatile read.
    io.grpc.MethodDescriptor<com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest, com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse> getGetObjectConceptMethod;
    // This first check runs without the lock. Once the descriptor is published, every later call
    // returns here without synchronizing.
    if ((getGetObjectConceptMethod = ObjectConceptServiceGrpc.getGetObjectConceptMethod) == null) {
      synchronized (ObjectConceptServiceGrpc.class) {
        // The check is repeated under the class lock, because another thread may have built and
        // published the descriptor between the first check and acquiring the lock. Without it, two
        // different descriptor objects could be handed out.
        if ((getGetObjectConceptMethod = ObjectConceptServiceGrpc.getGetObjectConceptMethod) == null) {
          // The built descriptor is stored in both the field and the local. Its full name takes
          // the form "service/method". The marshallers, created from the default message
          // instances, convert between bytes and protobuf messages. The schema supplier looks up
          // the proto method by name only when asked.
          ObjectConceptServiceGrpc.getGetObjectConceptMethod = getGetObjectConceptMethod =
              io.grpc.MethodDescriptor.<com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest, com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.semantics.ObjectConceptService", "GetObjectConcept"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ObjectConceptServiceMethodDescriptorSupplier("GetObjectConcept"))
                  .build();
          }
        }
     }
     // Returns the local rather than rereading the volatile field, which is already known to be
     // non-null here.
     return getGetObjectConceptMethod;
  }

  /**
   * This field caches the descriptor for the list call. Being volatile, it makes a fully built
   * descriptor visible to threads that skip the lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest,
                                                   com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse> getListObjectConceptsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListObjectConcepts",
      requestType = com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest.class,
      responseType = com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest,
      com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse> getListObjectConceptsMethod() {
    // Uses the same double-checked lazy build as the single-concept getter, differing only in
    // message types and method name.
    io.grpc.MethodDescriptor<com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest, com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse> getListObjectConceptsMethod;
    if ((getListObjectConceptsMethod = ObjectConceptServiceGrpc.getListObjectConceptsMethod) == null) {
      synchronized (ObjectConceptServiceGrpc.class) {
        if ((getListObjectConceptsMethod = ObjectConceptServiceGrpc.getListObjectConceptsMethod) == null) {
          ObjectConceptServiceGrpc.getListObjectConceptsMethod = getListObjectConceptsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest, com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.semantics.ObjectConceptService", "ListObjectConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ObjectConceptServiceMethodDescriptorSupplier("ListObjectConcepts"))
                  .build();
          }
        }
     }
     return getListObjectConceptsMethod;
  }

  /**
   * This field caches the descriptor for the count call and follows the same volatile publication
   * rule as the other two.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest,
                                                   com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse> getCountObjectConceptsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CountObjectConcepts",
      requestType = com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest.class,
      responseType = com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest,
      com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse> getCountObjectConceptsMethod() {
    // Uses the same double-checked lazy build as the other getters. The shared class lock
    // serializes the first construction of all three descriptors.
    io.grpc.MethodDescriptor<com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest, com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse> getCountObjectConceptsMethod;
    if ((getCountObjectConceptsMethod = ObjectConceptServiceGrpc.getCountObjectConceptsMethod) == null) {
      synchronized (ObjectConceptServiceGrpc.class) {
        if ((getCountObjectConceptsMethod = ObjectConceptServiceGrpc.getCountObjectConceptsMethod) == null) {
          ObjectConceptServiceGrpc.getCountObjectConceptsMethod = getCountObjectConceptsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest, com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.semantics.ObjectConceptService", "CountObjectConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ObjectConceptServiceMethodDescriptorSupplier("CountObjectConcepts"))
                  .build();
          }
        }
     }
     return getCountObjectConceptsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ObjectConceptServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets the library create the first stub with default call options. Every later
    // variant comes from the stub's own build method.
    io.grpc.stub.AbstractStub.StubFactory<ObjectConceptServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ObjectConceptServiceStub>() {
        @java.lang.Override
        public ObjectConceptServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ObjectConceptServiceStub(channel, callOptions);
        }
      };
    // Returns a stub bound to the given channel. No connection or call starts until one of the
    // stub's methods is invoked.
    return ObjectConceptServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ObjectConceptServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // This is the blocking variant: each call holds the calling thread until the response or an
    // error arrives.
    io.grpc.stub.AbstractStub.StubFactory<ObjectConceptServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ObjectConceptServiceBlockingStub>() {
        @java.lang.Override
        public ObjectConceptServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ObjectConceptServiceBlockingStub(channel, callOptions);
        }
      };
    return ObjectConceptServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ObjectConceptServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This is the future variant: each call returns at once with a ListenableFuture that completes
    // with the response.
    io.grpc.stub.AbstractStub.StubFactory<ObjectConceptServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ObjectConceptServiceFutureStub>() {
        @java.lang.Override
        public ObjectConceptServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ObjectConceptServiceFutureStub(channel, callOptions);
        }
      };
    return ObjectConceptServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Service providing detailed information about object concepts.
   * </pre>
   */
  public static abstract class ObjectConceptServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Retrieve information about a single object concept.
     * </pre>
     */
    public void getObjectConcept(com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse> responseObserver) {
      // Unless overridden, this method answers the caller with an UNIMPLEMENTED status, so a
      // subclass needs to override only the calls it serves.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetObjectConceptMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieve information about a range of object concepts.
     * </pre>
     */
    public void listObjectConcepts(com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse> responseObserver) {
      // Reports UNIMPLEMENTED unless a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListObjectConceptsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Count the number of defined object concepts.
     * </pre>
     */
    public void countObjectConcepts(com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse> responseObserver) {
      // Reports UNIMPLEMENTED unless a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCountObjectConceptsMethod(), responseObserver);
    }

    /**
     * The method is final, so every subclass binds the same three routes. Each descriptor is
     * paired with a handler carrying the matching method id, and the ids must match the
     * dispatcher's switch cases. The service descriptor lists the same three methods, so adding or
     * removing a call means changing the getters, this builder and getServiceDescriptor together.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetObjectConceptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest,
                com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse>(
                  this, METHODID_GET_OBJECT_CONCEPT)))
          .addMethod(
            getListObjectConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest,
                com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse>(
                  this, METHODID_LIST_OBJECT_CONCEPTS)))
          .addMethod(
            getCountObjectConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest,
                com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse>(
                  this, METHODID_COUNT_OBJECT_CONCEPTS)))
          .build();
    }
  }

  /**
   * <pre>
   * Service providing detailed information about object concepts.
   * </pre>
   */
  public static final class ObjectConceptServiceStub extends io.grpc.stub.AbstractAsyncStub<ObjectConceptServiceStub> {
    /**
     * The constructor is private, so instances come only from newStub or from build when options
     * are changed.
     */
    private ObjectConceptServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The library calls build whenever a copy with different call options is needed, for example a
     * new deadline. The original stub is left unchanged.
     */
    @java.lang.Override
    protected ObjectConceptServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ObjectConceptServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Retrieve information about a single object concept.
     * </pre>
     */
    public void getObjectConcept(com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse> responseObserver) {
      // Starts a fresh call with this stub's options and returns without waiting. The response,
      // completion or error is later delivered to the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetObjectConceptMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieve information about a range of object concepts.
     * </pre>
     */
    public void listObjectConcepts(com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse> responseObserver) {
      // Starts the list call asynchronously, with results delivered to the observer just as for
      // the single-concept call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListObjectConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Count the number of defined object concepts.
     * </pre>
     */
    public void countObjectConcepts(com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse> responseObserver) {
      // Starts the count call asynchronously. Note that the request is still sent even though
      // counting may need few fields.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCountObjectConceptsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Service providing detailed information about object concepts.
   * </pre>
   */
  public static final class ObjectConceptServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ObjectConceptServiceBlockingStub> {
    /**
     * The constructor is private, so instances come only from newBlockingStub or from build.
     */
    private ObjectConceptServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a blocking stub with the same channel and the given options, which is how per-call
     * options are applied.
     */
    @java.lang.Override
    protected ObjectConceptServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ObjectConceptServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Retrieve information about a single object concept.
     * </pre>
     */
    public com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse getObjectConcept(com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest request) {
      // Blocks until the server replies. A failed call surfaces as a StatusRuntimeException
      // instead of a returned value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetObjectConceptMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieve information about a range of object concepts.
     * </pre>
     */
    public com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse listObjectConcepts(com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest request) {
      // Blocks for the list response and reports errors the same way as the single-concept call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListObjectConceptsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Count the number of defined object concepts.
     * </pre>
     */
    public com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse countObjectConcepts(com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest request) {
      // Blocks for the count response and reports errors the same way as the other blocking calls.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCountObjectConceptsMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Service providing detailed information about object concepts.
   * </pre>
   */
  public static final class ObjectConceptServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ObjectConceptServiceFutureStub> {
    /**
     * The constructor is private, so instances come only from newFutureStub or from build.
     */
    private ObjectConceptServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a future stub with the same channel and the given options.
     */
    @java.lang.Override
    protected ObjectConceptServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ObjectConceptServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Retrieve information about a single object concept.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse> getObjectConcept(
        com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest request) {
      // The returned future completes with the response or fails with the call's error status.
      // Cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetObjectConceptMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieve information about a range of object concepts.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse> listObjectConcepts(
        com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest request) {
      // Returns a future for the list response, with the same completion and cancellation
      // behavior.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListObjectConceptsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Count the number of defined object concepts.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse> countObjectConcepts(
        com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest request) {
      // Returns a future for the count response, with the same completion and cancellation
      // behavior.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCountObjectConceptsMethod(), getCallOptions()), request);
    }
  }

  /**
   * The ids are internal routing keys used only by bindService and the dispatcher switch. They
   * must be distinct, and each must have a case there.
   */
  private static final int METHODID_GET_OBJECT_CONCEPT = 0;
  private static final int METHODID_LIST_OBJECT_CONCEPTS = 1;
  private static final int METHODID_COUNT_OBJECT_CONCEPTS = 2;

  /**
   * The dispatcher implements all four handler interfaces so one class can serve any call shape.
   * Only the unary form has cases, because every method here is unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Holds the service implementation whose overridden methods receive the dispatched calls.
     */
    private final ObjectConceptServiceImplBase serviceImpl;
    /**
     * Holds the method id fixed at bind time. It chooses which override a call reaches.
     */
    private final int methodId;

    MethodHandlers(ObjectConceptServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * This is the unary entry point. The casts are unchecked because Req and Resp are erased, but
     * bindService always pairs each id with the descriptor of matching types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        // Id 0 routes to the single-concept fetch.
        case METHODID_GET_OBJECT_CONCEPT:
          serviceImpl.getObjectConcept((com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.semantics.ObjectConceptServiceOuterClass.GetObjectConceptResponse>) responseObserver);
          break;
        // Id 1 routes to the list call.
        case METHODID_LIST_OBJECT_CONCEPTS:
          serviceImpl.listObjectConcepts((com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.semantics.ObjectConceptServiceOuterClass.ListObjectConceptsResponse>) responseObserver);
          break;
        // Id 2 routes to the count call.
        case METHODID_COUNT_OBJECT_CONCEPTS:
          serviceImpl.countObjectConcepts((com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.semantics.ObjectConceptServiceOuterClass.CountObjectConceptsResponse>) responseObserver);
          break;
        default:
          // An id without a case signals a broken pairing in bindService rather than bad client
          // input.
          throw new AssertionError();
      }
    }

    /**
     * This is the streaming entry point. Since no streaming call is declared, the switch has only
     * a default and throws for every id.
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
   * Exposes the proto file and service definitions, so reflection-based tools can describe this
   * service's schema.
   */
  private static abstract class ObjectConceptServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ObjectConceptServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor of the outer class that declares the messages and the service.
      return com.vallalor.semantics.ObjectConceptServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple name inside that file. If the proto service is renamed,
      // protobuf's lookup returns null.
      return getFileDescriptor().findServiceByName("ObjectConceptService");
    }
  }

  /**
   * This supplier is attached at service level in getServiceDescriptor and adds nothing to the
   * base lookups.
   */
  private static final class ObjectConceptServiceFileDescriptorSupplier
      extends ObjectConceptServiceBaseDescriptorSupplier {
    ObjectConceptServiceFileDescriptorSupplier() {}
  }

  /**
   * Each method descriptor gets one of these, keyed by the method's proto name.
   */
  private static final class ObjectConceptServiceMethodDescriptorSupplier
      extends ObjectConceptServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * This name must equal the method name in the proto exactly, or the lookup below finds
     * nothing.
     */
    private final String methodName;

    ObjectConceptServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup is repeated on each call instead of cached. It walks from file to service to
      // method.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Caches the service descriptor, with the same volatile publication rule as the method
   * descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses double-checked locking like the method getters. The builder calls those getters while
   * holding the class lock, which works because Java monitors are reentrant for the same thread.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ObjectConceptServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Registers all three method descriptors under the service name. bindService depends on
          // this set matching the methods it adds.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ObjectConceptServiceFileDescriptorSupplier())
              .addMethod(getGetObjectConceptMethod())
              .addMethod(getListObjectConceptsMethod())
              .addMethod(getCountObjectConceptsMethod())
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor, which is never null after the first call.
    return result;
  }
}
