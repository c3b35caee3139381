package com.vallalor.loom.nativeapi.protobuf;
import com.google.protobuf.Empty;

/**
 * Holds the method descriptors and the server base class for NativeApiService. Server code extends
 * NativeApiServiceImplBase and registers the object that bindService returns.
 */
public final class NativeApiServiceGrpc {

    /**
     * These fields are volatile, so a descriptor stored by one thread is seen fully built by any
     * thread that later reads the field without a lock. Like any static field, they start out
     * null.
     */
    private static volatile io.grpc.MethodDescriptor<NativeApi.ShutdownRequest, NativeApi.ErrorCode> getShutdownMethod;
    /**
     * Shutdown, CancelAsyncFlowRequest and LogMessage answer with a bare ErrorCode rather than a
     * PresModelResponse, so callers get only a status from them.
     */
    private static volatile io.grpc.MethodDescriptor<NativeApi.CancelRequest, NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.LogMessageRequest, NativeApi.ErrorCode> getLogMessageMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetConnectionSettingsMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getConnectDialogMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getConnectToServerMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getListServerObjectsMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getListFieldsMethod;
    /**
     * ListFields and ListFields2 have the same request and response types. Only the descriptor's
     * full method name routes a call to one rather than the other.
     */
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getListFields2Method;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetPromptDialogVariablesInfoMethod;
    /**
     * StartSelectQuery and StartSelectIntoQuery also share both message types, so swapping their
     * descriptors would still compile but would send each call to the other handler.
     */
    private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryRequest, NativeApi.PresModelResponse> getStartSelectQueryMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryAsUserRequest, NativeApi.PresModelResponse> getStartSelectQueryAsUserMethod;
    /**
     * GetNextRowSet and GetNextHighWaterMark both take a ContinueQueryRequest. They return
     * different response types, which keeps the two from being mixed up at compile time.
     */
    private static volatile io.grpc.MethodDescriptor<NativeApi.ContinueQueryRequest, NativeApi.RowSetResponse> getGetNextRowSetMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryRequest, NativeApi.PresModelResponse> getStartSelectIntoQueryMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.ContinueQueryRequest, NativeApi.HighWaterMarkResponse> getGetNextHighWaterMarkMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getWaitForAsyncRequestMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetTextFileMetadataMethod;
    /**
     * Descriptors typed with Empty carry no request fields, so each of these calls can act only on
     * state the server already holds.
     */
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getDropTableMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetFederationFunctionsMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetKeychainMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PresModelResponse> getResyncLicensesMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLastRegistrationInfoMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PidResponse> getGetPidMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.HyperHealthResponse> getGetHyperHealthMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PresModelResponse> getRemoveAllConnectionsMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getCheckHasUserReferenceMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getRefreshDatasourceMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedIntoTableauServerMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedOutOfTableauServerMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.ErrorCode> getStartPerfRecordingMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.PresModelResponse> getStopPerfRecordingMethod;
    private static volatile io.grpc.MethodDescriptor<Empty, NativeApi.ErrorCode> getSignalPreStopMethod;
    private static volatile io.grpc.MethodDescriptor<NativeApi.SessionInfoRequest, NativeApi.PresModelResponse> getInitSessionMethod;
    /**
     * InitSession2 uses its own request and response types, unlike InitSession. It cannot be
     * handled by reusing the InitSession code without converting the messages.
     */
    private static volatile io.grpc.MethodDescriptor<NativeApi.InitSessionRequest, NativeApi.InitSessionResponse> getInitSession2Method;
    private static volatile io.grpc.MethodDescriptor<NativeApi.SessionInfoRequest, NativeApi.PresModelResponse> getRemoveSessionMethod;

    /**
     * Every method here is unary: one request in, and one onNext followed by onCompleted out. A
     * subclass overrides only the calls it serves, and the rest keep the default reply.
     */
    public static abstract class NativeApiServiceImplBase implements io.grpc.BindableService {

        /**
         * Replies with the UNIMPLEMENTED status from the gRPC library and ignores the request. An
         * override must finish the observer exactly once, either with onNext then onCompleted or
         * with onError, or the client waits until its deadline.
         */
        public void getFederationFunctions(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFederationFunctionsMethod(), responseObserver);
        }

