/*
 * Describes the CollectionAuditService gRPC service to both sides of a connection: eight unary
 * calls, each taking its own request message from CollectionAuditServiceOuterClass and returning
 * EmptyOuterClass.Empty. Per-method descriptors are built lazily and once, by static getters that
 * share the class lock and fix each call's full name, call type and protobuf marshallers. Clients
 * reach the service through three stub kinds (observer callback, blocking, ListenableFuture), all
 * sending over a caller-supplied Channel with those descriptors. On the server, a subclass of the
 * abstract base overrides the calls it supports. bindService pairs each descriptor with a
 * MethodHandlers whose integer id routes the decoded request back to the matching override.
 */
package com.vallalor.content.collections.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Acts only as a namespace: every member is static or a nested type, and the descriptor caches
 * below are class-wide state shared by every stub and server binding loaded with this class.
 */
public final class CollectionAuditServiceGrpc {

  /**
   * Private and empty so the holder can never be instantiated; all access goes through the static
   * getters and factories.
   */
  private CollectionAuditServiceGrpc() {}

  /**
   * Package-qualified name that prefixes every full method name, so a rename call travels as
   * SERVICE_NAME + "/AuditRenameCollection". Its last segment, CollectionAuditService, is also the
   * name the descriptor supplier looks up in the protobuf file, so changing one without the other
   * makes that lookup return null.
   */
  public static final String SERVICE_NAME = "com.vallalor.content.collections.v1.CollectionAuditService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest,
      EmptyOuterClass.Empty> getAuditSetCollectionOwnerMethod;

  /**
   * The annotation's fullMethodName must equal the name built in the getter.
   * generateFullMethodName joins service and method with a slash: SERVICE_NAME plus
   * "AuditSetCollectionOwner" gives
   * "com.vallalor.content.collections.v1.CollectionAuditService/AuditSetCollectionOwner", the path
   * both client and server use.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AuditSetCollectionOwner",
      requestType = CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest.class,
      responseType = EmptyOuterClass.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest,
      EmptyOuterClass.Empty> getAuditSetCollectionOwnerMethod() {
    // Local copy of the cached descriptor: reading the volatile field once into it keeps the
    // common path to a single volatile read and makes the returned value the one that was checked.
    io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest, EmptyOuterClass.Empty> getAuditSetCollectionOwnerMethod;
    // Fast path: once any thread has published the descriptor, every later call returns it without
    // taking a lock.
    if ((getAuditSetCollectionOwnerMethod = CollectionAuditServiceGrpc.getAuditSetCollectionOwnerMethod) == null) {
      // The class object is the one lock used by all eight descriptor getters and by
      // getServiceDescriptor, so no two builds run at once; the lock is reentrant, which lets
      // getServiceDescriptor call these getters while already holding it.
      synchronized (CollectionAuditServiceGrpc.class) {
        // Second check under the lock: another thread may have built and published the descriptor
        // while this one waited, and building again would hand different callers different
        // instances.
        if ((getAuditSetCollectionOwnerMethod = CollectionAuditServiceGrpc.getAuditSetCollectionOwnerMethod) == null) {
          // The finished descriptor is written to the volatile field only after build() returns,
          // so other threads see either null or a fully built object. Each marshaller parses with
          // the parser of its message's default instance, so wire bytes for this call always
          // decode as AuditSetCollectionOwnerRequest in and Empty out.
          CollectionAuditServiceGrpc.getAuditSetCollectionOwnerMethod = getAuditSetCollectionOwnerMethod =
              io.grpc.MethodDescriptor.<CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest, EmptyOuterClass.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AuditSetCollectionOwner"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EmptyOuterClass.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CollectionAuditServiceMethodDescriptorSupplier("AuditSetCollectionOwner"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field; after the first successful build this is
    // the same instance on every call.
    return getAuditSetCollectionOwnerMethod;
  }

  /**
   * Cache for the rename descriptor; volatile is needed by the double-checked read in its getter,
   * since without it a thread could observe the reference before the builder's writes to the
   * object.
   */
  private static volatile io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditRenameCollectionRequest,
      EmptyOuterClass.Empty> getAuditRenameCollectionMethod;

