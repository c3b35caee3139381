/*
 * Describes a service of seven unary remote calls for reading and changing site settings and a
 * safelist of items, and supplies the client and server glue around it. Each operation has a
 * lazily built MethodDescriptor that pairs its full name with protobuf marshallers for its request
 * and response messages. Client stubs, the server binding and the service descriptor all fetch
 * descriptors through these getters, so they share one instance per operation. Clients create an
 * async, blocking or future stub over a Channel. Servers extend the abstract base, override the
 * operations they serve and register what bindService returns, where MethodHandlers routes each
 * incoming call back to the matching override by an integer method id.
 */
package com.vallalor.extensions.sitesettings.v2;

/**
 * Holds only static members and nested types. Its mutable shared state is the set of volatile
 * static descriptor fields, and each of them is written only inside a block synchronized on this
 * class.
 */
public final class ExtensionsSiteSettingsServiceGrpc {

  /**
   * Private and empty so the class cannot be instantiated; every member is reached statically.
   */
  private ExtensionsSiteSettingsServiceGrpc() {}

  /**
   * Fully qualified service name, used as the annotation prefix of each full method name and as
   * the name of the ServiceDescriptor built in getServiceDescriptor. The getters pass the same
   * text as a separate literal to generateFullMethodName, so changing one without the other would
   * make the names disagree.
   */
  public static final String SERVICE_NAME = "com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.Empty,
      ExtensionsSiteSettingsV2Protobuf.SiteSettings> getGetSiteSettingsMethod;

