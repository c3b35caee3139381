/*
 * Defines the client and server plumbing for a remote service of nine unary gRPC calls over
 * protobuf messages. Each call has a descriptor that is built lazily and then cached. The
 * descriptor pairs the call's full name with marshallers for its request and response types. Every
 * client stub method and every server binding fetches it through the same static getter, so both
 * ends agree on names and wire format. On the server, bindService maps each descriptor to a
 * MethodHandlers instance whose integer id routes the decoded request to the matching overridable
 * method. All lazy statics share one lock, the class object, and getServiceDescriptor gathers the
 * nine descriptors into one ServiceDescriptor tied to the protobuf file descriptor.
 */
package com.vallalor.extensions.sitesettings;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types. Callers reach the service through the static
 * descriptor getters and the newStub, newBlockingStub and newFutureStub factories, never through
 * an instance of this class.
 */
public final class ExtensionsSiteSettingsServiceGrpc {

  /**
   * The private constructor keeps the class a pure namespace: nothing here carries per-instance
   * state, so an instance would have no use.
   */
  private ExtensionsSiteSettingsServiceGrpc() {}

  /**
   * Prefix of every full method name and the name given to the ServiceDescriptor. A peer must use
   * the same string or its calls reach an unknown service. For example, getSafeList is sent as
   * SERVICE_NAME, a slash, then getSafeList.
   */
  public static final String SERVICE_NAME = "com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getGetSiteSettingsMethod;

