/*
 * Defines the client and server wiring for one unary RPC, getMetadataAPIVersion, on the service
 * named by SERVICE_NAME. A lazily built MethodDescriptor carries the method's full name and
 * protobuf marshallers. Three client stubs (async, blocking and future) each pass that descriptor
 * to a Channel call. On the server side, the abstract base binds the same descriptor through
 * MethodHandlers, which routes each incoming call by an integer method id back to the overridable
 * implementation method. The method descriptor and the service descriptor are each built once
 * under the class lock and cached in volatile fields, and the service descriptor is built on top
 * of the method descriptor.
 */
package com.vallalor.metadatarelationship.v1;

public final class MetadataRelationshipServiceGrpc {

  private MetadataRelationshipServiceGrpc() {}

  /**
   * Used both as the prefix of the method's full wire name (SERVICE_NAME, a slash, then the method
   * name) and as the name of the ServiceDescriptor built in getServiceDescriptor.
   */
  public static final String SERVICE_NAME = "tableau.metadatarelationship.v1.MetadataRelationshipService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest,
      com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse> getGetMetadataAPIVersionMethod;

  /**
   * Returns the descriptor for the unary call and builds it on first use with double-checked
   * locking. Request and response bytes are converted by protobuf marshallers made from each
   * message's default instance. The schema supplier lets reflection find the matching proto method
   * by name.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getMetadataAPIVersion",
      requestType = com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest.class,
      responseType = com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest,
      com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse> getGetMetadataAPIVersionMethod() {
    // Local copy so the volatile field is read only once on the fast path after the descriptor
    // exists.
    io.grpc.MethodDescriptor<com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest, com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse> getGetMetadataAPIVersionMethod;
    if ((getGetMetadataAPIVersionMethod = MetadataRelationshipServiceGrpc.getGetMetadataAPIVersionMethod) == null) {
      synchronized (MetadataRelationshipServiceGrpc.class) {
        // Re-read under the lock: two threads may both have seen null outside, and only the first
        // one in may build the descriptor.
        if ((getGetMetadataAPIVersionMethod = MetadataRelationshipServiceGrpc.getGetMetadataAPIVersionMethod) == null) {
          // Assigns the local and the static field in one chain; the static field is written only
          // after build() returns, so other threads see either null or a finished descriptor.
          MetadataRelationshipServiceGrpc.getGetMetadataAPIVersionMethod = getGetMetadataAPIVersionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest, com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getMetadataAPIVersion"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MetadataRelationshipServiceMethodDescriptorSupplier("getMetadataAPIVersion"))
              .build();
        }
      }
    }
    return getGetMetadataAPIVersionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MetadataRelationshipServiceStub newStub(io.grpc.Channel channel) {
    // The stub constructor is private, so this anonymous factory is the only way to create one
    // from outside; AbstractStub.newStub calls it with default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<MetadataRelationshipServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MetadataRelationshipServiceStub>() {
        @java.lang.Override
        public MetadataRelationshipServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MetadataRelationshipServiceStub(channel, callOptions);
        }
      };
    return MetadataRelationshipServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static MetadataRelationshipServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing a stub whose calls block the caller until the
    // reply arrives.
    io.grpc.stub.AbstractStub.StubFactory<MetadataRelationshipServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MetadataRelationshipServiceBlockingStub>() {
        @java.lang.Override
        public MetadataRelationshipServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MetadataRelationshipServiceBlockingStub(channel, callOptions);
        }
      };
    return MetadataRelationshipServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MetadataRelationshipServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a stub whose calls return a ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<MetadataRelationshipServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MetadataRelationshipServiceFutureStub>() {
        @java.lang.Override
        public MetadataRelationshipServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MetadataRelationshipServiceFutureStub(channel, callOptions);
        }
      };
    return MetadataRelationshipServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Extend this class and override the RPC method to serve it; a method left as is answers every
   * call with the UNIMPLEMENTED status.
   */
  public static abstract class MetadataRelationshipServiceImplBase implements io.grpc.BindableService {

    public void getMetadataAPIVersion(com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse> responseObserver) {
      // Default body: replies UNIMPLEMENTED through the observer instead of throwing, so an
      // unimplemented call fails cleanly for the client.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMetadataAPIVersionMethod(), responseObserver);
    }

