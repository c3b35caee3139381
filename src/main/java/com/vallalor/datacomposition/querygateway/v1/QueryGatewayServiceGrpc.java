/*
 * Binds the twenty unary RPCs of QueryGatewayService for both client and server use with the gRPC
 * Java API. Each RPC has a lazily built, cached MethodDescriptor that fixes its full name, call
 * type and protobuf marshallers, and every other part of the class looks up those same
 * descriptors. On the client side a Channel is wrapped in an async, blocking or future stub, and
 * each stub method opens a call with the stub's CallOptions and that descriptor. On the server
 * side a subclass of QueryGatewayServiceImplBase overrides the calls it supports, and bindService
 * routes each incoming call through MethodHandlers, which switches on an integer id to the
 * matching override. All descriptor caches share one lock, the class object, and each is built at
 * most once per class loading.
 */
package com.vallalor.datacomposition.querygateway.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types; with its constructor private, callers reach
 * everything through the static descriptor getters and the three stub factories.
 */
public final class QueryGatewayServiceGrpc {

  private QueryGatewayServiceGrpc() {}

  /**
   * Fully qualified protobuf service name; every full method name below is this value, a slash and
   * the RPC name, and getServiceDescriptor registers the service under it. Its last segment
   * matches the short name QueryGatewayServiceBaseDescriptorSupplier looks up in the file
   * descriptor, so the two must change together.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.querygateway.v1.QueryGatewayService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest,
      QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse> getListSupportedConnectionTypesMethod;

  /**
   * Returns the shared descriptor for ListSupportedConnectionTypes, building it on first use with
   * double-checked locking. The annotation states the same full name, message types and call type
   * that the builder sets, so those facts can be read from the method itself without calling it;
   * both must be kept in agreement.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListSupportedConnectionTypes",
      requestType = QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest.class,
      responseType = QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest,
      QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse> getListSupportedConnectionTypesMethod() {
    // Takes one read of the volatile field into this local, so once the descriptor exists the
    // method costs a single volatile read and returns the local instead of reading the field
    // again.
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest, QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse> getListSupportedConnectionTypesMethod;
    // Fast path: after any thread has stored the descriptor, no lock is taken at all.
    if ((getListSupportedConnectionTypesMethod = QueryGatewayServiceGrpc.getListSupportedConnectionTypesMethod) == null) {
      // The class object is the one lock for every descriptor getter and for getServiceDescriptor,
      // so only one of these caches is being filled at any moment.
      synchronized (QueryGatewayServiceGrpc.class) {
        // Checked again under the lock because another thread may have built and stored the
        // descriptor between the first check and getting the lock; without this second check two
        // different descriptor instances could be handed out.
        if ((getListSupportedConnectionTypesMethod = QueryGatewayServiceGrpc.getListSupportedConnectionTypesMethod) == null) {
          // Example of the full name this builds: SERVICE_NAME, then
          // "/ListSupportedConnectionTypes", the same form the annotation spells out.
          // ProtoUtils.marshaller takes each default instance as a prototype and uses it to parse
          // incoming bytes into that message type. The chained assignment writes the local first
          // and the volatile field last, after build() has finished, so threads on the fast path
          // never see a partly built descriptor.
          QueryGatewayServiceGrpc.getListSupportedConnectionTypesMethod = getListSupportedConnectionTypesMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest, QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListSupportedConnectionTypes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("ListSupportedConnectionTypes"))
              .build();
        }
      }
    }
    // From the first successful call on, every caller receives this same instance.
    return getListSupportedConnectionTypesMethod;
  }

  /**
   * Cache for the GetConnectionSettingsWithSession descriptor; null until its getter first runs,
   * then never changed. Being volatile makes the write done under the lock visible to threads that
   * read it without locking.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest,
      QueryGatewayServiceProtobuf.GetConnectionSettingsResponse> getGetConnectionSettingsWithSessionMethod;

  /**
   * Same lazy scheme as the getter above. Its request type,
   * GetConnectionSettingsWithSessionRequest, is also the request type of
   * GetModularConnectionSettings, so the two calls differ only in full name and response type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectionSettingsWithSession",
      requestType = QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest.class,
      responseType = QueryGatewayServiceProtobuf.GetConnectionSettingsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest,
      QueryGatewayServiceProtobuf.GetConnectionSettingsResponse> getGetConnectionSettingsWithSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest, QueryGatewayServiceProtobuf.GetConnectionSettingsResponse> getGetConnectionSettingsWithSessionMethod;
    // Null means not built yet; any non-null value stays for the life of the class.
    if ((getGetConnectionSettingsWithSessionMethod = QueryGatewayServiceGrpc.getGetConnectionSettingsWithSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGetConnectionSettingsWithSessionMethod = QueryGatewayServiceGrpc.getGetConnectionSettingsWithSessionMethod) == null) {
          // The request marshaller here is the same message type chosen for
          // GetModularConnectionSettings, so a client can send one request object to either call;
          // only the response decoding differs, through GetConnectionSettingsResponse here.
          QueryGatewayServiceGrpc.getGetConnectionSettingsWithSessionMethod = getGetConnectionSettingsWithSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest, QueryGatewayServiceProtobuf.GetConnectionSettingsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetConnectionSettingsWithSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetConnectionSettingsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GetConnectionSettingsWithSession"))
              .build();
        }
      }
    }
    // Returns the local, which holds either the value read on the fast path or the one just built.
    return getGetConnectionSettingsWithSessionMethod;
  }

  /**
   * Descriptor cache for GetModularConnectionSettings, which pairs the shared settings request
   * with GetModularConnectionSettingsResponse.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest,
      QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse> getGetModularConnectionSettingsMethod;

  /**
   * Lazily builds the GetModularConnectionSettings descriptor. Because its request type matches
   * the settings call above, the server tells the two apart only by full method name, never by the
   * message received.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetModularConnectionSettings",
      requestType = QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest.class,
      responseType = QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest,
      QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse> getGetModularConnectionSettingsMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest, QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse> getGetModularConnectionSettingsMethod;
    // Skips the lock once the modular settings descriptor has been published.
    if ((getGetModularConnectionSettingsMethod = QueryGatewayServiceGrpc.getGetModularConnectionSettingsMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGetModularConnectionSettingsMethod = QueryGatewayServiceGrpc.getGetModularConnectionSettingsMethod) == null) {
          // Only this response marshaller decodes GetModularConnectionSettingsResponse; if the two
          // settings descriptors were swapped, a client would parse one call's reply as the other
          // call's message type.
          QueryGatewayServiceGrpc.getGetModularConnectionSettingsMethod = getGetModularConnectionSettingsMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest, QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetModularConnectionSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GetModularConnectionSettings"))
              .build();
        }
      }
    }
    return getGetModularConnectionSettingsMethod;
  }

  /**
   * Descriptor cache for GetOAuthKeychainAttributes; volatile for the same unlocked-read reason as
   * the other caches.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest,
      QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse> getGetOAuthKeychainAttributesMethod;

  /**
   * Lazily builds the GetOAuthKeychainAttributes descriptor; this call has its own request and
   * response message types, both used only here and in the stubs and handler below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOAuthKeychainAttributes",
      requestType = QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest.class,
      responseType = QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest,
      QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse> getGetOAuthKeychainAttributesMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest, QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse> getGetOAuthKeychainAttributesMethod;
    if ((getGetOAuthKeychainAttributesMethod = QueryGatewayServiceGrpc.getGetOAuthKeychainAttributesMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGetOAuthKeychainAttributesMethod = QueryGatewayServiceGrpc.getGetOAuthKeychainAttributesMethod) == null) {
          // The schema supplier keeps only the RPC name and resolves the protobuf MethodDescriptor
          // from the file descriptor each time it is asked; a name missing from the service makes
          // findMethodByName give back null rather than throw.
          QueryGatewayServiceGrpc.getGetOAuthKeychainAttributesMethod = getGetOAuthKeychainAttributesMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest, QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetOAuthKeychainAttributes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GetOAuthKeychainAttributes"))
              .build();
        }
      }
    }
    return getGetOAuthKeychainAttributesMethod;
  }

  /**
   * Descriptor cache for GetWarehouses.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetWarehousesRequest,
      QueryGatewayServiceProtobuf.GetWarehousesResponse> getGetWarehousesMethod;

  /**
   * Lazily builds the GetWarehouses descriptor under the shared class lock.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetWarehouses",
      requestType = QueryGatewayServiceProtobuf.GetWarehousesRequest.class,
      responseType = QueryGatewayServiceProtobuf.GetWarehousesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetWarehousesRequest,
      QueryGatewayServiceProtobuf.GetWarehousesResponse> getGetWarehousesMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetWarehousesRequest, QueryGatewayServiceProtobuf.GetWarehousesResponse> getGetWarehousesMethod;
    // A non-null value is returned straight away without synchronizing.
    if ((getGetWarehousesMethod = QueryGatewayServiceGrpc.getGetWarehousesMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGetWarehousesMethod = QueryGatewayServiceGrpc.getGetWarehousesMethod) == null) {
          // setSampledToLocalTracing(true) marks this method for inclusion in gRPC's locally
          // sampled traces, as for every RPC here; it does not change how requests or responses
          // are sent.
          QueryGatewayServiceGrpc.getGetWarehousesMethod = getGetWarehousesMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GetWarehousesRequest, QueryGatewayServiceProtobuf.GetWarehousesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetWarehouses"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetWarehousesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetWarehousesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GetWarehouses"))
              .build();
        }
      }
    }
    return getGetWarehousesMethod;
  }

  /**
   * Descriptor cache for GetDatabases.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetDatabasesRequest,
      QueryGatewayServiceProtobuf.GetDatabasesResponse> getGetDatabasesMethod;

  /**
   * Lazily builds the GetDatabases descriptor; the annotation's request and response classes match
   * the marshallers the builder uses.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDatabases",
      requestType = QueryGatewayServiceProtobuf.GetDatabasesRequest.class,
      responseType = QueryGatewayServiceProtobuf.GetDatabasesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetDatabasesRequest,
      QueryGatewayServiceProtobuf.GetDatabasesResponse> getGetDatabasesMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetDatabasesRequest, QueryGatewayServiceProtobuf.GetDatabasesResponse> getGetDatabasesMethod;
    if ((getGetDatabasesMethod = QueryGatewayServiceGrpc.getGetDatabasesMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGetDatabasesMethod = QueryGatewayServiceGrpc.getGetDatabasesMethod) == null) {
          // MethodType.UNARY tells gRPC to expect exactly one request and one response message;
          // the unary helpers used by the stubs and by bindService rely on this type, so the
          // annotation's methodType must say the same.
          QueryGatewayServiceGrpc.getGetDatabasesMethod = getGetDatabasesMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GetDatabasesRequest, QueryGatewayServiceProtobuf.GetDatabasesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetDatabases"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetDatabasesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetDatabasesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GetDatabases"))
              .build();
        }
      }
    }
    // Same instance for every caller once built.
    return getGetDatabasesMethod;
  }

  /**
   * Descriptor cache for GetSchemas.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetSchemasRequest,
      QueryGatewayServiceProtobuf.GetSchemasResponse> getGetSchemasMethod;

  /**
   * Lazily builds the GetSchemas descriptor with the same double-checked scheme.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSchemas",
      requestType = QueryGatewayServiceProtobuf.GetSchemasRequest.class,
      responseType = QueryGatewayServiceProtobuf.GetSchemasResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetSchemasRequest,
      QueryGatewayServiceProtobuf.GetSchemasResponse> getGetSchemasMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetSchemasRequest, QueryGatewayServiceProtobuf.GetSchemasResponse> getGetSchemasMethod;
    if ((getGetSchemasMethod = QueryGatewayServiceGrpc.getGetSchemasMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGetSchemasMethod = QueryGatewayServiceGrpc.getGetSchemasMethod) == null) {
          // build() needs the type, full name and both marshallers set; the schema descriptor
          // supplier is extra information for tools that read protobuf definitions and does not
          // affect how messages are encoded.
          QueryGatewayServiceGrpc.getGetSchemasMethod = getGetSchemasMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GetSchemasRequest, QueryGatewayServiceProtobuf.GetSchemasResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetSchemas"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetSchemasRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetSchemasResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GetSchemas"))
              .build();
        }
      }
    }
    return getGetSchemasMethod;
  }

  /**
   * Descriptor cache for GetTables.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetTablesRequest,
      QueryGatewayServiceProtobuf.GetTablesResponse> getGetTablesMethod;

  /**
   * Lazily builds the GetTables descriptor.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTables",
      requestType = QueryGatewayServiceProtobuf.GetTablesRequest.class,
      responseType = QueryGatewayServiceProtobuf.GetTablesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetTablesRequest,
      QueryGatewayServiceProtobuf.GetTablesResponse> getGetTablesMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetTablesRequest, QueryGatewayServiceProtobuf.GetTablesResponse> getGetTablesMethod;
    if ((getGetTablesMethod = QueryGatewayServiceGrpc.getGetTablesMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGetTablesMethod = QueryGatewayServiceGrpc.getGetTablesMethod) == null) {
          // The name string here is what goes over the wire; if it did not match a method
          // registered on the server, the call would reach no handler and the server would answer
          // with UNIMPLEMENTED.
          QueryGatewayServiceGrpc.getGetTablesMethod = getGetTablesMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GetTablesRequest, QueryGatewayServiceProtobuf.GetTablesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTables"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetTablesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetTablesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GetTables"))
              .build();
        }
      }
    }
    return getGetTablesMethod;
  }

  /**
   * Descriptor cache for GenerateConnectionDetailsWithSession.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest,
      QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse> getGenerateConnectionDetailsWithSessionMethod;

  /**
   * Lazily builds the GenerateConnectionDetailsWithSession descriptor; its request and response
   * types are used by no other call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GenerateConnectionDetailsWithSession",
      requestType = QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest.class,
      responseType = QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest,
      QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse> getGenerateConnectionDetailsWithSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest, QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse> getGenerateConnectionDetailsWithSessionMethod;
    if ((getGenerateConnectionDetailsWithSessionMethod = QueryGatewayServiceGrpc.getGenerateConnectionDetailsWithSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGenerateConnectionDetailsWithSessionMethod = QueryGatewayServiceGrpc.getGenerateConnectionDetailsWithSessionMethod) == null) {
          // The same RPC name appears three times here, in the full name, in the annotation above
          // and in the schema supplier; all three must be changed together or the wire name and
          // the protobuf lookup would disagree.
          QueryGatewayServiceGrpc.getGenerateConnectionDetailsWithSessionMethod = getGenerateConnectionDetailsWithSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest, QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GenerateConnectionDetailsWithSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GenerateConnectionDetailsWithSession"))
              .build();
        }
      }
    }
    return getGenerateConnectionDetailsWithSessionMethod;
  }

  /**
   * Descriptor cache for SearchDatabasesWithSession.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest,
      QueryGatewayServiceProtobuf.SearchDatabasesResponse> getSearchDatabasesWithSessionMethod;

  /**
   * Lazily builds the SearchDatabasesWithSession descriptor; its response type,
   * SearchDatabasesResponse, has no session suffix, and only the marshaller, not the name, decides
   * what type is parsed.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SearchDatabasesWithSession",
      requestType = QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest.class,
      responseType = QueryGatewayServiceProtobuf.SearchDatabasesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest,
      QueryGatewayServiceProtobuf.SearchDatabasesResponse> getSearchDatabasesWithSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest, QueryGatewayServiceProtobuf.SearchDatabasesResponse> getSearchDatabasesWithSessionMethod;
    if ((getSearchDatabasesWithSessionMethod = QueryGatewayServiceGrpc.getSearchDatabasesWithSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getSearchDatabasesWithSessionMethod = QueryGatewayServiceGrpc.getSearchDatabasesWithSessionMethod) == null) {
          // The response marshaller built from SearchDatabasesResponse's default instance is what
          // turns the server's bytes into that message on the client side.
          QueryGatewayServiceGrpc.getSearchDatabasesWithSessionMethod = getSearchDatabasesWithSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest, QueryGatewayServiceProtobuf.SearchDatabasesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SearchDatabasesWithSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.SearchDatabasesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("SearchDatabasesWithSession"))
              .build();
        }
      }
    }
    return getSearchDatabasesWithSessionMethod;
  }

  /**
   * Descriptor cache for SearchTablesWithSession.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest,
      QueryGatewayServiceProtobuf.SearchTablesResponse> getSearchTablesWithSessionMethod;

  /**
   * Lazily builds the SearchTablesWithSession descriptor, pairing a session-scoped request with
   * SearchTablesResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SearchTablesWithSession",
      requestType = QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest.class,
      responseType = QueryGatewayServiceProtobuf.SearchTablesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest,
      QueryGatewayServiceProtobuf.SearchTablesResponse> getSearchTablesWithSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest, QueryGatewayServiceProtobuf.SearchTablesResponse> getSearchTablesWithSessionMethod;
    if ((getSearchTablesWithSessionMethod = QueryGatewayServiceGrpc.getSearchTablesWithSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getSearchTablesWithSessionMethod = QueryGatewayServiceGrpc.getSearchTablesWithSessionMethod) == null) {
          // The request marshaller serializes SearchTablesWithSessionRequest on the client and
          // parses it on the server, so both ends must use the same message definition from
          // QueryGatewayServiceProtobuf.
          QueryGatewayServiceGrpc.getSearchTablesWithSessionMethod = getSearchTablesWithSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest, QueryGatewayServiceProtobuf.SearchTablesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SearchTablesWithSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.SearchTablesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("SearchTablesWithSession"))
              .build();
        }
      }
    }
    return getSearchTablesWithSessionMethod;
  }

  /**
   * Descriptor cache for DescribeColumnsWithSession.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest,
      QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse> getDescribeColumnsWithSessionMethod;

  /**
   * Lazily builds the DescribeColumnsWithSession descriptor.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DescribeColumnsWithSession",
      requestType = QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest.class,
      responseType = QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest,
      QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse> getDescribeColumnsWithSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest, QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse> getDescribeColumnsWithSessionMethod;
    if ((getDescribeColumnsWithSessionMethod = QueryGatewayServiceGrpc.getDescribeColumnsWithSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getDescribeColumnsWithSessionMethod = QueryGatewayServiceGrpc.getDescribeColumnsWithSessionMethod) == null) {
          // Java evaluates the right-hand chain first, so the local is set before the volatile
          // field; the field write is the one that publishes the descriptor to other threads.
          QueryGatewayServiceGrpc.getDescribeColumnsWithSessionMethod = getDescribeColumnsWithSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest, QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DescribeColumnsWithSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("DescribeColumnsWithSession"))
              .build();
        }
      }
    }
    return getDescribeColumnsWithSessionMethod;
  }

  /**
   * Descriptor cache for CreateSession.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.CreateSessionRequest,
      QueryGatewayServiceProtobuf.CreateSessionResponse> getCreateSessionMethod;

  /**
   * Lazily builds the CreateSession descriptor; CreateSessionResponse is the only response type of
   * this call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateSession",
      requestType = QueryGatewayServiceProtobuf.CreateSessionRequest.class,
      responseType = QueryGatewayServiceProtobuf.CreateSessionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.CreateSessionRequest,
      QueryGatewayServiceProtobuf.CreateSessionResponse> getCreateSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.CreateSessionRequest, QueryGatewayServiceProtobuf.CreateSessionResponse> getCreateSessionMethod;
    if ((getCreateSessionMethod = QueryGatewayServiceGrpc.getCreateSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getCreateSessionMethod = QueryGatewayServiceGrpc.getCreateSessionMethod) == null) {
          // Builds the CreateSession descriptor; many calls here take requests with a session
          // suffix, but the descriptors themselves share no state beyond the class lock.
          QueryGatewayServiceGrpc.getCreateSessionMethod = getCreateSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.CreateSessionRequest, QueryGatewayServiceProtobuf.CreateSessionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.CreateSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.CreateSessionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("CreateSession"))
              .build();
        }
      }
    }
    return getCreateSessionMethod;
  }

  /**
   * Descriptor cache for DeleteSession, whose response is protobuf's Empty message.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DeleteSessionRequest,
      com.google.protobuf.Empty> getDeleteSessionMethod;

  /**
   * Lazily builds the DeleteSession descriptor; the response class is com.google.protobuf.Empty,
   * so a successful reply carries no fields.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteSession",
      requestType = QueryGatewayServiceProtobuf.DeleteSessionRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DeleteSessionRequest,
      com.google.protobuf.Empty> getDeleteSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DeleteSessionRequest, com.google.protobuf.Empty> getDeleteSessionMethod;
    if ((getDeleteSessionMethod = QueryGatewayServiceGrpc.getDeleteSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getDeleteSessionMethod = QueryGatewayServiceGrpc.getDeleteSessionMethod) == null) {
          // The response marshaller uses Empty's default instance; the client still waits for that
          // one message and the final status before the call counts as done.
          QueryGatewayServiceGrpc.getDeleteSessionMethod = getDeleteSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.DeleteSessionRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.DeleteSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("DeleteSession"))
              .build();
        }
      }
    }
    return getDeleteSessionMethod;
  }

  /**
   * Descriptor cache for CreateConnection.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.CreateConnectionRequest,
      QueryGatewayServiceProtobuf.CreateConnectionResponse> getCreateConnectionMethod;

  /**
   * Lazily builds the CreateConnection descriptor.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateConnection",
      requestType = QueryGatewayServiceProtobuf.CreateConnectionRequest.class,
      responseType = QueryGatewayServiceProtobuf.CreateConnectionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.CreateConnectionRequest,
      QueryGatewayServiceProtobuf.CreateConnectionResponse> getCreateConnectionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.CreateConnectionRequest, QueryGatewayServiceProtobuf.CreateConnectionResponse> getCreateConnectionMethod;
    if ((getCreateConnectionMethod = QueryGatewayServiceGrpc.getCreateConnectionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getCreateConnectionMethod = QueryGatewayServiceGrpc.getCreateConnectionMethod) == null) {
          // Builds the CreateConnection descriptor with CreateConnectionRequest and
          // CreateConnectionResponse marshallers.
          QueryGatewayServiceGrpc.getCreateConnectionMethod = getCreateConnectionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.CreateConnectionRequest, QueryGatewayServiceProtobuf.CreateConnectionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.CreateConnectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.CreateConnectionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("CreateConnection"))
              .build();
        }
      }
    }
    return getCreateConnectionMethod;
  }

  /**
   * Descriptor cache for DeleteConnection, another call answered with Empty.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DeleteConnectionRequest,
      com.google.protobuf.Empty> getDeleteConnectionMethod;

  /**
   * Lazily builds the DeleteConnection descriptor.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteConnection",
      requestType = QueryGatewayServiceProtobuf.DeleteConnectionRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DeleteConnectionRequest,
      com.google.protobuf.Empty> getDeleteConnectionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DeleteConnectionRequest, com.google.protobuf.Empty> getDeleteConnectionMethod;
    if ((getDeleteConnectionMethod = QueryGatewayServiceGrpc.getDeleteConnectionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getDeleteConnectionMethod = QueryGatewayServiceGrpc.getDeleteConnectionMethod) == null) {
          // Same Empty response marshaller as DeleteSession; the two descriptors stay distinct
          // objects with distinct full names.
          QueryGatewayServiceGrpc.getDeleteConnectionMethod = getDeleteConnectionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.DeleteConnectionRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.DeleteConnectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("DeleteConnection"))
              .build();
        }
      }
    }
    return getDeleteConnectionMethod;
  }

  /**
   * Descriptor cache for CreateQueryOperationWithSession, whose response is
   * com.google.longrunning.Operation.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest,
      com.google.longrunning.Operation> getCreateQueryOperationWithSessionMethod;

  /**
   * Lazily builds the CreateQueryOperationWithSession descriptor; the reply is a long-running
   * Operation message rather than a type defined in QueryGatewayServiceProtobuf.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateQueryOperationWithSession",
      requestType = QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest.class,
      responseType = com.google.longrunning.Operation.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest,
      com.google.longrunning.Operation> getCreateQueryOperationWithSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest, com.google.longrunning.Operation> getCreateQueryOperationWithSessionMethod;
    if ((getCreateQueryOperationWithSessionMethod = QueryGatewayServiceGrpc.getCreateQueryOperationWithSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getCreateQueryOperationWithSessionMethod = QueryGatewayServiceGrpc.getCreateQueryOperationWithSessionMethod) == null) {
          // The response marshaller parses com.google.longrunning.Operation, the same type used by
          // GetQueryOperationWithSession below.
          QueryGatewayServiceGrpc.getCreateQueryOperationWithSessionMethod = getCreateQueryOperationWithSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest, com.google.longrunning.Operation>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateQueryOperationWithSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.longrunning.Operation.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("CreateQueryOperationWithSession"))
              .build();
        }
      }
    }
    return getCreateQueryOperationWithSessionMethod;
  }

  /**
   * Descriptor cache for GetQueryOperationWithSession.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest,
      com.google.longrunning.Operation> getGetQueryOperationWithSessionMethod;

  /**
   * Lazily builds the GetQueryOperationWithSession descriptor, which also replies with an
   * Operation.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetQueryOperationWithSession",
      requestType = QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest.class,
      responseType = com.google.longrunning.Operation.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest,
      com.google.longrunning.Operation> getGetQueryOperationWithSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest, com.google.longrunning.Operation> getGetQueryOperationWithSessionMethod;
    if ((getGetQueryOperationWithSessionMethod = QueryGatewayServiceGrpc.getGetQueryOperationWithSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGetQueryOperationWithSessionMethod = QueryGatewayServiceGrpc.getGetQueryOperationWithSessionMethod) == null) {
          // Shares its response type with the create call, so only the full name and request type
          // separate the two descriptors.
          QueryGatewayServiceGrpc.getGetQueryOperationWithSessionMethod = getGetQueryOperationWithSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest, com.google.longrunning.Operation>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetQueryOperationWithSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.longrunning.Operation.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GetQueryOperationWithSession"))
              .build();
        }
      }
    }
    return getGetQueryOperationWithSessionMethod;
  }

  /**
   * Descriptor cache for DeleteQueryOperationWithSession.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest,
      com.google.protobuf.Empty> getDeleteQueryOperationWithSessionMethod;

  /**
   * Lazily builds the DeleteQueryOperationWithSession descriptor; it replies with Empty.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteQueryOperationWithSession",
      requestType = QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest,
      com.google.protobuf.Empty> getDeleteQueryOperationWithSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest, com.google.protobuf.Empty> getDeleteQueryOperationWithSessionMethod;
    if ((getDeleteQueryOperationWithSessionMethod = QueryGatewayServiceGrpc.getDeleteQueryOperationWithSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getDeleteQueryOperationWithSessionMethod = QueryGatewayServiceGrpc.getDeleteQueryOperationWithSessionMethod) == null) {
          // Builds with DeleteQueryOperationWithSessionRequest in and Empty out.
          QueryGatewayServiceGrpc.getDeleteQueryOperationWithSessionMethod = getDeleteQueryOperationWithSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteQueryOperationWithSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("DeleteQueryOperationWithSession"))
              .build();
        }
      }
    }
    return getDeleteQueryOperationWithSessionMethod;
  }

  /**
   * Descriptor cache for GetResultsWithSession, the last of the twenty.
   */
  private static volatile io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetResultsWithSessionRequest,
      QueryGatewayServiceProtobuf.GetResultsResponse> getGetResultsWithSessionMethod;

