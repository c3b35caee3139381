/*
 * Client stubs, server base class and descriptors for a gRPC service with one unary method,
 * AddAdHocJob, exchanging protobuf AddAdHocJobRequest and AddAdHocJobResponse messages. The method
 * descriptor and the service descriptor are each built on first use and cached in volatile static
 * fields guarded by the class lock. Clients get an async, blocking or future stub over a Channel,
 * and every stub issues its call through the one shared method descriptor. Servers extend the base
 * class, override addAdHocJob and register through bindService, which routes incoming calls to
 * MethodHandlers by a numeric method id.
 */
package com.vallalor.extract.extractservice.backgrounder.v1;

public final class ExtractServiceBackgrounderGrpc {

    /**
     * Holds only static members, so instantiation is blocked.
     */
    private ExtractServiceBackgrounderGrpc() {}

    /**
     * Must match the package and service declared in the proto file. The literal passed to
     * generateFullMethodName below repeats this text, so a rename has to change both.
     */
    public static final String SERVICE_NAME = "tableau.extractservice.backgrounder.v1.ExtractServiceBackgrounder";

    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest,
            ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse> getAddAdHocJobMethod;

    /**
     * The annotation records the full method name, message types and unary kind for tooling; the
     * body returns the same descriptor instance on every call.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "AddAdHocJob",
            requestType = ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest.class,
            responseType = ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest,
            ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse> getAddAdHocJobMethod() {
        // The local copy lets the fast path read the volatile field once and take no lock when the
        // descriptor already exists.
        io.grpc.MethodDescriptor<ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest, ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse> getAddAdHocJobMethod;
        if ((getAddAdHocJobMethod = ExtractServiceBackgrounderGrpc.getAddAdHocJobMethod) == null) {
            synchronized (ExtractServiceBackgrounderGrpc.class) {
                // Re-read under the lock, because another thread may have built the descriptor
                // between the first check and taking the lock; skipping this could publish two
                // different descriptors.
                if ((getAddAdHocJobMethod = ExtractServiceBackgrounderGrpc.getAddAdHocJobMethod) == null) {
                    // Sets the field and the local together, so the returned value is the one just
                    // published. The default instances serve as parsing prototypes for the
                    // marshallers. The method supplier lets protobuf reflection find this method's
                    // proto definition.
                    ExtractServiceBackgrounderGrpc.getAddAdHocJobMethod = getAddAdHocJobMethod =
                            io.grpc.MethodDescriptor.<ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest, ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("tableau.extractservice.backgrounder.v1.ExtractServiceBackgrounder", "AddAdHocJob"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExtractServiceBackgrounderMethodDescriptorSupplier("AddAdHocJob"))
                                    .build();
                }
            }
        }
        return getAddAdHocJobMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static ExtractServiceBackgrounderStub newStub(io.grpc.Channel channel) {
        // The factory lets the stub base class create the first stub and later copies; this first
        // stub starts with default call options.
        io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBackgrounderStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBackgrounderStub>() {
                    @Override
                    public ExtractServiceBackgrounderStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ExtractServiceBackgrounderStub(channel, callOptions);
                    }
                };
        return ExtractServiceBackgrounderStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static ExtractServiceBackgrounderBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // Same pattern as newStub, but the resulting stub's addAdHocJob holds the calling thread
        // until the response arrives.
        io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBackgrounderBlockingStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBackgrounderBlockingStub>() {
                    @Override
                    public ExtractServiceBackgrounderBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ExtractServiceBackgrounderBlockingStub(channel, callOptions);
                    }
                };
        return ExtractServiceBackgrounderBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static ExtractServiceBackgrounderFutureStub newFutureStub(
            io.grpc.Channel channel) {
        // Same pattern again; the future stub's addAdHocJob returns at once.
        io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBackgrounderFutureStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBackgrounderFutureStub>() {
                    @Override
                    public ExtractServiceBackgrounderFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ExtractServiceBackgrounderFutureStub(channel, callOptions);
                    }
                };
        return ExtractServiceBackgrounderFutureStub.newStub(factory, channel);
    }

    /**
     * A server implementation subclasses this, overrides addAdHocJob and is registered with a
     * server, which calls bindService.
     */
    public static abstract class ExtractServiceBackgrounderImplBase implements io.grpc.BindableService {

        /**
         * Answers with an UNIMPLEMENTED status, so a subclass without an override still completes
         * the call instead of leaving the client waiting.
         */
        public void addAdHocJob(ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest request,
                                io.grpc.stub.StreamObserver<ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddAdHocJobMethod(), responseObserver);
        }

