/*
 * Defines the client and server plumbing for five unary gRPC calls about monitored sheets and
 * user-requested views. Each call has a MethodDescriptor that is built on first use and then
 * cached; it fixes the call's full name and the protobuf marshallers for its request and response.
 * Client stubs pass these descriptors to a Channel. The server base class binds them to
 * MethodHandlers, which use an integer method id to route an incoming request back to the matching
 * overridable method. The service descriptor groups all five method descriptors and links them to
 * protobuf schema descriptors. Every cache locks on the class monitor, and each getter builds what
 * it needs on first use, so no call order is required.
 */
package com.vallalor.recommendations.datamonitoring.monitor.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

public final class MonitoredSheetsServiceGrpc {

  /**
   * Every member here is static or a nested type, so the private constructor keeps the holder
   * class from being instantiated.
   */
  private MonitoredSheetsServiceGrpc() {}

  /**
   * Serves as the prefix of every full method name, in the form service/method, and as the name of
   * the service descriptor. gRPC routes calls by that full name, so client and server must agree
   * on it exactly; a gRPC server answers an unknown name with UNIMPLEMENTED.
   */
  public static final String SERVICE_NAME = "tableau.recommendations.datamonitoring.monitor.v1.MonitoredSheetsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<GetMonitoredSheetsByDatasourceRequest,
      GetMonitoredSheetsByDatasourceResponse> getGetMonitoredSheetsByDatasourceMethod;

  /**
   * The annotation repeats the full name, message types and call kind of the descriptor this
   * getter returns; its fullMethodName must stay equal to the one built inside the method.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMonitoredSheetsByDatasource",
      requestType = GetMonitoredSheetsByDatasourceRequest.class,
      responseType = GetMonitoredSheetsByDatasourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetMonitoredSheetsByDatasourceRequest,
      GetMonitoredSheetsByDatasourceResponse> getGetMonitoredSheetsByDatasourceMethod() {
    // Reads the volatile field once into a local, so the fast path costs one volatile read and
    // returns the same reference it tested.
    io.grpc.MethodDescriptor<GetMonitoredSheetsByDatasourceRequest, GetMonitoredSheetsByDatasourceResponse> getGetMonitoredSheetsByDatasourceMethod;
    if ((getGetMonitoredSheetsByDatasourceMethod = MonitoredSheetsServiceGrpc.getGetMonitoredSheetsByDatasourceMethod) == null) {
      // On a miss, locks on the class and tests again. Two threads can both see null at the first
      // check, but only the one that wins the lock and still sees null builds the descriptor, so
      // every caller receives the same instance.
      synchronized (MonitoredSheetsServiceGrpc.class) {
        if ((getGetMonitoredSheetsByDatasourceMethod = MonitoredSheetsServiceGrpc.getGetMonitoredSheetsByDatasourceMethod) == null) {
          // Publishes the descriptor through a single volatile write after build() returns, so
          // threads reading without the lock never see a half-built object. The marshallers
          // serialize with the message types and parse through their default instances. The schema
          // supplier keeps only the method name and resolves the protobuf method descriptor later.
          MonitoredSheetsServiceGrpc.getGetMonitoredSheetsByDatasourceMethod = getGetMonitoredSheetsByDatasourceMethod =
              io.grpc.MethodDescriptor.<GetMonitoredSheetsByDatasourceRequest, GetMonitoredSheetsByDatasourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetMonitoredSheetsByDatasource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetMonitoredSheetsByDatasourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetMonitoredSheetsByDatasourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MonitoredSheetsServiceMethodDescriptorSupplier("GetMonitoredSheetsByDatasource"))
              .build();
        }
      }
    }
    // Returns the local, which holds either the cached value or the one just built, rather than
    // reading the volatile field a second time.
    return getGetMonitoredSheetsByDatasourceMethod;
  }

  /**
   * Null until getFilterSheetsForDataFetchingMethod first runs; after that it keeps one descriptor
   * for the life of the class.
   */
  private static volatile io.grpc.MethodDescriptor<FilterSheetsForDataFetchingRequest,
      FilterSheetsForDataFetchingResponse> getFilterSheetsForDataFetchingMethod;

