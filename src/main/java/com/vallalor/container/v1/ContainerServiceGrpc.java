/*
 * Defines client stubs and server bindings for a gRPC service with four unary RPCs that look up,
 * list, add and delete content-to-container links. Each RPC has a MethodDescriptor that is built
 * on first use and then cached. The descriptor carries protobuf marshallers for the request and
 * response types. The async, blocking and future stubs all start their calls through these
 * descriptors on a Channel. On the server side, bindService wraps a ContainerServiceImplBase
 * subclass and routes each incoming call through MethodHandlers, keyed by an integer method id.
 * getServiceDescriptor collects all four descriptors under SERVICE_NAME, and every lazy build
 * locks on the class object.
 */
package com.vallalor.container.v1;

public final class ContainerServiceGrpc {

  private ContainerServiceGrpc() {}

  /**
   * Fully qualified proto service name; every full method name is this value, a '/' and the RPC
   * name, so servers and clients must agree on it exactly.
   */
  public static final String SERVICE_NAME = "tableau.container.v1.ContainerService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<GetContainerForContentRequest,
      com.vallalor.container.v1.ContainerOuterClass.Container> getGetContainerForContentMethod;

  /**
   * The annotation repeats the full name, message types and call type that the builder below sets,
   * so the two must be kept in step whenever the RPC changes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getContainerForContent",
      requestType = GetContainerForContentRequest.class,
      responseType = com.vallalor.container.v1.ContainerOuterClass.Container.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetContainerForContentRequest,
      com.vallalor.container.v1.ContainerOuterClass.Container> getGetContainerForContentMethod() {
    // Double-checked locking: the volatile field is read once into this local, and the lock is
    // taken only while it is null. The value is re-read under the lock, so threads racing on the
    // first call still produce a single shared descriptor. Returning the local avoids a second
    // volatile read.
    io.grpc.MethodDescriptor<GetContainerForContentRequest, com.vallalor.container.v1.ContainerOuterClass.Container> getGetContainerForContentMethod;
    if ((getGetContainerForContentMethod = ContainerServiceGrpc.getGetContainerForContentMethod) == null) {
      synchronized (ContainerServiceGrpc.class) {
        if ((getGetContainerForContentMethod = ContainerServiceGrpc.getGetContainerForContentMethod) == null) {
          // The chained assignment publishes the finished descriptor to the volatile field and
          // keeps it in the local for the return. Readers never see a half-built descriptor
          // because build() completes before the write.
          ContainerServiceGrpc.getGetContainerForContentMethod = getGetContainerForContentMethod =
              io.grpc.MethodDescriptor.<GetContainerForContentRequest, com.vallalor.container.v1.ContainerOuterClass.Container>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.container.v1.ContainerService", "getContainerForContent"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetContainerForContentRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.container.v1.ContainerOuterClass.Container.getDefaultInstance()))
              .setSchemaDescriptor(new ContainerServiceMethodDescriptorSupplier("getContainerForContent"))
              .build();
        }
      }
    }
    return getGetContainerForContentMethod;
  }

  private static volatile io.grpc.MethodDescriptor<GetContentIdToContainerMapRequest,
      GetContentIdToContainerMapResponse> getGetContentIdToContainerMapMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getContentIdToContainerMap",
      requestType = GetContentIdToContainerMapRequest.class,
      responseType = GetContentIdToContainerMapResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetContentIdToContainerMapRequest,
      GetContentIdToContainerMapResponse> getGetContentIdToContainerMapMethod() {
    // Same lazy, lock-guarded build as getGetContainerForContentMethod, here for the RPC that
    // returns a content-id-to-container map.
    io.grpc.MethodDescriptor<GetContentIdToContainerMapRequest, GetContentIdToContainerMapResponse> getGetContentIdToContainerMapMethod;
    if ((getGetContentIdToContainerMapMethod = ContainerServiceGrpc.getGetContentIdToContainerMapMethod) == null) {
      synchronized (ContainerServiceGrpc.class) {
        if ((getGetContentIdToContainerMapMethod = ContainerServiceGrpc.getGetContentIdToContainerMapMethod) == null) {
          ContainerServiceGrpc.getGetContentIdToContainerMapMethod = getGetContentIdToContainerMapMethod =
              io.grpc.MethodDescriptor.<GetContentIdToContainerMapRequest, GetContentIdToContainerMapResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.container.v1.ContainerService", "getContentIdToContainerMap"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetContentIdToContainerMapRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetContentIdToContainerMapResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ContainerServiceMethodDescriptorSupplier("getContentIdToContainerMap"))
              .build();
        }
      }
    }
    return getGetContentIdToContainerMapMethod;
  }

  private static volatile io.grpc.MethodDescriptor<AddContentToContainerRequest,
      AddContentToContainerResponse> getAddContentToContainerMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "addContentToContainer",
      requestType = AddContentToContainerRequest.class,
      responseType = AddContentToContainerResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AddContentToContainerRequest,
      AddContentToContainerResponse> getAddContentToContainerMethod() {
    // Same lazy, lock-guarded build, for the RPC that adds content to a container.
    io.grpc.MethodDescriptor<AddContentToContainerRequest, AddContentToContainerResponse> getAddContentToContainerMethod;
    if ((getAddContentToContainerMethod = ContainerServiceGrpc.getAddContentToContainerMethod) == null) {
      synchronized (ContainerServiceGrpc.class) {
        if ((getAddContentToContainerMethod = ContainerServiceGrpc.getAddContentToContainerMethod) == null) {
          ContainerServiceGrpc.getAddContentToContainerMethod = getAddContentToContainerMethod =
              io.grpc.MethodDescriptor.<AddContentToContainerRequest, AddContentToContainerResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.container.v1.ContainerService", "addContentToContainer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AddContentToContainerRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AddContentToContainerResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ContainerServiceMethodDescriptorSupplier("addContentToContainer"))
              .build();
        }
      }
    }
    return getAddContentToContainerMethod;
  }

  private static volatile io.grpc.MethodDescriptor<DeleteContentFromContainerRequest,
      DeleteContentFromContainerResponse> getDeleteContentFromContainerMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "deleteContentFromContainer",
      requestType = DeleteContentFromContainerRequest.class,
      responseType = DeleteContentFromContainerResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DeleteContentFromContainerRequest,
      DeleteContentFromContainerResponse> getDeleteContentFromContainerMethod() {
    // Same lazy, lock-guarded build, for the RPC that deletes content from a container.
    io.grpc.MethodDescriptor<DeleteContentFromContainerRequest, DeleteContentFromContainerResponse> getDeleteContentFromContainerMethod;
    if ((getDeleteContentFromContainerMethod = ContainerServiceGrpc.getDeleteContentFromContainerMethod) == null) {
      synchronized (ContainerServiceGrpc.class) {
        if ((getDeleteContentFromContainerMethod = ContainerServiceGrpc.getDeleteContentFromContainerMethod) == null) {
          ContainerServiceGrpc.getDeleteContentFromContainerMethod = getDeleteContentFromContainerMethod =
              io.grpc.MethodDescriptor.<DeleteContentFromContainerRequest, DeleteContentFromContainerResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.container.v1.ContainerService", "deleteContentFromContainer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DeleteContentFromContainerRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DeleteContentFromContainerResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ContainerServiceMethodDescriptorSupplier("deleteContentFromContainer"))
              .build();
        }
      }
    }
    return getDeleteContentFromContainerMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ContainerServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub construct this stub type with default
    // CallOptions. This works even though the constructor is private, because the factory lives
    // inside the enclosing class.
    io.grpc.stub.AbstractStub.StubFactory<ContainerServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ContainerServiceStub>() {
        @java.lang.Override
        public ContainerServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ContainerServiceStub(channel, callOptions);
        }
      };
    return ContainerServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ContainerServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing a stub whose calls block the calling thread until
    // the response arrives.
    io.grpc.stub.AbstractStub.StubFactory<ContainerServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ContainerServiceBlockingStub>() {
        @java.lang.Override
        public ContainerServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ContainerServiceBlockingStub(channel, callOptions);
        }
      };
    return ContainerServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ContainerServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a stub whose calls return a ListenableFuture instead of
    // taking an observer.
    io.grpc.stub.AbstractStub.StubFactory<ContainerServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ContainerServiceFutureStub>() {
        @java.lang.Override
        public ContainerServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ContainerServiceFutureStub(channel, callOptions);
        }
      };
    return ContainerServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server implementations extend this class and override the RPCs they support. Any RPC left as
   * is answers with an UNIMPLEMENTED status through asyncUnimplementedUnaryCall, so the client
   * gets an error rather than a call that never completes.
   */
  public static abstract class ContainerServiceImplBase implements io.grpc.BindableService {

