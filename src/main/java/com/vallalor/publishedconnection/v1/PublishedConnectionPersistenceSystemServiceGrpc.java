/*
 * Defines the client and server wiring for a seven-method RPC service over gRPC: six unary calls
 * and one server-streaming call that deal with published connection ids, their total count, single
 * connections, column lists, and extract properties and results. Each RPC gets a lazily built,
 * cached MethodDescriptor that fixes its full wire name, call type and protobuf marshallers. The
 * three client stub classes start calls on a Channel with these descriptors, while the abstract
 * server base binds them to MethodHandlers, which route each incoming call by an integer method id
 * to an overridable method. getServiceDescriptor gathers all seven descriptors under SERVICE_NAME
 * and bindService builds from it, so a new RPC must be added to the descriptor getters, the
 * service descriptor, bindService, the method ids and the dispatch switch together. All lazy state
 * sits in static volatile fields guarded by the class monitor.
 */
package com.vallalor.publishedconnection.v1;

/**
 * <pre>
 * System API for the Published Connection Persistence Service
 * </pre>
 */
public final class PublishedConnectionPersistenceSystemServiceGrpc {

  /**
   * The private constructor blocks instantiation, because the class only holds static members and
   * nested types.
   */
  private PublishedConnectionPersistenceSystemServiceGrpc() {}

  /**
   * Clients and servers must agree on this name. Each method's wire path is this name, a slash,
   * then the method name, for example SERVICE_NAME + "/GetExtractProperties". The descriptor
   * builders below repeat the same text as a string literal instead of using this constant, so a
   * rename has to change both.
   */
  public static final String SERVICE_NAME = "tableau.publishedconnection.v1.PublishedConnectionPersistenceSystemService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse> getGetAllPublishedConnectionIdsMethod;

