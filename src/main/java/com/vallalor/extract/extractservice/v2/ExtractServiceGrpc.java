/*
 * Defines the gRPC contract for an extract service with eleven unary RPCs, and supplies a
 * server-side base class plus three client stub styles that all share that contract. Each RPC has
 * a MethodDescriptor that is built on first use and then cached; it fixes the RPC's full name, its
 * unary call type and the protobuf marshallers for its request and response. Server binding, every
 * client call and the service descriptor all fetch descriptors through these getters, so every
 * side of a connection uses the same instance. On the server, a subclass of ExtractServiceImplBase
 * overrides handlers, and bindService routes each incoming call to the matching override through a
 * MethodHandlers instance tagged with a METHODID number. Clients wrap a Channel in an async,
 * blocking or future stub, and each stub method opens a fresh call that carries the stub's
 * CallOptions.
 */
package com.vallalor.extract.extractservice.v2;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Container with static members and nested types only. Its lazily built fields are volatile
 * statics, and every one of them is initialised while holding this class's monitor.
 */
public final class ExtractServiceGrpc {

  /**
   * No instances are ever needed, because every entry point is static.
   */
  private ExtractServiceGrpc() {}

  /**
   * Fully qualified protobuf service name. Every full method name is this value, a slash and the
   * RPC name. The service descriptor rejects any method whose service part differs from it. The
   * descriptor suppliers further down look the same service up by its simple name instead, so both
   * names must refer to the one service.
   */
  public static final String SERVICE_NAME = "tableau.extractservice.v2.ExtractService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getCreateExtractMethod;

