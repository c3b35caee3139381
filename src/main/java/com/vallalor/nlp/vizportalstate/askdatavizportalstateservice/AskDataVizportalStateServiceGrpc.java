/*
 * Defines one unary gRPC call that takes a GetAskDataVizportalStateRequest and returns a
 * GetAskDataVizportalStateResponse, in client-stub form and in server base-class form. The method
 * descriptor and the service descriptor are each built lazily once and then shared by every stub
 * and by the server binding, so both sides agree on the full method name and the protobuf
 * marshallers. Clients wrap a Channel in an async, blocking or future stub. Servers subclass the
 * ImplBase and override the method, and bindService routes incoming calls through MethodHandlers
 * by a numeric method id. Descriptor suppliers attach the protobuf schema so the service and
 * method can be looked up from the file descriptor at runtime.
 */
package com.vallalor.nlp.vizportalstate.askdatavizportalstateservice;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * <pre>
 * Service definition for Ask Data VizportalState service
 * </pre>
 */
public final class AskDataVizportalStateServiceGrpc {

  /**
   * Private constructor keeps this holder from being instantiated, since every member is static.
   */
  private AskDataVizportalStateServiceGrpc() {}

  /**
   * Serves as the prefix of the full method name ("<SERVICE_NAME>/GetAskDataVizportalState") and
   * as the service descriptor's name; the method builder below spells the same string out
   * literally, so the two must stay identical.
   */
  public static final String SERVICE_NAME = "tableau.nlp.vizportalstate.vizportalstateservice.AskDataVizportalStateService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest,
      com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse> getGetAskDataVizportalStateMethod;

