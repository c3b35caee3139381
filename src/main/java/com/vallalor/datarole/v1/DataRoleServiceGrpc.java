/*
 * Describes a unary-only gRPC data role service and supplies both its client entry points and its
 * server binding. Each of the nine calls has a MethodDescriptor, built lazily and cached, that
 * pairs a full method name with protobuf marshallers for its request and response types. Three
 * stub kinds (callback, blocking and future) send calls over a Channel using those descriptors. On
 * the server, a subclass of DataRoleServiceImplBase overrides the handlers, and bindService maps
 * each descriptor to a MethodHandlers object that switches on an integer id to reach the matching
 * handler. getServiceDescriptor gathers all nine descriptors under SERVICE_NAME, and the
 * descriptor suppliers expose the protobuf schema to reflection tools.
 */
package com.vallalor.datarole.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types. Shared state lives in volatile static fields that
 * are filled on first use while holding the lock on this class object.
 */
public final class DataRoleServiceGrpc {

  /**
   * Private, so the class serves as a namespace and is never instantiated.
   */
  private DataRoleServiceGrpc() {}

  /**
   * Prefix of every method's full name and the name of the ServiceDescriptor. A client and a
   * server must agree on it, or calls from the stubs end with an UNIMPLEMENTED status because the
   * server finds no matching method.
   */
  public static final String SERVICE_NAME = "tableau.datarole.v1.DataRoleService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRole,
      com.vallalor.datarole.v1.DataRole> getCreateDataRoleMethod;

