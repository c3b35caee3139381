/*
 * Defines the client and server bindings for a remote admin service with six unary calls that add
 * and remove pools, map and unmap domains, list pools and rename a pool. Each call's method
 * descriptor is built lazily into a volatile static field under a double-checked lock on the
 * class, and the service descriptor gathers all six of them. Clients get an async, blocking or
 * future-style stub from the static factory methods, and each stub method looks up its descriptor
 * and starts a call on the channel. Servers subclass the abstract base and override the handlers.
 * Its bindService registers every descriptor with a MethodHandlers instance, which switches on an
 * integer id back to the overridden method. Any handler left unoverridden answers with gRPC's
 * UNIMPLEMENTED status.
 */
package com.vallalor.edgepoolregistry.v1;

/**
 * EdgePoolRegistryAdminService - Admin operations for managing the EdgePool registry
 */
public final class EdgePoolRegistryAdminServiceGrpc {

  /**
   * A private constructor stops instantiation, since every member is static or a nested type.
   */
  private EdgePoolRegistryAdminServiceGrpc() {}

  /**
   * Every full method name is built as this value, a slash, then the method name, so with a
   * service named a.B the add call becomes a.B/AddEdgePool. Client and server must agree on it
   * exactly, because a server that registers under a different name answers these calls as unknown
   * methods.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.edgepoolregistry.v1.EdgePoolRegistryAdminService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest,
      com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse> getAddEdgePoolMethod;

  /**
   * The annotation repeats the name, the types and the call kind for tooling that reads it by
   * reflection, so it has to stay in step with the builder arguments in the method body.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddEdgePool",
      requestType = com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest.class,
      responseType = com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest,
      com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse> getAddEdgePoolMethod() {
    // The volatile field is copied into a local so the common path reads it only once.
    io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest, com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse> getAddEdgePoolMethod;
    // This first check takes no lock, so once the descriptor exists every later call returns it
    // without synchronizing.
    if ((getAddEdgePoolMethod = EdgePoolRegistryAdminServiceGrpc.getAddEdgePoolMethod) == null) {
      // The lock is the class object, the same one every other descriptor getter and
      // getServiceDescriptor use, so all first-time builds run one at a time.
      synchronized (EdgePoolRegistryAdminServiceGrpc.class) {
        // A second check is needed because another thread may have built and published the
        // descriptor while this one waited for the lock, and without it two different descriptor
        // instances could be handed out.
        if ((getAddEdgePoolMethod = EdgePoolRegistryAdminServiceGrpc.getAddEdgePoolMethod) == null) {
          // The volatile write publishes a fully built descriptor to other threads. Each
          // marshaller takes a message default instance as the prototype it parses from. The
          // schema supplier finds the protobuf method descriptor by name only when asked, so
          // reflection tools can describe the call.
          EdgePoolRegistryAdminServiceGrpc.getAddEdgePoolMethod = getAddEdgePoolMethod =
              io.grpc.MethodDescriptor.<com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest, com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AddEdgePool"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse.getDefaultInstance()))
              .setSchemaDescriptor(new EdgePoolRegistryAdminServiceMethodDescriptorSupplier("AddEdgePool"))
              .build();
        }
      }
    }
    // The local is returned rather than the field, which avoids a second volatile read.
    return getAddEdgePoolMethod;
  }

  /**
   * Each cache field starts as null and is written once, inside its getter under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest,
      com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse> getRemoveEdgePoolMethod;

  /**
   * This annotation must carry the same method name and types as the builder below it.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveEdgePool",
      requestType = com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest.class,
      responseType = com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest,
      com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse> getRemoveEdgePoolMethod() {
    // This getter works the same way as the add-pool getter, with a lock-free read, a locked
    // re-check and then a single build.
    io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest, com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse> getRemoveEdgePoolMethod;
    // The lock-free fast path is taken once the field is non-null.
    if ((getRemoveEdgePoolMethod = EdgePoolRegistryAdminServiceGrpc.getRemoveEdgePoolMethod) == null) {
      // This is the class-wide lock shared with the other getters and getServiceDescriptor.
      synchronized (EdgePoolRegistryAdminServiceGrpc.class) {
        // This re-check stops a second build when another thread won the race for the lock.
        if ((getRemoveEdgePoolMethod = EdgePoolRegistryAdminServiceGrpc.getRemoveEdgePoolMethod) == null) {
          // The method name string here must match the annotation above and the method name in the
          // proto schema, or the schema supplier's lookup finds nothing.
          EdgePoolRegistryAdminServiceGrpc.getRemoveEdgePoolMethod = getRemoveEdgePoolMethod =
              io.grpc.MethodDescriptor.<com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest, com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RemoveEdgePool"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse.getDefaultInstance()))
              .setSchemaDescriptor(new EdgePoolRegistryAdminServiceMethodDescriptorSupplier("RemoveEdgePool"))
              .build();
        }
      }
    }
    // The returned descriptor is the same instance on every call once it has been built.
    return getRemoveEdgePoolMethod;
  }

  /**
   * This cache holds the descriptor for the call that maps a domain to a pool.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest,
      com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse> getAddDomainToPoolMethod;

  /**
   * The request and response classes named here must match the builder's marshaller types.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddDomainToPool",
      requestType = com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest.class,
      responseType = com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest,
      com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse> getAddDomainToPoolMethod() {
    // The same double-checked lazy build is used here, with the field read once into this local.
    io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest, com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse> getAddDomainToPoolMethod;
    // This is the fast path when the descriptor is already cached.
    if ((getAddDomainToPoolMethod = EdgePoolRegistryAdminServiceGrpc.getAddDomainToPoolMethod) == null) {
      // The class-wide lock makes this first-time build run one at a time with the other
      // descriptor builds.
      synchronized (EdgePoolRegistryAdminServiceGrpc.class) {
        // The check is repeated because another thread may have filled the field while this one
        // waited.
        if ((getAddDomainToPoolMethod = EdgePoolRegistryAdminServiceGrpc.getAddDomainToPoolMethod) == null) {
          // The field and the local are assigned together, so the returned value is the one just
          // published.
          EdgePoolRegistryAdminServiceGrpc.getAddDomainToPoolMethod = getAddDomainToPoolMethod =
              io.grpc.MethodDescriptor.<com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest, com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AddDomainToPool"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse.getDefaultInstance()))
              .setSchemaDescriptor(new EdgePoolRegistryAdminServiceMethodDescriptorSupplier("AddDomainToPool"))
              .build();
        }
      }
    }
    // Later calls reach this return directly through the fast path.
    return getAddDomainToPoolMethod;
  }

  /**
   * This cache holds the descriptor for the call that removes a domain from a pool.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest,
      com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse> getRemoveDomainFromPoolMethod;

  /**
   * This annotation has to stay in step with the method name and types used in the builder.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveDomainFromPool",
      requestType = com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest.class,
      responseType = com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest,
      com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse> getRemoveDomainFromPoolMethod() {
    // This follows the same lock-free read, locked re-check and single build pattern as the other
    // getters.
    io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest, com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse> getRemoveDomainFromPoolMethod;
    // The lock is skipped once the descriptor has been cached.
    if ((getRemoveDomainFromPoolMethod = EdgePoolRegistryAdminServiceGrpc.getRemoveDomainFromPoolMethod) == null) {
      // This is the same lock as every other descriptor getter.
      synchronized (EdgePoolRegistryAdminServiceGrpc.class) {
        // The re-check stops a duplicate build after waiting for the lock.
        if ((getRemoveDomainFromPoolMethod = EdgePoolRegistryAdminServiceGrpc.getRemoveDomainFromPoolMethod) == null) {
          // Requests and responses are marshalled with the message default instances as parse
          // prototypes.
          EdgePoolRegistryAdminServiceGrpc.getRemoveDomainFromPoolMethod = getRemoveDomainFromPoolMethod =
              io.grpc.MethodDescriptor.<com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest, com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RemoveDomainFromPool"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse.getDefaultInstance()))
              .setSchemaDescriptor(new EdgePoolRegistryAdminServiceMethodDescriptorSupplier("RemoveDomainFromPool"))
              .build();
        }
      }
    }
    // The cached descriptor is returned here.
    return getRemoveDomainFromPoolMethod;
  }

  /**
   * This cache holds the descriptor for the list-all-pools call.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest,
      com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse> getGetAllPoolsMethod;

  /**
   * The annotation and the builder must agree on the name, the types and the unary kind.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllPools",
      requestType = com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest.class,
      responseType = com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest,
      com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse> getGetAllPoolsMethod() {
    // The same double-checked lazy build is used here.
    io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest, com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse> getGetAllPoolsMethod;
    // This is the fast path once the field is set.
    if ((getGetAllPoolsMethod = EdgePoolRegistryAdminServiceGrpc.getGetAllPoolsMethod) == null) {
      // This is the lock shared by all descriptor builds.
      synchronized (EdgePoolRegistryAdminServiceGrpc.class) {
        // The re-check matters because another thread may already have built the descriptor.
        if ((getGetAllPoolsMethod = EdgePoolRegistryAdminServiceGrpc.getGetAllPoolsMethod) == null) {
          // The full name comes from the service name and the method name, for example
          // a.B/GetAllPools.
          EdgePoolRegistryAdminServiceGrpc.getGetAllPoolsMethod = getGetAllPoolsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest, com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetAllPools"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new EdgePoolRegistryAdminServiceMethodDescriptorSupplier("GetAllPools"))
              .build();
        }
      }
    }
    // This descriptor is also what getServiceDescriptor and bindService register for this call.
    return getGetAllPoolsMethod;
  }

  /**
   * This cache holds the descriptor for the rename call.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest,
      com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse> getUpdateDisplayNameMethod;

  /**
   * The method name here must match both the builder and the schema, or reflection lookups fail.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateDisplayName",
      requestType = com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest.class,
      responseType = com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest,
      com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse> getUpdateDisplayNameMethod() {
    // This is the last of the six getters and uses the same double-checked pattern.
    io.grpc.MethodDescriptor<com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest, com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse> getUpdateDisplayNameMethod;
    // The lock is skipped once the descriptor exists.
    if ((getUpdateDisplayNameMethod = EdgePoolRegistryAdminServiceGrpc.getUpdateDisplayNameMethod) == null) {
      // This is the class-wide lock used by every descriptor getter.
      synchronized (EdgePoolRegistryAdminServiceGrpc.class) {
        // The re-check stops two threads from each building a descriptor.
        if ((getUpdateDisplayNameMethod = EdgePoolRegistryAdminServiceGrpc.getUpdateDisplayNameMethod) == null) {
          // A single volatile write publishes the finished descriptor.
          EdgePoolRegistryAdminServiceGrpc.getUpdateDisplayNameMethod = getUpdateDisplayNameMethod =
              io.grpc.MethodDescriptor.<com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest, com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateDisplayName"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse.getDefaultInstance()))
              .setSchemaDescriptor(new EdgePoolRegistryAdminServiceMethodDescriptorSupplier("UpdateDisplayName"))
              .build();
        }
      }
    }
    // The cached descriptor is returned here.
    return getUpdateDisplayNameMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static EdgePoolRegistryAdminServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the library create stubs through the private constructor. Stubs
    // produced by with-style option changes are built through the build override instead.
    io.grpc.stub.AbstractStub.StubFactory<EdgePoolRegistryAdminServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<EdgePoolRegistryAdminServiceStub>() {
        @java.lang.Override
        public EdgePoolRegistryAdminServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new EdgePoolRegistryAdminServiceStub(channel, callOptions);
        }
      };
    // This creates the stub on the given channel with default call options.
    return EdgePoolRegistryAdminServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static EdgePoolRegistryAdminServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The factory pattern here matches newStub, but the stubs it produces block the caller's
    // thread.
    io.grpc.stub.AbstractStub.StubFactory<EdgePoolRegistryAdminServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<EdgePoolRegistryAdminServiceBlockingStub>() {
        @java.lang.Override
        public EdgePoolRegistryAdminServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // The stub shares the caller's channel and does not own or close it.
          return new EdgePoolRegistryAdminServiceBlockingStub(channel, callOptions);
        }
      };
    // The stub starts with default call options, and any deadline has to be added by the caller.
    return EdgePoolRegistryAdminServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static EdgePoolRegistryAdminServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This factory produces stubs whose methods return futures at once instead of blocking.
    io.grpc.stub.AbstractStub.StubFactory<EdgePoolRegistryAdminServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<EdgePoolRegistryAdminServiceFutureStub>() {
        @java.lang.Override
        public EdgePoolRegistryAdminServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // The stub is built through its private constructor.
          return new EdgePoolRegistryAdminServiceFutureStub(channel, callOptions);
        }
      };
    // The stub starts with default call options on the given channel.
    return EdgePoolRegistryAdminServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service EdgePoolRegistryAdminService.
   */
  public static abstract class EdgePoolRegistryAdminServiceImplBase
      implements io.grpc.BindableService {

    /**
     * <pre>
     * Register a new EdgePool in the registry
     * </pre>
     */
    public void addEdgePool(com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse> responseObserver) {
      // A subclass overrides this to serve the call. It must finish the observer exactly once,
      // either with onNext followed by onCompleted, or with onError. Left as is, the call is
      // rejected with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddEdgePoolMethod(), responseObserver);
    }

    /**
     * <pre>
     * Remove an EdgePool from the registry
     * </pre>
     */
    public void removeEdgePool(com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse> responseObserver) {
      // The default rejects the call with UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveEdgePoolMethod(), responseObserver);
    }

    /**
     * <pre>
     * Add a domain mapping to a pool
     * </pre>
     */
    public void addDomainToPool(com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse> responseObserver) {
      // Without an override, clients get UNIMPLEMENTED, and an override must complete the observer
      // exactly once.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddDomainToPoolMethod(), responseObserver);
    }

    /**
     * <pre>
     * Remove a domain mapping from a pool
     * </pre>
     */
    public void removeDomainFromPool(com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse> responseObserver) {
      // The default answers UNIMPLEMENTED, so a subclass that needs this call has to override it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveDomainFromPoolMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get all registered pools
     * </pre>
     */
    public void getAllPools(com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse> responseObserver) {
      // The default answers UNIMPLEMENTED, and the request itself is ignored.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllPoolsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Update a pool's display name
     * </pre>
     */
    public void updateDisplayName(com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse> responseObserver) {
      // The default answers UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateDisplayNameMethod(), responseObserver);
    }

    /**
     * This method is final, so subclasses cannot change how calls are routed.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each of the six descriptors is paired with a unary handler that carries this instance and
      // a method id, and each id must match the case that invoke uses for that call. Building the
      // definition fetches the service descriptor, which builds any descriptor not yet cached. The
      // builder checks that the registered methods match the service descriptor, so adding an RPC
      // in only one of the two places fails when build is called.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getAddEdgePoolMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest,
                com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse>(
                  this, METHODID_ADD_EDGE_POOL)))
          .addMethod(
            getRemoveEdgePoolMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest,
                com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse>(
                  this, METHODID_REMOVE_EDGE_POOL)))
          .addMethod(
            getAddDomainToPoolMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest,
                com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse>(
                  this, METHODID_ADD_DOMAIN_TO_POOL)))
          .addMethod(
            getRemoveDomainFromPoolMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest,
                com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse>(
                  this, METHODID_REMOVE_DOMAIN_FROM_POOL)))
          .addMethod(
            getGetAllPoolsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest,
                com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse>(
                  this, METHODID_GET_ALL_POOLS)))
          .addMethod(
            getUpdateDisplayNameMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest,
                com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse>(
                  this, METHODID_UPDATE_DISPLAY_NAME)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service EdgePoolRegistryAdminService.
   */
  public static final class EdgePoolRegistryAdminServiceStub
      extends io.grpc.stub.AbstractAsyncStub<EdgePoolRegistryAdminServiceStub> {
    /**
     * The constructor is private, so instances come only from newStub or from build.
     */
    private EdgePoolRegistryAdminServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The channel and the options are held by the base stub and read back through getChannel and
      // getCallOptions.
      super(channel, callOptions);
    }

    /**
     * The base stub calls this to make a copy whenever a caller changes options, for example by
     * setting a deadline, so a stub is never changed in place.
     */
    @java.lang.Override
    protected EdgePoolRegistryAdminServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The copy keeps the same channel but carries the new options.
      return new EdgePoolRegistryAdminServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Register a new EdgePool in the registry
     * </pre>
     */
    public void addEdgePool(com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse> responseObserver) {
      // Each invocation opens a new call on the channel, sends the single request and returns at
      // once. The response and any error arrive later through the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddEdgePoolMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Remove an EdgePool from the registry
     * </pre>
     */
    public void removeEdgePool(com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse> responseObserver) {
      // This method returns at once, and the result or a failure status arrives through the
      // observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveEdgePoolMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Add a domain mapping to a pool
     * </pre>
     */
    public void addDomainToPool(com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse> responseObserver) {
      // A new call object is created for every request, so one stub can run many calls at once.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddDomainToPoolMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Remove a domain mapping from a pool
     * </pre>
     */
    public void removeDomainFromPool(com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse> responseObserver) {
      // This sends the request asynchronously and reports the outcome only through the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveDomainFromPoolMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get all registered pools
     * </pre>
     */
    public void getAllPools(com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse> responseObserver) {
      // Like the other async methods, this does not block, and errors reach onError instead of
      // being thrown.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAllPoolsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Update a pool's display name
     * </pre>
     */
    public void updateDisplayName(com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse> responseObserver) {
      // This starts the rename call with the stub's current options and returns at once.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateDisplayNameMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service EdgePoolRegistryAdminService.
   */
  public static final class EdgePoolRegistryAdminServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<EdgePoolRegistryAdminServiceBlockingStub> {
    /**
     * The constructor is private, so instances come from newBlockingStub or from build.
     */
    private EdgePoolRegistryAdminServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The base stub stores the channel and the options for every call.
      super(channel, callOptions);
    }

    /**
     * This is the copy hook used when call options change, and it keeps the same channel.
     */
    @java.lang.Override
    protected EdgePoolRegistryAdminServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The returned instance is a new stub, and the original stub is left unchanged.
      return new EdgePoolRegistryAdminServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Register a new EdgePool in the registry
     * </pre>
     */
    public com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse addEdgePool(com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest request) {
      // The calling thread waits for the single response. A non-OK status is thrown as
      // StatusRuntimeException rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddEdgePoolMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Remove an EdgePool from the registry
     * </pre>
     */
    public com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse removeEdgePool(com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest request) {
      // This blocks until the server answers and throws StatusRuntimeException on failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveEdgePoolMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Add a domain mapping to a pool
     * </pre>
     */
    public com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse addDomainToPool(com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest request) {
      // This blocks for the response, and with no deadline in the options the wait has no time
      // limit.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddDomainToPoolMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Remove a domain mapping from a pool
     * </pre>
     */
    public com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse removeDomainFromPool(com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest request) {
      // This is a blocking unary call that returns the response or throws on a failure status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveDomainFromPoolMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get all registered pools
     * </pre>
     */
    public com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse getAllPools(com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest request) {
      // This blocks until the full list response has arrived in a single message.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetAllPoolsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Update a pool's display name
     * </pre>
     */
    public com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse updateDisplayName(com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest request) {
      // This blocks for the rename response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateDisplayNameMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service EdgePoolRegistryAdminService.
   */
  public static final class EdgePoolRegistryAdminServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<EdgePoolRegistryAdminServiceFutureStub> {
    /**
     * The constructor is private, so instances come from newFutureStub or from build.
     */
    private EdgePoolRegistryAdminServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The base stub keeps the channel and the options.
      super(channel, callOptions);
    }

    /**
     * This is the copy hook for changed call options.
     */
    @java.lang.Override
    protected EdgePoolRegistryAdminServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // This returns a new future stub on the same channel.
      return new EdgePoolRegistryAdminServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Register a new EdgePool in the registry
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse> addEdgePool(
        com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest request) {
      // The request is sent and a future is returned at once. The future completes with the
      // response or fails with the call's error status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddEdgePoolMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Remove an EdgePool from the registry
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse> removeEdgePool(
        com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest request) {
      // The returned future fails rather than throwing when the server answers with an error
      // status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveEdgePoolMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Add a domain mapping to a pool
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse> addDomainToPool(
        com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest request) {
      // This starts a new call and hands the result back through the future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddDomainToPoolMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Remove a domain mapping from a pool
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse> removeDomainFromPool(
        com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest request) {
      // The caller can attach listeners or block on the returned future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveDomainFromPoolMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get all registered pools
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse> getAllPools(
        com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest request) {
      // The future holds the single list response once it arrives.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAllPoolsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Update a pool's display name
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse> updateDisplayName(
        com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest request) {
      // This starts the rename call and returns its future immediately.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateDisplayNameMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids tie bindService to the switch in MethodHandlers.invoke. Each one must be unique and
   * must match both places, or a call reaches the wrong handler or the default branch.
   */
  private static final int METHODID_ADD_EDGE_POOL = 0;
  private static final int METHODID_REMOVE_EDGE_POOL = 1;
  private static final int METHODID_ADD_DOMAIN_TO_POOL = 2;
  private static final int METHODID_REMOVE_DOMAIN_FROM_POOL = 3;
  private static final int METHODID_GET_ALL_POOLS = 4;
  private static final int METHODID_UPDATE_DISPLAY_NAME = 5;

  /**
   * This class implements all four call-kind interfaces so one class can serve any kind, although
   * every method here is bound as unary.
   */
  private static final class MethodHandlers<Req, Resp> implements 
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * This is the service subclass that bindService passed in, shared by the handlers of all six
     * methods.
     */
    private final EdgePoolRegistryAdminServiceImplBase serviceImpl;
    /**
     * The method id decides which overridden method invoke calls.
     */
    private final int methodId;

    /**
     * Instances are created only in bindService, one for each method.
     */
    MethodHandlers(EdgePoolRegistryAdminServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService pairs each id with the descriptor of the same
     * request and response types. For example, id 4 is bound with the list descriptor, so its
     * request is always a list-pools request.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatch goes by the id fixed at construction, not by the request's runtime type.
      switch (methodId) {
        // Id 0 routes to the add-pool handler.
        case METHODID_ADD_EDGE_POOL:
          serviceImpl.addEdgePool((com.vallalor.edgepoolregistry.v1.AddEdgePoolRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.AddEdgePoolResponse>) responseObserver);
          break;
        // Id 1 routes to the remove-pool handler.
        case METHODID_REMOVE_EDGE_POOL:
          serviceImpl.removeEdgePool((com.vallalor.edgepoolregistry.v1.RemoveEdgePoolRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.RemoveEdgePoolResponse>) responseObserver);
          break;
        // Id 2 routes to the add-domain handler.
        case METHODID_ADD_DOMAIN_TO_POOL:
          serviceImpl.addDomainToPool((com.vallalor.edgepoolregistry.v1.AddDomainToPoolRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.AddDomainToPoolResponse>) responseObserver);
          break;
        // Id 3 routes to the remove-domain handler.
        case METHODID_REMOVE_DOMAIN_FROM_POOL:
          serviceImpl.removeDomainFromPool((com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.RemoveDomainFromPoolResponse>) responseObserver);
          break;
        // Id 4 routes to the list-pools handler.
        case METHODID_GET_ALL_POOLS:
          serviceImpl.getAllPools((com.vallalor.edgepoolregistry.v1.GetAllPoolsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.GetAllPoolsResponse>) responseObserver);
          break;
        // Id 5 routes to the rename handler.
        case METHODID_UPDATE_DISPLAY_NAME:
          serviceImpl.updateDisplayName((com.vallalor.edgepoolregistry.v1.UpdateDisplayNameRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.edgepoolregistry.v1.UpdateDisplayNameResponse>) responseObserver);
          break;
        default:
          // This is reached only if the ids and the switch cases have fallen out of step.
          throw new AssertionError();
      }
    }

    /**
     * This form serves streaming requests, but no method here streams, so every id reaches the
     * default branch. The unary binding never calls it.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has no cases, so any call throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * This is the shared base for the schema suppliers that give reflection tools the protobuf file
   * and service descriptors.
   */
  private static abstract class EdgePoolRegistryAdminServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * The constructor is package-private and used only by the two suppliers below.
     */
    EdgePoolRegistryAdminServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The file descriptor comes from the message outer class for the proto file.
      return com.vallalor.edgepoolregistry.v1.EdgePoolRegistryAdminServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The service is looked up by its simple name within the file, and the protobuf API returns
      // null if no service has that name.
      return getFileDescriptor().findServiceByName("EdgePoolRegistryAdminService");
    }
  }

  /**
   * This supplier is attached to the whole service descriptor, while the method suppliers are
   * attached to individual method descriptors.
   */
  private static final class EdgePoolRegistryAdminServiceFileDescriptorSupplier
      extends EdgePoolRegistryAdminServiceBaseDescriptorSupplier {
    EdgePoolRegistryAdminServiceFileDescriptorSupplier() {}
  }

  /**
   * This supplier, one for each method, is attached as the schema of each method descriptor.
   */
  private static final class EdgePoolRegistryAdminServiceMethodDescriptorSupplier
      extends EdgePoolRegistryAdminServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * This name must match a method in the proto service for the lookup below to find it.
     */
    private final java.lang.String methodName;

    /**
     * The name is stored as given and is not resolved until a tool asks for it.
     */
    EdgePoolRegistryAdminServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The method is resolved again on each call and not cached. If the name is missing from the
      // schema, the lookup result is null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * This caches the service descriptor, which is built at most once under the class lock.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * This uses the same double-checked lazy build as the method getters.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read serves the common path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // The lock is skipped once the descriptor has been built.
    if (result == null) {
      // The six getters below are called while holding this same class lock, and that works
      // because Java monitors are reentrant, so there is no deadlock.
      synchronized (EdgePoolRegistryAdminServiceGrpc.class) {
        // The field is read again under the lock in case another thread built the descriptor
        // first.
        result = serviceDescriptor;
        if (result == null) {
          // All six method descriptors are added under the service name, and the builder rejects a
          // method whose name does not belong to this service or that appears twice. A new RPC
          // must be added here as well as in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new EdgePoolRegistryAdminServiceFileDescriptorSupplier())
              .addMethod(getAddEdgePoolMethod())
              .addMethod(getRemoveEdgePoolMethod())
              .addMethod(getAddDomainToPoolMethod())
              .addMethod(getRemoveDomainFromPoolMethod())
              .addMethod(getGetAllPoolsMethod())
              .addMethod(getUpdateDisplayNameMethod())
              .build();
        }
      }
    }
    // The same instance is returned on every call after the first.
    return result;
  }
}
