/*
 * Defines the gRPC client and server bindings for one unary call, sendLogs, which sends a
 * GatewayLogsMessage and gets back a GatewayLogsSendLogsResponse. The method descriptor and the
 * service descriptor are each built lazily once and cached in volatile static fields. The async,
 * blocking and future stubs and the server binding all fetch the method descriptor through
 * getSendLogsMethod, so they share one instance. Servers subclass GatewayLogsServiceImplBase,
 * whose bindService routes incoming calls through MethodHandlers by integer id to the sendLogs
 * override. The descriptor supplier classes give proto reflection by looking the service and
 * method up by name in the generated file descriptor.
 */
package com.vallalor.standalonegateway.v1;

public final class GatewayLogsServiceGrpc {

  /**
   * The private constructor blocks instances, since everything here is static or a nested type.
   */
  private GatewayLogsServiceGrpc() {}

  /**
   * Prefixes the full method name, giving "…GatewayLogsService/sendLogs", and names the
   * ServiceDescriptor, so it must match the package and service declared in the proto.
   */
  public static final String SERVICE_NAME = "com.vallalor.standalonegateway.v1.GatewayLogsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<GatewayLogsServiceProtobuf.GatewayLogsMessage,
      GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse> getSendLogsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "sendLogs",
      requestType = GatewayLogsServiceProtobuf.GatewayLogsMessage.class,
      responseType = GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GatewayLogsServiceProtobuf.GatewayLogsMessage,
      GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse> getSendLogsMethod() {
    // Double-checked locking: the volatile field is read once into a local for the fast path, and
    // it is read again under the class lock so that racing threads publish only one descriptor.
    io.grpc.MethodDescriptor<GatewayLogsServiceProtobuf.GatewayLogsMessage, GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse> getSendLogsMethod;
    if ((getSendLogsMethod = GatewayLogsServiceGrpc.getSendLogsMethod) == null) {
      synchronized (GatewayLogsServiceGrpc.class) {
        if ((getSendLogsMethod = GatewayLogsServiceGrpc.getSendLogsMethod) == null) {
          GatewayLogsServiceGrpc.getSendLogsMethod = getSendLogsMethod =
              io.grpc.MethodDescriptor.<GatewayLogsServiceProtobuf.GatewayLogsMessage, GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "sendLogs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GatewayLogsServiceProtobuf.GatewayLogsMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new GatewayLogsServiceMethodDescriptorSupplier("sendLogs"))
              .build();
        }
      }
    }
    return getSendLogsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static GatewayLogsServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub uses this factory to build the first stub with default CallOptions; the
    // blocking and future factories below work the same way.
    io.grpc.stub.AbstractStub.StubFactory<GatewayLogsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GatewayLogsServiceStub>() {
        @java.lang.Override
        public GatewayLogsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new GatewayLogsServiceStub(channel, callOptions);
        }
      };
    return GatewayLogsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static GatewayLogsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<GatewayLogsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GatewayLogsServiceBlockingStub>() {
        @java.lang.Override
        public GatewayLogsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new GatewayLogsServiceBlockingStub(channel, callOptions);
        }
      };
    return GatewayLogsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static GatewayLogsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<GatewayLogsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GatewayLogsServiceFutureStub>() {
        @java.lang.Override
        public GatewayLogsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new GatewayLogsServiceFutureStub(channel, callOptions);
        }
      };
    return GatewayLogsServiceFutureStub.newStub(factory, channel);
  }

  public static abstract class GatewayLogsServiceImplBase implements io.grpc.BindableService {

    /**
     * Unless a subclass overrides this, the default replies to the client with an UNIMPLEMENTED
     * status, so binding a bare subclass still answers calls.
     */
    public void sendLogs(GatewayLogsServiceProtobuf.GatewayLogsMessage request,
        io.grpc.stub.StreamObserver<GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendLogsMethod(), responseObserver);
    }

    /**
     * This is final, so every subclass registers sendLogs the same way: its descriptor is paired
     * with a unary handler that wraps this instance and METHODID_SEND_LOGS.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getSendLogsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GatewayLogsServiceProtobuf.GatewayLogsMessage,
                GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse>(
                  this, METHODID_SEND_LOGS)))
          .build();
    }
  }

  public static final class GatewayLogsServiceStub extends io.grpc.stub.AbstractAsyncStub<GatewayLogsServiceStub> {
    private GatewayLogsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with* methods call build to get a fresh copy carrying new call options, so a
     * configured stub never changes the one it came from.
     */
    @java.lang.Override
    protected GatewayLogsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GatewayLogsServiceStub(channel, callOptions);
    }

    /**
     * Starts the call and returns at once; the response or failure is delivered later to
     * responseObserver.
     */
    public void sendLogs(GatewayLogsServiceProtobuf.GatewayLogsMessage request,
        io.grpc.stub.StreamObserver<GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendLogsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class GatewayLogsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<GatewayLogsServiceBlockingStub> {
    private GatewayLogsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected GatewayLogsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GatewayLogsServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the response arrives; a failed call comes out as a
     * StatusRuntimeException, not as a return value.
     */
    public GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse sendLogs(GatewayLogsServiceProtobuf.GatewayLogsMessage request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendLogsMethod(), getCallOptions(), request);
    }
  }

  public static final class GatewayLogsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<GatewayLogsServiceFutureStub> {
    private GatewayLogsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected GatewayLogsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GatewayLogsServiceFutureStub(channel, callOptions);
    }

    /**
     * Returns at once with a future that completes with the response or fails with the call's
     * status.
     */
    public com.google.common.util.concurrent.ListenableFuture<GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse> sendLogs(
        GatewayLogsServiceProtobuf.GatewayLogsMessage request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendLogsMethod(), getCallOptions()), request);
    }
  }

  /**
   * The id MethodHandlers switches on; any method added later needs its own distinct id and a
   * matching case.
   */
  private static final int METHODID_SEND_LOGS = 0;

  /**
   * A single handler type implements all four call shapes, but bindService registers it only as a
   * unary handler, so only the request-taking invoke is reached here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final GatewayLogsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(GatewayLogsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold only because bindService pairs this id with the sendLogs
      // descriptor, whose request and response types match the casts.
      switch (methodId) {
        case METHODID_SEND_LOGS:
          serviceImpl.sendLogs((GatewayLogsServiceProtobuf.GatewayLogsMessage) request,
              (io.grpc.stub.StreamObserver<GatewayLogsServiceProtobuf.GatewayLogsSendLogsResponse>) responseObserver);
          break;
        default:
          // An id with no case means the handler was wired to an unknown method, which is treated
          // as a programming error.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so this switch has only a default, and calling this
      // overload always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared lookup for reflection: the file descriptor comes from the generated outer class, and
   * the service is found in it by name.
   */
  private static abstract class GatewayLogsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    GatewayLogsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return GatewayLogsServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The name must match the service in the proto; if it does not, findServiceByName returns
      // null, and the method lookup below would fail on that null.
      return getFileDescriptor().findServiceByName("GatewayLogsService");
    }
  }

  private static final class GatewayLogsServiceFileDescriptorSupplier
      extends GatewayLogsServiceBaseDescriptorSupplier {
    GatewayLogsServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds the method-level lookup, resolving the stored name against the service each time it is
   * asked.
   */
  private static final class GatewayLogsServiceMethodDescriptorSupplier
      extends GatewayLogsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    GatewayLogsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, built once by the getter below using the same publish pattern as
   * the method descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (GatewayLogsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // getSendLogsMethod may lock the same class monitor, and it runs here while this thread
          // already holds it; Java monitors are reentrant, so the nested lock cannot deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new GatewayLogsServiceFileDescriptorSupplier())
              .addMethod(getSendLogsMethod())
              .build();
        }
      }
    }
    return result;
  }
}
