/*
 * Binds the gRPC service nativeapi.NativeApiService, whose 65 methods are all unary, for both
 * client and server use. Each method has a MethodDescriptor that is built on first use and kept in
 * a volatile static field, and every other part of this class reads descriptors through those
 * getters, so each method has one shared instance. Callers reach the service through three stub
 * types built on a Channel: a callback stub, a blocking stub and a future stub. On the server
 * side, bindService pairs each descriptor with a MethodHandlers that carries a numeric id, and
 * that id chooses which NativeApiServiceImplBase method receives the decoded request. The id
 * passed in bindService and the case number in MethodHandlers.invoke must name the same method, or
 * calls reach the wrong handler.
 */
package com.vallalor.loom.nativeapi.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Empty;
import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Holds only static members and nested classes. Code elsewhere uses it through the static getters
 * and factory methods, or by extending NativeApiServiceImplBase.
 */
public final class NativeApiServiceGrpc {

  /**
   * Private, so no instance is ever created. Every member is static or a nested class.
   */
  private NativeApiServiceGrpc() {}

  /**
   * Package-qualified service name. Each full method name is this value, a slash and the method
   * name, for example nativeapi.NativeApiService/Shutdown, and the server routes incoming calls by
   * that string. Changing it breaks calls between peers that still use the old name.
   */
  public static final java.lang.String SERVICE_NAME = "nativeapi.NativeApiService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<NativeApi.ShutdownRequest,
      NativeApi.ErrorCode> getShutdownMethod;