  /**
   * Returns the descriptor for CreateDataRole, which takes a DataRole and answers with a DataRole.
   * The RpcMethod annotation repeats the name, types and call kind so that tools can read them
   * without running the method, so the annotation and the builder below must be kept in step.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateDataRole",
      requestType = com.vallalor.datarole.v1.DataRole.class,
      responseType = com.vallalor.datarole.v1.DataRole.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRole,
      com.vallalor.datarole.v1.DataRole> getCreateDataRoleMethod() {
    // Local copy, so the volatile field is read once on the fast path and the value returned is
    // the same one that was checked.
    io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRole, com.vallalor.datarole.v1.DataRole> getCreateDataRoleMethod;
    // Fast path: once the descriptor is built, this check is the only work done and no lock is
    // taken.
    if ((getCreateDataRoleMethod = DataRoleServiceGrpc.getCreateDataRoleMethod) == null) {
      // Locks the class object, which is the same monitor used by every descriptor getter and by
      // getServiceDescriptor, so at most one thread builds at a time.
      synchronized (DataRoleServiceGrpc.class) {
        // Second check inside the lock. A thread that waited here while another thread built the
        // descriptor finds it set and returns that instance instead of building a duplicate.
        if ((getCreateDataRoleMethod = DataRoleServiceGrpc.getCreateDataRoleMethod) == null) {
          // Builds the descriptor and publishes it through the volatile field, so any thread that
          // later reads a non-null field also sees a fully built object. The full name becomes
          // SERVICE_NAME, a slash and CreateDataRole, matching the annotation. Both marshallers
          // parse bytes with the parser of the DataRole default instance, and the tracing flag
          // marks the method for local trace sampling.
          DataRoleServiceGrpc.getCreateDataRoleMethod = getCreateDataRoleMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datarole.v1.DataRole, com.vallalor.datarole.v1.DataRole>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateDataRole"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRole.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRole.getDefaultInstance()))
              .setSchemaDescriptor(new DataRoleServiceMethodDescriptorSupplier("CreateDataRole"))
              .build();
        }
      }
    }
    // Returns the cached descriptor, so the stubs, bindService and getServiceDescriptor all share
    // one instance per method.
    return getCreateDataRoleMethod;
  }

  /**
   * Cache for the UpdateDataRole descriptor. It stays null until its getter first runs and is
   * never reset after that.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest,
      com.vallalor.datarole.v1.DataRole> getUpdateDataRoleMethod;

  /**
   * Returns the descriptor for UpdateDataRole, whose request is a DataRoleUpdateRequest and whose
   * response is the resulting DataRole. It uses the same double-checked build as
   * getCreateDataRoleMethod.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateDataRole",
      requestType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest.class,
      responseType = com.vallalor.datarole.v1.DataRole.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest,
      com.vallalor.datarole.v1.DataRole> getUpdateDataRoleMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest, com.vallalor.datarole.v1.DataRole> getUpdateDataRoleMethod;
    if ((getUpdateDataRoleMethod = DataRoleServiceGrpc.getUpdateDataRoleMethod) == null) {
      synchronized (DataRoleServiceGrpc.class) {
        if ((getUpdateDataRoleMethod = DataRoleServiceGrpc.getUpdateDataRoleMethod) == null) {
          // Differs from CreateDataRole only in the name and the request marshaller: requests
          // parse as DataRoleUpdateRequest, while responses still parse as DataRole.
          DataRoleServiceGrpc.getUpdateDataRoleMethod = getUpdateDataRoleMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest, com.vallalor.datarole.v1.DataRole>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateDataRole"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRole.getDefaultInstance()))
              .setSchemaDescriptor(new DataRoleServiceMethodDescriptorSupplier("UpdateDataRole"))
              .build();
        }
      }
    }
    return getUpdateDataRoleMethod;
  }

  /**
   * Cache for the ListDataRoles descriptor, whose request and response are both wrapper messages
   * from DataRoleServiceProtobuf.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest,
      com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse> getListDataRolesMethod;

  /**
   * Returns the descriptor for ListDataRoles. The whole list arrives in one ListDataRolesResponse
   * because the method is unary, not streaming.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListDataRoles",
      requestType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest.class,
      responseType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest,
      com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse> getListDataRolesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest, com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse> getListDataRolesMethod;
    if ((getListDataRolesMethod = DataRoleServiceGrpc.getListDataRolesMethod) == null) {
      synchronized (DataRoleServiceGrpc.class) {
        if ((getListDataRolesMethod = DataRoleServiceGrpc.getListDataRolesMethod) == null) {
          // Built once, under the class lock, with marshallers for ListDataRolesRequest and
          // ListDataRolesResponse.
          DataRoleServiceGrpc.getListDataRolesMethod = getListDataRolesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest, com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListDataRoles"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataRoleServiceMethodDescriptorSupplier("ListDataRoles"))
              .build();
        }
      }
    }
    return getListDataRolesMethod;
  }

  /**
   * Cache for the GetDataRole descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest,
      com.vallalor.datarole.v1.DataRole> getGetDataRoleMethod;

  /**
   * Returns the descriptor for GetDataRole, which sends a GetDataRoleRequest and receives a single
   * DataRole. It is built on first use in the same way as the other getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDataRole",
      requestType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest.class,
      responseType = com.vallalor.datarole.v1.DataRole.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest,
      com.vallalor.datarole.v1.DataRole> getGetDataRoleMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest, com.vallalor.datarole.v1.DataRole> getGetDataRoleMethod;
    if ((getGetDataRoleMethod = DataRoleServiceGrpc.getGetDataRoleMethod) == null) {
      synchronized (DataRoleServiceGrpc.class) {
        if ((getGetDataRoleMethod = DataRoleServiceGrpc.getGetDataRoleMethod) == null) {
          // Request bytes parse as GetDataRoleRequest, and response bytes parse as DataRole.
          DataRoleServiceGrpc.getGetDataRoleMethod = getGetDataRoleMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest, com.vallalor.datarole.v1.DataRole>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetDataRole"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRole.getDefaultInstance()))
              .setSchemaDescriptor(new DataRoleServiceMethodDescriptorSupplier("GetDataRole"))
              .build();
        }
      }
    }
    return getGetDataRoleMethod;
  }

  /**
   * Cache for the ListDataRoleRelationships descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest,
      com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse> getListDataRoleRelationshipsMethod;

  /**
   * Returns the descriptor for ListDataRoleRelationships. Its request and response types are
   * ListDataRoleRelationshipsRequest and ListDataRoleRelationshipsResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListDataRoleRelationships",
      requestType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest.class,
      responseType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest,
      com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse> getListDataRoleRelationshipsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest, com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse> getListDataRoleRelationshipsMethod;
    if ((getListDataRoleRelationshipsMethod = DataRoleServiceGrpc.getListDataRoleRelationshipsMethod) == null) {
      synchronized (DataRoleServiceGrpc.class) {
        if ((getListDataRoleRelationshipsMethod = DataRoleServiceGrpc.getListDataRoleRelationshipsMethod) == null) {
          // Built once and then reused. The schema supplier gets the simple method name so that
          // reflection can find this method in the file descriptor.
          DataRoleServiceGrpc.getListDataRoleRelationshipsMethod = getListDataRoleRelationshipsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest, com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListDataRoleRelationships"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataRoleServiceMethodDescriptorSupplier("ListDataRoleRelationships"))
              .build();
        }
      }
    }
    return getListDataRoleRelationshipsMethod;
  }

  /**
   * Cache for the CreateDataRoleRelationship descriptor, whose response is the created
   * DataRoleRelationship.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest,
      com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship> getCreateDataRoleRelationshipMethod;

  /**
   * Returns the descriptor for CreateDataRoleRelationship. A CreateDataRoleRelationshipRequest
   * goes in and a DataRoleRelationship comes back.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateDataRoleRelationship",
      requestType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest.class,
      responseType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest,
      com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship> getCreateDataRoleRelationshipMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest, com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship> getCreateDataRoleRelationshipMethod;
    if ((getCreateDataRoleRelationshipMethod = DataRoleServiceGrpc.getCreateDataRoleRelationshipMethod) == null) {
      synchronized (DataRoleServiceGrpc.class) {
        if ((getCreateDataRoleRelationshipMethod = DataRoleServiceGrpc.getCreateDataRoleRelationshipMethod) == null) {
          // Request bytes parse as CreateDataRoleRelationshipRequest, and response bytes parse as
          // DataRoleRelationship.
          DataRoleServiceGrpc.getCreateDataRoleRelationshipMethod = getCreateDataRoleRelationshipMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest, com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateDataRoleRelationship"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship.getDefaultInstance()))
              .setSchemaDescriptor(new DataRoleServiceMethodDescriptorSupplier("CreateDataRoleRelationship"))
              .build();
        }
      }
    }
    return getCreateDataRoleRelationshipMethod;
  }

  /**
   * Cache for the DeleteDataRolesRelationship descriptor. The response type is protobuf Empty, so
   * a successful call carries no data beyond its OK status.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest,
      com.google.protobuf.Empty> getDeleteDataRolesRelationshipMethod;

  /**
   * Returns the descriptor for DeleteDataRolesRelationship. The method name and the request type
   * name DeleteDataRoleRelationshipsRequest are spelled differently, and both must be used exactly
   * as written here.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteDataRolesRelationship",
      requestType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest,
      com.google.protobuf.Empty> getDeleteDataRolesRelationshipMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest, com.google.protobuf.Empty> getDeleteDataRolesRelationshipMethod;
    if ((getDeleteDataRolesRelationshipMethod = DataRoleServiceGrpc.getDeleteDataRolesRelationshipMethod) == null) {
      synchronized (DataRoleServiceGrpc.class) {
        if ((getDeleteDataRolesRelationshipMethod = DataRoleServiceGrpc.getDeleteDataRolesRelationshipMethod) == null) {
          // The response marshaller uses the Empty default instance. Callers learn of a failure
          // only through the call's status, not from the response body.
          DataRoleServiceGrpc.getDeleteDataRolesRelationshipMethod = getDeleteDataRolesRelationshipMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteDataRolesRelationship"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new DataRoleServiceMethodDescriptorSupplier("DeleteDataRolesRelationship"))
              .build();
        }
      }
    }
    return getDeleteDataRolesRelationshipMethod;
  }

  /**
   * Cache for the GetIndexingStatus descriptor. Its response type comes from
   * FieldConceptServiceOuterClass in another package, so this class needs that schema's classes on
   * the classpath.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest,
      com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse> getGetIndexingStatusMethod;

  /**
   * Returns the descriptor for GetIndexingStatus, pairing a GetIndexingStatusRequest from this
   * package with a GetIndexingStatusResponse from FieldConceptServiceOuterClass.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetIndexingStatus",
      requestType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest.class,
      responseType = com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest,
      com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse> getGetIndexingStatusMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest, com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse> getGetIndexingStatusMethod;
    if ((getGetIndexingStatusMethod = DataRoleServiceGrpc.getGetIndexingStatusMethod) == null) {
      synchronized (DataRoleServiceGrpc.class) {
        if ((getGetIndexingStatusMethod = DataRoleServiceGrpc.getGetIndexingStatusMethod) == null) {
          // The two marshallers come from different schema classes: the request uses
          // DataRoleServiceProtobuf and the response uses FieldConceptServiceOuterClass.
          DataRoleServiceGrpc.getGetIndexingStatusMethod = getGetIndexingStatusMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest, com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetIndexingStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataRoleServiceMethodDescriptorSupplier("GetIndexingStatus"))
              .build();
        }
      }
    }
    return getGetIndexingStatusMethod;
  }

  /**
   * Cache for the GetDataRoleOnBehalfOfUser descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest,
      com.vallalor.datarole.v1.DataRole> getGetDataRoleOnBehalfOfUserMethod;

  /**
   * Returns the descriptor for GetDataRoleOnBehalfOfUser. It takes a
   * GetDataRoleOnBehalfOfUserRequest and returns a DataRole, like GetDataRole but with a different
   * request message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDataRoleOnBehalfOfUser",
      requestType = com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest.class,
      responseType = com.vallalor.datarole.v1.DataRole.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest,
      com.vallalor.datarole.v1.DataRole> getGetDataRoleOnBehalfOfUserMethod() {
    io.grpc.MethodDescriptor<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest, com.vallalor.datarole.v1.DataRole> getGetDataRoleOnBehalfOfUserMethod;
    if ((getGetDataRoleOnBehalfOfUserMethod = DataRoleServiceGrpc.getGetDataRoleOnBehalfOfUserMethod) == null) {
      synchronized (DataRoleServiceGrpc.class) {
        if ((getGetDataRoleOnBehalfOfUserMethod = DataRoleServiceGrpc.getGetDataRoleOnBehalfOfUserMethod) == null) {
          // Built under the class lock like the others. The response parses as DataRole.
          DataRoleServiceGrpc.getGetDataRoleOnBehalfOfUserMethod = getGetDataRoleOnBehalfOfUserMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest, com.vallalor.datarole.v1.DataRole>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetDataRoleOnBehalfOfUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datarole.v1.DataRole.getDefaultInstance()))
              .setSchemaDescriptor(new DataRoleServiceMethodDescriptorSupplier("GetDataRoleOnBehalfOfUser"))
              .build();
        }
      }
    }
    return getGetDataRoleOnBehalfOfUserMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DataRoleServiceStub newStub(io.grpc.Channel channel) {
    // Anonymous factory that lets the stub base class create stubs of this exact type. The base
    // class uses it here, and the stub's build method handles later copies.
    io.grpc.stub.AbstractStub.StubFactory<DataRoleServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataRoleServiceStub>() {
        @java.lang.Override
        public DataRoleServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataRoleServiceStub(channel, callOptions);
        }
      };
    // Starts the stub with default CallOptions. Methods such as withDeadline then return new
    // copies, and this stub is left unchanged.
    return DataRoleServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DataRoleServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for blocking stubs, following the same pattern as newStub.
    io.grpc.stub.AbstractStub.StubFactory<DataRoleServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataRoleServiceBlockingStub>() {
        @java.lang.Override
        public DataRoleServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataRoleServiceBlockingStub(channel, callOptions);
        }
      };
    // Returns a blocking stub with default CallOptions. Each call on it holds the calling thread
    // until the response or a failure arrives.
    return DataRoleServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DataRoleServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for future stubs, following the same pattern as newStub.
    io.grpc.stub.AbstractStub.StubFactory<DataRoleServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataRoleServiceFutureStub>() {
        @java.lang.Override
        public DataRoleServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataRoleServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a future stub with default CallOptions. Each call on it returns a ListenableFuture
    // at once.
    return DataRoleServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server base class. Override the handlers you support and register the instance with a server
   * through bindService. Any handler left as it is answers with an UNIMPLEMENTED status, so adding
   * a method to the schema does not break subclasses that already exist.
   */
  public static abstract class DataRoleServiceImplBase implements io.grpc.BindableService {

