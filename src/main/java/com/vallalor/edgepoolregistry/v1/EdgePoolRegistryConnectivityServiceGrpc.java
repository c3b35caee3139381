/*
 * Defines the gRPC client and server plumbing for a service with two unary calls. One call takes a
 * GetAdditiveEdgePoolConnectionAttributesRequest and the other takes a GetPoolForExtractRequest.
 * The per-method descriptors and the service descriptor are each built lazily, once, under
 * double-checked locking on the class object, and are then shared by every stub and by server
 * binding. Clients choose an async, blocking or future stub, and each one sends calls over a
 * Channel using those shared descriptors. Servers extend the abstract base and override the two
 * methods; bindService then routes incoming calls to those overrides through MethodHandlers, keyed
 * by an integer method id.
 */
package com.vallalor.edgepoolregistry.v1;

/**
 * The class holds only static members and nested types, and the private constructor keeps it from
 * being instantiated.
 */
public final class EdgePoolRegistryConnectivityServiceGrpc {
    private EdgePoolRegistryConnectivityServiceGrpc() {}

    /**
     * Fully qualified service name that prefixes every method's full name, for example
     * SERVICE_NAME + "/GetPoolForExtract". Client and server must agree on it exactly, or the
     * server will not find the method and the call fails with UNIMPLEMENTED.
     */
    public static final String SERVICE_NAME =
            "tableau.edgepoolregistry.v1.EdgePoolRegistryConnectivityService";

    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<
                    GetAdditiveEdgePoolConnectionAttributesRequest,
                    GetAdditiveEdgePoolConnectionAttributesResponse>
            getGetAdditiveEdgePoolConnectionAttributesMethod;

    /**
     * The annotation's fullMethodName is built the same way as generateFullMethodName below
     * (service name, '/', method name), so the two must be changed together.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName =
                    SERVICE_NAME
                            + '/'
                            + "GetAdditiveEdgePoolConnectionAttributes",
            requestType = GetAdditiveEdgePoolConnectionAttributesRequest.class,
            responseType = GetAdditiveEdgePoolConnectionAttributesResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<
                    GetAdditiveEdgePoolConnectionAttributesRequest,
                    GetAdditiveEdgePoolConnectionAttributesResponse>
            getGetAdditiveEdgePoolConnectionAttributesMethod() {
        // Reading the volatile field once into this local means the fast path does a single
        // volatile read, and the value that is returned is the same one that was null-checked.
        io.grpc.MethodDescriptor<
                        GetAdditiveEdgePoolConnectionAttributesRequest,
                        GetAdditiveEdgePoolConnectionAttributesResponse>
                getGetAdditiveEdgePoolConnectionAttributesMethod;
        // First check, without the lock: once the descriptor is published, callers return it
        // without synchronizing.
        if ((getGetAdditiveEdgePoolConnectionAttributesMethod =
                        EdgePoolRegistryConnectivityServiceGrpc
                                .getGetAdditiveEdgePoolConnectionAttributesMethod)
                == null) {
            // This monitor is shared with getGetPoolForExtractMethod and getServiceDescriptor, so
            // all three lazy initializations serialize against each other. The lock is reentrant,
            // which lets getServiceDescriptor call these getters while holding it.
            synchronized (EdgePoolRegistryConnectivityServiceGrpc.class) {
                // Second check under the lock, because another thread may have built the
                // descriptor while this one waited.
                if ((getGetAdditiveEdgePoolConnectionAttributesMethod =
                                EdgePoolRegistryConnectivityServiceGrpc
                                        .getGetAdditiveEdgePoolConnectionAttributesMethod)
                        == null) {
                    // The chained assignment fills both the local and the static field, and the
                    // volatile write publishes a fully built descriptor. The default instances act
                    // as parser prototypes for the marshallers. The name passed to the schema
                    // supplier must match the proto method name, or findMethodByName later yields
                    // null.
                    EdgePoolRegistryConnectivityServiceGrpc
                            .getGetAdditiveEdgePoolConnectionAttributesMethod =
                            getGetAdditiveEdgePoolConnectionAttributesMethod =
                                    io.grpc.MethodDescriptor
                                            .<GetAdditiveEdgePoolConnectionAttributesRequest,
                                                    GetAdditiveEdgePoolConnectionAttributesResponse>
                                                    newBuilder()
                                            .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                            .setFullMethodName(
                                                    io.grpc.MethodDescriptor.generateFullMethodName(
                                                            SERVICE_NAME,
                                                            "GetAdditiveEdgePoolConnectionAttributes"))
                                            .setSampledToLocalTracing(true)
                                            .setRequestMarshaller(
                                                    io.grpc.protobuf.ProtoUtils.marshaller(
                                                            GetAdditiveEdgePoolConnectionAttributesRequest
                                                                    .getDefaultInstance()))
                                            .setResponseMarshaller(
                                                    io.grpc.protobuf.ProtoUtils.marshaller(
                                                            GetAdditiveEdgePoolConnectionAttributesResponse
                                                                    .getDefaultInstance()))
                                            .setSchemaDescriptor(
                                                    new EdgePoolRegistryConnectivityServiceMethodDescriptorSupplier(
                                                            "GetAdditiveEdgePoolConnectionAttributes"))
                                            .build();
                }
            }
        }
        // Always non-null here, whether it came from the fast path or from the branch that built
        // it.
        return getGetAdditiveEdgePoolConnectionAttributesMethod;
    }

    /**
     * Cached descriptor for the second call, lazily set by the getter below using the same
     * double-checked pattern.
     */
    private static volatile io.grpc.MethodDescriptor<
                    GetPoolForExtractRequest,
                    GetPoolForExtractResponse>
            getGetPoolForExtractMethod;

