/*
 * Defines the gRPC client and server bindings for a twenty-method service whose messages are
 * protobuf types. Each RPC has a descriptor that is built lazily and fixes its full name, its call
 * type and its marshallers. Clients pick one of three stub styles (callback, blocking or
 * ListenableFuture), and each stub method opens a call on its Channel using the shared descriptor
 * and the stub's CallOptions. On the server side, a subclass of MetricsEdgeServiceImplBase
 * overrides the RPCs it supports. bindService then pairs each descriptor with a MethodHandlers
 * holding a numeric id, and that handler's switch sends each request to the matching override. The
 * descriptor getters and getServiceDescriptor share one class-wide lock and cache their results in
 * volatile fields, so each object is built at most once and then reused.
 */
package com.vallalor.metrics.edge.p4;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncServerStreamingCall;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingServerStreamingCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncServerStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * <pre>
 * Service definitions
 * </pre>
 */
public final class MetricsEdgeServiceGrpc {

  /**
   * The class holds only static members and nested types, so the private constructor keeps it from
   * being instantiated; all access goes through the static getters and stub factories.
   */
  private MetricsEdgeServiceGrpc() {}

  /**
   * Fully qualified protobuf service name. A full method name is this value, a slash and the RPC
   * name; for example, CreateMetric is addressed as SERVICE_NAME + "/CreateMetric". The descriptor
   * builders below repeat this literal instead of using the constant. A rename must change both,
   * or building the ServiceDescriptor fails its check that every method belongs to this service.
   */
  public static final String SERVICE_NAME = "tableau.metrics.edge.p4.MetricsEdgeService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<CreateMetricRequest,
      CreateMetricResponse> getCreateMetricMethod;

