/*
 * Provides the client and server wiring for a gRPC service with six unary methods, each carrying a
 * protobuf request and response. Each method has a MethodDescriptor that is built once on first
 * use and cached in a volatile field. The descriptor ties the full method name to protobuf
 * marshallers for that method's message types. Clients wrap a Channel in an async, blocking or
 * ListenableFuture stub, and every stub method opens a call with the shared descriptor and the
 * stub's CallOptions. On the server, a subclass of the abstract base overrides the handlers it
 * serves, and bindService registers each descriptor with a MethodHandlers object whose integer id
 * sends the call back to the matching override. All lazy construction, including the
 * ServiceDescriptor, locks on the same class object, so each cached value is published once.
 */
package com.vallalor.querypolicy.v1;

/**
 * Holds only static members and nested types, so callers reach everything through static getters
 * and stub factories.
 */
public final class QueryPolicyServiceGrpc {

  /**
   * The private constructor keeps the class from being instantiated, because all shared state
   * lives in static volatile fields.
   */
  private QueryPolicyServiceGrpc() {}

  /**
   * Prefix of every full method name and the name of the ServiceDescriptor built below. For
   * example, the create method's full name is this value, a slash, then CreatePolicyCollection.
   * Client and server must agree on this string, or the server finds no matching method and
   * answers the call with UNIMPLEMENTED.
   */
  public static final String SERVICE_NAME = "tableau.querypolicy.v1.QueryPolicyService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest,
      com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse> getCreatePolicyCollectionMethod;