  /**
   * This fullMethodName must stay equal to what generateFullMethodName produces below: the service
   * name, a slash, then the method name. Here that is
   * "com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsService/getSiteSettings". Servers
   * dispatch on that exact string. If it changes on only one side, the server answers those calls
   * with UNIMPLEMENTED.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getSiteSettings",
      requestType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.class,
      responseType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getGetSiteSettingsMethod() {
    // Reads the volatile field into a local once. On the common path, where the descriptor already
    // exists, this costs a single volatile read and returns exactly the reference that was tested.
    io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getGetSiteSettingsMethod;
    // Fast path without locking. The field is never reset after the first build, so every later
    // call returns from here without entering the monitor.
    if ((getGetSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getGetSiteSettingsMethod) == null) {
      // Locks on the class object, the same monitor used by every other descriptor getter and by
      // getServiceDescriptor. The monitor is reentrant, so getServiceDescriptor can call these
      // getters while it already holds it.
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        // Re-checks under the lock because another thread may have built and published the
        // descriptor between the first check and acquiring the monitor. Without this check, a
        // second descriptor would be built and would overwrite the first, and callers could end up
        // holding different instances.
        if ((getGetSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getGetSiteSettingsMethod) == null) {
          // The chained assignment sets the field and the local at once. The volatile write
          // publishes the fully built descriptor, so a thread that sees a non-null field also sees
          // its name and marshallers. The request marshaller parses bytes into Site and the
          // response marshaller into SiteSettings, each using the default instance as its parsing
          // template.
          ExtensionsSiteSettingsServiceGrpc.getGetSiteSettingsMethod = getGetSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getSiteSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("getSiteSettings"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field; on every path through the checks above
    // it already holds the non-null descriptor.
    return getGetSiteSettingsMethod;
  }

  /**
   * Cached descriptor for updateSiteSettings. It stays null until the first call to its getter and
   * is written only inside the class monitor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getUpdateSiteSettingsMethod;

  /**
   * Declares updateSiteSettings as unary with SiteSettings as both request and response, so a
   * caller sends a whole settings message and gets one back. These types must agree with the
   * marshallers built in the getter.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateSiteSettings",
      requestType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.class,
      responseType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getUpdateSiteSettingsMethod() {
    // Same lazy, double-checked build as for getSiteSettings; only the method name and the message
    // types differ.
    io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getUpdateSiteSettingsMethod;
    // Lock-free read. Once the descriptor is published, this branch is skipped for the life of the
    // class.
    if ((getUpdateSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSiteSettingsMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getUpdateSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSiteSettingsMethod) == null) {
          // Both marshallers come from SiteSettings.getDefaultInstance because request and
          // response share that type. setSampledToLocalTracing(true) marks calls of this method as
          // eligible for local trace sampling.
          ExtensionsSiteSettingsServiceGrpc.getUpdateSiteSettingsMethod = getUpdateSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "updateSiteSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("updateSiteSettings"))
              .build();
        }
      }
    }
    // This one instance is what all three stubs and the server binding use for updateSiteSettings,
    // so both ends send it under the same full name.
    return getUpdateSiteSettingsMethod;
  }

  /**
   * Cached descriptor for createSiteSettings. Its type pair equals that of updateSiteSettings, so
   * only the method name tells the two calls apart on the wire.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getCreateSiteSettingsMethod;

  /**
   * createSiteSettings is unary with SiteSettings in and out. Because these types match
   * updateSiteSettings, a wrong method name here would not show up as a type error anywhere.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "createSiteSettings",
      requestType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.class,
      responseType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getCreateSiteSettingsMethod() {
    // Snapshot of the volatile field; it is non-null on every call after the first successful
    // build.
    io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getCreateSiteSettingsMethod;
    if ((getCreateSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getCreateSiteSettingsMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        // Checked again inside the monitor so that concurrent first calls produce one shared
        // descriptor rather than two.
        if ((getCreateSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getCreateSiteSettingsMethod) == null) {
          // The schema supplier carries the name createSiteSettings. Reflection uses it to look up
          // the matching protobuf method, and that lookup yields null if the name is not in the
          // service.
          ExtensionsSiteSettingsServiceGrpc.getCreateSiteSettingsMethod = getCreateSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "createSiteSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("createSiteSettings"))
              .build();
        }
      }
    }
    // The same instance is later added to the ServiceDescriptor, and bindService relies on that
    // identity.
    return getCreateSiteSettingsMethod;
  }

  /**
   * Cached descriptor for deleteSiteSettings, the only call whose response type is Empty rather
   * than a settings or list message.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty> getDeleteSiteSettingsMethod;

  /**
   * Takes a Site, the same request type as getSiteSettings, and answers with Empty.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "deleteSiteSettings",
      requestType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.class,
      responseType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty> getDeleteSiteSettingsMethod() {
    // Local copy used for both null checks and for the return value, which keeps volatile reads to
    // one on the fast path.
    io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty> getDeleteSiteSettingsMethod;
    if ((getDeleteSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getDeleteSiteSettingsMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getDeleteSiteSettingsMethod = ExtensionsSiteSettingsServiceGrpc.getDeleteSiteSettingsMethod) == null) {
          // The response marshaller parses into Empty, and the request marshaller reuses Site as
          // getSiteSettings does. The full name is SERVICE_NAME, a slash, then deleteSiteSettings.
          ExtensionsSiteSettingsServiceGrpc.getDeleteSiteSettingsMethod = getDeleteSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "deleteSiteSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("deleteSiteSettings"))
              .build();
        }
      }
    }
    // Returns the cached delete descriptor shared by stubs, the server binding and the
    // ServiceDescriptor.
    return getDeleteSiteSettingsMethod;
  }

  /**
   * Cached descriptor for getSafeList, which takes a Site request and returns a SafeList response.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getGetSafeListMethod;

  /**
   * The annotation restates the builder's name, types and UNARY kind for tools that read it. It
   * builds nothing itself, so any change must be made both here and in the builder.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getSafeList",
      requestType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.class,
      responseType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getGetSafeListMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getGetSafeListMethod;
    // Unsynchronized check first; contention on the class monitor only arises while this
    // descriptor is still null.
    if ((getGetSafeListMethod = ExtensionsSiteSettingsServiceGrpc.getGetSafeListMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getGetSafeListMethod = ExtensionsSiteSettingsServiceGrpc.getGetSafeListMethod) == null) {
          // Builds the getSafeList descriptor once; the Site marshaller decodes requests and the
          // SafeList marshaller decodes responses.
          ExtensionsSiteSettingsServiceGrpc.getGetSafeListMethod = getGetSafeListMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getSafeList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("getSafeList"))
              .build();
        }
      }
    }
    // Every caller after the first gets this same reference.
    return getGetSafeListMethod;
  }

  /**
   * Cached descriptor for updateSafeList, the only call with its own request type,
   * UpdateSafeListRequest, rather than Site or SiteSettings.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getUpdateSafeListMethod;

  /**
   * Unary, taking UpdateSafeListRequest and returning SafeList, the same response type as
   * getSafeList and removeSafeListItem.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateSafeList",
      requestType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest.class,
      responseType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getUpdateSafeListMethod() {
    // Snapshot of the volatile field, as in the other getters.
    io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getUpdateSafeListMethod;
    if ((getUpdateSafeListMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSafeListMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getUpdateSafeListMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSafeListMethod) == null) {
          // The request marshaller is built from UpdateSafeListRequest.getDefaultInstance, so
          // server-side decoding yields that type. MethodHandlers later casts to it for id
          // METHODID_UPDATE_SAFE_LIST.
          ExtensionsSiteSettingsServiceGrpc.getUpdateSafeListMethod = getUpdateSafeListMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "updateSafeList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("updateSafeList"))
              .build();
        }
      }
    }
    // Returns the single updateSafeList descriptor.
    return getUpdateSafeListMethod;
  }

  /**
   * Cached descriptor for removeSafeListItem. It takes a Site and answers with a whole SafeList
   * rather than a single item.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getRemoveSafeListItemMethod;

  /**
   * Unary, with Site as the request and SafeList as the response; the builder below must use the
   * same pair.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "removeSafeListItem",
      requestType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.class,
      responseType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getRemoveSafeListItemMethod() {
    // Local copy for the double check.
    io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getRemoveSafeListItemMethod;
    if ((getRemoveSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getRemoveSafeListItemMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getRemoveSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getRemoveSafeListItemMethod) == null) {
          // Built under the class monitor, with marshallers for Site and SafeList and the schema
          // name removeSafeListItem.
          ExtensionsSiteSettingsServiceGrpc.getRemoveSafeListItemMethod = getRemoveSafeListItemMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "removeSafeListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("removeSafeListItem"))
              .build();
        }
      }
    }
    // Returns the cached removeSafeListItem descriptor.
    return getRemoveSafeListItemMethod;
  }

  /**
   * Cached descriptor for updateSafeListItem. Its request is a Site, not a SafeListItem, and its
   * response is a SafeListItem.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> getUpdateSafeListItemMethod;

  /**
   * Unary with Site in and SafeListItem out, the same pair as getSafeListItem, so only the name
   * separates these two calls.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateSafeListItem",
      requestType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.class,
      responseType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> getUpdateSafeListItemMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> getUpdateSafeListItemMethod;
    if ((getUpdateSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSafeListItemMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getUpdateSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getUpdateSafeListItemMethod) == null) {
          // Builds the updateSafeListItem descriptor; the response marshaller parses into
          // SafeListItem.
          ExtensionsSiteSettingsServiceGrpc.getUpdateSafeListItemMethod = getUpdateSafeListItemMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "updateSafeListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("updateSafeListItem"))
              .build();
        }
      }
    }
    // Returns the shared updateSafeListItem descriptor.
    return getUpdateSafeListItemMethod;
  }

  /**
   * Cached descriptor for getSafeListItem, the last of the nine and the ninth entry in
   * getServiceDescriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> getGetSafeListItemMethod;

  /**
   * Unary with Site in and SafeListItem out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getSafeListItem",
      requestType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.class,
      responseType = com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
      com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> getGetSafeListItemMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> getGetSafeListItemMethod;
    if ((getGetSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getGetSafeListItemMethod) == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        if ((getGetSafeListItemMethod = ExtensionsSiteSettingsServiceGrpc.getGetSafeListItemMethod) == null) {
          // Builds the getSafeListItem descriptor under the same lock as all the others.
          ExtensionsSiteSettingsServiceGrpc.getGetSafeListItemMethod = getGetSafeListItemMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site, com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getSafeListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceMethodDescriptorSupplier("getSafeListItem"))
              .build();
        }
      }
    }
    // Returns the cached getSafeListItem descriptor.
    return getGetSafeListItemMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtensionsSiteSettingsServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is needed because the stub constructor is private; only code inside
    // this outer class can call it.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceStub>() {
        @java.lang.Override
        public ExtensionsSiteSettingsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsSiteSettingsServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub passes the channel and default CallOptions to the factory. Deadlines
    // and other per-call settings are added afterwards through the stub's with-methods, each of
    // which returns a new stub.
    return ExtensionsSiteSettingsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static ExtensionsSiteSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub, for the same reason as in newStub: its constructor is
    // private.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceBlockingStub>() {
        @java.lang.Override
        public ExtensionsSiteSettingsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsSiteSettingsServiceBlockingStub(channel, callOptions);
        }
      };
    // Calls on the returned stub hold the calling thread until the server answers or the call
    // fails.
    return ExtensionsSiteSettingsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtensionsSiteSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub; its constructor is private like the others.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsSiteSettingsServiceFutureStub>() {
        @java.lang.Override
        public ExtensionsSiteSettingsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsSiteSettingsServiceFutureStub(channel, callOptions);
        }
      };
    // Each call on the returned stub returns at once with a ListenableFuture.
    return ExtensionsSiteSettingsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class. Extend it and override the calls the server supports; any call left as
   * is answers with UNIMPLEMENTED status. bindService is final, so subclasses can change what the
   * handlers do but not the method table itself.
   */
  public static abstract class ExtensionsSiteSettingsServiceImplBase implements io.grpc.BindableService {

