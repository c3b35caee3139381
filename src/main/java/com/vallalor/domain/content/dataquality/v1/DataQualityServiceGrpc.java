/*
 * Describes the single unary ListDataQualityIndicators call of the data quality gRPC service and
 * supplies the client stubs and the server base class built on that description. The method
 * descriptor and the service descriptor are each built lazily on first request, using
 * double-checked locking on the class, and cached in volatile static fields. Stubs and the server
 * binding all read them through their getters. Clients choose an async, blocking or future stub
 * made from a Channel. Servers extend DataQualityServiceImplBase, whose bindService routes
 * incoming calls through MethodHandlers by a numeric method ID.
 */
package com.vallalor.domain.content.dataquality.v1;

public final class DataQualityServiceGrpc {

    private DataQualityServiceGrpc() {}

    /**
     * The full method name is this string, a slash and the method name, so changing it changes the
     * name that client and server must agree on.
     */
    public static final String SERVICE_NAME = "tableau.domain.content.dataquality.v1.DataQualityService";

    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<ListDataQualityIndicatorsRequest,
            ListDataQualityIndicatorsResponse> getListDataQualityIndicatorsMethod;

    /**
     * The annotation states the same full name, message types and UNARY type that the getter
     * builds, and the two must be kept in agreement.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ListDataQualityIndicators",
            requestType = ListDataQualityIndicatorsRequest.class,
            responseType = ListDataQualityIndicatorsResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<ListDataQualityIndicatorsRequest,
            ListDataQualityIndicatorsResponse> getListDataQualityIndicatorsMethod() {
        // Reading the volatile field into a local means it is read once on the fast path.
        io.grpc.MethodDescriptor<ListDataQualityIndicatorsRequest, ListDataQualityIndicatorsResponse> getListDataQualityIndicatorsMethod;
        // First check without the lock: once the descriptor is set, every call returns without
        // synchronizing.
        if ((getListDataQualityIndicatorsMethod = DataQualityServiceGrpc.getListDataQualityIndicatorsMethod) == null) {
            synchronized (DataQualityServiceGrpc.class) {
                // Second check under the lock stops two threads that both saw null from building
                // two descriptors.
                if ((getListDataQualityIndicatorsMethod = DataQualityServiceGrpc.getListDataQualityIndicatorsMethod) == null) {
                    // Assigning to the volatile field publishes the fully built descriptor to
                    // other threads. The marshallers use the default instances to parse and write
                    // request and response bytes.
                    DataQualityServiceGrpc.getListDataQualityIndicatorsMethod = getListDataQualityIndicatorsMethod =
                            io.grpc.MethodDescriptor.<ListDataQualityIndicatorsRequest, ListDataQualityIndicatorsResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListDataQualityIndicators"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            ListDataQualityIndicatorsRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            ListDataQualityIndicatorsResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new DataQualityServiceMethodDescriptorSupplier("ListDataQualityIndicators"))
                                    .build();
                }
            }
        }
        return getListDataQualityIndicatorsMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static DataQualityServiceStub newStub(io.grpc.Channel channel) {
        // Each stub type is created through a StubFactory, so that AbstractStub.newStub can build
        // it with the channel and default CallOptions. The private stub constructors are reachable
        // only from inside this class.
        io.grpc.stub.AbstractStub.StubFactory<DataQualityServiceStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<DataQualityServiceStub>() {
                    @java.lang.Override
                    public DataQualityServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new DataQualityServiceStub(channel, callOptions);
                    }
                };
        return DataQualityServiceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static DataQualityServiceBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        io.grpc.stub.AbstractStub.StubFactory<DataQualityServiceBlockingStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<DataQualityServiceBlockingStub>() {
                    @java.lang.Override
                    public DataQualityServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new DataQualityServiceBlockingStub(channel, callOptions);
                    }
                };
        return DataQualityServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static DataQualityServiceFutureStub newFutureStub(
            io.grpc.Channel channel) {
        io.grpc.stub.AbstractStub.StubFactory<DataQualityServiceFutureStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<DataQualityServiceFutureStub>() {
                    @java.lang.Override
                    public DataQualityServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new DataQualityServiceFutureStub(channel, callOptions);
                    }
                };
        return DataQualityServiceFutureStub.newStub(factory, channel);
    }

    /**
     * Server side: a subclass overrides listDataQualityIndicators. Left unoverridden, the method
     * answers the client with an UNIMPLEMENTED status.
     */
    public static abstract class DataQualityServiceImplBase implements io.grpc.BindableService {

        /**
         * <pre>
         * Method for listing the DataQualityIndicators on a resource.
         * </pre>
         */
        public void listDataQualityIndicators(ListDataQualityIndicatorsRequest request,
                                              io.grpc.stub.StreamObserver<ListDataQualityIndicatorsResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListDataQualityIndicatorsMethod(), responseObserver);
        }

