/*
 * Client and server gRPC wiring for a service whose 39 RPCs are all unary, each taking one
 * protobuf message and returning one. Each RPC has a lazily built MethodDescriptor holding its
 * path, its protobuf marshallers and a link to its proto schema. On the server side, an
 * overridable base class binds every descriptor to a MethodHandlers object that routes calls to
 * the matching base-class method by integer id. On the client side, three stub kinds (callback,
 * blocking, ListenableFuture) send calls over a Channel using the same descriptors. The
 * descriptors and the ServiceDescriptor are cached in volatile static fields, built once under
 * this class's monitor. Adding or renaming an RPC means keeping its name string, descriptor
 * getter, base-class method, METHODID constant, switch case, bindService entry, three stub methods
 * and getServiceDescriptor entry in step.
 */
package com.vallalor.minerva.protobuf;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holder for static members and nested types only; the private constructor below prevents
 * instances, and all shared state is in volatile static fields guarded by the
 * MinervaServiceGrpc.class monitor.
 */
public final class MinervaServiceGrpc {

  private MinervaServiceGrpc() {}

  /**
   * Package-qualified service name; every RPC path is this plus '/' plus the RPC name, for example
   * "minerva.MinervaService/Cancel". Servers route incoming calls by that full path, so client and
   * server must agree on this exact string.
   */
  public static final String SERVICE_NAME = "minerva.MinervaService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.InitSessionRequest,
      com.vallalor.minerva.protobuf.InitSessionResponse> getInitSessionMethod;

