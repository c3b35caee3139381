/*
 * Client and server bindings for a gRPC service with two unary calls, ListQueryableTables and
 * ListQueryableResources. Each call's method descriptor, and the service descriptor that groups
 * them, is built lazily on first request with double-checked locking on the class and cached in a
 * volatile static field, so client stubs and the server binding share the same instances. Clients
 * get an async, blocking or future stub from the static factories, and each stub method sends one
 * request over the channel using the cached descriptor. Servers subclass the ImplBase and override
 * the calls; bindService routes each incoming call through a MethodHandlers object whose integer
 * id picks the override to run.
 */
package com.vallalor.datacomposition.queryableresource.v1;

/**
 * <pre>
 * QueryableResourceService
 * Provides a way to fetch tableau resources that can be used to execute queries.
 * </pre>
 */
public final class QueryableResourceServiceGrpc {

  /**
   * Private constructor: the class only holds static members and nested types, so it is never
   * instantiated.
   */
  private QueryableResourceServiceGrpc() {}

  /**
   * Prefix of each full method name, e.g. "<SERVICE_NAME>/ListQueryableTables"; client and server
   * must use the same string or a call finds no handler.
   */
  public static final String SERVICE_NAME = "tableau.queryableresource.v1.QueryableResourceService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<QueryableResourceServiceOuterClass.ListQueryableTablesRequest,
          QueryableResourceServiceOuterClass.ListQueryableTablesResponse> getListQueryableTablesMethod;

  /**
   * Returns the shared descriptor for ListQueryableTables, building it on first use; later calls
   * return the same instance, which the stubs, bindService and getServiceDescriptor all depend on.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListQueryableTables",
      requestType = QueryableResourceServiceOuterClass.ListQueryableTablesRequest.class,
      responseType = QueryableResourceServiceOuterClass.ListQueryableTablesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryableResourceServiceOuterClass.ListQueryableTablesRequest,
      QueryableResourceServiceOuterClass.ListQueryableTablesResponse> getListQueryableTablesMethod() {
    // Local copy so the volatile field is read once on the fast path and the returned value cannot
    // change between check and return.
    io.grpc.MethodDescriptor<QueryableResourceServiceOuterClass.ListQueryableTablesRequest, QueryableResourceServiceOuterClass.ListQueryableTablesResponse> getListQueryableTablesMethod;
    // Fast path: once the descriptor is published, no lock is taken.
    if ((getListQueryableTablesMethod = QueryableResourceServiceGrpc.getListQueryableTablesMethod) == null) {
      synchronized (QueryableResourceServiceGrpc.class) {
        // Checked again under the class lock so that two threads racing past the first check do
        // not both build and publish separate descriptors.
        if ((getListQueryableTablesMethod = QueryableResourceServiceGrpc.getListQueryableTablesMethod) == null) {
          // Writes the field only after build() completes; because the field is volatile, other
          // threads see either null or a fully built descriptor. The marshallers take default
          // message instances as prototypes for parsing incoming bytes.
          QueryableResourceServiceGrpc.getListQueryableTablesMethod = getListQueryableTablesMethod =
              io.grpc.MethodDescriptor.<QueryableResourceServiceOuterClass.ListQueryableTablesRequest, QueryableResourceServiceOuterClass.ListQueryableTablesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListQueryableTables"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceServiceOuterClass.ListQueryableTablesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceServiceOuterClass.ListQueryableTablesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryableResourceServiceMethodDescriptorSupplier("ListQueryableTables"))
              .build();
        }
      }
    }
    // Returns the local, not the field, avoiding a second volatile read.
    return getListQueryableTablesMethod;
  }

  /**
   * Cached descriptor for ListQueryableResources, filled lazily by the getter below under the same
   * class lock.
   */
  private static volatile io.grpc.MethodDescriptor<QueryableResourceServiceOuterClass.ListQueryableResourcesRequest,
          QueryableResourceServiceOuterClass.ListQueryableResourcesResponse> getListQueryableResourcesMethod;