  /**
   * The annotation restates, as constants, what the getter below builds: the full name
   * SERVICE_NAME + '/' + "AuditRenameCollection", the request and response classes and UNARY.
   * Renaming the method in only one of the two places makes them disagree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AuditRenameCollection",
      requestType = CollectionAuditServiceOuterClass.AuditRenameCollectionRequest.class,
      responseType = EmptyOuterClass.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditRenameCollectionRequest,
      EmptyOuterClass.Empty> getAuditRenameCollectionMethod() {
    // Same double-checked pattern as the owner getter; only a null first read goes on to the lock.
    io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditRenameCollectionRequest, EmptyOuterClass.Empty> getAuditRenameCollectionMethod;
    if ((getAuditRenameCollectionMethod = CollectionAuditServiceGrpc.getAuditRenameCollectionMethod) == null) {
      synchronized (CollectionAuditServiceGrpc.class) {
        if ((getAuditRenameCollectionMethod = CollectionAuditServiceGrpc.getAuditRenameCollectionMethod) == null) {
          // The string given to CollectionAuditServiceMethodDescriptorSupplier is the simple
          // protobuf method name, not the full path; it must spell the method exactly as the
          // protobuf service does, or getMethodDescriptor on that supplier returns null.
          CollectionAuditServiceGrpc.getAuditRenameCollectionMethod = getAuditRenameCollectionMethod =
              io.grpc.MethodDescriptor.<CollectionAuditServiceOuterClass.AuditRenameCollectionRequest, EmptyOuterClass.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AuditRenameCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CollectionAuditServiceOuterClass.AuditRenameCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EmptyOuterClass.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CollectionAuditServiceMethodDescriptorSupplier("AuditRenameCollection"))
              .build();
        }
      }
    }
    // Identity matters here: the server definition builder compares the descriptors bound by
    // bindService with those in getServiceDescriptor by reference, which holds only because both
    // go through this single cached instance.
    return getAuditRenameCollectionMethod;
  }

  /**
   * Cache for the add-item descriptor, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest,
      EmptyOuterClass.Empty> getAuditAddItemToCollectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AuditAddItemToCollection",
      requestType = CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest.class,
      responseType = EmptyOuterClass.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest,
      EmptyOuterClass.Empty> getAuditAddItemToCollectionMethod() {
    // Read once from the volatile field, as in the other getters.
    io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest, EmptyOuterClass.Empty> getAuditAddItemToCollectionMethod;
    if ((getAuditAddItemToCollectionMethod = CollectionAuditServiceGrpc.getAuditAddItemToCollectionMethod) == null) {
      synchronized (CollectionAuditServiceGrpc.class) {
        if ((getAuditAddItemToCollectionMethod = CollectionAuditServiceGrpc.getAuditAddItemToCollectionMethod) == null) {
          // UNARY tells the call layer to expect exactly one request message and one response
          // message; every stub method below relies on this by using the unary helpers of
          // ClientCalls.
          CollectionAuditServiceGrpc.getAuditAddItemToCollectionMethod = getAuditAddItemToCollectionMethod =
              io.grpc.MethodDescriptor.<CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest, EmptyOuterClass.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AuditAddItemToCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EmptyOuterClass.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CollectionAuditServiceMethodDescriptorSupplier("AuditAddItemToCollection"))
              .build();
        }
      }
    }
    return getAuditAddItemToCollectionMethod;
  }

  /**
   * Cache for the remove-item descriptor, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest,
      EmptyOuterClass.Empty> getAuditRemoveItemFromCollectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AuditRemoveItemFromCollection",
      requestType = CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest.class,
      responseType = EmptyOuterClass.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest,
      EmptyOuterClass.Empty> getAuditRemoveItemFromCollectionMethod() {
    io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest, EmptyOuterClass.Empty> getAuditRemoveItemFromCollectionMethod;
    if ((getAuditRemoveItemFromCollectionMethod = CollectionAuditServiceGrpc.getAuditRemoveItemFromCollectionMethod) == null) {
      synchronized (CollectionAuditServiceGrpc.class) {
        if ((getAuditRemoveItemFromCollectionMethod = CollectionAuditServiceGrpc.getAuditRemoveItemFromCollectionMethod) == null) {
          // setSampledToLocalTracing(true) marks calls of this method as eligible for sampling
          // into the local tracing store; it affects tracing only, not how the call is delivered.
          CollectionAuditServiceGrpc.getAuditRemoveItemFromCollectionMethod = getAuditRemoveItemFromCollectionMethod =
              io.grpc.MethodDescriptor.<CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest, EmptyOuterClass.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AuditRemoveItemFromCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EmptyOuterClass.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CollectionAuditServiceMethodDescriptorSupplier("AuditRemoveItemFromCollection"))
              .build();
        }
      }
    }
    return getAuditRemoveItemFromCollectionMethod;
  }

  /**
   * Cache for the change-description descriptor, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest,
      EmptyOuterClass.Empty> getAuditChangeCollectionDescriptionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AuditChangeCollectionDescription",
      requestType = CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest.class,
      responseType = EmptyOuterClass.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest,
      EmptyOuterClass.Empty> getAuditChangeCollectionDescriptionMethod() {
    io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest, EmptyOuterClass.Empty> getAuditChangeCollectionDescriptionMethod;
    if ((getAuditChangeCollectionDescriptionMethod = CollectionAuditServiceGrpc.getAuditChangeCollectionDescriptionMethod) == null) {
      synchronized (CollectionAuditServiceGrpc.class) {
        if ((getAuditChangeCollectionDescriptionMethod = CollectionAuditServiceGrpc.getAuditChangeCollectionDescriptionMethod) == null) {
          // The request marshaller uses AuditChangeCollectionDescriptionRequest and the response
          // marshaller Empty, matching the descriptor's type parameters; the casts in
          // MethodHandlers.invoke depend on this pairing.
          CollectionAuditServiceGrpc.getAuditChangeCollectionDescriptionMethod = getAuditChangeCollectionDescriptionMethod =
              io.grpc.MethodDescriptor.<CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest, EmptyOuterClass.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AuditChangeCollectionDescription"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EmptyOuterClass.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CollectionAuditServiceMethodDescriptorSupplier("AuditChangeCollectionDescription"))
              .build();
        }
      }
    }
    return getAuditChangeCollectionDescriptionMethod;
  }

  /**
   * Cache for the update-setting descriptor, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest,
      EmptyOuterClass.Empty> getAuditUpdateCollectionSettingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AuditUpdateCollectionSetting",
      requestType = CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest.class,
      responseType = EmptyOuterClass.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest,
      EmptyOuterClass.Empty> getAuditUpdateCollectionSettingMethod() {
    io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest, EmptyOuterClass.Empty> getAuditUpdateCollectionSettingMethod;
    if ((getAuditUpdateCollectionSettingMethod = CollectionAuditServiceGrpc.getAuditUpdateCollectionSettingMethod) == null) {
      synchronized (CollectionAuditServiceGrpc.class) {
        if ((getAuditUpdateCollectionSettingMethod = CollectionAuditServiceGrpc.getAuditUpdateCollectionSettingMethod) == null) {
          // If build() throws, nothing is assigned, the field stays null and the next caller
          // retries the whole build.
          CollectionAuditServiceGrpc.getAuditUpdateCollectionSettingMethod = getAuditUpdateCollectionSettingMethod =
              io.grpc.MethodDescriptor.<CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest, EmptyOuterClass.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AuditUpdateCollectionSetting"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EmptyOuterClass.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CollectionAuditServiceMethodDescriptorSupplier("AuditUpdateCollectionSetting"))
              .build();
        }
      }
    }
    return getAuditUpdateCollectionSettingMethod;
  }

  /**
   * Cache for the delete descriptor, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest,
      EmptyOuterClass.Empty> getAuditDeleteCollectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AuditDeleteCollection",
      requestType = CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest.class,
      responseType = EmptyOuterClass.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest,
      EmptyOuterClass.Empty> getAuditDeleteCollectionMethod() {
    io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest, EmptyOuterClass.Empty> getAuditDeleteCollectionMethod;
    if ((getAuditDeleteCollectionMethod = CollectionAuditServiceGrpc.getAuditDeleteCollectionMethod) == null) {
      synchronized (CollectionAuditServiceGrpc.class) {
        if ((getAuditDeleteCollectionMethod = CollectionAuditServiceGrpc.getAuditDeleteCollectionMethod) == null) {
          // Each getter writes only its own field, so building the delete descriptor does not
          // force the other seven to be built; getServiceDescriptor is what builds them all
          // together.
          CollectionAuditServiceGrpc.getAuditDeleteCollectionMethod = getAuditDeleteCollectionMethod =
              io.grpc.MethodDescriptor.<CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest, EmptyOuterClass.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AuditDeleteCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EmptyOuterClass.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CollectionAuditServiceMethodDescriptorSupplier("AuditDeleteCollection"))
              .build();
        }
      }
    }
    return getAuditDeleteCollectionMethod;
  }

  /**
   * Cache for the create descriptor, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditCreateCollectionRequest,
      EmptyOuterClass.Empty> getAuditCreateCollectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AuditCreateCollection",
      requestType = CollectionAuditServiceOuterClass.AuditCreateCollectionRequest.class,
      responseType = EmptyOuterClass.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditCreateCollectionRequest,
      EmptyOuterClass.Empty> getAuditCreateCollectionMethod() {
    io.grpc.MethodDescriptor<CollectionAuditServiceOuterClass.AuditCreateCollectionRequest, EmptyOuterClass.Empty> getAuditCreateCollectionMethod;
    if ((getAuditCreateCollectionMethod = CollectionAuditServiceGrpc.getAuditCreateCollectionMethod) == null) {
      synchronized (CollectionAuditServiceGrpc.class) {
        if ((getAuditCreateCollectionMethod = CollectionAuditServiceGrpc.getAuditCreateCollectionMethod) == null) {
          // Last of the eight descriptors; getServiceDescriptor and bindService add them in this
          // same order, from owner through create.
          CollectionAuditServiceGrpc.getAuditCreateCollectionMethod = getAuditCreateCollectionMethod =
              io.grpc.MethodDescriptor.<CollectionAuditServiceOuterClass.AuditCreateCollectionRequest, EmptyOuterClass.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AuditCreateCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CollectionAuditServiceOuterClass.AuditCreateCollectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EmptyOuterClass.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CollectionAuditServiceMethodDescriptorSupplier("AuditCreateCollection"))
              .build();
        }
      }
    }
    return getAuditCreateCollectionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CollectionAuditServiceStub newStub(io.grpc.Channel channel) {
    // Every call returns a fresh, independent stub over the given channel with default
    // CallOptions; a plain Channel has no shutdown method, so closing the underlying connection
    // stays with whoever created it.
    return new CollectionAuditServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CollectionAuditServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Blocking calls hold the calling thread until the server answers or the call fails; unless a
    // deadline is set on the stub, for example with withDeadlineAfter, nothing in this code bounds
    // the wait.
    return new CollectionAuditServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CollectionAuditServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Future calls return immediately; the reply, or the failure status as an exception, arrives
    // through the returned ListenableFuture.
    return new CollectionAuditServiceFutureStub(channel);
  }

  /**
   * Server-side base: a subclass overrides the calls it implements, and any call left alone
   * answers UNIMPLEMENTED rather than failing the server. Overrides may run concurrently on the
   * server's executor, so state a subclass shares across calls needs its own synchronization.
   */
  public static abstract class CollectionAuditServiceImplBase implements io.grpc.BindableService {