    /**
     * The default answers the client with UNIMPLEMENTED through responseObserver and ignores
     * request. An override must finish the call itself, usually with onNext and then onCompleted,
     * or with onError.
     */
    public void getSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSiteSettingsMethod(), responseObserver);
    }

    /**
     * Overrides receive a full SiteSettings message as the request. Like the others, the default
     * ends the call with UNIMPLEMENTED.
     */
    public void updateSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSiteSettingsMethod(), responseObserver);
    }

    /**
     * Has the same request and response types as updateSiteSettings. A server that supports only
     * one of them leaves the other as the default.
     */
    public void createSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateSiteSettingsMethod(), responseObserver);
    }

    /**
     * The default sends no Empty message. It ends the call with UNIMPLEMENTED, so the client sees
     * an error rather than a silent success.
     */
    public void deleteSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteSiteSettingsMethod(), responseObserver);
    }

    /**
     * Passing the getGetSafeListMethod descriptor lets the status message name the exact full
     * method that is missing.
     */
    public void getSafeList(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSafeListMethod(), responseObserver);
    }

    /**
     * Receives an UpdateSafeListRequest that the updateSafeList descriptor's marshaller has
     * already decoded.
     */
    public void updateSafeList(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSafeListMethod(), responseObserver);
    }

    /**
     * Takes a Site and answers with a SafeList rather than a single item; override to provide it.
     */
    public void removeSafeListItem(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveSafeListItemMethod(), responseObserver);
    }

    /**
     * Receives a Site, not a SafeListItem, and replies with a SafeListItem, as the descriptor's
     * types require.
     */
    public void updateSafeListItem(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSafeListItemMethod(), responseObserver);
    }

    /**
     * Has the same message types as updateSafeListItem; MethodHandlers reaches this method only
     * through id METHODID_GET_SAFE_LIST_ITEM.
     */
    public void getSafeListItem(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSafeListItemMethod(), responseObserver);
    }

    /**
     * Builds the server definition against getServiceDescriptor. gRPC then requires the added
     * methods to match the descriptor's nine entries exactly, as the very same instances, which
     * the cached getters supply. Each entry pairs a descriptor with a MethodHandlers that carries
     * this instance and an id. For example, updateSafeList is bound with id 5, so invoke casts the
     * request to UpdateSafeListRequest and calls updateSafeList.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetSiteSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings>(
                  this, METHODID_GET_SITE_SETTINGS)))
          .addMethod(
            getUpdateSiteSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings,
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings>(
                  this, METHODID_UPDATE_SITE_SETTINGS)))
          .addMethod(
            getCreateSiteSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings,
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings>(
                  this, METHODID_CREATE_SITE_SETTINGS)))
          .addMethod(
            getDeleteSiteSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty>(
                  this, METHODID_DELETE_SITE_SETTINGS)))
          .addMethod(
            getGetSafeListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList>(
                  this, METHODID_GET_SAFE_LIST)))
          .addMethod(
            getUpdateSafeListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest,
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList>(
                  this, METHODID_UPDATE_SAFE_LIST)))
          .addMethod(
            getRemoveSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList>(
                  this, METHODID_REMOVE_SAFE_LIST_ITEM)))
          .addMethod(
            getUpdateSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem>(
                  this, METHODID_UPDATE_SAFE_LIST_ITEM)))
          .addMethod(
            getGetSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site,
                com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem>(
                  this, METHODID_GET_SAFE_LIST_ITEM)))
          .build();
    }
  }

  /**
   * Callback-style client. Each method starts the call and returns at once; the result arrives
   * later on the given StreamObserver.
   */
  public static final class ExtensionsSiteSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtensionsSiteSettingsServiceStub> {
    /**
     * Private, so instances come only from newStub or from build when a copy with new options is
     * derived.
     */
    private ExtensionsSiteSettingsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with-methods, for example for a deadline, call build with updated
     * CallOptions. Returning this concrete type keeps the service methods available on the derived
     * stub.
     */
    @java.lang.Override
    protected ExtensionsSiteSettingsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsSiteSettingsServiceStub(channel, callOptions);
    }

    /**
     * Creates a fresh ClientCall for each invocation from the stub's channel and current
     * CallOptions, then sends request once and half-closes. The observer gets onNext followed by
     * onCompleted, or onError.
     */
    public void getSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Follows the same path for updateSiteSettings; the observer receives the SiteSettings the
     * server returns.
     */
    public void updateSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * For createSiteSettings, which uses the same request and response types as
     * updateSiteSettings.
     */
    public void createSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The observer receives an Empty on success, followed by onCompleted.
     */
    public void deleteSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Starts getSafeList; the SafeList reaches responseObserver once the server answers.
     */
    public void getSafeList(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSafeListMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The request goes out through the UpdateSafeListRequest marshaller of the updateSafeList
     * descriptor.
     */
    public void updateSafeList(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSafeListMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends a Site, and the reply is a whole SafeList.
     */
    public void removeSafeListItem(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends a Site, and the reply is a single SafeListItem.
     */
    public void updateSafeListItem(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Starts getSafeListItem on a new call built from the current CallOptions.
     */
    public void getSafeListItem(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client. Each method waits on the calling thread and returns the response directly.
   */
  public static final class ExtensionsSiteSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtensionsSiteSettingsServiceBlockingStub> {
    /**
     * Private; created only through newBlockingStub or build.
     */
    private ExtensionsSiteSettingsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the with-methods to derive a blocking stub with changed CallOptions.
     */
    @java.lang.Override
    protected ExtensionsSiteSettingsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsSiteSettingsServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall waits for the single response and returns it. A non-OK status is thrown as
     * StatusRuntimeException instead of being returned.
     */
    public com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings getSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSiteSettingsMethod(), getCallOptions(), request);
    }

    /**
     * Returns the SiteSettings the server sends back, or throws StatusRuntimeException on failure.
     */
    public com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings updateSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSiteSettingsMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until createSiteSettings completes; the result is the server's SiteSettings.
     */
    public com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings createSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateSiteSettingsMethod(), getCallOptions(), request);
    }

    /**
     * Returns an Empty once the delete call completes with OK status.
     */
    public com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty deleteSiteSettings(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteSiteSettingsMethod(), getCallOptions(), request);
    }

    /**
     * Blocks for the SafeList of the given Site.
     */
    public com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList getSafeList(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSafeListMethod(), getCallOptions(), request);
    }

    /**
     * Sends UpdateSafeListRequest and returns the server's SafeList.
     */
    public com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList updateSafeList(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSafeListMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until removeSafeListItem completes and returns the SafeList from the reply.
     */
    public com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList removeSafeListItem(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveSafeListItemMethod(), getCallOptions(), request);
    }

    /**
     * Returns the single SafeListItem from the server's reply.
     */
    public com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem updateSafeListItem(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSafeListItemMethod(), getCallOptions(), request);
    }

    /**
     * Blocks for getSafeListItem and returns its SafeListItem.
     */
    public com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem getSafeListItem(com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSafeListItemMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client. It offers only unary calls, which covers this service since all nine
   * calls are unary.
   */
  public static final class ExtensionsSiteSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtensionsSiteSettingsServiceFutureStub> {
    /**
     * Private; created only through newFutureStub or build.
     */
    private ExtensionsSiteSettingsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets with-methods return a future stub carrying updated CallOptions.
     */
    @java.lang.Override
    protected ExtensionsSiteSettingsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsSiteSettingsServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall starts the call and returns a future that completes with the response or
     * fails with the call's status. Cancelling the future cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> getSiteSettings(
        com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSiteSettingsMethod(), getCallOptions()), request);
    }

    /**
     * The future yields the updated SiteSettings, or fails with the call's status.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> updateSiteSettings(
        com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSiteSettingsMethod(), getCallOptions()), request);
    }

    /**
     * The future yields the SiteSettings the server returns for createSiteSettings.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings> createSiteSettings(
        com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateSiteSettingsMethod(), getCallOptions()), request);
    }

    /**
     * The future yields Empty once the delete completes.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty> deleteSiteSettings(
        com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteSiteSettingsMethod(), getCallOptions()), request);
    }

    /**
     * The future yields the SafeList for the given Site.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> getSafeList(
        com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSafeListMethod(), getCallOptions()), request);
    }

    /**
     * The future yields the SafeList returned for an UpdateSafeListRequest.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> updateSafeList(
        com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSafeListMethod(), getCallOptions()), request);
    }

    /**
     * The future yields a SafeList, not an item.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList> removeSafeListItem(
        com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveSafeListItemMethod(), getCallOptions()), request);
    }

    /**
     * The future yields a SafeListItem.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> updateSafeListItem(
        com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSafeListItemMethod(), getCallOptions()), request);
    }

    /**
     * Starts getSafeListItem; the future completes with its SafeListItem.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem> getSafeListItem(
        com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSafeListItemMethod(), getCallOptions()), request);
    }
  }

  /**
   * These are the dispatch ids used by bindService and by the switch in MethodHandlers.invoke.
   * They must be distinct, and the switch enforces this at compile time because Java rejects
   * duplicate case labels.
   */
  private static final int METHODID_GET_SITE_SETTINGS = 0;
  private static final int METHODID_UPDATE_SITE_SETTINGS = 1;
  private static final int METHODID_CREATE_SITE_SETTINGS = 2;
  private static final int METHODID_DELETE_SITE_SETTINGS = 3;
  /**
   * Ids 4 to 8 cover the safe-list calls, in the same order as their entries in
   * getServiceDescriptor.
   */
  private static final int METHODID_GET_SAFE_LIST = 4;
  private static final int METHODID_UPDATE_SAFE_LIST = 5;
  private static final int METHODID_REMOVE_SAFE_LIST_ITEM = 6;
  private static final int METHODID_UPDATE_SAFE_LIST_ITEM = 7;
  /**
   * This is the highest id. A new call needs a new id here, a bound MethodHandlers in bindService
   * and a case in invoke. Without the case, the call reaches the default branch and throws
   * AssertionError.
   */
  private static final int METHODID_GET_SAFE_LIST_ITEM = 8;

  /**
   * One adapter class serves all calls: it implements the four ServerCalls handler interfaces and
   * routes by methodId to the right ImplBase method. Only the unary path is used, because
   * bindService wraps every instance with asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service whose overridable methods receive the decoded requests; bindService sets it to
     * its own this.
     */
    private final ExtensionsSiteSettingsServiceImplBase serviceImpl;
    /**
     * Selects the target method in invoke. It is fixed per instance, so each MethodHandlers serves
     * exactly one call.
     */
    private final int methodId;

    /**
     * Called only from bindService with one of the METHODID constants; any other id would reach
     * the AssertionError branches.
     */
    MethodHandlers(ExtensionsSiteSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point; gRPC passes the request already decoded by the descriptor's marshaller.
     * The unchecked casts hold because bindService pairs each id with the descriptor of the same
     * call. For example, id 0 always comes with a Site request and a SiteSettings observer.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Each case casts to the request and response types of its call and then breaks. A missing
      // break would fall through and invoke a second method with a wrongly typed request.
      switch (methodId) {
        case METHODID_GET_SITE_SETTINGS:
          serviceImpl.getSiteSettings((com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings>) responseObserver);
          break;
        case METHODID_UPDATE_SITE_SETTINGS:
          serviceImpl.updateSiteSettings((com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings>) responseObserver);
          break;
        case METHODID_CREATE_SITE_SETTINGS:
          serviceImpl.createSiteSettings((com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings>) responseObserver);
          break;
        case METHODID_DELETE_SITE_SETTINGS:
          serviceImpl.deleteSiteSettings((com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty>) responseObserver);
          break;
        case METHODID_GET_SAFE_LIST:
          serviceImpl.getSafeList((com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList>) responseObserver);
          break;
        case METHODID_UPDATE_SAFE_LIST:
          serviceImpl.updateSafeList((com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList>) responseObserver);
          break;
        case METHODID_REMOVE_SAFE_LIST_ITEM:
          serviceImpl.removeSafeListItem((com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList>) responseObserver);
          break;
        case METHODID_UPDATE_SAFE_LIST_ITEM:
          serviceImpl.updateSafeListItem((com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem>) responseObserver);
          break;
        case METHODID_GET_SAFE_LIST_ITEM:
          serviceImpl.getSafeListItem((com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem>) responseObserver);
          break;
        // Reached only by an id that has no case. No such id is bound in bindService, so this
        // signals a broken pairing, not bad client input.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point, shared by the client-streaming and bidirectional interfaces. It would
     * return the observer that receives incoming requests.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No call in this service streams requests, so every id falls to the default and throws.
      // asyncUnaryCall never calls this overload.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf file and service descriptors as the schema of the ServiceDescriptor and
   * of each MethodDescriptor. Tools such as server reflection use them to map names back to the
   * protobuf definitions.
   */
  private static abstract class ExtensionsSiteSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtensionsSiteSettingsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor held by the outer class of the protobuf messages, the file
      // that defines this service.
      return com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name. Descriptors.FileDescriptor.findServiceByName
      // returns null when the file holds no service of that name.
      return getFileDescriptor().findServiceByName("ExtensionsSiteSettingsService");
    }
  }

  /**
   * File-level supplier attached to the whole ServiceDescriptor; it adds nothing to the base
   * class.
   */
  private static final class ExtensionsSiteSettingsServiceFileDescriptorSupplier
      extends ExtensionsSiteSettingsServiceBaseDescriptorSupplier {
    ExtensionsSiteSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier. Each descriptor getter creates one with its own method name.
   */
  private static final class ExtensionsSiteSettingsServiceMethodDescriptorSupplier
      extends ExtensionsSiteSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short protobuf method name without the service prefix, such as updateSafeList.
     */
    private final String methodName;

    /**
     * Stores the name as given; nothing checks it until getMethodDescriptor runs.
     */
    ExtensionsSiteSettingsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves through the service descriptor by short name. findMethodByName returns null if
      // the name is not in the service, so the string passed in must match the protobuf method
      // exactly.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached ServiceDescriptor, null until the first getServiceDescriptor call. bindService reads
   * it, so the first server binding builds it if nothing else has.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern as the method getters, on the same class monitor.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExtensionsSiteSettingsServiceGrpc.class) {
        // Read again under the lock because another thread may have finished the build while this
        // one waited.
        result = serviceDescriptor;
        if (result == null) {
          // Adds the nine cached descriptors while holding the monitor. Each getter re-enters the
          // same lock, which Java allows, so this cannot deadlock with itself. The calls are
          // listed in the same order as the METHODID constants, and the volatile write publishes
          // the descriptor only once it is complete.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtensionsSiteSettingsServiceFileDescriptorSupplier())
              .addMethod(getGetSiteSettingsMethod())
              .addMethod(getUpdateSiteSettingsMethod())
              .addMethod(getCreateSiteSettingsMethod())
              .addMethod(getDeleteSiteSettingsMethod())
              .addMethod(getGetSafeListMethod())
              .addMethod(getUpdateSafeListMethod())
              .addMethod(getRemoveSafeListItemMethod())
              .addMethod(getUpdateSafeListItemMethod())
              .addMethod(getGetSafeListItemMethod())
              .build();
        }
      }
    }
    // Every caller receives the same ServiceDescriptor instance that bindService builds the server
    // definition against.
    return result;
  }
}
