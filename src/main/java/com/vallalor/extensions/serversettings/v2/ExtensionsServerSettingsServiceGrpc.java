/*
 * Defines the client and server bindings for a six-call unary RPC service. The calls read and
 * update server settings and read, create and delete block-list items, with requests and responses
 * as protobuf messages from ExtensionsServerSettingsV2Protobuf. Each call has a lazily built,
 * cached MethodDescriptor that fixes its full wire name, its call type and the marshallers that
 * turn messages into bytes and back. Clients use one of three stub kinds (observer callbacks,
 * blocking, future), each of which sends a request over a Channel through the matching descriptor.
 * Servers subclass the abstract base, whose bindService routes each incoming call by a small
 * integer id through MethodHandlers back to the overridden method, while a service descriptor
 * groups all six method descriptors and links them to the proto schema.
 */
package com.vallalor.extensions.serversettings.v2;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types, so its only state is the per-method descriptor
 * caches and the service descriptor cache, each set at most once and shared by every stub and
 * server in the process.
 */
public final class ExtensionsServerSettingsServiceGrpc {

  /**
   * Private so the class is never instantiated; everything is reached through static methods and
   * nested types.
   */
  private ExtensionsServerSettingsServiceGrpc() {}

  /**
   * Clients and server match calls by the full name SERVICE_NAME + "/" + method, for example
   * "com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsService/getBlockList".
   * Changing this string or a method name breaks calls between peers that still use the old name.
   */
  public static final java.lang.String SERVICE_NAME = "com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> getGetServerSettingsMethod;

