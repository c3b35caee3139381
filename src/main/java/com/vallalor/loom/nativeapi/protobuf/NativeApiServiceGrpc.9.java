package com.vallalor.loom.nativeapi.protobuf;

/**
 * Holds one method descriptor per remote call of the native-api service, plus the asynchronous
 * stub that issues those calls. A descriptor's request and response type parameters decide which
 * message classes are marshalled on the wire. They must therefore match the stub method that uses
 * the descriptor, and the generic types make the compiler check that match.
 */
public final class NativeApiServiceGrpc {

  /**
   * Volatile, so once any thread stores a descriptor here, every other thread that reads the field
   * sees the fully built object and never a partly initialised one. Every descriptor field below
   * keeps the same rule.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.ShutdownRequest,
      NativeApi.ErrorCode> getShutdownMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.CancelRequest,
      NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.LogMessageRequest,
      NativeApi.ErrorCode> getLogMessageMethod;

  /**
   * Many calls share the PresModelRequest to PresModelResponse shape, so their fields have
   * identical types. The compiler cannot catch a stub method bound to the wrong one of them; only
   * the getter name keeps them apart, and a mix-up sends the request to a different remote method.
   */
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
   * startSelectQuery and startSelectIntoQuery both take StartQueryRequest and answer with
   * PresModelResponse. Only the descriptor chosen in the stub method decides which of the two
   * remote methods runs.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryRequest,
      NativeApi.PresModelResponse> getStartSelectQueryMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.StartQueryAsUserRequest,
      NativeApi.PresModelResponse> getStartSelectQueryAsUserMethod;

  /**
   * Both continuation calls take ContinueQueryRequest but answer with different messages:
   * RowSetResponse here and HighWaterMarkResponse for the high-water-mark call.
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
   * Calls typed with com.google.protobuf.Empty carry no request fields; callers pass
   * Empty.getDefaultInstance().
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
   * Takes a PresModelRequest like most calls here, but answers only with an ErrorCode rather than
   * a PresModelResponse.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.ErrorCode> getHandleAvailableCrashDumpsMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getExtractDateFormatsMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGenerateSplitCalcsMethod;

  /**
   * <pre>
   * Non-blocking stub, supporting every rpc (for use in asynchronous context).
   * Does not support streaming calls, i.e every rpc returns just one result.
   * </pre>
   */
  public static final class NativeApiServiceStub
      extends io.grpc.stub.AbstractAsyncStub<NativeApiServiceStub> {
    /**
     * Private, so instances can be created only inside NativeApiServiceGrpc, and every stub is
     * built from a channel and a set of call options.
     */
    private NativeApiServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub keeps the channel and options. Every call below reads them back through
      // getChannel and getCallOptions, so all calls made through one stub share the same options.
      super(channel, callOptions);
    }

    /**
     * The library calls build whenever a with... method such as withDeadlineAfter, withCompression
     * or withInterceptors derives a new stub. It must return a new instance of this same class
     * holding exactly the arguments it was given, otherwise the derived options are silently lost.
     * The stub it was derived from is left unchanged. A deadline is stored as an absolute point in
     * time when the stub is derived, so a derived stub kept for long can fail its calls at once
     * with DEADLINE_EXCEEDED.
     */
    @java.lang.Override
    protected NativeApiServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NativeApiServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Tells the native-api it should shutdown.
     * </pre>
     */
    public void shutdown(NativeApi.ShutdownRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // asyncUnaryCall starts the call and returns at once. The observer then gets either one
      // onNext followed by onCompleted, or a single onError carrying a StatusRuntimeException. If
      // the remote side stops before it replies, which shutdown may cause, the observer sees
      // onError instead of an ErrorCode. Callbacks run on the channel's executor, not on the
      // caller's thread, so an observer that blocks holds up that executor. A fresh ClientCall is
      // created for every invocation, so one stub can run many calls at the same time.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getShutdownMethod(), getCallOptions()), request, responseObserver);
    }