  /**
   * Returns the shared descriptor for the CreateExtract RPC and builds it on the first call. The
   * annotation repeats the name, types and call type so that tools can read them without running
   * this getter. Its fullMethodName must stay equal to the name passed to generateFullMethodName
   * below, or the two would describe different endpoints.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateExtract",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getCreateExtractMethod() {
    // Local copy, so the fast path reads the volatile field only once and returns that same
    // reference.
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getCreateExtractMethod;
    // Fast path that skips locking. Once the field is set it is never replaced, so any non-null
    // read is the final descriptor.
    if ((getCreateExtractMethod = ExtractServiceGrpc.getCreateExtractMethod) == null) {
      // Every descriptor getter and getServiceDescriptor lock this one class monitor. Java
      // monitors are reentrant, which lets getServiceDescriptor call these getters while it
      // already holds the lock.
      synchronized (ExtractServiceGrpc.class) {
        // Checks again under the lock, because two threads may both have read null above. Only the
        // first thread to enter builds the descriptor, so every caller ends up holding the same
        // instance.
        if ((getCreateExtractMethod = ExtractServiceGrpc.getCreateExtractMethod) == null) {
          // The field is written only after build() returns a complete descriptor, and the
          // volatile write makes it fully visible to threads on the fast path. Each marshaller is
          // keyed to its message type's default instance, whose parser decodes incoming bytes, so
          // swapping the request and response types here would misread traffic. The name given to
          // the schema supplier must match the rpc name in the protobuf service for its method
          // lookup to succeed.
          ExtractServiceGrpc.getCreateExtractMethod = getCreateExtractMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateExtract"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("CreateExtract"))
              .build();
        }
      }
    }
    return getCreateExtractMethod;
  }

  /**
   * Cached descriptor for FullRefreshExtract. It stays null until its getter first runs and is not
   * reset afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getFullRefreshExtractMethod;

  /**
   * Returns the FullRefreshExtract descriptor, using the same double-checked pattern as
   * CreateExtract. It takes the same request type and returns the same response type as
   * CreateExtract, so only the method name separates the two calls on the wire.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "FullRefreshExtract",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getFullRefreshExtractMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getFullRefreshExtractMethod;
    if ((getFullRefreshExtractMethod = ExtractServiceGrpc.getFullRefreshExtractMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getFullRefreshExtractMethod = ExtractServiceGrpc.getFullRefreshExtractMethod) == null) {
          // Built and published once, under the class lock. Compared with CreateExtract, only the
          // name passed to generateFullMethodName and to the schema supplier changes.
          ExtractServiceGrpc.getFullRefreshExtractMethod = getFullRefreshExtractMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "FullRefreshExtract"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("FullRefreshExtract"))
              .build();
        }
      }
    }
    return getFullRefreshExtractMethod;
  }

  /**
   * Cached descriptor for IncrementalRefreshExtract. It is written once, while the class monitor
   * is held.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getIncrementalRefreshExtractMethod;

  /**
   * Returns the IncrementalRefreshExtract descriptor. This is the third RPC that uses
   * ExtractOperationRequest and ExtractOperationResponse, so a server can tell the three apart
   * only by which handler method is called.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IncrementalRefreshExtract",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getIncrementalRefreshExtractMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getIncrementalRefreshExtractMethod;
    if ((getIncrementalRefreshExtractMethod = ExtractServiceGrpc.getIncrementalRefreshExtractMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getIncrementalRefreshExtractMethod = ExtractServiceGrpc.getIncrementalRefreshExtractMethod) == null) {
          // The full method name becomes SERVICE_NAME, a slash and IncrementalRefreshExtract. It
          // must equal the annotation's fullMethodName above.
          ExtractServiceGrpc.getIncrementalRefreshExtractMethod = getIncrementalRefreshExtractMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IncrementalRefreshExtract"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("IncrementalRefreshExtract"))
              .build();
        }
      }
    }
    return getIncrementalRefreshExtractMethod;
  }

  /**
   * Cached descriptor for GetExtractCommands, which has its own request and response message pair.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse> getGetExtractCommandsMethod;

  /**
   * Returns the GetExtractCommands descriptor and builds it on the first call, under the shared
   * class lock.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExtractCommands",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse> getGetExtractCommandsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse> getGetExtractCommandsMethod;
    if ((getGetExtractCommandsMethod = ExtractServiceGrpc.getGetExtractCommandsMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getGetExtractCommandsMethod = ExtractServiceGrpc.getGetExtractCommandsMethod) == null) {
          // The request marshaller parses GetExtractCommandsRequest and the response marshaller
          // parses GetExtractCommandsResponse. Client and server must agree on these types for the
          // bytes to decode correctly.
          ExtractServiceGrpc.getGetExtractCommandsMethod = getGetExtractCommandsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetExtractCommands"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("GetExtractCommands"))
              .build();
        }
      }
    }
    return getGetExtractCommandsMethod;
  }

  /**
   * Cached descriptor for CancelAllExtractCommands. It is null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> getCancelAllExtractCommandsMethod;

  /**
   * Returns the CancelAllExtractCommands descriptor. Like every RPC here it is unary, so one
   * request produces either one response or one error status.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelAllExtractCommands",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> getCancelAllExtractCommandsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> getCancelAllExtractCommandsMethod;
    if ((getCancelAllExtractCommandsMethod = ExtractServiceGrpc.getCancelAllExtractCommandsMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getCancelAllExtractCommandsMethod = ExtractServiceGrpc.getCancelAllExtractCommandsMethod) == null) {
          // Assigned inside the locked section only, and only the first thread to get here builds
          // it.
          ExtractServiceGrpc.getCancelAllExtractCommandsMethod = getCancelAllExtractCommandsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CancelAllExtractCommands"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("CancelAllExtractCommands"))
              .build();
        }
      }
    }
    return getCancelAllExtractCommandsMethod;
  }

  /**
   * Cached descriptor for CancelExtractCommand, published through a volatile write.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse> getCancelExtractCommandMethod;

  /**
   * Returns the CancelExtractCommand descriptor, which pairs CancelExtractCommandRequest with
   * CancelExtractCommandResponse, using the same lazy initialisation as the other getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelExtractCommand",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse> getCancelExtractCommandMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse> getCancelExtractCommandMethod;
    if ((getCancelExtractCommandMethod = ExtractServiceGrpc.getCancelExtractCommandMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getCancelExtractCommandMethod = ExtractServiceGrpc.getCancelExtractCommandMethod) == null) {
          ExtractServiceGrpc.getCancelExtractCommandMethod = getCancelExtractCommandMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CancelExtractCommand"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("CancelExtractCommand"))
              .build();
        }
      }
    }
    return getCancelExtractCommandMethod;
  }

  /**
   * Cached descriptor for GetExtractCommandStatus.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse> getGetExtractCommandStatusMethod;

  /**
   * Returns the GetExtractCommandStatus descriptor. Its full name is SERVICE_NAME followed by a
   * slash and GetExtractCommandStatus, and the annotation must match that form exactly.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExtractCommandStatus",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse> getGetExtractCommandStatusMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse> getGetExtractCommandStatusMethod;
    if ((getGetExtractCommandStatusMethod = ExtractServiceGrpc.getGetExtractCommandStatusMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getGetExtractCommandStatusMethod = ExtractServiceGrpc.getGetExtractCommandStatusMethod) == null) {
          // The schema supplier receives the simple RPC name here, not the full name, because it
          // looks the method up inside the protobuf service.
          ExtractServiceGrpc.getGetExtractCommandStatusMethod = getGetExtractCommandStatusMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetExtractCommandStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("GetExtractCommandStatus"))
              .build();
        }
      }
    }
    return getGetExtractCommandStatusMethod;
  }

  /**
   * Cached descriptor for GetExtractInfo.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse> getGetExtractInfoMethod;

  /**
   * Returns the GetExtractInfo descriptor, building it on first use with marshallers for
   * GetExtractInfoRequest and GetExtractInfoResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExtractInfo",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse> getGetExtractInfoMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse> getGetExtractInfoMethod;
    if ((getGetExtractInfoMethod = ExtractServiceGrpc.getGetExtractInfoMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getGetExtractInfoMethod = ExtractServiceGrpc.getGetExtractInfoMethod) == null) {
          ExtractServiceGrpc.getGetExtractInfoMethod = getGetExtractInfoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetExtractInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("GetExtractInfo"))
              .build();
        }
      }
    }
    return getGetExtractInfoMethod;
  }

  /**
   * Cached descriptor for DeleteExtract. Its response type is the ExtractOperationResponse that
   * the create and refresh RPCs also use.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getDeleteExtractMethod;

  /**
   * Returns the DeleteExtract descriptor. It has its own DeleteExtractRequest but shares the
   * response type with the create and refresh RPCs, so code that reads ExtractOperationResponse
   * serves all five of these calls.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteExtract",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getDeleteExtractMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getDeleteExtractMethod;
    if ((getDeleteExtractMethod = ExtractServiceGrpc.getDeleteExtractMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getDeleteExtractMethod = ExtractServiceGrpc.getDeleteExtractMethod) == null) {
          ExtractServiceGrpc.getDeleteExtractMethod = getDeleteExtractMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteExtract"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("DeleteExtract"))
              .build();
        }
      }
    }
    return getDeleteExtractMethod;
  }

  /**
   * Cached descriptor for DeleteExtractByExtractId.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getDeleteExtractByExtractIdMethod;

  /**
   * Returns the DeleteExtractByExtractId descriptor. Its request type is
   * DeleteExtractByExtractIdRequest and its response is again ExtractOperationResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteExtractByExtractId",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest.class,
      responseType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest,
      com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getDeleteExtractByExtractIdMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> getDeleteExtractByExtractIdMethod;
    if ((getDeleteExtractByExtractIdMethod = ExtractServiceGrpc.getDeleteExtractByExtractIdMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getDeleteExtractByExtractIdMethod = ExtractServiceGrpc.getDeleteExtractByExtractIdMethod) == null) {
          ExtractServiceGrpc.getDeleteExtractByExtractIdMethod = getDeleteExtractByExtractIdMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest, com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteExtractByExtractId"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("DeleteExtractByExtractId"))
              .build();
        }
      }
    }
    return getDeleteExtractByExtractIdMethod;
  }

  /**
   * Cached descriptor for RekeyExtracts, whose response is the well-known Empty message.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest,
      com.google.protobuf.Empty> getRekeyExtractsMethod;

  /**
   * Returns the RekeyExtracts descriptor. Because the response is google.protobuf.Empty, a
   * successful call carries no payload, and success shows only as an OK status.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RekeyExtracts",
      requestType = com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest,
      com.google.protobuf.Empty> getRekeyExtractsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest, com.google.protobuf.Empty> getRekeyExtractsMethod;
    if ((getRekeyExtractsMethod = ExtractServiceGrpc.getRekeyExtractsMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getRekeyExtractsMethod = ExtractServiceGrpc.getRekeyExtractsMethod) == null) {
          // The response marshaller uses Empty's default instance and so parses a message with no
          // fields.
          ExtractServiceGrpc.getRekeyExtractsMethod = getRekeyExtractsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RekeyExtracts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("RekeyExtracts"))
              .build();
        }
      }
    }
    return getRekeyExtractsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtractServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create this concrete stub type even though the stub's
    // constructor is private to this class.
    io.grpc.stub.AbstractStub.StubFactory<ExtractServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceStub>() {
        @java.lang.Override
        public ExtractServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub hands the channel and default CallOptions to the factory. Later with*
    // calls on the returned stub produce copies through the stub's build method instead.
    return ExtractServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExtractServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub, passed to AbstractStub so it can construct stubs through the
    // private constructor.
    io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBlockingStub>() {
        @java.lang.Override
        public ExtractServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractServiceBlockingStub(channel, callOptions);
        }
      };
    // Starts from default CallOptions. Callers add a deadline or other options through the stub's
    // with* methods, each of which returns a new stub.
    return ExtractServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtractServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, with the same role as the async and blocking factories.
    io.grpc.stub.AbstractStub.StubFactory<ExtractServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceFutureStub>() {
        @java.lang.Override
        public ExtractServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a stub with default CallOptions on the given channel.
    return ExtractServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class. A subclass overrides the handlers it supports and is registered with a
   * server, which calls bindService to learn its routes. Any handler left as it is answers its
   * call with an UNIMPLEMENTED status instead of failing silently.
   */
  public static abstract class ExtractServiceImplBase implements io.grpc.BindableService {

