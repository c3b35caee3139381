/*
 * Defines the gRPC bindings for a service with two unary RPCs, UpdateValueConcepts and
 * ListValueConcepts. It lazily builds one method descriptor per RPC and a service descriptor that
 * groups them, and it offers three client stub styles plus a server base class. Client stubs open
 * calls over a channel using the shared method descriptors. On the server side, bindService pairs
 * each descriptor with a MethodHandlers instance whose integer id routes each request back to the
 * matching overridable method. Descriptors are cached in volatile static fields and created on
 * first use under the class lock, and protobuf schema lookups go through suppliers that find the
 * service and its methods by name.
 */
package com.vallalor.datarole.v1;

public final class ValueConceptServiceGrpc {

  /**
   * Private constructor: the class only holds static members and nested types, so it is never
   * instantiated.
   */
  private ValueConceptServiceGrpc() {}

  /**
   * Fully qualified service name; joined with a slash and a method name, it forms each full method
   * name, and it must match the server's proto service name for calls to be routed.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.datarole.v1.ValueConceptService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceProtobuf.UpdateValueConceptsRequest,
      ValueConceptServiceProtobuf.UpdateValueConceptsResponse> getUpdateValueConceptsMethod;

  /**
   * The annotation records the same full name, request and response types and unary kind that the
   * builder below uses, so tools that read it see what the runtime descriptor holds.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateValueConcepts",
      requestType = ValueConceptServiceProtobuf.UpdateValueConceptsRequest.class,
      responseType = ValueConceptServiceProtobuf.UpdateValueConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceProtobuf.UpdateValueConceptsRequest,
      ValueConceptServiceProtobuf.UpdateValueConceptsResponse> getUpdateValueConceptsMethod() {
    // Reads the volatile field once into a local, so the common path after initialization costs
    // one volatile read and no lock; the second check inside the lock stops two threads that both
    // saw null from building two descriptors.
    io.grpc.MethodDescriptor<ValueConceptServiceProtobuf.UpdateValueConceptsRequest, ValueConceptServiceProtobuf.UpdateValueConceptsResponse> getUpdateValueConceptsMethod;
    if ((getUpdateValueConceptsMethod = ValueConceptServiceGrpc.getUpdateValueConceptsMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        if ((getUpdateValueConceptsMethod = ValueConceptServiceGrpc.getUpdateValueConceptsMethod) == null) {
          // Sets the field and the local in one step; the marshallers serialize and parse through
          // the default instances' parsers, and the schema supplier lets reflection find the proto
          // method by this exact name.
          ValueConceptServiceGrpc.getUpdateValueConceptsMethod = getUpdateValueConceptsMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceProtobuf.UpdateValueConceptsRequest, ValueConceptServiceProtobuf.UpdateValueConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateValueConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceProtobuf.UpdateValueConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceProtobuf.UpdateValueConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("UpdateValueConcepts"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, avoiding a second volatile read.
    return getUpdateValueConceptsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceProtobuf.ListValueConceptsRequest,
      ValueConceptServiceProtobuf.ListValueConceptsResponse> getListValueConceptsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListValueConcepts",
      requestType = ValueConceptServiceProtobuf.ListValueConceptsRequest.class,
      responseType = ValueConceptServiceProtobuf.ListValueConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceProtobuf.ListValueConceptsRequest,
      ValueConceptServiceProtobuf.ListValueConceptsResponse> getListValueConceptsMethod() {
    // Same double-checked pattern as the update getter but with its own field, so each descriptor
    // is built independently the first time it is requested.
    io.grpc.MethodDescriptor<ValueConceptServiceProtobuf.ListValueConceptsRequest, ValueConceptServiceProtobuf.ListValueConceptsResponse> getListValueConceptsMethod;
    if ((getListValueConceptsMethod = ValueConceptServiceGrpc.getListValueConceptsMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        if ((getListValueConceptsMethod = ValueConceptServiceGrpc.getListValueConceptsMethod) == null) {
          ValueConceptServiceGrpc.getListValueConceptsMethod = getListValueConceptsMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceProtobuf.ListValueConceptsRequest, ValueConceptServiceProtobuf.ListValueConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListValueConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceProtobuf.ListValueConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceProtobuf.ListValueConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("ListValueConcepts"))
              .build();
        }
      }
    }
    return getListValueConceptsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ValueConceptServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub construct this stub type, since the stub
    // constructors are private to this class.
    io.grpc.stub.AbstractStub.StubFactory<ValueConceptServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ValueConceptServiceStub>() {
        @java.lang.Override
        public ValueConceptServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ValueConceptServiceStub(channel, callOptions);
        }
      };
    // The new stub carries default call options; methods such as withDeadline return copies made
    // through the stub's build override.
    return ValueConceptServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ValueConceptServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<ValueConceptServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ValueConceptServiceBlockingStub>() {
        @java.lang.Override
        public ValueConceptServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ValueConceptServiceBlockingStub(channel, callOptions);
        }
      };
    // Same factory pattern as newStub, producing a stub whose calls block the calling thread.
    return ValueConceptServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ValueConceptServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<ValueConceptServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ValueConceptServiceFutureStub>() {
        @java.lang.Override
        public ValueConceptServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ValueConceptServiceFutureStub(channel, callOptions);
        }
      };
    // Same factory pattern, producing a stub whose calls return futures.
    return ValueConceptServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server base class: subclasses override the RPC methods, and any method left alone answers the
   * client with an UNIMPLEMENTED status instead of throwing.
   */
  public static abstract class ValueConceptServiceImplBase implements io.grpc.BindableService {