  /**
   * Returns the descriptor for the unary getServerSettings call, which takes Empty and returns
   * ServerSettings. The annotation's fullMethodName and the name passed to generateFullMethodName
   * below must stay equal, since both spell the same wire name, SERVICE_NAME +
   * "/getServerSettings".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getServerSettings",
      requestType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty.class,
      responseType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> getGetServerSettingsMethod() {
    // Reads the volatile field once into this local, so the common path after the first build
    // costs a single volatile read and returns that same value.
    io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> getGetServerSettingsMethod;
    // Fast path: a non-null cache means some thread already built and published the descriptor, so
    // no lock is taken.
    if ((getGetServerSettingsMethod = ExtensionsServerSettingsServiceGrpc.getGetServerSettingsMethod) == null) {
      // Locks on the class object, the same lock every descriptor getter and getServiceDescriptor
      // use, so at most one thread builds at a time.
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        // Checks again under the lock because a second thread may have waited here while the first
        // one built the descriptor; without this recheck both would build and callers could end up
        // holding two different instances.
        if ((getGetServerSettingsMethod = ExtensionsServerSettingsServiceGrpc.getGetServerSettingsMethod) == null) {
          // Assigns the field and the local together; because the field is volatile, a thread that
          // later reads it as non-null also sees the fully built descriptor, not a
          // half-initialised one.
          ExtensionsServerSettingsServiceGrpc.getGetServerSettingsMethod = getGetServerSettingsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getServerSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceMethodDescriptorSupplier("getServerSettings"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, so the caller gets exactly the instance
    // checked or built above.
    return getGetServerSettingsMethod;
  }

  /**
   * Cached descriptor for updateServerSettings, null until first requested; volatile so the
   * double-checked lazy build in the getter below publishes it safely.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> getUpdateServerSettingsMethod;

  /**
   * Builds the descriptor for updateServerSettings, where ServerSettings is both the request and
   * the response type, so one default instance backs both marshallers. The steps match
   * getGetServerSettingsMethod: unary type, full name from SERVICE_NAME, local tracing sampling
   * on, and a schema supplier keyed by the short method name.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "updateServerSettings",
      requestType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings.class,
      responseType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> getUpdateServerSettingsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> getUpdateServerSettingsMethod;
    if ((getUpdateServerSettingsMethod = ExtensionsServerSettingsServiceGrpc.getUpdateServerSettingsMethod) == null) {
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        if ((getUpdateServerSettingsMethod = ExtensionsServerSettingsServiceGrpc.getUpdateServerSettingsMethod) == null) {
          // setSampledToLocalTracing(true) flags the call for local tracing sampling; each
          // marshaller takes the default instance only as a type sample and parses incoming bytes
          // with that type's parser.
          ExtensionsServerSettingsServiceGrpc.getUpdateServerSettingsMethod = getUpdateServerSettingsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "updateServerSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceMethodDescriptorSupplier("updateServerSettings"))
              .build();
        }
      }
    }
    return getUpdateServerSettingsMethod;
  }

  /**
   * Cached descriptor for getBlockList, which takes Empty and returns the whole BlockList in one
   * response rather than streaming items.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList> getGetBlockListMethod;

  /**
   * Returns the getBlockList descriptor, built on first use under the same double-checked lock as
   * the other getters; its response marshaller parses BlockList messages.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getBlockList",
      requestType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty.class,
      responseType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList> getGetBlockListMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList> getGetBlockListMethod;
    if ((getGetBlockListMethod = ExtensionsServerSettingsServiceGrpc.getGetBlockListMethod) == null) {
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        if ((getGetBlockListMethod = ExtensionsServerSettingsServiceGrpc.getGetBlockListMethod) == null) {
          // The string "getBlockList" appears in the annotation, the full name and the schema
          // supplier; renaming one without the others gives a descriptor whose wire name and
          // schema lookup disagree, and findMethodByName would then return null.
          ExtensionsServerSettingsServiceGrpc.getGetBlockListMethod = getGetBlockListMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getBlockList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceMethodDescriptorSupplier("getBlockList"))
              .build();
        }
      }
    }
    return getGetBlockListMethod;
  }

  /**
   * Cached descriptor for getBlockListItem, whose request is the dedicated GetBlockListItemRequest
   * message.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> getGetBlockListItemMethod;

  /**
   * Returns the getBlockListItem descriptor, pairing a GetBlockListItemRequest request with a
   * BlockListItem response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getBlockListItem",
      requestType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest.class,
      responseType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> getGetBlockListItemMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> getGetBlockListItemMethod;
    if ((getGetBlockListItemMethod = ExtensionsServerSettingsServiceGrpc.getGetBlockListItemMethod) == null) {
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        if ((getGetBlockListItemMethod = ExtensionsServerSettingsServiceGrpc.getGetBlockListItemMethod) == null) {
          ExtensionsServerSettingsServiceGrpc.getGetBlockListItemMethod = getGetBlockListItemMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getBlockListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceMethodDescriptorSupplier("getBlockListItem"))
              .build();
        }
      }
    }
    return getGetBlockListItemMethod;
  }

  /**
   * Cached descriptor for createBlockListItem, which sends a BlockListItem and receives a
   * BlockListItem back.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> getCreateBlockListItemMethod;

  /**
   * Returns the createBlockListItem descriptor; like updateServerSettings it uses one message type
   * for both directions, here BlockListItem.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "createBlockListItem",
      requestType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem.class,
      responseType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> getCreateBlockListItemMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> getCreateBlockListItemMethod;
    if ((getCreateBlockListItemMethod = ExtensionsServerSettingsServiceGrpc.getCreateBlockListItemMethod) == null) {
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        if ((getCreateBlockListItemMethod = ExtensionsServerSettingsServiceGrpc.getCreateBlockListItemMethod) == null) {
          ExtensionsServerSettingsServiceGrpc.getCreateBlockListItemMethod = getCreateBlockListItemMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "createBlockListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceMethodDescriptorSupplier("createBlockListItem"))
              .build();
        }
      }
    }
    return getCreateBlockListItemMethod;
  }

  /**
   * Cached descriptor for deleteBlockListItem, whose response is Empty, so a successful call
   * carries no data beyond its status.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty> getDeleteBlockListItemMethod;

  /**
   * Returns the deleteBlockListItem descriptor, pairing a DeleteBlockListItemRequest with an Empty
   * response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "deleteBlockListItem",
      requestType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest.class,
      responseType = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest,
      com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty> getDeleteBlockListItemMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty> getDeleteBlockListItemMethod;
    if ((getDeleteBlockListItemMethod = ExtensionsServerSettingsServiceGrpc.getDeleteBlockListItemMethod) == null) {
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        if ((getDeleteBlockListItemMethod = ExtensionsServerSettingsServiceGrpc.getDeleteBlockListItemMethod) == null) {
          // The request marshaller is built from DeleteBlockListItemRequest and the response
          // marshaller from Empty; swapping them would make each side parse the other's bytes as
          // the wrong message.
          ExtensionsServerSettingsServiceGrpc.getDeleteBlockListItemMethod = getDeleteBlockListItemMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest, com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "deleteBlockListItem"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceMethodDescriptorSupplier("deleteBlockListItem"))
              .build();
        }
      }
    }
    return getDeleteBlockListItemMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtensionsServerSettingsServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how AbstractStub.newStub constructs the stub; the stub's
    // constructor is private, so code outside this class can only get a new instance through this
    // method or a copy of an existing stub.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceStub>() {
        @java.lang.Override
        public ExtensionsServerSettingsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsServerSettingsServiceStub(channel, callOptions);
        }
      };
    // Hands the factory and channel to the library, which starts from CallOptions.DEFAULT;
    // deadlines and other per-call settings are added later through the stub's with* methods, each
    // of which returns a copy made by build.
    return ExtensionsServerSettingsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExtensionsServerSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same pattern as newStub, but it yields a stub whose methods block the calling thread until
    // the server answers.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceBlockingStub>() {
        @java.lang.Override
        public ExtensionsServerSettingsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsServerSettingsServiceBlockingStub(channel, callOptions);
        }
      };
    // Starts from default call options; a deadline set on the returned stub bounds how long each
    // blocking call may wait.
    return ExtensionsServerSettingsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtensionsServerSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same pattern again for the future stub, whose calls return a ListenableFuture at once.
    io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtensionsServerSettingsServiceFutureStub>() {
        @java.lang.Override
        public ExtensionsServerSettingsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtensionsServerSettingsServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a stub with default call options; the stub only uses the channel, so shutting the
    // channel down is left to whoever created it.
    return ExtensionsServerSettingsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base for a server implementation: a subclass overrides the calls it supports, and the final
   * bindService registers all six, so each override is reached and any call left alone answers
   * with the UNIMPLEMENTED status.
   */
  public static abstract class ExtensionsServerSettingsServiceImplBase implements io.grpc.BindableService {

