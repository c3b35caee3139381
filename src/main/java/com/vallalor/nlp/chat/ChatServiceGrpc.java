/*
 * Connects fifteen unary chat calls to gRPC on both the client and the server side. Each call has
 * a descriptor that is built on first use and then cached. The descriptor names the call and gives
 * its request and response types with their protobuf marshallers. Client stubs and the server
 * binding read these same descriptors, so both peers agree on names and wire formats. On the
 * server, a ChatServiceImplBase subclass overrides calls, and bindService routes each one through
 * a MethodHandlers whose integer id selects the overridden method. All cached descriptors share
 * one lock, the class object.
 */
package com.vallalor.nlp.chat;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types: the server base class, three client stub kinds, the
 * dispatch handler and the schema suppliers.
 */
public final class ChatServiceGrpc {

  /**
   * A private constructor stops instantiation. Everything callers use is static or a nested type.
   */
  private ChatServiceGrpc() {}

  /**
   * Both the prefix of every full method name and the name given to the ServiceDescriptor. For
   * example, Converse is addressed as SERVICE_NAME + "/" + "Converse". The server routes incoming
   * calls by this exact string. If one peer changed it, every call from the other would find no
   * handler.
   */
  public static final String SERVICE_NAME = "tableau.nlp.chat.ChatService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse> getListDatasourcesMethod;

