package com.vallalor.loom.nativeapi.protobuf;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Empty;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Holds one lazily built method descriptor per call of "nativeapi.NativeApiService", plus
 * factories for the three client stub styles and the server base class. All members are static,
 * and the class is final and never instantiated here.
 */
public final class NativeApiServiceGrpc {

    // Method descriptors, built lazily on first use.
    private static volatile MethodDescriptor<NativeApi.ShutdownRequest, NativeApi.ErrorCode> getShutdownMethod;
    /**
     * Every descriptor field is volatile because the getters read it outside the lock. Without
     * volatile, a thread could see a non-null reference to a descriptor whose fields are not yet
     * visible.
     */
    private static volatile MethodDescriptor<NativeApi.CancelRequest, NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod;
    private static volatile MethodDescriptor<NativeApi.LogMessageRequest, NativeApi.ErrorCode> getLogMessageMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetConnectionSettingsMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getConnectDialogMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getConnectToServerMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getListServerObjectsMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getListFieldsMethod;
    /**
     * listFields and listFields2 have identical request and response types and differ only in
     * method name.
     */
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getListFields2Method;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetPromptDialogVariablesInfoMethod;
    /**
     * StartQueryRequest is the request type of both startSelectQuery and startSelectIntoQuery, and
     * both reply with PresModelResponse. Only the full method name tells the two calls apart on
     * the wire.
     */
    private static volatile MethodDescriptor<NativeApi.StartQueryRequest, NativeApi.PresModelResponse> getStartSelectQueryMethod;
    private static volatile MethodDescriptor<NativeApi.StartQueryAsUserRequest, NativeApi.PresModelResponse> getStartSelectQueryAsUserMethod;
    /**
     * getNextRowSet and getNextHighWaterMark take the same ContinueQueryRequest but reply with
     * different message types. Swapping their descriptors would break response parsing, not the
     * request.
     */
    private static volatile MethodDescriptor<NativeApi.ContinueQueryRequest, NativeApi.RowSetResponse> getGetNextRowSetMethod;
    private static volatile MethodDescriptor<NativeApi.StartQueryRequest, NativeApi.PresModelResponse> getStartSelectIntoQueryMethod;
    private static volatile MethodDescriptor<NativeApi.ContinueQueryRequest, NativeApi.HighWaterMarkResponse> getGetNextHighWaterMarkMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getWaitForAsyncRequestMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetTextFileMetadataMethod;
    /**
     * Methods with an Empty request carry no fields. Clients still send an Empty message, never
     * null.
     */
    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getDropTableMethod;
    private static volatile MethodDescriptor<NativeApi.CrashRequest, NativeApi.ErrorCode> getCrashMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getEditConnectionMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getRemoveConnectionMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetSupportedDataSourcesMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getSearchDatabasesMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getSearchTablesMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetColumnMetadataMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetAppVersionInfoMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetConnectToServerParamsMethod;
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetConnectRegistryConnectionsMethod;
    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetTableauDesktopInfoMethod;
    private static volatile MethodDescriptor<NativeApi.SessionInfoRequest, NativeApi.PresModelResponse> getRemoveSessionMethod;

