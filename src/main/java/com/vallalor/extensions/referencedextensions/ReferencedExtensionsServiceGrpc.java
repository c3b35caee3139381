/*
 * Defines the gRPC client and server bindings for a service with one unary call, which takes a
 * ReferencedExtensionsRequest and returns a ReferencedExtensionsResponse. Clients get one of three
 * stubs (async callback, blocking or ListenableFuture) from the static factory methods, and each
 * stub sends the call through the shared method descriptor. Servers subclass the abstract base and
 * register it, and bindService routes incoming calls through MethodHandlers by a numeric method
 * id. The method descriptor and the service descriptor are built lazily on first use, then cached
 * in volatile static fields behind double-checked locking on the class monitor.
 */
package com.vallalor.extensions.referencedextensions;

public final class ReferencedExtensionsServiceGrpc {

  private ReferencedExtensionsServiceGrpc() {}

  /**
   * Fully qualified service name; it prefixes the wire method name and names the service
   * descriptor, so it must match the package and service declared in the proto.
   */
  public static final java.lang.String SERVICE_NAME = "com.vallalor.extensions.referencedextensions.ReferencedExtensionsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest,
      com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse> getGetReferencedExtensionsForWorkbookMethod;

  /**
   * Returns the single shared descriptor for the unary call, building it on the first request;
   * every stub and the server binding use this instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getReferencedExtensionsForWorkbook",
      requestType = com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest.class,
      responseType = com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest,
      com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse> getGetReferencedExtensionsForWorkbookMethod() {
    // Reads the volatile field into a local once, so the fast path costs one volatile read and
    // returns the same reference it tested.
    io.grpc.MethodDescriptor<com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest, com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse> getGetReferencedExtensionsForWorkbookMethod;
    if ((getGetReferencedExtensionsForWorkbookMethod = ReferencedExtensionsServiceGrpc.getGetReferencedExtensionsForWorkbookMethod) == null) {
      synchronized (ReferencedExtensionsServiceGrpc.class) {
        // Checked again under the lock because another thread may have built and published the
        // descriptor between the first check and acquiring the monitor; without this, two
        // descriptors could be created.
        if ((getGetReferencedExtensionsForWorkbookMethod = ReferencedExtensionsServiceGrpc.getGetReferencedExtensionsForWorkbookMethod) == null) {
          // Assigns both the local and the static field, so this thread returns the descriptor it
          // built; the volatile write publishes the fully built object to other threads.
          ReferencedExtensionsServiceGrpc.getGetReferencedExtensionsForWorkbookMethod = getGetReferencedExtensionsForWorkbookMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest, com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getReferencedExtensionsForWorkbook"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ReferencedExtensionsServiceMethodDescriptorSupplier("getReferencedExtensionsForWorkbook"))
              .build();
        }
      }
    }
    return getGetReferencedExtensionsForWorkbookMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ReferencedExtensionsServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the stub base class construct this concrete stub type without
    // reflection.
    io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsServiceStub>() {
        @java.lang.Override
        public ReferencedExtensionsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ReferencedExtensionsServiceStub(channel, callOptions);
        }
      };
    // Creates the stub on the given channel with default call options; deadlines or other options
    // are added later through the stub's with* methods.
    return ReferencedExtensionsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ReferencedExtensionsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsServiceBlockingStub>() {
        @java.lang.Override
        public ReferencedExtensionsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ReferencedExtensionsServiceBlockingStub(channel, callOptions);
        }
      };
    return ReferencedExtensionsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ReferencedExtensionsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ReferencedExtensionsServiceFutureStub>() {
        @java.lang.Override
        public ReferencedExtensionsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ReferencedExtensionsServiceFutureStub(channel, callOptions);
        }
      };
    return ReferencedExtensionsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base: a service overrides getReferencedExtensionsForWorkbook and passes the
   * instance to a gRPC server, which calls bindService to get the routing table.
   */
  public static abstract class ReferencedExtensionsServiceImplBase implements io.grpc.BindableService {

    public void getReferencedExtensionsForWorkbook(com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse> responseObserver) {
      // Default behaviour when the method is not overridden: the call is completed with an
      // UNIMPLEMENTED status instead of hanging.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetReferencedExtensionsForWorkbookMethod(), responseObserver);
    }

