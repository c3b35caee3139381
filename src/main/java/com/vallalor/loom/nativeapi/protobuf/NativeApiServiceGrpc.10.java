package com.vallalor.loom.nativeapi.protobuf;

public final class NativeApiServiceGrpc {

  /**
   * Each field caches the descriptor for one RPC: its full method name, type and request/response
   * marshallers. The field is volatile so a descriptor written by one thread is seen fully built
   * by any other thread that reads it.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.ShutdownRequest,
      NativeApi.ErrorCode> getShutdownMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.CancelRequest,
      NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.LogMessageRequest,
      NativeApi.ErrorCode> getLogMessageMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetConnectionSettingsMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getConnectDialogMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getConnectToServerMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getListServerObjectsMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getListFieldsMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getListFields2Method;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetPromptDialogVariablesInfoMethod;

  /**
   * Shares StartQueryRequest with the select-into descriptor below. The request type does not tell
   * the two apart; only the descriptor chooses which server method runs.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryRequest,
      NativeApi.PresModelResponse> getStartSelectQueryMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryAsUserRequest,
      NativeApi.PresModelResponse> getStartSelectQueryAsUserMethod;

  /**
   * ContinueQueryRequest is also the request type of the high-water-mark descriptor. Both compile
   * with the same message, but they return different response types.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.ContinueQueryRequest,
      NativeApi.RowSetResponse> getGetNextRowSetMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryRequest,
      NativeApi.PresModelResponse> getStartSelectIntoQueryMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.ContinueQueryRequest,
      NativeApi.HighWaterMarkResponse> getGetNextHighWaterMarkMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getWaitForAsyncRequestMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetTextFileMetadataMethod;

  /**
   * The request is google.protobuf.Empty, so nothing travels with the call. The server answers
   * only from its own state.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getDropTableMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.CrashRequest,
      NativeApi.ErrorCode> getCrashMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getEditConnectionMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getRemoveConnectionMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetSupportedDataSourcesMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getSearchDatabasesMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getSearchTablesMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetColumnMetadataMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetAppVersionInfoMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetConnectToServerParamsMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetConnectRegistryConnectionsMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetTableauDesktopInfoMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getNewCrashDumpExistsMethod;

  /**
   * Takes a PresModelRequest but answers with an ErrorCode rather than a PresModelResponse.
   * Callers get no pres model back.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.ErrorCode> getHandleAvailableCrashDumpsMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getExtractDateFormatsMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGenerateSplitCalcsMethod;

  /**
   * Blocking client stub: each call waits for the unary response of the native API service.
   */
  public static final class NativeApiServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<NativeApiServiceBlockingStub> {
    /**
     * Private, so instances come only from build() or from factory code inside the enclosing
     * class. The channel's lifetime belongs to whoever created it, not to this stub.
     */
    private NativeApiServiceBlockingStub(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from withDeadline, withDeadlineAfter, withInterceptors and similar
     * methods. Each of those returns a new stub with changed CallOptions and leaves this one
     * unchanged. A subclass field left out of this constructor call would be lost on every such
     * copy.
     */
    @Override
    protected NativeApiServiceBlockingStub build(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new NativeApiServiceBlockingStub(channel, callOptions);
    }

    /**
     * Every method below blocks the calling thread until the server replies. A non-OK gRPC status
     * is thrown as StatusRuntimeException, not returned. If no deadline has been set through
     * withDeadlineAfter, the call can wait as long as the channel stays up.
     */
    public NativeApi.ErrorCode shutdown(NativeApi.ShutdownRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getShutdownMethod(), getCallOptions(), request);
    }

    /**
     * Returns ErrorCode as an ordinary message, so a server-side refusal is reported in that
     * message. Transport or status failures still throw. Because waitForAsyncRequest blocks its
     * caller, this cancel can only be sent from a different thread, for example a second thread
     * sharing this stub.
     */
    public NativeApi.ErrorCode cancelAsyncFlowRequest(NativeApi.CancelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelAsyncFlowRequestMethod(), getCallOptions(), request);
    }

