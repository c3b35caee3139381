/*
 * Defines the client and server bindings for a remote service with six unary calls: create,
 * update, delete and list lenses, read a user's permission metadata for a lens, and index a lens
 * while updating its permissions. Each call gets a lazily built method descriptor that carries its
 * full name, protobuf marshallers for its request and response, and a link back to the proto
 * schema. The service descriptor gathers all six. Clients use one of three stub styles over a
 * Channel (callback, blocking or ListenableFuture), and every stub call looks up the same shared
 * descriptor. On the server, a subclass of the abstract base overrides the handlers, and
 * bindService routes each incoming call through MethodHandlers by a numeric id.
 */
package com.vallalor.nlp.lens.monolithservice;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Serves only as a namespace of static members. The private constructor keeps it from being
 * instantiated.
 */
public final class LensMonolithServiceGrpc {

  private LensMonolithServiceGrpc() {}

  /**
   * Fully qualified service name used in the RpcMethod annotations and the service descriptor. The
   * literal passed to generateFullMethodName in each getter must stay equal to this value, or the
   * annotation and the descriptor would name different methods.
   */
  public static final String SERVICE_NAME = "tableau.nlp.lens.monolithservice.LensMonolithService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<CreateLensRequest,
      LensUIModel> getCreateLensMethod;

