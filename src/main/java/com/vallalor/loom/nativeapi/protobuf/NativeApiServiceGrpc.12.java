package com.vallalor.loom.nativeapi.protobuf;

/**
 * Holds the gRPC wiring for NativeApiService: a per-method dispatcher and the descriptor suppliers
 * that tie the service to its schema in NativeApi.
 */
public final class NativeApiServiceGrpc {

  // Routes each numbered service method to the matching call on the service implementation.
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * One implementation instance may back many handlers, which then differ only in methodId.
     */
    private final NativeApiServiceImplBase serviceImpl;
    /**
     * Selects the switch case below. It is fixed for the handler's lifetime, so one handler serves
     * exactly one method.
     */
    private final int methodId;

    /**
     * There is no range check here. An id outside 0 to 64 is accepted and only fails, with
     * AssertionError, on the first call.
     */
    MethodHandlers(NativeApiServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The casts below are unchecked against the erased Req and Resp. A handler must therefore be
     * registered with the method descriptor whose request and response types match its id. A
     * mismatch surfaces as ClassCastException when the call arrives, not at registration.
     */
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Each id pairs one request type with one response type. Renumbering or inserting a case
      // shifts every later pairing, so ids must change together with wherever the handlers are
      // built.
      switch (methodId) {
        // This method, cancelAsyncFlowRequest, logMessage, crash, handleAvailableCrashDumps,
        // startPerfRecording and signalPreStop answer with ErrorCode rather than
        // PresModelResponse. Keep each observer cast in step with its method's response type.
        case 0:
          serviceImpl.shutdown((NativeApi.ShutdownRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 1:
          serviceImpl.cancelAsyncFlowRequest((NativeApi.CancelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 2:
          serviceImpl.logMessage((NativeApi.LogMessageRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 3:
          serviceImpl.getConnectionSettings((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 4:
          serviceImpl.connectDialog((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 5:
          serviceImpl.connectToServer((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 6:
          serviceImpl.listServerObjects((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 7:
          serviceImpl.listFields((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 8:
          serviceImpl.listFields2((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 9:
          serviceImpl.getPromptDialogVariablesInfo((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 10:
          serviceImpl.startSelectQuery((NativeApi.StartQueryRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 11:
          serviceImpl.startSelectQueryAsUser((NativeApi.StartQueryAsUserRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 12:
          // Continuation calls take ContinueQueryRequest and reply with their own response types,
          // unlike the query starts, which reply with PresModelResponse.
          serviceImpl.getNextRowSet((NativeApi.ContinueQueryRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.RowSetResponse>) responseObserver);
          break;
        case 13:
          serviceImpl.startSelectIntoQuery((NativeApi.StartQueryRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 14:
          serviceImpl.getNextHighWaterMark((NativeApi.ContinueQueryRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.HighWaterMarkResponse>) responseObserver);
          break;
        case 15:
          serviceImpl.waitForAsyncRequest((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 16:
          serviceImpl.getTextFileMetadata((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 17:
          // Methods that take no input receive com.google.protobuf.Empty. A request of any other
          // message type arriving here throws ClassCastException.
          serviceImpl.getCacheConnectionInfo((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 18:
          serviceImpl.dropTable((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 19:
          serviceImpl.crash((NativeApi.CrashRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 20:
          serviceImpl.editConnection((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 21:
          serviceImpl.removeConnection((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 22:
          serviceImpl.getSupportedDataSources((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 23:
          serviceImpl.searchDatabases((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 24:
          serviceImpl.searchTables((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 25:
          serviceImpl.getColumnMetadata((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 26:
          serviceImpl.getAppVersionInfo((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 27:
          serviceImpl.getConnectToServerParams((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 28:
          serviceImpl.getConnectRegistryConnections((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 29:
          serviceImpl.getTableauDesktopInfo((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 30:
          serviceImpl.newCrashDumpExists((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 31:
          serviceImpl.handleAvailableCrashDumps((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 32:
          serviceImpl.extractDateFormats((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 33:
          serviceImpl.generateSplitCalcs((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 34:
          serviceImpl.authenticate((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 35:
          serviceImpl.cancelAuthentication((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 36:
          serviceImpl.getLatestAccessToken((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 37:
          serviceImpl.listOAuthCredentials((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 38:
          serviceImpl.attemptAutoLoginToTableauServer((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 39:
          serviceImpl.setUpWorkgroupConnection((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 40:
          serviceImpl.removeWorkgroupConnection((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 41:
          serviceImpl.lookupMultipleEntitlements((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 42:
          serviceImpl.getLicenseState((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 43:
          serviceImpl.activateLicense((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 44:
          serviceImpl.activateLicenseATR((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 45:
          serviceImpl.deactivateLicense((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 46:
          serviceImpl.registerLicense((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 47:
          serviceImpl.activateTrial((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 48:
          serviceImpl.getFederationFunctions((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 49:
          serviceImpl.getKeychain((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 50:
          serviceImpl.resyncLicenses((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 51:
          serviceImpl.getLastRegistrationInfo((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 52:
          serviceImpl.getPid((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PidResponse>) responseObserver);
          break;
        case 53:
          serviceImpl.getHyperHealth((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.HyperHealthResponse>) responseObserver);
          break;
        case 54:
          serviceImpl.removeAllConnections((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 55:
          serviceImpl.checkHasUserReference((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 56:
          serviceImpl.refreshDatasource((NativeApi.PresModelRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 57:
          serviceImpl.updateSettingsForHavingSignedIntoTableauServer((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 58:
          serviceImpl.updateSettingsForHavingSignedOutOfTableauServer((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 59:
          serviceImpl.startPerfRecording((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 60:
          serviceImpl.stopPerfRecording((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 61:
          serviceImpl.signalPreStop((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<NativeApi.ErrorCode>) responseObserver);
          break;
        case 62:
          serviceImpl.initSession((NativeApi.SessionInfoRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        case 63:
          serviceImpl.initSession2((NativeApi.InitSessionRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.InitSessionResponse>) responseObserver);
          break;
        case 64:
          serviceImpl.removeSession((NativeApi.SessionInfoRequest) request,
              (io.grpc.stub.StreamObserver<NativeApi.PresModelResponse>) responseObserver);
          break;
        // Reached only for an id with no case. The error propagates out of invoke instead of being
        // reported through responseObserver.
        default:
          throw new AssertionError();
      }
    }

    /**
     * This is the stream-based entry point used for client-streaming and bidirectional calls. The
     * switch has no cases, so every id falls to default. Register these handlers only for unary
     * calls.
     */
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
   * Supplies the file and service descriptors from NativeApi. The class is abstract, so instances
   * come only from subclasses.
   */
  private static abstract class NativeApiServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    NativeApiServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.loom.nativeapi.protobuf.NativeApi.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The name must match the service name in the schema exactly. findServiceByName returns null
      // for an unknown name, and getMethodDescriptor would then throw NullPointerException.
      return getFileDescriptor().findServiceByName("NativeApiService");
    }
  }

  /**
   * Adds nothing to the base. A concrete type is needed because the base is abstract, and this one
   * carries no method name.
   */
  private static final class NativeApiServiceFileDescriptorSupplier
      extends NativeApiServiceBaseDescriptorSupplier {
    NativeApiServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds the single-method lookup, with one instance per method name.
   */
  private static final class NativeApiServiceMethodDescriptorSupplier
      extends NativeApiServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the method's name as declared in the service schema. findMethodByName is
     * case-sensitive and returns null for an unknown name.
     */
    private final String methodName;

    NativeApiServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the service and then the method again on every call; nothing is cached here.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

}