  /**
   * Lazily builds the GetResultsWithSession descriptor with GetResultsResponse as the reply type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetResultsWithSession",
      requestType = QueryGatewayServiceProtobuf.GetResultsWithSessionRequest.class,
      responseType = QueryGatewayServiceProtobuf.GetResultsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetResultsWithSessionRequest,
      QueryGatewayServiceProtobuf.GetResultsResponse> getGetResultsWithSessionMethod() {
    io.grpc.MethodDescriptor<QueryGatewayServiceProtobuf.GetResultsWithSessionRequest, QueryGatewayServiceProtobuf.GetResultsResponse> getGetResultsWithSessionMethod;
    if ((getGetResultsWithSessionMethod = QueryGatewayServiceGrpc.getGetResultsWithSessionMethod) == null) {
      synchronized (QueryGatewayServiceGrpc.class) {
        if ((getGetResultsWithSessionMethod = QueryGatewayServiceGrpc.getGetResultsWithSessionMethod) == null) {
          // Builds the last per-method descriptor; getServiceDescriptor adds it last as well.
          QueryGatewayServiceGrpc.getGetResultsWithSessionMethod = getGetResultsWithSessionMethod =
              io.grpc.MethodDescriptor.<QueryGatewayServiceProtobuf.GetResultsWithSessionRequest, QueryGatewayServiceProtobuf.GetResultsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetResultsWithSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetResultsWithSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryGatewayServiceProtobuf.GetResultsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new QueryGatewayServiceMethodDescriptorSupplier("GetResultsWithSession"))
              .build();
        }
      }
    }
    // Returns the cached or newly built GetResultsWithSession descriptor.
    return getGetResultsWithSessionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static QueryGatewayServiceStub newStub(io.grpc.Channel channel) {
    // The stub constructor is private, so AbstractStub creates instances through this anonymous
    // factory; AbstractStub.newStub calls it with the given channel and default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<QueryGatewayServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryGatewayServiceStub>() {
        @java.lang.Override
        public QueryGatewayServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each stub holds a fixed channel and options; adjusting options later, for example a
          // deadline, yields a new stub through build rather than changing this one.
          return new QueryGatewayServiceStub(channel, callOptions);
        }
      };
    // Hands the factory and channel to AbstractStub, which returns the first stub instance.
    return QueryGatewayServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static QueryGatewayServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, for the blocking stub type.
    io.grpc.stub.AbstractStub.StubFactory<QueryGatewayServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryGatewayServiceBlockingStub>() {
        @java.lang.Override
        public QueryGatewayServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Builds a blocking stub bound to the channel and options it is given.
          return new QueryGatewayServiceBlockingStub(channel, callOptions);
        }
      };
    // Returns a blocking stub with default CallOptions; deadlines are not set unless the caller
    // adds them.
    return QueryGatewayServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static QueryGatewayServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern again, for the future-returning stub type.
    io.grpc.stub.AbstractStub.StubFactory<QueryGatewayServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<QueryGatewayServiceFutureStub>() {
        @java.lang.Override
        public QueryGatewayServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Builds a future stub bound to the channel and options it is given.
          return new QueryGatewayServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a future stub with default CallOptions.
    return QueryGatewayServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class: an implementation extends it, overrides the calls it serves and is
   * registered through bindService. Each call it does not override replies through
   * asyncUnimplementedUnaryCall, which closes the call with status UNIMPLEMENTED, so a subclass
   * may implement only a subset of the twenty calls.
   */
  public static abstract class QueryGatewayServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     *Lists details of supported connections by QueryGateway
     * </pre>
     */
    public void listSupportedConnectionTypes(QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse> responseObserver) {
      // Default body: ignores the request and ends the call with UNIMPLEMENTED. An override must
      // finish the unary call on responseObserver exactly once, with onNext followed by
      // onCompleted, or with onError.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListSupportedConnectionTypesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get DTO definition for a connection type
     * </pre>
     */
    public void getConnectionSettingsWithSession(QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetConnectionSettingsResponse> responseObserver) {
      // Default rejects the call; an override gets the request already parsed by the
      // GetConnectionSettingsWithSessionRequest marshaller of the descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConnectionSettingsWithSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get DTO definition for a connection type.
     * </pre>
     */
    public void getModularConnectionSettings(QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse> responseObserver) {
      // Takes the same request type as getConnectionSettingsWithSession but replies on a
      // GetModularConnectionSettingsResponse observer; overriding one of them does not implement
      // the other.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetModularConnectionSettingsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get OAuth Keychain Attributes from QG based on input connection attributes
     * </pre>
     */
    public void getOAuthKeychainAttributes(QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse> responseObserver) {
      // Default rejects the call with UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetOAuthKeychainAttributesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get warehouses for data source/connection
     * </pre>
     */
    public void getWarehouses(QueryGatewayServiceProtobuf.GetWarehousesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetWarehousesResponse> responseObserver) {
      // Default rejects the call; an override sends one GetWarehousesResponse and then completes.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetWarehousesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get databases for data source/warehouse/connection
     * </pre>
     */
    public void getDatabases(QueryGatewayServiceProtobuf.GetDatabasesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetDatabasesResponse> responseObserver) {
      // Default rejects the call; an override sends one GetDatabasesResponse and then completes.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDatabasesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get schemas for data source/warehouse/database/connection
     * </pre>
     */
    public void getSchemas(QueryGatewayServiceProtobuf.GetSchemasRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetSchemasResponse> responseObserver) {
      // Default rejects the call; an override sends one GetSchemasResponse and then completes.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSchemasMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get tables for data source/warehouse/database/schema/connection
     * </pre>
     */
    public void getTables(QueryGatewayServiceProtobuf.GetTablesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetTablesResponse> responseObserver) {
      // Default rejects the call; an override sends one GetTablesResponse and then completes.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTablesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Generate connection details within a session
     * </pre>
     */
    public void generateConnectionDetailsWithSession(QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse> responseObserver) {
      // Default rejects the call; the override's reply type is
      // GenerateConnectionDetailsWithSessionResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGenerateConnectionDetailsWithSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Search for databases
     * </pre>
     */
    public void searchDatabasesWithSession(QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.SearchDatabasesResponse> responseObserver) {
      // Default rejects the call; the override's reply type is SearchDatabasesResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSearchDatabasesWithSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Search for tables
     * </pre>
     */
    public void searchTablesWithSession(QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.SearchTablesResponse> responseObserver) {
      // Default rejects the call; the override's reply type is SearchTablesResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSearchTablesWithSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Describe (get metadata) columns for a table
     * </pre>
     */
    public void describeColumnsWithSession(QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse> responseObserver) {
      // Default rejects the call; the override's reply type is DescribeColumnsWithSessionResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDescribeColumnsWithSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Create a session
     * </pre>
     */
    public void createSession(QueryGatewayServiceProtobuf.CreateSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.CreateSessionResponse> responseObserver) {
      // Default rejects the call; an override replies with a CreateSessionResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete a session
     * </pre>
     */
    public void deleteSession(QueryGatewayServiceProtobuf.DeleteSessionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default rejects the call; an override signals success by sending an Empty message and
      // completing, so the client learns nothing beyond the status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Create a connection
     * </pre>
     */
    public void createConnection(QueryGatewayServiceProtobuf.CreateConnectionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.CreateConnectionResponse> responseObserver) {
      // Default rejects the call; an override replies with a CreateConnectionResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateConnectionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete a connection
     * </pre>
     */
    public void deleteConnection(QueryGatewayServiceProtobuf.DeleteConnectionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default rejects the call; like deleteSession, success is one Empty message followed by
      // completion.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteConnectionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Create a query operation
     * </pre>
     */
    public void createQueryOperationWithSession(QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest request,
        io.grpc.stub.StreamObserver<com.google.longrunning.Operation> responseObserver) {
      // Default rejects the call; an override replies with a com.google.longrunning.Operation
      // message instead of a type from QueryGatewayServiceProtobuf.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateQueryOperationWithSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get a query operation
     * </pre>
     */
    public void getQueryOperationWithSession(QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest request,
        io.grpc.stub.StreamObserver<com.google.longrunning.Operation> responseObserver) {
      // Default rejects the call; the reply is also an Operation, the same type
      // createQueryOperationWithSession returns.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetQueryOperationWithSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete a query operation
     * </pre>
     */
    public void deleteQueryOperationWithSession(QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default rejects the call; an override acknowledges with an Empty message.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteQueryOperationWithSessionMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get results for a query operation
     * </pre>
     */
    public void getResultsWithSession(QueryGatewayServiceProtobuf.GetResultsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetResultsResponse> responseObserver) {
      // Default rejects the call; an override replies with one GetResultsResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetResultsWithSessionMethod(), responseObserver);
    }

    /**
     * Builds the definition a gRPC server registers: each of the twenty descriptors is paired with
     * a MethodHandlers holding this object and the matching METHODID, wrapped by asyncUnaryCall.
     * It is final so subclasses cannot change the routing; each descriptor and id in a pair must
     * name the same RPC, or requests for one call would reach another call's override.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from the service descriptor, whose method list must match the methods added below;
      // ServerServiceDefinition's build() checks the two against each other.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListSupportedConnectionTypesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest,
                QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse>(
                  this, METHODID_LIST_SUPPORTED_CONNECTION_TYPES)))
          .addMethod(
            getGetConnectionSettingsWithSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest,
                QueryGatewayServiceProtobuf.GetConnectionSettingsResponse>(
                  this, METHODID_GET_CONNECTION_SETTINGS_WITH_SESSION)))
          .addMethod(
            getGetModularConnectionSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest,
                QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse>(
                  this, METHODID_GET_MODULAR_CONNECTION_SETTINGS)))
          .addMethod(
            getGetOAuthKeychainAttributesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest,
                QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse>(
                  this, METHODID_GET_OAUTH_KEYCHAIN_ATTRIBUTES)))
          .addMethod(
            getGetWarehousesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GetWarehousesRequest,
                QueryGatewayServiceProtobuf.GetWarehousesResponse>(
                  this, METHODID_GET_WAREHOUSES)))
          .addMethod(
            getGetDatabasesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GetDatabasesRequest,
                QueryGatewayServiceProtobuf.GetDatabasesResponse>(
                  this, METHODID_GET_DATABASES)))
          .addMethod(
            getGetSchemasMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GetSchemasRequest,
                QueryGatewayServiceProtobuf.GetSchemasResponse>(
                  this, METHODID_GET_SCHEMAS)))
          .addMethod(
            getGetTablesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GetTablesRequest,
                QueryGatewayServiceProtobuf.GetTablesResponse>(
                  this, METHODID_GET_TABLES)))
          .addMethod(
            getGenerateConnectionDetailsWithSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest,
                QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse>(
                  this, METHODID_GENERATE_CONNECTION_DETAILS_WITH_SESSION)))
          .addMethod(
            getSearchDatabasesWithSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest,
                QueryGatewayServiceProtobuf.SearchDatabasesResponse>(
                  this, METHODID_SEARCH_DATABASES_WITH_SESSION)))
          .addMethod(
            getSearchTablesWithSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest,
                QueryGatewayServiceProtobuf.SearchTablesResponse>(
                  this, METHODID_SEARCH_TABLES_WITH_SESSION)))
          .addMethod(
            getDescribeColumnsWithSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest,
                QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse>(
                  this, METHODID_DESCRIBE_COLUMNS_WITH_SESSION)))
          .addMethod(
            getCreateSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.CreateSessionRequest,
                QueryGatewayServiceProtobuf.CreateSessionResponse>(
                  this, METHODID_CREATE_SESSION)))
          .addMethod(
            getDeleteSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.DeleteSessionRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_SESSION)))
          .addMethod(
            getCreateConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.CreateConnectionRequest,
                QueryGatewayServiceProtobuf.CreateConnectionResponse>(
                  this, METHODID_CREATE_CONNECTION)))
          .addMethod(
            getDeleteConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.DeleteConnectionRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_CONNECTION)))
          .addMethod(
            getCreateQueryOperationWithSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest,
                com.google.longrunning.Operation>(
                  this, METHODID_CREATE_QUERY_OPERATION_WITH_SESSION)))
          .addMethod(
            getGetQueryOperationWithSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest,
                com.google.longrunning.Operation>(
                  this, METHODID_GET_QUERY_OPERATION_WITH_SESSION)))
          .addMethod(
            getDeleteQueryOperationWithSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_QUERY_OPERATION_WITH_SESSION)))
          .addMethod(
            getGetResultsWithSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryGatewayServiceProtobuf.GetResultsWithSessionRequest,
                QueryGatewayServiceProtobuf.GetResultsResponse>(
                  this, METHODID_GET_RESULTS_WITH_SESSION)))
          .build();
    }
  }

  /**
   * Callback-style client: each method returns at once, and the single response or the failure is
   * delivered later to the StreamObserver the caller passed in.
   */
  public static final class QueryGatewayServiceStub extends io.grpc.stub.AbstractAsyncStub<QueryGatewayServiceStub> {
    /**
     * Private; instances come only from newStub or from build when options change.
     */
    private QueryGatewayServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's option-changing methods to make a copy with new options; returning
     * this concrete type keeps the result usable as a QueryGatewayServiceStub.
     */
    @java.lang.Override
    protected QueryGatewayServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryGatewayServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     *Lists details of supported connections by QueryGateway
     * </pre>
     */
    public void listSupportedConnectionTypes(QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse> responseObserver) {
      // Opens a new ClientCall from the channel with this stub's options and starts it;
      // asyncUnaryCall sends the one request, half-closes, then reports the reply through onNext
      // and onCompleted, or a failure through onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListSupportedConnectionTypesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get DTO definition for a connection type
     * </pre>
     */
    public void getConnectionSettingsWithSession(QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetConnectionSettingsResponse> responseObserver) {
      // Same pattern for getConnectionSettingsWithSession; the response arrives as
      // GetConnectionSettingsResponse on the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectionSettingsWithSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get DTO definition for a connection type.
     * </pre>
     */
    public void getModularConnectionSettings(QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse> responseObserver) {
      // Sends the shared settings request but under the modular method name, so the reply is
      // parsed as GetModularConnectionSettingsResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetModularConnectionSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get OAuth Keychain Attributes from QG based on input connection attributes
     * </pre>
     */
    public void getOAuthKeychainAttributes(QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse> responseObserver) {
      // Starts the GetOAuthKeychainAttributes call without blocking; the observer receives the
      // outcome.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetOAuthKeychainAttributesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get warehouses for data source/connection
     * </pre>
     */
    public void getWarehouses(QueryGatewayServiceProtobuf.GetWarehousesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetWarehousesResponse> responseObserver) {
      // Starts the GetWarehouses call without blocking; a new ClientCall is made for each
      // invocation.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetWarehousesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get databases for data source/warehouse/connection
     * </pre>
     */
    public void getDatabases(QueryGatewayServiceProtobuf.GetDatabasesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetDatabasesResponse> responseObserver) {
      // Starts the GetDatabases call without blocking.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDatabasesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get schemas for data source/warehouse/database/connection
     * </pre>
     */
    public void getSchemas(QueryGatewayServiceProtobuf.GetSchemasRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetSchemasResponse> responseObserver) {
      // Starts the GetSchemas call without blocking.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSchemasMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get tables for data source/warehouse/database/schema/connection
     * </pre>
     */
    public void getTables(QueryGatewayServiceProtobuf.GetTablesRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetTablesResponse> responseObserver) {
      // Starts the GetTables call without blocking.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTablesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Generate connection details within a session
     * </pre>
     */
    public void generateConnectionDetailsWithSession(QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse> responseObserver) {
      // Starts the GenerateConnectionDetailsWithSession call without blocking.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGenerateConnectionDetailsWithSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Search for databases
     * </pre>
     */
    public void searchDatabasesWithSession(QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.SearchDatabasesResponse> responseObserver) {
      // Starts the SearchDatabasesWithSession call; the observer gets a SearchDatabasesResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchDatabasesWithSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Search for tables
     * </pre>
     */
    public void searchTablesWithSession(QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.SearchTablesResponse> responseObserver) {
      // Starts the SearchTablesWithSession call; the observer gets a SearchTablesResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchTablesWithSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Describe (get metadata) columns for a table
     * </pre>
     */
    public void describeColumnsWithSession(QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse> responseObserver) {
      // Starts the DescribeColumnsWithSession call without blocking.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDescribeColumnsWithSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Create a session
     * </pre>
     */
    public void createSession(QueryGatewayServiceProtobuf.CreateSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.CreateSessionResponse> responseObserver) {
      // Starts the CreateSession call without blocking; the reply is a CreateSessionResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete a session
     * </pre>
     */
    public void deleteSession(QueryGatewayServiceProtobuf.DeleteSessionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Starts the DeleteSession call; on success the observer receives one Empty message then
      // completion.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Create a connection
     * </pre>
     */
    public void createConnection(QueryGatewayServiceProtobuf.CreateConnectionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.CreateConnectionResponse> responseObserver) {
      // Starts the CreateConnection call without blocking.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete a connection
     * </pre>
     */
    public void deleteConnection(QueryGatewayServiceProtobuf.DeleteConnectionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Starts the DeleteConnection call; success is reported as an Empty message.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Create a query operation
     * </pre>
     */
    public void createQueryOperationWithSession(QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest request,
        io.grpc.stub.StreamObserver<com.google.longrunning.Operation> responseObserver) {
      // Starts the CreateQueryOperationWithSession call; the observer receives a
      // com.google.longrunning.Operation.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateQueryOperationWithSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get a query operation
     * </pre>
     */
    public void getQueryOperationWithSession(QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest request,
        io.grpc.stub.StreamObserver<com.google.longrunning.Operation> responseObserver) {
      // Starts the GetQueryOperationWithSession call; the observer receives an Operation as well.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetQueryOperationWithSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete a query operation
     * </pre>
     */
    public void deleteQueryOperationWithSession(QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Starts the DeleteQueryOperationWithSession call; success is reported as an Empty message.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteQueryOperationWithSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get results for a query operation
     * </pre>
     */
    public void getResultsWithSession(QueryGatewayServiceProtobuf.GetResultsWithSessionRequest request,
        io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetResultsResponse> responseObserver) {
      // Starts the GetResultsWithSession call; the observer receives a GetResultsResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetResultsWithSessionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Client whose calls block the calling thread until the reply arrives; a non-OK status is thrown
   * as a StatusRuntimeException rather than returned.
   */
  public static final class QueryGatewayServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<QueryGatewayServiceBlockingStub> {
    private QueryGatewayServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Private; instances come from newBlockingStub or from build.
      super(channel, callOptions);
    }

    /**
     * Copy hook used when options such as a deadline are changed; returns the blocking type so its
     * methods stay reachable.
     */
    @java.lang.Override
    protected QueryGatewayServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryGatewayServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *Lists details of supported connections by QueryGateway
     * </pre>
     */
    public QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse listSupportedConnectionTypes(QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest request) {
      // Runs the whole call on the channel and waits; the return value is the single
      // ListSupportedConnectionTypesResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListSupportedConnectionTypesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get DTO definition for a connection type
     * </pre>
     */
    public QueryGatewayServiceProtobuf.GetConnectionSettingsResponse getConnectionSettingsWithSession(QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request) {
      // Blocks until the GetConnectionSettingsResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectionSettingsWithSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get DTO definition for a connection type.
     * </pre>
     */
    public QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse getModularConnectionSettings(QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request) {
      // Blocks for the modular variant; same request type as the settings call, different response
      // type.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetModularConnectionSettingsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get OAuth Keychain Attributes from QG based on input connection attributes
     * </pre>
     */
    public QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse getOAuthKeychainAttributes(QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest request) {
      // Blocks until the OAuth keychain attributes response arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetOAuthKeychainAttributesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get warehouses for data source/connection
     * </pre>
     */
    public QueryGatewayServiceProtobuf.GetWarehousesResponse getWarehouses(QueryGatewayServiceProtobuf.GetWarehousesRequest request) {
      // Blocks until the GetWarehousesResponse arrives; without a deadline on the options, the
      // wait has no time limit here.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetWarehousesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get databases for data source/warehouse/connection
     * </pre>
     */
    public QueryGatewayServiceProtobuf.GetDatabasesResponse getDatabases(QueryGatewayServiceProtobuf.GetDatabasesRequest request) {
      // Blocks until the GetDatabasesResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDatabasesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get schemas for data source/warehouse/database/connection
     * </pre>
     */
    public QueryGatewayServiceProtobuf.GetSchemasResponse getSchemas(QueryGatewayServiceProtobuf.GetSchemasRequest request) {
      // Blocks until the GetSchemasResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSchemasMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get tables for data source/warehouse/database/schema/connection
     * </pre>
     */
    public QueryGatewayServiceProtobuf.GetTablesResponse getTables(QueryGatewayServiceProtobuf.GetTablesRequest request) {
      // Blocks until the GetTablesResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTablesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Generate connection details within a session
     * </pre>
     */
    public QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse generateConnectionDetailsWithSession(QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest request) {
      // Blocks until the GenerateConnectionDetailsWithSessionResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGenerateConnectionDetailsWithSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Search for databases
     * </pre>
     */
    public QueryGatewayServiceProtobuf.SearchDatabasesResponse searchDatabasesWithSession(QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest request) {
      // Blocks until the SearchDatabasesResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchDatabasesWithSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Search for tables
     * </pre>
     */
    public QueryGatewayServiceProtobuf.SearchTablesResponse searchTablesWithSession(QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest request) {
      // Blocks until the SearchTablesResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchTablesWithSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Describe (get metadata) columns for a table
     * </pre>
     */
    public QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse describeColumnsWithSession(QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request) {
      // Blocks until the DescribeColumnsWithSessionResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDescribeColumnsWithSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Create a session
     * </pre>
     */
    public QueryGatewayServiceProtobuf.CreateSessionResponse createSession(QueryGatewayServiceProtobuf.CreateSessionRequest request) {
      // Blocks until the CreateSessionResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete a session
     * </pre>
     */
    public com.google.protobuf.Empty deleteSession(QueryGatewayServiceProtobuf.DeleteSessionRequest request) {
      // Blocks until the call ends; on success the returned Empty carries no data, so a normal
      // return is itself the signal of success.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Create a connection
     * </pre>
     */
    public QueryGatewayServiceProtobuf.CreateConnectionResponse createConnection(QueryGatewayServiceProtobuf.CreateConnectionRequest request) {
      // Blocks until the CreateConnectionResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateConnectionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete a connection
     * </pre>
     */
    public com.google.protobuf.Empty deleteConnection(QueryGatewayServiceProtobuf.DeleteConnectionRequest request) {
      // Blocks until the call ends; a normal return of Empty means the server reported success.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteConnectionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Create a query operation
     * </pre>
     */
    public com.google.longrunning.Operation createQueryOperationWithSession(QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest request) {
      // Blocks until the server returns the Operation message for the new query operation or the
      // call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateQueryOperationWithSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get a query operation
     * </pre>
     */
    public com.google.longrunning.Operation getQueryOperationWithSession(QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest request) {
      // Blocks until an Operation message arrives; each poll is a separate unary call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetQueryOperationWithSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete a query operation
     * </pre>
     */
    public com.google.protobuf.Empty deleteQueryOperationWithSession(QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest request) {
      // Blocks until the call ends; an Empty return means success.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteQueryOperationWithSessionMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get results for a query operation
     * </pre>
     */
    public QueryGatewayServiceProtobuf.GetResultsResponse getResultsWithSession(QueryGatewayServiceProtobuf.GetResultsWithSessionRequest request) {
      // Blocks until the GetResultsResponse arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetResultsWithSessionMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client whose calls return a ListenableFuture; a failed call completes the future with the
   * status error, and cancelling the future cancels the call.
   */
  public static final class QueryGatewayServiceFutureStub extends io.grpc.stub.AbstractFutureStub<QueryGatewayServiceFutureStub> {
    private QueryGatewayServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Private; instances come from newFutureStub or from build.
      super(channel, callOptions);
    }

    /**
     * Copy hook for option changes; returns the future stub type.
     */
    @java.lang.Override
    protected QueryGatewayServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new QueryGatewayServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *Lists details of supported connections by QueryGateway
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse> listSupportedConnectionTypes(
        QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest request) {
      // Starts the call and returns at once; the future completes with the
      // ListSupportedConnectionTypesResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListSupportedConnectionTypesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get DTO definition for a connection type
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.GetConnectionSettingsResponse> getConnectionSettingsWithSession(
        QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request) {
      // Future that completes with GetConnectionSettingsResponse or the call's failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectionSettingsWithSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get DTO definition for a connection type.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse> getModularConnectionSettings(
        QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request) {
      // Future for the modular variant; same request type, GetModularConnectionSettingsResponse
      // result.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetModularConnectionSettingsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get OAuth Keychain Attributes from QG based on input connection attributes
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse> getOAuthKeychainAttributes(
        QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest request) {
      // Future that completes with GetOAuthKeychainAttributesResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetOAuthKeychainAttributesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get warehouses for data source/connection
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.GetWarehousesResponse> getWarehouses(
        QueryGatewayServiceProtobuf.GetWarehousesRequest request) {
      // Future that completes with GetWarehousesResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetWarehousesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get databases for data source/warehouse/connection
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.GetDatabasesResponse> getDatabases(
        QueryGatewayServiceProtobuf.GetDatabasesRequest request) {
      // Future that completes with GetDatabasesResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDatabasesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get schemas for data source/warehouse/database/connection
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.GetSchemasResponse> getSchemas(
        QueryGatewayServiceProtobuf.GetSchemasRequest request) {
      // Future that completes with GetSchemasResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSchemasMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get tables for data source/warehouse/database/schema/connection
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.GetTablesResponse> getTables(
        QueryGatewayServiceProtobuf.GetTablesRequest request) {
      // Future that completes with GetTablesResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTablesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Generate connection details within a session
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse> generateConnectionDetailsWithSession(
        QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest request) {
      // Future that completes with GenerateConnectionDetailsWithSessionResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGenerateConnectionDetailsWithSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Search for databases
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.SearchDatabasesResponse> searchDatabasesWithSession(
        QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest request) {
      // Future that completes with SearchDatabasesResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchDatabasesWithSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Search for tables
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.SearchTablesResponse> searchTablesWithSession(
        QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest request) {
      // Future that completes with SearchTablesResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchTablesWithSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Describe (get metadata) columns for a table
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse> describeColumnsWithSession(
        QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request) {
      // Future that completes with DescribeColumnsWithSessionResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDescribeColumnsWithSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Create a session
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.CreateSessionResponse> createSession(
        QueryGatewayServiceProtobuf.CreateSessionRequest request) {
      // Future that completes with CreateSessionResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete a session
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteSession(
        QueryGatewayServiceProtobuf.DeleteSessionRequest request) {
      // Future of Empty; its successful completion is the only signal that the delete went
      // through.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Create a connection
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.CreateConnectionResponse> createConnection(
        QueryGatewayServiceProtobuf.CreateConnectionRequest request) {
      // Future that completes with CreateConnectionResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateConnectionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete a connection
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteConnection(
        QueryGatewayServiceProtobuf.DeleteConnectionRequest request) {
      // Future of Empty; success carries no data.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteConnectionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Create a query operation
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.longrunning.Operation> createQueryOperationWithSession(
        QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest request) {
      // Future that completes with the Operation message for the new query operation.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateQueryOperationWithSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get a query operation
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.longrunning.Operation> getQueryOperationWithSession(
        QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest request) {
      // Future that completes with the current Operation message, or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetQueryOperationWithSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete a query operation
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteQueryOperationWithSession(
        QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest request) {
      // Future of Empty for the delete.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteQueryOperationWithSessionMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get results for a query operation
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryGatewayServiceProtobuf.GetResultsResponse> getResultsWithSession(
        QueryGatewayServiceProtobuf.GetResultsWithSessionRequest request) {
      // Future that completes with GetResultsResponse or the failure.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetResultsWithSessionMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids from 0 to 19, one per RPC, used only to choose the switch case in MethodHandlers.invoke.
   * Each must be unique, and bindService must pair each descriptor with the id whose case calls
   * the same-named override.
   */
  private static final int METHODID_LIST_SUPPORTED_CONNECTION_TYPES = 0;
  private static final int METHODID_GET_CONNECTION_SETTINGS_WITH_SESSION = 1;
  private static final int METHODID_GET_MODULAR_CONNECTION_SETTINGS = 2;
  private static final int METHODID_GET_OAUTH_KEYCHAIN_ATTRIBUTES = 3;
  private static final int METHODID_GET_WAREHOUSES = 4;
  private static final int METHODID_GET_DATABASES = 5;
  private static final int METHODID_GET_SCHEMAS = 6;
  private static final int METHODID_GET_TABLES = 7;
  private static final int METHODID_GENERATE_CONNECTION_DETAILS_WITH_SESSION = 8;
  private static final int METHODID_SEARCH_DATABASES_WITH_SESSION = 9;
  private static final int METHODID_SEARCH_TABLES_WITH_SESSION = 10;
  private static final int METHODID_DESCRIBE_COLUMNS_WITH_SESSION = 11;
  /**
   * Session and connection ids follow the metadata calls; the numeric order carries no meaning
   * beyond being distinct case labels.
   */
  private static final int METHODID_CREATE_SESSION = 12;
  private static final int METHODID_DELETE_SESSION = 13;
  private static final int METHODID_CREATE_CONNECTION = 14;
  private static final int METHODID_DELETE_CONNECTION = 15;
  /**
   * The three query operation ids are consecutive, but no code relies on that.
   */
  private static final int METHODID_CREATE_QUERY_OPERATION_WITH_SESSION = 16;
  private static final int METHODID_GET_QUERY_OPERATION_WITH_SESSION = 17;
  private static final int METHODID_DELETE_QUERY_OPERATION_WITH_SESSION = 18;
  /**
   * Highest id in use; adding an RPC means a new constant, a new switch case and a new bindService
   * entry together.
   */
  private static final int METHODID_GET_RESULTS_WITH_SESSION = 19;

  /**
   * One adapter class serves every RPC: it implements all four ServerCalls handler interfaces, but
   * bindService wraps it only with asyncUnaryCall, so only the unary invoke is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation whose overrides receive the calls; every handler created by one
     * bindService call holds the same object.
     */
    private final QueryGatewayServiceImplBase serviceImpl;
    /**
     * Selects which override invoke calls; fixed at construction.
     */
    private final int methodId;

    MethodHandlers(QueryGatewayServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point: casts the request and observer to the concrete types of the RPC selected
     * by methodId and calls that override. The casts are unchecked, so an id paired with the wrong
     * descriptor in bindService would only fail with ClassCastException when a request arrives.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        // Each case calls exactly one override and then breaks; falling through would run a second
        // override on the same observer.
        case METHODID_LIST_SUPPORTED_CONNECTION_TYPES:
          serviceImpl.listSupportedConnectionTypes((QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse>) responseObserver);
          break;
        case METHODID_GET_CONNECTION_SETTINGS_WITH_SESSION:
          serviceImpl.getConnectionSettingsWithSession((QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetConnectionSettingsResponse>) responseObserver);
          break;
        // Casts to the request type shared with the settings call but to the modular response
        // observer.
        case METHODID_GET_MODULAR_CONNECTION_SETTINGS:
          serviceImpl.getModularConnectionSettings((QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse>) responseObserver);
          break;
        case METHODID_GET_OAUTH_KEYCHAIN_ATTRIBUTES:
          serviceImpl.getOAuthKeychainAttributes((QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse>) responseObserver);
          break;
        case METHODID_GET_WAREHOUSES:
          serviceImpl.getWarehouses((QueryGatewayServiceProtobuf.GetWarehousesRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetWarehousesResponse>) responseObserver);
          break;
        case METHODID_GET_DATABASES:
          serviceImpl.getDatabases((QueryGatewayServiceProtobuf.GetDatabasesRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetDatabasesResponse>) responseObserver);
          break;
        case METHODID_GET_SCHEMAS:
          serviceImpl.getSchemas((QueryGatewayServiceProtobuf.GetSchemasRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetSchemasResponse>) responseObserver);
          break;
        case METHODID_GET_TABLES:
          serviceImpl.getTables((QueryGatewayServiceProtobuf.GetTablesRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetTablesResponse>) responseObserver);
          break;
        case METHODID_GENERATE_CONNECTION_DETAILS_WITH_SESSION:
          serviceImpl.generateConnectionDetailsWithSession((QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse>) responseObserver);
          break;
        case METHODID_SEARCH_DATABASES_WITH_SESSION:
          serviceImpl.searchDatabasesWithSession((QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.SearchDatabasesResponse>) responseObserver);
          break;
        case METHODID_SEARCH_TABLES_WITH_SESSION:
          serviceImpl.searchTablesWithSession((QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.SearchTablesResponse>) responseObserver);
          break;
        case METHODID_DESCRIBE_COLUMNS_WITH_SESSION:
          serviceImpl.describeColumnsWithSession((QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse>) responseObserver);
          break;
        case METHODID_CREATE_SESSION:
          serviceImpl.createSession((QueryGatewayServiceProtobuf.CreateSessionRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.CreateSessionResponse>) responseObserver);
          break;
        // Calls returning Empty get an observer of com.google.protobuf.Empty.
        case METHODID_DELETE_SESSION:
          serviceImpl.deleteSession((QueryGatewayServiceProtobuf.DeleteSessionRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_CREATE_CONNECTION:
          serviceImpl.createConnection((QueryGatewayServiceProtobuf.CreateConnectionRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.CreateConnectionResponse>) responseObserver);
          break;
        case METHODID_DELETE_CONNECTION:
          serviceImpl.deleteConnection((QueryGatewayServiceProtobuf.DeleteConnectionRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Calls returning a long-running Operation get an observer of
        // com.google.longrunning.Operation.
        case METHODID_CREATE_QUERY_OPERATION_WITH_SESSION:
          serviceImpl.createQueryOperationWithSession((QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<com.google.longrunning.Operation>) responseObserver);
          break;
        case METHODID_GET_QUERY_OPERATION_WITH_SESSION:
          serviceImpl.getQueryOperationWithSession((QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<com.google.longrunning.Operation>) responseObserver);
          break;
        case METHODID_DELETE_QUERY_OPERATION_WITH_SESSION:
          serviceImpl.deleteQueryOperationWithSession((QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_RESULTS_WITH_SESSION:
          serviceImpl.getResultsWithSession((QueryGatewayServiceProtobuf.GetResultsWithSessionRequest) request,
              (io.grpc.stub.StreamObserver<QueryGatewayServiceProtobuf.GetResultsResponse>) responseObserver);
          break;
        // Reachable only for an id with no case; ids come from the constants used in bindService,
        // never from the incoming request.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the client-streaming and bidi-streaming interfaces; every
     * RPC here is unary, so the switch has no cases and any id raises AssertionError.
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
   * Gives gRPC access to the protobuf file and service descriptors; shared base of the file-level
   * and method-level suppliers below.
   */
  private static abstract class QueryGatewayServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    QueryGatewayServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The file descriptor exposed by QueryGatewayServiceProtobuf, which holds the message and
      // service definitions.
      return QueryGatewayServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name on each call; findServiceByName returns null when
      // the file has no service of that name.
      return getFileDescriptor().findServiceByName("QueryGatewayService");
    }
  }

  /**
   * File-level supplier attached to the service descriptor; it adds nothing to the base.
   */
  private static final class QueryGatewayServiceFileDescriptorSupplier
      extends QueryGatewayServiceBaseDescriptorSupplier {
    QueryGatewayServiceFileDescriptorSupplier() {}
  }

  /**
   * Method-level supplier attached to each MethodDescriptor; it stores only the RPC name and
   * resolves the protobuf descriptor on demand.
   */
  private static final class QueryGatewayServiceMethodDescriptorSupplier
      extends QueryGatewayServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short RPC name, for example "GetTables", matched against the service's methods.
     */
    private final String methodName;

    QueryGatewayServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the service and then the method by name every time it is called; nothing is
      // cached in this supplier.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole-service descriptor, filled with the same double-checked scheme as the
   * per-method fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the descriptor carrying the service name, the file-level schema supplier and all
   * twenty method descriptors; bindService passes it to ServerServiceDefinition.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // One volatile read; the lock is taken only while the cache is still null.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same class lock as the per-method getters; the getters called inside re-enter it, which
      // Java monitors allow, so the nested calls cannot deadlock.
      synchronized (QueryGatewayServiceGrpc.class) {
        // Read again under the lock in case another thread finished building first.
        result = serviceDescriptor;
        if (result == null) {
          // ServiceDescriptor checks that every added method's full name belongs to SERVICE_NAME
          // and that no name repeats, so a descriptor built for a different service would be
          // rejected here.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new QueryGatewayServiceFileDescriptorSupplier())
              .addMethod(getListSupportedConnectionTypesMethod())
              .addMethod(getGetConnectionSettingsWithSessionMethod())
              .addMethod(getGetModularConnectionSettingsMethod())
              .addMethod(getGetOAuthKeychainAttributesMethod())
              .addMethod(getGetWarehousesMethod())
              .addMethod(getGetDatabasesMethod())
              .addMethod(getGetSchemasMethod())
              .addMethod(getGetTablesMethod())
              .addMethod(getGenerateConnectionDetailsWithSessionMethod())
              .addMethod(getSearchDatabasesWithSessionMethod())
              .addMethod(getSearchTablesWithSessionMethod())
              .addMethod(getDescribeColumnsWithSessionMethod())
              .addMethod(getCreateSessionMethod())
              .addMethod(getDeleteSessionMethod())
              .addMethod(getCreateConnectionMethod())
              .addMethod(getDeleteConnectionMethod())
              .addMethod(getCreateQueryOperationWithSessionMethod())
              .addMethod(getGetQueryOperationWithSessionMethod())
              .addMethod(getDeleteQueryOperationWithSessionMethod())
              .addMethod(getGetResultsWithSessionMethod())
              .build();
        }
      }
    }
    // The same instance on every call after the first.
    return result;
  }
}
