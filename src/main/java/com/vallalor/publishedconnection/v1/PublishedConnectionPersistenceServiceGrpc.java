/*
 * Defines the client and server bindings for a gRPC service with fourteen unary RPCs. Their
 * messages come from PublishedConnectionPersistenceServiceProtobuf and
 * PublishedConnectionProtobuf. Each RPC has a lazily built, cached MethodDescriptor that fixes its
 * full name, call type and marshallers, and the three client stubs and the server base class all
 * fetch these same descriptors. On the client side, a Channel is wrapped in an async, blocking or
 * future stub, and each stub method starts one call per request. On the server side, a subclass of
 * the abstract base overrides the handlers it supports, and bindService routes each incoming call
 * through MethodHandlers by an integer id. getServiceDescriptor ties the fourteen descriptors
 * together with a schema supplier backed by the protobuf file descriptor.
 */
package com.vallalor.publishedconnection.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types, so it keeps no per-instance state. The only shared
 * mutable state is the set of volatile descriptor caches, and each is written at most once under
 * the class lock.
 */
public final class PublishedConnectionPersistenceServiceGrpc {

  /**
   * Private and empty so the class cannot be instantiated; callers use SERVICE_NAME, the
   * descriptor getters and the stub factory methods directly.
   */
  private PublishedConnectionPersistenceServiceGrpc() {}

  /**
   * Fully qualified proto service name. Every RPC's full name is this value, a slash and the
   * method name, e.g. SERVICE_NAME + "/ListColumns". Client and server match calls on that exact
   * string, so it must agree with the peers on both ends.
   */
  public static final String SERVICE_NAME = "tableau.publishedconnection.v1.PublishedConnectionPersistenceService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest,
      PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse> getListPublishedConnectionsMethod;

