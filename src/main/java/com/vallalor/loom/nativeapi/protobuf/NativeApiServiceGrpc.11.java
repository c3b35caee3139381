package com.vallalor.loom.nativeapi.protobuf;

public final class NativeApiServiceGrpc {

  /**
   * Each descriptor field is volatile so that once one thread stores a descriptor, any other
   * thread reading the field sees the fully built object and not a stale null. The stub methods
   * below never read these fields directly; they always go through the matching get...Method()
   * accessor.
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
  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryRequest,
      NativeApi.PresModelResponse> getStartSelectQueryMethod;
  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryAsUserRequest,
      NativeApi.PresModelResponse> getStartSelectQueryAsUserMethod;
  /**
   * getNextRowSet and getNextHighWaterMark both take ContinueQueryRequest but return different
   * response types, RowSetResponse and HighWaterMarkResponse. Choosing the wrong one changes the
   * type the future yields, not just the server method.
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
   * Methods typed on com.google.protobuf.Empty take no arguments; callers pass
   * Empty.getDefaultInstance() and do not build a message.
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
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.ErrorCode> getHandleAvailableCrashDumpsMethod;
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getExtractDateFormatsMethod;
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGenerateSplitCalcsMethod;

  /**
   * Client stub in which every rpc is unary and returns a ListenableFuture at once, without
   * blocking the calling thread. A non-OK status from the server does not throw from the stub
   * method. It completes the future with a StatusRuntimeException, which get() wraps in an
   * ExecutionException. Cancelling the returned future cancels the rpc on the wire.
   */
  public static final class NativeApiServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<NativeApiServiceFutureStub> {
    /**
     * Private, so instances come only from the enclosing class or from build(). AbstractStub keeps
     * channel and callOptions, and the rpc methods read them back through getChannel() and
     * getCallOptions().
     */
    private NativeApiServiceFutureStub(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever a with... method such as withDeadlineAfter, withCompression
     * or withInterceptors changes the options. Each of those calls therefore yields a new stub
     * over the same channel, and the stub it was called on keeps its old options. The method must
     * return this exact subclass; any other type would lose the typed rpc methods on the copy.
     */
    @Override
    protected NativeApiServiceFutureStub build(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new NativeApiServiceFutureStub(channel, callOptions);
    }

    /**
     * Each rpc opens a fresh ClientCall with the stub's CallOptions as they are at that moment. A
     * deadline set with withDeadlineAfter is fixed to an absolute time when that stub is created.
     * Every call made through it after that time fails with DEADLINE_EXCEEDED, so a long-lived
     * stub should carry no deadline, or a deadlined copy should be made per call.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> shutdown(
        NativeApi.ShutdownRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getShutdownMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> cancelAsyncFlowRequest(
        NativeApi.CancelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelAsyncFlowRequestMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> logMessage(
        NativeApi.LogMessageRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLogMessageMethod(), getCallOptions()), request);
    }

    /**
     * Many methods here share PresModelRequest and PresModelResponse, so the type checker cannot
     * catch a descriptor accessor paired with the wrong stub method. Only the descriptor decides
     * which server method runs, and a swapped accessor name would route the call to the other
     * method without any error.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getConnectionSettings(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectionSettingsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> connectDialog(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getConnectDialogMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> connectToServer(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getConnectToServerMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> listServerObjects(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListServerObjectsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> listFields(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListFieldsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> listFields2(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListFields2Method(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getPromptDialogVariablesInfo(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPromptDialogVariablesInfoMethod(), getCallOptions()), request);
    }

    /**
     * startSelectQuery and startSelectIntoQuery have identical request and response types,
     * StartQueryRequest and PresModelResponse. Only the descriptor accessor tells them apart.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> startSelectQuery(
        NativeApi.StartQueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartSelectQueryMethod(), getCallOptions()), request);
    }

    /**
     * Differs from startSelectQuery only in taking StartQueryAsUserRequest; the response type is
     * the same PresModelResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> startSelectQueryAsUser(
        NativeApi.StartQueryAsUserRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartSelectQueryAsUserMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.RowSetResponse> getNextRowSet(
        NativeApi.ContinueQueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNextRowSetMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> startSelectIntoQuery(
        NativeApi.StartQueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartSelectIntoQueryMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.HighWaterMarkResponse> getNextHighWaterMark(
        NativeApi.ContinueQueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNextHighWaterMarkMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> waitForAsyncRequest(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getWaitForAsyncRequestMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getTextFileMetadata(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTextFileMetadataMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getCacheConnectionInfo(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCacheConnectionInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> dropTable(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDropTableMethod(), getCallOptions()), request);
    }

    /**
     * Like shutdown, crash yields an ErrorCode on success. If the channel drops before a reply
     * arrives, the future fails with a transport status such as UNAVAILABLE and never yields an
     * ErrorCode, so callers must handle both outcomes.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> crash(
        NativeApi.CrashRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCrashMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> editConnection(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEditConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> removeConnection(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getSupportedDataSources(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSupportedDataSourcesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> searchDatabases(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchDatabasesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> searchTables(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchTablesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getColumnMetadata(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetColumnMetadataMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getAppVersionInfo(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAppVersionInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getConnectToServerParams(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectToServerParamsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getConnectRegistryConnections(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectRegistryConnectionsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getTableauDesktopInfo(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTableauDesktopInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> newCrashDumpExists(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getNewCrashDumpExistsMethod(), getCallOptions()), request);
    }

    /**
     * Takes a PresModelRequest like its neighbours but returns ErrorCode, not PresModelResponse.
     * Callers that treat every PresModelRequest method alike would get the wrong future type here.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> handleAvailableCrashDumps(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getHandleAvailableCrashDumpsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> extractDateFormats(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getExtractDateFormatsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> generateSplitCalcs(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGenerateSplitCalcsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> authenticate(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAuthenticateMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> cancelAuthentication(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelAuthenticationMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getLatestAccessToken(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLatestAccessTokenMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> listOAuthCredentials(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListOAuthCredentialsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> attemptAutoLoginToTableauServer(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAttemptAutoLoginToTableauServerMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> setUpWorkgroupConnection(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetUpWorkgroupConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> removeWorkgroupConnection(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveWorkgroupConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> lookupMultipleEntitlements(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLookupMultipleEntitlementsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getLicenseState(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLicenseStateMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> activateLicense(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getActivateLicenseMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> activateLicenseATR(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getActivateLicenseATRMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> deactivateLicense(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeactivateLicenseMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> registerLicense(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterLicenseMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> activateTrial(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getActivateTrialMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getFederationFunctions(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFederationFunctionsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getKeychain(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetKeychainMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> resyncLicenses(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getResyncLicensesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> getLastRegistrationInfo(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLastRegistrationInfoMethod(), getCallOptions()), request);
    }

    /**
     * Returns the dedicated PidResponse type instead of PresModelResponse, and takes no arguments.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PidResponse> getPid(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPidMethod(), getCallOptions()), request);
    }

    /**
     * Returns HyperHealthResponse, a type no other method here uses.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.HyperHealthResponse> getHyperHealth(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetHyperHealthMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> removeAllConnections(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveAllConnectionsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> checkHasUserReference(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckHasUserReferenceMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> refreshDatasource(
        NativeApi.PresModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRefreshDatasourceMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> updateSettingsForHavingSignedIntoTableauServer(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSettingsForHavingSignedIntoTableauServerMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> updateSettingsForHavingSignedOutOfTableauServer(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), getCallOptions()), request);
    }

    /**
     * startPerfRecording returns ErrorCode while its counterpart stopPerfRecording returns
     * PresModelResponse. The two futures are not interchangeable.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> startPerfRecording(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartPerfRecordingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> stopPerfRecording(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStopPerfRecordingMethod(), getCallOptions()), request);
    }

    /**
     * Takes Empty and yields only an ErrorCode. No response model comes back.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.ErrorCode> signalPreStop(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSignalPreStopMethod(), getCallOptions()), request);
    }

    /**
     * initSession and initSession2 are separate rpcs with different message types. initSession
     * takes SessionInfoRequest and returns PresModelResponse; initSession2 takes
     * InitSessionRequest and returns InitSessionResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> initSession(
        NativeApi.SessionInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitSessionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NativeApi.InitSessionResponse> initSession2(
        NativeApi.InitSessionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitSession2Method(), getCallOptions()), request);
    }

    /**
     * Takes the same SessionInfoRequest type as initSession, not the InitSessionRequest used by
     * initSession2.
     */
    public com.google.common.util.concurrent.ListenableFuture<NativeApi.PresModelResponse> removeSession(
        NativeApi.SessionInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveSessionMethod(), getCallOptions()), request);
    }
  }
}
