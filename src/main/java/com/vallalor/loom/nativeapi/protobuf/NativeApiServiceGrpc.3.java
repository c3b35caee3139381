package com.vallalor.loom.nativeapi.protobuf;

import com.google.protobuf.Descriptors;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;

/**
 * Holds one lazily built, shared descriptor per rpc of nativeapi.NativeApiService. Each getter
 * builds its descriptor at most once, and every later call returns that same instance.
 */
public final class NativeApiServiceGrpc {

  /**
   * Attaches one rpc's proto schema to its gRPC descriptor. The service-level descriptor comes
   * from the inherited getServiceDescriptor(); this class adds only the rpc name used to pick the
   * method out of it.
   */
  private static final class NativeApiServiceMethodDescriptorSupplier
      extends NativeApiServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    /**
     * This must be the rpc name exactly as declared in the proto service, case included. The
     * constructor accepts any string without checking it.
     */
    private final String methodName;

    /**
     * Stores the name without resolving it, so building a descriptor never touches the proto
     * schema. Resolution waits until getMethodDescriptor() is called.
     */
    NativeApiServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Can return null if methodName is not a method of the service, so callers of the schema must
     * tolerate that.
     */
    public Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup happens on every call and is not cached. findMethodByName returns null when the
      // service descriptor has no method with this name. A misspelled name is therefore not caught
      // when the descriptor is built, only when something asks for the method schema.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetTextFileMetadataMethod;

  /**
   * The annotation restates the full name, request type, response type and UNARY kind that the
   * builder below sets. Code that reads the annotation instead of calling the getter sees only
   * these values, so the annotation and the builder must change together. Here the full name is
   * "nativeapi.NativeApiService/GetTextFileMetadata". That is exactly what
   * generateFullMethodName("nativeapi.NativeApiService", "GetTextFileMetadata") produces, because
   * it joins service and method with a slash.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetTextFileMetadata",
      requestType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetTextFileMetadataMethod() {
    // This local has the same name as the static field. The code reaches the field only through
    // the NativeApiServiceGrpc qualifier, so dropping that qualifier anywhere below would silently
    // read or write the local instead.
    io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetTextFileMetadataMethod;
    // Double-checked lazy initialization. The volatile field is read once into the local, so once
    // the descriptor exists each call costs a single volatile read and takes no lock. The later
    // null check and the return also use that same local value, so a concurrent write to the field
    // cannot change what this call tests and returns.
    if ((getGetTextFileMetadataMethod = NativeApiServiceGrpc.getGetTextFileMetadataMethod) == null) {
      // The lock is the class object, which every descriptor getter in this class shares.
      // First-time construction of any descriptor is therefore serialized against all the others.
      // The lock is only taken while a field is still null, so once all descriptors exist it is
      // never contended.
      synchronized (NativeApiServiceGrpc.class) {
        // The field is read again under the lock. A thread that lost the race sees the descriptor
        // the winner published and must not build a second one. Otherwise callers could hold two
        // distinct descriptor instances for the same rpc.
        if ((getGetTextFileMetadataMethod = NativeApiServiceGrpc.getGetTextFileMetadataMethod) == null) {
          // The chained assignment publishes through the volatile field only after build() has
          // returned. Other threads therefore never see a half-configured descriptor, and the
          // local receives the same instance in the same step.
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
    // Returns the local rather than re-reading the volatile field. This skips a second volatile
    // read and returns exactly the instance that was checked or built above.
    return getGetTextFileMetadataMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod;

  /**
   * GetCacheConnectionInfo takes google.protobuf.Empty, not a PresModelRequest. Callers send
   * Empty.getDefaultInstance(), and the annotation, field type and request marshaller must all
   * keep naming Empty.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "nativeapi.NativeApiService/GetCacheConnectionInfo",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod() {
    // Same once-only construction as the other getters. The rpc name "GetCacheConnectionInfo"
    // appears in the annotation, the full method name and the schema supplier, and all three must
    // stay identical.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod;
    if ((getGetCacheConnectionInfoMethod = NativeApiServiceGrpc.getGetCacheConnectionInfoMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetCacheConnectionInfoMethod = NativeApiServiceGrpc.getGetCacheConnectionInfoMethod) == null) {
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getDropTableMethod;

  /**
   * DropTable uses the PresModelRequest and PresModelResponse pair. Its name string appears three
   * times below and in the annotation, and all copies must match the proto rpc.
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.CrashRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode> getCrashMethod;

  /**
   * Crash is the only rpc here whose response is ErrorCode instead of PresModelResponse. The
   * annotation's responseType, the field's type parameter and the response marshaller's default
   * instance must all name ErrorCode.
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getEditConnectionMethod;

  /**
   * EditConnection follows the same lazy pattern. Renaming the rpc in the proto requires changing
   * the annotation, generateFullMethodName and the supplier argument together.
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getRemoveConnectionMethod;

  /**
   * RemoveConnection follows the same lazy pattern. Its full wire name is
   * "nativeapi.NativeApiService/RemoveConnection", the service name joined to the rpc name with a
   * slash.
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetSupportedDataSourcesMethod;

  /**
   * GetSupportedDataSources follows the same lazy pattern. Its request and response types must
   * stay PresModelRequest and PresModelResponse in the annotation, the field and both marshallers.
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getSearchDatabasesMethod;

  /**
   * SearchDatabases follows the same lazy pattern. Its descriptor is built only on the first call,
   * and every later call returns the same instance.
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getSearchTablesMethod;

  /**
   * SearchTables follows the same lazy pattern. Its schema lookup by the name "SearchTables"
   * returns null if the proto service lacks that rpc.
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetColumnMetadataMethod;

  /**
   * GetColumnMetadata follows the same lazy pattern. Its three name strings below must match the
   * annotation's fullMethodName suffix.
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetAppVersionInfoMethod;

  /**
   * GetAppVersionInfo follows the same lazy pattern with the PresModelRequest and
   * PresModelResponse pair.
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

  private static volatile io.grpc.MethodDescriptor<com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelRequest,
      com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse> getGetConnectToServerParamsMethod;

  /**
   * GetConnectToServerParams follows the same lazy pattern. Its full wire name is
   * "nativeapi.NativeApiService/GetConnectToServerParams".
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

}
