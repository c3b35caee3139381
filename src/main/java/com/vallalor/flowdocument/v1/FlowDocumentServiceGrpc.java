/*
 * Describes a remote service of twelve unary calls over gRPC with protobuf messages, and supplies
 * both its client stubs and its server binding. Each call has a descriptor that is built on first
 * use and kept in a volatile static field. The stubs, the server base class and
 * getServiceDescriptor all fetch descriptors through the same getters, so client and server agree
 * on call paths, message types and marshallers. On the client side, newStub, newBlockingStub and
 * newFutureStub wrap a Channel in one of three stub styles. On the server side, a subclass of
 * FlowDocumentServiceImplBase overrides the calls it serves, and bindService routes each incoming
 * call through MethodHandlers, by an integer id, to the matching override.
 */
package com.vallalor.flowdocument.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

public final class FlowDocumentServiceGrpc {

  /**
   * No instances are needed: every descriptor, stub factory and nested type is reached statically,
   * so this private constructor keeps the class as a pure holder.
   */
  private FlowDocumentServiceGrpc() {}

  /**
   * Fully qualified service name. It prefixes every call path as service name, a slash and method
   * name, and it names the ServiceDescriptor built in getServiceDescriptor. Client and server must
   * use the same value, or a call's path will not match any method registered on the server.
   */
  public static final String SERVICE_NAME = "tableau.flowdocument.v1.FlowDocumentService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.CombineDraftFilesRequest,
      com.vallalor.flowdocument.v1.CombineDraftFilesResponse> getCombineDraftFilesMethod;

