/*
 * Defines the client and server bindings for one unary gRPC call, DetectAnomalies, which takes a
 * DetectAnomaliesRequest and returns a DetectAnomaliesResponse. A lazily built method descriptor
 * fixes the full method name and the protobuf marshallers for both messages, and every stub and
 * the server base class share it. Clients get an async, blocking or future stub from a Channel.
 * Servers subclass the abstract base, override detectAnomalies and register it through
 * bindService, which sends each incoming call through MethodHandlers by a numeric method id. The
 * service descriptor links the method to the proto file descriptor held by
 * SignalDetectorServiceOuterClass.
 */
package com.vallalor.recommendations.datamonitoring.signaldetector.v2;

public final class SignalDetectorServiceGrpc {

  private SignalDetectorServiceGrpc() {}

  /**
   * The full method name is built as this name, a slash and "DetectAnomalies", so client and
   * server must agree on it exactly or the server will not match the call to its method.
   */
  public static final String SERVICE_NAME = "tableau.recommendations.datamonitoring.signaldetector.v2.SignalDetectorService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<DetectAnomaliesRequest,
      DetectAnomaliesResponse> getDetectAnomaliesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DetectAnomalies",
      requestType = DetectAnomaliesRequest.class,
      responseType = DetectAnomaliesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DetectAnomaliesRequest,
      DetectAnomaliesResponse> getDetectAnomaliesMethod() {
    // Double-checked locking: the volatile field is read once into a local, and the class lock is
    // taken only while it is still null, so after the first build callers return the cached
    // descriptor without locking; the second check inside the lock stops two threads that both saw
    // null from each building one.
    io.grpc.MethodDescriptor<DetectAnomaliesRequest, DetectAnomaliesResponse> getDetectAnomaliesMethod;
    if ((getDetectAnomaliesMethod = SignalDetectorServiceGrpc.getDetectAnomaliesMethod) == null) {
      synchronized (SignalDetectorServiceGrpc.class) {
        if ((getDetectAnomaliesMethod = SignalDetectorServiceGrpc.getDetectAnomaliesMethod) == null) {
          // Writes both the local and the volatile field, so any thread that later reads the field
          // as non-null sees a fully built descriptor.
          SignalDetectorServiceGrpc.getDetectAnomaliesMethod = getDetectAnomaliesMethod =
              io.grpc.MethodDescriptor.<DetectAnomaliesRequest, DetectAnomaliesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DetectAnomalies"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DetectAnomaliesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DetectAnomaliesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SignalDetectorServiceMethodDescriptorSupplier("DetectAnomalies"))
              .build();
        }
      }
    }
    return getDetectAnomaliesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SignalDetectorServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub create the first stub with default CallOptions; stubs
    // derived later through the AbstractStub with-methods go through build instead.
    io.grpc.stub.AbstractStub.StubFactory<SignalDetectorServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SignalDetectorServiceStub>() {
        @Override
        public SignalDetectorServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SignalDetectorServiceStub(channel, callOptions);
        }
      };
    return SignalDetectorServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SignalDetectorServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<SignalDetectorServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SignalDetectorServiceBlockingStub>() {
        @Override
        public SignalDetectorServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SignalDetectorServiceBlockingStub(channel, callOptions);
        }
      };
    return SignalDetectorServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SignalDetectorServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<SignalDetectorServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SignalDetectorServiceFutureStub>() {
        @Override
        public SignalDetectorServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SignalDetectorServiceFutureStub(channel, callOptions);
        }
      };
    return SignalDetectorServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base: a subclass overrides detectAnomalies, and any call that still reaches this
   * default body is answered with an UNIMPLEMENTED status.
   */
  public static abstract class SignalDetectorServiceImplBase implements io.grpc.BindableService {

    public void detectAnomalies(DetectAnomaliesRequest request,
        io.grpc.stub.StreamObserver<DetectAnomaliesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDetectAnomaliesMethod(), responseObserver);
    }

    /**
     * Wires the server path: the runtime hands a unary call to asyncUnaryCall, which calls
     * MethodHandlers.invoke, which calls this instance's detectAnomalies with method id
     * METHODID_DETECT_ANOMALIES.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getDetectAnomaliesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DetectAnomaliesRequest,
                DetectAnomaliesResponse>(
                  this, METHODID_DETECT_ANOMALIES)))
          .build();
    }
  }

  /**
   * Async stub: each call opens a new ClientCall on the channel with this stub's CallOptions and
   * reports the result to a StreamObserver instead of returning it.
   */
  public static final class SignalDetectorServiceStub extends io.grpc.stub.AbstractAsyncStub<SignalDetectorServiceStub> {
    private SignalDetectorServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SignalDetectorServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SignalDetectorServiceStub(channel, callOptions);
    }

    /**
     * Returns at once; the observer then gets either one response followed by completion or a
     * single error.
     */
    public void detectAnomalies(DetectAnomaliesRequest request,
        io.grpc.stub.StreamObserver<DetectAnomaliesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDetectAnomaliesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class SignalDetectorServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<SignalDetectorServiceBlockingStub> {
    private SignalDetectorServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SignalDetectorServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SignalDetectorServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the single response arrives; a failed call is thrown as a
     * StatusRuntimeException instead of being returned.
     */
    public DetectAnomaliesResponse detectAnomalies(DetectAnomaliesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDetectAnomaliesMethod(), getCallOptions(), request);
    }
  }

  public static final class SignalDetectorServiceFutureStub extends io.grpc.stub.AbstractFutureStub<SignalDetectorServiceFutureStub> {
    private SignalDetectorServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SignalDetectorServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SignalDetectorServiceFutureStub(channel, callOptions);
    }

    /**
     * The returned future completes with the response, or fails carrying the call's status if the
     * call ends in error.
     */
    public com.google.common.util.concurrent.ListenableFuture<DetectAnomaliesResponse> detectAnomalies(
        DetectAnomaliesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDetectAnomaliesMethod(), getCallOptions()), request);
    }
  }

  /**
   * The only method id in use; it must equal the case label in MethodHandlers.invoke, or calls
   * fall through to the AssertionError branch.
   */
  private static final int METHODID_DETECT_ANOMALIES = 0;

  /**
   * Implements all four server-call shapes so one class can dispatch any method by id; the unary
   * path is the one reached through bindService.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final SignalDetectorServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(SignalDetectorServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Any id other than METHODID_DETECT_ANOMALIES throws AssertionError, so a new unary method
      // needs both a new id and a new case here.
      switch (methodId) {
        case METHODID_DETECT_ANOMALIES:
          serviceImpl.detectAnomalies((DetectAnomaliesRequest) request,
              (io.grpc.stub.StreamObserver<DetectAnomaliesResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * The file descriptor comes from SignalDetectorServiceOuterClass, and the service is then found
   * by the name "SignalDetectorService"; a name missing from the file makes getServiceDescriptor
   * return null.
   */
  private static abstract class SignalDetectorServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    SignalDetectorServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return SignalDetectorServiceOuterClass.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("SignalDetectorService");
    }
  }

  /**
   * Attached to the service descriptor as its schema; it adds nothing to the base lookups.
   */
  private static final class SignalDetectorServiceFileDescriptorSupplier
      extends SignalDetectorServiceBaseDescriptorSupplier {
    SignalDetectorServiceFileDescriptorSupplier() {}
  }

  /**
   * Narrows the base lookups to one method, chosen by the name given at construction.
   */
  private static final class SignalDetectorServiceMethodDescriptorSupplier
      extends SignalDetectorServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    SignalDetectorServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, filled once by getServiceDescriptor under the same double-checked
   * locking as the method descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SignalDetectorServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // getDetectAnomaliesMethod may take the same class lock while this thread already holds
          // it; Java monitors are reentrant, so the nested lock does not deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SignalDetectorServiceFileDescriptorSupplier())
              .addMethod(getDetectAnomaliesMethod())
              .build();
        }
      }
    }
    return result;
  }
}
