/*
 * Describes one remote service with eight request/response operations, all unary, and supplies
 * three kinds of client stub plus a server base class for it. Each operation's MethodDescriptor is
 * built on first use and cached in a volatile static field. The stubs and bindService read those
 * fields through the matching getter. On the server, bindService pairs each descriptor with a
 * MethodHandlers instance keyed by an integer id, and MethodHandlers switches on that id to call
 * the overridable method on the service implementation. getServiceDescriptor collects the eight
 * descriptors into one service description, and the descriptor-supplier classes let reflection
 * tools reach the underlying protobuf schema.
 */
package com.vallalor.datacatalogpermission.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * <pre>
 * The gRPC service for authorization of users in the Catalog service.
 * </pre>
 */
public final class DatacatalogPermissionServiceGrpc {

  /**
   * The constructor is private so the class is never instantiated; everything callers need is
   * reached through its static members.
   */
  private DatacatalogPermissionServiceGrpc() {}

  /**
   * This fully qualified service name forms the prefix of every method's full name and names the
   * ServiceDescriptor. The builders below spell the same text out as a literal, so a rename has to
   * change both places or the method names stop matching the service.
   */
  public static final String SERVICE_NAME = "tableau.datacatalogpermission.v1.DatacatalogPermissionService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<GetPermissionSetIdsForUserRequest,
      GetPermissionSetIdsForUserResponse> getGetPermissionSetIdsForUserMethod;

  /**
   * Returns the descriptor for GetPermissionSetIdsForUser, creating it on the first call with
   * double-checked locking so later calls pay only one volatile read. The annotation repeats the
   * full name, types and unary kind so tools can find the method without calling the getter.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPermissionSetIdsForUser",
      requestType = GetPermissionSetIdsForUserRequest.class,
      responseType = GetPermissionSetIdsForUserResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetPermissionSetIdsForUserRequest,
      GetPermissionSetIdsForUserResponse> getGetPermissionSetIdsForUserMethod() {
    // The volatile field is copied into this local so the fast path reads the shared field only
    // once and returns exactly the value it checked.
    io.grpc.MethodDescriptor<GetPermissionSetIdsForUserRequest, GetPermissionSetIdsForUserResponse> getGetPermissionSetIdsForUserMethod;
    // First check, without a lock: once the descriptor exists, no thread ever takes the monitor
    // again.
    if ((getGetPermissionSetIdsForUserMethod = DatacatalogPermissionServiceGrpc.getGetPermissionSetIdsForUserMethod) == null) {
      // Locks on the class object, the same monitor used by all eight descriptor getters and
      // getServiceDescriptor, so only one descriptor is built at a time across the whole class.
      synchronized (DatacatalogPermissionServiceGrpc.class) {
        // Second check inside the lock, because another thread may have finished building while
        // this one waited; without it two different descriptor objects could be handed out.
        if ((getGetPermissionSetIdsForUserMethod = DatacatalogPermissionServiceGrpc.getGetPermissionSetIdsForUserMethod) == null) {
          // The descriptor is built completely before it is published to the volatile field, so no
          // other thread can see a half-built one. Its full name is the service name, a slash,
          // then the method name. The request and response marshallers serialize and parse through
          // protobuf default instances. The schema supplier lets reflection look the method up in
          // the proto file by the same name.
          DatacatalogPermissionServiceGrpc.getGetPermissionSetIdsForUserMethod = getGetPermissionSetIdsForUserMethod = 
              io.grpc.MethodDescriptor.<GetPermissionSetIdsForUserRequest, GetPermissionSetIdsForUserResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.datacatalogpermission.v1.DatacatalogPermissionService", "GetPermissionSetIdsForUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetPermissionSetIdsForUserRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetPermissionSetIdsForUserResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new DatacatalogPermissionServiceMethodDescriptorSupplier("GetPermissionSetIdsForUser"))
                  .build();
        }
      }
    }
    // Returns the local copy rather than re-reading the field; both refer to the same fully built
    // descriptor.
    return getGetPermissionSetIdsForUserMethod;
  }

  /**
   * Cache for the older owner-lookup descriptor; it stays null until its getter first runs and is
   * never reset afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<GetOwnerIdsForAuthorizableRequest,
      GetOwnerIdsForAuthorizableResponse> getGetOwnerIdsForAuthorizableMethod;

  /**
   * Same lazy, locked construction as the first getter. This descriptor backs the deprecated
   * getOwnerIdsForAuthorizable on all three stubs and on the server base class.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOwnerIdsForAuthorizable",
      requestType = GetOwnerIdsForAuthorizableRequest.class,
      responseType = GetOwnerIdsForAuthorizableResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetOwnerIdsForAuthorizableRequest,
      GetOwnerIdsForAuthorizableResponse> getGetOwnerIdsForAuthorizableMethod() {
    // Local copy of the cached field, read once outside the lock.
    io.grpc.MethodDescriptor<GetOwnerIdsForAuthorizableRequest, GetOwnerIdsForAuthorizableResponse> getGetOwnerIdsForAuthorizableMethod;
    if ((getGetOwnerIdsForAuthorizableMethod = DatacatalogPermissionServiceGrpc.getGetOwnerIdsForAuthorizableMethod) == null) {
      synchronized (DatacatalogPermissionServiceGrpc.class) {
        if ((getGetOwnerIdsForAuthorizableMethod = DatacatalogPermissionServiceGrpc.getGetOwnerIdsForAuthorizableMethod) == null) {
          // Built with the unary type and GetOwnerIdsForAuthorizableResponse as the response
          // message.
          DatacatalogPermissionServiceGrpc.getGetOwnerIdsForAuthorizableMethod = getGetOwnerIdsForAuthorizableMethod = 
              io.grpc.MethodDescriptor.<GetOwnerIdsForAuthorizableRequest, GetOwnerIdsForAuthorizableResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.datacatalogpermission.v1.DatacatalogPermissionService", "GetOwnerIdsForAuthorizable"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetOwnerIdsForAuthorizableRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetOwnerIdsForAuthorizableResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new DatacatalogPermissionServiceMethodDescriptorSupplier("GetOwnerIdsForAuthorizable"))
                  .build();
        }
      }
    }
    // Returns the descriptor that this call or an earlier call published.
    return getGetOwnerIdsForAuthorizableMethod;
  }

  /**
   * Cache for the V2 owner-lookup descriptor. It takes the same request message type as the
   * original owner lookup but a different response type.
   */
  private static volatile io.grpc.MethodDescriptor<GetOwnerIdsForAuthorizableRequest,
      GetOwnerIdsForAuthorizableResponseV2> getGetOwnerIdsForAuthorizableV2Method;