  /**
   * The annotation repeats the call's full name, message classes and call kind for tools that read
   * annotations. It must stay in step with the builder below, which produces the descriptor that
   * the stubs and bindService use.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "combineDraftFiles",
      requestType = com.vallalor.flowdocument.v1.CombineDraftFilesRequest.class,
      responseType = com.vallalor.flowdocument.v1.CombineDraftFilesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.CombineDraftFilesRequest,
      com.vallalor.flowdocument.v1.CombineDraftFilesResponse> getCombineDraftFilesMethod() {
    // Builds this call's descriptor once, using double-checked locking. The volatile field is
    // copied into this local so that, after the first call, the common path costs one volatile
    // read and takes no lock.
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.CombineDraftFilesRequest, com.vallalor.flowdocument.v1.CombineDraftFilesResponse> getCombineDraftFilesMethod;
    // Fast path: a non-null value was published by an earlier call and is returned without
    // synchronising.
    if ((getCombineDraftFilesMethod = FlowDocumentServiceGrpc.getCombineDraftFilesMethod) == null) {
      // Locks the class object. Every other descriptor getter and getServiceDescriptor use the
      // same monitor, so at most one thread builds any of these descriptors at a time.
      synchronized (FlowDocumentServiceGrpc.class) {
        // Checked again under the lock because another thread may have built and stored the
        // descriptor while this one waited. Without this second test, a second descriptor object
        // would be built and would replace the one already handed out.
        if ((getCombineDraftFilesMethod = FlowDocumentServiceGrpc.getCombineDraftFilesMethod) == null) {
          // The volatile field is written only after build() returns, so any thread that reads a
          // non-null value also sees a fully built descriptor. Worked example of the name set
          // below: generateFullMethodName joins SERVICE_NAME and combineDraftFiles with a slash,
          // giving the same string the annotation above forms with '/'.
          FlowDocumentServiceGrpc.getCombineDraftFilesMethod = getCombineDraftFilesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.CombineDraftFilesRequest, com.vallalor.flowdocument.v1.CombineDraftFilesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "combineDraftFiles"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.CombineDraftFilesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.CombineDraftFilesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("combineDraftFiles"))
              .build();
        }
      }
    }
    // Returns the local copy rather than reading the field again, which saves a second volatile
    // read and yields the value this thread built or observed.
    return getCombineDraftFilesMethod;
  }

  /**
   * Cache for the parseFlowUpload descriptor. It is null until the first call to its getter; after
   * that, the shown code writes it at most once, and only under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.ParseFlowUploadRequest,
      com.vallalor.flowdocument.v1.ParseFlowUploadResponse> getParseFlowUploadMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "parseFlowUpload",
      requestType = com.vallalor.flowdocument.v1.ParseFlowUploadRequest.class,
      responseType = com.vallalor.flowdocument.v1.ParseFlowUploadResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.ParseFlowUploadRequest,
      com.vallalor.flowdocument.v1.ParseFlowUploadResponse> getParseFlowUploadMethod() {
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.ParseFlowUploadRequest, com.vallalor.flowdocument.v1.ParseFlowUploadResponse> getParseFlowUploadMethod;
    // Same double-checked pattern as the combineDraftFiles getter. Whichever caller comes first
    // triggers the build, whether a stub call, bindService or getServiceDescriptor.
    if ((getParseFlowUploadMethod = FlowDocumentServiceGrpc.getParseFlowUploadMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getParseFlowUploadMethod = FlowDocumentServiceGrpc.getParseFlowUploadMethod) == null) {
          // ProtoUtils.marshaller serialises outgoing messages and parses incoming bytes with the
          // parser of the default instance it is given. The instances passed here must be of this
          // descriptor's own request and response types, or the bytes would be decoded as the
          // wrong message.
          FlowDocumentServiceGrpc.getParseFlowUploadMethod = getParseFlowUploadMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.ParseFlowUploadRequest, com.vallalor.flowdocument.v1.ParseFlowUploadResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "parseFlowUpload"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.ParseFlowUploadRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.ParseFlowUploadResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("parseFlowUpload"))
              .build();
        }
      }
    }
    // After the first successful build this is the same descriptor object on every call, so stubs
    // and server compare and use one shared instance.
    return getParseFlowUploadMethod;
  }

  /**
   * Cache for the getNonSafelistedConnectionsAndNodes descriptor. The field and getter names
   * repeat the get prefix, while the wire name set below and in the annotation is
   * getNonSafelistedConnectionsAndNodes with a single get.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest,
      com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse> getGetNonSafelistedConnectionsAndNodesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getNonSafelistedConnectionsAndNodes",
      requestType = com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest.class,
      responseType = com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest,
      com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse> getGetNonSafelistedConnectionsAndNodesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest, com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse> getGetNonSafelistedConnectionsAndNodesMethod;
    // Unlocked first check; on a hit the built descriptor is returned without entering the
    // monitor.
    if ((getGetNonSafelistedConnectionsAndNodesMethod = FlowDocumentServiceGrpc.getGetNonSafelistedConnectionsAndNodesMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getGetNonSafelistedConnectionsAndNodesMethod = FlowDocumentServiceGrpc.getGetNonSafelistedConnectionsAndNodesMethod) == null) {
          // setSampledToLocalTracing(true) lets gRPC's local tracing sample calls of this method.
          // It does not change what is sent on the wire, and each of the twelve builders in this
          // class sets it.
          FlowDocumentServiceGrpc.getGetNonSafelistedConnectionsAndNodesMethod = getGetNonSafelistedConnectionsAndNodesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest, com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getNonSafelistedConnectionsAndNodes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("getNonSafelistedConnectionsAndNodes"))
              .build();
        }
      }
    }
    // Returns the descriptor that the stubs, bindService and getServiceDescriptor all share for
    // this call.
    return getGetNonSafelistedConnectionsAndNodesMethod;
  }

  /**
   * Cache for the editFlowConnections descriptor; it follows the same lazy, lock-guarded
   * initialisation as the other eleven fields.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.EditFlowConnectionsRequest,
      com.vallalor.flowdocument.v1.EditFlowConnectionsResponse> getEditFlowConnectionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "editFlowConnections",
      requestType = com.vallalor.flowdocument.v1.EditFlowConnectionsRequest.class,
      responseType = com.vallalor.flowdocument.v1.EditFlowConnectionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.EditFlowConnectionsRequest,
      com.vallalor.flowdocument.v1.EditFlowConnectionsResponse> getEditFlowConnectionsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.EditFlowConnectionsRequest, com.vallalor.flowdocument.v1.EditFlowConnectionsResponse> getEditFlowConnectionsMethod;
    // The local variable shadows the static field of the same name, which is why the field is
    // always written with the class name in front.
    if ((getEditFlowConnectionsMethod = FlowDocumentServiceGrpc.getEditFlowConnectionsMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getEditFlowConnectionsMethod = FlowDocumentServiceGrpc.getEditFlowConnectionsMethod) == null) {
          // setSchemaDescriptor attaches a supplier that looks up the protobuf method descriptor
          // by the name editFlowConnections only when asked. The string must equal the method's
          // name in the service schema, or that lookup finds nothing.
          FlowDocumentServiceGrpc.getEditFlowConnectionsMethod = getEditFlowConnectionsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.EditFlowConnectionsRequest, com.vallalor.flowdocument.v1.EditFlowConnectionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "editFlowConnections"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.EditFlowConnectionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.EditFlowConnectionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("editFlowConnections"))
              .build();
        }
      }
    }
    return getEditFlowConnectionsMethod;
  }

  /**
   * Cache for the read call on connections for encryption at rest. The matching update call below
   * has its own field, descriptor and handler id; the two share only the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest,
      com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse> getGetFlowConnectionsForEncryptionAtRestMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getFlowConnectionsForEncryptionAtRest",
      requestType = com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest.class,
      responseType = com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest,
      com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse> getGetFlowConnectionsForEncryptionAtRestMethod() {
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest, com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse> getGetFlowConnectionsForEncryptionAtRestMethod;
    // If the descriptor is already cached, this call returns it at once; otherwise it competes for
    // the shared class lock.
    if ((getGetFlowConnectionsForEncryptionAtRestMethod = FlowDocumentServiceGrpc.getGetFlowConnectionsForEncryptionAtRestMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getGetFlowConnectionsForEncryptionAtRestMethod = FlowDocumentServiceGrpc.getGetFlowConnectionsForEncryptionAtRestMethod) == null) {
          // Both the request and response marshallers are tied to the
          // GetFlowConnectionsForEncryptionAtRest message pair, so a client sending any other
          // message type would not compile against the stubs.
          FlowDocumentServiceGrpc.getGetFlowConnectionsForEncryptionAtRestMethod = getGetFlowConnectionsForEncryptionAtRestMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest, com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getFlowConnectionsForEncryptionAtRest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("getFlowConnectionsForEncryptionAtRest"))
              .build();
        }
      }
    }
    return getGetFlowConnectionsForEncryptionAtRestMethod;
  }

  /**
   * Cache for the update call on connections for encryption at rest, with handler id 5 in
   * bindService and MethodHandlers.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest,
      com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse> getUpdateFlowConnectionsForEncryptionAtRestMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateFlowConnectionsForEncryptionAtRest",
      requestType = com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest.class,
      responseType = com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest,
      com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse> getUpdateFlowConnectionsForEncryptionAtRestMethod() {
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest, com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse> getUpdateFlowConnectionsForEncryptionAtRestMethod;
    // Same two-step null check as the read call above; the outer check avoids the lock once the
    // descriptor exists.
    if ((getUpdateFlowConnectionsForEncryptionAtRestMethod = FlowDocumentServiceGrpc.getUpdateFlowConnectionsForEncryptionAtRestMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getUpdateFlowConnectionsForEncryptionAtRestMethod = FlowDocumentServiceGrpc.getUpdateFlowConnectionsForEncryptionAtRestMethod) == null) {
          // The wire name updateFlowConnectionsForEncryptionAtRest appears in three places in this
          // getter and in its annotation; all must agree for routing and schema lookup to work.
          FlowDocumentServiceGrpc.getUpdateFlowConnectionsForEncryptionAtRestMethod = getUpdateFlowConnectionsForEncryptionAtRestMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest, com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "updateFlowConnectionsForEncryptionAtRest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("updateFlowConnectionsForEncryptionAtRest"))
              .build();
        }
      }
    }
    return getUpdateFlowConnectionsForEncryptionAtRestMethod;
  }

  /**
   * The message types here are named NodeIdsToNodeNames, while the call is
   * getNodeIdsToNodeNamesMap, so searching by message type name will not lead to this getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest,
      com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse> getGetNodeIdsToNodeNamesMapMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getNodeIdsToNodeNamesMap",
      requestType = com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest.class,
      responseType = com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest,
      com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse> getGetNodeIdsToNodeNamesMapMethod() {
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest, com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse> getGetNodeIdsToNodeNamesMapMethod;
    // Lock-free read of the cached descriptor, taken on every call after the first.
    if ((getGetNodeIdsToNodeNamesMapMethod = FlowDocumentServiceGrpc.getGetNodeIdsToNodeNamesMapMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getGetNodeIdsToNodeNamesMapMethod = FlowDocumentServiceGrpc.getGetNodeIdsToNodeNamesMapMethod) == null) {
          // Built with the NodeIdsToNodeNames request and response default instances, which fix
          // how this call's bytes are parsed on both ends.
          FlowDocumentServiceGrpc.getGetNodeIdsToNodeNamesMapMethod = getGetNodeIdsToNodeNamesMapMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest, com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getNodeIdsToNodeNamesMap"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("getNodeIdsToNodeNamesMap"))
              .build();
        }
      }
    }
    return getGetNodeIdsToNodeNamesMapMethod;
  }

  /**
   * Cache for getFlowConnections, which is distinct from getFlowConnectionsForEncryptionAtRest: it
   * has a separate wire name, message types, descriptor field and handler id 7.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.GetFlowConnectionsRequest,
      com.vallalor.flowdocument.v1.GetFlowConnectionsResponse> getGetFlowConnectionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getFlowConnections",
      requestType = com.vallalor.flowdocument.v1.GetFlowConnectionsRequest.class,
      responseType = com.vallalor.flowdocument.v1.GetFlowConnectionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.GetFlowConnectionsRequest,
      com.vallalor.flowdocument.v1.GetFlowConnectionsResponse> getGetFlowConnectionsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.GetFlowConnectionsRequest, com.vallalor.flowdocument.v1.GetFlowConnectionsResponse> getGetFlowConnectionsMethod;
    // First check outside the lock; it stays cheap because the field is read only once here.
    if ((getGetFlowConnectionsMethod = FlowDocumentServiceGrpc.getGetFlowConnectionsMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getGetFlowConnectionsMethod = FlowDocumentServiceGrpc.getGetFlowConnectionsMethod) == null) {
          // Uses the plain GetFlowConnections message pair, not the encryption-at-rest pair, so
          // the two calls cannot share a descriptor.
          FlowDocumentServiceGrpc.getGetFlowConnectionsMethod = getGetFlowConnectionsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.GetFlowConnectionsRequest, com.vallalor.flowdocument.v1.GetFlowConnectionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getFlowConnections"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.GetFlowConnectionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.GetFlowConnectionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("getFlowConnections"))
              .build();
        }
      }
    }
    return getGetFlowConnectionsMethod;
  }

  /**
   * This call's request type is com.google.protobuf.Empty, a message with no fields, so the reply
   * cannot depend on request content.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse> getGetSupportedFlowDocumentVersionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getSupportedFlowDocumentVersion",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse> getGetSupportedFlowDocumentVersionMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse> getGetSupportedFlowDocumentVersionMethod;
    // Same lazy initialisation as the other getters, guarded by the shared class monitor.
    if ((getGetSupportedFlowDocumentVersionMethod = FlowDocumentServiceGrpc.getGetSupportedFlowDocumentVersionMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getGetSupportedFlowDocumentVersionMethod = FlowDocumentServiceGrpc.getGetSupportedFlowDocumentVersionMethod) == null) {
          // The request marshaller is built from Empty's default instance; clients pass an Empty
          // message, and the server receives one that carries nothing.
          FlowDocumentServiceGrpc.getGetSupportedFlowDocumentVersionMethod = getGetSupportedFlowDocumentVersionMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getSupportedFlowDocumentVersion"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("getSupportedFlowDocumentVersion"))
              .build();
        }
      }
    }
    return getGetSupportedFlowDocumentVersionMethod;
  }

  /**
   * Cache for isFlowDocumentVersionCompatible, routed by handler id 9.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest,
      com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse> getIsFlowDocumentVersionCompatibleMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "isFlowDocumentVersionCompatible",
      requestType = com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest.class,
      responseType = com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest,
      com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse> getIsFlowDocumentVersionCompatibleMethod() {
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest, com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse> getIsFlowDocumentVersionCompatibleMethod;
    // Returns the cached descriptor without locking once any thread has built it.
    if ((getIsFlowDocumentVersionCompatibleMethod = FlowDocumentServiceGrpc.getIsFlowDocumentVersionCompatibleMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getIsFlowDocumentVersionCompatibleMethod = FlowDocumentServiceGrpc.getIsFlowDocumentVersionCompatibleMethod) == null) {
          // Unlike the supported-version call, this one takes its own request message,
          // IsFlowDocumentVersionCompatibleRequest, which the marshaller below parses.
          FlowDocumentServiceGrpc.getIsFlowDocumentVersionCompatibleMethod = getIsFlowDocumentVersionCompatibleMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest, com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "isFlowDocumentVersionCompatible"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("isFlowDocumentVersionCompatible"))
              .build();
        }
      }
    }
    return getIsFlowDocumentVersionCompatibleMethod;
  }

  /**
   * Second call in the service that takes Empty as its request; its descriptor is cached here and
   * routed by handler id 10.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.flowdocument.v1.GetSafePathsListsResponse> getGetSafePathsListsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getSafePathsLists",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.flowdocument.v1.GetSafePathsListsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.flowdocument.v1.GetSafePathsListsResponse> getGetSafePathsListsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.flowdocument.v1.GetSafePathsListsResponse> getGetSafePathsListsMethod;
    // Unlocked check; a null value means no caller has built this descriptor yet.
    if ((getGetSafePathsListsMethod = FlowDocumentServiceGrpc.getGetSafePathsListsMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getGetSafePathsListsMethod = FlowDocumentServiceGrpc.getGetSafePathsListsMethod) == null) {
          // Marshallers come from Empty for the request and GetSafePathsListsResponse for the
          // reply.
          FlowDocumentServiceGrpc.getGetSafePathsListsMethod = getGetSafePathsListsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.flowdocument.v1.GetSafePathsListsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getSafePathsLists"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.GetSafePathsListsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("getSafePathsLists"))
              .build();
        }
      }
    }
    return getGetSafePathsListsMethod;
  }

  /**
   * Cache for unpackFlowForDraft, the last call listed, with handler id 11.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest,
      com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse> getUnpackFlowForDraftMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "unpackFlowForDraft",
      requestType = com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest.class,
      responseType = com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest,
      com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse> getUnpackFlowForDraftMethod() {
    io.grpc.MethodDescriptor<com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest, com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse> getUnpackFlowForDraftMethod;
    // First, lock-free null check of the double-checked pattern.
    if ((getUnpackFlowForDraftMethod = FlowDocumentServiceGrpc.getUnpackFlowForDraftMethod) == null) {
      synchronized (FlowDocumentServiceGrpc.class) {
        if ((getUnpackFlowForDraftMethod = FlowDocumentServiceGrpc.getUnpackFlowForDraftMethod) == null) {
          // As with every call in this class, the type is UNARY, which is why bindService wraps it
          // with asyncUnaryCall and no streaming handler is needed.
          FlowDocumentServiceGrpc.getUnpackFlowForDraftMethod = getUnpackFlowForDraftMethod =
              io.grpc.MethodDescriptor.<com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest, com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "unpackFlowForDraft"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FlowDocumentServiceMethodDescriptorSupplier("unpackFlowForDraft"))
              .build();
        }
      }
    }
    // Returns the shared descriptor for unpackFlowForDraft.
    return getUnpackFlowForDraftMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static FlowDocumentServiceStub newStub(io.grpc.Channel channel) {
    // Anonymous factory that lets AbstractStub.newStub construct this concrete stub type, since
    // the stub's constructor is private to it.
    io.grpc.stub.AbstractStub.StubFactory<FlowDocumentServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FlowDocumentServiceStub>() {
        @java.lang.Override
        public FlowDocumentServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Stub constructors are private, so this factory and each stub's build method are the
          // only places in the shown code that create stubs.
          return new FlowDocumentServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub calls the factory with the given channel and default CallOptions.
    // Deadlines, compression and similar settings are added afterwards through the stub's with
    // methods, each of which returns a new stub.
    return FlowDocumentServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static FlowDocumentServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking variant over the same channel.
    io.grpc.stub.AbstractStub.StubFactory<FlowDocumentServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FlowDocumentServiceBlockingStub>() {
        @java.lang.Override
        public FlowDocumentServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FlowDocumentServiceBlockingStub(channel, callOptions);
        }
      };
    // The returned stub holds no connection of its own; it issues calls on the supplied channel,
    // which the caller owns and must shut down.
    return FlowDocumentServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static FlowDocumentServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future-returning variant; only unary calls are offered, which covers every
    // call this service declares.
    io.grpc.stub.AbstractStub.StubFactory<FlowDocumentServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FlowDocumentServiceFutureStub>() {
        @java.lang.Override
        public FlowDocumentServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FlowDocumentServiceFutureStub(channel, callOptions);
        }
      };
    // Creates the stub with default CallOptions on the given channel; several stubs may share one
    // channel.
    return FlowDocumentServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base. A service implementation extends this class, overrides the calls it serves
   * and is registered with a gRPC server, which calls bindService. Any call left without an
   * override answers the client with status UNIMPLEMENTED through asyncUnimplementedUnaryCall.
   */
  public static abstract class FlowDocumentServiceImplBase implements io.grpc.BindableService {