  /**
   * fullMethodName here must match the name the getter below passes to generateFullMethodName.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "FilterSheetsForDataFetching",
      requestType = FilterSheetsForDataFetchingRequest.class,
      responseType = FilterSheetsForDataFetchingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FilterSheetsForDataFetchingRequest,
      FilterSheetsForDataFetchingResponse> getFilterSheetsForDataFetchingMethod() {
    // Uses the same double-checked pattern as the first getter: one volatile read on the fast
    // path, then a locked re-check before the one-time build.
    io.grpc.MethodDescriptor<FilterSheetsForDataFetchingRequest, FilterSheetsForDataFetchingResponse> getFilterSheetsForDataFetchingMethod;
    if ((getFilterSheetsForDataFetchingMethod = MonitoredSheetsServiceGrpc.getFilterSheetsForDataFetchingMethod) == null) {
      synchronized (MonitoredSheetsServiceGrpc.class) {
        if ((getFilterSheetsForDataFetchingMethod = MonitoredSheetsServiceGrpc.getFilterSheetsForDataFetchingMethod) == null) {
          // The literal "FilterSheetsForDataFetching" appears in both the full name and the schema
          // supplier. The supplier's copy is what findMethodByName looks up later, so the two must
          // stay identical.
          MonitoredSheetsServiceGrpc.getFilterSheetsForDataFetchingMethod = getFilterSheetsForDataFetchingMethod =
              io.grpc.MethodDescriptor.<FilterSheetsForDataFetchingRequest, FilterSheetsForDataFetchingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "FilterSheetsForDataFetching"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FilterSheetsForDataFetchingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FilterSheetsForDataFetchingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MonitoredSheetsServiceMethodDescriptorSupplier("FilterSheetsForDataFetching"))
              .build();
        }
      }
    }
    return getFilterSheetsForDataFetchingMethod;
  }

  /**
   * Lazily filled cache for the AddUserRequestedView descriptor, written only while holding the
   * class lock.
   */
  private static volatile io.grpc.MethodDescriptor<AddUserRequestedViewRequest,
      AddUserRequestedViewResponse> getAddUserRequestedViewMethod;

  /**
   * Must describe the same name and types as the descriptor built in the getter, or the annotation
   * and the runtime call disagree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddUserRequestedView",
      requestType = AddUserRequestedViewRequest.class,
      responseType = AddUserRequestedViewResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AddUserRequestedViewRequest,
      AddUserRequestedViewResponse> getAddUserRequestedViewMethod() {
    // Local copy of the cache, so the null test and the returned value come from the same read.
    io.grpc.MethodDescriptor<AddUserRequestedViewRequest, AddUserRequestedViewResponse> getAddUserRequestedViewMethod;
    if ((getAddUserRequestedViewMethod = MonitoredSheetsServiceGrpc.getAddUserRequestedViewMethod) == null) {
      synchronized (MonitoredSheetsServiceGrpc.class) {
        if ((getAddUserRequestedViewMethod = MonitoredSheetsServiceGrpc.getAddUserRequestedViewMethod) == null) {
          // Builds and publishes once. Later calls skip the lock entirely because the field is no
          // longer null.
          MonitoredSheetsServiceGrpc.getAddUserRequestedViewMethod = getAddUserRequestedViewMethod =
              io.grpc.MethodDescriptor.<AddUserRequestedViewRequest, AddUserRequestedViewResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddUserRequestedView"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AddUserRequestedViewRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AddUserRequestedViewResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MonitoredSheetsServiceMethodDescriptorSupplier("AddUserRequestedView"))
              .build();
        }
      }
    }
    return getAddUserRequestedViewMethod;
  }

  /**
   * Lazily filled cache for the RemoveUserRequestedView descriptor, guarded like the others by the
   * class monitor.
   */
  private static volatile io.grpc.MethodDescriptor<RemoveUserRequestedViewRequest,
      RemoveUserRequestedViewResponse> getRemoveUserRequestedViewMethod;