    /**
     * Default CreateExtract handler. It sends UNIMPLEMENTED through responseObserver and ignores
     * the request. An override must finish the call exactly once, either with onNext followed by
     * onCompleted, or with onError.
     */
    public void createExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateExtractMethod(), responseObserver);
    }

    /**
     * Default FullRefreshExtract handler, which reports UNIMPLEMENTED until a subclass overrides
     * it.
     */
    public void fullRefreshExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getFullRefreshExtractMethod(), responseObserver);
    }

    /**
     * Default IncrementalRefreshExtract handler. It reports UNIMPLEMENTED using the descriptor
     * from its getter, so the status names the correct method.
     */
    public void incrementalRefreshExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIncrementalRefreshExtractMethod(), responseObserver);
    }

    /**
     * Default GetExtractCommands handler, which replies UNIMPLEMENTED.
     */
    public void getExtractCommands(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExtractCommandsMethod(), responseObserver);
    }

    /**
     * Default CancelAllExtractCommands handler, which replies UNIMPLEMENTED.
     */
    public void cancelAllExtractCommands(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelAllExtractCommandsMethod(), responseObserver);
    }

    /**
     * Default CancelExtractCommand handler, which replies UNIMPLEMENTED.
     */
    public void cancelExtractCommand(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelExtractCommandMethod(), responseObserver);
    }

    /**
     * Default GetExtractCommandStatus handler, which replies UNIMPLEMENTED.
     */
    public void getExtractCommandStatus(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExtractCommandStatusMethod(), responseObserver);
    }

    /**
     * Default GetExtractInfo handler, which replies UNIMPLEMENTED.
     */
    public void getExtractInfo(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExtractInfoMethod(), responseObserver);
    }

    /**
     * Default DeleteExtract handler, which replies UNIMPLEMENTED.
     */
    public void deleteExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteExtractMethod(), responseObserver);
    }

    /**
     * Default DeleteExtractByExtractId handler, which replies UNIMPLEMENTED.
     */
    public void deleteExtractByExtractId(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteExtractByExtractIdMethod(), responseObserver);
    }

    /**
     * Default RekeyExtracts handler. An override that succeeds should send one Empty message and
     * then complete.
     */
    public void rekeyExtracts(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRekeyExtractsMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. The definition is built against
     * getServiceDescriptor, and gRPC checks at build time that the bound methods and the
     * descriptor's methods match one to one. An RPC added in one place but not the other therefore
     * fails here.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each addMethod pairs a descriptor with a MethodHandlers tagged by a METHODID constant.
      // asyncUnaryCall wraps the handler so the server passes it the decoded request. For example,
      // a CreateExtract call is bound with id 0, reaches the METHODID_CREATE_EXTRACT case and then
      // runs this object's createExtract override.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCreateExtractMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>(
                  this, METHODID_CREATE_EXTRACT)))
          .addMethod(
            getFullRefreshExtractMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>(
                  this, METHODID_FULL_REFRESH_EXTRACT)))
          .addMethod(
            getIncrementalRefreshExtractMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>(
                  this, METHODID_INCREMENTAL_REFRESH_EXTRACT)))
          .addMethod(
            getGetExtractCommandsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse>(
                  this, METHODID_GET_EXTRACT_COMMANDS)))
          .addMethod(
            getCancelAllExtractCommandsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse>(
                  this, METHODID_CANCEL_ALL_EXTRACT_COMMANDS)))
          .addMethod(
            getCancelExtractCommandMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse>(
                  this, METHODID_CANCEL_EXTRACT_COMMAND)))
          .addMethod(
            getGetExtractCommandStatusMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse>(
                  this, METHODID_GET_EXTRACT_COMMAND_STATUS)))
          .addMethod(
            getGetExtractInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse>(
                  this, METHODID_GET_EXTRACT_INFO)))
          .addMethod(
            getDeleteExtractMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>(
                  this, METHODID_DELETE_EXTRACT)))
          .addMethod(
            getDeleteExtractByExtractIdMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest,
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>(
                  this, METHODID_DELETE_EXTRACT_BY_EXTRACT_ID)))
          .addMethod(
            getRekeyExtractsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_REKEY_EXTRACTS)))
          .build();
    }
  }

  /**
   * Callback-style client stub. Each method returns at once, and the results arrive later on the
   * supplied StreamObserver.
   */
  public static final class ExtractServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtractServiceStub> {
    /**
     * Private, so instances come only from newStub and from build.
     */
    private ExtractServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when options change, for example through withDeadlineAfter. It makes
     * a new stub on the same channel with the new CallOptions and leaves this stub unchanged.
     */
    @java.lang.Override
    protected ExtractServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractServiceStub(channel, callOptions);
    }

    /**
     * Starts a CreateExtract call and returns immediately. The observer then receives either one
     * onNext followed by onCompleted, or a single onError that carries the failure status.
     */
    public void createExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      // A new ClientCall is opened for every invocation, using this stub's current CallOptions, so
      // options such as a deadline set on the stub apply to this call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateExtractMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous FullRefreshExtract. Results and errors go only to responseObserver, never to
     * the caller's thread.
     */
    public void fullRefreshExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getFullRefreshExtractMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous IncrementalRefreshExtract, which follows the same observer contract as
     * createExtract.
     */
    public void incrementalRefreshExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIncrementalRefreshExtractMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous GetExtractCommands. The observer receives a GetExtractCommandsResponse.
     */
    public void getExtractCommands(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExtractCommandsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous CancelAllExtractCommands, which opens its own call on the channel.
     */
    public void cancelAllExtractCommands(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelAllExtractCommandsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous CancelExtractCommand.
     */
    public void cancelExtractCommand(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelExtractCommandMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous GetExtractCommandStatus.
     */
    public void getExtractCommandStatus(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExtractCommandStatusMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous GetExtractInfo.
     */
    public void getExtractInfo(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExtractInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous DeleteExtract. The observer gets the shared ExtractOperationResponse type.
     */
    public void deleteExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteExtractMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous DeleteExtractByExtractId.
     */
    public void deleteExtractByExtractId(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteExtractByExtractIdMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous RekeyExtracts. A successful call delivers an Empty message through onNext, and
     * then onCompleted.
     */
    public void rekeyExtracts(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRekeyExtractsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Each method holds the calling thread until the single response or error
   * arrives.
   */
  public static final class ExtractServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtractServiceBlockingStub> {
    /**
     * Private, so instances come only from newBlockingStub and from build.
     */
    private ExtractServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Rebuilds the stub with changed CallOptions on the same channel whenever AbstractStub applies
     * a with* option.
     */
    @java.lang.Override
    protected ExtractServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the server replies. A non-OK status is thrown as a StatusRuntimeException
     * instead of being returned, so callers catch that exception to handle failures.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse createExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request) {
      // blockingUnaryCall receives the channel itself and creates and drives the call internally,
      // unlike the other stubs, which open the call first.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateExtractMethod(), getCallOptions(), request);
    }

    /**
     * Blocking FullRefreshExtract. It returns the response or throws StatusRuntimeException.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse fullRefreshExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getFullRefreshExtractMethod(), getCallOptions(), request);
    }

    /**
     * Blocking IncrementalRefreshExtract.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse incrementalRefreshExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIncrementalRefreshExtractMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetExtractCommands.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse getExtractCommands(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExtractCommandsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CancelAllExtractCommands.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse cancelAllExtractCommands(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelAllExtractCommandsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CancelExtractCommand.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse cancelExtractCommand(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelExtractCommandMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetExtractCommandStatus.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse getExtractCommandStatus(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExtractCommandStatusMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetExtractInfo.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse getExtractInfo(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExtractInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DeleteExtract.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse deleteExtract(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteExtractMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DeleteExtractByExtractId.
     */
    public com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse deleteExtractByExtractId(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteExtractByExtractIdMethod(), getCallOptions(), request);
    }

    /**
     * Returns Empty on success, so the only useful outcome is that no exception was thrown.
     */
    public com.google.protobuf.Empty rekeyExtracts(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRekeyExtractsMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client stub that returns Guava ListenableFutures, so callers can attach callbacks or compose
   * calls without blocking.
   */
  public static final class ExtractServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtractServiceFutureStub> {
    /**
     * Private, so instances come only from newFutureStub and from build.
     */
    private ExtractServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Creates a copy with new CallOptions on the same channel, for use by AbstractStub's with*
     * methods.
     */
    @java.lang.Override
    protected ExtractServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractServiceFutureStub(channel, callOptions);
    }

    /**
     * Returns a ListenableFuture immediately. The future completes with the response or fails with
     * the call's error status, and cancelling the future cancels the RPC.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> createExtract(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateExtractMethod(), getCallOptions()), request);
    }

    /**
     * Future-based FullRefreshExtract, which opens a new call each time it is invoked.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> fullRefreshExtract(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getFullRefreshExtractMethod(), getCallOptions()), request);
    }

    /**
     * Future-based IncrementalRefreshExtract.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> incrementalRefreshExtract(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIncrementalRefreshExtractMethod(), getCallOptions()), request);
    }

    /**
     * Future-based GetExtractCommands.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse> getExtractCommands(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExtractCommandsMethod(), getCallOptions()), request);
    }

    /**
     * Future-based CancelAllExtractCommands.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> cancelAllExtractCommands(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelAllExtractCommandsMethod(), getCallOptions()), request);
    }

    /**
     * Future-based CancelExtractCommand.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse> cancelExtractCommand(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelExtractCommandMethod(), getCallOptions()), request);
    }

    /**
     * Future-based GetExtractCommandStatus.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse> getExtractCommandStatus(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExtractCommandStatusMethod(), getCallOptions()), request);
    }

    /**
     * Future-based GetExtractInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse> getExtractInfo(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExtractInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future-based DeleteExtract.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> deleteExtract(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteExtractMethod(), getCallOptions()), request);
    }

    /**
     * Future-based DeleteExtractByExtractId.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse> deleteExtractByExtractId(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteExtractByExtractIdMethod(), getCallOptions()), request);
    }

    /**
     * Future-based RekeyExtracts. On success the future holds an Empty message.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> rekeyExtracts(
        com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRekeyExtractsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch keys for MethodHandlers, numbered 0 to 10. Each must be unique, and each must both
   * select the switch case that calls the matching ImplBase method and be the one bindService
   * pairs with that RPC's descriptor. These numbers are the only link between registration and
   * dispatch.
   */
  private static final int METHODID_CREATE_EXTRACT = 0;
  private static final int METHODID_FULL_REFRESH_EXTRACT = 1;
  private static final int METHODID_INCREMENTAL_REFRESH_EXTRACT = 2;
  private static final int METHODID_GET_EXTRACT_COMMANDS = 3;
  private static final int METHODID_CANCEL_ALL_EXTRACT_COMMANDS = 4;
  private static final int METHODID_CANCEL_EXTRACT_COMMAND = 5;
  private static final int METHODID_GET_EXTRACT_COMMAND_STATUS = 6;
  private static final int METHODID_GET_EXTRACT_INFO = 7;
  private static final int METHODID_DELETE_EXTRACT = 8;
  private static final int METHODID_DELETE_EXTRACT_BY_EXTRACT_ID = 9;
  /**
   * Highest id in use. Adding an RPC needs a new constant, a bindService entry, a switch case and
   * a line in getServiceDescriptor.
   */
  private static final int METHODID_REKEY_EXTRACTS = 10;

  /**
   * Adapter that turns gRPC's generic server callbacks into typed calls on one ImplBase instance.
   * It implements all four handler interfaces, but bindService registers it only through
   * asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overrides receive the calls. It is shared by every handler that
     * bindService creates.
     */
    private final ExtractServiceImplBase serviceImpl;
    /**
     * Selects which RPC this handler forwards to. It is fixed at construction.
     */
    private final int methodId;

    MethodHandlers(ExtractServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Switches on the stored id, casts the request and observer to that RPC's concrete types and
     * forwards them. The unchecked observer cast holds only because bindService pairs each id with
     * the descriptor of the same types. A mismatch would show up as a ClassCastException on the
     * request cast.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_CREATE_EXTRACT:
          serviceImpl.createExtract((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>) responseObserver);
          break;
        case METHODID_FULL_REFRESH_EXTRACT:
          serviceImpl.fullRefreshExtract((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>) responseObserver);
          break;
        case METHODID_INCREMENTAL_REFRESH_EXTRACT:
          serviceImpl.incrementalRefreshExtract((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>) responseObserver);
          break;
        case METHODID_GET_EXTRACT_COMMANDS:
          serviceImpl.getExtractCommands((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse>) responseObserver);
          break;
        case METHODID_CANCEL_ALL_EXTRACT_COMMANDS:
          serviceImpl.cancelAllExtractCommands((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse>) responseObserver);
          break;
        case METHODID_CANCEL_EXTRACT_COMMAND:
          serviceImpl.cancelExtractCommand((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse>) responseObserver);
          break;
        case METHODID_GET_EXTRACT_COMMAND_STATUS:
          serviceImpl.getExtractCommandStatus((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse>) responseObserver);
          break;
        case METHODID_GET_EXTRACT_INFO:
          serviceImpl.getExtractInfo((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse>) responseObserver);
          break;
        case METHODID_DELETE_EXTRACT:
          serviceImpl.deleteExtract((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>) responseObserver);
          break;
        case METHODID_DELETE_EXTRACT_BY_EXTRACT_ID:
          serviceImpl.deleteExtractByExtractId((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse>) responseObserver);
          break;
        case METHODID_REKEY_EXTRACTS:
          serviceImpl.rekeyExtracts((com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Reached only for an id outside 0 to 10, and bindService creates no handler with such an
        // id.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls. No RPC in this service streams, so
     * the switch has only a default case and every id throws. bindService never registers a
     * handler for these call types.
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
   * Gives gRPC access to the protobuf descriptors behind this service, for example for server
   * reflection. Both subclasses inherit the file and service lookups defined here.
   */
  private static abstract class ExtractServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtractServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Descriptor of the protobuf file that declares this service's messages and the service
      // itself.
      return com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple name within that file. If no service has that name, the
      // result is null, and the subclass's findMethodByName call on it would then throw a
      // NullPointerException.
      return getFileDescriptor().findServiceByName("ExtractService");
    }
  }

  /**
   * Schema supplier for the whole service descriptor. It adds nothing to the base class.
   */
  private static final class ExtractServiceFileDescriptorSupplier
      extends ExtractServiceBaseDescriptorSupplier {
    ExtractServiceFileDescriptorSupplier() {}
  }

  /**
   * Schema supplier attached to each RPC by its descriptor getter. It keeps the RPC's simple name
   * for the method lookup.
   */
  private static final class ExtractServiceMethodDescriptorSupplier
      extends ExtractServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple RPC name, for example CreateExtract, as passed by the descriptor getters.
     */
    private final String methodName;

    ExtractServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method on every call instead of caching it. A name that matches no rpc in the
      // service yields null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Service descriptor built on first use. The same class monitor that protects the method
   * descriptors protects this field too.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the single service descriptor that lists all eleven RPCs, building it on first use.
   * bindService builds against it, so it must list exactly the RPCs that bindService binds.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once for the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Takes the same class lock as the descriptor getters. The getters called inside re-enter
      // it, which Java monitors allow, so holding it here causes no deadlock.
      synchronized (ExtractServiceGrpc.class) {
        // Reads the field again under the lock, so that a descriptor built by another thread in
        // the meantime is reused instead of being replaced.
        result = serviceDescriptor;
        if (result == null) {
          // When building, gRPC checks that every added method has SERVICE_NAME as its service
          // part and that no full name appears twice, so a typo in any getter's name fails here.
          // The order of the addMethod calls does not affect routing, which matches calls by full
          // method name.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtractServiceFileDescriptorSupplier())
              .addMethod(getCreateExtractMethod())
              .addMethod(getFullRefreshExtractMethod())
              .addMethod(getIncrementalRefreshExtractMethod())
              .addMethod(getGetExtractCommandsMethod())
              .addMethod(getCancelAllExtractCommandsMethod())
              .addMethod(getCancelExtractCommandMethod())
              .addMethod(getGetExtractCommandStatusMethod())
              .addMethod(getGetExtractInfoMethod())
              .addMethod(getDeleteExtractMethod())
              .addMethod(getDeleteExtractByExtractIdMethod())
              .addMethod(getRekeyExtractsMethod())
              .build();
        }
      }
    }
    // Returns the published descriptor, which is the same object for every caller once it has been
    // set.
    return result;
  }
}
