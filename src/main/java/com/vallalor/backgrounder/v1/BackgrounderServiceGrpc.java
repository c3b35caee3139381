/*
 * Describes a remote service with two unary calls, cancelJob and queueJobForTask, to both gRPC
 * clients and servers. Each call's MethodDescriptor is built once, on first use, and cached in a
 * static volatile field. The three client stub kinds (async, blocking and future) and the
 * server-side bindService all share these cached descriptors. On the server, bindService pairs
 * each descriptor with a MethodHandlers object that holds an integer id, and that id sends each
 * incoming request to the matching method of the service implementation. getServiceDescriptor
 * combines the two method descriptors with a schema supplier that reads the protobuf file
 * descriptor from BackgrounderServiceOuterClass.
 */
package com.vallalor.backgrounder.v1;

public final class BackgrounderServiceGrpc {

  private BackgrounderServiceGrpc() {}

  /**
   * Prefix of each full method name below, for example SERVICE_NAME + '/' + "cancelJob". Clients
   * and servers match calls by that full name, so both sides must use the same value.
   */
  public static final String SERVICE_NAME = "tableau.backgrounder.v1.BackgrounderService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.backgrounder.v1.CancelJobRequest,
      com.vallalor.backgrounder.v1.CancelJobResponse> getCancelJobMethod;

  /**
   * Returns the cancelJob descriptor and builds it on first use with double-checked locking. The
   * volatile field makes a fully built descriptor visible to every thread, and the lock makes
   * concurrent first callers agree on a single instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "cancelJob",
      requestType = com.vallalor.backgrounder.v1.CancelJobRequest.class,
      responseType = com.vallalor.backgrounder.v1.CancelJobResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.backgrounder.v1.CancelJobRequest,
      com.vallalor.backgrounder.v1.CancelJobResponse> getCancelJobMethod() {
    // The local copy lets the common path read the volatile field only once.
    io.grpc.MethodDescriptor<com.vallalor.backgrounder.v1.CancelJobRequest, com.vallalor.backgrounder.v1.CancelJobResponse> getCancelJobMethod;
    // Fast path: once the descriptor has been published, no lock is taken.
    if ((getCancelJobMethod = BackgrounderServiceGrpc.getCancelJobMethod) == null) {
      synchronized (BackgrounderServiceGrpc.class) {
        // Checked again under the lock, because another thread may have built and stored the
        // descriptor while this one waited.
        if ((getCancelJobMethod = BackgrounderServiceGrpc.getCancelJobMethod) == null) {
          // Stores the result in the shared field and the local at the same time. The request and
          // response marshallers parse bytes using the default instances of the message types. The
          // schema supplier looks the method up by the name "cancelJob" only when that lookup is
          // asked for.
          BackgrounderServiceGrpc.getCancelJobMethod = getCancelJobMethod =
              io.grpc.MethodDescriptor.<com.vallalor.backgrounder.v1.CancelJobRequest, com.vallalor.backgrounder.v1.CancelJobResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "cancelJob"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.backgrounder.v1.CancelJobRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.backgrounder.v1.CancelJobResponse.getDefaultInstance()))
              .setSchemaDescriptor(new BackgrounderServiceMethodDescriptorSupplier("cancelJob"))
              .build();
        }
      }
    }
    return getCancelJobMethod;
  }

  /**
   * Cache for the queueJobForTask descriptor. It starts as null and is filled by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.backgrounder.v1.QueueJobForTaskRequest,
      com.vallalor.backgrounder.v1.QueueJobForTaskResponse> getQueueJobForTaskMethod;

  /**
   * Same lazy, locked construction as getCancelJobMethod, but for queueJobForTask with its own
   * request and response types.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "queueJobForTask",
      requestType = com.vallalor.backgrounder.v1.QueueJobForTaskRequest.class,
      responseType = com.vallalor.backgrounder.v1.QueueJobForTaskResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.backgrounder.v1.QueueJobForTaskRequest,
      com.vallalor.backgrounder.v1.QueueJobForTaskResponse> getQueueJobForTaskMethod() {
    io.grpc.MethodDescriptor<com.vallalor.backgrounder.v1.QueueJobForTaskRequest, com.vallalor.backgrounder.v1.QueueJobForTaskResponse> getQueueJobForTaskMethod;
    if ((getQueueJobForTaskMethod = BackgrounderServiceGrpc.getQueueJobForTaskMethod) == null) {
      synchronized (BackgrounderServiceGrpc.class) {
        if ((getQueueJobForTaskMethod = BackgrounderServiceGrpc.getQueueJobForTaskMethod) == null) {
          BackgrounderServiceGrpc.getQueueJobForTaskMethod = getQueueJobForTaskMethod =
              io.grpc.MethodDescriptor.<com.vallalor.backgrounder.v1.QueueJobForTaskRequest, com.vallalor.backgrounder.v1.QueueJobForTaskResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "queueJobForTask"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.backgrounder.v1.QueueJobForTaskRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.backgrounder.v1.QueueJobForTaskResponse.getDefaultInstance()))
              .setSchemaDescriptor(new BackgrounderServiceMethodDescriptorSupplier("queueJobForTask"))
              .build();
        }
      }
    }
    return getQueueJobForTaskMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static BackgrounderServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory with default call options. Stubs with other options
    // come from the stub's build method instead.
    io.grpc.stub.AbstractStub.StubFactory<BackgrounderServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BackgrounderServiceStub>() {
        @java.lang.Override
        public BackgrounderServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new BackgrounderServiceStub(channel, callOptions);
        }
      };
    return BackgrounderServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static BackgrounderServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, but it produces the blocking stub.
    io.grpc.stub.AbstractStub.StubFactory<BackgrounderServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BackgrounderServiceBlockingStub>() {
        @java.lang.Override
        public BackgrounderServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new BackgrounderServiceBlockingStub(channel, callOptions);
        }
      };
    return BackgrounderServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static BackgrounderServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, but it produces the future stub, whose calls return a
    // ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<BackgrounderServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BackgrounderServiceFutureStub>() {
        @java.lang.Override
        public BackgrounderServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new BackgrounderServiceFutureStub(channel, callOptions);
        }
      };
    return BackgrounderServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server base class. Subclasses override the calls they support, and any call left as is answers
   * the client with an UNIMPLEMENTED status.
   */
  public static abstract class BackgrounderServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * cancelJob abandons a job from running on the backgrounder
     * </pre>
     */
    public void cancelJob(com.vallalor.backgrounder.v1.CancelJobRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.backgrounder.v1.CancelJobResponse> responseObserver) {
      // Used only when no subclass overrides cancelJob. It sends the caller an UNIMPLEMENTED
      // status, and the request is ignored.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelJobMethod(), responseObserver);
    }