  /**
   * Lazily builds the V2 descriptor. Its wire name carries a V2 suffix, so servers tell it apart
   * from the older call only by name, even though both accept identical request bytes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOwnerIdsForAuthorizableV2",
      requestType = GetOwnerIdsForAuthorizableRequest.class,
      responseType = GetOwnerIdsForAuthorizableResponseV2.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetOwnerIdsForAuthorizableRequest,
      GetOwnerIdsForAuthorizableResponseV2> getGetOwnerIdsForAuthorizableV2Method() {
    // Local copy so the fast path makes a single volatile read.
    io.grpc.MethodDescriptor<GetOwnerIdsForAuthorizableRequest, GetOwnerIdsForAuthorizableResponseV2> getGetOwnerIdsForAuthorizableV2Method;
    if ((getGetOwnerIdsForAuthorizableV2Method = DatacatalogPermissionServiceGrpc.getGetOwnerIdsForAuthorizableV2Method) == null) {
      synchronized (DatacatalogPermissionServiceGrpc.class) {
        if ((getGetOwnerIdsForAuthorizableV2Method = DatacatalogPermissionServiceGrpc.getGetOwnerIdsForAuthorizableV2Method) == null) {
          // The request marshaller is the same message type as the older owner lookup; only the
          // response marshaller switches to the V2 response.
          DatacatalogPermissionServiceGrpc.getGetOwnerIdsForAuthorizableV2Method = getGetOwnerIdsForAuthorizableV2Method = 
              io.grpc.MethodDescriptor.<GetOwnerIdsForAuthorizableRequest, GetOwnerIdsForAuthorizableResponseV2>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.datacatalogpermission.v1.DatacatalogPermissionService", "GetOwnerIdsForAuthorizableV2"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetOwnerIdsForAuthorizableRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetOwnerIdsForAuthorizableResponseV2.getDefaultInstance()))
                  .setSchemaDescriptor(new DatacatalogPermissionServiceMethodDescriptorSupplier("GetOwnerIdsForAuthorizableV2"))
                  .build();
        }
      }
    }
    // Returns the cached V2 descriptor.
    return getGetOwnerIdsForAuthorizableV2Method;
  }

  /**
   * Cache for the descriptor that fetches permission-set ids for an authorizable rather than for a
   * user.
   */
  private static volatile io.grpc.MethodDescriptor<GetPermissionSetIdsForAuthorizableRequest,
      GetPermissionSetIdsForAuthorizableResponse> getGetPermissionSetIdsForAuthorizableMethod;

  /**
   * Same double-checked construction as the other getters; it is used by the stubs, by bindService
   * and by getServiceDescriptor.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPermissionSetIdsForAuthorizable",
      requestType = GetPermissionSetIdsForAuthorizableRequest.class,
      responseType = GetPermissionSetIdsForAuthorizableResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetPermissionSetIdsForAuthorizableRequest,
      GetPermissionSetIdsForAuthorizableResponse> getGetPermissionSetIdsForAuthorizableMethod() {
    // Local copy of the cached field.
    io.grpc.MethodDescriptor<GetPermissionSetIdsForAuthorizableRequest, GetPermissionSetIdsForAuthorizableResponse> getGetPermissionSetIdsForAuthorizableMethod;
    if ((getGetPermissionSetIdsForAuthorizableMethod = DatacatalogPermissionServiceGrpc.getGetPermissionSetIdsForAuthorizableMethod) == null) {
      synchronized (DatacatalogPermissionServiceGrpc.class) {
        if ((getGetPermissionSetIdsForAuthorizableMethod = DatacatalogPermissionServiceGrpc.getGetPermissionSetIdsForAuthorizableMethod) == null) {
          // Request and response marshallers both use the GetPermissionSetIdsForAuthorizable
          // message pair.
          DatacatalogPermissionServiceGrpc.getGetPermissionSetIdsForAuthorizableMethod = getGetPermissionSetIdsForAuthorizableMethod = 
              io.grpc.MethodDescriptor.<GetPermissionSetIdsForAuthorizableRequest, GetPermissionSetIdsForAuthorizableResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.datacatalogpermission.v1.DatacatalogPermissionService", "GetPermissionSetIdsForAuthorizable"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetPermissionSetIdsForAuthorizableRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetPermissionSetIdsForAuthorizableResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new DatacatalogPermissionServiceMethodDescriptorSupplier("GetPermissionSetIdsForAuthorizable"))
                  .build();
        }
      }
    }
    // Returns the descriptor built here or by another thread.
    return getGetPermissionSetIdsForAuthorizableMethod;
  }

  /**
   * Cache for the descriptor of the derived-permissions query.
   */
  private static volatile io.grpc.MethodDescriptor<GetIsDerivedPermissionsEnabledRequest,
      GetIsDerivedPermissionsEnabledResponse> getGetIsDerivedPermissionsEnabledMethod;

