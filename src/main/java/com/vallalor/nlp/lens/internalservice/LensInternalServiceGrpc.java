/*
 * Client and server bindings for a remote service with six unary operations on lenses: delete,
 * get, list, set fields, update a field and modify. Each operation has a method descriptor that is
 * built once, then cached, and that ties the operation's full name to protobuf marshallers for its
 * request and response. Clients choose an async, blocking or future stub over a Channel, and each
 * stub opens a fresh call per invocation with its own CallOptions. On the server, a subclass of
 * the base class overrides the operations, and bindService routes each descriptor to a
 * MethodHandlers instance that dispatches by integer id. getServiceDescriptor groups the same six
 * descriptors under the service name, with schema suppliers that resolve protobuf reflection
 * descriptors from the outer class.
 */
package com.vallalor.nlp.lens.internalservice;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

import com.google.protobuf.Empty;

import io.grpc.MethodDescriptor;
import io.grpc.MethodDescriptor.MethodType;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Static-only holder for descriptors, stub factories and the server base class; all nested types
 * are reached through it.
 */
public final class LensInternalServiceGrpc {

    /**
     * Private so no instances exist; every entry point is a static member or a nested class.
     */
    private LensInternalServiceGrpc() {}

    /**
     * Prefix of every full method name, so DeleteLens goes on the wire as this name plus
     * "/DeleteLens"; client and server must agree on it, or a call matches no registered method
     * and fails as unimplemented.
     */
    public static final String SERVICE_NAME = "tableau.nlp.lens.internalservice.LensInternalService";

    /**
     * Cache for the DeleteLens descriptor, null until first use; volatile so a descriptor fully
     * built by one thread is seen whole by the others.
     */
    private static volatile MethodDescriptor<DeleteLensRequest,
            Empty> getDeleteLensMethod;