  /**
   * The annotation repeats the name, types and UNARY kind set in the builder below, so it has to
   * be changed together with the builder call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreatePolicyCollection",
      requestType = com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest.class,
      responseType = com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest,
      com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse> getCreatePolicyCollectionMethod() {
    // Reads the volatile field into a local, so the common path after initialization costs one
    // volatile read, and the value returned is the one that was checked.
    io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest, com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse> getCreatePolicyCollectionMethod;
    // First check without a lock: once the descriptor exists, callers never contend for the class
    // monitor.
    if ((getCreatePolicyCollectionMethod = QueryPolicyServiceGrpc.getCreatePolicyCollectionMethod) == null) {
      // The class object is the lock shared by all six descriptor getters and
      // getServiceDescriptor, so first-time construction of any of them is serialized.
      synchronized (QueryPolicyServiceGrpc.class) {
        // Second check under the lock, because another thread may have built the descriptor while
        // this one waited. Without it, two distinct descriptor objects could be handed out for the
        // same method.
        if ((getCreatePolicyCollectionMethod = QueryPolicyServiceGrpc.getCreatePolicyCollectionMethod) == null) {
          // Assigns both the field and the local. The volatile write publishes a fully built
          // descriptor to other threads, and the marshallers take each message type's default
          // instance to obtain its parser. The schema supplier resolves the protobuf method
          // descriptor by name only when asked.
          QueryPolicyServiceGrpc.getCreatePolicyCollectionMethod = getCreatePolicyCollectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest, com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CreatePolicyCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryPolicyServiceMethodDescriptorSupplier("CreatePolicyCollection"))
              .build();
        }
      }
    }
    // Returns the local rather than rereading the field, which would cost a second volatile read.
    return getCreatePolicyCollectionMethod;
  }

  /**
   * Cache for the retrieval method's descriptor. It stays null until the getter below first runs
   * and is written only under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest,
      com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse> getGetPolicyCollectionMethod;

  /**
   * Same lazy double-checked build as the create getter, with GetPolicyCollection as the method
   * name and schema lookup key.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPolicyCollection",
      requestType = com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest.class,
      responseType = com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest,
      com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse> getGetPolicyCollectionMethod() {
    // Local snapshot of the volatile cache, so the null check and the return see the same
    // reference.
    io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest, com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse> getGetPolicyCollectionMethod;
    // Unlocked fast path, taken on every call after the first successful build.
    if ((getGetPolicyCollectionMethod = QueryPolicyServiceGrpc.getGetPolicyCollectionMethod) == null) {
      synchronized (QueryPolicyServiceGrpc.class) {
        // Rechecked under the shared class lock in case a concurrent caller already stored a
        // descriptor.
        if ((getGetPolicyCollectionMethod = QueryPolicyServiceGrpc.getGetPolicyCollectionMethod) == null) {
          // Method name, marshaller types and schema key must all say GetPolicyCollection. A
          // mismatch with the proto name would leave getMethodDescriptor returning null for this
          // method.
          QueryPolicyServiceGrpc.getGetPolicyCollectionMethod = getGetPolicyCollectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest, com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPolicyCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryPolicyServiceMethodDescriptorSupplier("GetPolicyCollection"))
              .build();
        }
      }
    }
    // Returns the snapshot, which is non-null on every path that reaches here.
    return getGetPolicyCollectionMethod;
  }

  /**
   * The request and response types here come from a different protobuf outer class than the other
   * five methods. The schema supplier still looks the method up in this service's file descriptor,
   * so that file must declare the method with these types.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest,
      com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse> getModifyQueryPolicyCollectionMethod;

  /**
   * Annotation and builder must stay in step: name ModifyQueryPolicyCollection, UNARY, and the
   * request and response types from ModifyQueryPolicyCollectionProtobuf.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ModifyQueryPolicyCollection",
      requestType = com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest.class,
      responseType = com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest,
      com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse> getModifyQueryPolicyCollectionMethod() {
    // Same one-read snapshot of the volatile field as in the other getters.
    io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest, com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse> getModifyQueryPolicyCollectionMethod;
    // Fast path skips locking once the descriptor is cached.
    if ((getModifyQueryPolicyCollectionMethod = QueryPolicyServiceGrpc.getModifyQueryPolicyCollectionMethod) == null) {
      synchronized (QueryPolicyServiceGrpc.class) {
        // Second check under the class lock prevents building and publishing two descriptors.
        if ((getModifyQueryPolicyCollectionMethod = QueryPolicyServiceGrpc.getModifyQueryPolicyCollectionMethod) == null) {
          // Publishes the descriptor through the volatile field after the builder has finished, so
          // readers never see a partly built object.
          QueryPolicyServiceGrpc.getModifyQueryPolicyCollectionMethod = getModifyQueryPolicyCollectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest, com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ModifyQueryPolicyCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryPolicyServiceMethodDescriptorSupplier("ModifyQueryPolicyCollection"))
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor.
    return getModifyQueryPolicyCollectionMethod;
  }

  /**
   * The response type is google.protobuf.Empty, so a successful delete carries no payload back to
   * the client.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest,
      com.google.protobuf.Empty> getDeleteQueryPolicyCollectionMethod;

  /**
   * Annotation mirrors the builder: UNARY, with Empty as the response class.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteQueryPolicyCollection",
      requestType = com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest,
      com.google.protobuf.Empty> getDeleteQueryPolicyCollectionMethod() {
    // Snapshot of the volatile cache for the delete method.
    io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest, com.google.protobuf.Empty> getDeleteQueryPolicyCollectionMethod;
    // Unlocked check; the synchronized block runs only while the field is still null.
    if ((getDeleteQueryPolicyCollectionMethod = QueryPolicyServiceGrpc.getDeleteQueryPolicyCollectionMethod) == null) {
      synchronized (QueryPolicyServiceGrpc.class) {
        // Rechecks after acquiring the lock shared with the other descriptor getters.
        if ((getDeleteQueryPolicyCollectionMethod = QueryPolicyServiceGrpc.getDeleteQueryPolicyCollectionMethod) == null) {
          // The response marshaller is built from Empty's default instance, the same message type
          // that the server handler's observer and the blocking stub's return type use.
          QueryPolicyServiceGrpc.getDeleteQueryPolicyCollectionMethod = getDeleteQueryPolicyCollectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteQueryPolicyCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new QueryPolicyServiceMethodDescriptorSupplier("DeleteQueryPolicyCollection"))
              .build();
        }
      }
    }
    // Returns the descriptor used by all three stubs and by bindService.
    return getDeleteQueryPolicyCollectionMethod;
  }

  /**
   * Cache for the clone method's descriptor, filled lazily like the others.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest,
      com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse> getCloneQueryPolicyCollectionMethod;

  /**
   * Annotation values must match the builder call below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CloneQueryPolicyCollection",
      requestType = com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest.class,
      responseType = com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest,
      com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse> getCloneQueryPolicyCollectionMethod() {
    // One volatile read into a local for the check and the return.
    io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest, com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse> getCloneQueryPolicyCollectionMethod;
    // Lock-free path after first initialization.
    if ((getCloneQueryPolicyCollectionMethod = QueryPolicyServiceGrpc.getCloneQueryPolicyCollectionMethod) == null) {
      synchronized (QueryPolicyServiceGrpc.class) {
        // Double check under the class monitor.
        if ((getCloneQueryPolicyCollectionMethod = QueryPolicyServiceGrpc.getCloneQueryPolicyCollectionMethod) == null) {
          // Builds and publishes the clone descriptor with CloneQueryPolicyCollection as both the
          // method suffix and the schema lookup key.
          QueryPolicyServiceGrpc.getCloneQueryPolicyCollectionMethod = getCloneQueryPolicyCollectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest, com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CloneQueryPolicyCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryPolicyServiceMethodDescriptorSupplier("CloneQueryPolicyCollection"))
              .build();
        }
      }
    }
    // Returns the descriptor.
    return getCloneQueryPolicyCollectionMethod;
  }

  /**
   * Cache for the publish method's descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest,
      com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse> getPublishQueryPolicyCollectionMethod;

  /**
   * Annotation must match the builder's name, types and kind.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PublishQueryPolicyCollection",
      requestType = com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest.class,
      responseType = com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest,
      com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse> getPublishQueryPolicyCollectionMethod() {
    // Local snapshot of the volatile field.
    io.grpc.MethodDescriptor<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest, com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse> getPublishQueryPolicyCollectionMethod;
    // Skips the lock when already built.
    if ((getPublishQueryPolicyCollectionMethod = QueryPolicyServiceGrpc.getPublishQueryPolicyCollectionMethod) == null) {
      synchronized (QueryPolicyServiceGrpc.class) {
        // Rechecks after waiting for the shared lock.
        if ((getPublishQueryPolicyCollectionMethod = QueryPolicyServiceGrpc.getPublishQueryPolicyCollectionMethod) == null) {
          // Builds and stores the publish descriptor. Setting sampled-to-local-tracing marks calls
          // of this method for local trace sampling.
          QueryPolicyServiceGrpc.getPublishQueryPolicyCollectionMethod = getPublishQueryPolicyCollectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest, com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "PublishQueryPolicyCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryPolicyServiceMethodDescriptorSupplier("PublishQueryPolicyCollection"))
              .build();
        }
      }
    }
    // Returns the descriptor.
    return getPublishQueryPolicyCollectionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static QueryPolicyServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory gives AbstractStub a way to call the stub's private constructor.
    // AbstractStub.newStub invokes it with default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<QueryPolicyServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryPolicyServiceStub>() {
        @java.lang.Override
        public QueryPolicyServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each call creates a fresh stub. Derived stubs with changed options come from build,
          // not from this factory.
          return new QueryPolicyServiceStub(channel, callOptions);
        }
      };
    // Returns an async stub bound to the given channel with default call options.
    return QueryPolicyServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static QueryPolicyServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing blocking stubs, whose methods wait for the server's reply on
    // the calling thread.
    io.grpc.stub.AbstractStub.StubFactory<QueryPolicyServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryPolicyServiceBlockingStub>() {
        @java.lang.Override
        public QueryPolicyServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryPolicyServiceBlockingStub(channel, callOptions);
        }
      };
    // Blocking stub with default call options. Callers add deadlines through the stub's
    // with-methods, which go through build.
    return QueryPolicyServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static QueryPolicyServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for future stubs, whose methods return a ListenableFuture immediately.
    io.grpc.stub.AbstractStub.StubFactory<QueryPolicyServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryPolicyServiceFutureStub>() {
        @java.lang.Override
        public QueryPolicyServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryPolicyServiceFutureStub(channel, callOptions);
        }
      };
    // Future stub bound to the channel with default options.
    return QueryPolicyServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service QueryPolicyService.
   */
  public static abstract class QueryPolicyServiceImplBase
      implements io.grpc.BindableService {

    /**
     * The default body answers with an UNIMPLEMENTED status through the observer, so a subclass
     * only overrides the methods it supports and the rest fail cleanly for clients.
     */
    public void createPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse> responseObserver) {
      // Passes the descriptor so the error status names this method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreatePolicyCollectionMethod(), responseObserver);
    }