  /**
   * Builds the derived-permissions descriptor on first use, following the same locking rule as the
   * other getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetIsDerivedPermissionsEnabled",
      requestType = GetIsDerivedPermissionsEnabledRequest.class,
      responseType = GetIsDerivedPermissionsEnabledResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetIsDerivedPermissionsEnabledRequest,
      GetIsDerivedPermissionsEnabledResponse> getGetIsDerivedPermissionsEnabledMethod() {
    // Single volatile read on the common path.
    io.grpc.MethodDescriptor<GetIsDerivedPermissionsEnabledRequest, GetIsDerivedPermissionsEnabledResponse> getGetIsDerivedPermissionsEnabledMethod;
    if ((getGetIsDerivedPermissionsEnabledMethod = DatacatalogPermissionServiceGrpc.getGetIsDerivedPermissionsEnabledMethod) == null) {
      synchronized (DatacatalogPermissionServiceGrpc.class) {
        if ((getGetIsDerivedPermissionsEnabledMethod = DatacatalogPermissionServiceGrpc.getGetIsDerivedPermissionsEnabledMethod) == null) {
          // Published only after build() returns, so readers never see a partial object.
          DatacatalogPermissionServiceGrpc.getGetIsDerivedPermissionsEnabledMethod = getGetIsDerivedPermissionsEnabledMethod = 
              io.grpc.MethodDescriptor.<GetIsDerivedPermissionsEnabledRequest, GetIsDerivedPermissionsEnabledResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.datacatalogpermission.v1.DatacatalogPermissionService", "GetIsDerivedPermissionsEnabled"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetIsDerivedPermissionsEnabledRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetIsDerivedPermissionsEnabledResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new DatacatalogPermissionServiceMethodDescriptorSupplier("GetIsDerivedPermissionsEnabled"))
                  .build();
        }
      }
    }
    // Returns the cached derived-permissions descriptor.
    return getGetIsDerivedPermissionsEnabledMethod;
  }

  /**
   * Cache for the per-operation authorization check descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<GetUserAuthorizationRequest,
      GetUserAuthorizationResponse> getGetUserAuthorizationMethod;

  /**
   * Builds the authorization-check descriptor on first use under the shared class monitor.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetUserAuthorization",
      requestType = GetUserAuthorizationRequest.class,
      responseType = GetUserAuthorizationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetUserAuthorizationRequest,
      GetUserAuthorizationResponse> getGetUserAuthorizationMethod() {
    // Local copy of the shared field.
    io.grpc.MethodDescriptor<GetUserAuthorizationRequest, GetUserAuthorizationResponse> getGetUserAuthorizationMethod;
    if ((getGetUserAuthorizationMethod = DatacatalogPermissionServiceGrpc.getGetUserAuthorizationMethod) == null) {
      synchronized (DatacatalogPermissionServiceGrpc.class) {
        if ((getGetUserAuthorizationMethod = DatacatalogPermissionServiceGrpc.getGetUserAuthorizationMethod) == null) {
          // Marshallers use the GetUserAuthorization request and response messages.
          DatacatalogPermissionServiceGrpc.getGetUserAuthorizationMethod = getGetUserAuthorizationMethod = 
              io.grpc.MethodDescriptor.<GetUserAuthorizationRequest, GetUserAuthorizationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.datacatalogpermission.v1.DatacatalogPermissionService", "GetUserAuthorization"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetUserAuthorizationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetUserAuthorizationResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new DatacatalogPermissionServiceMethodDescriptorSupplier("GetUserAuthorization"))
                  .build();
        }
      }
    }
    // Returns the authorization-check descriptor.
    return getGetUserAuthorizationMethod;
  }

  /**
   * Cache for the descriptor of the deprecated license check.
   */
  private static volatile io.grpc.MethodDescriptor<GetIsLicensedHigherThanViewerRequest,
      GetIsLicensedHigherThanViewerResponse> getGetIsLicensedHigherThanViewerMethod;

  /**
   * Builds the license-check descriptor lazily. The RPC is still registered on servers even though
   * its stub and server methods are deprecated.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetIsLicensedHigherThanViewer",
      requestType = GetIsLicensedHigherThanViewerRequest.class,
      responseType = GetIsLicensedHigherThanViewerResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetIsLicensedHigherThanViewerRequest,
      GetIsLicensedHigherThanViewerResponse> getGetIsLicensedHigherThanViewerMethod() {
    // Local copy for the unlocked check.
    io.grpc.MethodDescriptor<GetIsLicensedHigherThanViewerRequest, GetIsLicensedHigherThanViewerResponse> getGetIsLicensedHigherThanViewerMethod;
    if ((getGetIsLicensedHigherThanViewerMethod = DatacatalogPermissionServiceGrpc.getGetIsLicensedHigherThanViewerMethod) == null) {
      synchronized (DatacatalogPermissionServiceGrpc.class) {
        if ((getGetIsLicensedHigherThanViewerMethod = DatacatalogPermissionServiceGrpc.getGetIsLicensedHigherThanViewerMethod) == null) {
          // Marshallers use the GetIsLicensedHigherThanViewer message pair.
          DatacatalogPermissionServiceGrpc.getGetIsLicensedHigherThanViewerMethod = getGetIsLicensedHigherThanViewerMethod = 
              io.grpc.MethodDescriptor.<GetIsLicensedHigherThanViewerRequest, GetIsLicensedHigherThanViewerResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.datacatalogpermission.v1.DatacatalogPermissionService", "GetIsLicensedHigherThanViewer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetIsLicensedHigherThanViewerRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetIsLicensedHigherThanViewerResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new DatacatalogPermissionServiceMethodDescriptorSupplier("GetIsLicensedHigherThanViewer"))
                  .build();
        }
      }
    }
    // Returns the license-check descriptor.
    return getGetIsLicensedHigherThanViewerMethod;
  }

  /**
   * Cache for the site-settings descriptor, the last of the eight operations.
   */
  private static volatile io.grpc.MethodDescriptor<GetSiteSettingsRequest,
      GetSiteSettingsResponse> getGetSiteSettingsMethod;

