/*
 * Defines a gRPC service with two unary calls: one sends an Empty request and returns the current
 * ServerSettings, and the other sends a ServerSettings and gets a ServerSettings back. Each call's
 * MethodDescriptor is built once, lazily, and cached in a volatile static field, and both the
 * client stubs and the server binding use those same cached objects. Clients get an async,
 * blocking or future stub over a Channel, and each invocation opens a fresh call with that stub's
 * CallOptions. Servers extend the ImplBase and override methods, and bindService routes incoming
 * calls through MethodHandlers by integer id.
 */
package com.vallalor.extensions.serversettings;

public final class ExtensionsServerSettingsServiceGrpc {

  private ExtensionsServerSettingsServiceGrpc() {}

  /**
   * Clients and server must agree on this name, because each method path is built from it, for
   * example "<SERVICE_NAME>/getServerSettings". Renaming it on one side only makes calls fail with
   * UNIMPLEMENTED on the other.
   */
  public static final String SERVICE_NAME = "com.vallalor.extensions.serversettings.ExtensionsServerSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ExtensionsServerSettingsServiceOuterClass.Empty,
      ExtensionsServerSettingsServiceOuterClass.ServerSettings> getGetServerSettingsMethod;

  /**
   * Returns the shared descriptor for the settings read call, building it on first use so the
   * class loads without touching protobuf descriptors until a call or binding needs them.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getServerSettings",
      requestType = ExtensionsServerSettingsServiceOuterClass.Empty.class,
      responseType = ExtensionsServerSettingsServiceOuterClass.ServerSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsServerSettingsServiceOuterClass.Empty,
      ExtensionsServerSettingsServiceOuterClass.ServerSettings> getGetServerSettingsMethod() {
    // Double-checked locking: the volatile field is read once into a local, so calls after the
    // first skip the lock, and the second check inside the lock ensures that two racing threads
    // build only one descriptor and both return it.
    io.grpc.MethodDescriptor<ExtensionsServerSettingsServiceOuterClass.Empty, ExtensionsServerSettingsServiceOuterClass.ServerSettings> getGetServerSettingsMethod;
    if ((getGetServerSettingsMethod = ExtensionsServerSettingsServiceGrpc.getGetServerSettingsMethod) == null) {
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        if ((getGetServerSettingsMethod = ExtensionsServerSettingsServiceGrpc.getGetServerSettingsMethod) == null) {
          // Assigns the field and the local together, so the return needs no second volatile read.
          // The marshallers use each type's default instance as the parsing prototype, and the
          // schema supplier is looked up by method name only when the protobuf descriptor is
          // requested.
          ExtensionsServerSettingsServiceGrpc.getGetServerSettingsMethod = getGetServerSettingsMethod =
              io.grpc.MethodDescriptor.<ExtensionsServerSettingsServiceOuterClass.Empty, ExtensionsServerSettingsServiceOuterClass.ServerSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getServerSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsServerSettingsServiceOuterClass.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsServerSettingsServiceOuterClass.ServerSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceMethodDescriptorSupplier("getServerSettings"))
              .build();
        }
      }
    }
    return getGetServerSettingsMethod;
  }

  /**
   * Cached descriptor for the update call, whose request and response share the ServerSettings
   * type. It stays null until the getter below first runs.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsServerSettingsServiceOuterClass.ServerSettings,
      ExtensionsServerSettingsServiceOuterClass.ServerSettings> getUpdateServerSettingsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateServerSettings",
      requestType = ExtensionsServerSettingsServiceOuterClass.ServerSettings.class,
      responseType = ExtensionsServerSettingsServiceOuterClass.ServerSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsServerSettingsServiceOuterClass.ServerSettings,
      ExtensionsServerSettingsServiceOuterClass.ServerSettings> getUpdateServerSettingsMethod() {
    // Same lazy, lock-guarded build as the read descriptor, differing only in the method name and
    // the request marshaller type.
    io.grpc.MethodDescriptor<ExtensionsServerSettingsServiceOuterClass.ServerSettings, ExtensionsServerSettingsServiceOuterClass.ServerSettings> getUpdateServerSettingsMethod;
    if ((getUpdateServerSettingsMethod = ExtensionsServerSettingsServiceGrpc.getUpdateServerSettingsMethod) == null) {
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        if ((getUpdateServerSettingsMethod = ExtensionsServerSettingsServiceGrpc.getUpdateServerSettingsMethod) == null) {
          ExtensionsServerSettingsServiceGrpc.getUpdateServerSettingsMethod = getUpdateServerSettingsMethod =
              io.grpc.MethodDescriptor.<ExtensionsServerSettingsServiceOuterClass.ServerSettings, ExtensionsServerSettingsServiceOuterClass.ServerSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "updateServerSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsServerSettingsServiceOuterClass.ServerSettings.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsServerSettingsServiceOuterClass.ServerSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceMethodDescriptorSupplier("updateServerSettings"))
              .build();
        }
      }
    }
    return getUpdateServerSettingsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtensionsServerSettingsServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets the gRPC stub base create the first instance with default CallOptions.
    // Later copies come from the stub's own build override.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceStub>() {
        @java.lang.Override
        public ExtensionsServerSettingsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsServerSettingsServiceStub(channel, callOptions);
        }
      };
    return ExtensionsServerSettingsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExtensionsServerSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern for the blocking stub, whose calls hold the calling thread until a
    // result or error arrives.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceBlockingStub>() {
        @java.lang.Override
        public ExtensionsServerSettingsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsServerSettingsServiceBlockingStub(channel, callOptions);
        }
      };
    return ExtensionsServerSettingsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtensionsServerSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern for the future stub, which returns a ListenableFuture per call.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceFutureStub>() {
        @java.lang.Override
        public ExtensionsServerSettingsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsServerSettingsServiceFutureStub(channel, callOptions);
        }
      };
    return ExtensionsServerSettingsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server implementations extend this class and override the calls they support. Each override
   * must finish the call through the responseObserver, with onNext then onCompleted, or with
   * onError.
   */
  public static abstract class ExtensionsServerSettingsServiceImplBase implements io.grpc.BindableService {