  /**
   * The annotation restates, as compile-time constants, the full name, message classes and UNARY
   * type that the getter below builds into its descriptor. A rename must change this string and
   * the generateFullMethodName argument together, or the two will disagree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListPublishedConnections",
      requestType = PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest.class,
      responseType = PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest,
      PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse> getListPublishedConnectionsMethod() {
    // Reads the volatile cache into a local once, so after initialization the common path costs a
    // single volatile read and returns exactly the reference it tested for null.
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest, PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse> getListPublishedConnectionsMethod;
    // Unlocked first check: once the descriptor exists, callers never contend for the class lock.
    if ((getListPublishedConnectionsMethod = PublishedConnectionPersistenceServiceGrpc.getListPublishedConnectionsMethod) == null) {
      // Every descriptor getter and getServiceDescriptor lock the same class object, so at most
      // one thread builds any of these caches at a time. The monitor is reentrant, which lets
      // getServiceDescriptor call the getters while already holding it.
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        // Second check under the lock: another thread may have finished building between the first
        // check and acquiring the lock. Skipping this check would publish a second, different
        // descriptor instance.
        if ((getListPublishedConnectionsMethod = PublishedConnectionPersistenceServiceGrpc.getListPublishedConnectionsMethod) == null) {
          // The chained assignment stores the finished descriptor in both the static cache and the
          // local, and the volatile write happens after build returns, so readers never see a
          // partly built object. The builder marks the call UNARY and samples it into local
          // tracing. It takes request and response marshallers from the messages' default
          // instances, which supply their parsers, and attaches a schema supplier that looks the
          // method up by name.
          PublishedConnectionPersistenceServiceGrpc.getListPublishedConnectionsMethod = getListPublishedConnectionsMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest, PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListPublishedConnections"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("ListPublishedConnections"))
              .build();
        }
      }
    }
    // Returns the cached instance; every later call yields this same object, which matters because
    // the server definition and the service descriptor are both assembled from these getters.
    return getListPublishedConnectionsMethod;
  }

  /**
   * Lazily filled cache for the ListColumns descriptor; it is null until the first call to its
   * getter and then stays fixed for the life of the class.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest,
      PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> getListColumnsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListColumns",
      requestType = PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest.class,
      responseType = PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest,
      PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> getListColumnsMethod() {
    // Same double-checked lazy initialization as the ListPublishedConnections getter, applied to
    // the ListColumns request and response types.
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest, PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> getListColumnsMethod;
    if ((getListColumnsMethod = PublishedConnectionPersistenceServiceGrpc.getListColumnsMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        // Rechecked inside the lock, so two threads racing on the first call still end up sharing
        // one descriptor.
        if ((getListColumnsMethod = PublishedConnectionPersistenceServiceGrpc.getListColumnsMethod) == null) {
          // Builds the descriptor whose full name is SERVICE_NAME followed by /ListColumns. The
          // string passed to the schema supplier must equal the proto method name exactly, since
          // it is later resolved with findMethodByName.
          PublishedConnectionPersistenceServiceGrpc.getListColumnsMethod = getListColumnsMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest, PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListColumns"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("ListColumns"))
              .build();
        }
      }
    }
    // Non-null on every return: either an earlier call published it or this call just built it.
    return getListColumnsMethod;
  }

  /**
   * Cache for ListColumnSyncDetails; like the others it is volatile, so the unlocked read in the
   * getter sees a fully constructed descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest,
      PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse> getListColumnSyncDetailsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListColumnSyncDetails",
      requestType = PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest.class,
      responseType = PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest,
      PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse> getListColumnSyncDetailsMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest, PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse> getListColumnSyncDetailsMethod;
    if ((getListColumnSyncDetailsMethod = PublishedConnectionPersistenceServiceGrpc.getListColumnSyncDetailsMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        // The null test is repeated here because the value read before locking may already be
        // stale.
        if ((getListColumnSyncDetailsMethod = PublishedConnectionPersistenceServiceGrpc.getListColumnSyncDetailsMethod) == null) {
          // Request and response marshallers come from the ListColumnSyncDetailsRequest and
          // ListColumnSyncDetailsResponse default instances, so bytes on the wire are parsed into
          // exactly those message classes.
          PublishedConnectionPersistenceServiceGrpc.getListColumnSyncDetailsMethod = getListColumnSyncDetailsMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest, PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListColumnSyncDetails"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("ListColumnSyncDetails"))
              .build();
        }
      }
    }
    return getListColumnSyncDetailsMethod;
  }

  /**
   * Unlike the list RPCs, GetPublishedConnection answers with the PublishedConnection message from
   * PublishedConnectionProtobuf rather than a per-RPC response type.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getGetPublishedConnectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPublishedConnection",
      requestType = PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getGetPublishedConnectionMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getGetPublishedConnectionMethod;
    // Fast path taken on every call after the first.
    if ((getGetPublishedConnectionMethod = PublishedConnectionPersistenceServiceGrpc.getGetPublishedConnectionMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getGetPublishedConnectionMethod = PublishedConnectionPersistenceServiceGrpc.getGetPublishedConnectionMethod) == null) {
          // The response marshaller uses PublishedConnection's default instance, the same message
          // type that the Create, Get, Update and Activate revision RPCs return.
          PublishedConnectionPersistenceServiceGrpc.getGetPublishedConnectionMethod = getGetPublishedConnectionMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetPublishedConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("GetPublishedConnection"))
              .build();
        }
      }
    }
    return getGetPublishedConnectionMethod;
  }

  /**
   * UpdateColumns is the one RPC whose response is google.protobuf.Empty, so callers get no
   * payload back, only success or a failed status.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest,
      com.google.protobuf.Empty> getUpdateColumnsMethod;

  /**
   * The annotation's responseType is Empty, matching the response marshaller built below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateColumns",
      requestType = PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest,
      com.google.protobuf.Empty> getUpdateColumnsMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest, com.google.protobuf.Empty> getUpdateColumnsMethod;
    if ((getUpdateColumnsMethod = PublishedConnectionPersistenceServiceGrpc.getUpdateColumnsMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getUpdateColumnsMethod = PublishedConnectionPersistenceServiceGrpc.getUpdateColumnsMethod) == null) {
          // Empty's default instance serves as the response marshaller's prototype; an Empty
          // message has no fields and encodes to zero bytes.
          PublishedConnectionPersistenceServiceGrpc.getUpdateColumnsMethod = getUpdateColumnsMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateColumns"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("UpdateColumns"))
              .build();
        }
      }
    }
    return getUpdateColumnsMethod;
  }

  /**
   * Holds the unary descriptor that maps SyncMetadataRequest to SyncMetadataResponse.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest,
      PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse> getSyncMetadataMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SyncMetadata",
      requestType = PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest.class,
      responseType = PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest,
      PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse> getSyncMetadataMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest, PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse> getSyncMetadataMethod;
    // Checked without the lock first; the synchronized block below is entered only while the cache
    // is still null.
    if ((getSyncMetadataMethod = PublishedConnectionPersistenceServiceGrpc.getSyncMetadataMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getSyncMetadataMethod = PublishedConnectionPersistenceServiceGrpc.getSyncMetadataMethod) == null) {
          // Built once and shared by all three stub kinds, the server base class and the service
          // descriptor.
          PublishedConnectionPersistenceServiceGrpc.getSyncMetadataMethod = getSyncMetadataMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest, PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SyncMetadata"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("SyncMetadata"))
              .build();
        }
      }
    }
    return getSyncMetadataMethod;
  }

  /**
   * DeletePublishedConnection has its own response type, DeletePublishedConnectionResponse, rather
   * than Empty, so a successful call returns a message of that type.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest,
      PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse> getDeletePublishedConnectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeletePublishedConnection",
      requestType = PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest.class,
      responseType = PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest,
      PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse> getDeletePublishedConnectionMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest, PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse> getDeletePublishedConnectionMethod;
    if ((getDeletePublishedConnectionMethod = PublishedConnectionPersistenceServiceGrpc.getDeletePublishedConnectionMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        // Second null check, under the shared class lock.
        if ((getDeletePublishedConnectionMethod = PublishedConnectionPersistenceServiceGrpc.getDeletePublishedConnectionMethod) == null) {
          // Stores the descriptor for SERVICE_NAME/DeletePublishedConnection. The method name
          // appears in the annotation, the full-name call and the schema supplier, and all three
          // must match.
          PublishedConnectionPersistenceServiceGrpc.getDeletePublishedConnectionMethod = getDeletePublishedConnectionMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest, PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeletePublishedConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("DeletePublishedConnection"))
              .build();
        }
      }
    }
    return getDeletePublishedConnectionMethod;
  }

  /**
   * Cache for CreatePublishedConnectionRevision, which takes a
   * CreatePublishedConnectionRevisionRequest and returns a PublishedConnection message.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getCreatePublishedConnectionRevisionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreatePublishedConnectionRevision",
      requestType = PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getCreatePublishedConnectionRevisionMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getCreatePublishedConnectionRevisionMethod;
    if ((getCreatePublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getCreatePublishedConnectionRevisionMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getCreatePublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getCreatePublishedConnectionRevisionMethod) == null) {
          // The schema supplier created here keeps only the method name; the proto method
          // descriptor is looked up from the file descriptor each time it is requested.
          PublishedConnectionPersistenceServiceGrpc.getCreatePublishedConnectionRevisionMethod = getCreatePublishedConnectionRevisionMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreatePublishedConnectionRevision"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("CreatePublishedConnectionRevision"))
              .build();
        }
      }
    }
    return getCreatePublishedConnectionRevisionMethod;
  }

  /**
   * GetPublishedConnectionRevision shares its response type, PublishedConnection, with
   * GetPublishedConnection but has its own request type and full name.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getGetPublishedConnectionRevisionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPublishedConnectionRevision",
      requestType = PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getGetPublishedConnectionRevisionMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getGetPublishedConnectionRevisionMethod;
    if ((getGetPublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getGetPublishedConnectionRevisionMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getGetPublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getGetPublishedConnectionRevisionMethod) == null) {
          // Published through the volatile field only after build completes.
          PublishedConnectionPersistenceServiceGrpc.getGetPublishedConnectionRevisionMethod = getGetPublishedConnectionRevisionMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetPublishedConnectionRevision"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("GetPublishedConnectionRevision"))
              .build();
        }
      }
    }
    return getGetPublishedConnectionRevisionMethod;
  }

  /**
   * Cache for UpdatePublishedConnectionRevision, another unary RPC that answers with a
   * PublishedConnection.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getUpdatePublishedConnectionRevisionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdatePublishedConnectionRevision",
      requestType = PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getUpdatePublishedConnectionRevisionMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getUpdatePublishedConnectionRevisionMethod;
    // Lock-free read path used once this descriptor exists.
    if ((getUpdatePublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getUpdatePublishedConnectionRevisionMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getUpdatePublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getUpdatePublishedConnectionRevisionMethod) == null) {
          // Built with the same settings as its siblings; only the type parameters, full name and
          // marshaller prototypes vary.
          PublishedConnectionPersistenceServiceGrpc.getUpdatePublishedConnectionRevisionMethod = getUpdatePublishedConnectionRevisionMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdatePublishedConnectionRevision"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("UpdatePublishedConnectionRevision"))
              .build();
        }
      }
    }
    return getUpdatePublishedConnectionRevisionMethod;
  }

  /**
   * DeletePublishedConnectionRevision has a response type of its own, distinct from
   * DeletePublishedConnectionResponse.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest,
      PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse> getDeletePublishedConnectionRevisionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeletePublishedConnectionRevision",
      requestType = PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest.class,
      responseType = PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest,
      PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse> getDeletePublishedConnectionRevisionMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest, PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse> getDeletePublishedConnectionRevisionMethod;
    if ((getDeletePublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getDeletePublishedConnectionRevisionMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getDeletePublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getDeletePublishedConnectionRevisionMethod) == null) {
          // The marshallers are tied to DeletePublishedConnectionRevisionRequest and
          // DeletePublishedConnectionRevisionResponse. Passing the non-revision delete messages
          // through this descriptor would not compile, because of the type parameters.
          PublishedConnectionPersistenceServiceGrpc.getDeletePublishedConnectionRevisionMethod = getDeletePublishedConnectionRevisionMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest, PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeletePublishedConnectionRevision"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("DeletePublishedConnectionRevision"))
              .build();
        }
      }
    }
    return getDeletePublishedConnectionRevisionMethod;
  }

  /**
   * The message types for CheckEditPconnRevisionPermission are CheckEditPconnPermissionRequest and
   * CheckEditPconnPermissionResponse, without Revision, so the RPC name and the message names do
   * not line up.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest,
      PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse> getCheckEditPconnRevisionPermissionMethod;

  /**
   * The full name uses CheckEditPconnRevisionPermission, the RPC name, while requestType and
   * responseType name the shorter message classes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CheckEditPconnRevisionPermission",
      requestType = PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest.class,
      responseType = PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest,
      PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse> getCheckEditPconnRevisionPermissionMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest, PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse> getCheckEditPconnRevisionPermissionMethod;
    if ((getCheckEditPconnRevisionPermissionMethod = PublishedConnectionPersistenceServiceGrpc.getCheckEditPconnRevisionPermissionMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getCheckEditPconnRevisionPermissionMethod = PublishedConnectionPersistenceServiceGrpc.getCheckEditPconnRevisionPermissionMethod) == null) {
          // The schema supplier is given the RPC name, not a message name, because
          // findMethodByName searches the service's methods.
          PublishedConnectionPersistenceServiceGrpc.getCheckEditPconnRevisionPermissionMethod = getCheckEditPconnRevisionPermissionMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest, PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CheckEditPconnRevisionPermission"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("CheckEditPconnRevisionPermission"))
              .build();
        }
      }
    }
    return getCheckEditPconnRevisionPermissionMethod;
  }

  /**
   * Cache for GetPublishedConnectionInflightRevisionLuid, mapping its request message to its own
   * response message.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest,
      PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse> getGetPublishedConnectionInflightRevisionLuidMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPublishedConnectionInflightRevisionLuid",
      requestType = PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest.class,
      responseType = PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest,
      PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse> getGetPublishedConnectionInflightRevisionLuidMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest, PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse> getGetPublishedConnectionInflightRevisionLuidMethod;
    // First, unlocked check of the cache.
    if ((getGetPublishedConnectionInflightRevisionLuidMethod = PublishedConnectionPersistenceServiceGrpc.getGetPublishedConnectionInflightRevisionLuidMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getGetPublishedConnectionInflightRevisionLuidMethod = PublishedConnectionPersistenceServiceGrpc.getGetPublishedConnectionInflightRevisionLuidMethod) == null) {
          // The full name becomes SERVICE_NAME/GetPublishedConnectionInflightRevisionLuid, and the
          // same text is the lookup key for the schema supplier.
          PublishedConnectionPersistenceServiceGrpc.getGetPublishedConnectionInflightRevisionLuidMethod = getGetPublishedConnectionInflightRevisionLuidMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest, PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetPublishedConnectionInflightRevisionLuid"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("GetPublishedConnectionInflightRevisionLuid"))
              .build();
        }
      }
    }
    return getGetPublishedConnectionInflightRevisionLuidMethod;
  }

  /**
   * ActivatePublishedConnectionRevision is the last of the fourteen RPCs and the last method added
   * to the service descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getActivatePublishedConnectionRevisionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ActivatePublishedConnectionRevision",
      requestType = PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getActivatePublishedConnectionRevisionMethod() {
    io.grpc.MethodDescriptor<PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getActivatePublishedConnectionRevisionMethod;
    if ((getActivatePublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getActivatePublishedConnectionRevisionMethod) == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        if ((getActivatePublishedConnectionRevisionMethod = PublishedConnectionPersistenceServiceGrpc.getActivatePublishedConnectionRevisionMethod) == null) {
          // The response marshaller is again built from PublishedConnection's default instance,
          // which is shared with four other RPCs.
          PublishedConnectionPersistenceServiceGrpc.getActivatePublishedConnectionRevisionMethod = getActivatePublishedConnectionRevisionMethod =
              io.grpc.MethodDescriptor.<PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ActivatePublishedConnectionRevision"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.getDefaultInstance()))
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceMethodDescriptorSupplier("ActivatePublishedConnectionRevision"))
              .build();
        }
      }
    }
    // The returned instance is the one that bindService and getServiceDescriptor both register, so
    // they refer to the same object.
    return getActivatePublishedConnectionRevisionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PublishedConnectionPersistenceServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory tells the library how to construct this stub type from a channel and
    // call options, since the stub's constructor is private.
    io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceServiceStub>() {
        @java.lang.Override
        public PublishedConnectionPersistenceServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Invoked by the library to create the first stub; later copies with changed options are
          // made through the stub's build method instead.
          return new PublishedConnectionPersistenceServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub starts the stub with default call options and no deadline, until
    // callers derive a configured copy with withDeadlineAfter or another with method.
    return PublishedConnectionPersistenceServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static PublishedConnectionPersistenceServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern for the blocking stub, whose calls hold the calling thread until the
    // response or an error arrives.
    io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceServiceBlockingStub>() {
        @java.lang.Override
        public PublishedConnectionPersistenceServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PublishedConnectionPersistenceServiceBlockingStub(channel, callOptions);
        }
      };
    // Each call returns a new stub over the given channel; several stubs can share one channel.
    return PublishedConnectionPersistenceServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PublishedConnectionPersistenceServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern for the future stub, whose methods return one ListenableFuture per
    // call.
    io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceServiceFutureStub>() {
        @java.lang.Override
        public PublishedConnectionPersistenceServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PublishedConnectionPersistenceServiceFutureStub(channel, callOptions);
        }
      };
    return PublishedConnectionPersistenceServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base: a subclass overrides the handlers it implements and registers itself through
   * bindService. Any handler that is not overridden answers its RPC with UNIMPLEMENTED.
   */
  public static abstract class PublishedConnectionPersistenceServiceImplBase implements io.grpc.BindableService {

