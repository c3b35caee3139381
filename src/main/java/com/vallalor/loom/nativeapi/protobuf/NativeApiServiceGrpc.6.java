package com.vallalor.loom.nativeapi.protobuf;

import com.google.protobuf.Empty;
import io.grpc.MethodDescriptor;

// Cached method descriptors for the unary RPCs of the native API service, built lazily by their
// accessors, together with a descriptor supplier for the method-level schema lookup.
public final class NativeApiServiceGrpc {

  /**
   * Stays null until the first call to the accessor below. It must stay volatile: the
   * double-checked locking there reads it without the lock, and without volatile another thread
   * could see a non-null reference before the descriptor's fields are visible.
   */
  private static volatile MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse> getGetPidMethod;

  /**
   * The annotation repeats the full name and types given to the builder. The annotation and the
   * builder must be kept identical by hand.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetPid",
      requestType = Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse> getGetPidMethod() {
    // The volatile field is copied into this local so the fast path reads it once and returns the
    // copy, not a second read of the shared field.
    io.grpc.MethodDescriptor<Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse> getGetPidMethod;
    if ((getGetPidMethod = NativeApiServiceGrpc.getGetPidMethod) == null) {
      // Every accessor in this class locks the same class object, so first-time builds of
      // different methods wait on each other. Once a field is set, calls take the unlocked path
      // and never reach this lock.
      synchronized (NativeApiServiceGrpc.class) {
        // Checked again under the lock because another thread may have built and stored the
        // descriptor while this one waited. Without this check, two descriptors would be built and
        // the later one would overwrite the earlier, so callers could hold different instances for
        // the same RPC.
        if ((getGetPidMethod = NativeApiServiceGrpc.getGetPidMethod) == null) {
          // The field is assigned only after build() returns, so no thread can see a
          // half-configured descriptor. The full name is service and method joined by a slash,
          // "nativeapi.NativeApiService/GetPid". It must match the annotation above and the name
          // the server registers, or calls fail as an unknown method. Each marshaller is built
          // from the message's default instance and parses with that type's parser, so the generic
          // types and both marshallers must change together.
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
    // Returns the local, which is non-null on both the fast and the locked path.
    return getGetPidMethod;
  }

  /**
   * Same lazy, double-checked pattern as above; request Empty, response HyperHealthResponse.
   */
  private static volatile MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.HyperHealthResponse> getGetHyperHealthMethod;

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
   * Takes Empty, so the call carries no arguments, and answers with a PresModelResponse like most
   * of the calls below.
   */
  private static volatile MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getRemoveAllConnectionsMethod;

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
   * Takes a PresModelRequest and returns a PresModelResponse.
   */
  private static volatile MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getCheckHasUserReferenceMethod;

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
   * Has exactly the same request and response types as CheckHasUserReference. The two descriptors
   * differ only in the method-name string, so swapping those strings would compile and quietly
   * route each call to the other RPC.
   */
  private static volatile MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getRefreshDatasourceMethod;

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
          // Only the string "RefreshDatasource" here and in the supplier decides which server
          // method runs; the types cannot catch a mismatch.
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
   * The sign-in and sign-out settings calls that follow share Empty request and PresModelResponse
   * types. As with the data-source pair, only the name string tells them apart.
   */
  private static volatile MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedIntoTableauServerMethod;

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
          // This long name must match the service definition character for character, in both the
          // full name and the supplier argument.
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
   * Counterpart of the sign-in call above with identical types; keep the two name strings
   * distinct.
   */
  private static volatile MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedOutOfTableauServerMethod;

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
   * Its response type is ErrorCode, not PresModelResponse, so a client must handle this call's
   * result differently from its stop counterpart.
   */
  private static volatile MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getStartPerfRecordingMethod;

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
   * Pairs with StartPerfRecording but returns a PresModelResponse instead of an ErrorCode. The two
   * calls are not symmetric in their result types.
   */
  private static volatile MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getStopPerfRecordingMethod;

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
   * Takes no request data and, like StartPerfRecording, answers with an ErrorCode.
   */
  private static volatile MethodDescriptor<Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getSignalPreStopMethod;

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
   * Takes a SessionInfoRequest. It is a separate RPC from InitSession2, with different request and
   * response types, and both stay registered side by side.
   */
  private static volatile MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.SessionInfoRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getInitSessionMethod;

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
   * The "2" is part of the wire name "nativeapi.NativeApiService/InitSession2". Its request and
   * response types are InitSessionRequest and InitSessionResponse, which differ from InitSession's
   * types.
   */
  private static volatile MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionResponse> getInitSession2Method;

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
   * One instance is attached to each method descriptor as its schema descriptor. It holds only the
   * method name and resolves the protobuf method descriptor on request, using the service
   * descriptor its base class supplies.
   */
  private static final class NativeApiServiceMethodDescriptorSupplier
      extends NativeApiServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the method name as declared in the service definition, case-sensitive, with no
     * service prefix.
     */
    private final String methodName;

    /**
     * Only the accessors in this class create instances, each passing the same short name it uses
     * in generateFullMethodName.
     */
    NativeApiServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName returns null when no method has this name. A misspelled name therefore
      // yields a null schema descriptor rather than an exception at build time.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }
}