  /**
   * Returns the ListDatasources descriptor, building it once with double-checked locking. The
   * annotation repeats the full name, message types and UNARY kind set by the builder below, and
   * the two must be kept in step. Requests are google.protobuf.Empty, so callers send
   * Empty.getDefaultInstance(). Replies are ListDatasourcesResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListDatasources",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse> getListDatasourcesMethod() {
    // The volatile field is read once into this local. After initialization the fast path costs a
    // single volatile read. The returned value also cannot change between the null check and the
    // return.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse> getListDatasourcesMethod;
    // Unlocked first check. Once any thread has published the descriptor, every later call returns
    // without taking the lock.
    if ((getListDatasourcesMethod = ChatServiceGrpc.getListDatasourcesMethod) == null) {
      // Locks the class object, the same monitor used by every descriptor getter and by
      // getServiceDescriptor. Java monitors are reentrant, so getServiceDescriptor can call these
      // getters while already holding it without deadlocking.
      synchronized (ChatServiceGrpc.class) {
        // Second check under the lock. Another thread may have built and published the descriptor
        // between the unlocked read and taking the lock. Building again would hand out two
        // distinct descriptor objects for one call.
        if ((getListDatasourcesMethod = ChatServiceGrpc.getListDatasourcesMethod) == null) {
          // One expression stores the result in both the volatile field and the local. The
          // volatile write publishes a fully built descriptor, so fast-path readers never see one
          // half-built. The builder sets the UNARY type, the full name
          // SERVICE_NAME/ListDatasources, marshallers that parse with the default instances'
          // parsers, and local-tracing sampling.
          ChatServiceGrpc.getListDatasourcesMethod = getListDatasourcesMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListDatasources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("ListDatasources"))
              .build();
        }
      }
    }
    // Never null here: the local was either read from a non-null field or just built under the
    // lock.
    return getListDatasourcesMethod;
  }

  /**
   * Cache for the ListLenses descriptor. It stays null until getListLensesMethod first runs and is
   * never reassigned afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse> getListLensesMethod;

  /**
   * Same lazy pattern as getListDatasourcesMethod, for ListLenses. The request is Empty, the reply
   * is ListLensesResponse, and the full name is SERVICE_NAME + "/ListLenses".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListLenses",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse> getListLensesMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse> getListLensesMethod;
    // Fast path: returns the published descriptor without locking once it exists.
    if ((getListLensesMethod = ChatServiceGrpc.getListLensesMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getListLensesMethod = ChatServiceGrpc.getListLensesMethod) == null) {
          // The schema supplier receives the short name "ListLenses". getMethodDescriptor looks up
          // exactly this string in the ChatService schema, so it must match the method name there.
          ChatServiceGrpc.getListLensesMethod = getListLensesMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListLenses"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("ListLenses"))
              .build();
        }
      }
    }
    return getListLensesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse> getSelectDatasourceMethod;

  /**
   * Builds or returns the SelectDatasource descriptor. The request is SelectDatasourceRequest and
   * the reply is SelectDatasourceResponse, with full name SERVICE_NAME + "/SelectDatasource".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SelectDatasource",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse> getSelectDatasourceMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse> getSelectDatasourceMethod;
    if ((getSelectDatasourceMethod = ChatServiceGrpc.getSelectDatasourceMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getSelectDatasourceMethod = ChatServiceGrpc.getSelectDatasourceMethod) == null) {
          // Request and response marshallers come from each type's default instance. A mismatch
          // between these types and the generic parameters would only surface as a failed parse or
          // cast at call time.
          ChatServiceGrpc.getSelectDatasourceMethod = getSelectDatasourceMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SelectDatasource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("SelectDatasource"))
              .build();
        }
      }
    }
    return getSelectDatasourceMethod;
  }

  /**
   * Cache for SelectLens, whose reply type is google.protobuf.Empty. A caller learns only whether
   * the call succeeded, through the status, and receives no data.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest,
      com.google.protobuf.Empty> getSelectLensMethod;

  /**
   * Builds or returns the SelectLens descriptor. The request is SelectLensRequest, the response
   * marshaller is built on Empty's default instance, and the full name is SERVICE_NAME +
   * "/SelectLens".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SelectLens",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest,
      com.google.protobuf.Empty> getSelectLensMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest, com.google.protobuf.Empty> getSelectLensMethod;
    // Unlocked read. Non-null after the first successful build by any thread.
    if ((getSelectLensMethod = ChatServiceGrpc.getSelectLensMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getSelectLensMethod = ChatServiceGrpc.getSelectLensMethod) == null) {
          // Publishes the SelectLens descriptor through the volatile field under the class lock.
          ChatServiceGrpc.getSelectLensMethod = getSelectLensMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SelectLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("SelectLens"))
              .build();
        }
      }
    }
    return getSelectLensMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse> getDescribeCurrentDatasourceMethod;

  /**
   * Builds or returns the DescribeCurrentDatasource descriptor, mapping
   * DescribeCurrentDatasourceRequest to DescribeCurrentDatasourceResponse under the full name
   * SERVICE_NAME + "/DescribeCurrentDatasource".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DescribeCurrentDatasource",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse> getDescribeCurrentDatasourceMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse> getDescribeCurrentDatasourceMethod;
    if ((getDescribeCurrentDatasourceMethod = ChatServiceGrpc.getDescribeCurrentDatasourceMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getDescribeCurrentDatasourceMethod = ChatServiceGrpc.getDescribeCurrentDatasourceMethod) == null) {
          // The schema supplier's lookup name here is "DescribeCurrentDatasource", matching the
          // string passed to generateFullMethodName.
          ChatServiceGrpc.getDescribeCurrentDatasourceMethod = getDescribeCurrentDatasourceMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DescribeCurrentDatasource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("DescribeCurrentDatasource"))
              .build();
        }
      }
    }
    return getDescribeCurrentDatasourceMethod;
  }

  /**
   * Cache for the DescribeCurrentLens descriptor, filled once by its getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse> getDescribeCurrentLensMethod;

  /**
   * Builds or returns the DescribeCurrentLens descriptor, with request DescribeCurrentLensRequest
   * and reply DescribeCurrentLensResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DescribeCurrentLens",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse> getDescribeCurrentLensMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse> getDescribeCurrentLensMethod;
    if ((getDescribeCurrentLensMethod = ChatServiceGrpc.getDescribeCurrentLensMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getDescribeCurrentLensMethod = ChatServiceGrpc.getDescribeCurrentLensMethod) == null) {
          // The builder repeats the call name in two places: the full name and the schema
          // supplier. Both must change together if the call is renamed.
          ChatServiceGrpc.getDescribeCurrentLensMethod = getDescribeCurrentLensMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DescribeCurrentLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("DescribeCurrentLens"))
              .build();
        }
      }
    }
    return getDescribeCurrentLensMethod;
  }

  /**
   * Cache for StartConversation. This call takes an Empty request, like ListDatasources and
   * ListLenses.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse> getStartConversationMethod;

  /**
   * Builds or returns the StartConversation descriptor. The request is Empty and the reply is
   * StartConversationResponse, under SERVICE_NAME + "/StartConversation".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartConversation",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse> getStartConversationMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse> getStartConversationMethod;
    if ((getStartConversationMethod = ChatServiceGrpc.getStartConversationMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getStartConversationMethod = ChatServiceGrpc.getStartConversationMethod) == null) {
          // Published once under the class lock. Concurrent first callers all receive this same
          // instance.
          ChatServiceGrpc.getStartConversationMethod = getStartConversationMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartConversation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("StartConversation"))
              .build();
        }
      }
    }
    return getStartConversationMethod;
  }

  /**
   * Cache for the Converse descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse> getConverseMethod;

  /**
   * Builds or returns the Converse descriptor, mapping ConverseRequest to ConverseResponse. Like
   * every call here it is UNARY: one request message in, one response message out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Converse",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse> getConverseMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse> getConverseMethod;
    if ((getConverseMethod = ChatServiceGrpc.getConverseMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getConverseMethod = ChatServiceGrpc.getConverseMethod) == null) {
          // The same double-checked build as the other getters, with "Converse" as both the
          // method-name suffix and the schema lookup key.
          ChatServiceGrpc.getConverseMethod = getConverseMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Converse"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("Converse"))
              .build();
        }
      }
    }
    return getConverseMethod;
  }

  /**
   * Cache for the ListFields descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse> getListFieldsMethod;

  /**
   * Builds or returns the ListFields descriptor, with request ListFieldsRequest and reply
   * ListFieldsResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListFields",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse> getListFieldsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse> getListFieldsMethod;
    if ((getListFieldsMethod = ChatServiceGrpc.getListFieldsMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getListFieldsMethod = ChatServiceGrpc.getListFieldsMethod) == null) {
          ChatServiceGrpc.getListFieldsMethod = getListFieldsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListFields"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("ListFields"))
              .build();
        }
      }
    }
    return getListFieldsMethod;
  }

  /**
   * Cache for the DescribeField descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse> getDescribeFieldMethod;

  /**
   * Builds or returns the DescribeField descriptor, mapping DescribeFieldRequest to
   * DescribeFieldResponse under SERVICE_NAME + "/DescribeField".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DescribeField",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse> getDescribeFieldMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse> getDescribeFieldMethod;
    if ((getDescribeFieldMethod = ChatServiceGrpc.getDescribeFieldMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getDescribeFieldMethod = ChatServiceGrpc.getDescribeFieldMethod) == null) {
          ChatServiceGrpc.getDescribeFieldMethod = getDescribeFieldMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DescribeField"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("DescribeField"))
              .build();
        }
      }
    }
    return getDescribeFieldMethod;
  }

  /**
   * Cache for GetAllInterpretationOptions. The field and getter names carry a doubled "Get"
   * because the call name itself starts with Get.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse> getGetAllInterpretationOptionsMethod;

  /**
   * Builds or returns the GetAllInterpretationOptions descriptor. The full name uses the call name
   * exactly, giving SERVICE_NAME + "/GetAllInterpretationOptions".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllInterpretationOptions",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse> getGetAllInterpretationOptionsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse> getGetAllInterpretationOptionsMethod;
    if ((getGetAllInterpretationOptionsMethod = ChatServiceGrpc.getGetAllInterpretationOptionsMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getGetAllInterpretationOptionsMethod = ChatServiceGrpc.getGetAllInterpretationOptionsMethod) == null) {
          ChatServiceGrpc.getGetAllInterpretationOptionsMethod = getGetAllInterpretationOptionsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetAllInterpretationOptions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("GetAllInterpretationOptions"))
              .build();
        }
      }
    }
    return getGetAllInterpretationOptionsMethod;
  }

  /**
   * Cache for the SelectInterpretation descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse> getSelectInterpretationMethod;

  /**
   * Builds or returns the SelectInterpretation descriptor, with request
   * SelectInterpretationRequest and reply SelectInterpretationResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SelectInterpretation",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse> getSelectInterpretationMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse> getSelectInterpretationMethod;
    if ((getSelectInterpretationMethod = ChatServiceGrpc.getSelectInterpretationMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getSelectInterpretationMethod = ChatServiceGrpc.getSelectInterpretationMethod) == null) {
          ChatServiceGrpc.getSelectInterpretationMethod = getSelectInterpretationMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SelectInterpretation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("SelectInterpretation"))
              .build();
        }
      }
    }
    return getSelectInterpretationMethod;
  }

  /**
   * Cache for the Undo descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse> getUndoMethod;

  /**
   * Builds or returns the Undo descriptor, mapping UndoRequest to UndoResponse under SERVICE_NAME
   * + "/Undo".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Undo",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse> getUndoMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse> getUndoMethod;
    if ((getUndoMethod = ChatServiceGrpc.getUndoMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getUndoMethod = ChatServiceGrpc.getUndoMethod) == null) {
          ChatServiceGrpc.getUndoMethod = getUndoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Undo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("Undo"))
              .build();
        }
      }
    }
    return getUndoMethod;
  }

  /**
   * Cache for the Clear descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse> getClearMethod;

  /**
   * Builds or returns the Clear descriptor, with request ClearRequest and reply ClearResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Clear",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse> getClearMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse> getClearMethod;
    if ((getClearMethod = ChatServiceGrpc.getClearMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getClearMethod = ChatServiceGrpc.getClearMethod) == null) {
          ChatServiceGrpc.getClearMethod = getClearMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Clear"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("Clear"))
              .build();
        }
      }
    }
    return getClearMethod;
  }

  /**
   * Cache for the Share descriptor, the last of the fifteen calls.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse> getShareMethod;

  /**
   * Builds or returns the Share descriptor, mapping ShareRequest to ShareResponse under
   * SERVICE_NAME + "/Share".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Share",
      requestType = com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest.class,
      responseType = com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest,
      com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse> getShareMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse> getShareMethod;
    if ((getShareMethod = ChatServiceGrpc.getShareMethod) == null) {
      synchronized (ChatServiceGrpc.class) {
        if ((getShareMethod = ChatServiceGrpc.getShareMethod) == null) {
          ChatServiceGrpc.getShareMethod = getShareMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest, com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Share"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ChatServiceMethodDescriptorSupplier("Share"))
              .build();
        }
      }
    }
    // Returns the cached or freshly built Share descriptor. It is also the last one added by
    // getServiceDescriptor.
    return getShareMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ChatServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the first ChatServiceStub with default call options,
    // through the private constructor that callers cannot reach.
    io.grpc.stub.AbstractStub.StubFactory<ChatServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ChatServiceStub>() {
        @java.lang.Override
        public ChatServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ChatServiceStub(channel, callOptions);
        }
      };
    // Binds the stub to the given channel. Per-call settings such as deadlines are added later
    // through the stub's with-methods, which call build to make a new stub.
    return ChatServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static ChatServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory approach for the blocking stub. Each call on it holds the calling thread until
    // the reply or an error arrives.
    io.grpc.stub.AbstractStub.StubFactory<ChatServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ChatServiceBlockingStub>() {
        @java.lang.Override
        public ChatServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ChatServiceBlockingStub(channel, callOptions);
        }
      };
    // Returns a blocking stub on the channel with default call options.
    return ChatServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ChatServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub. Its methods return a ListenableFuture per call instead of
    // blocking or taking an observer.
    io.grpc.stub.AbstractStub.StubFactory<ChatServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ChatServiceFutureStub>() {
        @java.lang.Override
        public ChatServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ChatServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a future stub on the channel with default call options.
    return ChatServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server base class. A subclass overrides the calls it serves. Any call left alone answers with
   * UNIMPLEMENTED status, because each default body hands the observer to
   * asyncUnimplementedUnaryCall. Register an instance with a gRPC server, which calls bindService.
   */
  public static abstract class ChatServiceImplBase implements io.grpc.BindableService {

