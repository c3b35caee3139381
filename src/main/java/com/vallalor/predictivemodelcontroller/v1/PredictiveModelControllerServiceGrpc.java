package com.vallalor.predictivemodelcontroller.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * This is the entry point for the service. It holds the lazily built method descriptors, factories
 * for three client stub styles, and the server base class. It has no instances.
 */
public final class PredictiveModelControllerServiceGrpc {

  private PredictiveModelControllerServiceGrpc() {}

  /**
   * This must equal the proto package plus the service name. It prefixes every full method name
   * and is the key that clients and servers match on.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.predictivemodelcontroller.v1.PredictiveModelControllerService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.SayHelloRequest,
      com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> getSayHelloMethod;

  /**
   * The annotation repeats the descriptor's name, types and call type for tools that read
   * annotations. It must change together with the builder below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SayHello",
      requestType = com.vallalor.predictivemodelcontroller.v1.SayHelloRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.SayHelloResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.SayHelloRequest,
      com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> getSayHelloMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.SayHelloRequest, com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> getSayHelloMethod;
    // The descriptor is built lazily with double-checked locking. The field is volatile so a
    // thread that reads a non-null value also sees the fully built descriptor. The local copy
    // keeps the fast path to one volatile read.
    if ((getSayHelloMethod = PredictiveModelControllerServiceGrpc.getSayHelloMethod) == null) {
      // This locks the class monitor, the same lock getServiceDescriptor holds while it calls this
      // getter. Java monitors are reentrant, so that nested call does not deadlock.
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        // This check is repeated inside the lock because another thread may have built and
        // published the descriptor while this one was waiting. Without it, two different instances
        // could be handed out.
        if ((getSayHelloMethod = PredictiveModelControllerServiceGrpc.getSayHelloMethod) == null) {
          // The field and the local are assigned in one expression so the value returned is the
          // one just published. The full name takes the form SERVICE_NAME + "/SayHello", which
          // must match the server's service and method names exactly.
          PredictiveModelControllerServiceGrpc.getSayHelloMethod = getSayHelloMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.SayHelloRequest, com.vallalor.predictivemodelcontroller.v1.SayHelloResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SayHello"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.SayHelloRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.SayHelloResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("SayHello"))
              .build();
        }
      }
    }
    // This return is reached on both the fast path and the locked path, and never returns null
    // once the builder has succeeded.
    return getSayHelloMethod;
  }

  /**
   * Each of the following getters uses the same lazy, double-checked pattern as getSayHelloMethod,
   * with its own volatile field.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest,
      com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> getStartTrainingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartTraining",
      requestType = com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest,
      com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> getStartTrainingMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest, com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> getStartTrainingMethod;
    if ((getStartTrainingMethod = PredictiveModelControllerServiceGrpc.getStartTrainingMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getStartTrainingMethod = PredictiveModelControllerServiceGrpc.getStartTrainingMethod) == null) {
          PredictiveModelControllerServiceGrpc.getStartTrainingMethod = getStartTrainingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest, com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartTraining"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("StartTraining"))
              .build();
        }
      }
    }
    return getStartTrainingMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> getGetTrainingStatusMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTrainingStatus",
      requestType = com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> getGetTrainingStatusMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest, com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> getGetTrainingStatusMethod;
    if ((getGetTrainingStatusMethod = PredictiveModelControllerServiceGrpc.getGetTrainingStatusMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getGetTrainingStatusMethod = PredictiveModelControllerServiceGrpc.getGetTrainingStatusMethod) == null) {
          PredictiveModelControllerServiceGrpc.getGetTrainingStatusMethod = getGetTrainingStatusMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest, com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTrainingStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("GetTrainingStatus"))
              .build();
        }
      }
    }
    return getGetTrainingStatusMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> getGetTrainingResultsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTrainingResults",
      requestType = com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> getGetTrainingResultsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest, com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> getGetTrainingResultsMethod;
    if ((getGetTrainingResultsMethod = PredictiveModelControllerServiceGrpc.getGetTrainingResultsMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getGetTrainingResultsMethod = PredictiveModelControllerServiceGrpc.getGetTrainingResultsMethod) == null) {
          PredictiveModelControllerServiceGrpc.getGetTrainingResultsMethod = getGetTrainingResultsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest, com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTrainingResults"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("GetTrainingResults"))
              .build();
        }
      }
    }
    return getGetTrainingResultsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.DeployModelRequest,
      com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> getDeployModelMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeployModel",
      requestType = com.vallalor.predictivemodelcontroller.v1.DeployModelRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.DeployModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.DeployModelRequest,
      com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> getDeployModelMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.DeployModelRequest, com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> getDeployModelMethod;
    if ((getDeployModelMethod = PredictiveModelControllerServiceGrpc.getDeployModelMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getDeployModelMethod = PredictiveModelControllerServiceGrpc.getDeployModelMethod) == null) {
          PredictiveModelControllerServiceGrpc.getDeployModelMethod = getDeployModelMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.DeployModelRequest, com.vallalor.predictivemodelcontroller.v1.DeployModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeployModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.DeployModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.DeployModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("DeployModel"))
              .build();
        }
      }
    }
    return getDeployModelMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PredictiveModelControllerServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the first stub with default CallOptions. The same
    // constructor is reused later by build.
    io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceStub>() {
        @java.lang.Override
        public PredictiveModelControllerServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PredictiveModelControllerServiceStub(channel, callOptions);
        }
      };
    return PredictiveModelControllerServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static PredictiveModelControllerServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceBlockingStub>() {
        @java.lang.Override
        public PredictiveModelControllerServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PredictiveModelControllerServiceBlockingStub(channel, callOptions);
        }
      };
    return PredictiveModelControllerServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PredictiveModelControllerServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceFutureStub>() {
        @java.lang.Override
        public PredictiveModelControllerServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PredictiveModelControllerServiceFutureStub(channel, callOptions);
        }
      };
    return PredictiveModelControllerServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override the RPCs they serve. Any method left as is answers with an
   * UNIMPLEMENTED status instead of failing at bind time.
   */
  public static abstract class PredictiveModelControllerServiceImplBase implements io.grpc.BindableService {