    /**
     * Final so that registration cannot be altered by subclasses; it wraps this instance in
     * MethodHandlers tagged with METHODID_GET_METADATA_APIVERSION, and the server later calls
     * invoke, which dispatches back to the overridden method.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetMetadataAPIVersionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest,
                com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse>(
                  this, METHODID_GET_METADATA_APIVERSION)))
          .build();
    }
  }

  /**
   * Non-blocking client: results and errors are delivered to the StreamObserver passed with each
   * call.
   */
  public static final class MetadataRelationshipServiceStub extends io.grpc.stub.AbstractAsyncStub<MetadataRelationshipServiceStub> {
    private MetadataRelationshipServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by AbstractStub to make a copy carrying new CallOptions, such as a deadline, so that an
     * existing stub is never changed in place.
     */
    @java.lang.Override
    protected MetadataRelationshipServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MetadataRelationshipServiceStub(channel, callOptions);
    }

    public void getMetadataAPIVersion(com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse> responseObserver) {
      // Opens a new ClientCall for each invocation and returns at once; the observer then gets
      // onNext and onCompleted, or onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMetadataAPIVersionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Synchronous client; each call holds the calling thread until the call finishes.
   */
  public static final class MetadataRelationshipServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<MetadataRelationshipServiceBlockingStub> {
    private MetadataRelationshipServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MetadataRelationshipServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MetadataRelationshipServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits for the single response; a non-OK status is thrown as a StatusRuntimeException instead
     * of being returned.
     */
    public com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse getMetadataAPIVersion(com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMetadataAPIVersionMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client whose unary calls return futures, for callers that want to chain or combine results.
   */
  public static final class MetadataRelationshipServiceFutureStub extends io.grpc.stub.AbstractFutureStub<MetadataRelationshipServiceFutureStub> {
    private MetadataRelationshipServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MetadataRelationshipServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MetadataRelationshipServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse> getMetadataAPIVersion(
        com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest request) {
      // Returns immediately; the future completes with the response or fails with the call's
      // status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMetadataAPIVersionMethod(), getCallOptions()), request);
    }
  }

  /**
   * Id that selects the implementation method in MethodHandlers.invoke; each RPC needs its own id
   * and a matching case there.
   */
  private static final int METHODID_GET_METADATA_APIVERSION = 0;

  /**
   * One adapter type that implements all four server call shapes, so a single class can back any
   * method. Only the unary invoke has a real case, because this service has just the one unary
   * method.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final MetadataRelationshipServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(MetadataRelationshipServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs this id only with the
      // getMetadataAPIVersion descriptor, whose marshallers produce these exact message types.
      switch (methodId) {
        case METHODID_GET_METADATA_APIVERSION:
          serviceImpl.getMetadataAPIVersion((com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler was built with an id that has no case here.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Streaming entry point; no method in this service streams, so every id falls through to the
      // default and fails.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Gives gRPC reflection access to protobuf descriptors: the file descriptor comes from the outer
   * class, and the service is looked up inside it by its simple name.
   */
  private static abstract class MetadataRelationshipServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    MetadataRelationshipServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.metadatarelationship.v1.MetadataRelationshipServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("MetadataRelationshipService");
    }
  }

  /**
   * Attached to the ServiceDescriptor as its schema; it adds nothing to the base.
   */
  private static final class MetadataRelationshipServiceFileDescriptorSupplier
      extends MetadataRelationshipServiceBaseDescriptorSupplier {
    MetadataRelationshipServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each MethodDescriptor; it resolves the method by name on every call, so methodName
   * must equal the method's name in the proto.
   */
  private static final class MetadataRelationshipServiceMethodDescriptorSupplier
      extends MetadataRelationshipServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    MetadataRelationshipServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Built once, under the same class lock as the method getter. Calling
   * getGetMetadataAPIVersionMethod while holding that lock cannot deadlock, because Java monitors
   * are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read, then a second check under the lock, as in the method descriptor
    // getter.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (MetadataRelationshipServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new MetadataRelationshipServiceFileDescriptorSupplier())
              .addMethod(getGetMetadataAPIVersionMethod())
              .build();
        }
      }
    }
    return result;
  }
}