    /**
     * Default handler for retrieval. It replies UNIMPLEMENTED unless overridden.
     */
    public void getPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse> responseObserver) {
      // Uses the same cached descriptor that bindService registers for this method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPolicyCollectionMethod(), responseObserver);
    }

    /**
     * Default modify handler. The parameter types must match the
     * ModifyQueryPolicyCollectionProtobuf types, or the unchecked casts in MethodHandlers fail at
     * run time.
     */
    public void modifyQueryPolicyCollection(com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse> responseObserver) {
      // UNIMPLEMENTED reply for the modify method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getModifyQueryPolicyCollectionMethod(), responseObserver);
    }

    /**
     * Default delete handler. An override completes the call by sending an Empty response.
     */
    public void deleteQueryPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // UNIMPLEMENTED reply for the delete method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteQueryPolicyCollectionMethod(), responseObserver);
    }

    /**
     * Default clone handler, replying UNIMPLEMENTED.
     */
    public void cloneQueryPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse> responseObserver) {
      // Error reply tied to the clone descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCloneQueryPolicyCollectionMethod(), responseObserver);
    }

    /**
     * Default publish handler, replying UNIMPLEMENTED.
     */
    public void publishQueryPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse> responseObserver) {
      // Error reply tied to the publish descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPublishQueryPolicyCollectionMethod(), responseObserver);
    }

    /**
     * Final, so subclasses change behavior by overriding the handler methods rather than the
     * registration. Each addMethod pairs a descriptor with a MethodHandlers carrying this instance
     * and a METHODID. For example, the modify descriptor is paired with id 2, which the switch in
     * invoke maps back to modifyQueryPolicyCollection. The builder starts from
     * getServiceDescriptor, and building checks that the registered methods match that
     * descriptor's method list, so adding a method to one list but not the other makes bindService
     * throw.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCreatePolicyCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest,
                com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse>(
                  this, METHODID_CREATE_POLICY_COLLECTION)))
          .addMethod(
            getGetPolicyCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest,
                com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse>(
                  this, METHODID_GET_POLICY_COLLECTION)))
          .addMethod(
            getModifyQueryPolicyCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest,
                com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse>(
                  this, METHODID_MODIFY_QUERY_POLICY_COLLECTION)))
          .addMethod(
            getDeleteQueryPolicyCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_QUERY_POLICY_COLLECTION)))
          .addMethod(
            getCloneQueryPolicyCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest,
                com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse>(
                  this, METHODID_CLONE_QUERY_POLICY_COLLECTION)))
          .addMethod(
            getPublishQueryPolicyCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest,
                com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse>(
                  this, METHODID_PUBLISH_QUERY_POLICY_COLLECTION)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service QueryPolicyService.
   */
  public static final class QueryPolicyServiceStub
      extends io.grpc.stub.AbstractAsyncStub<QueryPolicyServiceStub> {
    /**
     * Private, so instances come only from newStub's factory or from build.
     */
    private QueryPolicyServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractAsyncStub stores the channel and options that getChannel and getCallOptions return
      // in each call below.
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from its with-methods, such as withDeadline, to make a copy with new
     * CallOptions. The original stub is left unchanged.
     */
    @java.lang.Override
    protected QueryPolicyServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Keeps the channel and uses only the supplied options.
      return new QueryPolicyServiceStub(channel, callOptions);
    }

    /**
     * Starts the call and returns at once. The reply arrives through the observer as onNext then
     * onCompleted, or as onError with the failure status.
     */
    public void createPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse> responseObserver) {
      // A new ClientCall is created for every invocation, with this stub's current options, so a
      // stub can be shared across concurrent calls.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreatePolicyCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async retrieval with the same call pattern as create.
     */
    public void getPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse> responseObserver) {
      // New call per request, using the retrieval descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPolicyCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async modify, whose request and response use the ModifyQueryPolicyCollectionProtobuf message
     * types.
     */
    public void modifyQueryPolicyCollection(com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse> responseObserver) {
      // Call opened with the modify descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getModifyQueryPolicyCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async delete. On success the observer receives a single Empty message.
     */
    public void deleteQueryPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Call opened with the delete descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteQueryPolicyCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async clone request.
     */
    public void cloneQueryPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse> responseObserver) {
      // Call opened with the clone descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCloneQueryPolicyCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async publish request.
     */
    public void publishQueryPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse> responseObserver) {
      // Call opened with the publish descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPublishQueryPolicyCollectionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service QueryPolicyService.
   */
  public static final class QueryPolicyServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<QueryPolicyServiceBlockingStub> {
    /**
     * Private, reached only through newBlockingStub's factory or build.
     */
    private QueryPolicyServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Stores the channel and options used by each blocking call.
      super(channel, callOptions);
    }

    /**
     * Returns a copy with new options when a with-method such as withDeadline is applied.
     */
    @java.lang.Override
    protected QueryPolicyServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The new stub shares the channel.
      return new QueryPolicyServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the reply arrives. A non-OK status is thrown as a
     * StatusRuntimeException instead of being returned.
     */
    public com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse createPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest request) {
      // blockingUnaryCall creates the call itself from the channel, descriptor and options.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreatePolicyCollectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking retrieval; failures surface as thrown status exceptions.
     */
    public com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse getPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest request) {
      // Waits for the single retrieval response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPolicyCollectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking modify returning the ModifyQueryPolicyCollectionProtobuf response type.
     */
    public com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse modifyQueryPolicyCollection(com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest request) {
      // Waits for the modify response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getModifyQueryPolicyCollectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking delete. On success it returns an Empty message, which carries no data.
     */
    public com.google.protobuf.Empty deleteQueryPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest request) {
      // Waits for the delete reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteQueryPolicyCollectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking clone.
     */
    public com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse cloneQueryPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest request) {
      // Waits for the clone reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCloneQueryPolicyCollectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking publish.
     */
    public com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse publishQueryPolicyCollection(com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest request) {
      // Waits for the publish reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPublishQueryPolicyCollectionMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service QueryPolicyService.
   */
  public static final class QueryPolicyServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<QueryPolicyServiceFutureStub> {
    /**
     * Private, reached through newFutureStub's factory or build.
     */
    private QueryPolicyServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Stores the channel and options for future-style calls.
      super(channel, callOptions);
    }

    /**
     * Copy with new options, used by the inherited with-methods.
     */
    @java.lang.Override
    protected QueryPolicyServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The new stub shares the channel.
      return new QueryPolicyServiceFutureStub(channel, callOptions);
    }

    /**
     * Returns without waiting. The future completes with the response, or fails with the call's
     * status exception, and cancelling the future cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse> createPolicyCollection(
        com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest request) {
      // A fresh ClientCall is created for every request.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreatePolicyCollectionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style retrieval.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse> getPolicyCollection(
        com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest request) {
      // Call opened with the retrieval descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPolicyCollectionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style modify with the ModifyQueryPolicyCollectionProtobuf types.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse> modifyQueryPolicyCollection(
        com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest request) {
      // Call opened with the modify descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getModifyQueryPolicyCollectionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style delete whose future yields Empty on success.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteQueryPolicyCollection(
        com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest request) {
      // Call opened with the delete descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteQueryPolicyCollectionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style clone.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse> cloneQueryPolicyCollection(
        com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest request) {
      // Call opened with the clone descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCloneQueryPolicyCollectionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style publish.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse> publishQueryPolicyCollection(
        com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest request) {
      // Call opened with the publish descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPublishQueryPolicyCollectionMethod(), getCallOptions()), request);
    }
  }

  /**
   * The ids link bindService to the switch in MethodHandlers.invoke. Each must be unique and have
   * a case there. Their numeric order has no other meaning.
   */
  private static final int METHODID_CREATE_POLICY_COLLECTION = 0;
  private static final int METHODID_GET_POLICY_COLLECTION = 1;
  private static final int METHODID_MODIFY_QUERY_POLICY_COLLECTION = 2;
  private static final int METHODID_DELETE_QUERY_POLICY_COLLECTION = 3;
  private static final int METHODID_CLONE_QUERY_POLICY_COLLECTION = 4;
  private static final int METHODID_PUBLISH_QUERY_POLICY_COLLECTION = 5;

  /**
   * Implements all four ServerCalls method interfaces so one class can back any call kind.
   * bindService wraps it only with asyncUnaryCall, so the unary invoke is the path that runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's service object that receives the dispatched calls. It is shared by all six
     * handlers created in one bindService call.
     */
    private final QueryPolicyServiceImplBase serviceImpl;
    /**
     * Selects which handler method invoke calls, fixed at construction.
     */
    private final int methodId;

    /**
     * Package-private and used only by bindService, which passes matching ids and type parameters.
     */
    MethodHandlers(QueryPolicyServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService builds each MethodHandlers with type parameters
     * and an id that belong to the same method. Pairing an id with another method's descriptor
     * would raise a ClassCastException here.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the stored id. Every case ends with break, so exactly one handler runs per
      // call.
      switch (methodId) {
        case METHODID_CREATE_POLICY_COLLECTION:
          serviceImpl.createPolicyCollection((com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse>) responseObserver);
          break;
        case METHODID_GET_POLICY_COLLECTION:
          serviceImpl.getPolicyCollection((com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse>) responseObserver);
          break;
        case METHODID_MODIFY_QUERY_POLICY_COLLECTION:
          serviceImpl.modifyQueryPolicyCollection((com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse>) responseObserver);
          break;
        case METHODID_DELETE_QUERY_POLICY_COLLECTION:
          serviceImpl.deleteQueryPolicyCollection((com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_CLONE_QUERY_POLICY_COLLECTION:
          serviceImpl.cloneQueryPolicyCollection((com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse>) responseObserver);
          break;
        case METHODID_PUBLISH_QUERY_POLICY_COLLECTION:
          serviceImpl.publishQueryPolicyCollection((com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse>) responseObserver);
          break;
        // Reached only if a MethodHandlers was built with an id that has no case. It fails loudly
        // rather than dropping the call.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Required by the client-streaming and bidi-streaming interfaces. No ids are defined for those
     * kinds, so every call falls to the default branch and throws.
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
   * Supplies protobuf reflection data. The file descriptor comes from the outer protobuf class,
   * and the service descriptor is looked up in it by name.
   */
  private static abstract class QueryPolicyServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    QueryPolicyServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file-level descriptor of QueryPolicyServiceProtobuf, which must declare this
      // service.
      return com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the file has no service by this exact name, so the
      // string must match the proto service name.
      return getFileDescriptor().findServiceByName("QueryPolicyService");
    }
  }

  /**
   * Schema supplier for the whole service, attached to the ServiceDescriptor in
   * getServiceDescriptor. It adds nothing to the base class.
   */
  private static final class QueryPolicyServiceFileDescriptorSupplier
      extends QueryPolicyServiceBaseDescriptorSupplier {
    QueryPolicyServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds method-level lookup. One instance is created per method descriptor, keyed by the method's
   * short name.
   */
  private static final class QueryPolicyServiceMethodDescriptorSupplier
      extends QueryPolicyServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short name such as CreatePolicyCollection, without the service prefix used in full method
     * names.
     */
    private final String methodName;

    QueryPolicyServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves lazily on each call, through the file and service lookups, to the protobuf method
     * descriptor.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Returns null if the service declares no method with this name, so the name must equal the
      // one used in generateFullMethodName.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service-wide descriptor, written once under the class lock and read without it
   * afterwards.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Double-checked lazy build of the ServiceDescriptor. It calls the six method getters while
   * holding the class lock, and because Java monitors are reentrant, their own synchronized blocks
   * on the same lock do not deadlock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read for the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (QueryPolicyServiceGrpc.class) {
        // Rereads under the lock, since another thread may have finished building while this one
        // waited.
        result = serviceDescriptor;
        if (result == null) {
          // Lists every method descriptor in the same order as bindService. The builder rejects a
          // descriptor whose service prefix differs from SERVICE_NAME, and the volatile write
          // publishes the finished object.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new QueryPolicyServiceFileDescriptorSupplier())
              .addMethod(getCreatePolicyCollectionMethod())
              .addMethod(getGetPolicyCollectionMethod())
              .addMethod(getModifyQueryPolicyCollectionMethod())
              .addMethod(getDeleteQueryPolicyCollectionMethod())
              .addMethod(getCloneQueryPolicyCollectionMethod())
              .addMethod(getPublishQueryPolicyCollectionMethod())
              .build();
        }
      }
    }
    // Returns the snapshot, which is non-null on every path.
    return result;
  }
}