  /**
   * Builds the site-settings descriptor on first use, following the same locking rule as the other
   * getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSiteSettings",
      requestType = GetSiteSettingsRequest.class,
      responseType = GetSiteSettingsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetSiteSettingsRequest,
      GetSiteSettingsResponse> getGetSiteSettingsMethod() {
    // Local copy of the shared field.
    io.grpc.MethodDescriptor<GetSiteSettingsRequest, GetSiteSettingsResponse> getGetSiteSettingsMethod;
    if ((getGetSiteSettingsMethod = DatacatalogPermissionServiceGrpc.getGetSiteSettingsMethod) == null) {
      synchronized (DatacatalogPermissionServiceGrpc.class) {
        if ((getGetSiteSettingsMethod = DatacatalogPermissionServiceGrpc.getGetSiteSettingsMethod) == null) {
          // Marshallers use the GetSiteSettings request and response messages.
          DatacatalogPermissionServiceGrpc.getGetSiteSettingsMethod = getGetSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<GetSiteSettingsRequest, GetSiteSettingsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.datacatalogpermission.v1.DatacatalogPermissionService", "GetSiteSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetSiteSettingsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetSiteSettingsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new DatacatalogPermissionServiceMethodDescriptorSupplier("GetSiteSettings"))
                  .build();
        }
      }
    }
    // Returns the site-settings descriptor.
    return getGetSiteSettingsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DatacatalogPermissionServiceStub newStub(io.grpc.Channel channel) {
    // This factory is how the stub base class creates the concrete type. It is used for the first
    // instance and again whenever a with-style call derives a copy carrying changed call options.
    io.grpc.stub.AbstractStub.StubFactory<DatacatalogPermissionServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DatacatalogPermissionServiceStub>() {
        @java.lang.Override
        public DatacatalogPermissionServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DatacatalogPermissionServiceStub(channel, callOptions);
        }
      };
    // Creates the first async stub with default call options; deadlines and other options are
    // added afterwards by deriving new stubs.
    return DatacatalogPermissionServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DatacatalogPermissionServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for blocking stubs, used the same way as the async one.
    io.grpc.stub.AbstractStub.StubFactory<DatacatalogPermissionServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DatacatalogPermissionServiceBlockingStub>() {
        @java.lang.Override
        public DatacatalogPermissionServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DatacatalogPermissionServiceBlockingStub(channel, callOptions);
        }
      };
    // Creates a blocking stub bound to the channel with default call options.
    return DatacatalogPermissionServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DatacatalogPermissionServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for future stubs, so derived copies keep the future-returning type.
    io.grpc.stub.AbstractStub.StubFactory<DatacatalogPermissionServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DatacatalogPermissionServiceFutureStub>() {
        @java.lang.Override
        public DatacatalogPermissionServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DatacatalogPermissionServiceFutureStub(channel, callOptions);
        }
      };
    // Creates a future stub bound to the channel with default call options.
    return DatacatalogPermissionServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * The gRPC service for authorization of users in the Catalog service.
   * </pre>
   */
  public static abstract class DatacatalogPermissionServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Get the permissions that a user has.
     * </pre>
     */
    public void getPermissionSetIdsForUser(GetPermissionSetIdsForUserRequest request,
        io.grpc.stub.StreamObserver<GetPermissionSetIdsForUserResponse> responseObserver) {
      // Unless a subclass overrides it, this answers the caller with an UNIMPLEMENTED status
      // through the observer. The same default holds for every operation in this base class.
      asyncUnimplementedUnaryCall(getGetPermissionSetIdsForUserMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get the owners of an authorizable.
     * </pre>
     */
    @java.lang.Deprecated
    public void getOwnerIdsForAuthorizable(GetOwnerIdsForAuthorizableRequest request,
        io.grpc.stub.StreamObserver<GetOwnerIdsForAuthorizableResponse> responseObserver) {
      // Deprecated, but bindService still registers it, so clients can reach it until a subclass
      // stops overriding the default.
      asyncUnimplementedUnaryCall(getGetOwnerIdsForAuthorizableMethod(), responseObserver);
    }

    /**
     * <pre>
     * V2 version of getOwnerIdsForAuthorizable.
     * </pre>
     */
    public void getOwnerIdsForAuthorizableV2(GetOwnerIdsForAuthorizableRequest request,
        io.grpc.stub.StreamObserver<GetOwnerIdsForAuthorizableResponseV2> responseObserver) {
      // The V2 owner lookup is an independent RPC; overriding only the older method leaves this
      // one answering UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getGetOwnerIdsForAuthorizableV2Method(), responseObserver);
    }

    /**
     * <pre>
     * Get the ids of permission sets that have been assigned to an authorizable.
     * </pre>
     */
    public void getPermissionSetIdsForAuthorizable(GetPermissionSetIdsForAuthorizableRequest request,
        io.grpc.stub.StreamObserver<GetPermissionSetIdsForAuthorizableResponse> responseObserver) {
      // Defaults to UNIMPLEMENTED until overridden.
      asyncUnimplementedUnaryCall(getGetPermissionSetIdsForAuthorizableMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get information regarding whether derived permissions are enabled or not.
     * </pre>
     */
    public void getIsDerivedPermissionsEnabled(GetIsDerivedPermissionsEnabledRequest request,
        io.grpc.stub.StreamObserver<GetIsDerivedPermissionsEnabledResponse> responseObserver) {
      // Defaults to UNIMPLEMENTED until overridden.
      asyncUnimplementedUnaryCall(getGetIsDerivedPermissionsEnabledMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get information regarding whether a user is allowed to perform an operation on an authorizable
     * </pre>
     */
    public void getUserAuthorization(GetUserAuthorizationRequest request,
        io.grpc.stub.StreamObserver<GetUserAuthorizationResponse> responseObserver) {
      // Defaults to UNIMPLEMENTED until overridden.
      asyncUnimplementedUnaryCall(getGetUserAuthorizationMethod(), responseObserver);
    }

    /**
     * Deprecated RPC that is still bound on the server; it defaults to UNIMPLEMENTED.
     */
    @java.lang.Deprecated
    public void getIsLicensedHigherThanViewer(GetIsLicensedHigherThanViewerRequest request,
        io.grpc.stub.StreamObserver<GetIsLicensedHigherThanViewerResponse> responseObserver) {
      // Sends UNIMPLEMENTED with this method's descriptor, so the caller's error refers to the
      // correct RPC name.
      asyncUnimplementedUnaryCall(getGetIsLicensedHigherThanViewerMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get the site settings.
     * </pre>
     */
    public void getSiteSettings(GetSiteSettingsRequest request,
        io.grpc.stub.StreamObserver<GetSiteSettingsResponse> responseObserver) {
      // Defaults to UNIMPLEMENTED until overridden.
      asyncUnimplementedUnaryCall(getGetSiteSettingsMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the routing table. Each of the eight descriptors is
     * registered as a unary call whose handler holds this instance and one method id, and the
     * descriptor and id in each pair must name the same operation. The set of methods bound here
     * has to match the set listed in getServiceDescriptor, which this builder is given.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetPermissionSetIdsForUserMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetPermissionSetIdsForUserRequest,
                GetPermissionSetIdsForUserResponse>(
                  this, METHODID_GET_PERMISSION_SET_IDS_FOR_USER)))
          .addMethod(
            getGetOwnerIdsForAuthorizableMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetOwnerIdsForAuthorizableRequest,
                GetOwnerIdsForAuthorizableResponse>(
                  this, METHODID_GET_OWNER_IDS_FOR_AUTHORIZABLE)))
          .addMethod(
            getGetOwnerIdsForAuthorizableV2Method(),
            asyncUnaryCall(
              new MethodHandlers<
                GetOwnerIdsForAuthorizableRequest,
                GetOwnerIdsForAuthorizableResponseV2>(
                  this, METHODID_GET_OWNER_IDS_FOR_AUTHORIZABLE_V2)))
          .addMethod(
            getGetPermissionSetIdsForAuthorizableMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetPermissionSetIdsForAuthorizableRequest,
                GetPermissionSetIdsForAuthorizableResponse>(
                  this, METHODID_GET_PERMISSION_SET_IDS_FOR_AUTHORIZABLE)))
          .addMethod(
            getGetIsDerivedPermissionsEnabledMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetIsDerivedPermissionsEnabledRequest,
                GetIsDerivedPermissionsEnabledResponse>(
                  this, METHODID_GET_IS_DERIVED_PERMISSIONS_ENABLED)))
          .addMethod(
            getGetUserAuthorizationMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetUserAuthorizationRequest,
                GetUserAuthorizationResponse>(
                  this, METHODID_GET_USER_AUTHORIZATION)))
          .addMethod(
            getGetIsLicensedHigherThanViewerMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetIsLicensedHigherThanViewerRequest,
                GetIsLicensedHigherThanViewerResponse>(
                  this, METHODID_GET_IS_LICENSED_HIGHER_THAN_VIEWER)))
          .addMethod(
            getGetSiteSettingsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                GetSiteSettingsRequest,
                GetSiteSettingsResponse>(
                  this, METHODID_GET_SITE_SETTINGS)))
          .build();
    }
  }