    public void getServerSettings(ExtensionsServerSettingsServiceOuterClass.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsServerSettingsServiceOuterClass.ServerSettings> responseObserver) {
      // Without an override, the client receives an UNIMPLEMENTED status instead of a settings
      // message.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetServerSettingsMethod(), responseObserver);
    }

    public void updateServerSettings(ExtensionsServerSettingsServiceOuterClass.ServerSettings request,
        io.grpc.stub.StreamObserver<ExtensionsServerSettingsServiceOuterClass.ServerSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateServerSettingsMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change routing. Each descriptor is paired with a MethodHandlers
     * holding its id, and that id must match a case in MethodHandlers.invoke, or calls to that
     * method throw an AssertionError.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetServerSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsServerSettingsServiceOuterClass.Empty,
                ExtensionsServerSettingsServiceOuterClass.ServerSettings>(
                  this, METHODID_GET_SERVER_SETTINGS)))
          .addMethod(
            getUpdateServerSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsServerSettingsServiceOuterClass.ServerSettings,
                ExtensionsServerSettingsServiceOuterClass.ServerSettings>(
                  this, METHODID_UPDATE_SERVER_SETTINGS)))
          .build();
    }
  }

  /**
   * Results arrive through a StreamObserver callback instead of a return value, so the caller's
   * thread is not held while the call runs.
   */
  public static final class ExtensionsServerSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtensionsServerSettingsServiceStub> {
    private ExtensionsServerSettingsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the stub base whenever a copy with changed options is made, such as a new deadline,
     * so every configured copy stays this concrete type.
     */
    @java.lang.Override
    protected ExtensionsServerSettingsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsServerSettingsServiceStub(channel, callOptions);
    }

    public void getServerSettings(ExtensionsServerSettingsServiceOuterClass.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsServerSettingsServiceOuterClass.ServerSettings> responseObserver) {
      // Each invocation opens a new ClientCall on the channel with this stub's options. The
      // observer gets the single response and then completion, or one error.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetServerSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateServerSettings(ExtensionsServerSettingsServiceOuterClass.ServerSettings request,
        io.grpc.stub.StreamObserver<ExtensionsServerSettingsServiceOuterClass.ServerSettings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateServerSettingsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each method returns the response directly or throws when the call fails.
   */
  public static final class ExtensionsServerSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtensionsServerSettingsServiceBlockingStub> {
    private ExtensionsServerSettingsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtensionsServerSettingsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsServerSettingsServiceBlockingStub(channel, callOptions);
    }

    public ExtensionsServerSettingsServiceOuterClass.ServerSettings getServerSettings(ExtensionsServerSettingsServiceOuterClass.Empty request) {
      // Blocks until the server replies. A non-OK status is raised as a StatusRuntimeException
      // carrying that status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetServerSettingsMethod(), getCallOptions(), request);
    }

    public ExtensionsServerSettingsServiceOuterClass.ServerSettings updateServerSettings(ExtensionsServerSettingsServiceOuterClass.ServerSettings request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateServerSettingsMethod(), getCallOptions(), request);
    }
  }

  /**
   * Each call returns at once with a ListenableFuture that the response or failure later
   * completes.
   */
  public static final class ExtensionsServerSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtensionsServerSettingsServiceFutureStub> {
    private ExtensionsServerSettingsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtensionsServerSettingsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsServerSettingsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtensionsServerSettingsServiceOuterClass.ServerSettings> getServerSettings(
        ExtensionsServerSettingsServiceOuterClass.Empty request) {
      // The future fails with the call's status when the server reports an error or the call is
      // cancelled.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetServerSettingsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtensionsServerSettingsServiceOuterClass.ServerSettings> updateServerSettings(
        ExtensionsServerSettingsServiceOuterClass.ServerSettings request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateServerSettingsMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are only switch keys linking bindService to MethodHandlers.invoke, so they must stay
   * distinct, and any new method needs a new id on both sides.
   */
  private static final int METHODID_GET_SERVER_SETTINGS = 0;
  private static final int METHODID_UPDATE_SERVER_SETTINGS = 1;

  /**
   * One handler class implements all four call shapes, so a single type can be handed to any
   * ServerCalls adapter. The id picks which service method the request goes to.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ExtensionsServerSettingsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ExtensionsServerSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Example: an updateServerSettings request is bound with id 1, so this switch casts the
      // request to ServerSettings and passes it to the override. The casts hold because each id is
      // registered only with the descriptor whose marshaller produces that request type.
      switch (methodId) {
        case METHODID_GET_SERVER_SETTINGS:
          serviceImpl.getServerSettings((ExtensionsServerSettingsServiceOuterClass.Empty) request,
              (io.grpc.stub.StreamObserver<ExtensionsServerSettingsServiceOuterClass.ServerSettings>) responseObserver);
          break;
        case METHODID_UPDATE_SERVER_SETTINGS:
          serviceImpl.updateServerSettings((ExtensionsServerSettingsServiceOuterClass.ServerSettings) request,
              (io.grpc.stub.StreamObserver<ExtensionsServerSettingsServiceOuterClass.ServerSettings>) responseObserver);
          break;
        default:
          // Reached only if a handler is created with an id missing from this switch.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Both methods are bound through asyncUnaryCall, so no id has a case in this streaming path,
      // and any call here throws an AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies protobuf reflection data so tools such as server reflection can describe the service.
   * The service is found by its simple name inside the file descriptor from the outer class.
   */
  private static abstract class ExtensionsServerSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtensionsServerSettingsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return ExtensionsServerSettingsServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the file declares no service with this exact simple
      // name, so this string must track the service's declared name.
      return getFileDescriptor().findServiceByName("ExtensionsServerSettingsService");
    }
  }

  /**
   * Attached to the whole ServiceDescriptor, giving file and service lookup without a specific
   * method.
   */
  private static final class ExtensionsServerSettingsServiceFileDescriptorSupplier
      extends ExtensionsServerSettingsServiceBaseDescriptorSupplier {
    ExtensionsServerSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each MethodDescriptor so its protobuf method definition can be found later by
   * name.
   */
  private static final class ExtensionsServerSettingsServiceMethodDescriptorSupplier
      extends ExtensionsServerSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ExtensionsServerSettingsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method by the name given at construction. Those names are the same strings
      // used in the descriptor getters, so a mismatch here yields null instead of an error.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, built on first request and shared by bindService and any other
   * caller.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Uses the same double-checked locking as the method getters. Building calls both method
    // getters, so those descriptors exist before this one is stored, and ServiceDescriptor's build
    // checks that each added method belongs to SERVICE_NAME and that no method is added twice.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceFileDescriptorSupplier())
              .addMethod(getGetServerSettingsMethod())
              .addMethod(getUpdateServerSettingsMethod())
              .build();
        }
      }
    }
    return result;
  }
}
