/*
 * Exposes two unary RPCs, createAdminInsightsProject and changeAdminInsightsProjectOwner, to gRPC
 * clients and servers. Each method descriptor is built lazily, cached, and carries the full method
 * name and the protobuf marshallers. The three client stubs (callback, blocking and future) pass
 * those descriptors to a channel call together with the stub's call options. A server extends the
 * abstract base class, whose bindService registers each descriptor with a MethodHandlers instance
 * that switches on an integer id to reach the matching override. The lazily built service
 * descriptor gathers both method descriptors and links them to the protobuf file's schema for
 * reflection.
 */
package com.vallalor.admininsights.v1;

/**
 * <pre>
 * API that allows to create admin insights project and to change admin insights project owner.
 * </pre>
 */
public final class AdminInsightsServiceGrpc {

  /**
   * Only static members are used, so instances are never created.
   */
  private AdminInsightsServiceGrpc() {}

  /**
   * Client descriptors and the server binding both build their method paths from this value, as
   * SERVICE_NAME + "/" + method name. A peer that registers under a different name will not match
   * these calls.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.admininsights.v1.AdminInsightsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest,
      AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse> getCreateAdminInsightsProjectMethod;

  /**
   * The annotation repeats the full name, message types and unary kind for tools that read
   * annotations. It must stay in step with the descriptor built below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "createAdminInsightsProject",
      requestType = AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest.class,
      responseType = AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest,
      AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse> getCreateAdminInsightsProjectMethod() {
    // Reading the volatile field into a local means the common, already-built path costs one
    // volatile read and no lock.
    io.grpc.MethodDescriptor<AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest, AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse> getCreateAdminInsightsProjectMethod;
    // A first check without the lock returns the cached descriptor once any thread has built it.
    if ((getCreateAdminInsightsProjectMethod = AdminInsightsServiceGrpc.getCreateAdminInsightsProjectMethod) == null) {
      synchronized (AdminInsightsServiceGrpc.class) {
        // A second check under the class lock stops two racing threads from each building a
        // descriptor, so every caller sees the same instance.
        if ((getCreateAdminInsightsProjectMethod = AdminInsightsServiceGrpc.getCreateAdminInsightsProjectMethod) == null) {
          // The field and the local are assigned together, and the volatile write publishes the
          // fully built descriptor. The marshallers take the default instances as prototypes for
          // parsing and serializing protobuf bytes. The supplier's name string must match the
          // proto method name, or its lookup finds nothing.
          AdminInsightsServiceGrpc.getCreateAdminInsightsProjectMethod = getCreateAdminInsightsProjectMethod =
              io.grpc.MethodDescriptor.<AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest, AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "createAdminInsightsProject"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AdminInsightsServiceMethodDescriptorSupplier("createAdminInsightsProject"))
              .build();
        }
      }
    }
    // The local is returned instead of the field, which avoids a second volatile read.
    return getCreateAdminInsightsProjectMethod;
  }

  /**
   * This cache starts null and is filled once by the getter below, under the same class lock as
   * the other descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest,
      AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse> getChangeAdminInsightsProjectOwnerMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "changeAdminInsightsProjectOwner",
      requestType = AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest.class,
      responseType = AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest,
      AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse> getChangeAdminInsightsProjectOwnerMethod() {
    io.grpc.MethodDescriptor<AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest, AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse> getChangeAdminInsightsProjectOwnerMethod;
    // Same double-checked locking as the create-project getter: check without the lock, then check
    // again under it before building.
    if ((getChangeAdminInsightsProjectOwnerMethod = AdminInsightsServiceGrpc.getChangeAdminInsightsProjectOwnerMethod) == null) {
      synchronized (AdminInsightsServiceGrpc.class) {
        if ((getChangeAdminInsightsProjectOwnerMethod = AdminInsightsServiceGrpc.getChangeAdminInsightsProjectOwnerMethod) == null) {
          // Only the method name differs from the create-project descriptor. Both use the unary
          // type, tracing sampling and marshallers built from default instances.
          AdminInsightsServiceGrpc.getChangeAdminInsightsProjectOwnerMethod = getChangeAdminInsightsProjectOwnerMethod =
              io.grpc.MethodDescriptor.<AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest, AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "changeAdminInsightsProjectOwner"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AdminInsightsServiceMethodDescriptorSupplier("changeAdminInsightsProjectOwner"))
              .build();
        }
      }
    }
    return getChangeAdminInsightsProjectOwnerMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AdminInsightsServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub construct the stub with default CallOptions,
    // even though the constructor is private.
    io.grpc.stub.AbstractStub.StubFactory<AdminInsightsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AdminInsightsServiceStub>() {
        @java.lang.Override
        public AdminInsightsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AdminInsightsServiceStub(channel, callOptions);
        }
      };
    // The returned stub is immutable. Per-call settings such as deadlines come from its
    // with-methods, which create copies through build.
    return AdminInsightsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AdminInsightsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, but it produces the blocking variant.
    io.grpc.stub.AbstractStub.StubFactory<AdminInsightsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AdminInsightsServiceBlockingStub>() {
        @java.lang.Override
        public AdminInsightsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AdminInsightsServiceBlockingStub(channel, callOptions);
        }
      };
    return AdminInsightsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AdminInsightsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern again, here producing the future-returning variant.
    io.grpc.stub.AbstractStub.StubFactory<AdminInsightsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AdminInsightsServiceFutureStub>() {
        @java.lang.Override
        public AdminInsightsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AdminInsightsServiceFutureStub(channel, callOptions);
        }
      };
    return AdminInsightsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * API that allows to create admin insights project and to change admin insights project owner.
   * </pre>
   */
  public static abstract class AdminInsightsServiceImplBase implements io.grpc.BindableService {

