/*
 * Declares a gRPC service with two unary calls, GetBoolean and SetBoolean, and provides both the
 * client side and the server side for it. A method descriptor for each call is built lazily, once,
 * under the class lock, and then shared by the client stubs, the server binding and the service
 * descriptor. Clients wrap a Channel in an async, blocking or ListenableFuture stub, and each call
 * opens a new ClientCall on that channel with the stub's CallOptions. Servers subclass
 * GlobalSettingsServiceImplBase, and bindService routes each incoming call through MethodHandlers,
 * which switches on an integer id to reach the matching override.
 */
package com.vallalor.core.configuration;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Holds only static members and nested types, so everything is reached through the class itself.
 */
public final class GlobalSettingsServiceGrpc {

  /**
   * The private constructor keeps the holder class from being instantiated.
   */
  private GlobalSettingsServiceGrpc() {}

  /**
   * Fully qualified service name, used as the prefix of each full method name, such as
   * "com.vallalor.core.configuration.GlobalSettingsService/GetBoolean". The builders below spell
   * the same literal out again, so the two copies must stay identical.
   */
  public static final String SERVICE_NAME = "com.vallalor.core.configuration.GlobalSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest,
      com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse> getGetBooleanMethod;

  /**
   * The RpcMethod annotation repeats the method's name, types and kind so tooling can read them
   * without calling the getter.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetBoolean",
      requestType = com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest.class,
      responseType = com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest,
      com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse> getGetBooleanMethod() {
    // The volatile field is read into a local so that, once the descriptor is built, the fast path
    // reads the field only once.
    io.grpc.MethodDescriptor<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest, com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse> getGetBooleanMethod;
    // Double-checked locking: the unlocked check avoids locking after the first build, and the
    // second check under the class lock ensures only one thread builds the descriptor. Because the
    // field is volatile, other threads see the descriptor only after it is fully built.
    if ((getGetBooleanMethod = GlobalSettingsServiceGrpc.getGetBooleanMethod) == null) {
      synchronized (GlobalSettingsServiceGrpc.class) {
        if ((getGetBooleanMethod = GlobalSettingsServiceGrpc.getGetBooleanMethod) == null) {
          // Assigns the field and the local together, so the method returns what this thread
          // built. Each marshaller uses the message's default instance as a prototype for parsing
          // bytes, and the schema supplier lets reflection resolve the proto method by the name
          // "GetBoolean".
          GlobalSettingsServiceGrpc.getGetBooleanMethod = getGetBooleanMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest, com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.vallalor.core.configuration.GlobalSettingsService", "GetBoolean"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse.getDefaultInstance()))
              .setSchemaDescriptor(new GlobalSettingsServiceMethodDescriptorSupplier("GetBoolean"))
              .build();
        }
      }
    }
    // Returns the local instead of rereading the volatile field.
    return getGetBooleanMethod;
  }

  /**
   * Stays null until getSetBooleanMethod is first called. It is then set once and never replaced.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest,
      com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse> getSetBooleanMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetBoolean",
      requestType = com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest.class,
      responseType = com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest,
      com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse> getSetBooleanMethod() {
    io.grpc.MethodDescriptor<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest, com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse> getSetBooleanMethod;
    // Same lock-guarded lazy build as for GetBoolean, keyed on its own field.
    if ((getSetBooleanMethod = GlobalSettingsServiceGrpc.getSetBooleanMethod) == null) {
      synchronized (GlobalSettingsServiceGrpc.class) {
        if ((getSetBooleanMethod = GlobalSettingsServiceGrpc.getSetBooleanMethod) == null) {
          // Only the method name and the message types differ from the GetBoolean descriptor.
          GlobalSettingsServiceGrpc.getSetBooleanMethod = getSetBooleanMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest, com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.vallalor.core.configuration.GlobalSettingsService", "SetBoolean"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse.getDefaultInstance()))
              .setSchemaDescriptor(new GlobalSettingsServiceMethodDescriptorSupplier("SetBoolean"))
              .build();
        }
      }
    }
    return getSetBooleanMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static GlobalSettingsServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory with default CallOptions. Later copies made with
    // changed options go through the stub's own build method instead.
    io.grpc.stub.AbstractStub.StubFactory<GlobalSettingsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GlobalSettingsServiceStub>() {
        @java.lang.Override
        public GlobalSettingsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new GlobalSettingsServiceStub(channel, callOptions);
        }
      };
    return GlobalSettingsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static GlobalSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The factory has the same shape as in newStub and differs only in the stub type it
    // constructs.
    io.grpc.stub.AbstractStub.StubFactory<GlobalSettingsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GlobalSettingsServiceBlockingStub>() {
        @java.lang.Override
        public GlobalSettingsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new GlobalSettingsServiceBlockingStub(channel, callOptions);
        }
      };
    return GlobalSettingsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static GlobalSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The factory has the same shape as in newStub and yields a stub whose calls return futures.
    io.grpc.stub.AbstractStub.StubFactory<GlobalSettingsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GlobalSettingsServiceFutureStub>() {
        @java.lang.Override
        public GlobalSettingsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new GlobalSettingsServiceFutureStub(channel, callOptions);
        }
      };
    return GlobalSettingsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base: a subclass overrides getBoolean and setBoolean, then registers the instance
   * with a server, which calls bindService.
   */
  public static abstract class GlobalSettingsServiceImplBase implements io.grpc.BindableService {

