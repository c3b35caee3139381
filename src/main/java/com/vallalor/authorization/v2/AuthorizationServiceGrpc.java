// The checked-in AuthorizationServiceOuterClass holds this file's descriptor; this class was generated from it by protoc 3.25.5.
package com.vallalor.authorization.v2;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 */
@javax.annotation.Generated(
    value = "by gRPC proto compiler (version 1.64.0)",
    comments = "Source: tableau/authorization/v2/AuthorizationService.proto")
@io.grpc.stub.annotations.GrpcGenerated
public final class AuthorizationServiceGrpc {

  private AuthorizationServiceGrpc() {}

  public static final java.lang.String SERVICE_NAME = "tableau.authorization.v2.AuthorizationService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest,
      com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse> getUserHasCapabilityForResourceMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "userHasCapabilityForResource",
      requestType = com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest.class,
      responseType = com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest,
      com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse> getUserHasCapabilityForResourceMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest, com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse> getUserHasCapabilityForResourceMethod;
    if ((getUserHasCapabilityForResourceMethod = AuthorizationServiceGrpc.getUserHasCapabilityForResourceMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getUserHasCapabilityForResourceMethod = AuthorizationServiceGrpc.getUserHasCapabilityForResourceMethod) == null) {
          AuthorizationServiceGrpc.getUserHasCapabilityForResourceMethod = getUserHasCapabilityForResourceMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest, com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "userHasCapabilityForResource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("userHasCapabilityForResource"))
              .build();
        }
      }
    }
    return getUserHasCapabilityForResourceMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.PermissionDataForResourceRequest,
      com.vallalor.authorization.v2.PermissionDataForResourceResponse> getGetPermissionDataForResourceMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getPermissionDataForResource",
      requestType = com.vallalor.authorization.v2.PermissionDataForResourceRequest.class,
      responseType = com.vallalor.authorization.v2.PermissionDataForResourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.PermissionDataForResourceRequest,
      com.vallalor.authorization.v2.PermissionDataForResourceResponse> getGetPermissionDataForResourceMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.PermissionDataForResourceRequest, com.vallalor.authorization.v2.PermissionDataForResourceResponse> getGetPermissionDataForResourceMethod;
    if ((getGetPermissionDataForResourceMethod = AuthorizationServiceGrpc.getGetPermissionDataForResourceMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getGetPermissionDataForResourceMethod = AuthorizationServiceGrpc.getGetPermissionDataForResourceMethod) == null) {
          AuthorizationServiceGrpc.getGetPermissionDataForResourceMethod = getGetPermissionDataForResourceMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.PermissionDataForResourceRequest, com.vallalor.authorization.v2.PermissionDataForResourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getPermissionDataForResource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.PermissionDataForResourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.PermissionDataForResourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("getPermissionDataForResource"))
              .build();
        }
      }
    }
    return getGetPermissionDataForResourceMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.PermissionDataForResourcesRequest,
      com.vallalor.authorization.v2.PermissionDataForResourcesResponse> getGetPermissionDataForResourcesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getPermissionDataForResources",
      requestType = com.vallalor.authorization.v2.PermissionDataForResourcesRequest.class,
      responseType = com.vallalor.authorization.v2.PermissionDataForResourcesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.PermissionDataForResourcesRequest,
      com.vallalor.authorization.v2.PermissionDataForResourcesResponse> getGetPermissionDataForResourcesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.PermissionDataForResourcesRequest, com.vallalor.authorization.v2.PermissionDataForResourcesResponse> getGetPermissionDataForResourcesMethod;
    if ((getGetPermissionDataForResourcesMethod = AuthorizationServiceGrpc.getGetPermissionDataForResourcesMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getGetPermissionDataForResourcesMethod = AuthorizationServiceGrpc.getGetPermissionDataForResourcesMethod) == null) {
          AuthorizationServiceGrpc.getGetPermissionDataForResourcesMethod = getGetPermissionDataForResourcesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.PermissionDataForResourcesRequest, com.vallalor.authorization.v2.PermissionDataForResourcesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getPermissionDataForResources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.PermissionDataForResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.PermissionDataForResourcesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("getPermissionDataForResources"))
              .build();
        }
      }
    }
    return getGetPermissionDataForResourcesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.PermissionDataForUserRequest,
      com.vallalor.authorization.v2.PermissionDataForUserResponse> getGetPermissionDataForUserMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getPermissionDataForUser",
      requestType = com.vallalor.authorization.v2.PermissionDataForUserRequest.class,
      responseType = com.vallalor.authorization.v2.PermissionDataForUserResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.PermissionDataForUserRequest,
      com.vallalor.authorization.v2.PermissionDataForUserResponse> getGetPermissionDataForUserMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.PermissionDataForUserRequest, com.vallalor.authorization.v2.PermissionDataForUserResponse> getGetPermissionDataForUserMethod;
    if ((getGetPermissionDataForUserMethod = AuthorizationServiceGrpc.getGetPermissionDataForUserMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getGetPermissionDataForUserMethod = AuthorizationServiceGrpc.getGetPermissionDataForUserMethod) == null) {
          AuthorizationServiceGrpc.getGetPermissionDataForUserMethod = getGetPermissionDataForUserMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.PermissionDataForUserRequest, com.vallalor.authorization.v2.PermissionDataForUserResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getPermissionDataForUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.PermissionDataForUserRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.PermissionDataForUserResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("getPermissionDataForUser"))
              .build();
        }
      }
    }
    return getGetPermissionDataForUserMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest,
      com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse> getAssignPermissionsToResourcesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "assignPermissionsToResources",
      requestType = com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest.class,
      responseType = com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest,
      com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse> getAssignPermissionsToResourcesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest, com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse> getAssignPermissionsToResourcesMethod;
    if ((getAssignPermissionsToResourcesMethod = AuthorizationServiceGrpc.getAssignPermissionsToResourcesMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getAssignPermissionsToResourcesMethod = AuthorizationServiceGrpc.getAssignPermissionsToResourcesMethod) == null) {
          AuthorizationServiceGrpc.getAssignPermissionsToResourcesMethod = getAssignPermissionsToResourcesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest, com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "assignPermissionsToResources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("assignPermissionsToResources"))
              .build();
        }
      }
    }
    return getAssignPermissionsToResourcesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest,
      com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse> getDeletePermissionsForResourcesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "deletePermissionsForResources",
      requestType = com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest.class,
      responseType = com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest,
      com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse> getDeletePermissionsForResourcesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest, com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse> getDeletePermissionsForResourcesMethod;
    if ((getDeletePermissionsForResourcesMethod = AuthorizationServiceGrpc.getDeletePermissionsForResourcesMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getDeletePermissionsForResourcesMethod = AuthorizationServiceGrpc.getDeletePermissionsForResourcesMethod) == null) {
          AuthorizationServiceGrpc.getDeletePermissionsForResourcesMethod = getDeletePermissionsForResourcesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest, com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "deletePermissionsForResources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("deletePermissionsForResources"))
              .build();
        }
      }
    }
    return getDeletePermissionsForResourcesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest,
      com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse> getGetUserCapabilitiesForContentsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getUserCapabilitiesForContents",
      requestType = com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest.class,
      responseType = com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest,
      com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse> getGetUserCapabilitiesForContentsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest, com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse> getGetUserCapabilitiesForContentsMethod;
    if ((getGetUserCapabilitiesForContentsMethod = AuthorizationServiceGrpc.getGetUserCapabilitiesForContentsMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getGetUserCapabilitiesForContentsMethod = AuthorizationServiceGrpc.getGetUserCapabilitiesForContentsMethod) == null) {
          AuthorizationServiceGrpc.getGetUserCapabilitiesForContentsMethod = getGetUserCapabilitiesForContentsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest, com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getUserCapabilitiesForContents"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("getUserCapabilitiesForContents"))
              .build();
        }
      }
    }
    return getGetUserCapabilitiesForContentsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest,
      com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse> getNotifyOwnerChangedForResourcesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "notifyOwnerChangedForResources",
      requestType = com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest.class,
      responseType = com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest,
      com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse> getNotifyOwnerChangedForResourcesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest, com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse> getNotifyOwnerChangedForResourcesMethod;
    if ((getNotifyOwnerChangedForResourcesMethod = AuthorizationServiceGrpc.getNotifyOwnerChangedForResourcesMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getNotifyOwnerChangedForResourcesMethod = AuthorizationServiceGrpc.getNotifyOwnerChangedForResourcesMethod) == null) {
          AuthorizationServiceGrpc.getNotifyOwnerChangedForResourcesMethod = getNotifyOwnerChangedForResourcesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest, com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "notifyOwnerChangedForResources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("notifyOwnerChangedForResources"))
              .build();
        }
      }
    }
    return getNotifyOwnerChangedForResourcesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.UserHasCapabilitiesRequest,
      com.vallalor.authorization.v2.UserHasCapabilitiesResponse> getUserHasCapabilitiesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "userHasCapabilities",
      requestType = com.vallalor.authorization.v2.UserHasCapabilitiesRequest.class,
      responseType = com.vallalor.authorization.v2.UserHasCapabilitiesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.UserHasCapabilitiesRequest,
      com.vallalor.authorization.v2.UserHasCapabilitiesResponse> getUserHasCapabilitiesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.UserHasCapabilitiesRequest, com.vallalor.authorization.v2.UserHasCapabilitiesResponse> getUserHasCapabilitiesMethod;
    if ((getUserHasCapabilitiesMethod = AuthorizationServiceGrpc.getUserHasCapabilitiesMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getUserHasCapabilitiesMethod = AuthorizationServiceGrpc.getUserHasCapabilitiesMethod) == null) {
          AuthorizationServiceGrpc.getUserHasCapabilitiesMethod = getUserHasCapabilitiesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.UserHasCapabilitiesRequest, com.vallalor.authorization.v2.UserHasCapabilitiesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "userHasCapabilities"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.UserHasCapabilitiesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.UserHasCapabilitiesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("userHasCapabilities"))
              .build();
        }
      }
    }
    return getUserHasCapabilitiesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.authorization.v2.AreResourcesPrivateRequest,
      com.vallalor.authorization.v2.AreResourcesPrivateResponse> getAreResourcesPrivateMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "areResourcesPrivate",
      requestType = com.vallalor.authorization.v2.AreResourcesPrivateRequest.class,
      responseType = com.vallalor.authorization.v2.AreResourcesPrivateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.authorization.v2.AreResourcesPrivateRequest,
      com.vallalor.authorization.v2.AreResourcesPrivateResponse> getAreResourcesPrivateMethod() {
    io.grpc.MethodDescriptor<com.vallalor.authorization.v2.AreResourcesPrivateRequest, com.vallalor.authorization.v2.AreResourcesPrivateResponse> getAreResourcesPrivateMethod;
    if ((getAreResourcesPrivateMethod = AuthorizationServiceGrpc.getAreResourcesPrivateMethod) == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        if ((getAreResourcesPrivateMethod = AuthorizationServiceGrpc.getAreResourcesPrivateMethod) == null) {
          AuthorizationServiceGrpc.getAreResourcesPrivateMethod = getAreResourcesPrivateMethod =
              io.grpc.MethodDescriptor.<com.vallalor.authorization.v2.AreResourcesPrivateRequest, com.vallalor.authorization.v2.AreResourcesPrivateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "areResourcesPrivate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.AreResourcesPrivateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.authorization.v2.AreResourcesPrivateResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AuthorizationServiceMethodDescriptorSupplier("areResourcesPrivate"))
              .build();
        }
      }
    }
    return getAreResourcesPrivateMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AuthorizationServiceStub newStub(io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<AuthorizationServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AuthorizationServiceStub>() {
        @java.lang.Override
        public AuthorizationServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AuthorizationServiceStub(channel, callOptions);
        }
      };
    return AuthorizationServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AuthorizationServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<AuthorizationServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AuthorizationServiceBlockingStub>() {
        @java.lang.Override
        public AuthorizationServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AuthorizationServiceBlockingStub(channel, callOptions);
        }
      };
    return AuthorizationServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AuthorizationServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<AuthorizationServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AuthorizationServiceFutureStub>() {
        @java.lang.Override
        public AuthorizationServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AuthorizationServiceFutureStub(channel, callOptions);
        }
      };
    return AuthorizationServiceFutureStub.newStub(factory, channel);
  }

  /**
   */
  public interface AsyncService {

    /**
     */
    default void userHasCapabilityForResource(com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUserHasCapabilityForResourceMethod(), responseObserver);
    }

    /**
     */
    default void getPermissionDataForResource(com.vallalor.authorization.v2.PermissionDataForResourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.PermissionDataForResourceResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPermissionDataForResourceMethod(), responseObserver);
    }

    /**
     */
    default void getPermissionDataForResources(com.vallalor.authorization.v2.PermissionDataForResourcesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.PermissionDataForResourcesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPermissionDataForResourcesMethod(), responseObserver);
    }

    /**
     */
    default void getPermissionDataForUser(com.vallalor.authorization.v2.PermissionDataForUserRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.PermissionDataForUserResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPermissionDataForUserMethod(), responseObserver);
    }

    /**
     */
    default void assignPermissionsToResources(com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAssignPermissionsToResourcesMethod(), responseObserver);
    }

    /**
     */
    default void deletePermissionsForResources(com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeletePermissionsForResourcesMethod(), responseObserver);
    }

    /**
     */
    default void getUserCapabilitiesForContents(com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetUserCapabilitiesForContentsMethod(), responseObserver);
    }

    /**
     */
    default void notifyOwnerChangedForResources(com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getNotifyOwnerChangedForResourcesMethod(), responseObserver);
    }

    /**
     */
    default void userHasCapabilities(com.vallalor.authorization.v2.UserHasCapabilitiesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.UserHasCapabilitiesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUserHasCapabilitiesMethod(), responseObserver);
    }

    /**
     */
    default void areResourcesPrivate(com.vallalor.authorization.v2.AreResourcesPrivateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.AreResourcesPrivateResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAreResourcesPrivateMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service AuthorizationService.
   */
  public static abstract class AuthorizationServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return AuthorizationServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service AuthorizationService.
   */
  public static final class AuthorizationServiceStub
      extends io.grpc.stub.AbstractAsyncStub<AuthorizationServiceStub> {
    private AuthorizationServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AuthorizationServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AuthorizationServiceStub(channel, callOptions);
    }

    /**
     */
    public void userHasCapabilityForResource(com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUserHasCapabilityForResourceMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getPermissionDataForResource(com.vallalor.authorization.v2.PermissionDataForResourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.PermissionDataForResourceResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPermissionDataForResourceMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getPermissionDataForResources(com.vallalor.authorization.v2.PermissionDataForResourcesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.PermissionDataForResourcesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPermissionDataForResourcesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getPermissionDataForUser(com.vallalor.authorization.v2.PermissionDataForUserRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.PermissionDataForUserResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPermissionDataForUserMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void assignPermissionsToResources(com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAssignPermissionsToResourcesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void deletePermissionsForResources(com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeletePermissionsForResourcesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getUserCapabilitiesForContents(com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetUserCapabilitiesForContentsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void notifyOwnerChangedForResources(com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getNotifyOwnerChangedForResourcesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void userHasCapabilities(com.vallalor.authorization.v2.UserHasCapabilitiesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.UserHasCapabilitiesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUserHasCapabilitiesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void areResourcesPrivate(com.vallalor.authorization.v2.AreResourcesPrivateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.AreResourcesPrivateResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAreResourcesPrivateMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service AuthorizationService.
   */
  public static final class AuthorizationServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<AuthorizationServiceBlockingStub> {
    private AuthorizationServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AuthorizationServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AuthorizationServiceBlockingStub(channel, callOptions);
    }

    /**
     */
    public com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse userHasCapabilityForResource(com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUserHasCapabilityForResourceMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.authorization.v2.PermissionDataForResourceResponse getPermissionDataForResource(com.vallalor.authorization.v2.PermissionDataForResourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPermissionDataForResourceMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.authorization.v2.PermissionDataForResourcesResponse getPermissionDataForResources(com.vallalor.authorization.v2.PermissionDataForResourcesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPermissionDataForResourcesMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.authorization.v2.PermissionDataForUserResponse getPermissionDataForUser(com.vallalor.authorization.v2.PermissionDataForUserRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPermissionDataForUserMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse assignPermissionsToResources(com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAssignPermissionsToResourcesMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse deletePermissionsForResources(com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeletePermissionsForResourcesMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse getUserCapabilitiesForContents(com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetUserCapabilitiesForContentsMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse notifyOwnerChangedForResources(com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getNotifyOwnerChangedForResourcesMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.authorization.v2.UserHasCapabilitiesResponse userHasCapabilities(com.vallalor.authorization.v2.UserHasCapabilitiesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUserHasCapabilitiesMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.authorization.v2.AreResourcesPrivateResponse areResourcesPrivate(com.vallalor.authorization.v2.AreResourcesPrivateRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAreResourcesPrivateMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service AuthorizationService.
   */
  public static final class AuthorizationServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<AuthorizationServiceFutureStub> {
    private AuthorizationServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AuthorizationServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AuthorizationServiceFutureStub(channel, callOptions);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse> userHasCapabilityForResource(
        com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUserHasCapabilityForResourceMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.PermissionDataForResourceResponse> getPermissionDataForResource(
        com.vallalor.authorization.v2.PermissionDataForResourceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPermissionDataForResourceMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.PermissionDataForResourcesResponse> getPermissionDataForResources(
        com.vallalor.authorization.v2.PermissionDataForResourcesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPermissionDataForResourcesMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.PermissionDataForUserResponse> getPermissionDataForUser(
        com.vallalor.authorization.v2.PermissionDataForUserRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPermissionDataForUserMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse> assignPermissionsToResources(
        com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAssignPermissionsToResourcesMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse> deletePermissionsForResources(
        com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeletePermissionsForResourcesMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse> getUserCapabilitiesForContents(
        com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetUserCapabilitiesForContentsMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse> notifyOwnerChangedForResources(
        com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getNotifyOwnerChangedForResourcesMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.UserHasCapabilitiesResponse> userHasCapabilities(
        com.vallalor.authorization.v2.UserHasCapabilitiesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUserHasCapabilitiesMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.authorization.v2.AreResourcesPrivateResponse> areResourcesPrivate(
        com.vallalor.authorization.v2.AreResourcesPrivateRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAreResourcesPrivateMethod(), getCallOptions()), request);
    }
  }

  private static final int METHODID_USER_HAS_CAPABILITY_FOR_RESOURCE = 0;
  private static final int METHODID_GET_PERMISSION_DATA_FOR_RESOURCE = 1;
  private static final int METHODID_GET_PERMISSION_DATA_FOR_RESOURCES = 2;
  private static final int METHODID_GET_PERMISSION_DATA_FOR_USER = 3;
  private static final int METHODID_ASSIGN_PERMISSIONS_TO_RESOURCES = 4;
  private static final int METHODID_DELETE_PERMISSIONS_FOR_RESOURCES = 5;
  private static final int METHODID_GET_USER_CAPABILITIES_FOR_CONTENTS = 6;
  private static final int METHODID_NOTIFY_OWNER_CHANGED_FOR_RESOURCES = 7;
  private static final int METHODID_USER_HAS_CAPABILITIES = 8;
  private static final int METHODID_ARE_RESOURCES_PRIVATE = 9;

  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_USER_HAS_CAPABILITY_FOR_RESOURCE:
          serviceImpl.userHasCapabilityForResource((com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse>) responseObserver);
          break;
        case METHODID_GET_PERMISSION_DATA_FOR_RESOURCE:
          serviceImpl.getPermissionDataForResource((com.vallalor.authorization.v2.PermissionDataForResourceRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.PermissionDataForResourceResponse>) responseObserver);
          break;
        case METHODID_GET_PERMISSION_DATA_FOR_RESOURCES:
          serviceImpl.getPermissionDataForResources((com.vallalor.authorization.v2.PermissionDataForResourcesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.PermissionDataForResourcesResponse>) responseObserver);
          break;
        case METHODID_GET_PERMISSION_DATA_FOR_USER:
          serviceImpl.getPermissionDataForUser((com.vallalor.authorization.v2.PermissionDataForUserRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.PermissionDataForUserResponse>) responseObserver);
          break;
        case METHODID_ASSIGN_PERMISSIONS_TO_RESOURCES:
          serviceImpl.assignPermissionsToResources((com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse>) responseObserver);
          break;
        case METHODID_DELETE_PERMISSIONS_FOR_RESOURCES:
          serviceImpl.deletePermissionsForResources((com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse>) responseObserver);
          break;
        case METHODID_GET_USER_CAPABILITIES_FOR_CONTENTS:
          serviceImpl.getUserCapabilitiesForContents((com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse>) responseObserver);
          break;
        case METHODID_NOTIFY_OWNER_CHANGED_FOR_RESOURCES:
          serviceImpl.notifyOwnerChangedForResources((com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse>) responseObserver);
          break;
        case METHODID_USER_HAS_CAPABILITIES:
          serviceImpl.userHasCapabilities((com.vallalor.authorization.v2.UserHasCapabilitiesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.UserHasCapabilitiesResponse>) responseObserver);
          break;
        case METHODID_ARE_RESOURCES_PRIVATE:
          serviceImpl.areResourcesPrivate((com.vallalor.authorization.v2.AreResourcesPrivateRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.authorization.v2.AreResourcesPrivateResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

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

  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getUserHasCapabilityForResourceMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest,
              com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse>(
                service, METHODID_USER_HAS_CAPABILITY_FOR_RESOURCE)))
        .addMethod(
          getGetPermissionDataForResourceMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.PermissionDataForResourceRequest,
              com.vallalor.authorization.v2.PermissionDataForResourceResponse>(
                service, METHODID_GET_PERMISSION_DATA_FOR_RESOURCE)))
        .addMethod(
          getGetPermissionDataForResourcesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.PermissionDataForResourcesRequest,
              com.vallalor.authorization.v2.PermissionDataForResourcesResponse>(
                service, METHODID_GET_PERMISSION_DATA_FOR_RESOURCES)))
        .addMethod(
          getGetPermissionDataForUserMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.PermissionDataForUserRequest,
              com.vallalor.authorization.v2.PermissionDataForUserResponse>(
                service, METHODID_GET_PERMISSION_DATA_FOR_USER)))
        .addMethod(
          getAssignPermissionsToResourcesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest,
              com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse>(
                service, METHODID_ASSIGN_PERMISSIONS_TO_RESOURCES)))
        .addMethod(
          getDeletePermissionsForResourcesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest,
              com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse>(
                service, METHODID_DELETE_PERMISSIONS_FOR_RESOURCES)))
        .addMethod(
          getGetUserCapabilitiesForContentsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest,
              com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse>(
                service, METHODID_GET_USER_CAPABILITIES_FOR_CONTENTS)))
        .addMethod(
          getNotifyOwnerChangedForResourcesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesRequest,
              com.vallalor.authorization.v2.NotifyOwnerChangedForResourcesResponse>(
                service, METHODID_NOTIFY_OWNER_CHANGED_FOR_RESOURCES)))
        .addMethod(
          getUserHasCapabilitiesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.UserHasCapabilitiesRequest,
              com.vallalor.authorization.v2.UserHasCapabilitiesResponse>(
                service, METHODID_USER_HAS_CAPABILITIES)))
        .addMethod(
          getAreResourcesPrivateMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.authorization.v2.AreResourcesPrivateRequest,
              com.vallalor.authorization.v2.AreResourcesPrivateResponse>(
                service, METHODID_ARE_RESOURCES_PRIVATE)))
        .build();
  }

  private static abstract class AuthorizationServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    AuthorizationServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.authorization.v2.AuthorizationServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("AuthorizationService");
    }
  }

  private static final class AuthorizationServiceFileDescriptorSupplier
      extends AuthorizationServiceBaseDescriptorSupplier {
    AuthorizationServiceFileDescriptorSupplier() {}
  }

  private static final class AuthorizationServiceMethodDescriptorSupplier
      extends AuthorizationServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    AuthorizationServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AuthorizationServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new AuthorizationServiceFileDescriptorSupplier())
              .addMethod(getUserHasCapabilityForResourceMethod())
              .addMethod(getGetPermissionDataForResourceMethod())
              .addMethod(getGetPermissionDataForResourcesMethod())
              .addMethod(getGetPermissionDataForUserMethod())
              .addMethod(getAssignPermissionsToResourcesMethod())
              .addMethod(getDeletePermissionsForResourcesMethod())
              .addMethod(getGetUserCapabilitiesForContentsMethod())
              .addMethod(getNotifyOwnerChangedForResourcesMethod())
              .addMethod(getUserHasCapabilitiesMethod())
              .addMethod(getAreResourcesPrivateMethod())
              .build();
        }
      }
    }
    return result;
  }
}