  /**
   * Same double-checked lazy build as the tables getter, for the ListQueryableResources call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListQueryableResources",
      requestType = QueryableResourceServiceOuterClass.ListQueryableResourcesRequest.class,
      responseType = QueryableResourceServiceOuterClass.ListQueryableResourcesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryableResourceServiceOuterClass.ListQueryableResourcesRequest,
      QueryableResourceServiceOuterClass.ListQueryableResourcesResponse> getListQueryableResourcesMethod() {
    io.grpc.MethodDescriptor<QueryableResourceServiceOuterClass.ListQueryableResourcesRequest, QueryableResourceServiceOuterClass.ListQueryableResourcesResponse> getListQueryableResourcesMethod;
    if ((getListQueryableResourcesMethod = QueryableResourceServiceGrpc.getListQueryableResourcesMethod) == null) {
      synchronized (QueryableResourceServiceGrpc.class) {
        if ((getListQueryableResourcesMethod = QueryableResourceServiceGrpc.getListQueryableResourcesMethod) == null) {
          QueryableResourceServiceGrpc.getListQueryableResourcesMethod = getListQueryableResourcesMethod =
              io.grpc.MethodDescriptor.<QueryableResourceServiceOuterClass.ListQueryableResourcesRequest, QueryableResourceServiceOuterClass.ListQueryableResourcesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListQueryableResources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceServiceOuterClass.ListQueryableResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryableResourceServiceOuterClass.ListQueryableResourcesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryableResourceServiceMethodDescriptorSupplier("ListQueryableResources"))
              .build();
        }
      }
    }
    return getListQueryableResourcesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static QueryableResourceServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the first stub with default CallOptions; copies with
    // changed options go through the stub's own build method.
    io.grpc.stub.AbstractStub.StubFactory<QueryableResourceServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryableResourceServiceStub>() {
        @Override
        public QueryableResourceServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryableResourceServiceStub(channel, callOptions);
        }
      };
    // The returned stub is immutable; options such as deadlines produce new stub instances.
    return QueryableResourceServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static QueryableResourceServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing stubs whose calls block the calling thread.
    io.grpc.stub.AbstractStub.StubFactory<QueryableResourceServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryableResourceServiceBlockingStub>() {
        @Override
        public QueryableResourceServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryableResourceServiceBlockingStub(channel, callOptions);
        }
      };
    return QueryableResourceServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static QueryableResourceServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing stubs whose calls return futures.
    io.grpc.stub.AbstractStub.StubFactory<QueryableResourceServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryableResourceServiceFutureStub>() {
        @Override
        public QueryableResourceServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryableResourceServiceFutureStub(channel, callOptions);
        }
      };
    return QueryableResourceServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * QueryableResourceService
   * Provides a way to fetch tableau resources that can be used to execute queries.
   * </pre>
   */
  public static abstract class QueryableResourceServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Lists the queryable tables
     * </pre>
     */
    public void listQueryableTables(
        QueryableResourceServiceOuterClass.ListQueryableTablesRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceServiceOuterClass.ListQueryableTablesResponse> responseObserver) {
      // Default body answers with an UNIMPLEMENTED status through the observer; a subclass must
      // override this to serve the call.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListQueryableTablesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Lists the queryable resources
     * </pre>
     */
    public void listQueryableResources(
        QueryableResourceServiceOuterClass.ListQueryableResourcesRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceServiceOuterClass.ListQueryableResourcesResponse> responseObserver) {
      // Same UNIMPLEMENTED default for ListQueryableResources.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListQueryableResourcesMethod(), responseObserver);
    }

    /**
     * Final so each call is always wired to its MethodHandlers id. It uses getServiceDescriptor,
     * so the methods added here must match that descriptor's methods; the gRPC builder rejects a
     * mismatch when build() runs.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListQueryableTablesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryableResourceServiceOuterClass.ListQueryableTablesRequest,
                QueryableResourceServiceOuterClass.ListQueryableTablesResponse>(
                  this, METHODID_LIST_QUERYABLE_TABLES)))
          .addMethod(
            getListQueryableResourcesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryableResourceServiceOuterClass.ListQueryableResourcesRequest,
                QueryableResourceServiceOuterClass.ListQueryableResourcesResponse>(
                  this, METHODID_LIST_QUERYABLE_RESOURCES)))
          .build();
    }
  }

  /**
   * <pre>
   * QueryableResourceService
   * Provides a way to fetch tableau resources that can be used to execute queries.
   * </pre>
   */
  public static final class QueryableResourceServiceStub extends io.grpc.stub.AbstractAsyncStub<QueryableResourceServiceStub> {
    /**
     * Private; instances come only from the outer factory or from build.
     */
    private QueryableResourceServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when a copy is made with new channel or call options, so the copy
     * keeps this concrete type.
     */
    @Override
    protected QueryableResourceServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryableResourceServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Lists the queryable tables
     * </pre>
     */
    public void listQueryableTables(
        QueryableResourceServiceOuterClass.ListQueryableTablesRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceServiceOuterClass.ListQueryableTablesResponse> responseObserver) {
      // Starts a new call on the channel and returns at once; the response, or an error status, is
      // delivered later to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListQueryableTablesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Lists the queryable resources
     * </pre>
     */
    public void listQueryableResources(
        QueryableResourceServiceOuterClass.ListQueryableResourcesRequest request,
        io.grpc.stub.StreamObserver<QueryableResourceServiceOuterClass.ListQueryableResourcesResponse> responseObserver) {
      // Async ListQueryableResources: returns immediately and reports the result through
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListQueryableResourcesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * QueryableResourceService
   * Provides a way to fetch tableau resources that can be used to execute queries.
   * </pre>
   */
  public static final class QueryableResourceServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<QueryableResourceServiceBlockingStub> {
    /**
     * Private; only the factory or build creates blocking stubs.
     */
    private QueryableResourceServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Recreates this stub type with the new options when a derived copy is requested.
     */
    @Override
    protected QueryableResourceServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryableResourceServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Lists the queryable tables
     * </pre>
     */
    public QueryableResourceServiceOuterClass.ListQueryableTablesResponse listQueryableTables(
        QueryableResourceServiceOuterClass.ListQueryableTablesRequest request) {
      // Waits for the single response; a non-OK status is thrown as a StatusRuntimeException
      // instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListQueryableTablesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists the queryable resources
     * </pre>
     */
    public QueryableResourceServiceOuterClass.ListQueryableResourcesResponse listQueryableResources(
        QueryableResourceServiceOuterClass.ListQueryableResourcesRequest request) {
      // Blocking ListQueryableResources: returns the response or throws on a failed status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListQueryableResourcesMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * QueryableResourceService
   * Provides a way to fetch tableau resources that can be used to execute queries.
   * </pre>
   */
  public static final class QueryableResourceServiceFutureStub extends io.grpc.stub.AbstractFutureStub<QueryableResourceServiceFutureStub> {
    /**
     * Private; only the factory or build creates future stubs.
     */
    private QueryableResourceServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Recreates this stub type when a derived copy is requested.
     */
    @Override
    protected QueryableResourceServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryableResourceServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Lists the queryable tables
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryableResourceServiceOuterClass.ListQueryableTablesResponse> listQueryableTables(
        QueryableResourceServiceOuterClass.ListQueryableTablesRequest request) {
      // Returns a ListenableFuture that completes with the response or fails with the call's
      // status; cancelling it cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListQueryableTablesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Lists the queryable resources
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryableResourceServiceOuterClass.ListQueryableResourcesResponse> listQueryableResources(
        QueryableResourceServiceOuterClass.ListQueryableResourcesRequest request) {
      // Future-based ListQueryableResources with the same completion and cancellation behavior.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListQueryableResourcesMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that bindService hands to MethodHandlers and that invoke switches on; each must be unique
   * and have a matching case.
   */
  private static final int METHODID_LIST_QUERYABLE_TABLES = 0;
  private static final int METHODID_LIST_QUERYABLE_RESOURCES = 1;

  /**
   * One class serves as the handler for every call type; bindService only registers unary calls,
   * so only the unary invoke reaches a service method.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Implementation that receives the dispatched calls.
     */
    private final QueryableResourceServiceImplBase serviceImpl;
    /**
     * Chooses which service method invoke calls.
     */
    private final int methodId;

    MethodHandlers(QueryableResourceServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Casts back to the concrete message types; this is sound only because bindService pairs
      // each id with the descriptor of the same call.
      switch (methodId) {
        case METHODID_LIST_QUERYABLE_TABLES:
          serviceImpl.listQueryableTables((QueryableResourceServiceOuterClass.ListQueryableTablesRequest) request,
              (io.grpc.stub.StreamObserver<QueryableResourceServiceOuterClass.ListQueryableTablesResponse>) responseObserver);
          break;
        case METHODID_LIST_QUERYABLE_RESOURCES:
          serviceImpl.listQueryableResources((QueryableResourceServiceOuterClass.ListQueryableResourcesRequest) request,
              (io.grpc.stub.StreamObserver<QueryableResourceServiceOuterClass.ListQueryableResourcesResponse>) responseObserver);
          break;
        default:
          // An id without a case means bindService and this switch disagree; failing hard exposes
          // that at once.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the interfaces; the service has no streaming calls, so
     * every id reaches the default and throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies protobuf schema objects for the descriptors, for example to tools that inspect a
   * server's services.
   */
  private static abstract class QueryableResourceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    QueryableResourceServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return QueryableResourceServiceOuterClass.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name in the file descriptor; if no service has that
      // name, the result is null.
      return getFileDescriptor().findServiceByName("QueryableResourceService");
    }
  }

  /**
   * Marker subclass attached to the service descriptor as a whole.
   */
  private static final class QueryableResourceServiceFileDescriptorSupplier
      extends QueryableResourceServiceBaseDescriptorSupplier {
    QueryableResourceServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-call supplier that also resolves the protobuf method with the stored name.
   */
  private static final class QueryableResourceServiceMethodDescriptorSupplier
      extends QueryableResourceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    QueryableResourceServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves through the service descriptor on each call; it returns null if the name does not
      // match a method in the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published with the same volatile double-checked pattern as the
   * method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once from the two method getters and returns the cached instance
   * after that; bindService relies on it to check the registered methods.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (QueryableResourceServiceGrpc.class) {
        // Re-read under the lock so that only the first thread to enter builds the descriptor.
        result = serviceDescriptor;
        if (result == null) {
          // Adding the methods calls their getters, which lock the same class object; Java
          // monitors are reentrant, so this thread does not deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new QueryableResourceServiceFileDescriptorSupplier())
              .addMethod(getListQueryableTablesMethod())
              .addMethod(getListQueryableResourcesMethod())
              .build();
        }
      }
    }
    return result;
  }
}
