/*
 * Provides the grpc-java client and server bindings for a unary RPC service with nine methods that
 * count, fetch, list, create, update and bulk-delete lens records. Each RPC has a MethodDescriptor
 * that is built lazily and cached in a volatile static field. The three client stub kinds, the
 * server base class and the service descriptor all share those cached instances. Clients get a
 * stub from newStub, newBlockingStub or newFutureStub, and each stub method opens a call on its
 * channel with the matching descriptor. On the server, bindService pairs each descriptor with a
 * MethodHandlers whose integer id routes the decoded request to the overridable method in
 * LensTrustedInternalServiceImplBase.
 */
package com.vallalor.nlp.lens.trustedinternalservice;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Acts as a namespace: every member is static, and the descriptors, stubs and handlers are all
 * reached through static getters and factory methods.
 */
public final class LensTrustedInternalServiceGrpc {

  /**
   * Private so that code outside the class cannot instantiate it; all shared state lives in the
   * static descriptor fields.
   */
  private LensTrustedInternalServiceGrpc() {}

  /**
   * Fully qualified proto service name. It prefixes every method's full name:
   * generateFullMethodName(SERVICE_NAME, "GetLens") yields SERVICE_NAME followed by "/GetLens". It
   * also names the ServiceDescriptor built in getServiceDescriptor. Client and server must use
   * exactly the same string, or the server cannot route incoming calls to a handler.
   */
  public static final String SERVICE_NAME = "tableau.nlp.lens.trustedinternalservice.LensTrustedInternalService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest,
      com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse> getGetLensCountMethod;