    /**
     * Attached to each descriptor as its schema descriptor. It resolves the protobuf method
     * descriptor by name only when asked, so building a gRPC descriptor never touches the file
     * descriptor.
     */
    private static final class NativeApiServiceMethodDescriptorSupplier extends NativeApiServiceBaseDescriptorSupplier
            implements ProtoMethodDescriptorSupplier {
        private final String methodName;

        /**
         * methodName must equal the method name as declared in the service, such as
         * "RemoveSession", not the full "service/method" form.
         */
        NativeApiServiceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        public Descriptors.MethodDescriptor getMethodDescriptor() {
            // findMethodByName returns null when no method has that name, so a misspelt name shows
            // up only when a caller asks for the schema, not when the descriptor is built.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * The annotation repeats the name, types and kind given to the builder below, and the two must
     * stay in step. generateFullMethodName joins service and method with a slash:
     * "nativeapi.NativeApiService" and "RemoveSession" give exactly
     * "nativeapi.NativeApiService/RemoveSession".
     */
    @RpcMethod(
            fullMethodName = "nativeapi.NativeApiService/RemoveSession",
            requestType = NativeApi.SessionInfoRequest.class,
            responseType = NativeApi.PresModelResponse.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.SessionInfoRequest,
        NativeApi.PresModelResponse> getRemoveSessionMethod() {
        // The volatile field is copied into this local so the fast path reads it only once. The
        // method then returns the local, never a second read of the field.
        MethodDescriptor<NativeApi.SessionInfoRequest, NativeApi.PresModelResponse>
                getRemoveSessionMethod;
        // Double-checked locking: build the descriptor once.
        if ((getRemoveSessionMethod = NativeApiServiceGrpc.getRemoveSessionMethod) == null) {
            // All descriptor getters in this class lock the same class object. Building one
            // descriptor briefly blocks first-time builds of the others, but never calls that
            // already find a non-null field.
            synchronized (NativeApiServiceGrpc.class) {
                // Second check under the lock: another thread may have built and stored the
                // descriptor while this one waited. Without it, two callers could get different
                // descriptor instances for the same method.
                if ((getRemoveSessionMethod = NativeApiServiceGrpc.getRemoveSessionMethod) == null) {
                    // The descriptor is fully built before the single write to the volatile field.
                    // A thread that reads the field without locking therefore sees either null or
                    // a finished descriptor, never a partial one.
                    NativeApiServiceGrpc.getRemoveSessionMethod = getRemoveSessionMethod =
                            MethodDescriptor.<NativeApi.SessionInfoRequest, NativeApi.PresModelResponse>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                            "nativeapi.NativeApiService", "RemoveSession"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoUtils.marshaller(
                                            NativeApi.SessionInfoRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoUtils.marshaller(
                                            NativeApi.PresModelResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("RemoveSession"))
                                    .build();
                }
            }
        }
        // Every call after the first returns the same instance. gRPC matches calls by the full
        // method name, so handing out equal but distinct descriptors is avoided on purpose.
        return getRemoveSessionMethod;
    }

    /**
     * Creates a new async stub for the service.
     */
    public static NativeApiServiceStub newStub(Channel channel) {
        // The factory lets the base stub class create further instances of this stub type when
        // call options change. Each with-style call on a stub returns a new stub, and the original
        // keeps its options. The first stub starts from default call options on the given channel.
        AbstractStub.StubFactory<NativeApiServiceStub> factory =
                new AbstractStub.StubFactory<NativeApiServiceStub>() {
                    @java.lang.Override
                    public NativeApiServiceStub newStub(Channel channel, CallOptions callOptions) {
                        return new NativeApiServiceStub(channel, callOptions);
                    }
                };
        return NativeApiServiceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub for the service.
     */
    public static NativeApiServiceBlockingStub newBlockingStub(
            Channel channel) {
        // Same factory pattern as the async stub. Calls on this stub wait on the caller's thread
        // until the reply or an error arrives.
        AbstractStub.StubFactory<NativeApiServiceBlockingStub> factory =
                new AbstractStub.StubFactory<NativeApiServiceBlockingStub>() {
                    @java.lang.Override
                    public NativeApiServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                        return new NativeApiServiceBlockingStub(channel, callOptions);
                    }
                };
        return NativeApiServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new future-style stub for the service.
     */
    public static NativeApiServiceFutureStub newFutureStub(
            Channel channel) {
        // Same factory pattern again. This style hands back a future per call instead of taking an
        // observer.
        AbstractStub.StubFactory<NativeApiServiceFutureStub> factory =
                new AbstractStub.StubFactory<NativeApiServiceFutureStub>() {
                    @java.lang.Override
                    public NativeApiServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
                        return new NativeApiServiceFutureStub(channel, callOptions);
                    }
                };
        return NativeApiServiceFutureStub.newStub(factory, channel);
    }

    /**
     * Base server implementation; every call answers "unimplemented" until overridden.
     */
    public static abstract class NativeApiServiceImplBase implements BindableService {

        /**
         * Each default body ignores the request and ends the call with status UNIMPLEMENTED
         * through the observer. The client gets an error instead of waiting forever. An override
         * must finish the observer itself, with onNext then onCompleted, or with onError, and do
         * so exactly once per unary call.
         */
        public void shutdown(NativeApi.ShutdownRequest request, StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getShutdownMethod(), responseObserver);
        }

        public void cancelAsyncFlowRequest(NativeApi.CancelRequest request,
                StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getCancelAsyncFlowRequestMethod(),
                    responseObserver);
        }

        public void logMessage(NativeApi.LogMessageRequest request,
                StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getLogMessageMethod(), responseObserver);
        }

        public void getConnectionSettings(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetConnectionSettingsMethod(),
                    responseObserver);
        }

        public void connectDialog(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getConnectDialogMethod(), responseObserver);
        }

