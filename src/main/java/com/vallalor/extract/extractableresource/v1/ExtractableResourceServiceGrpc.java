/*
 * Describes a remote service with two request-response calls: it builds each call's descriptor on
 * first use, gives servers a base class to override, and gives clients three kinds of stub. On the
 * client side, a stub opens a call on its channel using a descriptor and its current call options,
 * and the marshallers convert messages to and from bytes. On the server side, bindService pairs
 * each descriptor with a MethodHandlers that holds an integer id, and invoke switches on that id
 * to reach the matching base-class method. The three descriptor caches are volatile static fields
 * that are filled lazily under the class lock, so callers can use any getter first, in any order.
 */
package com.vallalor.extract.extractableresource.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

public final class ExtractableResourceServiceGrpc {

  private ExtractableResourceServiceGrpc() {}

  /**
   * This string forms the prefix of every full method name ("<service>/<Method>") and is the name
   * of the service descriptor, so clients and servers only reach each other if both use the same
   * value.
   */
  public static final String SERVICE_NAME = "tableau.extractableresource.v1.ExtractableResourceService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest,
      ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse> getGetParamsForExtractItemsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetParamsForExtractItems",
      requestType = ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest.class,
      responseType = ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest,
      ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse> getGetParamsForExtractItemsMethod() {
    // A local copy is used so the common path reads the volatile field only once.
    io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest, ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse> getGetParamsForExtractItemsMethod;
    // This is double-checked locking: once the field is set, callers skip the lock, and volatile
    // ensures other threads see a fully built descriptor rather than a partly written one.
    if ((getGetParamsForExtractItemsMethod = ExtractableResourceServiceGrpc.getGetParamsForExtractItemsMethod) == null) {
      synchronized (ExtractableResourceServiceGrpc.class) {
        // The check is repeated under the lock so that, if two threads race past the first check,
        // only one descriptor is built and both threads get that same instance.
        if ((getGetParamsForExtractItemsMethod = ExtractableResourceServiceGrpc.getGetParamsForExtractItemsMethod) == null) {
          // Each marshaller is built from a message's default instance and parses bytes back into
          // that exact type, while the schema supplier looks up the method by name only when
          // reflection asks for it.
          ExtractableResourceServiceGrpc.getGetParamsForExtractItemsMethod = getGetParamsForExtractItemsMethod =
              io.grpc.MethodDescriptor.<ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest, ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetParamsForExtractItems"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractableResourceServiceMethodDescriptorSupplier("GetParamsForExtractItems"))
              .build();
        }
      }
    }
    // Returns the local copy, not the field, to avoid a second volatile read.
    return getGetParamsForExtractItemsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest,
      ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse> getNotifyExtractStatusMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "NotifyExtractStatus",
      requestType = ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest.class,
      responseType = ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest,
      ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse> getNotifyExtractStatusMethod() {
    // The same lazy double-checked pattern as the first getter, applied to the second call's
    // descriptor and its own cache field.
    io.grpc.MethodDescriptor<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest, ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse> getNotifyExtractStatusMethod;
    if ((getNotifyExtractStatusMethod = ExtractableResourceServiceGrpc.getNotifyExtractStatusMethod) == null) {
      synchronized (ExtractableResourceServiceGrpc.class) {
        if ((getNotifyExtractStatusMethod = ExtractableResourceServiceGrpc.getNotifyExtractStatusMethod) == null) {
          ExtractableResourceServiceGrpc.getNotifyExtractStatusMethod = getNotifyExtractStatusMethod =
              io.grpc.MethodDescriptor.<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest, ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "NotifyExtractStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractableResourceServiceMethodDescriptorSupplier("NotifyExtractStatus"))
              .build();
        }
      }
    }
    return getNotifyExtractStatusMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtractableResourceServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub create the first stub with default CallOptions; later
    // copies made by methods such as withDeadline go through the stub's build override instead.
    io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceStub>() {
        @java.lang.Override
        public ExtractableResourceServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractableResourceServiceStub(channel, callOptions);
        }
      };
    // The stub returned has no deadline or other options set until the caller adds them.
    return ExtractableResourceServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static ExtractableResourceServiceBlockingStub newBlockingStub(io.grpc.Channel channel) {
    // Same construction as newStub, but the resulting stub blocks the calling thread on each call.
    io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceBlockingStub>() {
        @java.lang.Override
        public ExtractableResourceServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractableResourceServiceBlockingStub(channel, callOptions);
        }
      };
    return ExtractableResourceServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtractableResourceServiceFutureStub newFutureStub(io.grpc.Channel channel) {
    // Same construction again; each call on this stub returns a ListenableFuture instead of
    // blocking.
    io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractableResourceServiceFutureStub>() {
        @java.lang.Override
        public ExtractableResourceServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractableResourceServiceFutureStub(channel, callOptions);
        }
      };
    return ExtractableResourceServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override the calls they serve; any call left unoverridden answers
   * with an UNIMPLEMENTED status rather than failing silently.
   */
  public static abstract class ExtractableResourceServiceImplBase implements io.grpc.BindableService {

    public void getParamsForExtractItems(ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse> responseObserver) {
      // Passes the descriptor so the UNIMPLEMENTED error names this specific method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetParamsForExtractItemsMethod(), responseObserver);
    }

    public void notifyExtractStatus(ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getNotifyExtractStatusMethod(), responseObserver);
    }

    /**
     * Declared final so every subclass is registered the same way: each descriptor is paired with
     * a handler whose id decides which overridden method runs.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Builds on the shared service descriptor, and the builder checks that the methods added
      // here match the ones that descriptor lists.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetParamsForExtractItemsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest,
                ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse>(
                  this, METHODID_GET_PARAMS_FOR_EXTRACT_ITEMS)))
          .addMethod(
            getNotifyExtractStatusMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest,
                ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse>(
                  this, METHODID_NOTIFY_EXTRACT_STATUS)))
          .build();
    }
  }

  /**
   * Calls on this stub return at once, and the response or error is later delivered to the
   * supplied StreamObserver.
   */
  public static final class ExtractableResourceServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtractableResourceServiceStub> {
    private ExtractableResourceServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used when a copy is derived with changed options, keeping the subclass type so chained
     * with... calls still return this stub type.
     */
    @java.lang.Override
    protected ExtractableResourceServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractableResourceServiceStub(channel, callOptions);
    }

    public void getParamsForExtractItems(ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse> responseObserver) {
      // Opens a new call with the stub's current options, so a deadline set through withDeadline
      // applies to this call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetParamsForExtractItemsMethod(), getCallOptions()), request, responseObserver);
    }

    public void notifyExtractStatus(ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request,
        io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getNotifyExtractStatusMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each call holds the caller's thread until the response arrives; a failure is thrown as a
   * StatusRuntimeException instead of being returned.
   */
  public static final class ExtractableResourceServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtractableResourceServiceBlockingStub> {
    private ExtractableResourceServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtractableResourceServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractableResourceServiceBlockingStub(channel, callOptions);
    }

    public ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse getParamsForExtractItems(ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest request) {
      // Passes the channel and options directly, and the library creates and waits on the call
      // internally.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetParamsForExtractItemsMethod(), getCallOptions(), request);
    }

    public ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse notifyExtractStatus(ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getNotifyExtractStatusMethod(), getCallOptions(), request);
    }
  }