    /**
     * Keep this annotation's name in step with the "GetPoolForExtract" string passed to
     * generateFullMethodName below.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "GetPoolForExtract",
            requestType = GetPoolForExtractRequest.class,
            responseType = GetPoolForExtractResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<
                    GetPoolForExtractRequest,
                    GetPoolForExtractResponse>
            getGetPoolForExtractMethod() {
        io.grpc.MethodDescriptor<
                        GetPoolForExtractRequest,
                        GetPoolForExtractResponse>
                getGetPoolForExtractMethod;
        // Unlocked fast path; it is only taken after the descriptor has been published once.
        if ((getGetPoolForExtractMethod = EdgePoolRegistryConnectivityServiceGrpc.getGetPoolForExtractMethod)
                == null) {
            synchronized (EdgePoolRegistryConnectivityServiceGrpc.class) {
                // Re-read under the lock so that two racing threads build only one descriptor.
                if ((getGetPoolForExtractMethod = EdgePoolRegistryConnectivityServiceGrpc.getGetPoolForExtractMethod)
                        == null) {
                    // Built the same way as the first method's descriptor, differing only in the
                    // message types and the method name.
                    EdgePoolRegistryConnectivityServiceGrpc.getGetPoolForExtractMethod =
                            getGetPoolForExtractMethod =
                                    io.grpc.MethodDescriptor
                                            .<GetPoolForExtractRequest,
                                                    GetPoolForExtractResponse>
                                                    newBuilder()
                                            .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                            .setFullMethodName(
                                                    io.grpc.MethodDescriptor.generateFullMethodName(
                                                            SERVICE_NAME, "GetPoolForExtract"))
                                            .setSampledToLocalTracing(true)
                                            .setRequestMarshaller(
                                                    io.grpc.protobuf.ProtoUtils.marshaller(
                                                            GetPoolForExtractRequest
                                                                    .getDefaultInstance()))
                                            .setResponseMarshaller(
                                                    io.grpc.protobuf.ProtoUtils.marshaller(
                                                            GetPoolForExtractResponse
                                                                    .getDefaultInstance()))
                                            .setSchemaDescriptor(
                                                    new EdgePoolRegistryConnectivityServiceMethodDescriptorSupplier(
                                                            "GetPoolForExtract"))
                                            .build();
                }
            }
        }
        // Returns the local copy, never a second read of the field.
        return getGetPoolForExtractMethod;
    }

    /** Creates a new async stub that supports all call types for the service */
    public static EdgePoolRegistryConnectivityServiceStub newStub(io.grpc.Channel channel) {
        // The factory is the only way outside code reaches the stub's private constructor.
        // AbstractStub.newStub calls it with the channel and default CallOptions.
        io.grpc.stub.AbstractStub.StubFactory<EdgePoolRegistryConnectivityServiceStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<
                        EdgePoolRegistryConnectivityServiceStub>() {
                    @java.lang.Override
                    public EdgePoolRegistryConnectivityServiceStub newStub(
                            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new EdgePoolRegistryConnectivityServiceStub(channel, callOptions);
                    }
                };
        // Later with* calls on the returned stub create copies through the stub's build method,
        // not through this factory.
        return EdgePoolRegistryConnectivityServiceStub.newStub(factory, channel);
    }