        public void connectToServer(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getConnectToServerMethod(), responseObserver);
        }

        public void listServerObjects(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getListServerObjectsMethod(), responseObserver);
        }

        public void listFields(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getListFieldsMethod(), responseObserver);
        }

        public void listFields2(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getListFields2Method(), responseObserver);
        }

        public void getPromptDialogVariablesInfo(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetPromptDialogVariablesInfoMethod(),
                    responseObserver);
        }

        public void startSelectQuery(NativeApi.StartQueryRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getStartSelectQueryMethod(), responseObserver);
        }

        /**
         * Uses its own request type, StartQueryAsUserRequest, but the same PresModelResponse reply
         * as startSelectQuery.
         */
        public void startSelectQueryAsUser(NativeApi.StartQueryAsUserRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getStartSelectQueryAsUserMethod(),
                    responseObserver);
        }

        /**
         * Answers with RowSetResponse, unlike getNextHighWaterMark, which answers the same request
         * type with HighWaterMarkResponse.
         */
        public void getNextRowSet(NativeApi.ContinueQueryRequest request,
                StreamObserver<NativeApi.RowSetResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetNextRowSetMethod(), responseObserver);
        }

        /**
         * Shares request and response types with startSelectQuery, so an override placed on the
         * wrong one of these two still compiles.
         */
        public void startSelectIntoQuery(NativeApi.StartQueryRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getStartSelectIntoQueryMethod(),
                    responseObserver);
        }

        public void getNextHighWaterMark(NativeApi.ContinueQueryRequest request,
                StreamObserver<NativeApi.HighWaterMarkResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetNextHighWaterMarkMethod(),
                    responseObserver);
        }

        public void waitForAsyncRequest(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getWaitForAsyncRequestMethod(),
                    responseObserver);
        }

        public void getTextFileMetadata(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetTextFileMetadataMethod(),
                    responseObserver);
        }

        /**
         * The request is Empty, so any per-call choice of connection cannot come from the message.
         */
        public void getCacheConnectionInfo(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetCacheConnectionInfoMethod(),
                    responseObserver);
        }

        public void dropTable(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getDropTableMethod(), responseObserver);
        }

        /**
         * Shares the ErrorCode reply type with shutdown, cancelAsyncFlowRequest and logMessage,
         * each with its own request type.
         */
        public void crash(NativeApi.CrashRequest request, StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getCrashMethod(), responseObserver);
        }

        public void editConnection(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getEditConnectionMethod(), responseObserver);
        }

        public void removeConnection(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getRemoveConnectionMethod(), responseObserver);
        }

        public void getSupportedDataSources(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetSupportedDataSourcesMethod(),
                    responseObserver);
        }

        public void searchDatabases(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getSearchDatabasesMethod(), responseObserver);
        }

        public void searchTables(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getSearchTablesMethod(), responseObserver);
        }

        public void getColumnMetadata(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetColumnMetadataMethod(), responseObserver);
        }

        public void getAppVersionInfo(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetAppVersionInfoMethod(), responseObserver);
        }

        public void getConnectToServerParams(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetConnectToServerParamsMethod(),
                    responseObserver);
        }

        public void getConnectRegistryConnections(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetConnectRegistryConnectionsMethod(),
                    responseObserver);
        }

        public void getTableauDesktopInfo(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetTableauDesktopInfoMethod(),
                    responseObserver);
        }

        /**
         * Takes Empty, so an override gets no input from the request and must rely on server state
         * alone.
         */
        public void newCrashDumpExists(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getNewCrashDumpExistsMethod(),
                    responseObserver);
        }

        /**
         * Replies with ErrorCode rather than PresModelResponse, even though its request is a
         * PresModelRequest.
         */
        public void handleAvailableCrashDumps(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.ErrorCode> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getHandleAvailableCrashDumpsMethod(),
                    responseObserver);
        }

        public void extractDateFormats(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getExtractDateFormatsMethod(),
                    responseObserver);
        }

        public void generateSplitCalcs(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGenerateSplitCalcsMethod(),
                    responseObserver);
        }

        public void authenticate(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getAuthenticateMethod(), responseObserver);
        }

        public void cancelAuthentication(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getCancelAuthenticationMethod(),
                    responseObserver);
        }

        public void getLatestAccessToken(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetLatestAccessTokenMethod(),
                    responseObserver);
        }

        public void listOAuthCredentials(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getListOAuthCredentialsMethod(),
                    responseObserver);
        }

        public void attemptAutoLoginToTableauServer(Empty request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getAttemptAutoLoginToTableauServerMethod(),
                    responseObserver);
        }

        public void setUpWorkgroupConnection(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getSetUpWorkgroupConnectionMethod(),
                    responseObserver);
        }

        public void removeWorkgroupConnection(Empty request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getRemoveWorkgroupConnectionMethod(),
                    responseObserver);
        }

        public void lookupMultipleEntitlements(Empty request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getLookupMultipleEntitlementsMethod(),
                    responseObserver);
        }

        public void getLicenseState(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getGetLicenseStateMethod(), responseObserver);
        }

        public void activateLicense(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getActivateLicenseMethod(), responseObserver);
        }

        public void activateLicenseATR(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getActivateLicenseATRMethod(),
                    responseObserver);
        }

        public void deactivateLicense(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getDeactivateLicenseMethod(), responseObserver);
        }

        public void registerLicense(NativeApi.PresModelRequest request,
                StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getRegisterLicenseMethod(), responseObserver);
        }

        public void activateTrial(Empty request, StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(NativeApiServiceGrpc.getActivateTrialMethod(), responseObserver);
        }
    }
}
