package com.vallalor.loom.nativeapi.protobuf;

import com.google.protobuf.Descriptors;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoUtils;

// Lazily built gRPC method descriptors for the NativeApiService RPCs, along with the supplier
// that exposes each method's protobuf descriptor.
public final class NativeApiServiceGrpc {

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getConnectDialogMethod;

  /**
   * The fullMethodName here must match the name passed to generateFullMethodName below. Tooling
   * reads the annotation while calls use the built descriptor, so a mismatch makes the two
   * disagree about which RPC this is.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/ConnectDialog",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getConnectDialogMethod() {
    // The field is read into this local so the fast path makes one volatile read, and the method
    // returns exactly the instance it checked rather than reading the field again.
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getConnectDialogMethod;
    // This first check runs without the lock. Once the descriptor is published, every later call
    // returns here without synchronizing.
    if ((getConnectDialogMethod = NativeApiServiceGrpc.getConnectDialogMethod) == null) {
      // Every getter in this class locks the same class monitor. A thread building one descriptor
      // briefly blocks threads building any other, but never threads on the fast path.
      synchronized (NativeApiServiceGrpc.class) {
        // This second check is what guarantees a single instance per field. Two threads can both
        // see null above, and only the one that enters first builds; the other finds the field set
        // and reuses it.
        if ((getConnectDialogMethod = NativeApiServiceGrpc.getConnectDialogMethod) == null) {
          // The field is assigned only after build() returns, and because it is volatile, other
          // threads see a fully built descriptor or null, never a partial one. If the builder
          // throws, the field stays null and the next call tries again.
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
    // This is the same instance for every caller once published, so callers can compare
    // descriptors by identity.
    return getConnectDialogMethod;
  }

  /**
   * This cache follows the same rules as getConnectDialogMethod: it is null until first use, then
   * written once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getConnectToServerMethod;

  /**
   * The key passed to the schema supplier below must equal the proto method name, or the
   * descriptor lookup finds nothing.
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
          // The marshallers take the default instances as prototypes, so the request and response
          // types here must match the generic parameters, or parsing yields the wrong message
          // type.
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
   * This cache follows the same lazy, write-once pattern as the other method fields.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListServerObjectsMethod;

  /**
   * This RPC shares its PresModelRequest and PresModelResponse pair with most of the dialog and
   * listing methods. Only the method name distinguishes them on the wire.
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
   * The ListFields and ListFields2 caches are independent. Each builds its own descriptor keyed by
   * its own name, despite identical message types.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListFieldsMethod;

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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getListFields2Method;

  /**
   * "ListFields2" is a separate proto method, not an overload. Its name must appear exactly like
   * this in the service descriptor for the schema lookup to succeed.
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
   * Only the field and getter names gain the doubled "Get" prefix. The wire name stays
   * "GetPromptDialogVariablesInfo".
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetPromptDialogVariablesInfoMethod;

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
   * StartSelectQuery takes StartQueryRequest rather than PresModelRequest. Changing its request
   * type means changing the generic parameters, the annotation and the request marshaller
   * together.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStartSelectQueryMethod;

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
   * This RPC has its own request type, StartQueryAsUserRequest. Its response type is
   * PresModelResponse, the same as the plain StartSelectQuery.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryAsUserRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStartSelectQueryAsUserMethod;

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
   * GetNextRowSet takes the same ContinueQueryRequest as GetNextHighWaterMark but answers with
   * RowSetResponse. Swapping the two response marshallers would make each parse the other's
   * payload as the wrong type.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.RowSetResponse> getGetNextRowSetMethod;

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
   * StartSelectIntoQuery has exactly the same request and response types as StartSelectQuery. Only
   * the full method name routes a call to one or the other.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStartSelectIntoQueryMethod;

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
   * This RPC is the only one that returns HighWaterMarkResponse. Its request type,
   * ContinueQueryRequest, is shared with GetNextRowSet.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.HighWaterMarkResponse> getGetNextHighWaterMarkMethod;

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
   * WaitForAsyncRequest uses the PresModelRequest and PresModelResponse pair, like the dialog and
   * listing methods.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getWaitForAsyncRequestMethod;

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

  // Looks up the protobuf descriptor of one RPC by its name in the service descriptor.
  private static final class NativeApiServiceMethodDescriptorSupplier
      extends NativeApiServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    /**
     * The method name is stored as given, with no check at construction. A wrong name only shows
     * up when getMethodDescriptor is called.
     */
    private final String methodName;

    /**
     * Each method descriptor gets its own supplier instance, created inside the locked build step,
     * so exactly one is kept per published descriptor.
     */
    NativeApiServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * This supplies the protobuf schema for a single RPC on request. The service descriptor comes
     * from the inherited getServiceDescriptor.
     */
    public Descriptors.MethodDescriptor getMethodDescriptor() {
      // Protobuf's findMethodByName returns null when no method has this exact, case-sensitive
      // name. Callers of getMethodDescriptor get null for a misspelled key instead of an
      // exception.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

}