  /**
   * Returns the one shared descriptor for CreateLens, building it on first use. Stubs, bindService
   * and getServiceDescriptor all call this, so every path uses the same instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateLens",
      requestType = CreateLensRequest.class,
      responseType = LensUIModel.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CreateLensRequest,
      LensUIModel> getCreateLensMethod() {
    // Copies the volatile field into a local so that the common case, where the descriptor is
    // already built, costs a single volatile read.
    io.grpc.MethodDescriptor<CreateLensRequest, LensUIModel> getCreateLensMethod;
    // First check happens without the lock, which keeps calls after initialization cheap.
    if ((getCreateLensMethod = LensMonolithServiceGrpc.getCreateLensMethod) == null) {
      // Locks on the class, the same monitor getServiceDescriptor holds. That method calls this
      // getter while holding the lock, which works because Java monitors are reentrant.
      synchronized (LensMonolithServiceGrpc.class) {
        // Checks again under the lock, because another thread may have built the descriptor
        // between the first check and taking the lock. Without this step two instances could be
        // published.
        if ((getCreateLensMethod = LensMonolithServiceGrpc.getCreateLensMethod) == null) {
          // Assigns the field only after build() returns. Because the field is volatile, no thread
          // can see a partly built descriptor. The full name comes out as the service name, a
          // slash and CreateLens. Each marshaller parses bytes into new messages by starting from
          // the type's default instance.
          LensMonolithServiceGrpc.getCreateLensMethod = getCreateLensMethod =
              io.grpc.MethodDescriptor.<CreateLensRequest, LensUIModel>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.lens.monolithservice.LensMonolithService", "CreateLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CreateLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LensUIModel.getDefaultInstance()))
              .setSchemaDescriptor(new LensMonolithServiceMethodDescriptorSupplier("CreateLens"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, so the value is never null here.
    return getCreateLensMethod;
  }

  /**
   * Cached UpdateLens descriptor, null until getUpdateLensMethod first builds it.
   */
  private static volatile io.grpc.MethodDescriptor<UpdateLensRequest,
      LensUIModel> getUpdateLensMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateLens",
      requestType = UpdateLensRequest.class,
      responseType = LensUIModel.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<UpdateLensRequest,
      LensUIModel> getUpdateLensMethod() {
    io.grpc.MethodDescriptor<UpdateLensRequest, LensUIModel> getUpdateLensMethod;
    // Same double-checked build as for CreateLens. Only the name and the message types differ, and
    // UpdateLens shares LensUIModel as its response type.
    if ((getUpdateLensMethod = LensMonolithServiceGrpc.getUpdateLensMethod) == null) {
      synchronized (LensMonolithServiceGrpc.class) {
        if ((getUpdateLensMethod = LensMonolithServiceGrpc.getUpdateLensMethod) == null) {
          LensMonolithServiceGrpc.getUpdateLensMethod = getUpdateLensMethod =
              io.grpc.MethodDescriptor.<UpdateLensRequest, LensUIModel>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.lens.monolithservice.LensMonolithService", "UpdateLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  UpdateLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LensUIModel.getDefaultInstance()))
              .setSchemaDescriptor(new LensMonolithServiceMethodDescriptorSupplier("UpdateLens"))
              .build();
        }
      }
    }
    return getUpdateLensMethod;
  }

  /**
   * Cached DeleteLens descriptor. Its response is the protobuf Empty message, so callers get no
   * data back on success.
   */
  private static volatile io.grpc.MethodDescriptor<DeleteLensRequest,
      com.google.protobuf.Empty> getDeleteLensMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteLens",
      requestType = DeleteLensRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DeleteLensRequest,
      com.google.protobuf.Empty> getDeleteLensMethod() {
    io.grpc.MethodDescriptor<DeleteLensRequest, com.google.protobuf.Empty> getDeleteLensMethod;
    // Same double-checked build. Empty's default instance drives its response marshaller.
    if ((getDeleteLensMethod = LensMonolithServiceGrpc.getDeleteLensMethod) == null) {
      synchronized (LensMonolithServiceGrpc.class) {
        if ((getDeleteLensMethod = LensMonolithServiceGrpc.getDeleteLensMethod) == null) {
          LensMonolithServiceGrpc.getDeleteLensMethod = getDeleteLensMethod =
              io.grpc.MethodDescriptor.<DeleteLensRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.lens.monolithservice.LensMonolithService", "DeleteLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DeleteLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LensMonolithServiceMethodDescriptorSupplier("DeleteLens"))
              .build();
        }
      }
    }
    return getDeleteLensMethod;
  }

  /**
   * Cached ListLenses descriptor, built lazily by getListLensesMethod.
   */
  private static volatile io.grpc.MethodDescriptor<ListLensesRequest,
      ListLensesResponse> getListLensesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListLenses",
      requestType = ListLensesRequest.class,
      responseType = ListLensesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ListLensesRequest,
      ListLensesResponse> getListLensesMethod() {
    io.grpc.MethodDescriptor<ListLensesRequest, ListLensesResponse> getListLensesMethod;
    // Same double-checked build, pairing ListLensesRequest with ListLensesResponse.
    if ((getListLensesMethod = LensMonolithServiceGrpc.getListLensesMethod) == null) {
      synchronized (LensMonolithServiceGrpc.class) {
        if ((getListLensesMethod = LensMonolithServiceGrpc.getListLensesMethod) == null) {
          LensMonolithServiceGrpc.getListLensesMethod = getListLensesMethod =
              io.grpc.MethodDescriptor.<ListLensesRequest, ListLensesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.lens.monolithservice.LensMonolithService", "ListLenses"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ListLensesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ListLensesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new LensMonolithServiceMethodDescriptorSupplier("ListLenses"))
              .build();
        }
      }
    }
    return getListLensesMethod;
  }

  /**
   * Cached GetUserPermissionMetadataForLens descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<GetUserPermissionMetadataForLensRequest,
      GetUserPermissionMetadataForLensResponse> getGetUserPermissionMetadataForLensMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetUserPermissionMetadataForLens",
      requestType = GetUserPermissionMetadataForLensRequest.class,
      responseType = GetUserPermissionMetadataForLensResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetUserPermissionMetadataForLensRequest,
      GetUserPermissionMetadataForLensResponse> getGetUserPermissionMetadataForLensMethod() {
    io.grpc.MethodDescriptor<GetUserPermissionMetadataForLensRequest, GetUserPermissionMetadataForLensResponse> getGetUserPermissionMetadataForLensMethod;
    // Same double-checked build. The method name in the full name and in the schema supplier must
    // match the proto's method name so that findMethodByName resolves it.
    if ((getGetUserPermissionMetadataForLensMethod = LensMonolithServiceGrpc.getGetUserPermissionMetadataForLensMethod) == null) {
      synchronized (LensMonolithServiceGrpc.class) {
        if ((getGetUserPermissionMetadataForLensMethod = LensMonolithServiceGrpc.getGetUserPermissionMetadataForLensMethod) == null) {
          LensMonolithServiceGrpc.getGetUserPermissionMetadataForLensMethod = getGetUserPermissionMetadataForLensMethod =
              io.grpc.MethodDescriptor.<GetUserPermissionMetadataForLensRequest, GetUserPermissionMetadataForLensResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.lens.monolithservice.LensMonolithService", "GetUserPermissionMetadataForLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetUserPermissionMetadataForLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetUserPermissionMetadataForLensResponse.getDefaultInstance()))
              .setSchemaDescriptor(new LensMonolithServiceMethodDescriptorSupplier("GetUserPermissionMetadataForLens"))
              .build();
        }
      }
    }
    return getGetUserPermissionMetadataForLensMethod;
  }

  /**
   * Cached IndexLensAndUpdateLensPermission descriptor, whose response is Empty.
   */
  private static volatile io.grpc.MethodDescriptor<IndexLensAndUpdateLensPermissionRequest,
      com.google.protobuf.Empty> getIndexLensAndUpdateLensPermissionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IndexLensAndUpdateLensPermission",
      requestType = IndexLensAndUpdateLensPermissionRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<IndexLensAndUpdateLensPermissionRequest,
      com.google.protobuf.Empty> getIndexLensAndUpdateLensPermissionMethod() {
    io.grpc.MethodDescriptor<IndexLensAndUpdateLensPermissionRequest, com.google.protobuf.Empty> getIndexLensAndUpdateLensPermissionMethod;
    // Same double-checked build as the other five descriptor getters.
    if ((getIndexLensAndUpdateLensPermissionMethod = LensMonolithServiceGrpc.getIndexLensAndUpdateLensPermissionMethod) == null) {
      synchronized (LensMonolithServiceGrpc.class) {
        if ((getIndexLensAndUpdateLensPermissionMethod = LensMonolithServiceGrpc.getIndexLensAndUpdateLensPermissionMethod) == null) {
          LensMonolithServiceGrpc.getIndexLensAndUpdateLensPermissionMethod = getIndexLensAndUpdateLensPermissionMethod =
              io.grpc.MethodDescriptor.<IndexLensAndUpdateLensPermissionRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.nlp.lens.monolithservice.LensMonolithService", "IndexLensAndUpdateLensPermission"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  IndexLensAndUpdateLensPermissionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LensMonolithServiceMethodDescriptorSupplier("IndexLensAndUpdateLensPermission"))
              .build();
        }
      }
    }
    return getIndexLensAndUpdateLensPermissionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LensMonolithServiceStub newStub(io.grpc.Channel channel) {
    // Adapts the stub constructor to gRPC's StubFactory callback, since the constructor is private
    // to the stub class.
    io.grpc.stub.AbstractStub.StubFactory<LensMonolithServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LensMonolithServiceStub>() {
        @java.lang.Override
        public LensMonolithServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LensMonolithServiceStub(channel, callOptions);
        }
      };
    // Builds the stub on the given channel with default call options. Deadlines or other options
    // are added later through the stub's with-methods, which return new stubs.
    return LensMonolithServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LensMonolithServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a stub whose calls block the calling thread.
    io.grpc.stub.AbstractStub.StubFactory<LensMonolithServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LensMonolithServiceBlockingStub>() {
        @java.lang.Override
        public LensMonolithServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LensMonolithServiceBlockingStub(channel, callOptions);
        }
      };
    return LensMonolithServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LensMonolithServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a stub whose calls return ListenableFuture results.
    io.grpc.stub.AbstractStub.StubFactory<LensMonolithServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LensMonolithServiceFutureStub>() {
        @java.lang.Override
        public LensMonolithServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LensMonolithServiceFutureStub(channel, callOptions);
        }
      };
    return LensMonolithServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class. A service implementation extends it and overrides the calls it
   * supports. Any call left alone answers with an UNIMPLEMENTED status instead of failing
   * silently.
   */
  public static abstract class LensMonolithServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * The RPC to create a lens.
     * </pre>
     */
    public void createLens(CreateLensRequest request,
        io.grpc.stub.StreamObserver<LensUIModel> responseObserver) {
      // Default body: ends the call on responseObserver with an UNIMPLEMENTED status that names
      // the CreateLens method. The same applies to the five defaults below.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateLensMethod(), responseObserver);
    }

    /**
     * <pre>
     * The RPC to update a lens.
     * </pre>
     */
    public void updateLens(UpdateLensRequest request,
        io.grpc.stub.StreamObserver<LensUIModel> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateLensMethod(), responseObserver);
    }

    /**
     * <pre>
     * The RPC to delete a lens.
     * </pre>
     */
    public void deleteLens(DeleteLensRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteLensMethod(), responseObserver);
    }

    /**
     * <pre>
     * The RPC to list lenses.
     * </pre>
     */
    public void listLenses(ListLensesRequest request,
        io.grpc.stub.StreamObserver<ListLensesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListLensesMethod(), responseObserver);
    }

    /**
     * <pre>
     * The RPC to get the permissions for a given user/lens. 
     * </pre>
     */
    public void getUserPermissionMetadataForLens(GetUserPermissionMetadataForLensRequest request,
        io.grpc.stub.StreamObserver<GetUserPermissionMetadataForLensResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetUserPermissionMetadataForLensMethod(), responseObserver);
    }

    /**
     * <pre>
     * The RPC to index a lens and update its permissions.
     * </pre>
     */
    public void indexLensAndUpdateLensPermission(IndexLensAndUpdateLensPermissionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIndexLensAndUpdateLensPermissionMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. It registers each of the six descriptors
     * with a MethodHandlers tagged by the matching id, and asyncUnaryCall adapts that handler to
     * gRPC's unary server-call flow.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Uses the shared service descriptor, which lists the same six methods added below. Adding
      // or removing a call means changing both lists and the METHODID constants together.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCreateLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CreateLensRequest,
                LensUIModel>(
                  this, METHODID_CREATE_LENS)))
          .addMethod(
            getUpdateLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                UpdateLensRequest,
                LensUIModel>(
                  this, METHODID_UPDATE_LENS)))
          .addMethod(
            getDeleteLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DeleteLensRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_LENS)))
          .addMethod(
            getListLensesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ListLensesRequest,
                ListLensesResponse>(
                  this, METHODID_LIST_LENSES)))
          .addMethod(
            getGetUserPermissionMetadataForLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetUserPermissionMetadataForLensRequest,
                GetUserPermissionMetadataForLensResponse>(
                  this, METHODID_GET_USER_PERMISSION_METADATA_FOR_LENS)))
          .addMethod(
            getIndexLensAndUpdateLensPermissionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                IndexLensAndUpdateLensPermissionRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_INDEX_LENS_AND_UPDATE_LENS_PERMISSION)))
          .build();
    }
  }

  /**
   * Callback-style client. Each call returns at once and reports through the caller's
   * StreamObserver: onNext with the single response then onCompleted, or onError with the failure
   * status.
   */
  public static final class LensMonolithServiceStub extends io.grpc.stub.AbstractAsyncStub<LensMonolithServiceStub> {
    private LensMonolithServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub whenever a with-method (deadline, executor and so on) needs a copy
     * carrying new call options on the same channel.
     */
    @java.lang.Override
    protected LensMonolithServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LensMonolithServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * The RPC to create a lens.
     * </pre>
     */
    public void createLens(CreateLensRequest request,
        io.grpc.stub.StreamObserver<LensUIModel> responseObserver) {
      // Opens a new ClientCall on each invocation, using this stub's call options, and sends the
      // single request. The stub itself keeps no per-call state.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * The RPC to update a lens.
     * </pre>
     */
    public void updateLens(UpdateLensRequest request,
        io.grpc.stub.StreamObserver<LensUIModel> responseObserver) {
      // Same callback flow for UpdateLens. The observer receives the updated LensUIModel.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * The RPC to delete a lens.
     * </pre>
     */
    public void deleteLens(DeleteLensRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Same callback flow for DeleteLens. On success the observer gets an Empty message before
      // completion.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * The RPC to list lenses.
     * </pre>
     */
    public void listLenses(ListLensesRequest request,
        io.grpc.stub.StreamObserver<ListLensesResponse> responseObserver) {
      // Same callback flow for ListLenses, delivering one ListLensesResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListLensesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * The RPC to get the permissions for a given user/lens. 
     * </pre>
     */
    public void getUserPermissionMetadataForLens(GetUserPermissionMetadataForLensRequest request,
        io.grpc.stub.StreamObserver<GetUserPermissionMetadataForLensResponse> responseObserver) {
      // Same callback flow for the permission-metadata lookup.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetUserPermissionMetadataForLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * The RPC to index a lens and update its permissions.
     * </pre>
     */
    public void indexLensAndUpdateLensPermission(IndexLensAndUpdateLensPermissionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Same callback flow for IndexLensAndUpdateLensPermission, delivering Empty on success.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIndexLensAndUpdateLensPermissionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client. Each call waits on the calling thread for the single response and returns it.
   * A failed call is raised as a StatusRuntimeException instead of being returned.
   */
  public static final class LensMonolithServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<LensMonolithServiceBlockingStub> {
    private LensMonolithServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the stub with new call options, as in the callback stub.
     */
    @java.lang.Override
    protected LensMonolithServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LensMonolithServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * The RPC to create a lens.
     * </pre>
     */
    public LensUIModel createLens(CreateLensRequest request) {
      // Sends the request and waits for the LensUIModel reply. A deadline set through the call
      // options bounds how long it waits.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateLensMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * The RPC to update a lens.
     * </pre>
     */
    public LensUIModel updateLens(UpdateLensRequest request) {
      // Waits for the updated LensUIModel in the same way.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateLensMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * The RPC to delete a lens.
     * </pre>
     */
    public com.google.protobuf.Empty deleteLens(DeleteLensRequest request) {
      // Returns Empty once the delete call has succeeded.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteLensMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * The RPC to list lenses.
     * </pre>
     */
    public ListLensesResponse listLenses(ListLensesRequest request) {
      // Waits for the full ListLensesResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListLensesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * The RPC to get the permissions for a given user/lens. 
     * </pre>
     */
    public GetUserPermissionMetadataForLensResponse getUserPermissionMetadataForLens(GetUserPermissionMetadataForLensRequest request) {
      // Waits for the permission metadata response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetUserPermissionMetadataForLensMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * The RPC to index a lens and update its permissions.
     * </pre>
     */
    public com.google.protobuf.Empty indexLensAndUpdateLensPermission(IndexLensAndUpdateLensPermissionRequest request) {
      // Returns Empty once indexing and the permission update have succeeded.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIndexLensAndUpdateLensPermissionMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client. Each call starts the request and returns a ListenableFuture that
   * completes with the response or fails with the call's error.
   */
  public static final class LensMonolithServiceFutureStub extends io.grpc.stub.AbstractFutureStub<LensMonolithServiceFutureStub> {
    private LensMonolithServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the stub with new call options, as in the other stubs.
     */
    @java.lang.Override
    protected LensMonolithServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LensMonolithServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * The RPC to create a lens.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<LensUIModel> createLens(
        CreateLensRequest request) {
      // Returns at once. The future completes with the created LensUIModel.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateLensMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * The RPC to update a lens.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<LensUIModel> updateLens(
        UpdateLensRequest request) {
      // The future completes with the updated LensUIModel.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateLensMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * The RPC to delete a lens.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteLens(
        DeleteLensRequest request) {
      // The future completes with Empty once the delete succeeds.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteLensMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * The RPC to list lenses.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ListLensesResponse> listLenses(
        ListLensesRequest request) {
      // The future completes with the ListLensesResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListLensesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * The RPC to get the permissions for a given user/lens. 
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetUserPermissionMetadataForLensResponse> getUserPermissionMetadataForLens(
        GetUserPermissionMetadataForLensRequest request) {
      // The future completes with the permission metadata response.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetUserPermissionMetadataForLensMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * The RPC to index a lens and update its permissions.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> indexLensAndUpdateLensPermission(
        IndexLensAndUpdateLensPermissionRequest request) {
      // The future completes with Empty once indexing and the permission update succeed.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIndexLensAndUpdateLensPermissionMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that tie each entry in bindService to a case in MethodHandlers.invoke. They must stay
   * distinct and match in both places. For example, id 3 is bound with the ListLenses descriptor
   * and routes to listLenses.
   */
  private static final int METHODID_CREATE_LENS = 0;
  private static final int METHODID_UPDATE_LENS = 1;
  private static final int METHODID_DELETE_LENS = 2;
  private static final int METHODID_LIST_LENSES = 3;
  private static final int METHODID_GET_USER_PERMISSION_METADATA_FOR_LENS = 4;
  private static final int METHODID_INDEX_LENS_AND_UPDATE_LENS_PERMISSION = 5;

  /**
   * One dispatcher class serves every method. It implements all four server handler shapes, but
   * only the unary shape has real cases because every call in this service is unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Implementation that receives the routed calls, shared by all six handlers created in
     * bindService.
     */
    private final LensMonolithServiceImplBase serviceImpl;
    /**
     * Selects which service method invoke calls. The value is one of the METHODID constants.
     */
    private final int methodId;

    MethodHandlers(LensMonolithServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Routes by id and casts the request and observer to the concrete types. The unchecked casts
      // hold because bindService builds each handler with type parameters matching its id's
      // method.
      switch (methodId) {
        case METHODID_CREATE_LENS:
          serviceImpl.createLens((CreateLensRequest) request,
              (io.grpc.stub.StreamObserver<LensUIModel>) responseObserver);
          break;
        case METHODID_UPDATE_LENS:
          serviceImpl.updateLens((UpdateLensRequest) request,
              (io.grpc.stub.StreamObserver<LensUIModel>) responseObserver);
          break;
        case METHODID_DELETE_LENS:
          serviceImpl.deleteLens((DeleteLensRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_LIST_LENSES:
          serviceImpl.listLenses((ListLensesRequest) request,
              (io.grpc.stub.StreamObserver<ListLensesResponse>) responseObserver);
          break;
        case METHODID_GET_USER_PERMISSION_METADATA_FOR_LENS:
          serviceImpl.getUserPermissionMetadataForLens((GetUserPermissionMetadataForLensRequest) request,
              (io.grpc.stub.StreamObserver<GetUserPermissionMetadataForLensResponse>) responseObserver);
          break;
        case METHODID_INDEX_LENS_AND_UPDATE_LENS_PERMISSION:
          serviceImpl.indexLensAndUpdateLensPermission((IndexLensAndUpdateLensPermissionRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Reached only if a handler were built with an id outside 0 to 5, which bindService never
        // does.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls. No method here streams requests,
     * so no id has a case.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Every id falls to the default and throws, because this service registers no streaming
      // handlers.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Links the gRPC descriptors to the protobuf schema, for tools such as reflection that read the
   * proto definitions at runtime.
   */
  private static abstract class LensMonolithServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LensMonolithServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor for the proto that declares this service, from the outer class
      // for its messages.
      return LensMonolithServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name inside that file. Protobuf's findServiceByName
      // returns null if no service has that name, so the name must stay in step with the proto.
      return getFileDescriptor().findServiceByName("LensMonolithService");
    }
  }

  /**
   * Service-level supplier with nothing beyond the base lookups, attached to the
   * ServiceDescriptor.
   */
  private static final class LensMonolithServiceFileDescriptorSupplier
      extends LensMonolithServiceBaseDescriptorSupplier {
    LensMonolithServiceFileDescriptorSupplier() {}
  }

  /**
   * Method-level supplier attached to each method descriptor. It remembers the method's short
   * name.
   */
  private static final class LensMonolithServiceMethodDescriptorSupplier
      extends LensMonolithServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    LensMonolithServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method inside the service's schema by name. A name that doesn't match any
      // method in the proto resolves to null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, built once by getServiceDescriptor and shared by bindService and by
   * callers.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the shared descriptor listing the service name, its schema supplier and all six
   * methods. It is built on first use with the same double-checked locking as the method getters.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Holding the class lock here while calling the method getters works, because they take the
      // same monitor and Java monitors are reentrant for the thread that holds them.
      synchronized (LensMonolithServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Adds the six methods by calling their getters, so the service descriptor holds the
          // very same instances the stubs and bindService use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LensMonolithServiceFileDescriptorSupplier())
              .addMethod(getCreateLensMethod())
              .addMethod(getUpdateLensMethod())
              .addMethod(getDeleteLensMethod())
              .addMethod(getListLensesMethod())
              .addMethod(getGetUserPermissionMetadataForLensMethod())
              .addMethod(getIndexLensAndUpdateLensPermissionMethod())
              .build();
        }
      }
    }
    // Returns the local copy, which is never null at this point.
    return result;
  }
}