    public void getBoolean(com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse> responseObserver) {
      // Without an override, the call answers with an UNIMPLEMENTED status through
      // responseObserver and ignores the request.
      asyncUnimplementedUnaryCall(getGetBooleanMethod(), responseObserver);
    }

    public void setBoolean(com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getSetBooleanMethod(), responseObserver);
    }

    /**
     * Marked final so subclasses cannot change the routing. Each descriptor is paired with a
     * MethodHandlers holding the id that invoke switches on, so the ids here must match the cases
     * there.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetBooleanMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest,
                com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse>(
                  this, METHODID_GET_BOOLEAN)))
          .addMethod(
            getSetBooleanMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest,
                com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse>(
                  this, METHODID_SET_BOOLEAN)))
          .build();
    }
  }

  public static final class GlobalSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<GlobalSettingsServiceStub> {
    private GlobalSettingsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The stub's with-style option methods call build to create a copy with new CallOptions, so an
     * existing stub's options never change.
     */
    @java.lang.Override
    protected GlobalSettingsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GlobalSettingsServiceStub(channel, callOptions);
    }

    public void getBoolean(com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse> responseObserver) {
      // asyncUnaryCall sends the request, half-closes the call and returns at once. The reply
      // arrives through responseObserver as onNext and then onCompleted, or as onError on failure.
      asyncUnaryCall(
          getChannel().newCall(getGetBooleanMethod(), getCallOptions()), request, responseObserver);
    }

    public void setBoolean(com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse> responseObserver) {
      // Works like getBoolean, but opens the call with the SetBoolean descriptor.
      asyncUnaryCall(
          getChannel().newCall(getSetBooleanMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class GlobalSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<GlobalSettingsServiceBlockingStub> {
    private GlobalSettingsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Has the same role as build in the async stub: a fresh blocking stub for the new options.
     */
    @java.lang.Override
    protected GlobalSettingsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GlobalSettingsServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server answers. A non-OK status is thrown as a
     * StatusRuntimeException.
     */
    public com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse getBoolean(com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest request) {
      return blockingUnaryCall(
          getChannel(), getGetBooleanMethod(), getCallOptions(), request);
    }

    public com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse setBoolean(com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest request) {
      return blockingUnaryCall(
          getChannel(), getSetBooleanMethod(), getCallOptions(), request);
    }
  }

  public static final class GlobalSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<GlobalSettingsServiceFutureStub> {
    private GlobalSettingsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Has the same role as build in the async stub: a fresh future stub for the new options.
     */
    @java.lang.Override
    protected GlobalSettingsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GlobalSettingsServiceFutureStub(channel, callOptions);
    }

    /**
     * The returned future completes with the response or fails with the call's status. Cancelling
     * the future cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse> getBoolean(
        com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getGetBooleanMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse> setBoolean(
        com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getSetBooleanMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids for MethodHandlers. The values must stay distinct, and each one needs a matching
   * case in invoke.
   */
  private static final int METHODID_GET_BOOLEAN = 0;
  private static final int METHODID_SET_BOOLEAN = 1;

  /**
   * Implements all four handler shapes, but this service binds only unary calls, so only the
   * request-taking invoke has working cases.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server instance that every dispatched call is forwarded to.
     */
    private final GlobalSettingsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(GlobalSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The id fixed at bind time selects the override. For example, a handler built with id 1
      // (METHODID_SET_BOOLEAN) forwards to setBoolean.
      switch (methodId) {
        case METHODID_GET_BOOLEAN:
          // The unchecked casts hold because bindService paired this handler with the descriptor
          // whose types match the id.
          serviceImpl.getBoolean((com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse>) responseObserver);
          break;
        case METHODID_SET_BOOLEAN:
          serviceImpl.setBoolean((com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.SetBooleanResponse>) responseObserver);
          break;
        default:
          // Reached only for an id that bindService never assigns.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Neither method streams, so this switch has no cases and any call throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Links the gRPC descriptors to the protobuf schema. The file descriptor comes from the message
   * outer class, and the service is looked up by its short name.
   */
  private static abstract class GlobalSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    GlobalSettingsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the proto file declares no service named
      // "GlobalSettingsService".
      return getFileDescriptor().findServiceByName("GlobalSettingsService");
    }
  }

  /**
   * Adds nothing to its base class. It is the schema supplier attached to the whole service
   * descriptor.
   */
  private static final class GlobalSettingsServiceFileDescriptorSupplier
      extends GlobalSettingsServiceBaseDescriptorSupplier {
    GlobalSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds the per-method lookup on top of the file and service lookups, so each method descriptor
   * can resolve its proto method.
   */
  private static final class GlobalSettingsServiceMethodDescriptorSupplier
      extends GlobalSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    GlobalSettingsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The stored name must match a method in the proto service, or the lookup returns null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached descriptor for the whole service, built on first use under the same class lock as the
   * method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (GlobalSettingsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The method getters called here take the class lock this thread already holds, which
          // works because Java monitors are reentrant. The result lists both methods under
          // SERVICE_NAME.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new GlobalSettingsServiceFileDescriptorSupplier())
              .addMethod(getGetBooleanMethod())
              .addMethod(getSetBooleanMethod())
              .build();
        }
      }
    }
    // Returns the local, so a thread that just built the descriptor does not reread the volatile
    // field.
    return result;
  }
}
