/*
 * Defines the client and server bindings for a remote service with two unary calls, one that
 * stores per-field indexing settings and one that reads them back. Two method descriptors, each
 * built lazily once, are shared by every other part. The three client stub kinds pass them to a
 * channel call, and the server base class registers them in bindService. getServiceDescriptor
 * bundles them with the schema suppliers. On the server, each incoming call goes through
 * MethodHandlers, which switches on an integer id to send the decoded request to the matching
 * override in a subclass of the base class.
 */
package com.vallalor.nlp.indexingsettings;

public final class IndexingSettingsServiceGrpc {

  /**
   * Private so the class is never instantiated; only its static members and nested types are used.
   */
  private IndexingSettingsServiceGrpc() {}

  /**
   * Each method's full name is this value, a slash, then the method name, and gRPC routes calls by
   * that full name. Changing it makes this code stop matching peers that still use the old name.
   */
  public static final String SERVICE_NAME = "tableau.nlp.indexingsettings.IndexingSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.indexingsettings.FieldIndexingSettings,
      com.google.protobuf.Empty> getSetFieldIndexingSettingsMethod;

  /**
   * Returns the descriptor for the set call, creating it on first use with double-checked locking
   * on the class object, so at most one instance is ever stored.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetFieldIndexingSettings",
      requestType = com.vallalor.nlp.indexingsettings.FieldIndexingSettings.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.indexingsettings.FieldIndexingSettings,
      com.google.protobuf.Empty> getSetFieldIndexingSettingsMethod() {
    // Local copy so the fast path reads the volatile field only once.
    io.grpc.MethodDescriptor<com.vallalor.nlp.indexingsettings.FieldIndexingSettings, com.google.protobuf.Empty> getSetFieldIndexingSettingsMethod;
    if ((getSetFieldIndexingSettingsMethod = IndexingSettingsServiceGrpc.getSetFieldIndexingSettingsMethod) == null) {
      synchronized (IndexingSettingsServiceGrpc.class) {
        // Re-checked under the lock because another thread may have built the descriptor between
        // the first check and acquiring the lock.
        if ((getSetFieldIndexingSettingsMethod = IndexingSettingsServiceGrpc.getSetFieldIndexingSettingsMethod) == null) {
          // Assigns the field and the local in one expression; because the field is volatile,
          // threads that later see it non-null see the finished object. The default instances give
          // ProtoUtils a parser for each message type. The schema supplier lets reflection look up
          // this method's protobuf descriptor by name.
          IndexingSettingsServiceGrpc.getSetFieldIndexingSettingsMethod = getSetFieldIndexingSettingsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.indexingsettings.FieldIndexingSettings, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetFieldIndexingSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.indexingsettings.FieldIndexingSettings.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new IndexingSettingsServiceMethodDescriptorSupplier("SetFieldIndexingSettings"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the volatile field.
    return getSetFieldIndexingSettingsMethod;
  }

  /**
   * Cached descriptor for the get call; it stays null until its getter first runs.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest,
      com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse> getGetFieldIndexingSettingsMethod;

  /**
   * Same lazy, once-only construction as the set descriptor, but with the get call's request and
   * response message types.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetFieldIndexingSettings",
      requestType = com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest.class,
      responseType = com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest,
      com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse> getGetFieldIndexingSettingsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest, com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse> getGetFieldIndexingSettingsMethod;
    if ((getGetFieldIndexingSettingsMethod = IndexingSettingsServiceGrpc.getGetFieldIndexingSettingsMethod) == null) {
      synchronized (IndexingSettingsServiceGrpc.class) {
        if ((getGetFieldIndexingSettingsMethod = IndexingSettingsServiceGrpc.getGetFieldIndexingSettingsMethod) == null) {
          IndexingSettingsServiceGrpc.getGetFieldIndexingSettingsMethod = getGetFieldIndexingSettingsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest, com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetFieldIndexingSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new IndexingSettingsServiceMethodDescriptorSupplier("GetFieldIndexingSettings"))
              .build();
        }
      }
    }
    return getGetFieldIndexingSettingsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static IndexingSettingsServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create further instances of this exact subclass, for example
    // when options such as a deadline are changed on an existing stub.
    io.grpc.stub.AbstractStub.StubFactory<IndexingSettingsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexingSettingsServiceStub>() {
        @java.lang.Override
        public IndexingSettingsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new IndexingSettingsServiceStub(channel, callOptions);
        }
      };
    // The returned stub starts with default CallOptions on the given channel.
    return IndexingSettingsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static IndexingSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the stub whose calls block the calling thread until a reply
    // or error arrives.
    io.grpc.stub.AbstractStub.StubFactory<IndexingSettingsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexingSettingsServiceBlockingStub>() {
        @java.lang.Override
        public IndexingSettingsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new IndexingSettingsServiceBlockingStub(channel, callOptions);
        }
      };
    return IndexingSettingsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static IndexingSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the stub whose calls return a ListenableFuture immediately.
    io.grpc.stub.AbstractStub.StubFactory<IndexingSettingsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexingSettingsServiceFutureStub>() {
        @java.lang.Override
        public IndexingSettingsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new IndexingSettingsServiceFutureStub(channel, callOptions);
        }
      };
    return IndexingSettingsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base: a subclass overrides the two handlers and is registered with a server
   * through bindService. Any handler left unoverridden answers with an UNIMPLEMENTED status.
   */
  public static abstract class IndexingSettingsServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     *input FieldIndexingSettings
     *output google.protobuf.Empty
     * </pre>
     */
    public void setFieldIndexingSettings(com.vallalor.nlp.indexingsettings.FieldIndexingSettings request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Completes the call on responseObserver with an UNIMPLEMENTED status, so a client gets an
      // error instead of waiting for a reply that never comes.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetFieldIndexingSettingsMethod(), responseObserver);
    }

