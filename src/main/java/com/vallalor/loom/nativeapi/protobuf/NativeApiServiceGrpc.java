package com.vallalor.loom.nativeapi.protobuf;

public final class NativeApiServiceGrpc {

  /**
   * All members are static, so this class is never instantiated.
   */
  private NativeApiServiceGrpc() {}

  /**
   * Clients and servers route calls by the full name "<SERVICE_NAME>/<Method>", for example
   * "nativeapi.NativeApiService/Shutdown". Changing this string breaks calls between peers built
   * from different values.
   */
  public static final java.lang.String SERVICE_NAME = "nativeapi.NativeApiService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<NativeApi.ShutdownRequest,
      NativeApi.ErrorCode> getShutdownMethod;

  /**
   * The annotation's fullMethodName must equal the name built below by
   * generateFullMethodName(SERVICE_NAME, "Shutdown"). Both produce
   * "nativeapi.NativeApiService/Shutdown", and tools that read the annotation expect that match.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Shutdown",
      requestType = NativeApi.ShutdownRequest.class,
      responseType = NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NativeApi.ShutdownRequest,
      NativeApi.ErrorCode> getShutdownMethod() {
    // The volatile field is copied into a local, so the fast path costs one volatile read. The
    // lock is taken only while the descriptor is still null.
    io.grpc.MethodDescriptor<NativeApi.ShutdownRequest, NativeApi.ErrorCode> getShutdownMethod;
    // This first check runs without the lock. Once the descriptor is set, every later call returns
    // here without synchronizing.
    if ((getShutdownMethod = NativeApiServiceGrpc.getShutdownMethod) == null) {
      // All descriptor getters lock the same class object. Their first calls serialize one
      // another, and later calls never take the lock.
      synchronized (NativeApiServiceGrpc.class) {
        // The check is repeated under the lock because another thread may have built the
        // descriptor between the first check and acquiring the lock. This keeps the descriptor
        // built at most once, so every caller sees the same instance.
        if ((getShutdownMethod = NativeApiServiceGrpc.getShutdownMethod) == null) {
          // The static and the local are assigned in one expression. The volatile write publishes
          // a fully built descriptor to other threads, and this thread returns its local copy. The
          // marshallers parse with the message's default instance, so request and response types
          // must match the proto.
          NativeApiServiceGrpc.getShutdownMethod = getShutdownMethod =
              io.grpc.MethodDescriptor.<NativeApi.ShutdownRequest, NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Shutdown"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.ShutdownRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("Shutdown"))
              .build();
        }
      }
    }
    // Returning the local avoids a second volatile read of the field.
    return getShutdownMethod;
  }

  private static volatile io.grpc.MethodDescriptor<NativeApi.CancelRequest,
      NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod;

  /**
   * The same lazy, double-checked pattern is used here. The full name is
   * "nativeapi.NativeApiService/CancelAsyncFlowRequest", and the string in the annotation, the
   * builder and the supplier must be identical.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelAsyncFlowRequest",
      requestType = NativeApi.CancelRequest.class,
      responseType = NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NativeApi.CancelRequest,
      NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod() {
    // The local shadows the static field of the same name, so the static is always written through
    // the class-qualified name.
    io.grpc.MethodDescriptor<NativeApi.CancelRequest, NativeApi.ErrorCode> getCancelAsyncFlowRequestMethod;
    if ((getCancelAsyncFlowRequestMethod = NativeApiServiceGrpc.getCancelAsyncFlowRequestMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getCancelAsyncFlowRequestMethod = NativeApiServiceGrpc.getCancelAsyncFlowRequestMethod) == null) {
          NativeApiServiceGrpc.getCancelAsyncFlowRequestMethod = getCancelAsyncFlowRequestMethod =
              io.grpc.MethodDescriptor.<NativeApi.CancelRequest, NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CancelAsyncFlowRequest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.CancelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("CancelAsyncFlowRequest"))
              .build();
        }
      }
    }
    return getCancelAsyncFlowRequestMethod;
  }

  private static volatile io.grpc.MethodDescriptor<NativeApi.LogMessageRequest,
      NativeApi.ErrorCode> getLogMessageMethod;

  /**
   * LogMessage answers with ErrorCode rather than a response message, so callers read success or
   * failure from that code alone.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "LogMessage",
      requestType = NativeApi.LogMessageRequest.class,
      responseType = NativeApi.ErrorCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NativeApi.LogMessageRequest,
      NativeApi.ErrorCode> getLogMessageMethod() {
    io.grpc.MethodDescriptor<NativeApi.LogMessageRequest, NativeApi.ErrorCode> getLogMessageMethod;
    if ((getLogMessageMethod = NativeApiServiceGrpc.getLogMessageMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getLogMessageMethod = NativeApiServiceGrpc.getLogMessageMethod) == null) {
          NativeApiServiceGrpc.getLogMessageMethod = getLogMessageMethod =
              io.grpc.MethodDescriptor.<NativeApi.LogMessageRequest, NativeApi.ErrorCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LogMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.LogMessageRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.ErrorCode.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("LogMessage"))
              .build();
        }
      }
    }
    return getLogMessageMethod;
  }

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetConnectionSettingsMethod;

  /**
   * The getter is named getGet... because the proto method itself is named GetConnectionSettings.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectionSettings",
      requestType = NativeApi.PresModelRequest.class,
      responseType = NativeApi.PresModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetConnectionSettingsMethod() {
    // PresModelRequest and PresModelResponse are the request/response pair shared by many methods.
    // The method name, not the message type, tells the calls apart.
    io.grpc.MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getGetConnectionSettingsMethod;
    if ((getGetConnectionSettingsMethod = NativeApiServiceGrpc.getGetConnectionSettingsMethod) == null) {
      synchronized (NativeApiServiceGrpc.class) {
        if ((getGetConnectionSettingsMethod = NativeApiServiceGrpc.getGetConnectionSettingsMethod) == null) {
          NativeApiServiceGrpc.getGetConnectionSettingsMethod = getGetConnectionSettingsMethod =
              io.grpc.MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetConnectionSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.PresModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NativeApi.PresModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetConnectionSettings"))
              .build();
        }
      }
    }
    return getGetConnectionSettingsMethod;
  }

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
   * GetNextRowSet and GetNextHighWaterMark both take a ContinueQueryRequest but answer with
   * different response types. Swapping the response marshaller would fail on parse.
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
   * The request type is com.google.protobuf.Empty, so callers of this method send no arguments.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetCacheConnectionInfoMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getDropTableMethod;

  /**
   * Crash answers with ErrorCode, like Shutdown and CancelAsyncFlowRequest.
   */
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

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getAuthenticateMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getCancelAuthenticationMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getGetLatestAccessTokenMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getListOAuthCredentialsMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getAttemptAutoLoginToTableauServerMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getSetUpWorkgroupConnectionMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getRemoveWorkgroupConnectionMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getLookupMultipleEntitlementsMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetLicenseStateMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getActivateLicenseMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getActivateLicenseATRMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getDeactivateLicenseMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getRegisterLicenseMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getActivateTrialMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetFederationFunctionsMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetKeychainMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getResyncLicensesMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getGetLastRegistrationInfoMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PidResponse> getGetPidMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.HyperHealthResponse> getGetHyperHealthMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getRemoveAllConnectionsMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getCheckHasUserReferenceMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.PresModelRequest,
      NativeApi.PresModelResponse> getRefreshDatasourceMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedIntoTableauServerMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getUpdateSettingsForHavingSignedOutOfTableauServerMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.ErrorCode> getStartPerfRecordingMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.PresModelResponse> getStopPerfRecordingMethod;

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      NativeApi.ErrorCode> getSignalPreStopMethod;

