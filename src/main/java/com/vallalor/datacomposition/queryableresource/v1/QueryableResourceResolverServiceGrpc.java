/*
 * Describes a five-method unary RPC service and provides client stubs and a server base class for
 * calling and serving it over a gRPC channel. Each RPC has a lazily built, cached MethodDescriptor
 * that fixes its full name, call type and protobuf marshallers. The async, blocking and future
 * stubs all send calls through those same descriptors. On the server side, bindService pairs each
 * descriptor with a MethodHandlers instance whose integer id routes the call back to the matching
 * overridable method. All lazy descriptors are published through volatile fields under one
 * class-wide lock, and getServiceDescriptor gathers them into a single service description.
 */
package com.vallalor.datacomposition.queryableresource.v1;

public final class QueryableResourceResolverServiceGrpc {

  private QueryableResourceResolverServiceGrpc() {}

  /**
   * Fully qualified service name that every method name is built from, e.g. SERVICE_NAME +
   * "/ListTables". Clients and server must agree on this exact string, or calls will not reach
   * their handlers.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.queryableresource.v1.QueryableResourceResolverService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.ListTablesRequest,
      QueryableResourceResolverServiceOuterClass.ListTablesResponse> getListTablesMethod;

  /**
   * Returns the ListTables descriptor, building it on first use with double-checked locking. The
   * cached volatile field makes every later call return the same instance. The descriptor marks
   * the call UNARY, builds its full name from SERVICE_NAME and "ListTables", and serializes both
   * messages with protobuf marshallers taken from their default instances.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListTables",
      requestType = QueryableResourceResolverServiceOuterClass.ListTablesRequest.class,
      responseType = QueryableResourceResolverServiceOuterClass.ListTablesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.ListTablesRequest,
      QueryableResourceResolverServiceOuterClass.ListTablesResponse> getListTablesMethod() {
    // The local copy means the fast path reads the volatile field once and returns exactly the
    // reference it tested for null.
    io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.ListTablesRequest, QueryableResourceResolverServiceOuterClass.ListTablesResponse> getListTablesMethod;
    // This unlocked check covers the common case where the descriptor already exists, so most
    // calls take no lock.
    if ((getListTablesMethod = QueryableResourceResolverServiceGrpc.getListTablesMethod) == null) {
      // Every descriptor getter and getServiceDescriptor lock on the same class object, so their
      // lazy builds never run concurrently.
      synchronized (QueryableResourceResolverServiceGrpc.class) {
        // Re-checks under the lock because another thread may have finished the build while this
        // one waited. Without this check, two distinct descriptors could be created and handed
        // out.
        if ((getListTablesMethod = QueryableResourceResolverServiceGrpc.getListTablesMethod) == null) {
          // The descriptor is fully built before the volatile write, so any thread that later sees
          // a non-null field also sees a complete object.
          QueryableResourceResolverServiceGrpc.getListTablesMethod = getListTablesMethod =
              io.grpc.MethodDescriptor.<QueryableResourceResolverServiceOuterClass.ListTablesRequest, QueryableResourceResolverServiceOuterClass.ListTablesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListTables"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.ListTablesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.ListTablesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryableResourceResolverServiceMethodDescriptorSupplier("ListTables"))
              .build();
        }
      }
    }
    // Returns either the value cached earlier or the one just built. Callers never receive null.
    return getListTablesMethod;
  }

  /**
   * Cache for the ListColumns descriptor. It stays null until getListColumnsMethod first runs.
   */
  private static volatile io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.ListColumnsRequest,
      QueryableResourceResolverServiceOuterClass.ListColumnsResponse> getListColumnsMethod;

