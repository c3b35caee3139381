/*
 * Defines the client and server plumbing for a gRPC service named
 * VizqlWorkerService.v1.VizqlWorker, whose 32 RPCs are all unary: one request message in, one
 * response message out. Each RPC has a lazily built, cached MethodDescriptor that holds its full
 * name and protobuf marshallers. Client stubs in callback, blocking and future styles hand those
 * descriptors to a Channel. On the server side, VizqlWorkerImplBase.bindService pairs the same
 * descriptors with MethodHandlers, which route each incoming call by integer ID to an overridable
 * handler. Every lazy cache, the ServiceDescriptor included, is filled under the one
 * VizqlWorkerGrpc.class lock, so the RPC name strings, IDs and switch cases must stay in step.
 */
package com.vallalor.vizqlworkerservice.proto.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Service to invoke commands on a vizqlworker
 */
public final class VizqlWorkerGrpc {

  /**
   * Private so the class is never instantiated; callers reach everything through the static
   * getters, the stub factories and the nested classes.
   */
  private VizqlWorkerGrpc() {}

  /**
   * Fully qualified service name. generateFullMethodName joins it to each RPC name with a slash,
   * so InvokeCommand becomes VizqlWorkerService.v1.VizqlWorker/InvokeCommand. Clients send that
   * string and the server looks up handlers by it, so changing this constant changes the wire
   * identity of every RPC at once.
   */
  public static final String SERVICE_NAME = "VizqlWorkerService.v1.VizqlWorker";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> getInvokeCommandMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InvokeCommand",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> getInvokeCommandMethod() {
    // Copying into a local means the volatile field is read only once on the fast path. It also
    // guarantees that the value returned is exactly the one this thread checked.
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> getInvokeCommandMethod;
    // Fast path: once the descriptor exists, it is returned without taking any lock, which keeps
    // stub calls cheap after the first use.
    if ((getInvokeCommandMethod = VizqlWorkerGrpc.getInvokeCommandMethod) == null) {
      // Every descriptor getter and getServiceDescriptor lock the same VizqlWorkerGrpc.class
      // monitor. Java monitors are reentrant, so getServiceDescriptor can call this getter while
      // it already holds the lock, without deadlocking.
      synchronized (VizqlWorkerGrpc.class) {
        // Re-reads under the lock because another thread may have built the descriptor between the
        // unlocked check and lock entry. Skipping this check would let two different instances be
        // published for one RPC.
        if ((getInvokeCommandMethod = VizqlWorkerGrpc.getInvokeCommandMethod) == null) {
          // Assigns the field and the local in one expression. Because the field is volatile, any
          // thread that later sees it non-null also sees the fully built descriptor. Each
          // marshaller is built from the message's default instance, whose parser decodes incoming
          // bytes. The schema supplier looks up the protobuf method named InvokeCommand only when
          // something asks for it.
          VizqlWorkerGrpc.getInvokeCommandMethod = getInvokeCommandMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InvokeCommand"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("InvokeCommand"))
              .build();
        }
      }
    }
    // Every call after the first returns this same instance. Client stubs use it as the call
    // target and bindService registers it, so both sides agree on the name and the marshallers.
    return getInvokeCommandMethod;
  }

  /**
   * Cache for the InvokeCommandInternal descriptor; it stays null until the getter below first
   * runs. This RPC uses the same CommandParameters and CommandResult types as InvokeCommand, so
   * only the method name separates the two calls on the wire.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> getInvokeCommandInternalMethod;

  /**
   * Its full name resolves to VizqlWorkerService.v1.VizqlWorker/InvokeCommandInternal, which
   * differs from the previous RPC only by the suffix.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InvokeCommandInternal",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> getInvokeCommandInternalMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> getInvokeCommandInternalMethod;
    // Same unlocked first read as the other getters; a non-null value skips the monitor entirely.
    if ((getInvokeCommandInternalMethod = VizqlWorkerGrpc.getInvokeCommandInternalMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // This second check inside the synchronized block is what keeps the descriptor a single
        // instance when several threads race on first use.
        if ((getInvokeCommandInternalMethod = VizqlWorkerGrpc.getInvokeCommandInternalMethod) == null) {
          // Same builder chain as InvokeCommand except for the two name literals. Both must match
          // the method declared in the protobuf service: otherwise server lookup fails, or the
          // schema supplier resolves to null.
          VizqlWorkerGrpc.getInvokeCommandInternalMethod = getInvokeCommandInternalMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InvokeCommandInternal"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("InvokeCommandInternal"))
              .build();
        }
      }
    }
    // Paired in bindService with METHODID_INVOKE_COMMAND_INTERNAL, which is ID 1.
    return getInvokeCommandInternalMethod;
  }

  /**
   * Cache for ApplyCustomizedView. Its response type, Common.VoidResult, is shared with six other
   * RPCs that return no payload of their own.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getApplyCustomizedViewMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/ApplyCustomizedView. The request class comes from
   * VizqlWorkerApplyCustomizedView, the response from Common.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ApplyCustomizedView",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getApplyCustomizedViewMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getApplyCustomizedViewMethod;
    // Unlocked check; after the first successful build this is the only work the getter does.
    if ((getApplyCustomizedViewMethod = VizqlWorkerGrpc.getApplyCustomizedViewMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Re-check under the class lock. Without it, a second thread that waited on the lock would
        // rebuild and overwrite the cached descriptor.
        if ((getApplyCustomizedViewMethod = VizqlWorkerGrpc.getApplyCustomizedViewMethod) == null) {
          // The response marshaller uses VoidResult's default instance, so even an empty reply is
          // parsed as that message type rather than skipped.
          VizqlWorkerGrpc.getApplyCustomizedViewMethod = getApplyCustomizedViewMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ApplyCustomizedView"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("ApplyCustomizedView"))
              .build();
        }
      }
    }
    // Returned to ApplyCustomizedView callers in all three stub styles and bound under ID 2.
    return getApplyCustomizedViewMethod;
  }

  /**
   * Cache for CreateSession. Its response, Session.VizqlWorkerSessionId, is also what CloneSession
   * returns, so both RPCs hand back the same message type.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> getCreateSessionMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/CreateSession. Request and response classes both
   * live in Session.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateSession",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> getCreateSessionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters, com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> getCreateSessionMethod;
    // Fast path read of the volatile cache.
    if ((getCreateSessionMethod = VizqlWorkerGrpc.getCreateSessionMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Double check inside the lock, as in each getter.
        if ((getCreateSessionMethod = VizqlWorkerGrpc.getCreateSessionMethod) == null) {
          // Marshallers parse CreateSessionParameters and VizqlWorkerSessionId. The supplier name
          // CreateSession must equal the generateFullMethodName argument for the schema lookup to
          // find this method.
          VizqlWorkerGrpc.getCreateSessionMethod = getCreateSessionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters, com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("CreateSession"))
              .build();
        }
      }
    }
    // Bound under ID 3 (METHODID_CREATE_SESSION).
    return getCreateSessionMethod;
  }

  /**
   * Cache for DestroySession, typed with DestroySessionParams in and DestroySessionResult out.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams,
      com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult> getDestroySessionMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/DestroySession.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DestroySession",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams,
      com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult> getDestroySessionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams, com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult> getDestroySessionMethod;
    // Skips the lock whenever the descriptor is already published.
    if ((getDestroySessionMethod = VizqlWorkerGrpc.getDestroySessionMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // A thread that lost the race finds the field set here and builds nothing.
        if ((getDestroySessionMethod = VizqlWorkerGrpc.getDestroySessionMethod) == null) {
          // Built once with DestroySession as both the wire suffix and the schema lookup key.
          VizqlWorkerGrpc.getDestroySessionMethod = getDestroySessionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams, com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DestroySession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("DestroySession"))
              .build();
        }
      }
    }
    // Bound under ID 4 (METHODID_DESTROY_SESSION).
    return getDestroySessionMethod;
  }

  /**
   * Cache for CancelForSession, carrying CancelForSessionParameters and CancelForSessionResult
   * from Session.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult> getCancelForSessionMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/CancelForSession.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelForSession",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult> getCancelForSessionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters, com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult> getCancelForSessionMethod;
    // Lock-free read on the common path.
    if ((getCancelForSessionMethod = VizqlWorkerGrpc.getCancelForSessionMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Guards against building a second descriptor after waiting for the lock.
        if ((getCancelForSessionMethod = VizqlWorkerGrpc.getCancelForSessionMethod) == null) {
          // Marshallers for the Session cancel messages. setSampledToLocalTracing(true) is set
          // here just as in every other getter.
          VizqlWorkerGrpc.getCancelForSessionMethod = getCancelForSessionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters, com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CancelForSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("CancelForSession"))
              .build();
        }
      }
    }
    // Bound under ID 5 (METHODID_CANCEL_FOR_SESSION).
    return getCancelForSessionMethod;
  }

  /**
   * Cache for GetOrUpdateCachedBootstrap. The getter name doubles the Get because the prefix get
   * is placed before the RPC name. Its request and response types are identical to
   * BootstrapSession's.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> getGetOrUpdateCachedBootstrapMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/GetOrUpdateCachedBootstrap.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOrUpdateCachedBootstrap",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> getGetOrUpdateCachedBootstrapMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> getGetOrUpdateCachedBootstrapMethod;
    // Returns straight away once the descriptor has been published.
    if ((getGetOrUpdateCachedBootstrapMethod = VizqlWorkerGrpc.getGetOrUpdateCachedBootstrapMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Second read under the lock, keeping one instance per RPC.
        if ((getGetOrUpdateCachedBootstrapMethod = VizqlWorkerGrpc.getGetOrUpdateCachedBootstrapMethod) == null) {
          // Both marshallers come from VizqlWorkerBootstrap. Since BootstrapSession uses the same
          // pair, only the name string separates the two.
          VizqlWorkerGrpc.getGetOrUpdateCachedBootstrapMethod = getGetOrUpdateCachedBootstrapMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetOrUpdateCachedBootstrap"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("GetOrUpdateCachedBootstrap"))
              .build();
        }
      }
    }
    // Bound under ID 6 (METHODID_GET_OR_UPDATE_CACHED_BOOTSTRAP).
    return getGetOrUpdateCachedBootstrapMethod;
  }

  /**
   * Cache for CreateOAuthKeychainForAuthCode. Its response, OAuthKeychainResult, is also returned
   * by CreateOAuthKeychainForServiceAccount, although the request types differ.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> getCreateOAuthKeychainForAuthCodeMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/CreateOAuthKeychainForAuthCode.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateOAuthKeychainForAuthCode",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> getCreateOAuthKeychainForAuthCodeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> getCreateOAuthKeychainForAuthCodeMethod;
    // Unlocked fast path.
    if ((getCreateOAuthKeychainForAuthCodeMethod = VizqlWorkerGrpc.getCreateOAuthKeychainForAuthCodeMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Re-check after taking the shared class lock.
        if ((getCreateOAuthKeychainForAuthCodeMethod = VizqlWorkerGrpc.getCreateOAuthKeychainForAuthCodeMethod) == null) {
          // The request marshaller parses OAuthKeychainParameters and the response marshaller
          // parses OAuthKeychainResult.
          VizqlWorkerGrpc.getCreateOAuthKeychainForAuthCodeMethod = getCreateOAuthKeychainForAuthCodeMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateOAuthKeychainForAuthCode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("CreateOAuthKeychainForAuthCode"))
              .build();
        }
      }
    }
    // Bound under ID 7 (METHODID_CREATE_OAUTH_KEYCHAIN_FOR_AUTH_CODE).
    return getCreateOAuthKeychainForAuthCodeMethod;
  }

  /**
   * Cache for BootstrapSession, which uses BootstrapWorkerParameters and BootstrapResult, the same
   * types as GetOrUpdateCachedBootstrap.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> getBootstrapSessionMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/BootstrapSession.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BootstrapSession",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> getBootstrapSessionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> getBootstrapSessionMethod;
    // No lock once built.
    if ((getBootstrapSessionMethod = VizqlWorkerGrpc.getBootstrapSessionMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Prevents a duplicate build when two first callers race.
        if ((getBootstrapSessionMethod = VizqlWorkerGrpc.getBootstrapSessionMethod) == null) {
          // Identical to the GetOrUpdateCachedBootstrap chain apart from the name. If the literal
          // here were copied wrongly, client calls would land on the other RPC's handler.
          VizqlWorkerGrpc.getBootstrapSessionMethod = getBootstrapSessionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "BootstrapSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("BootstrapSession"))
              .build();
        }
      }
    }
    // Bound under ID 8 (METHODID_BOOTSTRAP_SESSION).
    return getBootstrapSessionMethod;
  }

  /**
   * Cache for CheckConnection, which sends CheckConnectionParameters and gets back the shared
   * Common.VoidResult.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getCheckConnectionMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/CheckConnection.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CheckConnection",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getCheckConnectionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getCheckConnectionMethod;
    // Fast path read.
    if ((getCheckConnectionMethod = VizqlWorkerGrpc.getCheckConnectionMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Locked re-check.
        if ((getCheckConnectionMethod = VizqlWorkerGrpc.getCheckConnectionMethod) == null) {
          // The request type comes from VizqlWorkerConnection, which also supplies the
          // ConnectionAttributes message used by three later RPCs.
          VizqlWorkerGrpc.getCheckConnectionMethod = getCheckConnectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CheckConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("CheckConnection"))
              .build();
        }
      }
    }
    // Bound under ID 9 (METHODID_CHECK_CONNECTION).
    return getCheckConnectionMethod;
  }

  /**
   * Cache for WorkbookInfo, typed WorkbookInfoParameters to WorkbookInfoResult.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult> getWorkbookInfoMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/WorkbookInfo.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "WorkbookInfo",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult> getWorkbookInfoMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult> getWorkbookInfoMethod;
    // Skips synchronization after first use.
    if ((getWorkbookInfoMethod = VizqlWorkerGrpc.getWorkbookInfoMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Second read inside the monitor.
        if ((getWorkbookInfoMethod = VizqlWorkerGrpc.getWorkbookInfoMethod) == null) {
          // Built once, with marshallers from VizqlWorkerWorkbookInfo.
          VizqlWorkerGrpc.getWorkbookInfoMethod = getWorkbookInfoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "WorkbookInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("WorkbookInfo"))
              .build();
        }
      }
    }
    // Bound under ID 10 (METHODID_WORKBOOK_INFO).
    return getWorkbookInfoMethod;
  }

  /**
   * Cache for ExtractInfo, typed ExtractInfoParameters to ExtractInfoResult.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult> getExtractInfoMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/ExtractInfo.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExtractInfo",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult> getExtractInfoMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult> getExtractInfoMethod;
    // Lock-free once published.
    if ((getExtractInfoMethod = VizqlWorkerGrpc.getExtractInfoMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Guards the single build.
        if ((getExtractInfoMethod = VizqlWorkerGrpc.getExtractInfoMethod) == null) {
          // Both marshallers are drawn from VizqlWorkerExtractInfo default instances.
          VizqlWorkerGrpc.getExtractInfoMethod = getExtractInfoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ExtractInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("ExtractInfo"))
              .build();
        }
      }
    }
    // Bound under ID 11 (METHODID_EXTRACT_INFO).
    return getExtractInfoMethod;
  }

  /**
   * Cache for ValidatePublicWorkbook. Success is signalled by an empty VoidResult, and failure
   * comes back as a non-OK call status rather than a payload.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getValidatePublicWorkbookMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/ValidatePublicWorkbook.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ValidatePublicWorkbook",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getValidatePublicWorkbookMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getValidatePublicWorkbookMethod;
    // Fast path.
    if ((getValidatePublicWorkbookMethod = VizqlWorkerGrpc.getValidatePublicWorkbookMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Re-check under the lock.
        if ((getValidatePublicWorkbookMethod = VizqlWorkerGrpc.getValidatePublicWorkbookMethod) == null) {
          // The request marshaller parses ValidatePublicWorkbookParameters; the response
          // marshaller parses the shared VoidResult.
          VizqlWorkerGrpc.getValidatePublicWorkbookMethod = getValidatePublicWorkbookMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ValidatePublicWorkbook"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("ValidatePublicWorkbook"))
              .build();
        }
      }
    }
    // Bound under ID 12 (METHODID_VALIDATE_PUBLIC_WORKBOOK).
    return getValidatePublicWorkbookMethod;
  }

  /**
   * Cache for GetOAuthUsername, typed OAuthParameters to OAuthResult, both from VizqlWorkerOAuth.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult> getGetOAuthUsernameMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/GetOAuthUsername.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOAuthUsername",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult> getGetOAuthUsernameMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult> getGetOAuthUsernameMethod;
    // Unlocked read.
    if ((getGetOAuthUsernameMethod = VizqlWorkerGrpc.getGetOAuthUsernameMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Locked second read.
        if ((getGetOAuthUsernameMethod = VizqlWorkerGrpc.getGetOAuthUsernameMethod) == null) {
          // Built with GetOAuthUsername as both the path suffix and the schema lookup key.
          VizqlWorkerGrpc.getGetOAuthUsernameMethod = getGetOAuthUsernameMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetOAuthUsername"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("GetOAuthUsername"))
              .build();
        }
      }
    }
    // Bound under ID 13 (METHODID_GET_OAUTH_USERNAME).
    return getGetOAuthUsernameMethod;
  }

  /**
   * Cache for GetOAuthSettings. Its request is Common.EmptyParameter, which
   * GetCurrentTransformCapabilities also takes, so callers send an otherwise empty message.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult> getGetOAuthSettingsMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/GetOAuthSettings.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOAuthSettings",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult> getGetOAuthSettingsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult> getGetOAuthSettingsMethod;
    // Fast path.
    if ((getGetOAuthSettingsMethod = VizqlWorkerGrpc.getGetOAuthSettingsMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Double-checked inside the monitor.
        if ((getGetOAuthSettingsMethod = VizqlWorkerGrpc.getGetOAuthSettingsMethod) == null) {
          // The request marshaller decodes EmptyParameter and the response marshaller decodes
          // OAuthSettingsResult.
          VizqlWorkerGrpc.getGetOAuthSettingsMethod = getGetOAuthSettingsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetOAuthSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("GetOAuthSettings"))
              .build();
        }
      }
    }
    // Bound under ID 14 (METHODID_GET_OAUTH_SETTINGS).
    return getGetOAuthSettingsMethod;
  }

  /**
   * Cache for IsRefreshTokenValid, typed RefreshTokenParameters to RefreshTokenResult.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult> getIsRefreshTokenValidMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/IsRefreshTokenValid.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IsRefreshTokenValid",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult> getIsRefreshTokenValidMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult> getIsRefreshTokenValidMethod;
    // Read without locking.
    if ((getIsRefreshTokenValidMethod = VizqlWorkerGrpc.getIsRefreshTokenValidMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Second read once the lock is held.
        if ((getIsRefreshTokenValidMethod = VizqlWorkerGrpc.getIsRefreshTokenValidMethod) == null) {
          // Marshallers are built from the VizqlWorkerOAuth refresh-token messages.
          VizqlWorkerGrpc.getIsRefreshTokenValidMethod = getIsRefreshTokenValidMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IsRefreshTokenValid"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("IsRefreshTokenValid"))
              .build();
        }
      }
    }
    // Bound under ID 15 (METHODID_IS_REFRESH_TOKEN_VALID).
    return getIsRefreshTokenValidMethod;
  }

  /**
   * Cache for IsConnectionOAuthWithPrompt. It takes VizqlWorkerConnection.ConnectionAttributes,
   * the request type that ExtractKeychainAttributes and NeedsAuth share, and returns a
   * VizqlWorkerOAuth result.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult> getIsConnectionOAuthWithPromptMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/IsConnectionOAuthWithPrompt.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IsConnectionOAuthWithPrompt",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult> getIsConnectionOAuthWithPromptMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult> getIsConnectionOAuthWithPromptMethod;
    // Fast path.
    if ((getIsConnectionOAuthWithPromptMethod = VizqlWorkerGrpc.getIsConnectionOAuthWithPromptMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Locked re-check.
        if ((getIsConnectionOAuthWithPromptMethod = VizqlWorkerGrpc.getIsConnectionOAuthWithPromptMethod) == null) {
          // Request and response marshallers here come from two different message classes,
          // VizqlWorkerConnection and VizqlWorkerOAuth.
          VizqlWorkerGrpc.getIsConnectionOAuthWithPromptMethod = getIsConnectionOAuthWithPromptMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IsConnectionOAuthWithPrompt"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("IsConnectionOAuthWithPrompt"))
              .build();
        }
      }
    }
    // Bound under ID 16 (METHODID_IS_CONNECTION_OAUTH_WITH_PROMPT).
    return getIsConnectionOAuthWithPromptMethod;
  }

  /**
   * Cache for ExtractKeychainAttributes, the only RPC here whose request and response are the same
   * type, ConnectionAttributes.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes> getExtractKeychainAttributesMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/ExtractKeychainAttributes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExtractKeychainAttributes",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes> getExtractKeychainAttributesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes> getExtractKeychainAttributesMethod;
    // Unlocked read.
    if ((getExtractKeychainAttributesMethod = VizqlWorkerGrpc.getExtractKeychainAttributesMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Re-check inside the monitor.
        if ((getExtractKeychainAttributesMethod = VizqlWorkerGrpc.getExtractKeychainAttributesMethod) == null) {
          // Both marshallers are built from ConnectionAttributes' default instance, so the same
          // parser decodes the outgoing request and the returned message.
          VizqlWorkerGrpc.getExtractKeychainAttributesMethod = getExtractKeychainAttributesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ExtractKeychainAttributes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("ExtractKeychainAttributes"))
              .build();
        }
      }
    }
    // Bound under ID 17 (METHODID_EXTRACT_KEYCHAIN_ATTRIBUTES).
    return getExtractKeychainAttributesMethod;
  }

  /**
   * Cache for LoadWorkbook, which takes LoadWorkbookParameters and returns VoidResult.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getLoadWorkbookMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/LoadWorkbook.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "LoadWorkbook",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getLoadWorkbookMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getLoadWorkbookMethod;
    // Fast path.
    if ((getLoadWorkbookMethod = VizqlWorkerGrpc.getLoadWorkbookMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Second read under the lock.
        if ((getLoadWorkbookMethod = VizqlWorkerGrpc.getLoadWorkbookMethod) == null) {
          // The request marshaller comes from VizqlWorkerLoadWorkbook; the response marshaller is
          // the shared VoidResult.
          VizqlWorkerGrpc.getLoadWorkbookMethod = getLoadWorkbookMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "LoadWorkbook"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("LoadWorkbook"))
              .build();
        }
      }
    }
    // Bound under ID 18 (METHODID_LOAD_WORKBOOK).
    return getLoadWorkbookMethod;
  }

  /**
   * Cache for CloseExtractProtocols, whose request type comes from the Extracts class and whose
   * response is VoidResult.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getCloseExtractProtocolsMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/CloseExtractProtocols.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CloseExtractProtocols",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getCloseExtractProtocolsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getCloseExtractProtocolsMethod;
    // Lock-free read.
    if ((getCloseExtractProtocolsMethod = VizqlWorkerGrpc.getCloseExtractProtocolsMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Locked re-check.
        if ((getCloseExtractProtocolsMethod = VizqlWorkerGrpc.getCloseExtractProtocolsMethod) == null) {
          // Built once with the Extracts request marshaller.
          VizqlWorkerGrpc.getCloseExtractProtocolsMethod = getCloseExtractProtocolsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CloseExtractProtocols"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("CloseExtractProtocols"))
              .build();
        }
      }
    }
    // Bound under ID 19 (METHODID_CLOSE_EXTRACT_PROTOCOLS).
    return getCloseExtractProtocolsMethod;
  }

  /**
   * Cache for CleanupAfterCancel, typed CleanupAfterCancelParams to CleanupAfterCancelResult from
   * Session.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams,
      com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult> getCleanupAfterCancelMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/CleanupAfterCancel.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CleanupAfterCancel",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams,
      com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult> getCleanupAfterCancelMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams, com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult> getCleanupAfterCancelMethod;
    // Fast path.
    if ((getCleanupAfterCancelMethod = VizqlWorkerGrpc.getCleanupAfterCancelMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Second read with the lock held.
        if ((getCleanupAfterCancelMethod = VizqlWorkerGrpc.getCleanupAfterCancelMethod) == null) {
          // Marshallers are built from the Session cleanup messages.
          VizqlWorkerGrpc.getCleanupAfterCancelMethod = getCleanupAfterCancelMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams, com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CleanupAfterCancel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("CleanupAfterCancel"))
              .build();
        }
      }
    }
    // Bound under ID 20 (METHODID_CLEANUP_AFTER_CANCEL).
    return getCleanupAfterCancelMethod;
  }

  /**
   * Cache for GetCurrentTransformCapabilities. It takes the shared EmptyParameter and returns a
   * TransformCapabilities message from VizqlWorkerDocumentCompatibility.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities> getGetCurrentTransformCapabilitiesMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/GetCurrentTransformCapabilities.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCurrentTransformCapabilities",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities> getGetCurrentTransformCapabilitiesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities> getGetCurrentTransformCapabilitiesMethod;
    // Unlocked read.
    if ((getGetCurrentTransformCapabilitiesMethod = VizqlWorkerGrpc.getGetCurrentTransformCapabilitiesMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Re-check in the monitor.
        if ((getGetCurrentTransformCapabilitiesMethod = VizqlWorkerGrpc.getGetCurrentTransformCapabilitiesMethod) == null) {
          // The response marshaller parses TransformCapabilities.
          VizqlWorkerGrpc.getGetCurrentTransformCapabilitiesMethod = getGetCurrentTransformCapabilitiesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetCurrentTransformCapabilities"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("GetCurrentTransformCapabilities"))
              .build();
        }
      }
    }
    // Bound under ID 21 (METHODID_GET_CURRENT_TRANSFORM_CAPABILITIES).
    return getGetCurrentTransformCapabilitiesMethod;
  }

  /**
   * Cache for GetCachedBootstrap. Unlike the two other bootstrap RPCs, it takes
   * BootstrapResponseCacheKey and returns BootstrapResponseCacheValue.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue> getGetCachedBootstrapMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/GetCachedBootstrap.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCachedBootstrap",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue> getGetCachedBootstrapMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue> getGetCachedBootstrapMethod;
    // Fast path.
    if ((getGetCachedBootstrapMethod = VizqlWorkerGrpc.getGetCachedBootstrapMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Locked second check.
        if ((getGetCachedBootstrapMethod = VizqlWorkerGrpc.getGetCachedBootstrapMethod) == null) {
          // Marshallers are built from the cache key and cache value messages in
          // VizqlWorkerBootstrap.
          VizqlWorkerGrpc.getGetCachedBootstrapMethod = getGetCachedBootstrapMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetCachedBootstrap"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("GetCachedBootstrap"))
              .build();
        }
      }
    }
    // Bound under ID 22 (METHODID_GET_CACHED_BOOTSTRAP).
    return getGetCachedBootstrapMethod;
  }

  /**
   * Cache for CloneSession. It takes CloneSessionParams and returns VizqlWorkerSessionId, the same
   * response type as CreateSession.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams,
      com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> getCloneSessionMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/CloneSession.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CloneSession",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams,
      com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> getCloneSessionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams, com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> getCloneSessionMethod;
    // Lock-free read.
    if ((getCloneSessionMethod = VizqlWorkerGrpc.getCloneSessionMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Re-check under the lock.
        if ((getCloneSessionMethod = VizqlWorkerGrpc.getCloneSessionMethod) == null) {
          // The response marshaller parses VizqlWorkerSessionId exactly as CreateSession's does.
          VizqlWorkerGrpc.getCloneSessionMethod = getCloneSessionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams, com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CloneSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("CloneSession"))
              .build();
        }
      }
    }
    // Bound under ID 23 (METHODID_CLONE_SESSION).
    return getCloneSessionMethod;
  }

  /**
   * Cache for UpdatePhoneLayoutsInAutoGenMode, which returns the shared VoidResult.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getUpdatePhoneLayoutsInAutoGenModeMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/UpdatePhoneLayoutsInAutoGenMode.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdatePhoneLayoutsInAutoGenMode",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getUpdatePhoneLayoutsInAutoGenModeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getUpdatePhoneLayoutsInAutoGenModeMethod;
    // Fast path.
    if ((getUpdatePhoneLayoutsInAutoGenModeMethod = VizqlWorkerGrpc.getUpdatePhoneLayoutsInAutoGenModeMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Second read while holding the lock.
        if ((getUpdatePhoneLayoutsInAutoGenModeMethod = VizqlWorkerGrpc.getUpdatePhoneLayoutsInAutoGenModeMethod) == null) {
          // The request marshaller comes from the VizqlWorkerUpdatePhoneLayoutsInAutoGenMode
          // params message.
          VizqlWorkerGrpc.getUpdatePhoneLayoutsInAutoGenModeMethod = getUpdatePhoneLayoutsInAutoGenModeMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdatePhoneLayoutsInAutoGenMode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("UpdatePhoneLayoutsInAutoGenMode"))
              .build();
        }
      }
    }
    // Bound under ID 24 (METHODID_UPDATE_PHONE_LAYOUTS_IN_AUTO_GEN_MODE).
    return getUpdatePhoneLayoutsInAutoGenModeMethod;
  }

  /**
   * Cache for IsExtractOnlyDataConnection, typed ExtractOnlyDataConnectionParameters to
   * ExtractOnlyDataConnectionResult from VizqlWorkerDatasourceInfo.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult> getIsExtractOnlyDataConnectionMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/IsExtractOnlyDataConnection.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IsExtractOnlyDataConnection",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult> getIsExtractOnlyDataConnectionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult> getIsExtractOnlyDataConnectionMethod;
    // Unlocked read.
    if ((getIsExtractOnlyDataConnectionMethod = VizqlWorkerGrpc.getIsExtractOnlyDataConnectionMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Locked re-check.
        if ((getIsExtractOnlyDataConnectionMethod = VizqlWorkerGrpc.getIsExtractOnlyDataConnectionMethod) == null) {
          // Built once with the VizqlWorkerDatasourceInfo marshallers.
          VizqlWorkerGrpc.getIsExtractOnlyDataConnectionMethod = getIsExtractOnlyDataConnectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IsExtractOnlyDataConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("IsExtractOnlyDataConnection"))
              .build();
        }
      }
    }
    // Bound under ID 25 (METHODID_IS_EXTRACT_ONLY_DATA_CONNECTION).
    return getIsExtractOnlyDataConnectionMethod;
  }

  /**
   * Cache for WarmCacheUsingMaterializedViews, which returns VoidResult.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getWarmCacheUsingMaterializedViewsMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/WarmCacheUsingMaterializedViews.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "WarmCacheUsingMaterializedViews",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams,
      com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getWarmCacheUsingMaterializedViewsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> getWarmCacheUsingMaterializedViewsMethod;
    // Fast path.
    if ((getWarmCacheUsingMaterializedViewsMethod = VizqlWorkerGrpc.getWarmCacheUsingMaterializedViewsMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Second read in the monitor.
        if ((getWarmCacheUsingMaterializedViewsMethod = VizqlWorkerGrpc.getWarmCacheUsingMaterializedViewsMethod) == null) {
          // The request marshaller parses WarmCacheUsingMaterializedViewsParams.
          VizqlWorkerGrpc.getWarmCacheUsingMaterializedViewsMethod = getWarmCacheUsingMaterializedViewsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams, com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "WarmCacheUsingMaterializedViews"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("WarmCacheUsingMaterializedViews"))
              .build();
        }
      }
    }
    // Bound under ID 26 (METHODID_WARM_CACHE_USING_MATERIALIZED_VIEWS).
    return getWarmCacheUsingMaterializedViewsMethod;
  }

  /**
   * Cache for ComputeViewsForWorkbookPublishing, typed ComputeViewParams to ComputeViewResult from
   * WorkbookPublishing.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams,
      com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult> getComputeViewsForWorkbookPublishingMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/ComputeViewsForWorkbookPublishing.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ComputeViewsForWorkbookPublishing",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams,
      com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult> getComputeViewsForWorkbookPublishingMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams, com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult> getComputeViewsForWorkbookPublishingMethod;
    // Lock-free read.
    if ((getComputeViewsForWorkbookPublishingMethod = VizqlWorkerGrpc.getComputeViewsForWorkbookPublishingMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Re-check with the lock held.
        if ((getComputeViewsForWorkbookPublishingMethod = VizqlWorkerGrpc.getComputeViewsForWorkbookPublishingMethod) == null) {
          // Marshallers are built from the WorkbookPublishing messages.
          VizqlWorkerGrpc.getComputeViewsForWorkbookPublishingMethod = getComputeViewsForWorkbookPublishingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams, com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ComputeViewsForWorkbookPublishing"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("ComputeViewsForWorkbookPublishing"))
              .build();
        }
      }
    }
    // Bound under ID 27 (METHODID_COMPUTE_VIEWS_FOR_WORKBOOK_PUBLISHING).
    return getComputeViewsForWorkbookPublishingMethod;
  }

  /**
   * Cache for GenerateImagesForWorkbook, typed GenerateImageParams to GenerateImageResult from
   * ImageGeneration.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams,
      com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult> getGenerateImagesForWorkbookMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/GenerateImagesForWorkbook.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GenerateImagesForWorkbook",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams,
      com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult> getGenerateImagesForWorkbookMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams, com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult> getGenerateImagesForWorkbookMethod;
    // Fast path.
    if ((getGenerateImagesForWorkbookMethod = VizqlWorkerGrpc.getGenerateImagesForWorkbookMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Locked second check.
        if ((getGenerateImagesForWorkbookMethod = VizqlWorkerGrpc.getGenerateImagesForWorkbookMethod) == null) {
          // Built once with the ImageGeneration marshallers.
          VizqlWorkerGrpc.getGenerateImagesForWorkbookMethod = getGenerateImagesForWorkbookMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams, com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GenerateImagesForWorkbook"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("GenerateImagesForWorkbook"))
              .build();
        }
      }
    }
    // Bound under ID 28 (METHODID_GENERATE_IMAGES_FOR_WORKBOOK).
    return getGenerateImagesForWorkbookMethod;
  }

  /**
   * Cache for NeedsAuth, the third RPC that takes ConnectionAttributes; it returns
   * NeedsAuthResult.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult> getNeedsAuthMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/NeedsAuth.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "NeedsAuth",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult> getNeedsAuthMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult> getNeedsAuthMethod;
    // Unlocked read.
    if ((getNeedsAuthMethod = VizqlWorkerGrpc.getNeedsAuthMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Re-check inside the monitor.
        if ((getNeedsAuthMethod = VizqlWorkerGrpc.getNeedsAuthMethod) == null) {
          // The request marshaller is the same ConnectionAttributes parser used by
          // IsConnectionOAuthWithPrompt and ExtractKeychainAttributes.
          VizqlWorkerGrpc.getNeedsAuthMethod = getNeedsAuthMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "NeedsAuth"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("NeedsAuth"))
              .build();
        }
      }
    }
    // Bound under ID 29 (METHODID_NEEDS_AUTH).
    return getNeedsAuthMethod;
  }

  /**
   * Cache for CheckpointSession, typed CheckpointSessionParams to CheckpointSessionResult from
   * Session.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams,
      com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult> getCheckpointSessionMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/CheckpointSession.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CheckpointSession",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams,
      com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult> getCheckpointSessionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams, com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult> getCheckpointSessionMethod;
    // Fast path.
    if ((getCheckpointSessionMethod = VizqlWorkerGrpc.getCheckpointSessionMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Second read under the lock.
        if ((getCheckpointSessionMethod = VizqlWorkerGrpc.getCheckpointSessionMethod) == null) {
          // Marshallers are built from the Session checkpoint messages.
          VizqlWorkerGrpc.getCheckpointSessionMethod = getCheckpointSessionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams, com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CheckpointSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("CheckpointSession"))
              .build();
        }
      }
    }
    // Bound under ID 30 (METHODID_CHECKPOINT_SESSION).
    return getCheckpointSessionMethod;
  }

  /**
   * Cache for CreateOAuthKeychainForServiceAccount. It takes ServiceAccountKeychainParameters but
   * returns the same OAuthKeychainResult as CreateOAuthKeychainForAuthCode.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> getCreateOAuthKeychainForServiceAccountMethod;

  /**
   * Full name: VizqlWorkerService.v1.VizqlWorker/CreateOAuthKeychainForServiceAccount.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateOAuthKeychainForServiceAccount",
      requestType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters.class,
      responseType = com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters,
      com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> getCreateOAuthKeychainForServiceAccountMethod() {
    io.grpc.MethodDescriptor<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> getCreateOAuthKeychainForServiceAccountMethod;
    // Lock-free read.
    if ((getCreateOAuthKeychainForServiceAccountMethod = VizqlWorkerGrpc.getCreateOAuthKeychainForServiceAccountMethod) == null) {
      synchronized (VizqlWorkerGrpc.class) {
        // Locked re-check.
        if ((getCreateOAuthKeychainForServiceAccountMethod = VizqlWorkerGrpc.getCreateOAuthKeychainForServiceAccountMethod) == null) {
          // The last of the 32 descriptor builders; its response marshaller parses
          // OAuthKeychainResult.
          VizqlWorkerGrpc.getCreateOAuthKeychainForServiceAccountMethod = getCreateOAuthKeychainForServiceAccountMethod =
              io.grpc.MethodDescriptor.<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters, com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateOAuthKeychainForServiceAccount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult.getDefaultInstance()))
              .setSchemaDescriptor(new VizqlWorkerMethodDescriptorSupplier("CreateOAuthKeychainForServiceAccount"))
              .build();
        }
      }
    }
    // Bound under ID 31 (METHODID_CREATE_OAUTH_KEYCHAIN_FOR_SERVICE_ACCOUNT), the highest ID in
    // use.
    return getCreateOAuthKeychainForServiceAccountMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static VizqlWorkerStub newStub(io.grpc.Channel channel) {
    // The factory lets the stub base class create instances of this private-constructor stub type.
    io.grpc.stub.AbstractStub.StubFactory<VizqlWorkerStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VizqlWorkerStub>() {
        // Called by the base class with the channel and the call options to use.
        @java.lang.Override
        public VizqlWorkerStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new VizqlWorkerStub(channel, callOptions);
        }
      };
    // Builds the first stub with default call options, which carry no deadline. Callers who want
    // one derive a copy through methods such as withDeadlineAfter, which go through build.
    return VizqlWorkerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static VizqlWorkerBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as the async stub, producing the blocking variant.
    io.grpc.stub.AbstractStub.StubFactory<VizqlWorkerBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VizqlWorkerBlockingStub>() {
        // Supplies a new blocking stub for whatever channel and options the base class passes in.
        @java.lang.Override
        public VizqlWorkerBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new VizqlWorkerBlockingStub(channel, callOptions);
        }
      };
    // Starts from default call options; the stub itself keeps no per-call state.
    return VizqlWorkerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static VizqlWorkerFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future-returning variant.
    io.grpc.stub.AbstractStub.StubFactory<VizqlWorkerFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VizqlWorkerFutureStub>() {
        // Creates each future stub from the given channel and options.
        @java.lang.Override
        public VizqlWorkerFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new VizqlWorkerFutureStub(channel, callOptions);
        }
      };
    // Returns a stub whose methods all yield ListenableFuture results.
    return VizqlWorkerFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Service to invoke commands on a vizqlworker
   * </pre>
   */
  public static abstract class VizqlWorkerImplBase implements io.grpc.BindableService {

    /**
     * Default handler: unless a subclass overrides it, the call is closed with status
     * UNIMPLEMENTED and the request is ignored. Because bindService registers all 32 RPCs, a
     * subclass that overrides only some of them still answers the rest with UNIMPLEMENTED rather
     * than an unknown-method error.
     */
    public void invokeCommand(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> responseObserver) {
      // The descriptor is passed so the UNIMPLEMENTED status can name the method that was called.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInvokeCommandMethod(), responseObserver);
    }

    /**
     * Overridable handler for InvokeCommandInternal. It receives the same message types as
     * invokeCommand and is reached only by the InvokeCommandInternal name.
     */
    public void invokeCommandInternal(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> responseObserver) {
      // Answers UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInvokeCommandInternalMethod(), responseObserver);
    }

    /**
     * Overridable handler for ApplyCustomizedView. An override should call onNext with a
     * VoidResult and then onCompleted, or call onError.
     */
    public void applyCustomizedView(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Default answer when not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getApplyCustomizedViewMethod(), responseObserver);
    }

    /**
     * Overridable handler for CreateSession. An override reports the new VizqlWorkerSessionId
     * through the observer.
     */
    public void createSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateSessionMethod(), responseObserver);
    }

    /**
     * Overridable handler for DestroySession.
     */
    public void destroySession(com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult> responseObserver) {
      // Default when not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDestroySessionMethod(), responseObserver);
    }

    /**
     * Overridable handler for CancelForSession.
     */
    public void cancelForSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelForSessionMethod(), responseObserver);
    }

    /**
     * Overridable handler for GetOrUpdateCachedBootstrap. It takes the same message types as
     * bootstrapSession, so implementations can share code but are dispatched separately.
     */
    public void getOrUpdateCachedBootstrap(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> responseObserver) {
      // Default answer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetOrUpdateCachedBootstrapMethod(), responseObserver);
    }

    /**
     * Overridable handler for CreateOAuthKeychainForAuthCode.
     */
    public void createOAuthKeychainForAuthCode(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateOAuthKeychainForAuthCodeMethod(), responseObserver);
    }

    /**
     * Overridable handler for BootstrapSession.
     */
    public void bootstrapSession(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> responseObserver) {
      // Default when not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBootstrapSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Check the connection
     * </pre>
     */
    public void checkConnection(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Responds UNIMPLEMENTED unless a subclass supplies the check; a successful answer carries
      // only an empty VoidResult.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckConnectionMethod(), responseObserver);
    }

    /**
     * Overridable handler for WorkbookInfo.
     */
    public void workbookInfo(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getWorkbookInfoMethod(), responseObserver);
    }

    /**
     * Overridable handler for ExtractInfo.
     */
    public void extractInfo(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult> responseObserver) {
      // Default answer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getExtractInfoMethod(), responseObserver);
    }

    /**
     * Overridable handler for ValidatePublicWorkbook. With a VoidResult response, an override
     * signals failure through onError.
     */
    public void validatePublicWorkbook(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidatePublicWorkbookMethod(), responseObserver);
    }

    /**
     * Overridable handler for GetOAuthUsername.
     */
    public void getOAuthUsername(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult> responseObserver) {
      // Default when not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetOAuthUsernameMethod(), responseObserver);
    }

    /**
     * Overridable handler for GetOAuthSettings. The EmptyParameter request carries no inputs the
     * override must read.
     */
    public void getOAuthSettings(com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetOAuthSettingsMethod(), responseObserver);
    }

    /**
     * Overridable handler for IsRefreshTokenValid.
     */
    public void isRefreshTokenValid(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult> responseObserver) {
      // Default answer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIsRefreshTokenValidMethod(), responseObserver);
    }

    /**
     * Overridable handler for IsConnectionOAuthWithPrompt.
     */
    public void isConnectionOAuthWithPrompt(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIsConnectionOAuthWithPromptMethod(), responseObserver);
    }

    /**
     * Overridable handler for ExtractKeychainAttributes. Its observer expects a
     * ConnectionAttributes message back, the same type as the request.
     */
    public void extractKeychainAttributes(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes> responseObserver) {
      // Default when not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getExtractKeychainAttributesMethod(), responseObserver);
    }

    /**
     * Overridable handler for LoadWorkbook.
     */
    public void loadWorkbook(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoadWorkbookMethod(), responseObserver);
    }

    /**
     * Overridable handler for CloseExtractProtocols.
     */
    public void closeExtractProtocols(com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Default answer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCloseExtractProtocolsMethod(), responseObserver);
    }

    /**
     * Overridable handler for CleanupAfterCancel.
     */
    public void cleanupAfterCancel(com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCleanupAfterCancelMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets the current TransformCapabilities
     * </pre>
     */
    public void getCurrentTransformCapabilities(com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities> responseObserver) {
      // Responds UNIMPLEMENTED unless overridden; the EmptyParameter request carries no inputs.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCurrentTransformCapabilitiesMethod(), responseObserver);
    }

    /**
     * Overridable handler for GetCachedBootstrap, keyed by a BootstrapResponseCacheKey.
     */
    public void getCachedBootstrap(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue> responseObserver) {
      // Default when not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCachedBootstrapMethod(), responseObserver);
    }

    /**
     * Overridable handler for CloneSession. It returns a session ID just as createSession does.
     */
    public void cloneSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCloneSessionMethod(), responseObserver);
    }

    /**
     * Overridable handler for UpdatePhoneLayoutsInAutoGenMode.
     */
    public void updatePhoneLayoutsInAutoGenMode(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Default answer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdatePhoneLayoutsInAutoGenModeMethod(), responseObserver);
    }

    /**
     * Overridable handler for IsExtractOnlyDataConnection.
     */
    public void isExtractOnlyDataConnection(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIsExtractOnlyDataConnectionMethod(), responseObserver);
    }

    /**
     * Overridable handler for WarmCacheUsingMaterializedViews.
     */
    public void warmCacheUsingMaterializedViews(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Default when not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getWarmCacheUsingMaterializedViewsMethod(), responseObserver);
    }

    /**
     * Overridable handler for ComputeViewsForWorkbookPublishing.
     */
    public void computeViewsForWorkbookPublishing(com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getComputeViewsForWorkbookPublishingMethod(), responseObserver);
    }

    /**
     * Overridable handler for GenerateImagesForWorkbook.
     */
    public void generateImagesForWorkbook(com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult> responseObserver) {
      // Default answer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGenerateImagesForWorkbookMethod(), responseObserver);
    }

    /**
     * Overridable handler for NeedsAuth.
     */
    public void needsAuth(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult> responseObserver) {
      // UNIMPLEMENTED default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getNeedsAuthMethod(), responseObserver);
    }

    /**
     * Overridable handler for CheckpointSession.
     */
    public void checkpointSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult> responseObserver) {
      // Default when not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckpointSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Create OAuth keychain with service account
     * </pre>
     */
    public void createOAuthKeychainForServiceAccount(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> responseObserver) {
      // Responds UNIMPLEMENTED unless a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateOAuthKeychainForServiceAccountMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. Each RPC descriptor is wrapped in a unary
     * server handler around a MethodHandlers that carries this instance and the RPC's ID; at call
     * time the ID selects which overridable method runs.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from the shared ServiceDescriptor, so building the definition also forces every
      // descriptor getter to run once. The ServerServiceDefinition builder checks that each method
      // in that descriptor gets exactly one addMethod, so adding an RPC in only one of the two
      // places makes build fail.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getInvokeCommandMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult>(
                  this, METHODID_INVOKE_COMMAND)))
          .addMethod(
            getInvokeCommandInternalMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult>(
                  this, METHODID_INVOKE_COMMAND_INTERNAL)))
          .addMethod(
            getApplyCustomizedViewMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams,
                com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>(
                  this, METHODID_APPLY_CUSTOMIZED_VIEW)))
          .addMethod(
            getCreateSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters,
                com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId>(
                  this, METHODID_CREATE_SESSION)))
          .addMethod(
            getDestroySessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams,
                com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult>(
                  this, METHODID_DESTROY_SESSION)))
          .addMethod(
            getCancelForSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters,
                com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult>(
                  this, METHODID_CANCEL_FOR_SESSION)))
          .addMethod(
            getGetOrUpdateCachedBootstrapMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult>(
                  this, METHODID_GET_OR_UPDATE_CACHED_BOOTSTRAP)))
          .addMethod(
            getCreateOAuthKeychainForAuthCodeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult>(
                  this, METHODID_CREATE_OAUTH_KEYCHAIN_FOR_AUTH_CODE)))
          .addMethod(
            getBootstrapSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult>(
                  this, METHODID_BOOTSTRAP_SESSION)))
          .addMethod(
            getCheckConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters,
                com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>(
                  this, METHODID_CHECK_CONNECTION)))
          .addMethod(
            getWorkbookInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult>(
                  this, METHODID_WORKBOOK_INFO)))
          .addMethod(
            getExtractInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult>(
                  this, METHODID_EXTRACT_INFO)))
          .addMethod(
            getValidatePublicWorkbookMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters,
                com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>(
                  this, METHODID_VALIDATE_PUBLIC_WORKBOOK)))
          .addMethod(
            getGetOAuthUsernameMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult>(
                  this, METHODID_GET_OAUTH_USERNAME)))
          .addMethod(
            getGetOAuthSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult>(
                  this, METHODID_GET_OAUTH_SETTINGS)))
          .addMethod(
            getIsRefreshTokenValidMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult>(
                  this, METHODID_IS_REFRESH_TOKEN_VALID)))
          .addMethod(
            getIsConnectionOAuthWithPromptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult>(
                  this, METHODID_IS_CONNECTION_OAUTH_WITH_PROMPT)))
          .addMethod(
            getExtractKeychainAttributesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes>(
                  this, METHODID_EXTRACT_KEYCHAIN_ATTRIBUTES)))
          .addMethod(
            getLoadWorkbookMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters,
                com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>(
                  this, METHODID_LOAD_WORKBOOK)))
          .addMethod(
            getCloseExtractProtocolsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams,
                com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>(
                  this, METHODID_CLOSE_EXTRACT_PROTOCOLS)))
          .addMethod(
            getCleanupAfterCancelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams,
                com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult>(
                  this, METHODID_CLEANUP_AFTER_CANCEL)))
          .addMethod(
            getGetCurrentTransformCapabilitiesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities>(
                  this, METHODID_GET_CURRENT_TRANSFORM_CAPABILITIES)))
          .addMethod(
            getGetCachedBootstrapMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue>(
                  this, METHODID_GET_CACHED_BOOTSTRAP)))
          .addMethod(
            getCloneSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams,
                com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId>(
                  this, METHODID_CLONE_SESSION)))
          .addMethod(
            getUpdatePhoneLayoutsInAutoGenModeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams,
                com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>(
                  this, METHODID_UPDATE_PHONE_LAYOUTS_IN_AUTO_GEN_MODE)))
          .addMethod(
            getIsExtractOnlyDataConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult>(
                  this, METHODID_IS_EXTRACT_ONLY_DATA_CONNECTION)))
          .addMethod(
            getWarmCacheUsingMaterializedViewsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams,
                com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>(
                  this, METHODID_WARM_CACHE_USING_MATERIALIZED_VIEWS)))
          .addMethod(
            getComputeViewsForWorkbookPublishingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams,
                com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult>(
                  this, METHODID_COMPUTE_VIEWS_FOR_WORKBOOK_PUBLISHING)))
          .addMethod(
            getGenerateImagesForWorkbookMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams,
                com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult>(
                  this, METHODID_GENERATE_IMAGES_FOR_WORKBOOK)))
          .addMethod(
            getNeedsAuthMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult>(
                  this, METHODID_NEEDS_AUTH)))
          .addMethod(
            getCheckpointSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams,
                com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult>(
                  this, METHODID_CHECKPOINT_SESSION)))
          .addMethod(
            getCreateOAuthKeychainForServiceAccountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters,
                com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult>(
                  this, METHODID_CREATE_OAUTH_KEYCHAIN_FOR_SERVICE_ACCOUNT)))
          .build();
    }
  }

  /**
   * <pre>
   * Service to invoke commands on a vizqlworker
   * </pre>
   */
  public static final class VizqlWorkerStub extends io.grpc.stub.AbstractAsyncStub<VizqlWorkerStub> {
    /**
     * Private; instances come only from newStub or from build when call options change.
     */
    private VizqlWorkerStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The base class stores the channel and options that every RPC method below reads through
      // getChannel and getCallOptions.
      super(channel, callOptions);
    }

    /**
     * Called by the base class's with methods, such as a deadline or an executor, to make a copy
     * carrying new options. The original stub is left unchanged.
     */
    @java.lang.Override
    protected VizqlWorkerStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Keeps the copy the same concrete stub type, so the RPC methods below stay available on it.
      return new VizqlWorkerStub(channel, callOptions);
    }

    /**
     * Starts a new call on each invocation and returns at once. The reply reaches responseObserver
     * as one onNext followed by onCompleted, or as onError carrying the failing status.
     */
    public void invokeCommand(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> responseObserver) {
      // Deadlines and other per-call settings come from getCallOptions at the moment the call is
      // created.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInvokeCommandMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async InvokeCommandInternal. It carries the same message types as invokeCommand but uses a
     * different method path.
     */
    public void invokeCommandInternal(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> responseObserver) {
      // Opens a fresh ClientCall for each request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInvokeCommandInternalMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async ApplyCustomizedView. A success delivers an empty VoidResult to onNext.
     */
    public void applyCustomizedView(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // The request is sent once and the observer gets exactly one terminal event.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getApplyCustomizedViewMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CreateSession. The new session ID arrives through onNext.
     */
    public void createSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> responseObserver) {
      // A new call is created each time, so one stub can run many of these concurrently.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async DestroySession.
     */
    public void destroySession(com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult> responseObserver) {
      // Uses the cached DestroySession descriptor as the call target.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDestroySessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CancelForSession.
     */
    public void cancelForSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult> responseObserver) {
      // Failures, including deadline expiry, arrive through onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelForSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetOrUpdateCachedBootstrap.
     */
    public void getOrUpdateCachedBootstrap(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> responseObserver) {
      // Shares message types with bootstrapSession, but the descriptor chosen here fixes which
      // server handler runs.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetOrUpdateCachedBootstrapMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CreateOAuthKeychainForAuthCode.
     */
    public void createOAuthKeychainForAuthCode(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> responseObserver) {
      // The response type matches that of createOAuthKeychainForServiceAccount.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateOAuthKeychainForAuthCodeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async BootstrapSession.
     */
    public void bootstrapSession(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> responseObserver) {
      // Call target is the BootstrapSession descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBootstrapSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Check the connection
     * </pre>
     */
    public void checkConnection(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // A connection failure surfaces as onError with a non-OK status; success carries only a
      // VoidResult.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async WorkbookInfo.
     */
    public void workbookInfo(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult> responseObserver) {
      // A new call per request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getWorkbookInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async ExtractInfo.
     */
    public void extractInfo(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult> responseObserver) {
      // Uses the ExtractInfo descriptor and this stub's options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getExtractInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async ValidatePublicWorkbook. Only the call status tells whether validation passed.
     */
    public void validatePublicWorkbook(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Starts the call and returns immediately.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidatePublicWorkbookMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetOAuthUsername.
     */
    public void getOAuthUsername(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult> responseObserver) {
      // The reply arrives on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetOAuthUsernameMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetOAuthSettings, sending an EmptyParameter.
     */
    public void getOAuthSettings(com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult> responseObserver) {
      // A new ClientCall is created for this request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetOAuthSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async IsRefreshTokenValid.
     */
    public void isRefreshTokenValid(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult> responseObserver) {
      // Results and errors both come through the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIsRefreshTokenValidMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async IsConnectionOAuthWithPrompt.
     */
    public void isConnectionOAuthWithPrompt(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult> responseObserver) {
      // Uses the ConnectionAttributes request marshaller.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIsConnectionOAuthWithPromptMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async ExtractKeychainAttributes, returning a ConnectionAttributes message.
     */
    public void extractKeychainAttributes(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes> responseObserver) {
      // A fresh call for each invocation.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getExtractKeychainAttributesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async LoadWorkbook.
     */
    public void loadWorkbook(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Completion with an empty VoidResult signals success.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLoadWorkbookMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CloseExtractProtocols.
     */
    public void closeExtractProtocols(com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Calls through the cached CloseExtractProtocols descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCloseExtractProtocolsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CleanupAfterCancel.
     */
    public void cleanupAfterCancel(com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult> responseObserver) {
      // Starts the call and returns at once.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCleanupAfterCancelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets the current TransformCapabilities
     * </pre>
     */
    public void getCurrentTransformCapabilities(com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities> responseObserver) {
      // Sends an EmptyParameter; the capabilities arrive through onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCurrentTransformCapabilitiesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetCachedBootstrap.
     */
    public void getCachedBootstrap(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue> responseObserver) {
      // Keyed by the BootstrapResponseCacheKey request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCachedBootstrapMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CloneSession. The new session ID arrives through onNext.
     */
    public void cloneSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> responseObserver) {
      // A new call per request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCloneSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async UpdatePhoneLayoutsInAutoGenMode.
     */
    public void updatePhoneLayoutsInAutoGenMode(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Success is an empty VoidResult.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdatePhoneLayoutsInAutoGenModeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async IsExtractOnlyDataConnection.
     */
    public void isExtractOnlyDataConnection(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult> responseObserver) {
      // Uses this stub's call options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIsExtractOnlyDataConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async WarmCacheUsingMaterializedViews.
     */
    public void warmCacheUsingMaterializedViews(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> responseObserver) {
      // Completion is reported only through the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getWarmCacheUsingMaterializedViewsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async ComputeViewsForWorkbookPublishing.
     */
    public void computeViewsForWorkbookPublishing(com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult> responseObserver) {
      // A fresh ClientCall is created each time.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getComputeViewsForWorkbookPublishingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GenerateImagesForWorkbook.
     */
    public void generateImagesForWorkbook(com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult> responseObserver) {
      // The result arrives as a single onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGenerateImagesForWorkbookMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async NeedsAuth.
     */
    public void needsAuth(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult> responseObserver) {
      // Sends ConnectionAttributes as the request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getNeedsAuthMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CheckpointSession.
     */
    public void checkpointSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult> responseObserver) {
      // Calls through the cached CheckpointSession descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckpointSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Create OAuth keychain with service account
     * </pre>
     */
    public void createOAuthKeychainForServiceAccount(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters request,
        io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> responseObserver) {
      // Starts the service-account keychain call and returns at once.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateOAuthKeychainForServiceAccountMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Service to invoke commands on a vizqlworker
   * </pre>
   */
  public static final class VizqlWorkerBlockingStub extends io.grpc.stub.AbstractBlockingStub<VizqlWorkerBlockingStub> {
    /**
     * Private; instances come only through newBlockingStub or build.
     */
    private VizqlWorkerBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Stores the channel and options read by every blocking call below.
      super(channel, callOptions);
    }

    /**
     * Used by the base class's with methods to return a copy with new options.
     */
    @java.lang.Override
    protected VizqlWorkerBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Keeps the copy typed as a blocking stub.
      return new VizqlWorkerBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server answers. A non-OK status, including an expired
     * deadline, is thrown as StatusRuntimeException instead of being returned.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult invokeCommand(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters request) {
      // Passes the channel itself rather than a ready-made call, because blockingUnaryCall creates
      // and drives the call on the caller's thread.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInvokeCommandMethod(), getCallOptions(), request);
    }

    /**
     * Blocking InvokeCommandInternal, with the same types as invokeCommand.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult invokeCommandInternal(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters request) {
      // Waits for the single CommandResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInvokeCommandInternalMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ApplyCustomizedView. A normal return means the server reported success.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult applyCustomizedView(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams request) {
      // Throws instead of returning when the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getApplyCustomizedViewMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CreateSession, returning the new session ID.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId createSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters request) {
      // Waits until the server sends the ID or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateSessionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DestroySession.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult destroySession(com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams request) {
      // Returns the DestroySessionResult or throws.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDestroySessionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CancelForSession.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult cancelForSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters request) {
      // Blocks the caller for the whole round trip.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelForSessionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetOrUpdateCachedBootstrap.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult getOrUpdateCachedBootstrap(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters request) {
      // Targets the GetOrUpdateCachedBootstrap method even though bootstrapSession takes the same
      // request type.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetOrUpdateCachedBootstrapMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CreateOAuthKeychainForAuthCode.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForAuthCode(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters request) {
      // Returns the OAuthKeychainResult or throws StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateOAuthKeychainForAuthCodeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking BootstrapSession.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult bootstrapSession(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters request) {
      // Waits for the BootstrapResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBootstrapSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Check the connection
     * </pre>
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult checkConnection(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters request) {
      // A returned VoidResult means the check passed; any failure is thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckConnectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking WorkbookInfo.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult workbookInfo(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters request) {
      // Returns the WorkbookInfoResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getWorkbookInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ExtractInfo.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult extractInfo(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters request) {
      // Blocks until the server answers.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getExtractInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ValidatePublicWorkbook. Validation failure shows up only as a thrown status.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult validatePublicWorkbook(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters request) {
      // Normal return means the workbook passed.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidatePublicWorkbookMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetOAuthUsername.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult getOAuthUsername(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters request) {
      // Returns the OAuthResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetOAuthUsernameMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetOAuthSettings.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult getOAuthSettings(com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter request) {
      // Sends the EmptyParameter it is given.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetOAuthSettingsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking IsRefreshTokenValid.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult isRefreshTokenValid(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters request) {
      // Waits for the RefreshTokenResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIsRefreshTokenValidMethod(), getCallOptions(), request);
    }

    /**
     * Blocking IsConnectionOAuthWithPrompt.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult isConnectionOAuthWithPrompt(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request) {
      // Returns the server's answer or throws.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIsConnectionOAuthWithPromptMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ExtractKeychainAttributes. It returns a new ConnectionAttributes message, the same
     * type as its argument.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes extractKeychainAttributes(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request) {
      // Blocks the calling thread for the round trip.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getExtractKeychainAttributesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking LoadWorkbook.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult loadWorkbook(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters request) {
      // Returns only after the server has finished.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLoadWorkbookMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CloseExtractProtocols.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult closeExtractProtocols(com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams request) {
      // Throws on any non-OK status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCloseExtractProtocolsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CleanupAfterCancel.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult cleanupAfterCancel(com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams request) {
      // Returns the CleanupAfterCancelResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCleanupAfterCancelMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets the current TransformCapabilities
     * </pre>
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities getCurrentTransformCapabilities(com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter request) {
      // Waits for the TransformCapabilities reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCurrentTransformCapabilitiesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetCachedBootstrap.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue getCachedBootstrap(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey request) {
      // Returns the cached value message for the given key.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCachedBootstrapMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CloneSession, returning the cloned session's ID.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId cloneSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams request) {
      // Blocks until the ID arrives.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCloneSessionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking UpdatePhoneLayoutsInAutoGenMode.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult updatePhoneLayoutsInAutoGenMode(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams request) {
      // Normal return signals success.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdatePhoneLayoutsInAutoGenModeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking IsExtractOnlyDataConnection.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult isExtractOnlyDataConnection(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters request) {
      // Returns the ExtractOnlyDataConnectionResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIsExtractOnlyDataConnectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking WarmCacheUsingMaterializedViews.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult warmCacheUsingMaterializedViews(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams request) {
      // Blocks until the server reports completion.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getWarmCacheUsingMaterializedViewsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ComputeViewsForWorkbookPublishing.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult computeViewsForWorkbookPublishing(com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams request) {
      // Returns the ComputeViewResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getComputeViewsForWorkbookPublishingMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GenerateImagesForWorkbook.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult generateImagesForWorkbook(com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams request) {
      // Waits for the GenerateImageResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGenerateImagesForWorkbookMethod(), getCallOptions(), request);
    }

    /**
     * Blocking NeedsAuth.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult needsAuth(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request) {
      // Returns the NeedsAuthResult or throws.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getNeedsAuthMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CheckpointSession.
     */
    public com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult checkpointSession(com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams request) {
      // Blocks for the CheckpointSessionResult.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckpointSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Create OAuth keychain with service account
     * </pre>
     */
    public com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForServiceAccount(com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters request) {
      // Waits for the keychain result and throws StatusRuntimeException on failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateOAuthKeychainForServiceAccountMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Service to invoke commands on a vizqlworker
   * </pre>
   */
  public static final class VizqlWorkerFutureStub extends io.grpc.stub.AbstractFutureStub<VizqlWorkerFutureStub> {
    /**
     * Private; instances come only from newFutureStub or build.
     */
    private VizqlWorkerFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Stores the channel and options used by each future call.
      super(channel, callOptions);
    }

    /**
     * Used by the base class to make a copy with changed call options.
     */
    @java.lang.Override
    protected VizqlWorkerFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Keeps the copy typed as a future stub.
      return new VizqlWorkerFutureStub(channel, callOptions);
    }

    /**
     * Starts the call and returns a ListenableFuture at once. The future completes with the
     * response, or fails with StatusRuntimeException on a non-OK status; cancelling the future
     * cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> invokeCommand(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters request) {
      // A new ClientCall is created per request, as in the async stub.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInvokeCommandMethod(), getCallOptions()), request);
    }

    /**
     * Future-style InvokeCommandInternal.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult> invokeCommandInternal(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters request) {
      // The future resolves to a CommandResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInvokeCommandInternalMethod(), getCallOptions()), request);
    }

    /**
     * Future-style ApplyCustomizedView, resolving to an empty VoidResult on success.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> applyCustomizedView(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams request) {
      // Returns before the server responds.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getApplyCustomizedViewMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CreateSession, resolving to the new session ID.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> createSession(
        com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters request) {
      // A failure fails the future rather than throwing here.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateSessionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style DestroySession.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult> destroySession(
        com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams request) {
      // Resolves to the DestroySessionResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDestroySessionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CancelForSession.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult> cancelForSession(
        com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters request) {
      // Cancelling this future cancels the cancel call itself, not the session work.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelForSessionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style GetOrUpdateCachedBootstrap.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> getOrUpdateCachedBootstrap(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters request) {
      // Resolves to a BootstrapResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetOrUpdateCachedBootstrapMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CreateOAuthKeychainForAuthCode.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> createOAuthKeychainForAuthCode(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters request) {
      // Resolves to an OAuthKeychainResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateOAuthKeychainForAuthCodeMethod(), getCallOptions()), request);
    }

    /**
     * Future-style BootstrapSession.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult> bootstrapSession(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters request) {
      // Resolves to a BootstrapResult from the BootstrapSession handler.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBootstrapSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Check the connection
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> checkConnection(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters request) {
      // The future succeeds with an empty VoidResult or fails with the connection error's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckConnectionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style WorkbookInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult> workbookInfo(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters request) {
      // Resolves to a WorkbookInfoResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getWorkbookInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future-style ExtractInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult> extractInfo(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters request) {
      // Resolves to an ExtractInfoResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getExtractInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future-style ValidatePublicWorkbook.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> validatePublicWorkbook(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters request) {
      // A failed validation fails the future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidatePublicWorkbookMethod(), getCallOptions()), request);
    }

    /**
     * Future-style GetOAuthUsername.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult> getOAuthUsername(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters request) {
      // Resolves to an OAuthResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetOAuthUsernameMethod(), getCallOptions()), request);
    }

    /**
     * Future-style GetOAuthSettings.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult> getOAuthSettings(
        com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter request) {
      // Resolves to an OAuthSettingsResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetOAuthSettingsMethod(), getCallOptions()), request);
    }

    /**
     * Future-style IsRefreshTokenValid.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult> isRefreshTokenValid(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters request) {
      // Resolves to a RefreshTokenResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIsRefreshTokenValidMethod(), getCallOptions()), request);
    }

    /**
     * Future-style IsConnectionOAuthWithPrompt.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult> isConnectionOAuthWithPrompt(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request) {
      // Resolves to the prompt check result.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIsConnectionOAuthWithPromptMethod(), getCallOptions()), request);
    }

    /**
     * Future-style ExtractKeychainAttributes.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes> extractKeychainAttributes(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request) {
      // Resolves to a ConnectionAttributes message.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getExtractKeychainAttributesMethod(), getCallOptions()), request);
    }

    /**
     * Future-style LoadWorkbook.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> loadWorkbook(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters request) {
      // Completes once the server finishes loading or fails.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLoadWorkbookMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CloseExtractProtocols.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> closeExtractProtocols(
        com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams request) {
      // Resolves to an empty VoidResult on success.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCloseExtractProtocolsMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CleanupAfterCancel.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult> cleanupAfterCancel(
        com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams request) {
      // Resolves to a CleanupAfterCancelResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCleanupAfterCancelMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Gets the current TransformCapabilities
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities> getCurrentTransformCapabilities(
        com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter request) {
      // Resolves to the TransformCapabilities message.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCurrentTransformCapabilitiesMethod(), getCallOptions()), request);
    }

    /**
     * Future-style GetCachedBootstrap.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue> getCachedBootstrap(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey request) {
      // Resolves to the cached value message.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCachedBootstrapMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CloneSession.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId> cloneSession(
        com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams request) {
      // Resolves to the cloned session's ID.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCloneSessionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style UpdatePhoneLayoutsInAutoGenMode.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> updatePhoneLayoutsInAutoGenMode(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams request) {
      // Resolves to an empty VoidResult on success.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdatePhoneLayoutsInAutoGenModeMethod(), getCallOptions()), request);
    }

    /**
     * Future-style IsExtractOnlyDataConnection.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult> isExtractOnlyDataConnection(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters request) {
      // Resolves to an ExtractOnlyDataConnectionResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIsExtractOnlyDataConnectionMethod(), getCallOptions()), request);
    }

    /**
     * Future-style WarmCacheUsingMaterializedViews.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult> warmCacheUsingMaterializedViews(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams request) {
      // Completes when the server reports the outcome.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getWarmCacheUsingMaterializedViewsMethod(), getCallOptions()), request);
    }

    /**
     * Future-style ComputeViewsForWorkbookPublishing.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult> computeViewsForWorkbookPublishing(
        com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams request) {
      // Resolves to a ComputeViewResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getComputeViewsForWorkbookPublishingMethod(), getCallOptions()), request);
    }

    /**
     * Future-style GenerateImagesForWorkbook.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult> generateImagesForWorkbook(
        com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams request) {
      // Resolves to a GenerateImageResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGenerateImagesForWorkbookMethod(), getCallOptions()), request);
    }

    /**
     * Future-style NeedsAuth.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult> needsAuth(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes request) {
      // Resolves to a NeedsAuthResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getNeedsAuthMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CheckpointSession.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult> checkpointSession(
        com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams request) {
      // Resolves to a CheckpointSessionResult.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckpointSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Create OAuth keychain with service account
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult> createOAuthKeychainForServiceAccount(
        com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters request) {
      // Resolves to an OAuthKeychainResult, or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateOAuthKeychainForServiceAccountMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch IDs, numbered 0 to 31, one per RPC. bindService gives each MethodHandlers one of
   * these, and the switch in invoke maps it back to a handler, so each value must be unique and
   * have a matching case. They never leave the process; only the string names go on the wire.
   */
  private static final int METHODID_INVOKE_COMMAND = 0;
  /**
   * ID 1 separates InvokeCommandInternal from InvokeCommand, which share message types.
   */
  private static final int METHODID_INVOKE_COMMAND_INTERNAL = 1;
  /**
   * ID 2, for ApplyCustomizedView.
   */
  private static final int METHODID_APPLY_CUSTOMIZED_VIEW = 2;
  /**
   * ID 3, for CreateSession.
   */
  private static final int METHODID_CREATE_SESSION = 3;
  /**
   * ID 4, for DestroySession.
   */
  private static final int METHODID_DESTROY_SESSION = 4;
  /**
   * ID 5, for CancelForSession.
   */
  private static final int METHODID_CANCEL_FOR_SESSION = 5;
  /**
   * ID 6 separates GetOrUpdateCachedBootstrap from BootstrapSession at ID 8, which has the same
   * types.
   */
  private static final int METHODID_GET_OR_UPDATE_CACHED_BOOTSTRAP = 6;
  /**
   * ID 7, for the auth-code keychain RPC.
   */
  private static final int METHODID_CREATE_OAUTH_KEYCHAIN_FOR_AUTH_CODE = 7;
  /**
   * ID 8, for BootstrapSession.
   */
  private static final int METHODID_BOOTSTRAP_SESSION = 8;
  /**
   * ID 9, for CheckConnection.
   */
  private static final int METHODID_CHECK_CONNECTION = 9;
  /**
   * ID 10, for WorkbookInfo.
   */
  private static final int METHODID_WORKBOOK_INFO = 10;
  /**
   * ID 11, for ExtractInfo.
   */
  private static final int METHODID_EXTRACT_INFO = 11;
  /**
   * ID 12, for ValidatePublicWorkbook.
   */
  private static final int METHODID_VALIDATE_PUBLIC_WORKBOOK = 12;
  /**
   * ID 13, for GetOAuthUsername.
   */
  private static final int METHODID_GET_OAUTH_USERNAME = 13;
  /**
   * ID 14, for GetOAuthSettings.
   */
  private static final int METHODID_GET_OAUTH_SETTINGS = 14;
  /**
   * ID 15, for IsRefreshTokenValid.
   */
  private static final int METHODID_IS_REFRESH_TOKEN_VALID = 15;
  /**
   * ID 16, the first of three ConnectionAttributes RPCs; the others are 17 and 29.
   */
  private static final int METHODID_IS_CONNECTION_OAUTH_WITH_PROMPT = 16;
  /**
   * ID 17, for ExtractKeychainAttributes.
   */
  private static final int METHODID_EXTRACT_KEYCHAIN_ATTRIBUTES = 17;
  /**
   * ID 18, for LoadWorkbook.
   */
  private static final int METHODID_LOAD_WORKBOOK = 18;
  /**
   * ID 19, for CloseExtractProtocols.
   */
  private static final int METHODID_CLOSE_EXTRACT_PROTOCOLS = 19;
  /**
   * ID 20, for CleanupAfterCancel.
   */
  private static final int METHODID_CLEANUP_AFTER_CANCEL = 20;
  /**
   * ID 21, for GetCurrentTransformCapabilities.
   */
  private static final int METHODID_GET_CURRENT_TRANSFORM_CAPABILITIES = 21;
  /**
   * ID 22, for GetCachedBootstrap.
   */
  private static final int METHODID_GET_CACHED_BOOTSTRAP = 22;
  /**
   * ID 23, for CloneSession.
   */
  private static final int METHODID_CLONE_SESSION = 23;
  /**
   * ID 24, for UpdatePhoneLayoutsInAutoGenMode.
   */
  private static final int METHODID_UPDATE_PHONE_LAYOUTS_IN_AUTO_GEN_MODE = 24;
  /**
   * ID 25, for IsExtractOnlyDataConnection.
   */
  private static final int METHODID_IS_EXTRACT_ONLY_DATA_CONNECTION = 25;
  /**
   * ID 26, for WarmCacheUsingMaterializedViews.
   */
  private static final int METHODID_WARM_CACHE_USING_MATERIALIZED_VIEWS = 26;
  /**
   * ID 27, for ComputeViewsForWorkbookPublishing.
   */
  private static final int METHODID_COMPUTE_VIEWS_FOR_WORKBOOK_PUBLISHING = 27;
  /**
   * ID 28, for GenerateImagesForWorkbook.
   */
  private static final int METHODID_GENERATE_IMAGES_FOR_WORKBOOK = 28;
  /**
   * ID 29, for NeedsAuth.
   */
  private static final int METHODID_NEEDS_AUTH = 29;
  /**
   * ID 30, for CheckpointSession.
   */
  private static final int METHODID_CHECKPOINT_SESSION = 30;
  /**
   * ID 31, the highest; a new RPC would take 32 and need a case in both the switch and
   * bindService.
   */
  private static final int METHODID_CREATE_OAUTH_KEYCHAIN_FOR_SERVICE_ACCOUNT = 31;

  /**
   * One instance per bound RPC, holding the service implementation and the ID that picks which of
   * its methods to call. A single invoke(request, observer) satisfies both UnaryMethod and
   * ServerStreamingMethod, whose signatures coincide. The stream-returning invoke covers the
   * client- and bidi-streaming interfaces.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The subclass instance whose bindService created this handler; each call is forwarded to it.
     */
    private final VizqlWorkerImplBase serviceImpl;
    /**
     * Fixed at construction; it selects the switch case for every call this handler receives.
     */
    private final int methodId;

    /**
     * Package-private constructor, used only from bindService with one of the METHODID constants.
     */
    MethodHandlers(VizqlWorkerImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point. The casts are unchecked because Req and Resp are erased, and each one
     * holds only because bindService pairs this ID with the descriptor of matching types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Chooses the handler by the fixed ID rather than by inspecting the request, so RPCs with
      // identical types still reach different methods.
      switch (methodId) {
        // ID 0: the request is a CommandParameters and the observer expects CommandResult,
        // matching the InvokeCommand descriptor bound with this ID.
        case METHODID_INVOKE_COMMAND:
          serviceImpl.invokeCommand((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult>) responseObserver);
          // Each case must end with break. Falling through would call the next handler with the
          // same request and observer, which either fails a cast or answers the call twice.
          break;
        // ID 1 takes the same cast types as ID 0 but calls invokeCommandInternal.
        case METHODID_INVOKE_COMMAND_INTERNAL:
          serviceImpl.invokeCommandInternal((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.CommandResult>) responseObserver);
          break;
        // ID 2: ApplyCustomizedViewParams in, VoidResult out.
        case METHODID_APPLY_CUSTOMIZED_VIEW:
          serviceImpl.applyCustomizedView((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>) responseObserver);
          break;
        // ID 3: CreateSessionParameters in, session ID out.
        case METHODID_CREATE_SESSION:
          serviceImpl.createSession((com.vallalor.vizqlworkerservice.proto.v1.Session.CreateSessionParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId>) responseObserver);
          break;
        // ID 4: DestroySession messages.
        case METHODID_DESTROY_SESSION:
          serviceImpl.destroySession((com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.DestroySessionResult>) responseObserver);
          break;
        // ID 5: CancelForSession messages.
        case METHODID_CANCEL_FOR_SESSION:
          serviceImpl.cancelForSession((com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.CancelForSessionResult>) responseObserver);
          break;
        // ID 6: bootstrap parameters, routed to getOrUpdateCachedBootstrap.
        case METHODID_GET_OR_UPDATE_CACHED_BOOTSTRAP:
          serviceImpl.getOrUpdateCachedBootstrap((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult>) responseObserver);
          break;
        // ID 7: auth-code keychain parameters.
        case METHODID_CREATE_OAUTH_KEYCHAIN_FOR_AUTH_CODE:
          serviceImpl.createOAuthKeychainForAuthCode((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult>) responseObserver);
          break;
        // ID 8: the same bootstrap types as ID 6, routed to bootstrapSession.
        case METHODID_BOOTSTRAP_SESSION:
          serviceImpl.bootstrapSession((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapWorkerParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResult>) responseObserver);
          break;
        // ID 9: CheckConnectionParameters in, VoidResult out.
        case METHODID_CHECK_CONNECTION:
          serviceImpl.checkConnection((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.CheckConnectionParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>) responseObserver);
          break;
        // ID 10: WorkbookInfo messages.
        case METHODID_WORKBOOK_INFO:
          serviceImpl.workbookInfo((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.WorkbookInfoResult>) responseObserver);
          break;
        // ID 11: ExtractInfo messages.
        case METHODID_EXTRACT_INFO:
          serviceImpl.extractInfo((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.ExtractInfoResult>) responseObserver);
          break;
        // ID 12: ValidatePublicWorkbookParameters in, VoidResult out.
        case METHODID_VALIDATE_PUBLIC_WORKBOOK:
          serviceImpl.validatePublicWorkbook((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>) responseObserver);
          break;
        // ID 13: OAuthParameters in, OAuthResult out.
        case METHODID_GET_OAUTH_USERNAME:
          serviceImpl.getOAuthUsername((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthResult>) responseObserver);
          break;
        // ID 14: EmptyParameter in, OAuthSettingsResult out.
        case METHODID_GET_OAUTH_SETTINGS:
          serviceImpl.getOAuthSettings((com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthSettingsResult>) responseObserver);
          break;
        // ID 15: refresh-token messages.
        case METHODID_IS_REFRESH_TOKEN_VALID:
          serviceImpl.isRefreshTokenValid((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.RefreshTokenResult>) responseObserver);
          break;
        // ID 16: ConnectionAttributes in, prompt result out.
        case METHODID_IS_CONNECTION_OAUTH_WITH_PROMPT:
          serviceImpl.isConnectionOAuthWithPrompt((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult>) responseObserver);
          break;
        // ID 17: ConnectionAttributes both ways.
        case METHODID_EXTRACT_KEYCHAIN_ATTRIBUTES:
          serviceImpl.extractKeychainAttributes((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes>) responseObserver);
          break;
        // ID 18: LoadWorkbookParameters in, VoidResult out.
        case METHODID_LOAD_WORKBOOK:
          serviceImpl.loadWorkbook((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.LoadWorkbookParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>) responseObserver);
          break;
        // ID 19: Extracts close params in, VoidResult out.
        case METHODID_CLOSE_EXTRACT_PROTOCOLS:
          serviceImpl.closeExtractProtocols((com.vallalor.vizqlworkerservice.proto.v1.Extracts.CloseExtractProtocolsParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>) responseObserver);
          break;
        // ID 20: CleanupAfterCancel messages.
        case METHODID_CLEANUP_AFTER_CANCEL:
          serviceImpl.cleanupAfterCancel((com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.CleanupAfterCancelResult>) responseObserver);
          break;
        // ID 21: EmptyParameter in, TransformCapabilities out.
        case METHODID_GET_CURRENT_TRANSFORM_CAPABILITIES:
          serviceImpl.getCurrentTransformCapabilities((com.vallalor.vizqlworkerservice.proto.v1.Common.EmptyParameter) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.TransformCapabilities>) responseObserver);
          break;
        // ID 22: cache key in, cache value out.
        case METHODID_GET_CACHED_BOOTSTRAP:
          serviceImpl.getCachedBootstrap((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheKey) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.BootstrapResponseCacheValue>) responseObserver);
          break;
        // ID 23: CloneSessionParams in, session ID out.
        case METHODID_CLONE_SESSION:
          serviceImpl.cloneSession((com.vallalor.vizqlworkerservice.proto.v1.Session.CloneSessionParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.VizqlWorkerSessionId>) responseObserver);
          break;
        // ID 24: phone layout params in, VoidResult out.
        case METHODID_UPDATE_PHONE_LAYOUTS_IN_AUTO_GEN_MODE:
          serviceImpl.updatePhoneLayoutsInAutoGenMode((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>) responseObserver);
          break;
        // ID 25: extract-only connection messages.
        case METHODID_IS_EXTRACT_ONLY_DATA_CONNECTION:
          serviceImpl.isExtractOnlyDataConnection((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult>) responseObserver);
          break;
        // ID 26: warm-cache params in, VoidResult out.
        case METHODID_WARM_CACHE_USING_MATERIALIZED_VIEWS:
          serviceImpl.warmCacheUsingMaterializedViews((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Common.VoidResult>) responseObserver);
          break;
        // ID 27: ComputeView messages.
        case METHODID_COMPUTE_VIEWS_FOR_WORKBOOK_PUBLISHING:
          serviceImpl.computeViewsForWorkbookPublishing((com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.ComputeViewResult>) responseObserver);
          break;
        // ID 28: GenerateImage messages.
        case METHODID_GENERATE_IMAGES_FOR_WORKBOOK:
          serviceImpl.generateImagesForWorkbook((com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.GenerateImageResult>) responseObserver);
          break;
        // ID 29: ConnectionAttributes in, NeedsAuthResult out.
        case METHODID_NEEDS_AUTH:
          serviceImpl.needsAuth((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.ConnectionAttributes) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.NeedsAuthResult>) responseObserver);
          break;
        // ID 30: CheckpointSession messages.
        case METHODID_CHECKPOINT_SESSION:
          serviceImpl.checkpointSession((com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionParams) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.Session.CheckpointSessionResult>) responseObserver);
          break;
        // ID 31: service-account keychain parameters in, OAuthKeychainResult out.
        case METHODID_CREATE_OAUTH_KEYCHAIN_FOR_SERVICE_ACCOUNT:
          serviceImpl.createOAuthKeychainForServiceAccount((com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.ServiceAccountKeychainParameters) request,
              (io.grpc.stub.StreamObserver<com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.OAuthKeychainResult>) responseObserver);
          break;
        // Reached only by an ID with no case above. Since bindService builds handlers with the 32
        // listed IDs only, this means a new ID was added without a matching case.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Client- and bidi-streaming entry point. Every handler is registered through asyncUnaryCall,
     * so gRPC never routes a call here, and any ID that did arrive would throw.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has only a default because no RPC in this service streams requests.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies protobuf descriptors as schema metadata, attached to the ServiceDescriptor and to
   * each MethodDescriptor. Anything that asks those objects for their schema can reach the full
   * protobuf definitions through it.
   */
  private static abstract class VizqlWorkerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * No state; the file and service descriptors are looked up on demand.
     */
    VizqlWorkerBaseDescriptorSupplier() {}

    /**
     * Shared by both subclasses, so the service descriptor and every method descriptor come from
     * the same protobuf file.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor held by the Service class; the service lookup below searches
      // it.
      return com.vallalor.vizqlworkerservice.proto.v1.Service.getDescriptor();
    }

    /**
     * Resolves this service within that file.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName takes the unqualified name, hence VizqlWorker rather than the dotted
      // SERVICE_NAME. It returns null if the file declares no such service.
      return getFileDescriptor().findServiceByName("VizqlWorker");
    }
  }

  /**
   * Attached only to the whole ServiceDescriptor in getServiceDescriptor. It adds nothing to the
   * base, unlike the method supplier, which also implements ProtoMethodDescriptorSupplier.
   */
  private static final class VizqlWorkerFileDescriptorSupplier
      extends VizqlWorkerBaseDescriptorSupplier {
    /**
     * Takes no arguments, since it describes the service as a whole.
     */
    VizqlWorkerFileDescriptorSupplier() {}
  }

  /**
   * Attached to each RPC's MethodDescriptor through setSchemaDescriptor. It resolves that RPC's
   * protobuf descriptor by name.
   */
  private static final class VizqlWorkerMethodDescriptorSupplier
      extends VizqlWorkerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The plain RPC name, such as CreateSession, given by the descriptor getter that created this
     * supplier.
     */
    private final String methodName;

    /**
     * Called once per descriptor getter, with the same literal that getter passes to
     * generateFullMethodName.
     */
    VizqlWorkerMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves lazily, so building the gRPC descriptors does not require walking the protobuf
     * descriptors.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looked up on every call rather than cached. findMethodByName returns null if methodName
      // does not match a method of the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the ServiceDescriptor listing all 32 methods; null until getServiceDescriptor first
   * runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the one ServiceDescriptor for this service, built lazily with the same double-checked
   * locking as the method getters. bindService starts from it, so the server definition and the
   * descriptor list share one set of methods.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Local copy so the volatile field is read once on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Null only before the first successful build.
    if (result == null) {
      // The same class lock the descriptor getters use. While holding it, the builder below calls
      // all 32 getters; reentrancy lets each one take the lock again without blocking.
      synchronized (VizqlWorkerGrpc.class) {
        // Re-reads under the lock in case another thread finished the build first.
        result = serviceDescriptor;
        if (result == null) {
          // Adds every method descriptor from its cached getter, so each entry is the very
          // instance the stubs use. Each RPC must appear here and in bindService for the server
          // definition to build.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new VizqlWorkerFileDescriptorSupplier())
              .addMethod(getInvokeCommandMethod())
              .addMethod(getInvokeCommandInternalMethod())
              .addMethod(getApplyCustomizedViewMethod())
              .addMethod(getCreateSessionMethod())
              .addMethod(getDestroySessionMethod())
              .addMethod(getCancelForSessionMethod())
              .addMethod(getGetOrUpdateCachedBootstrapMethod())
              .addMethod(getCreateOAuthKeychainForAuthCodeMethod())
              .addMethod(getBootstrapSessionMethod())
              .addMethod(getCheckConnectionMethod())
              .addMethod(getWorkbookInfoMethod())
              .addMethod(getExtractInfoMethod())
              .addMethod(getValidatePublicWorkbookMethod())
              .addMethod(getGetOAuthUsernameMethod())
              .addMethod(getGetOAuthSettingsMethod())
              .addMethod(getIsRefreshTokenValidMethod())
              .addMethod(getIsConnectionOAuthWithPromptMethod())
              .addMethod(getExtractKeychainAttributesMethod())
              .addMethod(getLoadWorkbookMethod())
              .addMethod(getCloseExtractProtocolsMethod())
              .addMethod(getCleanupAfterCancelMethod())
              .addMethod(getGetCurrentTransformCapabilitiesMethod())
              .addMethod(getGetCachedBootstrapMethod())
              .addMethod(getCloneSessionMethod())
              .addMethod(getUpdatePhoneLayoutsInAutoGenModeMethod())
              .addMethod(getIsExtractOnlyDataConnectionMethod())
              .addMethod(getWarmCacheUsingMaterializedViewsMethod())
              .addMethod(getComputeViewsForWorkbookPublishingMethod())
              .addMethod(getGenerateImagesForWorkbookMethod())
              .addMethod(getNeedsAuthMethod())
              .addMethod(getCheckpointSessionMethod())
              .addMethod(getCreateOAuthKeychainForServiceAccountMethod())
              .build();
        }
      }
    }
    // After the first build, every caller receives this same ServiceDescriptor.
    return result;
  }
}
