/*
 * Defines the client and server bindings for one unary gRPC call, listFavorites, on
 * FavoritesService. A single method descriptor is built lazily and shared by every stub and by the
 * server binding; it fixes the full method name, the call kind and the protobuf marshallers.
 * Clients get async, blocking or future stubs from a Channel, and each stub passes that descriptor
 * and its own CallOptions to a ClientCalls helper. Servers extend FavoritesServiceImplBase and
 * override listFavorites; bindService routes incoming calls through MethodHandlers, which picks
 * the override by an integer method id. The service descriptor is built once too and links back to
 * FavoritesServiceOuterClass's file descriptor as its schema.
 */
package com.vallalor.favorites.v2;

public final class FavoritesServiceGrpc {

  private FavoritesServiceGrpc() {}

  /**
   * Each method's path is this name, a slash and the method name, for example
   * "…FavoritesService/listFavorites"; client and server must agree on it exactly.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.favorites.v2.FavoritesService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ListFavoritesRequest,
      ListFavoritesResponse> getListFavoritesMethod;

  /**
   * The annotation records the same full name, message types and UNARY kind that the builder below
   * sets, so the two must be kept in step.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "listFavorites",
      requestType = ListFavoritesRequest.class,
      responseType = ListFavoritesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ListFavoritesRequest,
      ListFavoritesResponse> getListFavoritesMethod() {
    // A local copy means the volatile field is read only once on the fast path, where the
    // descriptor already exists.
    io.grpc.MethodDescriptor<ListFavoritesRequest, ListFavoritesResponse> getListFavoritesMethod;
    if ((getListFavoritesMethod = FavoritesServiceGrpc.getListFavoritesMethod) == null) {
      synchronized (FavoritesServiceGrpc.class) {
        // Re-checked under the class lock because another thread may have built the descriptor
        // between the unlocked check and taking the lock; this keeps it to one instance, and
        // volatile publishes it fully built.
        if ((getListFavoritesMethod = FavoritesServiceGrpc.getListFavoritesMethod) == null) {
          // The marshallers use each message's default instance to serialize and parse, and the
          // schema supplier resolves "listFavorites" against the file descriptor only when it is
          // asked for.
          FavoritesServiceGrpc.getListFavoritesMethod = getListFavoritesMethod =
              io.grpc.MethodDescriptor.<ListFavoritesRequest, ListFavoritesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "listFavorites"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ListFavoritesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ListFavoritesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FavoritesServiceMethodDescriptorSupplier("listFavorites"))
              .build();
        }
      }
    }
    return getListFavoritesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static FavoritesServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub reach the private constructor, giving a stub with
    // default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<FavoritesServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FavoritesServiceStub>() {
        @java.lang.Override
        public FavoritesServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FavoritesServiceStub(channel, callOptions);
        }
      };
    return FavoritesServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static FavoritesServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same pattern as newStub, but for the blocking stub.
    io.grpc.stub.AbstractStub.StubFactory<FavoritesServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FavoritesServiceBlockingStub>() {
        @java.lang.Override
        public FavoritesServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FavoritesServiceBlockingStub(channel, callOptions);
        }
      };
    return FavoritesServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static FavoritesServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same pattern as newStub, but for the future stub.
    io.grpc.stub.AbstractStub.StubFactory<FavoritesServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FavoritesServiceFutureStub>() {
        @java.lang.Override
        public FavoritesServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FavoritesServiceFutureStub(channel, callOptions);
        }
      };
    return FavoritesServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service FavoritesService.
   */
  public static abstract class FavoritesServiceImplBase
      implements io.grpc.BindableService {

    /**
     * Answers UNIMPLEMENTED unless overridden.
     */
    public void listFavorites(ListFavoritesRequest request,
        io.grpc.stub.StreamObserver<ListFavoritesResponse> responseObserver) {
      // Until overridden, each call ends at once with an UNIMPLEMENTED status sent through the
      // observer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListFavoritesMethod(), responseObserver);
    }

    /**
     * Final, so routing cannot be changed by subclasses; listFavorites is registered with a
     * MethodHandlers bound to this instance and METHODID_LIST_FAVORITES.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListFavoritesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ListFavoritesRequest,
                ListFavoritesResponse>(
                  this, METHODID_LIST_FAVORITES)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service FavoritesService.
   */
  public static final class FavoritesServiceStub
      extends io.grpc.stub.AbstractAsyncStub<FavoritesServiceStub> {
    /**
     * Private, so instances come only from the factory in newStub or from build.
     */
    private FavoritesServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when a with-method such as withDeadline derives a copy with changed
     * options, so it must return this same stub type.
     */
    @java.lang.Override
    protected FavoritesServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FavoritesServiceStub(channel, callOptions);
    }

    public void listFavorites(ListFavoritesRequest request,
        io.grpc.stub.StreamObserver<ListFavoritesResponse> responseObserver) {
      // Starts the call and returns without waiting; the response, error or completion arrives on
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListFavoritesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service FavoritesService.
   */
  public static final class FavoritesServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<FavoritesServiceBlockingStub> {
    private FavoritesServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FavoritesServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FavoritesServiceBlockingStub(channel, callOptions);
    }

    public ListFavoritesResponse listFavorites(ListFavoritesRequest request) {
      // Blocks the calling thread until the single response arrives; a failed call is thrown as a
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListFavoritesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service FavoritesService.
   */
  public static final class FavoritesServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<FavoritesServiceFutureStub> {
    private FavoritesServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FavoritesServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FavoritesServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ListFavoritesResponse> listFavorites(
        ListFavoritesRequest request) {
      // The returned future completes with the response, or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListFavoritesMethod(), getCallOptions()), request);
    }
  }

  /**
   * This id must match both the case in MethodHandlers.invoke and the value bindService passes; a
   * new method needs a new id and a new case.
   */
  private static final int METHODID_LIST_FAVORITES = 0;

  /**
   * One class implements all four handler shapes, and methodId picks the target method.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final FavoritesServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(FavoritesServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs this id only with the listFavorites
      // descriptor's message types; any other id throws AssertionError.
      switch (methodId) {
        case METHODID_LIST_FAVORITES:
          serviceImpl.listFavorites((ListFavoritesRequest) request,
              (io.grpc.stub.StreamObserver<ListFavoritesResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming method is declared, so there is no case and any call reaches the
      // AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf descriptors behind this service; the service is looked up by the name
   * "FavoritesService" in the file descriptor.
   */
  private static abstract class FavoritesServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    FavoritesServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return FavoritesServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("FavoritesService");
    }
  }

  private static final class FavoritesServiceFileDescriptorSupplier
      extends FavoritesServiceBaseDescriptorSupplier {
    FavoritesServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds a method lookup by the name given to the constructor, which must match the method name in
   * the proto file.
   */
  private static final class FavoritesServiceMethodDescriptorSupplier
      extends FavoritesServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    FavoritesServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Shared, lazily built descriptor, guarded by the same double-checked locking as the method
   * descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (FavoritesServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // getListFavoritesMethod may take the same class lock again here; Java monitors are
          // reentrant, so the nesting cannot deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new FavoritesServiceFileDescriptorSupplier())
              .addMethod(getListFavoritesMethod())
              .build();
        }
      }
    }
    return result;
  }
}
