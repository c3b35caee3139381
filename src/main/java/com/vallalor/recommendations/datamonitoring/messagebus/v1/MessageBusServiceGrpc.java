/*
 * Wires up gRPC client and server for a service with one unary call, ViewDataAvailable, which
 * takes a ViewDataAvailableRequest and returns a ViewDataAvailableResponse. The method descriptor
 * and the service descriptor are each built lazily, at most once, under double-checked locking on
 * this class. Every stub and the server binding share them. Clients pick a stub style through the
 * three static factories: observer callbacks, blocking, or ListenableFuture. Servers subclass
 * MessageBusServiceImplBase, whose bindService sends incoming calls through MethodHandlers, by
 * method id, to viewDataAvailable. Schema suppliers link both descriptors back to the protobuf
 * file descriptor held by MessageBusServiceOuterClass.
 */
package com.vallalor.recommendations.datamonitoring.messagebus.v1;

public final class MessageBusServiceGrpc {

  private MessageBusServiceGrpc() {}

  /**
   * Joined with "/ViewDataAvailable" to form the full method name that stubs call and bindService
   * registers. It also names the ServiceDescriptor, so client and server must use the same value
   * for calls to match.
   */
  public static final String SERVICE_NAME = "tableau.recommendations.datamonitoring.messagebus.v1.MessageBusService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ViewDataAvailableRequest,
      ViewDataAvailableResponse> getViewDataAvailableMethod;

  /**
   * Returns the shared unary descriptor and creates it on first call. It sets the full method
   * name, marshallers that serialize and parse both messages using their default instances as
   * prototypes, and a schema supplier for reflection.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ViewDataAvailable",
      requestType = ViewDataAvailableRequest.class,
      responseType = ViewDataAvailableResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ViewDataAvailableRequest,
      ViewDataAvailableResponse> getViewDataAvailableMethod() {
    io.grpc.MethodDescriptor<ViewDataAvailableRequest, ViewDataAvailableResponse> getViewDataAvailableMethod;
    // The first read takes no lock. The field is volatile, so a non-null value is a fully built
    // descriptor and the common path stays lock-free.
    if ((getViewDataAvailableMethod = MessageBusServiceGrpc.getViewDataAvailableMethod) == null) {
      synchronized (MessageBusServiceGrpc.class) {
        // This re-check under the lock stops two threads that both saw null from each building a
        // separate descriptor.
        if ((getViewDataAvailableMethod = MessageBusServiceGrpc.getViewDataAvailableMethod) == null) {
          MessageBusServiceGrpc.getViewDataAvailableMethod = getViewDataAvailableMethod =
              io.grpc.MethodDescriptor.<ViewDataAvailableRequest, ViewDataAvailableResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ViewDataAvailable"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ViewDataAvailableRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ViewDataAvailableResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MessageBusServiceMethodDescriptorSupplier("ViewDataAvailable"))
              .build();
        }
      }
    }
    return getViewDataAvailableMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MessageBusServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub build this concrete stub type. The stub
    // starts with default call options on the given channel.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusServiceStub>() {
        @java.lang.Override
        public MessageBusServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusServiceStub(channel, callOptions);
        }
      };
    return MessageBusServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MessageBusServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusServiceBlockingStub>() {
        @java.lang.Override
        public MessageBusServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusServiceBlockingStub(channel, callOptions);
        }
      };
    return MessageBusServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MessageBusServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusServiceFutureStub>() {
        @java.lang.Override
        public MessageBusServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusServiceFutureStub(channel, callOptions);
        }
      };
    return MessageBusServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override viewDataAvailable. Without an override, each call is
   * answered with status UNIMPLEMENTED through asyncUnimplementedUnaryCall.
   */
  public static abstract class MessageBusServiceImplBase implements io.grpc.BindableService {