  /**
   * Lazily builds and caches the ListColumns descriptor the same way as ListTables, but with its
   * own request/response types and the method name "ListColumns".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListColumns",
      requestType = QueryableResourceResolverServiceOuterClass.ListColumnsRequest.class,
      responseType = QueryableResourceResolverServiceOuterClass.ListColumnsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.ListColumnsRequest,
      QueryableResourceResolverServiceOuterClass.ListColumnsResponse> getListColumnsMethod() {
    // Local snapshot of the volatile cache, so the field is tested and returned as a single read.
    io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.ListColumnsRequest, QueryableResourceResolverServiceOuterClass.ListColumnsResponse> getListColumnsMethod;
    if ((getListColumnsMethod = QueryableResourceResolverServiceGrpc.getListColumnsMethod) == null) {
      // Takes the shared class lock, which serializes this build with every other lazy descriptor
      // build.
      synchronized (QueryableResourceResolverServiceGrpc.class) {
        // The second check stops a thread that was waiting on the lock from overwriting a
        // descriptor another thread has already published.
        if ((getListColumnsMethod = QueryableResourceResolverServiceGrpc.getListColumnsMethod) == null) {
          QueryableResourceResolverServiceGrpc.getListColumnsMethod = getListColumnsMethod =
              io.grpc.MethodDescriptor.<QueryableResourceResolverServiceOuterClass.ListColumnsRequest, QueryableResourceResolverServiceOuterClass.ListColumnsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListColumns"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.ListColumnsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.ListColumnsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryableResourceResolverServiceMethodDescriptorSupplier("ListColumns"))
              .build();
        }
      }
    }
    // Returns a non-null, shared ListColumns descriptor.
    return getListColumnsMethod;
  }

  /**
   * Cache for the ResolveTable descriptor, written once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.ResolveTableRequest,
      QueryableResourceResolverServiceOuterClass.ResolveTableResponse> getResolveTableMethod;

  /**
   * Builds the ResolveTable descriptor on first use and caches it. Its schema supplier is keyed by
   * "ResolveTable", which must match the method name in the proto service for the reflective
   * lookup to succeed.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ResolveTable",
      requestType = QueryableResourceResolverServiceOuterClass.ResolveTableRequest.class,
      responseType = QueryableResourceResolverServiceOuterClass.ResolveTableResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.ResolveTableRequest,
      QueryableResourceResolverServiceOuterClass.ResolveTableResponse> getResolveTableMethod() {
    io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.ResolveTableRequest, QueryableResourceResolverServiceOuterClass.ResolveTableResponse> getResolveTableMethod;
    // Fast path: returns without locking once the descriptor has been published.
    if ((getResolveTableMethod = QueryableResourceResolverServiceGrpc.getResolveTableMethod) == null) {
      synchronized (QueryableResourceResolverServiceGrpc.class) {
        // Double check under the lock, so exactly one descriptor instance is ever stored in this
        // field.
        if ((getResolveTableMethod = QueryableResourceResolverServiceGrpc.getResolveTableMethod) == null) {
          QueryableResourceResolverServiceGrpc.getResolveTableMethod = getResolveTableMethod =
              io.grpc.MethodDescriptor.<QueryableResourceResolverServiceOuterClass.ResolveTableRequest, QueryableResourceResolverServiceOuterClass.ResolveTableResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ResolveTable"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.ResolveTableRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.ResolveTableResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryableResourceResolverServiceMethodDescriptorSupplier("ResolveTable"))
              .build();
        }
      }
    }
    // Returns the shared ResolveTable descriptor.
    return getResolveTableMethod;
  }

  /**
   * Cache for the GetConnectionAttributes descriptor, null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest,
      QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse> getGetConnectionAttributesMethod;

  /**
   * Lazily creates the GetConnectionAttributes descriptor. Its wire name is SERVICE_NAME +
   * "/GetConnectionAttributes", matching the annotation above.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectionAttributes",
      requestType = QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest.class,
      responseType = QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest,
      QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse> getGetConnectionAttributesMethod() {
    io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest, QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse> getGetConnectionAttributesMethod;
    // An unlocked read is enough here because the field is volatile and is only written after the
    // descriptor is built.
    if ((getGetConnectionAttributesMethod = QueryableResourceResolverServiceGrpc.getGetConnectionAttributesMethod) == null) {
      synchronized (QueryableResourceResolverServiceGrpc.class) {
        // Re-checked inside the synchronized block so that concurrent first calls still produce
        // one instance.
        if ((getGetConnectionAttributesMethod = QueryableResourceResolverServiceGrpc.getGetConnectionAttributesMethod) == null) {
          QueryableResourceResolverServiceGrpc.getGetConnectionAttributesMethod = getGetConnectionAttributesMethod =
              io.grpc.MethodDescriptor.<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest, QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetConnectionAttributes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryableResourceResolverServiceMethodDescriptorSupplier("GetConnectionAttributes"))
              .build();
        }
      }
    }
    // Returns the cached GetConnectionAttributes descriptor.
    return getGetConnectionAttributesMethod;
  }

  /**
   * Cache for the GetSecurityClaims descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest,
      QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse> getGetSecurityClaimsMethod;

  /**
   * Lazily creates the GetSecurityClaims descriptor with unary type, protobuf marshallers for its
   * two message types, and a schema supplier keyed by "GetSecurityClaims".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSecurityClaims",
      requestType = QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest.class,
      responseType = QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest,
      QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse> getGetSecurityClaimsMethod() {
    io.grpc.MethodDescriptor<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest, QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse> getGetSecurityClaimsMethod;
    // Skips the lock once the descriptor is already cached.
    if ((getGetSecurityClaimsMethod = QueryableResourceResolverServiceGrpc.getGetSecurityClaimsMethod) == null) {
      synchronized (QueryableResourceResolverServiceGrpc.class) {
        // The second null check under the lock keeps this getter from building the descriptor
        // twice.
        if ((getGetSecurityClaimsMethod = QueryableResourceResolverServiceGrpc.getGetSecurityClaimsMethod) == null) {
          QueryableResourceResolverServiceGrpc.getGetSecurityClaimsMethod = getGetSecurityClaimsMethod =
              io.grpc.MethodDescriptor.<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest, QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetSecurityClaims"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryableResourceResolverServiceMethodDescriptorSupplier("GetSecurityClaims"))
              .build();
        }
      }
    }
    // Returns the shared GetSecurityClaims descriptor.
    return getGetSecurityClaimsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static QueryableResourceResolverServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory gives AbstractStub a way to call the private stub constructor. The new
    // stub uses default call options until the caller derives a variant.
    io.grpc.stub.AbstractStub.StubFactory<QueryableResourceResolverServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryableResourceResolverServiceStub>() {
        @java.lang.Override
        public QueryableResourceResolverServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each factory call produces a fresh stub that holds the given channel and options.
          return new QueryableResourceResolverServiceStub(channel, callOptions);
        }
      };
    // Delegates to the library, which invokes the factory with this channel.
    return QueryableResourceResolverServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static QueryableResourceResolverServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for blocking stubs. Like the async case, it exists only to reach the private
    // constructor.
    io.grpc.stub.AbstractStub.StubFactory<QueryableResourceResolverServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryableResourceResolverServiceBlockingStub>() {
        @java.lang.Override
        public QueryableResourceResolverServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryableResourceResolverServiceBlockingStub(channel, callOptions);
        }
      };
    // Returns a blocking stub bound to the channel with default call options.
    return QueryableResourceResolverServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static QueryableResourceResolverServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for future stubs, used by the library to construct them.
    io.grpc.stub.AbstractStub.StubFactory<QueryableResourceResolverServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryableResourceResolverServiceFutureStub>() {
        @java.lang.Override
        public QueryableResourceResolverServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryableResourceResolverServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a future stub whose calls yield ListenableFutures.
    return QueryableResourceResolverServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service QueryableResourceResolverService.
   */
  public static abstract class QueryableResourceResolverServiceImplBase
      implements io.grpc.BindableService {

    /**
     * By default this replies with an UNIMPLEMENTED status through the observer. A subclass must
     * override it to serve ListTables.
     */
    public void listTables(QueryableResourceResolverServiceOuterClass.ListTablesRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.ListTablesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListTablesMethod(), responseObserver);
    }

