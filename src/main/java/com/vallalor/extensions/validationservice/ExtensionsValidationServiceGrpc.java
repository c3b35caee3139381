/*
 * Defines the client and server wiring for one unary gRPC call, validateExtension, which sends an
 * ExtensionsValidationRequest and returns an ExtensionsValidationResponse. A lazily built method
 * descriptor is the shared hub. The three client stubs use it to open calls on a Channel, and the
 * server base class uses it in bindService to register a MethodHandlers dispatcher that routes
 * incoming calls back to the implementation. The service descriptor is built from that same method
 * descriptor plus protobuf schema suppliers that look up the service and method by name. Both
 * descriptors are created at most once and cached in volatile fields.
 */
package com.vallalor.extensions.validationservice;

public final class ExtensionsValidationServiceGrpc {

  private ExtensionsValidationServiceGrpc() {}

  /**
   * Clients and servers must agree on this name. Joined with "validateExtension" by
   * generateFullMethodName it gives the wire path
   * "com.vallalor.extensions.validationservice.ExtensionsValidationService/validateExtension".
   */
  public static final String SERVICE_NAME = "com.vallalor.extensions.validationservice.ExtensionsValidationService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest,
      ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse> getValidateExtensionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "validateExtension",
      requestType = ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest.class,
      responseType = ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest,
      ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse> getValidateExtensionMethod() {
    // This is double-checked locking. The volatile field is read once into a local. Only if it is
    // null does the thread take the class lock and read it again, so concurrent first callers
    // build a single descriptor and later calls skip the lock entirely.
    io.grpc.MethodDescriptor<ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest, ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse> getValidateExtensionMethod;
    if ((getValidateExtensionMethod = ExtensionsValidationServiceGrpc.getValidateExtensionMethod) == null) {
      synchronized (ExtensionsValidationServiceGrpc.class) {
        if ((getValidateExtensionMethod = ExtensionsValidationServiceGrpc.getValidateExtensionMethod) == null) {
          // The field and the local are assigned together, so the value returned is the one just
          // published. The marshallers use the default instances as prototypes to parse incoming
          // bytes into the right message type.
          ExtensionsValidationServiceGrpc.getValidateExtensionMethod = getValidateExtensionMethod =
              io.grpc.MethodDescriptor.<ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest, ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "validateExtension"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsValidationServiceMethodDescriptorSupplier("validateExtension"))
              .build();
        }
      }
    }
    return getValidateExtensionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtensionsValidationServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub uses this factory to create the concrete stub type with default
    // CallOptions. Per-call options are added later through the stub's build override.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsValidationServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsValidationServiceStub>() {
        @Override
        public ExtensionsValidationServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsValidationServiceStub(channel, callOptions);
        }
      };
    return ExtensionsValidationServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExtensionsValidationServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The stub built here makes validateExtension block the calling thread until the reply
    // arrives. A failed call surfaces as an exception rather than a callback.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsValidationServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsValidationServiceBlockingStub>() {
        @Override
        public ExtensionsValidationServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsValidationServiceBlockingStub(channel, callOptions);
        }
      };
    return ExtensionsValidationServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtensionsValidationServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The stub built here returns a ListenableFuture from validateExtension, so the caller decides
    // when to wait or attach listeners.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsValidationServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsValidationServiceFutureStub>() {
        @Override
        public ExtensionsValidationServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsValidationServiceFutureStub(channel, callOptions);
        }
      };
    return ExtensionsValidationServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override validateExtension. bindService is final, so registration
   * always goes through MethodHandlers with METHODID_VALIDATE_EXTENSION.
   */
  public static abstract class ExtensionsValidationServiceImplBase implements io.grpc.BindableService {

    public void validateExtension(ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest request,
        io.grpc.stub.StreamObserver<ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse> responseObserver) {
      // If the method is not overridden, the call is answered with an UNIMPLEMENTED status instead
      // of hanging.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidateExtensionMethod(), responseObserver);
    }

    @Override public final io.grpc.ServerServiceDefinition bindService() {
      // The method added here comes from the same getValidateExtensionMethod that
      // getServiceDescriptor registers, so the definition and the service descriptor list the same
      // method.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getValidateExtensionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest,
                ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse>(
                  this, METHODID_VALIDATE_EXTENSION)))
          .build();
    }
  }

  public static final class ExtensionsValidationServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtensionsValidationServiceStub> {
    private ExtensionsValidationServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when a with... method needs a copy carrying new CallOptions, so
     * copies keep this concrete type.
     */
    @Override
    protected ExtensionsValidationServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsValidationServiceStub(channel, callOptions);
    }

    public void validateExtension(ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest request,
        io.grpc.stub.StreamObserver<ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse> responseObserver) {
      // The reply is delivered to responseObserver, either as onNext followed by onCompleted, or
      // as a single onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidateExtensionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class ExtensionsValidationServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtensionsValidationServiceBlockingStub> {
    private ExtensionsValidationServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected ExtensionsValidationServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsValidationServiceBlockingStub(channel, callOptions);
    }

    public ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse validateExtension(ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest request) {
      // The call runs on the stub's channel and options and returns the response directly.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidateExtensionMethod(), getCallOptions(), request);
    }
  }

  public static final class ExtensionsValidationServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtensionsValidationServiceFutureStub> {
    private ExtensionsValidationServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected ExtensionsValidationServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsValidationServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse> validateExtension(
        ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest request) {
      // The future completes with the response, or fails with the call's error status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidateExtensionMethod(), getCallOptions()), request);
    }
  }

  /**
   * Zero is the only id that invoke dispatches. Adding another RPC would need a new id and a
   * matching case in invoke.
   */
  private static final int METHODID_VALIDATE_EXTENSION = 0;

  /**
   * Implementing all four handler interfaces lets one class serve any call shape. Each instance is
   * fixed to one method by methodId.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ExtensionsValidationServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ExtensionsValidationServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs METHODID_VALIDATE_EXTENSION only with
      // the request and response types used here. An id without a case ends in the AssertionError.
      switch (methodId) {
        case METHODID_VALIDATE_EXTENSION:
          serviceImpl.validateExtension((ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest) request,
              (io.grpc.stub.StreamObserver<ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming method is declared, so this overload has only the default branch. bindService
      // registers only a unary handler, so gRPC routes no calls here.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * The protobuf schema comes from the outer class's file descriptor. The service is then found by
   * the short name "ExtensionsValidationService", which must match the name declared in that
   * descriptor.
   */
  private static abstract class ExtensionsValidationServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtensionsValidationServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return ExtensionsValidationServiceOuterClass.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("ExtensionsValidationService");
    }
  }

  /**
   * Attached to the service descriptor, so it exposes the file and service schema without naming a
   * method.
   */
  private static final class ExtensionsValidationServiceFileDescriptorSupplier
      extends ExtensionsValidationServiceBaseDescriptorSupplier {
    ExtensionsValidationServiceFileDescriptorSupplier() {}
  }

  /**
   * Keeps only the method name and resolves the protobuf method descriptor from the service
   * descriptor each time getMethodDescriptor is called.
   */
  private static final class ExtensionsValidationServiceMethodDescriptorSupplier
      extends ExtensionsValidationServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ExtensionsValidationServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, written at most once under the class lock and published through
   * volatile.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Same double-checked pattern as the method getter. The call to getValidateExtensionMethod
    // inside this block takes the same class lock again, which Java's reentrant monitors allow
    // without deadlock.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExtensionsValidationServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtensionsValidationServiceFileDescriptorSupplier())
              .addMethod(getValidateExtensionMethod())
              .build();
        }
      }
    }
    return result;
  }
}
