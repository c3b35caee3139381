/*
 * Declares a six-call unary gRPC service that reads and updates one server-settings message and
 * lists, fetches, creates and deletes block-list items. Each call has a method descriptor that is
 * built lazily and cached in a volatile static field under double-checked locking. The async,
 * blocking and future client stubs, the server base class and the service descriptor all share
 * those cached descriptors. On the server side, bindService pairs each descriptor with a
 * MethodHandlers instance that carries an integer id, and that instance switches on the id to call
 * the matching overridable method. The descriptor suppliers connect every descriptor to the
 * protobuf file descriptor, so schema lookups by name work.
 */
package com.vallalor.extensions.dashboard.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Acts only as a namespace. Everything in it is static or a nested type, and every client or
 * server object comes from the factory methods or the nested base class.
 */
public final class DashboardExtensionsServerSettingsServiceGrpc {

  /**
   * With a private constructor and no instance members, the outer class cannot be instantiated.
   */
  private DashboardExtensionsServerSettingsServiceGrpc() {}

  /**
   * Every full method name is this value, a slash, then the method name, and it also names the
   * service descriptor. For example, the first call's full name is SERVICE_NAME +
   * "/getDashboardExtensionsServerSettings". Clients and servers route calls by this exact string,
   * so changing it breaks compatibility with peers built against the old name.
   */
  public static final String SERVICE_NAME = "tableau.extensions.dashboard.v1.DashboardExtensionsServerSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> getGetDashboardExtensionsServerSettingsMethod;