  /**
   * Returns the descriptor for Shutdown, which takes a ShutdownRequest and answers with an
   * ErrorCode. The annotation states the same name, types and call kind as the builder below, so
   * tools that read the annotation see what the code builds. Bound as id 0 in bindService.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Shutdown",
      requestType = NativeApi.ShutdownRequest.class,
      responseType = NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NativeApi.ShutdownRequest,
      NativeApi.ErrorCode> getShutdownMethod() {
    // Local copy, so the fast path reads the volatile field once and returns that same reference
    // even if another thread writes the field in the meantime.
    io.grpc.MethodDescriptor<NativeApi.ShutdownRequest, NativeApi.ErrorCode> getShutdownMethod;
    // First check without the lock. Once the descriptor exists, callers get it back with no
    // synchronization at all.
    if ((getShutdownMethod = NativeApiServiceGrpc.getShutdownMethod) == null) {
      // Locks on the class object. Every descriptor getter here and getServiceDescriptor share
      // that lock, and Java monitors are reentrant, so getServiceDescriptor can call these getters
      // while already holding it.
      synchronized (NativeApiServiceGrpc.class) {
        // Second check, under the lock. A thread that waited while another thread built the
        // descriptor finds it set and skips building a second one, so at most one instance is ever
        // stored in the field.
        if ((getShutdownMethod = NativeApiServiceGrpc.getShutdownMethod) == null) {
          // Sets the field and the local in one statement. Because the field is volatile, a thread
          // that later reads it as non-null also sees the fully built descriptor.
          // generateFullMethodName(SERVICE_NAME, "Shutdown") yields
          // nativeapi.NativeApiService/Shutdown. The marshallers built from the default instances
          // serialize and parse the protobuf messages on the wire, and the schema supplier lets
          // reflection tools find the proto method by name.
          NativeApiServiceGrpc.getShutdownMethod = getShutdownMethod =
              io.grpc.MethodDescriptor.<NativeApi.ShutdownRequest, NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Shutdown"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.ShutdownRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("Shutdown"))
              .build();
        }
      }
    }
    // Returns the local rather than reading the field a second time, so the caller gets exactly
    // the instance that was checked above.
    return getShutdownMethod;
  }

  /**
   * Cached CancelAsyncFlowRequest descriptor. It is null until the getter below first runs and is
   * never reassigned after that.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.CancelRequest,
      NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod;

  /**
   * Takes a CancelRequest and answers with an ErrorCode, as one unary call named
   * nativeapi.NativeApiService/CancelAsyncFlowRequest. Bound with id 1, so case 1 of
   * MethodHandlers.invoke forwards it to cancelAsyncFlowRequest.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelAsyncFlowRequest",
      requestType = NativeApi.CancelRequest.class,
      responseType = NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NativeApi.CancelRequest,
      NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod() {
    io.grpc.MethodDescriptor<NativeApi.CancelRequest, NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod;
    if ((getCancelAsyncFlowRequestMethod = NativeApiServiceGrpc.getCancelAsyncFlowRequestMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getCancelAsyncFlowRequestMethod = NativeApiServiceGrpc.getCancelAsyncFlowRequestMethod) == null) {
          // Uses the same ErrorCode response marshaller as Shutdown. Only the request type and the
          // method name differ, and that name alone tells the server which handler runs.
          NativeApiServiceGrpc.getCancelAsyncFlowRequestMethod = getCancelAsyncFlowRequestMethod =
              io.grpc.MethodDescriptor.<NativeApi.CancelRequest, NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CancelAsyncFlowRequest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.CancelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("CancelAsyncFlowRequest"))
              .build();
        }
      }
    }
    return getCancelAsyncFlowRequestMethod;
  }

  /**
   * Cached LogMessage descriptor. Like the other cached descriptors, it is written once under the
   * class lock.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.LogMessageRequest,
      NativeApi.ErrorCode> getLogMessageMethod;

  /**
   * Takes a LogMessageRequest and answers with an ErrorCode. Bound as id 2 in bindService, so
   * LogMessage calls reach logMessage through case 2.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "LogMessage",
      requestType = NativeApi.LogMessageRequest.class,
      responseType = NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NativeApi.LogMessageRequest,
      NativeApi.ErrorCode> getLogMessageMethod() {
    io.grpc.MethodDescriptor<NativeApi.LogMessageRequest, NativeApi.ErrorCode> getLogMessageMethod;
    if ((getLogMessageMethod = NativeApiServiceGrpc.getLogMessageMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getLogMessageMethod = NativeApiServiceGrpc.getLogMessageMethod) == null) {
          NativeApiServiceGrpc.getLogMessageMethod = getLogMessageMethod =
              io.grpc.MethodDescriptor.<NativeApi.LogMessageRequest, NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LogMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.LogMessageRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("LogMessage"))
              .build();
        }
      }
    }
    return getLogMessageMethod;
  }

  /**
   * Cached GetConnectionSettings descriptor. It is the first of many descriptors here whose
   * request and response are PresModelRequest and PresModelResponse.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetConnectionSettingsMethod;

  /**
   * PresModelRequest in, PresModelResponse out, id 3. Many methods in this service use this same
   * pair of types, so the wire bytes alone cannot tell them apart. Only the full method name
   * routes the call, and a name the server does not know ends with status UNIMPLEMENTED.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectionSettings",
      requestType = NativeApi.PresModelRequest.class,
      responseType = NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetConnectionSettingsMethod() {
    io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetConnectionSettingsMethod;
    if ((getGetConnectionSettingsMethod = NativeApiServiceGrpc.getGetConnectionSettingsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetConnectionSettingsMethod = NativeApiServiceGrpc.getGetConnectionSettingsMethod) == null) {
          NativeApiServiceGrpc.getGetConnectionSettingsMethod = getGetConnectionSettingsMethod =
              io.grpc.MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetConnectionSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetConnectionSettings"))
              .build();
        }
      }
    }
    return getGetConnectionSettingsMethod;
  }

  /**
   * Cached ConnectDialog descriptor. From here on, the field types use the short NativeApi names
   * while the getters spell out the full package; both name the same classes.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getConnectDialogMethod;

  /**
   * ConnectDialog is id 4, with PresModelRequest in and PresModelResponse out. From here on, the
   * annotation and the builder write the service name as the literal nativeapi.NativeApiService
   * instead of SERVICE_NAME. The strings are equal today, but a rename has to change every such
   * literal as well as the constant.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/ConnectDialog",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getConnectDialogMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getConnectDialogMethod;
    if ((getConnectDialogMethod = NativeApiServiceGrpc.getConnectDialogMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getConnectDialogMethod = NativeApiServiceGrpc.getConnectDialogMethod) == null) {
          // Builds the descriptor from the literal service name, giving
          // nativeapi.NativeApiService/ConnectDialog. The result equals what SERVICE_NAME would
          // give, because the two strings are identical.
          NativeApiServiceGrpc.getConnectDialogMethod = getConnectDialogMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ConnectDialog"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ConnectDialog"))
              .build();
        }
      }
    }
    return getConnectDialogMethod;
  }

  /**
   * Cached ConnectToServer descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getConnectToServerMethod;

  /**
   * ConnectToServer is id 5 and takes the shared PresModelRequest and PresModelResponse pair. Its
   * annotation fullMethodName must stay equal to the string the builder makes,
   * nativeapi.NativeApiService/ConnectToServer.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/ConnectToServer",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getConnectToServerMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getConnectToServerMethod;
    if ((getConnectToServerMethod = NativeApiServiceGrpc.getConnectToServerMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getConnectToServerMethod = NativeApiServiceGrpc.getConnectToServerMethod) == null) {
          NativeApiServiceGrpc.getConnectToServerMethod = getConnectToServerMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ConnectToServer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ConnectToServer"))
              .build();
        }
      }
    }
    return getConnectToServerMethod;
  }

  /**
   * Cached ListServerObjects descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getListServerObjectsMethod;

  /**
   * ListServerObjects is id 6, a unary PresModelRequest-to-PresModelResponse call. It is
   * dispatched by case 6 in MethodHandlers.invoke.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/ListServerObjects",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListServerObjectsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListServerObjectsMethod;
    if ((getListServerObjectsMethod = NativeApiServiceGrpc.getListServerObjectsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getListServerObjectsMethod = NativeApiServiceGrpc.getListServerObjectsMethod) == null) {
          NativeApiServiceGrpc.getListServerObjectsMethod = getListServerObjectsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ListServerObjects"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ListServerObjects"))
              .build();
        }
      }
    }
    return getListServerObjectsMethod;
  }

  /**
   * Cached ListFields descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getListFieldsMethod;

  /**
   * ListFields is id 7 and ListFields2 is id 8. Both use PresModelRequest and PresModelResponse,
   * so they are told apart only by the full names nativeapi.NativeApiService/ListFields and
   * nativeapi.NativeApiService/ListFields2.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/ListFields",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListFieldsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListFieldsMethod;
    if ((getListFieldsMethod = NativeApiServiceGrpc.getListFieldsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getListFieldsMethod = NativeApiServiceGrpc.getListFieldsMethod) == null) {
          NativeApiServiceGrpc.getListFieldsMethod = getListFieldsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ListFields"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ListFields"))
              .build();
        }
      }
    }
    return getListFieldsMethod;
  }

  /**
   * Cached ListFields2 descriptor. It is separate from the ListFields one even though the two
   * share message types.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getListFields2Method;

  /**
   * Descriptor for ListFields2, id 8. The schema supplier looks up the proto method named
   * ListFields2 exactly, so the string must match the proto definition.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/ListFields2",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListFields2Method() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListFields2Method;
    if ((getListFields2Method = NativeApiServiceGrpc.getListFields2Method) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getListFields2Method = NativeApiServiceGrpc.getListFields2Method) == null) {
          NativeApiServiceGrpc.getListFields2Method = getListFields2Method =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ListFields2"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ListFields2"))
              .build();
        }
      }
    }
    return getListFields2Method;
  }

  /**
   * Cached GetPromptDialogVariablesInfo descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetPromptDialogVariablesInfoMethod;

  /**
   * GetPromptDialogVariablesInfo is id 9, using PresModelRequest and PresModelResponse. It is
   * bound in bindService just before the query-start methods.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetPromptDialogVariablesInfo",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetPromptDialogVariablesInfoMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetPromptDialogVariablesInfoMethod;
    if ((getGetPromptDialogVariablesInfoMethod = NativeApiServiceGrpc.getGetPromptDialogVariablesInfoMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetPromptDialogVariablesInfoMethod = NativeApiServiceGrpc.getGetPromptDialogVariablesInfoMethod) == null) {
          NativeApiServiceGrpc.getGetPromptDialogVariablesInfoMethod = getGetPromptDialogVariablesInfoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetPromptDialogVariablesInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetPromptDialogVariablesInfo"))
              .build();
        }
      }
    }
    return getGetPromptDialogVariablesInfoMethod;
  }

  /**
   * Cached StartSelectQuery descriptor. This is the first descriptor whose request type is
   * StartQueryRequest.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryRequest,
      NativeApi.PresModelResponse> getStartSelectQueryMethod;

  /**
   * StartSelectQuery is id 10 and takes a StartQueryRequest, answering with a PresModelResponse.
   * StartSelectIntoQuery, id 13, has the same request and response types, so its name is the only
   * thing that tells the two apart.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/StartSelectQuery",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStartSelectQueryMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStartSelectQueryMethod;
    if ((getStartSelectQueryMethod = NativeApiServiceGrpc.getStartSelectQueryMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getStartSelectQueryMethod = NativeApiServiceGrpc.getStartSelectQueryMethod) == null) {
          NativeApiServiceGrpc.getStartSelectQueryMethod = getStartSelectQueryMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "StartSelectQuery"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("StartSelectQuery"))
              .build();
        }
      }
    }
    return getStartSelectQueryMethod;
  }

  /**
   * Cached StartSelectQueryAsUser descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryAsUserRequest,
      NativeApi.PresModelResponse> getStartSelectQueryAsUserMethod;

  /**
   * StartSelectQueryAsUser is id 11 and takes its own StartQueryAsUserRequest type while answering
   * with the shared PresModelResponse. Case 11 casts the request to that type before calling
   * startSelectQueryAsUser.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/StartSelectQueryAsUser",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryAsUserRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryAsUserRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStartSelectQueryAsUserMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryAsUserRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStartSelectQueryAsUserMethod;
    if ((getStartSelectQueryAsUserMethod = NativeApiServiceGrpc.getStartSelectQueryAsUserMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getStartSelectQueryAsUserMethod = NativeApiServiceGrpc.getStartSelectQueryAsUserMethod) == null) {
          NativeApiServiceGrpc.getStartSelectQueryAsUserMethod = getStartSelectQueryAsUserMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryAsUserRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "StartSelectQueryAsUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryAsUserRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("StartSelectQueryAsUser"))
              .build();
        }
      }
    }
    return getStartSelectQueryAsUserMethod;
  }

  /**
   * Cached GetNextRowSet descriptor, the only one whose response type is RowSetResponse.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.ContinueQueryRequest,
      NativeApi.RowSetResponse> getGetNextRowSetMethod;

  /**
   * GetNextRowSet is id 12 and takes a ContinueQueryRequest, answering with a RowSetResponse.
   * GetNextHighWaterMark, id 14, takes the same request type but answers with a different response
   * type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetNextRowSet",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.RowSetResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.RowSetResponse> getGetNextRowSetMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.RowSetResponse> getGetNextRowSetMethod;
    if ((getGetNextRowSetMethod = NativeApiServiceGrpc.getGetNextRowSetMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetNextRowSetMethod = NativeApiServiceGrpc.getGetNextRowSetMethod) == null) {
          NativeApiServiceGrpc.getGetNextRowSetMethod = getGetNextRowSetMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.RowSetResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetNextRowSet"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.RowSetResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetNextRowSet"))
              .build();
        }
      }
    }
    return getGetNextRowSetMethod;
  }

  /**
   * Cached StartSelectIntoQuery descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryRequest,
      NativeApi.PresModelResponse> getStartSelectIntoQueryMethod;

  /**
   * StartSelectIntoQuery is id 13 and uses StartQueryRequest and PresModelResponse, exactly as
   * StartSelectQuery does. Its full name is nativeapi.NativeApiService/StartSelectIntoQuery.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/StartSelectIntoQuery",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStartSelectIntoQueryMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStartSelectIntoQueryMethod;
    if ((getStartSelectIntoQueryMethod = NativeApiServiceGrpc.getStartSelectIntoQueryMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getStartSelectIntoQueryMethod = NativeApiServiceGrpc.getStartSelectIntoQueryMethod) == null) {
          NativeApiServiceGrpc.getStartSelectIntoQueryMethod = getStartSelectIntoQueryMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "StartSelectIntoQuery"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("StartSelectIntoQuery"))
              .build();
        }
      }
    }
    return getStartSelectIntoQueryMethod;
  }

  /**
   * Cached GetNextHighWaterMark descriptor, the only one whose response type is
   * HighWaterMarkResponse.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.ContinueQueryRequest,
      NativeApi.HighWaterMarkResponse> getGetNextHighWaterMarkMethod;

  /**
   * GetNextHighWaterMark is id 14 and takes a ContinueQueryRequest, answering with a
   * HighWaterMarkResponse. Its response marshaller parses with HighWaterMarkResponse's default
   * instance, so the server has to reply with that type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetNextHighWaterMark",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.HighWaterMarkResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.HighWaterMarkResponse> getGetNextHighWaterMarkMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.HighWaterMarkResponse> getGetNextHighWaterMarkMethod;
    if ((getGetNextHighWaterMarkMethod = NativeApiServiceGrpc.getGetNextHighWaterMarkMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetNextHighWaterMarkMethod = NativeApiServiceGrpc.getGetNextHighWaterMarkMethod) == null) {
          NativeApiServiceGrpc.getGetNextHighWaterMarkMethod = getGetNextHighWaterMarkMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.HighWaterMarkResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetNextHighWaterMark"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.HighWaterMarkResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetNextHighWaterMark"))
              .build();
        }
      }
    }
    return getGetNextHighWaterMarkMethod;
  }

  /**
   * Cached WaitForAsyncRequest descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getWaitForAsyncRequestMethod;

  /**
   * WaitForAsyncRequest is id 15, a unary call using PresModelRequest and PresModelResponse.
   * Dispatch goes through case 15 of invoke.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/WaitForAsyncRequest",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getWaitForAsyncRequestMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getWaitForAsyncRequestMethod;
    if ((getWaitForAsyncRequestMethod = NativeApiServiceGrpc.getWaitForAsyncRequestMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getWaitForAsyncRequestMethod = NativeApiServiceGrpc.getWaitForAsyncRequestMethod) == null) {
          NativeApiServiceGrpc.getWaitForAsyncRequestMethod = getWaitForAsyncRequestMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "WaitForAsyncRequest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("WaitForAsyncRequest"))
              .build();
        }
      }
    }
    return getWaitForAsyncRequestMethod;
  }

  /**
   * Cached GetTextFileMetadata descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetTextFileMetadataMethod;

  /**
   * GetTextFileMetadata is id 16, using PresModelRequest and PresModelResponse. From here on the
   * builders write io.grpc.protobuf.ProtoUtils in full, which is the same class as the imported
   * ProtoUtils.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetTextFileMetadata",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetTextFileMetadataMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetTextFileMetadataMethod;
    if ((getGetTextFileMetadataMethod = NativeApiServiceGrpc.getGetTextFileMetadataMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetTextFileMetadataMethod = NativeApiServiceGrpc.getGetTextFileMetadataMethod) == null) {
          NativeApiServiceGrpc.getGetTextFileMetadataMethod = getGetTextFileMetadataMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetTextFileMetadata"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetTextFileMetadata"))
              .build();
        }
      }
    }
    return getGetTextFileMetadataMethod;
  }

  /**
   * Cached GetCacheConnectionInfo descriptor. This is the first descriptor whose request is the
   * protobuf Empty message.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod;

  /**
   * GetCacheConnectionInfo is id 17 and takes google.protobuf.Empty, answering with a
   * PresModelResponse. An Empty request carries no fields, so callers usually pass
   * Empty.getDefaultInstance().
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetCacheConnectionInfo",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod;
    if ((getGetCacheConnectionInfoMethod = NativeApiServiceGrpc.getGetCacheConnectionInfoMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetCacheConnectionInfoMethod = NativeApiServiceGrpc.getGetCacheConnectionInfoMethod) == null) {
          // Builds the request marshaller from Empty's default instance. The request bytes are
          // then an empty message, and only the method name tells the server what to do.
          NativeApiServiceGrpc.getGetCacheConnectionInfoMethod = getGetCacheConnectionInfoMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetCacheConnectionInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetCacheConnectionInfo"))
              .build();
        }
      }
    }
    return getGetCacheConnectionInfoMethod;
  }

  /**
   * Cached DropTable descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getDropTableMethod;

  /**
   * DropTable is id 18, using PresModelRequest and PresModelResponse. It is dispatched to
   * dropTable by case 18.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/DropTable",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getDropTableMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getDropTableMethod;
    if ((getDropTableMethod = NativeApiServiceGrpc.getDropTableMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getDropTableMethod = NativeApiServiceGrpc.getDropTableMethod) == null) {
          NativeApiServiceGrpc.getDropTableMethod = getDropTableMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "DropTable"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("DropTable"))
              .build();
        }
      }
    }
    return getDropTableMethod;
  }

  /**
   * Cached Crash descriptor, the only one whose request type is CrashRequest.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.CrashRequest,
      NativeApi.ErrorCode> getCrashMethod;

  /**
   * Crash is id 19 and takes a CrashRequest, answering with an ErrorCode. Case 19 in invoke casts
   * the request to CrashRequest.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/Crash",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.CrashRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.CrashRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getCrashMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.CrashRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getCrashMethod;
    if ((getCrashMethod = NativeApiServiceGrpc.getCrashMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getCrashMethod = NativeApiServiceGrpc.getCrashMethod) == null) {
          NativeApiServiceGrpc.getCrashMethod = getCrashMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.CrashRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "Crash"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.CrashRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("Crash"))
              .build();
        }
      }
    }
    return getCrashMethod;
  }

  /**
   * Cached EditConnection descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getEditConnectionMethod;

  /**
   * EditConnection is id 20, using PresModelRequest and PresModelResponse. Its full name is
   * nativeapi.NativeApiService/EditConnection.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/EditConnection",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getEditConnectionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getEditConnectionMethod;
    if ((getEditConnectionMethod = NativeApiServiceGrpc.getEditConnectionMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getEditConnectionMethod = NativeApiServiceGrpc.getEditConnectionMethod) == null) {
          NativeApiServiceGrpc.getEditConnectionMethod = getEditConnectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "EditConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("EditConnection"))
              .build();
        }
      }
    }
    return getEditConnectionMethod;
  }

  /**
   * Cached RemoveConnection descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getRemoveConnectionMethod;

  /**
   * RemoveConnection is id 21 and takes a PresModelRequest. RemoveAllConnections, id 54, instead
   * takes Empty, and both answer with a PresModelResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/RemoveConnection",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getRemoveConnectionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getRemoveConnectionMethod;
    if ((getRemoveConnectionMethod = NativeApiServiceGrpc.getRemoveConnectionMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getRemoveConnectionMethod = NativeApiServiceGrpc.getRemoveConnectionMethod) == null) {
          NativeApiServiceGrpc.getRemoveConnectionMethod = getRemoveConnectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "RemoveConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("RemoveConnection"))
              .build();
        }
      }
    }
    return getRemoveConnectionMethod;
  }

  /**
   * Cached GetSupportedDataSources descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetSupportedDataSourcesMethod;

  /**
   * GetSupportedDataSources is id 22, using PresModelRequest and PresModelResponse. It is routed
   * by case 22 of invoke.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetSupportedDataSources",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetSupportedDataSourcesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetSupportedDataSourcesMethod;
    if ((getGetSupportedDataSourcesMethod = NativeApiServiceGrpc.getGetSupportedDataSourcesMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetSupportedDataSourcesMethod = NativeApiServiceGrpc.getGetSupportedDataSourcesMethod) == null) {
          NativeApiServiceGrpc.getGetSupportedDataSourcesMethod = getGetSupportedDataSourcesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetSupportedDataSources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetSupportedDataSources"))
              .build();
        }
      }
    }
    return getGetSupportedDataSourcesMethod;
  }

  /**
   * Cached SearchDatabases descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getSearchDatabasesMethod;

  /**
   * SearchDatabases is id 23 and SearchTables is id 24. They share the PresModelRequest and
   * PresModelResponse types and differ only in their full method names.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/SearchDatabases",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getSearchDatabasesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getSearchDatabasesMethod;
    if ((getSearchDatabasesMethod = NativeApiServiceGrpc.getSearchDatabasesMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getSearchDatabasesMethod = NativeApiServiceGrpc.getSearchDatabasesMethod) == null) {
          NativeApiServiceGrpc.getSearchDatabasesMethod = getSearchDatabasesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "SearchDatabases"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("SearchDatabases"))
              .build();
        }
      }
    }
    return getSearchDatabasesMethod;
  }

  /**
   * Cached SearchTables descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getSearchTablesMethod;

  /**
   * Descriptor for SearchTables, id 24. The schema supplier resolves the proto method named
   * SearchTables.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/SearchTables",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getSearchTablesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getSearchTablesMethod;
    if ((getSearchTablesMethod = NativeApiServiceGrpc.getSearchTablesMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getSearchTablesMethod = NativeApiServiceGrpc.getSearchTablesMethod) == null) {
          NativeApiServiceGrpc.getSearchTablesMethod = getSearchTablesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "SearchTables"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("SearchTables"))
              .build();
        }
      }
    }
    return getSearchTablesMethod;
  }

  /**
   * Cached GetColumnMetadata descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetColumnMetadataMethod;

  /**
   * GetColumnMetadata is id 25, using PresModelRequest and PresModelResponse. It is dispatched to
   * getColumnMetadata.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetColumnMetadata",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetColumnMetadataMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetColumnMetadataMethod;
    if ((getGetColumnMetadataMethod = NativeApiServiceGrpc.getGetColumnMetadataMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetColumnMetadataMethod = NativeApiServiceGrpc.getGetColumnMetadataMethod) == null) {
          NativeApiServiceGrpc.getGetColumnMetadataMethod = getGetColumnMetadataMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetColumnMetadata"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetColumnMetadata"))
              .build();
        }
      }
    }
    return getGetColumnMetadataMethod;
  }

  /**
   * Cached GetAppVersionInfo descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetAppVersionInfoMethod;

  /**
   * GetAppVersionInfo is id 26. Its request is a PresModelRequest even though several other
   * getter-style methods here take Empty.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetAppVersionInfo",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetAppVersionInfoMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetAppVersionInfoMethod;
    if ((getGetAppVersionInfoMethod = NativeApiServiceGrpc.getGetAppVersionInfoMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetAppVersionInfoMethod = NativeApiServiceGrpc.getGetAppVersionInfoMethod) == null) {
          NativeApiServiceGrpc.getGetAppVersionInfoMethod = getGetAppVersionInfoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetAppVersionInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetAppVersionInfo"))
              .build();
        }
      }
    }
    return getGetAppVersionInfoMethod;
  }

  /**
   * Cached GetConnectToServerParams descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetConnectToServerParamsMethod;

  /**
   * GetConnectToServerParams is id 27, using PresModelRequest and PresModelResponse. Its full name
   * is nativeapi.NativeApiService/GetConnectToServerParams.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetConnectToServerParams",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetConnectToServerParamsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetConnectToServerParamsMethod;
    if ((getGetConnectToServerParamsMethod = NativeApiServiceGrpc.getGetConnectToServerParamsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetConnectToServerParamsMethod = NativeApiServiceGrpc.getGetConnectToServerParamsMethod) == null) {
          NativeApiServiceGrpc.getGetConnectToServerParamsMethod = getGetConnectToServerParamsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetConnectToServerParams"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetConnectToServerParams"))
              .build();
        }
      }
    }
    return getGetConnectToServerParamsMethod;
  }

  /**
   * Cached GetConnectRegistryConnections descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetConnectRegistryConnectionsMethod;

  /**
   * GetConnectRegistryConnections is id 28, using PresModelRequest and PresModelResponse. Case 28
   * forwards it to getConnectRegistryConnections.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetConnectRegistryConnections",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetConnectRegistryConnectionsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetConnectRegistryConnectionsMethod;
    if ((getGetConnectRegistryConnectionsMethod = NativeApiServiceGrpc.getGetConnectRegistryConnectionsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetConnectRegistryConnectionsMethod = NativeApiServiceGrpc.getGetConnectRegistryConnectionsMethod) == null) {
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
    return getGetConnectRegistryConnectionsMethod;
  }

  /**
   * Cached descriptor for method id 29, which takes Empty.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetTableauDesktopInfoMethod;

  /**
   * Method id 29 takes Empty and answers with a PresModelResponse. Its full name is the service
   * name, a slash and the method name, exactly as written in the annotation.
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

  /**
   * Cached NewCrashDumpExists descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getNewCrashDumpExistsMethod;

  /**
   * NewCrashDumpExists is id 30 and takes Empty, answering with a PresModelResponse. Any result it
   * reports is carried in that response.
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

  /**
   * Cached HandleAvailableCrashDumps descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.ErrorCode> getHandleAvailableCrashDumpsMethod;

  /**
   * HandleAvailableCrashDumps is id 31 and takes a PresModelRequest, but answers with an ErrorCode
   * rather than a PresModelResponse. Server code must reply to it with the ErrorCode type.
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

  /**
   * Cached ExtractDateFormats descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getExtractDateFormatsMethod;

  /**
   * ExtractDateFormats is id 32, using PresModelRequest and PresModelResponse. It is routed by
   * case 32.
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

  /**
   * Cached GenerateSplitCalcs descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGenerateSplitCalcsMethod;

  /**
   * GenerateSplitCalcs is id 33, using PresModelRequest and PresModelResponse. Its full name is
   * nativeapi.NativeApiService/GenerateSplitCalcs.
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

  /**
   * Cached Authenticate descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getAuthenticateMethod;

  /**
   * Authenticate is id 34 and takes a PresModelRequest. CancelAuthentication, id 35, takes Empty
   * instead, and both answer with a PresModelResponse.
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

  /**
   * Cached CancelAuthentication descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getCancelAuthenticationMethod;

  /**
   * CancelAuthentication is id 35 and takes Empty, answering with a PresModelResponse. It is a
   * separate unary call with its own descriptor, not part of the Authenticate call.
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

  /**
   * Cached GetLatestAccessToken descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetLatestAccessTokenMethod;

  /**
   * GetLatestAccessToken is id 36, using PresModelRequest and PresModelResponse. It is dispatched
   * by case 36.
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

  /**
   * Cached ListOAuthCredentials descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getListOAuthCredentialsMethod;

  /**
   * ListOAuthCredentials is id 37 and takes Empty, answering with a PresModelResponse. Its full
   * name is nativeapi.NativeApiService/ListOAuthCredentials.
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

  /**
   * Cached descriptor for method id 38, which takes Empty.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getAttemptAutoLoginToTableauServerMethod;

  /**
   * Method id 38 takes Empty and answers with a PresModelResponse. Case 38 of invoke casts the
   * request to Empty before forwarding it.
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

  /**
   * Cached SetUpWorkgroupConnection descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getSetUpWorkgroupConnectionMethod;

  /**
   * SetUpWorkgroupConnection is id 39 and takes a PresModelRequest. RemoveWorkgroupConnection, id
   * 40, takes Empty, and both answer with a PresModelResponse.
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
   * Cached RemoveWorkgroupConnection descriptor. Its getter below uses the imported short names
   * MethodDescriptor, RpcMethod, Empty and ProtoUtils, which are the same classes the earlier
   * getters spell out in full.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getRemoveWorkgroupConnectionMethod;

    /**
     * RemoveWorkgroupConnection is id 40, with Empty in and PresModelResponse out. The annotation
     * and the signature share one line, but they state the same facts as the multi-line form
     * above.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/RemoveWorkgroupConnection", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getRemoveWorkgroupConnectionMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getRemoveWorkgroupConnectionMethod;
        if ((getRemoveWorkgroupConnectionMethod = NativeApiServiceGrpc.getRemoveWorkgroupConnectionMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getRemoveWorkgroupConnectionMethod = NativeApiServiceGrpc.getRemoveWorkgroupConnectionMethod) == null) {
                    // Builds the same kind of descriptor as the longer blocks above. The short
                    // class names change nothing at runtime, and the name becomes
                    // nativeapi.NativeApiService/RemoveWorkgroupConnection.
                    NativeApiServiceGrpc.getRemoveWorkgroupConnectionMethod = getRemoveWorkgroupConnectionMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "RemoveWorkgroupConnection"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("RemoveWorkgroupConnection"))
                            .build();
                }
            }
        }
        return getRemoveWorkgroupConnectionMethod;
    }

  /**
   * Cached LookupMultipleEntitlements descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getLookupMultipleEntitlementsMethod;

    /**
     * LookupMultipleEntitlements is id 41 and takes Empty, answering with a PresModelResponse. It
     * is bound by case 41.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/LookupMultipleEntitlements", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getLookupMultipleEntitlementsMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getLookupMultipleEntitlementsMethod;
        if ((getLookupMultipleEntitlementsMethod = NativeApiServiceGrpc.getLookupMultipleEntitlementsMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getLookupMultipleEntitlementsMethod = NativeApiServiceGrpc.getLookupMultipleEntitlementsMethod) == null) {
                    NativeApiServiceGrpc.getLookupMultipleEntitlementsMethod = getLookupMultipleEntitlementsMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "LookupMultipleEntitlements"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("LookupMultipleEntitlements"))
                            .build();
                }
            }
        }
        return getLookupMultipleEntitlementsMethod;
    }

  /**
   * Cached GetLicenseState descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetLicenseStateMethod;

    /**
     * GetLicenseState is id 42, with Empty in and PresModelResponse out. Its full name is
     * nativeapi.NativeApiService/GetLicenseState.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/GetLicenseState", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLicenseStateMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLicenseStateMethod;
        if ((getGetLicenseStateMethod = NativeApiServiceGrpc.getGetLicenseStateMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getGetLicenseStateMethod = NativeApiServiceGrpc.getGetLicenseStateMethod) == null) {
                    NativeApiServiceGrpc.getGetLicenseStateMethod = getGetLicenseStateMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetLicenseState"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetLicenseState"))
                            .build();
                }
            }
        }
        return getGetLicenseStateMethod;
    }

  /**
   * Cached ActivateLicense descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getActivateLicenseMethod;

    /**
     * ActivateLicense is id 43 and ActivateLicenseATR is id 44. Both take a PresModelRequest and
     * answer with a PresModelResponse, so they are told apart only by name.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/ActivateLicense", requestType = NativeApi.PresModelRequest.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseMethod() {
        MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseMethod;
        if ((getActivateLicenseMethod = NativeApiServiceGrpc.getActivateLicenseMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getActivateLicenseMethod = NativeApiServiceGrpc.getActivateLicenseMethod) == null) {
                    NativeApiServiceGrpc.getActivateLicenseMethod = getActivateLicenseMethod = MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ActivateLicense"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(NativeApi.PresModelRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ActivateLicense"))
                            .build();
                }
            }
        }
        return getActivateLicenseMethod;
    }

  /**
   * Cached ActivateLicenseATR descriptor, kept separate from the ActivateLicense one.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getActivateLicenseATRMethod;

    /**
     * Descriptor for ActivateLicenseATR, id 44. The suffix belongs to the proto method name, and
     * the schema supplier looks up ActivateLicenseATR exactly as written.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/ActivateLicenseATR", requestType = NativeApi.PresModelRequest.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseATRMethod() {
        MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseATRMethod;
        if ((getActivateLicenseATRMethod = NativeApiServiceGrpc.getActivateLicenseATRMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getActivateLicenseATRMethod = NativeApiServiceGrpc.getActivateLicenseATRMethod) == null) {
                    NativeApiServiceGrpc.getActivateLicenseATRMethod = getActivateLicenseATRMethod = MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ActivateLicenseATR"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(NativeApi.PresModelRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ActivateLicenseATR"))
                            .build();
                }
            }
        }
        return getActivateLicenseATRMethod;
    }

  /**
   * Cached DeactivateLicense descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getDeactivateLicenseMethod;

    /**
     * DeactivateLicense is id 45, using PresModelRequest and PresModelResponse. It is dispatched
     * to deactivateLicense by case 45.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/DeactivateLicense", requestType = NativeApi.PresModelRequest.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getDeactivateLicenseMethod() {
        MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getDeactivateLicenseMethod;
        if ((getDeactivateLicenseMethod = NativeApiServiceGrpc.getDeactivateLicenseMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getDeactivateLicenseMethod = NativeApiServiceGrpc.getDeactivateLicenseMethod) == null) {
                    NativeApiServiceGrpc.getDeactivateLicenseMethod = getDeactivateLicenseMethod = MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "DeactivateLicense"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(NativeApi.PresModelRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("DeactivateLicense"))
                            .build();
                }
            }
        }
        return getDeactivateLicenseMethod;
    }

  /**
   * Cached RegisterLicense descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getRegisterLicenseMethod;

    /**
     * RegisterLicense is id 46, using PresModelRequest and PresModelResponse. Its full name is
     * nativeapi.NativeApiService/RegisterLicense.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/RegisterLicense", requestType = NativeApi.PresModelRequest.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getRegisterLicenseMethod() {
        MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getRegisterLicenseMethod;
        if ((getRegisterLicenseMethod = NativeApiServiceGrpc.getRegisterLicenseMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getRegisterLicenseMethod = NativeApiServiceGrpc.getRegisterLicenseMethod) == null) {
                    NativeApiServiceGrpc.getRegisterLicenseMethod = getRegisterLicenseMethod = MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "RegisterLicense"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(NativeApi.PresModelRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("RegisterLicense"))
                            .build();
                }
            }
        }
        return getRegisterLicenseMethod;
    }

  /**
   * Cached ActivateTrial descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getActivateTrialMethod;

    /**
     * ActivateTrial is id 47 and takes Empty, unlike ActivateLicense, which takes a
     * PresModelRequest. Both answer with a PresModelResponse.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/ActivateTrial", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getActivateTrialMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getActivateTrialMethod;
        if ((getActivateTrialMethod = NativeApiServiceGrpc.getActivateTrialMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getActivateTrialMethod = NativeApiServiceGrpc.getActivateTrialMethod) == null) {
                    NativeApiServiceGrpc.getActivateTrialMethod = getActivateTrialMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ActivateTrial"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ActivateTrial"))
                            .build();
                }
            }
        }
        return getActivateTrialMethod;
    }

  /**
   * Cached GetFederationFunctions descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetFederationFunctionsMethod;

    /**
     * GetFederationFunctions is id 48, with Empty in and PresModelResponse out. It is routed by
     * case 48.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/GetFederationFunctions", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetFederationFunctionsMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetFederationFunctionsMethod;
        if ((getGetFederationFunctionsMethod = NativeApiServiceGrpc.getGetFederationFunctionsMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getGetFederationFunctionsMethod = NativeApiServiceGrpc.getGetFederationFunctionsMethod) == null) {
                    NativeApiServiceGrpc.getGetFederationFunctionsMethod = getGetFederationFunctionsMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetFederationFunctions"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetFederationFunctions"))
                            .build();
                }
            }
        }
        return getGetFederationFunctionsMethod;
    }

  /**
   * Cached GetKeychain descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetKeychainMethod;

    /**
     * GetKeychain is id 49 and takes Empty, answering with a PresModelResponse. Its full name is
     * nativeapi.NativeApiService/GetKeychain.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/GetKeychain", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetKeychainMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetKeychainMethod;
        if ((getGetKeychainMethod = NativeApiServiceGrpc.getGetKeychainMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getGetKeychainMethod = NativeApiServiceGrpc.getGetKeychainMethod) == null) {
                    NativeApiServiceGrpc.getGetKeychainMethod = getGetKeychainMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetKeychain"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetKeychain"))
                            .build();
                }
            }
        }
        return getGetKeychainMethod;
    }

  /**
   * Cached ResyncLicenses descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getResyncLicensesMethod;

    /**
     * ResyncLicenses is id 50, with Empty in and PresModelResponse out. It is dispatched to
     * resyncLicenses.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/ResyncLicenses", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getResyncLicensesMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getResyncLicensesMethod;
        if ((getResyncLicensesMethod = NativeApiServiceGrpc.getResyncLicensesMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getResyncLicensesMethod = NativeApiServiceGrpc.getResyncLicensesMethod) == null) {
                    NativeApiServiceGrpc.getResyncLicensesMethod = getResyncLicensesMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ResyncLicenses"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ResyncLicenses"))
                            .build();
                }
            }
        }
        return getResyncLicensesMethod;
    }

  /**
   * Cached GetLastRegistrationInfo descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetLastRegistrationInfoMethod;

    /**
     * GetLastRegistrationInfo is id 51 and takes Empty, answering with a PresModelResponse. It is
     * bound by case 51.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/GetLastRegistrationInfo", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLastRegistrationInfoMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLastRegistrationInfoMethod;
        if ((getGetLastRegistrationInfoMethod = NativeApiServiceGrpc.getGetLastRegistrationInfoMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getGetLastRegistrationInfoMethod = NativeApiServiceGrpc.getGetLastRegistrationInfoMethod) == null) {
                    NativeApiServiceGrpc.getGetLastRegistrationInfoMethod = getGetLastRegistrationInfoMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetLastRegistrationInfo"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetLastRegistrationInfo"))
                            .build();
                }
            }
        }
        return getGetLastRegistrationInfoMethod;
    }

  /**
   * Cached GetPid descriptor, the only one whose response type is PidResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PidResponse> getGetPidMethod;

  /**
   * GetPid is id 52 and takes Empty, answering with a PidResponse. Case 52 casts the reply
   * observer to StreamObserver of PidResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetPid",
      requestType = Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse> getGetPidMethod() {
    io.grpc.MethodDescriptor<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse> getGetPidMethod;
    if ((getGetPidMethod = NativeApiServiceGrpc.getGetPidMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetPidMethod = NativeApiServiceGrpc.getGetPidMethod) == null) {
          NativeApiServiceGrpc.getGetPidMethod = getGetPidMethod =
              io.grpc.MethodDescriptor.<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetPid"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetPid"))
              .build();
        }
      }
    }
    return getGetPidMethod;
  }

  /**
   * Cached descriptor for method id 53, the only one whose response type is HyperHealthResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.HyperHealthResponse> getGetHyperHealthMethod;

  /**
   * Method id 53 takes Empty and answers with a HyperHealthResponse. Its response marshaller
   * parses with that type's default instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetHyperHealth",
      requestType = Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.HyperHealthResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.HyperHealthResponse> getGetHyperHealthMethod() {
    io.grpc.MethodDescriptor<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.HyperHealthResponse> getGetHyperHealthMethod;
    if ((getGetHyperHealthMethod = NativeApiServiceGrpc.getGetHyperHealthMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetHyperHealthMethod = NativeApiServiceGrpc.getGetHyperHealthMethod) == null) {
          NativeApiServiceGrpc.getGetHyperHealthMethod = getGetHyperHealthMethod =
              io.grpc.MethodDescriptor.<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.HyperHealthResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetHyperHealth"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.HyperHealthResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetHyperHealth"))
              .build();
        }
      }
    }
    return getGetHyperHealthMethod;
  }

  /**
   * Cached RemoveAllConnections descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getRemoveAllConnectionsMethod;

  /**
   * RemoveAllConnections is id 54 and takes Empty, unlike RemoveConnection, id 21, which takes a
   * PresModelRequest. Both answer with a PresModelResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/RemoveAllConnections",
      requestType = Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getRemoveAllConnectionsMethod() {
    io.grpc.MethodDescriptor<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getRemoveAllConnectionsMethod;
    if ((getRemoveAllConnectionsMethod = NativeApiServiceGrpc.getRemoveAllConnectionsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getRemoveAllConnectionsMethod = NativeApiServiceGrpc.getRemoveAllConnectionsMethod) == null) {
          NativeApiServiceGrpc.getRemoveAllConnectionsMethod = getRemoveAllConnectionsMethod =
              io.grpc.MethodDescriptor.<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "RemoveAllConnections"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("RemoveAllConnections"))
              .build();
        }
      }
    }
    return getRemoveAllConnectionsMethod;
  }

  /**
   * Cached CheckHasUserReference descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getCheckHasUserReferenceMethod;

  /**
   * CheckHasUserReference is id 55, using PresModelRequest and PresModelResponse. Its full name is
   * nativeapi.NativeApiService/CheckHasUserReference.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/CheckHasUserReference",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getCheckHasUserReferenceMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getCheckHasUserReferenceMethod;
    if ((getCheckHasUserReferenceMethod = NativeApiServiceGrpc.getCheckHasUserReferenceMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getCheckHasUserReferenceMethod = NativeApiServiceGrpc.getCheckHasUserReferenceMethod) == null) {
          NativeApiServiceGrpc.getCheckHasUserReferenceMethod = getCheckHasUserReferenceMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "CheckHasUserReference"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("CheckHasUserReference"))
              .build();
        }
      }
    }
    return getCheckHasUserReferenceMethod;
  }

  /**
   * Cached RefreshDatasource descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getRefreshDatasourceMethod;

  /**
   * RefreshDatasource is id 56, using PresModelRequest and PresModelResponse. It is dispatched by
   * case 56.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/RefreshDatasource",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getRefreshDatasourceMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getRefreshDatasourceMethod;
    if ((getRefreshDatasourceMethod = NativeApiServiceGrpc.getRefreshDatasourceMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getRefreshDatasourceMethod = NativeApiServiceGrpc.getRefreshDatasourceMethod) == null) {
          NativeApiServiceGrpc.getRefreshDatasourceMethod = getRefreshDatasourceMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "RefreshDatasource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("RefreshDatasource"))
              .build();
        }
      }
    }
    return getRefreshDatasourceMethod;
  }

  /**
   * Cached descriptor for method id 57, which takes Empty.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedIntoTableauServerMethod;

  /**
   * Method id 57 takes Empty and answers with a PresModelResponse. Method id 58 has the same types
   * and a name that differs in the middle, so a typo in either string routes a call to the other
   * method or to UNIMPLEMENTED.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/UpdateSettingsForHavingSignedIntoTableauServer",
      requestType = Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedIntoTableauServerMethod() {
    io.grpc.MethodDescriptor<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedIntoTableauServerMethod;
    if ((getUpdateSettingsForHavingSignedIntoTableauServerMethod = NativeApiServiceGrpc.getUpdateSettingsForHavingSignedIntoTableauServerMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getUpdateSettingsForHavingSignedIntoTableauServerMethod = NativeApiServiceGrpc.getUpdateSettingsForHavingSignedIntoTableauServerMethod) == null) {
          NativeApiServiceGrpc.getUpdateSettingsForHavingSignedIntoTableauServerMethod = getUpdateSettingsForHavingSignedIntoTableauServerMethod =
              io.grpc.MethodDescriptor.<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "UpdateSettingsForHavingSignedIntoTableauServer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("UpdateSettingsForHavingSignedIntoTableauServer"))
              .build();
        }
      }
    }
    return getUpdateSettingsForHavingSignedIntoTableauServerMethod;
  }

  /**
   * Cached descriptor for method id 58, which takes Empty.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedOutOfTableauServerMethod;

  /**
   * Method id 58 takes Empty and answers with a PresModelResponse. It is the pair of method id 57
   * and is bound by case 58.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/UpdateSettingsForHavingSignedOutOfTableauServer",
      requestType = Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedOutOfTableauServerMethod() {
    io.grpc.MethodDescriptor<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedOutOfTableauServerMethod;
    if ((getUpdateSettingsForHavingSignedOutOfTableauServerMethod = NativeApiServiceGrpc.getUpdateSettingsForHavingSignedOutOfTableauServerMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getUpdateSettingsForHavingSignedOutOfTableauServerMethod = NativeApiServiceGrpc.getUpdateSettingsForHavingSignedOutOfTableauServerMethod) == null) {
          NativeApiServiceGrpc.getUpdateSettingsForHavingSignedOutOfTableauServerMethod = getUpdateSettingsForHavingSignedOutOfTableauServerMethod =
              io.grpc.MethodDescriptor.<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "UpdateSettingsForHavingSignedOutOfTableauServer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("UpdateSettingsForHavingSignedOutOfTableauServer"))
              .build();
        }
      }
    }
    return getUpdateSettingsForHavingSignedOutOfTableauServerMethod;
  }

  /**
   * Cached StartPerfRecording descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.ErrorCode> getStartPerfRecordingMethod;

  /**
   * StartPerfRecording is id 59 and takes Empty, answering with an ErrorCode. StopPerfRecording,
   * id 60, instead answers with a PresModelResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/StartPerfRecording",
      requestType = Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getStartPerfRecordingMethod() {
    io.grpc.MethodDescriptor<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getStartPerfRecordingMethod;
    if ((getStartPerfRecordingMethod = NativeApiServiceGrpc.getStartPerfRecordingMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getStartPerfRecordingMethod = NativeApiServiceGrpc.getStartPerfRecordingMethod) == null) {
          NativeApiServiceGrpc.getStartPerfRecordingMethod = getStartPerfRecordingMethod =
              io.grpc.MethodDescriptor.<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "StartPerfRecording"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("StartPerfRecording"))
              .build();
        }
      }
    }
    return getStartPerfRecordingMethod;
  }

  /**
   * Cached StopPerfRecording descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getStopPerfRecordingMethod;

  /**
   * StopPerfRecording is id 60 and takes Empty, answering with a PresModelResponse, so its reply
   * type differs from StartPerfRecording's ErrorCode.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/StopPerfRecording",
      requestType = Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStopPerfRecordingMethod() {
    io.grpc.MethodDescriptor<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStopPerfRecordingMethod;
    if ((getStopPerfRecordingMethod = NativeApiServiceGrpc.getStopPerfRecordingMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getStopPerfRecordingMethod = NativeApiServiceGrpc.getStopPerfRecordingMethod) == null) {
          NativeApiServiceGrpc.getStopPerfRecordingMethod = getStopPerfRecordingMethod =
              io.grpc.MethodDescriptor.<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "StopPerfRecording"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("StopPerfRecording"))
              .build();
        }
      }
    }
    return getStopPerfRecordingMethod;
  }

  /**
   * Cached SignalPreStop descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.ErrorCode> getSignalPreStopMethod;

  /**
   * SignalPreStop is id 61 and takes Empty, answering with an ErrorCode. Its full name is
   * nativeapi.NativeApiService/SignalPreStop.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/SignalPreStop",
      requestType = Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getSignalPreStopMethod() {
    io.grpc.MethodDescriptor<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getSignalPreStopMethod;
    if ((getSignalPreStopMethod = NativeApiServiceGrpc.getSignalPreStopMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getSignalPreStopMethod = NativeApiServiceGrpc.getSignalPreStopMethod) == null) {
          NativeApiServiceGrpc.getSignalPreStopMethod = getSignalPreStopMethod =
              io.grpc.MethodDescriptor.<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "SignalPreStop"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("SignalPreStop"))
              .build();
        }
      }
    }
    return getSignalPreStopMethod;
  }

  /**
   * Cached InitSession descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.SessionInfoRequest,
      NativeApi.PresModelResponse> getInitSessionMethod;

  /**
   * InitSession is id 62 and takes a SessionInfoRequest, answering with a PresModelResponse.
   * RemoveSession, id 64, takes the same request type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/InitSession",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.SessionInfoRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.SessionInfoRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getInitSessionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.SessionInfoRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getInitSessionMethod;
    if ((getInitSessionMethod = NativeApiServiceGrpc.getInitSessionMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getInitSessionMethod = NativeApiServiceGrpc.getInitSessionMethod) == null) {
          NativeApiServiceGrpc.getInitSessionMethod = getInitSessionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.SessionInfoRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "InitSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.SessionInfoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("InitSession"))
              .build();
        }
      }
    }
    return getInitSessionMethod;
  }

  /**
   * Cached InitSession2 descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.InitSessionRequest,
      NativeApi.InitSessionResponse> getInitSession2Method;

  /**
   * InitSession2 is id 63 and uses its own InitSessionRequest and InitSessionResponse types,
   * unlike InitSession. Sending an InitSession request to this method would be parsed with the
   * wrong message type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/InitSession2",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionResponse> getInitSession2Method() {
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionResponse> getInitSession2Method;
    if ((getInitSession2Method = NativeApiServiceGrpc.getInitSession2Method) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getInitSession2Method = NativeApiServiceGrpc.getInitSession2Method) == null) {
          NativeApiServiceGrpc.getInitSession2Method = getInitSession2Method =
              io.grpc.MethodDescriptor.<com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "InitSession2"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("InitSession2"))
              .build();
        }
      }
    }
    return getInitSession2Method;
  }

  /**
   * Cached RemoveSession descriptor, the last of the 65 cached method descriptors.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.SessionInfoRequest,
      NativeApi.PresModelResponse> getRemoveSessionMethod;

    /**
     * RemoveSession is id 64 and takes a SessionInfoRequest, answering with a PresModelResponse.
     * It is the final entry in bindService, in getServiceDescriptor and in the invoke switch.
     */
    @RpcMethod(
            fullMethodName = "nativeapi.NativeApiService/RemoveSession",
            requestType = NativeApi.SessionInfoRequest.class,
            responseType = NativeApi.PresModelResponse.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.SessionInfoRequest,
        NativeApi.PresModelResponse> getRemoveSessionMethod() {
        // Local copy of the volatile field, used the same way as in the Shutdown getter.
        MethodDescriptor<NativeApi.SessionInfoRequest, NativeApi.PresModelResponse>
                getRemoveSessionMethod;
        // Double-checked locking: build the descriptor once.
        if ((getRemoveSessionMethod = NativeApiServiceGrpc.getRemoveSessionMethod) == null) {
            // Same class-wide lock as every other getter and getServiceDescriptor.
            synchronized (NativeApiServiceGrpc.class) {
                // Rechecks under the lock, so a thread that waited for another builder does not
                // build a second descriptor.
                if ((getRemoveSessionMethod = NativeApiServiceGrpc.getRemoveSessionMethod) == null) {
                    // Uses the literal service name, giving
                    // nativeapi.NativeApiService/RemoveSession. The request marshaller parses
                    // SessionInfoRequest, just as InitSession's does.
                    NativeApiServiceGrpc.getRemoveSessionMethod = getRemoveSessionMethod =
                            MethodDescriptor.<NativeApi.SessionInfoRequest, NativeApi.PresModelResponse>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                            "nativeapi.NativeApiService", "RemoveSession"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoUtils.marshaller(
                                            NativeApi.SessionInfoRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoUtils.marshaller(
                                            NativeApi.PresModelResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("RemoveSession"))
                                    .build();
                }
            }
        }
        // Returns the checked local, never a second read of the field.
        return getRemoveSessionMethod;
    }

    /**
     * Creates a new async stub for the service.
     */
    public static NativeApiServiceStub newStub(Channel channel) {
        // The factory is how AbstractStub creates the first stub. Later copies made by calls such
        // as withDeadline go through the stub's own build method instead.
        AbstractStub.StubFactory<NativeApiServiceStub> factory =
                new AbstractStub.StubFactory<NativeApiServiceStub>() {
                    @java.lang.Override
                    public NativeApiServiceStub newStub(Channel channel, CallOptions callOptions) {
                        // Calls the private constructor, which only nested code in this class can
                        // reach. That is why creation goes through this factory.
                        return new NativeApiServiceStub(channel, callOptions);
                    }
                };
        // Static helper inherited from AbstractStub and reached through the subclass name. It
        // hands the channel and default call options to the factory above.
        return NativeApiServiceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub for the service.
     */
    public static NativeApiServiceBlockingStub newBlockingStub(
            Channel channel) {
        // Same factory pattern as newStub, but producing the blocking stub, whose methods wait for
        // each reply.
        AbstractStub.StubFactory<NativeApiServiceBlockingStub> factory =
                new AbstractStub.StubFactory<NativeApiServiceBlockingStub>() {
                    @java.lang.Override
                    public NativeApiServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                        // Creates the blocking stub with whatever channel and options AbstractStub
                        // supplies, which on this first path are the default call options.
                        return new NativeApiServiceBlockingStub(channel, callOptions);
                    }
                };
        // Returns a blocking stub bound to the given channel. Every call on it holds the calling
        // thread until the reply or an error arrives.
        return NativeApiServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new future-style stub for the service.
     */
    public static NativeApiServiceFutureStub newFutureStub(
            Channel channel) {
        // Same factory pattern, producing the future stub, whose methods return a ListenableFuture
        // right away.
        AbstractStub.StubFactory<NativeApiServiceFutureStub> factory =
                new AbstractStub.StubFactory<NativeApiServiceFutureStub>() {
                    @java.lang.Override
                    public NativeApiServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
                        // Builds the future stub from the channel and call options handed in by
                        // AbstractStub.
                        return new NativeApiServiceFutureStub(channel, callOptions);
                    }
                };
        // Returns a future stub on the given channel. Deadlines and other options are added later
        // by copying it through its build method.
        return NativeApiServiceFutureStub.newStub(factory, channel);
    }

    /**
     * Base server implementation; every call answers "unimplemented" until overridden.
     */
    public static abstract class NativeApiServiceImplBase implements BindableService {

        /**
         * Default for id 0: it ends the call with status UNIMPLEMENTED, using the Shutdown
         * descriptor to identify the method, and ignores the request. A server subclass overrides
         * this to reply with an ErrorCode through the observer.
         */
        public void shutdown(NativeApi.ShutdownRequest request, StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getShutdownMethod(), responseObserver);
        }

        /**
         * Default for id 1: it answers UNIMPLEMENTED until overridden. An override must send
         * exactly one ErrorCode and then complete the observer, because the method is unary.
         */
        public void cancelAsyncFlowRequest(NativeApi.CancelRequest request,
                StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getCancelAsyncFlowRequestMethod(),
                    responseObserver);
        }

        /**
         * Default for id 2: it answers UNIMPLEMENTED. The request type is LogMessageRequest, and
         * an override must reply with an ErrorCode.
         */
        public void logMessage(NativeApi.LogMessageRequest request,
                StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getLogMessageMethod(), responseObserver);
        }