    public void cancelAsyncFlowRequest(NativeApi.CancelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // This cancel is an ordinary unary call of its own. It does not cancel any gRPC call already
      // in flight on this client, and observers of earlier calls still get their own
      // onNext/onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelAsyncFlowRequestMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Logs data remotely in native-api
     * </pre>
     */
    public void logMessage(NativeApi.LogMessageRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLogMessageMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectionSettings(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectionSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    public void connectDialog(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getConnectDialogMethod(), getCallOptions()), request, responseObserver);
    }

    public void connectToServer(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getConnectToServerMethod(), getCallOptions()), request, responseObserver);
    }

    public void listServerObjects(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListServerObjectsMethod(), getCallOptions()), request, responseObserver);
    }

    public void listFields(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListFieldsMethod(), getCallOptions()), request, responseObserver);
    }

    public void listFields2(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListFields2Method(), getCallOptions()), request, responseObserver);
    }

    public void getPromptDialogVariablesInfo(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPromptDialogVariablesInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void startSelectQuery(NativeApi.StartQueryRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartSelectQueryMethod(), getCallOptions()), request, responseObserver);
    }

    public void startSelectQueryAsUser(NativeApi.StartQueryAsUserRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartSelectQueryAsUserMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Exactly one RowSetResponse arrives per call because nothing in this stub streams. Each
     * further row set needs another call with its own ContinueQueryRequest.
     */
    public void getNextRowSet(NativeApi.ContinueQueryRequest request,
        io.grpc.stub.StreamObserver<NativeApi.RowSetResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNextRowSetMethod(), getCallOptions()), request, responseObserver);
    }

    public void startSelectIntoQuery(NativeApi.StartQueryRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartSelectIntoQueryMethod(), getCallOptions()), request, responseObserver);
    }

    public void getNextHighWaterMark(NativeApi.ContinueQueryRequest request,
        io.grpc.stub.StreamObserver<NativeApi.HighWaterMarkResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNextHighWaterMarkMethod(), getCallOptions()), request, responseObserver);
    }

    public void waitForAsyncRequest(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getWaitForAsyncRequestMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTextFileMetadata(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTextFileMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The request is Empty, yet the answer is a full PresModelResponse, the same as for the calls
     * that take a PresModelRequest.
     */
    public void getCacheConnectionInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCacheConnectionInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void dropTable(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDropTableMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Typed to answer with an ErrorCode. If the remote process ends before it replies, the
     * observer gets onError, usually with status UNAVAILABLE, and never an ErrorCode.
     */
    public void crash(NativeApi.CrashRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCrashMethod(), getCallOptions()), request, responseObserver);
    }

    public void editConnection(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEditConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void removeConnection(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void getSupportedDataSources(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSupportedDataSourcesMethod(), getCallOptions()), request, responseObserver);
    }

    public void searchDatabases(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchDatabasesMethod(), getCallOptions()), request, responseObserver);
    }

    public void searchTables(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchTablesMethod(), getCallOptions()), request, responseObserver);
    }

    public void getColumnMetadata(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetColumnMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    public void getAppVersionInfo(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAppVersionInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectToServerParams(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectToServerParamsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectRegistryConnections(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectRegistryConnectionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTableauDesktopInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTableauDesktopInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void newCrashDumpExists(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getNewCrashDumpExistsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Answers only with an ErrorCode even though it sends a PresModelRequest, so the reply carries
     * no pres model.
     */
    public void handleAvailableCrashDumps(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getHandleAvailableCrashDumpsMethod(), getCallOptions()), request, responseObserver);
    }

    public void extractDateFormats(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getExtractDateFormatsMethod(), getCallOptions()), request, responseObserver);
    }

    public void generateSplitCalcs(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGenerateSplitCalcsMethod(), getCallOptions()), request, responseObserver);
    }

    public void authenticate(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAuthenticateMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Cancel the current authentication attempt
     * </pre>
     */
    public void cancelAuthentication(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Sent as a separate call. Any authenticate call still pending keeps its own observer and
      // completes or fails on its own; this call does not cancel it at the gRPC level.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelAuthenticationMethod(), getCallOptions()), request, responseObserver);
    }

    public void getLatestAccessToken(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLatestAccessTokenMethod(), getCallOptions()), request, responseObserver);
    }

    public void listOAuthCredentials(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListOAuthCredentialsMethod(), getCallOptions()), request, responseObserver);
    }

    public void attemptAutoLoginToTableauServer(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAttemptAutoLoginToTableauServerMethod(), getCallOptions()), request, responseObserver);
    }

    public void setUpWorkgroupConnection(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetUpWorkgroupConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Removes the workgroup connection
     * </pre>
     */
    public void removeWorkgroupConnection(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveWorkgroupConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void lookupMultipleEntitlements(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLookupMultipleEntitlementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Returns the current license state
     * </pre>
     */
    public void getLicenseState(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLicenseStateMethod(), getCallOptions()), request, responseObserver);
    }

    public void activateLicense(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getActivateLicenseMethod(), getCallOptions()), request, responseObserver);
    }

    public void activateLicenseATR(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getActivateLicenseATRMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Deactivates an active license.
     * </pre>
     */
    public void deactivateLicense(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeactivateLicenseMethod(), getCallOptions()), request, responseObserver);
    }

    public void registerLicense(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterLicenseMethod(), getCallOptions()), request, responseObserver);
    }

    public void activateTrial(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getActivateTrialMethod(), getCallOptions()), request, responseObserver);
    }

    public void getFederationFunctions(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFederationFunctionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getKeychain(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetKeychainMethod(), getCallOptions()), request, responseObserver);
    }

    public void resyncLicenses(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getResyncLicensesMethod(), getCallOptions()), request, responseObserver);
    }

    public void getLastRegistrationInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLastRegistrationInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * PidResponse and HyperHealthResponse are dedicated reply types, unlike the PresModelResponse
     * shared by most calls.
     */
    public void getPid(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PidResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPidMethod(), getCallOptions()), request, responseObserver);
    }

    public void getHyperHealth(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.HyperHealthResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetHyperHealthMethod(), getCallOptions()), request, responseObserver);
    }

    public void removeAllConnections(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveAllConnectionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void checkHasUserReference(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckHasUserReferenceMethod(), getCallOptions()), request, responseObserver);
    }

    public void refreshDatasource(NativeApi.PresModelRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRefreshDatasourceMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateSettingsForHavingSignedIntoTableauServer(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSettingsForHavingSignedIntoTableauServerMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateSettingsForHavingSignedOutOfTableauServer(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateSettingsForHavingSignedOutOfTableauServerMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Start perf recording
     * </pre>
     */
    public void startPerfRecording(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // Starting perf recording answers with an ErrorCode, while stopping it answers with a
      // PresModelResponse, so the two observers have different types.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartPerfRecordingMethod(), getCallOptions()), request, responseObserver);
    }

    public void stopPerfRecording(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStopPerfRecordingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * For prestop: tell native api we're going to stop
     * </pre>
     */
    public void signalPreStop(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<NativeApi.ErrorCode> responseObserver) {
      // Answers with an ErrorCode, like shutdown. As with every call here, the reply reaches the
      // observer asynchronously, so returning from this method does not mean the remote side has
      // received the signal.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSignalPreStopMethod(), getCallOptions()), request, responseObserver);
    }

    public void initSession(NativeApi.SessionInfoRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Uses its own InitSessionRequest and InitSessionResponse types, while initSession sends a
     * SessionInfoRequest and gets a PresModelResponse. Neither can be swapped for the other
     * without changing the observer type.
     */
    public void initSession2(NativeApi.InitSessionRequest request,
        io.grpc.stub.StreamObserver<NativeApi.InitSessionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitSession2Method(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * For disconnect from a session
     * </pre>
     */
    public void removeSession(NativeApi.SessionInfoRequest request,
        io.grpc.stub.StreamObserver<NativeApi.PresModelResponse> responseObserver) {
      // Takes the same SessionInfoRequest type as initSession, so a request built for opening a
      // session has the right type to be passed here too.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveSessionMethod(), getCallOptions()), request, responseObserver);
    }
  }
}
