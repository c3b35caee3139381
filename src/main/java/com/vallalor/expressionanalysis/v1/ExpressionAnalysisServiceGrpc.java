/*
 * Declares the gRPC binding for a service with two unary calls: one request in and one response
 * out. The binding covers call descriptors, client stubs in three calling styles, and a base class
 * for servers. The method descriptors and the service descriptor are each built on first use and
 * cached in volatile static fields, with double-checked locking on the class object. Clients get a
 * stub from newStub, newBlockingStub or newFutureStub, and each stub call sends the cached
 * descriptor over a Channel. Servers subclass ExpressionAnalysisServiceImplBase, and its
 * bindService routes incoming calls to the overridden methods through MethodHandlers by integer
 * id.
 */
package com.vallalor.expressionanalysis.v1;

/**
 * <pre>
 * ExpressionAnalysisService provides RPCs for analyzing Tableau expressions.
 * </pre>
 */
public final class ExpressionAnalysisServiceGrpc {

  /**
   * A private constructor means the class is never instantiated; callers use only its static
   * members and nested types.
   */
  private ExpressionAnalysisServiceGrpc() {}

  /**
   * Each call's full name is this value plus "/" and the method name, for example SERVICE_NAME +
   * "/AnalyzeExpression". Client and server only meet on a call when both use the same full name.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.expressionanalysis.v1.ExpressionAnalysisService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest,
      com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse> getAnalyzeExpressionMethod;

  /**
   * The annotation restates the name, message types and call kind that the builder below sets, so
   * the two must be kept in step when either changes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AnalyzeExpression",
      requestType = com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest.class,
      responseType = com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest,
      com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse> getAnalyzeExpressionMethod() {
    // The volatile field is read into a local so that, once set, the fast path does a single
    // volatile read.
    io.grpc.MethodDescriptor<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest, com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse> getAnalyzeExpressionMethod;
    // The first check runs without a lock, so every call after initialization returns without
    // synchronizing.
    if ((getAnalyzeExpressionMethod = ExpressionAnalysisServiceGrpc.getAnalyzeExpressionMethod) == null) {
      // This is the same class-level lock that the other getter and getServiceDescriptor use, so
      // concurrent first calls build a single descriptor.
      synchronized (ExpressionAnalysisServiceGrpc.class) {
        // The second check under the lock covers a thread that built the descriptor between this
        // thread's first check and its lock acquisition.
        if ((getAnalyzeExpressionMethod = ExpressionAnalysisServiceGrpc.getAnalyzeExpressionMethod) == null) {
          // The volatile field is written only after build() returns, so other threads see a
          // complete descriptor. The default instances serve as parsing prototypes for the
          // marshallers, and the supplier's method name must equal the proto method name for the
          // schema lookup to succeed.
          ExpressionAnalysisServiceGrpc.getAnalyzeExpressionMethod = getAnalyzeExpressionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest, com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AnalyzeExpression"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExpressionAnalysisServiceMethodDescriptorSupplier("AnalyzeExpression"))
              .build();
        }
      }
    }
    // This returns the local rather than the field, which avoids a second volatile read.
    return getAnalyzeExpressionMethod;
  }

  /**
   * The second call uses the same lazy caching as AnalyzeExpression, with its own volatile field.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest,
      com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse> getGetSupportedFunctionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSupportedFunctions",
      requestType = com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest.class,
      responseType = com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest,
      com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse> getGetSupportedFunctionsMethod() {
    // This local holds the cached descriptor for the same single-volatile-read pattern as above.
    io.grpc.MethodDescriptor<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest, com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse> getGetSupportedFunctionsMethod;
    // The unlocked first check skips synchronization once the descriptor exists.
    if ((getGetSupportedFunctionsMethod = ExpressionAnalysisServiceGrpc.getGetSupportedFunctionsMethod) == null) {
      synchronized (ExpressionAnalysisServiceGrpc.class) {
        // The re-check under the lock prevents building the descriptor twice when two threads race
        // on first use.
        if ((getGetSupportedFunctionsMethod = ExpressionAnalysisServiceGrpc.getGetSupportedFunctionsMethod) == null) {
          // This is the same construction as AnalyzeExpression, but with the GetSupportedFunctions
          // message types, name and schema supplier.
          ExpressionAnalysisServiceGrpc.getGetSupportedFunctionsMethod = getGetSupportedFunctionsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest, com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetSupportedFunctions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExpressionAnalysisServiceMethodDescriptorSupplier("GetSupportedFunctions"))
              .build();
        }
      }
    }
    // The locally read descriptor is returned.
    return getGetSupportedFunctionsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExpressionAnalysisServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory to make the first stub on the channel with default
    // CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<ExpressionAnalysisServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExpressionAnalysisServiceStub>() {
        @java.lang.Override
        public ExpressionAnalysisServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExpressionAnalysisServiceStub(channel, callOptions);
        }
      };
    // The returned stub is immutable; changing options later produces new stubs through its build
    // method.
    return ExpressionAnalysisServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExpressionAnalysisServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // This factory yields blocking stubs through the same path as newStub.
    io.grpc.stub.AbstractStub.StubFactory<ExpressionAnalysisServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExpressionAnalysisServiceBlockingStub>() {
        @java.lang.Override
        public ExpressionAnalysisServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExpressionAnalysisServiceBlockingStub(channel, callOptions);
        }
      };
    // A blocking stub holds the calling thread until each response or error arrives.
    return ExpressionAnalysisServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExpressionAnalysisServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This factory yields future-style stubs through the same path as newStub.
    io.grpc.stub.AbstractStub.StubFactory<ExpressionAnalysisServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExpressionAnalysisServiceFutureStub>() {
        @java.lang.Override
        public ExpressionAnalysisServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExpressionAnalysisServiceFutureStub(channel, callOptions);
        }
      };
    // A future stub's calls return a ListenableFuture right away.
    return ExpressionAnalysisServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * ExpressionAnalysisService provides RPCs for analyzing Tableau expressions.
   * </pre>
   */
  public static abstract class ExpressionAnalysisServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * AnalyzeExpression analyzes a Tableau expression.
     * </pre>
     */
    public void analyzeExpression(com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse> responseObserver) {
      // Without an override, the call is answered with an UNIMPLEMENTED status through
      // responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAnalyzeExpressionMethod(), responseObserver);
    }