  /**
   * Keep this full name in step with the one generated below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveUserRequestedView",
      requestType = RemoveUserRequestedViewRequest.class,
      responseType = RemoveUserRequestedViewResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<RemoveUserRequestedViewRequest,
      RemoveUserRequestedViewResponse> getRemoveUserRequestedViewMethod() {
    // Same fast path as the other getters: one volatile read and, once the descriptor exists, no
    // locking.
    io.grpc.MethodDescriptor<RemoveUserRequestedViewRequest, RemoveUserRequestedViewResponse> getRemoveUserRequestedViewMethod;
    if ((getRemoveUserRequestedViewMethod = MonitoredSheetsServiceGrpc.getRemoveUserRequestedViewMethod) == null) {
      synchronized (MonitoredSheetsServiceGrpc.class) {
        if ((getRemoveUserRequestedViewMethod = MonitoredSheetsServiceGrpc.getRemoveUserRequestedViewMethod) == null) {
          // The method name must match the name of a method in the protobuf service, or
          // getMethodDescriptor on the supplier returns null.
          MonitoredSheetsServiceGrpc.getRemoveUserRequestedViewMethod = getRemoveUserRequestedViewMethod =
              io.grpc.MethodDescriptor.<RemoveUserRequestedViewRequest, RemoveUserRequestedViewResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RemoveUserRequestedView"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RemoveUserRequestedViewRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RemoveUserRequestedViewResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MonitoredSheetsServiceMethodDescriptorSupplier("RemoveUserRequestedView"))
              .build();
        }
      }
    }
    return getRemoveUserRequestedViewMethod;
  }

  /**
   * Lazily filled cache for the ListUserRequestedViews descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<ListUserRequestedViewsRequest,
      ListUserRequestedViewsResponse> getListUserRequestedViewsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListUserRequestedViews",
      requestType = ListUserRequestedViewsRequest.class,
      responseType = ListUserRequestedViewsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ListUserRequestedViewsRequest,
      ListUserRequestedViewsResponse> getListUserRequestedViewsMethod() {
    // Reads the field once, then falls into the locked re-check only while it is still null.
    io.grpc.MethodDescriptor<ListUserRequestedViewsRequest, ListUserRequestedViewsResponse> getListUserRequestedViewsMethod;
    if ((getListUserRequestedViewsMethod = MonitoredSheetsServiceGrpc.getListUserRequestedViewsMethod) == null) {
      synchronized (MonitoredSheetsServiceGrpc.class) {
        if ((getListUserRequestedViewsMethod = MonitoredSheetsServiceGrpc.getListUserRequestedViewsMethod) == null) {
          // Built and published only once, so every stub and the server binding share this exact
          // descriptor instance.
          MonitoredSheetsServiceGrpc.getListUserRequestedViewsMethod = getListUserRequestedViewsMethod =
              io.grpc.MethodDescriptor.<ListUserRequestedViewsRequest, ListUserRequestedViewsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListUserRequestedViews"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ListUserRequestedViewsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ListUserRequestedViewsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MonitoredSheetsServiceMethodDescriptorSupplier("ListUserRequestedViews"))
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor.
    return getListUserRequestedViewsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MonitoredSheetsServiceStub newStub(io.grpc.Channel channel) {
    // The stub constructors are private, so this factory is how AbstractStub.newStub creates the
    // first instance on the channel with default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<MonitoredSheetsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MonitoredSheetsServiceStub>() {
        @Override
        public MonitoredSheetsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each invocation makes a new stub. Option changes such as deadlines produce further
          // copies through the stub's build() override, not through this factory.
          return new MonitoredSheetsServiceStub(channel, callOptions);
        }
      };
    return MonitoredSheetsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MonitoredSheetsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, but for the blocking stub.
    io.grpc.stub.AbstractStub.StubFactory<MonitoredSheetsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MonitoredSheetsServiceBlockingStub>() {
        @Override
        public MonitoredSheetsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Wraps the channel and options given by AbstractStub.
          return new MonitoredSheetsServiceBlockingStub(channel, callOptions);
        }
      };
    return MonitoredSheetsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MonitoredSheetsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern again, here producing the future stub.
    io.grpc.stub.AbstractStub.StubFactory<MonitoredSheetsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MonitoredSheetsServiceFutureStub>() {
        @Override
        public MonitoredSheetsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Wraps the channel and options given by AbstractStub.
          return new MonitoredSheetsServiceFutureStub(channel, callOptions);
        }
      };
    return MonitoredSheetsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Service for managing the list of monitored sheets.
   * </pre>
   */
  public static abstract class MonitoredSheetsServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Gets the list of monitored sheets for a given datasource.
     * </pre>
     */
    public void getMonitoredSheetsByDatasource(GetMonitoredSheetsByDatasourceRequest request,
        io.grpc.stub.StreamObserver<GetMonitoredSheetsByDatasourceResponse> responseObserver) {
      // By default the call is answered with an UNIMPLEMENTED status on responseObserver. A
      // subclass overrides this and must end the call with onNext then onCompleted, or with
      // onError.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMonitoredSheetsByDatasourceMethod(), responseObserver);
    }