  /**
   * The annotation repeats the full name, message types and call type of the descriptor built
   * below, for tools that read annotations. Nothing here checks the annotation against the
   * builder, so the two must be edited in step.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllPublishedConnectionIds",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse> getGetAllPublishedConnectionIdsMethod() {
    // The volatile field is read once into this local. The fast path then costs a single volatile
    // read, and the value returned cannot differ from the value that was checked.
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest, com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse> getGetAllPublishedConnectionIdsMethod;
    // This is the first check, made without the lock. Once the descriptor exists, every later call
    // returns here without synchronizing.
    if ((getGetAllPublishedConnectionIdsMethod = PublishedConnectionPersistenceSystemServiceGrpc.getGetAllPublishedConnectionIdsMethod) == null) {
      // The lock is the class object, the same monitor that every descriptor getter and
      // getServiceDescriptor use. Java monitors are reentrant, so getServiceDescriptor can call
      // these getters while it already holds the lock.
      synchronized (PublishedConnectionPersistenceSystemServiceGrpc.class) {
        // The second check runs under the lock. Two threads can both pass the first check, but
        // only the first one to enter builds the descriptor, so every caller gets one shared
        // instance.
        if ((getGetAllPublishedConnectionIdsMethod = PublishedConnectionPersistenceSystemServiceGrpc.getGetAllPublishedConnectionIdsMethod) == null) {
          // Builds the unary descriptor and writes it to the volatile field and the local in one
          // statement. The volatile write lets threads on the unlocked path see the object fully
          // built. The marshallers use each message's default instance as the prototype for
          // parsing incoming bytes. The schema supplier lets protobuf-aware tooling find this
          // method in the proto file by name.
          PublishedConnectionPersistenceSystemServiceGrpc.getGetAllPublishedConnectionIdsMethod = getGetAllPublishedConnectionIdsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest, com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "tableau.publishedconnection.v1.PublishedConnectionPersistenceSystemService", "GetAllPublishedConnectionIds"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new PublishedConnectionPersistenceSystemServiceMethodDescriptorSupplier("GetAllPublishedConnectionIds"))
                  .build();
        }
      }
    }
    // From the first call onward this returns the same non-null instance. ServerServiceDefinition
    // relies on that identity when it matches bound methods against the service descriptor.
    return getGetAllPublishedConnectionIdsMethod;
  }

  /**
   * Cache for the GetTotalPublishedConnectionCount descriptor. It stays null until the getter
   * below first runs. It is volatile so that a descriptor written under the lock is seen whole by
   * threads that read without the lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse> getGetTotalPublishedConnectionCountMethod;

  /**
   * Declares GetTotalPublishedConnectionCount as unary. One request yields exactly one count
   * response or an error status.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTotalPublishedConnectionCount",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse> getGetTotalPublishedConnectionCountMethod() {
    // Uses the same read-once local and double-checked pattern as the id-listing getter, with
    // GetTotalPublishedConnectionCount request and response types.
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest, com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse> getGetTotalPublishedConnectionCountMethod;
    if ((getGetTotalPublishedConnectionCountMethod = PublishedConnectionPersistenceSystemServiceGrpc.getGetTotalPublishedConnectionCountMethod) == null) {
      synchronized (PublishedConnectionPersistenceSystemServiceGrpc.class) {
        if ((getGetTotalPublishedConnectionCountMethod = PublishedConnectionPersistenceSystemServiceGrpc.getGetTotalPublishedConnectionCountMethod) == null) {
          // Only the method name literal and the two message types differ from the other unary
          // builders. A typo in the name literal would still build, but calls would reach a path
          // the server does not bind.
          PublishedConnectionPersistenceSystemServiceGrpc.getGetTotalPublishedConnectionCountMethod = getGetTotalPublishedConnectionCountMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest, com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "tableau.publishedconnection.v1.PublishedConnectionPersistenceSystemService", "GetTotalPublishedConnectionCount"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new PublishedConnectionPersistenceSystemServiceMethodDescriptorSupplier("GetTotalPublishedConnectionCount"))
                  .build();
        }
      }
    }
    // Returns the cached count descriptor, which is identical on every call after the first.
    return getGetTotalPublishedConnectionCountMethod;
  }

  /**
   * The response type of this RPC is the PublishedConnection message itself, with no wrapper
   * message around it.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getGetPublishedConnectionMethod;

  /**
   * The wire method is named GetPublishedConnection, while the request type is
   * GetPublishedConnectionSystemRequest. Only the method name forms the path; the request type
   * only selects the marshaller.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPublishedConnection",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getGetPublishedConnectionMethod() {
    // The same lazy pattern holds the GetPublishedConnection descriptor, typed from the system
    // request to the PublishedConnection message.
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getGetPublishedConnectionMethod;
    if ((getGetPublishedConnectionMethod = PublishedConnectionPersistenceSystemServiceGrpc.getGetPublishedConnectionMethod) == null) {
      synchronized (PublishedConnectionPersistenceSystemServiceGrpc.class) {
        if ((getGetPublishedConnectionMethod = PublishedConnectionPersistenceSystemServiceGrpc.getGetPublishedConnectionMethod) == null) {
          // The response marshaller here parses with PublishedConnection.getDefaultInstance() as
          // its prototype. Changing the response type therefore means changing this marshaller,
          // the field, the annotation and every stub signature together.
          PublishedConnectionPersistenceSystemServiceGrpc.getGetPublishedConnectionMethod = getGetPublishedConnectionMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest, com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "tableau.publishedconnection.v1.PublishedConnectionPersistenceSystemService", "GetPublishedConnection"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection.getDefaultInstance()))
                  .setSchemaDescriptor(new PublishedConnectionPersistenceSystemServiceMethodDescriptorSupplier("GetPublishedConnection"))
                  .build();
        }
      }
    }
    // Returns the single cached descriptor for GetPublishedConnection.
    return getGetPublishedConnectionMethod;
  }

  /**
   * Both message types of ListColumnsSystem come from
   * PublishedConnectionPersistenceServiceProtobuf, not from the system outer class used by the
   * other methods. Its wire path sits under this service's name, so it is a distinct RPC even
   * though the message types are shared.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> getListColumnsSystemMethod;

  /**
   * The annotation's request and response classes must name the
   * PublishedConnectionPersistenceServiceProtobuf types, matching the marshallers built below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListColumnsSystem",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> getListColumnsSystemMethod() {
    // The same double-checked lazy initialization applies, here for the ListColumnsSystem
    // descriptor.
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest, com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> getListColumnsSystemMethod;
    if ((getListColumnsSystemMethod = PublishedConnectionPersistenceSystemServiceGrpc.getListColumnsSystemMethod) == null) {
      synchronized (PublishedConnectionPersistenceSystemServiceGrpc.class) {
        if ((getListColumnsSystemMethod = PublishedConnectionPersistenceSystemServiceGrpc.getListColumnsSystemMethod) == null) {
          // The schema supplier gets "ListColumnsSystem", which must be the method's name inside
          // this service in the proto file. If it does not match, the name lookup finds nothing.
          PublishedConnectionPersistenceSystemServiceGrpc.getListColumnsSystemMethod = getListColumnsSystemMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest, com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "tableau.publishedconnection.v1.PublishedConnectionPersistenceSystemService", "ListColumnsSystem"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new PublishedConnectionPersistenceSystemServiceMethodDescriptorSupplier("ListColumnsSystem"))
                  .build();
        }
      }
    }
    // Returns the cached ListColumnsSystem descriptor.
    return getListColumnsSystemMethod;
  }

  /**
   * GetExtractProperties returns the ExtractProperties message directly. UpdateExtractProperties
   * below returns the same type.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest,
      com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> getGetExtractPropertiesMethod;

  /**
   * Declared unary: one GetExtractPropertiesRequest in, one ExtractProperties out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExtractProperties",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest.class,
      responseType = com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest,
      com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> getGetExtractPropertiesMethod() {
    // The same local-copy and double-check pattern, now for GetExtractProperties.
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest, com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> getGetExtractPropertiesMethod;
    if ((getGetExtractPropertiesMethod = PublishedConnectionPersistenceSystemServiceGrpc.getGetExtractPropertiesMethod) == null) {
      synchronized (PublishedConnectionPersistenceSystemServiceGrpc.class) {
        if ((getGetExtractPropertiesMethod = PublishedConnectionPersistenceSystemServiceGrpc.getGetExtractPropertiesMethod) == null) {
          // The builder pairs the system request marshaller with the ExtractProperties response
          // marshaller, which is defined in its own outer class.
          PublishedConnectionPersistenceSystemServiceGrpc.getGetExtractPropertiesMethod = getGetExtractPropertiesMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest, com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "tableau.publishedconnection.v1.PublishedConnectionPersistenceSystemService", "GetExtractProperties"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties.getDefaultInstance()))
                  .setSchemaDescriptor(new PublishedConnectionPersistenceSystemServiceMethodDescriptorSupplier("GetExtractProperties"))
                  .build();
        }
      }
    }
    // Returns the cached GetExtractProperties descriptor.
    return getGetExtractPropertiesMethod;
  }

  /**
   * UpdateExtractProperties shares ExtractProperties as its response type with
   * GetExtractProperties. Only the request type and the method name tell the two apart.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest,
      com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> getUpdateExtractPropertiesMethod;

  /**
   * Declared unary, so the update call answers with one ExtractProperties message or an error
   * status.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateExtractProperties",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest.class,
      responseType = com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest,
      com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> getUpdateExtractPropertiesMethod() {
    // Lazily initialized in the same way as the other six descriptor getters.
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest, com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> getUpdateExtractPropertiesMethod;
    if ((getUpdateExtractPropertiesMethod = PublishedConnectionPersistenceSystemServiceGrpc.getUpdateExtractPropertiesMethod) == null) {
      synchronized (PublishedConnectionPersistenceSystemServiceGrpc.class) {
        if ((getUpdateExtractPropertiesMethod = PublishedConnectionPersistenceSystemServiceGrpc.getUpdateExtractPropertiesMethod) == null) {
          // Builds the UpdateExtractProperties descriptor. Its marshallers differ from
          // GetExtractProperties only on the request side.
          PublishedConnectionPersistenceSystemServiceGrpc.getUpdateExtractPropertiesMethod = getUpdateExtractPropertiesMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest, com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "tableau.publishedconnection.v1.PublishedConnectionPersistenceSystemService", "UpdateExtractProperties"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties.getDefaultInstance()))
                  .setSchemaDescriptor(new PublishedConnectionPersistenceSystemServiceMethodDescriptorSupplier("UpdateExtractProperties"))
                  .build();
        }
      }
    }
    // Returns the cached UpdateExtractProperties descriptor.
    return getUpdateExtractPropertiesMethod;
  }

  /**
   * ListExtractResults is the only streaming RPC in this service. Its response type is one
   * ExtractResult, and a call may produce many of them.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> getListExtractResultsMethod;

  /**
   * The method type is SERVER_STREAMING. This annotation, the builder's setType and the handler
   * kind chosen in bindService must all agree for the call to behave as a stream.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListExtractResults",
      requestType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest.class,
      responseType = com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest,
      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> getListExtractResultsMethod() {
    // The same double-checked lazy initialization, for the streaming descriptor.
    io.grpc.MethodDescriptor<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest, com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> getListExtractResultsMethod;
    if ((getListExtractResultsMethod = PublishedConnectionPersistenceSystemServiceGrpc.getListExtractResultsMethod) == null) {
      synchronized (PublishedConnectionPersistenceSystemServiceGrpc.class) {
        if ((getListExtractResultsMethod = PublishedConnectionPersistenceSystemServiceGrpc.getListExtractResultsMethod) == null) {
          // SERVER_STREAMING lets one ListExtractResultsRequest produce any number of
          // ExtractResult messages, including none, before the call closes with a status.
          PublishedConnectionPersistenceSystemServiceGrpc.getListExtractResultsMethod = getListExtractResultsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest, com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "tableau.publishedconnection.v1.PublishedConnectionPersistenceSystemService", "ListExtractResults"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult.getDefaultInstance()))
                  .setSchemaDescriptor(new PublishedConnectionPersistenceSystemServiceMethodDescriptorSupplier("ListExtractResults"))
                  .build();
        }
      }
    }
    // Returns the cached ListExtractResults descriptor.
    return getListExtractResultsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PublishedConnectionPersistenceSystemServiceStub newStub(io.grpc.Channel channel) {
    // Builds an anonymous factory so that AbstractStub can create this stub type. The factory
    // lives inside the outer class, so it can reach the stub's private constructor.
    io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceSystemServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceSystemServiceStub>() {
        // The overriding method receives both the channel and the call options, so copies can
        // carry changed options.
        @java.lang.Override
        public PublishedConnectionPersistenceSystemServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each invocation returns a new stub. Stubs are never reused or shared through this
          // factory.
          return new PublishedConnectionPersistenceSystemServiceStub(channel, callOptions);
        }
      };
    // Creates the async stub on the given channel with default call options. Deadlines and other
    // options are added later through the with methods, which return copies.
    return PublishedConnectionPersistenceSystemServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static PublishedConnectionPersistenceSystemServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub, created the same way as the async one but producing the
    // blocking type.
    io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceSystemServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceSystemServiceBlockingStub>() {
        // Called by the AbstractStub machinery whenever a blocking stub instance is needed.
        @java.lang.Override
        public PublishedConnectionPersistenceSystemServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Wraps the channel and options in a fresh blocking stub.
          return new PublishedConnectionPersistenceSystemServiceBlockingStub(channel, callOptions);
        }
      };
    // Returns the blocking stub. Its methods wait on the calling thread until the server answers.
    return PublishedConnectionPersistenceSystemServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PublishedConnectionPersistenceSystemServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, which covers only the six unary RPCs.
    io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceSystemServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PublishedConnectionPersistenceSystemServiceFutureStub>() {
        // Invoked by AbstractStub to build future stub instances with given options.
        @java.lang.Override
        public PublishedConnectionPersistenceSystemServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Constructs a new future stub bound to the channel and call options.
          return new PublishedConnectionPersistenceSystemServiceFutureStub(channel, callOptions);
        }
      };
    // Returns the future stub. Each of its calls hands back a ListenableFuture at once instead of
    // waiting.
    return PublishedConnectionPersistenceSystemServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * System API for the Published Connection Persistence Service
   * </pre>
   */
  public static abstract class PublishedConnectionPersistenceSystemServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Lists all published connection IDs.
     * </pre>
     */
    public void getAllPublishedConnectionIds(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse> responseObserver) {
      // By default this fails the call with UNIMPLEMENTED status. A server subclass that does not
      // override it therefore answers clients with that status instead of leaving them waiting.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllPublishedConnectionIdsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets total published connection count.
     * </pre>
     */
    public void getTotalPublishedConnectionCount(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse> responseObserver) {
      // Unless overridden, the count RPC also ends in UNIMPLEMENTED. An override must call onNext
      // once and then onCompleted, or call onError, on the observer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTotalPublishedConnectionCountMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets a published connection.
     * </pre>
     */
    public void getPublishedConnection(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      // The default rejects GetPublishedConnection as UNIMPLEMENTED. It uses the cached descriptor
      // so that the status names the right method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPublishedConnectionMethod(), responseObserver);
    }

    /**
     * <pre>
     * List the columns of the given published connection.
     * </pre>
     */
    public void listColumnsSystem(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> responseObserver) {
      // ListColumnsSystem stays UNIMPLEMENTED until a subclass overrides this method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListColumnsSystemMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets the extract properties
     * </pre>
     */
    public void getExtractProperties(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> responseObserver) {
      // The default is UNIMPLEMENTED. An override completes the call by sending one
      // ExtractProperties through the observer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExtractPropertiesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Updates the extract properties
     * </pre>
     */
    public void updateExtractProperties(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> responseObserver) {
      // The default rejects the update with UNIMPLEMENTED, so nothing is changed unless a subclass
      // supplies behavior.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateExtractPropertiesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Streams extract results
     * </pre>
     */
    public void listExtractResults(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> responseObserver) {
      // The streaming method uses the same unimplemented helper as the unary ones. The helper only
      // closes the observer with an error status, which works for a stream too.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListExtractResultsMethod(), responseObserver);
    }

    /**
     * The method is final, so subclasses change behavior only by overriding the seven RPC methods,
     * never the binding. A server registers an instance through this definition.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from the shared service descriptor. When build runs, ServerServiceDefinition
      // requires every descriptor method to have a handler, and each bound descriptor to be the
      // same instance as the one in the service descriptor. The cached getters guarantee that
      // identity. The six unary RPCs are wrapped by asyncUnaryCall and ListExtractResults by
      // asyncServerStreamingCall, each with the method id that MethodHandlers dispatches on.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetAllPublishedConnectionIdsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse>(
                  this, METHODID_GET_ALL_PUBLISHED_CONNECTION_IDS)))
          .addMethod(
            getGetTotalPublishedConnectionCountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse>(
                  this, METHODID_GET_TOTAL_PUBLISHED_CONNECTION_COUNT)))
          .addMethod(
            getGetPublishedConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>(
                  this, METHODID_GET_PUBLISHED_CONNECTION)))
          .addMethod(
            getListColumnsSystemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse>(
                  this, METHODID_LIST_COLUMNS_SYSTEM)))
          .addMethod(
            getGetExtractPropertiesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest,
                com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties>(
                  this, METHODID_GET_EXTRACT_PROPERTIES)))
          .addMethod(
            getUpdateExtractPropertiesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest,
                com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties>(
                  this, METHODID_UPDATE_EXTRACT_PROPERTIES)))
          .addMethod(
            getListExtractResultsMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest,
                com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult>(
                  this, METHODID_LIST_EXTRACT_RESULTS)))
          .build();
    }
  }

  /**
   * <pre>
   * System API for the Published Connection Persistence Service
   * </pre>
   */
  public static final class PublishedConnectionPersistenceSystemServiceStub extends io.grpc.stub.AbstractAsyncStub<PublishedConnectionPersistenceSystemServiceStub> {
    /**
     * The constructor is private, so instances come only from the factory in newStub or from
     * build.
     */
    private PublishedConnectionPersistenceSystemServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The superclass stores the channel and options, which getChannel and getCallOptions later
      // return for each call.
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with methods, such as a deadline change, call build to get a copy with new
     * options. Returning the concrete type keeps chained calls typed.
     */
    @java.lang.Override
    protected PublishedConnectionPersistenceSystemServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The copy shares the channel and carries the new options. The original stub is left as it
      // was.
      return new PublishedConnectionPersistenceSystemServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Lists all published connection IDs.
     * </pre>
     */
    public void getAllPublishedConnectionIds(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse> responseObserver) {
      // Each call creates a fresh ClientCall with this stub's options and returns at once. The
      // response or error status arrives later on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAllPublishedConnectionIdsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets total published connection count.
     * </pre>
     */
    public void getTotalPublishedConnectionCount(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse> responseObserver) {
      // Non-blocking count request. The observer gets one onNext with the response and then
      // onCompleted, or a single onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTotalPublishedConnectionCountMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets a published connection.
     * </pre>
     */
    public void getPublishedConnection(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> responseObserver) {
      // Starts GetPublishedConnection asynchronously. A failed call reaches the observer as
      // onError carrying the status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPublishedConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * List the columns of the given published connection.
     * </pre>
     */
    public void listColumnsSystem(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> responseObserver) {
      // Sends ListColumnsSystem on a new call. This client method has the same name as the wire
      // method, with its first letter in lower case.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListColumnsSystemMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets the extract properties
     * </pre>
     */
    public void getExtractProperties(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> responseObserver) {
      // Asynchronous GetExtractProperties. The options in force when the call starts, including
      // any deadline, apply to this call only.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExtractPropertiesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Updates the extract properties
     * </pre>
     */
    public void updateExtractProperties(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> responseObserver) {
      // Asynchronous UpdateExtractProperties. The returned ExtractProperties arrives through the
      // observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateExtractPropertiesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Streams extract results
     * </pre>
     */
    public void listExtractResults(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> responseObserver) {
      // Streaming call: the observer gets one onNext for each ExtractResult as it arrives, then
      // exactly one onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getListExtractResultsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * System API for the Published Connection Persistence Service
   * </pre>
   */
  public static final class PublishedConnectionPersistenceSystemServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<PublishedConnectionPersistenceSystemServiceBlockingStub> {
    /**
     * This private constructor is reached through the blocking factory and build.
     */
    private PublishedConnectionPersistenceSystemServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Hands the channel and options to the blocking base class.
      super(channel, callOptions);
    }

    /**
     * Returns a blocking copy with changed options. The with methods inherited from AbstractStub
     * use it.
     */
    @java.lang.Override
    protected PublishedConnectionPersistenceSystemServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Creates the copy on the same channel.
      return new PublishedConnectionPersistenceSystemServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Lists all published connection IDs.
     * </pre>
     */
    public com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse getAllPublishedConnectionIds(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest request) {
      // Blocks the calling thread until the response arrives. A non-OK status is thrown as
      // StatusRuntimeException instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetAllPublishedConnectionIdsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets total published connection count.
     * </pre>
     */
    public com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse getTotalPublishedConnectionCount(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest request) {
      // Waits for the count response. A deadline in the call options bounds how long the thread
      // can wait.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTotalPublishedConnectionCountMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets a published connection.
     * </pre>
     */
    public com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection getPublishedConnection(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest request) {
      // Returns the PublishedConnection message directly, or throws StatusRuntimeException on
      // failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPublishedConnectionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * List the columns of the given published connection.
     * </pre>
     */
    public com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse listColumnsSystem(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request) {
      // Blocking ListColumnsSystem that returns the whole ListColumnsResponse at once.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListColumnsSystemMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets the extract properties
     * </pre>
     */
    public com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties getExtractProperties(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest request) {
      // Blocking fetch of ExtractProperties. Errors surface as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExtractPropertiesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Updates the extract properties
     * </pre>
     */
    public com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties updateExtractProperties(com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest request) {
      // Blocking update. The call returns only after the server has sent its ExtractProperties
      // reply or failed.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateExtractPropertiesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Streams extract results
     * </pre>
     */
    public java.util.Iterator<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> listExtractResults(
        com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest request) {
      // Returns an Iterator over the stream. hasNext and next block until the next ExtractResult
      // or the end of the stream arrives, and a failed call is thrown as StatusRuntimeException
      // from the iterator.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getListExtractResultsMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * System API for the Published Connection Persistence Service
   * </pre>
   */
  public static final class PublishedConnectionPersistenceSystemServiceFutureStub extends io.grpc.stub.AbstractFutureStub<PublishedConnectionPersistenceSystemServiceFutureStub> {
    /**
     * This private constructor is used by the future factory and by build.
     */
    private PublishedConnectionPersistenceSystemServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Stores the channel and options in the future stub base class.
      super(channel, callOptions);
    }

    /**
     * Copy-with-new-options hook for the future stub, used by the inherited with methods.
     */
    @java.lang.Override
    protected PublishedConnectionPersistenceSystemServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Returns a new future stub on the same channel.
      return new PublishedConnectionPersistenceSystemServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Lists all published connection IDs.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse> getAllPublishedConnectionIds(
        com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest request) {
      // Returns a ListenableFuture right away. On failure, get throws ExecutionException whose
      // cause is the StatusRuntimeException, and cancelling the future cancels the RPC.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAllPublishedConnectionIdsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Gets total published connection count.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse> getTotalPublishedConnectionCount(
        com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest request) {
      // Future form of the count RPC. Listeners run once the single response or an error arrives.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTotalPublishedConnectionCountMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Gets a published connection.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection> getPublishedConnection(
        com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest request) {
      // Future form of GetPublishedConnection, resolving to the PublishedConnection message.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPublishedConnectionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * List the columns of the given published connection.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> listColumnsSystem(
        com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request) {
      // Future form of ListColumnsSystem, completing with the full column response.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListColumnsSystemMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Gets the extract properties
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> getExtractProperties(
        com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest request) {
      // Future form of GetExtractProperties.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExtractPropertiesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Updates the extract properties
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties> updateExtractProperties(
        com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest request) {
      // Future form of UpdateExtractProperties. This stub has no ListExtractResults method,
      // because a future holds only one response.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateExtractPropertiesMethod(), getCallOptions()), request);
    }
  }

  /**
   * The method ids take the values 0 through 6, one per RPC. They live only in this process, where
   * bindService passes them to MethodHandlers and invoke switches on them; they are never sent on
   * the wire.
   */
  private static final int METHODID_GET_ALL_PUBLISHED_CONNECTION_IDS = 0;
  /**
   * The id for the count RPC. Each id must be unique and must have a matching case in invoke.
   */
  private static final int METHODID_GET_TOTAL_PUBLISHED_CONNECTION_COUNT = 1;
  /**
   * The id that routes calls to getPublishedConnection.
   */
  private static final int METHODID_GET_PUBLISHED_CONNECTION = 2;
  /**
   * The id that routes calls to listColumnsSystem.
   */
  private static final int METHODID_LIST_COLUMNS_SYSTEM = 3;
  /**
   * The id that routes calls to getExtractProperties.
   */
  private static final int METHODID_GET_EXTRACT_PROPERTIES = 4;
  /**
   * The id that routes calls to updateExtractProperties.
   */
  private static final int METHODID_UPDATE_EXTRACT_PROPERTIES = 5;
  /**
   * The only id bound with the server-streaming adapter. It routes to listExtractResults.
   */
  private static final int METHODID_LIST_EXTRACT_RESULTS = 6;

  /**
   * One adapter class implements all four ServerCalls handler interfaces, so a single type can be
   * passed to any adapter kind. Here only the unary and server-streaming adapters use it.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server object whose overridden methods receive the dispatched calls. The same object is
     * passed to all seven handlers built in bindService.
     */
    private final PublishedConnectionPersistenceSystemServiceImplBase serviceImpl;
    /**
     * Fixed at construction, this id selects the switch case on every call.
     */
    private final int methodId;

    /**
     * Constructed only in bindService, with an id from the METHODID constants.
     */
    MethodHandlers(PublishedConnectionPersistenceSystemServiceImplBase serviceImpl, int methodId) {
      // Keeps the server object so that each call can be forwarded to it.
      this.serviceImpl = serviceImpl;
      // Records which RPC this handler instance serves.
      this.methodId = methodId;
    }

    /**
     * Entry point for unary and server-streaming calls with one request. The unchecked casts hold
     * because bindService pairs each id with the descriptor of the same request and response
     * types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Routes on the stored id. For example, a handler built with METHODID_LIST_EXTRACT_RESULTS,
      // value 6, reaches the listExtractResults case.
      switch (methodId) {
        // Id 0 forwards to getAllPublishedConnectionIds.
        case METHODID_GET_ALL_PUBLISHED_CONNECTION_IDS:
          // Casts the generic request and observer to the concrete types of this RPC and calls the
          // server method.
          serviceImpl.getAllPublishedConnectionIds((com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse>) responseObserver);
          // Each case ends with break, so exactly one server method runs per call.
          break;
        // Id 1 forwards to getTotalPublishedConnectionCount.
        case METHODID_GET_TOTAL_PUBLISHED_CONNECTION_COUNT:
          // The count request and its observer are cast and passed on.
          serviceImpl.getTotalPublishedConnectionCount((com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse>) responseObserver);
          // Stops after the count dispatch.
          break;
        // Id 2 forwards to getPublishedConnection with the system request type.
        case METHODID_GET_PUBLISHED_CONNECTION:
          // The observer is cast to PublishedConnection, matching the response marshaller of that
          // descriptor.
          serviceImpl.getPublishedConnection((com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf.PublishedConnection>) responseObserver);
          // Stops after dispatching GetPublishedConnection.
          break;
        // Id 3 forwards to listColumnsSystem.
        case METHODID_LIST_COLUMNS_SYSTEM:
          // The casts use the PublishedConnectionPersistenceServiceProtobuf types, as the
          // ListColumnsSystem descriptor does.
          serviceImpl.listColumnsSystem((com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse>) responseObserver);
          // Stops after dispatching ListColumnsSystem.
          break;
        // Id 4 forwards to getExtractProperties.
        case METHODID_GET_EXTRACT_PROPERTIES:
          // The GetExtractPropertiesRequest and its ExtractProperties observer are cast and passed
          // on.
          serviceImpl.getExtractProperties((com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties>) responseObserver);
          // Stops after dispatching GetExtractProperties.
          break;
        // Id 5 forwards to updateExtractProperties.
        case METHODID_UPDATE_EXTRACT_PROPERTIES:
          // The update request shares the ExtractProperties observer type with case 4.
          serviceImpl.updateExtractProperties((com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf.ExtractProperties>) responseObserver);
          // Stops after dispatching the update.
          break;
        // Id 6 forwards to the streaming listExtractResults. The server method may call onNext any
        // number of times.
        case METHODID_LIST_EXTRACT_RESULTS:
          // The streaming request and its ExtractResult observer are cast and passed on.
          serviceImpl.listExtractResults((com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult>) responseObserver);
          // Stops after dispatching the stream.
          break;
        // Any other id means a handler was built with an id that has no case here.
        default:
          // Fails loudly instead of leaving the call open with no response.
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls. None of this service's RPCs are of
     * those kinds, so bindService never routes calls here.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has no cases, because no method id belongs to a client-streaming or
      // bidirectional RPC.
      switch (methodId) {
        // Every id lands here.
        default:
          // Reaching this line means a streaming-request adapter was bound to one of these
          // handlers.
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies protobuf descriptors for tooling that inspects services. File and service lookups are
   * shared by the file-level and method-level suppliers below.
   */
  private static abstract class PublishedConnectionPersistenceSystemServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * Package-private no-argument constructor, used only by the two nested subclasses.
     */
    PublishedConnectionPersistenceSystemServiceBaseDescriptorSupplier() {}

    /**
     * Returns the file descriptor exposed by the system protobuf outer class.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The file that holds this service definition comes from the outer class of the system
      // messages.
      return com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf.getDescriptor();
    }

    /**
     * Resolves the service within that file on every call. Nothing is cached here.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple name. Protobuf's findServiceByName returns null when
      // the file has no service by that name, so this string must match the proto.
      return getFileDescriptor().findServiceByName("PublishedConnectionPersistenceSystemService");
    }
  }

  /**
   * File-level supplier attached to the ServiceDescriptor in getServiceDescriptor. It adds nothing
   * to the base class.
   */
  private static final class PublishedConnectionPersistenceSystemServiceFileDescriptorSupplier
      extends PublishedConnectionPersistenceSystemServiceBaseDescriptorSupplier {
    /**
     * Package-private constructor, used when the service descriptor is built.
     */
    PublishedConnectionPersistenceSystemServiceFileDescriptorSupplier() {}
  }

  /**
   * Method-level supplier. One instance per RPC is attached to each MethodDescriptor through
   * setSchemaDescriptor.
   */
  private static final class PublishedConnectionPersistenceSystemServiceMethodDescriptorSupplier
      extends PublishedConnectionPersistenceSystemServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The proto method name that this supplier resolves, such as "ListExtractResults".
     */
    private final String methodName;

    /**
     * Receives the method name literal from the descriptor builder.
     */
    PublishedConnectionPersistenceSystemServiceMethodDescriptorSupplier(String methodName) {
      // Stored for lookups on later calls.
      this.methodName = methodName;
    }

    /**
     * Finds the protobuf method descriptor on demand by walking from the file to the service to
     * the method.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Name lookup inside the service. The name has to match the proto method's name for a
      // descriptor to be found.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Lazily built descriptor of the whole service. It is volatile for the same visibility reason as
   * the method descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Public accessor that bindService and tooling use to see all seven methods under SERVICE_NAME.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // One volatile read into a local, so the fast path reads the field once.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Returns without locking once the descriptor has been built.
    if (result == null) {
      // The same class monitor as the method getters. The nested getter calls below re-enter it
      // without deadlock.
      synchronized (PublishedConnectionPersistenceSystemServiceGrpc.class) {
        // Re-reads under the lock, because another thread may have finished building while this
        // one waited.
        result = serviceDescriptor;
        // Only the first thread to get here builds the descriptor.
        if (result == null) {
          // Adds each cached method descriptor under SERVICE_NAME. ServiceDescriptor checks that
          // every method's full name belongs to this service and that no name repeats, so a method
          // name literal that disagrees with SERVICE_NAME fails here. The file supplier lets tools
          // reach the proto definition.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PublishedConnectionPersistenceSystemServiceFileDescriptorSupplier())
              .addMethod(getGetAllPublishedConnectionIdsMethod())
              .addMethod(getGetTotalPublishedConnectionCountMethod())
              .addMethod(getGetPublishedConnectionMethod())
              .addMethod(getListColumnsSystemMethod())
              .addMethod(getGetExtractPropertiesMethod())
              .addMethod(getUpdateExtractPropertiesMethod())
              .addMethod(getListExtractResultsMethod())
              .build();
        }
      }
    }
    // Returns the shared service descriptor, the same instance on every call after the first.
    return result;
  }
}