    /**
     * An override must end the call exactly once, normally onNext with an Empty followed by
     * onCompleted, or onError with a status; a unary call that does neither stays open until the
     * client cancels it or its deadline passes.
     */
    public void auditSetCollectionOwner(CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      // Default body: closes the call with status UNIMPLEMENTED whose description names the full
      // method path; the request is ignored and no onNext is sent.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAuditSetCollectionOwnerMethod(), responseObserver);
    }

    /**
     * <pre>
     * Audit operations.
     * </pre>
     */
    public void auditRenameCollection(CollectionAuditServiceOuterClass.AuditRenameCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAuditRenameCollectionMethod(), responseObserver);
    }

    public void auditAddItemToCollection(CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      // Like every default here, this answers UNIMPLEMENTED; the client sees it as a
      // StatusRuntimeException from the blocking stub, an onError on the async stub, or a failed
      // future.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAuditAddItemToCollectionMethod(), responseObserver);
    }

    public void auditRemoveItemFromCollection(CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAuditRemoveItemFromCollectionMethod(), responseObserver);
    }

    public void auditChangeCollectionDescription(CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAuditChangeCollectionDescriptionMethod(), responseObserver);
    }

    public void auditUpdateCollectionSetting(CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAuditUpdateCollectionSettingMethod(), responseObserver);
    }

    public void auditDeleteCollection(CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAuditDeleteCollectionMethod(), responseObserver);
    }

    public void auditCreateCollection(CollectionAuditServiceOuterClass.AuditCreateCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAuditCreateCollectionMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change how calls are routed. Each addMethod pairs one descriptor
     * with a MethodHandlers carrying that method's id: a request to the AuditDeleteCollection path
     * is decoded by the delete marshaller, handed to a handler with id 6, and its switch calls
     * auditDeleteCollection on this instance. build() rejects a definition whose methods do not
     * match the service descriptor one to one, so a new call needs a descriptor getter, id, case
     * and addMethod together.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // getServiceDescriptor here is the outer static method, so binding a server also builds and
      // caches the shared ServiceDescriptor and all eight method descriptors.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getAuditSetCollectionOwnerMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest,
                EmptyOuterClass.Empty>(
                  this, METHODID_AUDIT_SET_COLLECTION_OWNER)))
          .addMethod(
            getAuditRenameCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CollectionAuditServiceOuterClass.AuditRenameCollectionRequest,
                EmptyOuterClass.Empty>(
                  this, METHODID_AUDIT_RENAME_COLLECTION)))
          .addMethod(
            getAuditAddItemToCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest,
                EmptyOuterClass.Empty>(
                  this, METHODID_AUDIT_ADD_ITEM_TO_COLLECTION)))
          .addMethod(
            getAuditRemoveItemFromCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest,
                EmptyOuterClass.Empty>(
                  this, METHODID_AUDIT_REMOVE_ITEM_FROM_COLLECTION)))
          .addMethod(
            getAuditChangeCollectionDescriptionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest,
                EmptyOuterClass.Empty>(
                  this, METHODID_AUDIT_CHANGE_COLLECTION_DESCRIPTION)))
          .addMethod(
            getAuditUpdateCollectionSettingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest,
                EmptyOuterClass.Empty>(
                  this, METHODID_AUDIT_UPDATE_COLLECTION_SETTING)))
          .addMethod(
            getAuditDeleteCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest,
                EmptyOuterClass.Empty>(
                  this, METHODID_AUDIT_DELETE_COLLECTION)))
          .addMethod(
            getAuditCreateCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CollectionAuditServiceOuterClass.AuditCreateCollectionRequest,
                EmptyOuterClass.Empty>(
                  this, METHODID_AUDIT_CREATE_COLLECTION)))
          .build();
    }
  }

  /**
   * Async stub: every call returns at once and the result arrives on the given StreamObserver.
   * Stubs are immutable; AbstractStub's with* methods such as withDeadlineAfter return a new stub
   * made through build below instead of changing this one.
   */
  public static final class CollectionAuditServiceStub extends io.grpc.stub.AbstractStub<CollectionAuditServiceStub> {
    private CollectionAuditServiceStub(io.grpc.Channel channel) {
      // Private so callers go through newStub; starts with default CallOptions.
      super(channel);
    }

    private CollectionAuditServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Keeps the given CallOptions so deadlines and similar settings carry over to every call
      // this copy makes.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected CollectionAuditServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Called by AbstractStub to copy the stub with changed options; returning the concrete type
      // keeps the with* methods typed as CollectionAuditServiceStub.
      return new CollectionAuditServiceStub(channel, callOptions);
    }

    public void auditSetCollectionOwner(CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      // Creates a new ClientCall per invocation with this stub's options, sends the single request
      // and half-closes; the observer then receives onNext and onCompleted, or a single onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuditSetCollectionOwnerMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Audit operations.
     * </pre>
     */
    public void auditRenameCollection(CollectionAuditServiceOuterClass.AuditRenameCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuditRenameCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void auditAddItemToCollection(CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuditAddItemToCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void auditRemoveItemFromCollection(CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      // Transport failures, such as an unreachable server, arrive at the observer as onError
      // carrying the call's status rather than as a return value.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuditRemoveItemFromCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void auditChangeCollectionDescription(CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuditChangeCollectionDescriptionMethod(), getCallOptions()), request, responseObserver);
    }

    public void auditUpdateCollectionSetting(CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuditUpdateCollectionSettingMethod(), getCallOptions()), request, responseObserver);
    }

    public void auditDeleteCollection(CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      // Every invocation gets its own ClientCall, so one stub can issue many concurrent delete
      // calls.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuditDeleteCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void auditCreateCollection(CollectionAuditServiceOuterClass.AuditCreateCollectionRequest request,
        io.grpc.stub.StreamObserver<EmptyOuterClass.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuditCreateCollectionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each call waits on the calling thread for the single Empty reply.
   */
  public static final class CollectionAuditServiceBlockingStub extends io.grpc.stub.AbstractStub<CollectionAuditServiceBlockingStub> {
    private CollectionAuditServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Receives the changed CallOptions when a with* method copies this stub.
     */
    private CollectionAuditServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected CollectionAuditServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Copy hook used by AbstractStub, mirroring the async stub's build.
      return new CollectionAuditServiceBlockingStub(channel, callOptions);
    }

    public EmptyOuterClass.Empty auditSetCollectionOwner(CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest request) {
      // blockingUnaryCall returns the reply or throws StatusRuntimeException carrying the failure
      // status; Empty has no fields, so a normal return only signals that the call succeeded.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuditSetCollectionOwnerMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Audit operations.
     * </pre>
     */
    public EmptyOuterClass.Empty auditRenameCollection(CollectionAuditServiceOuterClass.AuditRenameCollectionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuditRenameCollectionMethod(), getCallOptions(), request);
    }

    public EmptyOuterClass.Empty auditAddItemToCollection(CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuditAddItemToCollectionMethod(), getCallOptions(), request);
    }

    public EmptyOuterClass.Empty auditRemoveItemFromCollection(CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest request) {
      // A status such as UNIMPLEMENTED from a server that did not override this call surfaces here
      // as a thrown StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuditRemoveItemFromCollectionMethod(), getCallOptions(), request);
    }

    public EmptyOuterClass.Empty auditChangeCollectionDescription(CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuditChangeCollectionDescriptionMethod(), getCallOptions(), request);
    }

    public EmptyOuterClass.Empty auditUpdateCollectionSetting(CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuditUpdateCollectionSettingMethod(), getCallOptions(), request);
    }

    public EmptyOuterClass.Empty auditDeleteCollection(CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuditDeleteCollectionMethod(), getCallOptions(), request);
    }

    public EmptyOuterClass.Empty auditCreateCollection(CollectionAuditServiceOuterClass.AuditCreateCollectionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuditCreateCollectionMethod(), getCallOptions(), request);
    }
  }

  /**
   * ListenableFuture stub: the caller can attach callbacks or block on get() as it prefers.
   */
  public static final class CollectionAuditServiceFutureStub extends io.grpc.stub.AbstractStub<CollectionAuditServiceFutureStub> {
    private CollectionAuditServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CollectionAuditServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected CollectionAuditServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Copy hook used by AbstractStub, mirroring the other two stubs.
      return new CollectionAuditServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<EmptyOuterClass.Empty> auditSetCollectionOwner(
        CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest request) {
      // futureUnaryCall starts the call and returns a future that completes with the Empty reply
      // or fails with StatusRuntimeException; cancelling the future cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuditSetCollectionOwnerMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Audit operations.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<EmptyOuterClass.Empty> auditRenameCollection(
        CollectionAuditServiceOuterClass.AuditRenameCollectionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuditRenameCollectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EmptyOuterClass.Empty> auditAddItemToCollection(
        CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuditAddItemToCollectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EmptyOuterClass.Empty> auditRemoveItemFromCollection(
        CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuditRemoveItemFromCollectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EmptyOuterClass.Empty> auditChangeCollectionDescription(
        CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuditChangeCollectionDescriptionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EmptyOuterClass.Empty> auditUpdateCollectionSetting(
        CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest request) {
      // Each returned future belongs to one call; reusing the same request object for a later call
      // starts a separate call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuditUpdateCollectionSettingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EmptyOuterClass.Empty> auditDeleteCollection(
        CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuditDeleteCollectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EmptyOuterClass.Empty> auditCreateCollection(
        CollectionAuditServiceOuterClass.AuditCreateCollectionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuditCreateCollectionMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dense ids 0 to 7 pick the case in MethodHandlers.invoke, and bindService passes each alongside
   * its descriptor; an id paired with the wrong descriptor would route requests to the wrong
   * override and fail with a ClassCastException from the casts in invoke.
   */
  private static final int METHODID_AUDIT_SET_COLLECTION_OWNER = 0;
  private static final int METHODID_AUDIT_RENAME_COLLECTION = 1;
  private static final int METHODID_AUDIT_ADD_ITEM_TO_COLLECTION = 2;
  private static final int METHODID_AUDIT_REMOVE_ITEM_FROM_COLLECTION = 3;
  private static final int METHODID_AUDIT_CHANGE_COLLECTION_DESCRIPTION = 4;
  private static final int METHODID_AUDIT_UPDATE_COLLECTION_SETTING = 5;
  private static final int METHODID_AUDIT_DELETE_COLLECTION = 6;
  private static final int METHODID_AUDIT_CREATE_COLLECTION = 7;

  /**
   * One adapter class for all methods: the server library calls invoke, and methodId decides which
   * override of serviceImpl receives the call. It implements all four ServerCalls method shapes,
   * but bindService wraps every instance with asyncUnaryCall, so only the request-and-observer
   * invoke is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Service instance captured at bind time; all eight handlers made by one bindService call
     * share it.
     */
    private final CollectionAuditServiceImplBase serviceImpl;
    /**
     * Fixed id from the METHODID constants; it does not change after construction.
     */
    private final int methodId;

    MethodHandlers(CollectionAuditServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts below are unchecked because Req and Resp are erased; they succeed because each
      // id was bound with the descriptor whose marshaller produces that same request class.
      switch (methodId) {
        case METHODID_AUDIT_SET_COLLECTION_OWNER:
          serviceImpl.auditSetCollectionOwner((CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest) request,
              (io.grpc.stub.StreamObserver<EmptyOuterClass.Empty>) responseObserver);
          break;
        case METHODID_AUDIT_RENAME_COLLECTION:
          serviceImpl.auditRenameCollection((CollectionAuditServiceOuterClass.AuditRenameCollectionRequest) request,
              (io.grpc.stub.StreamObserver<EmptyOuterClass.Empty>) responseObserver);
          break;
        case METHODID_AUDIT_ADD_ITEM_TO_COLLECTION:
          serviceImpl.auditAddItemToCollection((CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest) request,
              (io.grpc.stub.StreamObserver<EmptyOuterClass.Empty>) responseObserver);
          break;
        case METHODID_AUDIT_REMOVE_ITEM_FROM_COLLECTION:
          serviceImpl.auditRemoveItemFromCollection((CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest) request,
              (io.grpc.stub.StreamObserver<EmptyOuterClass.Empty>) responseObserver);
          break;
        case METHODID_AUDIT_CHANGE_COLLECTION_DESCRIPTION:
          serviceImpl.auditChangeCollectionDescription((CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest) request,
              (io.grpc.stub.StreamObserver<EmptyOuterClass.Empty>) responseObserver);
          break;
        case METHODID_AUDIT_UPDATE_COLLECTION_SETTING:
          serviceImpl.auditUpdateCollectionSetting((CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest) request,
              (io.grpc.stub.StreamObserver<EmptyOuterClass.Empty>) responseObserver);
          break;
        case METHODID_AUDIT_DELETE_COLLECTION:
          serviceImpl.auditDeleteCollection((CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest) request,
              (io.grpc.stub.StreamObserver<EmptyOuterClass.Empty>) responseObserver);
          break;
        case METHODID_AUDIT_CREATE_COLLECTION:
          serviceImpl.auditCreateCollection((CollectionAuditServiceOuterClass.AuditCreateCollectionRequest) request,
              (io.grpc.stub.StreamObserver<EmptyOuterClass.Empty>) responseObserver);
          break;
        // Reached only for an id without a case, which bindService never passes; the
        // AssertionError makes such a mismatch fail loudly.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the client- and bidi-streaming interfaces.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // With no streaming methods in this service the switch has no cases, so any call throws
      // AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers attached to descriptors; services such as gRPC server
   * reflection use them to map the service and its methods back to their protobuf definitions.
   */
  private static abstract class CollectionAuditServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    CollectionAuditServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file-level descriptor held by CollectionAuditServiceOuterClass, which contains
      // this service and its message types.
      return CollectionAuditServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple name within that file; findServiceByName returns null
      // if no service has that name.
      return getFileDescriptor().findServiceByName("CollectionAuditService");
    }
  }

  /**
   * Attached to the ServiceDescriptor as a whole; it adds nothing to the base, whose file and
   * service lookups are all it needs.
   */
  private static final class CollectionAuditServiceFileDescriptorSupplier
      extends CollectionAuditServiceBaseDescriptorSupplier {
    CollectionAuditServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor; it extends the service lookup by one step to the named
   * method.
   */
  private static final class CollectionAuditServiceMethodDescriptorSupplier
      extends CollectionAuditServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple protobuf method name such as "AuditCreateCollection", not the slash-joined full name.
     */
    private final String methodName;

    CollectionAuditServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the service first, then the method by name; it returns null when the method name
      // is not found, and throws NullPointerException if the service lookup itself returned null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Lazily built description of the whole service, shared with bindService through
   * getServiceDescriptor; volatile for the same publication reason as the method descriptor
   * fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the single ServiceDescriptor for this service, building it on first use from all eight
   * method descriptors.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read into result, as in the method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Takes the same class lock as the method getters; the getter calls below reenter it, which
      // Java allows for the thread already holding it.
      synchronized (CollectionAuditServiceGrpc.class) {
        // Re-reads under the lock since another thread may have published the descriptor
        // meanwhile.
        result = serviceDescriptor;
        if (result == null) {
          // ServiceDescriptor checks that each added method's full name starts with SERVICE_NAME
          // and that no name repeats, throwing IllegalArgumentException otherwise; in that case
          // nothing is stored and later calls try again.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new CollectionAuditServiceFileDescriptorSupplier())
              .addMethod(getAuditSetCollectionOwnerMethod())
              .addMethod(getAuditRenameCollectionMethod())
              .addMethod(getAuditAddItemToCollectionMethod())
              .addMethod(getAuditRemoveItemFromCollectionMethod())
              .addMethod(getAuditChangeCollectionDescriptionMethod())
              .addMethod(getAuditUpdateCollectionSettingMethod())
              .addMethod(getAuditDeleteCollectionMethod())
              .addMethod(getAuditCreateCollectionMethod())
              .build();
        }
      }
    }
    // Once built, this is the same published instance for every caller, including each
    // bindService.
    return result;
  }
}
