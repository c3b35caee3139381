/*
 * Defines the client and server bindings for a gRPC service with six unary RPCs, each exchanging
 * one protobuf request message for one response message. Each RPC has a MethodDescriptor that is
 * built on first use and cached in a volatile static field, under a lock on this class. The async,
 * blocking and future stubs pass those descriptors to a Channel, one call per request. On the
 * server, bindService pairs each descriptor with a MethodHandlers instance whose integer id routes
 * the incoming request back to the matching overridable method of the implementation base class.
 */
package com.vallalor.datasourcemodel.v1;

/**
 * Container for static descriptor getters, stub factories and nested classes; every member is
 * static, so no instance state is shared between callers.
 */
public final class DataSourceModelServiceGrpc {

  /**
   * Private so the class cannot be instantiated; all access goes through the static members.
   */
  private DataSourceModelServiceGrpc() {}

  /**
   * Fully qualified proto service name: the key of the ServiceDescriptor and the prefix of each
   * RpcMethod annotation's full method name. The descriptor builders below repeat the same text as
   * a literal, so a rename must change all of them together.
   */
  public static final String SERVICE_NAME = "tableau.datasourcemodel.v1.DataSourceModelService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> getGetDataSourceModelMethod;

  /**
   * Annotation metadata mirrors what the getter builds; the full name joins the service name and
   * the RPC name with a slash, e.g. SERVICE_NAME + "/GetDataSourceModel".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDataSourceModel",
      requestType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest.class,
      responseType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> getGetDataSourceModelMethod() {
    // Local copy so that the volatile field is read only once on the common path where the
    // descriptor already exists.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> getGetDataSourceModelMethod;
    // First check without the lock: once the descriptor is published, later calls return it
    // without synchronizing.
    if ((getGetDataSourceModelMethod = DataSourceModelServiceGrpc.getGetDataSourceModelMethod) == null) {
      // Same monitor as the other five getters and getServiceDescriptor, so at most one of them
      // builds a descriptor at a time.
      synchronized (DataSourceModelServiceGrpc.class) {
        // Re-read under the lock, because another thread may have built and stored the descriptor
        // between the first check and acquiring the monitor.
        if ((getGetDataSourceModelMethod = DataSourceModelServiceGrpc.getGetDataSourceModelMethod) == null) {
          // Writes the volatile field only after build() returns, so other threads never see a
          // partly built descriptor. The marshallers use the default message instances as parse
          // prototypes. The schema supplier resolves the proto-level method by the name
          // "GetDataSourceModel", which must equal the rpc name in the .proto file.
          DataSourceModelServiceGrpc.getGetDataSourceModelMethod = getGetDataSourceModelMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.datasourcemodel.v1.DataSourceModelService", "GetDataSourceModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataSourceModelServiceMethodDescriptorSupplier("GetDataSourceModel"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, which avoids a second volatile read.
    return getGetDataSourceModelMethod;
  }

  /**
   * Cache for the UpdateField descriptor; it stays null until getUpdateFieldMethod first runs.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse> getUpdateFieldMethod;

  /**
   * Metadata for the UpdateField RPC, unary like every RPC in this service.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateField",
      requestType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest.class,
      responseType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse> getUpdateFieldMethod() {
    // Same double-checked lazy build as getGetDataSourceModelMethod, applied to the UpdateField
    // request and response types.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse> getUpdateFieldMethod;
    if ((getUpdateFieldMethod = DataSourceModelServiceGrpc.getUpdateFieldMethod) == null) {
      synchronized (DataSourceModelServiceGrpc.class) {
        if ((getUpdateFieldMethod = DataSourceModelServiceGrpc.getUpdateFieldMethod) == null) {
          // The RPC name appears twice here, in the full method name and in the schema supplier;
          // both must stay "UpdateField" for reflection lookups to match the wire name.
          DataSourceModelServiceGrpc.getUpdateFieldMethod = getUpdateFieldMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.datasourcemodel.v1.DataSourceModelService", "UpdateField"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataSourceModelServiceMethodDescriptorSupplier("UpdateField"))
              .build();
        }
      }
    }
    // Every caller after the first gets this same instance, so clients and the server share one
    // descriptor object per RPC.
    return getUpdateFieldMethod;
  }

  /**
   * Cache for the UpdateDrillPath descriptor, filled lazily under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse> getUpdateDrillPathMethod;

  /**
   * Metadata for the UpdateDrillPath RPC, pairing UpdateDrillPathRequest with
   * UpdateDrillPathResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateDrillPath",
      requestType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest.class,
      responseType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse> getUpdateDrillPathMethod() {
    // Follows the same read-check-lock-recheck sequence as the other descriptor getters.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse> getUpdateDrillPathMethod;
    if ((getUpdateDrillPathMethod = DataSourceModelServiceGrpc.getUpdateDrillPathMethod) == null) {
      synchronized (DataSourceModelServiceGrpc.class) {
        if ((getUpdateDrillPathMethod = DataSourceModelServiceGrpc.getUpdateDrillPathMethod) == null) {
          // Built once per class loader; setSampledToLocalTracing(true) marks the method as
          // eligible for local trace sampling in gRPC's tracing support.
          DataSourceModelServiceGrpc.getUpdateDrillPathMethod = getUpdateDrillPathMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.datasourcemodel.v1.DataSourceModelService", "UpdateDrillPath"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataSourceModelServiceMethodDescriptorSupplier("UpdateDrillPath"))
              .build();
        }
      }
    }
    // Non-null on every return, because the only path to this line either found or built a
    // descriptor.
    return getUpdateDrillPathMethod;
  }

  /**
   * Cache for the DataSourcePublished descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse> getDataSourcePublishedMethod;

  /**
   * Metadata for the DataSourcePublished RPC; the method type is UNARY here and in the builder
   * below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DataSourcePublished",
      requestType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest.class,
      responseType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse> getDataSourcePublishedMethod() {
    // Same lazy, thread-safe construction as the other getters, over the DataSourcePublished
    // message pair.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse> getDataSourcePublishedMethod;
    if ((getDataSourcePublishedMethod = DataSourceModelServiceGrpc.getDataSourcePublishedMethod) == null) {
      synchronized (DataSourceModelServiceGrpc.class) {
        if ((getDataSourcePublishedMethod = DataSourceModelServiceGrpc.getDataSourcePublishedMethod) == null) {
          // The marshallers parse incoming bytes with each message's own parser, so a request of
          // the wrong message type would fail to parse rather than be silently reinterpreted.
          DataSourceModelServiceGrpc.getDataSourcePublishedMethod = getDataSourcePublishedMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.datasourcemodel.v1.DataSourceModelService", "DataSourcePublished"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataSourceModelServiceMethodDescriptorSupplier("DataSourcePublished"))
              .build();
        }
      }
    }
    // The returned descriptor is also what getServiceDescriptor and bindService register, so the
    // client and server views cannot diverge.
    return getDataSourcePublishedMethod;
  }

  /**
   * Cache for the DataSourceDeleted descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse> getDataSourceDeletedMethod;

  /**
   * Metadata for the DataSourceDeleted RPC.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DataSourceDeleted",
      requestType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest.class,
      responseType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse> getDataSourceDeletedMethod() {
    // Same double-checked lazy initialization, over the DataSourceDeleted request and response
    // types.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse> getDataSourceDeletedMethod;
    if ((getDataSourceDeletedMethod = DataSourceModelServiceGrpc.getDataSourceDeletedMethod) == null) {
      synchronized (DataSourceModelServiceGrpc.class) {
        if ((getDataSourceDeletedMethod = DataSourceModelServiceGrpc.getDataSourceDeletedMethod) == null) {
          // The full name comes from generateFullMethodName, which joins service and method with a
          // slash; it must equal the annotation's fullMethodName.
          DataSourceModelServiceGrpc.getDataSourceDeletedMethod = getDataSourceDeletedMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.datasourcemodel.v1.DataSourceModelService", "DataSourceDeleted"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataSourceModelServiceMethodDescriptorSupplier("DataSourceDeleted"))
              .build();
        }
      }
    }
    // Cached after the first call; later calls skip the lock entirely.
    return getDataSourceDeletedMethod;
  }

  /**
   * Cache for the DataSourceModified descriptor, the last of the six.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse> getDataSourceModifiedMethod;

  /**
   * Metadata for the DataSourceModified RPC.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DataSourceModified",
      requestType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest.class,
      responseType = com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest,
      com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse> getDataSourceModifiedMethod() {
    // Same lazy, locked construction as the other five getters.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse> getDataSourceModifiedMethod;
    if ((getDataSourceModifiedMethod = DataSourceModelServiceGrpc.getDataSourceModifiedMethod) == null) {
      synchronized (DataSourceModelServiceGrpc.class) {
        if ((getDataSourceModifiedMethod = DataSourceModelServiceGrpc.getDataSourceModifiedMethod) == null) {
          // The supplier name "DataSourceModified" is resolved through findMethodByName only when
          // reflection asks for it, not at build time.
          DataSourceModelServiceGrpc.getDataSourceModifiedMethod = getDataSourceModifiedMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest, com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "tableau.datasourcemodel.v1.DataSourceModelService", "DataSourceModified"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataSourceModelServiceMethodDescriptorSupplier("DataSourceModified"))
              .build();
        }
      }
    }
    // Returns the shared descriptor used by all three stub types and by bindService.
    return getDataSourceModifiedMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DataSourceModelServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the abstract stub base construct this concrete type; with* calls
    // on the stub later go through build() instead.
    io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceStub>() {
        @java.lang.Override
        public DataSourceModelServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Delegates to the private constructor, which is reachable only from this class.
          return new DataSourceModelServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub applies default CallOptions; per-call settings such as deadlines are
    // added later through the returned stub's with* methods.
    return DataSourceModelServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DataSourceModelServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub, the same pattern as newStub.
    io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceBlockingStub>() {
        @java.lang.Override
        public DataSourceModelServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataSourceModelServiceBlockingStub(channel, callOptions);
        }
      };
    // The resulting stub blocks the calling thread for each RPC, so it should not be used on
    // threads that must not block.
    return DataSourceModelServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DataSourceModelServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, the same pattern as newStub.
    io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceFutureStub>() {
        @java.lang.Override
        public DataSourceModelServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataSourceModelServiceFutureStub(channel, callOptions);
        }
      };
    // The returned stub hands back a ListenableFuture per call instead of taking an observer.
    return DataSourceModelServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers extend this class and override the RPCs they serve; any method left as is answers with
   * an UNIMPLEMENTED status instead of failing at bind time.
   */
  public static abstract class DataSourceModelServiceImplBase implements io.grpc.BindableService {