    /**
     * Log delivery is synchronous. A logging call on a hot path pays a full round trip and can
     * throw if the channel is down.
     */
    public NativeApi.ErrorCode logMessage(NativeApi.LogMessageRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLogMessageMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getConnectionSettings(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectionSettingsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse connectDialog(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getConnectDialogMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse connectToServer(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getConnectToServerMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse listServerObjects(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListServerObjectsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse listFields(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListFieldsMethod(), getCallOptions(), request);
    }

    /**
     * Uses its own descriptor, separate from listFields. Both take and return the same message
     * types, so swapping one for the other compiles but runs a different server method.
     */
    public NativeApi.PresModelResponse listFields2(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListFields2Method(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getPromptDialogVariablesInfo(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPromptDialogVariablesInfoMethod(), getCallOptions(), request);
    }

    /**
     * Same request type as startSelectIntoQuery. The Java signature alone will not catch a call to
     * the wrong one.
     */
    public NativeApi.PresModelResponse startSelectQuery(NativeApi.StartQueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartSelectQueryMethod(), getCallOptions(), request);
    }

    /**
     * Differs from startSelectQuery only in its request type, StartQueryAsUserRequest. A plain
     * StartQueryRequest cannot be passed here.
     */
    public NativeApi.PresModelResponse startSelectQueryAsUser(NativeApi.StartQueryAsUserRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartSelectQueryAsUserMethod(), getCallOptions(), request);
    }

    /**
     * Returns RowSetResponse, unlike the PresModelResponse returned by the query-start calls.
     * Callers need separate handling for the two kinds of result.
     */
    public NativeApi.RowSetResponse getNextRowSet(NativeApi.ContinueQueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNextRowSetMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse startSelectIntoQuery(NativeApi.StartQueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartSelectIntoQueryMethod(), getCallOptions(), request);
    }

    /**
     * Takes the same ContinueQueryRequest as getNextRowSet but returns HighWaterMarkResponse.
     */
    public NativeApi.HighWaterMarkResponse getNextHighWaterMark(NativeApi.ContinueQueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNextHighWaterMarkMethod(), getCallOptions(), request);
    }

    /**
     * Holds the calling thread for the whole server-side wait. Running it on a thread that must
     * stay responsive stalls that thread until the reply, a deadline or a channel failure.
     */
    public NativeApi.PresModelResponse waitForAsyncRequest(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getWaitForAsyncRequestMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getTextFileMetadata(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTextFileMetadataMethod(), getCallOptions(), request);
    }

    /**
     * Callers can pass Empty.getDefaultInstance(). The reply depends only on server state.
     */
    public NativeApi.PresModelResponse getCacheConnectionInfo(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCacheConnectionInfoMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse dropTable(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDropTableMethod(), getCallOptions(), request);
    }

    /**
     * Returns an ErrorCode. If the server process ends before replying, the caller sees a
     * StatusRuntimeException instead.
     */
    public NativeApi.ErrorCode crash(NativeApi.CrashRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCrashMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse editConnection(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEditConnectionMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse removeConnection(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveConnectionMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getSupportedDataSources(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSupportedDataSourcesMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse searchDatabases(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchDatabasesMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse searchTables(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchTablesMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getColumnMetadata(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetColumnMetadataMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getAppVersionInfo(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetAppVersionInfoMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getConnectToServerParams(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectToServerParamsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getConnectRegistryConnections(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectRegistryConnectionsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getTableauDesktopInfo(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTableauDesktopInfoMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse newCrashDumpExists(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getNewCrashDumpExistsMethod(), getCallOptions(), request);
    }

    /**
     * Takes a PresModelRequest but returns only an ErrorCode, so no pres model comes back from
     * this call.
     */
    public NativeApi.ErrorCode handleAvailableCrashDumps(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getHandleAvailableCrashDumpsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse extractDateFormats(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getExtractDateFormatsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse generateSplitCalcs(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGenerateSplitCalcsMethod(), getCallOptions(), request);
    }

    /**
     * Same signature as the other pres-model calls. The descriptor is the only thing that routes
     * the request to authentication.
     */
    public NativeApi.PresModelResponse authenticate(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAuthenticateMethod(), getCallOptions(), request);
    }

    /**
     * Takes Empty, so it carries no identifier for which authentication to cancel. Because
     * authenticate blocks its own caller, this call must come from another thread.
     */
    public NativeApi.PresModelResponse cancelAuthentication(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelAuthenticationMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getLatestAccessToken(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLatestAccessTokenMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse listOAuthCredentials(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListOAuthCredentialsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse attemptAutoLoginToTableauServer(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAttemptAutoLoginToTableauServerMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse setUpWorkgroupConnection(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetUpWorkgroupConnectionMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse removeWorkgroupConnection(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveWorkgroupConnectionMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse lookupMultipleEntitlements(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLookupMultipleEntitlementsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getLicenseState(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLicenseStateMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse activateLicense(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getActivateLicenseMethod(), getCallOptions(), request);
    }

    /**
     * Same request and response types as activateLicense but a separate descriptor and server
     * method.
     */
    public NativeApi.PresModelResponse activateLicenseATR(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getActivateLicenseATRMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse deactivateLicense(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeactivateLicenseMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse registerLicense(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterLicenseMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse activateTrial(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getActivateTrialMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getFederationFunctions(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFederationFunctionsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getKeychain(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetKeychainMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse resyncLicenses(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getResyncLicensesMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse getLastRegistrationInfo(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLastRegistrationInfoMethod(), getCallOptions(), request);
    }

    /**
     * Returns PidResponse, a type no other call here uses.
     */
    public NativeApi.PidResponse getPid(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPidMethod(), getCallOptions(), request);
    }

    /**
     * Returns HyperHealthResponse. A transport failure still throws rather than producing a
     * response.
     */
    public NativeApi.HyperHealthResponse getHyperHealth(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetHyperHealthMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse removeAllConnections(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveAllConnectionsMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse checkHasUserReference(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckHasUserReferenceMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse refreshDatasource(NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRefreshDatasourceMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse updateSettingsForHavingSignedIntoTableauServer(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSettingsForHavingSignedIntoTableauServerMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse updateSettingsForHavingSignedOutOfTableauServer(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), getCallOptions(), request);
    }

    /**
     * Start and stop return different types. Start gives only an ErrorCode, while stop returns a
     * PresModelResponse.
     */
    public NativeApi.ErrorCode startPerfRecording(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartPerfRecordingMethod(), getCallOptions(), request);
    }

    public NativeApi.PresModelResponse stopPerfRecording(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStopPerfRecordingMethod(), getCallOptions(), request);
    }

    public NativeApi.ErrorCode signalPreStop(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSignalPreStopMethod(), getCallOptions(), request);
    }

    /**
     * Takes SessionInfoRequest and returns PresModelResponse. initSession2 uses InitSessionRequest
     * and InitSessionResponse instead, so the two are not interchangeable.
     */
    public NativeApi.PresModelResponse initSession(NativeApi.SessionInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitSessionMethod(), getCallOptions(), request);
    }

    /**
     * Separate descriptor with its own message types. Code moving from initSession must build an
     * InitSessionRequest and read an InitSessionResponse.
     */
    public NativeApi.InitSessionResponse initSession2(NativeApi.InitSessionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitSession2Method(), getCallOptions(), request);
    }

    /**
     * Shares SessionInfoRequest with initSession, so a request built for one can be passed to the
     * other unchanged.
     */
    public NativeApi.PresModelResponse removeSession(NativeApi.SessionInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveSessionMethod(), getCallOptions(), request);
    }
  }
}
