/*
 * Describes a remote service with two unary calls, one fetching OAuth credential secrets and one
 * fetching OAuth keychain attributes, and provides both the client stubs that invoke them and the
 * server base class that answers them. Each call's method descriptor and the whole service
 * descriptor are built lazily, once, and cached in volatile static fields shared by every stub and
 * server. Client stubs pass the cached descriptor to the channel with their own call options. On
 * the server, bindService pairs each descriptor with a MethodHandlers instance whose integer id
 * routes the decoded request back to the matching overridable method.
 */
package com.vallalor.querygatewaycredential.v1;

public final class QueryGatewayCredentialServiceGrpc {

  private QueryGatewayCredentialServiceGrpc() {}

  /**
   * Fully qualified service name used as the prefix of every method path, so client and server
   * agree only if both use this exact string.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.querygatewaycredential.v1.QueryGatewayCredentialService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest,
      QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse> getGetOAuthCredentialSecretsMethod;

  /**
   * The annotation's fullMethodName must stay equal to what generateFullMethodName builds below,
   * SERVICE_NAME plus "/GetOAuthCredentialSecrets", or tools reading the annotation will name a
   * different path than the wire uses.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOAuthCredentialSecrets",
      requestType = QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest.class,
      responseType = QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest,
      QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse> getGetOAuthCredentialSecretsMethod() {
    // The volatile field is read once into this local so the fast path costs a single volatile
    // read and the returned value cannot change between the check and the return.
    io.grpc.MethodDescriptor<QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest, QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse> getGetOAuthCredentialSecretsMethod;
    // Double-checked locking: most callers find the descriptor already built and never take the
    // class lock.
    if ((getGetOAuthCredentialSecretsMethod = QueryGatewayCredentialServiceGrpc.getGetOAuthCredentialSecretsMethod) == null) {
      synchronized (QueryGatewayCredentialServiceGrpc.class) {
        // Re-checks under the lock because another thread may have built and published the
        // descriptor while this one waited; without it two distinct descriptors could be created.
        if ((getGetOAuthCredentialSecretsMethod = QueryGatewayCredentialServiceGrpc.getGetOAuthCredentialSecretsMethod) == null) {
          // Assigns the local and the volatile field together; the volatile write publishes a
          // fully built descriptor, so readers on other threads never see a half-initialised one.
          QueryGatewayCredentialServiceGrpc.getGetOAuthCredentialSecretsMethod = getGetOAuthCredentialSecretsMethod =
              io.grpc.MethodDescriptor.<QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest, QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetOAuthCredentialSecrets"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayCredentialServiceMethodDescriptorSupplier("GetOAuthCredentialSecrets"))
              .build();
        }
      }
    }
    // Returns the same instance on every call once initialised, which lets channels and servers
    // compare descriptors by identity.
    return getGetOAuthCredentialSecretsMethod;
  }

  /**
   * Cache for the keychain-attributes descriptor, filled lazily by the getter below under the
   * class lock, exactly like the secrets descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest,
      QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse> getGetOAuthKeychainAttributesMethod;

  /**
   * Path recorded here must match the one built with generateFullMethodName, SERVICE_NAME plus
   * "/GetOAuthKeychainAttributes".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOAuthKeychainAttributes",
      requestType = QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest.class,
      responseType = QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest,
      QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse> getGetOAuthKeychainAttributesMethod() {
    io.grpc.MethodDescriptor<QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest, QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse> getGetOAuthKeychainAttributesMethod;
    // Same lock-free fast path as the secrets getter; only the first callers on a cold class
    // contend for the monitor.
    if ((getGetOAuthKeychainAttributesMethod = QueryGatewayCredentialServiceGrpc.getGetOAuthKeychainAttributesMethod) == null) {
      synchronized (QueryGatewayCredentialServiceGrpc.class) {
        if ((getGetOAuthKeychainAttributesMethod = QueryGatewayCredentialServiceGrpc.getGetOAuthKeychainAttributesMethod) == null) {
          // The marshallers take default instances so bytes are parsed with those message types'
          // parsers; the schema supplier lets reflection look up the protobuf method by its name.
          QueryGatewayCredentialServiceGrpc.getGetOAuthKeychainAttributesMethod = getGetOAuthKeychainAttributesMethod =
              io.grpc.MethodDescriptor.<QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest, QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetOAuthKeychainAttributes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayCredentialServiceMethodDescriptorSupplier("GetOAuthKeychainAttributes"))
              .build();
        }
      }
    }
    return getGetOAuthKeychainAttributesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static QueryGatewayCredentialServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the stub through its private constructor with the
    // default call options.
    io.grpc.stub.AbstractStub.StubFactory<QueryGatewayCredentialServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryGatewayCredentialServiceStub>() {
        @java.lang.Override
        public QueryGatewayCredentialServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryGatewayCredentialServiceStub(channel, callOptions);
        }
      };
    // Stubs are immutable; options such as deadlines are applied later through with methods that
    // return new copies rather than changing this one.
    return QueryGatewayCredentialServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static QueryGatewayCredentialServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing a stub whose calls block the calling thread until
    // the response or an error arrives.
    io.grpc.stub.AbstractStub.StubFactory<QueryGatewayCredentialServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryGatewayCredentialServiceBlockingStub>() {
        @java.lang.Override
        public QueryGatewayCredentialServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryGatewayCredentialServiceBlockingStub(channel, callOptions);
        }
      };
    return QueryGatewayCredentialServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static QueryGatewayCredentialServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a stub whose calls return at once with a ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<QueryGatewayCredentialServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryGatewayCredentialServiceFutureStub>() {
        @java.lang.Override
        public QueryGatewayCredentialServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new QueryGatewayCredentialServiceFutureStub(channel, callOptions);
        }
      };
    return QueryGatewayCredentialServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service QueryGatewayCredentialService.
   */
  public static abstract class QueryGatewayCredentialServiceImplBase
      implements io.grpc.BindableService {

    /**
     * Default reply is an UNIMPLEMENTED status sent to the observer; a server subclass overrides
     * this and must finish the observer with one response and completion, or with an error.
     */
    public void getOAuthCredentialSecrets(QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(QueryGatewayCredentialServiceGrpc.getGetOAuthCredentialSecretsMethod(), responseObserver);
    }

    /**
     * Like the secrets method, answers UNIMPLEMENTED unless a subclass overrides it.
     */
    public void getOAuthKeychainAttributes(QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(QueryGatewayCredentialServiceGrpc.getGetOAuthKeychainAttributesMethod(), responseObserver);
    }

    /**
     * Final so every subclass registers both methods the same way; only the two handler methods
     * are meant to be overridden.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each addMethod pairs a descriptor with a handler carrying the matching METHODID, and the
      // builder checks the added methods against the service descriptor, so a new call needs a
      // descriptor, an id, a switch case and an entry here and in getServiceDescriptor.
      return io.grpc.ServerServiceDefinition.builder(QueryGatewayCredentialServiceGrpc.getServiceDescriptor())
          .addMethod(
            QueryGatewayCredentialServiceGrpc.getGetOAuthCredentialSecretsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest,
                QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse>(
                  this, METHODID_GET_OAUTH_CREDENTIAL_SECRETS)))
          .addMethod(
            QueryGatewayCredentialServiceGrpc.getGetOAuthKeychainAttributesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest,
                QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse>(
                  this, METHODID_GET_OAUTH_KEYCHAIN_ATTRIBUTES)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service QueryGatewayCredentialService.
   */
  public static final class QueryGatewayCredentialServiceStub
      extends io.grpc.stub.AbstractAsyncStub<QueryGatewayCredentialServiceStub> {
    /**
     * Private so instances come only from newStub or from build when call options change.
     */
    private QueryGatewayCredentialServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with methods to produce a copy carrying the new channel or options.
     */
    @java.lang.Override
    protected QueryGatewayCredentialServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryGatewayCredentialServiceStub(channel, callOptions);
    }

    /**
     * Returns immediately; the single response or the failure status is delivered later to
     * responseObserver.
     */
    public void getOAuthCredentialSecrets(QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse> responseObserver) {
      // A fresh ClientCall is created per invocation using this stub's current call options, so a
      // deadline set on the stub applies to this call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetOAuthCredentialSecretsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getOAuthKeychainAttributes(QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetOAuthKeychainAttributesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service QueryGatewayCredentialService.
   */
  public static final class QueryGatewayCredentialServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<QueryGatewayCredentialServiceBlockingStub> {
    private QueryGatewayCredentialServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected QueryGatewayCredentialServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryGatewayCredentialServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the server replies; a failed call surfaces as an exception instead of a
     * returned value.
     */
    public QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse getOAuthCredentialSecrets(QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetOAuthCredentialSecretsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking counterpart for the keychain attributes call, with the same waiting and failure
     * behaviour as the secrets call.
     */
    public QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse getOAuthKeychainAttributes(QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetOAuthKeychainAttributesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service QueryGatewayCredentialService.
   */
  public static final class QueryGatewayCredentialServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<QueryGatewayCredentialServiceFutureStub> {
    private QueryGatewayCredentialServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected QueryGatewayCredentialServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryGatewayCredentialServiceFutureStub(channel, callOptions);
    }

    /**
     * The returned future completes with the response or fails with the call's status, and
     * cancelling it cancels the underlying call.
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse> getOAuthCredentialSecrets(
        QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetOAuthCredentialSecretsMethod(), getCallOptions()), request);
    }

    /**
     * Future-based counterpart for the keychain attributes call; each invocation opens its own
     * ClientCall.
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse> getOAuthKeychainAttributes(
        QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetOAuthKeychainAttributesMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that select the branch in MethodHandlers.invoke; each must be unique and paired in
   * bindService with the descriptor of the same request and response types.
   */
  private static final int METHODID_GET_OAUTH_CREDENTIAL_SECRETS = 0;
  private static final int METHODID_GET_OAUTH_KEYCHAIN_ATTRIBUTES = 1;

  /**
   * One class serves every handler shape the server API can ask for, but only the unary invoke is
   * reachable because both calls are registered as unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server object whose overridden methods receive the decoded requests.
     */
    private final QueryGatewayCredentialServiceImplBase serviceImpl;
    /**
     * Fixed at construction; decides which service method each request is routed to.
     */
    private final int methodId;

    MethodHandlers(QueryGatewayCredentialServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService creates each handler with the id whose
      // descriptor carries these exact request and response types.
      switch (methodId) {
        case METHODID_GET_OAUTH_CREDENTIAL_SECRETS:
          serviceImpl.getOAuthCredentialSecrets((QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse>) responseObserver);
          break;
        case METHODID_GET_OAUTH_KEYCHAIN_ATTRIBUTES:
          serviceImpl.getOAuthKeychainAttributes((QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse>) responseObserver);
          break;
        // Reached only if a handler were built with an id that has no case, such as a new constant
        // added without a matching branch.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point; since neither call streams, every id falls to the default and fails.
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
   * Shared base that exposes the protobuf file and service descriptors, used by reflection and
   * other tooling to inspect the schema.
   */
  private static abstract class QueryGatewayCredentialServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    QueryGatewayCredentialServiceBaseDescriptorSupplier() {}

    /**
     * File descriptor held by QueryGatewayCredentialServiceProtobuf, the root from which the
     * service and method descriptors are resolved.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return QueryGatewayCredentialServiceProtobuf.getDescriptor();
    }

    /**
     * Looks the service up by its short name in that file; findServiceByName gives null if no
     * service of that name is declared.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("QueryGatewayCredentialService");
    }
  }

  /**
   * Concrete supplier attached to the whole service descriptor; it adds nothing to the base
   * lookups.
   */
  private static final class QueryGatewayCredentialServiceFileDescriptorSupplier
      extends QueryGatewayCredentialServiceBaseDescriptorSupplier {
    QueryGatewayCredentialServiceFileDescriptorSupplier() {}
  }

  /**
   * Supplier attached to one method descriptor, resolving that method within the service on
   * demand.
   */
  private static final class QueryGatewayCredentialServiceMethodDescriptorSupplier
      extends QueryGatewayCredentialServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the method name declared in the proto service, for example
     * "GetOAuthCredentialSecrets", or the lookup finds nothing.
     */
    private final String methodName;

    QueryGatewayCredentialServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves lazily on each call, so building the method descriptor never forces the protobuf
     * schema to be searched.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service descriptor, published once by getServiceDescriptor with the same
   * volatile pattern as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Lists both method descriptors under SERVICE_NAME; bindService and any reflection service read
   * it.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read on the fast path; later reads go through the local.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (QueryGatewayCredentialServiceGrpc.class) {
        // Re-read under the lock in case another thread finished initialisation while this one
        // waited.
        result = serviceDescriptor;
        if (result == null) {
          // The method getters called here may take the same class monitor, which is reentrant, so
          // nesting them inside this lock cannot deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new QueryGatewayCredentialServiceFileDescriptorSupplier())
              .addMethod(getGetOAuthCredentialSecretsMethod())
              .addMethod(getGetOAuthKeychainAttributesMethod())
              .build();
        }
      }
    }
    // Every caller receives the one cached instance once it has been built.
    return result;
  }
}
