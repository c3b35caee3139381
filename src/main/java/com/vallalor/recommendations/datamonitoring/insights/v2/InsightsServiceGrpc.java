/*
 * Defines the gRPC bindings for a service with two unary calls: one lists mark signals and one
 * fetches expected-bounds history. Each call's method descriptor is built lazily, once, and cached
 * in a volatile static field. The async, blocking and future client stubs, the server base class
 * and the service descriptor all fetch descriptors through the same getters, so they agree on
 * names and marshallers. On the server, bindService pairs each descriptor with a MethodHandlers
 * instance holding an integer id, and that id routes each incoming request to the matching
 * overridable method of InsightsServiceImplBase.
 */
package com.vallalor.recommendations.datamonitoring.insights.v2;

public final class InsightsServiceGrpc {

    /**
     * Used by the RpcMethod annotations and by getServiceDescriptor, but the descriptor builders
     * below repeat the same service name as a literal, so the two must be kept identical by hand.
     */
    public static final String SERVICE_NAME = "tableau.recommendations.datamonitoring.insights.v2.InsightsService";

// Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<ListMarkSignalsRequest,
        ListMarkSignalsResponse> getListMarkSignalsMethod;

    /**
     * Returns the shared descriptor for the list-mark-signals call, creating it on first use.
     * Other calls hold no lock once the descriptor exists.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ListMarkSignals",
            requestType = ListMarkSignalsRequest.class,
            responseType = ListMarkSignalsResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<ListMarkSignalsRequest,
        ListMarkSignalsResponse> getListMarkSignalsMethod() {
        // The local copy means the volatile field is read only once on the common path, where the
        // descriptor already exists.
        io.grpc.MethodDescriptor<ListMarkSignalsRequest, ListMarkSignalsResponse> getListMarkSignalsMethod;
        if ((getListMarkSignalsMethod = InsightsServiceGrpc.getListMarkSignalsMethod) == null) {
            // Locking on the class object is the same monitor that getServiceDescriptor and the
            // other getter use, so nested calls among them re-enter it rather than deadlock.
            synchronized (InsightsServiceGrpc.class) {
                // The second check stops a thread that waited on the lock from building a
                // duplicate descriptor after another thread has already published one.
                if ((getListMarkSignalsMethod = InsightsServiceGrpc.getListMarkSignalsMethod) == null) {
                    // The local is assigned in the same expression as the field, so the value
                    // returned is the one published. The full name takes the form service name,
                    // slash, method name. The marshallers use the protobuf messages' default
                    // instances to parse and serialize. The schema supplier looks up the method by
                    // name only when reflection asks for it.
                    InsightsServiceGrpc.getListMarkSignalsMethod = getListMarkSignalsMethod =
                            io.grpc.MethodDescriptor.<ListMarkSignalsRequest, ListMarkSignalsResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "tableau.recommendations.datamonitoring.insights.v2.InsightsService", "ListMarkSignals"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            ListMarkSignalsRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            ListMarkSignalsResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new InsightsServiceMethodDescriptorSupplier("ListMarkSignals"))
                                    .build();
                }
            }
        }
        return getListMarkSignalsMethod;
    }

    private static volatile io.grpc.MethodDescriptor<GetExpectedBoundsHistoryRequest,
        GetExpectedBoundsHistoryResponse> getGetExpectedBoundsHistoryMethod;

    /**
     * Returns the expected-bounds-history descriptor, created once with the same double-checked
     * locking as the list-mark-signals getter.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "GetExpectedBoundsHistory",
            requestType = GetExpectedBoundsHistoryRequest.class,
            responseType = GetExpectedBoundsHistoryResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<GetExpectedBoundsHistoryRequest,
        GetExpectedBoundsHistoryResponse> getGetExpectedBoundsHistoryMethod() {
        // Same single-volatile-read pattern as the first getter; on the path where the descriptor
        // already exists, no lock is taken.
        io.grpc.MethodDescriptor<GetExpectedBoundsHistoryRequest, GetExpectedBoundsHistoryResponse> getGetExpectedBoundsHistoryMethod;
        if ((getGetExpectedBoundsHistoryMethod = InsightsServiceGrpc.getGetExpectedBoundsHistoryMethod) == null) {
            synchronized (InsightsServiceGrpc.class) {
                if ((getGetExpectedBoundsHistoryMethod = InsightsServiceGrpc.getGetExpectedBoundsHistoryMethod) == null) {
                    InsightsServiceGrpc.getGetExpectedBoundsHistoryMethod = getGetExpectedBoundsHistoryMethod =
                            io.grpc.MethodDescriptor.<GetExpectedBoundsHistoryRequest, GetExpectedBoundsHistoryResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "tableau.recommendations.datamonitoring.insights.v2.InsightsService", "GetExpectedBoundsHistory"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            GetExpectedBoundsHistoryRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            GetExpectedBoundsHistoryResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new InsightsServiceMethodDescriptorSupplier("GetExpectedBoundsHistory"))
                                    .build();
                }
            }
        }
        return getGetExpectedBoundsHistoryMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static InsightsServiceStub newStub(io.grpc.Channel channel) {
        // The factory lets AbstractStub.newStub construct the stub with default call options,
        // because the stub's constructor is private.
        io.grpc.stub.AbstractStub.StubFactory<InsightsServiceStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<InsightsServiceStub>() {
                    @java.lang.Override
                    public InsightsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new InsightsServiceStub(channel, callOptions);
                    }
                };
        return InsightsServiceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static InsightsServiceBlockingStub newBlockingStub(io.grpc.Channel channel) {
        // Blocking stubs are created the same way; only the concrete class the factory constructs
        // differs.
        io.grpc.stub.AbstractStub.StubFactory<InsightsServiceBlockingStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<InsightsServiceBlockingStub>() {
                    @java.lang.Override
                    public InsightsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new InsightsServiceBlockingStub(channel, callOptions);
                    }
                };
        return InsightsServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static InsightsServiceFutureStub newFutureStub(io.grpc.Channel channel) {
        // Future stubs are created the same way.
        io.grpc.stub.AbstractStub.StubFactory<InsightsServiceFutureStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<InsightsServiceFutureStub>() {
                    @java.lang.Override
                    public InsightsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new InsightsServiceFutureStub(channel, callOptions);
                    }
                };
        return InsightsServiceFutureStub.newStub(factory, channel);
    }

    /**
     * <pre>
     * InsightsService provides the ability to retrieve marks insights (signals).
     * </pre>
     */
    public static abstract class InsightsServiceImplBase implements io.grpc.BindableService {