        /**
         * Default for id 3: it answers UNIMPLEMENTED. Of the methods typed PresModelRequest to
         * PresModelResponse, which all reach the server the same way, this is the first.
         */
        public void getConnectionSettings(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetConnectionSettingsMethod(),
                    responseObserver);
        }

        /**
         * Default for id 4: it answers UNIMPLEMENTED until a subclass overrides connectDialog.
         */
        public void connectDialog(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getConnectDialogMethod(), responseObserver);
        }

        /**
         * Default for id 5: it answers UNIMPLEMENTED. An override of connectToServer replies with
         * a PresModelResponse.
         */
        public void connectToServer(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getConnectToServerMethod(), responseObserver);
        }

        /**
         * Default for id 6: it answers UNIMPLEMENTED using the ListServerObjects descriptor.
         */
        public void listServerObjects(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getListServerObjectsMethod(), responseObserver);
        }

        /**
         * Default for id 7: it answers UNIMPLEMENTED. Overriding listFields leaves listFields2
         * still unimplemented, because the two are separate methods.
         */
        public void listFields(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getListFieldsMethod(), responseObserver);
        }

        /**
         * Default for id 8: it answers UNIMPLEMENTED using the ListFields2 descriptor.
         */
        public void listFields2(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getListFields2Method(), responseObserver);
        }

        /**
         * Default for id 9: it answers UNIMPLEMENTED until getPromptDialogVariablesInfo is
         * overridden.
         */
        public void getPromptDialogVariablesInfo(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetPromptDialogVariablesInfoMethod(),
                    responseObserver);
        }

        /**
         * Default for id 10: it answers UNIMPLEMENTED. The request is a StartQueryRequest and the
         * reply a PresModelResponse.
         */
        public void startSelectQuery(NativeApi.StartQueryRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getStartSelectQueryMethod(), responseObserver);
        }

        /**
         * Default for id 11: it answers UNIMPLEMENTED. The request is a StartQueryAsUserRequest,
         * not a StartQueryRequest.
         */
        public void startSelectQueryAsUser(NativeApi.StartQueryAsUserRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getStartSelectQueryAsUserMethod(),
                    responseObserver);
        }

        /**
         * Default for id 12: it answers UNIMPLEMENTED. An override replies with a RowSetResponse
         * for the given ContinueQueryRequest.
         */
        public void getNextRowSet(NativeApi.ContinueQueryRequest request,
                StreamObserver<NativeApi.RowSetResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetNextRowSetMethod(), responseObserver);
        }

        /**
         * Default for id 13: it answers UNIMPLEMENTED, with the same message types as
         * startSelectQuery.
         */
        public void startSelectIntoQuery(NativeApi.StartQueryRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getStartSelectIntoQueryMethod(),
                    responseObserver);
        }

        /**
         * Default for id 14: it answers UNIMPLEMENTED. An override replies with a
         * HighWaterMarkResponse.
         */
        public void getNextHighWaterMark(NativeApi.ContinueQueryRequest request,
                StreamObserver<NativeApi.HighWaterMarkResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetNextHighWaterMarkMethod(),
                    responseObserver);
        }

        /**
         * Default for id 15: it answers UNIMPLEMENTED until waitForAsyncRequest is overridden.
         */
        public void waitForAsyncRequest(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getWaitForAsyncRequestMethod(),
                    responseObserver);
        }

        /**
         * Default for id 16: it answers UNIMPLEMENTED using the GetTextFileMetadata descriptor.
         */
        public void getTextFileMetadata(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetTextFileMetadataMethod(),
                    responseObserver);
        }

        /**
         * Default for id 17: it answers UNIMPLEMENTED. The request is Empty, so an override has no
         * input fields to read.
         */
        public void getCacheConnectionInfo(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetCacheConnectionInfoMethod(),
                    responseObserver);
        }

        /**
         * Default for id 18: it answers UNIMPLEMENTED until dropTable is overridden.
         */
        public void dropTable(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getDropTableMethod(), responseObserver);
        }

        /**
         * Default for id 19: it answers UNIMPLEMENTED. An override receives a CrashRequest and
         * replies with an ErrorCode.
         */
        public void crash(NativeApi.CrashRequest request, StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getCrashMethod(), responseObserver);
        }

        /**
         * Default for id 20: it answers UNIMPLEMENTED using the EditConnection descriptor.
         */
        public void editConnection(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getEditConnectionMethod(), responseObserver);
        }

        /**
         * Default for id 21: it answers UNIMPLEMENTED until removeConnection is overridden.
         */
        public void removeConnection(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getRemoveConnectionMethod(), responseObserver);
        }

        /**
         * Default for id 22: it answers UNIMPLEMENTED using the GetSupportedDataSources
         * descriptor.
         */
        public void getSupportedDataSources(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetSupportedDataSourcesMethod(),
                    responseObserver);
        }

        /**
         * Default for id 23: it answers UNIMPLEMENTED until searchDatabases is overridden.
         */
        public void searchDatabases(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getSearchDatabasesMethod(), responseObserver);
        }

        /**
         * Default for id 24: it answers UNIMPLEMENTED until searchTables is overridden.
         */
        public void searchTables(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getSearchTablesMethod(), responseObserver);
        }

        /**
         * Default for id 25: it answers UNIMPLEMENTED using the GetColumnMetadata descriptor.
         */
        public void getColumnMetadata(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetColumnMetadataMethod(), responseObserver);
        }

        /**
         * Default for id 26: it answers UNIMPLEMENTED. The request is a PresModelRequest, not
         * Empty.
         */
        public void getAppVersionInfo(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetAppVersionInfoMethod(), responseObserver);
        }

        /**
         * Default for id 27: it answers UNIMPLEMENTED until getConnectToServerParams is
         * overridden.
         */
        public void getConnectToServerParams(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetConnectToServerParamsMethod(),
                    responseObserver);
        }

        /**
         * Default for id 28: it answers UNIMPLEMENTED using the GetConnectRegistryConnections
         * descriptor.
         */
        public void getConnectRegistryConnections(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetConnectRegistryConnectionsMethod(),
                    responseObserver);
        }

        /**
         * Default for id 29: it answers UNIMPLEMENTED. The request is Empty and the reply a
         * PresModelResponse.
         */
        public void getTableauDesktopInfo(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetTableauDesktopInfoMethod(),
                    responseObserver);
        }

        /**
         * Default for id 30: it answers UNIMPLEMENTED until newCrashDumpExists is overridden.
         */
        public void newCrashDumpExists(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getNewCrashDumpExistsMethod(),
                    responseObserver);
        }

        /**
         * Default for id 31: it answers UNIMPLEMENTED. An override replies with an ErrorCode even
         * though the request is a PresModelRequest.
         */
        public void handleAvailableCrashDumps(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getHandleAvailableCrashDumpsMethod(),
                    responseObserver);
        }

        /**
         * Default for id 32: it answers UNIMPLEMENTED until extractDateFormats is overridden.
         */
        public void extractDateFormats(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getExtractDateFormatsMethod(),
                    responseObserver);
        }

        /**
         * Default for id 33: it answers UNIMPLEMENTED using the GenerateSplitCalcs descriptor.
         */
        public void generateSplitCalcs(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGenerateSplitCalcsMethod(),
                    responseObserver);
        }

        /**
         * Default for id 34: it answers UNIMPLEMENTED until authenticate is overridden.
         */
        public void authenticate(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getAuthenticateMethod(), responseObserver);
        }

        /**
         * Default for id 35: it answers UNIMPLEMENTED. This is a separate method from
         * authenticate, so each one must be overridden on its own.
         */
        public void cancelAuthentication(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getCancelAuthenticationMethod(),
                    responseObserver);
        }

        /**
         * Default for id 36: it answers UNIMPLEMENTED until getLatestAccessToken is overridden.
         */
        public void getLatestAccessToken(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetLatestAccessTokenMethod(),
                    responseObserver);
        }

        /**
         * Default for id 37: it answers UNIMPLEMENTED. The request is Empty.
         */
        public void listOAuthCredentials(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getListOAuthCredentialsMethod(),
                    responseObserver);
        }

        /**
         * Default for id 38: it answers UNIMPLEMENTED. The request is Empty and the reply a
         * PresModelResponse.
         */
        public void attemptAutoLoginToTableauServer(Empty request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getAttemptAutoLoginToTableauServerMethod(),
                    responseObserver);
        }

        /**
         * Default for id 39: it answers UNIMPLEMENTED until setUpWorkgroupConnection is
         * overridden.
         */
        public void setUpWorkgroupConnection(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getSetUpWorkgroupConnectionMethod(),
                    responseObserver);
        }

        /**
         * Default for id 40: it answers UNIMPLEMENTED. Unlike id 39, its request is Empty.
         */
        public void removeWorkgroupConnection(Empty request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getRemoveWorkgroupConnectionMethod(),
                    responseObserver);
        }

        /**
         * Default for id 41: it answers UNIMPLEMENTED using the LookupMultipleEntitlements
         * descriptor.
         */
        public void lookupMultipleEntitlements(Empty request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getLookupMultipleEntitlementsMethod(),
                    responseObserver);
        }

        /**
         * Default for id 42: it answers UNIMPLEMENTED. The request is Empty.
         */
        public void getLicenseState(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetLicenseStateMethod(), responseObserver);
        }

        /**
         * Default for id 43: it answers UNIMPLEMENTED until activateLicense is overridden.
         */
        public void activateLicense(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getActivateLicenseMethod(), responseObserver);
        }

        /**
         * Default for id 44: it answers UNIMPLEMENTED, independently of activateLicense.
         */
        public void activateLicenseATR(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getActivateLicenseATRMethod(),
                    responseObserver);
        }

        /**
         * Default for id 45: it answers UNIMPLEMENTED until deactivateLicense is overridden.
         */
        public void deactivateLicense(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getDeactivateLicenseMethod(), responseObserver);
        }

        /**
         * Default for id 46: it answers UNIMPLEMENTED using the RegisterLicense descriptor.
         */
        public void registerLicense(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getRegisterLicenseMethod(), responseObserver);
        }

        /**
         * Default for id 47: it answers UNIMPLEMENTED. The request is Empty.
         */
        public void activateTrial(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getActivateTrialMethod(), responseObserver);
        }

        /**
         * Default for id 48: it answers UNIMPLEMENTED. The getter is called unqualified here,
         * which resolves to the same static method of the enclosing class.
         */
        public void getFederationFunctions(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFederationFunctionsMethod(), responseObserver);
        }

        /**
         * Default for id 49: it answers UNIMPLEMENTED until getKeychain is overridden.
         */
        public void getKeychain(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetKeychainMethod(), responseObserver);
        }

        /**
         * Default for id 50: it answers UNIMPLEMENTED using the ResyncLicenses descriptor.
         */
        public void resyncLicenses(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getResyncLicensesMethod(), responseObserver);
        }

        /**
         * Default for id 51: it answers UNIMPLEMENTED until getLastRegistrationInfo is overridden.
         */
        public void getLastRegistrationInfo(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLastRegistrationInfoMethod(), responseObserver);
        }

        /**
         * Default for id 52: it answers UNIMPLEMENTED. An override replies with a PidResponse.
         */
        public void getPid(Empty request, io.grpc.stub.StreamObserver<NativeApi.PidResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPidMethod(), responseObserver);
        }

        /**
         * Default for id 53: it answers UNIMPLEMENTED. An override replies with a
         * HyperHealthResponse.
         */
        public void getHyperHealth(Empty request, io.grpc.stub.StreamObserver<NativeApi.HyperHealthResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetHyperHealthMethod(), responseObserver);
        }

        /**
         * Default for id 54: it answers UNIMPLEMENTED. The request is Empty, unlike
         * removeConnection.
         */
        public void removeAllConnections(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveAllConnectionsMethod(), responseObserver);
        }

        /**
         * Default for id 55: it answers UNIMPLEMENTED until checkHasUserReference is overridden.
         */
        public void checkHasUserReference(NativeApi.PresModelRequest request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckHasUserReferenceMethod(), responseObserver);
        }

        /**
         * Default for id 56: it answers UNIMPLEMENTED using the RefreshDatasource descriptor.
         */
        public void refreshDatasource(NativeApi.PresModelRequest request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRefreshDatasourceMethod(), responseObserver);
        }

        /**
         * Default for id 57: it answers UNIMPLEMENTED. The request is Empty.
         */
        public void updateSettingsForHavingSignedIntoTableauServer(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSettingsForHavingSignedIntoTableauServerMethod(), responseObserver);
        }

        /**
         * Default for id 58: it answers UNIMPLEMENTED. The request is Empty.
         */
        public void updateSettingsForHavingSignedOutOfTableauServer(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), responseObserver);
        }

        /**
         * Default for id 59: it answers UNIMPLEMENTED. An override replies with an ErrorCode.
         */
        public void startPerfRecording(Empty request, io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartPerfRecordingMethod(), responseObserver);
        }

        /**
         * Default for id 60: it answers UNIMPLEMENTED. An override replies with a
         * PresModelResponse, unlike startPerfRecording.
         */
        public void stopPerfRecording(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStopPerfRecordingMethod(), responseObserver);
        }

        /**
         * Default for id 61: it answers UNIMPLEMENTED. An override replies with an ErrorCode.
         */
        public void signalPreStop(Empty request, io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSignalPreStopMethod(), responseObserver);
        }

        /**
         * Default for id 62: it answers UNIMPLEMENTED. An override receives a SessionInfoRequest.
         */
        public void initSession(NativeApi.SessionInfoRequest request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitSessionMethod(), responseObserver);
        }

        /**
         * Default for id 63: it answers UNIMPLEMENTED. An override takes an InitSessionRequest and
         * replies with an InitSessionResponse.
         */
        public void initSession2(NativeApi.InitSessionRequest request, io.grpc.stub.StreamObserver<NativeApi.InitSessionResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitSession2Method(), responseObserver);
        }

        /**
         * Default for id 64: it answers UNIMPLEMENTED. The request type is the same
         * SessionInfoRequest that initSession receives.
         */
        public void removeSession(NativeApi.SessionInfoRequest request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveSessionMethod(), responseObserver);
        }

        /**
         * Final, so subclasses override the individual methods and cannot change the routing. It
         * starts from getServiceDescriptor and adds one unary handler per method. grpc checks at
         * build time that every method in that descriptor has a handler, so a method added there
         * without an addMethod line fails when the service is bound. For example, a call to
         * nativeapi.NativeApiService/GetNextRowSet reaches the handler made with id 12, whose
         * invoke calls getNextRowSet.
         */
        @Override
        public final io.grpc.ServerServiceDefinition bindService() {
            // The second MethodHandlers argument is the method id it dispatches on.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                .addMethod(getShutdownMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 0)))
                .addMethod(getCancelAsyncFlowRequestMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 1)))
                .addMethod(getLogMessageMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 2)))
                .addMethod(getGetConnectionSettingsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 3)))
                .addMethod(getConnectDialogMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 4)))
                .addMethod(getConnectToServerMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 5)))
                .addMethod(getListServerObjectsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 6)))
                .addMethod(getListFieldsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 7)))
                .addMethod(getListFields2Method(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 8)))
                .addMethod(getGetPromptDialogVariablesInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 9)))
                .addMethod(getStartSelectQueryMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 10)))
                .addMethod(getStartSelectQueryAsUserMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 11)))
                .addMethod(getGetNextRowSetMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 12)))
                .addMethod(getStartSelectIntoQueryMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 13)))
                .addMethod(getGetNextHighWaterMarkMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 14)))
                .addMethod(getWaitForAsyncRequestMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 15)))
                .addMethod(getGetTextFileMetadataMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 16)))
                .addMethod(getGetCacheConnectionInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 17)))
                .addMethod(getDropTableMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 18)))
                .addMethod(getCrashMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 19)))
                .addMethod(getEditConnectionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 20)))
                .addMethod(getRemoveConnectionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 21)))
                .addMethod(getGetSupportedDataSourcesMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 22)))
                .addMethod(getSearchDatabasesMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 23)))
                .addMethod(getSearchTablesMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 24)))
                .addMethod(getGetColumnMetadataMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 25)))
                .addMethod(getGetAppVersionInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 26)))
                .addMethod(getGetConnectToServerParamsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 27)))
                .addMethod(getGetConnectRegistryConnectionsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 28)))
                .addMethod(getGetTableauDesktopInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 29)))
                .addMethod(getNewCrashDumpExistsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 30)))
                .addMethod(getHandleAvailableCrashDumpsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 31)))
                .addMethod(getExtractDateFormatsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 32)))
                .addMethod(getGenerateSplitCalcsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 33)))
                .addMethod(getAuthenticateMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 34)))
                .addMethod(getCancelAuthenticationMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 35)))
                .addMethod(getGetLatestAccessTokenMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 36)))
                .addMethod(getListOAuthCredentialsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 37)))
                .addMethod(getAttemptAutoLoginToTableauServerMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 38)))
                .addMethod(getSetUpWorkgroupConnectionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 39)))
                .addMethod(getRemoveWorkgroupConnectionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 40)))
                .addMethod(getLookupMultipleEntitlementsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 41)))
                .addMethod(getGetLicenseStateMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 42)))
                .addMethod(getActivateLicenseMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 43)))
                .addMethod(getActivateLicenseATRMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 44)))
                .addMethod(getDeactivateLicenseMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 45)))
                .addMethod(getRegisterLicenseMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 46)))
                .addMethod(getActivateTrialMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 47)))
                .addMethod(getGetFederationFunctionsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 48)))
                .addMethod(getGetKeychainMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 49)))
                .addMethod(getResyncLicensesMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 50)))
                .addMethod(getGetLastRegistrationInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 51)))
                .addMethod(getGetPidMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 52)))
                .addMethod(getGetHyperHealthMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 53)))
                .addMethod(getRemoveAllConnectionsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 54)))
                .addMethod(getCheckHasUserReferenceMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 55)))
                .addMethod(getRefreshDatasourceMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 56)))
                .addMethod(getUpdateSettingsForHavingSignedIntoTableauServerMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 57)))
                .addMethod(getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 58)))
                .addMethod(getStartPerfRecordingMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 59)))
                .addMethod(getStopPerfRecordingMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 60)))
                .addMethod(getSignalPreStopMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 61)))
                .addMethod(getInitSessionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 62)))
                .addMethod(getInitSession2Method(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 63)))
                .addMethod(getRemoveSessionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 64)))
                .build();
        }
  }

  /**
   * <pre>
   * Non-blocking stub, supporting every rpc (for use in asynchronous context).
   * Does not support streaming calls, i.e every rpc returns just one result.
   * </pre>
   */
  public static final class NativeApiServiceStub
      extends io.grpc.stub.AbstractAsyncStub<NativeApiServiceStub> {
    /**
     * Private, so stubs come from newStub and from build.
     */
    private NativeApiServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Keeps the channel and call options. getChannel and getCallOptions later return them for
      // each call.
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever it derives a copy with changed options, such as a deadline,
     * so the copy keeps the callback stub type.
     */
    @java.lang.Override
    protected NativeApiServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The copy shares the channel but carries its own call options. The original stub is left
      // unchanged.
      return new NativeApiServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Tells the native-api it should shutdown.
     * </pre>
     */
    public void shutdown(NativeApi.ShutdownRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // Starts a new ClientCall with this stub's options and sends the single request. The method
      // returns before the reply arrives. The observer then gets onNext with the ErrorCode
      // followed by onCompleted, or gets onError with the failure status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getShutdownMethod(), getCallOptions()), request, responseObserver);
    }

    public void cancelAsyncFlowRequest(NativeApi.CancelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // Starts CancelAsyncFlowRequest without waiting. The ErrorCode reply or an error is
      // delivered to the observer on a gRPC thread.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelAsyncFlowRequestMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Logs data remotely in native-api
     * </pre>
     */
    public void logMessage(NativeApi.LogMessageRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // Sends a LogMessageRequest asynchronously. The observer receives the ErrorCode or the
      // failure.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLogMessageMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectionSettings(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GetConnectionSettings. The PresModelResponse arrives at the observer later, not as
      // a return value.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectionSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    public void connectDialog(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts ConnectDialog asynchronously on a fresh call object.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getConnectDialogMethod(), getCallOptions()), request, responseObserver);
    }

    public void connectToServer(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts ConnectToServer asynchronously. A call that fails, for example by passing its
      // deadline, ends in onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getConnectToServerMethod(), getCallOptions()), request, responseObserver);
    }

    public void listServerObjects(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts ListServerObjects asynchronously with this stub's call options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListServerObjectsMethod(), getCallOptions()), request, responseObserver);
    }

    public void listFields(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts ListFields asynchronously, using the ListFields descriptor rather than the
      // ListFields2 one.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListFieldsMethod(), getCallOptions()), request, responseObserver);
    }

    public void listFields2(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts ListFields2 asynchronously. Its request is the same PresModelRequest type that
      // listFields takes.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListFields2Method(), getCallOptions()), request, responseObserver);
    }

    public void getPromptDialogVariablesInfo(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GetPromptDialogVariablesInfo asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPromptDialogVariablesInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void startSelectQuery(NativeApi.StartQueryRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends a StartQueryRequest without waiting. The PresModelResponse arrives through the
      // observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartSelectQueryMethod(), getCallOptions()), request, responseObserver);
    }

    public void startSelectQueryAsUser(NativeApi.StartQueryAsUserRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends a StartQueryAsUserRequest without waiting.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartSelectQueryAsUserMethod(), getCallOptions()), request, responseObserver);
    }

    public void getNextRowSet(NativeApi.ContinueQueryRequest request,
        io.grpc.stub.StreamObserver<NativeApi.RowSetResponse> responseObserver) {
      // Sends a ContinueQueryRequest. The observer is typed for RowSetResponse, so it cannot be an
      // observer of PresModelResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNextRowSetMethod(), getCallOptions()), request, responseObserver);
    }

    public void startSelectIntoQuery(NativeApi.StartQueryRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts StartSelectIntoQuery asynchronously with a StartQueryRequest.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartSelectIntoQueryMethod(), getCallOptions()), request, responseObserver);
    }

    public void getNextHighWaterMark(NativeApi.ContinueQueryRequest request,
        io.grpc.stub.StreamObserver<NativeApi.HighWaterMarkResponse> responseObserver) {
      // Sends a ContinueQueryRequest. The reply type is HighWaterMarkResponse, not RowSetResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNextHighWaterMarkMethod(), getCallOptions()), request, responseObserver);
    }

    public void waitForAsyncRequest(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts WaitForAsyncRequest asynchronously. How long the reply takes is decided by the
      // server and any deadline in the call options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getWaitForAsyncRequestMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTextFileMetadata(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GetTextFileMetadata asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTextFileMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    public void getCacheConnectionInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request. Callers normally pass Empty.getDefaultInstance().
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCacheConnectionInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void dropTable(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts DropTable asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDropTableMethod(), getCallOptions()), request, responseObserver);
    }

    public void crash(NativeApi.CrashRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // Sends a CrashRequest. The observer receives an ErrorCode or an error status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCrashMethod(), getCallOptions()), request, responseObserver);
    }

    public void editConnection(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts EditConnection asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEditConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void removeConnection(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts RemoveConnection asynchronously with a PresModelRequest.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void getSupportedDataSources(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GetSupportedDataSources asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSupportedDataSourcesMethod(), getCallOptions()), request, responseObserver);
    }

    public void searchDatabases(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts SearchDatabases asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchDatabasesMethod(), getCallOptions()), request, responseObserver);
    }

    public void searchTables(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts SearchTables asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchTablesMethod(), getCallOptions()), request, responseObserver);
    }

    public void getColumnMetadata(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GetColumnMetadata asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetColumnMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    public void getAppVersionInfo(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GetAppVersionInfo asynchronously with a PresModelRequest.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAppVersionInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectToServerParams(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GetConnectToServerParams asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectToServerParamsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectRegistryConnections(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GetConnectRegistryConnections asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectRegistryConnectionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTableauDesktopInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for method id 29. The reply arrives at the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTableauDesktopInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void newCrashDumpExists(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for NewCrashDumpExists.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getNewCrashDumpExistsMethod(), getCallOptions()), request, responseObserver);
    }

    public void handleAvailableCrashDumps(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // Sends a PresModelRequest. The observer is typed for an ErrorCode reply.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getHandleAvailableCrashDumpsMethod(), getCallOptions()), request, responseObserver);
    }

    public void extractDateFormats(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts ExtractDateFormats asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getExtractDateFormatsMethod(), getCallOptions()), request, responseObserver);
    }

    public void generateSplitCalcs(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GenerateSplitCalcs asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGenerateSplitCalcsMethod(), getCallOptions()), request, responseObserver);
    }

    public void authenticate(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts Authenticate asynchronously. Any reply or error reaches the observer after this
      // method has returned.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuthenticateMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Cancel the current authentication attempt
     * </pre>
     */
    public void cancelAuthentication(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for CancelAuthentication on its own new call. It does not touch an
      // Authenticate call that is still open.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelAuthenticationMethod(), getCallOptions()), request, responseObserver);
    }

    public void getLatestAccessToken(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts GetLatestAccessToken asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLatestAccessTokenMethod(), getCallOptions()), request, responseObserver);
    }

    public void listOAuthCredentials(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for ListOAuthCredentials.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListOAuthCredentialsMethod(), getCallOptions()), request, responseObserver);
    }

    public void attemptAutoLoginToTableauServer(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for method id 38.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAttemptAutoLoginToTableauServerMethod(), getCallOptions()), request, responseObserver);
    }

    public void setUpWorkgroupConnection(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts SetUpWorkgroupConnection asynchronously with a PresModelRequest.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetUpWorkgroupConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Removes the workgroup connection
     * </pre>
     */
    public void removeWorkgroupConnection(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for RemoveWorkgroupConnection.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveWorkgroupConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void lookupMultipleEntitlements(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for LookupMultipleEntitlements.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLookupMultipleEntitlementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Returns the current license state
     * </pre>
     */
    public void getLicenseState(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for GetLicenseState. The reply is a PresModelResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLicenseStateMethod(), getCallOptions()), request, responseObserver);
    }

    public void activateLicense(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts ActivateLicense asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getActivateLicenseMethod(), getCallOptions()), request, responseObserver);
    }

    public void activateLicenseATR(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts ActivateLicenseATR asynchronously. It is a different method from activateLicense,
      // though the message types are the same.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getActivateLicenseATRMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Deactivates an active license.
     * </pre>
     */
    public void deactivateLicense(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts DeactivateLicense asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeactivateLicenseMethod(), getCallOptions()), request, responseObserver);
    }

    public void registerLicense(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts RegisterLicense asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterLicenseMethod(), getCallOptions()), request, responseObserver);
    }

    public void activateTrial(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for ActivateTrial.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getActivateTrialMethod(), getCallOptions()), request, responseObserver);
    }

    public void getFederationFunctions(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for GetFederationFunctions.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFederationFunctionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getKeychain(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for GetKeychain.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetKeychainMethod(), getCallOptions()), request, responseObserver);
    }

    public void resyncLicenses(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for ResyncLicenses.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getResyncLicensesMethod(), getCallOptions()), request, responseObserver);
    }

    public void getLastRegistrationInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for GetLastRegistrationInfo.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLastRegistrationInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getPid(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PidResponse> responseObserver) {
      // Sends an Empty request. The observer is typed for PidResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPidMethod(), getCallOptions()), request, responseObserver);
    }

    public void getHyperHealth(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.HyperHealthResponse> responseObserver) {
      // Sends an Empty request. The observer is typed for HyperHealthResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetHyperHealthMethod(), getCallOptions()), request, responseObserver);
    }

    public void removeAllConnections(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for RemoveAllConnections.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveAllConnectionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void checkHasUserReference(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts CheckHasUserReference asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckHasUserReferenceMethod(), getCallOptions()), request, responseObserver);
    }

    public void refreshDatasource(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Starts RefreshDatasource asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRefreshDatasourceMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateSettingsForHavingSignedIntoTableauServer(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for method id 57.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSettingsForHavingSignedIntoTableauServerMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateSettingsForHavingSignedOutOfTableauServer(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request for method id 58.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Start perf recording
     * </pre>
     */
    public void startPerfRecording(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // Sends an Empty request. The observer receives an ErrorCode.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartPerfRecordingMethod(), getCallOptions()), request, responseObserver);
    }

    public void stopPerfRecording(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends an Empty request. Unlike startPerfRecording, the observer receives a
      // PresModelResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStopPerfRecordingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * For prestop: tell native api we're going to stop
     * </pre>
     */
    public void signalPreStop(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // Sends an Empty request for SignalPreStop. The reply is an ErrorCode.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSignalPreStopMethod(), getCallOptions()), request, responseObserver);
    }

    public void initSession(NativeApi.SessionInfoRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends a SessionInfoRequest for InitSession.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitSessionMethod(), getCallOptions()), request, responseObserver);
    }

    public void initSession2(NativeApi.InitSessionRequest request,
        io.grpc.stub.StreamObserver<NativeApi.InitSessionResponse> responseObserver) {
      // Sends an InitSessionRequest. The observer is typed for InitSessionResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitSession2Method(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * For disconnect from a session
     * </pre>
     */
    public void removeSession(NativeApi.SessionInfoRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sends a SessionInfoRequest for RemoveSession. The reply is a PresModelResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveSessionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each call waits for the unary response of the native API service.
   */
  public static final class NativeApiServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<NativeApiServiceBlockingStub> {
    /**
     * Private, so blocking stubs come from newBlockingStub and from build.
     */
    private NativeApiServiceBlockingStub(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets AbstractStub produce blocking copies with changed call options.
     */
    @Override
    protected NativeApiServiceBlockingStub build(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new NativeApiServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits on the calling thread until the ErrorCode arrives. A non-OK status is thrown as
     * StatusRuntimeException instead of being returned.
     */
    public NativeApi.ErrorCode shutdown(NativeApi.ShutdownRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getShutdownMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CancelAsyncFlowRequest. It waits for the ErrorCode reply or throws on failure.
     */
    public NativeApi.ErrorCode cancelAsyncFlowRequest(NativeApi.CancelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelAsyncFlowRequestMethod(), getCallOptions(), request);
    }

    /**
     * Blocking LogMessage. The caller waits for the ErrorCode.
     */
    public NativeApi.ErrorCode logMessage(NativeApi.LogMessageRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLogMessageMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetConnectionSettings. Without a deadline in the call options, it can wait
     * indefinitely for the server.
     */
    public NativeApi.PresModelResponse getConnectionSettings(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectionSettingsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ConnectDialog. It returns the PresModelResponse or throws StatusRuntimeException.
     */
    public NativeApi.PresModelResponse connectDialog(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getConnectDialogMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ConnectToServer.
     */
    public NativeApi.PresModelResponse connectToServer(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getConnectToServerMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ListServerObjects.
     */
    public NativeApi.PresModelResponse listServerObjects(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListServerObjectsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ListFields.
     */
    public NativeApi.PresModelResponse listFields(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListFieldsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ListFields2.
     */
    public NativeApi.PresModelResponse listFields2(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListFields2Method(), getCallOptions(), request);
    }

    /**
     * Blocking GetPromptDialogVariablesInfo.
     */
    public NativeApi.PresModelResponse getPromptDialogVariablesInfo(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPromptDialogVariablesInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StartSelectQuery. It takes a StartQueryRequest and returns a PresModelResponse.
     */
    public NativeApi.PresModelResponse startSelectQuery(NativeApi.StartQueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartSelectQueryMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StartSelectQueryAsUser.
     */
    public NativeApi.PresModelResponse startSelectQueryAsUser(NativeApi.StartQueryAsUserRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartSelectQueryAsUserMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetNextRowSet. It returns the RowSetResponse for one ContinueQueryRequest.
     */
    public NativeApi.RowSetResponse getNextRowSet(NativeApi.ContinueQueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNextRowSetMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StartSelectIntoQuery.
     */
    public NativeApi.PresModelResponse startSelectIntoQuery(NativeApi.StartQueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartSelectIntoQueryMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetNextHighWaterMark. It returns a HighWaterMarkResponse.
     */
    public NativeApi.HighWaterMarkResponse getNextHighWaterMark(NativeApi.ContinueQueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNextHighWaterMarkMethod(), getCallOptions(), request);
    }

    /**
     * Blocking WaitForAsyncRequest. The caller's thread is held until the server replies or the
     * deadline passes.
     */
    public NativeApi.PresModelResponse waitForAsyncRequest(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getWaitForAsyncRequestMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetTextFileMetadata.
     */
    public NativeApi.PresModelResponse getTextFileMetadata(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTextFileMetadataMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetCacheConnectionInfo with an Empty request.
     */
    public NativeApi.PresModelResponse getCacheConnectionInfo(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCacheConnectionInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DropTable.
     */
    public NativeApi.PresModelResponse dropTable(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDropTableMethod(), getCallOptions(), request);
    }

    /**
     * Blocking Crash. It returns an ErrorCode or throws if the call fails.
     */
    public NativeApi.ErrorCode crash(NativeApi.CrashRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCrashMethod(), getCallOptions(), request);
    }

    /**
     * Blocking EditConnection.
     */
    public NativeApi.PresModelResponse editConnection(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEditConnectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RemoveConnection.
     */
    public NativeApi.PresModelResponse removeConnection(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveConnectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetSupportedDataSources.
     */
    public NativeApi.PresModelResponse getSupportedDataSources(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSupportedDataSourcesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SearchDatabases.
     */
    public NativeApi.PresModelResponse searchDatabases(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchDatabasesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SearchTables.
     */
    public NativeApi.PresModelResponse searchTables(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchTablesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetColumnMetadata.
     */
    public NativeApi.PresModelResponse getColumnMetadata(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetColumnMetadataMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetAppVersionInfo.
     */
    public NativeApi.PresModelResponse getAppVersionInfo(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetAppVersionInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetConnectToServerParams.
     */
    public NativeApi.PresModelResponse getConnectToServerParams(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectToServerParamsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetConnectRegistryConnections.
     */
    public NativeApi.PresModelResponse getConnectRegistryConnections(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectRegistryConnectionsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call for method id 29 with an Empty request.
     */
    public NativeApi.PresModelResponse getTableauDesktopInfo(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTableauDesktopInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking NewCrashDumpExists.
     */
    public NativeApi.PresModelResponse newCrashDumpExists(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getNewCrashDumpExistsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking HandleAvailableCrashDumps. It returns an ErrorCode.
     */
    public NativeApi.ErrorCode handleAvailableCrashDumps(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getHandleAvailableCrashDumpsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ExtractDateFormats.
     */
    public NativeApi.PresModelResponse extractDateFormats(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getExtractDateFormatsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GenerateSplitCalcs.
     */
    public NativeApi.PresModelResponse generateSplitCalcs(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGenerateSplitCalcsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking Authenticate. A CancelAuthentication sent from another thread is a separate call.
     */
    public NativeApi.PresModelResponse authenticate(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuthenticateMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CancelAuthentication with an Empty request.
     */
    public NativeApi.PresModelResponse cancelAuthentication(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelAuthenticationMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetLatestAccessToken.
     */
    public NativeApi.PresModelResponse getLatestAccessToken(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLatestAccessTokenMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ListOAuthCredentials.
     */
    public NativeApi.PresModelResponse listOAuthCredentials(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListOAuthCredentialsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call for method id 38.
     */
    public NativeApi.PresModelResponse attemptAutoLoginToTableauServer(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAttemptAutoLoginToTableauServerMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SetUpWorkgroupConnection.
     */
    public NativeApi.PresModelResponse setUpWorkgroupConnection(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetUpWorkgroupConnectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RemoveWorkgroupConnection with an Empty request.
     */
    public NativeApi.PresModelResponse removeWorkgroupConnection(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveWorkgroupConnectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking LookupMultipleEntitlements.
     */
    public NativeApi.PresModelResponse lookupMultipleEntitlements(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLookupMultipleEntitlementsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetLicenseState.
     */
    public NativeApi.PresModelResponse getLicenseState(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLicenseStateMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ActivateLicense.
     */
    public NativeApi.PresModelResponse activateLicense(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getActivateLicenseMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ActivateLicenseATR.
     */
    public NativeApi.PresModelResponse activateLicenseATR(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getActivateLicenseATRMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DeactivateLicense.
     */
    public NativeApi.PresModelResponse deactivateLicense(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeactivateLicenseMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RegisterLicense.
     */
    public NativeApi.PresModelResponse registerLicense(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterLicenseMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ActivateTrial.
     */
    public NativeApi.PresModelResponse activateTrial(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getActivateTrialMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetFederationFunctions.
     */
    public NativeApi.PresModelResponse getFederationFunctions(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFederationFunctionsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetKeychain.
     */
    public NativeApi.PresModelResponse getKeychain(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetKeychainMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ResyncLicenses.
     */
    public NativeApi.PresModelResponse resyncLicenses(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getResyncLicensesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetLastRegistrationInfo.
     */
    public NativeApi.PresModelResponse getLastRegistrationInfo(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLastRegistrationInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetPid. It returns a PidResponse.
     */
    public NativeApi.PidResponse getPid(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPidMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call for method id 53. It returns a HyperHealthResponse.
     */
    public NativeApi.HyperHealthResponse getHyperHealth(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetHyperHealthMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RemoveAllConnections.
     */
    public NativeApi.PresModelResponse removeAllConnections(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveAllConnectionsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CheckHasUserReference.
     */
    public NativeApi.PresModelResponse checkHasUserReference(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckHasUserReferenceMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RefreshDatasource.
     */
    public NativeApi.PresModelResponse refreshDatasource(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRefreshDatasourceMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call for method id 57.
     */
    public NativeApi.PresModelResponse updateSettingsForHavingSignedIntoTableauServer(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSettingsForHavingSignedIntoTableauServerMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call for method id 58.
     */
    public NativeApi.PresModelResponse updateSettingsForHavingSignedOutOfTableauServer(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StartPerfRecording. It returns an ErrorCode.
     */
    public NativeApi.ErrorCode startPerfRecording(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartPerfRecordingMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StopPerfRecording. It returns a PresModelResponse.
     */
    public NativeApi.PresModelResponse stopPerfRecording(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStopPerfRecordingMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SignalPreStop.
     */
    public NativeApi.ErrorCode signalPreStop(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSignalPreStopMethod(), getCallOptions(), request);
    }

    /**
     * Blocking InitSession.
     */
    public NativeApi.PresModelResponse initSession(NativeApi.SessionInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitSessionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking InitSession2. It returns an InitSessionResponse.
     */
    public NativeApi.InitSessionResponse initSession2(NativeApi.InitSessionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitSession2Method(), getCallOptions(), request);
    }

    /**
     * Blocking RemoveSession.
     */
    public NativeApi.PresModelResponse removeSession(NativeApi.SessionInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveSessionMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client stub whose calls each return a ListenableFuture at once. The future completes with the
   * single reply, or fails with the call's error status.
   */
  public static final class NativeApiServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<NativeApiServiceFutureStub> {
    /**
     * Private, so future stubs come from newFutureStub and from build.
     */
    private NativeApiServiceFutureStub(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets AbstractStub make future-stub copies with new call options.
     */
    @Override
    protected NativeApiServiceFutureStub build(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new NativeApiServiceFutureStub(channel, callOptions);
    }

    /**
     * Sends the request and returns without waiting. Cancelling the returned future cancels the
     * RPC, and a non-OK status makes the future fail.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> shutdown(
        NativeApi.ShutdownRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getShutdownMethod(), getCallOptions()), request);
    }

    /**
     * Future form of CancelAsyncFlowRequest. The future yields the ErrorCode.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> cancelAsyncFlowRequest(
        NativeApi.CancelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelAsyncFlowRequestMethod(), getCallOptions()), request);
    }

    /**
     * Future form of LogMessage.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> logMessage(
        NativeApi.LogMessageRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLogMessageMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetConnectionSettings. The future yields the PresModelResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getConnectionSettings(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectionSettingsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ConnectDialog.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> connectDialog(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getConnectDialogMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ConnectToServer.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> connectToServer(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getConnectToServerMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ListServerObjects.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> listServerObjects(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListServerObjectsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ListFields.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> listFields(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListFieldsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ListFields2.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> listFields2(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListFields2Method(), getCallOptions()), request);
    }

    /**
     * Future form of GetPromptDialogVariablesInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getPromptDialogVariablesInfo(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPromptDialogVariablesInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future form of StartSelectQuery.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> startSelectQuery(
        NativeApi.StartQueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartSelectQueryMethod(), getCallOptions()), request);
    }

    /**
     * Future form of StartSelectQueryAsUser.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> startSelectQueryAsUser(
        NativeApi.StartQueryAsUserRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartSelectQueryAsUserMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetNextRowSet. The future yields a RowSetResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.RowSetResponse> getNextRowSet(
        NativeApi.ContinueQueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNextRowSetMethod(), getCallOptions()), request);
    }

    /**
     * Future form of StartSelectIntoQuery.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> startSelectIntoQuery(
        NativeApi.StartQueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartSelectIntoQueryMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetNextHighWaterMark. The future yields a HighWaterMarkResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.HighWaterMarkResponse> getNextHighWaterMark(
        NativeApi.ContinueQueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNextHighWaterMarkMethod(), getCallOptions()), request);
    }

    /**
     * Future form of WaitForAsyncRequest. Cancelling the future stops the wait on the client side.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> waitForAsyncRequest(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getWaitForAsyncRequestMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetTextFileMetadata.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getTextFileMetadata(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTextFileMetadataMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetCacheConnectionInfo with an Empty request.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getCacheConnectionInfo(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCacheConnectionInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future form of DropTable.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> dropTable(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDropTableMethod(), getCallOptions()), request);
    }

    /**
     * Future form of Crash. The future yields an ErrorCode.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> crash(
        NativeApi.CrashRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCrashMethod(), getCallOptions()), request);
    }

    /**
     * Future form of EditConnection.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> editConnection(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEditConnectionMethod(), getCallOptions()), request);
    }

    /**
     * Future form of RemoveConnection.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> removeConnection(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveConnectionMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetSupportedDataSources.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getSupportedDataSources(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSupportedDataSourcesMethod(), getCallOptions()), request);
    }

    /**
     * Future form of SearchDatabases.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> searchDatabases(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchDatabasesMethod(), getCallOptions()), request);
    }

    /**
     * Future form of SearchTables.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> searchTables(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchTablesMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetColumnMetadata.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getColumnMetadata(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetColumnMetadataMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetAppVersionInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getAppVersionInfo(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAppVersionInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetConnectToServerParams.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getConnectToServerParams(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectToServerParamsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetConnectRegistryConnections.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getConnectRegistryConnections(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectRegistryConnectionsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of method id 29.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getTableauDesktopInfo(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTableauDesktopInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future form of NewCrashDumpExists.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> newCrashDumpExists(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getNewCrashDumpExistsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of HandleAvailableCrashDumps. The future yields an ErrorCode.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> handleAvailableCrashDumps(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getHandleAvailableCrashDumpsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ExtractDateFormats.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> extractDateFormats(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getExtractDateFormatsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GenerateSplitCalcs.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> generateSplitCalcs(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGenerateSplitCalcsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of Authenticate.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> authenticate(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuthenticateMethod(), getCallOptions()), request);
    }

    /**
     * Future form of CancelAuthentication.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> cancelAuthentication(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelAuthenticationMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetLatestAccessToken.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getLatestAccessToken(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLatestAccessTokenMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ListOAuthCredentials.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> listOAuthCredentials(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListOAuthCredentialsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of method id 38.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> attemptAutoLoginToTableauServer(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAttemptAutoLoginToTableauServerMethod(), getCallOptions()), request);
    }

    /**
     * Future form of SetUpWorkgroupConnection.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> setUpWorkgroupConnection(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetUpWorkgroupConnectionMethod(), getCallOptions()), request);
    }

    /**
     * Future form of RemoveWorkgroupConnection.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> removeWorkgroupConnection(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveWorkgroupConnectionMethod(), getCallOptions()), request);
    }

    /**
     * Future form of LookupMultipleEntitlements.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> lookupMultipleEntitlements(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLookupMultipleEntitlementsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetLicenseState.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getLicenseState(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLicenseStateMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ActivateLicense.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> activateLicense(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getActivateLicenseMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ActivateLicenseATR.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> activateLicenseATR(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getActivateLicenseATRMethod(), getCallOptions()), request);
    }

    /**
     * Future form of DeactivateLicense.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> deactivateLicense(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeactivateLicenseMethod(), getCallOptions()), request);
    }

    /**
     * Future form of RegisterLicense.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> registerLicense(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterLicenseMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ActivateTrial.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> activateTrial(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getActivateTrialMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetFederationFunctions.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getFederationFunctions(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFederationFunctionsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetKeychain.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getKeychain(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetKeychainMethod(), getCallOptions()), request);
    }

    /**
     * Future form of ResyncLicenses.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> resyncLicenses(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getResyncLicensesMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetLastRegistrationInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getLastRegistrationInfo(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLastRegistrationInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future form of GetPid. The future yields a PidResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PidResponse> getPid(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPidMethod(), getCallOptions()), request);
    }

    /**
     * Future form of method id 53. The future yields a HyperHealthResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.HyperHealthResponse> getHyperHealth(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetHyperHealthMethod(), getCallOptions()), request);
    }

    /**
     * Future form of RemoveAllConnections.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> removeAllConnections(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveAllConnectionsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of CheckHasUserReference.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> checkHasUserReference(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckHasUserReferenceMethod(), getCallOptions()), request);
    }

    /**
     * Future form of RefreshDatasource.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> refreshDatasource(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRefreshDatasourceMethod(), getCallOptions()), request);
    }

    /**
     * Future form of method id 57.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> updateSettingsForHavingSignedIntoTableauServer(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSettingsForHavingSignedIntoTableauServerMethod(), getCallOptions()), request);
    }

    /**
     * Future form of method id 58.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> updateSettingsForHavingSignedOutOfTableauServer(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), getCallOptions()), request);
    }

    /**
     * Future form of StartPerfRecording. The future yields an ErrorCode.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> startPerfRecording(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartPerfRecordingMethod(), getCallOptions()), request);
    }

    /**
     * Future form of StopPerfRecording. The future yields a PresModelResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> stopPerfRecording(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStopPerfRecordingMethod(), getCallOptions()), request);
    }

    /**
     * Future form of SignalPreStop.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> signalPreStop(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSignalPreStopMethod(), getCallOptions()), request);
    }

    /**
     * Future form of InitSession.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> initSession(
        NativeApi.SessionInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitSessionMethod(), getCallOptions()), request);
    }

    /**
     * Future form of InitSession2. The future yields an InitSessionResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.InitSessionResponse> initSession2(
        NativeApi.InitSessionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitSession2Method(), getCallOptions()), request);
    }

    /**
     * Future form of RemoveSession.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> removeSession(
        NativeApi.SessionInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveSessionMethod(), getCallOptions()), request);
    }
  }

  // Method ids used to dispatch calls to the service implementation.
  private static final int METHODID_SHUTDOWN = 0;
  /**
   * Each constant equals the literal id that bindService passes for its method and the matching
   * case number in MethodHandlers.invoke. Here, 1 is CancelAsyncFlowRequest.
   */
  private static final int METHODID_CANCEL_ASYNC_FLOW_REQUEST = 1;
  private static final int METHODID_LOG_MESSAGE = 2;
  private static final int METHODID_GET_CONNECTION_SETTINGS = 3;
  private static final int METHODID_CONNECT_DIALOG = 4;
  private static final int METHODID_CONNECT_TO_SERVER = 5;
  private static final int METHODID_LIST_SERVER_OBJECTS = 6;
  private static final int METHODID_LIST_FIELDS = 7;
  private static final int METHODID_LIST_FIELDS2 = 8;
  private static final int METHODID_GET_PROMPT_DIALOG_VARIABLES_INFO = 9;
  private static final int METHODID_START_SELECT_QUERY = 10;
  private static final int METHODID_START_SELECT_QUERY_AS_USER = 11;
  /**
   * 12 is GetNextRowSet: bindService passes 12 for it, and case 12 casts the request to
   * ContinueQueryRequest.
   */
  private static final int METHODID_GET_NEXT_ROW_SET = 12;
  private static final int METHODID_START_SELECT_INTO_QUERY = 13;
  private static final int METHODID_GET_NEXT_HIGH_WATER_MARK = 14;
  private static final int METHODID_WAIT_FOR_ASYNC_REQUEST = 15;
  private static final int METHODID_GET_TEXT_FILE_METADATA = 16;
  /**
   * 17 is GetCacheConnectionInfo, the first id whose case casts the request to Empty.
   */
  private static final int METHODID_GET_CACHE_CONNECTION_INFO = 17;
  private static final int METHODID_DROP_TABLE = 18;
  private static final int METHODID_CRASH = 19;
  private static final int METHODID_EDIT_CONNECTION = 20;
  private static final int METHODID_REMOVE_CONNECTION = 21;
  private static final int METHODID_GET_SUPPORTED_DATA_SOURCES = 22;
  private static final int METHODID_SEARCH_DATABASES = 23;
  private static final int METHODID_SEARCH_TABLES = 24;
  private static final int METHODID_GET_COLUMN_METADATA = 25;
  private static final int METHODID_GET_APP_VERSION_INFO = 26;
  private static final int METHODID_GET_CONNECT_TO_SERVER_PARAMS = 27;
  private static final int METHODID_GET_CONNECT_REGISTRY_CONNECTIONS = 28;
  private static final int METHODID_GET_TABLEAU_DESKTOP_INFO = 29;
  private static final int METHODID_NEW_CRASH_DUMP_EXISTS = 30;
  private static final int METHODID_HANDLE_AVAILABLE_CRASH_DUMPS = 31;
  private static final int METHODID_EXTRACT_DATE_FORMATS = 32;
  private static final int METHODID_GENERATE_SPLIT_CALCS = 33;
  private static final int METHODID_AUTHENTICATE = 34;
  private static final int METHODID_CANCEL_AUTHENTICATION = 35;
  private static final int METHODID_GET_LATEST_ACCESS_TOKEN = 36;
  private static final int METHODID_LIST_OAUTH_CREDENTIALS = 37;
  private static final int METHODID_ATTEMPT_AUTO_LOGIN_TO_TABLEAU_SERVER = 38;
  private static final int METHODID_SET_UP_WORKGROUP_CONNECTION = 39;
  /**
   * 40 is RemoveWorkgroupConnection, bound by literal 40 in bindService.
   */
  private static final int METHODID_REMOVE_WORKGROUP_CONNECTION = 40;
  private static final int METHODID_LOOKUP_MULTIPLE_ENTITLEMENTS = 41;
  private static final int METHODID_GET_LICENSE_STATE = 42;
  private static final int METHODID_ACTIVATE_LICENSE = 43;
  private static final int METHODID_ACTIVATE_LICENSE_ATR = 44;
  private static final int METHODID_DEACTIVATE_LICENSE = 45;
  private static final int METHODID_REGISTER_LICENSE = 46;
  private static final int METHODID_ACTIVATE_TRIAL = 47;
  private static final int METHODID_GET_FEDERATION_FUNCTIONS = 48;
  private static final int METHODID_GET_KEYCHAIN = 49;
  private static final int METHODID_RESYNC_LICENSES = 50;
  private static final int METHODID_GET_LAST_REGISTRATION_INFO = 51;
  /**
   * 52 is GetPid, the only id whose reply observer is typed PidResponse.
   */
  private static final int METHODID_GET_PID = 52;
  private static final int METHODID_GET_HYPER_HEALTH = 53;
  private static final int METHODID_REMOVE_ALL_CONNECTIONS = 54;
  private static final int METHODID_CHECK_HAS_USER_REFERENCE = 55;
  private static final int METHODID_REFRESH_DATASOURCE = 56;
  private static final int METHODID_UPDATE_SETTINGS_FOR_HAVING_SIGNED_INTO_TABLEAU_SERVER = 57;
  private static final int METHODID_UPDATE_SETTINGS_FOR_HAVING_SIGNED_OUT_OF_TABLEAU_SERVER = 58;
  private static final int METHODID_START_PERF_RECORDING = 59;
  private static final int METHODID_STOP_PERF_RECORDING = 60;
  private static final int METHODID_SIGNAL_PRE_STOP = 61;
  private static final int METHODID_INIT_SESSION = 62;
  private static final int METHODID_INIT_SESSION2 = 63;
  /**
   * 64 is RemoveSession, the highest id. A new method would take 65, in bindService, in the switch
   * and here.
   */
  private static final int METHODID_REMOVE_SESSION = 64;

  // Routes each numbered service method to the matching call on the service implementation.
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Target of every call this handler receives. bindService passes the same implementation
     * object to each of the 65 handlers it creates.
     */
    private final NativeApiServiceImplBase serviceImpl;
    /**
     * Selects the branch in invoke. It is fixed at construction, and each handler serves exactly
     * one method.
     */
    private final int methodId;

    /**
     * Package-private and used only by bindService, which pairs each descriptor with its id.
     */
    MethodHandlers(NativeApiServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point called through asyncUnaryCall. The casts are unchecked but hold, because
     * the descriptor bound with the same id decodes exactly that request type. For example, id 17
     * casts the request to Empty and calls getCacheConnectionInfo.
     */
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        // Id 0 comes from the Shutdown binding. The reply observer must receive ErrorCode
        // messages.
        case 0:
          serviceImpl.shutdown((NativeApi.ShutdownRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        // Id 1: CancelRequest goes to cancelAsyncFlowRequest, and the reply is typed ErrorCode.
        case 1:
          serviceImpl.cancelAsyncFlowRequest((NativeApi.CancelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 2:
          serviceImpl.logMessage((NativeApi.LogMessageRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        // Id 3 is the first of the many cases that cast to PresModelRequest and an observer of
        // PresModelResponse.
        case 3:
          serviceImpl.getConnectionSettings((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 4:
          serviceImpl.connectDialog((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 5:
          serviceImpl.connectToServer((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 6:
          serviceImpl.listServerObjects((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 7:
          serviceImpl.listFields((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 8:
          serviceImpl.listFields2((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 9:
          serviceImpl.getPromptDialogVariablesInfo((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 10 casts to StartQueryRequest. Id 13 below casts to the same type but calls
        // startSelectIntoQuery.
        case 10:
          serviceImpl.startSelectQuery((NativeApi.StartQueryRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 11 casts to StartQueryAsUserRequest. A StartQueryRequest sent under this name would
        // not reach this case, because the descriptor for id 11 parses only
        // StartQueryAsUserRequest.
        case 11:
          serviceImpl.startSelectQueryAsUser((NativeApi.StartQueryAsUserRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 12 casts the observer to StreamObserver of RowSetResponse, to match the GetNextRowSet
        // descriptor.
        case 12:
          serviceImpl.getNextRowSet((NativeApi.ContinueQueryRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.RowSetResponse>) responseObserver);
          break;
        case 13:
          serviceImpl.startSelectIntoQuery((NativeApi.StartQueryRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 14 also takes a ContinueQueryRequest but answers with a HighWaterMarkResponse.
        case 14:
          serviceImpl.getNextHighWaterMark((NativeApi.ContinueQueryRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.HighWaterMarkResponse>) responseObserver);
          break;
        case 15:
          serviceImpl.waitForAsyncRequest((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 16:
          serviceImpl.getTextFileMetadata((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 17 is the first case whose request is Empty.
        case 17:
          serviceImpl.getCacheConnectionInfo((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 18:
          serviceImpl.dropTable((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 19 casts to CrashRequest and an ErrorCode observer.
        case 19:
          serviceImpl.crash((NativeApi.CrashRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 20:
          serviceImpl.editConnection((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 21:
          serviceImpl.removeConnection((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 22:
          serviceImpl.getSupportedDataSources((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 23:
          serviceImpl.searchDatabases((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 24:
          serviceImpl.searchTables((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 25:
          serviceImpl.getColumnMetadata((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 26:
          serviceImpl.getAppVersionInfo((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 27:
          serviceImpl.getConnectToServerParams((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 28:
          serviceImpl.getConnectRegistryConnections((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 29:
          serviceImpl.getTableauDesktopInfo((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 30:
          serviceImpl.newCrashDumpExists((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 31 pairs a PresModelRequest with an ErrorCode observer, the only case that mixes
        // these two types.
        case 31:
          serviceImpl.handleAvailableCrashDumps((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 32:
          serviceImpl.extractDateFormats((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 33:
          serviceImpl.generateSplitCalcs((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 34:
          serviceImpl.authenticate((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 35:
          serviceImpl.cancelAuthentication((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 36:
          serviceImpl.getLatestAccessToken((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 37:
          serviceImpl.listOAuthCredentials((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 38:
          serviceImpl.attemptAutoLoginToTableauServer((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 39:
          serviceImpl.setUpWorkgroupConnection((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 40 casts to Empty, while id 39 just above casts to PresModelRequest.
        case 40:
          serviceImpl.removeWorkgroupConnection((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 41:
          serviceImpl.lookupMultipleEntitlements((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 42:
          serviceImpl.getLicenseState((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 43:
          serviceImpl.activateLicense((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 44:
          serviceImpl.activateLicenseATR((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 45:
          serviceImpl.deactivateLicense((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 46:
          serviceImpl.registerLicense((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 47:
          serviceImpl.activateTrial((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 48:
          serviceImpl.getFederationFunctions((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 49:
          serviceImpl.getKeychain((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 50:
          serviceImpl.resyncLicenses((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 51:
          serviceImpl.getLastRegistrationInfo((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 52 casts the observer to StreamObserver of PidResponse.
        case 52:
          serviceImpl.getPid((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PidResponse>) responseObserver);
          break;
        // Id 53 casts the observer to StreamObserver of HyperHealthResponse.
        case 53:
          serviceImpl.getHyperHealth((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.HyperHealthResponse>) responseObserver);
          break;
        case 54:
          serviceImpl.removeAllConnections((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 55:
          serviceImpl.checkHasUserReference((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 56:
          serviceImpl.refreshDatasource((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 57:
          serviceImpl.updateSettingsForHavingSignedIntoTableauServer((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 58:
          serviceImpl.updateSettingsForHavingSignedOutOfTableauServer((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 59 uses an ErrorCode observer, while id 60 below uses a PresModelResponse observer.
        case 59:
          serviceImpl.startPerfRecording((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 60:
          serviceImpl.stopPerfRecording((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 61:
          serviceImpl.signalPreStop((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        // Id 62 casts to SessionInfoRequest, the same cast as id 64.
        case 62:
          serviceImpl.initSession((NativeApi.SessionInfoRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Id 63 casts to InitSessionRequest and an InitSessionResponse observer.
        case 63:
          serviceImpl.initSession2((NativeApi.InitSessionRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.InitSessionResponse>) responseObserver);
          break;
        // Id 64 is the last case. Its request type matches id 62's.
        case 64:
          serviceImpl.removeSession((NativeApi.SessionInfoRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Reached only if a handler was built with an id outside 0 to 64. The AssertionError makes
        // bindService and this switch disagreeing show up as a failed call rather than a call that
        // silently gets no answer.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the streaming interfaces this class implements. Every
     * method bound here is unary, so there is no case to match, and any call throws
     * AssertionError.
     */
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
   * Supplies proto descriptors for schema lookup, for example by server reflection. The file
   * descriptor comes from NativeApi, and the service is found by its simple name.
   */
  private static abstract class NativeApiServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    NativeApiServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // All 65 methods are declared in the one proto file that NativeApi describes.
      return com.vallalor.loom.nativeapi.protobuf.NativeApi.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its unqualified name, NativeApiService. findServiceByName returns
      // null if the file declares no service of that name.
      return getFileDescriptor().findServiceByName("NativeApiService");
    }
  }

  /**
   * Schema supplier for the service as a whole, attached in getServiceDescriptor. It adds nothing
   * beyond the base class.
   */
  private static final class NativeApiServiceFileDescriptorSupplier
      extends NativeApiServiceBaseDescriptorSupplier {
    NativeApiServiceFileDescriptorSupplier() {}
  }

  /**
   * Schema supplier for one method, attached to each MethodDescriptor built above.
   */
  private static final class NativeApiServiceMethodDescriptorSupplier
      extends NativeApiServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short proto method name, such as Shutdown. It is not the full name with the service prefix.
     */
    private final String methodName;

    NativeApiServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the proto method by the stored name, so new
      // NativeApiServiceMethodDescriptorSupplier("GetPid") finds GetPid. findMethodByName returns
      // null if the service has no method of that name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor. Like the method descriptors, it is null until first requested and
   * then written once under the class lock.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor with the same double-checked pattern as the method getters,
   * listing all 65 method descriptors. bindService starts from it, and grpc rejects a method whose
   * full name belongs to a different service or repeats a name already listed.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // One volatile read on the fast path. Later calls return this value without locking.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same class-wide lock as the method getters. The getter calls below take it again on the
      // same thread, which Java's reentrant monitors allow.
      synchronized (NativeApiServiceGrpc.class) {
        // Reread under the lock, so a thread that waited for another builder uses that builder's
        // result.
        result = serviceDescriptor;
        if (result == null) {
          // Each addMethod argument goes through its getter, so building this descriptor also
          // builds any method descriptor not yet created. The order here need not match the ids,
          // but it must include every method bound in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new NativeApiServiceFileDescriptorSupplier())
              .addMethod(getShutdownMethod())
              .addMethod(getCancelAsyncFlowRequestMethod())
              .addMethod(getLogMessageMethod())
              .addMethod(getGetConnectionSettingsMethod())
              .addMethod(getConnectDialogMethod())
              .addMethod(getConnectToServerMethod())
              .addMethod(getListServerObjectsMethod())
              .addMethod(getListFieldsMethod())
              .addMethod(getListFields2Method())
              .addMethod(getGetPromptDialogVariablesInfoMethod())
              .addMethod(getStartSelectQueryMethod())
              .addMethod(getStartSelectQueryAsUserMethod())
              .addMethod(getGetNextRowSetMethod())
              .addMethod(getStartSelectIntoQueryMethod())
              .addMethod(getGetNextHighWaterMarkMethod())
              .addMethod(getWaitForAsyncRequestMethod())
              .addMethod(getGetTextFileMetadataMethod())
              .addMethod(getGetCacheConnectionInfoMethod())
              .addMethod(getDropTableMethod())
              .addMethod(getCrashMethod())
              .addMethod(getEditConnectionMethod())
              .addMethod(getRemoveConnectionMethod())
              .addMethod(getGetSupportedDataSourcesMethod())
              .addMethod(getSearchDatabasesMethod())
              .addMethod(getSearchTablesMethod())
              .addMethod(getGetColumnMetadataMethod())
              .addMethod(getGetAppVersionInfoMethod())
              .addMethod(getGetConnectToServerParamsMethod())
              .addMethod(getGetConnectRegistryConnectionsMethod())
              .addMethod(getGetTableauDesktopInfoMethod())
              .addMethod(getNewCrashDumpExistsMethod())
              .addMethod(getHandleAvailableCrashDumpsMethod())
              .addMethod(getExtractDateFormatsMethod())
              .addMethod(getGenerateSplitCalcsMethod())
              .addMethod(getAuthenticateMethod())
              .addMethod(getCancelAuthenticationMethod())
              .addMethod(getGetLatestAccessTokenMethod())
              .addMethod(getListOAuthCredentialsMethod())
              .addMethod(getAttemptAutoLoginToTableauServerMethod())
              .addMethod(getSetUpWorkgroupConnectionMethod())
              .addMethod(getRemoveWorkgroupConnectionMethod())
              .addMethod(getLookupMultipleEntitlementsMethod())
              .addMethod(getGetLicenseStateMethod())
              .addMethod(getActivateLicenseMethod())
              .addMethod(getActivateLicenseATRMethod())
              .addMethod(getDeactivateLicenseMethod())
              .addMethod(getRegisterLicenseMethod())
              .addMethod(getActivateTrialMethod())
              .addMethod(getGetFederationFunctionsMethod())
              .addMethod(getGetKeychainMethod())
              .addMethod(getResyncLicensesMethod())
              .addMethod(getGetLastRegistrationInfoMethod())
              .addMethod(getGetPidMethod())
              .addMethod(getGetHyperHealthMethod())
              .addMethod(getRemoveAllConnectionsMethod())
              .addMethod(getCheckHasUserReferenceMethod())
              .addMethod(getRefreshDatasourceMethod())
              .addMethod(getUpdateSettingsForHavingSignedIntoTableauServerMethod())
              .addMethod(getUpdateSettingsForHavingSignedOutOfTableauServerMethod())
              .addMethod(getStartPerfRecordingMethod())
              .addMethod(getStopPerfRecordingMethod())
              .addMethod(getSignalPreStopMethod())
              .addMethod(getInitSessionMethod())
              .addMethod(getInitSession2Method())
              .addMethod(getRemoveSessionMethod())
              .build();
        }
      }
    }
    // Returns the local, which holds either the descriptor just built or the one read on the fast
    // path.
    return result;
  }

}