    public void viewDataAvailable(ViewDataAvailableRequest request,
        io.grpc.stub.StreamObserver<ViewDataAvailableResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getViewDataAvailableMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. The one method descriptor is paired with a
     * unary handler that calls back into this instance under METHODID_VIEW_DATA_AVAILABLE.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getViewDataAvailableMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ViewDataAvailableRequest,
                ViewDataAvailableResponse>(
                  this, METHODID_VIEW_DATA_AVAILABLE)))
          .build();
    }
  }

  /**
   * Calls return at once, and the response or error arrives later on the supplied StreamObserver.
   */
  public static final class MessageBusServiceStub extends io.grpc.stub.AbstractAsyncStub<MessageBusServiceStub> {
    private MessageBusServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when withDeadline, withInterceptors-style copies and similar methods
     * need a stub with new CallOptions on the same channel.
     */
    @java.lang.Override
    protected MessageBusServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServiceStub(channel, callOptions);
    }

    public void viewDataAvailable(ViewDataAvailableRequest request,
        io.grpc.stub.StreamObserver<ViewDataAvailableResponse> responseObserver) {
      // A fresh ClientCall is created for each invocation, so the stub's current call options
      // apply per request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getViewDataAvailableMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class MessageBusServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<MessageBusServiceBlockingStub> {
    private MessageBusServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MessageBusServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server replies. A non-OK status surfaces as a
     * StatusRuntimeException.
     */
    public ViewDataAvailableResponse viewDataAvailable(ViewDataAvailableRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getViewDataAvailableMethod(), getCallOptions(), request);
    }
  }

  public static final class MessageBusServiceFutureStub extends io.grpc.stub.AbstractFutureStub<MessageBusServiceFutureStub> {
    private MessageBusServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MessageBusServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServiceFutureStub(channel, callOptions);
    }

    /**
     * The future completes with the response, or fails with the call's error status.
     */
    public com.google.common.util.concurrent.ListenableFuture<ViewDataAvailableResponse> viewDataAvailable(
        ViewDataAvailableRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getViewDataAvailableMethod(), getCallOptions()), request);
    }
  }

  /**
   * The only id in use, and the only case that MethodHandlers' unary invoke accepts. Any added
   * method would need its own distinct id and case.
   */
  private static final int METHODID_VIEW_DATA_AVAILABLE = 0;

  /**
   * Implements all four handler shapes so one class can serve any call type. Only the unary path
   * is reachable here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final MessageBusServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(MessageBusServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_VIEW_DATA_AVAILABLE:
          serviceImpl.viewDataAvailable((ViewDataAvailableRequest) request,
              (io.grpc.stub.StreamObserver<ViewDataAvailableResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler is built with an id other than 0. That would be a wiring
          // mistake, not a runtime input.
          throw new AssertionError();
      }
    }

    /**
     * No streaming methods exist, so every id falls to the default and throws.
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
   * Shared base that gives both suppliers the proto file descriptor and the "MessageBusService"
   * service descriptor inside it.
   */
  private static abstract class MessageBusServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    MessageBusServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return MessageBusServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // A null result here means the file descriptor holds no service with this name.
      return getFileDescriptor().findServiceByName("MessageBusService");
    }
  }

  private static final class MessageBusServiceFileDescriptorSupplier
      extends MessageBusServiceBaseDescriptorSupplier {
    MessageBusServiceFileDescriptorSupplier() {}
  }

  private static final class MessageBusServiceMethodDescriptorSupplier
      extends MessageBusServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    MessageBusServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The method is resolved by name each time rather than cached.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, using the same double-checked locking. It calls
   * getViewDataAvailableMethod while holding the class lock. That method locks the same monitor,
   * which is reentrant, so there is no deadlock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // The volatile field is read once into a local, so the fast path does a single volatile read.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (MessageBusServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new MessageBusServiceFileDescriptorSupplier())
              .addMethod(getViewDataAvailableMethod())
              .build();
        }
      }
    }
    return result;
  }
}
