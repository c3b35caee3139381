package com.vallalor.loom.nativeapi.protobuf;

/**
 * Holds one MethodDescriptor per RPC of nativeapi.NativeApiService. Each is built lazily on first
 * request and cached in a static field, so every later call returns the same instance.
 */
public final class NativeApiServiceGrpc {

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetConnectRegistryConnectionsMethod;

  /**
   * The fullMethodName and types in this annotation must stay identical to what the builder below
   * sets. Code that reads the annotation and code that uses the descriptor would otherwise
   * disagree about the same call. The name is the service name, a slash, then the method name, as
   * generateFullMethodName produces.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetConnectRegistryConnections",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetConnectRegistryConnectionsMethod() {
    // Builds a unary descriptor whose marshallers are taken from the default instances of the
    // request and response types. The types here must match the proto, or messages are parsed into
    // the wrong class. setSampledToLocalTracing(true) marks calls to this method for sampling by
    // gRPC's local tracing.
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetConnectRegistryConnectionsMethod;
    // The field is copied into a local so that, once the descriptor exists, each call costs a
    // single volatile read. Returning the field directly would read it a second time on every
    // call.
    if ((getGetConnectRegistryConnectionsMethod = NativeApiServiceGrpc.getGetConnectRegistryConnectionsMethod) == null) {
      // Every getter in this class locks on the same class object. First-time builds of different
      // methods therefore run one after another, and any other code synchronizing on
      // NativeApiServiceGrpc.class contends with them. Later calls skip the lock entirely.
      synchronized (NativeApiServiceGrpc.class) {
        // This second check under the lock is needed because another thread may have built and
        // published the descriptor between the unlocked check and taking the lock. Without it, two
        // descriptors could be built and the field overwritten with a different instance.
        if ((getGetConnectRegistryConnectionsMethod = NativeApiServiceGrpc.getGetConnectRegistryConnectionsMethod) == null) {
          // The volatile field is written only after build() returns, so no thread sees a
          // half-configured descriptor. The chained assignment gives the same instance to the
          // local that is returned. If building throws, nothing is published and the next call
          // tries again.
          NativeApiServiceGrpc.getGetConnectRegistryConnectionsMethod = getGetConnectRegistryConnectionsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetConnectRegistryConnections"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetConnectRegistryConnections"))
              .build();
        }
      }
    }
    // Never null on return, since either the published field or the newly built descriptor was
    // assigned to the local.
    return getGetConnectRegistryConnectionsMethod;
  }

  /**
   * This field must stay volatile. The unlocked null check in the getter relies on it, and without
   * it a thread could see a non-null reference to a descriptor whose contents are not yet visible.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetTableauDesktopInfoMethod;

  /**
   * The request type is google.protobuf.Empty, so the call carries no input fields. The response
   * is a PresModelResponse like most RPCs here.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetTableauDesktopInfo",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetTableauDesktopInfoMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetTableauDesktopInfoMethod;
    if ((getGetTableauDesktopInfoMethod = NativeApiServiceGrpc.getGetTableauDesktopInfoMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetTableauDesktopInfoMethod = NativeApiServiceGrpc.getGetTableauDesktopInfoMethod) == null) {
          NativeApiServiceGrpc.getGetTableauDesktopInfoMethod = getGetTableauDesktopInfoMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetTableauDesktopInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetTableauDesktopInfo"))
              .build();
        }
      }
    }
    return getGetTableauDesktopInfoMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getNewCrashDumpExistsMethod;

  /**
   * Takes Empty and returns PresModelResponse. The request marshaller is built from Empty's
   * default instance, so only an empty message is sent.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/NewCrashDumpExists",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getNewCrashDumpExistsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getNewCrashDumpExistsMethod;
    if ((getNewCrashDumpExistsMethod = NativeApiServiceGrpc.getNewCrashDumpExistsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getNewCrashDumpExistsMethod = NativeApiServiceGrpc.getNewCrashDumpExistsMethod) == null) {
          NativeApiServiceGrpc.getNewCrashDumpExistsMethod = getNewCrashDumpExistsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "NewCrashDumpExists"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("NewCrashDumpExists"))
              .build();
        }
      }
    }
    return getNewCrashDumpExistsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getHandleAvailableCrashDumpsMethod;

  /**
   * This is the only RPC here whose response is ErrorCode rather than PresModelResponse. Its
   * response marshaller is built from ErrorCode's default instance, so callers receive an
   * ErrorCode message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/HandleAvailableCrashDumps",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getHandleAvailableCrashDumpsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getHandleAvailableCrashDumpsMethod;
    if ((getHandleAvailableCrashDumpsMethod = NativeApiServiceGrpc.getHandleAvailableCrashDumpsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getHandleAvailableCrashDumpsMethod = NativeApiServiceGrpc.getHandleAvailableCrashDumpsMethod) == null) {
          NativeApiServiceGrpc.getHandleAvailableCrashDumpsMethod = getHandleAvailableCrashDumpsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "HandleAvailableCrashDumps"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("HandleAvailableCrashDumps"))
              .build();
        }
      }
    }
    return getHandleAvailableCrashDumpsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getExtractDateFormatsMethod;

  /**
   * Takes a PresModelRequest and returns a PresModelResponse. The name in the annotation, the
   * builder and the supplier must all read "ExtractDateFormats", or reflection lookup returns
   * null.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/ExtractDateFormats",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getExtractDateFormatsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getExtractDateFormatsMethod;
    if ((getExtractDateFormatsMethod = NativeApiServiceGrpc.getExtractDateFormatsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getExtractDateFormatsMethod = NativeApiServiceGrpc.getExtractDateFormatsMethod) == null) {
          NativeApiServiceGrpc.getExtractDateFormatsMethod = getExtractDateFormatsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ExtractDateFormats"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ExtractDateFormats"))
              .build();
        }
      }
    }
    return getExtractDateFormatsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGenerateSplitCalcsMethod;

  /**
   * Takes a PresModelRequest and returns a PresModelResponse. The spelling "GenerateSplitCalcs"
   * must match the proto in all three places where it appears in this method.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GenerateSplitCalcs",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGenerateSplitCalcsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGenerateSplitCalcsMethod;
    if ((getGenerateSplitCalcsMethod = NativeApiServiceGrpc.getGenerateSplitCalcsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGenerateSplitCalcsMethod = NativeApiServiceGrpc.getGenerateSplitCalcsMethod) == null) {
          NativeApiServiceGrpc.getGenerateSplitCalcsMethod = getGenerateSplitCalcsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GenerateSplitCalcs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GenerateSplitCalcs"))
              .build();
        }
      }
    }
    return getGenerateSplitCalcsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getAuthenticateMethod;

  /**
   * Takes a PresModelRequest and returns a PresModelResponse. CancelAuthentication below is a
   * separate RPC taking Empty, so the two descriptors are built and cached independently.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/Authenticate",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getAuthenticateMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getAuthenticateMethod;
    if ((getAuthenticateMethod = NativeApiServiceGrpc.getAuthenticateMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getAuthenticateMethod = NativeApiServiceGrpc.getAuthenticateMethod) == null) {
          NativeApiServiceGrpc.getAuthenticateMethod = getAuthenticateMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "Authenticate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("Authenticate"))
              .build();
        }
      }
    }
    return getAuthenticateMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getCancelAuthenticationMethod;

  /**
   * Takes Empty and returns PresModelResponse. Its descriptor shares no state with Authenticate's
   * apart from the class lock used during the first build.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/CancelAuthentication",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getCancelAuthenticationMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getCancelAuthenticationMethod;
    if ((getCancelAuthenticationMethod = NativeApiServiceGrpc.getCancelAuthenticationMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getCancelAuthenticationMethod = NativeApiServiceGrpc.getCancelAuthenticationMethod) == null) {
          NativeApiServiceGrpc.getCancelAuthenticationMethod = getCancelAuthenticationMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "CancelAuthentication"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("CancelAuthentication"))
              .build();
        }
      }
    }
    return getCancelAuthenticationMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetLatestAccessTokenMethod;

  /**
   * Takes a PresModelRequest and returns a PresModelResponse. Like every getter here, it returns
   * the cached descriptor without locking once it has been built.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetLatestAccessToken",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetLatestAccessTokenMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetLatestAccessTokenMethod;
    if ((getGetLatestAccessTokenMethod = NativeApiServiceGrpc.getGetLatestAccessTokenMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetLatestAccessTokenMethod = NativeApiServiceGrpc.getGetLatestAccessTokenMethod) == null) {
          NativeApiServiceGrpc.getGetLatestAccessTokenMethod = getGetLatestAccessTokenMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetLatestAccessToken"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetLatestAccessToken"))
              .build();
        }
      }
    }
    return getGetLatestAccessTokenMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListOAuthCredentialsMethod;

  /**
   * Takes Empty and returns PresModelResponse. The request marshaller is built from Empty's
   * default instance, so only an empty message is sent.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/ListOAuthCredentials",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListOAuthCredentialsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListOAuthCredentialsMethod;
    if ((getListOAuthCredentialsMethod = NativeApiServiceGrpc.getListOAuthCredentialsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getListOAuthCredentialsMethod = NativeApiServiceGrpc.getListOAuthCredentialsMethod) == null) {
          NativeApiServiceGrpc.getListOAuthCredentialsMethod = getListOAuthCredentialsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ListOAuthCredentials"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ListOAuthCredentials"))
              .build();
        }
      }
    }
    return getListOAuthCredentialsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getAttemptAutoLoginToTableauServerMethod;

  /**
   * Takes Empty and returns PresModelResponse. The method name is long but must still match the
   * proto exactly, including case, in the annotation, the builder and the supplier.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/AttemptAutoLoginToTableauServer",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getAttemptAutoLoginToTableauServerMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getAttemptAutoLoginToTableauServerMethod;
    if ((getAttemptAutoLoginToTableauServerMethod = NativeApiServiceGrpc.getAttemptAutoLoginToTableauServerMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getAttemptAutoLoginToTableauServerMethod = NativeApiServiceGrpc.getAttemptAutoLoginToTableauServerMethod) == null) {
          NativeApiServiceGrpc.getAttemptAutoLoginToTableauServerMethod = getAttemptAutoLoginToTableauServerMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "AttemptAutoLoginToTableauServer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("AttemptAutoLoginToTableauServer"))
              .build();
        }
      }
    }
    return getAttemptAutoLoginToTableauServerMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getSetUpWorkgroupConnectionMethod;

  /**
   * Takes a PresModelRequest and returns a PresModelResponse. It is the last RPC cached in this
   * class and follows the same build-once pattern as the others.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/SetUpWorkgroupConnection",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getSetUpWorkgroupConnectionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getSetUpWorkgroupConnectionMethod;
    if ((getSetUpWorkgroupConnectionMethod = NativeApiServiceGrpc.getSetUpWorkgroupConnectionMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getSetUpWorkgroupConnectionMethod = NativeApiServiceGrpc.getSetUpWorkgroupConnectionMethod) == null) {
          NativeApiServiceGrpc.getSetUpWorkgroupConnectionMethod = getSetUpWorkgroupConnectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "SetUpWorkgroupConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("SetUpWorkgroupConnection"))
              .build();
        }
      }
    }
    return getSetUpWorkgroupConnectionMethod;
  }

  /**
   * Resolves the protobuf MethodDescriptor for one RPC when requested rather than at construction.
   * One instance is created per method, keyed only by its short name.
   */
  private static final class NativeApiServiceMethodDescriptorSupplier
      extends NativeApiServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * This is the only state the supplier keeps. The lookup is repeated on every
     * getMethodDescriptor call rather than cached.
     */
    private final String methodName;

    /**
     * methodName is the short name, for example "Authenticate", not
     * "nativeapi.NativeApiService/Authenticate". The service part comes from the service
     * descriptor that getServiceDescriptor returns.
     */
    NativeApiServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * This is called by gRPC reflection support. A null return means the proto has no method with
     * this name.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName matches the exact, case-sensitive name declared in the proto and returns
      // null when no method has that name. A methodName that drifts from the proto therefore
      // yields null here rather than an exception.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

}
