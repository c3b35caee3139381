/*
 * Defines the client and server bindings for a gRPC service with two unary calls: one takes an
 * Empty request and returns ExtensionsMonolithSettings, the other takes settings and returns
 * settings. Each call's MethodDescriptor is built on first use and cached in a volatile static
 * field. The three client stub kinds, the server base class and the ServiceDescriptor all reach
 * those descriptors through their getters, so they share the same instances. On the server side,
 * bindService sends each incoming call through MethodHandlers, which picks the overridden method
 * by an integer id. The descriptor suppliers link all of this to the protobuf schema for
 * reflection.
 */
package com.vallalor.extensions.monolith.settings;

/**
 * Holds only static members and nested types, and the private constructor below stops anyone from
 * creating an instance.
 */
public final class ExtensionsMonolithSettingsServiceGrpc {

  private ExtensionsMonolithSettingsServiceGrpc() {}

  /**
   * Serves as the ServiceDescriptor name and as the prefix of each full method name, which has the
   * form SERVICE_NAME/methodName, so client and server must agree on this exact string.
   */
  public static final java.lang.String SERVICE_NAME = "com.vallalor.extensions.monolith.settings.ExtensionsMonolithSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<MonolithExtensionSettingService.Empty,
      MonolithExtensionSettingService.ExtensionsMonolithSettings> getGetMonolithServerSettingsMethod;