    @RpcMethod(
        fullMethodName = SERVICE_NAME + '/' + "DeleteLens",
        requestType = DeleteLensRequest.class,
        responseType = Empty.class,
        methodType = MethodType.UNARY)
    public static MethodDescriptor<DeleteLensRequest, Empty> getDeleteLensMethod() {
        // Read the volatile field once into a local, so the fast path costs a single volatile read
        // and returns exactly the value that was checked.
        MethodDescriptor<DeleteLensRequest, Empty> getDeleteLensMethod;
        if ((getDeleteLensMethod = LensInternalServiceGrpc.getDeleteLensMethod) == null) {
            // Unlocked check first, then a second check under the class monitor, so that when
            // several threads race on first use only one builds and the rest reuse its result.
            synchronized (LensInternalServiceGrpc.class) {
                if ((getDeleteLensMethod = LensInternalServiceGrpc.getDeleteLensMethod) == null) {
                    // Built once: unary type, full name from SERVICE_NAME plus "DeleteLens",
                    // sampled for local tracing, marshallers that parse bytes by way of each
                    // message's default instance, and a schema supplier that finds the proto
                    // method by that same name.
                    LensInternalServiceGrpc.getDeleteLensMethod = getDeleteLensMethod =
                            MethodDescriptor.<DeleteLensRequest, Empty>newBuilder()
                                    .setType(MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteLens"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoUtils.marshaller(DeleteLensRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                                    .setSchemaDescriptor(new LensInternalServiceMethodDescriptorSupplier("DeleteLens"))
                                    .build();
                }
            }
        }
        // Every call after the first returns the same instance, which bindService and
        // getServiceDescriptor both register.
        return getDeleteLensMethod;
    }

    /**
     * Cache for the GetLens descriptor, filled lazily by the getter below under the same
     * double-checked scheme.
     */
    private static volatile MethodDescriptor<GetLensRequest,
            com.vallalor.nlp.lens.Lens> getGetLensMethod;

    @RpcMethod(
        fullMethodName = SERVICE_NAME + '/' + "GetLens",
        requestType = GetLensRequest.class,
        responseType = com.vallalor.nlp.lens.Lens.class,
        methodType = MethodType.UNARY)
    public static MethodDescriptor<GetLensRequest, com.vallalor.nlp.lens.Lens> getGetLensMethod() {
        MethodDescriptor<GetLensRequest, com.vallalor.nlp.lens.Lens> getGetLensMethod;
        if ((getGetLensMethod = LensInternalServiceGrpc.getGetLensMethod) == null) {
            synchronized (LensInternalServiceGrpc.class) {
                if ((getGetLensMethod = LensInternalServiceGrpc.getGetLensMethod) == null) {
                    // Only operation whose response is a Lens message, so the response marshaller
                    // here parses into Lens rather than Empty.
                    LensInternalServiceGrpc.getGetLensMethod = getGetLensMethod =
                            MethodDescriptor.<GetLensRequest, com.vallalor.nlp.lens.Lens>newBuilder()
                                    .setType(MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetLens"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoUtils.marshaller(GetLensRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoUtils.marshaller(com.vallalor.nlp.lens.Lens.getDefaultInstance()))
                                    .setSchemaDescriptor(new LensInternalServiceMethodDescriptorSupplier("GetLens"))
                                    .build();
                }
            }
        }
        return getGetLensMethod;
    }

    /**
     * Cache for the ListLenses descriptor; its response type is ListLensesResponse, unlike the
     * Empty replies of the write operations.
     */
    private static volatile MethodDescriptor<ListLensesRequest,
            ListLensesResponse> getListLensesMethod;

    @RpcMethod(
        fullMethodName = SERVICE_NAME + '/' + "ListLenses",
        requestType = ListLensesRequest.class,
        responseType = ListLensesResponse.class,
        methodType = MethodType.UNARY)
    public static MethodDescriptor<ListLensesRequest, ListLensesResponse> getListLensesMethod() {
        MethodDescriptor<ListLensesRequest, ListLensesResponse> getListLensesMethod;
        if ((getListLensesMethod = LensInternalServiceGrpc.getListLensesMethod) == null) {
            synchronized (LensInternalServiceGrpc.class) {
                if ((getListLensesMethod = LensInternalServiceGrpc.getListLensesMethod) == null) {
                    // Builds the ListLenses descriptor once under the class lock, as the other
                    // getters do, with marshallers for both ListLenses message types.
                    LensInternalServiceGrpc.getListLensesMethod = getListLensesMethod =
                            MethodDescriptor.<ListLensesRequest, ListLensesResponse>newBuilder()
                                    .setType(MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListLenses"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoUtils.marshaller(ListLensesRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoUtils.marshaller(ListLensesResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new LensInternalServiceMethodDescriptorSupplier("ListLenses"))
                                    .build();
                }
            }
        }
        return getListLensesMethod;
    }

    /**
     * Cache for the SetLensFields descriptor; the reply carries no data, so callers learn only
     * whether the call succeeded.
     */
    private static volatile MethodDescriptor<SetLensFieldsRequest,
            Empty> getSetLensFieldsMethod;

    @RpcMethod(
        fullMethodName = SERVICE_NAME + '/' + "SetLensFields",
        requestType = SetLensFieldsRequest.class,
        responseType = Empty.class,
        methodType = MethodType.UNARY)
    public static MethodDescriptor<SetLensFieldsRequest, Empty> getSetLensFieldsMethod() {
        MethodDescriptor<SetLensFieldsRequest, Empty> getSetLensFieldsMethod;
        if ((getSetLensFieldsMethod = LensInternalServiceGrpc.getSetLensFieldsMethod) == null) {
            synchronized (LensInternalServiceGrpc.class) {
                if ((getSetLensFieldsMethod = LensInternalServiceGrpc.getSetLensFieldsMethod) == null) {
                    // Same build as the other operations; only the name and the request marshaller
                    // differ.
                    LensInternalServiceGrpc.getSetLensFieldsMethod = getSetLensFieldsMethod =
                            MethodDescriptor.<SetLensFieldsRequest, Empty>newBuilder()
                                    .setType(MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetLensFields"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoUtils.marshaller(SetLensFieldsRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                                    .setSchemaDescriptor(new LensInternalServiceMethodDescriptorSupplier("SetLensFields"))
                                    .build();
                }
            }
        }
        return getSetLensFieldsMethod;
    }

    /**
     * Cache for the UpdateLensField descriptor, kept apart from SetLensFields because the two take
     * different request types.
     */
    private static volatile MethodDescriptor<UpdateLensFieldRequest,
            Empty> getUpdateLensFieldMethod;

    @RpcMethod(
        fullMethodName = SERVICE_NAME + '/' + "UpdateLensField",
        requestType = UpdateLensFieldRequest.class,
        responseType = Empty.class,
        methodType = MethodType.UNARY)
    public static MethodDescriptor<UpdateLensFieldRequest, Empty> getUpdateLensFieldMethod() {
        MethodDescriptor<UpdateLensFieldRequest, Empty> getUpdateLensFieldMethod;
        if ((getUpdateLensFieldMethod = LensInternalServiceGrpc.getUpdateLensFieldMethod) == null) {
            synchronized (LensInternalServiceGrpc.class) {
                if ((getUpdateLensFieldMethod = LensInternalServiceGrpc.getUpdateLensFieldMethod) == null) {
                    // The name passed to the schema supplier must equal the name in
                    // generateFullMethodName, or the reflection lookup for this method finds
                    // nothing.
                    LensInternalServiceGrpc.getUpdateLensFieldMethod = getUpdateLensFieldMethod =
                            MethodDescriptor.<UpdateLensFieldRequest, Empty>newBuilder()
                                    .setType(MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateLensField"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoUtils.marshaller(UpdateLensFieldRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                                    .setSchemaDescriptor(new LensInternalServiceMethodDescriptorSupplier("UpdateLensField"))
                                    .build();
                }
            }
        }
        return getUpdateLensFieldMethod;
    }

    /**
     * Cache for the ModifyLens descriptor, the last of the six that getServiceDescriptor adds.
     */
    private static volatile MethodDescriptor<ModifyLensRequest,
            Empty> getModifyLensMethod;

    @RpcMethod(
        fullMethodName = SERVICE_NAME + '/' + "ModifyLens",
        requestType = ModifyLensRequest.class,
        responseType = Empty.class,
        methodType = MethodType.UNARY)
    public static MethodDescriptor<ModifyLensRequest, Empty> getModifyLensMethod() {
        MethodDescriptor<ModifyLensRequest, Empty> getModifyLensMethod;
        if ((getModifyLensMethod = LensInternalServiceGrpc.getModifyLensMethod) == null) {
            synchronized (LensInternalServiceGrpc.class) {
                if ((getModifyLensMethod = LensInternalServiceGrpc.getModifyLensMethod) == null) {
                    // Builds the ModifyLens descriptor once; the class monitor is reentrant, so
                    // this is safe to reach from inside getServiceDescriptor, which holds the same
                    // lock.
                    LensInternalServiceGrpc.getModifyLensMethod = getModifyLensMethod =
                            MethodDescriptor.<ModifyLensRequest, Empty>newBuilder()
                                    .setType(MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ModifyLens"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoUtils.marshaller(ModifyLensRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                                    .setSchemaDescriptor(new LensInternalServiceMethodDescriptorSupplier("ModifyLens"))
                                    .build();
                }
            }
        }
        return getModifyLensMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static LensInternalServiceStub newStub(io.grpc.Channel channel) {
        // The factory lets AbstractStub.newStub create the stub with default CallOptions while the
        // constructor itself stays private.
        io.grpc.stub.AbstractStub.StubFactory<LensInternalServiceStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<LensInternalServiceStub>() {
                    @java.lang.Override
                    public LensInternalServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new LensInternalServiceStub(channel, callOptions);
                    }
                };
        // The result is the base stub; variants with a deadline or other options come from its
        // with methods, which call build.
        return LensInternalServiceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub that supports all types of calls on the service
     */
    public static LensInternalServiceBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // Same factory pattern, producing the stub whose calls block the calling thread until the
        // reply arrives.
        io.grpc.stub.AbstractStub.StubFactory<LensInternalServiceBlockingStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<LensInternalServiceBlockingStub>() {
                    @java.lang.Override
                    public LensInternalServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new LensInternalServiceBlockingStub(channel, callOptions);
                    }
                };
        return LensInternalServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static LensInternalServiceFutureStub newFutureStub(
            io.grpc.Channel channel) {
        // Same factory pattern, producing the stub whose calls return a future.
        io.grpc.stub.AbstractStub.StubFactory<LensInternalServiceFutureStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<LensInternalServiceFutureStub>() {
                    @java.lang.Override
                    public LensInternalServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new LensInternalServiceFutureStub(channel, callOptions);
                    }
                };
        return LensInternalServiceFutureStub.newStub(factory, channel);
    }

    /**
     * Server side: each operation by default answers with an UNIMPLEMENTED status, so a subclass
     * overrides only those it serves and must finish each observer with onNext then onCompleted,
     * or with onError.
     */
    public static abstract class LensInternalServiceImplBase implements io.grpc.BindableService {

        public void deleteLens(DeleteLensRequest request,
                               io.grpc.stub.StreamObserver<Empty> responseObserver) {
            // Default body: the client gets an UNIMPLEMENTED status naming this method, and no
            // handler code runs.
            asyncUnimplementedUnaryCall(getDeleteLensMethod(), responseObserver);
        }

        public void getLens(GetLensRequest request,
                            io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens> responseObserver) {
            asyncUnimplementedUnaryCall(getGetLensMethod(), responseObserver);
        }

        public void listLenses(ListLensesRequest request,
                               io.grpc.stub.StreamObserver<ListLensesResponse> responseObserver) {
            asyncUnimplementedUnaryCall(getListLensesMethod(), responseObserver);
        }

        public void setLensFields(SetLensFieldsRequest request,
                                  io.grpc.stub.StreamObserver<Empty> responseObserver) {
            asyncUnimplementedUnaryCall(getSetLensFieldsMethod(), responseObserver);
        }

        public void updateLensField(UpdateLensFieldRequest request,
                                    io.grpc.stub.StreamObserver<Empty> responseObserver) {
            asyncUnimplementedUnaryCall(getUpdateLensFieldMethod(), responseObserver);
        }

        public void modifyLens(ModifyLensRequest request,
                               io.grpc.stub.StreamObserver<Empty> responseObserver) {
            asyncUnimplementedUnaryCall(getModifyLensMethod(), responseObserver);
        }

        /**
         * Final so every subclass registers all six operations the same way; an operation it
         * leaves alone still answers with the default UNIMPLEMENTED reply.
         */
        @java.lang.Override
        public final io.grpc.ServerServiceDefinition bindService() {
            // Pairs each cached descriptor with a handler holding this instance and an id; each id
            // must match the case in MethodHandlers.invoke that calls the same operation, or
            // requests reach the wrong method.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getDeleteLensMethod(),
                            asyncUnaryCall(
                                    new MethodHandlers<
                                            DeleteLensRequest,
                                            Empty>(
                                            this, METHODID_DELETE_LENS)))
                    .addMethod(
                            getGetLensMethod(),
                            asyncUnaryCall(
                                    new MethodHandlers<
                                            GetLensRequest,
                                            com.vallalor.nlp.lens.Lens>(
                                            this, METHODID_GET_LENS)))
                    .addMethod(
                            getListLensesMethod(),
                            asyncUnaryCall(
                                    new MethodHandlers<
                                            ListLensesRequest,
                                            ListLensesResponse>(
                                            this, METHODID_LIST_LENSES)))
                    .addMethod(
                            getSetLensFieldsMethod(),
                            asyncUnaryCall(
                                    new MethodHandlers<
                                            SetLensFieldsRequest,
                                            Empty>(
                                            this, METHODID_SET_LENS_FIELDS)))
                    .addMethod(
                            getUpdateLensFieldMethod(),
                            asyncUnaryCall(
                                    new MethodHandlers<
                                            UpdateLensFieldRequest,
                                            Empty>(
                                            this, METHODID_UPDATE_LENS_FIELD)))
                    .addMethod(
                            getModifyLensMethod(),
                            asyncUnaryCall(
                                    new MethodHandlers<
                                            ModifyLensRequest,
                                            Empty>(
                                            this, METHODID_MODIFY_LENS)))
                    .build();
        }
    }

    /**
     * Asynchronous client stub: each call returns at once, and the result or error arrives later
     * on the given observer.
     */
    public static final class LensInternalServiceStub extends io.grpc.stub.AbstractAsyncStub<LensInternalServiceStub> {
        private LensInternalServiceStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Called by the inherited with methods to make a copy with new call options; the original
         * stub keeps its own options.
         */
        @java.lang.Override
        protected LensInternalServiceStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new LensInternalServiceStub(channel, callOptions);
        }

        public void deleteLens(DeleteLensRequest request,
                               io.grpc.stub.StreamObserver<Empty> responseObserver) {
            // Opens a new call for each request, carrying this stub's options such as deadline,
            // and passes the response or failure to the observer.
            asyncUnaryCall(
                    getChannel().newCall(getDeleteLensMethod(), getCallOptions()), request, responseObserver);
        }

        public void getLens(GetLensRequest request,
                            io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens> responseObserver) {
            asyncUnaryCall(
                    getChannel().newCall(getGetLensMethod(), getCallOptions()), request, responseObserver);
        }

        public void listLenses(ListLensesRequest request,
                               io.grpc.stub.StreamObserver<ListLensesResponse> responseObserver) {
            asyncUnaryCall(
                    getChannel().newCall(getListLensesMethod(), getCallOptions()), request, responseObserver);
        }

        public void setLensFields(SetLensFieldsRequest request,
                                  io.grpc.stub.StreamObserver<Empty> responseObserver) {
            asyncUnaryCall(
                    getChannel().newCall(getSetLensFieldsMethod(), getCallOptions()), request, responseObserver);
        }

        public void updateLensField(UpdateLensFieldRequest request,
                                    io.grpc.stub.StreamObserver<Empty> responseObserver) {
            asyncUnaryCall(
                    getChannel().newCall(getUpdateLensFieldMethod(), getCallOptions()), request, responseObserver);
        }

        public void modifyLens(ModifyLensRequest request,
                               io.grpc.stub.StreamObserver<Empty> responseObserver) {
            asyncUnaryCall(
                    getChannel().newCall(getModifyLensMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Blocking client stub: each call waits for the single reply, and a failed status comes back
     * as a thrown StatusRuntimeException.
     */
    public static final class LensInternalServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<LensInternalServiceBlockingStub> {
        private LensInternalServiceBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected LensInternalServiceBlockingStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // Keeps derived copies blocking, so a stub with a deadline added still has the
            // blocking method signatures.
            return new LensInternalServiceBlockingStub(channel, callOptions);
        }

        public Empty deleteLens(DeleteLensRequest request) {
            // Holds the calling thread until the server replies or the deadline in the call
            // options runs out.
            return blockingUnaryCall(
                    getChannel(), getDeleteLensMethod(), getCallOptions(), request);
        }

        public com.vallalor.nlp.lens.Lens getLens(GetLensRequest request) {
            // Returns the Lens the server sends back; the other blocking methods return a list
            // response or Empty.
            return blockingUnaryCall(
                    getChannel(), getGetLensMethod(), getCallOptions(), request);
        }

        public ListLensesResponse listLenses(ListLensesRequest request) {
            return blockingUnaryCall(
                    getChannel(), getListLensesMethod(), getCallOptions(), request);
        }

        public Empty setLensFields(SetLensFieldsRequest request) {
            return blockingUnaryCall(
                    getChannel(), getSetLensFieldsMethod(), getCallOptions(), request);
        }

        public Empty updateLensField(UpdateLensFieldRequest request) {
            return blockingUnaryCall(
                    getChannel(), getUpdateLensFieldMethod(), getCallOptions(), request);
        }

        public Empty modifyLens(ModifyLensRequest request) {
            return blockingUnaryCall(
                    getChannel(), getModifyLensMethod(), getCallOptions(), request);
        }
    }

    /**
     * Future client stub: each call returns a ListenableFuture that completes with the reply or
     * fails with the call's status.
     */
    public static final class LensInternalServiceFutureStub extends io.grpc.stub.AbstractFutureStub<LensInternalServiceFutureStub> {
        private LensInternalServiceFutureStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected LensInternalServiceFutureStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new LensInternalServiceFutureStub(channel, callOptions);
        }

        public com.google.common.util.concurrent.ListenableFuture<Empty> deleteLens(
                DeleteLensRequest request) {
            // The call starts as soon as the method runs; cancelling the returned future cancels
            // the call.
            return futureUnaryCall(
                    getChannel().newCall(getDeleteLensMethod(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.lens.Lens> getLens(
                GetLensRequest request) {
            // Same pattern; the future's value is the Lens from the reply.
            return futureUnaryCall(
                    getChannel().newCall(getGetLensMethod(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<ListLensesResponse> listLenses(
                ListLensesRequest request) {
            return futureUnaryCall(
                    getChannel().newCall(getListLensesMethod(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<Empty> setLensFields(
                SetLensFieldsRequest request) {
            return futureUnaryCall(
                    getChannel().newCall(getSetLensFieldsMethod(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<Empty> updateLensField(
                UpdateLensFieldRequest request) {
            return futureUnaryCall(
                    getChannel().newCall(getUpdateLensFieldMethod(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<Empty> modifyLens(
                ModifyLensRequest request) {
            return futureUnaryCall(
                    getChannel().newCall(getModifyLensMethod(), getCallOptions()), request);
        }
    }

    /**
     * Handler ids 0 to 5, one per operation; they must stay distinct, because MethodHandlers picks
     * the operation by switching on them.
     */
    private static final int METHODID_DELETE_LENS = 0;
    private static final int METHODID_GET_LENS = 1;
    private static final int METHODID_LIST_LENSES = 2;
    private static final int METHODID_SET_LENS_FIELDS = 3;
    private static final int METHODID_UPDATE_LENS_FIELD = 4;
    private static final int METHODID_MODIFY_LENS = 5;

    /**
     * One adapter type serves every operation, using the id to decide which method of the service
     * instance to call; it implements all four handler shapes, but bindService registers it only
     * for unary calls.
     */
    private static final class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        /**
         * The service instance whose overridden methods handle requests, set once by bindService.
         */
        private final LensInternalServiceImplBase serviceImpl;
        private final int methodId;

        MethodHandlers(LensInternalServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // With METHODID_GET_LENS, 1, the matching case casts the request to GetLensRequest and
            // the observer to one of Lens; the casts hold because bindService registered this id
            // with the GetLens descriptor.
            switch (methodId) {
                case METHODID_DELETE_LENS:
                    serviceImpl.deleteLens((DeleteLensRequest) request,
                            (io.grpc.stub.StreamObserver<Empty>) responseObserver);
                    break;
                case METHODID_GET_LENS:
                    serviceImpl.getLens((GetLensRequest) request,
                            (io.grpc.stub.StreamObserver<com.vallalor.nlp.lens.Lens>) responseObserver);
                    break;
                case METHODID_LIST_LENSES:
                    serviceImpl.listLenses((ListLensesRequest) request,
                            (io.grpc.stub.StreamObserver<ListLensesResponse>) responseObserver);
                    break;
                case METHODID_SET_LENS_FIELDS:
                    serviceImpl.setLensFields((SetLensFieldsRequest) request,
                            (io.grpc.stub.StreamObserver<Empty>) responseObserver);
                    break;
                case METHODID_UPDATE_LENS_FIELD:
                    serviceImpl.updateLensField((UpdateLensFieldRequest) request,
                            (io.grpc.stub.StreamObserver<Empty>) responseObserver);
                    break;
                case METHODID_MODIFY_LENS:
                    serviceImpl.modifyLens((ModifyLensRequest) request,
                            (io.grpc.stub.StreamObserver<Empty>) responseObserver);
                    break;
                default:
                    // No operation has any other id, so reaching this default means a handler was
                    // built with an id the switch lacks.
                    throw new AssertionError();
            }
        }

        /**
         * Entry point for client and bidirectional streaming, kept to satisfy those interfaces.
         */
        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // No streaming operation exists, so the switch has only the default and any call here
            // throws.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Resolves protobuf reflection descriptors; the file descriptor comes from the outer class and
     * the service is looked up in it by name.
     */
    private static abstract class LensInternalServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        LensInternalServiceBaseDescriptorSupplier() {}

        @java.lang.Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            return com.vallalor.nlp.lens.internalservice.LensInternalServiceOuterClass.getDescriptor();
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            // Returns null when the file has no service with this name, so the name must match the
            // proto definition.
            return getFileDescriptor().findServiceByName("LensInternalService");
        }
    }

    /**
     * Schema supplier for the service as a whole, attached in getServiceDescriptor; it adds
     * nothing to the base lookups.
     */
    private static final class LensInternalServiceFileDescriptorSupplier
            extends LensInternalServiceBaseDescriptorSupplier {
        LensInternalServiceFileDescriptorSupplier() {}
    }

    /**
     * Per-method schema supplier, one per descriptor, holding the proto method name to look up.
     */
    private static final class LensInternalServiceMethodDescriptorSupplier
            extends LensInternalServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        private final String methodName;

        LensInternalServiceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            // Resolves the service first and then the method inside it; a name missing from the
            // proto gives null.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * Cache for the grouped service descriptor, volatile for the same safe publication as the
     * method descriptor caches.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    /**
     * Lazily builds the grouped descriptor, using the same double-checked locking as the method
     * getters.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (LensInternalServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // Lists all six cached descriptors; since bindService registers the same
                    // instances, the two always agree on the method set.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .setSchemaDescriptor(new LensInternalServiceFileDescriptorSupplier())
                            .addMethod(getDeleteLensMethod())
                            .addMethod(getGetLensMethod())
                            .addMethod(getListLensesMethod())
                            .addMethod(getSetLensFieldsMethod())
                            .addMethod(getUpdateLensFieldMethod())
                            .addMethod(getModifyLensMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