        /**
         * Final, so every implementation binds the same way: the cached service descriptor plus a
         * unary handler for AddAdHocJob, dispatched through MethodHandlers with
         * METHODID_ADD_AD_HOC_JOB.
         */
        @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getAddAdHocJobMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest,
                                            ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse>(
                                            this, METHODID_ADD_AD_HOC_JOB)))
                    .build();
        }
    }

    /**
     * Async client stub: the response or the error status is delivered to the supplied
     * StreamObserver.
     */
    public static final class ExtractServiceBackgrounderStub extends io.grpc.stub.AbstractAsyncStub<ExtractServiceBackgrounderStub> {
        private ExtractServiceBackgrounderStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * The base class calls this whenever a with-method, such as one setting a deadline, needs
         * a copy carrying new call options on the same channel.
         */
        @java.lang.Override
        protected ExtractServiceBackgrounderStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ExtractServiceBackgrounderStub(channel, callOptions);
        }

        public void addAdHocJob(ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest request,
                                io.grpc.stub.StreamObserver<ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse> responseObserver) {
            // Opens a fresh call for each request with this stub's call options and returns
            // without waiting.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getAddAdHocJobMethod(), getCallOptions()), request, responseObserver);
        }
    }

    public static final class ExtractServiceBackgrounderBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtractServiceBackgrounderBlockingStub> {
        private ExtractServiceBackgrounderBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Copy hook for changed call options, as in the async stub.
         */
        @java.lang.Override
        protected ExtractServiceBackgrounderBlockingStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ExtractServiceBackgrounderBlockingStub(channel, callOptions);
        }

        /**
         * Waits for the single response. A failed call surfaces as a thrown
         * StatusRuntimeException, not as a returned value.
         */
        public ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse addAdHocJob(ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getAddAdHocJobMethod(), getCallOptions(), request);
        }
    }

    public static final class ExtractServiceBackgrounderFutureStub extends io.grpc.stub.AbstractFutureStub<ExtractServiceBackgrounderFutureStub> {
        private ExtractServiceBackgrounderFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Copy hook for changed call options, as in the other stubs.
         */
        @java.lang.Override
        protected ExtractServiceBackgrounderFutureStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ExtractServiceBackgrounderFutureStub(channel, callOptions);
        }

        /**
         * The future completes with the response or fails with the call's error status.
         */
        public com.google.common.util.concurrent.ListenableFuture<ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse> addAdHocJob(
                ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getAddAdHocJobMethod(), getCallOptions()), request);
        }
    }

    /**
     * Id used by MethodHandlers to dispatch. bindService pairs it with the AddAdHocJob descriptor,
     * so another method would need its own distinct id and switch case.
     */
    private static final int METHODID_ADD_AD_HOC_JOB = 0;

    /**
     * One handler per bound method. It implements all four call shapes, and the method id picks
     * the target.
     */
    private static final class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final ExtractServiceBackgrounderImplBase serviceImpl;
        private final int methodId;

        MethodHandlers(ExtractServiceBackgrounderImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * Entry point for unary and server-streaming calls. The casts to AddAdHocJob types hold
         * because this id is bound only next to the descriptor with those types.
         */
        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                case METHODID_ADD_AD_HOC_JOB:
                    serviceImpl.addAdHocJob((ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest) request,
                            (io.grpc.stub.StreamObserver<ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse>) responseObserver);
                    break;
                // An id without a case ends in AssertionError instead of leaving the call
                // unanswered.
                default:
                    throw new AssertionError();
            }
        }

        /**
         * Entry point for client- and bidi-streaming calls. The service defines no streaming
         * method, so every id reaches the default and throws.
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
     * Supplies protobuf reflection descriptors, taken from
     * ExtractServiceBackgrounderProtobuf.getDescriptor(). They are attached as schema descriptors,
     * so tools such as server reflection can look up the proto definitions.
     */
    private static abstract class ExtractServiceBackgrounderBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        ExtractServiceBackgrounderBaseDescriptorSupplier() {}

        @java.lang.Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            return ExtractServiceBackgrounderProtobuf.getDescriptor();
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            // Looks the service up by its short name; protobuf returns null if the file declares
            // no service with that name.
            return getFileDescriptor().findServiceByName("ExtractServiceBackgrounder");
        }
    }

    /**
     * Attached to the service descriptor; it uses only the inherited file and service lookups.
     */
    private static final class ExtractServiceBackgrounderFileDescriptorSupplier
            extends ExtractServiceBackgrounderBaseDescriptorSupplier {
        ExtractServiceBackgrounderFileDescriptorSupplier() {}
    }

    /**
     * Attached to each method descriptor. It keeps the method name, so the proto definition is
     * resolved only when requested.
     */
    private static final class ExtractServiceBackgrounderMethodDescriptorSupplier
            extends ExtractServiceBackgrounderBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        private final String methodName;

        ExtractServiceBackgrounderMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            // Resolves through the service descriptor on every call; an unknown name yields null.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * Volatile, so a thread that reads it as non-null also sees a fully built descriptor.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        // Same double-checked pattern as getAddAdHocJobMethod. Building calls
        // getAddAdHocJobMethod, which may take the same class lock again; Java monitors are
        // reentrant, so this nesting does not block.
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (ExtractServiceBackgrounderGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // Lists the one method and carries the file-level schema supplier.
                    // ServiceDescriptor checks that each method's full name belongs to
                    // SERVICE_NAME, so the two name strings above must agree.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .setSchemaDescriptor(new ExtractServiceBackgrounderFileDescriptorSupplier())
                            .addMethod(getAddAdHocJobMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
