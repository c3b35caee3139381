/*
 * Defines the client and server plumbing for a remote service with eight unary methods, each
 * taking one protobuf request and returning one protobuf response. Each method gets a
 * MethodDescriptor, built on first use and cached in a static volatile field under the class lock;
 * all the stubs and the server binding read the descriptors through the same getters. The three
 * client stubs (callback, blocking and future) open a call on a Channel with that descriptor. On
 * the server side, bindService pairs each descriptor with a MethodHandlers instance whose integer
 * id selects which override of SemanticModelImplBase receives the request. getServiceDescriptor
 * gathers all eight descriptors, and the descriptor suppliers resolve the matching protobuf schema
 * objects by name.
 */
package com.vallalor.nlp.semanticmodel;

/**
 * Holder for static members and nested types only; the service's wire identity comes from
 * SERVICE_NAME plus each method name, so renaming either breaks compatibility with peers built
 * from the same contract.
 */
public final class SemanticModelGrpc {

  /**
   * The private constructor blocks instantiation, because every entry point here is static or
   * lives in a nested class.
   */
  private SemanticModelGrpc() {}

  /**
   * Prefix of every full method name: generateFullMethodName joins it and the method name with a
   * slash. The RpcMethod annotations build the same joined string by hand, so both spellings must
   * stay identical to what the server registers.
   */
  public static final String SERVICE_NAME = "tableau.nlp.semanticmodel.SemanticModel";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.google.protobuf.Empty> getPingMethod;