    /** Creates a new blocking-style stub that supports all types of calls on the service */
    public static EdgePoolRegistryConnectivityServiceBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // Same pattern as newStub, producing a stub whose calls block the caller until the
        // response arrives.
        io.grpc.stub.AbstractStub.StubFactory<EdgePoolRegistryConnectivityServiceBlockingStub>
                factory =
                        new io.grpc.stub.AbstractStub.StubFactory<
                                EdgePoolRegistryConnectivityServiceBlockingStub>() {
                            @java.lang.Override
                            public EdgePoolRegistryConnectivityServiceBlockingStub newStub(
                                    io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                                return new EdgePoolRegistryConnectivityServiceBlockingStub(
                                        channel, callOptions);
                            }
                        };
        // Default CallOptions carry no deadline, so a blocking call can wait indefinitely unless
        // withDeadline is applied.
        return EdgePoolRegistryConnectivityServiceBlockingStub.newStub(factory, channel);
    }

    /** Creates a new ListenableFuture-style stub that supports unary calls on the service */
    public static EdgePoolRegistryConnectivityServiceFutureStub newFutureStub(
            io.grpc.Channel channel) {
        // Same pattern again, producing a stub whose calls return ListenableFuture results.
        io.grpc.stub.AbstractStub.StubFactory<EdgePoolRegistryConnectivityServiceFutureStub>
                factory =
                        new io.grpc.stub.AbstractStub.StubFactory<
                                EdgePoolRegistryConnectivityServiceFutureStub>() {
                            @java.lang.Override
                            public EdgePoolRegistryConnectivityServiceFutureStub newStub(
                                    io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                                return new EdgePoolRegistryConnectivityServiceFutureStub(
                                        channel, callOptions);
                            }
                        };
        // The returned stub is immutable, so it can be shared across threads.
        return EdgePoolRegistryConnectivityServiceFutureStub.newStub(factory, channel);
    }

    /**
     * Subclasses override the two call methods. Any method left un-overridden answers its caller
     * with an UNIMPLEMENTED status instead of failing to bind.
     */
    public abstract static class EdgePoolRegistryConnectivityServiceImplBase
            implements io.grpc.BindableService {

        public void getAdditiveEdgePoolConnectionAttributes(
                GetAdditiveEdgePoolConnectionAttributesRequest request,
                io.grpc.stub.StreamObserver<GetAdditiveEdgePoolConnectionAttributesResponse>
                        responseObserver) {
            // Closes the response observer with UNIMPLEMENTED status for this method; no response
            // message is sent.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(
                    getGetAdditiveEdgePoolConnectionAttributesMethod(), responseObserver);
        }

        public void getPoolForExtract(
                GetPoolForExtractRequest request,
                io.grpc.stub.StreamObserver<GetPoolForExtractResponse> responseObserver) {
            // Same default for the second call.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(
                    getGetPoolForExtractMethod(), responseObserver);
        }

        /**
         * bindService is final, so subclasses cannot change how the methods are wired; they only
         * supply behaviour through the overrides.
         */
        @java.lang.Override
        public final io.grpc.ServerServiceDefinition bindService() {
            // Each method descriptor is paired with a MethodHandlers carrying its id, and
            // asyncUnaryCall adapts that handler into a server call handler. build() rejects any
            // mismatch between the methods added here and those listed in getServiceDescriptor().
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getGetAdditiveEdgePoolConnectionAttributesMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            GetAdditiveEdgePoolConnectionAttributesRequest,
                                            GetAdditiveEdgePoolConnectionAttributesResponse>(
                                            this, METHODID_GET_ADDITIVE_EDGE_POOL_CONNECTION_ATTRIBUTES)))
                    .addMethod(
                            getGetPoolForExtractMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            GetPoolForExtractRequest,
                                            GetPoolForExtractResponse>(
                                            this, METHODID_GET_POOL_FOR_EXTRACT)))
                    .build();
        }
    }

    /**
     * Async stub: each call returns at once, and results are delivered to the supplied
     * StreamObserver.
     */
    public static final class EdgePoolRegistryConnectivityServiceStub
            extends io.grpc.stub.AbstractAsyncStub<EdgePoolRegistryConnectivityServiceStub> {
        private EdgePoolRegistryConnectivityServiceStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub uses this to make modified copies, for example with a deadline, while
         * keeping the concrete stub type.
         */
        @java.lang.Override
        protected EdgePoolRegistryConnectivityServiceStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new EdgePoolRegistryConnectivityServiceStub(channel, callOptions);
        }

        public void getAdditiveEdgePoolConnectionAttributes(
                GetAdditiveEdgePoolConnectionAttributesRequest request,
                io.grpc.stub.StreamObserver<GetAdditiveEdgePoolConnectionAttributesResponse>
                        responseObserver) {
            // Starts the call with this stub's CallOptions. The single response, then completion
            // or an error status, arrive on responseObserver, possibly on another thread.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(
                            getGetAdditiveEdgePoolConnectionAttributesMethod(), getCallOptions()),
                    request,
                    responseObserver);
        }

        public void getPoolForExtract(
                GetPoolForExtractRequest request,
                io.grpc.stub.StreamObserver<GetPoolForExtractResponse> responseObserver) {
            // Same as above for the pool-for-extract call.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetPoolForExtractMethod(), getCallOptions()),
                    request,
                    responseObserver);
        }
    }

    /**
     * Blocking stub: calls run on the caller's thread and return the single response.
     */
    public static final class EdgePoolRegistryConnectivityServiceBlockingStub
            extends io.grpc.stub.AbstractBlockingStub<
                    EdgePoolRegistryConnectivityServiceBlockingStub> {
        private EdgePoolRegistryConnectivityServiceBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Used by with* methods to return copies with the new channel or options.
         */
        @java.lang.Override
        protected EdgePoolRegistryConnectivityServiceBlockingStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new EdgePoolRegistryConnectivityServiceBlockingStub(channel, callOptions);
        }

        public GetAdditiveEdgePoolConnectionAttributesResponse
                getAdditiveEdgePoolConnectionAttributes(
                        GetAdditiveEdgePoolConnectionAttributesRequest request) {
            // Waits for the response. A non-OK status surfaces as a StatusRuntimeException rather
            // than as a return value.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(),
                    getGetAdditiveEdgePoolConnectionAttributesMethod(),
                    getCallOptions(),
                    request);
        }

        public GetPoolForExtractResponse getPoolForExtract(GetPoolForExtractRequest request) {
            // Same blocking behaviour for GetPoolForExtract.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetPoolForExtractMethod(), getCallOptions(), request);
        }
    }

    /**
     * Future stub: calls return a ListenableFuture completed with the response or with the failing
     * status.
     */
    public static final class EdgePoolRegistryConnectivityServiceFutureStub
            extends io.grpc.stub.AbstractFutureStub<EdgePoolRegistryConnectivityServiceFutureStub> {
        private EdgePoolRegistryConnectivityServiceFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Used by with* methods to return copies with the new channel or options.
         */
        @java.lang.Override
        protected EdgePoolRegistryConnectivityServiceFutureStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new EdgePoolRegistryConnectivityServiceFutureStub(channel, callOptions);
        }

        public com.google.common.util.concurrent.ListenableFuture<
                        GetAdditiveEdgePoolConnectionAttributesResponse>
                getAdditiveEdgePoolConnectionAttributes(
                        GetAdditiveEdgePoolConnectionAttributesRequest request) {
            // Cancelling the returned future cancels the underlying call.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel()
                            .newCall(
                                    getGetAdditiveEdgePoolConnectionAttributesMethod(),
                                    getCallOptions()),
                    request);
        }

        public com.google.common.util.concurrent.ListenableFuture<GetPoolForExtractResponse>
                getPoolForExtract(GetPoolForExtractRequest request) {
            // Same future-based behaviour for GetPoolForExtract.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetPoolForExtractMethod(), getCallOptions()), request);
        }
    }

    /**
     * These ids select the branch in MethodHandlers.invoke. They must be distinct and match the
     * cases there, or dispatch reaches the AssertionError default.
     */
    private static final int METHODID_GET_ADDITIVE_EDGE_POOL_CONNECTION_ATTRIBUTES = 0;
    private static final int METHODID_GET_POOL_FOR_EXTRACT = 1;

    /**
     * Implements all four server method shapes so one class fits any call kind, though only the
     * unary shape is used by bindService.
     */
    private static final class MethodHandlers<Req, Resp>
            implements io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
                    io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
                    io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
                    io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        /**
         * The service instance whose overridden methods receive the dispatched calls.
         */
        private final EdgePoolRegistryConnectivityServiceImplBase serviceImpl;
        /**
         * One of the METHODID constants, fixed at construction by bindService.
         */
        private final int methodId;

        MethodHandlers(EdgePoolRegistryConnectivityServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The casts are unchecked because Req and Resp are erased at runtime. They hold
            // because bindService pairs each id with the descriptor of matching message types.
            switch (methodId) {
                case METHODID_GET_ADDITIVE_EDGE_POOL_CONNECTION_ATTRIBUTES:
                    serviceImpl.getAdditiveEdgePoolConnectionAttributes(
                            (GetAdditiveEdgePoolConnectionAttributesRequest) request,
                            (io.grpc.stub.StreamObserver<
                                            GetAdditiveEdgePoolConnectionAttributesResponse>)
                                    responseObserver);
                    break;
                case METHODID_GET_POOL_FOR_EXTRACT:
                    serviceImpl.getPoolForExtract(
                            (GetPoolForExtractRequest) request,
                            (io.grpc.stub.StreamObserver<GetPoolForExtractResponse>)
                                    responseObserver);
                    break;
                default:
                    // Reached only for an id with no case, that is, a wiring error.
                    throw new AssertionError();
            }
        }

        /**
         * The streaming entry point exists to satisfy the streaming interfaces. With no streaming
         * methods registered, every id falls to the default and throws.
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
     * Exposes the protobuf file and service descriptors as schema metadata on the gRPC
     * descriptors.
     */
    private abstract static class EdgePoolRegistryConnectivityServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoFileDescriptorSupplier,
                    io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        EdgePoolRegistryConnectivityServiceBaseDescriptorSupplier() {}

        @java.lang.Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            // Returns the file descriptor held by EdgePoolRegistryConnectivityServiceOuterClass.
            return EdgePoolRegistryConnectivityServiceOuterClass.getDescriptor();
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            // Looks the service up by its short name, which must match the proto declaration;
            // otherwise the result is null.
            return getFileDescriptor()
                    .findServiceByName("EdgePoolRegistryConnectivityService");
        }
    }

    /**
     * Attached as the schema descriptor of the whole service in getServiceDescriptor.
     */
    private static final class EdgePoolRegistryConnectivityServiceFileDescriptorSupplier
            extends EdgePoolRegistryConnectivityServiceBaseDescriptorSupplier {
        EdgePoolRegistryConnectivityServiceFileDescriptorSupplier() {}
    }

    /**
     * Attached per method; it adds the method name so the method's own protobuf descriptor can be
     * found.
     */
    private static final class EdgePoolRegistryConnectivityServiceMethodDescriptorSupplier
            extends EdgePoolRegistryConnectivityServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        private final String methodName;

        EdgePoolRegistryConnectivityServiceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            // Yields null if methodName does not name a method of the service.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * Lazily built service descriptor, published through the volatile write in
     * getServiceDescriptor.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        // Single volatile read for the fast path, as in the method getters.
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            // Same class monitor as the method getters, which are reentered below while it is
            // held.
            synchronized (EdgePoolRegistryConnectivityServiceGrpc.class) {
                result = serviceDescriptor;
                // Re-check after acquiring the lock, so only one descriptor is ever stored.
                if (result == null) {
                    // Lists both method descriptors under SERVICE_NAME. The builder validates that
                    // each method's full name belongs to this service and that no method appears
                    // twice.
                    serviceDescriptor =
                            result =
                                    io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                                            .setSchemaDescriptor(
                                                    new EdgePoolRegistryConnectivityServiceFileDescriptorSupplier())
                                            .addMethod(
                                                    getGetAdditiveEdgePoolConnectionAttributesMethod())
                                            .addMethod(getGetPoolForExtractMethod())
                                            .build();
                }
            }
        }
        // The same instance is returned on every later call, so server bindings and tools see one
        // shared descriptor.
        return result;
    }
}