    /**
     * Unless overridden, ListColumns fails every call with UNIMPLEMENTED.
     */
    public void listColumns(QueryableResourceResolverServiceOuterClass.ListColumnsRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.ListColumnsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListColumnsMethod(), responseObserver);
    }

    /**
     * Unless overridden, ResolveTable fails every call with UNIMPLEMENTED.
     */
    public void resolveTable(QueryableResourceResolverServiceOuterClass.ResolveTableRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.ResolveTableResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getResolveTableMethod(), responseObserver);
    }

    /**
     * Unless overridden, GetConnectionAttributes fails every call with UNIMPLEMENTED.
     */
    public void getConnectionAttributes(QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConnectionAttributesMethod(), responseObserver);
    }

    /**
     * Unless overridden, GetSecurityClaims fails every call with UNIMPLEMENTED.
     */
    public void getSecurityClaims(QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSecurityClaimsMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. Each descriptor is paired with a unary
     * handler carrying the METHODID that selects the matching branch in MethodHandlers.invoke. A
     * new RPC needs a descriptor getter, an id constant, a switch case and an addMethod entry
     * here.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from the same service descriptor that getServiceDescriptor builds, so the set of
      // methods added below should match the one listed there.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListTablesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryableResourceResolverServiceOuterClass.ListTablesRequest,
                QueryableResourceResolverServiceOuterClass.ListTablesResponse>(
                  this, METHODID_LIST_TABLES)))
          .addMethod(
            getListColumnsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryableResourceResolverServiceOuterClass.ListColumnsRequest,
                QueryableResourceResolverServiceOuterClass.ListColumnsResponse>(
                  this, METHODID_LIST_COLUMNS)))
          .addMethod(
            getResolveTableMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryableResourceResolverServiceOuterClass.ResolveTableRequest,
                QueryableResourceResolverServiceOuterClass.ResolveTableResponse>(
                  this, METHODID_RESOLVE_TABLE)))
          .addMethod(
            getGetConnectionAttributesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest,
                QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse>(
                  this, METHODID_GET_CONNECTION_ATTRIBUTES)))
          .addMethod(
            getGetSecurityClaimsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest,
                QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse>(
                  this, METHODID_GET_SECURITY_CLAIMS)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service QueryableResourceResolverService.
   */
  public static final class QueryableResourceResolverServiceStub
      extends io.grpc.stub.AbstractAsyncStub<QueryableResourceResolverServiceStub> {
    /**
     * Private, so instances come only from the factory in newStub and from build.
     */
    private QueryableResourceResolverServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The library calls this to create a copy carrying changed call options, e.g. after
     * withDeadline. The original stub is left unchanged.
     */
    @java.lang.Override
    protected QueryableResourceResolverServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryableResourceResolverServiceStub(channel, callOptions);
    }

    /**
     * Starts a non-blocking ListTables call and returns right away. The response or the error
     * arrives later on responseObserver.
     */
    public void listTables(QueryableResourceResolverServiceOuterClass.ListTablesRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.ListTablesResponse> responseObserver) {
      // Each invocation opens a new ClientCall with this stub's current options, so one stub can
      // run many calls at once.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListTablesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous ListColumns. The result is delivered to the observer rather than returned.
     */
    public void listColumns(QueryableResourceResolverServiceOuterClass.ListColumnsRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.ListColumnsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListColumnsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous ResolveTable, which opens a fresh call on this stub's channel.
     */
    public void resolveTable(QueryableResourceResolverServiceOuterClass.ResolveTableRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.ResolveTableResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getResolveTableMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous GetConnectionAttributes using the cached descriptor and this stub's options.
     */
    public void getConnectionAttributes(QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectionAttributesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous GetSecurityClaims. The observer receives one response or one error.
     */
    public void getSecurityClaims(QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSecurityClaimsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service QueryableResourceResolverService.
   */
  public static final class QueryableResourceResolverServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<QueryableResourceResolverServiceBlockingStub> {
    /**
     * Private constructor, reached only through newBlockingStub's factory and build.
     */
    private QueryableResourceResolverServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Recreates a blocking stub with new options for derived stubs such as those with deadlines.
     */
    @java.lang.Override
    protected QueryableResourceResolverServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryableResourceResolverServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the ListTables reply arrives. A failed call surfaces as a
     * StatusRuntimeException instead of a returned value.
     */
    public QueryableResourceResolverServiceOuterClass.ListTablesResponse listTables(QueryableResourceResolverServiceOuterClass.ListTablesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListTablesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ListColumns, which waits for and returns the single response.
     */
    public QueryableResourceResolverServiceOuterClass.ListColumnsResponse listColumns(QueryableResourceResolverServiceOuterClass.ListColumnsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListColumnsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ResolveTable. This thread is held until the server answers or the call fails.
     */
    public QueryableResourceResolverServiceOuterClass.ResolveTableResponse resolveTable(QueryableResourceResolverServiceOuterClass.ResolveTableRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getResolveTableMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetConnectionAttributes, returning the decoded response message.
     */
    public QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse getConnectionAttributes(QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectionAttributesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetSecurityClaims. Any deadline comes from this stub's call options.
     */
    public QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse getSecurityClaims(QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSecurityClaimsMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service QueryableResourceResolverService.
   */
  public static final class QueryableResourceResolverServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<QueryableResourceResolverServiceFutureStub> {
    /**
     * Private constructor, reached only through newFutureStub's factory and build.
     */
    private QueryableResourceResolverServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Builds a future stub copy with the supplied options.
     */
    @java.lang.Override
    protected QueryableResourceResolverServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryableResourceResolverServiceFutureStub(channel, callOptions);
    }

    /**
     * Starts ListTables and returns a ListenableFuture that completes with the response or fails
     * with the call's status.
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryableResourceResolverServiceOuterClass.ListTablesResponse> listTables(
        QueryableResourceResolverServiceOuterClass.ListTablesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListTablesMethod(), getCallOptions()), request);
    }

    /**
     * Future-based ListColumns. The call is already started when the future is returned.
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryableResourceResolverServiceOuterClass.ListColumnsResponse> listColumns(
        QueryableResourceResolverServiceOuterClass.ListColumnsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListColumnsMethod(), getCallOptions()), request);
    }

    /**
     * Future-based ResolveTable on a new ClientCall.
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryableResourceResolverServiceOuterClass.ResolveTableResponse> resolveTable(
        QueryableResourceResolverServiceOuterClass.ResolveTableRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getResolveTableMethod(), getCallOptions()), request);
    }

    /**
     * Future-based GetConnectionAttributes on a new ClientCall.
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse> getConnectionAttributes(
        QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectionAttributesMethod(), getCallOptions()), request);
    }

    /**
     * Future-based GetSecurityClaims, so callers can attach listeners instead of blocking.
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse> getSecurityClaims(
        QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSecurityClaimsMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids link each bindService entry to its case in MethodHandlers.invoke. Each must be
   * unique, and 0 through 4 are all used.
   */
  private static final int METHODID_LIST_TABLES = 0;
  private static final int METHODID_LIST_COLUMNS = 1;
  private static final int METHODID_RESOLVE_TABLE = 2;
  private static final int METHODID_GET_CONNECTION_ATTRIBUTES = 3;
  private static final int METHODID_GET_SECURITY_CLAIMS = 4;

  /**
   * One adapter class implements all four server call shapes so a single type can route any
   * method. Here only the unary invoke is ever reached through bindService.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation that receives dispatched calls. It is fixed per handler.
     */
    private final QueryableResourceResolverServiceImplBase serviceImpl;
    /**
     * Selects which service method invoke calls, and must be one of the METHODID constants.
     */
    private final int methodId;

    MethodHandlers(QueryableResourceResolverServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Routes a unary call by methodId to the matching service method. The casts are unchecked
     * because Req and Resp are erased, and they are correct only because bindService pairs each id
     * with its own descriptor's types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch uses the id fixed at construction, so every call through a given handler takes
      // the same branch.
      switch (methodId) {
        case METHODID_LIST_TABLES:
          serviceImpl.listTables((QueryableResourceResolverServiceOuterClass.ListTablesRequest) request,
              (io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.ListTablesResponse>) responseObserver);
          break;
        case METHODID_LIST_COLUMNS:
          serviceImpl.listColumns((QueryableResourceResolverServiceOuterClass.ListColumnsRequest) request,
              (io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.ListColumnsResponse>) responseObserver);
          break;
        case METHODID_RESOLVE_TABLE:
          serviceImpl.resolveTable((QueryableResourceResolverServiceOuterClass.ResolveTableRequest) request,
              (io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.ResolveTableResponse>) responseObserver);
          break;
        case METHODID_GET_CONNECTION_ATTRIBUTES:
          serviceImpl.getConnectionAttributes((QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest) request,
              (io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse>) responseObserver);
          break;
        case METHODID_GET_SECURITY_CLAIMS:
          serviceImpl.getSecurityClaims((QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest) request,
              (io.grpc.stub.StreamObserver<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse>) responseObserver);
          break;
        default:
          // An id without a case means the routing table is inconsistent, so it fails loudly
          // rather than dropping the call.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point. No method here is streaming, so every id reaches the default branch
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
   * Lets reflection-based tools find the protobuf file and service behind this service. Both
   * subclasses reuse these lookups.
   */
  private static abstract class QueryableResourceResolverServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    QueryableResourceResolverServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor of the proto that defines these messages and the service.
      return QueryableResourceResolverServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its simple name. Protobuf returns null if the file has no service
      // with that name.
      return getFileDescriptor().findServiceByName("QueryableResourceResolverService");
    }
  }

  /**
   * Attached to the service descriptor as its schema, so it exposes only the file and service
   * lookups.
   */
  private static final class QueryableResourceResolverServiceFileDescriptorSupplier
      extends QueryableResourceResolverServiceBaseDescriptorSupplier {
    QueryableResourceResolverServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor so tools can resolve that method's protobuf definition by
   * name.
   */
  private static final class QueryableResourceResolverServiceMethodDescriptorSupplier
      extends QueryableResourceResolverServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple method name, e.g. "ListTables", used for the lookup below.
     */
    private final java.lang.String methodName;

    QueryableResourceResolverServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method inside the service descriptor. The result is null if methodName is not
      // declared there.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service description, published once by getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, listing all five method descriptors, and caches it with
   * the same double-checked pattern. The method getters it calls lock the same class monitor,
   * which is reentrant for the thread already holding it, so this nested locking cannot deadlock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read gives the value to test and, on the fast path, to return.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (QueryableResourceResolverServiceGrpc.class) {
        // Re-read under the lock in case another thread published the descriptor meanwhile.
        result = serviceDescriptor;
        if (result == null) {
          // Assigns only after build() completes, so concurrent readers see either null or the
          // finished descriptor.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new QueryableResourceResolverServiceFileDescriptorSupplier())
              .addMethod(getListTablesMethod())
              .addMethod(getListColumnsMethod())
              .addMethod(getResolveTableMethod())
              .addMethod(getGetConnectionAttributesMethod())
              .addMethod(getGetSecurityClaimsMethod())
              .build();
        }
      }
    }
    // Returns the one shared descriptor. bindService uses it, and so can tools that inspect the
    // service.
    return result;
  }
}