    /**
     * By default this reports an UNIMPLEMENTED status to the caller. Subclasses override it to
     * return a response through the observer and then complete it.
     */
    public void createAdminInsightsProject(AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest request,
        io.grpc.stub.StreamObserver<AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateAdminInsightsProjectMethod(), responseObserver);
    }

    /**
     * Like the create-project default, this answers UNIMPLEMENTED unless a subclass overrides it.
     */
    public void changeAdminInsightsProjectOwner(AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest request,
        io.grpc.stub.StreamObserver<AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getChangeAdminInsightsProjectOwnerMethod(), responseObserver);
    }

    /**
     * bindService is final, so subclasses change behavior only by overriding the two RPC methods
     * and cannot change how they are registered. Each MethodHandlers gets the id that its switch
     * uses to call the matching override on this instance.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCreateAdminInsightsProjectMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest,
                AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse>(
                  this, METHODID_CREATE_ADMIN_INSIGHTS_PROJECT)))
          .addMethod(
            getChangeAdminInsightsProjectOwnerMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest,
                AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse>(
                  this, METHODID_CHANGE_ADMIN_INSIGHTS_PROJECT_OWNER)))
          .build();
    }
  }

  /**
   * <pre>
   * API that allows to create admin insights project and to change admin insights project owner.
   * </pre>
   */
  public static final class AdminInsightsServiceStub extends io.grpc.stub.AbstractAsyncStub<AdminInsightsServiceStub> {
    /**
     * The constructor is private, so instances come only from newStub or from build.
     */
    private AdminInsightsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with-methods call build to create a copy carrying the changed channel or
     * options.
     */
    @java.lang.Override
    protected AdminInsightsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AdminInsightsServiceStub(channel, callOptions);
    }

    public void createAdminInsightsProject(AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest request,
        io.grpc.stub.StreamObserver<AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse> responseObserver) {
      // asyncUnaryCall starts the call and returns at once. The single response, or the error
      // status, is delivered later to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateAdminInsightsProjectMethod(), getCallOptions()), request, responseObserver);
    }

    public void changeAdminInsightsProjectOwner(AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest request,
        io.grpc.stub.StreamObserver<AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse> responseObserver) {
      // Same non-blocking pattern as the create-project call, using the owner-change descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getChangeAdminInsightsProjectOwnerMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * API that allows to create admin insights project and to change admin insights project owner.
   * </pre>
   */
  public static final class AdminInsightsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<AdminInsightsServiceBlockingStub> {
    /**
     * Private for the same reason as the async stub: creation goes through newBlockingStub or
     * build.
     */
    private AdminInsightsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * This keeps the blocking type when with-methods produce a modified copy.
     */
    @java.lang.Override
    protected AdminInsightsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AdminInsightsServiceBlockingStub(channel, callOptions);
    }

    public AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse createAdminInsightsProject(AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest request) {
      // blockingUnaryCall waits on the calling thread until the response arrives. A failed call
      // surfaces as a StatusRuntimeException instead of a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateAdminInsightsProjectMethod(), getCallOptions(), request);
    }

    public AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse changeAdminInsightsProjectOwner(AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest request) {
      // Blocks like the create-project call and returns the owner-change response directly.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getChangeAdminInsightsProjectOwnerMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * API that allows to create admin insights project and to change admin insights project owner.
   * </pre>
   */
  public static final class AdminInsightsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<AdminInsightsServiceFutureStub> {
    /**
     * Private constructor: instances come from newFutureStub or from build.
     */
    private AdminInsightsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * This keeps the future type for copies made by with-methods.
     */
    @java.lang.Override
    protected AdminInsightsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AdminInsightsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse> createAdminInsightsProject(
        AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest request) {
      // The ListenableFuture completes with the response, or fails with the call's status
      // exception. Cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateAdminInsightsProjectMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse> changeAdminInsightsProjectOwner(
        AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest request) {
      // Same future-based call as above, for the owner-change method.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getChangeAdminInsightsProjectOwnerMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids must be distinct and must match the cases in MethodHandlers.invoke. An id with no
   * case ends in an AssertionError when a request arrives.
   */
  private static final int METHODID_CREATE_ADMIN_INSIGHTS_PROJECT = 0;
  private static final int METHODID_CHANGE_ADMIN_INSIGHTS_PROJECT_OWNER = 1;

  /**
   * All four handler interfaces are implemented so one class can serve any call kind. Only the
   * unary invoke is reached, because bindService registers both methods through asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation is shared by every handler that one bindService call creates.
     */
    private final AdminInsightsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(AdminInsightsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The request type is erased to Req, so the casts rely on bindService pairing each id with the
     * descriptor whose marshaller produced that request type.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // With id 0 the request goes to createAdminInsightsProject, and with id 1 it goes to
      // changeAdminInsightsProjectOwner.
      switch (methodId) {
        case METHODID_CREATE_ADMIN_INSIGHTS_PROJECT:
          serviceImpl.createAdminInsightsProject((AdminInsightsServiceProtobuf.CreateAdminInsightsProjectRequest) request,
              (io.grpc.stub.StreamObserver<AdminInsightsServiceProtobuf.CreateAdminInsightsProjectResponse>) responseObserver);
          break;
        case METHODID_CHANGE_ADMIN_INSIGHTS_PROJECT_OWNER:
          serviceImpl.changeAdminInsightsProjectOwner((AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerRequest) request,
              (io.grpc.stub.StreamObserver<AdminInsightsServiceProtobuf.ChangeAdminInsightsProjectOwnerResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    /**
     * This is the entry point for streaming calls, which must return an observer for incoming
     * requests.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has no cases, because this service defines no streaming methods; reaching it
      // with any id throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * This base class lets the file, service and method suppliers share one path to the protobuf
   * schema.
   */
  private static abstract class AdminInsightsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    AdminInsightsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The schema comes from the outer protobuf class's file descriptor.
      return AdminInsightsServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The service is looked up by its short proto name. If no service of that name exists in the
      // file, the lookup yields null.
      return getFileDescriptor().findServiceByName("AdminInsightsService");
    }
  }

  /**
   * The service descriptor attaches this file-level supplier so reflection tools can find the
   * whole schema.
   */
  private static final class AdminInsightsServiceFileDescriptorSupplier
      extends AdminInsightsServiceBaseDescriptorSupplier {
    AdminInsightsServiceFileDescriptorSupplier() {}
  }

  /**
   * Each method descriptor gets its own instance, keyed by the proto method name.
   */
  private static final class AdminInsightsServiceMethodDescriptorSupplier
      extends AdminInsightsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    AdminInsightsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup uses the name passed at construction, so a misspelled name in a descriptor
      // getter resolves to null here.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The service descriptor is cached the same way as the method descriptors: volatile and built at
   * most once.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // This uses the same lock-free fast path as the method getters, reading the volatile field
    // once into a local.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AdminInsightsServiceGrpc.class) {
        // The field is re-read under the lock, because another thread may have built the
        // descriptor while this one waited.
        result = serviceDescriptor;
        if (result == null) {
          // Building it calls both method getters, which take the same class lock. Java monitors
          // are reentrant, so nesting the lock here cannot deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new AdminInsightsServiceFileDescriptorSupplier())
              .addMethod(getCreateAdminInsightsProjectMethod())
              .addMethod(getChangeAdminInsightsProjectOwnerMethod())
              .build();
        }
      }
    }
    return result;
  }
}