    @java.lang.Deprecated
    public void listDatasources(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse> responseObserver) {
      // The default reply is an UNIMPLEMENTED error to the client, built from this call's
      // descriptor. Overrides must complete responseObserver themselves, with onNext and
      // onCompleted, or with onError.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListDatasourcesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Lists the available lenses.
     * </pre>
     */
    public void listLenses(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse> responseObserver) {
      // Default for ListLenses: an UNIMPLEMENTED status. An override should send exactly one
      // ListLensesResponse and then complete, since the call is unary.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListLensesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Makes the given datasource current.
     * </pre>
     */
    @java.lang.Deprecated
    public void selectDatasource(com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSelectDatasourceMethod(), responseObserver);
    }

    /**
     * <pre>
     * Makes the given lens current.
     * </pre>
     */
    public void selectLens(com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // An override can reply with Empty.getDefaultInstance() and then complete, since SelectLens
      // returns no data.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSelectLensMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves information about the given datasource.
     * </pre>
     */
    @java.lang.Deprecated
    public void describeCurrentDatasource(com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDescribeCurrentDatasourceMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves information about the current lens.
     * </pre>
     */
    public void describeCurrentLens(com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDescribeCurrentLensMethod(), responseObserver);
    }

    /**
     * StartConversation handler. It takes an Empty request, so any override can only use the call
     * context, not request fields.
     */
    public void startConversation(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse> responseObserver) {
      // Default reply: UNIMPLEMENTED status for StartConversation.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartConversationMethod(), responseObserver);
    }

    /**
     * Converse handler. MethodHandlers routes calls with id METHODID_CONVERSE here after casting
     * request and observer to the Converse types.
     */
    public void converse(com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getConverseMethod(), responseObserver);
    }

    /**
     * <pre>
     * Lists information about fields in a datasource
     * </pre>
     */
    public void listFields(com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListFieldsMethod(), responseObserver);
    }

