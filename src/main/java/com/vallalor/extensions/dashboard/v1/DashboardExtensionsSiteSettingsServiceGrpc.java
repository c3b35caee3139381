/*
 * Defines the client and server bindings for a gRPC service with seven unary calls. Two calls read
 * and update site settings, and the others read, create, update and delete list items, all as
 * protobuf messages from ExtensionsSiteSettingsProtobuf. Each call has a MethodDescriptor that is
 * built on first use and then cached; it fixes the call's full name, its marshallers and its
 * schema lookup. Both the stubs and the server base class fetch these same descriptors, so client
 * and server agree on what goes over the wire. Clients get an async, blocking or future stub from
 * a Channel, and on the server bindService sends every incoming call through MethodHandlers, which
 * dispatches on an integer id. The cached descriptors are static volatile fields set under the
 * class lock and shared by every stub and service instance.
 */
package com.vallalor.extensions.dashboard.v1;

/**
 * Every member is static. Descriptors are built on first use and then reused by every stub and
 * server binding loaded with this class, so the first caller from any thread pays the build cost
 * once.
 */
public final class DashboardExtensionsSiteSettingsServiceGrpc {

  /**
   * The private constructor keeps the holder from being instantiated, so callers can only use its
   * static members.
   */
  private DashboardExtensionsSiteSettingsServiceGrpc() {}

  /**
   * Fully qualified proto service name. It prefixes every full method name and names the
   * ServiceDescriptor, so a client and a server only interoperate when both use the same string.
   * Changing it changes the path of every method on the wire.
   */
  public static final String SERVICE_NAME = "tableau.extensions.dashboard.v1.DashboardExtensionsSiteSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      ExtensionsSiteSettingsProtobuf.SiteSettings> getGetDashboardExtensionsSiteSettingsMethod;