  /**
   * The annotation repeats the name, types and call kind that the builder below sets; tools read
   * the annotation, and calls use the built descriptor, so the two must agree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Ping",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.google.protobuf.Empty> getPingMethod() {
    // Reads the volatile field once into a local, so the common path after initialization costs
    // one volatile read and returns that same reference.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.google.protobuf.Empty> getPingMethod;
    // First check without the lock: once any thread has published the descriptor, later callers
    // skip synchronization entirely.
    if ((getPingMethod = SemanticModelGrpc.getPingMethod) == null) {
      // Locks on the class object, the same monitor used by every other descriptor getter and by
      // getServiceDescriptor; Java monitors are reentrant, so getServiceDescriptor can call this
      // getter while already holding it.
      synchronized (SemanticModelGrpc.class) {
        // Second check under the lock: two threads that both saw null on the first check would
        // otherwise each build a descriptor, and callers could end up holding different instances.
        if ((getPingMethod = SemanticModelGrpc.getPingMethod) == null) {
          // Assigns the new descriptor to both the static field and the local; the volatile write
          // publishes a fully built object. Both marshallers use Empty's default instance as the
          // parsing prototype, and the schema supplier looks up the protobuf method named Ping, so
          // that string must match the contract's method name exactly.
          SemanticModelGrpc.getPingMethod = getPingMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Ping"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new SemanticModelMethodDescriptorSupplier("Ping"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, keeping the fast path at one volatile
    // read.
    return getPingMethod;
  }

  /**
   * Cached descriptor for InitializeSemanticModel; null until the first call to its getter, then
   * fixed for the life of the class.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest,
      com.google.protobuf.Empty> getInitializeSemanticModelMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InitializeSemanticModel",
      requestType = com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest,
      com.google.protobuf.Empty> getInitializeSemanticModelMethod() {
    // Same double-checked pattern as getPingMethod: local copy, unlocked check, lock, recheck,
    // build once.
    io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest, com.google.protobuf.Empty> getInitializeSemanticModelMethod;
    if ((getInitializeSemanticModelMethod = SemanticModelGrpc.getInitializeSemanticModelMethod) == null) {
      synchronized (SemanticModelGrpc.class) {
        if ((getInitializeSemanticModelMethod = SemanticModelGrpc.getInitializeSemanticModelMethod) == null) {
          // Request marshaller parses InitializeSemanticModelRequest from its default instance;
          // the response is Empty, so a successful call carries no payload back to the client.
          SemanticModelGrpc.getInitializeSemanticModelMethod = getInitializeSemanticModelMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "InitializeSemanticModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new SemanticModelMethodDescriptorSupplier("InitializeSemanticModel"))
              .build();
        }
      }
    }
    // Every caller gets the single instance stored in the field, which the server binding relies
    // on when it matches descriptors by identity.
    return getInitializeSemanticModelMethod;
  }

  /**
   * Cached descriptor for GetDatasource; this method has a dedicated response type rather than
   * Empty.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.GetDatasourceRequest,
      com.vallalor.nlp.semanticmodel.GetDatasourceResponse> getGetDatasourceMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDatasource",
      requestType = com.vallalor.nlp.semanticmodel.GetDatasourceRequest.class,
      responseType = com.vallalor.nlp.semanticmodel.GetDatasourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.GetDatasourceRequest,
      com.vallalor.nlp.semanticmodel.GetDatasourceResponse> getGetDatasourceMethod() {
    // Local copy of the volatile field, read once before the null check.
    io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.GetDatasourceRequest, com.vallalor.nlp.semanticmodel.GetDatasourceResponse> getGetDatasourceMethod;
    if ((getGetDatasourceMethod = SemanticModelGrpc.getGetDatasourceMethod) == null) {
      synchronized (SemanticModelGrpc.class) {
        if ((getGetDatasourceMethod = SemanticModelGrpc.getGetDatasourceMethod) == null) {
          // Built once under the class lock; both marshallers are typed to the GetDatasource
          // request and response messages, and the supplier name must equal the contract's method
          // name for the schema lookup to find it.
          SemanticModelGrpc.getGetDatasourceMethod = getGetDatasourceMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.semanticmodel.GetDatasourceRequest, com.vallalor.nlp.semanticmodel.GetDatasourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDatasource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.GetDatasourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.GetDatasourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SemanticModelMethodDescriptorSupplier("GetDatasource"))
              .build();
        }
      }
    }
    // Returns the published descriptor, identical on every call after the first.
    return getGetDatasourceMethod;
  }

  /**
   * Cached descriptor for GetDetailedLens, built on demand by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.GetDetailedLensRequest,
      com.vallalor.nlp.semanticmodel.GetDetailedLensResponse> getGetDetailedLensMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDetailedLens",
      requestType = com.vallalor.nlp.semanticmodel.GetDetailedLensRequest.class,
      responseType = com.vallalor.nlp.semanticmodel.GetDetailedLensResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.GetDetailedLensRequest,
      com.vallalor.nlp.semanticmodel.GetDetailedLensResponse> getGetDetailedLensMethod() {
    // Same lazy build as the other getters; the local avoids a second volatile read on return.
    io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.GetDetailedLensRequest, com.vallalor.nlp.semanticmodel.GetDetailedLensResponse> getGetDetailedLensMethod;
    if ((getGetDetailedLensMethod = SemanticModelGrpc.getGetDetailedLensMethod) == null) {
      synchronized (SemanticModelGrpc.class) {
        if ((getGetDetailedLensMethod = SemanticModelGrpc.getGetDetailedLensMethod) == null) {
          // Marshallers bind to GetDetailedLensRequest and GetDetailedLensResponse;
          // setSampledToLocalTracing(true) marks calls of this method for local tracing, as with
          // every other method here.
          SemanticModelGrpc.getGetDetailedLensMethod = getGetDetailedLensMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.semanticmodel.GetDetailedLensRequest, com.vallalor.nlp.semanticmodel.GetDetailedLensResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDetailedLens"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.GetDetailedLensRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.GetDetailedLensResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SemanticModelMethodDescriptorSupplier("GetDetailedLens"))
              .build();
        }
      }
    }
    // Returns the single shared descriptor instance.
    return getGetDetailedLensMethod;
  }

  /**
   * Cached descriptor for DeleteSemanticModel, whose response type is Empty.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest,
      com.google.protobuf.Empty> getDeleteSemanticModelMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteSemanticModel",
      requestType = com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest,
      com.google.protobuf.Empty> getDeleteSemanticModelMethod() {
    // Double-checked initialization as in getPingMethod, guarded by the same class monitor.
    io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest, com.google.protobuf.Empty> getDeleteSemanticModelMethod;
    if ((getDeleteSemanticModelMethod = SemanticModelGrpc.getDeleteSemanticModelMethod) == null) {
      synchronized (SemanticModelGrpc.class) {
        if ((getDeleteSemanticModelMethod = SemanticModelGrpc.getDeleteSemanticModelMethod) == null) {
          // Request marshaller is typed to DeleteSemanticModelRequest; the Empty response means
          // success is signalled only by the call completing without an error status.
          SemanticModelGrpc.getDeleteSemanticModelMethod = getDeleteSemanticModelMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteSemanticModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new SemanticModelMethodDescriptorSupplier("DeleteSemanticModel"))
              .build();
        }
      }
    }
    // Returns the descriptor published by the volatile write above.
    return getDeleteSemanticModelMethod;
  }

  /**
   * Cached descriptor for DeleteAllSemanticModels; like Ping it takes and returns Empty, so the
   * full method name is the only thing that tells the two apart on the wire.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.google.protobuf.Empty> getDeleteAllSemanticModelsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteAllSemanticModels",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.google.protobuf.Empty> getDeleteAllSemanticModelsMethod() {
    // Local read of the volatile field before the unlocked null check.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.google.protobuf.Empty> getDeleteAllSemanticModelsMethod;
    if ((getDeleteAllSemanticModelsMethod = SemanticModelGrpc.getDeleteAllSemanticModelsMethod) == null) {
      synchronized (SemanticModelGrpc.class) {
        if ((getDeleteAllSemanticModelsMethod = SemanticModelGrpc.getDeleteAllSemanticModelsMethod) == null) {
          // Both marshallers are Empty marshallers; the distinct name passed to
          // generateFullMethodName and to the schema supplier is what routes the call to the
          // matching handler on the server.
          SemanticModelGrpc.getDeleteAllSemanticModelsMethod = getDeleteAllSemanticModelsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteAllSemanticModels"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new SemanticModelMethodDescriptorSupplier("DeleteAllSemanticModels"))
              .build();
        }
      }
    }
    // Returns the shared instance.
    return getDeleteAllSemanticModelsMethod;
  }

  /**
   * Cached descriptor for SetDataRoleAssociation, with its own request and response message types.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest,
      com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse> getSetDataRoleAssociationMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetDataRoleAssociation",
      requestType = com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest.class,
      responseType = com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest,
      com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse> getSetDataRoleAssociationMethod() {
    // Same once-only build, guarded by the class lock.
    io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest, com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse> getSetDataRoleAssociationMethod;
    if ((getSetDataRoleAssociationMethod = SemanticModelGrpc.getSetDataRoleAssociationMethod) == null) {
      synchronized (SemanticModelGrpc.class) {
        if ((getSetDataRoleAssociationMethod = SemanticModelGrpc.getSetDataRoleAssociationMethod) == null) {
          // Marshallers parse SetDataRoleAssociationRequest and SetDataRoleAssociationResponse
          // from their default instances; the schema supplier name matches the full-name suffix.
          SemanticModelGrpc.getSetDataRoleAssociationMethod = getSetDataRoleAssociationMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest, com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetDataRoleAssociation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SemanticModelMethodDescriptorSupplier("SetDataRoleAssociation"))
              .build();
        }
      }
    }
    // Returns the published descriptor.
    return getSetDataRoleAssociationMethod;
  }

  /**
   * Cached descriptor for GetDataRoleAssociation, the last of the eight methods.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest,
      com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse> getGetDataRoleAssociationMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDataRoleAssociation",
      requestType = com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest.class,
      responseType = com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest,
      com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse> getGetDataRoleAssociationMethod() {
    // Local copy for the double-checked initialization.
    io.grpc.MethodDescriptor<com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest, com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse> getGetDataRoleAssociationMethod;
    if ((getGetDataRoleAssociationMethod = SemanticModelGrpc.getGetDataRoleAssociationMethod) == null) {
      synchronized (SemanticModelGrpc.class) {
        if ((getGetDataRoleAssociationMethod = SemanticModelGrpc.getGetDataRoleAssociationMethod) == null) {
          // Built once with the GetDataRoleAssociation request and response marshallers and the
          // same tracing flag as the others.
          SemanticModelGrpc.getGetDataRoleAssociationMethod = getGetDataRoleAssociationMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest, com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDataRoleAssociation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SemanticModelMethodDescriptorSupplier("GetDataRoleAssociation"))
              .build();
        }
      }
    }
    // Returns the single instance, which getServiceDescriptor and bindService also use.
    return getGetDataRoleAssociationMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SemanticModelStub newStub(io.grpc.Channel channel) {
    // The factory lets the base class construct this stub type; AbstractStub.newStub calls it with
    // the channel and default call options.
    io.grpc.stub.AbstractStub.StubFactory<SemanticModelStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SemanticModelStub>() {
        @java.lang.Override
        public SemanticModelStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SemanticModelStub(channel, callOptions);
        }
      };
    // The factory's build path is also what with-style calls (deadline, interceptors and so on)
    // use to derive new stubs, so each derived stub keeps this concrete type.
    return SemanticModelStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SemanticModelBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub, the same pattern as the async one, producing a
    // SemanticModelBlockingStub.
    io.grpc.stub.AbstractStub.StubFactory<SemanticModelBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SemanticModelBlockingStub>() {
        @java.lang.Override
        public SemanticModelBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SemanticModelBlockingStub(channel, callOptions);
        }
      };
    // Delegates to the base class, which supplies default call options for the first instance.
    return SemanticModelBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SemanticModelFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub; each unary call on it returns a ListenableFuture instead of
    // blocking or taking an observer.
    io.grpc.stub.AbstractStub.StubFactory<SemanticModelFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SemanticModelFutureStub>() {
        @java.lang.Override
        public SemanticModelFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SemanticModelFutureStub(channel, callOptions);
        }
      };
    // Delegates construction to the base class with default call options.
    return SemanticModelFutureStub.newStub(factory, channel);
  }

  /**
   * Server base class: a subclass overrides the methods it serves, and any method left alone
   * answers with an UNIMPLEMENTED status instead of failing at bind time, so a server may
   * implement a subset of the eight.
   */
  public static abstract class SemanticModelImplBase implements io.grpc.BindableService {