    public void updateValueConcepts(ValueConceptServiceProtobuf.UpdateValueConceptsRequest request,
        io.grpc.stub.StreamObserver<ValueConceptServiceProtobuf.UpdateValueConceptsResponse> responseObserver) {
      // Reports UNIMPLEMENTED through the observer, naming this method's full name, so the client
      // receives a status rather than a hang.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateValueConceptsMethod(), responseObserver);
    }

    public void listValueConcepts(ValueConceptServiceProtobuf.ListValueConceptsRequest request,
        io.grpc.stub.StreamObserver<ValueConceptServiceProtobuf.ListValueConceptsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListValueConceptsMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the wiring; each addMethod links a descriptor to a
     * handler whose id must match a case in MethodHandlers.invoke, or the call reaches the
     * AssertionError default.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Uses the shared service descriptor; the grpc-java builder checks at build time that its
      // method list matches the methods added here.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getUpdateValueConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceProtobuf.UpdateValueConceptsRequest,
                ValueConceptServiceProtobuf.UpdateValueConceptsResponse>(
                  this, METHODID_UPDATE_VALUE_CONCEPTS)))
          .addMethod(
            getListValueConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceProtobuf.ListValueConceptsRequest,
                ValueConceptServiceProtobuf.ListValueConceptsResponse>(
                  this, METHODID_LIST_VALUE_CONCEPTS)))
          .build();
    }
  }

  /**
   * Async stub: each call returns at once and delivers the single response, or the error status,
   * to the given observer.
   */
  public static final class ValueConceptServiceStub extends io.grpc.stub.AbstractAsyncStub<ValueConceptServiceStub> {
    private ValueConceptServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ValueConceptServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls build when a reconfigured copy is requested, keeping the same channel
      // with the new options.
      return new ValueConceptServiceStub(channel, callOptions);
    }

    public void updateValueConcepts(ValueConceptServiceProtobuf.UpdateValueConceptsRequest request,
        io.grpc.stub.StreamObserver<ValueConceptServiceProtobuf.UpdateValueConceptsResponse> responseObserver) {
      // Creates a fresh ClientCall for each invocation from the stub's channel and current
      // options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateValueConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    public void listValueConcepts(ValueConceptServiceProtobuf.ListValueConceptsRequest request,
        io.grpc.stub.StreamObserver<ValueConceptServiceProtobuf.ListValueConceptsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListValueConceptsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each call waits for the reply and returns it, with failures thrown as
   * StatusRuntimeException.
   */
  public static final class ValueConceptServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ValueConceptServiceBlockingStub> {
    private ValueConceptServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ValueConceptServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ValueConceptServiceBlockingStub(channel, callOptions);
    }

    public ValueConceptServiceProtobuf.UpdateValueConceptsResponse updateValueConcepts(ValueConceptServiceProtobuf.UpdateValueConceptsRequest request) {
      // Uses the same cached descriptor as the other stubs, so all three stub styles send
      // identical wire calls.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateValueConceptsMethod(), getCallOptions(), request);
    }

    public ValueConceptServiceProtobuf.ListValueConceptsResponse listValueConcepts(ValueConceptServiceProtobuf.ListValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListValueConceptsMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each call returns a ListenableFuture that completes with the response or fails
   * with the call's status.
   */
  public static final class ValueConceptServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ValueConceptServiceFutureStub> {
    private ValueConceptServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ValueConceptServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ValueConceptServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ValueConceptServiceProtobuf.UpdateValueConceptsResponse> updateValueConcepts(
        ValueConceptServiceProtobuf.UpdateValueConceptsRequest request) {
      // The call starts right away; cancelling the returned future cancels the underlying
      // ClientCall.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateValueConceptsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ValueConceptServiceProtobuf.ListValueConceptsResponse> listValueConcepts(
        ValueConceptServiceProtobuf.ListValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListValueConceptsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Route ids read by MethodHandlers; each must be unique and equal to the id that bindService
   * passes for its descriptor.
   */
  private static final int METHODID_UPDATE_VALUE_CONCEPTS = 0;
  private static final int METHODID_LIST_VALUE_CONCEPTS = 1;

  /**
   * A single handler type implements every call shape, but only the unary invoke has cases, since
   * this service declares no streaming RPCs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation this handler dispatches to; the whole binding shares one
     * instance.
     */
    private final ValueConceptServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ValueConceptServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold only because bindService pairs each id with the descriptor of
      // matching types; for example, id 1 always arrives with a ListValueConceptsRequest and a
      // ListValueConceptsResponse observer.
      switch (methodId) {
        case METHODID_UPDATE_VALUE_CONCEPTS:
          serviceImpl.updateValueConcepts((ValueConceptServiceProtobuf.UpdateValueConceptsRequest) request,
              (io.grpc.stub.StreamObserver<ValueConceptServiceProtobuf.UpdateValueConceptsResponse>) responseObserver);
          break;
        case METHODID_LIST_VALUE_CONCEPTS:
          serviceImpl.listValueConcepts((ValueConceptServiceProtobuf.ListValueConceptsRequest) request,
              (io.grpc.stub.StreamObserver<ValueConceptServiceProtobuf.ListValueConceptsResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Streaming overload: no method ids exist here for client or bidirectional streaming, so any
      // call to it ends in AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Base supplier that gives protobuf reflection the file descriptor and the service in it, found
   * by the unqualified name ValueConceptService.
   */
  private static abstract class ValueConceptServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ValueConceptServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return ValueConceptServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the file has no service by that name.
      return getFileDescriptor().findServiceByName("ValueConceptService");
    }
  }

  /**
   * Serves as the schema for the whole service descriptor and needs nothing beyond the base
   * lookups.
   */
  private static final class ValueConceptServiceFileDescriptorSupplier
      extends ValueConceptServiceBaseDescriptorSupplier {
    ValueConceptServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds a lookup by method name; each method descriptor gets its own instance built with its RPC
   * name.
   */
  private static final class ValueConceptServiceMethodDescriptorSupplier
      extends ValueConceptServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    ValueConceptServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks up on every call instead of caching; a name that is not in the service gives null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, null until the first call to getServiceDescriptor builds it.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Same double-checked lazy initialization; building it calls both method getters, so the
    // service descriptor holds the same descriptor instances that the stubs and bindService use.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ValueConceptServiceFileDescriptorSupplier())
              .addMethod(getUpdateValueConceptsMethod())
              .addMethod(getListValueConceptsMethod())
              .build();
        }
      }
    }
    // Returns the local set either from the first read or inside the lock, so it is never null
    // here.
    return result;
  }
}