    /**
     * The default ignores the request and closes the call through responseObserver with
     * UNIMPLEMENTED; an override must itself call onNext and then onCompleted, or onError, exactly
     * once per call.
     */
    public void getDataSourceModel(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDataSourceModelMethod(), responseObserver);
    }

    /**
     * The default reports UNIMPLEMENTED; overriding it enables UpdateField.
     */
    public void updateField(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateFieldMethod(), responseObserver);
    }

    /**
     * The default reports UNIMPLEMENTED; overriding it enables UpdateDrillPath.
     */
    public void updateDrillPath(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateDrillPathMethod(), responseObserver);
    }

    /**
     * The default reports UNIMPLEMENTED; overriding it enables DataSourcePublished.
     */
    public void dataSourcePublished(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDataSourcePublishedMethod(), responseObserver);
    }

    /**
     * The default reports UNIMPLEMENTED; overriding it enables DataSourceDeleted.
     */
    public void dataSourceDeleted(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDataSourceDeletedMethod(), responseObserver);
    }

    /**
     * The default reports UNIMPLEMENTED; overriding it enables DataSourceModified.
     */
    public void dataSourceModified(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDataSourceModifiedMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the routing; each descriptor is paired with a
     * MethodHandlers carrying the matching METHODID, and that pairing is what makes the casts in
     * MethodHandlers.invoke correct.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // ServerServiceDefinition.Builder.build checks that the registered methods and the
      // descriptor's methods agree, so adding an RPC means updating getServiceDescriptor, this
      // chain, the METHODID constants and the invoke switch together.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetDataSourceModelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest,
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse>(
                  this, METHODID_GET_DATA_SOURCE_MODEL)))
          .addMethod(
            getUpdateFieldMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest,
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse>(
                  this, METHODID_UPDATE_FIELD)))
          .addMethod(
            getUpdateDrillPathMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest,
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse>(
                  this, METHODID_UPDATE_DRILL_PATH)))
          .addMethod(
            getDataSourcePublishedMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest,
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse>(
                  this, METHODID_DATA_SOURCE_PUBLISHED)))
          .addMethod(
            getDataSourceDeletedMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest,
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse>(
                  this, METHODID_DATA_SOURCE_DELETED)))
          .addMethod(
            getDataSourceModifiedMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest,
                com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse>(
                  this, METHODID_DATA_SOURCE_MODIFIED)))
          .build();
    }
  }

  /**
   * Async client stub: each call returns immediately, and results arrive on the caller's
   * StreamObserver.
   */
  public static final class DataSourceModelServiceStub extends io.grpc.stub.AbstractAsyncStub<DataSourceModelServiceStub> {
    /**
     * Private so instances come only from newStub or from build when options change.
     */
    private DataSourceModelServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with* methods to produce a copy with new CallOptions; the original
     * stub is left unchanged.
     */
    @java.lang.Override
    protected DataSourceModelServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new DataSourceModelServiceStub(channel, callOptions);
    }

    /**
     * asyncUnaryCall starts a new ClientCall, sends the single request and half-closes; the
     * observer gets one onNext followed by onCompleted, or a single onError on failure.
     */
    public void getDataSourceModel(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> responseObserver) {
      // A new ClientCall is created per invocation from the stub's current channel and options, so
      // one stub can be reused for many concurrent calls.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDataSourceModelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of UpdateField, using the same call path as getDataSourceModel.
     */
    public void updateField(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateFieldMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of UpdateDrillPath.
     */
    public void updateDrillPath(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateDrillPathMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of DataSourcePublished.
     */
    public void dataSourcePublished(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDataSourcePublishedMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of DataSourceDeleted.
     */
    public void dataSourceDeleted(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDataSourceDeletedMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of DataSourceModified.
     */
    public void dataSourceModified(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDataSourceModifiedMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method waits for the single response before returning.
   */
  public static final class DataSourceModelServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DataSourceModelServiceBlockingStub> {
    /**
     * Reachable only through newBlockingStub or build.
     */
    private DataSourceModelServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy carrying the new CallOptions, as in the async stub.
     */
    @java.lang.Override
    protected DataSourceModelServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new DataSourceModelServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall returns the response message; a non-OK status is thrown as a
     * StatusRuntimeException rather than returned.
     */
    public com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse getDataSourceModel(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDataSourceModelMethod(), getCallOptions(), request);
    }

    /**
     * Blocking UpdateField; on failure it throws rather than returning null.
     */
    public com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse updateField(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateFieldMethod(), getCallOptions(), request);
    }

    /**
     * Blocking UpdateDrillPath.
     */
    public com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse updateDrillPath(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateDrillPathMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DataSourcePublished.
     */
    public com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse dataSourcePublished(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDataSourcePublishedMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DataSourceDeleted.
     */
    public com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse dataSourceDeleted(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDataSourceDeletedMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DataSourceModified.
     */
    public com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse dataSourceModified(com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDataSourceModifiedMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each call returns a Guava ListenableFuture that completes with the
   * response or fails with the call's status.
   */
  public static final class DataSourceModelServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DataSourceModelServiceFutureStub> {
    /**
     * Reachable only through newFutureStub or build.
     */
    private DataSourceModelServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy carrying the new CallOptions.
     */
    @java.lang.Override
    protected DataSourceModelServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new DataSourceModelServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall starts the call at once; cancelling the returned future also cancels the
     * underlying RPC.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> getDataSourceModel(
        com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDataSourceModelMethod(), getCallOptions()), request);
    }

    /**
     * Future form of UpdateField.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse> updateField(
        com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateFieldMethod(), getCallOptions()), request);
    }

    /**
     * Future form of UpdateDrillPath.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse> updateDrillPath(
        com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateDrillPathMethod(), getCallOptions()), request);
    }

    /**
     * Future form of DataSourcePublished.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse> dataSourcePublished(
        com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDataSourcePublishedMethod(), getCallOptions()), request);
    }

    /**
     * Future form of DataSourceDeleted.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse> dataSourceDeleted(
        com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDataSourceDeletedMethod(), getCallOptions()), request);
    }

    /**
     * Future form of DataSourceModified.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse> dataSourceModified(
        com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDataSourceModifiedMethod(), getCallOptions()), request);
    }
  }

  /**
   * Route ids used only inside this class; they must be distinct, and each must match one case in
   * MethodHandlers.invoke, with values 0 to 5 in the same order as bindService.
   */
  private static final int METHODID_GET_DATA_SOURCE_MODEL = 0;
  private static final int METHODID_UPDATE_FIELD = 1;
  private static final int METHODID_UPDATE_DRILL_PATH = 2;
  private static final int METHODID_DATA_SOURCE_PUBLISHED = 3;
  private static final int METHODID_DATA_SOURCE_DELETED = 4;
  private static final int METHODID_DATA_SOURCE_MODIFIED = 5;

  /**
   * One handler type serves every call shape gRPC defines; only the unary invoke is reached,
   * because bindService wraps each handler with asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server implementation that bindService was called on, shared by all six handlers.
     */
    private final DataSourceModelServiceImplBase serviceImpl;
    /**
     * Selects which implementation method invoke calls; it is fixed at construction.
     */
    private final int methodId;

    MethodHandlers(DataSourceModelServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The casts are unchecked because Req and Resp are erased, and they are correct only because
     * bindService pairs each id with its own descriptor; for example, id 1 sends an
     * UpdateFieldRequest to serviceImpl.updateField.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_DATA_SOURCE_MODEL:
          serviceImpl.getDataSourceModel((com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelResponse>) responseObserver);
          break;
        case METHODID_UPDATE_FIELD:
          serviceImpl.updateField((com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldResponse>) responseObserver);
          break;
        case METHODID_UPDATE_DRILL_PATH:
          serviceImpl.updateDrillPath((com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathResponse>) responseObserver);
          break;
        case METHODID_DATA_SOURCE_PUBLISHED:
          serviceImpl.dataSourcePublished((com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourcePublishedResponse>) responseObserver);
          break;
        case METHODID_DATA_SOURCE_DELETED:
          serviceImpl.dataSourceDeleted((com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceDeletedResponse>) responseObserver);
          break;
        case METHODID_DATA_SOURCE_MODIFIED:
          serviceImpl.dataSourceModified((com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.DataSourceModifiedResponse>) responseObserver);
          break;
        // Unreachable while handlers are built only with the six ids above; a new id added without
        // a case fails here at call time.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point; the switch has no cases because the service defines no streaming
     * RPCs, so any call throws.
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
   * Supplies protobuf schema descriptors for reflection; the lookups run only when a consumer
   * asks, not during class loading.
   */
  private static abstract class DataSourceModelServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DataSourceModelServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor of the outer protobuf class that declares the service and its
      // messages.
      return com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its simple name, which must match the service declaration in the
      // .proto file.
      return getFileDescriptor().findServiceByName("DataSourceModelService");
    }
  }

  /**
   * Service-level schema supplier attached to the ServiceDescriptor; it adds nothing beyond the
   * base lookups.
   */
  private static final class DataSourceModelServiceFileDescriptorSupplier
      extends DataSourceModelServiceBaseDescriptorSupplier {
    DataSourceModelServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method schema supplier, one instance per descriptor, keyed by RPC name.
   */
  private static final class DataSourceModelServiceMethodDescriptorSupplier
      extends DataSourceModelServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Proto-level RPC name, for example "UpdateField", not the slash-joined full name.
     */
    private final String methodName;

    DataSourceModelServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName returns null when the name is not in the service, so the names passed in
      // the builders must match the .proto exactly.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service descriptor; it stays null until getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, containing all six method descriptors plus the file-level
   * schema supplier; bindService uses it as the definition's key.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Local copy so the volatile field is read once on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DataSourceModelServiceGrpc.class) {
        // Re-read under the lock in case another thread built the descriptor first.
        result = serviceDescriptor;
        if (result == null) {
          // The nested getter calls take the same class monitor again; Java monitors are
          // reentrant, so this cannot deadlock the current thread.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DataSourceModelServiceFileDescriptorSupplier())
              .addMethod(getGetDataSourceModelMethod())
              .addMethod(getUpdateFieldMethod())
              .addMethod(getUpdateDrillPathMethod())
              .addMethod(getDataSourcePublishedMethod())
              .addMethod(getDataSourceDeletedMethod())
              .addMethod(getDataSourceModifiedMethod())
              .build();
        }
      }
    }
    // Returns the cached instance on every call after the first.
    return result;
  }
}