    /**
     * Default for getServerSettings: ends the call through responseObserver with an UNIMPLEMENTED
     * status instead of a response, so the client gets an error rather than waiting.
     */
    public void getServerSettings(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetServerSettingsMethod(), responseObserver);
    }

    /**
     * Default for updateServerSettings; an override must finish the call through responseObserver,
     * with onNext then onCompleted or with onError, or the client keeps waiting until its
     * deadline.
     */
    public void updateServerSettings(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateServerSettingsMethod(), responseObserver);
    }

    /**
     * Default for getBlockList; passing this call's descriptor puts the right method name into the
     * UNIMPLEMENTED error.
     */
    public void getBlockList(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetBlockListMethod(), responseObserver);
    }

    /**
     * Default for getBlockListItem; answers UNIMPLEMENTED until a subclass overrides it.
     */
    public void getBlockListItem(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetBlockListItemMethod(), responseObserver);
    }

    /**
     * Default for createBlockListItem; answers UNIMPLEMENTED until a subclass overrides it.
     */
    public void createBlockListItem(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateBlockListItemMethod(), responseObserver);
    }

    /**
     * Default for deleteBlockListItem; an override still has to call onNext with an Empty message
     * and then onCompleted to report success.
     */
    public void deleteBlockListItem(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteBlockListItemMethod(), responseObserver);
    }

    /**
     * Declared final so subclasses cannot leave a method out of the binding; the definition always
     * covers all six calls.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Builds on getServiceDescriptor, and at build time the library checks that every method in
      // that descriptor gets exactly one handler here, so a method added to one list but not the
      // other fails when the service is bound. Each handler is a MethodHandlers instance carrying
      // this object and a METHODID_* constant, and asyncUnaryCall adapts it to the server call
      // API.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetServerSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty,
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings>(
                  this, METHODID_GET_SERVER_SETTINGS)))
          .addMethod(
            getUpdateServerSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings,
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings>(
                  this, METHODID_UPDATE_SERVER_SETTINGS)))
          .addMethod(
            getGetBlockListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty,
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList>(
                  this, METHODID_GET_BLOCK_LIST)))
          .addMethod(
            getGetBlockListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest,
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem>(
                  this, METHODID_GET_BLOCK_LIST_ITEM)))
          .addMethod(
            getCreateBlockListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem,
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem>(
                  this, METHODID_CREATE_BLOCK_LIST_ITEM)))
          .addMethod(
            getDeleteBlockListItemMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest,
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty>(
                  this, METHODID_DELETE_BLOCK_LIST_ITEM)))
          .build();
    }
  }

  /**
   * Callback client stub: each method returns at once, and the response or an error status arrives
   * later through the given StreamObserver.
   */
  public static final class ExtensionsServerSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtensionsServerSettingsServiceStub> {
    /**
     * Private so instances come only from newStub or from build when a with* method copies the
     * stub.
     */
    private ExtensionsServerSettingsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the library whenever a with* method changes the channel or call options; returning
     * a new instance leaves the original stub unchanged, so one stub can be shared across threads.
     */
    @java.lang.Override
    protected ExtensionsServerSettingsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsServerSettingsServiceStub(channel, callOptions);
    }

    /**
     * Opens a fresh ClientCall for each invocation with this stub's current call options, sends
     * the single request, and delivers one onNext followed by onCompleted, or a single onError, to
     * responseObserver.
     */
    public void getServerSettings(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetServerSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateServerSettings(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateServerSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same flow as getServerSettings; the whole BlockList arrives in a single onNext because the
     * call is unary.
     */
    public void getBlockList(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetBlockListMethod(), getCallOptions()), request, responseObserver);
    }

    public void getBlockListItem(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetBlockListItemMethod(), getCallOptions()), request, responseObserver);
    }

    public void createBlockListItem(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateBlockListItemMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The response is Empty, so a caller that only needs to know the delete finished can act on
     * onCompleted and treat onError as the failure path.
     */
    public void deleteBlockListItem(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteBlockListItemMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method waits for the single response and returns it, and a failed
   * call surfaces as a thrown StatusRuntimeException rather than as a return value.
   */
  public static final class ExtensionsServerSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtensionsServerSettingsServiceBlockingStub> {
    private ExtensionsServerSettingsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtensionsServerSettingsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsServerSettingsServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits on the calling thread until ServerSettings arrives; without a deadline in the call
     * options the wait has no time limit.
     */
    public com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings getServerSettings(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetServerSettingsMethod(), getCallOptions(), request);
    }

    public com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings updateServerSettings(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateServerSettingsMethod(), getCallOptions(), request);
    }

    /**
     * Returns the whole BlockList from one blocking round trip.
     */
    public com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList getBlockList(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetBlockListMethod(), getCallOptions(), request);
    }

    public com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem getBlockListItem(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetBlockListItemMethod(), getCallOptions(), request);
    }

    public com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem createBlockListItem(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateBlockListItemMethod(), getCallOptions(), request);
    }

    /**
     * Returns Empty on success; failure shows only as the thrown exception, so the return value
     * holds nothing to check.
     */
    public com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty deleteBlockListItem(com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteBlockListItemMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each method starts the call and returns a ListenableFuture that completes
   * with the response or fails with the call's status.
   */
  public static final class ExtensionsServerSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtensionsServerSettingsServiceFutureStub> {
    private ExtensionsServerSettingsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtensionsServerSettingsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtensionsServerSettingsServiceFutureStub(channel, callOptions);
    }

    /**
     * Returns immediately; listeners added to the future run when ServerSettings arrives, and
     * get() blocks the way the blocking stub would.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> getServerSettings(
        com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetServerSettingsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings> updateServerSettings(
        com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateServerSettingsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList> getBlockList(
        com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetBlockListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> getBlockListItem(
        com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetBlockListItemMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem> createBlockListItem(
        com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateBlockListItemMethod(), getCallOptions()), request);
    }

    /**
     * The future's value is Empty, so callers learn the outcome only from whether the future
     * succeeds or fails.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty> deleteBlockListItem(
        com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteBlockListItemMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch keys for MethodHandlers.invoke: each value only needs to be distinct and match one
   * switch case, and since they are private, renumbering them changes nothing outside this class.
   */
  private static final int METHODID_GET_SERVER_SETTINGS = 0;
  private static final int METHODID_UPDATE_SERVER_SETTINGS = 1;
  private static final int METHODID_GET_BLOCK_LIST = 2;
  private static final int METHODID_GET_BLOCK_LIST_ITEM = 3;
  private static final int METHODID_CREATE_BLOCK_LIST_ITEM = 4;
  /**
   * Highest id in use; a new call needs an unused value here, a case in invoke, a descriptor
   * getter, and an addMethod entry in both bindService and getServiceDescriptor.
   */
  private static final int METHODID_DELETE_BLOCK_LIST_ITEM = 5;

  /**
   * Adapter between the library's server call interfaces and the service implementation: one
   * instance per bound method holds the implementation and an id, and invoke switches on that id
   * to call the matching overridable method. It implements the streaming interfaces too, although
   * every call here is unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server object whose methods receive calls; set once and shared by all six handler
     * instances made in one bindService call.
     */
    private final ExtensionsServerSettingsServiceImplBase serviceImpl;
    /**
     * One of the METHODID_* constants; selects the branch taken in both invoke methods.
     */
    private final int methodId;

    /**
     * bindService creates every instance, each time passing this and the id that matches the
     * descriptor it is added with.
     */
    MethodHandlers(ExtensionsServerSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary and server-streaming entry point: casts the generic request and observer to the
     * concrete types of the chosen method. The casts hold because bindService pairs each id with
     * the descriptor of the same method, and that descriptor's marshaller produced the request.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Example: updateServerSettings was bound with id 1, so the second case runs and passes the
      // parsed ServerSettings request and its observer on to the implementation.
      switch (methodId) {
        case METHODID_GET_SERVER_SETTINGS:
          serviceImpl.getServerSettings((com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings>) responseObserver);
          break;
        case METHODID_UPDATE_SERVER_SETTINGS:
          serviceImpl.updateServerSettings((com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.ServerSettings>) responseObserver);
          break;
        case METHODID_GET_BLOCK_LIST:
          serviceImpl.getBlockList((com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockList>) responseObserver);
          break;
        case METHODID_GET_BLOCK_LIST_ITEM:
          serviceImpl.getBlockListItem((com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem>) responseObserver);
          break;
        case METHODID_CREATE_BLOCK_LIST_ITEM:
          serviceImpl.createBlockListItem((com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem>) responseObserver);
          break;
        case METHODID_DELETE_BLOCK_LIST_ITEM:
          serviceImpl.deleteBlockListItem((com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.Empty>) responseObserver);
          break;
        // Reached only by an id that no case handles, which none of the handlers built in
        // bindService carry.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls, which hand back a request
     * observer; no method in this service streams, so the switch has no cases.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Any id ends here, since bindService registers every handler through asyncUnaryCall, which
      // calls only the unary invoke.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers: gives access to the proto file descriptor and, through
   * it, to this service's descriptor by its short proto name.
   */
  private static abstract class ExtensionsServerSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtensionsServerSettingsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The file descriptor comes from the protobuf outer class and lists the messages and
      // services defined in the same proto file.
      return com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the short name, not SERVICE_NAME; findServiceByName returns null if the proto
      // service is renamed and this string is not.
      return getFileDescriptor().findServiceByName("ExtensionsServerSettingsService");
    }
  }

  /**
   * Adds nothing to the base; it serves as the schema of the whole service in
   * getServiceDescriptor, while each method descriptor gets the method-level supplier below.
   */
  private static final class ExtensionsServerSettingsServiceFileDescriptorSupplier
      extends ExtensionsServerSettingsServiceBaseDescriptorSupplier {
    ExtensionsServerSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Schema supplier for a single method, attached to each MethodDescriptor so reflection can map
   * the call back to its proto method definition.
   */
  private static final class ExtensionsServerSettingsServiceMethodDescriptorSupplier
      extends ExtensionsServerSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short proto method name such as "createBlockListItem", without the SERVICE_NAME prefix.
     */
    private final String methodName;

    ExtensionsServerSettingsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves on every call, going from file to service to method; nothing is cached here.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Returns null if methodName does not name a method of the proto service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, null until the first getServiceDescriptor call; volatile for the
   * same safe publication as the method descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the descriptor that groups all six calls under SERVICE_NAME; bindService builds its
   * definition from it.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read into a local; every path returns the descriptor from this local.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Takes the same class lock as the method getters called inside; Java monitors are
      // reentrant, so their nested synchronized blocks do not deadlock.
      synchronized (ExtensionsServerSettingsServiceGrpc.class) {
        // Re-reads under the lock so a thread that waited here reuses the instance another thread
        // has just built.
        result = serviceDescriptor;
        if (result == null) {
          // The builder checks that each added method's full name belongs to SERVICE_NAME and that
          // no method is added twice, so a descriptor with a wrong service prefix makes this build
          // throw.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtensionsServerSettingsServiceFileDescriptorSupplier())
              .addMethod(getGetServerSettingsMethod())
              .addMethod(getUpdateServerSettingsMethod())
              .addMethod(getGetBlockListMethod())
              .addMethod(getGetBlockListItemMethod())
              .addMethod(getCreateBlockListItemMethod())
              .addMethod(getDeleteBlockListItemMethod())
              .build();
        }
      }
    }
    // Example: the first call builds and stores the descriptor; every later call on any thread
    // finds it non-null at the first check and returns without locking.
    return result;
  }
}
