/*
 * Defines the gRPC contract for one unary call, getLens. It provides a lazily built method
 * descriptor, three kinds of client stub over a Channel, and a server base class that binds the
 * call to an implementation. Clients and servers both reach the wire format through
 * getGetLensMethod, whose marshallers convert GetLensRequest and GetLensResponse to and from
 * protobuf bytes. On the server, bindService registers that descriptor with a MethodHandlers
 * instance, which routes each request by its integer method id to the subclass's getLens. The
 * method and service descriptors are cached in volatile statics and created under the class lock,
 * with schema lookups deferred to LensServiceV1Protobuf.
 */
package com.vallalor.nlp.lens.publicrest.v1;

public final class LensServiceGrpc {

  private LensServiceGrpc() {}

  /**
   * Fully qualified service name; gRPC routes a call by this name plus '/' plus the method name,
   * so clients and servers must agree on it.
   */
  public static final String SERVICE_NAME = "tableau.nlp.lens.publicrest.v1.LensService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<GetLensRequest, GetLensResponse> getGetLensMethod;

  /**
   * Builds the descriptor with double-checked locking: the volatile field is read into a local,
   * and only when it is null does the code take the class lock and check again, so concurrent
   * first callers all receive one instance. The literal passed to generateFullMethodName repeats
   * SERVICE_NAME, so the two must change together; the result is SERVICE_NAME + "/getLens", the
   * same string the RpcMethod annotation declares.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getLens",
      requestType = GetLensRequest.class,
      responseType = GetLensResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetLensRequest, GetLensResponse> getGetLensMethod() {
    io.grpc.MethodDescriptor<GetLensRequest, GetLensResponse> getGetLensMethod;
    if ((getGetLensMethod = LensServiceGrpc.getGetLensMethod) == null) {
      synchronized (LensServiceGrpc.class) {
        if ((getGetLensMethod = LensServiceGrpc.getGetLensMethod) == null) {
          // Assigns the static field and the local in one expression, so the value returned is
          // exactly the one just published; the schema supplier resolves the proto method by name
          // only when asked.
          LensServiceGrpc.getGetLensMethod = getGetLensMethod = 
              io.grpc.MethodDescriptor.<GetLensRequest, GetLensResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "tableau.nlp.lens.publicrest.v1.LensService", "getLens"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetLensRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetLensResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LensServiceMethodDescriptorSupplier("getLens"))
                  .build();
        }
      }
    }
    return getGetLensMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LensServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create this concrete stub type; the blocking and future
    // variants below follow the same pattern.
    io.grpc.stub.AbstractStub.StubFactory<LensServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LensServiceStub>() {
        @java.lang.Override
        public LensServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LensServiceStub(channel, callOptions);
        }
      };
    // The new stub starts with default CallOptions; deadlines and other options are layered on
    // later through the with* methods, which call build().
    return LensServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LensServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<LensServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LensServiceBlockingStub>() {
        @java.lang.Override
        public LensServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LensServiceBlockingStub(channel, callOptions);
        }
      };
    return LensServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LensServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<LensServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LensServiceFutureStub>() {
        @java.lang.Override
        public LensServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LensServiceFutureStub(channel, callOptions);
        }
      };
    return LensServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Subclasses override getLens and hand the instance to a server, which calls bindService to
   * obtain the routing table.
   */
  public static abstract class LensServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Gets a lens
     * </pre>
     */
    public void getLens(GetLensRequest request,
        io.grpc.stub.StreamObserver<GetLensResponse> responseObserver) {
      // Used when a subclass does not override getLens; the call is closed with an UNIMPLEMENTED
      // status rather than left open.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLensMethod(), responseObserver);
    }

    /**
     * Final, so the method table cannot drift from the descriptors; it pairs getGetLensMethod with
     * a handler carrying METHODID_GET_LENS, and the service descriptor it starts from lists that
     * same method.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetLensRequest,
                GetLensResponse>(
                  this, METHODID_GET_LENS)))
          .build();
    }
  }

  public static final class LensServiceStub extends io.grpc.stub.AbstractAsyncStub<LensServiceStub> {
    private LensServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever options change, so each with* call yields a new stub
     * instead of altering this one.
     */
    @java.lang.Override
    protected LensServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LensServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets a lens
     * </pre>
     */
    public void getLens(GetLensRequest request,
        io.grpc.stub.StreamObserver<GetLensResponse> responseObserver) {
      // Starts the call and returns at once; the response and completion, or onError with the
      // failure status, arrive on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLensMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class LensServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<LensServiceBlockingStub> {
    private LensServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LensServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LensServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets a lens
     * </pre>
     */
    public GetLensResponse getLens(GetLensRequest request) {
      // Blocks the calling thread until the single response arrives; a failed call surfaces as a
      // StatusRuntimeException instead of a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLensMethod(), getCallOptions(), request);
    }
  }

  public static final class LensServiceFutureStub extends io.grpc.stub.AbstractFutureStub<LensServiceFutureStub> {
    private LensServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LensServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LensServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets a lens
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetLensResponse> getLens(
        GetLensRequest request) {
      // The future completes with the response or fails with the call's status exception;
      // cancelling it cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLensMethod(), getCallOptions()), request);
    }
  }

  /**
   * Id that MethodHandlers switches on; adding an RPC needs a new constant and a matching case.
   */
  private static final int METHODID_GET_LENS = 0;

  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final LensServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(LensServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are unchecked because Req and Resp are erased; they hold because bindService
      // pairs METHODID_GET_LENS only with the getLens descriptor. Any other id reaches default and
      // throws AssertionError.
      switch (methodId) {
        case METHODID_GET_LENS:
          serviceImpl.getLens((GetLensRequest) request,
              (io.grpc.stub.StreamObserver<GetLensResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This service has no streaming methods, so this entry point has only the default case and
      // throws AssertionError if ever reached.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Exposes the proto schema to reflection-based tools; both lookups go through
   * LensServiceV1Protobuf, so the first call triggers that class's static descriptor build.
   */
  private static abstract class LensServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LensServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return LensServiceV1Protobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name; a name that does not match the schema yields null.
      return getFileDescriptor().findServiceByName("LensService");
    }
  }

  private static final class LensServiceFileDescriptorSupplier
      extends LensServiceBaseDescriptorSupplier {
    LensServiceFileDescriptorSupplier() {}
  }

  private static final class LensServiceMethodDescriptorSupplier
      extends LensServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    LensServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Same double-checked locking as getGetLensMethod; calling that method while holding the class
   * lock works because Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LensServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LensServiceFileDescriptorSupplier())
              .addMethod(getGetLensMethod())
              .build();
        }
      }
    }
    return result;
  }
}