  /**
   * The annotation repeats, as metadata, the full name, message classes and call type that the
   * builder below sets at runtime. If one side changes without the other, the two descriptions of
   * CreateMetric disagree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateMetric",
      requestType = CreateMetricRequest.class,
      responseType = CreateMetricResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CreateMetricRequest,
      CreateMetricResponse> getCreateMetricMethod() {
    // The volatile field is read once into this local. Once the descriptor exists, the fast path
    // then costs a single volatile read, and the method returns the local rather than reading the
    // field again.
    io.grpc.MethodDescriptor<CreateMetricRequest, CreateMetricResponse> getCreateMetricMethod;
    // First check, without the lock: after initialization every caller takes this branch as false
    // and returns at once without contending for the class monitor.
    if ((getCreateMetricMethod = MetricsEdgeServiceGrpc.getCreateMetricMethod) == null) {
      // The lock is the class object, which every descriptor getter and getServiceDescriptor
      // share, so only one descriptor is built at a time. Java monitors are reentrant, which lets
      // getServiceDescriptor call these getters while it already holds this lock.
      synchronized (MetricsEdgeServiceGrpc.class) {
        // Second check under the lock: a thread that waited while another thread built the
        // descriptor now sees the stored value and skips building a duplicate.
        if ((getCreateMetricMethod = MetricsEdgeServiceGrpc.getCreateMetricMethod) == null) {
          // Stores the new descriptor in both the field and the local in one expression. Because
          // the field is volatile, a thread that later reads it as non-null also sees the fully
          // built object. The chain sets the unary type, the full name, local tracing sampling,
          // marshallers that parse through each message's default instance, and a schema supplier
          // keyed by the RPC name.
          MetricsEdgeServiceGrpc.getCreateMetricMethod = getCreateMetricMethod = 
              io.grpc.MethodDescriptor.<CreateMetricRequest, CreateMetricResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "CreateMetric"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      CreateMetricRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      CreateMetricResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("CreateMetric"))
                  .build();
          }
        }
     }
     // Returns the cached instance. Every stub call, the server binding and the ServiceDescriptor
     // all use this same object for CreateMetric.
     return getCreateMetricMethod;
  }

  /**
   * Cache for the UpdateMetricConfiguration descriptor; it stays null until the getter first runs.
   * The reply type is protobuf Empty, so a caller learns of success only from the call ending with
   * an OK status.
   */
  private static volatile io.grpc.MethodDescriptor<UpdateMetricConfigurationRequest,
      com.google.protobuf.Empty> getUpdateMetricConfigurationMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateMetricConfiguration",
      requestType = UpdateMetricConfigurationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<UpdateMetricConfigurationRequest,
      com.google.protobuf.Empty> getUpdateMetricConfigurationMethod() {
    // The same local-copy pattern as the CreateMetric getter, with the request type and the Empty
    // reply in the generic parameters.
    io.grpc.MethodDescriptor<UpdateMetricConfigurationRequest, com.google.protobuf.Empty> getUpdateMetricConfigurationMethod;
    if ((getUpdateMetricConfigurationMethod = MetricsEdgeServiceGrpc.getUpdateMetricConfigurationMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getUpdateMetricConfigurationMethod = MetricsEdgeServiceGrpc.getUpdateMetricConfigurationMethod) == null) {
          // The response marshaller uses Empty's default instance, so a successful reply decodes
          // to a message with no fields. The rest of the chain matches the other unary getters.
          MetricsEdgeServiceGrpc.getUpdateMetricConfigurationMethod = getUpdateMetricConfigurationMethod = 
              io.grpc.MethodDescriptor.<UpdateMetricConfigurationRequest, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "UpdateMetricConfiguration"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      UpdateMetricConfigurationRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("UpdateMetricConfiguration"))
                  .build();
          }
        }
     }
     // Returns the descriptor that the stubs and bindService use for UpdateMetricConfiguration;
     // repeated calls return the same instance.
     return getUpdateMetricConfigurationMethod;
  }

  /**
   * Holds the DeleteMetric descriptor once built. Being volatile, it lets the unlocked first read
   * in the getter see either null or a complete descriptor, never a partly built one.
   */
  private static volatile io.grpc.MethodDescriptor<DeleteMetricRequest,
      com.google.protobuf.Empty> getDeleteMetricMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteMetric",
      requestType = DeleteMetricRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DeleteMetricRequest,
      com.google.protobuf.Empty> getDeleteMetricMethod() {
    io.grpc.MethodDescriptor<DeleteMetricRequest, com.google.protobuf.Empty> getDeleteMetricMethod;
    // Fast path: non-null after the first successful build, so later calls skip the synchronized
    // block.
    if ((getDeleteMetricMethod = MetricsEdgeServiceGrpc.getDeleteMetricMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getDeleteMetricMethod = MetricsEdgeServiceGrpc.getDeleteMetricMethod) == null) {
          // The full name built here is what servers use to find the DeleteMetric handler in their
          // registry, so it must match exactly what clients send.
          MetricsEdgeServiceGrpc.getDeleteMetricMethod = getDeleteMetricMethod = 
              io.grpc.MethodDescriptor.<DeleteMetricRequest, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "DeleteMetric"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      DeleteMetricRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("DeleteMetric"))
                  .build();
          }
        }
     }
     return getDeleteMetricMethod;
  }

  /**
   * Descriptor cache for BatchDeleteMetrics. Like the single delete, this RPC answers with Empty
   * rather than a per-item result type.
   */
  private static volatile io.grpc.MethodDescriptor<BatchDeleteMetricsRequest,
      com.google.protobuf.Empty> getBatchDeleteMetricsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BatchDeleteMetrics",
      requestType = BatchDeleteMetricsRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<BatchDeleteMetricsRequest,
      com.google.protobuf.Empty> getBatchDeleteMetricsMethod() {
    io.grpc.MethodDescriptor<BatchDeleteMetricsRequest, com.google.protobuf.Empty> getBatchDeleteMetricsMethod;
    if ((getBatchDeleteMetricsMethod = MetricsEdgeServiceGrpc.getBatchDeleteMetricsMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getBatchDeleteMetricsMethod = MetricsEdgeServiceGrpc.getBatchDeleteMetricsMethod) == null) {
          // The chain mirrors the other unary getters. setSampledToLocalTracing(true) lets calls
          // of this method be sampled into gRPC's local tracing records.
          MetricsEdgeServiceGrpc.getBatchDeleteMetricsMethod = getBatchDeleteMetricsMethod = 
              io.grpc.MethodDescriptor.<BatchDeleteMetricsRequest, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "BatchDeleteMetrics"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      BatchDeleteMetricsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("BatchDeleteMetrics"))
                  .build();
          }
        }
     }
     // Result for BatchDeleteMetrics, built once under the class lock and shared afterwards.
     return getBatchDeleteMetricsMethod;
  }

  /**
   * Cache for the DeleteAllMetricsOnSite descriptor, filled by the getter below the first time any
   * caller needs it.
   */
  private static volatile io.grpc.MethodDescriptor<DeleteAllMetricsOnSiteRequest,
      com.google.protobuf.Empty> getDeleteAllMetricsOnSiteMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteAllMetricsOnSite",
      requestType = DeleteAllMetricsOnSiteRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DeleteAllMetricsOnSiteRequest,
      com.google.protobuf.Empty> getDeleteAllMetricsOnSiteMethod() {
    io.grpc.MethodDescriptor<DeleteAllMetricsOnSiteRequest, com.google.protobuf.Empty> getDeleteAllMetricsOnSiteMethod;
    if ((getDeleteAllMetricsOnSiteMethod = MetricsEdgeServiceGrpc.getDeleteAllMetricsOnSiteMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getDeleteAllMetricsOnSiteMethod = MetricsEdgeServiceGrpc.getDeleteAllMetricsOnSiteMethod) == null) {
          // The request marshaller parses incoming bytes with DeleteAllMetricsOnSiteRequest's
          // parser. The server therefore hands invoke a message of that type, which the matching
          // switch case casts to.
          MetricsEdgeServiceGrpc.getDeleteAllMetricsOnSiteMethod = getDeleteAllMetricsOnSiteMethod = 
              io.grpc.MethodDescriptor.<DeleteAllMetricsOnSiteRequest, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "DeleteAllMetricsOnSite"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      DeleteAllMetricsOnSiteRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("DeleteAllMetricsOnSite"))
                  .build();
          }
        }
     }
     return getDeleteAllMetricsOnSiteMethod;
  }

  private static volatile io.grpc.MethodDescriptor<BatchRefreshMetricsRequest,
      com.google.protobuf.Empty> getBatchRefreshMetricsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BatchRefreshMetrics",
      requestType = BatchRefreshMetricsRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<BatchRefreshMetricsRequest,
      com.google.protobuf.Empty> getBatchRefreshMetricsMethod() {
    io.grpc.MethodDescriptor<BatchRefreshMetricsRequest, com.google.protobuf.Empty> getBatchRefreshMetricsMethod;
    if ((getBatchRefreshMetricsMethod = MetricsEdgeServiceGrpc.getBatchRefreshMetricsMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getBatchRefreshMetricsMethod = MetricsEdgeServiceGrpc.getBatchRefreshMetricsMethod) == null) {
          // Built the same way as every other unary descriptor; being deprecated changes nothing
          // in the descriptor itself.
          MetricsEdgeServiceGrpc.getBatchRefreshMetricsMethod = getBatchRefreshMetricsMethod = 
              io.grpc.MethodDescriptor.<BatchRefreshMetricsRequest, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "BatchRefreshMetrics"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      BatchRefreshMetricsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("BatchRefreshMetrics"))
                  .build();
          }
        }
     }
     return getBatchRefreshMetricsMethod;
  }

  /**
   * Descriptor cache for ExtractRefreshed, another RPC whose stub and server methods are marked
   * deprecated while the RPC still stays registered.
   */
  private static volatile io.grpc.MethodDescriptor<ExtractRefreshedRequest,
      com.google.protobuf.Empty> getExtractRefreshedMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExtractRefreshed",
      requestType = ExtractRefreshedRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtractRefreshedRequest,
      com.google.protobuf.Empty> getExtractRefreshedMethod() {
    io.grpc.MethodDescriptor<ExtractRefreshedRequest, com.google.protobuf.Empty> getExtractRefreshedMethod;
    if ((getExtractRefreshedMethod = MetricsEdgeServiceGrpc.getExtractRefreshedMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getExtractRefreshedMethod = MetricsEdgeServiceGrpc.getExtractRefreshedMethod) == null) {
          // The schema supplier receives the short name "ExtractRefreshed" and resolves it against
          // the protobuf service only when asked, not while this descriptor is built.
          MetricsEdgeServiceGrpc.getExtractRefreshedMethod = getExtractRefreshedMethod = 
              io.grpc.MethodDescriptor.<ExtractRefreshedRequest, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "ExtractRefreshed"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtractRefreshedRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("ExtractRefreshed"))
                  .build();
          }
        }
     }
     return getExtractRefreshedMethod;
  }

  /**
   * Cache for the GetMetric descriptor, whose reply is a GetMetricResponse message and not Empty.
   */
  private static volatile io.grpc.MethodDescriptor<GetMetricRequest,
      GetMetricResponse> getGetMetricMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMetric",
      requestType = GetMetricRequest.class,
      responseType = GetMetricResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetMetricRequest,
      GetMetricResponse> getGetMetricMethod() {
    io.grpc.MethodDescriptor<GetMetricRequest, GetMetricResponse> getGetMetricMethod;
    // Unlocked check; a null here only means no thread has finished building the descriptor yet.
    if ((getGetMetricMethod = MetricsEdgeServiceGrpc.getGetMetricMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getGetMetricMethod = MetricsEdgeServiceGrpc.getGetMetricMethod) == null) {
          // The response marshaller decodes replies with GetMetricResponse's parser. Clients
          // therefore receive typed messages, and a server override must send exactly that type.
          MetricsEdgeServiceGrpc.getGetMetricMethod = getGetMetricMethod = 
              io.grpc.MethodDescriptor.<GetMetricRequest, GetMetricResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "GetMetric"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("GetMetric"))
                  .build();
          }
        }
     }
     return getGetMetricMethod;
  }

  /**
   * Cache for BatchGetMetrics, a unary RPC with its own request and response message types.
   */
  private static volatile io.grpc.MethodDescriptor<BatchGetMetricsRequest,
      BatchGetMetricsResponse> getBatchGetMetricsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BatchGetMetrics",
      requestType = BatchGetMetricsRequest.class,
      responseType = BatchGetMetricsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<BatchGetMetricsRequest,
      BatchGetMetricsResponse> getBatchGetMetricsMethod() {
    io.grpc.MethodDescriptor<BatchGetMetricsRequest, BatchGetMetricsResponse> getBatchGetMetricsMethod;
    if ((getBatchGetMetricsMethod = MetricsEdgeServiceGrpc.getBatchGetMetricsMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getBatchGetMetricsMethod = MetricsEdgeServiceGrpc.getBatchGetMetricsMethod) == null) {
          // The chain is identical in shape to the single-item GetMetric getter; only the types
          // and the name string differ.
          MetricsEdgeServiceGrpc.getBatchGetMetricsMethod = getBatchGetMetricsMethod = 
              io.grpc.MethodDescriptor.<BatchGetMetricsRequest, BatchGetMetricsResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "BatchGetMetrics"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      BatchGetMetricsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      BatchGetMetricsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("BatchGetMetrics"))
                  .build();
          }
        }
     }
     return getBatchGetMetricsMethod;
  }

  /**
   * Cache for the CreateMetricSnapshot descriptor; the RPC returns a CreateMetricSnapshotResponse.
   */
  private static volatile io.grpc.MethodDescriptor<CreateMetricSnapshotRequest,
      CreateMetricSnapshotResponse> getCreateMetricSnapshotMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateMetricSnapshot",
      requestType = CreateMetricSnapshotRequest.class,
      responseType = CreateMetricSnapshotResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CreateMetricSnapshotRequest,
      CreateMetricSnapshotResponse> getCreateMetricSnapshotMethod() {
    io.grpc.MethodDescriptor<CreateMetricSnapshotRequest, CreateMetricSnapshotResponse> getCreateMetricSnapshotMethod;
    if ((getCreateMetricSnapshotMethod = MetricsEdgeServiceGrpc.getCreateMetricSnapshotMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getCreateMetricSnapshotMethod = MetricsEdgeServiceGrpc.getCreateMetricSnapshotMethod) == null) {
          // Same double-checked build. The RPC name given to the schema supplier must match the
          // method name in the protobuf service, or the supplier's lookup returns null.
          MetricsEdgeServiceGrpc.getCreateMetricSnapshotMethod = getCreateMetricSnapshotMethod = 
              io.grpc.MethodDescriptor.<CreateMetricSnapshotRequest, CreateMetricSnapshotResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "CreateMetricSnapshot"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      CreateMetricSnapshotRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      CreateMetricSnapshotResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("CreateMetricSnapshot"))
                  .build();
          }
        }
     }
     return getCreateMetricSnapshotMethod;
  }

  /**
   * Cache for the GetMetricData descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<GetMetricDataRequest,
      GetMetricDataResponse> getGetMetricDataMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMetricData",
      requestType = GetMetricDataRequest.class,
      responseType = GetMetricDataResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetMetricDataRequest,
      GetMetricDataResponse> getGetMetricDataMethod() {
    io.grpc.MethodDescriptor<GetMetricDataRequest, GetMetricDataResponse> getGetMetricDataMethod;
    if ((getGetMetricDataMethod = MetricsEdgeServiceGrpc.getGetMetricDataMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getGetMetricDataMethod = MetricsEdgeServiceGrpc.getGetMetricDataMethod) == null) {
          // Sets up GetMetricData as unary: one GetMetricDataRequest in, one GetMetricDataResponse
          // out.
          MetricsEdgeServiceGrpc.getGetMetricDataMethod = getGetMetricDataMethod = 
              io.grpc.MethodDescriptor.<GetMetricDataRequest, GetMetricDataResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "GetMetricData"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricDataRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricDataResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("GetMetricData"))
                  .build();
          }
        }
     }
     return getGetMetricDataMethod;
  }

  /**
   * Cache for GetMetricWithSummary, a unary RPC returning GetMetricWithSummaryResponse.
   */
  private static volatile io.grpc.MethodDescriptor<GetMetricWithSummaryRequest,
      GetMetricWithSummaryResponse> getGetMetricWithSummaryMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMetricWithSummary",
      requestType = GetMetricWithSummaryRequest.class,
      responseType = GetMetricWithSummaryResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetMetricWithSummaryRequest,
      GetMetricWithSummaryResponse> getGetMetricWithSummaryMethod() {
    io.grpc.MethodDescriptor<GetMetricWithSummaryRequest, GetMetricWithSummaryResponse> getGetMetricWithSummaryMethod;
    if ((getGetMetricWithSummaryMethod = MetricsEdgeServiceGrpc.getGetMetricWithSummaryMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getGetMetricWithSummaryMethod = MetricsEdgeServiceGrpc.getGetMetricWithSummaryMethod) == null) {
          // Built under the shared class lock like the others, so a thread building this
          // descriptor briefly blocks threads that are building any other descriptor.
          MetricsEdgeServiceGrpc.getGetMetricWithSummaryMethod = getGetMetricWithSummaryMethod = 
              io.grpc.MethodDescriptor.<GetMetricWithSummaryRequest, GetMetricWithSummaryResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "GetMetricWithSummary"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricWithSummaryRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricWithSummaryResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("GetMetricWithSummary"))
                  .build();
          }
        }
     }
     return getGetMetricWithSummaryMethod;
  }

  /**
   * Cache for BatchGetMetricsWithSummaries, the batch form of GetMetricWithSummary with its own
   * message pair.
   */
  private static volatile io.grpc.MethodDescriptor<BatchGetMetricsWithSummariesRequest,
      BatchGetMetricsWithSummariesResponse> getBatchGetMetricsWithSummariesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BatchGetMetricsWithSummaries",
      requestType = BatchGetMetricsWithSummariesRequest.class,
      responseType = BatchGetMetricsWithSummariesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<BatchGetMetricsWithSummariesRequest,
      BatchGetMetricsWithSummariesResponse> getBatchGetMetricsWithSummariesMethod() {
    io.grpc.MethodDescriptor<BatchGetMetricsWithSummariesRequest, BatchGetMetricsWithSummariesResponse> getBatchGetMetricsWithSummariesMethod;
    if ((getBatchGetMetricsWithSummariesMethod = MetricsEdgeServiceGrpc.getBatchGetMetricsWithSummariesMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getBatchGetMetricsWithSummariesMethod = MetricsEdgeServiceGrpc.getBatchGetMetricsWithSummariesMethod) == null) {
          // The full method name string here must equal the one in the RpcMethod annotation above,
          // which is formed from SERVICE_NAME.
          MetricsEdgeServiceGrpc.getBatchGetMetricsWithSummariesMethod = getBatchGetMetricsWithSummariesMethod = 
              io.grpc.MethodDescriptor.<BatchGetMetricsWithSummariesRequest, BatchGetMetricsWithSummariesResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "BatchGetMetricsWithSummaries"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      BatchGetMetricsWithSummariesRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      BatchGetMetricsWithSummariesResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("BatchGetMetricsWithSummaries"))
                  .build();
          }
        }
     }
     return getBatchGetMetricsWithSummariesMethod;
  }

  /**
   * Cache for the unary GetMetricDataPoints descriptor. The next RPC returns data points as a
   * stream instead.
   */
  private static volatile io.grpc.MethodDescriptor<GetMetricDataPointsRequest,
      GetMetricDataPointsResponse> getGetMetricDataPointsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMetricDataPoints",
      requestType = GetMetricDataPointsRequest.class,
      responseType = GetMetricDataPointsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetMetricDataPointsRequest,
      GetMetricDataPointsResponse> getGetMetricDataPointsMethod() {
    io.grpc.MethodDescriptor<GetMetricDataPointsRequest, GetMetricDataPointsResponse> getGetMetricDataPointsMethod;
    if ((getGetMetricDataPointsMethod = MetricsEdgeServiceGrpc.getGetMetricDataPointsMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getGetMetricDataPointsMethod = MetricsEdgeServiceGrpc.getGetMetricDataPointsMethod) == null) {
          // A unary build: the whole result arrives as one GetMetricDataPointsResponse message.
          MetricsEdgeServiceGrpc.getGetMetricDataPointsMethod = getGetMetricDataPointsMethod = 
              io.grpc.MethodDescriptor.<GetMetricDataPointsRequest, GetMetricDataPointsResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "GetMetricDataPoints"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricDataPointsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricDataPointsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("GetMetricDataPoints"))
                  .build();
          }
        }
     }
     return getGetMetricDataPointsMethod;
  }

  /**
   * Cache for the only server-streaming descriptor in the service. One request yields any number
   * of GetMetricDataPointsStreamResponse messages.
   */
  private static volatile io.grpc.MethodDescriptor<GetMetricDataPointsStreamRequest,
      GetMetricDataPointsStreamResponse> getGetMetricDataPointsStreamMethod;

  /**
   * The annotation's SERVER_STREAMING type must match the type set in the builder below. The stubs
   * and bindService use the streaming helpers for this RPC because of that type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMetricDataPointsStream",
      requestType = GetMetricDataPointsStreamRequest.class,
      responseType = GetMetricDataPointsStreamResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetMetricDataPointsStreamRequest,
      GetMetricDataPointsStreamResponse> getGetMetricDataPointsStreamMethod() {
    io.grpc.MethodDescriptor<GetMetricDataPointsStreamRequest, GetMetricDataPointsStreamResponse> getGetMetricDataPointsStreamMethod;
    if ((getGetMetricDataPointsStreamMethod = MetricsEdgeServiceGrpc.getGetMetricDataPointsStreamMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getGetMetricDataPointsStreamMethod = MetricsEdgeServiceGrpc.getGetMetricDataPointsStreamMethod) == null) {
          // Builds the descriptor as SERVER_STREAMING. The callback stub uses
          // asyncServerStreamingCall, the blocking stub uses blockingServerStreamingCall, and
          // bindService wraps the handler in asyncServerStreamingCall, all matching this type.
          MetricsEdgeServiceGrpc.getGetMetricDataPointsStreamMethod = getGetMetricDataPointsStreamMethod = 
              io.grpc.MethodDescriptor.<GetMetricDataPointsStreamRequest, GetMetricDataPointsStreamResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "GetMetricDataPointsStream"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricDataPointsStreamRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetMetricDataPointsStreamResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("GetMetricDataPointsStream"))
                  .build();
          }
        }
     }
     // Returns the streaming descriptor; the future stub has no method for it, since a future
     // holds a single value.
     return getGetMetricDataPointsStreamMethod;
  }

  /**
   * Cache for BatchGetMetricDataPoints, whose stub and server methods are marked deprecated but
   * which stays registered.
   */
  private static volatile io.grpc.MethodDescriptor<BatchGetMetricDataPointsRequest,
      BatchGetMetricDataPointsResponse> getBatchGetMetricDataPointsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BatchGetMetricDataPoints",
      requestType = BatchGetMetricDataPointsRequest.class,
      responseType = BatchGetMetricDataPointsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<BatchGetMetricDataPointsRequest,
      BatchGetMetricDataPointsResponse> getBatchGetMetricDataPointsMethod() {
    io.grpc.MethodDescriptor<BatchGetMetricDataPointsRequest, BatchGetMetricDataPointsResponse> getBatchGetMetricDataPointsMethod;
    if ((getBatchGetMetricDataPointsMethod = MetricsEdgeServiceGrpc.getBatchGetMetricDataPointsMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getBatchGetMetricDataPointsMethod = MetricsEdgeServiceGrpc.getBatchGetMetricDataPointsMethod) == null) {
          // Another standard unary build; being deprecated does not change the descriptor.
          MetricsEdgeServiceGrpc.getBatchGetMetricDataPointsMethod = getBatchGetMetricDataPointsMethod = 
              io.grpc.MethodDescriptor.<BatchGetMetricDataPointsRequest, BatchGetMetricDataPointsResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "BatchGetMetricDataPoints"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      BatchGetMetricDataPointsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      BatchGetMetricDataPointsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("BatchGetMetricDataPoints"))
                  .build();
          }
        }
     }
     return getBatchGetMetricDataPointsMethod;
  }

  /**
   * Cache for the GetVersion descriptor. The related server and stub methods have no doc comment,
   * unlike most RPCs here.
   */
  private static volatile io.grpc.MethodDescriptor<GetVersionRequest,
      GetVersionResponse> getGetVersionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetVersion",
      requestType = GetVersionRequest.class,
      responseType = GetVersionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetVersionRequest,
      GetVersionResponse> getGetVersionMethod() {
    io.grpc.MethodDescriptor<GetVersionRequest, GetVersionResponse> getGetVersionMethod;
    if ((getGetVersionMethod = MetricsEdgeServiceGrpc.getGetVersionMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getGetVersionMethod = MetricsEdgeServiceGrpc.getGetVersionMethod) == null) {
          // Unary build for GetVersion with its own request and response messages.
          MetricsEdgeServiceGrpc.getGetVersionMethod = getGetVersionMethod = 
              io.grpc.MethodDescriptor.<GetVersionRequest, GetVersionResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "GetVersion"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetVersionRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      GetVersionResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("GetVersion"))
                  .build();
          }
        }
     }
     return getGetVersionMethod;
  }

  /**
   * Cache for the ExportMetric descriptor, which returns an ExportMetricResponse.
   */
  private static volatile io.grpc.MethodDescriptor<ExportMetricRequest,
      ExportMetricResponse> getExportMetricMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExportMetric",
      requestType = ExportMetricRequest.class,
      responseType = ExportMetricResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExportMetricRequest,
      ExportMetricResponse> getExportMetricMethod() {
    io.grpc.MethodDescriptor<ExportMetricRequest, ExportMetricResponse> getExportMetricMethod;
    if ((getExportMetricMethod = MetricsEdgeServiceGrpc.getExportMetricMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getExportMetricMethod = MetricsEdgeServiceGrpc.getExportMetricMethod) == null) {
          // Same pattern; ExportMetric and ImportMetric use different reply types, typed here and
          // Empty there.
          MetricsEdgeServiceGrpc.getExportMetricMethod = getExportMetricMethod = 
              io.grpc.MethodDescriptor.<ExportMetricRequest, ExportMetricResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "ExportMetric"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExportMetricRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExportMetricResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("ExportMetric"))
                  .build();
          }
        }
     }
     return getExportMetricMethod;
  }

  /**
   * Cache for ImportMetric, which answers with Empty, so the client gets no data back beyond the
   * call's status.
   */
  private static volatile io.grpc.MethodDescriptor<ImportMetricRequest,
      com.google.protobuf.Empty> getImportMetricMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ImportMetric",
      requestType = ImportMetricRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ImportMetricRequest,
      com.google.protobuf.Empty> getImportMetricMethod() {
    io.grpc.MethodDescriptor<ImportMetricRequest, com.google.protobuf.Empty> getImportMetricMethod;
    if ((getImportMetricMethod = MetricsEdgeServiceGrpc.getImportMetricMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getImportMetricMethod = MetricsEdgeServiceGrpc.getImportMetricMethod) == null) {
          // The response marshaller uses Empty's default instance, as for the delete and refresh
          // RPCs.
          MetricsEdgeServiceGrpc.getImportMetricMethod = getImportMetricMethod = 
              io.grpc.MethodDescriptor.<ImportMetricRequest, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "ImportMetric"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ImportMetricRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("ImportMetric"))
                  .build();
          }
        }
     }
     return getImportMetricMethod;
  }

  /**
   * Cache for CheckTokenAuthenticity. Its message types are named TokenAuthenticityRequest and
   * TokenAuthenticityResponse, without the "Check" prefix that the RPC name carries.
   */
  private static volatile io.grpc.MethodDescriptor<TokenAuthenticityRequest,
      TokenAuthenticityResponse> getCheckTokenAuthenticityMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CheckTokenAuthenticity",
      requestType = TokenAuthenticityRequest.class,
      responseType = TokenAuthenticityResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<TokenAuthenticityRequest,
      TokenAuthenticityResponse> getCheckTokenAuthenticityMethod() {
    io.grpc.MethodDescriptor<TokenAuthenticityRequest, TokenAuthenticityResponse> getCheckTokenAuthenticityMethod;
    if ((getCheckTokenAuthenticityMethod = MetricsEdgeServiceGrpc.getCheckTokenAuthenticityMethod) == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        if ((getCheckTokenAuthenticityMethod = MetricsEdgeServiceGrpc.getCheckTokenAuthenticityMethod) == null) {
          // Unary build; the name string "CheckTokenAuthenticity" differs from the message type
          // names, and only this string is used for routing.
          MetricsEdgeServiceGrpc.getCheckTokenAuthenticityMethod = getCheckTokenAuthenticityMethod = 
              io.grpc.MethodDescriptor.<TokenAuthenticityRequest, TokenAuthenticityResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.metrics.edge.p4.MetricsEdgeService", "CheckTokenAuthenticity"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      TokenAuthenticityRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      TokenAuthenticityResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new MetricsEdgeServiceMethodDescriptorSupplier("CheckTokenAuthenticity"))
                  .build();
          }
        }
     }
     // Last descriptor getter; it is also the last RPC added in getServiceDescriptor and in
     // bindService.
     return getCheckTokenAuthenticityMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MetricsEdgeServiceStub newStub(io.grpc.Channel channel) {
    // Passing a factory lets AbstractStub create the first instance with default CallOptions.
    // Copies made later with withDeadline and similar methods go through the stub's own build
    // method instead.
    io.grpc.stub.AbstractStub.StubFactory<MetricsEdgeServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MetricsEdgeServiceStub>() {
        @java.lang.Override
        public MetricsEdgeServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // The stub constructor is private, so this anonymous factory inside the outer class is
          // how outside code obtains a callback stub.
          return new MetricsEdgeServiceStub(channel, callOptions);
        }
      };
    // The returned stub has CallOptions.DEFAULT, meaning no deadline and no per-call credentials,
    // until a with* method derives a new stub.
    return MetricsEdgeServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MetricsEdgeServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory arrangement for the blocking stub, whose methods wait on the calling thread.
    io.grpc.stub.AbstractStub.StubFactory<MetricsEdgeServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MetricsEdgeServiceBlockingStub>() {
        @java.lang.Override
        public MetricsEdgeServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MetricsEdgeServiceBlockingStub(channel, callOptions);
        }
      };
    // The stub starts with default CallOptions; without a deadline, a blocking call waits until
    // the server replies or the channel fails the call.
    return MetricsEdgeServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MetricsEdgeServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, which only has unary methods.
    io.grpc.stub.AbstractStub.StubFactory<MetricsEdgeServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MetricsEdgeServiceFutureStub>() {
        @java.lang.Override
        public MetricsEdgeServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MetricsEdgeServiceFutureStub(channel, callOptions);
        }
      };
    // Each call on the returned stub yields a ListenableFuture right away.
    return MetricsEdgeServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Service definitions
   * </pre>
   */
  public static abstract class MetricsEdgeServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Create a metric.
     * </pre>
     */
    public void createMetric(CreateMetricRequest request,
        io.grpc.stub.StreamObserver<CreateMetricResponse> responseObserver) {
      // Default body for a server that does not override this RPC: the client receives an
      // UNIMPLEMENTED status naming the method, and no response message is sent. An override must
      // finish the call through responseObserver, either with onNext then onCompleted, or with
      // onError.
      asyncUnimplementedUnaryCall(getCreateMetricMethod(), responseObserver);
    }

    /**
     * <pre>
     * Update metric configuration.
     * </pre>
     */
    public void updateMetricConfiguration(UpdateMetricConfigurationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // An override for an Empty reply still has to send one Empty message before onCompleted,
      // because a unary client that sees the call close with OK but no message fails it with
      // INTERNAL.
      asyncUnimplementedUnaryCall(getUpdateMetricConfigurationMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete a metric
     * </pre>
     */
    public void deleteMetric(DeleteMetricRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Unless overridden, DeleteMetric calls end with UNIMPLEMENTED and delete nothing.
      asyncUnimplementedUnaryCall(getDeleteMetricMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete multiple metrics
     * </pre>
     */
    public void batchDeleteMetrics(BatchDeleteMetricsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default UNIMPLEMENTED reply for BatchDeleteMetrics; override it to handle the request.
      asyncUnimplementedUnaryCall(getBatchDeleteMetricsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete all metrics on site
     * </pre>
     */
    public void deleteAllMetricsOnSite(DeleteAllMetricsOnSiteRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // A subclass that does not override this method answers UNIMPLEMENTED, and the call still
      // counts as received.
      asyncUnimplementedUnaryCall(getDeleteAllMetricsOnSiteMethod(), responseObserver);
    }

    /**
     * <pre>
     * Refresh multiple metrics.
     * </pre>
     */
    @java.lang.Deprecated
    public void batchRefreshMetrics(BatchRefreshMetricsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Deprecated on the server base as well, yet bindService still routes BatchRefreshMetrics
      // here, so leaving it un-overridden gives callers UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getBatchRefreshMetricsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Notify the Metrics Service that an extract has been refreshed
     * </pre>
     */
    @java.lang.Deprecated
    public void extractRefreshed(ExtractRefreshedRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Same as the other deprecated RPC: still bound, and UNIMPLEMENTED unless a subclass
      // overrides it.
      asyncUnimplementedUnaryCall(getExtractRefreshedMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieve the metric configuration.
     * </pre>
     */
    public void getMetric(GetMetricRequest request,
        io.grpc.stub.StreamObserver<GetMetricResponse> responseObserver) {
      // Unless overridden, GetMetric replies UNIMPLEMENTED. An override sends one
      // GetMetricResponse and then completes.
      asyncUnimplementedUnaryCall(getGetMetricMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieve configuration of multiple metrics.
     * </pre>
     */
    public void batchGetMetrics(BatchGetMetricsRequest request,
        io.grpc.stub.StreamObserver<BatchGetMetricsResponse> responseObserver) {
      // Default for BatchGetMetrics: report UNIMPLEMENTED through the observer.
      asyncUnimplementedUnaryCall(getBatchGetMetricsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Create a snapshot for an existing metric.
     * </pre>
     */
    public void createMetricSnapshot(CreateMetricSnapshotRequest request,
        io.grpc.stub.StreamObserver<CreateMetricSnapshotResponse> responseObserver) {
      // Default for CreateMetricSnapshot: report UNIMPLEMENTED through the observer.
      asyncUnimplementedUnaryCall(getCreateMetricSnapshotMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get data of a metric.
     * </pre>
     */
    public void getMetricData(GetMetricDataRequest request,
        io.grpc.stub.StreamObserver<GetMetricDataResponse> responseObserver) {
      // Default for GetMetricData: report UNIMPLEMENTED through the observer.
      asyncUnimplementedUnaryCall(getGetMetricDataMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get a metric together with its summary.
     * </pre>
     */
    public void getMetricWithSummary(GetMetricWithSummaryRequest request,
        io.grpc.stub.StreamObserver<GetMetricWithSummaryResponse> responseObserver) {
      // Default for GetMetricWithSummary: report UNIMPLEMENTED through the observer.
      asyncUnimplementedUnaryCall(getGetMetricWithSummaryMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get multiple metrics together with their summaries.
     * </pre>
     */
    public void batchGetMetricsWithSummaries(BatchGetMetricsWithSummariesRequest request,
        io.grpc.stub.StreamObserver<BatchGetMetricsWithSummariesResponse> responseObserver) {
      // Default for BatchGetMetricsWithSummaries: report UNIMPLEMENTED through the observer.
      asyncUnimplementedUnaryCall(getBatchGetMetricsWithSummariesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get data points of a metric.
     * </pre>
     */
    public void getMetricDataPoints(GetMetricDataPointsRequest request,
        io.grpc.stub.StreamObserver<GetMetricDataPointsResponse> responseObserver) {
      // Default for GetMetricDataPoints: report UNIMPLEMENTED through the observer.
      asyncUnimplementedUnaryCall(getGetMetricDataPointsMethod(), responseObserver);
    }

    /**
     * Server side of the streaming RPC. An override may call onNext any number of times, including
     * zero, and then must call onCompleted or onError once.
     */
    public void getMetricDataPointsStream(GetMetricDataPointsStreamRequest request,
        io.grpc.stub.StreamObserver<GetMetricDataPointsStreamResponse> responseObserver) {
      // The unary-named helper only needs the descriptor and the observer to send the
      // UNIMPLEMENTED status, so the streaming RPC uses it too.
      asyncUnimplementedUnaryCall(getGetMetricDataPointsStreamMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get data points of multiple metrics.
     * </pre>
     */
    @java.lang.Deprecated
    public void batchGetMetricDataPoints(BatchGetMetricDataPointsRequest request,
        io.grpc.stub.StreamObserver<BatchGetMetricDataPointsResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getBatchGetMetricDataPointsMethod(), responseObserver);
    }

    /**
     * Server handler for GetVersion, which answers with one GetVersionResponse when overridden.
     */
    public void getVersion(GetVersionRequest request,
        io.grpc.stub.StreamObserver<GetVersionResponse> responseObserver) {
      // Without an override, GetVersion fails with UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getGetVersionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Export metric configuration.
     * </pre>
     */
    public void exportMetric(ExportMetricRequest request,
        io.grpc.stub.StreamObserver<ExportMetricResponse> responseObserver) {
      // Default for ExportMetric: report UNIMPLEMENTED through the observer.
      asyncUnimplementedUnaryCall(getExportMetricMethod(), responseObserver);
    }

    /**
     * <pre>
     * Import metric configuration.
     * </pre>
     */
    public void importMetric(ImportMetricRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default for ImportMetric; an override replies with one Empty and then completes.
      asyncUnimplementedUnaryCall(getImportMetricMethod(), responseObserver);
    }

    /**
     * <pre>
     * Checks the API token for validity.
     * </pre>
     */
    public void checkTokenAuthenticity(TokenAuthenticityRequest request,
        io.grpc.stub.StreamObserver<TokenAuthenticityResponse> responseObserver) {
      // Default for CheckTokenAuthenticity: UNIMPLEMENTED until a subclass overrides it.
      asyncUnimplementedUnaryCall(getCheckTokenAuthenticityMethod(), responseObserver);
    }

    /**
     * Builds the server-side definition. For every RPC it pairs the cached descriptor with a
     * MethodHandlers that captures this instance and the RPC's numeric id; asyncUnaryCall or
     * asyncServerStreamingCall then adapts the handler to the call type. It is final, so
     * subclasses change behavior only by overriding the RPC methods and cannot drop or reroute
     * entries.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The service descriptor supplies the name and the full method list.
      // ServerServiceDefinition's build checks that the methods added here are exactly that list,
      // so adding an RPC to one place but not the other makes build throw.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCreateMetricMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                CreateMetricRequest,
                CreateMetricResponse>(
                  this, METHODID_CREATE_METRIC)))
          .addMethod(
            getUpdateMetricConfigurationMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                UpdateMetricConfigurationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_UPDATE_METRIC_CONFIGURATION)))
          .addMethod(
            getDeleteMetricMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                DeleteMetricRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_METRIC)))
          .addMethod(
            getBatchDeleteMetricsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                BatchDeleteMetricsRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_BATCH_DELETE_METRICS)))
          .addMethod(
            getDeleteAllMetricsOnSiteMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                DeleteAllMetricsOnSiteRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_ALL_METRICS_ON_SITE)))
          .addMethod(
            getBatchRefreshMetricsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                BatchRefreshMetricsRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_BATCH_REFRESH_METRICS)))
          .addMethod(
            getExtractRefreshedMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                ExtractRefreshedRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_EXTRACT_REFRESHED)))
          .addMethod(
            getGetMetricMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetMetricRequest,
                GetMetricResponse>(
                  this, METHODID_GET_METRIC)))
          .addMethod(
            getBatchGetMetricsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                BatchGetMetricsRequest,
                BatchGetMetricsResponse>(
                  this, METHODID_BATCH_GET_METRICS)))
          .addMethod(
            getCreateMetricSnapshotMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                CreateMetricSnapshotRequest,
                CreateMetricSnapshotResponse>(
                  this, METHODID_CREATE_METRIC_SNAPSHOT)))
          .addMethod(
            getGetMetricDataMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetMetricDataRequest,
                GetMetricDataResponse>(
                  this, METHODID_GET_METRIC_DATA)))
          .addMethod(
            getGetMetricWithSummaryMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetMetricWithSummaryRequest,
                GetMetricWithSummaryResponse>(
                  this, METHODID_GET_METRIC_WITH_SUMMARY)))
          .addMethod(
            getBatchGetMetricsWithSummariesMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                BatchGetMetricsWithSummariesRequest,
                BatchGetMetricsWithSummariesResponse>(
                  this, METHODID_BATCH_GET_METRICS_WITH_SUMMARIES)))
          .addMethod(
            getGetMetricDataPointsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetMetricDataPointsRequest,
                GetMetricDataPointsResponse>(
                  this, METHODID_GET_METRIC_DATA_POINTS)))
          .addMethod(
            getGetMetricDataPointsStreamMethod(),
            asyncServerStreamingCall(
              new MethodHandlers<
                GetMetricDataPointsStreamRequest,
                GetMetricDataPointsStreamResponse>(
                  this, METHODID_GET_METRIC_DATA_POINTS_STREAM)))
          .addMethod(
            getBatchGetMetricDataPointsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                BatchGetMetricDataPointsRequest,
                BatchGetMetricDataPointsResponse>(
                  this, METHODID_BATCH_GET_METRIC_DATA_POINTS)))
          .addMethod(
            getGetVersionMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetVersionRequest,
                GetVersionResponse>(
                  this, METHODID_GET_VERSION)))
          .addMethod(
            getExportMetricMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                ExportMetricRequest,
                ExportMetricResponse>(
                  this, METHODID_EXPORT_METRIC)))
          .addMethod(
            getImportMetricMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                ImportMetricRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_IMPORT_METRIC)))
          .addMethod(
            getCheckTokenAuthenticityMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                TokenAuthenticityRequest,
                TokenAuthenticityResponse>(
                  this, METHODID_CHECK_TOKEN_AUTHENTICITY)))
          .build();
    }
  }

  /**
   * <pre>
   * Service definitions
   * </pre>
   */
  public static final class MetricsEdgeServiceStub extends io.grpc.stub.AbstractAsyncStub<MetricsEdgeServiceStub> {
    /**
     * Callback-style client stub: each RPC returns at once and reports its outcome through the
     * StreamObserver passed in. Instances are immutable and come from newStub, or from build when
     * a with* method derives a copy.
     */
    private MetricsEdgeServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Stores the channel and options in AbstractStub, where getChannel and getCallOptions read
      // them for every call.
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when withDeadline, withCallCredentials or similar methods need a
     * copy with new CallOptions; the original stub stays unchanged.
     */
    @java.lang.Override
    protected MetricsEdgeServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new instance rather than changing this one, so stubs shared between threads keep
      // their options.
      return new MetricsEdgeServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Create a metric.
     * </pre>
     */
    public void createMetric(CreateMetricRequest request,
        io.grpc.stub.StreamObserver<CreateMetricResponse> responseObserver) {
      // Opens a fresh ClientCall for each invocation from the stub's channel and options, sends
      // the single request and half-closes. The observer then gets one onNext followed by
      // onCompleted, or onError with the failure status.
      asyncUnaryCall(
          getChannel().newCall(getCreateMetricMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Update metric configuration.
     * </pre>
     */
    public void updateMetricConfiguration(UpdateMetricConfigurationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // The call starts with the stub's current options; a deadline set through withDeadline
      // applies to this one RPC.
      asyncUnaryCall(
          getChannel().newCall(getUpdateMetricConfigurationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete a metric
     * </pre>
     */
    public void deleteMetric(DeleteMetricRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // On success the observer receives one Empty message before onCompleted.
      asyncUnaryCall(
          getChannel().newCall(getDeleteMetricMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete multiple metrics
     * </pre>
     */
    public void batchDeleteMetrics(BatchDeleteMetricsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // The same asynchronous unary pattern; nothing blocks the caller.
      asyncUnaryCall(
          getChannel().newCall(getBatchDeleteMetricsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete all metrics on site
     * </pre>
     */
    public void deleteAllMetricsOnSite(DeleteAllMetricsOnSiteRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Any transport or server error arrives as onError on the observer, not as an exception from
      // this method.
      asyncUnaryCall(
          getChannel().newCall(getDeleteAllMetricsOnSiteMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Refresh multiple metrics.
     * </pre>
     */
    @java.lang.Deprecated
    public void batchRefreshMetrics(BatchRefreshMetricsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // A deprecated client method that still sends a real BatchRefreshMetrics call.
      asyncUnaryCall(
          getChannel().newCall(getBatchRefreshMetricsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Notify the Metrics Service that an extract has been refreshed
     * </pre>
     */
    @java.lang.Deprecated
    public void extractRefreshed(ExtractRefreshedRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Also deprecated, and still sends the ExtractRefreshed RPC over the channel.
      asyncUnaryCall(
          getChannel().newCall(getExtractRefreshedMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieve the metric configuration.
     * </pre>
     */
    public void getMetric(GetMetricRequest request,
        io.grpc.stub.StreamObserver<GetMetricResponse> responseObserver) {
      // The observer's onNext receives the parsed GetMetricResponse.
      asyncUnaryCall(
          getChannel().newCall(getGetMetricMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieve configuration of multiple metrics.
     * </pre>
     */
    public void batchGetMetrics(BatchGetMetricsRequest request,
        io.grpc.stub.StreamObserver<BatchGetMetricsResponse> responseObserver) {
      // Asynchronous unary call for BatchGetMetrics.
      asyncUnaryCall(
          getChannel().newCall(getBatchGetMetricsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Create a snapshot for an existing metric.
     * </pre>
     */
    public void createMetricSnapshot(CreateMetricSnapshotRequest request,
        io.grpc.stub.StreamObserver<CreateMetricSnapshotResponse> responseObserver) {
      // Asynchronous unary call for CreateMetricSnapshot.
      asyncUnaryCall(
          getChannel().newCall(getCreateMetricSnapshotMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get data of a metric.
     * </pre>
     */
    public void getMetricData(GetMetricDataRequest request,
        io.grpc.stub.StreamObserver<GetMetricDataResponse> responseObserver) {
      // Asynchronous unary call for GetMetricData.
      asyncUnaryCall(
          getChannel().newCall(getGetMetricDataMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get a metric together with its summary.
     * </pre>
     */
    public void getMetricWithSummary(GetMetricWithSummaryRequest request,
        io.grpc.stub.StreamObserver<GetMetricWithSummaryResponse> responseObserver) {
      // Asynchronous unary call for GetMetricWithSummary.
      asyncUnaryCall(
          getChannel().newCall(getGetMetricWithSummaryMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get multiple metrics together with their summaries.
     * </pre>
     */
    public void batchGetMetricsWithSummaries(BatchGetMetricsWithSummariesRequest request,
        io.grpc.stub.StreamObserver<BatchGetMetricsWithSummariesResponse> responseObserver) {
      // Asynchronous unary call for BatchGetMetricsWithSummaries.
      asyncUnaryCall(
          getChannel().newCall(getBatchGetMetricsWithSummariesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get data points of a metric.
     * </pre>
     */
    public void getMetricDataPoints(GetMetricDataPointsRequest request,
        io.grpc.stub.StreamObserver<GetMetricDataPointsResponse> responseObserver) {
      // Asynchronous unary call; the whole data point response comes in a single onNext.
      asyncUnaryCall(
          getChannel().newCall(getGetMetricDataPointsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Client side of the streaming RPC: responses arrive one at a time on the observer.
     */
    public void getMetricDataPointsStream(GetMetricDataPointsStreamRequest request,
        io.grpc.stub.StreamObserver<GetMetricDataPointsStreamResponse> responseObserver) {
      // Sends the one request, then delivers each response message to onNext as it arrives. The
      // stream ends with onCompleted, or with onError if the server or transport fails partway.
      asyncServerStreamingCall(
          getChannel().newCall(getGetMetricDataPointsStreamMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get data points of multiple metrics.
     * </pre>
     */
    @java.lang.Deprecated
    public void batchGetMetricDataPoints(BatchGetMetricDataPointsRequest request,
        io.grpc.stub.StreamObserver<BatchGetMetricDataPointsResponse> responseObserver) {
      // A deprecated batch call, still sent as a normal unary RPC.
      asyncUnaryCall(
          getChannel().newCall(getBatchGetMetricDataPointsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getVersion(GetVersionRequest request,
        io.grpc.stub.StreamObserver<GetVersionResponse> responseObserver) {
      // Asynchronous unary call for GetVersion.
      asyncUnaryCall(
          getChannel().newCall(getGetVersionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Export metric configuration.
     * </pre>
     */
    public void exportMetric(ExportMetricRequest request,
        io.grpc.stub.StreamObserver<ExportMetricResponse> responseObserver) {
      // Asynchronous unary call for ExportMetric.
      asyncUnaryCall(
          getChannel().newCall(getExportMetricMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Import metric configuration.
     * </pre>
     */
    public void importMetric(ImportMetricRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Asynchronous unary call for ImportMetric; success arrives as one Empty.
      asyncUnaryCall(
          getChannel().newCall(getImportMetricMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Checks the API token for validity.
     * </pre>
     */
    public void checkTokenAuthenticity(TokenAuthenticityRequest request,
        io.grpc.stub.StreamObserver<TokenAuthenticityResponse> responseObserver) {
      // Asynchronous unary call for CheckTokenAuthenticity; the verdict arrives in the
      // TokenAuthenticityResponse.
      asyncUnaryCall(
          getChannel().newCall(getCheckTokenAuthenticityMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Service definitions
   * </pre>
   */
  public static final class MetricsEdgeServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<MetricsEdgeServiceBlockingStub> {
    /**
     * Blocking client stub: unary methods wait for the reply on the calling thread and throw
     * StatusRuntimeException when the call ends with a non-OK status.
     */
    private MetricsEdgeServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the with* methods to make a copy that carries new CallOptions.
     */
    @java.lang.Override
    protected MetricsEdgeServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MetricsEdgeServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Create a metric.
     * </pre>
     */
    public CreateMetricResponse createMetric(CreateMetricRequest request) {
      // blockingUnaryCall starts the call and waits for the single response. A deadline from
      // CallOptions limits the wait; otherwise it lasts until the server answers or the call
      // fails.
      return blockingUnaryCall(
          getChannel(), getCreateMetricMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Update metric configuration.
     * </pre>
     */
    public com.google.protobuf.Empty updateMetricConfiguration(UpdateMetricConfigurationRequest request) {
      // Returns Empty on success; a failure surfaces only as the thrown StatusRuntimeException.
      return blockingUnaryCall(
          getChannel(), getUpdateMetricConfigurationMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete a metric
     * </pre>
     */
    public com.google.protobuf.Empty deleteMetric(DeleteMetricRequest request) {
      // Waits for DeleteMetric to finish; the Empty result carries no data.
      return blockingUnaryCall(
          getChannel(), getDeleteMetricMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete multiple metrics
     * </pre>
     */
    public com.google.protobuf.Empty batchDeleteMetrics(BatchDeleteMetricsRequest request) {
      // Blocking BatchDeleteMetrics; it throws on any non-OK status.
      return blockingUnaryCall(
          getChannel(), getBatchDeleteMetricsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete all metrics on site
     * </pre>
     */
    public com.google.protobuf.Empty deleteAllMetricsOnSite(DeleteAllMetricsOnSiteRequest request) {
      // Blocking DeleteAllMetricsOnSite; it throws on any non-OK status.
      return blockingUnaryCall(
          getChannel(), getDeleteAllMetricsOnSiteMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Refresh multiple metrics.
     * </pre>
     */
    @java.lang.Deprecated
    public com.google.protobuf.Empty batchRefreshMetrics(BatchRefreshMetricsRequest request) {
      // Deprecated blocking call that still performs the RPC.
      return blockingUnaryCall(
          getChannel(), getBatchRefreshMetricsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Notify the Metrics Service that an extract has been refreshed
     * </pre>
     */
    @java.lang.Deprecated
    public com.google.protobuf.Empty extractRefreshed(ExtractRefreshedRequest request) {
      // Deprecated blocking call that still performs the RPC.
      return blockingUnaryCall(
          getChannel(), getExtractRefreshedMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieve the metric configuration.
     * </pre>
     */
    public GetMetricResponse getMetric(GetMetricRequest request) {
      // Returns the parsed GetMetricResponse, or throws.
      return blockingUnaryCall(
          getChannel(), getGetMetricMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieve configuration of multiple metrics.
     * </pre>
     */
    public BatchGetMetricsResponse batchGetMetrics(BatchGetMetricsRequest request) {
      // Blocking BatchGetMetrics.
      return blockingUnaryCall(
          getChannel(), getBatchGetMetricsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Create a snapshot for an existing metric.
     * </pre>
     */
    public CreateMetricSnapshotResponse createMetricSnapshot(CreateMetricSnapshotRequest request) {
      // Blocking CreateMetricSnapshot.
      return blockingUnaryCall(
          getChannel(), getCreateMetricSnapshotMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get data of a metric.
     * </pre>
     */
    public GetMetricDataResponse getMetricData(GetMetricDataRequest request) {
      // Blocking GetMetricData.
      return blockingUnaryCall(
          getChannel(), getGetMetricDataMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get a metric together with its summary.
     * </pre>
     */
    public GetMetricWithSummaryResponse getMetricWithSummary(GetMetricWithSummaryRequest request) {
      // Blocking GetMetricWithSummary.
      return blockingUnaryCall(
          getChannel(), getGetMetricWithSummaryMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get multiple metrics together with their summaries.
     * </pre>
     */
    public BatchGetMetricsWithSummariesResponse batchGetMetricsWithSummaries(BatchGetMetricsWithSummariesRequest request) {
      // Blocking BatchGetMetricsWithSummaries.
      return blockingUnaryCall(
          getChannel(), getBatchGetMetricsWithSummariesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get data points of a metric.
     * </pre>
     */
    public GetMetricDataPointsResponse getMetricDataPoints(GetMetricDataPointsRequest request) {
      // Blocking GetMetricDataPoints; the whole result comes back as one message.
      return blockingUnaryCall(
          getChannel(), getGetMetricDataPointsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking form of the streaming RPC: it returns an Iterator instead of a single response.
     */
    public java.util.Iterator<GetMetricDataPointsStreamResponse> getMetricDataPointsStream(
        GetMetricDataPointsStreamRequest request) {
      // hasNext blocks until the next message or the end of the stream, and a failure status is
      // thrown from hasNext or next as StatusRuntimeException. The call stays open until the
      // iterator reports the end or an error.
      return blockingServerStreamingCall(
          getChannel(), getGetMetricDataPointsStreamMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get data points of multiple metrics.
     * </pre>
     */
    @java.lang.Deprecated
    public BatchGetMetricDataPointsResponse batchGetMetricDataPoints(BatchGetMetricDataPointsRequest request) {
      // Deprecated blocking batch call that still performs the RPC.
      return blockingUnaryCall(
          getChannel(), getBatchGetMetricDataPointsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetVersion, with no doc comment like its counterparts.
     */
    public GetVersionResponse getVersion(GetVersionRequest request) {
      // Waits for the single GetVersionResponse.
      return blockingUnaryCall(
          getChannel(), getGetVersionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Export metric configuration.
     * </pre>
     */
    public ExportMetricResponse exportMetric(ExportMetricRequest request) {
      // Blocking ExportMetric.
      return blockingUnaryCall(
          getChannel(), getExportMetricMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Import metric configuration.
     * </pre>
     */
    public com.google.protobuf.Empty importMetric(ImportMetricRequest request) {
      // Blocking ImportMetric; it returns Empty on success.
      return blockingUnaryCall(
          getChannel(), getImportMetricMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Checks the API token for validity.
     * </pre>
     */
    public TokenAuthenticityResponse checkTokenAuthenticity(TokenAuthenticityRequest request) {
      // Blocking CheckTokenAuthenticity; it returns the response, or throws if the call fails.
      return blockingUnaryCall(
          getChannel(), getCheckTokenAuthenticityMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Service definitions
   * </pre>
   */
  public static final class MetricsEdgeServiceFutureStub extends io.grpc.stub.AbstractFutureStub<MetricsEdgeServiceFutureStub> {
    /**
     * Future client stub: unary only, so GetMetricDataPointsStream has no method here. Each call
     * returns a ListenableFuture at once.
     */
    private MetricsEdgeServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Makes the copy that with* methods return, carrying the new CallOptions.
     */
    @java.lang.Override
    protected MetricsEdgeServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MetricsEdgeServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Create a metric.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<CreateMetricResponse> createMetric(
        CreateMetricRequest request) {
      // futureUnaryCall starts the call and returns a future. The future completes with the
      // response or fails with StatusRuntimeException, and cancelling it cancels the RPC.
      return futureUnaryCall(
          getChannel().newCall(getCreateMetricMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Update metric configuration.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> updateMetricConfiguration(
        UpdateMetricConfigurationRequest request) {
      // The future completes with Empty on success.
      return futureUnaryCall(
          getChannel().newCall(getUpdateMetricConfigurationMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete a metric
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteMetric(
        DeleteMetricRequest request) {
      // Future-based DeleteMetric; the failure status is found in the future's exception.
      return futureUnaryCall(
          getChannel().newCall(getDeleteMetricMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete multiple metrics
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> batchDeleteMetrics(
        BatchDeleteMetricsRequest request) {
      // Future-based BatchDeleteMetrics.
      return futureUnaryCall(
          getChannel().newCall(getBatchDeleteMetricsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete all metrics on site
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteAllMetricsOnSite(
        DeleteAllMetricsOnSiteRequest request) {
      // Future-based DeleteAllMetricsOnSite.
      return futureUnaryCall(
          getChannel().newCall(getDeleteAllMetricsOnSiteMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Refresh multiple metrics.
     * </pre>
     */
    @java.lang.Deprecated
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> batchRefreshMetrics(
        BatchRefreshMetricsRequest request) {
      // Deprecated future call that still sends the RPC.
      return futureUnaryCall(
          getChannel().newCall(getBatchRefreshMetricsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Notify the Metrics Service that an extract has been refreshed
     * </pre>
     */
    @java.lang.Deprecated
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> extractRefreshed(
        ExtractRefreshedRequest request) {
      // Deprecated future call that still sends the RPC.
      return futureUnaryCall(
          getChannel().newCall(getExtractRefreshedMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieve the metric configuration.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetMetricResponse> getMetric(
        GetMetricRequest request) {
      // Future-based GetMetric.
      return futureUnaryCall(
          getChannel().newCall(getGetMetricMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieve configuration of multiple metrics.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<BatchGetMetricsResponse> batchGetMetrics(
        BatchGetMetricsRequest request) {
      // Future-based BatchGetMetrics.
      return futureUnaryCall(
          getChannel().newCall(getBatchGetMetricsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Create a snapshot for an existing metric.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<CreateMetricSnapshotResponse> createMetricSnapshot(
        CreateMetricSnapshotRequest request) {
      // Future-based CreateMetricSnapshot.
      return futureUnaryCall(
          getChannel().newCall(getCreateMetricSnapshotMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get data of a metric.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetMetricDataResponse> getMetricData(
        GetMetricDataRequest request) {
      // Future-based GetMetricData.
      return futureUnaryCall(
          getChannel().newCall(getGetMetricDataMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get a metric together with its summary.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetMetricWithSummaryResponse> getMetricWithSummary(
        GetMetricWithSummaryRequest request) {
      // Future-based GetMetricWithSummary.
      return futureUnaryCall(
          getChannel().newCall(getGetMetricWithSummaryMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get multiple metrics together with their summaries.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<BatchGetMetricsWithSummariesResponse> batchGetMetricsWithSummaries(
        BatchGetMetricsWithSummariesRequest request) {
      // Future-based BatchGetMetricsWithSummaries.
      return futureUnaryCall(
          getChannel().newCall(getBatchGetMetricsWithSummariesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get data points of a metric.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetMetricDataPointsResponse> getMetricDataPoints(
        GetMetricDataPointsRequest request) {
      // Future-based GetMetricDataPoints.
      return futureUnaryCall(
          getChannel().newCall(getGetMetricDataPointsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get data points of multiple metrics.
     * </pre>
     */
    @java.lang.Deprecated
    public com.google.common.util.concurrent.ListenableFuture<BatchGetMetricDataPointsResponse> batchGetMetricDataPoints(
        BatchGetMetricDataPointsRequest request) {
      // Deprecated future batch call that still sends the RPC.
      return futureUnaryCall(
          getChannel().newCall(getBatchGetMetricDataPointsMethod(), getCallOptions()), request);
    }

    /**
     * Future-based GetVersion, with no doc comment like its counterparts.
     */
    public com.google.common.util.concurrent.ListenableFuture<GetVersionResponse> getVersion(
        GetVersionRequest request) {
      // Returns a future holding the GetVersionResponse.
      return futureUnaryCall(
          getChannel().newCall(getGetVersionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Export metric configuration.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ExportMetricResponse> exportMetric(
        ExportMetricRequest request) {
      // Future-based ExportMetric.
      return futureUnaryCall(
          getChannel().newCall(getExportMetricMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Import metric configuration.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> importMetric(
        ImportMetricRequest request) {
      // Future-based ImportMetric.
      return futureUnaryCall(
          getChannel().newCall(getImportMetricMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Checks the API token for validity.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<TokenAuthenticityResponse> checkTokenAuthenticity(
        TokenAuthenticityRequest request) {
      // Future-based CheckTokenAuthenticity.
      return futureUnaryCall(
          getChannel().newCall(getCheckTokenAuthenticityMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids tie each bindService registration to a case in MethodHandlers.invoke. They must be
   * distinct and must match the case labels; they appear only in this file and never in messages
   * on the wire.
   */
  private static final int METHODID_CREATE_METRIC = 0;
  private static final int METHODID_UPDATE_METRIC_CONFIGURATION = 1;
  private static final int METHODID_DELETE_METRIC = 2;
  private static final int METHODID_BATCH_DELETE_METRICS = 3;
  private static final int METHODID_DELETE_ALL_METRICS_ON_SITE = 4;
  /**
   * The deprecated RPCs keep their own ids and switch cases, so they stay routable.
   */
  private static final int METHODID_BATCH_REFRESH_METRICS = 5;
  private static final int METHODID_EXTRACT_REFRESHED = 6;
  private static final int METHODID_GET_METRIC = 7;
  private static final int METHODID_BATCH_GET_METRICS = 8;
  private static final int METHODID_CREATE_METRIC_SNAPSHOT = 9;
  private static final int METHODID_GET_METRIC_DATA = 10;
  private static final int METHODID_GET_METRIC_WITH_SUMMARY = 11;
  private static final int METHODID_BATCH_GET_METRICS_WITH_SUMMARIES = 12;
  /**
   * The unary data point RPC, separate from the streaming id that follows.
   */
  private static final int METHODID_GET_METRIC_DATA_POINTS = 13;
  /**
   * Id of the only server-streaming RPC. It still goes through the invoke overload that takes one
   * request, because server streaming also starts from a single request message.
   */
  private static final int METHODID_GET_METRIC_DATA_POINTS_STREAM = 14;
  private static final int METHODID_BATCH_GET_METRIC_DATA_POINTS = 15;
  private static final int METHODID_GET_VERSION = 16;
  private static final int METHODID_EXPORT_METRIC = 17;
  private static final int METHODID_IMPORT_METRIC = 18;
  /**
   * The highest id, 19, so the ids run 0 to 19 without gaps, one for each of the twenty RPCs.
   */
  private static final int METHODID_CHECK_TOKEN_AUTHENTICITY = 19;

  /**
   * One class implements all four ServerCalls handler interfaces, so a single object type can go
   * to whichever adapter matches the RPC. The type parameters are erased, so the casts in invoke
   * rely on bindService pairing each id with a descriptor of the same request and response types.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation that invoke forwards to. bindService passes its own instance, so
     * calls reach the subclass's overrides.
     */
    private final MetricsEdgeServiceImplBase serviceImpl;
    /**
     * One of the METHODID constants; it is fixed for the handler's lifetime and picks the switch
     * case.
     */
    private final int methodId;

    /**
     * Package-private constructor, called only from bindService with a matching id and descriptor
     * pair.
     */
    MethodHandlers(MetricsEdgeServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Path for unary and server-streaming calls. The request has already been parsed by the
     * descriptor's marshaller, and this switch casts it and the observer to the concrete types for
     * the id.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Branches once per incoming call; each case calls exactly one service method.
      switch (methodId) {
        // Example: a CreateMetric call arrives on a handler with id 0. This case casts the request
        // to CreateMetricRequest and calls createMetric, which runs the subclass override or
        // replies UNIMPLEMENTED.
        case METHODID_CREATE_METRIC:
          serviceImpl.createMetric((CreateMetricRequest) request,
              (io.grpc.stub.StreamObserver<CreateMetricResponse>) responseObserver);
          // The break keeps a request from falling into the next case, which would call a second
          // RPC method and fail on a cast.
          break;
        case METHODID_UPDATE_METRIC_CONFIGURATION:
          serviceImpl.updateMetricConfiguration((UpdateMetricConfigurationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_DELETE_METRIC:
          serviceImpl.deleteMetric((DeleteMetricRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_BATCH_DELETE_METRICS:
          serviceImpl.batchDeleteMetrics((BatchDeleteMetricsRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_DELETE_ALL_METRICS_ON_SITE:
          serviceImpl.deleteAllMetricsOnSite((DeleteAllMetricsOnSiteRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Deprecated RPCs are still dispatched; only the Java methods carry the annotation.
        case METHODID_BATCH_REFRESH_METRICS:
          serviceImpl.batchRefreshMetrics((BatchRefreshMetricsRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_EXTRACT_REFRESHED:
          serviceImpl.extractRefreshed((ExtractRefreshedRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_METRIC:
          serviceImpl.getMetric((GetMetricRequest) request,
              (io.grpc.stub.StreamObserver<GetMetricResponse>) responseObserver);
          break;
        case METHODID_BATCH_GET_METRICS:
          serviceImpl.batchGetMetrics((BatchGetMetricsRequest) request,
              (io.grpc.stub.StreamObserver<BatchGetMetricsResponse>) responseObserver);
          break;
        case METHODID_CREATE_METRIC_SNAPSHOT:
          serviceImpl.createMetricSnapshot((CreateMetricSnapshotRequest) request,
              (io.grpc.stub.StreamObserver<CreateMetricSnapshotResponse>) responseObserver);
          break;
        case METHODID_GET_METRIC_DATA:
          serviceImpl.getMetricData((GetMetricDataRequest) request,
              (io.grpc.stub.StreamObserver<GetMetricDataResponse>) responseObserver);
          break;
        case METHODID_GET_METRIC_WITH_SUMMARY:
          serviceImpl.getMetricWithSummary((GetMetricWithSummaryRequest) request,
              (io.grpc.stub.StreamObserver<GetMetricWithSummaryResponse>) responseObserver);
          break;
        case METHODID_BATCH_GET_METRICS_WITH_SUMMARIES:
          serviceImpl.batchGetMetricsWithSummaries((BatchGetMetricsWithSummariesRequest) request,
              (io.grpc.stub.StreamObserver<BatchGetMetricsWithSummariesResponse>) responseObserver);
          break;
        case METHODID_GET_METRIC_DATA_POINTS:
          serviceImpl.getMetricDataPoints((GetMetricDataPointsRequest) request,
              (io.grpc.stub.StreamObserver<GetMetricDataPointsResponse>) responseObserver);
          break;
        // The streaming RPC goes through this same single-request invoke. The override may emit
        // many responses on the observer.
        case METHODID_GET_METRIC_DATA_POINTS_STREAM:
          serviceImpl.getMetricDataPointsStream((GetMetricDataPointsStreamRequest) request,
              (io.grpc.stub.StreamObserver<GetMetricDataPointsStreamResponse>) responseObserver);
          break;
        case METHODID_BATCH_GET_METRIC_DATA_POINTS:
          serviceImpl.batchGetMetricDataPoints((BatchGetMetricDataPointsRequest) request,
              (io.grpc.stub.StreamObserver<BatchGetMetricDataPointsResponse>) responseObserver);
          break;
        case METHODID_GET_VERSION:
          serviceImpl.getVersion((GetVersionRequest) request,
              (io.grpc.stub.StreamObserver<GetVersionResponse>) responseObserver);
          break;
        case METHODID_EXPORT_METRIC:
          serviceImpl.exportMetric((ExportMetricRequest) request,
              (io.grpc.stub.StreamObserver<ExportMetricResponse>) responseObserver);
          break;
        case METHODID_IMPORT_METRIC:
          serviceImpl.importMetric((ImportMetricRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Last dispatch case, for id 19.
        case METHODID_CHECK_TOKEN_AUTHENTICITY:
          serviceImpl.checkTokenAuthenticity((TokenAuthenticityRequest) request,
              (io.grpc.stub.StreamObserver<TokenAuthenticityResponse>) responseObserver);
          break;
        // Reached only for an id without a case. bindService passes only the listed constants, so
        // this fires only if an id and a registration are added without a matching case.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Path used by client-streaming and bidirectional adapters, which need an observer for
     * incoming requests. bindService wraps every handler with asyncUnaryCall or
     * asyncServerStreamingCall, and those call the other invoke.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has no cases, so every id reaches the default.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers. It gives the protobuf file and service descriptors so
   * that tools such as server reflection can describe the service and its messages.
   */
  private static abstract class MetricsEdgeServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    MetricsEdgeServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // MetricsEdgeServiceOuterClass holds the protobuf file descriptor; the service and method
      // lookups below all resolve through it.
      return MetricsEdgeServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name, MetricsEdgeService, not by SERVICE_NAME.
      // findServiceByName returns null if the file has no service with that name.
      return getFileDescriptor().findServiceByName("MetricsEdgeService");
    }
  }

  /**
   * Attached to the ServiceDescriptor as its schema. It adds nothing to the base, which gives the
   * service-level supplier a type separate from the per-method one.
   */
  private static final class MetricsEdgeServiceFileDescriptorSupplier
      extends MetricsEdgeServiceBaseDescriptorSupplier {
    MetricsEdgeServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier that also answers which protobuf method this descriptor stands for; each
   * method descriptor gets its own instance.
   */
  private static final class MetricsEdgeServiceMethodDescriptorSupplier
      extends MetricsEdgeServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short RPC name such as "GetMetric". It must equal the method name in the protobuf service,
     * or findMethodByName returns null.
     */
    private final String methodName;

    MetricsEdgeServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves lazily: the file and service lookups run each time this is called, not when the
      // supplier is created.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole-service descriptor, filled under the same class lock as the method
   * descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the descriptor that lists every RPC. bindService starts from it, and it can be used
   * alone to describe the service.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read into a local, as in the method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (MetricsEdgeServiceGrpc.class) {
        // Re-read under the lock, so a thread that waited does not build a second descriptor.
        result = serviceDescriptor;
        if (result == null) {
          // Adds all twenty method descriptors, calling each getter while holding the class lock;
          // those getters take the same lock again, which Java allows for the owning thread. The
          // builder checks that every method's service name equals SERVICE_NAME.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new MetricsEdgeServiceFileDescriptorSupplier())
              .addMethod(getCreateMetricMethod())
              .addMethod(getUpdateMetricConfigurationMethod())
              .addMethod(getDeleteMetricMethod())
              .addMethod(getBatchDeleteMetricsMethod())
              .addMethod(getDeleteAllMetricsOnSiteMethod())
              .addMethod(getBatchRefreshMetricsMethod())
              .addMethod(getExtractRefreshedMethod())
              .addMethod(getGetMetricMethod())
              .addMethod(getBatchGetMetricsMethod())
              .addMethod(getCreateMetricSnapshotMethod())
              .addMethod(getGetMetricDataMethod())
              .addMethod(getGetMetricWithSummaryMethod())
              .addMethod(getBatchGetMetricsWithSummariesMethod())
              .addMethod(getGetMetricDataPointsMethod())
              .addMethod(getGetMetricDataPointsStreamMethod())
              .addMethod(getBatchGetMetricDataPointsMethod())
              .addMethod(getGetVersionMethod())
              .addMethod(getExportMetricMethod())
              .addMethod(getImportMetricMethod())
              .addMethod(getCheckTokenAuthenticityMethod())
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor, which is the same object on every later call.
    return result;
  }
}