    public void getContainerForContent(GetContainerForContentRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.container.v1.ContainerOuterClass.Container> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetContainerForContentMethod(), responseObserver);
    }

    public void getContentIdToContainerMap(GetContentIdToContainerMapRequest request,
        io.grpc.stub.StreamObserver<GetContentIdToContainerMapResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetContentIdToContainerMapMethod(), responseObserver);
    }

    public void addContentToContainer(AddContentToContainerRequest request,
        io.grpc.stub.StreamObserver<AddContentToContainerResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddContentToContainerMethod(), responseObserver);
    }

    public void deleteContentFromContainer(DeleteContentFromContainerRequest request,
        io.grpc.stub.StreamObserver<DeleteContentFromContainerResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteContentFromContainerMethod(), responseObserver);
    }

    /**
     * bindService pairs each descriptor with a MethodHandlers that holds this instance and the
     * matching method id. asyncUnaryCall adapts that handler into the server call handler. The
     * builder checks the added methods against getServiceDescriptor's set, so a new RPC has to be
     * registered in both places. The method is final, so subclasses cannot drop or rewire an RPC
     * here.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetContainerForContentMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetContainerForContentRequest,
                com.vallalor.container.v1.ContainerOuterClass.Container>(
                  this, METHODID_GET_CONTAINER_FOR_CONTENT)))
          .addMethod(
            getGetContentIdToContainerMapMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetContentIdToContainerMapRequest,
                GetContentIdToContainerMapResponse>(
                  this, METHODID_GET_CONTENT_ID_TO_CONTAINER_MAP)))
          .addMethod(
            getAddContentToContainerMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                AddContentToContainerRequest,
                AddContentToContainerResponse>(
                  this, METHODID_ADD_CONTENT_TO_CONTAINER)))
          .addMethod(
            getDeleteContentFromContainerMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DeleteContentFromContainerRequest,
                DeleteContentFromContainerResponse>(
                  this, METHODID_DELETE_CONTENT_FROM_CONTAINER)))
          .build();
    }
  }

  /**
   * Each call returns at once, and the single response or the failure status is delivered later to
   * the caller's StreamObserver.
   */
  public static final class ContainerServiceStub extends io.grpc.stub.AbstractAsyncStub<ContainerServiceStub> {
    private ContainerServiceStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when a with* method such as a deadline setter makes a copy. The
     * copy carries the new CallOptions, and the original stub stays unchanged.
     */
    @java.lang.Override
    protected ContainerServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ContainerServiceStub(channel, callOptions);
    }

    public void getContainerForContent(GetContainerForContentRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.container.v1.ContainerOuterClass.Container> responseObserver) {
      // A fresh ClientCall is created for every request, using this stub's channel and its current
      // CallOptions, so a deadline set on the stub applies to each call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetContainerForContentMethod(), getCallOptions()), request, responseObserver);
    }

    public void getContentIdToContainerMap(GetContentIdToContainerMapRequest request,
        io.grpc.stub.StreamObserver<GetContentIdToContainerMapResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetContentIdToContainerMapMethod(), getCallOptions()), request, responseObserver);
    }

    public void addContentToContainer(AddContentToContainerRequest request,
        io.grpc.stub.StreamObserver<AddContentToContainerResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddContentToContainerMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteContentFromContainer(DeleteContentFromContainerRequest request,
        io.grpc.stub.StreamObserver<DeleteContentFromContainerResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteContentFromContainerMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each method waits on the calling thread for the one response. A failed call surfaces as a
   * StatusRuntimeException rather than as a return value.
   */
  public static final class ContainerServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ContainerServiceBlockingStub> {
    private ContainerServiceBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ContainerServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ContainerServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the server returns the Container for the requested content, or the call fails.
     */
    public com.vallalor.container.v1.ContainerOuterClass.Container getContainerForContent(GetContainerForContentRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetContainerForContentMethod(), getCallOptions(), request);
    }

    public GetContentIdToContainerMapResponse getContentIdToContainerMap(GetContentIdToContainerMapRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetContentIdToContainerMapMethod(), getCallOptions(), request);
    }

    public AddContentToContainerResponse addContentToContainer(AddContentToContainerRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddContentToContainerMethod(), getCallOptions(), request);
    }

    public DeleteContentFromContainerResponse deleteContentFromContainer(DeleteContentFromContainerRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteContentFromContainerMethod(), getCallOptions(), request);
    }
  }

  /**
   * Each method starts the call and hands back a ListenableFuture. The future completes with the
   * response or fails with the call's status, and cancelling it cancels the RPC.
   */
  public static final class ContainerServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ContainerServiceFutureStub> {
    private ContainerServiceFutureStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ContainerServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ContainerServiceFutureStub(channel, callOptions);
    }

    /**
     * The future finishes with the Container once the single reply arrives.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.container.v1.ContainerOuterClass.Container> getContainerForContent(
        GetContainerForContentRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetContainerForContentMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetContentIdToContainerMapResponse> getContentIdToContainerMap(
        GetContentIdToContainerMapRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetContentIdToContainerMapMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AddContentToContainerResponse> addContentToContainer(
        AddContentToContainerRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddContentToContainerMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DeleteContentFromContainerResponse> deleteContentFromContainer(
        DeleteContentFromContainerRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteContentFromContainerMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are used only inside this class to route a bound handler to its RPC. Each must be
   * unique and must appear both in bindService and in the unary invoke switch.
   */
  private static final int METHODID_GET_CONTAINER_FOR_CONTENT = 0;
  private static final int METHODID_GET_CONTENT_ID_TO_CONTAINER_MAP = 1;
  private static final int METHODID_ADD_CONTENT_TO_CONTAINER = 2;
  private static final int METHODID_DELETE_CONTENT_FROM_CONTAINER = 3;

  /**
   * Implements all four server handler interfaces so that one class could back any call type.
   * Since every RPC here is unary, only the unary invoke has real cases. serviceImpl and methodId
   * are fixed at construction, so each instance always dispatches to one RPC.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ContainerServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ContainerServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Routes a unary request to the overridden method chosen by methodId. The unchecked casts hold
     * because bindService builds each handler with the descriptor whose request and response types
     * match that id.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_CONTAINER_FOR_CONTENT:
          serviceImpl.getContainerForContent((GetContainerForContentRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.container.v1.ContainerOuterClass.Container>) responseObserver);
          break;
        case METHODID_GET_CONTENT_ID_TO_CONTAINER_MAP:
          serviceImpl.getContentIdToContainerMap((GetContentIdToContainerMapRequest) request,
              (io.grpc.stub.StreamObserver<GetContentIdToContainerMapResponse>) responseObserver);
          break;
        case METHODID_ADD_CONTENT_TO_CONTAINER:
          serviceImpl.addContentToContainer((AddContentToContainerRequest) request,
              (io.grpc.stub.StreamObserver<AddContentToContainerResponse>) responseObserver);
          break;
        case METHODID_DELETE_CONTENT_FROM_CONTAINER:
          serviceImpl.deleteContentFromContainer((DeleteContentFromContainerRequest) request,
              (io.grpc.stub.StreamObserver<DeleteContentFromContainerResponse>) responseObserver);
          break;
        // Reached only if a handler is built with an id missing from this switch, for example
        // after a new id is added without a case here.
        default:
          throw new AssertionError();
      }
    }

    /**
     * The streaming form has no cases, because no RPC is registered through a streaming adapter;
     * any call to it throws AssertionError.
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
   * Supplies protobuf schema data for reflection: the file descriptor comes from
   * ContainerServiceOuterClass, and the service is found in it by its simple name.
   * findServiceByName returns null if the file has no service with that name.
   */
  private static abstract class ContainerServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ContainerServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return ContainerServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("ContainerService");
    }
  }

  /**
   * Used as the schema for the whole-service descriptor; it adds nothing to the base lookups.
   */
  private static final class ContainerServiceFileDescriptorSupplier
      extends ContainerServiceBaseDescriptorSupplier {
    ContainerServiceFileDescriptorSupplier() {}
  }

  /**
   * Resolves one RPC's proto descriptor on demand. methodName must equal the proto method name
   * exactly, such as "getContainerForContent", or findMethodByName returns null.
   */
  private static final class ContainerServiceMethodDescriptorSupplier
      extends ContainerServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ContainerServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor. It is volatile so that the double-checked read in
   * getServiceDescriptor sees a fully built object.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters. Calling those getters while this
   * lock is held is fine because Java monitors are reentrant on the same class object.
   * ServiceDescriptor's builder rejects a method whose service part differs from SERVICE_NAME and
   * any duplicate method name.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ContainerServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ContainerServiceFileDescriptorSupplier())
              .addMethod(getGetContainerForContentMethod())
              .addMethod(getGetContentIdToContainerMapMethod())
              .addMethod(getAddContentToContainerMethod())
              .addMethod(getDeleteContentFromContainerMethod())
              .build();
        }
      }
    }
    return result;
  }
}