  /**
   * Compile-time copy of what the builder below sets at run time: name, request and response
   * classes, and the UNARY kind. Annotation values must be constants, so the name is written as
   * SERVICE_NAME + '/' + "InitSession" rather than through generateFullMethodName; the two forms
   * give the same string and must be edited together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InitSession",
      requestType = com.vallalor.minerva.protobuf.InitSessionRequest.class,
      responseType = com.vallalor.minerva.protobuf.InitSessionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.InitSessionRequest,
      com.vallalor.minerva.protobuf.InitSessionResponse> getInitSessionMethod() {
    // Local copy of the volatile field. The method reads the shared field into it and returns the
    // local, so the fast path costs one volatile read and the returned value cannot change between
    // the check and the return.
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.InitSessionRequest, com.vallalor.minerva.protobuf.InitSessionResponse> getInitSessionMethod;
    // First, unlocked check: once the descriptor exists, every later call takes this branch's else
    // path and returns without touching the lock.
    if ((getInitSessionMethod = MinervaServiceGrpc.getInitSessionMethod) == null) {
      // Lock on the class object, the same monitor used by every other descriptor getter and by
      // getServiceDescriptor. Java monitors are reentrant, so getServiceDescriptor can call this
      // getter while it already holds the lock without deadlocking.
      synchronized (MinervaServiceGrpc.class) {
        // Second check inside the lock. Two threads may both have seen null above; the first to
        // enter builds the descriptor, and the second re-reads it here, finds it set, and skips
        // building. Only one instance is ever published.
        if ((getInitSessionMethod = MinervaServiceGrpc.getInitSessionMethod) == null) {
          // Assigns the new descriptor to the volatile field and the local in one chain; the
          // volatile write publishes the fully built object to other threads. The chain sets:
          // UNARY type; full name "minerva.MinervaService/InitSession"; sampling into local
          // tracing; marshallers that parse with the parser of each message's default instance;
          // and a schema supplier that looks up the proto method by name only when asked.
          MinervaServiceGrpc.getInitSessionMethod = getInitSessionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.InitSessionRequest, com.vallalor.minerva.protobuf.InitSessionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InitSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.InitSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("InitSession"))
              .build();
        }
      }
    }
    // Non-null on every path: either the field was already set or this call just built it.
    return getInitSessionMethod;
  }

  /**
   * Cached descriptor for InitSessionNonInteractiveUser; it stays null until the getter below
   * first runs, then it is fixed for as long as the class stays loaded.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.InitSessionRequest,
      com.vallalor.minerva.protobuf.InitSessionResponse> getInitSessionNonInteractiveUserMethod;

  /**
   * Same request and response classes as InitSession and InitSessionDesktopUser, so these three
   * RPCs differ on the wire only by path, and the server separates them by full method name alone.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InitSessionNonInteractiveUser",
      requestType = com.vallalor.minerva.protobuf.InitSessionRequest.class,
      responseType = com.vallalor.minerva.protobuf.InitSessionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.InitSessionRequest,
      com.vallalor.minerva.protobuf.InitSessionResponse> getInitSessionNonInteractiveUserMethod() {
    // Local copy used for the double-checked read, as in getInitSessionMethod.
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.InitSessionRequest, com.vallalor.minerva.protobuf.InitSessionResponse> getInitSessionNonInteractiveUserMethod;
    if ((getInitSessionNonInteractiveUserMethod = MinervaServiceGrpc.getInitSessionNonInteractiveUserMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getInitSessionNonInteractiveUserMethod = MinervaServiceGrpc.getInitSessionNonInteractiveUserMethod) == null) {
          // Built like InitSession's descriptor except for the name, which becomes
          // "minerva.MinervaService/InitSessionNonInteractiveUser". The schema supplier gets only
          // the bare name, because findMethodByName searches within the service, not by full path.
          MinervaServiceGrpc.getInitSessionNonInteractiveUserMethod = getInitSessionNonInteractiveUserMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.InitSessionRequest, com.vallalor.minerva.protobuf.InitSessionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InitSessionNonInteractiveUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.InitSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("InitSessionNonInteractiveUser"))
              .build();
        }
      }
    }
    return getInitSessionNonInteractiveUserMethod;
  }

  /**
   * Cached descriptor for InitSessionDesktopUser, the third RPC that takes InitSessionRequest and
   * returns InitSessionResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.InitSessionRequest,
      com.vallalor.minerva.protobuf.InitSessionResponse> getInitSessionDesktopUserMethod;

  /**
   * Because the message types are shared, the marshallers built below behave like InitSession's.
   * Only the path and the dispatch id METHODID_INIT_SESSION_DESKTOP_USER (2) differ.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InitSessionDesktopUser",
      requestType = com.vallalor.minerva.protobuf.InitSessionRequest.class,
      responseType = com.vallalor.minerva.protobuf.InitSessionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.InitSessionRequest,
      com.vallalor.minerva.protobuf.InitSessionResponse> getInitSessionDesktopUserMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.InitSessionRequest, com.vallalor.minerva.protobuf.InitSessionResponse> getInitSessionDesktopUserMethod;
    // Fast path: after the first call this test fails and the cached descriptor is returned
    // without locking.
    if ((getInitSessionDesktopUserMethod = MinervaServiceGrpc.getInitSessionDesktopUserMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getInitSessionDesktopUserMethod = MinervaServiceGrpc.getInitSessionDesktopUserMethod) == null) {
          // Lazily built with path "minerva.MinervaService/InitSessionDesktopUser"; once this
          // volatile write completes, the unlocked check above sees the value on any thread.
          MinervaServiceGrpc.getInitSessionDesktopUserMethod = getInitSessionDesktopUserMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.InitSessionRequest, com.vallalor.minerva.protobuf.InitSessionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InitSessionDesktopUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.InitSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("InitSessionDesktopUser"))
              .build();
        }
      }
    }
    return getInitSessionDesktopUserMethod;
  }

  /**
   * Cached descriptor for RemoveSession. Its request is google.protobuf.Empty, which has no
   * fields, so a client sends a zero-length message body.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getRemoveSessionMethod;

  /**
   * Returns ErrorInfo, the reply type shared by several state-changing RPCs here, such as
   * UpdateSessionAttributes, CreateCacheDatabase and Cancel; all of them must build ErrorInfo with
   * its own default instance, as below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveSession",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getRemoveSessionMethod() {
    // Local copy for the double-checked read.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo> getRemoveSessionMethod;
    if ((getRemoveSessionMethod = MinervaServiceGrpc.getRemoveSessionMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getRemoveSessionMethod = MinervaServiceGrpc.getRemoveSessionMethod) == null) {
          // Marshallers come from Empty.getDefaultInstance() and ErrorInfo.getDefaultInstance();
          // parsing uses each default instance's parser, so the message classes must be loadable
          // when this first runs. The path resolves to "minerva.MinervaService/RemoveSession".
          MinervaServiceGrpc.getRemoveSessionMethod = getRemoveSessionMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RemoveSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("RemoveSession"))
              .build();
        }
      }
    }
    return getRemoveSessionMethod;
  }

  /**
   * Cached descriptor for UpdateSessionAttributes: UpdateSessionAttributesRequest in, ErrorInfo
   * out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getUpdateSessionAttributesMethod;

  /**
   * The annotation name here and the literal passed to generateFullMethodName and to the schema
   * supplier below must all read "UpdateSessionAttributes"; they are three separate strings with
   * nothing tying them together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateSessionAttributes",
      requestType = com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getUpdateSessionAttributesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest, com.vallalor.minerva.protobuf.ErrorInfo> getUpdateSessionAttributesMethod;
    if ((getUpdateSessionAttributesMethod = MinervaServiceGrpc.getUpdateSessionAttributesMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getUpdateSessionAttributesMethod = MinervaServiceGrpc.getUpdateSessionAttributesMethod) == null) {
          // On first use, builds the descriptor for
          // "minerva.MinervaService/UpdateSessionAttributes" and publishes it through the volatile
          // field; its server dispatch id is METHODID_UPDATE_SESSION_ATTRIBUTES (4).
          MinervaServiceGrpc.getUpdateSessionAttributesMethod = getUpdateSessionAttributesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateSessionAttributes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("UpdateSessionAttributes"))
              .build();
        }
      }
    }
    return getUpdateSessionAttributesMethod;
  }

  /**
   * Cached descriptor for CreateCacheDatabase, an Empty-in, ErrorInfo-out RPC like RemoveSession.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getCreateCacheDatabaseMethod;

  /**
   * Same request and response classes as RemoveSession, RemoveAllConnections,
   * RemoveWorkgroupConnection, StartPerfRecording and CancelAuthentication, so for these RPCs only
   * the path tells them apart.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateCacheDatabase",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getCreateCacheDatabaseMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo> getCreateCacheDatabaseMethod;
    if ((getCreateCacheDatabaseMethod = MinervaServiceGrpc.getCreateCacheDatabaseMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getCreateCacheDatabaseMethod = MinervaServiceGrpc.getCreateCacheDatabaseMethod) == null) {
          // The schema supplier is stored inside the descriptor. Its lookup of
          // "CreateCacheDatabase" in the proto file happens only when getMethodDescriptor() is
          // called, not while this builder runs.
          MinervaServiceGrpc.getCreateCacheDatabaseMethod = getCreateCacheDatabaseMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateCacheDatabase"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("CreateCacheDatabase"))
              .build();
        }
      }
    }
    return getCreateCacheDatabaseMethod;
  }

  /**
   * Cached descriptor for StartQuery. QueryResponse is also the reply type of StartSelectIntoQuery
   * and StartMetadataQuery, so code that reads replies can handle all three the same way.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.QueryRequest,
      com.vallalor.minerva.protobuf.QueryResponse> getStartQueryMethod;

  /**
   * Declared UNARY: one QueryRequest produces exactly one QueryResponse, and every client and
   * server path in this class uses unary call helpers only.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartQuery",
      requestType = com.vallalor.minerva.protobuf.QueryRequest.class,
      responseType = com.vallalor.minerva.protobuf.QueryResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.QueryRequest,
      com.vallalor.minerva.protobuf.QueryResponse> getStartQueryMethod() {
    // Local copy for the double-checked read.
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.QueryRequest, com.vallalor.minerva.protobuf.QueryResponse> getStartQueryMethod;
    if ((getStartQueryMethod = MinervaServiceGrpc.getStartQueryMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getStartQueryMethod = MinervaServiceGrpc.getStartQueryMethod) == null) {
          // Path resolves to "minerva.MinervaService/StartQuery"; the server reaches startQuery
          // through METHODID_START_QUERY (6).
          MinervaServiceGrpc.getStartQueryMethod = getStartQueryMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.QueryRequest, com.vallalor.minerva.protobuf.QueryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartQuery"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.QueryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("StartQuery"))
              .build();
        }
      }
    }
    return getStartQueryMethod;
  }

  /**
   * Cached descriptor for GetNextResult: NextResultRequest in, NextResultResponse out. Each call
   * is a separate unary round trip, not a stream, so any paging state between calls lives in the
   * request and reply messages or on the server.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.NextResultRequest,
      com.vallalor.minerva.protobuf.NextResultResponse> getGetNextResultMethod;

  /**
   * Java getter name doubles "Get" because it is "get" + RPC name + "Method"; the RPC itself is
   * "GetNextResult".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetNextResult",
      requestType = com.vallalor.minerva.protobuf.NextResultRequest.class,
      responseType = com.vallalor.minerva.protobuf.NextResultResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.NextResultRequest,
      com.vallalor.minerva.protobuf.NextResultResponse> getGetNextResultMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.NextResultRequest, com.vallalor.minerva.protobuf.NextResultResponse> getGetNextResultMethod;
    if ((getGetNextResultMethod = MinervaServiceGrpc.getGetNextResultMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetNextResultMethod = MinervaServiceGrpc.getGetNextResultMethod) == null) {
          // Built on first use with path "minerva.MinervaService/GetNextResult"; dispatch id
          // METHODID_GET_NEXT_RESULT (7).
          MinervaServiceGrpc.getGetNextResultMethod = getGetNextResultMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.NextResultRequest, com.vallalor.minerva.protobuf.NextResultResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetNextResult"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.NextResultRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.NextResultResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetNextResult"))
              .build();
        }
      }
    }
    return getGetNextResultMethod;
  }

  /**
   * Cached descriptor for StartSelectIntoQuery: its own StartSelectIntoQueryRequest in, the shared
   * QueryResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest,
      com.vallalor.minerva.protobuf.QueryResponse> getStartSelectIntoQueryMethod;

  /**
   * Its request class differs from StartQuery's, so a handler wired to the wrong dispatch id would
   * fail its cast with ClassCastException instead of running silently.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartSelectIntoQuery",
      requestType = com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest.class,
      responseType = com.vallalor.minerva.protobuf.QueryResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest,
      com.vallalor.minerva.protobuf.QueryResponse> getStartSelectIntoQueryMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest, com.vallalor.minerva.protobuf.QueryResponse> getStartSelectIntoQueryMethod;
    if ((getStartSelectIntoQueryMethod = MinervaServiceGrpc.getStartSelectIntoQueryMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getStartSelectIntoQueryMethod = MinervaServiceGrpc.getStartSelectIntoQueryMethod) == null) {
          // Path resolves to "minerva.MinervaService/StartSelectIntoQuery"; dispatch id
          // METHODID_START_SELECT_INTO_QUERY (8).
          MinervaServiceGrpc.getStartSelectIntoQueryMethod = getStartSelectIntoQueryMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest, com.vallalor.minerva.protobuf.QueryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartSelectIntoQuery"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("StartSelectIntoQuery"))
              .build();
        }
      }
    }
    return getStartSelectIntoQueryMethod;
  }

  /**
   * Cached descriptor for GetNextHighWaterMark: HighWaterMarkRequest in, HighWaterMarkResponse
   * out, types no other RPC here uses.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.HighWaterMarkRequest,
      com.vallalor.minerva.protobuf.HighWaterMarkResponse> getGetNextHighWaterMarkMethod;

  /**
   * Like the other getters, this one may be called first from any thread, whether from a stub,
   * from bindService or from getServiceDescriptor; the double-checked build makes that order
   * irrelevant.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetNextHighWaterMark",
      requestType = com.vallalor.minerva.protobuf.HighWaterMarkRequest.class,
      responseType = com.vallalor.minerva.protobuf.HighWaterMarkResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.HighWaterMarkRequest,
      com.vallalor.minerva.protobuf.HighWaterMarkResponse> getGetNextHighWaterMarkMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.HighWaterMarkRequest, com.vallalor.minerva.protobuf.HighWaterMarkResponse> getGetNextHighWaterMarkMethod;
    if ((getGetNextHighWaterMarkMethod = MinervaServiceGrpc.getGetNextHighWaterMarkMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetNextHighWaterMarkMethod = MinervaServiceGrpc.getGetNextHighWaterMarkMethod) == null) {
          // Built once with path "minerva.MinervaService/GetNextHighWaterMark"; dispatch id
          // METHODID_GET_NEXT_HIGH_WATER_MARK (9).
          MinervaServiceGrpc.getGetNextHighWaterMarkMethod = getGetNextHighWaterMarkMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.HighWaterMarkRequest, com.vallalor.minerva.protobuf.HighWaterMarkResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetNextHighWaterMark"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.HighWaterMarkRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.HighWaterMarkResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetNextHighWaterMark"))
              .build();
        }
      }
    }
    return getGetNextHighWaterMarkMethod;
  }

  /**
   * Cached descriptor for Cancel. CancelRequest is used by no other RPC here, while its ErrorInfo
   * reply is shared with many.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.CancelRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getCancelMethod;

  /**
   * Cancel is an ordinary unary RPC of its own; it is not gRPC's built-in call cancellation, which
   * a client triggers on a ClientCall or future and which sends no Cancel message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Cancel",
      requestType = com.vallalor.minerva.protobuf.CancelRequest.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.CancelRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getCancelMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.CancelRequest, com.vallalor.minerva.protobuf.ErrorInfo> getCancelMethod;
    if ((getCancelMethod = MinervaServiceGrpc.getCancelMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getCancelMethod = MinervaServiceGrpc.getCancelMethod) == null) {
          // Path resolves to "minerva.MinervaService/Cancel"; dispatch id METHODID_CANCEL (10).
          MinervaServiceGrpc.getCancelMethod = getCancelMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.CancelRequest, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Cancel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.CancelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("Cancel"))
              .build();
        }
      }
    }
    return getCancelMethod;
  }

  /**
   * Cached descriptor for GetConnectors: GetConnectorsRequest in, GetConnectorsResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.GetConnectorsRequest,
      com.vallalor.minerva.protobuf.GetConnectorsResponse> getGetConnectorsMethod;

  /**
   * Unary like every RPC here; any list in the reply arrives in one message, so the whole reply
   * must fit within the channel's maximum inbound message size.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectors",
      requestType = com.vallalor.minerva.protobuf.GetConnectorsRequest.class,
      responseType = com.vallalor.minerva.protobuf.GetConnectorsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.GetConnectorsRequest,
      com.vallalor.minerva.protobuf.GetConnectorsResponse> getGetConnectorsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.GetConnectorsRequest, com.vallalor.minerva.protobuf.GetConnectorsResponse> getGetConnectorsMethod;
    if ((getGetConnectorsMethod = MinervaServiceGrpc.getGetConnectorsMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetConnectorsMethod = MinervaServiceGrpc.getGetConnectorsMethod) == null) {
          // Built lazily with path "minerva.MinervaService/GetConnectors"; dispatch id
          // METHODID_GET_CONNECTORS (11).
          MinervaServiceGrpc.getGetConnectorsMethod = getGetConnectorsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.GetConnectorsRequest, com.vallalor.minerva.protobuf.GetConnectorsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetConnectors"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.GetConnectorsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.GetConnectorsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetConnectors"))
              .build();
        }
      }
    }
    return getGetConnectorsMethod;
  }

  /**
   * Cached descriptor for GetConnectorDialogDefinition: ConnectorDialogDefinitionRequest in,
   * ConnectorDialogDefinitionResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest,
      com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> getGetConnectorDialogDefinitionMethod;

  /**
   * The annotation's requestType and responseType must name the same classes as the builder's
   * marshallers below, or the metadata would describe different messages from the ones sent on the
   * wire.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectorDialogDefinition",
      requestType = com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest.class,
      responseType = com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest,
      com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> getGetConnectorDialogDefinitionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest, com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> getGetConnectorDialogDefinitionMethod;
    if ((getGetConnectorDialogDefinitionMethod = MinervaServiceGrpc.getGetConnectorDialogDefinitionMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetConnectorDialogDefinitionMethod = MinervaServiceGrpc.getGetConnectorDialogDefinitionMethod) == null) {
          // Path resolves to "minerva.MinervaService/GetConnectorDialogDefinition"; dispatch id
          // METHODID_GET_CONNECTOR_DIALOG_DEFINITION (12).
          MinervaServiceGrpc.getGetConnectorDialogDefinitionMethod = getGetConnectorDialogDefinitionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest, com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetConnectorDialogDefinition"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetConnectorDialogDefinition"))
              .build();
        }
      }
    }
    return getGetConnectorDialogDefinitionMethod;
  }

  /**
   * Cached descriptor for BeginConnect: BeginConnectRequest in, BeginConnectResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.BeginConnectRequest,
      com.vallalor.minerva.protobuf.BeginConnectResponse> getBeginConnectMethod;

  /**
   * Nothing in this class orders BeginConnect before CompleteConnect; any required sequence
   * between them is up to callers and the server implementation.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BeginConnect",
      requestType = com.vallalor.minerva.protobuf.BeginConnectRequest.class,
      responseType = com.vallalor.minerva.protobuf.BeginConnectResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.BeginConnectRequest,
      com.vallalor.minerva.protobuf.BeginConnectResponse> getBeginConnectMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.BeginConnectRequest, com.vallalor.minerva.protobuf.BeginConnectResponse> getBeginConnectMethod;
    if ((getBeginConnectMethod = MinervaServiceGrpc.getBeginConnectMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getBeginConnectMethod = MinervaServiceGrpc.getBeginConnectMethod) == null) {
          // Built once with path "minerva.MinervaService/BeginConnect"; dispatch id
          // METHODID_BEGIN_CONNECT (13).
          MinervaServiceGrpc.getBeginConnectMethod = getBeginConnectMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.BeginConnectRequest, com.vallalor.minerva.protobuf.BeginConnectResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "BeginConnect"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.BeginConnectRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.BeginConnectResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("BeginConnect"))
              .build();
        }
      }
    }
    return getBeginConnectMethod;
  }

  /**
   * Cached descriptor for CompleteConnect: CompleteConnectRequest in, CompleteConnectResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.CompleteConnectRequest,
      com.vallalor.minerva.protobuf.CompleteConnectResponse> getCompleteConnectMethod;

  /**
   * Its request and reply classes are its own, so a mistaken dispatch id would show up as a cast
   * failure when the first call arrives.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CompleteConnect",
      requestType = com.vallalor.minerva.protobuf.CompleteConnectRequest.class,
      responseType = com.vallalor.minerva.protobuf.CompleteConnectResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.CompleteConnectRequest,
      com.vallalor.minerva.protobuf.CompleteConnectResponse> getCompleteConnectMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.CompleteConnectRequest, com.vallalor.minerva.protobuf.CompleteConnectResponse> getCompleteConnectMethod;
    if ((getCompleteConnectMethod = MinervaServiceGrpc.getCompleteConnectMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getCompleteConnectMethod = MinervaServiceGrpc.getCompleteConnectMethod) == null) {
          // Path resolves to "minerva.MinervaService/CompleteConnect"; dispatch id
          // METHODID_COMPLETE_CONNECT (14).
          MinervaServiceGrpc.getCompleteConnectMethod = getCompleteConnectMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.CompleteConnectRequest, com.vallalor.minerva.protobuf.CompleteConnectResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CompleteConnect"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.CompleteConnectRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.CompleteConnectResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("CompleteConnect"))
              .build();
        }
      }
    }
    return getCompleteConnectMethod;
  }

  /**
   * Cached descriptor for RemoveAllConnections: Empty in, ErrorInfo out, so the request names no
   * connection.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getRemoveAllConnectionsMethod;

  /**
   * Shares its message classes with RemoveSession and four other RPCs, so the path is the only
   * thing that distinguishes it on the wire.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveAllConnections",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getRemoveAllConnectionsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo> getRemoveAllConnectionsMethod;
    if ((getRemoveAllConnectionsMethod = MinervaServiceGrpc.getRemoveAllConnectionsMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getRemoveAllConnectionsMethod = MinervaServiceGrpc.getRemoveAllConnectionsMethod) == null) {
          // Built with path "minerva.MinervaService/RemoveAllConnections"; dispatch id
          // METHODID_REMOVE_ALL_CONNECTIONS (15).
          MinervaServiceGrpc.getRemoveAllConnectionsMethod = getRemoveAllConnectionsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RemoveAllConnections"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("RemoveAllConnections"))
              .build();
        }
      }
    }
    return getRemoveAllConnectionsMethod;
  }

  /**
   * Cached descriptor for RemoveConnection. The RPC name is singular but the request class is
   * RemoveConnectionsRequest (plural); the wire path uses the RPC name.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.RemoveConnectionsRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getRemoveConnectionMethod;

  /**
   * Keep "RemoveConnection" and RemoveConnectionsRequest exactly as written here; the path has to
   * match the proto RPC name, and the class has to match its request message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveConnection",
      requestType = com.vallalor.minerva.protobuf.RemoveConnectionsRequest.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.RemoveConnectionsRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getRemoveConnectionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.RemoveConnectionsRequest, com.vallalor.minerva.protobuf.ErrorInfo> getRemoveConnectionMethod;
    if ((getRemoveConnectionMethod = MinervaServiceGrpc.getRemoveConnectionMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getRemoveConnectionMethod = MinervaServiceGrpc.getRemoveConnectionMethod) == null) {
          // Path resolves to "minerva.MinervaService/RemoveConnection"; dispatch id
          // METHODID_REMOVE_CONNECTION (16).
          MinervaServiceGrpc.getRemoveConnectionMethod = getRemoveConnectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.RemoveConnectionsRequest, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RemoveConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.RemoveConnectionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("RemoveConnection"))
              .build();
        }
      }
    }
    return getRemoveConnectionMethod;
  }

  /**
   * Cached descriptor for StartMetadataQuery: MetadataQueryRequest in, the shared QueryResponse
   * out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.MetadataQueryRequest,
      com.vallalor.minerva.protobuf.QueryResponse> getStartMetadataQueryMethod;

  /**
   * Third RPC that returns QueryResponse, after StartQuery and StartSelectIntoQuery; each has a
   * different request class.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartMetadataQuery",
      requestType = com.vallalor.minerva.protobuf.MetadataQueryRequest.class,
      responseType = com.vallalor.minerva.protobuf.QueryResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.MetadataQueryRequest,
      com.vallalor.minerva.protobuf.QueryResponse> getStartMetadataQueryMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.MetadataQueryRequest, com.vallalor.minerva.protobuf.QueryResponse> getStartMetadataQueryMethod;
    if ((getStartMetadataQueryMethod = MinervaServiceGrpc.getStartMetadataQueryMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getStartMetadataQueryMethod = MinervaServiceGrpc.getStartMetadataQueryMethod) == null) {
          // Built lazily with path "minerva.MinervaService/StartMetadataQuery"; dispatch id
          // METHODID_START_METADATA_QUERY (17).
          MinervaServiceGrpc.getStartMetadataQueryMethod = getStartMetadataQueryMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.MetadataQueryRequest, com.vallalor.minerva.protobuf.QueryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartMetadataQuery"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.MetadataQueryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("StartMetadataQuery"))
              .build();
        }
      }
    }
    return getStartMetadataQueryMethod;
  }

  /**
   * Cached descriptor for GetMinervaHealth: Empty in, GetMinervaHealthResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.GetMinervaHealthResponse> getGetMinervaHealthMethod;

  /**
   * The request carries no fields, so every call of this RPC sends the same request body.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMinervaHealth",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.GetMinervaHealthResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.GetMinervaHealthResponse> getGetMinervaHealthMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.GetMinervaHealthResponse> getGetMinervaHealthMethod;
    if ((getGetMinervaHealthMethod = MinervaServiceGrpc.getGetMinervaHealthMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetMinervaHealthMethod = MinervaServiceGrpc.getGetMinervaHealthMethod) == null) {
          // Path resolves to "minerva.MinervaService/GetMinervaHealth"; dispatch id
          // METHODID_GET_MINERVA_HEALTH (18).
          MinervaServiceGrpc.getGetMinervaHealthMethod = getGetMinervaHealthMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.GetMinervaHealthResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetMinervaHealth"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.GetMinervaHealthResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetMinervaHealth"))
              .build();
        }
      }
    }
    return getGetMinervaHealthMethod;
  }

  /**
   * Cached descriptor for DropTable: DropTableRequest in, ErrorInfo out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.DropTableRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getDropTableMethod;

  /**
   * The outcome comes back inside ErrorInfo, but a transport or server failure still arrives as a
   * gRPC status, so callers must handle both.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DropTable",
      requestType = com.vallalor.minerva.protobuf.DropTableRequest.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.DropTableRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getDropTableMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.DropTableRequest, com.vallalor.minerva.protobuf.ErrorInfo> getDropTableMethod;
    if ((getDropTableMethod = MinervaServiceGrpc.getDropTableMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getDropTableMethod = MinervaServiceGrpc.getDropTableMethod) == null) {
          // Built once with path "minerva.MinervaService/DropTable"; dispatch id
          // METHODID_DROP_TABLE (19).
          MinervaServiceGrpc.getDropTableMethod = getDropTableMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.DropTableRequest, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DropTable"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.DropTableRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("DropTable"))
              .build();
        }
      }
    }
    return getDropTableMethod;
  }

  /**
   * Cached descriptor for ExtractDateFormats: ExtractDateFormatsRequest in,
   * ExtractDateFormatsResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.ExtractDateFormatsRequest,
      com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> getExtractDateFormatsMethod;

  /**
   * Each message class is used only by this RPC.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExtractDateFormats",
      requestType = com.vallalor.minerva.protobuf.ExtractDateFormatsRequest.class,
      responseType = com.vallalor.minerva.protobuf.ExtractDateFormatsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.ExtractDateFormatsRequest,
      com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> getExtractDateFormatsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.ExtractDateFormatsRequest, com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> getExtractDateFormatsMethod;
    if ((getExtractDateFormatsMethod = MinervaServiceGrpc.getExtractDateFormatsMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getExtractDateFormatsMethod = MinervaServiceGrpc.getExtractDateFormatsMethod) == null) {
          // Path resolves to "minerva.MinervaService/ExtractDateFormats"; dispatch id
          // METHODID_EXTRACT_DATE_FORMATS (20).
          MinervaServiceGrpc.getExtractDateFormatsMethod = getExtractDateFormatsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.ExtractDateFormatsRequest, com.vallalor.minerva.protobuf.ExtractDateFormatsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ExtractDateFormats"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ExtractDateFormatsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ExtractDateFormatsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("ExtractDateFormats"))
              .build();
        }
      }
    }
    return getExtractDateFormatsMethod;
  }

  /**
   * Cached descriptor for GenerateSplitCalcs: SplitCalcsRequest in, SplitCalcsResponse out. The
   * message class names differ from the RPC name, so the three name strings below must use
   * "GenerateSplitCalcs" and not "SplitCalcs".
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.SplitCalcsRequest,
      com.vallalor.minerva.protobuf.SplitCalcsResponse> getGenerateSplitCalcsMethod;

  /**
   * The annotation's name has to match the builder's below exactly, letter case included.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GenerateSplitCalcs",
      requestType = com.vallalor.minerva.protobuf.SplitCalcsRequest.class,
      responseType = com.vallalor.minerva.protobuf.SplitCalcsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.SplitCalcsRequest,
      com.vallalor.minerva.protobuf.SplitCalcsResponse> getGenerateSplitCalcsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.SplitCalcsRequest, com.vallalor.minerva.protobuf.SplitCalcsResponse> getGenerateSplitCalcsMethod;
    if ((getGenerateSplitCalcsMethod = MinervaServiceGrpc.getGenerateSplitCalcsMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGenerateSplitCalcsMethod = MinervaServiceGrpc.getGenerateSplitCalcsMethod) == null) {
          // Built lazily with path "minerva.MinervaService/GenerateSplitCalcs"; dispatch id
          // METHODID_GENERATE_SPLIT_CALCS (21).
          MinervaServiceGrpc.getGenerateSplitCalcsMethod = getGenerateSplitCalcsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.SplitCalcsRequest, com.vallalor.minerva.protobuf.SplitCalcsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GenerateSplitCalcs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.SplitCalcsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.SplitCalcsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GenerateSplitCalcs"))
              .build();
        }
      }
    }
    return getGenerateSplitCalcsMethod;
  }

  /**
   * Cached descriptor for DoesDataSourceHaveUserReference: its own request and response classes.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest,
      com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> getDoesDataSourceHaveUserReferenceMethod;

  /**
   * Unary yes-or-no style query; the server's answer arrives in
   * DoesDataSourceHaveUserReferenceResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DoesDataSourceHaveUserReference",
      requestType = com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest.class,
      responseType = com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest,
      com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> getDoesDataSourceHaveUserReferenceMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest, com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> getDoesDataSourceHaveUserReferenceMethod;
    if ((getDoesDataSourceHaveUserReferenceMethod = MinervaServiceGrpc.getDoesDataSourceHaveUserReferenceMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getDoesDataSourceHaveUserReferenceMethod = MinervaServiceGrpc.getDoesDataSourceHaveUserReferenceMethod) == null) {
          // Path resolves to "minerva.MinervaService/DoesDataSourceHaveUserReference"; dispatch id
          // METHODID_DOES_DATA_SOURCE_HAVE_USER_REFERENCE (22).
          MinervaServiceGrpc.getDoesDataSourceHaveUserReferenceMethod = getDoesDataSourceHaveUserReferenceMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest, com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DoesDataSourceHaveUserReference"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("DoesDataSourceHaveUserReference"))
              .build();
        }
      }
    }
    return getDoesDataSourceHaveUserReferenceMethod;
  }

  /**
   * Cached descriptor for GetTextFileMetadata: TextFileMetadataRequest in,
   * TextFileMetadataResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.TextFileMetadataRequest,
      com.vallalor.minerva.protobuf.TextFileMetadataResponse> getGetTextFileMetadataMethod;

  /**
   * The message classes drop the RPC's "Get" prefix; the name strings keep it.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTextFileMetadata",
      requestType = com.vallalor.minerva.protobuf.TextFileMetadataRequest.class,
      responseType = com.vallalor.minerva.protobuf.TextFileMetadataResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.TextFileMetadataRequest,
      com.vallalor.minerva.protobuf.TextFileMetadataResponse> getGetTextFileMetadataMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.TextFileMetadataRequest, com.vallalor.minerva.protobuf.TextFileMetadataResponse> getGetTextFileMetadataMethod;
    if ((getGetTextFileMetadataMethod = MinervaServiceGrpc.getGetTextFileMetadataMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetTextFileMetadataMethod = MinervaServiceGrpc.getGetTextFileMetadataMethod) == null) {
          // Built once with path "minerva.MinervaService/GetTextFileMetadata"; dispatch id
          // METHODID_GET_TEXT_FILE_METADATA (23).
          MinervaServiceGrpc.getGetTextFileMetadataMethod = getGetTextFileMetadataMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.TextFileMetadataRequest, com.vallalor.minerva.protobuf.TextFileMetadataResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTextFileMetadata"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.TextFileMetadataRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.TextFileMetadataResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetTextFileMetadata"))
              .build();
        }
      }
    }
    return getGetTextFileMetadataMethod;
  }

  /**
   * Cached descriptor for SetUpWorkgroupConnection: SetUpWorkgroupConnectionRequest in, ErrorInfo
   * out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getSetUpWorkgroupConnectionMethod;

  /**
   * Paired by name with RemoveWorkgroupConnection below, but the two are independent RPCs and
   * nothing here links or orders them.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetUpWorkgroupConnection",
      requestType = com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getSetUpWorkgroupConnectionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest, com.vallalor.minerva.protobuf.ErrorInfo> getSetUpWorkgroupConnectionMethod;
    if ((getSetUpWorkgroupConnectionMethod = MinervaServiceGrpc.getSetUpWorkgroupConnectionMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getSetUpWorkgroupConnectionMethod = MinervaServiceGrpc.getSetUpWorkgroupConnectionMethod) == null) {
          // Path resolves to "minerva.MinervaService/SetUpWorkgroupConnection"; dispatch id
          // METHODID_SET_UP_WORKGROUP_CONNECTION (24).
          MinervaServiceGrpc.getSetUpWorkgroupConnectionMethod = getSetUpWorkgroupConnectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetUpWorkgroupConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("SetUpWorkgroupConnection"))
              .build();
        }
      }
    }
    return getSetUpWorkgroupConnectionMethod;
  }

  /**
   * Cached descriptor for RemoveWorkgroupConnection: Empty in, ErrorInfo out.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getRemoveWorkgroupConnectionMethod;

  /**
   * Unlike SetUpWorkgroupConnection it takes Empty, so the request cannot name which connection to
   * remove.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveWorkgroupConnection",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getRemoveWorkgroupConnectionMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo> getRemoveWorkgroupConnectionMethod;
    if ((getRemoveWorkgroupConnectionMethod = MinervaServiceGrpc.getRemoveWorkgroupConnectionMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getRemoveWorkgroupConnectionMethod = MinervaServiceGrpc.getRemoveWorkgroupConnectionMethod) == null) {
          // Built lazily with path "minerva.MinervaService/RemoveWorkgroupConnection"; dispatch id
          // METHODID_REMOVE_WORKGROUP_CONNECTION (25).
          MinervaServiceGrpc.getRemoveWorkgroupConnectionMethod = getRemoveWorkgroupConnectionMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RemoveWorkgroupConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("RemoveWorkgroupConnection"))
              .build();
        }
      }
    }
    return getRemoveWorkgroupConnectionMethod;
  }

  /**
   * Cached descriptor for ListOAuthCredentials: Empty in, ListOAuthCredentialsResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> getListOAuthCredentialsMethod;

  /**
   * With no request fields there is no filtering or paging input; the whole listing comes back in
   * one reply message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListOAuthCredentials",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> getListOAuthCredentialsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> getListOAuthCredentialsMethod;
    if ((getListOAuthCredentialsMethod = MinervaServiceGrpc.getListOAuthCredentialsMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getListOAuthCredentialsMethod = MinervaServiceGrpc.getListOAuthCredentialsMethod) == null) {
          // Path resolves to "minerva.MinervaService/ListOAuthCredentials"; dispatch id
          // METHODID_LIST_OAUTH_CREDENTIALS (26).
          MinervaServiceGrpc.getListOAuthCredentialsMethod = getListOAuthCredentialsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListOAuthCredentials"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("ListOAuthCredentials"))
              .build();
        }
      }
    }
    return getListOAuthCredentialsMethod;
  }

  /**
   * Cached descriptor for GetKeychain: Empty in, GetKeychainResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.GetKeychainResponse> getGetKeychainMethod;

  /**
   * The call takes no input, so every request for this RPC is identical on the wire.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetKeychain",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.GetKeychainResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.GetKeychainResponse> getGetKeychainMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.GetKeychainResponse> getGetKeychainMethod;
    if ((getGetKeychainMethod = MinervaServiceGrpc.getGetKeychainMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetKeychainMethod = MinervaServiceGrpc.getGetKeychainMethod) == null) {
          // Built once with path "minerva.MinervaService/GetKeychain"; dispatch id
          // METHODID_GET_KEYCHAIN (27).
          MinervaServiceGrpc.getGetKeychainMethod = getGetKeychainMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.GetKeychainResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetKeychain"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.GetKeychainResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetKeychain"))
              .build();
        }
      }
    }
    return getGetKeychainMethod;
  }

  /**
   * Cached descriptor for RefreshDatasource: RefreshDatasourceRequest in,
   * RefreshDatasourceResponse out. "Datasource" is one word here, whereas
   * DoesDataSourceHaveUserReference spells "DataSource"; keep each spelling as written.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.RefreshDatasourceRequest,
      com.vallalor.minerva.protobuf.RefreshDatasourceResponse> getRefreshDatasourceMethod;

  /**
   * The spelling in the annotation has to match the builder and the proto RPC name exactly.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RefreshDatasource",
      requestType = com.vallalor.minerva.protobuf.RefreshDatasourceRequest.class,
      responseType = com.vallalor.minerva.protobuf.RefreshDatasourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.RefreshDatasourceRequest,
      com.vallalor.minerva.protobuf.RefreshDatasourceResponse> getRefreshDatasourceMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.RefreshDatasourceRequest, com.vallalor.minerva.protobuf.RefreshDatasourceResponse> getRefreshDatasourceMethod;
    if ((getRefreshDatasourceMethod = MinervaServiceGrpc.getRefreshDatasourceMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getRefreshDatasourceMethod = MinervaServiceGrpc.getRefreshDatasourceMethod) == null) {
          // Path resolves to "minerva.MinervaService/RefreshDatasource"; dispatch id
          // METHODID_REFRESH_DATASOURCE (28).
          MinervaServiceGrpc.getRefreshDatasourceMethod = getRefreshDatasourceMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.RefreshDatasourceRequest, com.vallalor.minerva.protobuf.RefreshDatasourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RefreshDatasource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.RefreshDatasourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.RefreshDatasourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("RefreshDatasource"))
              .build();
        }
      }
    }
    return getRefreshDatasourceMethod;
  }

  /**
   * Cached descriptor for NewCrashDumpExists: Empty in, NewCrashDumpExistsResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> getNewCrashDumpExistsMethod;

  /**
   * Query-only companion to HandleAvailableCrashDumps; the two are separate calls with nothing
   * here ordering them.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "NewCrashDumpExists",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> getNewCrashDumpExistsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> getNewCrashDumpExistsMethod;
    if ((getNewCrashDumpExistsMethod = MinervaServiceGrpc.getNewCrashDumpExistsMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getNewCrashDumpExistsMethod = MinervaServiceGrpc.getNewCrashDumpExistsMethod) == null) {
          // Built lazily with path "minerva.MinervaService/NewCrashDumpExists"; dispatch id
          // METHODID_NEW_CRASH_DUMP_EXISTS (29).
          MinervaServiceGrpc.getNewCrashDumpExistsMethod = getNewCrashDumpExistsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "NewCrashDumpExists"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("NewCrashDumpExists"))
              .build();
        }
      }
    }
    return getNewCrashDumpExistsMethod;
  }

  /**
   * Cached descriptor for HandleAvailableCrashDumps: HandleAvailableCrashDumpsRequest in,
   * ErrorInfo out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getHandleAvailableCrashDumpsMethod;

  /**
   * The request class is its own, while the ErrorInfo reply is shared with the other
   * state-changing RPCs.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "HandleAvailableCrashDumps",
      requestType = com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest,
      com.vallalor.minerva.protobuf.ErrorInfo> getHandleAvailableCrashDumpsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest, com.vallalor.minerva.protobuf.ErrorInfo> getHandleAvailableCrashDumpsMethod;
    if ((getHandleAvailableCrashDumpsMethod = MinervaServiceGrpc.getHandleAvailableCrashDumpsMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getHandleAvailableCrashDumpsMethod = MinervaServiceGrpc.getHandleAvailableCrashDumpsMethod) == null) {
          // Path resolves to "minerva.MinervaService/HandleAvailableCrashDumps"; dispatch id
          // METHODID_HANDLE_AVAILABLE_CRASH_DUMPS (30).
          MinervaServiceGrpc.getHandleAvailableCrashDumpsMethod = getHandleAvailableCrashDumpsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "HandleAvailableCrashDumps"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("HandleAvailableCrashDumps"))
              .build();
        }
      }
    }
    return getHandleAvailableCrashDumpsMethod;
  }

  /**
   * Cached descriptor for GetAppVersionInfo: AppVersionInfoRequest in, AppVersionInfoResponse out.
   * Unlike the desktop-info RPC below, it takes a real request message rather than Empty.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.AppVersionInfoRequest,
      com.vallalor.minerva.protobuf.AppVersionInfoResponse> getGetAppVersionInfoMethod;

  /**
   * The message classes drop the RPC's "Get" prefix; the three name strings keep it.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAppVersionInfo",
      requestType = com.vallalor.minerva.protobuf.AppVersionInfoRequest.class,
      responseType = com.vallalor.minerva.protobuf.AppVersionInfoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.AppVersionInfoRequest,
      com.vallalor.minerva.protobuf.AppVersionInfoResponse> getGetAppVersionInfoMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.AppVersionInfoRequest, com.vallalor.minerva.protobuf.AppVersionInfoResponse> getGetAppVersionInfoMethod;
    if ((getGetAppVersionInfoMethod = MinervaServiceGrpc.getGetAppVersionInfoMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetAppVersionInfoMethod = MinervaServiceGrpc.getGetAppVersionInfoMethod) == null) {
          // Built once with path "minerva.MinervaService/GetAppVersionInfo"; dispatch id
          // METHODID_GET_APP_VERSION_INFO (31).
          MinervaServiceGrpc.getGetAppVersionInfoMethod = getGetAppVersionInfoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.AppVersionInfoRequest, com.vallalor.minerva.protobuf.AppVersionInfoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetAppVersionInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.AppVersionInfoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.AppVersionInfoResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetAppVersionInfo"))
              .build();
        }
      }
    }
    return getGetAppVersionInfoMethod;
  }

  /**
   * Cached descriptor for the RPC that takes Empty and returns TableauDesktopInfoResponse, a reply
   * class used by no other RPC.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> getGetTableauDesktopInfoMethod;

  /**
   * The annotation name, the builder's name and the schema supplier's name must stay identical for
   * this RPC too.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTableauDesktopInfo",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.TableauDesktopInfoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> getGetTableauDesktopInfoMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> getGetTableauDesktopInfoMethod;
    if ((getGetTableauDesktopInfoMethod = MinervaServiceGrpc.getGetTableauDesktopInfoMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetTableauDesktopInfoMethod = MinervaServiceGrpc.getGetTableauDesktopInfoMethod) == null) {
          // Built lazily under the shared class monitor; its dispatch id is
          // METHODID_GET_TABLEAU_DESKTOP_INFO (32).
          MinervaServiceGrpc.getGetTableauDesktopInfoMethod = getGetTableauDesktopInfoMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.TableauDesktopInfoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTableauDesktopInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.TableauDesktopInfoResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetTableauDesktopInfo"))
              .build();
        }
      }
    }
    return getGetTableauDesktopInfoMethod;
  }

  /**
   * Cached descriptor for StartPerfRecording: Empty in, ErrorInfo out.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getStartPerfRecordingMethod;

  /**
   * Its reply class is ErrorInfo, while its partner StopPerfRecording returns its own
   * StopPerfRecordingResponse; the two share only the Empty request.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartPerfRecording",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getStartPerfRecordingMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo> getStartPerfRecordingMethod;
    if ((getStartPerfRecordingMethod = MinervaServiceGrpc.getStartPerfRecordingMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getStartPerfRecordingMethod = MinervaServiceGrpc.getStartPerfRecordingMethod) == null) {
          // Path resolves to "minerva.MinervaService/StartPerfRecording"; dispatch id
          // METHODID_START_PERF_RECORDING (33).
          MinervaServiceGrpc.getStartPerfRecordingMethod = getStartPerfRecordingMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartPerfRecording"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("StartPerfRecording"))
              .build();
        }
      }
    }
    return getStartPerfRecordingMethod;
  }

  /**
   * Cached descriptor for StopPerfRecording: Empty in, StopPerfRecordingResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.StopPerfRecordingResponse> getStopPerfRecordingMethod;

  /**
   * Nothing in this class checks that StartPerfRecording was called first; any such check belongs
   * to the server implementation.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StopPerfRecording",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.StopPerfRecordingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.StopPerfRecordingResponse> getStopPerfRecordingMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.StopPerfRecordingResponse> getStopPerfRecordingMethod;
    if ((getStopPerfRecordingMethod = MinervaServiceGrpc.getStopPerfRecordingMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getStopPerfRecordingMethod = MinervaServiceGrpc.getStopPerfRecordingMethod) == null) {
          // Built once with path "minerva.MinervaService/StopPerfRecording"; dispatch id
          // METHODID_STOP_PERF_RECORDING (34).
          MinervaServiceGrpc.getStopPerfRecordingMethod = getStopPerfRecordingMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.StopPerfRecordingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StopPerfRecording"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.StopPerfRecordingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("StopPerfRecording"))
              .build();
        }
      }
    }
    return getStopPerfRecordingMethod;
  }

  /**
   * Cached descriptor for GetColumnMetadata: ColumnMetadataRequest in, ColumnMetadataResponse out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.ColumnMetadataRequest,
      com.vallalor.minerva.protobuf.ColumnMetadataResponse> getGetColumnMetadataMethod;

  /**
   * Each message class is used by this RPC alone.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetColumnMetadata",
      requestType = com.vallalor.minerva.protobuf.ColumnMetadataRequest.class,
      responseType = com.vallalor.minerva.protobuf.ColumnMetadataResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.ColumnMetadataRequest,
      com.vallalor.minerva.protobuf.ColumnMetadataResponse> getGetColumnMetadataMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.ColumnMetadataRequest, com.vallalor.minerva.protobuf.ColumnMetadataResponse> getGetColumnMetadataMethod;
    if ((getGetColumnMetadataMethod = MinervaServiceGrpc.getGetColumnMetadataMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetColumnMetadataMethod = MinervaServiceGrpc.getGetColumnMetadataMethod) == null) {
          // Path resolves to "minerva.MinervaService/GetColumnMetadata"; dispatch id
          // METHODID_GET_COLUMN_METADATA (35).
          MinervaServiceGrpc.getGetColumnMetadataMethod = getGetColumnMetadataMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.ColumnMetadataRequest, com.vallalor.minerva.protobuf.ColumnMetadataResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetColumnMetadata"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ColumnMetadataRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ColumnMetadataResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetColumnMetadata"))
              .build();
        }
      }
    }
    return getGetColumnMetadataMethod;
  }

  /**
   * Cached descriptor for Authenticate. AuthenticateResponse is also the reply of
   * GetLatestAccessToken, so both calls hand back the same message type.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.AuthenticateRequest,
      com.vallalor.minerva.protobuf.AuthenticateResponse> getAuthenticateMethod;

  /**
   * Unary: the authentication result comes back in one reply, and no streaming channel is kept
   * open for later prompts.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Authenticate",
      requestType = com.vallalor.minerva.protobuf.AuthenticateRequest.class,
      responseType = com.vallalor.minerva.protobuf.AuthenticateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.AuthenticateRequest,
      com.vallalor.minerva.protobuf.AuthenticateResponse> getAuthenticateMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.AuthenticateRequest, com.vallalor.minerva.protobuf.AuthenticateResponse> getAuthenticateMethod;
    if ((getAuthenticateMethod = MinervaServiceGrpc.getAuthenticateMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getAuthenticateMethod = MinervaServiceGrpc.getAuthenticateMethod) == null) {
          // Built lazily with path "minerva.MinervaService/Authenticate"; dispatch id
          // METHODID_AUTHENTICATE (36).
          MinervaServiceGrpc.getAuthenticateMethod = getAuthenticateMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.AuthenticateRequest, com.vallalor.minerva.protobuf.AuthenticateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Authenticate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.AuthenticateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("Authenticate"))
              .build();
        }
      }
    }
    return getAuthenticateMethod;
  }

  /**
   * Cached descriptor for CancelAuthentication: Empty in, ErrorInfo out.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getCancelAuthenticationMethod;

  /**
   * A separate unary RPC, not gRPC call cancellation; cancelling a pending Authenticate call on
   * the client does not send this message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelAuthentication",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.minerva.protobuf.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.minerva.protobuf.ErrorInfo> getCancelAuthenticationMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo> getCancelAuthenticationMethod;
    if ((getCancelAuthenticationMethod = MinervaServiceGrpc.getCancelAuthenticationMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getCancelAuthenticationMethod = MinervaServiceGrpc.getCancelAuthenticationMethod) == null) {
          // Path resolves to "minerva.MinervaService/CancelAuthentication"; dispatch id
          // METHODID_CANCEL_AUTHENTICATION (37).
          MinervaServiceGrpc.getCancelAuthenticationMethod = getCancelAuthenticationMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.minerva.protobuf.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CancelAuthentication"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("CancelAuthentication"))
              .build();
        }
      }
    }
    return getCancelAuthenticationMethod;
  }

  /**
   * Cached descriptor for GetLatestAccessToken: GetLatestAccessTokenRequest in, the
   * AuthenticateResponse shared with Authenticate out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest,
      com.vallalor.minerva.protobuf.AuthenticateResponse> getGetLatestAccessTokenMethod;

  /**
   * It has the highest dispatch id, 38, and is the last entry in both bindService and
   * getServiceDescriptor; a new RPC would follow it in all three places.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetLatestAccessToken",
      requestType = com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest.class,
      responseType = com.vallalor.minerva.protobuf.AuthenticateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest,
      com.vallalor.minerva.protobuf.AuthenticateResponse> getGetLatestAccessTokenMethod() {
    io.grpc.MethodDescriptor<com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest, com.vallalor.minerva.protobuf.AuthenticateResponse> getGetLatestAccessTokenMethod;
    if ((getGetLatestAccessTokenMethod = MinervaServiceGrpc.getGetLatestAccessTokenMethod) == null) {
      synchronized (MinervaServiceGrpc.class) {
        if ((getGetLatestAccessTokenMethod = MinervaServiceGrpc.getGetLatestAccessTokenMethod) == null) {
          // Built once with path "minerva.MinervaService/GetLatestAccessToken"; dispatch id
          // METHODID_GET_LATEST_ACCESS_TOKEN (38).
          MinervaServiceGrpc.getGetLatestAccessTokenMethod = getGetLatestAccessTokenMethod =
              io.grpc.MethodDescriptor.<com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest, com.vallalor.minerva.protobuf.AuthenticateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetLatestAccessToken"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MinervaServiceMethodDescriptorSupplier("GetLatestAccessToken"))
              .build();
        }
      }
    }
    return getGetLatestAccessTokenMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MinervaServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub takes a factory rather than a constructor reference, so this anonymous
    // class adapts the async stub's private constructor, which the enclosing class may call.
    io.grpc.stub.AbstractStub.StubFactory<MinervaServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MinervaServiceStub>() {
        @java.lang.Override
        public MinervaServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // The stub only wraps the given channel and options and opens no connection of its own;
          // the channel's lifecycle, including shutdown, stays with the caller.
          return new MinervaServiceStub(channel, callOptions);
        }
      };
    // newStub supplies CallOptions.DEFAULT; deadlines and other options are added later through
    // the stub's with... methods, which produce copies via build.
    return MinervaServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MinervaServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking stub, whose calls hold the calling
    // thread until a reply or error.
    io.grpc.stub.AbstractStub.StubFactory<MinervaServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MinervaServiceBlockingStub>() {
        @java.lang.Override
        public MinervaServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each factory call yields a fresh stub over the shared channel; stubs are lightweight
          // and hold no per-call state.
          return new MinervaServiceBlockingStub(channel, callOptions);
        }
      };
    // Starts from default call options; without a deadline set through withDeadlineAfter or a
    // similar method, a blocking call can wait indefinitely for a reply.
    return MinervaServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MinervaServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the ListenableFuture stub; same pattern as the other two.
    io.grpc.stub.AbstractStub.StubFactory<MinervaServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MinervaServiceFutureStub>() {
        @java.lang.Override
        public MinervaServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // The future stub offers unary calls only, which covers every RPC in this service.
          return new MinervaServiceFutureStub(channel, callOptions);
        }
      };
    // Default call options here as well; the returned futures complete on channel or executor
    // threads, not on the caller's thread.
    return MinervaServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * The MinervaService definition.
   * </pre>
   */
  public static abstract class MinervaServiceImplBase implements io.grpc.BindableService {