    /**
     * An override must end the call by calling onNext then onCompleted, or onError, on
     * responseObserver; the default below sends the UNIMPLEMENTED error for it.
     */
    public void ping(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Uses the Ping descriptor only to name the method in the UNIMPLEMENTED status message.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPingMethod(), responseObserver);
    }

    /**
     * Default reply for InitializeSemanticModel is UNIMPLEMENTED; overrides receive the
     * already-parsed request message.
     */
    public void initializeSemanticModel(com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitializeSemanticModelMethod(), responseObserver);
    }

    /**
     * Overrides send exactly one GetDatasourceResponse because the method is unary.
     */
    public void getDatasource(com.vallalor.nlp.semanticmodel.GetDatasourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.GetDatasourceResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDatasourceMethod(), responseObserver);
    }

    /**
     * Default UNIMPLEMENTED reply until a subclass supplies a GetDetailedLens implementation.
     */
    public void getDetailedLens(com.vallalor.nlp.semanticmodel.GetDetailedLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.GetDetailedLensResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDetailedLensMethod(), responseObserver);
    }

    /**
     * Unimplemented by default; an override completes the call with an Empty response or an error
     * status.
     */
    public void deleteSemanticModel(com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteSemanticModelMethod(), responseObserver);
    }

    /**
     * Takes Empty like ping, but the two are dispatched separately by their method ids.
     */
    public void deleteAllSemanticModels(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteAllSemanticModelsMethod(), responseObserver);
    }

    /**
     * Overrides return one SetDataRoleAssociationResponse per request.
     */
    public void setDataRoleAssociation(com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetDataRoleAssociationMethod(), responseObserver);
    }

    /**
     * Last default handler; like the others it replies UNIMPLEMENTED.
     */
    public void getDataRoleAssociation(com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDataRoleAssociationMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the routing. Each descriptor is paired with a
     * MethodHandlers carrying this instance and a METHODID constant, and asyncUnaryCall adapts it
     * to a unary server handler. The builder starts from getServiceDescriptor(), and grpc-java
     * checks that each method in it has a handler bound to the same descriptor instance, which is
     * why every getter returns one cached object.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getPingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.google.protobuf.Empty>(
                  this, METHODID_PING)))
          .addMethod(
            getInitializeSemanticModelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_INITIALIZE_SEMANTIC_MODEL)))
          .addMethod(
            getGetDatasourceMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.semanticmodel.GetDatasourceRequest,
                com.vallalor.nlp.semanticmodel.GetDatasourceResponse>(
                  this, METHODID_GET_DATASOURCE)))
          .addMethod(
            getGetDetailedLensMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.semanticmodel.GetDetailedLensRequest,
                com.vallalor.nlp.semanticmodel.GetDetailedLensResponse>(
                  this, METHODID_GET_DETAILED_LENS)))
          .addMethod(
            getDeleteSemanticModelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_SEMANTIC_MODEL)))
          .addMethod(
            getDeleteAllSemanticModelsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_ALL_SEMANTIC_MODELS)))
          .addMethod(
            getSetDataRoleAssociationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest,
                com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse>(
                  this, METHODID_SET_DATA_ROLE_ASSOCIATION)))
          .addMethod(
            getGetDataRoleAssociationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest,
                com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse>(
                  this, METHODID_GET_DATA_ROLE_ASSOCIATION)))
          .build();
    }
  }

  /**
   * Callback-style client stub: each method returns at once and reports the outcome to the
   * supplied StreamObserver.
   */
  public static final class SemanticModelStub extends io.grpc.stub.AbstractAsyncStub<SemanticModelStub> {
    /**
     * Private so instances come only from newStub or from build when call options change.
     */
    private SemanticModelStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the base class whenever a with-style method makes a copy with new options;
     * returning this concrete type keeps the service methods available on the copy.
     */
    @java.lang.Override
    protected SemanticModelStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SemanticModelStub(channel, callOptions);
    }

    /**
     * The observer receives one onNext and then onCompleted, or a single onError carrying the
     * failure status.
     */
    public void ping(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // A new ClientCall is created for every invocation from the channel, the Ping descriptor and
      // this stub's current call options, so deadlines set on the stub apply here.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same asynchronous pattern; the observer receives Empty on success.
     */
    public void initializeSemanticModel(com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitializeSemanticModelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Starts a GetDatasource call and returns without waiting; the response reaches the observer.
     */
    public void getDatasource(com.vallalor.nlp.semanticmodel.GetDatasourceRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.GetDatasourceResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDatasourceMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Non-blocking call for GetDetailedLens, using this stub's call options.
     */
    public void getDetailedLens(com.vallalor.nlp.semanticmodel.GetDetailedLensRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.GetDetailedLensResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDetailedLensMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous delete of one model; success arrives as an Empty onNext followed by
     * onCompleted.
     */
    public void deleteSemanticModel(com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteSemanticModelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous call with an Empty request; the full method name separates it from ping.
     */
    public void deleteAllSemanticModels(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteAllSemanticModelsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Non-blocking SetDataRoleAssociation call reporting through the observer.
     */
    public void setDataRoleAssociation(com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetDataRoleAssociationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Non-blocking GetDataRoleAssociation call; errors come back as onError with the call's
     * status.
     */
    public void getDataRoleAssociation(com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDataRoleAssociationMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method waits for the single response on the calling thread.
   */
  public static final class SemanticModelBlockingStub extends io.grpc.stub.AbstractBlockingStub<SemanticModelBlockingStub> {
    /**
     * Private; instances come from newBlockingStub or from build.
     */
    private SemanticModelBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets with-style methods return another blocking stub carrying the changed options.
     */
    @java.lang.Override
    protected SemanticModelBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SemanticModelBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall waits until the call finishes and returns the response; a failed call
     * surfaces as a StatusRuntimeException instead of a return value.
     */
    public com.google.protobuf.Empty ping(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPingMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until InitializeSemanticModel completes; the Empty return only signals success.
     */
    public com.google.protobuf.Empty initializeSemanticModel(com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitializeSemanticModelMethod(), getCallOptions(), request);
    }

    /**
     * Waits for and returns the GetDatasourceResponse.
     */
    public com.vallalor.nlp.semanticmodel.GetDatasourceResponse getDatasource(com.vallalor.nlp.semanticmodel.GetDatasourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDatasourceMethod(), getCallOptions(), request);
    }

    /**
     * Waits for and returns the GetDetailedLensResponse.
     */
    public com.vallalor.nlp.semanticmodel.GetDetailedLensResponse getDetailedLens(com.vallalor.nlp.semanticmodel.GetDetailedLensRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDetailedLensMethod(), getCallOptions(), request);
    }

    /**
     * Returns once the delete call finishes, or throws on an error status.
     */
    public com.google.protobuf.Empty deleteSemanticModel(com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteSemanticModelMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call with an Empty request and response.
     */
    public com.google.protobuf.Empty deleteAllSemanticModels(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteAllSemanticModelsMethod(), getCallOptions(), request);
    }

    /**
     * Waits for the SetDataRoleAssociationResponse.
     */
    public com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse setDataRoleAssociation(com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetDataRoleAssociationMethod(), getCallOptions(), request);
    }

    /**
     * Waits for the GetDataRoleAssociationResponse.
     */
    public com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse getDataRoleAssociation(com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDataRoleAssociationMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client stub: each method starts the call and returns a ListenableFuture for the
   * single response.
   */
  public static final class SemanticModelFutureStub extends io.grpc.stub.AbstractFutureStub<SemanticModelFutureStub> {
    /**
     * Private; instances come from newFutureStub or from build.
     */
    private SemanticModelFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the future stub type when call options are replaced.
     */
    @java.lang.Override
    protected SemanticModelFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SemanticModelFutureStub(channel, callOptions);
    }

    /**
     * The future completes with the response, or fails with a status exception if the call fails;
     * cancelling the future cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> ping(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request);
    }

    /**
     * Starts InitializeSemanticModel and returns its pending Empty result.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> initializeSemanticModel(
        com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitializeSemanticModelMethod(), getCallOptions()), request);
    }

    /**
     * Returns a future for the GetDatasourceResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.semanticmodel.GetDatasourceResponse> getDatasource(
        com.vallalor.nlp.semanticmodel.GetDatasourceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDatasourceMethod(), getCallOptions()), request);
    }

    /**
     * Returns a future for the GetDetailedLensResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.semanticmodel.GetDetailedLensResponse> getDetailedLens(
        com.vallalor.nlp.semanticmodel.GetDetailedLensRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDetailedLensMethod(), getCallOptions()), request);
    }

    /**
     * Future that completes with Empty once the delete finishes.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteSemanticModel(
        com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteSemanticModelMethod(), getCallOptions()), request);
    }

    /**
     * Future for the call that takes an Empty request.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteAllSemanticModels(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteAllSemanticModelsMethod(), getCallOptions()), request);
    }

    /**
     * Future for the SetDataRoleAssociationResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse> setDataRoleAssociation(
        com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetDataRoleAssociationMethod(), getCallOptions()), request);
    }

    /**
     * Future for the GetDataRoleAssociationResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse> getDataRoleAssociation(
        com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDataRoleAssociationMethod(), getCallOptions()), request);
    }
  }

  /**
   * Method ids are dense, unique integers that tie each binding in bindService to its case in
   * MethodHandlers.invoke; reusing a value would send one method's requests to another's override.
   */
  private static final int METHODID_PING = 0;
  private static final int METHODID_INITIALIZE_SEMANTIC_MODEL = 1;
  private static final int METHODID_GET_DATASOURCE = 2;
  private static final int METHODID_GET_DETAILED_LENS = 3;
  private static final int METHODID_DELETE_SEMANTIC_MODEL = 4;
  private static final int METHODID_DELETE_ALL_SEMANTIC_MODELS = 5;
  private static final int METHODID_SET_DATA_ROLE_ASSOCIATION = 6;
  /**
   * Highest id; a ninth method would need a new constant, a new switch case and a new binding in
   * bindService.
   */
  private static final int METHODID_GET_DATA_ROLE_ASSOCIATION = 7;

  /**
   * One instance per bound method, holding the service object and an id; it implements all four
   * handler shapes, but only the unary shape is bound here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server implementation whose overrides receive the dispatched calls.
     */
    private final SemanticModelImplBase serviceImpl;
    /**
     * Selects the switch case in invoke; set once at construction.
     */
    private final int methodId;

    /**
     * bindService passes this and a METHODID constant, so each handler stays bound to one method
     * for the server's lifetime.
     */
    MethodHandlers(SemanticModelImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point called by the gRPC server with the parsed request and the observer for the
     * reply.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Each case casts request and observer to the types of its method; the casts hold because
      // bindService built this handler with the same type arguments as the descriptor paired with
      // that id.
      switch (methodId) {
        // Ping requests go to serviceImpl.ping with the Empty observer.
        case METHODID_PING:
          serviceImpl.ping((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Forwards to initializeSemanticModel with the typed request.
        case METHODID_INITIALIZE_SEMANTIC_MODEL:
          serviceImpl.initializeSemanticModel((com.vallalor.nlp.semanticmodel.InitializeSemanticModelRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Forwards to getDatasource, whose observer takes GetDatasourceResponse.
        case METHODID_GET_DATASOURCE:
          serviceImpl.getDatasource((com.vallalor.nlp.semanticmodel.GetDatasourceRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.GetDatasourceResponse>) responseObserver);
          break;
        // Forwards to getDetailedLens.
        case METHODID_GET_DETAILED_LENS:
          serviceImpl.getDetailedLens((com.vallalor.nlp.semanticmodel.GetDetailedLensRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.GetDetailedLensResponse>) responseObserver);
          break;
        // Forwards to deleteSemanticModel.
        case METHODID_DELETE_SEMANTIC_MODEL:
          serviceImpl.deleteSemanticModel((com.vallalor.nlp.semanticmodel.DeleteSemanticModelRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Forwards to deleteAllSemanticModels; its id, not the Empty request type, separates it
        // from ping.
        case METHODID_DELETE_ALL_SEMANTIC_MODELS:
          serviceImpl.deleteAllSemanticModels((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Forwards to setDataRoleAssociation.
        case METHODID_SET_DATA_ROLE_ASSOCIATION:
          serviceImpl.setDataRoleAssociation((com.vallalor.nlp.semanticmodel.SetDataRoleAssociationRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.SetDataRoleAssociationResponse>) responseObserver);
          break;
        // Forwards to getDataRoleAssociation.
        case METHODID_GET_DATA_ROLE_ASSOCIATION:
          serviceImpl.getDataRoleAssociation((com.vallalor.nlp.semanticmodel.GetDataRoleAssociationRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.semanticmodel.GetDataRoleAssociationResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler were created with an id that has no case.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the streaming interfaces; with no streaming methods here,
     * every id falls through to the default.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has no cases, so any call throws AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base of both schema suppliers: it returns the protobuf file descriptor from the outer
   * class and finds the service in it by the simple name SemanticModel.
   */
  private static abstract class SemanticModelBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * Package-private no-arg constructor; it holds no state.
     */
    SemanticModelBaseDescriptorSupplier() {}

    /**
     * Delegates to the outer class's static descriptor, so every supplier resolves against the
     * same FileDescriptor.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.nlp.semanticmodel.SemanticModelOuterClass.getDescriptor();
    }

    /**
     * findServiceByName returns null if the file holds no service by that name, so this name must
     * track the contract's service name.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("SemanticModel");
    }
  }

  /**
   * Supplier attached to the ServiceDescriptor as a whole; it adds nothing to the base behavior.
   */
  private static final class SemanticModelFileDescriptorSupplier
      extends SemanticModelBaseDescriptorSupplier {
    /**
     * No-arg constructor used once, inside getServiceDescriptor.
     */
    SemanticModelFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier attached to each MethodDescriptor through setSchemaDescriptor, so
   * reflection-based tools can reach the protobuf method definition.
   */
  private static final class SemanticModelMethodDescriptorSupplier
      extends SemanticModelBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple method name, for example Ping, not the full slash-joined name.
     */
    private final String methodName;

    /**
     * Stores the name passed by each descriptor getter.
     */
    SemanticModelMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Walks from the file to the service and then to the method by name; a name missing from the
     * contract yields null rather than an exception.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached aggregate descriptor; null until getServiceDescriptor first runs, then shared by every
   * caller, including bindService.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Same double-checked lazy init as the method getters, on the same class monitor. Inside the
   * lock it calls all eight getters; because the monitor is reentrant this cannot deadlock, and it
   * makes the service descriptor reference the very descriptor instances the stubs and bindService
   * use.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Local copy so the fast path reads the volatile field once.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SemanticModelGrpc.class) {
        // Re-reads under the lock in case another thread finished building while this one waited.
        result = serviceDescriptor;
        if (result == null) {
          // Lists all eight methods under SERVICE_NAME; each descriptor's full name must start
          // with that name, and a method added to the service must be added here as well as to
          // bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SemanticModelFileDescriptorSupplier())
              .addMethod(getPingMethod())
              .addMethod(getInitializeSemanticModelMethod())
              .addMethod(getGetDatasourceMethod())
              .addMethod(getGetDetailedLensMethod())
              .addMethod(getDeleteSemanticModelMethod())
              .addMethod(getDeleteAllSemanticModelsMethod())
              .addMethod(getSetDataRoleAssociationMethod())
              .addMethod(getGetDataRoleAssociationMethod())
              .build();
        }
      }
    }
    // Returns the local, which holds either the cached value or the one just built.
    return result;
  }
}