  /**
   * Each call returns a ListenableFuture, which completes with the response or fails with the
   * call's error status.
   */
  public static final class ExtractableResourceServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtractableResourceServiceFutureStub> {
    private ExtractableResourceServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtractableResourceServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractableResourceServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse> getParamsForExtractItems(
        ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest request) {
      // Starts the call right away; cancelling the returned future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetParamsForExtractItemsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse> notifyExtractStatus(
        ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getNotifyExtractStatusMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids link bindService to the switch in invoke, so they must stay distinct; for example,
   * id 1 sends a request to notifyExtractStatus.
   */
  private static final int METHODID_GET_PARAMS_FOR_EXTRACT_ITEMS = 0;
  private static final int METHODID_NOTIFY_EXTRACT_STATUS = 1;

  /**
   * Implements all four handler shapes, but only the unary invoke is reachable, because
   * bindService registers both methods as unary calls.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ExtractableResourceServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ExtractableResourceServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService creates each handler with the id whose
     * descriptor has the same request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_PARAMS_FOR_EXTRACT_ITEMS:
          serviceImpl.getParamsForExtractItems((ExtractableResourceServiceProtobuf.GetParamsForExtractItemsRequest) request,
              (io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.GetParamsForExtractItemsResponse>) responseObserver);
          break;
        case METHODID_NOTIFY_EXTRACT_STATUS:
          serviceImpl.notifyExtractStatus((ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest) request,
              (io.grpc.stub.StreamObserver<ExtractableResourceServiceProtobuf.NotifyExtractStatusResponse>) responseObserver);
          break;
        // Reached only if a handler is created with an id that is not listed above.
        default:
          throw new AssertionError();
      }
    }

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
   * Gives reflection and tooling the proto file and service descriptors, which are resolved from
   * the message class each time they are requested.
   */
  private static abstract class ExtractableResourceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtractableResourceServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return ExtractableResourceServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple name within the file; if the name is not in the file,
      // this returns null.
      return getFileDescriptor().findServiceByName("ExtractableResourceService");
    }
  }

  /**
   * Attached to the whole-service descriptor, where no single method applies.
   */
  private static final class ExtractableResourceServiceFileDescriptorSupplier
      extends ExtractableResourceServiceBaseDescriptorSupplier {
    ExtractableResourceServiceFileDescriptorSupplier() {}
  }

  private static final class ExtractableResourceServiceMethodDescriptorSupplier
      extends ExtractableResourceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * This name must be exactly the method's name in the proto file, such as
     * "NotifyExtractStatus", because the lookup matches it by name.
     */
    private final String methodName;

    ExtractableResourceServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method each time through the service descriptor, rather than storing the
      // result.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Caches the service descriptor, and getServiceDescriptor fills it lazily under the same class
   * lock used for the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * This method uses the same double-checked locking as the method getters. Building the
   * descriptor calls both of those getters while this thread already holds the class lock, which
   * works because Java locks can be re-entered by the thread that holds them.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExtractableResourceServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The service descriptor lists both methods, and bindService must register a handler for
          // each of them.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtractableResourceServiceFileDescriptorSupplier())
              .addMethod(getGetParamsForExtractItemsMethod())
              .addMethod(getNotifyExtractStatusMethod())
              .build();
        }
      }
    }
    return result;
  }
}