  /**
   * The annotation repeats the name, types and call kind that the builder below uses, so tools
   * that read annotations see the same values; if one side changes, the other must change with it.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getMonolithServerSettings",
      requestType = MonolithExtensionSettingService.Empty.class,
      responseType = MonolithExtensionSettingService.ExtensionsMonolithSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MonolithExtensionSettingService.Empty,
      MonolithExtensionSettingService.ExtensionsMonolithSettings> getGetMonolithServerSettingsMethod() {
    // Reading the volatile field once into a local means the fast path costs a single volatile
    // read, and the method returns that same reference.
    io.grpc.MethodDescriptor<MonolithExtensionSettingService.Empty, MonolithExtensionSettingService.ExtensionsMonolithSettings> getGetMonolithServerSettingsMethod;
    // This is double-checked locking: once the descriptor exists, callers skip the lock entirely.
    if ((getGetMonolithServerSettingsMethod = ExtensionsMonolithSettingsServiceGrpc.getGetMonolithServerSettingsMethod) == null) {
      // getServiceDescriptor locks the same class monitor, so the two kinds of lazy construction
      // never run at the same time; the monitor is reentrant, so nesting one inside the other is
      // allowed.
      synchronized (ExtensionsMonolithSettingsServiceGrpc.class) {
        // The check runs again under the lock because another thread may have built and published
        // the descriptor after the first check; without it, two different descriptor instances
        // could be handed out.
        if ((getGetMonolithServerSettingsMethod = ExtensionsMonolithSettingsServiceGrpc.getGetMonolithServerSettingsMethod) == null) {
          // The fully built descriptor is written to both the volatile static and the local, and
          // the volatile write makes the object visible in complete form to threads that later
          // read it without locking.
          ExtensionsMonolithSettingsServiceGrpc.getGetMonolithServerSettingsMethod = getGetMonolithServerSettingsMethod =
              io.grpc.MethodDescriptor.<MonolithExtensionSettingService.Empty, MonolithExtensionSettingService.ExtensionsMonolithSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getMonolithServerSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MonolithExtensionSettingService.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MonolithExtensionSettingService.ExtensionsMonolithSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsMonolithSettingsServiceMethodDescriptorSupplier("getMonolithServerSettings"))
              .build();
        }
      }
    }
    // Returns the local copy, so a caller always gets the instance that was read or built above.
    return getGetMonolithServerSettingsMethod;
  }

  /**
   * Cache for the second call, whose request and response are both ExtensionsMonolithSettings: the
   * client sends settings and receives settings back.
   */
  private static volatile io.grpc.MethodDescriptor<MonolithExtensionSettingService.ExtensionsMonolithSettings,
      MonolithExtensionSettingService.ExtensionsMonolithSettings> getSetMonolithServerSettingsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "setMonolithServerSettings",
      requestType = MonolithExtensionSettingService.ExtensionsMonolithSettings.class,
      responseType = MonolithExtensionSettingService.ExtensionsMonolithSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MonolithExtensionSettingService.ExtensionsMonolithSettings,
      MonolithExtensionSettingService.ExtensionsMonolithSettings> getSetMonolithServerSettingsMethod() {
    // Uses the same lazy, double-checked construction as the getter above, with the marshallers
    // built from the ExtensionsMonolithSettings default instance on both sides.
    io.grpc.MethodDescriptor<MonolithExtensionSettingService.ExtensionsMonolithSettings, MonolithExtensionSettingService.ExtensionsMonolithSettings> getSetMonolithServerSettingsMethod;
    if ((getSetMonolithServerSettingsMethod = ExtensionsMonolithSettingsServiceGrpc.getSetMonolithServerSettingsMethod) == null) {
      synchronized (ExtensionsMonolithSettingsServiceGrpc.class) {
        if ((getSetMonolithServerSettingsMethod = ExtensionsMonolithSettingsServiceGrpc.getSetMonolithServerSettingsMethod) == null) {
          ExtensionsMonolithSettingsServiceGrpc.getSetMonolithServerSettingsMethod = getSetMonolithServerSettingsMethod =
              io.grpc.MethodDescriptor.<MonolithExtensionSettingService.ExtensionsMonolithSettings, MonolithExtensionSettingService.ExtensionsMonolithSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "setMonolithServerSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MonolithExtensionSettingService.ExtensionsMonolithSettings.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MonolithExtensionSettingService.ExtensionsMonolithSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsMonolithSettingsServiceMethodDescriptorSupplier("setMonolithServerSettings"))
              .build();
        }
      }
    }
    // Later calls return the same cached instance, which bindService and getServiceDescriptor
    // depend on.
    return getSetMonolithServerSettingsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtensionsMonolithSettingsServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create this stub type with any CallOptions; the base newStub
    // uses it with the default options.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsMonolithSettingsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsMonolithSettingsServiceStub>() {
        @java.lang.Override
        public ExtensionsMonolithSettingsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsMonolithSettingsServiceStub(channel, callOptions);
        }
      };
    // The returned stub starts with default CallOptions, and each later withX call makes a copy
    // through build rather than changing this stub.
    return ExtensionsMonolithSettingsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static ExtensionsMonolithSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Uses the same factory pattern as newStub, but produces a stub whose calls block the calling
    // thread.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsMonolithSettingsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsMonolithSettingsServiceBlockingStub>() {
        @java.lang.Override
        public ExtensionsMonolithSettingsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsMonolithSettingsServiceBlockingStub(channel, callOptions);
        }
      };
    return ExtensionsMonolithSettingsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtensionsMonolithSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Uses the same factory pattern, but produces a stub that returns a ListenableFuture per call.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsMonolithSettingsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsMonolithSettingsServiceFutureStub>() {
        @java.lang.Override
        public ExtensionsMonolithSettingsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsMonolithSettingsServiceFutureStub(channel, callOptions);
        }
      };
    return ExtensionsMonolithSettingsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * A server subclasses this and overrides one or both methods; any method left as is answers with
   * status UNIMPLEMENTED.
   */
  public static abstract class ExtensionsMonolithSettingsServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * -----------------------------------------------------------------------
     * Server Settings Service
     * -----------------------------------------------------------------------
     * </pre>
     */
    public void getMonolithServerSettings(MonolithExtensionSettingService.Empty request,
        io.grpc.stub.StreamObserver<MonolithExtensionSettingService.ExtensionsMonolithSettings> responseObserver) {
      // asyncUnimplementedUnaryCall ends the call through responseObserver with UNIMPLEMENTED
      // status for this method's full name.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMonolithServerSettingsMethod(), responseObserver);
    }

    public void setMonolithServerSettings(MonolithExtensionSettingService.ExtensionsMonolithSettings request,
        io.grpc.stub.StreamObserver<MonolithExtensionSettingService.ExtensionsMonolithSettings> responseObserver) {
      // Gives the same default answer, UNIMPLEMENTED, for the settings write call.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetMonolithServerSettingsMethod(), responseObserver);
    }

    /**
     * bindService is final so subclasses cannot change the routing: each cached descriptor is
     * paired with a MethodHandlers that holds this instance and the matching METHODID, and
     * asyncUnaryCall adapts it into the server's call handler.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetMonolithServerSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MonolithExtensionSettingService.Empty,
                MonolithExtensionSettingService.ExtensionsMonolithSettings>(
                  this, METHODID_GET_MONOLITH_SERVER_SETTINGS)))
          .addMethod(
            getSetMonolithServerSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MonolithExtensionSettingService.ExtensionsMonolithSettings,
                MonolithExtensionSettingService.ExtensionsMonolithSettings>(
                  this, METHODID_SET_MONOLITH_SERVER_SETTINGS)))
          .build();
    }
  }

  /**
   * Calls on this stub return at once, and the result or error arrives later on the supplied
   * StreamObserver.
   */
  public static final class ExtensionsMonolithSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtensionsMonolithSettingsServiceStub> {
    private ExtensionsMonolithSettingsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever a withX method needs a copy that keeps the channel but has
     * changed CallOptions.
     */
    @java.lang.Override
    protected ExtensionsMonolithSettingsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsMonolithSettingsServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * -----------------------------------------------------------------------
     * Server Settings Service
     * -----------------------------------------------------------------------
     * </pre>
     */
    public void getMonolithServerSettings(MonolithExtensionSettingService.Empty request,
        io.grpc.stub.StreamObserver<MonolithExtensionSettingService.ExtensionsMonolithSettings> responseObserver) {
      // Each call opens a new ClientCall carrying this stub's current options; asyncUnaryCall
      // sends the single request, then reports the reply with onNext and onCompleted, or reports a
      // failure with onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMonolithServerSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    public void setMonolithServerSettings(MonolithExtensionSettingService.ExtensionsMonolithSettings request,
        io.grpc.stub.StreamObserver<MonolithExtensionSettingService.ExtensionsMonolithSettings> responseObserver) {
      // The settings write call follows the same flow, with the settings message itself as the
      // request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetMonolithServerSettingsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Calls on this stub wait for the reply on the calling thread, and a failed call is thrown as
   * StatusRuntimeException.
   */
  public static final class ExtensionsMonolithSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtensionsMonolithSettingsServiceBlockingStub> {
    private ExtensionsMonolithSettingsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtensionsMonolithSettingsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsMonolithSettingsServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * -----------------------------------------------------------------------
     * Server Settings Service
     * -----------------------------------------------------------------------
     * </pre>
     */
    public MonolithExtensionSettingService.ExtensionsMonolithSettings getMonolithServerSettings(MonolithExtensionSettingService.Empty request) {
      // blockingUnaryCall receives the channel rather than a ClientCall, and it creates and runs
      // the call itself until the reply or an error arrives.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMonolithServerSettingsMethod(), getCallOptions(), request);
    }

    public MonolithExtensionSettingService.ExtensionsMonolithSettings setMonolithServerSettings(MonolithExtensionSettingService.ExtensionsMonolithSettings request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetMonolithServerSettingsMethod(), getCallOptions(), request);
    }
  }

  /**
   * Calls on this stub return a ListenableFuture that completes with the reply or fails with the
   * call's status, and cancelling the future cancels the call.
   */
  public static final class ExtensionsMonolithSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtensionsMonolithSettingsServiceFutureStub> {
    private ExtensionsMonolithSettingsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtensionsMonolithSettingsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsMonolithSettingsServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * -----------------------------------------------------------------------
     * Server Settings Service
     * -----------------------------------------------------------------------
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<MonolithExtensionSettingService.ExtensionsMonolithSettings> getMonolithServerSettings(
        MonolithExtensionSettingService.Empty request) {
      // futureUnaryCall starts the call immediately, so the request is already on its way when the
      // future is returned.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMonolithServerSettingsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MonolithExtensionSettingService.ExtensionsMonolithSettings> setMonolithServerSettings(
        MonolithExtensionSettingService.ExtensionsMonolithSettings request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetMonolithServerSettingsMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are the cases that MethodHandlers.invoke switches on, so each must be distinct and
   * each must have a matching case there.
   */
  private static final int METHODID_GET_MONOLITH_SERVER_SETTINGS = 0;
  private static final int METHODID_SET_MONOLITH_SERVER_SETTINGS = 1;

  /**
   * Implements every server call shape, but bindService only wraps it with asyncUnaryCall, so the
   * unary invoke is the one that receives requests.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ExtensionsMonolithSettingsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ExtensionsMonolithSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with the descriptor whose
      // request and response types match the target method.
      switch (methodId) {
        case METHODID_GET_MONOLITH_SERVER_SETTINGS:
          serviceImpl.getMonolithServerSettings((MonolithExtensionSettingService.Empty) request,
              (io.grpc.stub.StreamObserver<MonolithExtensionSettingService.ExtensionsMonolithSettings>) responseObserver);
          break;
        case METHODID_SET_MONOLITH_SERVER_SETTINGS:
          serviceImpl.setMonolithServerSettings((MonolithExtensionSettingService.ExtensionsMonolithSettings) request,
              (io.grpc.stub.StreamObserver<MonolithExtensionSettingService.ExtensionsMonolithSettings>) responseObserver);
          break;
        default:
          // Reached only if a MethodHandlers was built with an id that has no case above.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service defines no streaming methods, so this switch has only the default case.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Resolves the service through the file descriptor of MonolithExtensionSettingService by its
   * simple name; findServiceByName returns null if that name is absent from the file.
   */
  private static abstract class ExtensionsMonolithSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtensionsMonolithSettingsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return MonolithExtensionSettingService.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("ExtensionsMonolithSettingsService");
    }
  }

  /**
   * Attached to the ServiceDescriptor as its schema, and it adds nothing beyond the base lookups.
   */
  private static final class ExtensionsMonolithSettingsServiceFileDescriptorSupplier
      extends ExtensionsMonolithSettingsServiceBaseDescriptorSupplier {
    ExtensionsMonolithSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each MethodDescriptor so that reflection can map a gRPC method back to its
   * protobuf method definition.
   */
  private static final class ExtensionsMonolithSettingsServiceMethodDescriptorSupplier
      extends ExtensionsMonolithSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    ExtensionsMonolithSettingsServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks the method up again on each call with no caching, and the stored name must equal the
      // method name in the schema, or the result is null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Holds the cached ServiceDescriptor, guarded by the same volatile double-checked pattern as the
   * method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExtensionsMonolithSettingsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Adds both cached method descriptors, and ServiceDescriptor rejects a method whose
          // service part does not equal SERVICE_NAME; the getter calls take the class monitor
          // again, which is allowed because it is reentrant.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtensionsMonolithSettingsServiceFileDescriptorSupplier())
              .addMethod(getGetMonolithServerSettingsMethod())
              .addMethod(getSetMonolithServerSettingsMethod())
              .build();
        }
      }
    }
    // Returns the local value, so the volatile field is read only once when the descriptor is
    // already built.
    return result;
  }
}