  /**
   * <pre>
   * The gRPC service for authorization of users in the Catalog service.
   * </pre>
   */
  public static final class DatacatalogPermissionServiceStub extends io.grpc.stub.AbstractAsyncStub<DatacatalogPermissionServiceStub> {
    /**
     * Private, so instances come only from newStub and from build when call options change.
     */
    private DatacatalogPermissionServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the async stub base to produce a copy with new call options; the original stub is
     * left unchanged.
     */
    @java.lang.Override
    protected DatacatalogPermissionServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DatacatalogPermissionServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get the permissions that a user has.
     * </pre>
     */
    public void getPermissionSetIdsForUser(GetPermissionSetIdsForUserRequest request,
        io.grpc.stub.StreamObserver<GetPermissionSetIdsForUserResponse> responseObserver) {
      // Opens a new call on the channel for each invocation using this stub's current options. The
      // result, or an error status, arrives later on the observer, and the method itself returns
      // at once.
      asyncUnaryCall(
          getChannel().newCall(getGetPermissionSetIdsForUserMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get the owners of an authorizable.
     * </pre>
     */
    @java.lang.Deprecated
    public void getOwnerIdsForAuthorizable(GetOwnerIdsForAuthorizableRequest request,
        io.grpc.stub.StreamObserver<GetOwnerIdsForAuthorizableResponse> responseObserver) {
      // Deprecated client call; it sends the request to the older owner-lookup RPC.
      asyncUnaryCall(
          getChannel().newCall(getGetOwnerIdsForAuthorizableMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * V2 version of getOwnerIdsForAuthorizable.
     * </pre>
     */
    public void getOwnerIdsForAuthorizableV2(GetOwnerIdsForAuthorizableRequest request,
        io.grpc.stub.StreamObserver<GetOwnerIdsForAuthorizableResponseV2> responseObserver) {
      // Uses the V2 descriptor, so the reply is parsed as the V2 response type even though the
      // request type is shared with the older call.
      asyncUnaryCall(
          getChannel().newCall(getGetOwnerIdsForAuthorizableV2Method(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get the ids of permission sets that have been assigned to an authorizable.
     * </pre>
     */
    public void getPermissionSetIdsForAuthorizable(GetPermissionSetIdsForAuthorizableRequest request,
        io.grpc.stub.StreamObserver<GetPermissionSetIdsForAuthorizableResponse> responseObserver) {
      // Asynchronous call; the outcome is delivered only through responseObserver.
      asyncUnaryCall(
          getChannel().newCall(getGetPermissionSetIdsForAuthorizableMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get information regarding whether derived permissions are enabled or not.
     * </pre>
     */
    public void getIsDerivedPermissionsEnabled(GetIsDerivedPermissionsEnabledRequest request,
        io.grpc.stub.StreamObserver<GetIsDerivedPermissionsEnabledResponse> responseObserver) {
      // Asynchronous call; the outcome is delivered only through responseObserver.
      asyncUnaryCall(
          getChannel().newCall(getGetIsDerivedPermissionsEnabledMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get information regarding whether a user is allowed to perform an operation on an authorizable
     * </pre>
     */
    public void getUserAuthorization(GetUserAuthorizationRequest request,
        io.grpc.stub.StreamObserver<GetUserAuthorizationResponse> responseObserver) {
      // Asynchronous call; the outcome is delivered only through responseObserver.
      asyncUnaryCall(
          getChannel().newCall(getGetUserAuthorizationMethod(), getCallOptions()), request, responseObserver);
    }

    @java.lang.Deprecated
    public void getIsLicensedHigherThanViewer(GetIsLicensedHigherThanViewerRequest request,
        io.grpc.stub.StreamObserver<GetIsLicensedHigherThanViewerResponse> responseObserver) {
      // Deprecated asynchronous call to the license-check RPC.
      asyncUnaryCall(
          getChannel().newCall(getGetIsLicensedHigherThanViewerMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get the site settings.
     * </pre>
     */
    public void getSiteSettings(GetSiteSettingsRequest request,
        io.grpc.stub.StreamObserver<GetSiteSettingsResponse> responseObserver) {
      // Asynchronous call; the outcome is delivered only through responseObserver.
      asyncUnaryCall(
          getChannel().newCall(getGetSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * The gRPC service for authorization of users in the Catalog service.
   * </pre>
   */
  public static final class DatacatalogPermissionServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DatacatalogPermissionServiceBlockingStub> {
    /**
     * Private; instances are obtained through newBlockingStub or derived copies.
     */
    private DatacatalogPermissionServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Produces the blocking copy when call options are changed.
     */
    @java.lang.Override
    protected DatacatalogPermissionServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DatacatalogPermissionServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get the permissions that a user has.
     * </pre>
     */
    public GetPermissionSetIdsForUserResponse getPermissionSetIdsForUser(GetPermissionSetIdsForUserRequest request) {
      // Blocks the calling thread until the single response arrives. A failed call surfaces as a
      // StatusRuntimeException instead of a return value.
      return blockingUnaryCall(
          getChannel(), getGetPermissionSetIdsForUserMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get the owners of an authorizable.
     * </pre>
     */
    @java.lang.Deprecated
    public GetOwnerIdsForAuthorizableResponse getOwnerIdsForAuthorizable(GetOwnerIdsForAuthorizableRequest request) {
      // Deprecated blocking call to the older owner lookup.
      return blockingUnaryCall(
          getChannel(), getGetOwnerIdsForAuthorizableMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * V2 version of getOwnerIdsForAuthorizable.
     * </pre>
     */
    public GetOwnerIdsForAuthorizableResponseV2 getOwnerIdsForAuthorizableV2(GetOwnerIdsForAuthorizableRequest request) {
      // Blocking call that returns the V2 response type.
      return blockingUnaryCall(
          getChannel(), getGetOwnerIdsForAuthorizableV2Method(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get the ids of permission sets that have been assigned to an authorizable.
     * </pre>
     */
    public GetPermissionSetIdsForAuthorizableResponse getPermissionSetIdsForAuthorizable(GetPermissionSetIdsForAuthorizableRequest request) {
      // Blocks until the response arrives or the call fails.
      return blockingUnaryCall(
          getChannel(), getGetPermissionSetIdsForAuthorizableMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get information regarding whether derived permissions are enabled or not.
     * </pre>
     */
    public GetIsDerivedPermissionsEnabledResponse getIsDerivedPermissionsEnabled(GetIsDerivedPermissionsEnabledRequest request) {
      // Blocks until the response arrives or the call fails.
      return blockingUnaryCall(
          getChannel(), getGetIsDerivedPermissionsEnabledMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get information regarding whether a user is allowed to perform an operation on an authorizable
     * </pre>
     */
    public GetUserAuthorizationResponse getUserAuthorization(GetUserAuthorizationRequest request) {
      // Blocks until the response arrives or the call fails.
      return blockingUnaryCall(
          getChannel(), getGetUserAuthorizationMethod(), getCallOptions(), request);
    }

    @java.lang.Deprecated
    public GetIsLicensedHigherThanViewerResponse getIsLicensedHigherThanViewer(GetIsLicensedHigherThanViewerRequest request) {
      // Deprecated blocking call to the license-check RPC.
      return blockingUnaryCall(
          getChannel(), getGetIsLicensedHigherThanViewerMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get the site settings.
     * </pre>
     */
    public GetSiteSettingsResponse getSiteSettings(GetSiteSettingsRequest request) {
      // Blocks until the response arrives or the call fails.
      return blockingUnaryCall(
          getChannel(), getGetSiteSettingsMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * The gRPC service for authorization of users in the Catalog service.
   * </pre>
   */
  public static final class DatacatalogPermissionServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DatacatalogPermissionServiceFutureStub> {
    /**
     * Private; instances are obtained through newFutureStub or derived copies.
     */
    private DatacatalogPermissionServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Produces the future-style copy when call options are changed.
     */
    @java.lang.Override
    protected DatacatalogPermissionServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DatacatalogPermissionServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get the permissions that a user has.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetPermissionSetIdsForUserResponse> getPermissionSetIdsForUser(
        GetPermissionSetIdsForUserRequest request) {
      // Returns at once with a ListenableFuture that completes with the response or fails with the
      // call's error status.
      return futureUnaryCall(
          getChannel().newCall(getGetPermissionSetIdsForUserMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get the owners of an authorizable.
     * </pre>
     */
    @java.lang.Deprecated
    public com.google.common.util.concurrent.ListenableFuture<GetOwnerIdsForAuthorizableResponse> getOwnerIdsForAuthorizable(
        GetOwnerIdsForAuthorizableRequest request) {
      // Deprecated future-style call to the older owner lookup.
      return futureUnaryCall(
          getChannel().newCall(getGetOwnerIdsForAuthorizableMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * V2 version of getOwnerIdsForAuthorizable.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetOwnerIdsForAuthorizableResponseV2> getOwnerIdsForAuthorizableV2(
        GetOwnerIdsForAuthorizableRequest request) {
      // Future completes with the V2 response type.
      return futureUnaryCall(
          getChannel().newCall(getGetOwnerIdsForAuthorizableV2Method(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get the ids of permission sets that have been assigned to an authorizable.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetPermissionSetIdsForAuthorizableResponse> getPermissionSetIdsForAuthorizable(
        GetPermissionSetIdsForAuthorizableRequest request) {
      // Returns a future for the permission-set ids of an authorizable.
      return futureUnaryCall(
          getChannel().newCall(getGetPermissionSetIdsForAuthorizableMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get information regarding whether derived permissions are enabled or not.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetIsDerivedPermissionsEnabledResponse> getIsDerivedPermissionsEnabled(
        GetIsDerivedPermissionsEnabledRequest request) {
      // Returns a future for the derived-permissions answer.
      return futureUnaryCall(
          getChannel().newCall(getGetIsDerivedPermissionsEnabledMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get information regarding whether a user is allowed to perform an operation on an authorizable
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetUserAuthorizationResponse> getUserAuthorization(
        GetUserAuthorizationRequest request) {
      // Returns a future for the authorization check.
      return futureUnaryCall(
          getChannel().newCall(getGetUserAuthorizationMethod(), getCallOptions()), request);
    }

    @java.lang.Deprecated
    public com.google.common.util.concurrent.ListenableFuture<GetIsLicensedHigherThanViewerResponse> getIsLicensedHigherThanViewer(
        GetIsLicensedHigherThanViewerRequest request) {
      // Deprecated future-style call to the license-check RPC.
      return futureUnaryCall(
          getChannel().newCall(getGetIsLicensedHigherThanViewerMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get the site settings.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetSiteSettingsResponse> getSiteSettings(
        GetSiteSettingsRequest request) {
      // Returns a future for the site settings.
      return futureUnaryCall(
          getChannel().newCall(getGetSiteSettingsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Method ids are the switch keys in MethodHandlers. Each value must be unique and must match the
   * descriptor it is paired with in bindService; for example, id 0 is always dispatched to
   * getPermissionSetIdsForUser.
   */
  private static final int METHODID_GET_PERMISSION_SET_IDS_FOR_USER = 0;
  private static final int METHODID_GET_OWNER_IDS_FOR_AUTHORIZABLE = 1;
  private static final int METHODID_GET_OWNER_IDS_FOR_AUTHORIZABLE_V2 = 2;
  private static final int METHODID_GET_PERMISSION_SET_IDS_FOR_AUTHORIZABLE = 3;
  private static final int METHODID_GET_IS_DERIVED_PERMISSIONS_ENABLED = 4;
  private static final int METHODID_GET_USER_AUTHORIZATION = 5;
  private static final int METHODID_GET_IS_LICENSED_HIGHER_THAN_VIEWER = 6;
  private static final int METHODID_GET_SITE_SETTINGS = 7;

  /**
   * One adapter type stands in for every call shape the server library accepts, but only the unary
   * path is reached, since bindService registers each method with asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation that receives each dispatched call; it is the instance whose
     * bindService created this handler.
     */
    private final DatacatalogPermissionServiceImplBase serviceImpl;
    /**
     * Chooses which service method invoke calls; it is fixed when bindService creates the handler.
     */
    private final int methodId;

    MethodHandlers(DatacatalogPermissionServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the id stored at bind time. The unchecked casts hold because bindService
      // pairs each id with the descriptor whose marshallers produce exactly these request and
      // response types.
      switch (methodId) {
        case METHODID_GET_PERMISSION_SET_IDS_FOR_USER:
          serviceImpl.getPermissionSetIdsForUser((GetPermissionSetIdsForUserRequest) request,
              (io.grpc.stub.StreamObserver<GetPermissionSetIdsForUserResponse>) responseObserver);
          break;
        case METHODID_GET_OWNER_IDS_FOR_AUTHORIZABLE:
          serviceImpl.getOwnerIdsForAuthorizable((GetOwnerIdsForAuthorizableRequest) request,
              (io.grpc.stub.StreamObserver<GetOwnerIdsForAuthorizableResponse>) responseObserver);
          break;
        case METHODID_GET_OWNER_IDS_FOR_AUTHORIZABLE_V2:
          serviceImpl.getOwnerIdsForAuthorizableV2((GetOwnerIdsForAuthorizableRequest) request,
              (io.grpc.stub.StreamObserver<GetOwnerIdsForAuthorizableResponseV2>) responseObserver);
          break;
        case METHODID_GET_PERMISSION_SET_IDS_FOR_AUTHORIZABLE:
          serviceImpl.getPermissionSetIdsForAuthorizable((GetPermissionSetIdsForAuthorizableRequest) request,
              (io.grpc.stub.StreamObserver<GetPermissionSetIdsForAuthorizableResponse>) responseObserver);
          break;
        case METHODID_GET_IS_DERIVED_PERMISSIONS_ENABLED:
          serviceImpl.getIsDerivedPermissionsEnabled((GetIsDerivedPermissionsEnabledRequest) request,
              (io.grpc.stub.StreamObserver<GetIsDerivedPermissionsEnabledResponse>) responseObserver);
          break;
        case METHODID_GET_USER_AUTHORIZATION:
          serviceImpl.getUserAuthorization((GetUserAuthorizationRequest) request,
              (io.grpc.stub.StreamObserver<GetUserAuthorizationResponse>) responseObserver);
          break;
        case METHODID_GET_IS_LICENSED_HIGHER_THAN_VIEWER:
          serviceImpl.getIsLicensedHigherThanViewer((GetIsLicensedHigherThanViewerRequest) request,
              (io.grpc.stub.StreamObserver<GetIsLicensedHigherThanViewerResponse>) responseObserver);
          break;
        case METHODID_GET_SITE_SETTINGS:
          serviceImpl.getSiteSettings((GetSiteSettingsRequest) request,
              (io.grpc.stub.StreamObserver<GetSiteSettingsResponse>) responseObserver);
          break;
        default:
          // An id with no case means a handler was built with a value outside 0 to 7; this fails
          // loudly rather than dropping the call.
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls. None of the eight operations is
     * streaming, so the switch has no cases and every id lands on the default.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          // Reached for any id, because no streaming method is registered.
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base that exposes the proto file and service schema to reflection. The file descriptor
   * comes from the outer protobuf class, and the service is looked up in it by its short name.
   */
  private static abstract class DatacatalogPermissionServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DatacatalogPermissionServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return DatacatalogPermissionServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The lookup is by the service's short name within the proto file, which must match the name
      // in the .proto; protobuf returns null if no service has that name.
      return getFileDescriptor().findServiceByName("DatacatalogPermissionService");
    }
  }

  /**
   * Attached to the whole service in getServiceDescriptor; it adds nothing beyond the file and
   * service lookups of its base class.
   */
  private static final class DatacatalogPermissionServiceFileDescriptorSupplier
      extends DatacatalogPermissionServiceBaseDescriptorSupplier {
    DatacatalogPermissionServiceFileDescriptorSupplier() {}
  }

  /**
   * One instance per method descriptor, holding the method's short name so its proto schema can be
   * found on demand.
   */
  private static final class DatacatalogPermissionServiceMethodDescriptorSupplier
      extends DatacatalogPermissionServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the RPC name used in the matching descriptor's full name, for example
     * "GetSiteSettings", or the lookup below finds nothing.
     */
    private final String methodName;

    DatacatalogPermissionServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks up the service schema and then the method by name on every call; nothing is cached
      // here.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Lazily built description of the whole service, shared by every caller of getServiceDescriptor
   * and by bindService.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service description once, listing all eight method descriptors, and returns the
   * same object from then on.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read on the fast path, following the same pattern as the per-method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DatacatalogPermissionServiceGrpc.class) {
        // Re-read under the lock in case another thread published the description while this one
        // waited.
        result = serviceDescriptor;
        if (result == null) {
          // The method getters called inside this block take the same class monitor, which is
          // reentrant in Java, so the thread already holding it does not deadlock. The method list
          // must stay in step with the methods bound in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DatacatalogPermissionServiceFileDescriptorSupplier())
              .addMethod(getGetPermissionSetIdsForUserMethod())
              .addMethod(getGetOwnerIdsForAuthorizableMethod())
              .addMethod(getGetOwnerIdsForAuthorizableV2Method())
              .addMethod(getGetPermissionSetIdsForAuthorizableMethod())
              .addMethod(getGetIsDerivedPermissionsEnabledMethod())
              .addMethod(getGetUserAuthorizationMethod())
              .addMethod(getGetIsLicensedHigherThanViewerMethod())
              .addMethod(getGetSiteSettingsMethod())
              .build();
        }
      }
    }
    // Returns the description built here or previously published.
    return result;
  }
}