    public void sayHello(com.vallalor.predictivemodelcontroller.v1.SayHelloRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> responseObserver) {
      // This completes the call with an UNIMPLEMENTED status through the observer. The request is
      // ignored.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSayHelloMethod(), responseObserver);
    }

    public void startTraining(com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartTrainingMethod(), responseObserver);
    }

    public void getTrainingStatus(com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTrainingStatusMethod(), responseObserver);
    }

    public void getTrainingResults(com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTrainingResultsMethod(), responseObserver);
    }

    public void deployModel(com.vallalor.predictivemodelcontroller.v1.DeployModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeployModelMethod(), responseObserver);
    }

    /**
     * bindService is final so the routing table cannot drift from the descriptors. Subclasses
     * change behaviour only by overriding the RPC methods.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getSayHelloMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.predictivemodelcontroller.v1.SayHelloRequest,
                com.vallalor.predictivemodelcontroller.v1.SayHelloResponse>(
                  this, METHODID_SAY_HELLO)))
          .addMethod(
            getStartTrainingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest,
                com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse>(
                  this, METHODID_START_TRAINING)))
          .addMethod(
            getGetTrainingStatusMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest,
                com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse>(
                  this, METHODID_GET_TRAINING_STATUS)))
          .addMethod(
            getGetTrainingResultsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest,
                com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse>(
                  this, METHODID_GET_TRAINING_RESULTS)))
          .addMethod(
            getDeployModelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.predictivemodelcontroller.v1.DeployModelRequest,
                com.vallalor.predictivemodelcontroller.v1.DeployModelResponse>(
                  this, METHODID_DEPLOY_MODEL)))
          .build();
    }
  }

  /**
   * The constructor is private, so instances come only from newStub or from build. with* calls
   * such as a deadline return a new stub through build and leave this one unchanged.
   */
  public static final class PredictiveModelControllerServiceStub extends io.grpc.stub.AbstractAsyncStub<PredictiveModelControllerServiceStub> {
    private PredictiveModelControllerServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PredictiveModelControllerServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PredictiveModelControllerServiceStub(channel, callOptions);
    }

    public void sayHello(com.vallalor.predictivemodelcontroller.v1.SayHelloRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> responseObserver) {
      // Returns at once. The response or error is delivered to responseObserver on a gRPC thread.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSayHelloMethod(), getCallOptions()), request, responseObserver);
    }

    public void startTraining(com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartTrainingMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTrainingStatus(com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTrainingStatusMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTrainingResults(com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTrainingResultsMethod(), getCallOptions()), request, responseObserver);
    }

    public void deployModel(com.vallalor.predictivemodelcontroller.v1.DeployModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeployModelMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A blocking stub calls through ClientCalls.blockingUnaryCall. A non-OK status is thrown as
   * StatusRuntimeException instead of being returned.
   */
  public static final class PredictiveModelControllerServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<PredictiveModelControllerServiceBlockingStub> {
    private PredictiveModelControllerServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PredictiveModelControllerServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PredictiveModelControllerServiceBlockingStub(channel, callOptions);
    }

    public com.vallalor.predictivemodelcontroller.v1.SayHelloResponse sayHello(com.vallalor.predictivemodelcontroller.v1.SayHelloRequest request) {
      // Blocks the calling thread until the server replies or the deadline in the call options
      // expires.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSayHelloMethod(), getCallOptions(), request);
    }

    public com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse startTraining(com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartTrainingMethod(), getCallOptions(), request);
    }

    public com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse getTrainingStatus(com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTrainingStatusMethod(), getCallOptions(), request);
    }

    public com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse getTrainingResults(com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTrainingResultsMethod(), getCallOptions(), request);
    }

    public com.vallalor.predictivemodelcontroller.v1.DeployModelResponse deployModel(com.vallalor.predictivemodelcontroller.v1.DeployModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeployModelMethod(), getCallOptions(), request);
    }
  }

  /**
   * A future stub reports a non-OK status by failing the returned ListenableFuture, not by
   * throwing at the call site.
   */
  public static final class PredictiveModelControllerServiceFutureStub extends io.grpc.stub.AbstractFutureStub<PredictiveModelControllerServiceFutureStub> {
    private PredictiveModelControllerServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PredictiveModelControllerServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PredictiveModelControllerServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> sayHello(
        com.vallalor.predictivemodelcontroller.v1.SayHelloRequest request) {
      // Cancelling the returned future also cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSayHelloMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> startTraining(
        com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartTrainingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> getTrainingStatus(
        com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTrainingStatusMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> getTrainingResults(
        com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTrainingResultsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> deployModel(
        com.vallalor.predictivemodelcontroller.v1.DeployModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeployModelMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids only connect bindService to the switch in MethodHandlers.invoke. They must stay
   * distinct, but their values are not sent over the wire.
   */
  private static final int METHODID_SAY_HELLO = 0;
  private static final int METHODID_START_TRAINING = 1;
  private static final int METHODID_GET_TRAINING_STATUS = 2;
  private static final int METHODID_GET_TRAINING_RESULTS = 3;
  private static final int METHODID_DEPLOY_MODEL = 4;

  /**
   * A single handler class serves every RPC and dispatches on methodId. It implements all four
   * call shapes so one type can be passed to any ServerCalls adapter.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final PredictiveModelControllerServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(PredictiveModelControllerServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold only because bindService pairs each methodId with the descriptor of
     * the same request and response types. A mismatched id would throw ClassCastException when a
     * call arrives.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Each case must use the METHODID constant that bindService passed for the same RPC.
      // Otherwise requests are routed to the wrong handler.
      switch (methodId) {
        case METHODID_SAY_HELLO:
          serviceImpl.sayHello((com.vallalor.predictivemodelcontroller.v1.SayHelloRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SayHelloResponse>) responseObserver);
          break;
        case METHODID_START_TRAINING:
          serviceImpl.startTraining((com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse>) responseObserver);
          break;
        case METHODID_GET_TRAINING_STATUS:
          serviceImpl.getTrainingStatus((com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse>) responseObserver);
          break;
        case METHODID_GET_TRAINING_RESULTS:
          serviceImpl.getTrainingResults((com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse>) responseObserver);
          break;
        case METHODID_DEPLOY_MODEL:
          serviceImpl.deployModel((com.vallalor.predictivemodelcontroller.v1.DeployModelRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.DeployModelResponse>) responseObserver);
          break;
        // This is reached only if a MethodHandlers was built with an id outside 0 to 4.
        default:
          throw new AssertionError();
      }
    }

    /**
     * No RPC of this service is client- or bidi-streaming, so no id reaches this overload. Any
     * call ends in AssertionError until a streaming method and its case are added.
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
   * The base supplier gives proto reflection access to the file descriptor and the service
   * descriptor. It resolves them on request, not when it is constructed.
   */
  private static abstract class PredictiveModelControllerServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    PredictiveModelControllerServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.predictivemodelcontroller.v1.PredictiveModelControllerServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // This name must match the service name declared in the proto file. findServiceByName
      // returns null when no service has that name.
      return getFileDescriptor().findServiceByName("PredictiveModelControllerService");
    }
  }

  private static final class PredictiveModelControllerServiceFileDescriptorSupplier
      extends PredictiveModelControllerServiceBaseDescriptorSupplier {
    PredictiveModelControllerServiceFileDescriptorSupplier() {}
  }

  /**
   * Each method descriptor carries one of these, keyed by its short method name, for reflection
   * lookup.
   */
  private static final class PredictiveModelControllerServiceMethodDescriptorSupplier
      extends PredictiveModelControllerServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    PredictiveModelControllerServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // This returns null if methodName is not declared in the service. The literals passed to the
      // constructor must match the proto method names.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * This stays null until the first call to getServiceDescriptor. It is volatile for the same
   * publication reason as the method descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, with the same double-checked locking as the method
   * getters. The method getters are called inside this lock, and reentrancy lets them take the
   * same class monitor.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The order and set of methods here must match bindService. ServerServiceDefinition's
          // builder checks that the bound methods and the descriptor's methods agree, so adding an
          // RPC in one place only fails when the service is bound.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PredictiveModelControllerServiceFileDescriptorSupplier())
              .addMethod(getSayHelloMethod())
              .addMethod(getStartTrainingMethod())
              .addMethod(getGetTrainingStatusMethod())
              .addMethod(getGetTrainingResultsMethod())
              .addMethod(getDeployModelMethod())
              .build();
        }
      }
    }
    return result;
  }
}