    /**
     * Final so the method-to-handler wiring cannot drift; it pairs the shared descriptor with a
     * MethodHandlers that carries this instance and method id 0.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetReferencedExtensionsForWorkbookMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest,
                com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse>(
                  this, METHODID_GET_REFERENCED_EXTENSIONS_FOR_WORKBOOK)))
          .build();
    }
  }

  /**
   * Async stub: results and errors are delivered to the caller's StreamObserver, and the calling
   * thread is not blocked.
   */
  public static final class ReferencedExtensionsServiceStub extends io.grpc.stub.AbstractAsyncStub<ReferencedExtensionsServiceStub> {
    private ReferencedExtensionsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the stub base class when a with* method derives a copy carrying changed call
     * options; the original stub stays unchanged.
     */
    @java.lang.Override
    protected ReferencedExtensionsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ReferencedExtensionsServiceStub(channel, callOptions);
    }

    public void getReferencedExtensionsForWorkbook(com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse> responseObserver) {
      // Starts a new call on the channel with this stub's current options; the response arrives
      // via onNext followed by onCompleted, or via onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetReferencedExtensionsForWorkbookMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each call holds the calling thread until the server replies or the call fails.
   */
  public static final class ReferencedExtensionsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ReferencedExtensionsServiceBlockingStub> {
    private ReferencedExtensionsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ReferencedExtensionsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ReferencedExtensionsServiceBlockingStub(channel, callOptions);
    }

    public com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse getReferencedExtensionsForWorkbook(com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest request) {
      // Returns the single response directly; a failed call surfaces as a runtime exception
      // carrying the gRPC status rather than as a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetReferencedExtensionsForWorkbookMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each call returns at once with a ListenableFuture that completes with the
   * response or fails with the call's status.
   */
  public static final class ReferencedExtensionsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ReferencedExtensionsServiceFutureStub> {
    private ReferencedExtensionsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ReferencedExtensionsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ReferencedExtensionsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse> getReferencedExtensionsForWorkbook(
        com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest request) {
      // The returned future can be cancelled by the caller, which cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetReferencedExtensionsForWorkbookMethod(), getCallOptions()), request);
    }
  }

  /**
   * Id used to route incoming calls in MethodHandlers.invoke; it must equal the case label there,
   * or dispatch falls through to the AssertionError.
   */
  private static final int METHODID_GET_REFERENCED_EXTENSIONS_FOR_WORKBOOK = 0;

  /**
   * One handler type implements all four call shapes so a single class can serve any method, but
   * only the unary invoke has a real case here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ReferencedExtensionsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ReferencedExtensionsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the id fixed at construction; the casts are unchecked, but bindService only
      // pairs this id with the matching request and response types.
      switch (methodId) {
        case METHODID_GET_REFERENCED_EXTENSIONS_FOR_WORKBOOK:
          serviceImpl.getReferencedExtensionsForWorkbook((com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler is built with an id that has no case, which bindService
          // never does.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming methods exist, so this switch has no cases and any call to it throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Descriptor suppliers give reflection tools, such as server reflection, access to the protobuf
   * file, service and method descriptors behind this binding.
   */
  private static abstract class ReferencedExtensionsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ReferencedExtensionsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its simple name in the generated file descriptor; the string must
      // match the service name in the proto.
      return getFileDescriptor().findServiceByName("ReferencedExtensionsService");
    }
  }

  /**
   * Attached to the service descriptor itself; it adds nothing beyond the base lookups.
   */
  private static final class ReferencedExtensionsServiceFileDescriptorSupplier
      extends ReferencedExtensionsServiceBaseDescriptorSupplier {
    ReferencedExtensionsServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, remembering the method's simple name so the protobuf
   * method can be found on demand.
   */
  private static final class ReferencedExtensionsServiceMethodDescriptorSupplier
      extends ReferencedExtensionsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    ReferencedExtensionsServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolved at each call rather than cached; it uses the same simple name passed in by
      // getGetReferencedExtensionsForWorkbookMethod.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published through the volatile write in getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Same double-checked pattern as the method descriptor getter: read once, then lock and re-check
   * before building.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ReferencedExtensionsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The nested call to the method descriptor getter also synchronizes on this class; Java
          // monitors are reentrant, so holding the lock here does not deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ReferencedExtensionsServiceFileDescriptorSupplier())
              .addMethod(getGetReferencedExtensionsForWorkbookMethod())
              .build();
        }
      }
    }
    // Returns the local copy, so a caller never sees null even while another thread is still
    // inside the locked block.
    return result;
  }
}
