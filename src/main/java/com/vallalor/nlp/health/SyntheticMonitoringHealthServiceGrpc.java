/*
 * Exposes one unary health-check RPC over gRPC, giving clients three stub styles and servers a
 * base class to extend. Client stubs and the server binding all use the same cached method
 * descriptor, which pairs the full method name with protobuf marshallers for the request and
 * response messages. On the server, bindService wraps the implementation in MethodHandlers, which
 * routes each call back to checkSyntheticHealth by an integer method id. The service descriptor
 * links back to the protobuf file schema through supplier classes so reflection can find the
 * service and method definitions. Both cached descriptors are built lazily with double-checked
 * locking on the outer class's monitor.
 */
package com.vallalor.nlp.health;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public final class SyntheticMonitoringHealthServiceGrpc {

  /**
   * Only static members are used, so instances are never needed.
   */
  private SyntheticMonitoringHealthServiceGrpc() {}

  /**
   * Must stay equal to the literal passed to generateFullMethodName below, or the registered
   * service name and the method path would no longer share a prefix.
   */
  public static final String SERVICE_NAME = "tableau.nlp.health.SyntheticMonitoringHealthService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<AskDataHealthProtobuf.SyntheticHealthCheckRequest,
      AskDataHealthProtobuf.SyntheticHealthCheckResponse> getCheckSyntheticHealthMethod;

  /**
   * Builds the descriptor once and returns the same instance on every later call. The volatile
   * field is read without locking; if it is null, a second check under the class lock lets only
   * the first thread build it. The full name becomes the service name, a slash, then
   * CheckSyntheticHealth. The marshallers use each message's default instance to parse and
   * serialize wire bytes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CheckSyntheticHealth",
      requestType = AskDataHealthProtobuf.SyntheticHealthCheckRequest.class,
      responseType = AskDataHealthProtobuf.SyntheticHealthCheckResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AskDataHealthProtobuf.SyntheticHealthCheckRequest,
      AskDataHealthProtobuf.SyntheticHealthCheckResponse> getCheckSyntheticHealthMethod() {
    // Working from a local copy means the fast path reads the volatile field just once.
    io.grpc.MethodDescriptor<AskDataHealthProtobuf.SyntheticHealthCheckRequest, AskDataHealthProtobuf.SyntheticHealthCheckResponse> getCheckSyntheticHealthMethod;
    if ((getCheckSyntheticHealthMethod = SyntheticMonitoringHealthServiceGrpc.getCheckSyntheticHealthMethod) == null) {
      synchronized (SyntheticMonitoringHealthServiceGrpc.class) {
        if ((getCheckSyntheticHealthMethod = SyntheticMonitoringHealthServiceGrpc.getCheckSyntheticHealthMethod) == null) {
          // build() finishes before either assignment, so other threads never see a partly built
          // descriptor.
          SyntheticMonitoringHealthServiceGrpc.getCheckSyntheticHealthMethod = getCheckSyntheticHealthMethod = 
              io.grpc.MethodDescriptor.<AskDataHealthProtobuf.SyntheticHealthCheckRequest, AskDataHealthProtobuf.SyntheticHealthCheckResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.health.SyntheticMonitoringHealthService", "CheckSyntheticHealth"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AskDataHealthProtobuf.SyntheticHealthCheckRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AskDataHealthProtobuf.SyntheticHealthCheckResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SyntheticMonitoringHealthServiceMethodDescriptorSupplier("CheckSyntheticHealth"))
              .build();
        }
      }
    }
    return getCheckSyntheticHealthMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SyntheticMonitoringHealthServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory with default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<SyntheticMonitoringHealthServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SyntheticMonitoringHealthServiceStub>() {
        @Override
        public SyntheticMonitoringHealthServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SyntheticMonitoringHealthServiceStub(channel, callOptions);
        }
      };
    return SyntheticMonitoringHealthServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static SyntheticMonitoringHealthServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same pattern as newStub, producing a stub whose calls block the caller.
    io.grpc.stub.AbstractStub.StubFactory<SyntheticMonitoringHealthServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SyntheticMonitoringHealthServiceBlockingStub>() {
        @Override
        public SyntheticMonitoringHealthServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SyntheticMonitoringHealthServiceBlockingStub(channel, callOptions);
        }
      };
    return SyntheticMonitoringHealthServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SyntheticMonitoringHealthServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same pattern as newStub, producing a stub whose calls return futures.
    io.grpc.stub.AbstractStub.StubFactory<SyntheticMonitoringHealthServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SyntheticMonitoringHealthServiceFutureStub>() {
        @Override
        public SyntheticMonitoringHealthServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SyntheticMonitoringHealthServiceFutureStub(channel, callOptions);
        }
      };
    return SyntheticMonitoringHealthServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override checkSyntheticHealth; the subclass is then registered
   * through bindService.
   */
  public static abstract class SyntheticMonitoringHealthServiceImplBase implements io.grpc.BindableService {

    public void checkSyntheticHealth(AskDataHealthProtobuf.SyntheticHealthCheckRequest request,
        io.grpc.stub.StreamObserver<AskDataHealthProtobuf.SyntheticHealthCheckResponse> responseObserver) {
      // Without an override, the call is closed with an UNIMPLEMENTED status instead of a
      // response.
      asyncUnimplementedUnaryCall(getCheckSyntheticHealthMethod(), responseObserver);
    }

    /**
     * Registers the single method with a handler holding this instance and method id 0. Both
     * descriptor getters return their cached instances, so the method added here is the one
     * already listed in the service descriptor.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCheckSyntheticHealthMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                AskDataHealthProtobuf.SyntheticHealthCheckRequest,
                AskDataHealthProtobuf.SyntheticHealthCheckResponse>(
                  this, METHODID_CHECK_SYNTHETIC_HEALTH)))
          .build();
    }
  }

  /**
   * Async stub: results and errors arrive on the caller's StreamObserver.
   */
  public static final class SyntheticMonitoringHealthServiceStub extends io.grpc.stub.AbstractAsyncStub<SyntheticMonitoringHealthServiceStub> {
    private SyntheticMonitoringHealthServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the AbstractStub withX methods to copy this stub with changed call options.
     */
    @Override
    protected SyntheticMonitoringHealthServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SyntheticMonitoringHealthServiceStub(channel, callOptions);
    }

    public void checkSyntheticHealth(AskDataHealthProtobuf.SyntheticHealthCheckRequest request,
        io.grpc.stub.StreamObserver<AskDataHealthProtobuf.SyntheticHealthCheckResponse> responseObserver) {
      // Each invocation opens a new call on the channel with this stub's current options.
      asyncUnaryCall(
          getChannel().newCall(getCheckSyntheticHealthMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class SyntheticMonitoringHealthServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<SyntheticMonitoringHealthServiceBlockingStub> {
    private SyntheticMonitoringHealthServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SyntheticMonitoringHealthServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SyntheticMonitoringHealthServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits on the calling thread until the response arrives; a non-OK status is thrown as a
     * StatusRuntimeException.
     */
    public AskDataHealthProtobuf.SyntheticHealthCheckResponse checkSyntheticHealth(AskDataHealthProtobuf.SyntheticHealthCheckRequest request) {
      return blockingUnaryCall(
          getChannel(), getCheckSyntheticHealthMethod(), getCallOptions(), request);
    }
  }

  public static final class SyntheticMonitoringHealthServiceFutureStub extends io.grpc.stub.AbstractFutureStub<SyntheticMonitoringHealthServiceFutureStub> {
    private SyntheticMonitoringHealthServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SyntheticMonitoringHealthServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SyntheticMonitoringHealthServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<AskDataHealthProtobuf.SyntheticHealthCheckResponse> checkSyntheticHealth(
        AskDataHealthProtobuf.SyntheticHealthCheckRequest request) {
      // The returned future completes with the response or fails with the call's status.
      return futureUnaryCall(
          getChannel().newCall(getCheckSyntheticHealthMethod(), getCallOptions()), request);
    }
  }

  /**
   * Each method needs a unique id, and it must match a case in MethodHandlers.invoke.
   */
  private static final int METHODID_CHECK_SYNTHETIC_HEALTH = 0;

  /**
   * Implementing all four handler interfaces lets one class adapt any method kind; only the unary
   * path has a case.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's service implementation that each call is routed to.
     */
    private final SyntheticMonitoringHealthServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(SyntheticMonitoringHealthServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Id 0 goes to checkSyntheticHealth. The unchecked casts hold because bindService pairs this
      // id only with the descriptor for these message types.
      switch (methodId) {
        case METHODID_CHECK_SYNTHETIC_HEALTH:
          serviceImpl.checkSyntheticHealth((AskDataHealthProtobuf.SyntheticHealthCheckRequest) request,
              (io.grpc.stub.StreamObserver<AskDataHealthProtobuf.SyntheticHealthCheckResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler was created with an id that has no case here.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // With no streaming methods, there is no case, so every call to this overload throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Resolves schema objects from the protobuf file descriptor so reflection can inspect the
   * service.
   */
  private static abstract class SyntheticMonitoringHealthServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    SyntheticMonitoringHealthServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return AskDataHealthProtobuf.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name; protobuf returns null when no service of that name
      // exists in the file.
      return getFileDescriptor().findServiceByName("SyntheticMonitoringHealthService");
    }
  }

  /**
   * Supplies the file and service schema for the service descriptor, with no method-level lookup.
   */
  private static final class SyntheticMonitoringHealthServiceFileDescriptorSupplier
      extends SyntheticMonitoringHealthServiceBaseDescriptorSupplier {
    SyntheticMonitoringHealthServiceFileDescriptorSupplier() {}
  }

  /**
   * Supplies the method schema for one method descriptor, keyed by method name.
   */
  private static final class SyntheticMonitoringHealthServiceMethodDescriptorSupplier
      extends SyntheticMonitoringHealthServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    SyntheticMonitoringHealthServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Returns null if the service schema has no method with this name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, filled on first call to getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getter. Calling
   * getCheckSyntheticHealthMethod while holding the class lock does not deadlock, because Java
   * monitors are reentrant and both use the same class monitor.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SyntheticMonitoringHealthServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SyntheticMonitoringHealthServiceFileDescriptorSupplier())
              .addMethod(getCheckSyntheticHealthMethod())
              .build();
        }
      }
    }
    return result;
  }
}