    /**
     * <pre>
     * GetSupportedFunctions returns the Tableau functions that this service
     * supports for analysis.
     * </pre>
     */
    public void getSupportedFunctions(com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse> responseObserver) {
      // Without an override, this call also replies UNIMPLEMENTED rather than failing silently.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSupportedFunctionsMethod(), responseObserver);
    }

    /**
     * Being final, this method can't be overridden, so subclasses change only behaviour and not
     * routing. Each call is registered with asyncUnaryCall around a MethodHandlers holding this
     * instance and a method id. The descriptors come from the same cached getters that
     * getServiceDescriptor lists, so both sides name the same methods.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getAnalyzeExpressionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest,
                com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse>(
                  this, METHODID_ANALYZE_EXPRESSION)))
          .addMethod(
            getGetSupportedFunctionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest,
                com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse>(
                  this, METHODID_GET_SUPPORTED_FUNCTIONS)))
          .build();
    }
  }

  /**
   * <pre>
   * ExpressionAnalysisService provides RPCs for analyzing Tableau expressions.
   * </pre>
   */
  public static final class ExpressionAnalysisServiceStub extends io.grpc.stub.AbstractAsyncStub<ExpressionAnalysisServiceStub> {
    /**
     * The constructor is private, so instances are made only by the factory in newStub or by
     * build.
     */
    private ExpressionAnalysisServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when an option-changing method such as withDeadline copies this
     * stub with new CallOptions.
     */
    @java.lang.Override
    protected ExpressionAnalysisServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExpressionAnalysisServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * AnalyzeExpression analyzes a Tableau expression.
     * </pre>
     */
    public void analyzeExpression(com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse> responseObserver) {
      // Each invocation opens a new ClientCall with this stub's options and returns immediately.
      // The response, or the error status, is delivered later to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAnalyzeExpressionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * GetSupportedFunctions returns the Tableau functions that this service
     * supports for analysis.
     * </pre>
     */
    public void getSupportedFunctions(com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse> responseObserver) {
      // This call works like analyzeExpression but uses the GetSupportedFunctions descriptor; the
      // result arrives through responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSupportedFunctionsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * ExpressionAnalysisService provides RPCs for analyzing Tableau expressions.
   * </pre>
   */
  public static final class ExpressionAnalysisServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExpressionAnalysisServiceBlockingStub> {
    /**
     * This constructor is reached only through the factory in newBlockingStub or through build.
     */
    private ExpressionAnalysisServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * This returns a copy carrying the new options; the original stub is left unchanged.
     */
    @java.lang.Override
    protected ExpressionAnalysisServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExpressionAnalysisServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * AnalyzeExpression analyzes a Tableau expression.
     * </pre>
     */
    public com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse analyzeExpression(com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest request) {
      // This waits for the single response and returns it. A failed call surfaces as a
      // StatusRuntimeException thrown to the caller.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAnalyzeExpressionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * GetSupportedFunctions returns the Tableau functions that this service
     * supports for analysis.
     * </pre>
     */
    public com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse getSupportedFunctions(com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest request) {
      // This call blocks the same way as analyzeExpression, using the GetSupportedFunctions
      // descriptor.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSupportedFunctionsMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * ExpressionAnalysisService provides RPCs for analyzing Tableau expressions.
   * </pre>
   */
  public static final class ExpressionAnalysisServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExpressionAnalysisServiceFutureStub> {
    /**
     * This constructor is reached only through the factory in newFutureStub or through build.
     */
    private ExpressionAnalysisServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * This copies the stub with new CallOptions for option-changing methods.
     */
    @java.lang.Override
    protected ExpressionAnalysisServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExpressionAnalysisServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * AnalyzeExpression analyzes a Tableau expression.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse> analyzeExpression(
        com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest request) {
      // The future completes with the response or fails with the call's status. Cancelling the
      // future cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAnalyzeExpressionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * GetSupportedFunctions returns the Tableau functions that this service
     * supports for analysis.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse> getSupportedFunctions(
        com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest request) {
      // This behaves like analyzeExpression, but for GetSupportedFunctions.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSupportedFunctionsMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids pair a bound call with its branch in MethodHandlers.invoke. Each must be distinct
   * and must match a case label there: 0 selects analyzeExpression and 1 selects
   * getSupportedFunctions.
   */
  private static final int METHODID_ANALYZE_EXPRESSION = 0;
  private static final int METHODID_GET_SUPPORTED_FUNCTIONS = 1;

  /**
   * One adapter type implements all four server call shapes. Since bindService registers both
   * calls through asyncUnaryCall, the request-plus-observer invoke is the path those calls take.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * This is the service instance that receives the dispatched calls; it is fixed per handler.
     */
    private final ExpressionAnalysisServiceImplBase serviceImpl;
    /**
     * The id selects which service method invoke calls.
     */
    private final int methodId;

    MethodHandlers(ExpressionAnalysisServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The casts are unchecked because generics are erased. They hold because bindService pairs
     * each id with the descriptor whose request and response types match that branch.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_ANALYZE_EXPRESSION:
          serviceImpl.analyzeExpression((com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse>) responseObserver);
          break;
        case METHODID_GET_SUPPORTED_FUNCTIONS:
          serviceImpl.getSupportedFunctions((com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse>) responseObserver);
          break;
        default:
          // An id that is not listed can only come from a wiring mismatch inside this class, so it
          // fails loudly.
          throw new AssertionError();
      }
    }

    /**
     * This is the streaming-request entry point. The service declares no streaming calls, so the
     * switch has no cases and any use throws.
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
   * This base class links gRPC descriptors back to the protobuf file descriptor, so tools such as
   * server reflection can read the service schema.
   */
  private static abstract class ExpressionAnalysisServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExpressionAnalysisServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The protobuf file descriptor comes from the outer message class.
      return com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // This looks up the service by its proto name. The name must match the proto definition, or
      // protobuf returns null instead of a descriptor.
      return getFileDescriptor().findServiceByName("ExpressionAnalysisService");
    }
  }

  /**
   * This supplier gives the service as a whole its schema, and getServiceDescriptor attaches it.
   */
  private static final class ExpressionAnalysisServiceFileDescriptorSupplier
      extends ExpressionAnalysisServiceBaseDescriptorSupplier {
    ExpressionAnalysisServiceFileDescriptorSupplier() {}
  }

  /**
   * This supplier gives one call its schema and is keyed by the call's proto name.
   */
  private static final class ExpressionAnalysisServiceMethodDescriptorSupplier
      extends ExpressionAnalysisServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The name must equal the proto method name exactly, for example "AnalyzeExpression".
     */
    private final java.lang.String methodName;

    ExpressionAnalysisServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The method descriptor is looked up by name inside the service descriptor each time it is
      // requested.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The service descriptor is cached here and built once using the same double-checked locking as
   * the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Inside the lock, this calls both method getters, which lock the same class object. Java
   * monitors are reentrant, so the nested lock does not deadlock. The result lists both calls for
   * bindService and for any tool that inspects the service.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExpressionAnalysisServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExpressionAnalysisServiceFileDescriptorSupplier())
              .addMethod(getAnalyzeExpressionMethod())
              .addMethod(getGetSupportedFunctionsMethod())
              .build();
        }
      }
    }
    // The locally held descriptor is returned, either read from the cache or freshly built.
    return result;
  }
}