    /**
     * <pre>
     * queueJobForTask takes in a task ID and a site ID and queues the task up as a job for the backgrounder
     * </pre>
     */
    public void queueJobForTask(com.vallalor.backgrounder.v1.QueueJobForTaskRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.backgrounder.v1.QueueJobForTaskResponse> responseObserver) {
      // Same default reply as cancelJob, but for queueJobForTask.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getQueueJobForTaskMethod(), responseObserver);
    }

    /**
     * Marked final so that each server registers both calls the same way. The id given to each
     * MethodHandlers must match the case in MethodHandlers.invoke that casts to that call's types.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCancelJobMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.backgrounder.v1.CancelJobRequest,
                com.vallalor.backgrounder.v1.CancelJobResponse>(
                  this, METHODID_CANCEL_JOB)))
          .addMethod(
            getQueueJobForTaskMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.backgrounder.v1.QueueJobForTaskRequest,
                com.vallalor.backgrounder.v1.QueueJobForTaskResponse>(
                  this, METHODID_QUEUE_JOB_FOR_TASK)))
          .build();
    }
  }

  /**
   * Async client stub. Each call returns at once, and the response or error arrives later on the
   * given StreamObserver.
   */
  public static final class BackgrounderServiceStub extends io.grpc.stub.AbstractAsyncStub<BackgrounderServiceStub> {
    private BackgrounderServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by AbstractStub when methods such as withDeadline return a new stub that has the
     * changed call options and the same channel.
     */
    @java.lang.Override
    protected BackgrounderServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new BackgrounderServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * cancelJob abandons a job from running on the backgrounder
     * </pre>
     */
    public void cancelJob(com.vallalor.backgrounder.v1.CancelJobRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.backgrounder.v1.CancelJobResponse> responseObserver) {
      // Creates a new ClientCall on every invocation, using this stub's current call options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelJobMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * queueJobForTask takes in a task ID and a site ID and queues the task up as a job for the backgrounder
     * </pre>
     */
    public void queueJobForTask(com.vallalor.backgrounder.v1.QueueJobForTaskRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.backgrounder.v1.QueueJobForTaskResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getQueueJobForTaskMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Each call waits on the calling thread until the response arrives, and a
   * failed call is thrown as a StatusRuntimeException.
   */
  public static final class BackgrounderServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<BackgrounderServiceBlockingStub> {
    private BackgrounderServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected BackgrounderServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new BackgrounderServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * cancelJob abandons a job from running on the backgrounder
     * </pre>
     */
    public com.vallalor.backgrounder.v1.CancelJobResponse cancelJob(com.vallalor.backgrounder.v1.CancelJobRequest request) {
      // Sends the request and waits for the single response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelJobMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * queueJobForTask takes in a task ID and a site ID and queues the task up as a job for the backgrounder
     * </pre>
     */
    public com.vallalor.backgrounder.v1.QueueJobForTaskResponse queueJobForTask(com.vallalor.backgrounder.v1.QueueJobForTaskRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getQueueJobForTaskMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub. Each call returns a ListenableFuture that completes with the response or
   * fails with the call's status.
   */
  public static final class BackgrounderServiceFutureStub extends io.grpc.stub.AbstractFutureStub<BackgrounderServiceFutureStub> {
    private BackgrounderServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected BackgrounderServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new BackgrounderServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * cancelJob abandons a job from running on the backgrounder
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.backgrounder.v1.CancelJobResponse> cancelJob(
        com.vallalor.backgrounder.v1.CancelJobRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelJobMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * queueJobForTask takes in a task ID and a site ID and queues the task up as a job for the backgrounder
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.backgrounder.v1.QueueJobForTaskResponse> queueJobForTask(
        com.vallalor.backgrounder.v1.QueueJobForTaskRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getQueueJobForTaskMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that the switch in MethodHandlers.invoke dispatches on. They must stay distinct, and each
   * must be the id passed for its call in bindService.
   */
  private static final int METHODID_CANCEL_JOB = 0;
  private static final int METHODID_QUEUE_JOB_FOR_TASK = 1;

  /**
   * Adapts a server implementation to the interfaces ServerCalls expects. It implements all four
   * call shapes, but only the unary invoke has real cases.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final BackgrounderServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(BackgrounderServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary dispatch. The unchecked casts hold because bindService pairs each id with the
     * descriptor whose request and response types match that case.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_CANCEL_JOB:
          serviceImpl.cancelJob((com.vallalor.backgrounder.v1.CancelJobRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.backgrounder.v1.CancelJobResponse>) responseObserver);
          break;
        case METHODID_QUEUE_JOB_FOR_TASK:
          serviceImpl.queueJobForTask((com.vallalor.backgrounder.v1.QueueJobForTaskRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.backgrounder.v1.QueueJobForTaskResponse>) responseObserver);
          break;
        default:
          // Reached only if an id is used that has no case here.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point. This service has no streaming calls, so the switch holds only the
     * default case and any call fails.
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
   * Shared base for the schema suppliers. It gives gRPC reflection access to the protobuf file and
   * service descriptors held in BackgrounderServiceOuterClass.
   */
  private static abstract class BackgrounderServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    BackgrounderServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.backgrounder.v1.BackgrounderServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name inside the file descriptor, not by the fully
      // qualified SERVICE_NAME.
      return getFileDescriptor().findServiceByName("BackgrounderService");
    }
  }

  /**
   * Supplier attached to the whole service descriptor in getServiceDescriptor. It adds nothing to
   * the base class.
   */
  private static final class BackgrounderServiceFileDescriptorSupplier
      extends BackgrounderServiceBaseDescriptorSupplier {
    BackgrounderServiceFileDescriptorSupplier() {}
  }

  /**
   * Supplier attached to each method descriptor. It remembers the method name so that it can
   * resolve the protobuf method descriptor on request.
   */
  private static final class BackgrounderServiceMethodDescriptorSupplier
      extends BackgrounderServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    BackgrounderServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Protobuf's findMethodByName returns null if the stored name does not match a method in the
      // service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, filled on first call to getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Built lazily with the same double-checked locking as the method getters. The nested calls to
   * the method getters lock the same class object again, which Java monitors allow because they
   * are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (BackgrounderServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The service descriptor lists the same descriptor instances that the stubs and
          // bindService use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new BackgrounderServiceFileDescriptorSupplier())
              .addMethod(getCancelJobMethod())
              .addMethod(getQueueJobForTaskMethod())
              .build();
        }
      }
    }
    return result;
  }
}