    /**
     * Default handler: the request is ignored, and the observer is closed with UNIMPLEMENTED for
     * this call's descriptor. An override must end by calling onNext and then onCompleted, or
     * onError, because a unary client waits for one of those outcomes.
     */
    public void combineDraftFiles(com.vallalor.flowdocument.v1.CombineDraftFilesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.CombineDraftFilesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCombineDraftFilesMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED; an override receives the parsed ParseFlowUploadRequest and
     * answers through the typed observer.
     */
    public void parseFlowUpload(com.vallalor.flowdocument.v1.ParseFlowUploadRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.ParseFlowUploadResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getParseFlowUploadMethod(), responseObserver);
    }

    public void getNonSafelistedConnectionsAndNodes(com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse> responseObserver) {
      // The descriptor is passed so the error status names the exact call that was not
      // implemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetNonSafelistedConnectionsAndNodesMethod(), responseObserver);
    }

    /**
     * Overridable handler for editFlowConnections; without an override the client sees
     * UNIMPLEMENTED.
     */
    public void editFlowConnections(com.vallalor.flowdocument.v1.EditFlowConnectionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.EditFlowConnectionsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEditFlowConnectionsMethod(), responseObserver);
    }

    public void getFlowConnectionsForEncryptionAtRest(com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFlowConnectionsForEncryptionAtRestMethod(), responseObserver);
    }

    public void updateFlowConnectionsForEncryptionAtRest(com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateFlowConnectionsForEncryptionAtRestMethod(), responseObserver);
    }

    /**
     * Handler for getNodeIdsToNodeNamesMap; it receives a NodeIdsToNodeNamesRequest despite the
     * different call name.
     */
    public void getNodeIdsToNodeNamesMap(com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetNodeIdsToNodeNamesMapMethod(), responseObserver);
    }

    public void getFlowConnections(com.vallalor.flowdocument.v1.GetFlowConnectionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetFlowConnectionsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFlowConnectionsMethod(), responseObserver);
    }

    /**
     * Receives Empty, so an override has no request fields to read; without an override the reply
     * is UNIMPLEMENTED.
     */
    public void getSupportedFlowDocumentVersion(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSupportedFlowDocumentVersionMethod(), responseObserver);
    }

    public void isFlowDocumentVersionCompatible(com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIsFlowDocumentVersionCompatibleMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get the list of safe paths
     * </pre>
     */
    public void getSafePathsLists(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetSafePathsListsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSafePathsListsMethod(), responseObserver);
    }

    /**
     * Last overridable handler; the same UNIMPLEMENTED default applies.
     */
    public void unpackFlowForDraft(com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUnpackFlowForDraftMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. Pairs each of the twelve descriptors with a
     * MethodHandlers holding this instance and the call's id. ServerServiceDefinition's builder
     * checks on build() that the bound methods match the service descriptor's methods, so a call
     * added in one place but not the other fails here, at bind time.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Example route: a call arriving on the combineDraftFiles path matches the first entry,
      // asyncUnaryCall hands the parsed request to the handler holding id 0, and
      // MethodHandlers.invoke forwards it to combineDraftFiles on this object.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCombineDraftFilesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.CombineDraftFilesRequest,
                com.vallalor.flowdocument.v1.CombineDraftFilesResponse>(
                  this, METHODID_COMBINE_DRAFT_FILES)))
          .addMethod(
            getParseFlowUploadMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.ParseFlowUploadRequest,
                com.vallalor.flowdocument.v1.ParseFlowUploadResponse>(
                  this, METHODID_PARSE_FLOW_UPLOAD)))
          .addMethod(
            getGetNonSafelistedConnectionsAndNodesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest,
                com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse>(
                  this, METHODID_GET_NON_SAFELISTED_CONNECTIONS_AND_NODES)))
          .addMethod(
            getEditFlowConnectionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.EditFlowConnectionsRequest,
                com.vallalor.flowdocument.v1.EditFlowConnectionsResponse>(
                  this, METHODID_EDIT_FLOW_CONNECTIONS)))
          .addMethod(
            getGetFlowConnectionsForEncryptionAtRestMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest,
                com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse>(
                  this, METHODID_GET_FLOW_CONNECTIONS_FOR_ENCRYPTION_AT_REST)))
          .addMethod(
            getUpdateFlowConnectionsForEncryptionAtRestMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest,
                com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse>(
                  this, METHODID_UPDATE_FLOW_CONNECTIONS_FOR_ENCRYPTION_AT_REST)))
          .addMethod(
            getGetNodeIdsToNodeNamesMapMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest,
                com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse>(
                  this, METHODID_GET_NODE_IDS_TO_NODE_NAMES_MAP)))
          .addMethod(
            getGetFlowConnectionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.GetFlowConnectionsRequest,
                com.vallalor.flowdocument.v1.GetFlowConnectionsResponse>(
                  this, METHODID_GET_FLOW_CONNECTIONS)))
          .addMethod(
            getGetSupportedFlowDocumentVersionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse>(
                  this, METHODID_GET_SUPPORTED_FLOW_DOCUMENT_VERSION)))
          .addMethod(
            getIsFlowDocumentVersionCompatibleMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest,
                com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse>(
                  this, METHODID_IS_FLOW_DOCUMENT_VERSION_COMPATIBLE)))
          .addMethod(
            getGetSafePathsListsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.flowdocument.v1.GetSafePathsListsResponse>(
                  this, METHODID_GET_SAFE_PATHS_LISTS)))
          .addMethod(
            getUnpackFlowForDraftMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest,
                com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse>(
                  this, METHODID_UNPACK_FLOW_FOR_DRAFT)))
          .build();
    }
  }

  /**
   * Async client stub: each call starts at once and returns void, and the outcome is delivered
   * later through the caller's StreamObserver.
   */
  public static final class FlowDocumentServiceStub extends io.grpc.stub.AbstractAsyncStub<FlowDocumentServiceStub> {
    /**
     * Private, so instances come only from the newStub factory or from build when a with method
     * copies the stub.
     */
    private FlowDocumentServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The inherited with methods, such as withDeadlineAfter, call build to copy this stub with new
     * CallOptions; returning this class keeps the concrete type through chained calls.
     */
    @java.lang.Override
    protected FlowDocumentServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FlowDocumentServiceStub(channel, callOptions);
    }

    /**
     * Creates a new ClientCall from the channel with this stub's CallOptions on every invocation.
     * On success the observer receives one onNext and then onCompleted; on failure it receives one
     * onError with the status.
     */
    public void combineDraftFiles(com.vallalor.flowdocument.v1.CombineDraftFilesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.CombineDraftFilesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCombineDraftFilesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same async pattern for parseFlowUpload; the stub keeps no per-call state, so concurrent
     * calls on one stub are independent.
     */
    public void parseFlowUpload(com.vallalor.flowdocument.v1.ParseFlowUploadRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.ParseFlowUploadResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getParseFlowUploadMethod(), getCallOptions()), request, responseObserver);
    }

    public void getNonSafelistedConnectionsAndNodes(com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNonSafelistedConnectionsAndNodesMethod(), getCallOptions()), request, responseObserver);
    }

    public void editFlowConnections(com.vallalor.flowdocument.v1.EditFlowConnectionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.EditFlowConnectionsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEditFlowConnectionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getFlowConnectionsForEncryptionAtRest(com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFlowConnectionsForEncryptionAtRestMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateFlowConnectionsForEncryptionAtRest(com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateFlowConnectionsForEncryptionAtRestMethod(), getCallOptions()), request, responseObserver);
    }

    public void getNodeIdsToNodeNamesMap(com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNodeIdsToNodeNamesMapMethod(), getCallOptions()), request, responseObserver);
    }

    public void getFlowConnections(com.vallalor.flowdocument.v1.GetFlowConnectionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetFlowConnectionsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFlowConnectionsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Takes Empty as its request, matching the descriptor, so callers pass an Empty message.
     */
    public void getSupportedFlowDocumentVersion(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSupportedFlowDocumentVersionMethod(), getCallOptions()), request, responseObserver);
    }

    public void isFlowDocumentVersionCompatible(com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIsFlowDocumentVersionCompatibleMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get the list of safe paths
     * </pre>
     */
    public void getSafePathsLists(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetSafePathsListsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSafePathsListsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async form of unpackFlowForDraft; returns before the server has answered.
     */
    public void unpackFlowForDraft(com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUnpackFlowForDraftMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each call holds the calling thread until the response or an error arrives.
   */
  public static final class FlowDocumentServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<FlowDocumentServiceBlockingStub> {
    private FlowDocumentServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FlowDocumentServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Used by the inherited with methods to copy this stub with changed CallOptions.
      return new FlowDocumentServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall returns the single response, or throws StatusRuntimeException carrying the
     * server's status, for example UNIMPLEMENTED when the server lacks an override for this call.
     */
    public com.vallalor.flowdocument.v1.CombineDraftFilesResponse combineDraftFiles(com.vallalor.flowdocument.v1.CombineDraftFilesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCombineDraftFilesMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the ParseFlowUploadResponse arrives; a deadline set with withDeadlineAfter
     * bounds the wait.
     */
    public com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFlowUpload(com.vallalor.flowdocument.v1.ParseFlowUploadRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getParseFlowUploadMethod(), getCallOptions(), request);
    }

    public com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse getNonSafelistedConnectionsAndNodes(com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNonSafelistedConnectionsAndNodesMethod(), getCallOptions(), request);
    }

    public com.vallalor.flowdocument.v1.EditFlowConnectionsResponse editFlowConnections(com.vallalor.flowdocument.v1.EditFlowConnectionsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEditFlowConnectionsMethod(), getCallOptions(), request);
    }

    public com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse getFlowConnectionsForEncryptionAtRest(com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFlowConnectionsForEncryptionAtRestMethod(), getCallOptions(), request);
    }

    public com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse updateFlowConnectionsForEncryptionAtRest(com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateFlowConnectionsForEncryptionAtRestMethod(), getCallOptions(), request);
    }

    public com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse getNodeIdsToNodeNamesMap(com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNodeIdsToNodeNamesMapMethod(), getCallOptions(), request);
    }

    public com.vallalor.flowdocument.v1.GetFlowConnectionsResponse getFlowConnections(com.vallalor.flowdocument.v1.GetFlowConnectionsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFlowConnectionsMethod(), getCallOptions(), request);
    }

    /**
     * Returns the reply directly; the Empty request carries no data.
     */
    public com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse getSupportedFlowDocumentVersion(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSupportedFlowDocumentVersionMethod(), getCallOptions(), request);
    }

    public com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse isFlowDocumentVersionCompatible(com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIsFlowDocumentVersionCompatibleMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get the list of safe paths
     * </pre>
     */
    public com.vallalor.flowdocument.v1.GetSafePathsListsResponse getSafePathsLists(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSafePathsListsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking form of unpackFlowForDraft; any non-OK status surfaces as a thrown
     * StatusRuntimeException.
     */
    public com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse unpackFlowForDraft(com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUnpackFlowForDraftMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each call returns a ListenableFuture at once, and the response or the failure
   * completes that future later.
   */
  public static final class FlowDocumentServiceFutureStub extends io.grpc.stub.AbstractFutureStub<FlowDocumentServiceFutureStub> {
    private FlowDocumentServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FlowDocumentServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Copies this stub with new CallOptions when a with method is called.
      return new FlowDocumentServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall starts the call and returns a future. A non-OK status fails the future, so
     * get() throws ExecutionException wrapping a StatusRuntimeException; cancelling the future
     * cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.CombineDraftFilesResponse> combineDraftFiles(
        com.vallalor.flowdocument.v1.CombineDraftFilesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCombineDraftFilesMethod(), getCallOptions()), request);
    }

    /**
     * Future form of parseFlowUpload; callers can attach listeners instead of blocking on get().
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.ParseFlowUploadResponse> parseFlowUpload(
        com.vallalor.flowdocument.v1.ParseFlowUploadRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getParseFlowUploadMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse> getNonSafelistedConnectionsAndNodes(
        com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNonSafelistedConnectionsAndNodesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.EditFlowConnectionsResponse> editFlowConnections(
        com.vallalor.flowdocument.v1.EditFlowConnectionsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEditFlowConnectionsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse> getFlowConnectionsForEncryptionAtRest(
        com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFlowConnectionsForEncryptionAtRestMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse> updateFlowConnectionsForEncryptionAtRest(
        com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateFlowConnectionsForEncryptionAtRestMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse> getNodeIdsToNodeNamesMap(
        com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNodeIdsToNodeNamesMapMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.GetFlowConnectionsResponse> getFlowConnections(
        com.vallalor.flowdocument.v1.GetFlowConnectionsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFlowConnectionsMethod(), getCallOptions()), request);
    }

    /**
     * The future yields GetSupportedFlowDocumentVersionResponse; the request is Empty.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse> getSupportedFlowDocumentVersion(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSupportedFlowDocumentVersionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse> isFlowDocumentVersionCompatible(
        com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIsFlowDocumentVersionCompatibleMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get the list of safe paths
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.GetSafePathsListsResponse> getSafePathsLists(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSafePathsListsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of unpackFlowForDraft.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse> unpackFlowForDraft(
        com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUnpackFlowForDraftMethod(), getCallOptions()), request);
    }
  }

  /**
   * Integer ids tie each call's registration in bindService to its branch in
   * MethodHandlers.invoke. They run from 0 to 11 with no gaps or repeats. A new call needs a new
   * unused id in both places, because an id with no switch case ends in AssertionError.
   */
  private static final int METHODID_COMBINE_DRAFT_FILES = 0;
  private static final int METHODID_PARSE_FLOW_UPLOAD = 1;
  private static final int METHODID_GET_NON_SAFELISTED_CONNECTIONS_AND_NODES = 2;
  private static final int METHODID_EDIT_FLOW_CONNECTIONS = 3;
  private static final int METHODID_GET_FLOW_CONNECTIONS_FOR_ENCRYPTION_AT_REST = 4;
  private static final int METHODID_UPDATE_FLOW_CONNECTIONS_FOR_ENCRYPTION_AT_REST = 5;
  private static final int METHODID_GET_NODE_IDS_TO_NODE_NAMES_MAP = 6;
  private static final int METHODID_GET_FLOW_CONNECTIONS = 7;
  private static final int METHODID_GET_SUPPORTED_FLOW_DOCUMENT_VERSION = 8;
  private static final int METHODID_IS_FLOW_DOCUMENT_VERSION_COMPATIBLE = 9;
  private static final int METHODID_GET_SAFE_PATHS_LISTS = 10;
  /**
   * Highest id in use; the next added call would take 12.
   */
  private static final int METHODID_UNPACK_FLOW_FOR_DRAFT = 11;

  /**
   * One adapter instance per bound call. It implements all four ServerCalls handler interfaces so
   * one class can serve any call kind, and it holds the implementation plus the id that selects
   * which override runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object passed to bindService; every handler created there refers to that same
     * instance, so overrides share its fields across calls and threads.
     */
    private final FlowDocumentServiceImplBase serviceImpl;
    /**
     * Fixed at construction; decides the switch branch on every invocation.
     */
    private final int methodId;

    MethodHandlers(FlowDocumentServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point, invoked by asyncUnaryCall once per incoming call with the parsed request.
     * The casts hold because bindService pairs each id with the descriptor whose marshallers
     * produce exactly these message types; the unchecked warning is suppressed for the observer
     * casts.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Each branch forwards to one override and then breaks, so exactly one override runs per
      // call.
      switch (methodId) {
        case METHODID_COMBINE_DRAFT_FILES:
          serviceImpl.combineDraftFiles((com.vallalor.flowdocument.v1.CombineDraftFilesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.CombineDraftFilesResponse>) responseObserver);
          break;
        case METHODID_PARSE_FLOW_UPLOAD:
          serviceImpl.parseFlowUpload((com.vallalor.flowdocument.v1.ParseFlowUploadRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.ParseFlowUploadResponse>) responseObserver);
          break;
        case METHODID_GET_NON_SAFELISTED_CONNECTIONS_AND_NODES:
          serviceImpl.getNonSafelistedConnectionsAndNodes((com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse>) responseObserver);
          break;
        case METHODID_EDIT_FLOW_CONNECTIONS:
          serviceImpl.editFlowConnections((com.vallalor.flowdocument.v1.EditFlowConnectionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.EditFlowConnectionsResponse>) responseObserver);
          break;
        case METHODID_GET_FLOW_CONNECTIONS_FOR_ENCRYPTION_AT_REST:
          serviceImpl.getFlowConnectionsForEncryptionAtRest((com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse>) responseObserver);
          break;
        case METHODID_UPDATE_FLOW_CONNECTIONS_FOR_ENCRYPTION_AT_REST:
          serviceImpl.updateFlowConnectionsForEncryptionAtRest((com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse>) responseObserver);
          break;
        case METHODID_GET_NODE_IDS_TO_NODE_NAMES_MAP:
          serviceImpl.getNodeIdsToNodeNamesMap((com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse>) responseObserver);
          break;
        case METHODID_GET_FLOW_CONNECTIONS:
          serviceImpl.getFlowConnections((com.vallalor.flowdocument.v1.GetFlowConnectionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetFlowConnectionsResponse>) responseObserver);
          break;
        // Case 8 casts the request to Empty, matching the descriptor's request marshaller.
        case METHODID_GET_SUPPORTED_FLOW_DOCUMENT_VERSION:
          serviceImpl.getSupportedFlowDocumentVersion((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse>) responseObserver);
          break;
        case METHODID_IS_FLOW_DOCUMENT_VERSION_COMPATIBLE:
          serviceImpl.isFlowDocumentVersionCompatible((com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse>) responseObserver);
          break;
        // Case 10 is the other Empty-request call.
        case METHODID_GET_SAFE_PATHS_LISTS:
          serviceImpl.getSafePathsLists((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.GetSafePathsListsResponse>) responseObserver);
          break;
        case METHODID_UNPACK_FLOW_FOR_DRAFT:
          serviceImpl.unpackFlowForDraft((com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse>) responseObserver);
          break;
        // Reached only for an id with no case here. bindService passes ids 0 to 11, and every one
        // of them has a case.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Overload for client-streaming and bidirectional calls. bindService registers every call with
     * asyncUnaryCall, so no streaming id exists and the switch has only the default branch.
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
   * Shared base for the schema suppliers. It resolves the protobuf file descriptor and, within it,
   * the service by name, which reflection-style tools read through the suppliers attached to the
   * descriptors.
   */
  private static abstract class FlowDocumentServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    FlowDocumentServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // FlowDocumentServiceOuterClass holds the descriptor of the protobuf file that declares
      // these messages and this service.
      return com.vallalor.flowdocument.v1.FlowDocumentServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its short name within the file. findServiceByName returns null
      // when no service of that name exists, so this string must match the service declaration.
      return getFileDescriptor().findServiceByName("FlowDocumentService");
    }
  }

  /**
   * Adds no methods; it is attached to the whole ServiceDescriptor in getServiceDescriptor, while
   * the per-method subclass below adds a method lookup.
   */
  private static final class FlowDocumentServiceFileDescriptorSupplier
      extends FlowDocumentServiceBaseDescriptorSupplier {
    FlowDocumentServiceFileDescriptorSupplier() {}
  }

  /**
   * One instance per call, created in each descriptor getter with that call's wire name.
   */
  private static final class FlowDocumentServiceMethodDescriptorSupplier
      extends FlowDocumentServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short method name, as given to the descriptor builder, used as the lookup key.
     */
    private final String methodName;

    FlowDocumentServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves on each request by walking from file to service to method; findMethodByName
      // returns null for a name the service does not declare.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service-wide descriptor; null until first use, and guarded by the same class
   * lock as the method descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds and caches the ServiceDescriptor that lists every call of the service. bindService
   * passes it to ServerServiceDefinition.builder, and other code can use it to inspect the
   * service.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Java monitors are reentrant, so the descriptor getters called inside this block, which
      // lock the same class object, do not deadlock.
      synchronized (FlowDocumentServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Adds the twelve method descriptors. ServiceDescriptor's builder checks that each
          // method's service name equals SERVICE_NAME, which holds because every full name above
          // is built from it. A call added to the class must be listed here as well as in
          // bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new FlowDocumentServiceFileDescriptorSupplier())
              .addMethod(getCombineDraftFilesMethod())
              .addMethod(getParseFlowUploadMethod())
              .addMethod(getGetNonSafelistedConnectionsAndNodesMethod())
              .addMethod(getEditFlowConnectionsMethod())
              .addMethod(getGetFlowConnectionsForEncryptionAtRestMethod())
              .addMethod(getUpdateFlowConnectionsForEncryptionAtRestMethod())
              .addMethod(getGetNodeIdsToNodeNamesMapMethod())
              .addMethod(getGetFlowConnectionsMethod())
              .addMethod(getGetSupportedFlowDocumentVersionMethod())
              .addMethod(getIsFlowDocumentVersionCompatibleMethod())
              .addMethod(getGetSafePathsListsMethod())
              .addMethod(getUnpackFlowForDraftMethod())
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor; later calls return the same object without
    // locking.
    return result;
  }
}