  /**
   * Records the full name, message types and UNARY kind for this descriptor getter on the getter
   * itself.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAskDataVizportalState",
      requestType = com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest.class,
      responseType = com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest,
      com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse> getGetAskDataVizportalStateMethod() {
    // Local copy lets the fast path read the volatile field only once.
    io.grpc.MethodDescriptor<com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest, com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse> getGetAskDataVizportalStateMethod;
    // First check without the lock, so once the descriptor exists callers never contend on the
    // class monitor.
    if ((getGetAskDataVizportalStateMethod = AskDataVizportalStateServiceGrpc.getGetAskDataVizportalStateMethod) == null) {
      synchronized (AskDataVizportalStateServiceGrpc.class) {
        // Second check inside the lock: another thread may have built the descriptor between the
        // first check and acquiring the lock, and skipping this check would build a second,
        // different instance.
        if ((getGetAskDataVizportalStateMethod = AskDataVizportalStateServiceGrpc.getGetAskDataVizportalStateMethod) == null) {
          // The volatile write publishes a fully built descriptor to other threads. The
          // marshallers use the messages' default instances to parse and serialize, and the schema
          // supplier lets the descriptor find its protobuf method by the name
          // "GetAskDataVizportalState".
          AskDataVizportalStateServiceGrpc.getGetAskDataVizportalStateMethod = getGetAskDataVizportalStateMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest, com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.nlp.vizportalstate.vizportalstateservice.AskDataVizportalStateService", "GetAskDataVizportalState"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new AskDataVizportalStateServiceMethodDescriptorSupplier("GetAskDataVizportalState"))
                  .build();
        }
      }
    }
    // Returns the local rather than rereading the volatile field.
    return getGetAskDataVizportalStateMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AskDataVizportalStateServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous StubFactory lets the base stub class create this stub through its private
    // constructor; the stub starts with default CallOptions.
    return AskDataVizportalStateServiceStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<AskDataVizportalStateServiceStub>() {
        @java.lang.Override
        public AskDataVizportalStateServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AskDataVizportalStateServiceStub(channel, callOptions);
        }
      }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AskDataVizportalStateServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing a stub whose call blocks the caller's thread
    // until the response or an error arrives.
    return AskDataVizportalStateServiceBlockingStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<AskDataVizportalStateServiceBlockingStub>() {
        @java.lang.Override
        public AskDataVizportalStateServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AskDataVizportalStateServiceBlockingStub(channel, callOptions);
        }
      }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AskDataVizportalStateServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a stub whose call returns a ListenableFuture immediately.
    return AskDataVizportalStateServiceFutureStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<AskDataVizportalStateServiceFutureStub>() {
        @java.lang.Override
        public AskDataVizportalStateServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AskDataVizportalStateServiceFutureStub(channel, callOptions);
        }
      }, channel);
  }

  /**
   * <pre>
   * Service definition for Ask Data VizportalState service
   * </pre>
   */
  public static abstract class AskDataVizportalStateServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Gets the Ask Data VizportalState object
     * </pre>
     */
    public void getAskDataVizportalState(com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse> responseObserver) {
      // Unless a subclass overrides this method, the client receives an UNIMPLEMENTED status and
      // no response.
      asyncUnimplementedUnaryCall(getGetAskDataVizportalStateMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the routing: the single method descriptor is paired with a
     * MethodHandlers holding this instance and id 0, and asyncUnaryCall adapts that handler into
     * the server's call handler. Registering the returned definition with a server makes the
     * method reachable.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetAskDataVizportalStateMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest,
                com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse>(
                  this, METHODID_GET_ASK_DATA_VIZPORTAL_STATE)))
          .build();
    }
  }

  /**
   * <pre>
   * Service definition for Ask Data VizportalState service
   * </pre>
   */
  public static final class AskDataVizportalStateServiceStub extends io.grpc.stub.AbstractAsyncStub<AskDataVizportalStateServiceStub> {
    /**
     * Private: instances come only from newStub or from build.
     */
    private AskDataVizportalStateServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the base stub when a with... method derives a copy carrying changed call options;
     * the channel is kept.
     */
    @java.lang.Override
    protected AskDataVizportalStateServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AskDataVizportalStateServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets the Ask Data VizportalState object
     * </pre>
     */
    public void getAskDataVizportalState(com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse> responseObserver) {
      // Each invocation opens a new ClientCall with the stub's current call options; the result
      // arrives through responseObserver as onNext then onCompleted, or as onError on failure.
      asyncUnaryCall(
          getChannel().newCall(getGetAskDataVizportalStateMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Service definition for Ask Data VizportalState service
   * </pre>
   */
  public static final class AskDataVizportalStateServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<AskDataVizportalStateServiceBlockingStub> {
    private AskDataVizportalStateServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AskDataVizportalStateServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AskDataVizportalStateServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets the Ask Data VizportalState object
     * </pre>
     */
    public com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse getAskDataVizportalState(com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest request) {
      // Blocks until the call finishes; a failed call is thrown as a StatusRuntimeException
      // instead of being returned.
      return blockingUnaryCall(
          getChannel(), getGetAskDataVizportalStateMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Service definition for Ask Data VizportalState service
   * </pre>
   */
  public static final class AskDataVizportalStateServiceFutureStub extends io.grpc.stub.AbstractFutureStub<AskDataVizportalStateServiceFutureStub> {
    private AskDataVizportalStateServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AskDataVizportalStateServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AskDataVizportalStateServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets the Ask Data VizportalState object
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse> getAskDataVizportalState(
        com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest request) {
      // The future completes with the response or fails with the call's status error.
      return futureUnaryCall(
          getChannel().newCall(getGetAskDataVizportalStateMethod(), getCallOptions()), request);
    }
  }

  /**
   * Id that bindService hands to MethodHandlers and that invoke switches on; with one method it is
   * the only id.
   */
  private static final int METHODID_GET_ASK_DATA_VIZPORTAL_STATE = 0;

  /**
   * Implements all four server handler interfaces so one class can back any call kind, though
   * bindService only registers it for a unary call.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's service implementation that requests are forwarded to.
     */
    private final AskDataVizportalStateServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(AskDataVizportalStateServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs id 0 only with the descriptor whose
      // request and response types match these.
      switch (methodId) {
        case METHODID_GET_ASK_DATA_VIZPORTAL_STATE:
          serviceImpl.getAskDataVizportalState((com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.GetAskDataVizportalStateResponse>) responseObserver);
          break;
        default:
          // Reached only for an id with no case, such as a new id added without a matching branch.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Entry point for client-streaming and bidirectional calls; the service has none, so every
      // id lands in the default branch.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf file descriptor from the outer message class and finds the service in it
   * by its simple name.
   */
  private static abstract class AskDataVizportalStateServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    AskDataVizportalStateServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.nlp.vizportalstate.askdatavizportalstateservice.AskDataVizportalStateServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The protobuf lookup returns null if the file declares no service with this name.
      return getFileDescriptor().findServiceByName("AskDataVizportalStateService");
    }
  }

  /**
   * Supplier attached to the service descriptor as a whole; it adds nothing to the base lookups.
   */
  private static final class AskDataVizportalStateServiceFileDescriptorSupplier
      extends AskDataVizportalStateServiceBaseDescriptorSupplier {
    AskDataVizportalStateServiceFileDescriptorSupplier() {}
  }

  /**
   * Supplier attached to the method descriptor; it also resolves one method by the name it was
   * given.
   */
  private static final class AskDataVizportalStateServiceMethodDescriptorSupplier
      extends AskDataVizportalStateServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    AskDataVizportalStateServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The name must match the method declared in the proto service, otherwise the lookup yields
      // null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Built lazily by getServiceDescriptor and shared with bindService.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getter. Calling
   * getGetAskDataVizportalStateMethod while holding the lock does not deadlock, because both
   * synchronize on the same class monitor and Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AskDataVizportalStateServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The descriptor lists exactly one method; adding a method to the service requires
          // adding it here and in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new AskDataVizportalStateServiceFileDescriptorSupplier())
              .addMethod(getGetAskDataVizportalStateMethod())
              .build();
        }
      }
    }
    // Returns the local so the volatile field is read at most twice per call.
    return result;
  }
}