    /**
     * Server-side default for InitSession: replies with UNIMPLEMENTED status. A subclass overrides
     * it and must end each call on responseObserver, with onNext followed by onCompleted or with a
     * single onError.
     */
    public void initSession(com.vallalor.minerva.protobuf.InitSessionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.InitSessionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitSessionMethod(), responseObserver);
    }

    /**
     * Default for InitSessionNonInteractiveUser; same request and response classes as initSession,
     * reached through dispatch id 1.
     */
    public void initSessionNonInteractiveUser(com.vallalor.minerva.protobuf.InitSessionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.InitSessionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitSessionNonInteractiveUserMethod(), responseObserver);
    }

    /**
     * Default for InitSessionDesktopUser, reached through dispatch id 2; an override that never
     * completes the observer leaves the client waiting until its deadline.
     */
    public void initSessionDesktopUser(com.vallalor.minerva.protobuf.InitSessionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.InitSessionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitSessionDesktopUserMethod(), responseObserver);
    }

    /**
     * Default for RemoveSession; the Empty request gives the override no input fields, and the
     * reply is an ErrorInfo.
     */
    public void removeSession(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveSessionMethod(), responseObserver);
    }

    /**
     * Default for UpdateSessionAttributes; overrides reply with an ErrorInfo through
     * responseObserver.
     */
    public void updateSessionAttributes(com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSessionAttributesMethod(), responseObserver);
    }

    /**
     * Default for CreateCacheDatabase; reached through dispatch id 5 with an Empty request.
     */
    public void createCacheDatabase(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateCacheDatabaseMethod(), responseObserver);
    }

    /**
     * Default for StartQuery; an override sends one QueryResponse, since the RPC is unary.
     */
    public void startQuery(com.vallalor.minerva.protobuf.QueryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.QueryResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartQueryMethod(), responseObserver);
    }

    /**
     * Default for GetNextResult; each client call arrives as a separate invocation, so any cursor
     * between calls must be kept by the implementation.
     */
    public void getNextResult(com.vallalor.minerva.protobuf.NextResultRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.NextResultResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetNextResultMethod(), responseObserver);
    }

    /**
     * Default for StartSelectIntoQuery; its reply type QueryResponse is shared with startQuery and
     * startMetadataQuery.
     */
    public void startSelectIntoQuery(com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.QueryResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartSelectIntoQueryMethod(), responseObserver);
    }

    /**
     * Default for GetNextHighWaterMark, reached through dispatch id 9.
     */
    public void getNextHighWaterMark(com.vallalor.minerva.protobuf.HighWaterMarkRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.HighWaterMarkResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetNextHighWaterMarkMethod(), responseObserver);
    }

    /**
     * <pre>
     * Cancels a previous --Start*-- call
     * </pre>
     */
    public void cancel(com.vallalor.minerva.protobuf.CancelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Without an override, a client Cancel call receives UNIMPLEMENTED, not an ErrorInfo.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelMethod(), responseObserver);
    }

    /**
     * Default for GetConnectors, reached through dispatch id 11.
     */
    public void getConnectors(com.vallalor.minerva.protobuf.GetConnectorsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.GetConnectorsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConnectorsMethod(), responseObserver);
    }

    /**
     * Default for GetConnectorDialogDefinition, reached through dispatch id 12.
     */
    public void getConnectorDialogDefinition(com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConnectorDialogDefinitionMethod(), responseObserver);
    }

    /**
     * Default for BeginConnect; paired by name with completeConnect, though each is dispatched
     * independently.
     */
    public void beginConnect(com.vallalor.minerva.protobuf.BeginConnectRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.BeginConnectResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBeginConnectMethod(), responseObserver);
    }

    /**
     * Default for CompleteConnect, reached through dispatch id 14.
     */
    public void completeConnect(com.vallalor.minerva.protobuf.CompleteConnectRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.CompleteConnectResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCompleteConnectMethod(), responseObserver);
    }

    /**
     * Default for RemoveAllConnections; takes Empty and replies with ErrorInfo.
     */
    public void removeAllConnections(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveAllConnectionsMethod(), responseObserver);
    }

    /**
     * Default for RemoveConnection; the request class is RemoveConnectionsRequest despite the
     * singular method name.
     */
    public void removeConnection(com.vallalor.minerva.protobuf.RemoveConnectionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveConnectionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Begins the process of an metadata query
     * </pre>
     */
    public void startMetadataQuery(com.vallalor.minerva.protobuf.MetadataQueryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.QueryResponse> responseObserver) {
      // Without an override, replies UNIMPLEMENTED; an override sends a QueryResponse, the same
      // type startQuery uses.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartMetadataQueryMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get health of minerva.
     * empty request
     * </pre>
     */
    public void getMinervaHealth(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.GetMinervaHealthResponse> responseObserver) {
      // The default sends UNIMPLEMENTED, so a health probe against a server that does not override
      // this sees a failed call rather than a health reply.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMinervaHealthMethod(), responseObserver);
    }

    /**
     * <pre>
     * Drops a table
     * </pre>
     */
    public void dropTable(com.vallalor.minerva.protobuf.DropTableRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Default reply is UNIMPLEMENTED; an override reports its outcome in an ErrorInfo.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDropTableMethod(), responseObserver);
    }

    /**
     * <pre>
     * Extracts date formats from an arbitrary SQL statement
     * </pre>
     */
    public void extractDateFormats(com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; reached through dispatch id 20.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getExtractDateFormatsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Given a datasource and a calculation expression, generate an array of expressions
     * for each aggregation supported, by example, by the datasource.
     * </pre>
     */
    public void generateSplitCalcs(com.vallalor.minerva.protobuf.SplitCalcsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.SplitCalcsResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; reached through dispatch id 21 with a SplitCalcsRequest.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGenerateSplitCalcsMethod(), responseObserver);
    }

    /**
     * Default for DoesDataSourceHaveUserReference, reached through dispatch id 22.
     */
    public void doesDataSourceHaveUserReference(com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDoesDataSourceHaveUserReferenceMethod(), responseObserver);
    }

    /**
     * <pre>
     * Create csv or data dictionary file
     * </pre>
     */
    public void getTextFileMetadata(com.vallalor.minerva.protobuf.TextFileMetadataRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.TextFileMetadataResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; reached through dispatch id 23.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTextFileMetadataMethod(), responseObserver);
    }

    /**
     * <pre>
     * Perform operations necessary to connect to the workgroup server
     * </pre>
     */
    public void setUpWorkgroupConnection(com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Default reply is UNIMPLEMENTED; an override answers with an ErrorInfo.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetUpWorkgroupConnectionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Perform clean up operations after a connection to the workgroup server has closed
     * </pre>
     */
    public void removeWorkgroupConnection(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Default reply is UNIMPLEMENTED; takes Empty, so an override has no request fields to read.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveWorkgroupConnectionMethod(), responseObserver);
    }

    /**
     * <pre>
     * List all cached OAuth credentials
     * </pre>
     */
    public void listOAuthCredentials(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; an override sends the whole listing in one
      // ListOAuthCredentialsResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListOAuthCredentialsMethod(), responseObserver);
    }

    /**
     * Default for GetKeychain; takes Empty and is reached through dispatch id 27.
     */
    public void getKeychain(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.GetKeychainResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetKeychainMethod(), responseObserver);
    }

    /**
     * Default for RefreshDatasource, reached through dispatch id 28.
     */
    public void refreshDatasource(com.vallalor.minerva.protobuf.RefreshDatasourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.RefreshDatasourceResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRefreshDatasourceMethod(), responseObserver);
    }

    /**
     * <pre>
     * Returns true if a crash dump exists from the latest run.
     * </pre>
     */
    public void newCrashDumpExists(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; an override answers in a NewCrashDumpExistsResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getNewCrashDumpExistsMethod(), responseObserver);
    }

    /**
     * <pre>
     * For each minerva crash dump, send crash information if the user has opted in to
     * send analytics.
     * </pre>
     */
    public void handleAvailableCrashDumps(com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Default reply is UNIMPLEMENTED; an override answers with an ErrorInfo.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getHandleAvailableCrashDumpsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get application version info like product version etc
     * </pre>
     */
    public void getAppVersionInfo(com.vallalor.minerva.protobuf.AppVersionInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.AppVersionInfoResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; reached through dispatch id 31.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAppVersionInfoMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get running desktop connection info like product version, install-id, user name, data source name etc
     * empty request
     * </pre>
     */
    public void getTableauDesktopInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; takes Empty and is reached through dispatch id 32.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTableauDesktopInfoMethod(), responseObserver);
    }

    /**
     * <pre>
     * Start profile recording
     * </pre>
     */
    public void startPerfRecording(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Default reply is UNIMPLEMENTED; an override answers with an ErrorInfo.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartPerfRecordingMethod(), responseObserver);
    }

    /**
     * <pre>
     * Stop profile recording
     * </pre>
     */
    public void stopPerfRecording(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.StopPerfRecordingResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; the reply type StopPerfRecordingResponse differs from
      // startPerfRecording's ErrorInfo.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStopPerfRecordingMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get attributes of a column
     * </pre>
     */
    public void getColumnMetadata(com.vallalor.minerva.protobuf.ColumnMetadataRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ColumnMetadataResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; reached through dispatch id 35.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetColumnMetadataMethod(), responseObserver);
    }

    /**
     * <pre>
     * Authentication
     * </pre>
     */
    public void authenticate(com.vallalor.minerva.protobuf.AuthenticateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.AuthenticateResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED; an override answers with an AuthenticateResponse, the type
      // getLatestAccessToken also returns.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAuthenticateMethod(), responseObserver);
    }

    /**
     * Default for CancelAuthentication; takes Empty and replies with ErrorInfo, dispatch id 37.
     */
    public void cancelAuthentication(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelAuthenticationMethod(), responseObserver);
    }

    /**
     * Default for GetLatestAccessToken, reached through dispatch id 38; it answers with
     * AuthenticateResponse like authenticate.
     */
    public void getLatestAccessToken(com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.AuthenticateResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLatestAccessTokenMethod(), responseObserver);
    }

    /**
     * Final, so subclasses only override the RPC methods and cannot change routing. Each RPC's
     * descriptor is paired with a MethodHandlers holding this instance and that RPC's METHODID,
     * wrapped by asyncUnaryCall, which for every incoming call passes one decoded request and an
     * observer to MethodHandlers.invoke.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The builder starts from getServiceDescriptor(); build() checks that the methods added here
      // and the descriptor's methods are the same set and throws otherwise. An RPC added to only
      // one of the two lists therefore fails when the service is bound, not when it is first
      // called.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getInitSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.InitSessionRequest,
                com.vallalor.minerva.protobuf.InitSessionResponse>(
                  this, METHODID_INIT_SESSION)))
          .addMethod(
            getInitSessionNonInteractiveUserMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.InitSessionRequest,
                com.vallalor.minerva.protobuf.InitSessionResponse>(
                  this, METHODID_INIT_SESSION_NON_INTERACTIVE_USER)))
          .addMethod(
            getInitSessionDesktopUserMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.InitSessionRequest,
                com.vallalor.minerva.protobuf.InitSessionResponse>(
                  this, METHODID_INIT_SESSION_DESKTOP_USER)))
          .addMethod(
            getRemoveSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_REMOVE_SESSION)))
          .addMethod(
            getUpdateSessionAttributesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_UPDATE_SESSION_ATTRIBUTES)))
          .addMethod(
            getCreateCacheDatabaseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_CREATE_CACHE_DATABASE)))
          .addMethod(
            getStartQueryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.QueryRequest,
                com.vallalor.minerva.protobuf.QueryResponse>(
                  this, METHODID_START_QUERY)))
          .addMethod(
            getGetNextResultMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.NextResultRequest,
                com.vallalor.minerva.protobuf.NextResultResponse>(
                  this, METHODID_GET_NEXT_RESULT)))
          .addMethod(
            getStartSelectIntoQueryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest,
                com.vallalor.minerva.protobuf.QueryResponse>(
                  this, METHODID_START_SELECT_INTO_QUERY)))
          .addMethod(
            getGetNextHighWaterMarkMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.HighWaterMarkRequest,
                com.vallalor.minerva.protobuf.HighWaterMarkResponse>(
                  this, METHODID_GET_NEXT_HIGH_WATER_MARK)))
          .addMethod(
            getCancelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.CancelRequest,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_CANCEL)))
          .addMethod(
            getGetConnectorsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.GetConnectorsRequest,
                com.vallalor.minerva.protobuf.GetConnectorsResponse>(
                  this, METHODID_GET_CONNECTORS)))
          .addMethod(
            getGetConnectorDialogDefinitionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest,
                com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse>(
                  this, METHODID_GET_CONNECTOR_DIALOG_DEFINITION)))
          .addMethod(
            getBeginConnectMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.BeginConnectRequest,
                com.vallalor.minerva.protobuf.BeginConnectResponse>(
                  this, METHODID_BEGIN_CONNECT)))
          .addMethod(
            getCompleteConnectMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.CompleteConnectRequest,
                com.vallalor.minerva.protobuf.CompleteConnectResponse>(
                  this, METHODID_COMPLETE_CONNECT)))
          .addMethod(
            getRemoveAllConnectionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_REMOVE_ALL_CONNECTIONS)))
          .addMethod(
            getRemoveConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.RemoveConnectionsRequest,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_REMOVE_CONNECTION)))
          .addMethod(
            getStartMetadataQueryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.MetadataQueryRequest,
                com.vallalor.minerva.protobuf.QueryResponse>(
                  this, METHODID_START_METADATA_QUERY)))
          .addMethod(
            getGetMinervaHealthMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.GetMinervaHealthResponse>(
                  this, METHODID_GET_MINERVA_HEALTH)))
          .addMethod(
            getDropTableMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.DropTableRequest,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_DROP_TABLE)))
          .addMethod(
            getExtractDateFormatsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.ExtractDateFormatsRequest,
                com.vallalor.minerva.protobuf.ExtractDateFormatsResponse>(
                  this, METHODID_EXTRACT_DATE_FORMATS)))
          .addMethod(
            getGenerateSplitCalcsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.SplitCalcsRequest,
                com.vallalor.minerva.protobuf.SplitCalcsResponse>(
                  this, METHODID_GENERATE_SPLIT_CALCS)))
          .addMethod(
            getDoesDataSourceHaveUserReferenceMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest,
                com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse>(
                  this, METHODID_DOES_DATA_SOURCE_HAVE_USER_REFERENCE)))
          .addMethod(
            getGetTextFileMetadataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.TextFileMetadataRequest,
                com.vallalor.minerva.protobuf.TextFileMetadataResponse>(
                  this, METHODID_GET_TEXT_FILE_METADATA)))
          .addMethod(
            getSetUpWorkgroupConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_SET_UP_WORKGROUP_CONNECTION)))
          .addMethod(
            getRemoveWorkgroupConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_REMOVE_WORKGROUP_CONNECTION)))
          .addMethod(
            getListOAuthCredentialsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse>(
                  this, METHODID_LIST_OAUTH_CREDENTIALS)))
          .addMethod(
            getGetKeychainMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.GetKeychainResponse>(
                  this, METHODID_GET_KEYCHAIN)))
          .addMethod(
            getRefreshDatasourceMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.RefreshDatasourceRequest,
                com.vallalor.minerva.protobuf.RefreshDatasourceResponse>(
                  this, METHODID_REFRESH_DATASOURCE)))
          .addMethod(
            getNewCrashDumpExistsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse>(
                  this, METHODID_NEW_CRASH_DUMP_EXISTS)))
          .addMethod(
            getHandleAvailableCrashDumpsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_HANDLE_AVAILABLE_CRASH_DUMPS)))
          .addMethod(
            getGetAppVersionInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.AppVersionInfoRequest,
                com.vallalor.minerva.protobuf.AppVersionInfoResponse>(
                  this, METHODID_GET_APP_VERSION_INFO)))
          .addMethod(
            getGetTableauDesktopInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.TableauDesktopInfoResponse>(
                  this, METHODID_GET_TABLEAU_DESKTOP_INFO)))
          .addMethod(
            getStartPerfRecordingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_START_PERF_RECORDING)))
          .addMethod(
            getStopPerfRecordingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.StopPerfRecordingResponse>(
                  this, METHODID_STOP_PERF_RECORDING)))
          .addMethod(
            getGetColumnMetadataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.ColumnMetadataRequest,
                com.vallalor.minerva.protobuf.ColumnMetadataResponse>(
                  this, METHODID_GET_COLUMN_METADATA)))
          .addMethod(
            getAuthenticateMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.AuthenticateRequest,
                com.vallalor.minerva.protobuf.AuthenticateResponse>(
                  this, METHODID_AUTHENTICATE)))
          .addMethod(
            getCancelAuthenticationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.minerva.protobuf.ErrorInfo>(
                  this, METHODID_CANCEL_AUTHENTICATION)))
          .addMethod(
            getGetLatestAccessTokenMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest,
                com.vallalor.minerva.protobuf.AuthenticateResponse>(
                  this, METHODID_GET_LATEST_ACCESS_TOKEN)))
          .build();
    }
  }

  /**
   * <pre>
   * The MinervaService definition.
   * </pre>
   */
  public static final class MinervaServiceStub extends io.grpc.stub.AbstractAsyncStub<MinervaServiceStub> {
    /**
     * Private: instances come only from newStub or from build when call options change.
     */
    private MinervaServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractAsyncStub keeps the channel and options; getChannel() and getCallOptions() below
      // read them for each call.
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to copy the stub with new options, for example from
     * withDeadlineAfter; returning the concrete type keeps every RPC method available on the copy.
     */
    @java.lang.Override
    protected MinervaServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MinervaServiceStub(channel, callOptions);
    }

    /**
     * Starts the call and returns at once. Later the observer gets one onNext then onCompleted, or
     * a single onError carrying the failure status.
     */
    public void initSession(com.vallalor.minerva.protobuf.InitSessionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.InitSessionResponse> responseObserver) {
      // Each invocation opens a fresh ClientCall on the shared channel with this stub's current
      // options, so concurrent calls through one stub do not interfere.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async InitSessionNonInteractiveUser; same message classes as initSession but a different
     * path.
     */
    public void initSessionNonInteractiveUser(com.vallalor.minerva.protobuf.InitSessionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.InitSessionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitSessionNonInteractiveUserMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async InitSessionDesktopUser; the observer's callbacks may run on a channel thread, not the
     * caller's.
     */
    public void initSessionDesktopUser(com.vallalor.minerva.protobuf.InitSessionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.InitSessionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitSessionDesktopUserMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async RemoveSession; pass any Empty instance as the request.
     */
    public void removeSession(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async UpdateSessionAttributes; the ErrorInfo reply arrives via onNext.
     */
    public void updateSessionAttributes(com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSessionAttributesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CreateCacheDatabase with an Empty request.
     */
    public void createCacheDatabase(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateCacheDatabaseMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async StartQuery; the QueryResponse reaches the observer once.
     */
    public void startQuery(com.vallalor.minerva.protobuf.QueryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.QueryResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartQueryMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetNextResult; repeated fetches are separate calls, each with its own observer.
     */
    public void getNextResult(com.vallalor.minerva.protobuf.NextResultRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.NextResultResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNextResultMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async StartSelectIntoQuery; reply type QueryResponse, as for startQuery.
     */
    public void startSelectIntoQuery(com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.QueryResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartSelectIntoQueryMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetNextHighWaterMark.
     */
    public void getNextHighWaterMark(com.vallalor.minerva.protobuf.HighWaterMarkRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.HighWaterMarkResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNextHighWaterMarkMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Cancels a previous --Start*-- call
     * </pre>
     */
    public void cancel(com.vallalor.minerva.protobuf.CancelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // The request goes out as a new RPC on the channel; it is independent of any earlier call's
      // ClientCall.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetConnectors.
     */
    public void getConnectors(com.vallalor.minerva.protobuf.GetConnectorsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.GetConnectorsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectorsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetConnectorDialogDefinition.
     */
    public void getConnectorDialogDefinition(com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectorDialogDefinitionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async BeginConnect; any ordering with completeConnect is up to the caller.
     */
    public void beginConnect(com.vallalor.minerva.protobuf.BeginConnectRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.BeginConnectResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBeginConnectMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CompleteConnect.
     */
    public void completeConnect(com.vallalor.minerva.protobuf.CompleteConnectRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.CompleteConnectResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCompleteConnectMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async RemoveAllConnections with an Empty request.
     */
    public void removeAllConnections(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveAllConnectionsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async RemoveConnection; takes a RemoveConnectionsRequest.
     */
    public void removeConnection(com.vallalor.minerva.protobuf.RemoveConnectionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Begins the process of an metadata query
     * </pre>
     */
    public void startMetadataQuery(com.vallalor.minerva.protobuf.MetadataQueryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.QueryResponse> responseObserver) {
      // Non-blocking; a failure arrives through onError, not as a thrown exception.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartMetadataQueryMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get health of minerva.
     * empty request
     * </pre>
     */
    public void getMinervaHealth(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.GetMinervaHealthResponse> responseObserver) {
      // Non-blocking health call; if the server does not override getMinervaHealth, onError
      // receives UNIMPLEMENTED.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMinervaHealthMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Drops a table
     * </pre>
     */
    public void dropTable(com.vallalor.minerva.protobuf.DropTableRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Non-blocking; the ErrorInfo outcome arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDropTableMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Extracts date formats from an arbitrary SQL statement
     * </pre>
     */
    public void extractDateFormats(com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> responseObserver) {
      // Non-blocking; the reply arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getExtractDateFormatsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Given a datasource and a calculation expression, generate an array of expressions
     * for each aggregation supported, by example, by the datasource.
     * </pre>
     */
    public void generateSplitCalcs(com.vallalor.minerva.protobuf.SplitCalcsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.SplitCalcsResponse> responseObserver) {
      // Non-blocking; the SplitCalcsResponse arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGenerateSplitCalcsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async DoesDataSourceHaveUserReference.
     */
    public void doesDataSourceHaveUserReference(com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDoesDataSourceHaveUserReferenceMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Create csv or data dictionary file
     * </pre>
     */
    public void getTextFileMetadata(com.vallalor.minerva.protobuf.TextFileMetadataRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.TextFileMetadataResponse> responseObserver) {
      // Non-blocking; the reply arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTextFileMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Perform operations necessary to connect to the workgroup server
     * </pre>
     */
    public void setUpWorkgroupConnection(com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Non-blocking; the ErrorInfo outcome arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetUpWorkgroupConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Perform clean up operations after a connection to the workgroup server has closed
     * </pre>
     */
    public void removeWorkgroupConnection(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Non-blocking; takes Empty.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveWorkgroupConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * List all cached OAuth credentials
     * </pre>
     */
    public void listOAuthCredentials(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> responseObserver) {
      // Non-blocking; the whole listing arrives in one onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListOAuthCredentialsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetKeychain with an Empty request.
     */
    public void getKeychain(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.GetKeychainResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetKeychainMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async RefreshDatasource.
     */
    public void refreshDatasource(com.vallalor.minerva.protobuf.RefreshDatasourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.RefreshDatasourceResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRefreshDatasourceMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Returns true if a crash dump exists from the latest run.
     * </pre>
     */
    public void newCrashDumpExists(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> responseObserver) {
      // Non-blocking; the reply arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getNewCrashDumpExistsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * For each minerva crash dump, send crash information if the user has opted in to
     * send analytics.
     * </pre>
     */
    public void handleAvailableCrashDumps(com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Non-blocking; the ErrorInfo outcome arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getHandleAvailableCrashDumpsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get application version info like product version etc
     * </pre>
     */
    public void getAppVersionInfo(com.vallalor.minerva.protobuf.AppVersionInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.AppVersionInfoResponse> responseObserver) {
      // Non-blocking; the reply arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAppVersionInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get running desktop connection info like product version, install-id, user name, data source name etc
     * empty request
     * </pre>
     */
    public void getTableauDesktopInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> responseObserver) {
      // Non-blocking; takes Empty.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTableauDesktopInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Start profile recording
     * </pre>
     */
    public void startPerfRecording(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Non-blocking; takes Empty and yields an ErrorInfo.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartPerfRecordingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Stop profile recording
     * </pre>
     */
    public void stopPerfRecording(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.StopPerfRecordingResponse> responseObserver) {
      // Non-blocking; yields a StopPerfRecordingResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStopPerfRecordingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get attributes of a column
     * </pre>
     */
    public void getColumnMetadata(com.vallalor.minerva.protobuf.ColumnMetadataRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ColumnMetadataResponse> responseObserver) {
      // Non-blocking; the reply arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetColumnMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Authentication
     * </pre>
     */
    public void authenticate(com.vallalor.minerva.protobuf.AuthenticateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.AuthenticateResponse> responseObserver) {
      // Non-blocking; the AuthenticateResponse arrives through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuthenticateMethod(), getCallOptions()), request, responseObserver);
    }

    public void cancelAuthentication(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo> responseObserver) {
      // Async CancelAuthentication; a separate RPC, not gRPC cancellation of a pending
      // authenticate call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelAuthenticationMethod(), getCallOptions()), request, responseObserver);
    }

    public void getLatestAccessToken(com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.AuthenticateResponse> responseObserver) {
      // Async GetLatestAccessToken; yields an AuthenticateResponse like authenticate.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLatestAccessTokenMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * The MinervaService definition.
   * </pre>
   */
  public static final class MinervaServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<MinervaServiceBlockingStub> {
    /**
     * Private: created only by newBlockingStub or by build.
     */
    private MinervaServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the stub with new options, so withDeadlineAfter and similar methods keep returning a
     * blocking stub.
     */
    @java.lang.Override
    protected MinervaServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MinervaServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the reply arrives and returns it; a non-OK status is thrown
     * as StatusRuntimeException instead.
     */
    public com.vallalor.minerva.protobuf.InitSessionResponse initSession(com.vallalor.minerva.protobuf.InitSessionRequest request) {
      // blockingUnaryCall receives the channel, descriptor, options and request separately and
      // creates the ClientCall itself.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitSessionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking InitSessionNonInteractiveUser; throws StatusRuntimeException on failure.
     */
    public com.vallalor.minerva.protobuf.InitSessionResponse initSessionNonInteractiveUser(com.vallalor.minerva.protobuf.InitSessionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitSessionNonInteractiveUserMethod(), getCallOptions(), request);
    }

    /**
     * Blocking InitSessionDesktopUser; without a deadline it waits for as long as the server
     * takes.
     */
    public com.vallalor.minerva.protobuf.InitSessionResponse initSessionDesktopUser(com.vallalor.minerva.protobuf.InitSessionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitSessionDesktopUserMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RemoveSession; returns the ErrorInfo reply, while transport failures are thrown.
     */
    public com.vallalor.minerva.protobuf.ErrorInfo removeSession(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveSessionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking UpdateSessionAttributes; the returned ErrorInfo and a thrown status are separate
     * failure channels.
     */
    public com.vallalor.minerva.protobuf.ErrorInfo updateSessionAttributes(com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSessionAttributesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CreateCacheDatabase.
     */
    public com.vallalor.minerva.protobuf.ErrorInfo createCacheDatabase(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateCacheDatabaseMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StartQuery; returns the single QueryResponse.
     */
    public com.vallalor.minerva.protobuf.QueryResponse startQuery(com.vallalor.minerva.protobuf.QueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartQueryMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetNextResult; each call is one round trip.
     */
    public com.vallalor.minerva.protobuf.NextResultResponse getNextResult(com.vallalor.minerva.protobuf.NextResultRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNextResultMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StartSelectIntoQuery.
     */
    public com.vallalor.minerva.protobuf.QueryResponse startSelectIntoQuery(com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartSelectIntoQueryMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetNextHighWaterMark.
     */
    public com.vallalor.minerva.protobuf.HighWaterMarkResponse getNextHighWaterMark(com.vallalor.minerva.protobuf.HighWaterMarkRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNextHighWaterMarkMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Cancels a previous --Start*-- call
     * </pre>
     */
    public com.vallalor.minerva.protobuf.ErrorInfo cancel(com.vallalor.minerva.protobuf.CancelRequest request) {
      // Holds the caller until the server answers this Cancel RPC.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetConnectors.
     */
    public com.vallalor.minerva.protobuf.GetConnectorsResponse getConnectors(com.vallalor.minerva.protobuf.GetConnectorsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectorsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetConnectorDialogDefinition.
     */
    public com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse getConnectorDialogDefinition(com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectorDialogDefinitionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking BeginConnect.
     */
    public com.vallalor.minerva.protobuf.BeginConnectResponse beginConnect(com.vallalor.minerva.protobuf.BeginConnectRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBeginConnectMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CompleteConnect.
     */
    public com.vallalor.minerva.protobuf.CompleteConnectResponse completeConnect(com.vallalor.minerva.protobuf.CompleteConnectRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCompleteConnectMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RemoveAllConnections with an Empty request.
     */
    public com.vallalor.minerva.protobuf.ErrorInfo removeAllConnections(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveAllConnectionsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RemoveConnection.
     */
    public com.vallalor.minerva.protobuf.ErrorInfo removeConnection(com.vallalor.minerva.protobuf.RemoveConnectionsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveConnectionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Begins the process of an metadata query
     * </pre>
     */
    public com.vallalor.minerva.protobuf.QueryResponse startMetadataQuery(com.vallalor.minerva.protobuf.MetadataQueryRequest request) {
      // Waits for the QueryResponse; failures are thrown as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartMetadataQueryMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get health of minerva.
     * empty request
     * </pre>
     */
    public com.vallalor.minerva.protobuf.GetMinervaHealthResponse getMinervaHealth(com.google.protobuf.Empty request) {
      // Waits for the health reply; if the server does not override getMinervaHealth this throws
      // with UNIMPLEMENTED.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMinervaHealthMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Drops a table
     * </pre>
     */
    public com.vallalor.minerva.protobuf.ErrorInfo dropTable(com.vallalor.minerva.protobuf.DropTableRequest request) {
      // Waits for the ErrorInfo outcome.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDropTableMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Extracts date formats from an arbitrary SQL statement
     * </pre>
     */
    public com.vallalor.minerva.protobuf.ExtractDateFormatsResponse extractDateFormats(com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request) {
      // Waits for the reply; failures are thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getExtractDateFormatsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Given a datasource and a calculation expression, generate an array of expressions
     * for each aggregation supported, by example, by the datasource.
     * </pre>
     */
    public com.vallalor.minerva.protobuf.SplitCalcsResponse generateSplitCalcs(com.vallalor.minerva.protobuf.SplitCalcsRequest request) {
      // Waits for the SplitCalcsResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGenerateSplitCalcsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DoesDataSourceHaveUserReference.
     */
    public com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse doesDataSourceHaveUserReference(com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDoesDataSourceHaveUserReferenceMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Create csv or data dictionary file
     * </pre>
     */
    public com.vallalor.minerva.protobuf.TextFileMetadataResponse getTextFileMetadata(com.vallalor.minerva.protobuf.TextFileMetadataRequest request) {
      // Waits for the reply; failures are thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTextFileMetadataMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Perform operations necessary to connect to the workgroup server
     * </pre>
     */
    public com.vallalor.minerva.protobuf.ErrorInfo setUpWorkgroupConnection(com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request) {
      // Waits for the ErrorInfo outcome.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetUpWorkgroupConnectionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Perform clean up operations after a connection to the workgroup server has closed
     * </pre>
     */
    public com.vallalor.minerva.protobuf.ErrorInfo removeWorkgroupConnection(com.google.protobuf.Empty request) {
      // Waits for the ErrorInfo outcome; takes Empty.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveWorkgroupConnectionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * List all cached OAuth credentials
     * </pre>
     */
    public com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse listOAuthCredentials(com.google.protobuf.Empty request) {
      // Waits for the full listing in one reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListOAuthCredentialsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetKeychain with an Empty request.
     */
    public com.vallalor.minerva.protobuf.GetKeychainResponse getKeychain(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetKeychainMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RefreshDatasource.
     */
    public com.vallalor.minerva.protobuf.RefreshDatasourceResponse refreshDatasource(com.vallalor.minerva.protobuf.RefreshDatasourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRefreshDatasourceMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Returns true if a crash dump exists from the latest run.
     * </pre>
     */
    public com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse newCrashDumpExists(com.google.protobuf.Empty request) {
      // Waits for the reply; failures are thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getNewCrashDumpExistsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * For each minerva crash dump, send crash information if the user has opted in to
     * send analytics.
     * </pre>
     */
    public com.vallalor.minerva.protobuf.ErrorInfo handleAvailableCrashDumps(com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request) {
      // Waits for the ErrorInfo outcome.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getHandleAvailableCrashDumpsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get application version info like product version etc
     * </pre>
     */
    public com.vallalor.minerva.protobuf.AppVersionInfoResponse getAppVersionInfo(com.vallalor.minerva.protobuf.AppVersionInfoRequest request) {
      // Waits for the reply; failures are thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetAppVersionInfoMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get running desktop connection info like product version, install-id, user name, data source name etc
     * empty request
     * </pre>
     */
    public com.vallalor.minerva.protobuf.TableauDesktopInfoResponse getTableauDesktopInfo(com.google.protobuf.Empty request) {
      // Waits for the reply; takes Empty.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTableauDesktopInfoMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Start profile recording
     * </pre>
     */
    public com.vallalor.minerva.protobuf.ErrorInfo startPerfRecording(com.google.protobuf.Empty request) {
      // Waits for the ErrorInfo outcome; takes Empty.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartPerfRecordingMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Stop profile recording
     * </pre>
     */
    public com.vallalor.minerva.protobuf.StopPerfRecordingResponse stopPerfRecording(com.google.protobuf.Empty request) {
      // Waits for the StopPerfRecordingResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStopPerfRecordingMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get attributes of a column
     * </pre>
     */
    public com.vallalor.minerva.protobuf.ColumnMetadataResponse getColumnMetadata(com.vallalor.minerva.protobuf.ColumnMetadataRequest request) {
      // Waits for the reply; failures are thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetColumnMetadataMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Authentication
     * </pre>
     */
    public com.vallalor.minerva.protobuf.AuthenticateResponse authenticate(com.vallalor.minerva.protobuf.AuthenticateRequest request) {
      // Waits for the AuthenticateResponse; failures are thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuthenticateMethod(), getCallOptions(), request);
    }

    public com.vallalor.minerva.protobuf.ErrorInfo cancelAuthentication(com.google.protobuf.Empty request) {
      // Blocking CancelAuthentication; while a blocking authenticate call occupies one thread,
      // this must be sent from another.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelAuthenticationMethod(), getCallOptions(), request);
    }

    public com.vallalor.minerva.protobuf.AuthenticateResponse getLatestAccessToken(com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request) {
      // Blocking GetLatestAccessToken; returns an AuthenticateResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLatestAccessTokenMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * The MinervaService definition.
   * </pre>
   */
  public static final class MinervaServiceFutureStub extends io.grpc.stub.AbstractFutureStub<MinervaServiceFutureStub> {
    /**
     * Private: created only by newFutureStub or by build.
     */
    private MinervaServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the stub with new options, keeping the future-returning type.
     */
    @java.lang.Override
    protected MinervaServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MinervaServiceFutureStub(channel, callOptions);
    }

    /**
     * Returns a ListenableFuture at once; it completes with the reply or fails with the call's
     * status error, and cancelling the future cancels the RPC.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.InitSessionResponse> initSession(
        com.vallalor.minerva.protobuf.InitSessionRequest request) {
      // futureUnaryCall takes an already created ClientCall, so each invocation still opens its
      // own call on the channel.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitSessionMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning InitSessionNonInteractiveUser.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.InitSessionResponse> initSessionNonInteractiveUser(
        com.vallalor.minerva.protobuf.InitSessionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitSessionNonInteractiveUserMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning InitSessionDesktopUser.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.InitSessionResponse> initSessionDesktopUser(
        com.vallalor.minerva.protobuf.InitSessionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitSessionDesktopUserMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning RemoveSession; resolves to an ErrorInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> removeSession(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveSessionMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning UpdateSessionAttributes.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> updateSessionAttributes(
        com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSessionAttributesMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning CreateCacheDatabase.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> createCacheDatabase(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateCacheDatabaseMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning StartQuery; resolves to a QueryResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.QueryResponse> startQuery(
        com.vallalor.minerva.protobuf.QueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartQueryMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning GetNextResult; callers that chain fetches issue the next call when each
     * future completes.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.NextResultResponse> getNextResult(
        com.vallalor.minerva.protobuf.NextResultRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNextResultMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning StartSelectIntoQuery.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.QueryResponse> startSelectIntoQuery(
        com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartSelectIntoQueryMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning GetNextHighWaterMark.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.HighWaterMarkResponse> getNextHighWaterMark(
        com.vallalor.minerva.protobuf.HighWaterMarkRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNextHighWaterMarkMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Cancels a previous --Start*-- call
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> cancel(
        com.vallalor.minerva.protobuf.CancelRequest request) {
      // Cancelling the returned future cancels only this Cancel RPC, not the earlier call it
      // names.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning GetConnectors.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.GetConnectorsResponse> getConnectors(
        com.vallalor.minerva.protobuf.GetConnectorsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectorsMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning GetConnectorDialogDefinition.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> getConnectorDialogDefinition(
        com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectorDialogDefinitionMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning BeginConnect.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.BeginConnectResponse> beginConnect(
        com.vallalor.minerva.protobuf.BeginConnectRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBeginConnectMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning CompleteConnect.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.CompleteConnectResponse> completeConnect(
        com.vallalor.minerva.protobuf.CompleteConnectRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCompleteConnectMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning RemoveAllConnections.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> removeAllConnections(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveAllConnectionsMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning RemoveConnection.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> removeConnection(
        com.vallalor.minerva.protobuf.RemoveConnectionsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveConnectionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Begins the process of an metadata query
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.QueryResponse> startMetadataQuery(
        com.vallalor.minerva.protobuf.MetadataQueryRequest request) {
      // The future resolves to the QueryResponse or fails with the call status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartMetadataQueryMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get health of minerva.
     * empty request
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.GetMinervaHealthResponse> getMinervaHealth(
        com.google.protobuf.Empty request) {
      // The future fails with UNIMPLEMENTED if the server does not override getMinervaHealth.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMinervaHealthMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Drops a table
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> dropTable(
        com.vallalor.minerva.protobuf.DropTableRequest request) {
      // The future resolves to the ErrorInfo outcome.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDropTableMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Extracts date formats from an arbitrary SQL statement
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> extractDateFormats(
        com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request) {
      // The future resolves to the reply or fails with the call status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getExtractDateFormatsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Given a datasource and a calculation expression, generate an array of expressions
     * for each aggregation supported, by example, by the datasource.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.SplitCalcsResponse> generateSplitCalcs(
        com.vallalor.minerva.protobuf.SplitCalcsRequest request) {
      // The future resolves to a SplitCalcsResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGenerateSplitCalcsMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning DoesDataSourceHaveUserReference.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> doesDataSourceHaveUserReference(
        com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDoesDataSourceHaveUserReferenceMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Create csv or data dictionary file
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.TextFileMetadataResponse> getTextFileMetadata(
        com.vallalor.minerva.protobuf.TextFileMetadataRequest request) {
      // The future resolves to the reply or fails with the call status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTextFileMetadataMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Perform operations necessary to connect to the workgroup server
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> setUpWorkgroupConnection(
        com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request) {
      // The future resolves to the ErrorInfo outcome.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetUpWorkgroupConnectionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Perform clean up operations after a connection to the workgroup server has closed
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> removeWorkgroupConnection(
        com.google.protobuf.Empty request) {
      // The future resolves to the ErrorInfo outcome; takes Empty.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveWorkgroupConnectionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * List all cached OAuth credentials
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> listOAuthCredentials(
        com.google.protobuf.Empty request) {
      // The future resolves to the full listing in one message.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListOAuthCredentialsMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning GetKeychain.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.GetKeychainResponse> getKeychain(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetKeychainMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning RefreshDatasource.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.RefreshDatasourceResponse> refreshDatasource(
        com.vallalor.minerva.protobuf.RefreshDatasourceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRefreshDatasourceMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Returns true if a crash dump exists from the latest run.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> newCrashDumpExists(
        com.google.protobuf.Empty request) {
      // The future resolves to the reply or fails with the call status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getNewCrashDumpExistsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * For each minerva crash dump, send crash information if the user has opted in to
     * send analytics.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> handleAvailableCrashDumps(
        com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request) {
      // The future resolves to the ErrorInfo outcome.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getHandleAvailableCrashDumpsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get application version info like product version etc
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.AppVersionInfoResponse> getAppVersionInfo(
        com.vallalor.minerva.protobuf.AppVersionInfoRequest request) {
      // The future resolves to the reply or fails with the call status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAppVersionInfoMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get running desktop connection info like product version, install-id, user name, data source name etc
     * empty request
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> getTableauDesktopInfo(
        com.google.protobuf.Empty request) {
      // The future resolves to the reply; takes Empty.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTableauDesktopInfoMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Start profile recording
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> startPerfRecording(
        com.google.protobuf.Empty request) {
      // The future resolves to an ErrorInfo; takes Empty.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartPerfRecordingMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Stop profile recording
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.StopPerfRecordingResponse> stopPerfRecording(
        com.google.protobuf.Empty request) {
      // The future resolves to a StopPerfRecordingResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStopPerfRecordingMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get attributes of a column
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ColumnMetadataResponse> getColumnMetadata(
        com.vallalor.minerva.protobuf.ColumnMetadataRequest request) {
      // The future resolves to the reply or fails with the call status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetColumnMetadataMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Authentication
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.AuthenticateResponse> authenticate(
        com.vallalor.minerva.protobuf.AuthenticateRequest request) {
      // The future resolves to an AuthenticateResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuthenticateMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.ErrorInfo> cancelAuthentication(
        com.google.protobuf.Empty request) {
      // Future-returning CancelAuthentication; cancelling a pending authenticate future is a
      // different action and does not send this RPC.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelAuthenticationMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.minerva.protobuf.AuthenticateResponse> getLatestAccessToken(
        com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request) {
      // Future-returning GetLatestAccessToken; resolves to an AuthenticateResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLatestAccessTokenMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids. bindService gives each RPC's MethodHandlers one of these, and invoke switches on
   * it. They must be distinct, because duplicates would be rejected by the compiler as repeated
   * case labels; otherwise the values are arbitrary, here 0 to 38 in declaration order.
   */
  private static final int METHODID_INIT_SESSION = 0;
  /**
   * Shares message classes with ids 0 and 2, so swapping these ids in bindService would misroute
   * calls silently, with no cast failure to reveal it.
   */
  private static final int METHODID_INIT_SESSION_NON_INTERACTIVE_USER = 1;
  /**
   * Same message classes as ids 0 and 1; its route can be checked only by name.
   */
  private static final int METHODID_INIT_SESSION_DESKTOP_USER = 2;
  /**
   * Empty in, ErrorInfo out, like ids 5, 15, 25, 33 and 37; a mix-up among these ids would also
   * pass every cast.
   */
  private static final int METHODID_REMOVE_SESSION = 3;
  private static final int METHODID_UPDATE_SESSION_ATTRIBUTES = 4;
  /**
   * One of the Empty-in, ErrorInfo-out group; routes to createCacheDatabase.
   */
  private static final int METHODID_CREATE_CACHE_DATABASE = 5;
  /**
   * Reply class QueryResponse is shared with ids 8 and 17, but the request classes differ, so a
   * mix-up among them fails at the request cast.
   */
  private static final int METHODID_START_QUERY = 6;
  /**
   * Routes to getNextResult with a NextResultRequest.
   */
  private static final int METHODID_GET_NEXT_RESULT = 7;
  /**
   * Routes to startSelectIntoQuery; shares only the reply class with ids 6 and 17.
   */
  private static final int METHODID_START_SELECT_INTO_QUERY = 8;
  private static final int METHODID_GET_NEXT_HIGH_WATER_MARK = 9;
  /**
   * Routes to cancel with a CancelRequest.
   */
  private static final int METHODID_CANCEL = 10;
  private static final int METHODID_GET_CONNECTORS = 11;
  private static final int METHODID_GET_CONNECTOR_DIALOG_DEFINITION = 12;
  private static final int METHODID_BEGIN_CONNECT = 13;
  private static final int METHODID_COMPLETE_CONNECT = 14;
  /**
   * Empty-in, ErrorInfo-out; routes to removeAllConnections.
   */
  private static final int METHODID_REMOVE_ALL_CONNECTIONS = 15;
  /**
   * Routes to removeConnection with a RemoveConnectionsRequest.
   */
  private static final int METHODID_REMOVE_CONNECTION = 16;
  /**
   * Routes to startMetadataQuery; the third QueryResponse-returning id.
   */
  private static final int METHODID_START_METADATA_QUERY = 17;
  private static final int METHODID_GET_MINERVA_HEALTH = 18;
  private static final int METHODID_DROP_TABLE = 19;
  private static final int METHODID_EXTRACT_DATE_FORMATS = 20;
  private static final int METHODID_GENERATE_SPLIT_CALCS = 21;
  private static final int METHODID_DOES_DATA_SOURCE_HAVE_USER_REFERENCE = 22;
  private static final int METHODID_GET_TEXT_FILE_METADATA = 23;
  private static final int METHODID_SET_UP_WORKGROUP_CONNECTION = 24;
  /**
   * Empty-in, ErrorInfo-out; routes to removeWorkgroupConnection.
   */
  private static final int METHODID_REMOVE_WORKGROUP_CONNECTION = 25;
  private static final int METHODID_LIST_OAUTH_CREDENTIALS = 26;
  private static final int METHODID_GET_KEYCHAIN = 27;
  private static final int METHODID_REFRESH_DATASOURCE = 28;
  private static final int METHODID_NEW_CRASH_DUMP_EXISTS = 29;
  private static final int METHODID_HANDLE_AVAILABLE_CRASH_DUMPS = 30;
  private static final int METHODID_GET_APP_VERSION_INFO = 31;
  private static final int METHODID_GET_TABLEAU_DESKTOP_INFO = 32;
  /**
   * Empty-in, ErrorInfo-out; routes to startPerfRecording.
   */
  private static final int METHODID_START_PERF_RECORDING = 33;
  private static final int METHODID_STOP_PERF_RECORDING = 34;
  private static final int METHODID_GET_COLUMN_METADATA = 35;
  /**
   * Routes to authenticate; its reply class is shared with id 38.
   */
  private static final int METHODID_AUTHENTICATE = 36;
  /**
   * Empty-in, ErrorInfo-out; routes to cancelAuthentication.
   */
  private static final int METHODID_CANCEL_AUTHENTICATION = 37;
  /**
   * Highest id; a new RPC would take 39 and need a matching case in invoke below.
   */
  private static final int METHODID_GET_LATEST_ACCESS_TOKEN = 38;

  /**
   * One instance per bound RPC, created in bindService. It implements all four server call shapes
   * because the gRPC call helpers each take one of these interfaces, but bindService only wraps it
   * with asyncUnaryCall, so only the unary invoke runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose bindService built this handler; every handler of one binding shares
     * it, so its methods may run concurrently on server threads.
     */
    private final MinervaServiceImplBase serviceImpl;
    /**
     * Selects which RPC method invoke calls; fixed at construction.
     */
    private final int methodId;

    /**
     * Takes the service and the id from bindService; the id must match the descriptor it is bound
     * next to, or calls reach the wrong method.
     */
    MethodHandlers(MinervaServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Called once per incoming unary call with the decoded request. The casts are unchecked
     * because Req and Resp are erased at run time; they hold only if the id matches the descriptor
     * registered beside it.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Example: a DropTable call arrives with methodId 19, which selects the case that casts the
      // request to DropTableRequest and calls serviceImpl.dropTable.
      switch (methodId) {
        case METHODID_INIT_SESSION:
          // Passes the server's observer through unchanged; the method being called must complete
          // it.
          serviceImpl.initSession((com.vallalor.minerva.protobuf.InitSessionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.InitSessionResponse>) responseObserver);
          // break is required; falling through would run the next case's cast on the same request
          // and call a second RPC method.
          break;
        case METHODID_INIT_SESSION_NON_INTERACTIVE_USER:
          serviceImpl.initSessionNonInteractiveUser((com.vallalor.minerva.protobuf.InitSessionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.InitSessionResponse>) responseObserver);
          break;
        case METHODID_INIT_SESSION_DESKTOP_USER:
          serviceImpl.initSessionDesktopUser((com.vallalor.minerva.protobuf.InitSessionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.InitSessionResponse>) responseObserver);
          break;
        case METHODID_REMOVE_SESSION:
          // The request here is the Empty message; the cast to Empty matches the RemoveSession
          // descriptor bound with id 3.
          serviceImpl.removeSession((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_UPDATE_SESSION_ATTRIBUTES:
          serviceImpl.updateSessionAttributes((com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_CREATE_CACHE_DATABASE:
          serviceImpl.createCacheDatabase((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_START_QUERY:
          serviceImpl.startQuery((com.vallalor.minerva.protobuf.QueryRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.QueryResponse>) responseObserver);
          break;
        case METHODID_GET_NEXT_RESULT:
          serviceImpl.getNextResult((com.vallalor.minerva.protobuf.NextResultRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.NextResultResponse>) responseObserver);
          break;
        case METHODID_START_SELECT_INTO_QUERY:
          serviceImpl.startSelectIntoQuery((com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.QueryResponse>) responseObserver);
          break;
        case METHODID_GET_NEXT_HIGH_WATER_MARK:
          serviceImpl.getNextHighWaterMark((com.vallalor.minerva.protobuf.HighWaterMarkRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.HighWaterMarkResponse>) responseObserver);
          break;
        case METHODID_CANCEL:
          // The Cancel RPC goes to the implementation like any other method; this switch adds no
          // special handling.
          serviceImpl.cancel((com.vallalor.minerva.protobuf.CancelRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_GET_CONNECTORS:
          serviceImpl.getConnectors((com.vallalor.minerva.protobuf.GetConnectorsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.GetConnectorsResponse>) responseObserver);
          break;
        case METHODID_GET_CONNECTOR_DIALOG_DEFINITION:
          serviceImpl.getConnectorDialogDefinition((com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse>) responseObserver);
          break;
        case METHODID_BEGIN_CONNECT:
          serviceImpl.beginConnect((com.vallalor.minerva.protobuf.BeginConnectRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.BeginConnectResponse>) responseObserver);
          break;
        case METHODID_COMPLETE_CONNECT:
          serviceImpl.completeConnect((com.vallalor.minerva.protobuf.CompleteConnectRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.CompleteConnectResponse>) responseObserver);
          break;
        case METHODID_REMOVE_ALL_CONNECTIONS:
          serviceImpl.removeAllConnections((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_REMOVE_CONNECTION:
          serviceImpl.removeConnection((com.vallalor.minerva.protobuf.RemoveConnectionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_START_METADATA_QUERY:
          serviceImpl.startMetadataQuery((com.vallalor.minerva.protobuf.MetadataQueryRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.QueryResponse>) responseObserver);
          break;
        case METHODID_GET_MINERVA_HEALTH:
          serviceImpl.getMinervaHealth((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.GetMinervaHealthResponse>) responseObserver);
          break;
        case METHODID_DROP_TABLE:
          serviceImpl.dropTable((com.vallalor.minerva.protobuf.DropTableRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_EXTRACT_DATE_FORMATS:
          serviceImpl.extractDateFormats((com.vallalor.minerva.protobuf.ExtractDateFormatsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ExtractDateFormatsResponse>) responseObserver);
          break;
        case METHODID_GENERATE_SPLIT_CALCS:
          serviceImpl.generateSplitCalcs((com.vallalor.minerva.protobuf.SplitCalcsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.SplitCalcsResponse>) responseObserver);
          break;
        case METHODID_DOES_DATA_SOURCE_HAVE_USER_REFERENCE:
          serviceImpl.doesDataSourceHaveUserReference((com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse>) responseObserver);
          break;
        case METHODID_GET_TEXT_FILE_METADATA:
          serviceImpl.getTextFileMetadata((com.vallalor.minerva.protobuf.TextFileMetadataRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.TextFileMetadataResponse>) responseObserver);
          break;
        case METHODID_SET_UP_WORKGROUP_CONNECTION:
          serviceImpl.setUpWorkgroupConnection((com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_REMOVE_WORKGROUP_CONNECTION:
          serviceImpl.removeWorkgroupConnection((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_LIST_OAUTH_CREDENTIALS:
          serviceImpl.listOAuthCredentials((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse>) responseObserver);
          break;
        case METHODID_GET_KEYCHAIN:
          serviceImpl.getKeychain((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.GetKeychainResponse>) responseObserver);
          break;
        case METHODID_REFRESH_DATASOURCE:
          serviceImpl.refreshDatasource((com.vallalor.minerva.protobuf.RefreshDatasourceRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.RefreshDatasourceResponse>) responseObserver);
          break;
        case METHODID_NEW_CRASH_DUMP_EXISTS:
          serviceImpl.newCrashDumpExists((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse>) responseObserver);
          break;
        case METHODID_HANDLE_AVAILABLE_CRASH_DUMPS:
          serviceImpl.handleAvailableCrashDumps((com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_GET_APP_VERSION_INFO:
          serviceImpl.getAppVersionInfo((com.vallalor.minerva.protobuf.AppVersionInfoRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.AppVersionInfoResponse>) responseObserver);
          break;
        case METHODID_GET_TABLEAU_DESKTOP_INFO:
          serviceImpl.getTableauDesktopInfo((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.TableauDesktopInfoResponse>) responseObserver);
          break;
        case METHODID_START_PERF_RECORDING:
          serviceImpl.startPerfRecording((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_STOP_PERF_RECORDING:
          serviceImpl.stopPerfRecording((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.StopPerfRecordingResponse>) responseObserver);
          break;
        case METHODID_GET_COLUMN_METADATA:
          serviceImpl.getColumnMetadata((com.vallalor.minerva.protobuf.ColumnMetadataRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ColumnMetadataResponse>) responseObserver);
          break;
        case METHODID_AUTHENTICATE:
          serviceImpl.authenticate((com.vallalor.minerva.protobuf.AuthenticateRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.AuthenticateResponse>) responseObserver);
          break;
        case METHODID_CANCEL_AUTHENTICATION:
          serviceImpl.cancelAuthentication((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.ErrorInfo>) responseObserver);
          break;
        case METHODID_GET_LATEST_ACCESS_TOKEN:
          serviceImpl.getLatestAccessToken((com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.minerva.protobuf.AuthenticateResponse>) responseObserver);
          break;
        // Reached only if a MethodHandlers is built with an id that has no case above; all ids
        // defined here have one.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the streaming interfaces. Every RPC here is unary and
     * bound with asyncUnaryCall, so no id has a case and any call throws AssertionError.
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
   * Supplies proto schema objects for the service and its methods, for tools that read
   * descriptors, such as server reflection. Each lookup runs on every call; nothing is cached
   * here.
   */
  private static abstract class MinervaServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * Package-private no-arg constructor; the subclasses below add no state except the per-method
     * name.
     */
    MinervaServiceBaseDescriptorSupplier() {}

    /**
     * Returns the proto file descriptor from the outer protobuf class's static getDescriptor(),
     * which covers all the message types used above.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.minerva.protobuf.Minerva.getDescriptor();
    }

    /**
     * Looks the service up by short name; findServiceByName returns null if the file declares no
     * service of that name.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // "MinervaService" must equal SERVICE_NAME with its package prefix removed, or every schema
      // lookup through these suppliers yields null.
      return getFileDescriptor().findServiceByName("MinervaService");
    }
  }

  /**
   * Attached to the ServiceDescriptor as a whole in getServiceDescriptor; it adds nothing to the
   * base and exists as a separate type from the per-method supplier.
   */
  private static final class MinervaServiceFileDescriptorSupplier
      extends MinervaServiceBaseDescriptorSupplier {
    MinervaServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each RPC's MethodDescriptor through setSchemaDescriptor; one instance per RPC
   * descriptor.
   */
  private static final class MinervaServiceMethodDescriptorSupplier
      extends MinervaServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Bare RPC name such as "Cancel", not the full path, because the lookup is made inside the
     * service.
     */
    private final String methodName;

    /**
     * The name is stored unchecked; a misspelling appears only later, as a null from
     * getMethodDescriptor.
     */
    MinervaServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves the proto method descriptor on demand from the service descriptor; it is null if
     * methodName is not declared in the proto service.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached gRPC service descriptor, built once by getServiceDescriptor and shared with bindService
   * and the reflection-style suppliers.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds and returns the service descriptor that lists every RPC. bindService and gRPC tooling
   * call it, so it must include each descriptor getter once.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Local copy so the fast path reads the volatile field only once.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Fast path once built: no lock taken.
    if (result == null) {
      // Same class monitor as the descriptor getters; the getters called inside re-enter it
      // without blocking because Java monitors are reentrant.
      synchronized (MinervaServiceGrpc.class) {
        // Re-read under the lock so a thread that waited here does not build a second descriptor.
        result = serviceDescriptor;
        // Still null means this thread builds; any thread that arrives later sees the published
        // value.
        if (result == null) {
          // Adds every RPC descriptor in METHODID order, first building any that do not exist yet.
          // The builder rejects a method whose service part differs from SERVICE_NAME or whose
          // full name repeats one already added, so a copy-and-paste slip in a name fails here.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new MinervaServiceFileDescriptorSupplier())
              .addMethod(getInitSessionMethod())
              .addMethod(getInitSessionNonInteractiveUserMethod())
              .addMethod(getInitSessionDesktopUserMethod())
              .addMethod(getRemoveSessionMethod())
              .addMethod(getUpdateSessionAttributesMethod())
              .addMethod(getCreateCacheDatabaseMethod())
              .addMethod(getStartQueryMethod())
              .addMethod(getGetNextResultMethod())
              .addMethod(getStartSelectIntoQueryMethod())
              .addMethod(getGetNextHighWaterMarkMethod())
              .addMethod(getCancelMethod())
              .addMethod(getGetConnectorsMethod())
              .addMethod(getGetConnectorDialogDefinitionMethod())
              .addMethod(getBeginConnectMethod())
              .addMethod(getCompleteConnectMethod())
              .addMethod(getRemoveAllConnectionsMethod())
              .addMethod(getRemoveConnectionMethod())
              .addMethod(getStartMetadataQueryMethod())
              .addMethod(getGetMinervaHealthMethod())
              .addMethod(getDropTableMethod())
              .addMethod(getExtractDateFormatsMethod())
              .addMethod(getGenerateSplitCalcsMethod())
              .addMethod(getDoesDataSourceHaveUserReferenceMethod())
              .addMethod(getGetTextFileMetadataMethod())
              .addMethod(getSetUpWorkgroupConnectionMethod())
              .addMethod(getRemoveWorkgroupConnectionMethod())
              .addMethod(getListOAuthCredentialsMethod())
              .addMethod(getGetKeychainMethod())
              .addMethod(getRefreshDatasourceMethod())
              .addMethod(getNewCrashDumpExistsMethod())
              .addMethod(getHandleAvailableCrashDumpsMethod())
              .addMethod(getGetAppVersionInfoMethod())
              .addMethod(getGetTableauDesktopInfoMethod())
              .addMethod(getStartPerfRecordingMethod())
              .addMethod(getStopPerfRecordingMethod())
              .addMethod(getGetColumnMetadataMethod())
              .addMethod(getAuthenticateMethod())
              .addMethod(getCancelAuthenticationMethod())
              .addMethod(getGetLatestAccessTokenMethod())
              .build();
        }
      }
    }
    // Non-null on every path: either read already built or built just above.
    return result;
  }
}