        public void getKeychain(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetKeychainMethod(), responseObserver);
        }

        public void resyncLicenses(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getResyncLicensesMethod(), responseObserver);
        }

        public void getLastRegistrationInfo(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLastRegistrationInfoMethod(), responseObserver);
        }

        /**
         * The pid arrives as a PidResponse message, not as a PresModelResponse. This lets a client
         * read it without parsing a presentation model.
         */
        public void getPid(Empty request, io.grpc.stub.StreamObserver<NativeApi.PidResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPidMethod(), responseObserver);
        }

        public void getHyperHealth(Empty request, io.grpc.stub.StreamObserver<NativeApi.HyperHealthResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetHyperHealthMethod(), responseObserver);
        }

        public void removeAllConnections(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveAllConnectionsMethod(), responseObserver);
        }

        /**
         * This takes a PresModelRequest, unlike the Empty-request calls around it, so an override
         * can read the request.
         */
        public void checkHasUserReference(NativeApi.PresModelRequest request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckHasUserReferenceMethod(), responseObserver);
        }

        public void refreshDatasource(NativeApi.PresModelRequest request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRefreshDatasourceMethod(), responseObserver);
        }

        public void updateSettingsForHavingSignedIntoTableauServer(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSettingsForHavingSignedIntoTableauServerMethod(), responseObserver);
        }

        public void updateSettingsForHavingSignedOutOfTableauServer(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), responseObserver);
        }

        public void startPerfRecording(Empty request, io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartPerfRecordingMethod(), responseObserver);
        }

        public void stopPerfRecording(Empty request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStopPerfRecordingMethod(), responseObserver);
        }

        /**
         * Answers with an ErrorCode like startPerfRecording, while stopPerfRecording returns a
         * PresModelResponse.
         */
        public void signalPreStop(Empty request, io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSignalPreStopMethod(), responseObserver);
        }

        /**
         * initSession and removeSession share SessionInfoRequest, so an override sees the same
         * kind of input on both paths.
         */
        public void initSession(NativeApi.SessionInfoRequest request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitSessionMethod(), responseObserver);
        }

        public void initSession2(NativeApi.InitSessionRequest request, io.grpc.stub.StreamObserver<NativeApi.InitSessionResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitSession2Method(), responseObserver);
        }

        public void removeSession(NativeApi.SessionInfoRequest request, io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveSessionMethod(), responseObserver);
        }

        /**
         * This is final, so every subclass is served through the same table. Build() checks the
         * table against getServiceDescriptor(), and a descriptor method with no addMethod, or an
         * addMethod for a method not in the descriptor, makes it throw when the service is bound.
         * Adding the same method twice also throws. Ids run 0 to 64 with no gaps or repeats. For
         * example, getFederationFunctions is id 48 and removeSession is id 64. A new call needs a
         * new id, not a reused one, or two descriptors would reach the same handler.
         */
        @Override
        public final io.grpc.ServerServiceDefinition bindService() {
            // The second MethodHandlers argument is the method id it dispatches on.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                .addMethod(getShutdownMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 0)))
                .addMethod(getCancelAsyncFlowRequestMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 1)))
                .addMethod(getLogMessageMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 2)))
                .addMethod(getGetConnectionSettingsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 3)))
                .addMethod(getConnectDialogMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 4)))
                .addMethod(getConnectToServerMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 5)))
                .addMethod(getListServerObjectsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 6)))
                .addMethod(getListFieldsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 7)))
                .addMethod(getListFields2Method(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 8)))
                .addMethod(getGetPromptDialogVariablesInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 9)))
                .addMethod(getStartSelectQueryMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 10)))
                .addMethod(getStartSelectQueryAsUserMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 11)))
                .addMethod(getGetNextRowSetMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 12)))
                .addMethod(getStartSelectIntoQueryMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 13)))
                .addMethod(getGetNextHighWaterMarkMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 14)))
                .addMethod(getWaitForAsyncRequestMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 15)))
                .addMethod(getGetTextFileMetadataMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 16)))
                .addMethod(getGetCacheConnectionInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 17)))
                .addMethod(getDropTableMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 18)))
                .addMethod(getCrashMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 19)))
                .addMethod(getEditConnectionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 20)))
                .addMethod(getRemoveConnectionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 21)))
                .addMethod(getGetSupportedDataSourcesMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 22)))
                .addMethod(getSearchDatabasesMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 23)))
                .addMethod(getSearchTablesMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 24)))
                .addMethod(getGetColumnMetadataMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 25)))
                .addMethod(getGetAppVersionInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 26)))
                .addMethod(getGetConnectToServerParamsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 27)))
                .addMethod(getGetConnectRegistryConnectionsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 28)))
                .addMethod(getGetTableauDesktopInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 29)))
                .addMethod(getNewCrashDumpExistsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 30)))
                .addMethod(getHandleAvailableCrashDumpsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 31)))
                .addMethod(getExtractDateFormatsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 32)))
                .addMethod(getGenerateSplitCalcsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 33)))
                .addMethod(getAuthenticateMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 34)))
                .addMethod(getCancelAuthenticationMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 35)))
                .addMethod(getGetLatestAccessTokenMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 36)))
                .addMethod(getListOAuthCredentialsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 37)))
                .addMethod(getAttemptAutoLoginToTableauServerMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 38)))
                .addMethod(getSetUpWorkgroupConnectionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 39)))
                .addMethod(getRemoveWorkgroupConnectionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 40)))
                .addMethod(getLookupMultipleEntitlementsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 41)))
                .addMethod(getGetLicenseStateMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 42)))
                .addMethod(getActivateLicenseMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 43)))
                .addMethod(getActivateLicenseATRMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 44)))
                .addMethod(getDeactivateLicenseMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 45)))
                .addMethod(getRegisterLicenseMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 46)))
                .addMethod(getActivateTrialMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 47)))
                .addMethod(getGetFederationFunctionsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 48)))
                .addMethod(getGetKeychainMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 49)))
                .addMethod(getResyncLicensesMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 50)))
                .addMethod(getGetLastRegistrationInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 51)))
                .addMethod(getGetPidMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 52)))
                .addMethod(getGetHyperHealthMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 53)))
                .addMethod(getRemoveAllConnectionsMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 54)))
                .addMethod(getCheckHasUserReferenceMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 55)))
                .addMethod(getRefreshDatasourceMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 56)))
                .addMethod(getUpdateSettingsForHavingSignedIntoTableauServerMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 57)))
                .addMethod(getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 58)))
                .addMethod(getStartPerfRecordingMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 59)))
                .addMethod(getStopPerfRecordingMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 60)))
                .addMethod(getSignalPreStopMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 61)))
                .addMethod(getInitSessionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 62)))
                .addMethod(getInitSession2Method(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 63)))
                .addMethod(getRemoveSessionMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 64)))
                .build();
        }
    }
}
