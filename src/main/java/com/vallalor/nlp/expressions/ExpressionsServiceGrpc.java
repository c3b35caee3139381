/*
 * Client and server gRPC bindings for a service with three unary calls: inserting a linked
 * expression, reading a linked expression, and deleting a link. Each method descriptor is built on
 * first use, cached in a volatile static field by double-checked locking on the class lock, and
 * then shared by the client stubs, the server binding and the service descriptor. Clients wrap a
 * Channel in an async, blocking or future stub. Servers subclass ExpressionsServiceImplBase, whose
 * bindService sends each incoming call to a MethodHandlers instance that picks the override by
 * integer id. Descriptor suppliers find the service and its methods by name in the protobuf file
 * descriptor from Expressions, which lets reflection-based tools see the schema.
 */
package com.vallalor.nlp.expressions;

/**
 * Holds only static members and nested types, and the private constructor below means no instance
 * can be made.
 */
public final class ExpressionsServiceGrpc {

  private ExpressionsServiceGrpc() {}

  /**
   * Prefix of every full method name, giving for example SERVICE_NAME + "/DeleteLink". Client and
   * server must use the same string, or calls reach a service name the server has not registered.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.nlp.expressions.ExpressionsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Expressions.InsertLinkedExpressionRequest,
      Expressions.InsertLinkedExpressionResponse> getInsertLinkedExpressionMethod;

  /**
   * The annotation records the same full name, types and UNARY kind that the builder below sets,
   * so the two have to change together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InsertLinkedExpression",
      requestType = Expressions.InsertLinkedExpressionRequest.class,
      responseType = Expressions.InsertLinkedExpressionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Expressions.InsertLinkedExpressionRequest,
      Expressions.InsertLinkedExpressionResponse> getInsertLinkedExpressionMethod() {
    // Reads the volatile field only once on the fast path, so later checks use a local copy.
    io.grpc.MethodDescriptor<Expressions.InsertLinkedExpressionRequest, Expressions.InsertLinkedExpressionResponse> getInsertLinkedExpressionMethod;
    // First check without the lock. Once the descriptor exists, callers skip synchronization
    // entirely.
    if ((getInsertLinkedExpressionMethod = ExpressionsServiceGrpc.getInsertLinkedExpressionMethod) == null) {
      synchronized (ExpressionsServiceGrpc.class) {
        // Checks again under the lock, because another thread may have built the descriptor while
        // this one waited. Without this second check two different descriptor objects could be
        // published.
        if ((getInsertLinkedExpressionMethod = ExpressionsServiceGrpc.getInsertLinkedExpressionMethod) == null) {
          // The chained assignment stores the built descriptor in both the shared volatile field
          // and the local variable. The marshallers use each message's default instance to parse
          // bytes into that message type. The supplier lets the protobuf method descriptor be
          // looked up by name later.
          ExpressionsServiceGrpc.getInsertLinkedExpressionMethod = getInsertLinkedExpressionMethod =
              io.grpc.MethodDescriptor.<Expressions.InsertLinkedExpressionRequest, Expressions.InsertLinkedExpressionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "InsertLinkedExpression"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Expressions.InsertLinkedExpressionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Expressions.InsertLinkedExpressionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExpressionsServiceMethodDescriptorSupplier("InsertLinkedExpression"))
              .build();
        }
      }
    }
    return getInsertLinkedExpressionMethod;
  }

  /**
   * Cache for the GetLinkedExpression descriptor, filled by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<Expressions.GetLinkedExpressionRequest,
      Expressions.GetLinkedExpressionResponse> getGetLinkedExpressionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetLinkedExpression",
      requestType = Expressions.GetLinkedExpressionRequest.class,
      responseType = Expressions.GetLinkedExpressionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Expressions.GetLinkedExpressionRequest,
      Expressions.GetLinkedExpressionResponse> getGetLinkedExpressionMethod() {
    // Same lazy, double-checked construction as for InsertLinkedExpression, keyed by the name
    // "GetLinkedExpression".
    io.grpc.MethodDescriptor<Expressions.GetLinkedExpressionRequest, Expressions.GetLinkedExpressionResponse> getGetLinkedExpressionMethod;
    if ((getGetLinkedExpressionMethod = ExpressionsServiceGrpc.getGetLinkedExpressionMethod) == null) {
      synchronized (ExpressionsServiceGrpc.class) {
        if ((getGetLinkedExpressionMethod = ExpressionsServiceGrpc.getGetLinkedExpressionMethod) == null) {
          ExpressionsServiceGrpc.getGetLinkedExpressionMethod = getGetLinkedExpressionMethod =
              io.grpc.MethodDescriptor.<Expressions.GetLinkedExpressionRequest, Expressions.GetLinkedExpressionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetLinkedExpression"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Expressions.GetLinkedExpressionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Expressions.GetLinkedExpressionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExpressionsServiceMethodDescriptorSupplier("GetLinkedExpression"))
              .build();
        }
      }
    }
    return getGetLinkedExpressionMethod;
  }

  /**
   * Cache for the DeleteLink descriptor. Its response is the standard protobuf Empty message, so a
   * successful delete carries no data back.
   */
  private static volatile io.grpc.MethodDescriptor<Expressions.DeleteLinkRequest,
      com.google.protobuf.Empty> getDeleteLinkMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteLink",
      requestType = Expressions.DeleteLinkRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Expressions.DeleteLinkRequest,
      com.google.protobuf.Empty> getDeleteLinkMethod() {
    // Same double-checked construction, with an Empty response marshaller built from Empty's
    // default instance.
    io.grpc.MethodDescriptor<Expressions.DeleteLinkRequest, com.google.protobuf.Empty> getDeleteLinkMethod;
    if ((getDeleteLinkMethod = ExpressionsServiceGrpc.getDeleteLinkMethod) == null) {
      synchronized (ExpressionsServiceGrpc.class) {
        if ((getDeleteLinkMethod = ExpressionsServiceGrpc.getDeleteLinkMethod) == null) {
          ExpressionsServiceGrpc.getDeleteLinkMethod = getDeleteLinkMethod =
              io.grpc.MethodDescriptor.<Expressions.DeleteLinkRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteLink"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Expressions.DeleteLinkRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new ExpressionsServiceMethodDescriptorSupplier("DeleteLink"))
              .build();
        }
      }
    }
    return getDeleteLinkMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExpressionsServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the first stub with default CallOptions. Later copies
    // made through methods such as withDeadline go through build in the stub class instead.
    io.grpc.stub.AbstractStub.StubFactory<ExpressionsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExpressionsServiceStub>() {
        @java.lang.Override
        public ExpressionsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExpressionsServiceStub(channel, callOptions);
        }
      };
    // Returns a stub bound to the given channel. The stub does not create or close the channel, so
    // the caller manages the channel's lifetime.
    return ExpressionsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExpressionsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing stubs whose calls block the calling thread until a response
    // or error arrives.
    io.grpc.stub.AbstractStub.StubFactory<ExpressionsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExpressionsServiceBlockingStub>() {
        @java.lang.Override
        public ExpressionsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExpressionsServiceBlockingStub(channel, callOptions);
        }
      };
    return ExpressionsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExpressionsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing stubs whose calls return a ListenableFuture right away.
    io.grpc.stub.AbstractStub.StubFactory<ExpressionsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExpressionsServiceFutureStub>() {
        @java.lang.Override
        public ExpressionsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExpressionsServiceFutureStub(channel, callOptions);
        }
      };
    return ExpressionsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base for server implementations. Each RPC method has a default body that answers with
   * UNIMPLEMENTED status, so a subclass overrides only the calls it serves and the rest still
   * answer.
   */
  public static abstract class ExpressionsServiceImplBase implements io.grpc.BindableService {

    public void insertLinkedExpression(Expressions.InsertLinkedExpressionRequest request,
        io.grpc.stub.StreamObserver<Expressions.InsertLinkedExpressionResponse> responseObserver) {
      // Completes the observer with an UNIMPLEMENTED status for this method and never touches the
      // request.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInsertLinkedExpressionMethod(), responseObserver);
    }

    public void getLinkedExpression(Expressions.GetLinkedExpressionRequest request,
        io.grpc.stub.StreamObserver<Expressions.GetLinkedExpressionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLinkedExpressionMethod(), responseObserver);
    }

    public void deleteLink(Expressions.DeleteLinkRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteLinkMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change how calls are routed. Each descriptor is paired with a
     * MethodHandlers carrying the matching METHODID. If a descriptor were paired with the wrong
     * id, requests would be cast to the wrong message type inside invoke.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getInsertLinkedExpressionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Expressions.InsertLinkedExpressionRequest,
                Expressions.InsertLinkedExpressionResponse>(
                  this, METHODID_INSERT_LINKED_EXPRESSION)))
          .addMethod(
            getGetLinkedExpressionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Expressions.GetLinkedExpressionRequest,
                Expressions.GetLinkedExpressionResponse>(
                  this, METHODID_GET_LINKED_EXPRESSION)))
          .addMethod(
            getDeleteLinkMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Expressions.DeleteLinkRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_LINK)))
          .build();
    }
  }

  /**
   * Asynchronous client stub. Each call returns at once, and the response or error is delivered
   * later to the given StreamObserver.
   */
  public static final class ExpressionsServiceStub extends io.grpc.stub.AbstractAsyncStub<ExpressionsServiceStub> {
    private ExpressionsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExpressionsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Called by AbstractStub when options such as a deadline are changed. It returns a new stub
      // and leaves this one unchanged.
      return new ExpressionsServiceStub(channel, callOptions);
    }

    public void insertLinkedExpression(Expressions.InsertLinkedExpressionRequest request,
        io.grpc.stub.StreamObserver<Expressions.InsertLinkedExpressionResponse> responseObserver) {
      // Opens a new ClientCall per invocation using this stub's CallOptions. The single request is
      // sent, and onNext then onCompleted, or onError, follow on the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInsertLinkedExpressionMethod(), getCallOptions()), request, responseObserver);
    }

    public void getLinkedExpression(Expressions.GetLinkedExpressionRequest request,
        io.grpc.stub.StreamObserver<Expressions.GetLinkedExpressionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLinkedExpressionMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteLink(Expressions.DeleteLinkRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteLinkMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Each method returns the response directly.
   */
  public static final class ExpressionsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExpressionsServiceBlockingStub> {
    private ExpressionsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExpressionsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExpressionsServiceBlockingStub(channel, callOptions);
    }

    public Expressions.InsertLinkedExpressionResponse insertLinkedExpression(Expressions.InsertLinkedExpressionRequest request) {
      // Blocks the calling thread until the call ends. A non-OK status is thrown as a
      // StatusRuntimeException rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInsertLinkedExpressionMethod(), getCallOptions(), request);
    }

    public Expressions.GetLinkedExpressionResponse getLinkedExpression(Expressions.GetLinkedExpressionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLinkedExpressionMethod(), getCallOptions(), request);
    }

    /**
     * A successful delete returns the Empty default message.
     */
    public com.google.protobuf.Empty deleteLink(Expressions.DeleteLinkRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteLinkMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based client stub. Each method returns a ListenableFuture that completes with the
   * response or fails with the call's status.
   */
  public static final class ExpressionsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExpressionsServiceFutureStub> {
    private ExpressionsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExpressionsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExpressionsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<Expressions.InsertLinkedExpressionResponse> insertLinkedExpression(
        Expressions.InsertLinkedExpressionRequest request) {
      // Starts the call immediately. Cancelling the returned future cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInsertLinkedExpressionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Expressions.GetLinkedExpressionResponse> getLinkedExpression(
        Expressions.GetLinkedExpressionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLinkedExpressionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteLink(
        Expressions.DeleteLinkRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteLinkMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that MethodHandlers.invoke switches on. They must stay distinct and match both the switch
   * cases and the pairs set up in bindService.
   */
  private static final int METHODID_INSERT_LINKED_EXPRESSION = 0;
  private static final int METHODID_GET_LINKED_EXPRESSION = 1;
  private static final int METHODID_DELETE_LINK = 2;

  /**
   * A single adapter class that implements all four gRPC call shapes. Only the unary invoke
   * reaches a service method, because every RPC here is unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's service implementation that calls are forwarded to.
     */
    private final ExpressionsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ExpressionsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts are sound only because bindService registers each id with the
      // descriptor of the same request and response types.
      switch (methodId) {
        case METHODID_INSERT_LINKED_EXPRESSION:
          serviceImpl.insertLinkedExpression((Expressions.InsertLinkedExpressionRequest) request,
              (io.grpc.stub.StreamObserver<Expressions.InsertLinkedExpressionResponse>) responseObserver);
          break;
        case METHODID_GET_LINKED_EXPRESSION:
          serviceImpl.getLinkedExpression((Expressions.GetLinkedExpressionRequest) request,
              (io.grpc.stub.StreamObserver<Expressions.GetLinkedExpressionResponse>) responseObserver);
          break;
        case METHODID_DELETE_LINK:
          serviceImpl.deleteLink((Expressions.DeleteLinkRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        default:
          // Unreachable while every registered id has a case above. An AssertionError here means
          // an id was added to bindService without a matching case.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This is the streaming form of invoke. No id is registered for a streaming method, so every
      // call here throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the descriptor suppliers. It resolves the protobuf file descriptor and the
   * "ExpressionsService" entry inside it.
   */
  private static abstract class ExpressionsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExpressionsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return Expressions.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name. findServiceByName returns null if the file
      // declares no service with that name.
      return getFileDescriptor().findServiceByName("ExpressionsService");
    }
  }

  /**
   * Attached to the service descriptor. It adds nothing to the base, so it supplies the file and
   * service descriptors only.
   */
  private static final class ExpressionsServiceFileDescriptorSupplier
      extends ExpressionsServiceBaseDescriptorSupplier {
    ExpressionsServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, carrying the method name that is resolved when the
   * descriptor is requested.
   */
  private static final class ExpressionsServiceMethodDescriptorSupplier
      extends ExpressionsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ExpressionsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the name through the service descriptor each time it is called. A name missing
      // from the schema gives null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the combined service descriptor, published once by getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local, then uses the same double-checked locking as the
    // method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExpressionsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Builds the descriptor from all three method descriptors. Calling their getters here
          // re-enters the class lock this thread already holds, and that is allowed because Java
          // monitors are reentrant.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExpressionsServiceFileDescriptorSupplier())
              .addMethod(getInsertLinkedExpressionMethod())
              .addMethod(getGetLinkedExpressionMethod())
              .addMethod(getDeleteLinkMethod())
              .build();
        }
      }
    }
    return result;
  }
}