    /**
     * <pre>
     *input GetFieldIndexingSettingsRequest
     *output GetFieldIndexingSettingsResponse
     * </pre>
     */
    public void getFieldIndexingSettings(com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFieldIndexingSettingsMethod(), responseObserver);
    }

    /**
     * Final so every subclass exposes the same pairing of descriptor and handler. Each handler
     * carries the method id that MethodHandlers.invoke switches on, so a descriptor paired with
     * the wrong id would send requests to the other handler. The builder checks that the methods
     * added match those in the service descriptor.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getSetFieldIndexingSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.indexingsettings.FieldIndexingSettings,
                com.google.protobuf.Empty>(
                  this, METHODID_SET_FIELD_INDEXING_SETTINGS)))
          .addMethod(
            getGetFieldIndexingSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest,
                com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse>(
                  this, METHODID_GET_FIELD_INDEXING_SETTINGS)))
          .build();
    }
  }

  /**
   * Asynchronous client: each call returns at once and the outcome arrives on the caller's
   * StreamObserver.
   */
  public static final class IndexingSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<IndexingSettingsServiceStub> {
    private IndexingSettingsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when options change, so the copy keeps this subclass type and the
     * channel.
     */
    @java.lang.Override
    protected IndexingSettingsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexingSettingsServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     *input FieldIndexingSettings
     *output google.protobuf.Empty
     * </pre>
     */
    public void setFieldIndexingSettings(com.vallalor.nlp.indexingsettings.FieldIndexingSettings request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Opens a new ClientCall with the stub's current options, sends the single request, and then
      // delivers either one onNext followed by onCompleted, or onError, to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetFieldIndexingSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *input GetFieldIndexingSettingsRequest
     *output GetFieldIndexingSettingsResponse
     * </pre>
     */
    public void getFieldIndexingSettings(com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFieldIndexingSettingsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client: each call waits on the calling thread for the single reply.
   */
  public static final class IndexingSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<IndexingSettingsServiceBlockingStub> {
    private IndexingSettingsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected IndexingSettingsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexingSettingsServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *input FieldIndexingSettings
     *output google.protobuf.Empty
     * </pre>
     */
    public com.google.protobuf.Empty setFieldIndexingSettings(com.vallalor.nlp.indexingsettings.FieldIndexingSettings request) {
      // Waits for the reply; a non-OK status from the server is thrown as a StatusRuntimeException
      // instead of returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetFieldIndexingSettingsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     *input GetFieldIndexingSettingsRequest
     *output GetFieldIndexingSettingsResponse
     * </pre>
     */
    public com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse getFieldIndexingSettings(com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest request) {
      // Same blocking pattern as the set call, returning the decoded get response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFieldIndexingSettingsMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based client: each call returns a ListenableFuture that completes with the reply or
   * fails with the call's status error.
   */
  public static final class IndexingSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<IndexingSettingsServiceFutureStub> {
    private IndexingSettingsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected IndexingSettingsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexingSettingsServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *input FieldIndexingSettings
     *output google.protobuf.Empty
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> setFieldIndexingSettings(
        com.vallalor.nlp.indexingsettings.FieldIndexingSettings request) {
      // Starts the call right away; the returned future can be cancelled, which cancels the
      // underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetFieldIndexingSettingsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     *input GetFieldIndexingSettingsRequest
     *output GetFieldIndexingSettingsResponse
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse> getFieldIndexingSettings(
        com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFieldIndexingSettingsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids exist only to choose a branch in MethodHandlers.invoke; they must stay distinct and match
   * its case labels.
   */
  private static final int METHODID_SET_FIELD_INDEXING_SETTINGS = 0;
  private static final int METHODID_GET_FIELD_INDEXING_SETTINGS = 1;

  /**
   * One class implements all four gRPC handler shapes, so a single type can serve any call kind.
   * Only the unary path is reachable here because both methods are unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The subclass instance whose overrides receive the requests; it is shared by both handlers
     * created in bindService.
     */
    private final IndexingSettingsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(IndexingSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Serves unary (and would serve server-streaming) calls. The unchecked casts hold because
     * bindService pairs each id with the descriptor whose types match that branch.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_SET_FIELD_INDEXING_SETTINGS:
          serviceImpl.setFieldIndexingSettings((com.vallalor.nlp.indexingsettings.FieldIndexingSettings) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_FIELD_INDEXING_SETTINGS:
          serviceImpl.getFieldIndexingSettings((com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.indexingsettings.GetFieldIndexingSettingsResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler is built with an id that has no case.
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls. The service defines none, so every
     * id falls to the default and throws.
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
   * Gives gRPC reflection and tooling the protobuf file and service descriptors that describe this
   * service's messages.
   */
  private static abstract class IndexingSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    IndexingSettingsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.nlp.indexingsettings.IndexingSettingsProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name in the file descriptor; findServiceByName returns
      // null if no service of that name exists there.
      return getFileDescriptor().findServiceByName("IndexingSettingsService");
    }
  }

  /**
   * Attached to the whole ServiceDescriptor, so it adds nothing beyond the file and service
   * lookups it inherits.
   */
  private static final class IndexingSettingsServiceFileDescriptorSupplier
      extends IndexingSettingsServiceBaseDescriptorSupplier {
    IndexingSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, adding a lookup of that single method by name.
   */
  private static final class IndexingSettingsServiceMethodDescriptorSupplier
      extends IndexingSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    IndexingSettingsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method on every call rather than caching it; the name must match a method
      // declared in the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached bundle of the service name, schema supplier and both methods; it stays null until
   * getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking on the class object as the method getters, so it returns
   * one shared instance.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (IndexingSettingsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calling both method getters here forces their descriptors to exist. ServiceDescriptor
          // checks that each method's full name begins with SERVICE_NAME and rejects a mismatch.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new IndexingSettingsServiceFileDescriptorSupplier())
              .addMethod(getSetFieldIndexingSettingsMethod())
              .addMethod(getGetFieldIndexingSettingsMethod())
              .build();
        }
      }
    }
    // Returns the local so the volatile field is not read again.
    return result;
  }
}