    /**
     * <pre>
     * Filters out sheets that don't need data fetching.
     * </pre>
     */
    public void filterSheetsForDataFetching(FilterSheetsForDataFetchingRequest request,
        io.grpc.stub.StreamObserver<FilterSheetsForDataFetchingResponse> responseObserver) {
      // Falls back to UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getFilterSheetsForDataFetchingMethod(), responseObserver);
    }

    /**
     * <pre>
     * Adds a view requested by a user.
     * </pre>
     */
    public void addUserRequestedView(AddUserRequestedViewRequest request,
        io.grpc.stub.StreamObserver<AddUserRequestedViewResponse> responseObserver) {
      // Falls back to UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddUserRequestedViewMethod(), responseObserver);
    }

    /**
     * <pre>
     * Removes a view requested by a user.
     * </pre>
     */
    public void removeUserRequestedView(RemoveUserRequestedViewRequest request,
        io.grpc.stub.StreamObserver<RemoveUserRequestedViewResponse> responseObserver) {
      // Falls back to UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveUserRequestedViewMethod(), responseObserver);
    }

    /**
     * <pre>
     * Lists views requested by users.
     * </pre>
     */
    public void listUserRequestedViews(ListUserRequestedViewsRequest request,
        io.grpc.stub.StreamObserver<ListUserRequestedViewsResponse> responseObserver) {
      // Falls back to UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListUserRequestedViewsMethod(), responseObserver);
    }