  /**
   * The annotation repeats the full name, message types and call kind for tools that read them by
   * reflection. Its values must agree with what the builder below sets, because nothing here
   * checks the two against each other.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetLensCount",
      requestType = com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest.class,
      responseType = com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest,
      com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse> getGetLensCountMethod() {
    // A local copy, so that the volatile field is read once on the fast path and not once for the
    // test and again for the return.
    io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest, com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse> getGetLensCountMethod;
    // First check, without the lock. Once the descriptor has been published, every later call
    // returns here and never contends for the class monitor.
    if ((getGetLensCountMethod = LensTrustedInternalServiceGrpc.getGetLensCountMethod) == null) {
      // Locks on the class object. getServiceDescriptor takes the same monitor and calls this
      // getter while holding it. That works because Java monitors are reentrant.
      synchronized (LensTrustedInternalServiceGrpc.class) {
        // Second check, under the lock. Another thread may have finished building the descriptor
        // between the first check and this point. Without the re-check, two distinct descriptor
        // instances could be published, and callers would see different objects for the same RPC.
        if ((getGetLensCountMethod = LensTrustedInternalServiceGrpc.getGetLensCountMethod) == null) {
          // Assigns the static field and the local in one expression, so the value returned is the
          // one just published. The field is written only after build() returns, and because it is
          // volatile, other threads see a fully built object. The marshallers use each message's
          // default instance as the parsing prototype. The schema supplier is given the proto
          // method name so that reflection can find it later.
          LensTrustedInternalServiceGrpc.getGetLensCountMethod = getGetLensCountMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest, com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetLensCount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse.getDefaultInstance()))
              .setSchemaDescriptor(new LensTrustedInternalServiceMethodDescriptorSupplier("GetLensCount"))
              .build();
        }
      }
    }
    // Returns the single shared instance. The stubs, bindService and getServiceDescriptor all call
    // this getter, so they all hold the same descriptor object.
    return getGetLensCountMethod;
  }

  /**
   * Cached descriptor for GetLens. It stays null until first requested, and volatile makes a
   * descriptor built by one thread safely visible to threads that read it without the lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest,
      com.vallalor.nlp.lens.Lens> getGetLensMethod;

  /**
   * GetLens takes a GetLensRequest and answers with a bare Lens message rather than a wrapper
   * response type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetLens",
      requestType = com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest.class,
      responseType = com.vallalor.nlp.lens.Lens.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest,
      com.vallalor.nlp.lens.Lens> getGetLensMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest, com.vallalor.nlp.lens.Lens> getGetLensMethod;
    // The same double-checked lazy initialization as the GetLensCount getter, guarded by the same
    // class monitor.
    if ((getGetLensMethod = LensTrustedInternalServiceGrpc.getGetLensMethod) == null) {
      synchronized (LensTrustedInternalServiceGrpc.class) {
        if ((getGetLensMethod = LensTrustedInternalServiceGrpc.getGetLensMethod) == null) {
          // The response marshaller parses Lens bytes using Lens's default instance, so the wire
          // payload of this RPC is a serialized Lens itself.
          LensTrustedInternalServiceGrpc.getGetLensMethod = getGetLensMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest, com.vallalor.nlp.lens.Lens>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.Lens.getDefaultInstance()))
              .setSchemaDescriptor(new LensTrustedInternalServiceMethodDescriptorSupplier("GetLens"))
              .build();
        }
      }
    }
    // Returns the cached descriptor, which is shared by every stub and by the server binding.
    return getGetLensMethod;
  }

  /**
   * Cached descriptor for ListLenses, which pairs ListLensesRequest with ListLensesResponse. It is
   * null until the first call to its getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest,
      com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse> getListLensesMethod;

  /**
   * A unary call: one request message in and one response message out, even though the response
   * holds a list.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListLenses",
      requestType = com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest.class,
      responseType = com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest,
      com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse> getListLensesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest, com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse> getListLensesMethod;
    // The fast path skips the lock once the field is set; the check under the lock below stops a
    // second instance from being built.
    if ((getListLensesMethod = LensTrustedInternalServiceGrpc.getListLensesMethod) == null) {
      synchronized (LensTrustedInternalServiceGrpc.class) {
        if ((getListLensesMethod = LensTrustedInternalServiceGrpc.getListLensesMethod) == null) {
          // The full name becomes SERVICE_NAME followed by "/ListLenses". It must match the method
          // name the server registers, or the call fails to route.
          LensTrustedInternalServiceGrpc.getListLensesMethod = getListLensesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest, com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListLenses"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new LensTrustedInternalServiceMethodDescriptorSupplier("ListLenses"))
              .build();
        }
      }
    }
    // Hands back the single published descriptor.
    return getListLensesMethod;
  }

  /**
   * Cached descriptor for ListAllLensIDsAcrossSites, built lazily on first use like the others.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest,
      com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse> getListAllLensIDsAcrossSitesMethod;

  /**
   * Request and response are the dedicated ListAllLensIDsAcrossSites message pair.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListAllLensIDsAcrossSites",
      requestType = com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest.class,
      responseType = com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest,
      com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse> getListAllLensIDsAcrossSitesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest, com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse> getListAllLensIDsAcrossSitesMethod;
    // Reads the volatile field once; a null value sends the caller into the locked build path.
    if ((getListAllLensIDsAcrossSitesMethod = LensTrustedInternalServiceGrpc.getListAllLensIDsAcrossSitesMethod) == null) {
      synchronized (LensTrustedInternalServiceGrpc.class) {
        if ((getListAllLensIDsAcrossSitesMethod = LensTrustedInternalServiceGrpc.getListAllLensIDsAcrossSitesMethod) == null) {
          // The string passed to the schema supplier must equal the proto method name exactly,
          // because the supplier looks the method up by that name in the service's file
          // descriptor.
          LensTrustedInternalServiceGrpc.getListAllLensIDsAcrossSitesMethod = getListAllLensIDsAcrossSitesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest, com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListAllLensIDsAcrossSites"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new LensTrustedInternalServiceMethodDescriptorSupplier("ListAllLensIDsAcrossSites"))
              .build();
        }
      }
    }
    // The same object is returned to every caller after the first build.
    return getListAllLensIDsAcrossSitesMethod;
  }

  /**
   * Cached descriptor for ListAllLensIDs. Its message types differ from the across-sites variant,
   * so the two descriptors are not interchangeable.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest,
      com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse> getListAllLensIDsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListAllLensIDs",
      requestType = com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest.class,
      responseType = com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest,
      com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse> getListAllLensIDsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest, com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse> getListAllLensIDsMethod;
    // The unlocked check first, then the locked check below; both read the same volatile field.
    if ((getListAllLensIDsMethod = LensTrustedInternalServiceGrpc.getListAllLensIDsMethod) == null) {
      synchronized (LensTrustedInternalServiceGrpc.class) {
        if ((getListAllLensIDsMethod = LensTrustedInternalServiceGrpc.getListAllLensIDsMethod) == null) {
          // The builder mirrors the others, changing only the message types and the method name
          // "ListAllLensIDs".
          LensTrustedInternalServiceGrpc.getListAllLensIDsMethod = getListAllLensIDsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest, com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListAllLensIDs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new LensTrustedInternalServiceMethodDescriptorSupplier("ListAllLensIDs"))
              .build();
        }
      }
    }
    // Returns the shared descriptor instance.
    return getListAllLensIDsMethod;
  }

  /**
   * Cached descriptor for ListLensIdentifiers, which pairs ListLensIdentifiersRequest with
   * ListLensIdentifiersResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest,
      com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse> getListLensIdentifiersMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListLensIdentifiers",
      requestType = com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest.class,
      responseType = com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest,
      com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse> getListLensIdentifiersMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest, com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse> getListLensIdentifiersMethod;
    // Skips synchronization once the descriptor has been published.
    if ((getListLensIdentifiersMethod = LensTrustedInternalServiceGrpc.getListLensIdentifiersMethod) == null) {
      synchronized (LensTrustedInternalServiceGrpc.class) {
        if ((getListLensIdentifiersMethod = LensTrustedInternalServiceGrpc.getListLensIdentifiersMethod) == null) {
          // Local tracing sampling is enabled here as it is for every RPC in this service.
          LensTrustedInternalServiceGrpc.getListLensIdentifiersMethod = getListLensIdentifiersMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest, com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListLensIdentifiers"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse.getDefaultInstance()))
              .setSchemaDescriptor(new LensTrustedInternalServiceMethodDescriptorSupplier("ListLensIdentifiers"))
              .build();
        }
      }
    }
    // Returns the single cached descriptor.
    return getListLensIdentifiersMethod;
  }

  /**
   * Cached descriptor for CreateLens. Both its request and response are Lens, so the same message
   * type is serialized in both directions.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.lens.Lens,
      com.vallalor.nlp.lens.Lens> getCreateLensMethod;

  /**
   * CreateLens sends a Lens and receives a Lens back, not a separate request or response wrapper.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateLens",
      requestType = com.vallalor.nlp.lens.Lens.class,
      responseType = com.vallalor.nlp.lens.Lens.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.lens.Lens,
      com.vallalor.nlp.lens.Lens> getCreateLensMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.lens.Lens, com.vallalor.nlp.lens.Lens> getCreateLensMethod;
    // Lazy, double-checked creation, the same as the other descriptor getters.
    if ((getCreateLensMethod = LensTrustedInternalServiceGrpc.getCreateLensMethod) == null) {
      synchronized (LensTrustedInternalServiceGrpc.class) {
        if ((getCreateLensMethod = LensTrustedInternalServiceGrpc.getCreateLensMethod) == null) {
          // Both marshallers are built from Lens's default instance, because the request and
          // response share one type.
          LensTrustedInternalServiceGrpc.getCreateLensMethod = getCreateLensMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.lens.Lens, com.vallalor.nlp.lens.Lens>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.Lens.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.Lens.getDefaultInstance()))
              .setSchemaDescriptor(new LensTrustedInternalServiceMethodDescriptorSupplier("CreateLens"))
              .build();
        }
      }
    }
    // Returns the shared CreateLens descriptor.
    return getCreateLensMethod;
  }

  /**
   * Cached descriptor for UpdateLens. The request is an UpdateLensRequest and the response is a
   * Lens.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest,
      com.vallalor.nlp.lens.Lens> getUpdateLensMethod;

  /**
   * The response type is Lens, the same as GetLens and CreateLens return.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateLens",
      requestType = com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest.class,
      responseType = com.vallalor.nlp.lens.Lens.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest,
      com.vallalor.nlp.lens.Lens> getUpdateLensMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest, com.vallalor.nlp.lens.Lens> getUpdateLensMethod;
    // The unlocked fast-path check on the volatile field.
    if ((getUpdateLensMethod = LensTrustedInternalServiceGrpc.getUpdateLensMethod) == null) {
      synchronized (LensTrustedInternalServiceGrpc.class) {
        if ((getUpdateLensMethod = LensTrustedInternalServiceGrpc.getUpdateLensMethod) == null) {
          // The response marshaller uses Lens, and the request marshaller uses UpdateLensRequest.
          LensTrustedInternalServiceGrpc.getUpdateLensMethod = getUpdateLensMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest, com.vallalor.nlp.lens.Lens>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.Lens.getDefaultInstance()))
              .setSchemaDescriptor(new LensTrustedInternalServiceMethodDescriptorSupplier("UpdateLens"))
              .build();
        }
      }
    }
    // Returns the shared UpdateLens descriptor.
    return getUpdateLensMethod;
  }

  /**
   * Cached descriptor for BulkDeleteLens. Its response is protobuf Empty, so a successful call
   * carries no data beyond its OK status.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest,
      com.google.protobuf.Empty> getBulkDeleteLensMethod;

  /**
   * The response type is com.google.protobuf.Empty, the standard empty message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BulkDeleteLens",
      requestType = com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest,
      com.google.protobuf.Empty> getBulkDeleteLensMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest, com.google.protobuf.Empty> getBulkDeleteLensMethod;
    // The double-checked lazy initialization matches every other getter.
    if ((getBulkDeleteLensMethod = LensTrustedInternalServiceGrpc.getBulkDeleteLensMethod) == null) {
      synchronized (LensTrustedInternalServiceGrpc.class) {
        if ((getBulkDeleteLensMethod = LensTrustedInternalServiceGrpc.getBulkDeleteLensMethod) == null) {
          // The Empty marshaller parses a zero-field message, so callers should read success from
          // the call's status, not from the payload.
          LensTrustedInternalServiceGrpc.getBulkDeleteLensMethod = getBulkDeleteLensMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "BulkDeleteLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LensTrustedInternalServiceMethodDescriptorSupplier("BulkDeleteLens"))
              .build();
        }
      }
    }
    // Returns the shared BulkDeleteLens descriptor.
    return getBulkDeleteLensMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LensTrustedInternalServiceStub newStub(io.grpc.Channel channel) {
    // An anonymous factory that AbstractStub.newStub uses to construct the concrete stub type.
    // This is needed because the stub constructor is private to this outer class.
    io.grpc.stub.AbstractStub.StubFactory<LensTrustedInternalServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LensTrustedInternalServiceStub>() {
        @java.lang.Override
        public LensTrustedInternalServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // The channel and call options come from AbstractStub, which starts the stub with
          // default call options.
          return new LensTrustedInternalServiceStub(channel, callOptions);
        }
      };
    // Delegates to the grpc-java helper, which builds the stub through the factory above. Options
    // such as deadlines are added later through the stub's with methods.
    return LensTrustedInternalServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LensTrustedInternalServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The same factory pattern as newStub, typed for the blocking stub.
    io.grpc.stub.AbstractStub.StubFactory<LensTrustedInternalServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LensTrustedInternalServiceBlockingStub>() {
        @java.lang.Override
        public LensTrustedInternalServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Builds the blocking stub with whatever channel and options the helper supplies.
          return new LensTrustedInternalServiceBlockingStub(channel, callOptions);
        }
      };
    // Returns a blocking stub whose calls hold the calling thread until the response or an error
    // arrives.
    return LensTrustedInternalServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LensTrustedInternalServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The same factory pattern, typed for the ListenableFuture stub.
    io.grpc.stub.AbstractStub.StubFactory<LensTrustedInternalServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LensTrustedInternalServiceFutureStub>() {
        @java.lang.Override
        public LensTrustedInternalServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Builds the future stub from the supplied channel and options.
          return new LensTrustedInternalServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a stub whose methods return ListenableFuture immediately instead of blocking or
    // taking an observer.
    return LensTrustedInternalServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class. Implementers subclass it and override the RPC methods they support,
   * then register the object with a server, which calls bindService. Any method left unoverridden
   * answers its callers with an UNIMPLEMENTED status.
   */
  public static abstract class LensTrustedInternalServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Gets the count of Lens objects matching the request.
     * </pre>
     */
    public void getLensCount(com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse> responseObserver) {
      // Closes the call with an UNIMPLEMENTED status naming this method, through the observer. An
      // override should instead call onNext once and then onCompleted, or call onError.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLensCountMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets a Lens matching the request.
     * </pre>
     */
    public void getLens(com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens> responseObserver) {
      // Default behavior for GetLens: reports UNIMPLEMENTED unless a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLensMethod(), responseObserver);
    }

    /**
     * <pre>
     * Returns a list of Lens objects matching the request.
     * </pre>
     */
    public void listLenses(com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse> responseObserver) {
      // Default for ListLenses: reports UNIMPLEMENTED through responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListLensesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Lists Lens IDs across all sites.
     * </pre>
     */
    public void listAllLensIDsAcrossSites(com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse> responseObserver) {
      // Default for ListAllLensIDsAcrossSites: reports UNIMPLEMENTED through responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListAllLensIDsAcrossSitesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Lists all Lens IDs.
     * </pre>
     */
    public void listAllLensIDs(com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse> responseObserver) {
      // Default for ListAllLensIDs: reports UNIMPLEMENTED through responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListAllLensIDsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Returns a list of Lens identifiers matching the request.
     * </pre>
     */
    public void listLensIdentifiers(com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse> responseObserver) {
      // Default for ListLensIdentifiers: reports UNIMPLEMENTED through responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListLensIdentifiersMethod(), responseObserver);
    }

    /**
     * <pre>
     * Creates a Lens.
     * </pre>
     */
    public void createLens(com.vallalor.nlp.lens.Lens request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens> responseObserver) {
      // Default for CreateLens: reports UNIMPLEMENTED through responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateLensMethod(), responseObserver);
    }

    /**
     * <pre>
     * Updates a Lens.
     * </pre>
     */
    public void updateLens(com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens> responseObserver) {
      // Default for UpdateLens: reports UNIMPLEMENTED through responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateLensMethod(), responseObserver);
    }

    /**
     * <pre>
     * Deletes Lens objects in bulk.
     * </pre>
     */
    public void bulkDeleteLens(com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default for BulkDeleteLens. An override that succeeds should send an Empty message before
      // completing.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBulkDeleteLensMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. It builds the server definition from the
     * shared service descriptor and registers all nine methods, each wrapped by asyncUnaryCall
     * around a MethodHandlers tagged with its METHODID constant. The id given here decides which
     * override the switch in MethodHandlers.invoke calls, so each descriptor must be paired with
     * its own id.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetLensCountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest,
                com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse>(
                  this, METHODID_GET_LENS_COUNT)))
          .addMethod(
            getGetLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest,
                com.vallalor.nlp.lens.Lens>(
                  this, METHODID_GET_LENS)))
          .addMethod(
            getListLensesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest,
                com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse>(
                  this, METHODID_LIST_LENSES)))
          .addMethod(
            getListAllLensIDsAcrossSitesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest,
                com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse>(
                  this, METHODID_LIST_ALL_LENS_IDS_ACROSS_SITES)))
          .addMethod(
            getListAllLensIDsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest,
                com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse>(
                  this, METHODID_LIST_ALL_LENS_IDS)))
          .addMethod(
            getListLensIdentifiersMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest,
                com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse>(
                  this, METHODID_LIST_LENS_IDENTIFIERS)))
          .addMethod(
            getCreateLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.lens.Lens,
                com.vallalor.nlp.lens.Lens>(
                  this, METHODID_CREATE_LENS)))
          .addMethod(
            getUpdateLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest,
                com.vallalor.nlp.lens.Lens>(
                  this, METHODID_UPDATE_LENS)))
          .addMethod(
            getBulkDeleteLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_BULK_DELETE_LENS)))
          .build();
    }
  }

  /**
   * Asynchronous client stub. Each method starts a call and returns at once, and the result or
   * error is delivered later to the caller's StreamObserver.
   */
  public static final class LensTrustedInternalServiceStub extends io.grpc.stub.AbstractAsyncStub<LensTrustedInternalServiceStub> {
    /**
     * Private so that stubs are created only through newStub or through build when options change.
     */
    private LensTrustedInternalServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make a copy with a changed channel or options, for example when a
     * deadline is added. The original stub stays unchanged.
     */
    @java.lang.Override
    protected LensTrustedInternalServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LensTrustedInternalServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets the count of Lens objects matching the request.
     * </pre>
     */
    public void getLensCount(com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse> responseObserver) {
      // Opens a fresh ClientCall on each invocation with this stub's options, sends the single
      // request, and calls the observer with the response then completion, or with an error.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLensCountMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets a Lens matching the request.
     * </pre>
     */
    public void getLens(com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens> responseObserver) {
      // GetLens: the Lens response arrives at responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Returns a list of Lens objects matching the request.
     * </pre>
     */
    public void listLenses(com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse> responseObserver) {
      // ListLenses: a new call with the current call options; the list arrives as one
      // ListLensesResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListLensesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Lists Lens IDs across all sites.
     * </pre>
     */
    public void listAllLensIDsAcrossSites(com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse> responseObserver) {
      // ListAllLensIDsAcrossSites: uses the same asynchronous unary pattern.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListAllLensIDsAcrossSitesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Lists all Lens IDs.
     * </pre>
     */
    public void listAllLensIDs(com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse> responseObserver) {
      // ListAllLensIDs: uses the same asynchronous unary pattern with its own descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListAllLensIDsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Returns a list of Lens identifiers matching the request.
     * </pre>
     */
    public void listLensIdentifiers(com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse> responseObserver) {
      // ListLensIdentifiers: the observer receives a single ListLensIdentifiersResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListLensIdentifiersMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Creates a Lens.
     * </pre>
     */
    public void createLens(com.vallalor.nlp.lens.Lens request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens> responseObserver) {
      // CreateLens: sends the Lens to be created, and the observer receives the Lens from the
      // server.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Updates a Lens.
     * </pre>
     */
    public void updateLens(com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens> responseObserver) {
      // UpdateLens: sends an UpdateLensRequest, and the observer receives a Lens.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Deletes Lens objects in bulk.
     * </pre>
     */
    public void bulkDeleteLens(com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // BulkDeleteLens: on success the observer receives an Empty message, then completion.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBulkDeleteLensMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Each method holds the calling thread until the single response arrives
   * or the call fails.
   */
  public static final class LensTrustedInternalServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<LensTrustedInternalServiceBlockingStub> {
    /**
     * A private constructor; instances come from newBlockingStub or build.
     */
    private LensTrustedInternalServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the stub with a new channel or new options, leaving the original unchanged.
     */
    @java.lang.Override
    protected LensTrustedInternalServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LensTrustedInternalServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets the count of Lens objects matching the request.
     * </pre>
     */
    public com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse getLensCount(com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest request) {
      // blockingUnaryCall waits for the response and returns it. A non-OK status is thrown as a
      // StatusRuntimeException rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLensCountMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets a Lens matching the request.
     * </pre>
     */
    public com.vallalor.nlp.lens.Lens getLens(com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest request) {
      // Returns the fetched Lens, or throws if the call ends with an error status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLensMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Returns a list of Lens objects matching the request.
     * </pre>
     */
    public com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse listLenses(com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest request) {
      // Returns the whole ListLensesResponse once the server answers.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListLensesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists Lens IDs across all sites.
     * </pre>
     */
    public com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse listAllLensIDsAcrossSites(com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest request) {
      // Blocks until the across-sites ID listing returns.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListAllLensIDsAcrossSitesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists all Lens IDs.
     * </pre>
     */
    public com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse listAllLensIDs(com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest request) {
      // Blocks until the ListAllLensIDs response returns.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListAllLensIDsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Returns a list of Lens identifiers matching the request.
     * </pre>
     */
    public com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse listLensIdentifiers(com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest request) {
      // Blocks until the ListLensIdentifiers response returns.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListLensIdentifiersMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Creates a Lens.
     * </pre>
     */
    public com.vallalor.nlp.lens.Lens createLens(com.vallalor.nlp.lens.Lens request) {
      // Returns the Lens the server sends back after creating it.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateLensMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Updates a Lens.
     * </pre>
     */
    public com.vallalor.nlp.lens.Lens updateLens(com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest request) {
      // Returns the Lens the server sends back for the update.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateLensMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Deletes Lens objects in bulk.
     * </pre>
     */
    public com.google.protobuf.Empty bulkDeleteLens(com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest request) {
      // Returns Empty on success; any failure surfaces as a thrown exception.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBulkDeleteLensMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub. Each method returns a ListenableFuture that completes with the response or
   * fails with the call's error.
   */
  public static final class LensTrustedInternalServiceFutureStub extends io.grpc.stub.AbstractFutureStub<LensTrustedInternalServiceFutureStub> {
    /**
     * A private constructor; instances come from newFutureStub or build.
     */
    private LensTrustedInternalServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the stub with a new channel or new options.
     */
    @java.lang.Override
    protected LensTrustedInternalServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LensTrustedInternalServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets the count of Lens objects matching the request.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse> getLensCount(
        com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest request) {
      // futureUnaryCall starts the call and returns at once. Cancelling the returned future
      // cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLensCountMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Gets a Lens matching the request.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.lens.Lens> getLens(
        com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest request) {
      // The future completes with the fetched Lens.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLensMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Returns a list of Lens objects matching the request.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse> listLenses(
        com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest request) {
      // The future completes with the ListLensesResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListLensesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Lists Lens IDs across all sites.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse> listAllLensIDsAcrossSites(
        com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest request) {
      // The future completes with the across-sites ID response.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListAllLensIDsAcrossSitesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Lists all Lens IDs.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse> listAllLensIDs(
        com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest request) {
      // The future completes with the ListAllLensIDs response.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListAllLensIDsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Returns a list of Lens identifiers matching the request.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse> listLensIdentifiers(
        com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest request) {
      // The future completes with the ListLensIdentifiers response.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListLensIdentifiersMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Creates a Lens.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.lens.Lens> createLens(
        com.vallalor.nlp.lens.Lens request) {
      // The future completes with the created Lens returned by the server.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateLensMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Updates a Lens.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.lens.Lens> updateLens(
        com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest request) {
      // The future completes with the updated Lens.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateLensMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Deletes Lens objects in bulk.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> bulkDeleteLens(
        com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest request) {
      // The future completes with Empty on success, or fails with the error status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBulkDeleteLensMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dense ids 0 through 8, one for each RPC, used only inside this class. bindService tags each
   * handler with one, and the switch in MethodHandlers.invoke maps it back to the override. Every
   * id must be unique, and adding an RPC needs a new id, a case in the switch and an entry in
   * bindService.
   */
  private static final int METHODID_GET_LENS_COUNT = 0;
  private static final int METHODID_GET_LENS = 1;
  private static final int METHODID_LIST_LENSES = 2;
  private static final int METHODID_LIST_ALL_LENS_IDS_ACROSS_SITES = 3;
  private static final int METHODID_LIST_ALL_LENS_IDS = 4;
  private static final int METHODID_LIST_LENS_IDENTIFIERS = 5;
  private static final int METHODID_CREATE_LENS = 6;
  private static final int METHODID_UPDATE_LENS = 7;
  private static final int METHODID_BULK_DELETE_LENS = 8;

  /**
   * One adapter class serves every RPC, with behavior chosen by methodId. It implements all four
   * grpc-java handler interfaces, but only the unary invoke has real cases.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overrides receive the calls; it is set once at construction.
     */
    private final LensTrustedInternalServiceImplBase serviceImpl;
    /**
     * Selects the switch branch and therefore which override receives the request.
     */
    private final int methodId;

    /**
     * Package-private constructor, called only from bindService, with that service object and one
     * METHODID constant.
     */
    MethodHandlers(LensTrustedInternalServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Called by the grpc-java server for each unary request. The unchecked casts hold because
     * bindService pairs each id with the descriptor whose marshallers produce exactly that request
     * type and expect that response type.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // A switch on the id fixed at construction. For example, id 6 (METHODID_CREATE_LENS) casts
      // the request to Lens and calls createLens.
      switch (methodId) {
        case METHODID_GET_LENS_COUNT:
          serviceImpl.getLensCount((com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse>) responseObserver);
          break;
        case METHODID_GET_LENS:
          serviceImpl.getLens((com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens>) responseObserver);
          break;
        case METHODID_LIST_LENSES:
          serviceImpl.listLenses((com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse>) responseObserver);
          break;
        case METHODID_LIST_ALL_LENS_IDS_ACROSS_SITES:
          serviceImpl.listAllLensIDsAcrossSites((com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse>) responseObserver);
          break;
        case METHODID_LIST_ALL_LENS_IDS:
          serviceImpl.listAllLensIDs((com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse>) responseObserver);
          break;
        case METHODID_LIST_LENS_IDENTIFIERS:
          serviceImpl.listLensIdentifiers((com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse>) responseObserver);
          break;
        case METHODID_CREATE_LENS:
          serviceImpl.createLens((com.vallalor.nlp.lens.Lens) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens>) responseObserver);
          break;
        case METHODID_UPDATE_LENS:
          serviceImpl.updateLens((com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens>) responseObserver);
          break;
        case METHODID_BULK_DELETE_LENS:
          serviceImpl.bulkDeleteLens((com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // No bound handler carries an id outside 0 to 8, so reaching this branch means an id was
        // added without a case here.
        default:
          throw new AssertionError();
      }
    }

    /**
     * The streaming-style entry point required by the streaming interfaces. This service defines
     * no streaming RPCs, so every id falls through to the AssertionError.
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
   * Supplies the proto file and service descriptors so that tools such as server reflection can
   * read the schema behind the gRPC descriptors.
   */
  private static abstract class LensTrustedInternalServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LensTrustedInternalServiceBaseDescriptorSupplier() {}

    /**
     * Returns the file descriptor held by the outer proto class for this service's proto file.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.nlp.lens.trustedinternalservice.LensTrustedInternalServiceOuterClass.getDescriptor();
    }

    /**
     * Looks up the service by its simple name in that file. The name must match the proto
     * declaration, or the lookup returns null.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("LensTrustedInternalService");
    }
  }

  /**
   * Adds nothing to the base. It is the schema attached at service level in getServiceDescriptor.
   */
  private static final class LensTrustedInternalServiceFileDescriptorSupplier
      extends LensTrustedInternalServiceBaseDescriptorSupplier {
    LensTrustedInternalServiceFileDescriptorSupplier() {}
  }

  /**
   * Extends the service-level lookup down to a single method, and is attached to each
   * MethodDescriptor by its builder.
   */
  private static final class LensTrustedInternalServiceMethodDescriptorSupplier
      extends LensTrustedInternalServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The proto method name, such as "CreateLens", used for the lookup below.
     */
    private final String methodName;

    LensTrustedInternalServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves the service first and then the method by name; a misspelt name yields null rather
     * than an exception.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The cached service-wide descriptor, built on first use and published through volatile.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the descriptor listing all nine methods, which bindService uses to build the server
   * definition. It uses the same double-checked locking as the method getters.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local, for the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LensTrustedInternalServiceGrpc.class) {
        // Re-reads under the lock, because another thread may have built the descriptor while this
        // one waited.
        result = serviceDescriptor;
        if (result == null) {
          // Calls every method getter while holding the class monitor. Because the getters lock on
          // the same monitor, this is a reentrant acquisition, not a deadlock. It attaches the
          // file-level schema supplier.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LensTrustedInternalServiceFileDescriptorSupplier())
              .addMethod(getGetLensCountMethod())
              .addMethod(getGetLensMethod())
              .addMethod(getListLensesMethod())
              .addMethod(getListAllLensIDsAcrossSitesMethod())
              .addMethod(getListAllLensIDsMethod())
              .addMethod(getListLensIdentifiersMethod())
              .addMethod(getCreateLensMethod())
              .addMethod(getUpdateLensMethod())
              .addMethod(getBulkDeleteLensMethod())
              .build();
        }
      }
    }
    // Returns the shared instance; every caller after the first receives the same object.
    return result;
  }
}