  /**
   * Returns the descriptor for the call that takes an Empty and answers with SiteSettings. The
   * annotation repeats the full name, request type and response type so that annotation-based
   * tooling can find the method without calling this getter, and those values must stay in step
   * with the builder below. For example, the full name becomes SERVICE_NAME, then '/', then
   * getDashboardExtensionsSiteSettings; generateFullMethodName joins the parts the same way the
   * annotation's string concatenation does.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getDashboardExtensionsSiteSettings",
      requestType = com.google.protobuf.Empty.class,
      responseType = ExtensionsSiteSettingsProtobuf.SiteSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      ExtensionsSiteSettingsProtobuf.SiteSettings> getGetDashboardExtensionsSiteSettingsMethod() {
    // The local copy means the volatile field is read only once on the fast path. The value
    // returned is therefore the one that was checked, even if another thread writes the field in
    // the meantime.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, ExtensionsSiteSettingsProtobuf.SiteSettings> getGetDashboardExtensionsSiteSettingsMethod;
    // First check, made without the lock. Once the descriptor exists, every later call returns it
    // with no synchronization at all.
    if ((getGetDashboardExtensionsSiteSettingsMethod = DashboardExtensionsSiteSettingsServiceGrpc.getGetDashboardExtensionsSiteSettingsMethod) == null) {
      // Locks on the class object, the same monitor used by all seven getters and by
      // getServiceDescriptor, so only one descriptor is built at a time. The monitor is reentrant,
      // which lets getServiceDescriptor call these getters while it already holds the lock.
      synchronized (DashboardExtensionsSiteSettingsServiceGrpc.class) {
        // Second check, made under the lock. A thread that waited here while another thread built
        // the descriptor picks up that instance instead of building a second one.
        if ((getGetDashboardExtensionsSiteSettingsMethod = DashboardExtensionsSiteSettingsServiceGrpc.getGetDashboardExtensionsSiteSettingsMethod) == null) {
          // Sets the static field and the local together. Because the field is volatile, a thread
          // that later reads it as non-null also sees the fully built descriptor. The default
          // instances of Empty and SiteSettings act as the prototypes the marshallers use to parse
          // incoming bytes. The schema supplier looks up the proto method by name only when asked.
          // setSampledToLocalTracing(true) marks calls of this method for sampling by in-process
          // tracing.
          DashboardExtensionsSiteSettingsServiceGrpc.getGetDashboardExtensionsSiteSettingsMethod = getGetDashboardExtensionsSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, ExtensionsSiteSettingsProtobuf.SiteSettings>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getDashboardExtensionsSiteSettings"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.SiteSettings.getDefaultInstance()))
                  .setSchemaDescriptor(new DashboardExtensionsSiteSettingsServiceMethodDescriptorSupplier("getDashboardExtensionsSiteSettings"))
                  .build();
        }
      }
    }
    // Never null here: either the fast path saw a value that was already set, or the locked block
    // just assigned one.
    return getGetDashboardExtensionsSiteSettingsMethod;
  }

  /**
   * Cache for the descriptor of the settings update call. It is null until its getter first runs
   * and then stays fixed for as long as the class is loaded.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest,
      ExtensionsSiteSettingsProtobuf.SiteSettings> getUpdateDashboardExtensionsSiteSettingsMethod;

  /**
   * Uses the same double-checked lazy build as the settings read, here for the call that sends an
   * UpdateDashboardExtensionsSiteSettingsRequest and gets SiteSettings back. The request
   * marshaller is made from that request type's default instance, and the descriptor's type
   * parameters tie every stub method that uses it to exactly these two message types.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateDashboardExtensionsSiteSettings",
      requestType = ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest.class,
      responseType = ExtensionsSiteSettingsProtobuf.SiteSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest,
      ExtensionsSiteSettingsProtobuf.SiteSettings> getUpdateDashboardExtensionsSiteSettingsMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest, ExtensionsSiteSettingsProtobuf.SiteSettings> getUpdateDashboardExtensionsSiteSettingsMethod;
    if ((getUpdateDashboardExtensionsSiteSettingsMethod = DashboardExtensionsSiteSettingsServiceGrpc.getUpdateDashboardExtensionsSiteSettingsMethod) == null) {
      synchronized (DashboardExtensionsSiteSettingsServiceGrpc.class) {
        if ((getUpdateDashboardExtensionsSiteSettingsMethod = DashboardExtensionsSiteSettingsServiceGrpc.getUpdateDashboardExtensionsSiteSettingsMethod) == null) {
          // Only the request type differs from the settings read; the response marshaller is again
          // built from SiteSettings, so both settings calls return the same message shape.
          DashboardExtensionsSiteSettingsServiceGrpc.getUpdateDashboardExtensionsSiteSettingsMethod = getUpdateDashboardExtensionsSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest, ExtensionsSiteSettingsProtobuf.SiteSettings>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "updateDashboardExtensionsSiteSettings"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.SiteSettings.getDefaultInstance()))
                  .setSchemaDescriptor(new DashboardExtensionsSiteSettingsServiceMethodDescriptorSupplier("updateDashboardExtensionsSiteSettings"))
                  .build();
        }
      }
    }
    return getUpdateDashboardExtensionsSiteSettingsMethod;
  }

  /**
   * Cache for the descriptor of the call that reads all list items. Like the settings read, its
   * request is Empty, so a caller passes Empty.getDefaultInstance() as the request.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      ExtensionsSiteSettingsProtobuf.SafeListItems> getGetDashboardExtensionsSafeListItemsMethod;

  /**
   * Descriptor for fetching every list item in one SafeListItems response. The method type is
   * UNARY rather than server streaming, so a single reply carries the whole collection.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getDashboardExtensionsSafeListItems",
      requestType = com.google.protobuf.Empty.class,
      responseType = ExtensionsSiteSettingsProtobuf.SafeListItems.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      ExtensionsSiteSettingsProtobuf.SafeListItems> getGetDashboardExtensionsSafeListItemsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, ExtensionsSiteSettingsProtobuf.SafeListItems> getGetDashboardExtensionsSafeListItemsMethod;
    if ((getGetDashboardExtensionsSafeListItemsMethod = DashboardExtensionsSiteSettingsServiceGrpc.getGetDashboardExtensionsSafeListItemsMethod) == null) {
      synchronized (DashboardExtensionsSiteSettingsServiceGrpc.class) {
        if ((getGetDashboardExtensionsSafeListItemsMethod = DashboardExtensionsSiteSettingsServiceGrpc.getGetDashboardExtensionsSafeListItemsMethod) == null) {
          DashboardExtensionsSiteSettingsServiceGrpc.getGetDashboardExtensionsSafeListItemsMethod = getGetDashboardExtensionsSafeListItemsMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, ExtensionsSiteSettingsProtobuf.SafeListItems>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getDashboardExtensionsSafeListItems"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.SafeListItems.getDefaultInstance()))
                  .setSchemaDescriptor(new DashboardExtensionsSiteSettingsServiceMethodDescriptorSupplier("getDashboardExtensionsSafeListItems"))
                  .build();
        }
      }
    }
    return getGetDashboardExtensionsSafeListItemsMethod;
  }

  /**
   * Cache for the descriptor of the single-item read. This is the first of four item calls, and
   * each of them has its own request message type.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest,
      ExtensionsSiteSettingsProtobuf.SafeListItem> getGetDashboardExtensionsSafeListItemMethod;

  /**
   * Descriptor for reading one SafeListItem by sending a
   * GetDashboardExtensionsSafeListItemRequest. Its response marshaller is built from SafeListItem,
   * the same response type used by the create and update item calls.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getDashboardExtensionsSafeListItem",
      requestType = ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest.class,
      responseType = ExtensionsSiteSettingsProtobuf.SafeListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest,
      ExtensionsSiteSettingsProtobuf.SafeListItem> getGetDashboardExtensionsSafeListItemMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest, ExtensionsSiteSettingsProtobuf.SafeListItem> getGetDashboardExtensionsSafeListItemMethod;
    if ((getGetDashboardExtensionsSafeListItemMethod = DashboardExtensionsSiteSettingsServiceGrpc.getGetDashboardExtensionsSafeListItemMethod) == null) {
      synchronized (DashboardExtensionsSiteSettingsServiceGrpc.class) {
        if ((getGetDashboardExtensionsSafeListItemMethod = DashboardExtensionsSiteSettingsServiceGrpc.getGetDashboardExtensionsSafeListItemMethod) == null) {
          DashboardExtensionsSiteSettingsServiceGrpc.getGetDashboardExtensionsSafeListItemMethod = getGetDashboardExtensionsSafeListItemMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest, ExtensionsSiteSettingsProtobuf.SafeListItem>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getDashboardExtensionsSafeListItem"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.SafeListItem.getDefaultInstance()))
                  .setSchemaDescriptor(new DashboardExtensionsSiteSettingsServiceMethodDescriptorSupplier("getDashboardExtensionsSafeListItem"))
                  .build();
        }
      }
    }
    return getGetDashboardExtensionsSafeListItemMethod;
  }

  /**
   * Cache for the descriptor of the create-item call. It is null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest,
      ExtensionsSiteSettingsProtobuf.SafeListItem> getCreateDashboardExtensionsSafeListItemMethod;

  /**
   * Descriptor for creating an item from a CreateDashboardExtensionsSafeListItemRequest. The reply
   * is a SafeListItem, so the caller receives the item as the server returns it after the create.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "createDashboardExtensionsSafeListItem",
      requestType = ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest.class,
      responseType = ExtensionsSiteSettingsProtobuf.SafeListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest,
      ExtensionsSiteSettingsProtobuf.SafeListItem> getCreateDashboardExtensionsSafeListItemMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest, ExtensionsSiteSettingsProtobuf.SafeListItem> getCreateDashboardExtensionsSafeListItemMethod;
    if ((getCreateDashboardExtensionsSafeListItemMethod = DashboardExtensionsSiteSettingsServiceGrpc.getCreateDashboardExtensionsSafeListItemMethod) == null) {
      synchronized (DashboardExtensionsSiteSettingsServiceGrpc.class) {
        if ((getCreateDashboardExtensionsSafeListItemMethod = DashboardExtensionsSiteSettingsServiceGrpc.getCreateDashboardExtensionsSafeListItemMethod) == null) {
          DashboardExtensionsSiteSettingsServiceGrpc.getCreateDashboardExtensionsSafeListItemMethod = getCreateDashboardExtensionsSafeListItemMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest, ExtensionsSiteSettingsProtobuf.SafeListItem>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "createDashboardExtensionsSafeListItem"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.SafeListItem.getDefaultInstance()))
                  .setSchemaDescriptor(new DashboardExtensionsSiteSettingsServiceMethodDescriptorSupplier("createDashboardExtensionsSafeListItem"))
                  .build();
        }
      }
    }
    return getCreateDashboardExtensionsSafeListItemMethod;
  }

  /**
   * Cache for the descriptor of the delete-item call, the only item call whose response type is
   * Empty.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest,
      com.google.protobuf.Empty> getDeleteDashboardExtensionsSafeListItemMethod;

  /**
   * Descriptor for deleting one item. The response is Empty, so a successful call carries no data
   * and any failure shows only in the call status.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "deleteDashboardExtensionsSafeListItem",
      requestType = ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest,
      com.google.protobuf.Empty> getDeleteDashboardExtensionsSafeListItemMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest, com.google.protobuf.Empty> getDeleteDashboardExtensionsSafeListItemMethod;
    if ((getDeleteDashboardExtensionsSafeListItemMethod = DashboardExtensionsSiteSettingsServiceGrpc.getDeleteDashboardExtensionsSafeListItemMethod) == null) {
      synchronized (DashboardExtensionsSiteSettingsServiceGrpc.class) {
        if ((getDeleteDashboardExtensionsSafeListItemMethod = DashboardExtensionsSiteSettingsServiceGrpc.getDeleteDashboardExtensionsSafeListItemMethod) == null) {
          DashboardExtensionsSiteSettingsServiceGrpc.getDeleteDashboardExtensionsSafeListItemMethod = getDeleteDashboardExtensionsSafeListItemMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "deleteDashboardExtensionsSafeListItem"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new DashboardExtensionsSiteSettingsServiceMethodDescriptorSupplier("deleteDashboardExtensionsSafeListItem"))
                  .build();
        }
      }
    }
    return getDeleteDashboardExtensionsSafeListItemMethod;
  }

  /**
   * Cache for the descriptor of the update-item call. It is null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest,
      ExtensionsSiteSettingsProtobuf.SafeListItem> getUpdateDashboardExtensionsSafeListItemMethod;

  /**
   * Descriptor for updating one item from an UpdateDashboardExtensionsSafeListItemRequest, with
   * the resulting SafeListItem as the reply.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateDashboardExtensionsSafeListItem",
      requestType = ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest.class,
      responseType = ExtensionsSiteSettingsProtobuf.SafeListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest,
      ExtensionsSiteSettingsProtobuf.SafeListItem> getUpdateDashboardExtensionsSafeListItemMethod() {
    io.grpc.MethodDescriptor<ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest, ExtensionsSiteSettingsProtobuf.SafeListItem> getUpdateDashboardExtensionsSafeListItemMethod;
    if ((getUpdateDashboardExtensionsSafeListItemMethod = DashboardExtensionsSiteSettingsServiceGrpc.getUpdateDashboardExtensionsSafeListItemMethod) == null) {
      synchronized (DashboardExtensionsSiteSettingsServiceGrpc.class) {
        if ((getUpdateDashboardExtensionsSafeListItemMethod = DashboardExtensionsSiteSettingsServiceGrpc.getUpdateDashboardExtensionsSafeListItemMethod) == null) {
          DashboardExtensionsSiteSettingsServiceGrpc.getUpdateDashboardExtensionsSafeListItemMethod = getUpdateDashboardExtensionsSafeListItemMethod = 
              io.grpc.MethodDescriptor.<ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest, ExtensionsSiteSettingsProtobuf.SafeListItem>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "updateDashboardExtensionsSafeListItem"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      ExtensionsSiteSettingsProtobuf.SafeListItem.getDefaultInstance()))
                  .setSchemaDescriptor(new DashboardExtensionsSiteSettingsServiceMethodDescriptorSupplier("updateDashboardExtensionsSafeListItem"))
                  .build();
        }
      }
    }
    return getUpdateDashboardExtensionsSafeListItemMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DashboardExtensionsSiteSettingsServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub create the stub through its private
    // constructor. newStub starts the stub with default CallOptions, so deadlines, credentials or
    // compression must be added afterwards through the stub's with methods, each of which returns
    // a new stub.
    io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsSiteSettingsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsSiteSettingsServiceStub>() {
        @java.lang.Override
        public DashboardExtensionsSiteSettingsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DashboardExtensionsSiteSettingsServiceStub(channel, callOptions);
        }
      };
    return DashboardExtensionsSiteSettingsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DashboardExtensionsSiteSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Uses the same factory pattern as newStub. Calls on the resulting stub hold the calling
    // thread until the server replies or the call fails.
    io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsSiteSettingsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsSiteSettingsServiceBlockingStub>() {
        @java.lang.Override
        public DashboardExtensionsSiteSettingsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DashboardExtensionsSiteSettingsServiceBlockingStub(channel, callOptions);
        }
      };
    return DashboardExtensionsSiteSettingsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DashboardExtensionsSiteSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Uses the same factory pattern. Calls on the resulting stub return at once with a
    // ListenableFuture that later holds the reply or the failure.
    io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsSiteSettingsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsSiteSettingsServiceFutureStub>() {
        @java.lang.Override
        public DashboardExtensionsSiteSettingsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DashboardExtensionsSiteSettingsServiceFutureStub(channel, callOptions);
        }
      };
    return DashboardExtensionsSiteSettingsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class. Subclass it, override the calls the service supports, and register the
   * instance with a server; because it implements BindableService, the server gets its routing
   * table from bindService. A call that is not overridden still gets a reply, in the form of an
   * UNIMPLEMENTED status.
   */
  public static abstract class DashboardExtensionsSiteSettingsServiceImplBase implements io.grpc.BindableService {