    /**
     * Final, so a subclass changes behaviour only by overriding the five call methods and never
     * alters the wiring from descriptor to handler.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each addMethod pairs a descriptor with a MethodHandlers that carries the matching
      // METHODID. The handler casts without checking, so pairing a descriptor with another call's
      // id would deliver the wrong message type and fail with ClassCastException when a request
      // arrives. A new call must be added both here and in getServiceDescriptor.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetMonitoredSheetsByDatasourceMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetMonitoredSheetsByDatasourceRequest,
                GetMonitoredSheetsByDatasourceResponse>(
                  this, METHODID_GET_MONITORED_SHEETS_BY_DATASOURCE)))
          .addMethod(
            getFilterSheetsForDataFetchingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FilterSheetsForDataFetchingRequest,
                FilterSheetsForDataFetchingResponse>(
                  this, METHODID_FILTER_SHEETS_FOR_DATA_FETCHING)))
          .addMethod(
            getAddUserRequestedViewMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                AddUserRequestedViewRequest,
                AddUserRequestedViewResponse>(
                  this, METHODID_ADD_USER_REQUESTED_VIEW)))
          .addMethod(
            getRemoveUserRequestedViewMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                RemoveUserRequestedViewRequest,
                RemoveUserRequestedViewResponse>(
                  this, METHODID_REMOVE_USER_REQUESTED_VIEW)))
          .addMethod(
            getListUserRequestedViewsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ListUserRequestedViewsRequest,
                ListUserRequestedViewsResponse>(
                  this, METHODID_LIST_USER_REQUESTED_VIEWS)))
          .build();
    }
  }

  /**
   * <pre>
   * Service for managing the list of monitored sheets.
   * </pre>
   */
  public static final class MonitoredSheetsServiceStub extends io.grpc.stub.AbstractAsyncStub<MonitoredSheetsServiceStub> {
    /**
     * Private, so instances come only from newStub or from build() copies.
     */
    private MonitoredSheetsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make a copy on the same channel with changed call options.
     */
    @java.lang.Override
    protected MonitoredSheetsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MonitoredSheetsServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets the list of monitored sheets for a given datasource.
     * </pre>
     */
    public void getMonitoredSheetsByDatasource(GetMonitoredSheetsByDatasourceRequest request,
        io.grpc.stub.StreamObserver<GetMonitoredSheetsByDatasourceResponse> responseObserver) {
      // Starts the call and returns at once. The outcome arrives on responseObserver as one onNext
      // followed by onCompleted, or as a single onError that carries the status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMonitoredSheetsByDatasourceMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Filters out sheets that don't need data fetching.
     * </pre>
     */
    public void filterSheetsForDataFetching(FilterSheetsForDataFetchingRequest request,
        io.grpc.stub.StreamObserver<FilterSheetsForDataFetchingResponse> responseObserver) {
      // Non-blocking, with the outcome delivered to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getFilterSheetsForDataFetchingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Adds a view requested by a user.
     * </pre>
     */
    public void addUserRequestedView(AddUserRequestedViewRequest request,
        io.grpc.stub.StreamObserver<AddUserRequestedViewResponse> responseObserver) {
      // Non-blocking, with the outcome delivered to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddUserRequestedViewMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Removes a view requested by a user.
     * </pre>
     */
    public void removeUserRequestedView(RemoveUserRequestedViewRequest request,
        io.grpc.stub.StreamObserver<RemoveUserRequestedViewResponse> responseObserver) {
      // Non-blocking, with the outcome delivered to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveUserRequestedViewMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Lists views requested by users.
     * </pre>
     */
    public void listUserRequestedViews(ListUserRequestedViewsRequest request,
        io.grpc.stub.StreamObserver<ListUserRequestedViewsResponse> responseObserver) {
      // Non-blocking, with the outcome delivered to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListUserRequestedViewsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Service for managing the list of monitored sheets.
   * </pre>
   */
  public static final class MonitoredSheetsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<MonitoredSheetsServiceBlockingStub> {
    /**
     * Private, so instances come only from newBlockingStub or from build() copies.
     */
    private MonitoredSheetsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make a copy when call options change.
     */
    @java.lang.Override
    protected MonitoredSheetsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MonitoredSheetsServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets the list of monitored sheets for a given datasource.
     * </pre>
     */
    public GetMonitoredSheetsByDatasourceResponse getMonitoredSheetsByDatasource(GetMonitoredSheetsByDatasourceRequest request) {
      // Blocks the calling thread until the reply arrives. A non-OK status is thrown as
      // StatusRuntimeException, and a deadline set in the call options limits the wait.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMonitoredSheetsByDatasourceMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Filters out sheets that don't need data fetching.
     * </pre>
     */
    public FilterSheetsForDataFetchingResponse filterSheetsForDataFetching(FilterSheetsForDataFetchingRequest request) {
      // Blocks until the reply arrives or a failure status is thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getFilterSheetsForDataFetchingMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Adds a view requested by a user.
     * </pre>
     */
    public AddUserRequestedViewResponse addUserRequestedView(AddUserRequestedViewRequest request) {
      // Blocks until the reply arrives or a failure status is thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddUserRequestedViewMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Removes a view requested by a user.
     * </pre>
     */
    public RemoveUserRequestedViewResponse removeUserRequestedView(RemoveUserRequestedViewRequest request) {
      // Blocks until the reply arrives or a failure status is thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveUserRequestedViewMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists views requested by users.
     * </pre>
     */
    public ListUserRequestedViewsResponse listUserRequestedViews(ListUserRequestedViewsRequest request) {
      // Blocks until the reply arrives or a failure status is thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListUserRequestedViewsMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Service for managing the list of monitored sheets.
   * </pre>
   */
  public static final class MonitoredSheetsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<MonitoredSheetsServiceFutureStub> {
    /**
     * Private, so instances come only from newFutureStub or from build() copies.
     */
    private MonitoredSheetsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make a copy when call options change.
     */
    @java.lang.Override
    protected MonitoredSheetsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MonitoredSheetsServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets the list of monitored sheets for a given datasource.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetMonitoredSheetsByDatasourceResponse> getMonitoredSheetsByDatasource(
        GetMonitoredSheetsByDatasourceRequest request) {
      // Returns at once. The future completes with the response or fails with the status as its
      // exception, and cancelling the future cancels the RPC.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMonitoredSheetsByDatasourceMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Filters out sheets that don't need data fetching.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<FilterSheetsForDataFetchingResponse> filterSheetsForDataFetching(
        FilterSheetsForDataFetchingRequest request) {
      // Returns a future that completes with the response or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getFilterSheetsForDataFetchingMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Adds a view requested by a user.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AddUserRequestedViewResponse> addUserRequestedView(
        AddUserRequestedViewRequest request) {
      // Returns a future that completes with the response or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddUserRequestedViewMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Removes a view requested by a user.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<RemoveUserRequestedViewResponse> removeUserRequestedView(
        RemoveUserRequestedViewRequest request) {
      // Returns a future that completes with the response or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveUserRequestedViewMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Lists views requested by users.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ListUserRequestedViewsResponse> listUserRequestedViews(
        ListUserRequestedViewsRequest request) {
      // Returns a future that completes with the response or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListUserRequestedViewsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Private switch keys for MethodHandlers. Each id must be distinct and must be bound in
   * bindService to its own descriptor; the values 0 to 4 only need to agree with the cases in
   * invoke.
   */
  private static final int METHODID_GET_MONITORED_SHEETS_BY_DATASOURCE = 0;
  private static final int METHODID_FILTER_SHEETS_FOR_DATA_FETCHING = 1;
  private static final int METHODID_ADD_USER_REQUESTED_VIEW = 2;
  private static final int METHODID_REMOVE_USER_REQUESTED_VIEW = 3;
  private static final int METHODID_LIST_USER_REQUESTED_VIEWS = 4;

  /**
   * A single handler class serves every call. It implements all four call-shape interfaces from
   * ServerCalls, asyncUnaryCall in bindService selects the unary invoke, and the methodId fixed at
   * construction picks the service method.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation whose overridden methods receive requests; every handler made in one
     * bindService call shares it.
     */
    private final MonitoredSheetsServiceImplBase serviceImpl;
    private final int methodId;

    /**
     * Both fields are final, so a handler's target and route never change after binding.
     */
    MethodHandlers(MonitoredSheetsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point that gRPC calls once per request, with the decoded message and the
     * observer for the reply.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // For example, a FilterSheetsForDataFetching call was bound with id 1, so it lands in the
      // second case, which casts the request and observer to that call's types and delegates to
      // the implementation.
      switch (methodId) {
        case METHODID_GET_MONITORED_SHEETS_BY_DATASOURCE:
          serviceImpl.getMonitoredSheetsByDatasource((GetMonitoredSheetsByDatasourceRequest) request,
              (io.grpc.stub.StreamObserver<GetMonitoredSheetsByDatasourceResponse>) responseObserver);
          break;
        case METHODID_FILTER_SHEETS_FOR_DATA_FETCHING:
          serviceImpl.filterSheetsForDataFetching((FilterSheetsForDataFetchingRequest) request,
              (io.grpc.stub.StreamObserver<FilterSheetsForDataFetchingResponse>) responseObserver);
          break;
        case METHODID_ADD_USER_REQUESTED_VIEW:
          serviceImpl.addUserRequestedView((AddUserRequestedViewRequest) request,
              (io.grpc.stub.StreamObserver<AddUserRequestedViewResponse>) responseObserver);
          break;
        case METHODID_REMOVE_USER_REQUESTED_VIEW:
          serviceImpl.removeUserRequestedView((RemoveUserRequestedViewRequest) request,
              (io.grpc.stub.StreamObserver<RemoveUserRequestedViewResponse>) responseObserver);
          break;
        case METHODID_LIST_USER_REQUESTED_VIEWS:
          serviceImpl.listUserRequestedViews((ListUserRequestedViewsRequest) request,
              (io.grpc.stub.StreamObserver<ListUserRequestedViewsResponse>) responseObserver);
          break;
        // Reached only by an id not listed above, which bindService never passes. AssertionError
        // marks this as an internal error, not a client error.
        default:
          throw new AssertionError();
      }
    }

    /**
     * The interfaces require this streaming-shape invoke. None of the calls here is streaming, so
     * every id reaches the default branch and throws.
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
   * Shared lookups for both schema suppliers. The file descriptor comes from
   * MonitoredSheetsServiceOuterClass, and the service is found in it by its simple name, whereas
   * SERVICE_NAME is package-qualified.
   */
  private static abstract class MonitoredSheetsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    MonitoredSheetsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Gives reflection users access to the whole protobuf file, including the message types of
      // every call.
      return MonitoredSheetsServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Searched again on each call instead of cached; findServiceByName returns null if the file
      // has no service with that name.
      return getFileDescriptor().findServiceByName("MonitoredSheetsService");
    }
  }

  /**
   * Attached to the service descriptor as a whole, so it supplies only the file and service
   * descriptors and carries no method name.
   */
  private static final class MonitoredSheetsServiceFileDescriptorSupplier
      extends MonitoredSheetsServiceBaseDescriptorSupplier {
    MonitoredSheetsServiceFileDescriptorSupplier() {}
  }

  /**
   * Each method descriptor gets one of these, adding the lookup of its own method on top of the
   * shared file and service lookups.
   */
  private static final class MonitoredSheetsServiceMethodDescriptorSupplier
      extends MonitoredSheetsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the method part of the full name built by the getter that creates this supplier.
     */
    private final String methodName;

    MonitoredSheetsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolved lazily through the service descriptor; a name that matches no method yields null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service descriptor, filled on the first call to getServiceDescriptor and read by
   * bindService from then on.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // One volatile read; once the descriptor exists, callers skip the lock.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Re-checks under the class lock, so only one service descriptor is ever built and
      // published.
      synchronized (MonitoredSheetsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calls each method getter, and they lock the same class monitor from inside this block.
          // Java monitors are reentrant, so this nested locking by one thread cannot deadlock
          // against itself. The result holds the same cached descriptor instances that the stubs
          // and bindService use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new MonitoredSheetsServiceFileDescriptorSupplier())
              .addMethod(getGetMonitoredSheetsByDatasourceMethod())
              .addMethod(getFilterSheetsForDataFetchingMethod())
              .addMethod(getAddUserRequestedViewMethod())
              .addMethod(getRemoveUserRequestedViewMethod())
              .addMethod(getListUserRequestedViewsMethod())
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor.
    return result;
  }
}