    /**
     * Default reply is UNIMPLEMENTED. An override should send exactly one DataRole with onNext and
     * then call onCompleted, or call onError with a status.
     */
    public void createDataRole(com.vallalor.datarole.v1.DataRole request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateDataRoleMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED. An override answers a DataRoleUpdateRequest with one updated
     * DataRole, or with onError.
     */
    public void updateDataRole(com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateDataRoleMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED. An override sends one ListDataRolesResponse that holds the
     * whole result.
     */
    public void listDataRoles(com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListDataRolesMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED. An override answers with the single DataRole the request
     * asks for, or with an error status.
     */
    public void getDataRole(com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDataRoleMethod(), responseObserver);
    }

    /**
     * <pre>
     * Data role relationship methods
     * List Data role relationships
     * </pre>
     */
    public void listDataRoleRelationships(com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED, using the descriptor so the status names this method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListDataRoleRelationshipsMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED. An override returns the created DataRoleRelationship.
     */
    public void createDataRoleRelationship(com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateDataRoleRelationshipMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED. An override signals success by sending an Empty message and
     * then completing.
     */
    public void deleteDataRolesRelationship(com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteDataRolesRelationshipMethod(), responseObserver);
    }

    /**
     * <pre>
     * Methods for data role indexing
     * Returns the current indexing status for Data role indexing
     * </pre>
     */
    public void getIndexingStatus(com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse> responseObserver) {
      // Default reply is UNIMPLEMENTED. The response type is GetIndexingStatusResponse from
      // FieldConceptServiceOuterClass.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetIndexingStatusMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED. An override answers with one DataRole.
     */
    public void getDataRoleOnBehalfOfUser(com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDataRoleOnBehalfOfUserMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the binding. It wraps each descriptor in asyncUnaryCall
     * with a MethodHandlers object carrying the matching id. The server definition builder checks
     * that the bound methods match the ServiceDescriptor, so a descriptor added to
     * getServiceDescriptor without an addMethod here makes this call fail.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCreateDataRoleMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datarole.v1.DataRole,
                com.vallalor.datarole.v1.DataRole>(
                  this, METHODID_CREATE_DATA_ROLE)))
          .addMethod(
            getUpdateDataRoleMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest,
                com.vallalor.datarole.v1.DataRole>(
                  this, METHODID_UPDATE_DATA_ROLE)))
          .addMethod(
            getListDataRolesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest,
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse>(
                  this, METHODID_LIST_DATA_ROLES)))
          .addMethod(
            getGetDataRoleMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest,
                com.vallalor.datarole.v1.DataRole>(
                  this, METHODID_GET_DATA_ROLE)))
          .addMethod(
            getListDataRoleRelationshipsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest,
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse>(
                  this, METHODID_LIST_DATA_ROLE_RELATIONSHIPS)))
          .addMethod(
            getCreateDataRoleRelationshipMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest,
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship>(
                  this, METHODID_CREATE_DATA_ROLE_RELATIONSHIP)))
          .addMethod(
            getDeleteDataRolesRelationshipMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_DATA_ROLES_RELATIONSHIP)))
          .addMethod(
            getGetIndexingStatusMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest,
                com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse>(
                  this, METHODID_GET_INDEXING_STATUS)))
          .addMethod(
            getGetDataRoleOnBehalfOfUserMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest,
                com.vallalor.datarole.v1.DataRole>(
                  this, METHODID_GET_DATA_ROLE_ON_BEHALF_OF_USER)))
          .build();
    }
  }

  /**
   * Callback-style client stub. Each method starts the call and returns at once, and results
   * arrive later on the StreamObserver that was passed in.
   */
  public static final class DataRoleServiceStub extends io.grpc.stub.AbstractAsyncStub<DataRoleServiceStub> {
    /**
     * Private, so instances come only from newStub or from build.
     */
    private DataRoleServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the base class whenever a with-method needs a copy that has changed options. It
     * must return this same type, or those copies would lose the data role methods.
     */
    @java.lang.Override
    protected DataRoleServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataRoleServiceStub(channel, callOptions);
    }

    /**
     * Opens a new ClientCall for each invocation using the stub's current options, sends the one
     * request and half-closes. The observer then gets one onNext followed by onCompleted, or gets
     * onError.
     */
    public void createDataRole(com.vallalor.datarole.v1.DataRole request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateDataRoleMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same callback flow as createDataRole, using the UpdateDataRole descriptor.
     */
    public void updateDataRole(com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateDataRoleMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same callback flow, and the observer receives one ListDataRolesResponse.
     */
    public void listDataRoles(com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListDataRolesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same callback flow, and the observer receives one DataRole.
     */
    public void getDataRole(com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDataRoleMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Data role relationship methods
     * List Data role relationships
     * </pre>
     */
    public void listDataRoleRelationships(com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse> responseObserver) {
      // Same callback flow, using the ListDataRoleRelationships descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListDataRoleRelationshipsMethod(), getCallOptions()), request, responseObserver);
    }

    public void createDataRoleRelationship(com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship> responseObserver) {
      // Same callback flow, and the observer receives the created DataRoleRelationship.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateDataRoleRelationshipMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteDataRolesRelationship(com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Same callback flow. Success is shown by an Empty message and then onCompleted.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteDataRolesRelationshipMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Methods for data role indexing
     * Returns the current indexing status for Data role indexing
     * </pre>
     */
    public void getIndexingStatus(com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse> responseObserver) {
      // Same callback flow, and the observer receives a GetIndexingStatusResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetIndexingStatusMethod(), getCallOptions()), request, responseObserver);
    }

    public void getDataRoleOnBehalfOfUser(com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole> responseObserver) {
      // Same callback flow, using the GetDataRoleOnBehalfOfUser descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDataRoleOnBehalfOfUserMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Each method returns the response directly, and a non-OK status surfaces
   * as a StatusRuntimeException thrown from the call.
   */
  public static final class DataRoleServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DataRoleServiceBlockingStub> {
    /**
     * Private, so instances come only from newBlockingStub or from build.
     */
    private DataRoleServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a blocking copy with new options. The base class's with-methods call it.
     */
    @java.lang.Override
    protected DataRoleServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataRoleServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits on the calling thread until the DataRole response arrives. With no deadline in the
     * call options it can wait without limit.
     */
    public com.vallalor.datarole.v1.DataRole createDataRole(com.vallalor.datarole.v1.DataRole request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateDataRoleMethod(), getCallOptions(), request);
    }

    /**
     * Waits for the updated DataRole. Failures are thrown rather than returned.
     */
    public com.vallalor.datarole.v1.DataRole updateDataRole(com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateDataRoleMethod(), getCallOptions(), request);
    }

    /**
     * Waits for the single ListDataRolesResponse.
     */
    public com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse listDataRoles(com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListDataRolesMethod(), getCallOptions(), request);
    }

    /**
     * Waits for one DataRole.
     */
    public com.vallalor.datarole.v1.DataRole getDataRole(com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDataRoleMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Data role relationship methods
     * List Data role relationships
     * </pre>
     */
    public com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse listDataRoleRelationships(com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest request) {
      // Waits for the ListDataRoleRelationshipsResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListDataRoleRelationshipsMethod(), getCallOptions(), request);
    }

    public com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship createDataRoleRelationship(com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest request) {
      // Waits for the created DataRoleRelationship.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateDataRoleRelationshipMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty deleteDataRolesRelationship(com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest request) {
      // Returns Empty on success. A failed delete shows up only as a thrown exception.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteDataRolesRelationshipMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Methods for data role indexing
     * Returns the current indexing status for Data role indexing
     * </pre>
     */
    public com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse getIndexingStatus(com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest request) {
      // Waits for the GetIndexingStatusResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetIndexingStatusMethod(), getCallOptions(), request);
    }

    public com.vallalor.datarole.v1.DataRole getDataRoleOnBehalfOfUser(com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest request) {
      // Waits for one DataRole.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDataRoleOnBehalfOfUserMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client stub. Each method starts the call and returns a ListenableFuture that
   * completes with the response or fails with the call's status exception.
   */
  public static final class DataRoleServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DataRoleServiceFutureStub> {
    /**
     * Private, so instances come only from newFutureStub or from build.
     */
    private DataRoleServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a future-style copy with new options for the base class's with-methods.
     */
    @java.lang.Override
    protected DataRoleServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataRoleServiceFutureStub(channel, callOptions);
    }

    /**
     * Each call creates its own ClientCall, and cancelling the returned future cancels that call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datarole.v1.DataRole> createDataRole(
        com.vallalor.datarole.v1.DataRole request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateDataRoleMethod(), getCallOptions()), request);
    }

    /**
     * Future for the updated DataRole.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datarole.v1.DataRole> updateDataRole(
        com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateDataRoleMethod(), getCallOptions()), request);
    }

    /**
     * Future for the ListDataRolesResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse> listDataRoles(
        com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListDataRolesMethod(), getCallOptions()), request);
    }

    /**
     * Future for one DataRole.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datarole.v1.DataRole> getDataRole(
        com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDataRoleMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Data role relationship methods
     * List Data role relationships
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse> listDataRoleRelationships(
        com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest request) {
      // Future for the ListDataRoleRelationshipsResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListDataRoleRelationshipsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship> createDataRoleRelationship(
        com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest request) {
      // Future for the created DataRoleRelationship.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateDataRoleRelationshipMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteDataRolesRelationship(
        com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest request) {
      // The future completes with Empty on success, so only its failure carries information.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteDataRolesRelationshipMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Methods for data role indexing
     * Returns the current indexing status for Data role indexing
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse> getIndexingStatus(
        com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest request) {
      // Future for the GetIndexingStatusResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetIndexingStatusMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datarole.v1.DataRole> getDataRoleOnBehalfOfUser(
        com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest request) {
      // Future for one DataRole.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDataRoleOnBehalfOfUserMethod(), getCallOptions()), request);
    }
  }

  /**
   * Method ids that bindService gives to MethodHandlers and that invoke switches on. The values
   * must stay distinct, because two equal constants would be duplicate case labels and would not
   * compile. They run 0 to 8 in the same order as bindService.
   */
  private static final int METHODID_CREATE_DATA_ROLE = 0;
  private static final int METHODID_UPDATE_DATA_ROLE = 1;
  private static final int METHODID_LIST_DATA_ROLES = 2;
  private static final int METHODID_GET_DATA_ROLE = 3;
  private static final int METHODID_LIST_DATA_ROLE_RELATIONSHIPS = 4;
  private static final int METHODID_CREATE_DATA_ROLE_RELATIONSHIP = 5;
  private static final int METHODID_DELETE_DATA_ROLES_RELATIONSHIP = 6;
  private static final int METHODID_GET_INDEXING_STATUS = 7;
  private static final int METHODID_GET_DATA_ROLE_ON_BEHALF_OF_USER = 8;

  /**
   * Adapter that gRPC calls for each incoming request. It implements all four handler interfaces,
   * but bindService registers every method through asyncUnaryCall, so requests come in through the
   * unary invoke.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Service implementation that receives the dispatched calls. It is set once at bind time.
     */
    private final DataRoleServiceImplBase serviceImpl;
    /**
     * Selects which handler invoke calls. Example: an object built with METHODID_LIST_DATA_ROLES,
     * which is 2, sends each request to listDataRoles.
     */
    private final int methodId;

    /**
     * Package-private and used only from bindService, which pairs each id with the descriptor of
     * the same method.
     */
    MethodHandlers(DataRoleServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService pairs each id with the descriptor whose request
     * marshaller produces that request type.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // A plain switch on the int id, so dispatch costs no reflection or map lookup.
      switch (methodId) {
        case METHODID_CREATE_DATA_ROLE:
          // Id 0 goes to createDataRole. The request was already parsed as DataRole by that
          // method's marshaller.
          serviceImpl.createDataRole((com.vallalor.datarole.v1.DataRole) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole>) responseObserver);
          break;
        case METHODID_UPDATE_DATA_ROLE:
          serviceImpl.updateDataRole((com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleUpdateRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole>) responseObserver);
          break;
        case METHODID_LIST_DATA_ROLES:
          serviceImpl.listDataRoles((com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRolesResponse>) responseObserver);
          break;
        case METHODID_GET_DATA_ROLE:
          serviceImpl.getDataRole((com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole>) responseObserver);
          break;
        case METHODID_LIST_DATA_ROLE_RELATIONSHIPS:
          serviceImpl.listDataRoleRelationships((com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse>) responseObserver);
          break;
        case METHODID_CREATE_DATA_ROLE_RELATIONSHIP:
          serviceImpl.createDataRoleRelationship((com.vallalor.datarole.v1.DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRoleServiceProtobuf.DataRoleRelationship>) responseObserver);
          break;
        case METHODID_DELETE_DATA_ROLES_RELATIONSHIP:
          serviceImpl.deleteDataRolesRelationship((com.vallalor.datarole.v1.DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_INDEXING_STATUS:
          serviceImpl.getIndexingStatus((com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetIndexingStatusRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.semantics.FieldConceptServiceOuterClass.GetIndexingStatusResponse>) responseObserver);
          break;
        case METHODID_GET_DATA_ROLE_ON_BEHALF_OF_USER:
          serviceImpl.getDataRoleOnBehalfOfUser((com.vallalor.datarole.v1.DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datarole.v1.DataRole>) responseObserver);
          break;
        // Reached only with an id outside 0 to 8, which bindService never passes.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the client-streaming and bidirectional interfaces. No
     * method here is streaming, so this switch has no cases.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Any id throws AssertionError, because none of the nine methods is bound through a
      // streaming call.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers. Reflection and tooling use it to get the protobuf file
   * and service descriptors, and it does not take part in sending calls.
   */
  private static abstract class DataRoleServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DataRoleServiceBaseDescriptorSupplier() {}

    /**
     * Returns the file descriptor of DataRoleServiceProtobuf, which declares this service and its
     * messages.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.datarole.v1.DataRoleServiceProtobuf.getDescriptor();
    }

    /**
     * Looks up the service by its simple name within that file.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The name must match the last part of SERVICE_NAME. If no service of this name exists,
      // protobuf's lookup returns null rather than throwing.
      return getFileDescriptor().findServiceByName("DataRoleService");
    }
  }

  /**
   * Supplier attached to the whole ServiceDescriptor. It adds nothing to the base, and its type
   * marks it as file-level rather than tied to a method.
   */
  private static final class DataRoleServiceFileDescriptorSupplier
      extends DataRoleServiceBaseDescriptorSupplier {
    DataRoleServiceFileDescriptorSupplier() {}
  }

  /**
   * Supplier attached to each MethodDescriptor. It also resolves that one method inside the
   * service.
   */
  private static final class DataRoleServiceMethodDescriptorSupplier
      extends DataRoleServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple method name, such as CreateDataRole, without the service prefix.
     */
    private final String methodName;

    DataRoleServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolved on each call rather than cached. It returns null if the name is not in the service,
     * so the string passed in each getter must match the schema.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole ServiceDescriptor. It stays null until getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor once with the same double-checked locking as the method getters.
   * bindService calls it, and server reflection can read it.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single read of the volatile field for the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same class monitor as the method getters. The getters called below lock it again, which is
      // allowed because Java monitors are reentrant, so holding it here cannot deadlock them.
      synchronized (DataRoleServiceGrpc.class) {
        // Re-read under the lock, in case another thread finished building while this one waited.
        result = serviceDescriptor;
        if (result == null) {
          // Adds all nine method descriptors under SERVICE_NAME. The gRPC builder checks that each
          // full name belongs to this service and that no name repeats, so a mistyped name in a
          // getter fails here.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DataRoleServiceFileDescriptorSupplier())
              .addMethod(getCreateDataRoleMethod())
              .addMethod(getUpdateDataRoleMethod())
              .addMethod(getListDataRolesMethod())
              .addMethod(getGetDataRoleMethod())
              .addMethod(getListDataRoleRelationshipsMethod())
              .addMethod(getCreateDataRoleRelationshipMethod())
              .addMethod(getDeleteDataRolesRelationshipMethod())
              .addMethod(getGetIndexingStatusMethod())
              .addMethod(getGetDataRoleOnBehalfOfUserMethod())
              .build();
        }
      }
    }
    // Returns the shared instance that every caller gets after the first build.
    return result;
  }
}