    public void getDashboardExtensionsSiteSettings(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SiteSettings> responseObserver) {
      // Default body. It ends the call with an UNIMPLEMENTED status naming this method, so a
      // client gets a clear error instead of a call that never completes. An override must give
      // the observer exactly one onNext followed by onCompleted, or call onError instead.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDashboardExtensionsSiteSettingsMethod(), responseObserver);
    }

    public void updateDashboardExtensionsSiteSettings(ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SiteSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateDashboardExtensionsSiteSettingsMethod(), responseObserver);
    }

    /**
     * <pre>
     **************************************************
     * Safe List Item API
     **************************************************
     * </pre>
     */
    public void getDashboardExtensionsSafeListItems(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItems> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDashboardExtensionsSafeListItemsMethod(), responseObserver);
    }

    public void getDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItem> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDashboardExtensionsSafeListItemMethod(), responseObserver);
    }

    /**
     * An override should call onNext with the SafeListItem to return and then onCompleted; a
     * failure should go through onError with a status, which the client sees as the call's error.
     */
    public void createDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItem> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateDashboardExtensionsSafeListItemMethod(), responseObserver);
    }

    public void deleteDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // An override must still complete the observer with an Empty, for example
      // Empty.getDefaultInstance() followed by onCompleted, because a unary call needs one
      // response message before it completes.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteDashboardExtensionsSafeListItemMethod(), responseObserver);
    }

    public void updateDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItem> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateDashboardExtensionsSafeListItemMethod(), responseObserver);
    }

    /**
     * Declared final so subclasses cannot change the routing. It builds the server definition from
     * the shared ServiceDescriptor and pairs each of the seven method descriptors with a
     * MethodHandlers that holds this instance and the matching METHODID. asyncUnaryCall wraps each
     * handler so the server passes it one request and a response observer. This pairing is what
     * makes the casts in MethodHandlers.invoke hold: id 0 goes with the descriptor from Empty to
     * SiteSettings, id 5 with the delete descriptor, and so on.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetDashboardExtensionsSiteSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                ExtensionsSiteSettingsProtobuf.SiteSettings>(
                  this, METHODID_GET_DASHBOARD_EXTENSIONS_SITE_SETTINGS)))
          .addMethod(
            getUpdateDashboardExtensionsSiteSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest,
                ExtensionsSiteSettingsProtobuf.SiteSettings>(
                  this, METHODID_UPDATE_DASHBOARD_EXTENSIONS_SITE_SETTINGS)))
          .addMethod(
            getGetDashboardExtensionsSafeListItemsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                ExtensionsSiteSettingsProtobuf.SafeListItems>(
                  this, METHODID_GET_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEMS)))
          .addMethod(
            getGetDashboardExtensionsSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest,
                ExtensionsSiteSettingsProtobuf.SafeListItem>(
                  this, METHODID_GET_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM)))
          .addMethod(
            getCreateDashboardExtensionsSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest,
                ExtensionsSiteSettingsProtobuf.SafeListItem>(
                  this, METHODID_CREATE_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM)))
          .addMethod(
            getDeleteDashboardExtensionsSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM)))
          .addMethod(
            getUpdateDashboardExtensionsSafeListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest,
                ExtensionsSiteSettingsProtobuf.SafeListItem>(
                  this, METHODID_UPDATE_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM)))
          .build();
    }
  }

  /**
   * Asynchronous client stub. Instances are immutable and are copied through build whenever a with
   * method changes the call options, so one stub can be shared across threads and varied per call.
   */
  public static final class DashboardExtensionsSiteSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<DashboardExtensionsSiteSettingsServiceStub> {
    private DashboardExtensionsSiteSettingsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with methods, such as withDeadlineAfter, to make a copy on the same
     * channel with the new CallOptions. It returns this subclass so those methods keep the
     * concrete stub type.
     */
    @java.lang.Override
    protected DashboardExtensionsSiteSettingsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DashboardExtensionsSiteSettingsServiceStub(channel, callOptions);
    }

    public void getDashboardExtensionsSiteSettings(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SiteSettings> responseObserver) {
      // Starts the call with this stub's call options and returns at once. The reply reaches
      // responseObserver through onNext and then onCompleted, or a failure arrives through
      // onError, on a thread chosen by the channel's executor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateDashboardExtensionsSiteSettings(ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SiteSettings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateDashboardExtensionsSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **************************************************
     * Safe List Item API
     **************************************************
     * </pre>
     */
    public void getDashboardExtensionsSafeListItems(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItems> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsSafeListItemsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItem> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }

    public void createDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItem> responseObserver) {
      // The created item, or the error status, is delivered only to responseObserver. Nothing is
      // returned here, so a caller that needs the result must act from within the observer
      // callbacks.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateDashboardExtensionsSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // A successful delete ends with onNext of an Empty and then onCompleted. Callers that only
      // care about success can act in onCompleted and treat onError as the failure case.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteDashboardExtensionsSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest request,
        io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItem> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateDashboardExtensionsSafeListItemMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Each call holds the calling thread until the reply or an error arrives,
   * and like the other stubs it is immutable and copied through build when its options change.
   */
  public static final class DashboardExtensionsSiteSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DashboardExtensionsSiteSettingsServiceBlockingStub> {
    private DashboardExtensionsSiteSettingsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DashboardExtensionsSiteSettingsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DashboardExtensionsSiteSettingsServiceBlockingStub(channel, callOptions);
    }

    public ExtensionsSiteSettingsProtobuf.SiteSettings getDashboardExtensionsSiteSettings(com.google.protobuf.Empty request) {
      // Waits for the single reply and returns it. A non-OK status is thrown as a
      // StatusRuntimeException, so callers handle failures with a catch block rather than by
      // checking the returned value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDashboardExtensionsSiteSettingsMethod(), getCallOptions(), request);
    }

    public ExtensionsSiteSettingsProtobuf.SiteSettings updateDashboardExtensionsSiteSettings(ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateDashboardExtensionsSiteSettingsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **************************************************
     * Safe List Item API
     **************************************************
     * </pre>
     */
    public ExtensionsSiteSettingsProtobuf.SafeListItems getDashboardExtensionsSafeListItems(com.google.protobuf.Empty request) {
      // Returns the whole collection at once. With a deadline set on the stub, a slow reply ends
      // in a StatusRuntimeException carrying DEADLINE_EXCEEDED instead of waiting without limit.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDashboardExtensionsSafeListItemsMethod(), getCallOptions(), request);
    }

    public ExtensionsSiteSettingsProtobuf.SafeListItem getDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDashboardExtensionsSafeListItemMethod(), getCallOptions(), request);
    }

    public ExtensionsSiteSettingsProtobuf.SafeListItem createDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateDashboardExtensionsSafeListItemMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty deleteDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest request) {
      // Returns Empty on success, so the only useful signal is whether the call throws.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteDashboardExtensionsSafeListItemMethod(), getCallOptions(), request);
    }

    public ExtensionsSiteSettingsProtobuf.SafeListItem updateDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateDashboardExtensionsSafeListItemMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client stub whose calls return a ListenableFuture, which lets callers chain further work or
   * wait later. It offers unary calls only, and all seven methods of the service are unary.
   */
  public static final class DashboardExtensionsSiteSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DashboardExtensionsSiteSettingsServiceFutureStub> {
    private DashboardExtensionsSiteSettingsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DashboardExtensionsSiteSettingsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DashboardExtensionsSiteSettingsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsProtobuf.SiteSettings> getDashboardExtensionsSiteSettings(
        com.google.protobuf.Empty request) {
      // Returns a ListenableFuture at once. The future completes with the reply or fails with a
      // StatusRuntimeException that carries the status, and cancelling the future cancels the
      // underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsSiteSettingsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsProtobuf.SiteSettings> updateDashboardExtensionsSiteSettings(
        ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateDashboardExtensionsSiteSettingsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **************************************************
     * Safe List Item API
     **************************************************
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsProtobuf.SafeListItems> getDashboardExtensionsSafeListItems(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsSafeListItemsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsProtobuf.SafeListItem> getDashboardExtensionsSafeListItem(
        ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsSafeListItemMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsProtobuf.SafeListItem> createDashboardExtensionsSafeListItem(
        ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateDashboardExtensionsSafeListItemMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteDashboardExtensionsSafeListItem(
        ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest request) {
      // On success the future holds an Empty. A failed delete shows up when get is called, as an
      // ExecutionException whose cause is the StatusRuntimeException.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteDashboardExtensionsSafeListItemMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtensionsSiteSettingsProtobuf.SafeListItem> updateDashboardExtensionsSafeListItem(
        ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateDashboardExtensionsSafeListItemMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that bindService hands to MethodHandlers and that invoke switches on. They only need to be
   * distinct, because each one is paired with its descriptor explicitly in bindService and is not
   * looked up by position. A new call needs a new id, a new case in invoke and a new addMethod
   * entry.
   */
  private static final int METHODID_GET_DASHBOARD_EXTENSIONS_SITE_SETTINGS = 0;
  private static final int METHODID_UPDATE_DASHBOARD_EXTENSIONS_SITE_SETTINGS = 1;
  private static final int METHODID_GET_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEMS = 2;
  private static final int METHODID_GET_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM = 3;
  private static final int METHODID_CREATE_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM = 4;
  private static final int METHODID_DELETE_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM = 5;
  private static final int METHODID_UPDATE_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM = 6;

  /**
   * Adapter that turns the server's per-method callback into a call on the service instance. There
   * is one object per bound method, holding the implementation and the method id. It implements
   * all four handler interfaces, but bindService registers it only through asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final DashboardExtensionsSiteSettingsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(DashboardExtensionsSiteSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on methodId and casts the request and the observer to that method's types. For
      // example, a delete arrives with methodId 5, so the request is cast to
      // DeleteDashboardExtensionsSafeListItemRequest and the observer to an observer of Empty
      // before deleteDashboardExtensionsSafeListItem runs. These casts hold only because
      // bindService pairs each id with a descriptor of the same types.
      switch (methodId) {
        case METHODID_GET_DASHBOARD_EXTENSIONS_SITE_SETTINGS:
          serviceImpl.getDashboardExtensionsSiteSettings((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SiteSettings>) responseObserver);
          break;
        case METHODID_UPDATE_DASHBOARD_EXTENSIONS_SITE_SETTINGS:
          serviceImpl.updateDashboardExtensionsSiteSettings((ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SiteSettings>) responseObserver);
          break;
        case METHODID_GET_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEMS:
          serviceImpl.getDashboardExtensionsSafeListItems((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItems>) responseObserver);
          break;
        case METHODID_GET_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM:
          serviceImpl.getDashboardExtensionsSafeListItem((ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItem>) responseObserver);
          break;
        case METHODID_CREATE_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM:
          serviceImpl.createDashboardExtensionsSafeListItem((ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItem>) responseObserver);
          break;
        case METHODID_DELETE_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM:
          serviceImpl.deleteDashboardExtensionsSafeListItem((ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_UPDATE_DASHBOARD_EXTENSIONS_SAFE_LIST_ITEM:
          serviceImpl.updateDashboardExtensionsSafeListItem((ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest) request,
              (io.grpc.stub.StreamObserver<ExtensionsSiteSettingsProtobuf.SafeListItem>) responseObserver);
          break;
        default:
          // Reached only for an id that bindService never uses. The AssertionError makes such a
          // mismatch fail loudly instead of leaving the call unanswered.
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional-streaming calls. The service declares
     * none, so the switch has only its default, and any call that reaches it throws
     * AssertionError.
     */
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

  /**
   * Supplies the proto file descriptor and service descriptor to gRPC tooling that reads schema
   * information, such as server reflection. The lookups run each time a getter is called and are
   * not cached here.
   */
  private static abstract class DashboardExtensionsSiteSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DashboardExtensionsSiteSettingsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The file descriptor held by ExtensionsSiteSettingsProtobuf, which contains the messages
      // and the service that this class binds.
      return ExtensionsSiteSettingsProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its short name. findServiceByName returns null when the proto file
      // has no service of that name, so this string must match the last part of SERVICE_NAME.
      return getFileDescriptor().findServiceByName("DashboardExtensionsSiteSettingsService");
    }
  }

  /**
   * Concrete supplier attached to the ServiceDescriptor. It adds nothing of its own but gives the
   * service-level schema a type distinct from the per-method supplier.
   */
  private static final class DashboardExtensionsSiteSettingsServiceFileDescriptorSupplier
      extends DashboardExtensionsSiteSettingsServiceBaseDescriptorSupplier {
    DashboardExtensionsSiteSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each MethodDescriptor with the plain method name, not the full name, because
   * findMethodByName searches inside a service that has already been found.
   */
  private static final class DashboardExtensionsSiteSettingsServiceMethodDescriptorSupplier
      extends DashboardExtensionsSiteSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    DashboardExtensionsSiteSettingsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The name given at construction must equal the proto method name exactly, for example
      // getDashboardExtensionsSiteSettings; otherwise findMethodByName returns null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the descriptor of the whole service. It is null until getServiceDescriptor first
   * runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds, once, the ServiceDescriptor that lists all seven methods under SERVICE_NAME;
   * bindService and server tooling both rely on it. It uses the same double-checked locking on the
   * same class monitor as the method getters.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DashboardExtensionsSiteSettingsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calls each method getter while holding the class lock. Those getters take the same
          // monitor again, which Java allows because monitors are reentrant. The ServiceDescriptor
          // builder checks that every method belongs to SERVICE_NAME and that no method name
          // repeats, so a wrong or duplicated descriptor would fail here with an exception.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DashboardExtensionsSiteSettingsServiceFileDescriptorSupplier())
              .addMethod(getGetDashboardExtensionsSiteSettingsMethod())
              .addMethod(getUpdateDashboardExtensionsSiteSettingsMethod())
              .addMethod(getGetDashboardExtensionsSafeListItemsMethod())
              .addMethod(getGetDashboardExtensionsSafeListItemMethod())
              .addMethod(getCreateDashboardExtensionsSafeListItemMethod())
              .addMethod(getDeleteDashboardExtensionsSafeListItemMethod())
              .addMethod(getUpdateDashboardExtensionsSafeListItemMethod())
              .build();
        }
      }
    }
    // Not null at this point: the value was either assigned under the lock by this thread or
    // already set when the field was read.
    return result;
  }
}