  /**
   * Returns the descriptor for the call that takes an empty message and answers with the server
   * settings. It builds the descriptor once and then returns the same instance on every later
   * call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getDashboardExtensionsServerSettings",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> getGetDashboardExtensionsServerSettingsMethod() {
    // Copies the volatile field into a local once, so the fast path needs a single volatile read,
    // and the method returns this local rather than re-reading the field.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> getGetDashboardExtensionsServerSettingsMethod;
    // Fast path. When another thread has already published the descriptor, the method returns it
    // here without taking any lock.
    if ((getGetDashboardExtensionsServerSettingsMethod = DashboardExtensionsServerSettingsServiceGrpc.getGetDashboardExtensionsServerSettingsMethod) == null) {
      // Locks on the outer class object. The other five getters and getServiceDescriptor lock on
      // this same monitor, so any two descriptor builds are serialized.
      synchronized (DashboardExtensionsServerSettingsServiceGrpc.class) {
        // Reads the field again while holding the lock. Another thread may have built and
        // published the descriptor between the unlocked check and acquiring the lock, and without
        // this second check two different instances could be handed out.
        if ((getGetDashboardExtensionsServerSettingsMethod = DashboardExtensionsServerSettingsServiceGrpc.getGetDashboardExtensionsServerSettingsMethod) == null) {
          // One chained assignment publishes the finished descriptor to the volatile field and
          // stores it in the local. The volatile write guarantees that other threads see a fully
          // built object. The marshallers parse bytes using the default instance of each message
          // type, the tracing flag marks the call for local trace sampling, and the schema
          // supplier resolves the method by name.
          DashboardExtensionsServerSettingsServiceGrpc.getGetDashboardExtensionsServerSettingsMethod = getGetDashboardExtensionsServerSettingsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getDashboardExtensionsServerSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings.getDefaultInstance()))
              .setSchemaDescriptor(new DashboardExtensionsServerSettingsServiceMethodDescriptorSupplier("getDashboardExtensionsServerSettings"))
              .build();
        }
      }
    }
    // Returns the local copy, which is never null at this point because either the fast path or
    // the locked branch has set it.
    return getGetDashboardExtensionsServerSettingsMethod;
  }

  /**
   * Cache for the update call's descriptor. It stays null until the getter below runs for the
   * first time, and from then on it holds the single shared instance.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> getUpdateDashboardExtensionsServerSettingsMethod;

  /**
   * Returns the descriptor for the update call, which sends an update request and receives the
   * resulting server settings. It uses the same lazy, locked construction as the settings getter
   * above.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateDashboardExtensionsServerSettings",
      requestType = com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest.class,
      responseType = com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> getUpdateDashboardExtensionsServerSettingsMethod() {
    // Takes a single volatile read into a local, which keeps the already-built path cheap.
    io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> getUpdateDashboardExtensionsServerSettingsMethod;
    // No lock is needed once the descriptor exists, so later callers return straight from here.
    if ((getUpdateDashboardExtensionsServerSettingsMethod = DashboardExtensionsServerSettingsServiceGrpc.getUpdateDashboardExtensionsServerSettingsMethod) == null) {
      // Shares the class monitor with every other descriptor getter, so two threads can never
      // interleave their builds.
      synchronized (DashboardExtensionsServerSettingsServiceGrpc.class) {
        // Checks again under the lock, because a thread that lost the race must reuse the winner's
        // descriptor instead of building a second one.
        if ((getUpdateDashboardExtensionsServerSettingsMethod = DashboardExtensionsServerSettingsServiceGrpc.getUpdateDashboardExtensionsServerSettingsMethod) == null) {
          // The request marshaller here uses the update request's default instance and the
          // response marshaller uses the settings type. These must match the types in the
          // RpcMethod annotation above, or the server would decode the bytes into the wrong
          // message class.
          DashboardExtensionsServerSettingsServiceGrpc.getUpdateDashboardExtensionsServerSettingsMethod = getUpdateDashboardExtensionsServerSettingsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "updateDashboardExtensionsServerSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings.getDefaultInstance()))
              .setSchemaDescriptor(new DashboardExtensionsServerSettingsServiceMethodDescriptorSupplier("updateDashboardExtensionsServerSettings"))
              .build();
        }
      }
    }
    // Returns the local, which avoids a second volatile read.
    return getUpdateDashboardExtensionsServerSettingsMethod;
  }

  /**
   * Cache for the list call's descriptor, which pairs an empty request with the block-list items
   * container. It is null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems> getGetDashboardExtensionsBlockListItemsMethod;

  /**
   * Returns the descriptor for fetching all block-list items. The request carries no fields
   * because its type is the empty message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getDashboardExtensionsBlockListItems",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems> getGetDashboardExtensionsBlockListItemsMethod() {
    // Holds the field's current value for both the unlocked check and the return.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems> getGetDashboardExtensionsBlockListItemsMethod;
    // Returns the existing instance without locking once the descriptor has been published.
    if ((getGetDashboardExtensionsBlockListItemsMethod = DashboardExtensionsServerSettingsServiceGrpc.getGetDashboardExtensionsBlockListItemsMethod) == null) {
      // Acquires the class-wide lock that every descriptor getter uses.
      synchronized (DashboardExtensionsServerSettingsServiceGrpc.class) {
        // A second check under the lock makes sure at most one descriptor is built even when many
        // threads arrive together.
        if ((getGetDashboardExtensionsBlockListItemsMethod = DashboardExtensionsServerSettingsServiceGrpc.getGetDashboardExtensionsBlockListItemsMethod) == null) {
          // Builds and publishes the descriptor in one expression. The plural items type is the
          // response here, while the single-item call below returns one item.
          DashboardExtensionsServerSettingsServiceGrpc.getGetDashboardExtensionsBlockListItemsMethod = getGetDashboardExtensionsBlockListItemsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getDashboardExtensionsBlockListItems"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems.getDefaultInstance()))
              .setSchemaDescriptor(new DashboardExtensionsServerSettingsServiceMethodDescriptorSupplier("getDashboardExtensionsBlockListItems"))
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor.
    return getGetDashboardExtensionsBlockListItemsMethod;
  }

  /**
   * Cache for the single-item lookup descriptor. It is null before the first call to its getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> getGetDashboardExtensionsBlockListItemMethod;

  /**
   * Returns the descriptor for fetching one block-list item. The call sends a dedicated get
   * request and receives a single item.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getDashboardExtensionsBlockListItem",
      requestType = com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest.class,
      responseType = com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> getGetDashboardExtensionsBlockListItemMethod() {
    // Reads the volatile field just once into this local.
    io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> getGetDashboardExtensionsBlockListItemMethod;
    // Skips locking entirely when the descriptor is already cached.
    if ((getGetDashboardExtensionsBlockListItemMethod = DashboardExtensionsServerSettingsServiceGrpc.getGetDashboardExtensionsBlockListItemMethod) == null) {
      // Builds happen under the outer class monitor, one at a time.
      synchronized (DashboardExtensionsServerSettingsServiceGrpc.class) {
        // Checks again after locking so that a build completed by another thread wins and is
        // reused.
        if ((getGetDashboardExtensionsBlockListItemMethod = DashboardExtensionsServerSettingsServiceGrpc.getGetDashboardExtensionsBlockListItemMethod) == null) {
          // The method name passed to the schema supplier must equal the name used in the full
          // method name. Otherwise findMethodByName would find nothing and schema lookups for this
          // call would yield null.
          DashboardExtensionsServerSettingsServiceGrpc.getGetDashboardExtensionsBlockListItemMethod = getGetDashboardExtensionsBlockListItemMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getDashboardExtensionsBlockListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem.getDefaultInstance()))
              .setSchemaDescriptor(new DashboardExtensionsServerSettingsServiceMethodDescriptorSupplier("getDashboardExtensionsBlockListItem"))
              .build();
        }
      }
    }
    // Hands back the local copy.
    return getGetDashboardExtensionsBlockListItemMethod;
  }

  /**
   * Cache for the create call's descriptor, which is null until first use.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> getCreateDashboardExtensionsBlockListItemMethod;

  /**
   * Returns the descriptor for creating a block-list item. The call sends a create request and
   * gets the resulting item back.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "createDashboardExtensionsBlockListItem",
      requestType = com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest.class,
      responseType = com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest,
      com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> getCreateDashboardExtensionsBlockListItemMethod() {
    // Takes one volatile read into a local for the fast path.
    io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> getCreateDashboardExtensionsBlockListItemMethod;
    // Returns immediately when the descriptor is already published.
    if ((getCreateDashboardExtensionsBlockListItemMethod = DashboardExtensionsServerSettingsServiceGrpc.getCreateDashboardExtensionsBlockListItemMethod) == null) {
      // Locks on the class shared by all the getters.
      synchronized (DashboardExtensionsServerSettingsServiceGrpc.class) {
        // Checks again under the lock to avoid building a duplicate after losing a race.
        if ((getCreateDashboardExtensionsBlockListItemMethod = DashboardExtensionsServerSettingsServiceGrpc.getCreateDashboardExtensionsBlockListItemMethod) == null) {
          // Publishes the create descriptor. Its request marshaller uses the create request type,
          // and its response marshaller reuses the single-item type that the get-item call also
          // uses.
          DashboardExtensionsServerSettingsServiceGrpc.getCreateDashboardExtensionsBlockListItemMethod = getCreateDashboardExtensionsBlockListItemMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest, com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "createDashboardExtensionsBlockListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem.getDefaultInstance()))
              .setSchemaDescriptor(new DashboardExtensionsServerSettingsServiceMethodDescriptorSupplier("createDashboardExtensionsBlockListItem"))
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor.
    return getCreateDashboardExtensionsBlockListItemMethod;
  }

  /**
   * Cache for the delete call's descriptor, which is null until its getter first runs.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest,
      com.google.protobuf.Empty> getDeleteDashboardExtensionsBlockListItemMethod;

  /**
   * Returns the descriptor for deleting a block-list item. The response is the empty message, so a
   * successful call returns no data and a failure surfaces only as an error status.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "deleteDashboardExtensionsBlockListItem",
      requestType = com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest,
      com.google.protobuf.Empty> getDeleteDashboardExtensionsBlockListItemMethod() {
    // Reads the volatile cache once into this local.
    io.grpc.MethodDescriptor<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest, com.google.protobuf.Empty> getDeleteDashboardExtensionsBlockListItemMethod;
    // Uses the unlocked fast path when the descriptor already exists.
    if ((getDeleteDashboardExtensionsBlockListItemMethod = DashboardExtensionsServerSettingsServiceGrpc.getDeleteDashboardExtensionsBlockListItemMethod) == null) {
      // Serializes the build with the other descriptor getters through the class monitor.
      synchronized (DashboardExtensionsServerSettingsServiceGrpc.class) {
        // Checks again under the lock so the descriptor is built only once.
        if ((getDeleteDashboardExtensionsBlockListItemMethod = DashboardExtensionsServerSettingsServiceGrpc.getDeleteDashboardExtensionsBlockListItemMethod) == null) {
          // Publishes the delete descriptor. The response marshaller parses the empty message, so
          // any payload fields the peer sends are not exposed as typed data.
          DashboardExtensionsServerSettingsServiceGrpc.getDeleteDashboardExtensionsBlockListItemMethod = getDeleteDashboardExtensionsBlockListItemMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "deleteDashboardExtensionsBlockListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new DashboardExtensionsServerSettingsServiceMethodDescriptorSupplier("deleteDashboardExtensionsBlockListItem"))
              .build();
        }
      }
    }
    // Returns the local copy.
    return getDeleteDashboardExtensionsBlockListItemMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DashboardExtensionsServerSettingsServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how the shared stub machinery creates this stub type, because the
    // stub's constructor is private to the outer class.
    io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsServerSettingsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsServerSettingsServiceStub>() {
        // Called with a channel and call options whenever a stub of this type has to be created
        // from outside its class.
        @java.lang.Override
        public DashboardExtensionsServerSettingsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DashboardExtensionsServerSettingsServiceStub(channel, callOptions);
        }
      };
    // Creates the first stub on the given channel with default call options. Deadlines and other
    // options are added later through the stub's with methods, each of which returns a new stub.
    return DashboardExtensionsServerSettingsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DashboardExtensionsServerSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Supplies the blocking stub's private constructor to the shared stub machinery, in the same
    // way as the async factory above.
    io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsServerSettingsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsServerSettingsServiceBlockingStub>() {
        // Creates a blocking stub for whatever channel and options it is given.
        @java.lang.Override
        public DashboardExtensionsServerSettingsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DashboardExtensionsServerSettingsServiceBlockingStub(channel, callOptions);
        }
      };
    // Returns a blocking stub on the given channel with default call options.
    return DashboardExtensionsServerSettingsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DashboardExtensionsServerSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Provides the construction hook for the future-returning stub, whose constructor is likewise
    // private.
    io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsServerSettingsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DashboardExtensionsServerSettingsServiceFutureStub>() {
        // Builds a future stub for the supplied channel and options.
        @java.lang.Override
        public DashboardExtensionsServerSettingsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DashboardExtensionsServerSettingsServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a future stub on the channel, starting from default call options.
    return DashboardExtensionsServerSettingsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class. Subclasses override the calls they support and register the instance
   * through bindService. Every call left without an override replies with an UNIMPLEMENTED status
   * rather than hanging.
   */
  public static abstract class DashboardExtensionsServerSettingsServiceImplBase implements io.grpc.BindableService {