  /**
   * SERVICE_NAME + '/' + "getSiteSettings" here must equal the name built by
   * generateFullMethodName below. Both give
   * "com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService/getSiteSettings", the
   * name on which client and server match calls.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getSiteSettings",
      requestType = ExtensionsSiteSettingsV2Protobuf.Empty.class,
      responseType = ExtensionsSiteSettingsV2Protobuf.SiteSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.Empty,
      ExtensionsSiteSettingsV2Protobuf.SiteSettings> getGetSiteSettingsMethod() {
    // Reads the volatile field once into a local, so the fast path costs one volatile read and the
    // value returned is the one that was checked.
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.Empty, ExtensionsSiteSettingsV2Protobuf.SiteSettings> getGetSiteSettingsMethod;
    // First check, without a lock: once the descriptor exists, every later caller returns it here
    // without touching the monitor.
    if ((getGetSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getGetSiteSettingsMethod) == null) {
      // Locks the class monitor, which is shared with the other descriptor getters and
      // getServiceDescriptor, so only one thread at a time can build a descriptor.
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        // Second check under the lock: a thread that waited while another thread built the
        // descriptor reuses that instance instead of building a second one.
        if ((getGetSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getGetSiteSettingsMethod) == null) {
          // Chained assignment sets both the local and the volatile field. The volatile write
          // publishes the fully built descriptor, so a thread passing the unlocked check never
          // sees a half-built object. Both marshallers come from default message instances and
          // read and write protobuf wire form. The schema supplier links the descriptor to the
          // proto method named "getSiteSettings".
          ExtensionsSiteSettingsServiceGrpc.getGetSiteSettingsMethod = getGetSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsV2Protobuf.Empty, ExtensionsSiteSettingsV2Protobuf.SiteSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService", "getSiteSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.SiteSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("getSiteSettings"))
              .build();
        }
      }
    }
    // This is either the value seen at the first check or the one just built, so it is never null
    // when the method returns normally.
    return getGetSiteSettingsMethod;
  }

  /**
   * Cached descriptor for updateSiteSettings, null until its getter first runs; the request and
   * response types are both SiteSettings.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.SiteSettings,
      ExtensionsSiteSettingsV2Protobuf.SiteSettings> getUpdateSiteSettingsMethod;

  /**
   * Uses the same double-checked lazy build as getGetSiteSettingsMethod, here for a call that
   * sends a SiteSettings message and gets one back.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateSiteSettings",
      requestType = ExtensionsSiteSettingsV2Protobuf.SiteSettings.class,
      responseType = ExtensionsSiteSettingsV2Protobuf.SiteSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.SiteSettings,
      ExtensionsSiteSettingsV2Protobuf.SiteSettings> getUpdateSiteSettingsMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.SiteSettings, ExtensionsSiteSettingsV2Protobuf.SiteSettings> getUpdateSiteSettingsMethod;
    if ((getUpdateSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSiteSettingsMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getUpdateSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSiteSettingsMethod) == null) {
          // The literal service and method names here must agree with the annotation's
          // fullMethodName above; otherwise the annotation no longer describes the descriptor that
          // is actually used for calls.
          ExtensionsSiteSettingsServiceGrpc.getUpdateSiteSettingsMethod = getUpdateSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsV2Protobuf.SiteSettings, ExtensionsSiteSettingsV2Protobuf.SiteSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService", "updateSiteSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.SiteSettings.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.SiteSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("updateSiteSettings"))
              .build();
        }
      }
    }
    return getUpdateSiteSettingsMethod;
  }

  /**
   * Cached descriptor for getSafeList, which takes Empty and returns a SafeList message; null
   * until first use.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.Empty,
      ExtensionsSiteSettingsV2Protobuf.SafeList> getGetSafeListMethod;

  /**
   * Lazy, lock-guarded getter for the getSafeList descriptor, built in the same way as the other
   * six.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getSafeList",
      requestType = ExtensionsSiteSettingsV2Protobuf.Empty.class,
      responseType = ExtensionsSiteSettingsV2Protobuf.SafeList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.Empty,
      ExtensionsSiteSettingsV2Protobuf.SafeList> getGetSafeListMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.Empty, ExtensionsSiteSettingsV2Protobuf.SafeList> getGetSafeListMethod;
    if ((getGetSafeListMethod = ExtensionsSiteSettingsServiceGrpc.getGetSafeListMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getGetSafeListMethod = ExtensionsSiteSettingsServiceGrpc.getGetSafeListMethod) == null) {
          // As in every getter, setSampledToLocalTracing(true) marks calls to this method for
          // local trace sampling; the rest of the chain differs from its siblings only in the
          // method name and message types.
          ExtensionsSiteSettingsServiceGrpc.getGetSafeListMethod = getGetSafeListMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsV2Protobuf.Empty, ExtensionsSiteSettingsV2Protobuf.SafeList>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService", "getSafeList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.SafeList.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("getSafeList"))
              .build();
        }
      }
    }
    return getGetSafeListMethod;
  }

  /**
   * Cached descriptor for getSafeListItem, whose request is a GetSafeListItemRequest and whose
   * response is a single SafeListItem.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest,
      ExtensionsSiteSettingsV2Protobuf.SafeListItem> getGetSafeListItemMethod;

  /**
   * Lazy getter for the getSafeListItem descriptor; its marshallers are keyed to
   * GetSafeListItemRequest in and SafeListItem out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getSafeListItem",
      requestType = ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest.class,
      responseType = ExtensionsSiteSettingsV2Protobuf.SafeListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest,
      ExtensionsSiteSettingsV2Protobuf.SafeListItem> getGetSafeListItemMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest, ExtensionsSiteSettingsV2Protobuf.SafeListItem> getGetSafeListItemMethod;
    if ((getGetSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getGetSafeListItemMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getGetSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getGetSafeListItemMethod) == null) {
          // Once this assignment runs, the field never changes, so later callers get the same
          // descriptor object.
          ExtensionsSiteSettingsServiceGrpc.getGetSafeListItemMethod = getGetSafeListItemMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest, ExtensionsSiteSettingsV2Protobuf.SafeListItem>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService", "getSafeListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.SafeListItem.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("getSafeListItem"))
              .build();
        }
      }
    }
    return getGetSafeListItemMethod;
  }

  /**
   * Cached descriptor for createSafeListItem. Its types match updateSafeListItem (SafeListItem in
   * and out), so only the full method name tells the two calls apart on the wire.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.SafeListItem,
      ExtensionsSiteSettingsV2Protobuf.SafeListItem> getCreateSafeListItemMethod;

  /**
   * Lazy getter for createSafeListItem, built with the shared double-checked pattern.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "createSafeListItem",
      requestType = ExtensionsSiteSettingsV2Protobuf.SafeListItem.class,
      responseType = ExtensionsSiteSettingsV2Protobuf.SafeListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.SafeListItem,
      ExtensionsSiteSettingsV2Protobuf.SafeListItem> getCreateSafeListItemMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.SafeListItem, ExtensionsSiteSettingsV2Protobuf.SafeListItem> getCreateSafeListItemMethod;
    if ((getCreateSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getCreateSafeListItemMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getCreateSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getCreateSafeListItemMethod) == null) {
          // The name "createSafeListItem" appears both in the full method name and in the schema
          // supplier; both must match the proto method.
          ExtensionsSiteSettingsServiceGrpc.getCreateSafeListItemMethod = getCreateSafeListItemMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsV2Protobuf.SafeListItem, ExtensionsSiteSettingsV2Protobuf.SafeListItem>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService", "createSafeListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.SafeListItem.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.SafeListItem.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("createSafeListItem"))
              .build();
        }
      }
    }
    return getCreateSafeListItemMethod;
  }

  /**
   * Cached descriptor for deleteSafeListItem, which takes a DeleteSafeListItemRequest and replies
   * with Empty.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest,
      ExtensionsSiteSettingsV2Protobuf.Empty> getDeleteSafeListItemMethod;

  /**
   * Lazy getter for deleteSafeListItem; its response marshaller handles the Empty message, whose
   * only role is to signal completion.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "deleteSafeListItem",
      requestType = ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest.class,
      responseType = ExtensionsSiteSettingsV2Protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest,
      ExtensionsSiteSettingsV2Protobuf.Empty> getDeleteSafeListItemMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest, ExtensionsSiteSettingsV2Protobuf.Empty> getDeleteSafeListItemMethod;
    if ((getDeleteSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getDeleteSafeListItemMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getDeleteSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getDeleteSafeListItemMethod) == null) {
          // Written under the class monitor; the volatile field makes the finished descriptor
          // visible to threads that read it without locking.
          ExtensionsSiteSettingsServiceGrpc.getDeleteSafeListItemMethod = getDeleteSafeListItemMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest, ExtensionsSiteSettingsV2Protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService", "deleteSafeListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("deleteSafeListItem"))
              .build();
        }
      }
    }
    return getDeleteSafeListItemMethod;
  }

  /**
   * Cached descriptor for updateSafeListItem; it has the same message types as createSafeListItem
   * but a different full method name.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.SafeListItem,
      ExtensionsSiteSettingsV2Protobuf.SafeListItem> getUpdateSafeListItemMethod;

  /**
   * Lazy getter for updateSafeListItem, the last of the seven operation descriptors.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateSafeListItem",
      requestType = ExtensionsSiteSettingsV2Protobuf.SafeListItem.class,
      responseType = ExtensionsSiteSettingsV2Protobuf.SafeListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.SafeListItem,
      ExtensionsSiteSettingsV2Protobuf.SafeListItem> getUpdateSafeListItemMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsV2Protobuf.SafeListItem, ExtensionsSiteSettingsV2Protobuf.SafeListItem> getUpdateSafeListItemMethod;
    if ((getUpdateSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSafeListItemMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getUpdateSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSafeListItemMethod) == null) {
          // Built at most once; concurrent first callers block on the class monitor and then take
          // the stored value at the second check.
          ExtensionsSiteSettingsServiceGrpc.getUpdateSafeListItemMethod = getUpdateSafeListItemMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsV2Protobuf.SafeListItem, ExtensionsSiteSettingsV2Protobuf.SafeListItem>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService", "updateSafeListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.SafeListItem.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtensionsSiteSettingsV2Protobuf.SafeListItem.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("updateSafeListItem"))
              .build();
        }
      }
    }
    return getUpdateSafeListItemMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtensionsSiteSettingsServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub create the stub through its private
    // constructor, using the given channel and default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceStub>() {
        @java.lang.Override
        public ExtensionsSiteSettingsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Used only for this first stub; later copies made by the base class's with-option
          // methods go through the stub's own build method.
          return new ExtensionsSiteSettingsServiceStub(channel, callOptions);
        }
      };
    // Each call method of the returned stub opens a fresh call on this channel.
    return ExtensionsSiteSettingsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExtensionsSiteSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The factory here plays the same role as in newStub, but yields the blocking variant, whose
    // methods return responses directly.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceBlockingStub>() {
        @java.lang.Override
        public ExtensionsSiteSettingsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsSiteSettingsServiceBlockingStub(channel, callOptions);
        }
      };
    // The stub holds no call state, so one instance can serve many calls.
    return ExtensionsSiteSettingsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtensionsSiteSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The factory for the ListenableFuture-returning variant.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceFutureStub>() {
        @java.lang.Override
        public ExtensionsSiteSettingsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsSiteSettingsServiceFutureStub(channel, callOptions);
        }
      };
    // Call options, such as deadlines, are added later through the stub's with-option methods, and
    // each one returns a new stub.
    return ExtensionsSiteSettingsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override the operations they support; any operation left as is
   * answers with an UNIMPLEMENTED status. bindService is final, so registration always covers the
   * same seven operations with their fixed ids.
   */
  public static abstract class ExtensionsSiteSettingsServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Returns the site settings.
     * </pre>
     */
    public void getSiteSettings(ExtensionsSiteSettingsV2Protobuf.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SiteSettings> responseObserver) {
      // Default behaviour: ignores the request and ends the call through responseObserver with an
      // UNIMPLEMENTED status for this method's descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSiteSettingsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Updates the site settings.
     * </pre>
     */
    public void updateSiteSettings(ExtensionsSiteSettingsV2Protobuf.SiteSettings request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SiteSettings> responseObserver) {
      // Unimplemented by default; an override should send exactly one SiteSettings message and
      // then complete, or fail the call with an error.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSiteSettingsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves the site's safelist.
     * </pre>
     */
    public void getSafeList(ExtensionsSiteSettingsV2Protobuf.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeList> responseObserver) {
      // Unimplemented by default; an override replies with a single SafeList message.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSafeListMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves the safelist item for the given identifier.
     * </pre>
     */
    public void getSafeListItem(ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeListItem> responseObserver) {
      // Unimplemented by default; the item to fetch is described by the GetSafeListItemRequest
      // message.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSafeListItemMethod(), responseObserver);
    }

    /**
     * <pre>
     * Creates a new item on the safelist.
     * </pre>
     */
    public void createSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeListItem> responseObserver) {
      // Unimplemented by default; it takes a full SafeListItem and replies with a SafeListItem.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateSafeListItemMethod(), responseObserver);
    }

    /**
     * <pre>
     * Deletes an existing item from the safelist.
     * </pre>
     */
    public void deleteSafeListItem(ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.Empty> responseObserver) {
      // Unimplemented by default; an override replies with Empty once the deletion is done, or
      // ends the call with an error.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteSafeListItemMethod(), responseObserver);
    }

    /**
     * <pre>
     * Updates an existing item on the safelist.
     * </pre>
     */
    public void updateSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeListItem> responseObserver) {
      // Unimplemented by default; it uses the same message types as createSafeListItem.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSafeListItemMethod(), responseObserver);
    }

    /**
     * Pairs each method descriptor with a handler that carries this instance and a method id. The
     * id is what MethodHandlers.invoke switches on, so the descriptor and id in each addMethod
     * must name the same operation. If they did not, a call would reach the wrong override and its
     * unchecked cast would fail.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Builds against the shared service descriptor, and the seven addMethod calls below cover
      // the same seven method descriptors that descriptor lists.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetSiteSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsV2Protobuf.Empty,
                ExtensionsSiteSettingsV2Protobuf.SiteSettings>(
                  this, METHODID_GET_SITE_SETTINGS)))
          .addMethod(
            getUpdateSiteSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsV2Protobuf.SiteSettings,
                ExtensionsSiteSettingsV2Protobuf.SiteSettings>(
                  this, METHODID_UPDATE_SITE_SETTINGS)))
          .addMethod(
            getGetSafeListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsV2Protobuf.Empty,
                ExtensionsSiteSettingsV2Protobuf.SafeList>(
                  this, METHODID_GET_SAFE_LIST)))
          .addMethod(
            getGetSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest,
                ExtensionsSiteSettingsV2Protobuf.SafeListItem>(
                  this, METHODID_GET_SAFE_LIST_ITEM)))
          .addMethod(
            getCreateSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsV2Protobuf.SafeListItem,
                ExtensionsSiteSettingsV2Protobuf.SafeListItem>(
                  this, METHODID_CREATE_SAFE_LIST_ITEM)))
          .addMethod(
            getDeleteSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest,
                ExtensionsSiteSettingsV2Protobuf.Empty>(
                  this, METHODID_DELETE_SAFE_LIST_ITEM)))
          .addMethod(
            getUpdateSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsV2Protobuf.SafeListItem,
                ExtensionsSiteSettingsV2Protobuf.SafeListItem>(
                  this, METHODID_UPDATE_SAFE_LIST_ITEM)))
          .build();
    }
  }

  /**
   * Async stub: each method starts its call and returns at once. The response, any error and
   * completion arrive later on the caller's StreamObserver.
   */
  public static final class ExtensionsSiteSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtensionsSiteSettingsServiceStub> {
    private ExtensionsSiteSettingsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The base class keeps the channel and options, and the call methods read them back through
      // getChannel and getCallOptions.
      super(channel, callOptions);
    }

    /**
     * The base class calls this when an option method such as withDeadline makes a copy, so the
     * copy keeps this concrete type.
     */
    @java.lang.Override
    protected ExtensionsSiteSettingsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsSiteSettingsServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Returns the site settings.
     * </pre>
     */
    public void getSiteSettings(ExtensionsSiteSettingsV2Protobuf.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SiteSettings> responseObserver) {
      // Opens a new ClientCall with the stub's current options and sends the request as the single
      // message. The response goes to responseObserver.onNext, followed by onCompleted, or onError
      // if the call fails.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Updates the site settings.
     * </pre>
     */
    public void updateSiteSettings(ExtensionsSiteSettingsV2Protobuf.SiteSettings request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SiteSettings> responseObserver) {
      // Opens a separate call per invocation, so concurrent updates through one stub do not share
      // call state.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves the site's safelist.
     * </pre>
     */
    public void getSafeList(ExtensionsSiteSettingsV2Protobuf.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeList> responseObserver) {
      // Same async unary pattern, producing a SafeList message on the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSafeListMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves the safelist item for the given identifier.
     * </pre>
     */
    public void getSafeListItem(ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeListItem> responseObserver) {
      // The descriptor getter builds its descriptor on first use, so the first call on any stub
      // may briefly take the class lock.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Creates a new item on the safelist.
     * </pre>
     */
    public void createSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeListItem> responseObserver) {
      // Sends the SafeListItem to create; the observer receives the SafeListItem that the server
      // returns.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Deletes an existing item from the safelist.
     * </pre>
     */
    public void deleteSafeListItem(ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.Empty> responseObserver) {
      // On success the observer receives an Empty message and then completion.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Updates an existing item on the safelist.
     * </pre>
     */
    public void updateSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeListItem> responseObserver) {
      // Same message types as createSafeListItem; only the descriptor, and so the method name,
      // differs.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each method waits on the calling thread for the one response and returns it. A
   * failed call surfaces as a StatusRuntimeException instead of a return value.
   */
  public static final class ExtensionsSiteSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtensionsSiteSettingsServiceBlockingStub> {
    private ExtensionsSiteSettingsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Options set on this stub, such as deadlines, apply to every call it makes.
      super(channel, callOptions);
    }

    /**
     * Lets option methods return copies of the blocking stub with the new options.
     */
    @java.lang.Override
    protected ExtensionsSiteSettingsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsSiteSettingsServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Returns the site settings.
     * </pre>
     */
    public ExtensionsSiteSettingsV2Protobuf.SiteSettings getSiteSettings(ExtensionsSiteSettingsV2Protobuf.Empty request) {
      // blockingUnaryCall takes the channel rather than a ClientCall; it creates the call itself
      // and waits for the single response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSiteSettingsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Updates the site settings.
     * </pre>
     */
    public ExtensionsSiteSettingsV2Protobuf.SiteSettings updateSiteSettings(ExtensionsSiteSettingsV2Protobuf.SiteSettings request) {
      // Returns the SiteSettings message from the server's reply, which is not necessarily the
      // request object.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSiteSettingsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves the site's safelist.
     * </pre>
     */
    public ExtensionsSiteSettingsV2Protobuf.SafeList getSafeList(ExtensionsSiteSettingsV2Protobuf.Empty request) {
      // Blocks until the SafeList arrives or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSafeListMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves the safelist item for the given identifier.
     * </pre>
     */
    public ExtensionsSiteSettingsV2Protobuf.SafeListItem getSafeListItem(ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest request) {
      // The server's failure status, for example for an item it cannot find, reaches the caller as
      // an exception.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSafeListItemMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Creates a new item on the safelist.
     * </pre>
     */
    public ExtensionsSiteSettingsV2Protobuf.SafeListItem createSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem request) {
      // Returns the SafeListItem that the server sent back for the created item.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateSafeListItemMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Deletes an existing item from the safelist.
     * </pre>
     */
    public ExtensionsSiteSettingsV2Protobuf.Empty deleteSafeListItem(ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest request) {
      // Returns Empty on success; the only sign of failure is an exception.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteSafeListItemMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Updates an existing item on the safelist.
     * </pre>
     */
    public ExtensionsSiteSettingsV2Protobuf.SafeListItem updateSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem request) {
      // Blocks for the updated SafeListItem from the server.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSafeListItemMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each method returns a ListenableFuture that completes with the response or fails
   * with the call's error status.
   */
  public static final class ExtensionsSiteSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtensionsSiteSettingsServiceFutureStub> {
    private ExtensionsSiteSettingsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Shares the channel and options handling of the other stubs through the base class.
      super(channel, callOptions);
    }

    /**
     * Keeps the concrete future-stub type on copies made by option methods.
     */
    @java.lang.Override
    protected ExtensionsSiteSettingsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsSiteSettingsServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Returns the site settings.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsV2Protobuf.SiteSettings> getSiteSettings(
        ExtensionsSiteSettingsV2Protobuf.Empty request) {
      // The call starts before the future is returned, and cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSiteSettingsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Updates the site settings.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsV2Protobuf.SiteSettings> updateSiteSettings(
        ExtensionsSiteSettingsV2Protobuf.SiteSettings request) {
      // The future resolves to the SiteSettings message from the server.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSiteSettingsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves the site's safelist.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsV2Protobuf.SafeList> getSafeList(
        ExtensionsSiteSettingsV2Protobuf.Empty request) {
      // The future resolves to the SafeList message.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSafeListMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves the safelist item for the given identifier.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsV2Protobuf.SafeListItem> getSafeListItem(
        ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest request) {
      // Resolves to the single SafeListItem, or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSafeListItemMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Creates a new item on the safelist.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsV2Protobuf.SafeListItem> createSafeListItem(
        ExtensionsSiteSettingsV2Protobuf.SafeListItem request) {
      // Resolves to the SafeListItem that the server returned for the created item.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateSafeListItemMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Deletes an existing item from the safelist.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsV2Protobuf.Empty> deleteSafeListItem(
        ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest request) {
      // Resolves to Empty when the deletion call succeeds.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteSafeListItemMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Updates an existing item on the safelist.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsV2Protobuf.SafeListItem> updateSafeListItem(
        ExtensionsSiteSettingsV2Protobuf.SafeListItem request) {
      // Same shape as createSafeListItem, but routed by the updateSafeListItem descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSafeListItemMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dense ids 0 to 6, one per operation. bindService passes them into MethodHandlers and the
   * switch in invoke matches them, so each id must be unique and appear both in an addMethod call
   * and in a case.
   */
  private static final int METHODID_GET_SITE_SETTINGS = 0;
  private static final int METHODID_UPDATE_SITE_SETTINGS = 1;
  private static final int METHODID_GET_SAFE_LIST = 2;
  private static final int METHODID_GET_SAFE_LIST_ITEM = 3;
  private static final int METHODID_CREATE_SAFE_LIST_ITEM = 4;
  private static final int METHODID_DELETE_SAFE_LIST_ITEM = 5;
  private static final int METHODID_UPDATE_SAFE_LIST_ITEM = 6;

  /**
   * One handler type implements all four server-call shapes, so the same class can be passed to
   * any ServerCalls adapter; bindService uses only the unary adapter here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's implementation, which receives each dispatched call.
     */
    private final ExtensionsSiteSettingsServiceImplBase serviceImpl;
    /**
     * Fixed at construction; it selects which override invoke calls.
     */
    private final int methodId;

    MethodHandlers(ExtensionsSiteSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point, called once per incoming request with the already parsed message.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are unchecked and depend on bindService pairing each id with the descriptor
      // whose message types match that case. For example, id 3 comes with
      // getGetSafeListItemMethod, whose requests parse as GetSafeListItemRequest.
      switch (methodId) {
        // Id 0: the request is Empty and the override replies with SiteSettings.
        case METHODID_GET_SITE_SETTINGS:
          serviceImpl.getSiteSettings((ExtensionsSiteSettingsV2Protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SiteSettings>) responseObserver);
          break;
        // Id 1: SiteSettings goes in and comes back out.
        case METHODID_UPDATE_SITE_SETTINGS:
          serviceImpl.updateSiteSettings((ExtensionsSiteSettingsV2Protobuf.SiteSettings) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SiteSettings>) responseObserver);
          break;
        // Id 2: Empty goes in and a SafeList comes back.
        case METHODID_GET_SAFE_LIST:
          serviceImpl.getSafeList((ExtensionsSiteSettingsV2Protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeList>) responseObserver);
          break;
        // Id 3: a GetSafeListItemRequest goes in and a SafeListItem comes back.
        case METHODID_GET_SAFE_LIST_ITEM:
          serviceImpl.getSafeListItem((ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeListItem>) responseObserver);
          break;
        // Id 4: create receives a SafeListItem.
        case METHODID_CREATE_SAFE_LIST_ITEM:
          serviceImpl.createSafeListItem((ExtensionsSiteSettingsV2Protobuf.SafeListItem) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeListItem>) responseObserver);
          break;
        // Id 5: delete receives a DeleteSafeListItemRequest and replies with Empty.
        case METHODID_DELETE_SAFE_LIST_ITEM:
          serviceImpl.deleteSafeListItem((ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.Empty>) responseObserver);
          break;
        // Id 6: update receives a SafeListItem, the same type as id 4.
        case METHODID_UPDATE_SAFE_LIST_ITEM:
          serviceImpl.updateSafeListItem((ExtensionsSiteSettingsV2Protobuf.SafeListItem) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsV2Protobuf.SafeListItem>) responseObserver);
          break;
        // Unreachable while every id that bindService passes in has a case above; an unknown id
        // fails with an error instead of leaving the call unanswered.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point, required by the streaming interfaces. No operation here streams, so
     * no id has a case.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          // Reaching this would mean a streaming adapter had been bound with this handler, and
          // bindService binds only unary ones.
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers: it gets the file descriptor from the message outer class
   * and looks up the service in that file by its short name.
   */
  private static abstract class ExtensionsSiteSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtensionsSiteSettingsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Every supplier resolves against this one file descriptor.
      return ExtensionsSiteSettingsV2Protobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The short name must match the service as declared in the proto file; SERVICE_NAME is the
      // same name with the package prefix.
      return getFileDescriptor().findServiceByName("ExtensionsSiteSettingsService");
    }
  }

  /**
   * Supplier attached to the ServiceDescriptor as a whole; it adds nothing to the base.
   */
  private static final class ExtensionsSiteSettingsServiceFileDescriptorSupplier
      extends ExtensionsSiteSettingsServiceBaseDescriptorSupplier {
    ExtensionsSiteSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Supplier attached to each MethodDescriptor. Its name must match the method part used in that
   * getter's generateFullMethodName, such as "deleteSafeListItem".
   */
  private static final class ExtensionsSiteSettingsServiceMethodDescriptorSupplier
      extends ExtensionsSiteSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The proto method name, stored exactly as the descriptor getter passes it in.
     */
    private final String methodName;

    ExtensionsSiteSettingsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks the method up on each call; this supplier caches nothing.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, null until getServiceDescriptor first runs; set once under the
   * class monitor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor listing all seven methods lazily, with the same double-checked pattern
   * as the method getters. bindService depends on it, and reflection tooling can reach the proto
   * schema through its supplier.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Takes a single volatile read on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Holding the class monitor while calling the method getters cannot deadlock, because Java
      // monitors are reentrant and those getters lock the same monitor.
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        result = serviceDescriptor;
        // Re-checked under the lock so that concurrent first callers build only one descriptor.
        if (result == null) {
          // Each getter called here builds its method descriptor if it does not exist yet, so the
          // first call here also creates any of the seven that are still missing.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceFileDescriptorSupplier())
              .addMethod(getGetSiteSettingsMethod())
              .addMethod(getUpdateSiteSettingsMethod())
              .addMethod(getGetSafeListMethod())
              .addMethod(getGetSafeListItemMethod())
              .addMethod(getCreateSafeListItemMethod())
              .addMethod(getDeleteSafeListItemMethod())
              .addMethod(getUpdateSafeListItemMethod())
              .build();
        }
      }
    }
    // Non-null after a normal return; every caller gets the same instance.
    return result;
  }
}
