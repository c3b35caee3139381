/*
 * Client and server wiring for one unary gRPC call, GetOntology, on the service named by
 * SERVICE_NAME. A lazily built method descriptor is shared by three client stubs (callback,
 * blocking and future style) and by the server base class. The server base class binds that
 * descriptor to MethodHandlers, which dispatch on an integer method id. The service descriptor is
 * also built lazily, lists that method, and carries protobuf schema suppliers that look up the
 * service and method descriptors by name. Both lazy values use double-checked locking on the class
 * monitor, so any thread may call either accessor first.
 */
package com.vallalor.semantics;

public final class OntologyServiceGrpc {

  /**
   * Private so the class is never instantiated; every member is static.
   */
  private OntologyServiceGrpc() {}

  /**
   * Wire-level service name, independent of the Java package; each full method name is this plus
   * '/' and the method, e.g. "tableau.semantics.OntologyService/GetOntology".
   */
  public static final java.lang.String SERVICE_NAME = "tableau.semantics.OntologyService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest,
      com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse> getGetOntologyMethod;

  /**
   * The annotation repeats the name, message types and call type that the builder below sets, so a
   * change to one must be mirrored in the other.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOntology",
      requestType = com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest.class,
      responseType = com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest,
      com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse> getGetOntologyMethod() {
    // The local copy means the volatile field is read only once on the fast path when the
    // descriptor already exists.
    io.grpc.MethodDescriptor<com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest, com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse> getGetOntologyMethod;
    if ((getGetOntologyMethod = OntologyServiceGrpc.getGetOntologyMethod) == null) {
      synchronized (OntologyServiceGrpc.class) {
        // Checked again under the lock because another thread may have built and stored the
        // descriptor between the first check and acquiring the monitor.
        if ((getGetOntologyMethod = OntologyServiceGrpc.getGetOntologyMethod) == null) {
          // Writing the volatile field only after build() completes publishes a fully built
          // descriptor to other threads; the default instances serve as prototypes for parsing
          // bytes into request and response messages.
          OntologyServiceGrpc.getGetOntologyMethod = getGetOntologyMethod =
              io.grpc.MethodDescriptor.<com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest, com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetOntology"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new OntologyServiceMethodDescriptorSupplier("GetOntology"))
              .build();
        }
      }
    }
    return getGetOntologyMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static OntologyServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub create the stub with default call options
    // while the stub constructor stays private.
    io.grpc.stub.AbstractStub.StubFactory<OntologyServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<OntologyServiceStub>() {
        @java.lang.Override
        public OntologyServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new OntologyServiceStub(channel, callOptions);
        }
      };
    return OntologyServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static OntologyServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<OntologyServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<OntologyServiceBlockingStub>() {
        @java.lang.Override
        public OntologyServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new OntologyServiceBlockingStub(channel, callOptions);
        }
      };
    return OntologyServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static OntologyServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<OntologyServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<OntologyServiceFutureStub>() {
        @java.lang.Override
        public OntologyServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new OntologyServiceFutureStub(channel, callOptions);
        }
      };
    return OntologyServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service OntologyService.
   */
  public static abstract class OntologyServiceImplBase
      implements io.grpc.BindableService {

    /**
     * <pre>
     * Fetches information about an ontology.
     * </pre>
     */
    public void getOntology(com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse> responseObserver) {
      // Unless a subclass overrides this, the client receives an UNIMPLEMENTED status and no
      // response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetOntologyMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the registration; it pairs the GetOntology descriptor with
     * a handler that calls back into this instance under METHODID_GET_ONTOLOGY.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(OntologyServiceGrpc.getServiceDescriptor())
          .addMethod(
            getGetOntologyMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest,
                com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse>(
                  this, METHODID_GET_ONTOLOGY)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service OntologyService.
   */
  public static final class OntologyServiceStub
      extends io.grpc.stub.AbstractAsyncStub<OntologyServiceStub> {
    private OntologyServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Private: instances come only from the newStub factory or from build().
      super(channel, callOptions);
    }

    @java.lang.Override
    protected OntologyServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls this when deriving a copy with changed options, such as a deadline, so
      // each derived stub keeps this concrete type.
      return new OntologyServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Fetches information about an ontology.
     * </pre>
     */
    public void getOntology(com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse> responseObserver) {
      // A new ClientCall is created per invocation; the response, or the failure status, arrives
      // on responseObserver rather than being returned.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetOntologyMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service OntologyService.
   */
  public static final class OntologyServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<OntologyServiceBlockingStub> {
    private OntologyServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected OntologyServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new OntologyServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Fetches information about an ontology.
     * </pre>
     */
    public com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse getOntology(com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest request) {
      // Blocks the calling thread until the server answers; a failed call surfaces as a
      // StatusRuntimeException instead of a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetOntologyMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service OntologyService.
   */
  public static final class OntologyServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<OntologyServiceFutureStub> {
    private OntologyServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected OntologyServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new OntologyServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Fetches information about an ontology.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse> getOntology(
        com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest request) {
      // Returns at once; the future later completes with the response or fails with the call's
      // status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetOntologyMethod(), getCallOptions()), request);
    }
  }

  /**
   * Links bindService to the switch in MethodHandlers.invoke; any further method needs its own
   * distinct id and a matching case.
   */
  private static final int METHODID_GET_ONTOLOGY = 0;

  /**
   * One handler class covers all four call shapes; only the unary invoke has a real case, as
   * GetOntology is the only method.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final OntologyServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(OntologyServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService registers this id only with the GetOntology
      // descriptor, whose request and response types match.
      switch (methodId) {
        case METHODID_GET_ONTOLOGY:
          serviceImpl.getOntology((com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.semantics.OntologyServiceOuterClass.GetOntologyResponse>) responseObserver);
          break;
        default:
          // Reached only if an id was registered without a matching case here.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming method exists, so every id falls to the default and throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Gives gRPC reflection-style access to the protobuf schema; the service is found by its simple
   * name within the file descriptor.
   */
  private static abstract class OntologyServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    OntologyServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.semantics.OntologyServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The lookup uses the simple name "OntologyService", not SERVICE_NAME, and must match the
      // service name in the file descriptor.
      return getFileDescriptor().findServiceByName("OntologyService");
    }
  }

  /**
   * Attached to the service descriptor as its schema; it adds nothing to the shared base lookups.
   */
  private static final class OntologyServiceFileDescriptorSupplier
      extends OntologyServiceBaseDescriptorSupplier {
    OntologyServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor so the method's protobuf descriptor can be resolved on
   * demand.
   */
  private static final class OntologyServiceMethodDescriptorSupplier
      extends OntologyServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    OntologyServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The stored name must equal the method name in the proto, e.g. "GetOntology", or there is
      // no match.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Volatile so the double-checked read in getServiceDescriptor sees either null or a fully built
   * descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (OntologyServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // getGetOntologyMethod() may lock the same class monitor while it is already held here;
          // Java monitors are reentrant, so the nested call proceeds.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new OntologyServiceFileDescriptorSupplier())
              .addMethod(getGetOntologyMethod())
              .build();
        }
      }
    }
    return result;
  }
}