    /**
     * Default handler. The request is ignored, and the observer receives an UNIMPLEMENTED error
     * that names this call's full method name.
     */
    public void getDashboardExtensionsServerSettings(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDashboardExtensionsServerSettingsMethod(), responseObserver);
    }

    /**
     * The update call also answers UNIMPLEMENTED until a subclass overrides it. An override must
     * finish the observer with onNext and onCompleted, or with onError.
     */
    public void updateDashboardExtensionsServerSettings(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateDashboardExtensionsServerSettingsMethod(), responseObserver);
    }

    /**
     * The default list handler replies UNIMPLEMENTED and never produces any items.
     */
    public void getDashboardExtensionsBlockListItems(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDashboardExtensionsBlockListItemsMethod(), responseObserver);
    }

    /**
     * The default single-item lookup replies UNIMPLEMENTED whatever the request contains.
     */
    public void getDashboardExtensionsBlockListItem(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDashboardExtensionsBlockListItemMethod(), responseObserver);
    }

    /**
     * The default create handler replies UNIMPLEMENTED, so nothing is created until a subclass
     * overrides it.
     */
    public void createDashboardExtensionsBlockListItem(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateDashboardExtensionsBlockListItemMethod(), responseObserver);
    }

    /**
     * The default delete handler replies UNIMPLEMENTED. A working override must still complete the
     * observer, even though the response is only an empty message.
     */
    public void deleteDashboardExtensionsBlockListItem(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteDashboardExtensionsBlockListItemMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. It starts from the shared service descriptor
     * and registers each of the six descriptors with a unary handler. That handler is a
     * MethodHandlers bound to this instance and to one method id, and each id must sit next to the
     * descriptor whose request type its switch case casts to.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetDashboardExtensionsServerSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings>(
                  this, METHODID_GET_DASHBOARD_EXTENSIONS_SERVER_SETTINGS)))
          .addMethod(
            getUpdateDashboardExtensionsServerSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest,
                com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings>(
                  this, METHODID_UPDATE_DASHBOARD_EXTENSIONS_SERVER_SETTINGS)))
          .addMethod(
            getGetDashboardExtensionsBlockListItemsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems>(
                  this, METHODID_GET_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEMS)))
          .addMethod(
            getGetDashboardExtensionsBlockListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest,
                com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem>(
                  this, METHODID_GET_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEM)))
          .addMethod(
            getCreateDashboardExtensionsBlockListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest,
                com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem>(
                  this, METHODID_CREATE_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEM)))
          .addMethod(
            getDeleteDashboardExtensionsBlockListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEM)))
          .build();
    }
  }

  /**
   * Async client stub. Every call returns immediately, and the outcome arrives later through the
   * supplied StreamObserver. Stubs are immutable, and changing options produces a new stub.
   */
  public static final class DashboardExtensionsServerSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<DashboardExtensionsServerSettingsServiceStub> {
    /**
     * Private, so instances come only from newStub or from build below.
     */
    private DashboardExtensionsServerSettingsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the inherited with methods to produce a copy that carries new call options on the
     * same channel.
     */
    @java.lang.Override
    protected DashboardExtensionsServerSettingsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DashboardExtensionsServerSettingsServiceStub(channel, callOptions);
    }

    /**
     * Opens a fresh ClientCall for each invocation and sends the one request. The response is then
     * delivered to the observer through onNext followed by onCompleted, and a failure goes to
     * onError.
     */
    public void getDashboardExtensionsServerSettings(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsServerSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends the update request asynchronously, and the updated settings arrive through the
     * observer.
     */
    public void updateDashboardExtensionsServerSettings(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateDashboardExtensionsServerSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Requests the full block-list asynchronously. The observer receives one container message,
     * not one message per item.
     */
    public void getDashboardExtensionsBlockListItems(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsBlockListItemsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Looks up a single item asynchronously, and the observer receives either the item or an error
     * status.
     */
    public void getDashboardExtensionsBlockListItem(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsBlockListItemMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Submits the create request without blocking the caller, and the created item is passed to
     * the observer.
     */
    public void createDashboardExtensionsBlockListItem(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateDashboardExtensionsBlockListItemMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Issues the delete asynchronously. Success is signalled by an empty message followed by
     * completion.
     */
    public void deleteDashboardExtensionsBlockListItem(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteDashboardExtensionsBlockListItemMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Each call waits on the calling thread until the response arrives, and a
   * non-OK status is thrown as an unchecked exception rather than returned.
   */
  public static final class DashboardExtensionsServerSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DashboardExtensionsServerSettingsServiceBlockingStub> {
    /**
     * Private, so instances come only from newBlockingStub or from build below.
     */
    private DashboardExtensionsServerSettingsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Recreates the stub with new options, for example when a deadline is attached.
     */
    @java.lang.Override
    protected DashboardExtensionsServerSettingsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DashboardExtensionsServerSettingsServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the settings arrive, and throws if the call fails or its deadline passes.
     */
    public com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings getDashboardExtensionsServerSettings(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDashboardExtensionsServerSettingsMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the server returns the settings produced by the update.
     */
    public com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings updateDashboardExtensionsServerSettings(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateDashboardExtensionsServerSettingsMethod(), getCallOptions(), request);
    }

    /**
     * Blocks and returns the whole block-list container in a single response.
     */
    public com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems getDashboardExtensionsBlockListItems(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDashboardExtensionsBlockListItemsMethod(), getCallOptions(), request);
    }

    /**
     * Blocks and returns one item. A lookup the server rejects surfaces as a thrown status
     * exception.
     */
    public com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem getDashboardExtensionsBlockListItem(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDashboardExtensionsBlockListItemMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the created item comes back.
     */
    public com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem createDashboardExtensionsBlockListItem(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateDashboardExtensionsBlockListItemMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the delete finishes. The empty return value carries no information, so success
     * is indicated only by the call not throwing.
     */
    public com.google.protobuf.Empty deleteDashboardExtensionsBlockListItem(com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteDashboardExtensionsBlockListItemMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub. Each call starts at once and returns a ListenableFuture that completes
   * with the response or fails with the call's status.
   */
  public static final class DashboardExtensionsServerSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DashboardExtensionsServerSettingsServiceFutureStub> {
    /**
     * Private, so instances come only from newFutureStub or from build below.
     */
    private DashboardExtensionsServerSettingsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Creates a copy of the stub with new call options.
     */
    @java.lang.Override
    protected DashboardExtensionsServerSettingsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DashboardExtensionsServerSettingsServiceFutureStub(channel, callOptions);
    }

    /**
     * Starts the settings call and returns its future. Cancelling the future also cancels the
     * underlying call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> getDashboardExtensionsServerSettings(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsServerSettingsMethod(), getCallOptions()), request);
    }

    /**
     * Starts the update and returns a future that resolves to the updated settings.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings> updateDashboardExtensionsServerSettings(
        com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateDashboardExtensionsServerSettingsMethod(), getCallOptions()), request);
    }

    /**
     * Returns a future for the whole block-list container.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems> getDashboardExtensionsBlockListItems(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsBlockListItemsMethod(), getCallOptions()), request);
    }

    /**
     * Returns a future for one item, which fails if the call ends with a non-OK status.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> getDashboardExtensionsBlockListItem(
        com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDashboardExtensionsBlockListItemMethod(), getCallOptions()), request);
    }

    /**
     * Returns a future that resolves to the created item.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem> createDashboardExtensionsBlockListItem(
        com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateDashboardExtensionsBlockListItemMethod(), getCallOptions()), request);
    }

    /**
     * Returns a future that resolves to an empty message once the delete succeeds.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteDashboardExtensionsBlockListItem(
        com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteDashboardExtensionsBlockListItemMethod(), getCallOptions()), request);
    }
  }

  /**
   * Method ids, 0 through 5. They only connect each bindService registration to its case in
   * MethodHandlers, so they must stay distinct, and each one needs a matching case, or the default
   * branch throws AssertionError.
   */
  private static final int METHODID_GET_DASHBOARD_EXTENSIONS_SERVER_SETTINGS = 0;
  private static final int METHODID_UPDATE_DASHBOARD_EXTENSIONS_SERVER_SETTINGS = 1;
  private static final int METHODID_GET_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEMS = 2;
  private static final int METHODID_GET_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEM = 3;
  private static final int METHODID_CREATE_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEM = 4;
  private static final int METHODID_DELETE_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEM = 5;

  /**
   * One handler class serves every method, picking its target by methodId. It implements all four
   * handler shapes, but bindService wraps it only with asyncUnaryCall, so only the unary invoke
   * runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service instance whose overridden method receives the dispatched call.
     */
    private final DashboardExtensionsServerSettingsServiceImplBase serviceImpl;
    /**
     * Selects the switch case, and is fixed when bindService creates the handler.
     */
    private final int methodId;

    /**
     * Package-private and created only in bindService, which supplies a matching id for each
     * descriptor.
     */
    MethodHandlers(DashboardExtensionsServerSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary dispatch. The casts are unchecked but hold in practice, because each id is registered
     * next to the descriptor whose request marshaller produces exactly that type. For example, id
     * 1 is paired with the update descriptor, so the request really is an update request.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_DASHBOARD_EXTENSIONS_SERVER_SETTINGS:
          serviceImpl.getDashboardExtensionsServerSettings((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings>) responseObserver);
          break;
        case METHODID_UPDATE_DASHBOARD_EXTENSIONS_SERVER_SETTINGS:
          serviceImpl.updateDashboardExtensionsServerSettings((com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.ServerSettings>) responseObserver);
          break;
        case METHODID_GET_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEMS:
          serviceImpl.getDashboardExtensionsBlockListItems((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItems>) responseObserver);
          break;
        case METHODID_GET_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEM:
          serviceImpl.getDashboardExtensionsBlockListItem((com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem>) responseObserver);
          break;
        case METHODID_CREATE_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEM:
          serviceImpl.createDashboardExtensionsBlockListItem((com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.BlockListItem>) responseObserver);
          break;
        case METHODID_DELETE_DASHBOARD_EXTENSIONS_BLOCK_LIST_ITEM:
          serviceImpl.deleteDashboardExtensionsBlockListItem((com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Reached only for an id that has no case, which means an id constant and its registration
        // have fallen out of step.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point. The switch has no case, so every id reaches the default branch and
     * throws, because none of the six calls streams.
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
   * Shared schema lookup for the service and method suppliers. Reflection-style tools use these
   * suppliers to reach the protobuf descriptors.
   */
  private static abstract class DashboardExtensionsServerSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DashboardExtensionsServerSettingsServiceBaseDescriptorSupplier() {}

    /**
     * Returns the file descriptor of the message classes that this service's calls use.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf.getDescriptor();
    }

    /**
     * Searches by the simple service name, without the package prefix that SERVICE_NAME carries.
     * The result is null if the file has no such service.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("DashboardExtensionsServerSettingsService");
    }
  }

  /**
   * Marker subclass attached to the service descriptor. It only inherits the file and service
   * lookups.
   */
  private static final class DashboardExtensionsServerSettingsServiceFileDescriptorSupplier
      extends DashboardExtensionsServerSettingsServiceBaseDescriptorSupplier {
    DashboardExtensionsServerSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, so a schema lookup can reach the protobuf description of
   * that one call.
   */
  private static final class DashboardExtensionsServerSettingsServiceMethodDescriptorSupplier
      extends DashboardExtensionsServerSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple method name, which must match a method declared in the protobuf service.
     */
    private final String methodName;

    /**
     * Stores the name passed by the descriptor getter that builds the method descriptor.
     */
    DashboardExtensionsServerSettingsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Looks up the service first and then the method by name. A misspelled name returns null, and
     * so does a missing service, which throws a NullPointerException instead.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole-service descriptor. It stays null until getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the single service descriptor that lists all six calls. bindService builds on it, and
   * it uses the same lazy, locked construction as the method getters.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Returns without locking when the descriptor is already built.
    if (result == null) {
      // Locks the same class monitor that the method getters use.
      synchronized (DashboardExtensionsServerSettingsServiceGrpc.class) {
        // Re-reads under the lock in case another thread has built the descriptor in the meantime.
        result = serviceDescriptor;
        if (result == null) {
          // Calls all six method getters while holding the class lock. Those getters lock the same
          // monitor again, which is safe because Java monitors are reentrant. The method
          // descriptors are the same instances that bindService and the stubs use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DashboardExtensionsServerSettingsServiceFileDescriptorSupplier())
              .addMethod(getGetDashboardExtensionsServerSettingsMethod())
              .addMethod(getUpdateDashboardExtensionsServerSettingsMethod())
              .addMethod(getGetDashboardExtensionsBlockListItemsMethod())
              .addMethod(getGetDashboardExtensionsBlockListItemMethod())
              .addMethod(getCreateDashboardExtensionsBlockListItemMethod())
              .addMethod(getDeleteDashboardExtensionsBlockListItemMethod())
              .build();
        }
      }
    }
    // Returns the cached or newly built service descriptor.
    return result;
  }
}
