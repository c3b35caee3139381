/*
 * Wires one unary RPC, ResolveTablePolicy, into gRPC for both the client and server sides. A
 * lazily built method descriptor holds the full method name and the protobuf marshallers for the
 * request and response, and every stub and the server binding share it. A service descriptor built
 * from that method groups it under SERVICE_NAME. Clients get async, blocking or future stubs from
 * a Channel, and each stub sends its call through the shared descriptor. Servers subclass the
 * implementation base, whose bindService sends incoming calls through MethodHandlers by integer
 * method id to resolveTablePolicy, while the descriptor suppliers attach the protobuf schema to
 * both descriptors.
 */
package com.vallalor.querypolicy.v1;

/**
 * <pre>
 * The QueryPolicyResolverService definition
 * </pre>
 */
public final class QueryPolicyResolverServiceGrpc {

  /**
   * The private constructor keeps this class a holder of static members and nested types, so it is
   * never instantiated.
   */
  private QueryPolicyResolverServiceGrpc() {}

  /**
   * Both descriptors key on this name, and the full method name becomes this value plus '/' plus
   * the method name. It must match the service's package and name in the proto definition on both
   * the client and the server, or calls will not route.
   */
  public static final String SERVICE_NAME = "tableau.querypolicy.v1.QueryPolicyResolverService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest,
      QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse> getResolveTablePolicyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ResolveTablePolicy",
      requestType = QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest.class,
      responseType = QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest,
      QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse> getResolveTablePolicyMethod() {
    // Double-checked locking: the volatile field is read into a local, so the common path costs
    // one volatile read. The second check inside the lock stops two racing threads from each
    // building a descriptor, so every caller gets the same instance. Returning the local avoids
    // reading the field again.
    io.grpc.MethodDescriptor<QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest, QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse> getResolveTablePolicyMethod;
    if ((getResolveTablePolicyMethod = QueryPolicyResolverServiceGrpc.getResolveTablePolicyMethod) == null) {
      synchronized (QueryPolicyResolverServiceGrpc.class) {
        if ((getResolveTablePolicyMethod = QueryPolicyResolverServiceGrpc.getResolveTablePolicyMethod) == null) {
          // generateFullMethodName joins SERVICE_NAME and "ResolveTablePolicy" with '/', which
          // gives the same string as the RpcMethod annotation above. The marshallers are built
          // from the default instances so that they can parse bytes into those message types.
          QueryPolicyResolverServiceGrpc.getResolveTablePolicyMethod = getResolveTablePolicyMethod =
              io.grpc.MethodDescriptor.<QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest, QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ResolveTablePolicy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryPolicyResolverServiceMethodDescriptorSupplier("ResolveTablePolicy"))
              .build();
        }
      }
    }
    return getResolveTablePolicyMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static QueryPolicyResolverServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub create the stub with default CallOptions. Later option
    // changes on the stub go through build() instead.
    io.grpc.stub.AbstractStub.StubFactory<QueryPolicyResolverServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryPolicyResolverServiceStub>() {
        @java.lang.Override
        public QueryPolicyResolverServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryPolicyResolverServiceStub(channel, callOptions);
        }
      };
    return QueryPolicyResolverServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static QueryPolicyResolverServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // This follows the same factory pattern as newStub, but it yields a stub whose calls block the
    // calling thread.
    io.grpc.stub.AbstractStub.StubFactory<QueryPolicyResolverServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryPolicyResolverServiceBlockingStub>() {
        @java.lang.Override
        public QueryPolicyResolverServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryPolicyResolverServiceBlockingStub(channel, callOptions);
        }
      };
    return QueryPolicyResolverServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static QueryPolicyResolverServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This follows the same factory pattern, and the stub's methods return futures rather than
    // taking observers.
    io.grpc.stub.AbstractStub.StubFactory<QueryPolicyResolverServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryPolicyResolverServiceFutureStub>() {
        @java.lang.Override
        public QueryPolicyResolverServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryPolicyResolverServiceFutureStub(channel, callOptions);
        }
      };
    return QueryPolicyResolverServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * The QueryPolicyResolverService definition
   * </pre>
   */
  public static abstract class QueryPolicyResolverServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     *Obtain the QueryPolicy to be applied for the requested table
     * </pre>
     */
    public void resolveTablePolicy(QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest request,
        io.grpc.stub.StreamObserver<QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse> responseObserver) {
      // Unless a subclass overrides this method, the call finishes with an UNIMPLEMENTED status.
      // The service still binds, but every call to it fails.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getResolveTablePolicyMethod(), responseObserver);
    }

    /**
     * This method is final, so subclasses cannot change the wiring. The single method is
     * registered with a handler that carries METHODID_RESOLVE_TABLE_POLICY, and
     * MethodHandlers.invoke switches on that id to reach the override.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getResolveTablePolicyMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest,
                QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse>(
                  this, METHODID_RESOLVE_TABLE_POLICY)))
          .build();
    }
  }

  /**
   * <pre>
   * The QueryPolicyResolverService definition
   * </pre>
   */
  public static final class QueryPolicyResolverServiceStub extends io.grpc.stub.AbstractAsyncStub<QueryPolicyResolverServiceStub> {
    private QueryPolicyResolverServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever a caller derives a stub with changed call options, such as
     * a deadline. The original stub stays unchanged and a new one is returned.
     */
    @java.lang.Override
    protected QueryPolicyResolverServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryPolicyResolverServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     *Obtain the QueryPolicy to be applied for the requested table
     * </pre>
     */
    public void resolveTablePolicy(QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest request,
        io.grpc.stub.StreamObserver<QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse> responseObserver) {
      // Returns at once without waiting. The response, or the failure status, is delivered later
      // to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getResolveTablePolicyMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * The QueryPolicyResolverService definition
   * </pre>
   */
  public static final class QueryPolicyResolverServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<QueryPolicyResolverServiceBlockingStub> {
    private QueryPolicyResolverServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected QueryPolicyResolverServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryPolicyResolverServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *Obtain the QueryPolicy to be applied for the requested table
     * </pre>
     */
    public QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse resolveTablePolicy(QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest request) {
      // Blocks until the server replies. A non-OK status is thrown to the caller as a
      // StatusRuntimeException rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getResolveTablePolicyMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * The QueryPolicyResolverService definition
   * </pre>
   */
  public static final class QueryPolicyResolverServiceFutureStub extends io.grpc.stub.AbstractFutureStub<QueryPolicyResolverServiceFutureStub> {
    private QueryPolicyResolverServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected QueryPolicyResolverServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryPolicyResolverServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *Obtain the QueryPolicy to be applied for the requested table
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse> resolveTablePolicy(
        QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest request) {
      // The returned future completes with the response, or it fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getResolveTablePolicyMethod(), getCallOptions()), request);
    }
  }

  /**
   * The id is handed to MethodHandlers when the service is bound. The switch in invoke must have a
   * case for every id that bindService uses.
   */
  private static final int METHODID_RESOLVE_TABLE_POLICY = 0;

  /**
   * The class implements all four handler shapes, so one type can serve any kind of call. Here
   * only the unary invoke has a real case, because asyncUnaryCall in bindService uses only the
   * unary shape.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The serviceImpl field holds the bound service instance, and each request is dispatched to
     * one of its methods.
     */
    private final QueryPolicyResolverServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(QueryPolicyResolverServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are unchecked but match the types fixed by the method descriptor. An id with no
      // case reaches the AssertionError, so adding a method means adding both a bind entry and a
      // case here.
      switch (methodId) {
        case METHODID_RESOLVE_TABLE_POLICY:
          serviceImpl.resolveTablePolicy((QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest) request,
              (io.grpc.stub.StreamObserver<QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service declares no streaming method, so this overload throws whenever it is called.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf file descriptor and looks up this service in it by name. The string must
   * match the service name in the proto file, or findServiceByName returns null.
   */
  private static abstract class QueryPolicyResolverServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    QueryPolicyResolverServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return QueryPolicyResolverServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("QueryPolicyResolverService");
    }
  }

  /**
   * This is the file-level supplier attached to the service descriptor, and it adds nothing to its
   * base.
   */
  private static final class QueryPolicyResolverServiceFileDescriptorSupplier
      extends QueryPolicyResolverServiceBaseDescriptorSupplier {
    QueryPolicyResolverServiceFileDescriptorSupplier() {}
  }

  /**
   * This is the method-level supplier attached to each method descriptor. Its methodName field
   * picks which method of the service it describes.
   */
  private static final class QueryPolicyResolverServiceMethodDescriptorSupplier
      extends QueryPolicyResolverServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    QueryPolicyResolverServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup runs on every call, through the service descriptor, and it yields null if no
      // method has that name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The service descriptor is cached once it is first built, and it is guarded by the same class
   * lock as the method descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Uses the same double-checked pattern as the method getter. Calling
    // getResolveTablePolicyMethod while holding the class lock cannot deadlock, because that
    // method takes the same monitor and Java monitors are reentrant.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (QueryPolicyResolverServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new QueryPolicyResolverServiceFileDescriptorSupplier())
              .addMethod(getResolveTablePolicyMethod())
              .build();
        }
      }
    }
    return result;
  }
}