    /**
     * DescribeField handler. It is reached through METHODID_DESCRIBE_FIELD and answers
     * UNIMPLEMENTED unless overridden.
     */
    public void describeField(com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDescribeFieldMethod(), responseObserver);
    }

    /**
     * <pre>
     * This retrieves ALL interpretation options.
     * </pre>
     */
    public void getAllInterpretationOptions(com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllInterpretationOptionsMethod(), responseObserver);
    }

    /**
     * <pre>
     * This selects an interpretation option.
     * </pre>
     */
    public void selectInterpretation(com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSelectInterpretationMethod(), responseObserver);
    }

    /**
     * <pre>
     * Performs an undo.
     * </pre>
     */
    public void undo(com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUndoMethod(), responseObserver);
    }

    /**
     * <pre>
     * Performs a clear.
     * </pre>
     */
    public void clear(com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getClearMethod(), responseObserver);
    }

    /**
     * <pre>
     * Shares the server-side conversation.
     * </pre>
     */
    public void share(com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse> responseObserver) {
      // Default reply: UNIMPLEMENTED status for Share.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getShareMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. Each of the fifteen descriptors is paired
     * with a MethodHandlers carrying this instance and that call's id. The service descriptor
     * passed to the builder must list the same methods, or the build will be rejected.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each addMethod wraps a MethodHandlers in asyncUnaryCall, so the server reads one request
      // and then invokes the unary invoke method. The descriptor and id in each pair must name the
      // same call. For example, getConverseMethod goes with METHODID_CONVERSE; a mismatched pair
      // would cast the request to the wrong type.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListDatasourcesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse>(
                  this, METHODID_LIST_DATASOURCES)))
          .addMethod(
            getListLensesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse>(
                  this, METHODID_LIST_LENSES)))
          .addMethod(
            getSelectDatasourceMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse>(
                  this, METHODID_SELECT_DATASOURCE)))
          .addMethod(
            getSelectLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_SELECT_LENS)))
          .addMethod(
            getDescribeCurrentDatasourceMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse>(
                  this, METHODID_DESCRIBE_CURRENT_DATASOURCE)))
          .addMethod(
            getDescribeCurrentLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse>(
                  this, METHODID_DESCRIBE_CURRENT_LENS)))
          .addMethod(
            getStartConversationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse>(
                  this, METHODID_START_CONVERSATION)))
          .addMethod(
            getConverseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse>(
                  this, METHODID_CONVERSE)))
          .addMethod(
            getListFieldsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse>(
                  this, METHODID_LIST_FIELDS)))
          .addMethod(
            getDescribeFieldMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse>(
                  this, METHODID_DESCRIBE_FIELD)))
          .addMethod(
            getGetAllInterpretationOptionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse>(
                  this, METHODID_GET_ALL_INTERPRETATION_OPTIONS)))
          .addMethod(
            getSelectInterpretationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse>(
                  this, METHODID_SELECT_INTERPRETATION)))
          .addMethod(
            getUndoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse>(
                  this, METHODID_UNDO)))
          .addMethod(
            getClearMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse>(
                  this, METHODID_CLEAR)))
          .addMethod(
            getShareMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest,
                com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse>(
                  this, METHODID_SHARE)))
          .build();
    }
  }

  /**
   * Asynchronous client stub. Each method starts a call and returns at once, and the response
   * observer receives the reply or the error later on a gRPC thread.
   */
  public static final class ChatServiceStub extends io.grpc.stub.AbstractAsyncStub<ChatServiceStub> {
    /**
     * Private, so instances come only from newStub or from build.
     */
    private ChatServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub whenever a with-method such as a deadline or interceptor change needs
     * a copy carrying the new options. The original stub is left unchanged.
     */
    @java.lang.Override
    protected ChatServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ChatServiceStub(channel, callOptions);
    }

    @java.lang.Deprecated
    public void listDatasources(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse> responseObserver) {
      // A new ClientCall is made on every invocation from the channel, the ListDatasources
      // descriptor and this stub's options. asyncUnaryCall sends the single request and
      // half-closes.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListDatasourcesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Lists the available lenses.
     * </pre>
     */
    public void listLenses(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListLensesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Makes the given datasource current.
     * </pre>
     */
    @java.lang.Deprecated
    public void selectDatasource(com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSelectDatasourceMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Makes the given lens current.
     * </pre>
     */
    public void selectLens(com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSelectLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves information about the given datasource.
     * </pre>
     */
    @java.lang.Deprecated
    public void describeCurrentDatasource(com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDescribeCurrentDatasourceMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves information about the current lens.
     * </pre>
     */
    public void describeCurrentLens(com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDescribeCurrentLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * StartConversation takes an Empty request, so callers pass Empty.getDefaultInstance().
     */
    public void startConversation(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse> responseObserver) {
      // Starts the StartConversation call without waiting. The outcome reaches responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartConversationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends one ConverseRequest. The observer gets one ConverseResponse followed by completion, or
     * an error status.
     */
    public void converse(com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getConverseMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Lists information about fields in a datasource
     * </pre>
     */
    public void listFields(com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListFieldsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends one DescribeFieldRequest asynchronously on a fresh call.
     */
    public void describeField(com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDescribeFieldMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * This retrieves ALL interpretation options.
     * </pre>
     */
    public void getAllInterpretationOptions(com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAllInterpretationOptionsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * This selects an interpretation option.
     * </pre>
     */
    public void selectInterpretation(com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSelectInterpretationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Performs an undo.
     * </pre>
     */
    public void undo(com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUndoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Performs a clear.
     * </pre>
     */
    public void clear(com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getClearMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Shares the server-side conversation.
     * </pre>
     */
    public void share(com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getShareMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Each method returns the reply directly, and a non-OK status is thrown as
   * StatusRuntimeException.
   */
  public static final class ChatServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ChatServiceBlockingStub> {
    /**
     * Private, so instances come only from newBlockingStub or from build.
     */
    private ChatServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the stub with new options, as used by its with-methods.
     */
    @java.lang.Override
    protected ChatServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ChatServiceBlockingStub(channel, callOptions);
    }

    @java.lang.Deprecated
    public com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse listDatasources(com.google.protobuf.Empty request) {
      // blockingUnaryCall takes the channel itself, unlike the async and future forms, and waits
      // on the calling thread until the unary call finishes or fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListDatasourcesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists the available lenses.
     * </pre>
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse listLenses(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListLensesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Makes the given datasource current.
     * </pre>
     */
    @java.lang.Deprecated
    public com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse selectDatasource(com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSelectDatasourceMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Makes the given lens current.
     * </pre>
     */
    public com.google.protobuf.Empty selectLens(com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSelectLensMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves information about the given datasource.
     * </pre>
     */
    @java.lang.Deprecated
    public com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse describeCurrentDatasource(com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDescribeCurrentDatasourceMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves information about the current lens.
     * </pre>
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse describeCurrentLens(com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDescribeCurrentLensMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StartConversation. It returns its StartConversationResponse, or throws if the
     * status is not OK.
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse startConversation(com.google.protobuf.Empty request) {
      // The thread stays blocked until the reply or the call deadline, if one was set through the
      // stub's options.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartConversationMethod(), getCallOptions(), request);
    }

    /**
     * Blocking Converse: one request, one ConverseResponse back.
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse converse(com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getConverseMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists information about fields in a datasource
     * </pre>
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse listFields(com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListFieldsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DescribeField, returning DescribeFieldResponse.
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse describeField(com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDescribeFieldMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * This retrieves ALL interpretation options.
     * </pre>
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse getAllInterpretationOptions(com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetAllInterpretationOptionsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * This selects an interpretation option.
     * </pre>
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse selectInterpretation(com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSelectInterpretationMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Performs an undo.
     * </pre>
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse undo(com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUndoMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Performs a clear.
     * </pre>
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse clear(com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getClearMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Shares the server-side conversation.
     * </pre>
     */
    public com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse share(com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getShareMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client stub. Each method returns a ListenableFuture that completes with the
   * reply, or fails with the call's error status.
   */
  public static final class ChatServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ChatServiceFutureStub> {
    /**
     * Private, so instances come only from newFutureStub or from build.
     */
    private ChatServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the stub with new options, as used by its with-methods.
     */
    @java.lang.Override
    protected ChatServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ChatServiceFutureStub(channel, callOptions);
    }

    @java.lang.Deprecated
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse> listDatasources(
        com.google.protobuf.Empty request) {
      // futureUnaryCall starts the call right away. Cancelling the returned future cancels the
      // underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListDatasourcesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Lists the available lenses.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse> listLenses(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListLensesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Makes the given datasource current.
     * </pre>
     */
    @java.lang.Deprecated
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse> selectDatasource(
        com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSelectDatasourceMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Makes the given lens current.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> selectLens(
        com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSelectLensMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves information about the given datasource.
     * </pre>
     */
    @java.lang.Deprecated
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse> describeCurrentDatasource(
        com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDescribeCurrentDatasourceMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves information about the current lens.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse> describeCurrentLens(
        com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDescribeCurrentLensMethod(), getCallOptions()), request);
    }

    /**
     * Future-form StartConversation, sending an Empty request.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse> startConversation(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartConversationMethod(), getCallOptions()), request);
    }

    /**
     * Future-form Converse. The ConverseResponse arrives through the returned future.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse> converse(
        com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getConverseMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Lists information about fields in a datasource
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse> listFields(
        com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListFieldsMethod(), getCallOptions()), request);
    }

    /**
     * Future-form DescribeField.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse> describeField(
        com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDescribeFieldMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * This retrieves ALL interpretation options.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse> getAllInterpretationOptions(
        com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAllInterpretationOptionsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * This selects an interpretation option.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse> selectInterpretation(
        com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSelectInterpretationMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Performs an undo.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse> undo(
        com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUndoMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Performs a clear.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse> clear(
        com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getClearMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Shares the server-side conversation.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse> share(
        com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getShareMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids, one per call and numbered from 0. bindService and MethodHandlers.invoke must use
   * the same constant for each call. The values only need to be distinct, not dense.
   */
  private static final int METHODID_LIST_DATASOURCES = 0;
  private static final int METHODID_LIST_LENSES = 1;
  private static final int METHODID_SELECT_DATASOURCE = 2;
  private static final int METHODID_SELECT_LENS = 3;
  private static final int METHODID_DESCRIBE_CURRENT_DATASOURCE = 4;
  private static final int METHODID_DESCRIBE_CURRENT_LENS = 5;
  private static final int METHODID_START_CONVERSATION = 6;
  private static final int METHODID_CONVERSE = 7;
  private static final int METHODID_LIST_FIELDS = 8;
  private static final int METHODID_DESCRIBE_FIELD = 9;
  private static final int METHODID_GET_ALL_INTERPRETATION_OPTIONS = 10;
  private static final int METHODID_SELECT_INTERPRETATION = 11;
  private static final int METHODID_UNDO = 12;
  private static final int METHODID_CLEAR = 13;
  /**
   * Highest id, 14, for Share. A new call needs a new distinct id, a new case in invoke and a new
   * addMethod in bindService.
   */
  private static final int METHODID_SHARE = 14;

  /**
   * One class serves as the server handler for every call, and the id chosen at construction
   * selects the target method. It implements all four gRPC handler shapes, but only the unary path
   * does anything, because every call here is unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overridden methods receive the dispatched calls. It is set once in
     * bindService as `this`.
     */
    private final ChatServiceImplBase serviceImpl;
    /**
     * Which call this handler serves, one of the METHODID constants.
     */
    private final int methodId;

    MethodHandlers(ChatServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary dispatch: picks the ImplBase method by id and casts the untyped request and observer
     * to that call's types. The casts are unchecked, so they hold only if bindService paired this
     * id with the matching descriptor.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // For example, an instance made with METHODID_UNDO (12) reaches the UNDO case and calls
      // serviceImpl.undo with an UndoRequest.
      switch (methodId) {
        // Id 0: ListDatasources. The request is cast to Empty.
        case METHODID_LIST_DATASOURCES:
          serviceImpl.listDatasources((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ListDatasourcesResponse>) responseObserver);
          break;
        case METHODID_LIST_LENSES:
          serviceImpl.listLenses((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ListLensesResponse>) responseObserver);
          break;
        case METHODID_SELECT_DATASOURCE:
          serviceImpl.selectDatasource((com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectDatasourceResponse>) responseObserver);
          break;
        // Id 3: SelectLens. The observer is cast to StreamObserver of Empty.
        case METHODID_SELECT_LENS:
          serviceImpl.selectLens((com.vallalor.nlp.chat.ChatServiceProtobuf.SelectLensRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_DESCRIBE_CURRENT_DATASOURCE:
          serviceImpl.describeCurrentDatasource((com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentDatasourceResponse>) responseObserver);
          break;
        case METHODID_DESCRIBE_CURRENT_LENS:
          serviceImpl.describeCurrentLens((com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeCurrentLensResponse>) responseObserver);
          break;
        case METHODID_START_CONVERSATION:
          serviceImpl.startConversation((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.StartConversationResponse>) responseObserver);
          break;
        // Id 7: Converse.
        case METHODID_CONVERSE:
          serviceImpl.converse((com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ConverseResponse>) responseObserver);
          break;
        case METHODID_LIST_FIELDS:
          serviceImpl.listFields((com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ListFieldsResponse>) responseObserver);
          break;
        case METHODID_DESCRIBE_FIELD:
          serviceImpl.describeField((com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.DescribeFieldResponse>) responseObserver);
          break;
        case METHODID_GET_ALL_INTERPRETATION_OPTIONS:
          serviceImpl.getAllInterpretationOptions((com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.GetAllInterpretationOptionsResponse>) responseObserver);
          break;
        case METHODID_SELECT_INTERPRETATION:
          serviceImpl.selectInterpretation((com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.SelectInterpretationResponse>) responseObserver);
          break;
        case METHODID_UNDO:
          serviceImpl.undo((com.vallalor.nlp.chat.ChatServiceProtobuf.UndoRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.UndoResponse>) responseObserver);
          break;
        case METHODID_CLEAR:
          serviceImpl.clear((com.vallalor.nlp.chat.ChatServiceProtobuf.ClearRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ClearResponse>) responseObserver);
          break;
        // Id 14: Share, the last valid id.
        case METHODID_SHARE:
          serviceImpl.share((com.vallalor.nlp.chat.ChatServiceProtobuf.ShareRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.chat.ChatServiceProtobuf.ShareResponse>) responseObserver);
          break;
        // Reached only for an id with no case. bindService creates handlers only with the fifteen
        // constants above.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point, required by the streaming handler interfaces. No call here is
     * registered as streaming, so gRPC has no path into it.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming ids exist, so every id falls to the default and throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers. It exposes the protobuf file descriptor and the
   * ChatService service descriptor, so tools that read schemas from a running service can describe
   * its messages.
   */
  private static abstract class ChatServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ChatServiceBaseDescriptorSupplier() {}

    /**
     * The file descriptor comes from ChatServiceProtobuf, the class holding the message types used
     * above.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.nlp.chat.ChatServiceProtobuf.getDescriptor();
    }

    /**
     * Looks the service up by the short name "ChatService" inside that file on every call, with no
     * caching.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("ChatService");
    }
  }

  /**
   * Schema supplier attached to the whole service in getServiceDescriptor. It adds nothing to the
   * base class.
   */
  private static final class ChatServiceFileDescriptorSupplier
      extends ChatServiceBaseDescriptorSupplier {
    ChatServiceFileDescriptorSupplier() {}
  }

  /**
   * Schema supplier attached to each method descriptor, additionally able to return that method's
   * protobuf descriptor.
   */
  private static final class ChatServiceMethodDescriptorSupplier
      extends ChatServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short method name such as "Converse", used as the lookup key. It must match the name in the
     * service schema.
     */
    private final String methodName;

    ChatServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves the method within the ChatService descriptor by methodName at call time.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor listing all fifteen methods. It is filled once by
   * getServiceDescriptor and read by bindService.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the service descriptor, building it once with the same double-checked locking as the
   * method getters. bindService calls this, so every server registration shares one instance.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read into a local, used for the unlocked check and for the return.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same class monitor as the method getters. They are called inside this block and re-enter
      // the monitor without blocking.
      synchronized (ChatServiceGrpc.class) {
        // Re-reads under the lock, because another thread may have finished the build meanwhile.
        result = serviceDescriptor;
        if (result == null) {
          // Adds the fifteen method descriptors in id order, each through its getter, which builds
          // it if no one has yet. The same descriptor objects then appear in bindService, which
          // gRPC requires when it checks that bound methods belong to this service.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ChatServiceFileDescriptorSupplier())
              .addMethod(getListDatasourcesMethod())
              .addMethod(getListLensesMethod())
              .addMethod(getSelectDatasourceMethod())
              .addMethod(getSelectLensMethod())
              .addMethod(getDescribeCurrentDatasourceMethod())
              .addMethod(getDescribeCurrentLensMethod())
              .addMethod(getStartConversationMethod())
              .addMethod(getConverseMethod())
              .addMethod(getListFieldsMethod())
              .addMethod(getDescribeFieldMethod())
              .addMethod(getGetAllInterpretationOptionsMethod())
              .addMethod(getSelectInterpretationMethod())
              .addMethod(getUndoMethod())
              .addMethod(getClearMethod())
              .addMethod(getShareMethod())
              .build();
        }
      }
    }
    // Non-null on every path: read from the published field or built just above.
    return result;
  }
}