  /**
   * InitSession and RemoveSession take a SessionInfoRequest. InitSession2 uses its own request and
   * response pair, so the two init methods are not interchangeable.
   */
  private static volatile io.grpc.MethodDescriptor<NativeApi.SessionInfoRequest,
      NativeApi.PresModelResponse> getInitSessionMethod;

  private static volatile io.grpc.MethodDescriptor<NativeApi.InitSessionRequest,
      NativeApi.InitSessionResponse> getInitSession2Method;

  private static volatile io.grpc.MethodDescriptor<NativeApi.SessionInfoRequest,
      NativeApi.PresModelResponse> getRemoveSessionMethod;

  // Method ids used to dispatch calls to the service implementation.
  private static final int METHODID_SHUTDOWN = 0;
  /**
   * Ids are plain ints compared by value, so a duplicate does not cause a compile error.
   */
  private static final int METHODID_CANCEL_ASYNC_FLOW_REQUEST = 1;
  private static final int METHODID_LOG_MESSAGE = 2;
  private static final int METHODID_GET_CONNECTION_SETTINGS = 3;
  private static final int METHODID_CONNECT_DIALOG = 4;
  private static final int METHODID_CONNECT_TO_SERVER = 5;
  private static final int METHODID_LIST_SERVER_OBJECTS = 6;
  private static final int METHODID_LIST_FIELDS = 7;
  private static final int METHODID_LIST_FIELDS2 = 8;
  private static final int METHODID_GET_PROMPT_DIALOG_VARIABLES_INFO = 9;
  private static final int METHODID_START_SELECT_QUERY = 10;
  private static final int METHODID_START_SELECT_QUERY_AS_USER = 11;
  private static final int METHODID_GET_NEXT_ROW_SET = 12;
  private static final int METHODID_START_SELECT_INTO_QUERY = 13;
  private static final int METHODID_GET_NEXT_HIGH_WATER_MARK = 14;
  private static final int METHODID_WAIT_FOR_ASYNC_REQUEST = 15;
  private static final int METHODID_GET_TEXT_FILE_METADATA = 16;
  private static final int METHODID_GET_CACHE_CONNECTION_INFO = 17;
  private static final int METHODID_DROP_TABLE = 18;
  /**
   * Crash has its own id like every other method, and it is dispatched the same way.
   */
  private static final int METHODID_CRASH = 19;
  private static final int METHODID_EDIT_CONNECTION = 20;
  private static final int METHODID_REMOVE_CONNECTION = 21;
  private static final int METHODID_GET_SUPPORTED_DATA_SOURCES = 22;
  private static final int METHODID_SEARCH_DATABASES = 23;
  private static final int METHODID_SEARCH_TABLES = 24;
  private static final int METHODID_GET_COLUMN_METADATA = 25;
  private static final int METHODID_GET_APP_VERSION_INFO = 26;
  private static final int METHODID_GET_CONNECT_TO_SERVER_PARAMS = 27;
  private static final int METHODID_GET_CONNECT_REGISTRY_CONNECTIONS = 28;
  private static final int METHODID_GET_TABLEAU_DESKTOP_INFO = 29;
  private static final int METHODID_NEW_CRASH_DUMP_EXISTS = 30;
  private static final int METHODID_HANDLE_AVAILABLE_CRASH_DUMPS = 31;
  private static final int METHODID_EXTRACT_DATE_FORMATS = 32;
  private static final int METHODID_GENERATE_SPLIT_CALCS = 33;
  private static final int METHODID_AUTHENTICATE = 34;
  private static final int METHODID_CANCEL_AUTHENTICATION = 35;
  private static final int METHODID_GET_LATEST_ACCESS_TOKEN = 36;
  private static final int METHODID_LIST_OAUTH_CREDENTIALS = 37;
  private static final int METHODID_ATTEMPT_AUTO_LOGIN_TO_TABLEAU_SERVER = 38;
  private static final int METHODID_SET_UP_WORKGROUP_CONNECTION = 39;
  private static final int METHODID_REMOVE_WORKGROUP_CONNECTION = 40;
  private static final int METHODID_LOOKUP_MULTIPLE_ENTITLEMENTS = 41;
  private static final int METHODID_GET_LICENSE_STATE = 42;
  private static final int METHODID_ACTIVATE_LICENSE = 43;
  private static final int METHODID_ACTIVATE_LICENSE_ATR = 44;
  private static final int METHODID_DEACTIVATE_LICENSE = 45;
  private static final int METHODID_REGISTER_LICENSE = 46;
  private static final int METHODID_ACTIVATE_TRIAL = 47;
  private static final int METHODID_GET_FEDERATION_FUNCTIONS = 48;
  private static final int METHODID_GET_KEYCHAIN = 49;
  private static final int METHODID_RESYNC_LICENSES = 50;
  private static final int METHODID_GET_LAST_REGISTRATION_INFO = 51;
  private static final int METHODID_GET_PID = 52;
  private static final int METHODID_GET_HYPER_HEALTH = 53;
  private static final int METHODID_REMOVE_ALL_CONNECTIONS = 54;
  private static final int METHODID_CHECK_HAS_USER_REFERENCE = 55;
  private static final int METHODID_REFRESH_DATASOURCE = 56;
  /**
   * The long constant names mirror the proto method names, converted to upper snake case.
   */
  private static final int METHODID_UPDATE_SETTINGS_FOR_HAVING_SIGNED_INTO_TABLEAU_SERVER = 57;
  private static final int METHODID_UPDATE_SETTINGS_FOR_HAVING_SIGNED_OUT_OF_TABLEAU_SERVER = 58;
  private static final int METHODID_START_PERF_RECORDING = 59;
  private static final int METHODID_STOP_PERF_RECORDING = 60;
  private static final int METHODID_SIGNAL_PRE_STOP = 61;
  private static final int METHODID_INIT_SESSION = 62;
  private static final int METHODID_INIT_SESSION2 = 63;
  private static final int METHODID_REMOVE_SESSION = 64;

  /**
   * This supplier supplies the protobuf descriptor for a single method, looked up by name on the
   * service descriptor that the base supplier provides.
   */
  private static final class NativeApiServiceMethodDescriptorSupplier
      extends NativeApiServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * This must be the exact, case-sensitive proto method name, such as "Shutdown", not the full
     * "service/method" path.
     */
    private final String methodName;

    /**
     * The name is only stored here. Any mismatch shows up later, when getMethodDescriptor is
     * called.
     */
    NativeApiServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup runs on every call and is not cached. findMethodByName returns null when no
      // method has this name, so a misspelled name yields a null descriptor rather than an
      // exception.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * This field is volatile so that a service descriptor stored by one thread is visible to all
   * others without locking.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;
}
