/*
 * Provides the client and server plumbing for one unary RPC, DetectAnomalies, which takes a
 * DetectAnomaliesRequest and returns a DetectAnomaliesResponse. A single method descriptor, built
 * lazily, is shared by three client stub kinds (callback, blocking and ListenableFuture) and by
 * the server base class. That base class's bindService routes incoming calls through
 * MethodHandlers by an integer method id. The service descriptor is also built lazily and carries
 * schema suppliers that look up the matching protobuf descriptors from
 * SignalDetectorServiceOuterClass. Stub constructors are private, so callers obtain stubs only
 * through newStub, newBlockingStub and newFutureStub.
 */
package com.vallalor.recommendations.datamonitoring.signaldetector.v1;

public final class SignalDetectorServiceGrpc {

  private SignalDetectorServiceGrpc() {}

  /**
   * The method's wire name is this value plus a slash and DetectAnomalies, both in the annotation
   * and in the descriptor builder, so a server must register under exactly this name or the call
   * is rejected as unimplemented.
   */
  public static final String SERVICE_NAME = "tableau.recommendations.datamonitoring.signaldetector.v1.SignalDetectorService";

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
    // Double-checked locking: the volatile field is copied into this local so the common path does
    // one volatile read and takes no lock, and the second check inside the lock makes concurrent
    // first callers share one descriptor instance. getServiceDescriptor calls this while already
    // holding the same class lock, which Java's reentrant monitors allow without deadlock.
    io.grpc.MethodDescriptor<DetectAnomaliesRequest, DetectAnomaliesResponse> getDetectAnomaliesMethod;
    if ((getDetectAnomaliesMethod = SignalDetectorServiceGrpc.getDetectAnomaliesMethod) == null) {
      synchronized (SignalDetectorServiceGrpc.class) {
        if ((getDetectAnomaliesMethod = SignalDetectorServiceGrpc.getDetectAnomaliesMethod) == null) {
          // The default instances serve only as parsers and serializers for each message type, and
          // the schema supplier lets tools that inspect a server, such as gRPC reflection, map
          // this method back to its protobuf definition.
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
    // AbstractStub.newStub uses this factory to construct the stub with default CallOptions, which
    // is needed because the stub constructor is private.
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

  public static abstract class SignalDetectorServiceImplBase implements io.grpc.BindableService {

    /**
     * The default body answers every call with an UNIMPLEMENTED status, so a subclass must
     * override this for the server to return real results.
     */
    public void detectAnomalies(DetectAnomaliesRequest request,
        io.grpc.stub.StreamObserver<DetectAnomaliesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDetectAnomaliesMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the wiring: the DetectAnomalies descriptor is paired with
     * a MethodHandlers carrying METHODID_DETECT_ANOMALIES. asyncUnaryCall adapts that handler so
     * each incoming call reaches invoke(request, observer) and from there the overridden
     * detectAnomalies.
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

  public static final class SignalDetectorServiceStub extends io.grpc.stub.AbstractAsyncStub<SignalDetectorServiceStub> {
    private SignalDetectorServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The inherited with-methods, for example withDeadlineAfter, call this to return a new stub
     * carrying the changed CallOptions, leaving the original stub as it was.
     */
    @Override
    protected SignalDetectorServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SignalDetectorServiceStub(channel, callOptions);
    }

    /**
     * Returns at once; the outcome arrives later on responseObserver as one onNext followed by
     * onCompleted, or as onError carrying the failing status.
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
     * Blocks the calling thread until the server replies; a failed call is thrown as a
     * StatusRuntimeException rather than returned.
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
     * The returned future completes with the response or fails with the call's status exception;
     * cancelling the future cancels the RPC.
     */
    public com.google.common.util.concurrent.ListenableFuture<DetectAnomaliesResponse> detectAnomalies(
        DetectAnomaliesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDetectAnomaliesMethod(), getCallOptions()), request);
    }
  }

  /**
   * bindService stores this id in MethodHandlers and invoke switches on it, so the two uses must
   * stay equal or every call ends in AssertionError.
   */
  private static final int METHODID_DETECT_ANOMALIES = 0;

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

    /**
     * The unchecked casts hold because bindService pairs this id only with the DetectAnomalies
     * descriptor, whose request and response types match the casts; an unknown id means the id
     * constant and bindService disagree.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_DETECT_ANOMALIES:
          serviceImpl.detectAnomalies((DetectAnomaliesRequest) request,
              (io.grpc.stub.StreamObserver<DetectAnomaliesResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls; this switch has only a default
     * branch, so any id reaching it throws.
     */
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
   * Resolves descriptors on demand from SignalDetectorServiceOuterClass. findServiceByName returns
   * null when no service has that name, so the string here must equal the service's simple name in
   * the schema.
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

  private static final class SignalDetectorServiceFileDescriptorSupplier
      extends SignalDetectorServiceBaseDescriptorSupplier {
    SignalDetectorServiceFileDescriptorSupplier() {}
  }

  /**
   * Holds only the method name and looks up the protobuf method descriptor on each call, going
   * through the file and service lookups of the base class.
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

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as getDetectAnomaliesMethod, and the builder fetches the
   * method descriptor while this class lock is already held. ServiceDescriptor checks when built
   * that each added method's full name begins with this service name, and throws if one does not.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SignalDetectorServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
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