        /**
         * Unless a subclass overrides it, this replies to the client with an UNIMPLEMENTED status
         * and never reads the request.
         */
        public void listMarkSignals(ListMarkSignalsRequest request,
                                    io.grpc.stub.StreamObserver<ListMarkSignalsResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListMarkSignalsMethod(), responseObserver);
        }

        /**
         * Same default as listMarkSignals: an UNIMPLEMENTED reply unless overridden.
         */
        public void getExpectedBoundsHistory(GetExpectedBoundsHistoryRequest request,
                                             io.grpc.stub.StreamObserver<GetExpectedBoundsHistoryResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExpectedBoundsHistoryMethod(), responseObserver);
        }

        /**
         * Final so that every subclass registers exactly these two methods. Each descriptor is
         * paired with a MethodHandlers carrying the id that invoke switches on. If a new RPC is
         * added, its descriptor, its id constant and its switch case must be added together.
         */
        @java.lang.Override
        public final io.grpc.ServerServiceDefinition bindService() {
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getListMarkSignalsMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            ListMarkSignalsRequest,
                                            ListMarkSignalsResponse>(
                                            this, METHODID_LIST_MARK_SIGNALS)))
                    .addMethod(
                            getGetExpectedBoundsHistoryMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            GetExpectedBoundsHistoryRequest,
                                            GetExpectedBoundsHistoryResponse>(
                                            this, METHODID_GET_EXPECTED_BOUNDS_HISTORY)))
                    .build();
        }
    }

    /**
     * <pre>
     * InsightsService provides the ability to retrieve marks insights (signals).
     * </pre>
     */
    public static final class InsightsServiceStub extends io.grpc.stub.AbstractAsyncStub<InsightsServiceStub> {
        /**
         * Private, so instances come only from newStub or from build.
         */
        private InsightsServiceStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls build when methods such as withDeadline produce a copy with changed
         * options, so the copy keeps this concrete type.
         */
        @java.lang.Override
        protected InsightsServiceStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new InsightsServiceStub(channel, callOptions);
        }

        public void listMarkSignals(ListMarkSignalsRequest request,
                                    io.grpc.stub.StreamObserver<ListMarkSignalsResponse> responseObserver) {
            // Each invocation opens a new call on the channel with this stub's options. The
            // response or the error arrives later through responseObserver.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getListMarkSignalsMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * Same asynchronous pattern for the expected-bounds-history call.
         */
        public void getExpectedBoundsHistory(GetExpectedBoundsHistoryRequest request,
                                             io.grpc.stub.StreamObserver<GetExpectedBoundsHistoryResponse> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetExpectedBoundsHistoryMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * <pre>
     * InsightsService provides the ability to retrieve marks insights (signals).
     * </pre>
     */
    public static final class InsightsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<InsightsServiceBlockingStub> {
        /**
         * Private; the blocking stub is made by newBlockingStub or by build.
         */
        private InsightsServiceBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected InsightsServiceBlockingStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new InsightsServiceBlockingStub(channel, callOptions);
        }

        /**
         * Blocks the calling thread until the single response arrives. A non-OK status is thrown
         * as a StatusRuntimeException.
         */
        public ListMarkSignalsResponse listMarkSignals(ListMarkSignalsRequest request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getListMarkSignalsMethod(), getCallOptions(), request);
        }

        /**
         * Blocks the same way for the expected-bounds-history call.
         */
        public GetExpectedBoundsHistoryResponse getExpectedBoundsHistory(GetExpectedBoundsHistoryRequest request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetExpectedBoundsHistoryMethod(), getCallOptions(), request);
        }
    }

    /**
     * <pre>
     * InsightsService provides the ability to retrieve marks insights (signals).
     * </pre>
     */
    public static final class InsightsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<InsightsServiceFutureStub> {
        /**
         * Private; the future stub is made by newFutureStub or by build.
         */
        private InsightsServiceFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected InsightsServiceFutureStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new InsightsServiceFutureStub(channel, callOptions);
        }

        /**
         * Returns at once with a ListenableFuture that completes with the response or fails with
         * the call's status.
         */
        public com.google.common.util.concurrent.ListenableFuture<ListMarkSignalsResponse> listMarkSignals(
                ListMarkSignalsRequest request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getListMarkSignalsMethod(), getCallOptions()), request);
        }

        /**
         * Same future-based pattern for the expected-bounds-history call.
         */
        public com.google.common.util.concurrent.ListenableFuture<GetExpectedBoundsHistoryResponse> getExpectedBoundsHistory(
                GetExpectedBoundsHistoryRequest request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetExpectedBoundsHistoryMethod(), getCallOptions()), request);
        }
    }

    /**
     * These ids tie each entry in bindService to its case in MethodHandlers.invoke, so each value
     * must stay unique.
     */
    private static final int METHODID_LIST_MARK_SIGNALS = 0;
    private static final int METHODID_GET_EXPECTED_BOUNDS_HISTORY = 1;

    /**
     * One handler class implements all four server-call shapes so that any method type could be
     * routed through it. Each instance is bound to one service implementation and one method id.
     */
    private static final class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final InsightsServiceImplBase serviceImpl;
        private final int methodId;

        MethodHandlers(InsightsServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * The request and observer casts are unchecked, but they hold because bindService pairs
         * each id with the descriptor whose types match.
         */
        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // For example, id 1 casts to the expected-bounds-history types and calls
            // getExpectedBoundsHistory on the implementation.
            switch (methodId) {
                case METHODID_LIST_MARK_SIGNALS:
                    serviceImpl.listMarkSignals((ListMarkSignalsRequest) request,
                            (io.grpc.stub.StreamObserver<ListMarkSignalsResponse>) responseObserver);
                    break;
                case METHODID_GET_EXPECTED_BOUNDS_HISTORY:
                    serviceImpl.getExpectedBoundsHistory((GetExpectedBoundsHistoryRequest) request,
                            (io.grpc.stub.StreamObserver<GetExpectedBoundsHistoryResponse>) responseObserver);
                    break;
                default:
                    // Reached only if an id has no case here, meaning bindService and this switch
                    // have fallen out of step.
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The service declares no streaming calls, so every id lands on the default and
            // throws.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Gives gRPC reflection access to the protobuf schema. The file descriptor comes from the
     * generated outer class, and the service is then found within it by its simple name.
     */
    private static abstract class InsightsServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        InsightsServiceBaseDescriptorSupplier() {
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            return InsightsServiceOuterClass.getDescriptor();
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            // The protobuf lookup returns null if no service with this name is in the file.
            return getFileDescriptor().findServiceByName("InsightsService");
        }
    }

    /**
     * Attached to the whole service descriptor; it adds nothing beyond the base lookups.
     */
    private static final class InsightsServiceFileDescriptorSupplier
            extends InsightsServiceBaseDescriptorSupplier {
        InsightsServiceFileDescriptorSupplier() {
        }
    }

    /**
     * Attached to each method descriptor; it resolves its method by name within the service on
     * every call rather than caching it.
     */
    private static final class InsightsServiceMethodDescriptorSupplier
            extends InsightsServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        private final String methodName;

        InsightsServiceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            // A name absent from the service yields null, so the strings passed to the constructor
            // must match the proto method names exactly.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * Cached service descriptor, built once by getServiceDescriptor.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    /**
     * Uses the same double-checked locking as the method getters. The first caller builds the
     * descriptor, and every later caller gets that same instance.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (InsightsServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // Calling both method getters here, inside the lock, means both descriptors
                    // exist before the service descriptor is published. Any new RPC's getter must
                    // also be added in this chain.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .setSchemaDescriptor(new InsightsServiceFileDescriptorSupplier())
                            .addMethod(getListMarkSignalsMethod())
                            .addMethod(getGetExpectedBoundsHistoryMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