        /**
         * Registers the one method with a MethodHandlers bound to this instance and ID 0, so every
         * incoming ListDataQualityIndicators call ends at this object's override. The method is
         * final, so subclasses cannot change the binding.
         */
        public final io.grpc.ServerServiceDefinition bindService() {
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getListDataQualityIndicatorsMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            ListDataQualityIndicatorsRequest,
                                            ListDataQualityIndicatorsResponse>(
                                            this, METHODID_LIST_DATA_QUALITY_INDICATORS)))
                    .build();
        }
    }

    public static final class DataQualityServiceStub extends io.grpc.stub.AbstractAsyncStub<DataQualityServiceStub> {
        private DataQualityServiceStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * build is what with-methods such as withDeadline use to make a copy carrying new call
         * options, so it must return the same stub type.
         */
        @java.lang.Override
        protected DataQualityServiceStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new DataQualityServiceStub(channel, callOptions);
        }

        /**
         * <pre>
         * Method for listing the DataQualityIndicators on a resource.
         * </pre>
         */
        public void listDataQualityIndicators(ListDataQualityIndicatorsRequest request,
                                              io.grpc.stub.StreamObserver<ListDataQualityIndicatorsResponse> responseObserver) {
            // Returns at once; the response or error arrives later on responseObserver.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getListDataQualityIndicatorsMethod(), getCallOptions()), request, responseObserver);
        }
    }

    public static final class DataQualityServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DataQualityServiceBlockingStub> {
        private DataQualityServiceBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected DataQualityServiceBlockingStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new DataQualityServiceBlockingStub(channel, callOptions);
        }

        /**
         * <pre>
         * Method for listing the DataQualityIndicators on a resource.
         * </pre>
         */
        public ListDataQualityIndicatorsResponse listDataQualityIndicators(ListDataQualityIndicatorsRequest request) {
            // Blocks the calling thread until the server answers, and a failing status is thrown
            // as StatusRuntimeException.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getListDataQualityIndicatorsMethod(), getCallOptions(), request);
        }
    }

    public static final class DataQualityServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DataQualityServiceFutureStub> {
        private DataQualityServiceFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected DataQualityServiceFutureStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new DataQualityServiceFutureStub(channel, callOptions);
        }

        /**
         * <pre>
         * Method for listing the DataQualityIndicators on a resource.
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<ListDataQualityIndicatorsResponse> listDataQualityIndicators(
                ListDataQualityIndicatorsRequest request) {
            // The returned future completes with the response or fails with the call's status
            // error.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getListDataQualityIndicatorsMethod(), getCallOptions()), request);
        }
    }

    /**
     * Passed to MethodHandlers by bindService and matched in its switch; each service method needs
     * its own value here.
     */
    private static final int METHODID_LIST_DATA_QUALITY_INDICATORS = 0;

    /**
     * Implements all four handler interfaces so that one class can serve any call type, with
     * methodId choosing which service method runs.
     */
    private static final class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final DataQualityServiceImplBase serviceImpl;
        private final int methodId;

        MethodHandlers(DataQualityServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Only ID 0 is known, and bindService only ever passes 0; any other ID raises
            // AssertionError.
            switch (methodId) {
                case METHODID_LIST_DATA_QUALITY_INDICATORS:
                    serviceImpl.listDataQualityIndicators((ListDataQualityIndicatorsRequest) request,
                            (io.grpc.stub.StreamObserver<ListDataQualityIndicatorsResponse>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The service has no streaming-request methods, so this entry point has only the
            // default case and always throws AssertionError.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Shared base that gives the file descriptor and the DataQualityService descriptor from
     * DataQualityServiceOuterClass. One subclass adds nothing, and the other adds a method lookup
     * by name.
     */
    private static abstract class DataQualityServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        DataQualityServiceBaseDescriptorSupplier() {
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            return DataQualityServiceOuterClass.getDescriptor();
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            // findServiceByName returns null if the proto file has no service of that name.
            return getFileDescriptor().findServiceByName("DataQualityService");
        }
    }

    private static final class DataQualityServiceFileDescriptorSupplier
            extends DataQualityServiceBaseDescriptorSupplier {
        DataQualityServiceFileDescriptorSupplier() {
        }
    }

    private static final class DataQualityServiceMethodDescriptorSupplier
            extends DataQualityServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        private final String methodName;

        DataQualityServiceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            // Looked up on every call rather than cached. The name must match the proto method
            // name exactly, as the string in getListDataQualityIndicatorsMethod does.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * Written only inside getServiceDescriptor under the class lock, and volatile so that a thread
     * seeing it non-null sees a fully built descriptor.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            // Uses the same double-checked locking on the class monitor as the method getter. The
            // nested getListDataQualityIndicatorsMethod call takes that lock again, which works
            // because Java monitors are reentrant.
            synchronized (DataQualityServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // The service descriptor lists exactly one method, so a server built from it
                    // accepts only ListDataQualityIndicators.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .setSchemaDescriptor(new DataQualityServiceFileDescriptorSupplier())
                            .addMethod(getListDataQualityIndicatorsMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