    /**
     * Each handler receives the decoded request and an observer. To finish the unary call, an
     * override should call onNext once with the response and then onCompleted, or call onError
     * with a status.
     */
    public void listPublishedConnections(PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse> responseObserver) {
      // Default reply: closes the call with status UNIMPLEMENTED naming this method, so clients
      // get an explicit error instead of waiting.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListPublishedConnectionsMethod(), responseObserver);
    }

    /**
     * bindService routes METHODID_LIST_COLUMNS calls to this method, so overriding it is enough to
     * serve that RPC.
     */
    public void listColumns(PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListColumnsMethod(), responseObserver);
    }

    public void listColumnSyncDetails(PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListColumnSyncDetailsMethod(), responseObserver);
    }

    public void getPublishedConnection(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPublishedConnectionMethod(), responseObserver);
    }

    /**
     * An override answers with Empty's default instance, since the response carries no fields.
     */
    public void updateColumns(PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateColumnsMethod(), responseObserver);
    }

    public void syncMetadata(PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSyncMetadataMethod(), responseObserver);
    }

    /**
     * Like every handler here it returns void and reports its result only through the observer.
     */
    public void deletePublishedConnection(PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeletePublishedConnectionMethod(), responseObserver);
    }

    /**
     * Overrides answer with a PublishedConnection message, the same response type as
     * getPublishedConnection.
     */
    public void createPublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreatePublishedConnectionRevisionMethod(), responseObserver);
    }

    public void getPublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPublishedConnectionRevisionMethod(), responseObserver);
    }

    public void updatePublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdatePublishedConnectionRevisionMethod(), responseObserver);
    }

    public void deletePublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeletePublishedConnectionRevisionMethod(), responseObserver);
    }

    /**
     * This handler receives a CheckEditPconnPermissionRequest even though the RPC name includes
     * Revision.
     */
    public void checkEditPconnRevisionPermission(PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckEditPconnRevisionPermissionMethod(), responseObserver);
    }

    /**
     * Default for getPublishedConnectionInflightRevisionLuid; it replies UNIMPLEMENTED until a
     * subclass overrides it.
     */
    public void getPublishedConnectionInflightRevisionLuid(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPublishedConnectionInflightRevisionLuidMethod(), responseObserver);
    }

    /**
     * Last default handler; once the service is bound, the id
     * METHODID_ACTIVATE_PUBLISHED_CONNECTION_REVISION routes calls here.
     */
    public void activatePublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getActivatePublishedConnectionRevisionMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the routing table; they change behavior only by overriding
     * the handlers above.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Builds a definition keyed by the shared service descriptor and adds one unary handler per
      // RPC, each a MethodHandlers pairing this instance with a method id. At build time the
      // library checks that the bound methods match the service descriptor's entries, so adding an
      // RPC means updating getServiceDescriptor and this list together. The id given here must be
      // the one whose switch case calls the matching handler.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListPublishedConnectionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest,
                PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse>(
                  this, METHODID_LIST_PUBLISHED_CONNECTIONS)))
          .addMethod(
            getListColumnsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest,
                PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse>(
                  this, METHODID_LIST_COLUMNS)))
          .addMethod(
            getListColumnSyncDetailsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest,
                PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse>(
                  this, METHODID_LIST_COLUMN_SYNC_DETAILS)))
          .addMethod(
            getGetPublishedConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>(
                  this, METHODID_GET_PUBLISHED_CONNECTION)))
          .addMethod(
            getUpdateColumnsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_UPDATE_COLUMNS)))
          .addMethod(
            getSyncMetadataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest,
                PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse>(
                  this, METHODID_SYNC_METADATA)))
          .addMethod(
            getDeletePublishedConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest,
                PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse>(
                  this, METHODID_DELETE_PUBLISHED_CONNECTION)))
          .addMethod(
            getCreatePublishedConnectionRevisionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>(
                  this, METHODID_CREATE_PUBLISHED_CONNECTION_REVISION)))
          .addMethod(
            getGetPublishedConnectionRevisionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>(
                  this, METHODID_GET_PUBLISHED_CONNECTION_REVISION)))
          .addMethod(
            getUpdatePublishedConnectionRevisionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>(
                  this, METHODID_UPDATE_PUBLISHED_CONNECTION_REVISION)))
          .addMethod(
            getDeletePublishedConnectionRevisionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest,
                PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse>(
                  this, METHODID_DELETE_PUBLISHED_CONNECTION_REVISION)))
          .addMethod(
            getCheckEditPconnRevisionPermissionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest,
                PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse>(
                  this, METHODID_CHECK_EDIT_PCONN_REVISION_PERMISSION)))
          .addMethod(
            getGetPublishedConnectionInflightRevisionLuidMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest,
                PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse>(
                  this, METHODID_GET_PUBLISHED_CONNECTION_INFLIGHT_REVISION_LUID)))
          .addMethod(
            getActivatePublishedConnectionRevisionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>(
                  this, METHODID_ACTIVATE_PUBLISHED_CONNECTION_REVISION)))
          .build();
    }
  }

  /**
   * Async client stub: each method starts a call and returns at once, and the outcome is delivered
   * later to the supplied observer.
   */
  public static final class PublishedConnectionPersistenceServiceStub extends io.grpc.stub.AbstractAsyncStub<PublishedConnectionPersistenceServiceStub> {
    /**
     * Private constructor; instances come only from newStub's factory, or from build when a with
     * method derives a copy.
     */
    private PublishedConnectionPersistenceServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the inherited with methods to produce a new stub that shares the channel but
     * carries changed call options; the existing stub is never mutated.
     */
    @java.lang.Override
    protected PublishedConnectionPersistenceServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PublishedConnectionPersistenceServiceStub(channel, callOptions);
    }

    public void listPublishedConnections(PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse> responseObserver) {
      // Creates a new ClientCall with this stub's current options, sends the single request and
      // half-closes. The observer receives one onNext followed by onCompleted, or onError on
      // failure.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListPublishedConnectionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void listColumns(PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListColumnsMethod(), getCallOptions()), request, responseObserver);
    }

    public void listColumnSyncDetails(PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListColumnSyncDetailsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same async pattern as the other methods; the observer receives a PublishedConnection
     * message.
     */
    public void getPublishedConnection(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPublishedConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateColumns(PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // On success, the observer for UpdateColumns receives an Empty message.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateColumnsMethod(), getCallOptions()), request, responseObserver);
    }

    public void syncMetadata(PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSyncMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    public void deletePublishedConnection(PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeletePublishedConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void createPublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreatePublishedConnectionRevisionMethod(), getCallOptions()), request, responseObserver);
    }

    public void getPublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPublishedConnectionRevisionMethod(), getCallOptions()), request, responseObserver);
    }

    public void updatePublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdatePublishedConnectionRevisionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Each async call builds a fresh ClientCall, so one stub can run many calls concurrently.
     */
    public void deletePublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeletePublishedConnectionRevisionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Uses the CheckEditPconnPermission message types under the CheckEditPconnRevisionPermission
     * full name.
     */
    public void checkEditPconnRevisionPermission(PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckEditPconnRevisionPermissionMethod(), getCallOptions()), request, responseObserver);
    }

    public void getPublishedConnectionInflightRevisionLuid(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest request,
        io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPublishedConnectionInflightRevisionLuidMethod(), getCallOptions()), request, responseObserver);
    }

    public void activatePublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getActivatePublishedConnectionRevisionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method waits on the calling thread and returns the response message
   * directly.
   */
  public static final class PublishedConnectionPersistenceServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<PublishedConnectionPersistenceServiceBlockingStub> {
    private PublishedConnectionPersistenceServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets the with methods, such as a deadline setter, return a configured copy of this blocking
     * stub.
     */
    @java.lang.Override
    protected PublishedConnectionPersistenceServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PublishedConnectionPersistenceServiceBlockingStub(channel, callOptions);
    }

    public PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse listPublishedConnections(PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest request) {
      // blockingUnaryCall sends the request and waits. A non-OK status, including an expired
      // deadline, surfaces as a StatusRuntimeException instead of a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListPublishedConnectionsMethod(), getCallOptions(), request);
    }

    public PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse listColumns(PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListColumnsMethod(), getCallOptions(), request);
    }

    public PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse listColumnSyncDetails(PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListColumnSyncDetailsMethod(), getCallOptions(), request);
    }

    public com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection getPublishedConnection(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPublishedConnectionMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty updateColumns(PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest request) {
      // Returns Empty on success, so the only useful signal is whether an exception was thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateColumnsMethod(), getCallOptions(), request);
    }

    public PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse syncMetadata(PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSyncMetadataMethod(), getCallOptions(), request);
    }

    public PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse deletePublishedConnection(PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest request) {
      // Blocks until the DeletePublishedConnectionResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeletePublishedConnectionMethod(), getCallOptions(), request);
    }

    public com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection createPublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreatePublishedConnectionRevisionMethod(), getCallOptions(), request);
    }

    public com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection getPublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPublishedConnectionRevisionMethod(), getCallOptions(), request);
    }

    public com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection updatePublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdatePublishedConnectionRevisionMethod(), getCallOptions(), request);
    }

    public PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse deletePublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeletePublishedConnectionRevisionMethod(), getCallOptions(), request);
    }

    public PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse checkEditPconnRevisionPermission(PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckEditPconnRevisionPermissionMethod(), getCallOptions(), request);
    }

    public PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse getPublishedConnectionInflightRevisionLuid(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPublishedConnectionInflightRevisionLuidMethod(), getCallOptions(), request);
    }

    public com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection activatePublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest request) {
      // Returns the PublishedConnection message carried in the ActivatePublishedConnectionRevision
      // response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getActivatePublishedConnectionRevisionMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each method returns a Guava ListenableFuture that completes with the
   * response or fails with the call's status.
   */
  public static final class PublishedConnectionPersistenceServiceFutureStub extends io.grpc.stub.AbstractFutureStub<PublishedConnectionPersistenceServiceFutureStub> {
    private PublishedConnectionPersistenceServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Produces the copy used when a with method changes the call options on this future stub.
     */
    @java.lang.Override
    protected PublishedConnectionPersistenceServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PublishedConnectionPersistenceServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse> listPublishedConnections(
        PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest request) {
      // futureUnaryCall starts the call immediately; cancelling the returned future cancels the
      // underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListPublishedConnectionsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> listColumns(
        PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListColumnsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse> listColumnSyncDetails(
        PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListColumnSyncDetailsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getPublishedConnection(
        PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPublishedConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> updateColumns(
        PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest request) {
      // The future resolves to Empty for UpdateColumns, so completing without an exception is the
      // whole result.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateColumnsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse> syncMetadata(
        PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSyncMetadataMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse> deletePublishedConnection(
        PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeletePublishedConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> createPublishedConnectionRevision(
        PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreatePublishedConnectionRevisionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getPublishedConnectionRevision(
        PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPublishedConnectionRevisionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> updatePublishedConnectionRevision(
        PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdatePublishedConnectionRevisionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse> deletePublishedConnectionRevision(
        PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest request) {
      // Returns a future of DeletePublishedConnectionRevisionResponse; listeners attached to it
      // run when the call closes.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeletePublishedConnectionRevisionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse> checkEditPconnRevisionPermission(
        PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckEditPconnRevisionPermissionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse> getPublishedConnectionInflightRevisionLuid(
        PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPublishedConnectionInflightRevisionLuidMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> activatePublishedConnectionRevision(
        PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getActivatePublishedConnectionRevisionMethod(), getCallOptions()), request);
    }
  }

  /**
   * Method ids that MethodHandlers uses to pick a handler. Each must be unique and must appear in
   * exactly one case of the unary switch. bindService passes these same constants, so the values
   * can change only if both sides keep using the constants.
   */
  private static final int METHODID_LIST_PUBLISHED_CONNECTIONS = 0;
  private static final int METHODID_LIST_COLUMNS = 1;
  private static final int METHODID_LIST_COLUMN_SYNC_DETAILS = 2;
  private static final int METHODID_GET_PUBLISHED_CONNECTION = 3;
  private static final int METHODID_UPDATE_COLUMNS = 4;
  private static final int METHODID_SYNC_METADATA = 5;
  private static final int METHODID_DELETE_PUBLISHED_CONNECTION = 6;
  private static final int METHODID_CREATE_PUBLISHED_CONNECTION_REVISION = 7;
  private static final int METHODID_GET_PUBLISHED_CONNECTION_REVISION = 8;
  private static final int METHODID_UPDATE_PUBLISHED_CONNECTION_REVISION = 9;
  private static final int METHODID_DELETE_PUBLISHED_CONNECTION_REVISION = 10;
  /**
   * Id 11 routes CheckEditPconnRevisionPermission calls, whose request arrives as a
   * CheckEditPconnPermissionRequest.
   */
  private static final int METHODID_CHECK_EDIT_PCONN_REVISION_PERMISSION = 11;
  private static final int METHODID_GET_PUBLISHED_CONNECTION_INFLIGHT_REVISION_LUID = 12;
  /**
   * 13 is the highest id; a new RPC would take the next unused value and need its own case in the
   * switch.
   */
  private static final int METHODID_ACTIVATE_PUBLISHED_CONNECTION_REVISION = 13;

  /**
   * Adapter the server library invokes for each call; bindService creates one instance per RPC,
   * holding the service object and the id of the RPC it serves. It implements all four call-shape
   * interfaces, but only the unary invoke has cases, because every RPC in this service is unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation whose handler methods receive the calls.
     */
    private final PublishedConnectionPersistenceServiceImplBase serviceImpl;
    /**
     * Selects the switch branch. It is fixed at construction, so one instance always dispatches to
     * the same handler.
     */
    private final int methodId;

    /**
     * Both fields are final, so a handler is immutable and can serve concurrent calls.
     */
    MethodHandlers(PublishedConnectionPersistenceServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point. The casts are unchecked and hold only because bindService pairs each id
     * with the descriptor whose marshallers produce that request type; a mismatched id would fail
     * with ClassCastException on the first call.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // For example, an instance built with METHODID_LIST_COLUMNS (1) casts the request to
      // ListColumnsRequest and calls listColumns.
      switch (methodId) {
        case METHODID_LIST_PUBLISHED_CONNECTIONS:
          serviceImpl.listPublishedConnections((PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsRequest) request,
              (io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.ListPublishedConnectionsResponse>) responseObserver);
          // The break keeps one call from falling through into the next handler.
          break;
        case METHODID_LIST_COLUMNS:
          serviceImpl.listColumns((PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest) request,
              (io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse>) responseObserver);
          break;
        case METHODID_LIST_COLUMN_SYNC_DETAILS:
          serviceImpl.listColumnSyncDetails((PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsRequest) request,
              (io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.ListColumnSyncDetailsResponse>) responseObserver);
          break;
        case METHODID_GET_PUBLISHED_CONNECTION:
          serviceImpl.getPublishedConnection((PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>) responseObserver);
          break;
        case METHODID_UPDATE_COLUMNS:
          // The observer is cast to a StreamObserver of Empty to match updateColumns.
          serviceImpl.updateColumns((PublishedConnectionPersistenceServiceProtobuf.UpdateColumnsRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_SYNC_METADATA:
          serviceImpl.syncMetadata((PublishedConnectionPersistenceServiceProtobuf.SyncMetadataRequest) request,
              (io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.SyncMetadataResponse>) responseObserver);
          break;
        case METHODID_DELETE_PUBLISHED_CONNECTION:
          serviceImpl.deletePublishedConnection((PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRequest) request,
              (io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionResponse>) responseObserver);
          break;
        case METHODID_CREATE_PUBLISHED_CONNECTION_REVISION:
          serviceImpl.createPublishedConnectionRevision((PublishedConnectionPersistenceServiceProtobuf.CreatePublishedConnectionRevisionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>) responseObserver);
          break;
        case METHODID_GET_PUBLISHED_CONNECTION_REVISION:
          serviceImpl.getPublishedConnectionRevision((PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>) responseObserver);
          break;
        case METHODID_UPDATE_PUBLISHED_CONNECTION_REVISION:
          serviceImpl.updatePublishedConnectionRevision((PublishedConnectionPersistenceServiceProtobuf.UpdatePublishedConnectionRevisionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>) responseObserver);
          break;
        case METHODID_DELETE_PUBLISHED_CONNECTION_REVISION:
          serviceImpl.deletePublishedConnectionRevision((PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionRequest) request,
              (io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.DeletePublishedConnectionRevisionResponse>) responseObserver);
          break;
        case METHODID_CHECK_EDIT_PCONN_REVISION_PERMISSION:
          // Casts to the CheckEditPconnPermission types before calling
          // checkEditPconnRevisionPermission.
          serviceImpl.checkEditPconnRevisionPermission((PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionRequest) request,
              (io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.CheckEditPconnPermissionResponse>) responseObserver);
          break;
        case METHODID_GET_PUBLISHED_CONNECTION_INFLIGHT_REVISION_LUID:
          serviceImpl.getPublishedConnectionInflightRevisionLuid((PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidRequest) request,
              (io.grpc.stub.StreamObserver<PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionInflightRevisionLuidResponse>) responseObserver);
          break;
        case METHODID_ACTIVATE_PUBLISHED_CONNECTION_REVISION:
          serviceImpl.activatePublishedConnectionRevision((PublishedConnectionPersistenceServiceProtobuf.ActivatePublishedConnectionRevisionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>) responseObserver);
          break;
        // Reached only if an instance was built with an id outside 0 to 13; the AssertionError
        // signals a routing table that no longer matches the constants.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point, used for client-streaming and bidirectional calls; bindService
     * registers neither kind, so this method is not reached.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // With no streaming RPCs, the switch holds only the default case, which throws for any id.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers that expose the proto descriptors, for example to server
   * reflection; both subclasses resolve through the same file descriptor.
   */
  private static abstract class PublishedConnectionPersistenceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    PublishedConnectionPersistenceServiceBaseDescriptorSupplier() {}

    /**
     * Returns the file descriptor held by PublishedConnectionPersistenceServiceProtobuf.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return PublishedConnectionPersistenceServiceProtobuf.getDescriptor();
    }

    /**
     * Looks the service up by its short name. findServiceByName returns null when the file has no
     * service of that name, so this string must match the last segment of SERVICE_NAME.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("PublishedConnectionPersistenceService");
    }
  }

  /**
   * Adds nothing to the base; it is the supplier type that getServiceDescriptor attaches to the
   * whole service.
   */
  private static final class PublishedConnectionPersistenceServiceFileDescriptorSupplier
      extends PublishedConnectionPersistenceServiceBaseDescriptorSupplier {
    PublishedConnectionPersistenceServiceFileDescriptorSupplier() {}
  }

  /**
   * Method-level supplier attached to each descriptor; it carries the proto method name used for
   * lookup.
   */
  private static final class PublishedConnectionPersistenceServiceMethodDescriptorSupplier
      extends PublishedConnectionPersistenceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Name of the proto RPC, such as ListColumns, not the full slash-separated name.
     */
    private final String methodName;

    PublishedConnectionPersistenceServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves the method through the service descriptor on every call. findMethodByName returns
     * null if the stored name matches no method, so a misspelled name shows up only when the
     * schema is read.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Lazily built descriptor of the whole service; null until getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Also reached through bindService, so the first server binding builds it if no client has. Uses
   * the same double-checked pattern as the method getters, with result as the local copy.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Fast path: no locking once the service descriptor is published.
    if (result == null) {
      synchronized (PublishedConnectionPersistenceServiceGrpc.class) {
        // Re-read inside the lock, since another thread may have built the descriptor after the
        // first read.
        result = serviceDescriptor;
        if (result == null) {
          // Adds all fourteen method descriptors, calling their getters while holding the class
          // lock, which the reentrant monitor allows. The library rejects a method whose service
          // name differs from SERVICE_NAME and any name added twice. A new RPC therefore needs one
          // addMethod line here, matching its entry in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PublishedConnectionPersistenceServiceFileDescriptorSupplier())
              .addMethod(getListPublishedConnectionsMethod())
              .addMethod(getListColumnsMethod())
              .addMethod(getListColumnSyncDetailsMethod())
              .addMethod(getGetPublishedConnectionMethod())
              .addMethod(getUpdateColumnsMethod())
              .addMethod(getSyncMetadataMethod())
              .addMethod(getDeletePublishedConnectionMethod())
              .addMethod(getCreatePublishedConnectionRevisionMethod())
              .addMethod(getGetPublishedConnectionRevisionMethod())
              .addMethod(getUpdatePublishedConnectionRevisionMethod())
              .addMethod(getDeletePublishedConnectionRevisionMethod())
              .addMethod(getCheckEditPconnRevisionPermissionMethod())
              .addMethod(getGetPublishedConnectionInflightRevisionLuidMethod())
              .addMethod(getActivatePublishedConnectionRevisionMethod())
              .build();
        }
      }
    }
    // Returns the published or freshly built descriptor; it is never null at this point.
    return result;
  }
}
