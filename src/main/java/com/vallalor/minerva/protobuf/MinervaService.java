/*
 * Defines one protobuf RPC service of 39 methods in three call styles: the abstract class itself
 * with callback methods, a nested callback Interface, and a synchronous BlockingInterface. On the
 * server side, newReflectiveService and newReflectiveBlockingService wrap an implementation so a
 * generic RPC layer can dispatch any MethodDescriptor by its index into the right typed method. On
 * the client side, newStub and newBlockingStub turn each typed call into a generic channel call
 * that names the method by that same index. Every switch and every getMethods().get(n) depends on
 * one shared numbering, 0 for initSession through 38 for getLatestAccessToken, which must match
 * the method order in the descriptor returned by getDescriptor.
 */
package com.vallalor.minerva.protobuf;

/**
 * Implementing com.google.protobuf.Service lets a generic RPC server hold any subclass and drive
 * it only through callMethod, getRequestPrototype and getResponsePrototype, which are final here.
 * A subclass supplies just the 39 typed abstract methods further down. The subclasses shown are
 * the anonymous adapter from newReflectiveService and Stub.
 */
public abstract class MinervaService
    implements com.google.protobuf.Service {
    /**
     * Protected so that only subclasses create instances; the class declares no fields, so
     * construction sets up nothing and each subclass carries whatever state it needs.
     */
    protected MinervaService() {}

    /**
     * Callback-style contract for the same methods without the Service plumbing, so an
     * implementation can be a plain class wrapped later by newReflectiveService; Stub implements
     * it too, so client code can depend on Interface alone. Each method returns void and reports
     * its result by invoking done, so a reply may arrive after the call returns.
     */
    public interface Interface {
        /**
         * Index 0. Shares InitSessionRequest and InitSessionResponse with indices 1 and 2, so only
         * the chosen method, not the message types, tells the three apart.
         */
        public abstract void initSession(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.InitSessionRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done);

        /**
         * Index 1; same request and response types as initSession, so switching between them
         * changes only which method descriptor is used.
         */
        public abstract void initSessionNonInteractiveUser(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.InitSessionRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done);

        /**
         * Index 2, the last of the three methods taking InitSessionRequest; a change to that
         * message affects all three at once.
         */
        public abstract void initSessionDesktopUser(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.InitSessionRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done);

        /**
         * Index 3. Takes google.protobuf.Empty, which has no fields, so the request itself carries
         * no data; the outcome comes back as ErrorInfo.
         */
        public abstract void removeSession(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 4; replies with ErrorInfo rather than a dedicated response type, as eleven other
         * methods here do.
         */
        public abstract void updateSessionAttributes(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 5; one of six methods that take Empty and reply with ErrorInfo (indices 3, 5, 15,
         * 25, 33 and 37), so their signatures differ only by name and index.
         */
        public abstract void createCacheDatabase(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 6. QueryResponse is also the reply of startSelectIntoQuery (8) and
         * startMetadataQuery (17), so one handler for that reply type can serve all three.
         */
        public abstract void startQuery(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.QueryRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done);

        /**
         * Index 7; NextResultRequest and NextResultResponse are used by no other method in this
         * service.
         */
        public abstract void getNextResult(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.NextResultRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.NextResultResponse> done);

        /**
         * Index 8; its own request type but the shared QueryResponse reply, so any change to
         * QueryResponse must suit indices 6, 8 and 17 together.
         */
        public abstract void startSelectIntoQuery(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done);

        /**
         * Index 9; HighWaterMarkRequest and HighWaterMarkResponse appear nowhere else in the
         * service.
         */
        public abstract void getNextHighWaterMark(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.HighWaterMarkRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.HighWaterMarkResponse> done);

        /**
         * Index 10; takes CancelRequest and, like the other ErrorInfo methods, reports its outcome
         * only through that message.
         */
        public abstract void cancel(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.CancelRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 11; GetConnectorsRequest and GetConnectorsResponse form a pair used only by this
         * method.
         */
        public abstract void getConnectors(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.GetConnectorsRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetConnectorsResponse> done);

        /**
         * Index 12; ConnectorDialogDefinitionRequest in, ConnectorDialogDefinitionResponse out,
         * both unique to this method.
         */
        public abstract void getConnectorDialogDefinition(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> done);

        /**
         * Index 13; its BeginConnectResponse differs from the CompleteConnectResponse of index 14,
         * so the two calls cannot share a reply handler by type.
         */
        public abstract void beginConnect(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.BeginConnectRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.BeginConnectResponse> done);

        /**
         * Index 14; CompleteConnectRequest and CompleteConnectResponse are used by no other
         * method.
         */
        public abstract void completeConnect(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.CompleteConnectRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.CompleteConnectResponse> done);

        /**
         * Index 15; Empty in, ErrorInfo out, so the request holds no data, whereas
         * removeConnection at index 16 takes a RemoveConnectionsRequest.
         */
        public abstract void removeAllConnections(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 16; RemoveConnectionsRequest in, ErrorInfo out, and that request type belongs to
         * this method alone.
         */
        public abstract void removeConnection(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.RemoveConnectionsRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 17; the third method replying with QueryResponse, taking MetadataQueryRequest
         * instead of QueryRequest.
         */
        public abstract void startMetadataQuery(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.MetadataQueryRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done);

        /**
         * Index 18; takes Empty but, unlike the six Empty-to-ErrorInfo methods, replies with its
         * own GetMinervaHealthResponse.
         */
        public abstract void getMinervaHealth(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetMinervaHealthResponse> done);

        /**
         * Index 19; DropTableRequest in, ErrorInfo out.
         */
        public abstract void dropTable(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.DropTableRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 20; ExtractDateFormatsRequest and ExtractDateFormatsResponse are unique to this
         * method.
         */
        public abstract void extractDateFormats(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> done);

        /**
         * Index 21; SplitCalcsRequest in, SplitCalcsResponse out.
         */
        public abstract void generateSplitCalcs(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.SplitCalcsRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.SplitCalcsResponse> done);

        /**
         * Index 22; its request and response types are named after the method and used nowhere
         * else.
         */
        public abstract void doesDataSourceHaveUserReference(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> done);

        /**
         * Index 23; TextFileMetadataRequest in, TextFileMetadataResponse out.
         */
        public abstract void getTextFileMetadata(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.TextFileMetadataRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.TextFileMetadataResponse> done);

        /**
         * Index 24; paired with removeWorkgroupConnection at 25, both replying with ErrorInfo, but
         * only this one carries request data.
         */
        public abstract void setUpWorkgroupConnection(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 25; Empty in, ErrorInfo out.
         */
        public abstract void removeWorkgroupConnection(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 26; an Empty request with a dedicated ListOAuthCredentialsResponse reply.
         */
        public abstract void listOAuthCredentials(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> done);

        /**
         * Index 27; Empty request, GetKeychainResponse reply.
         */
        public abstract void getKeychain(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetKeychainResponse> done);

        /**
         * Index 28; RefreshDatasourceRequest in, RefreshDatasourceResponse out.
         */
        public abstract void refreshDatasource(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.RefreshDatasourceRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.RefreshDatasourceResponse> done);

        /**
         * Index 29; Empty request, NewCrashDumpExistsResponse reply.
         */
        public abstract void newCrashDumpExists(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> done);

        /**
         * Index 30; HandleAvailableCrashDumpsRequest in, ErrorInfo out.
         */
        public abstract void handleAvailableCrashDumps(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 31; AppVersionInfoRequest in, AppVersionInfoResponse out.
         */
        public abstract void getAppVersionInfo(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.AppVersionInfoRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AppVersionInfoResponse> done);

        /**
         * Index 32; an Empty request with a response type of its own, used by no other method.
         */
        public abstract void getTableauDesktopInfo(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> done);

        /**
         * Index 33; Empty in, ErrorInfo out, while stopPerfRecording at 34 returns
         * StopPerfRecordingResponse, so the two calls have different reply types.
         */
        public abstract void startPerfRecording(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 34; Empty request, StopPerfRecordingResponse reply.
         */
        public abstract void stopPerfRecording(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.StopPerfRecordingResponse> done);

        /**
         * Index 35; ColumnMetadataRequest in, ColumnMetadataResponse out.
         */
        public abstract void getColumnMetadata(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.ColumnMetadataRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ColumnMetadataResponse> done);

        /**
         * Index 36; AuthenticateResponse is also the reply type of getLatestAccessToken at 38.
         */
        public abstract void authenticate(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.AuthenticateRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AuthenticateResponse> done);

        /**
         * Index 37; Empty in, ErrorInfo out, the last of the six methods with that shape.
         */
        public abstract void cancelAuthentication(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

        /**
         * Index 38; takes GetLatestAccessTokenRequest but replies with AuthenticateResponse, the
         * type authenticate (36) uses, so one reply handler can serve both.
         */
        public abstract void getLatestAccessToken(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request,
            com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AuthenticateResponse> done);

    }

    /**
     * Adapts a callback-style Interface into a full Service. The returned object inherits the
     * final callMethod and prototype methods, so a generic caller dispatches by descriptor index
     * into the overrides below, and each passes its three arguments unchanged to impl. Example:
     * callMethod with the descriptor of index 7 casts the request to NextResultRequest,
     * specializes the callback and lands in getNextResult, which calls impl.getNextResult. impl is
     * captured once, so every call on the returned service reaches that same object.
     */
    public static com.google.protobuf.Service newReflectiveService(
        final Interface impl) {
        // The anonymous subclass keeps no state besides the captured impl, so any threading or
        // ordering rules are impl's own.
        return new MinervaService() {
            @java.lang.Override
            public  void initSession(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.InitSessionRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done) {
                // callMethod case 0 ends here after casting to InitSessionRequest; done passes
                // through unchanged, so impl alone decides when it runs.
                impl.initSession(controller, request, done);
            }

            @java.lang.Override
            public  void initSessionNonInteractiveUser(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.InitSessionRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done) {
                // Reached from callMethod case 1; the request type equals case 0's, so only the
                // method index chose this line.
                impl.initSessionNonInteractiveUser(controller, request, done);
            }

            @java.lang.Override
            public  void initSessionDesktopUser(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.InitSessionRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done) {
                // Target of case 2, the third forwarder that receives an InitSessionRequest.
                impl.initSessionDesktopUser(controller, request, done);
            }

            @java.lang.Override
            public  void removeSession(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 3; the request was cast to Empty, so impl gets no fields to read.
                impl.removeSession(controller, request, done);
            }

            @java.lang.Override
            public  void updateSessionAttributes(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 4; done was already typed for ErrorInfo by callMethod's specializeCallback
                // before reaching impl.
                impl.updateSessionAttributes(controller, request, done);
            }

            @java.lang.Override
            public  void createCacheDatabase(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 5; Empty request and ErrorInfo callback, forwarded as received.
                impl.createCacheDatabase(controller, request, done);
            }

            @java.lang.Override
            public  void startQuery(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.QueryRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done) {
                // Case 6; impl must invoke done with a QueryResponse for a caller that waits on
                // the callback to continue.
                impl.startQuery(controller, request, done);
            }

            @java.lang.Override
            public  void getNextResult(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.NextResultRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.NextResultResponse> done) {
                // Case 7 routes here with a NextResultRequest.
                impl.getNextResult(controller, request, done);
            }

            @java.lang.Override
            public  void startSelectIntoQuery(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done) {
                // Case 8; the callback type equals case 6's, so a caller may pass the same handler
                // to both.
                impl.startSelectIntoQuery(controller, request, done);
            }

            @java.lang.Override
            public  void getNextHighWaterMark(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.HighWaterMarkRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.HighWaterMarkResponse> done) {
                // Case 9; HighWaterMarkRequest handed straight to impl.
                impl.getNextHighWaterMark(controller, request, done);
            }

            @java.lang.Override
            public  void cancel(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.CancelRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 10; CancelRequest forwarded, reply expected as ErrorInfo.
                impl.cancel(controller, request, done);
            }

            @java.lang.Override
            public  void getConnectors(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.GetConnectorsRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetConnectorsResponse> done) {
                // Case 11 lands here.
                impl.getConnectors(controller, request, done);
            }

            @java.lang.Override
            public  void getConnectorDialogDefinition(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> done) {
                // Case 12; ConnectorDialogDefinitionRequest forwarded untouched.
                impl.getConnectorDialogDefinition(controller, request, done);
            }

            @java.lang.Override
            public  void beginConnect(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.BeginConnectRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.BeginConnectResponse> done) {
                // Case 13; impl answers through a BeginConnectResponse callback.
                impl.beginConnect(controller, request, done);
            }

            @java.lang.Override
            public  void completeConnect(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.CompleteConnectRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.CompleteConnectResponse> done) {
                // Case 14; impl answers through a CompleteConnectResponse callback.
                impl.completeConnect(controller, request, done);
            }

            @java.lang.Override
            public  void removeAllConnections(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 15; another Empty-to-ErrorInfo forward.
                impl.removeAllConnections(controller, request, done);
            }

            @java.lang.Override
            public  void removeConnection(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.RemoveConnectionsRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 16; RemoveConnectionsRequest forwarded.
                impl.removeConnection(controller, request, done);
            }

            @java.lang.Override
            public  void startMetadataQuery(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.MetadataQueryRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done) {
                // Case 17; the third path ending in a QueryResponse callback.
                impl.startMetadataQuery(controller, request, done);
            }

            @java.lang.Override
            public  void getMinervaHealth(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetMinervaHealthResponse> done) {
                // Case 18; Empty request, GetMinervaHealthResponse callback.
                impl.getMinervaHealth(controller, request, done);
            }

            @java.lang.Override
            public  void dropTable(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.DropTableRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 19; DropTableRequest forwarded, ErrorInfo expected.
                impl.dropTable(controller, request, done);
            }

            @java.lang.Override
            public  void extractDateFormats(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> done) {
                // Case 20 lands here.
                impl.extractDateFormats(controller, request, done);
            }

            @java.lang.Override
            public  void generateSplitCalcs(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.SplitCalcsRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.SplitCalcsResponse> done) {
                // Case 21; SplitCalcsRequest forwarded.
                impl.generateSplitCalcs(controller, request, done);
            }

            @java.lang.Override
            public  void doesDataSourceHaveUserReference(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> done) {
                // Case 22; both message types are specific to this call.
                impl.doesDataSourceHaveUserReference(controller, request, done);
            }

            @java.lang.Override
            public  void getTextFileMetadata(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.TextFileMetadataRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.TextFileMetadataResponse> done) {
                // Case 23; TextFileMetadataRequest forwarded.
                impl.getTextFileMetadata(controller, request, done);
            }

            @java.lang.Override
            public  void setUpWorkgroupConnection(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 24; ErrorInfo callback passed to impl.
                impl.setUpWorkgroupConnection(controller, request, done);
            }

            @java.lang.Override
            public  void removeWorkgroupConnection(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 25; Empty request forwarded.
                impl.removeWorkgroupConnection(controller, request, done);
            }

            @java.lang.Override
            public  void listOAuthCredentials(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> done) {
                // Case 26; Empty request, ListOAuthCredentialsResponse callback.
                impl.listOAuthCredentials(controller, request, done);
            }

            @java.lang.Override
            public  void getKeychain(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetKeychainResponse> done) {
                // Case 27; Empty request, GetKeychainResponse callback.
                impl.getKeychain(controller, request, done);
            }

            @java.lang.Override
            public  void refreshDatasource(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.RefreshDatasourceRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.RefreshDatasourceResponse> done) {
                // Case 28; RefreshDatasourceRequest forwarded.
                impl.refreshDatasource(controller, request, done);
            }

            @java.lang.Override
            public  void newCrashDumpExists(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> done) {
                // Case 29; Empty request forwarded.
                impl.newCrashDumpExists(controller, request, done);
            }

            @java.lang.Override
            public  void handleAvailableCrashDumps(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 30; ErrorInfo callback handed on.
                impl.handleAvailableCrashDumps(controller, request, done);
            }

            @java.lang.Override
            public  void getAppVersionInfo(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.AppVersionInfoRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AppVersionInfoResponse> done) {
                // Case 31; AppVersionInfoRequest forwarded.
                impl.getAppVersionInfo(controller, request, done);
            }

            @java.lang.Override
            public  void getTableauDesktopInfo(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> done) {
                // Case 32; Empty request forwarded with its dedicated response callback.
                impl.getTableauDesktopInfo(controller, request, done);
            }

            @java.lang.Override
            public  void startPerfRecording(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 33; Empty request, ErrorInfo callback.
                impl.startPerfRecording(controller, request, done);
            }

            @java.lang.Override
            public  void stopPerfRecording(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.StopPerfRecordingResponse> done) {
                // Case 34; Empty request, StopPerfRecordingResponse callback.
                impl.stopPerfRecording(controller, request, done);
            }

            @java.lang.Override
            public  void getColumnMetadata(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.ColumnMetadataRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ColumnMetadataResponse> done) {
                // Case 35; ColumnMetadataRequest forwarded.
                impl.getColumnMetadata(controller, request, done);
            }

            @java.lang.Override
            public  void authenticate(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.AuthenticateRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AuthenticateResponse> done) {
                // Case 36; impl answers with an AuthenticateResponse.
                impl.authenticate(controller, request, done);
            }

            @java.lang.Override
            public  void cancelAuthentication(
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Empty request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
                // Case 37; the last Empty-to-ErrorInfo forward.
                impl.cancelAuthentication(controller, request, done);
            }

            @java.lang.Override
            public  void getLatestAccessToken(
                    com.google.protobuf.RpcController controller,
                    com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request,
                    com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AuthenticateResponse> done) {
                // Case 38, the highest index; impl answers with the same AuthenticateResponse type
                // as case 36.
                impl.getLatestAccessToken(controller, request, done);
            }

        };
    }

    /**
     * Adapts a synchronous BlockingInterface into a BlockingService a generic server can call by
     * descriptor. Each call checks the descriptor, casts the request by index and returns impl's
     * reply as a plain Message; a ServiceException thrown by impl passes straight through to the
     * caller. impl is captured once and shared by every call on the returned object.
     */
    public static com.google.protobuf.BlockingService
            newReflectiveBlockingService(final BlockingInterface impl) {
        // This anonymous BlockingService does not extend MinervaService, so it repeats the request
        // and response tables instead of inheriting them, and its copies must stay in step with
        // the class-level ones.
        return new com.google.protobuf.BlockingService() {
            // Returns the shared static descriptor, the same object the identity checks below
            // compare against.
            public final com.google.protobuf.Descriptors.ServiceDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }

            // Dispatches a blocking call by descriptor index: after the service check the switch
            // casts request to that method's type and returns impl's reply widened to Message.
            // Example: index 18 casts to Empty and returns whatever impl.getMinervaHealth returns.
            public final com.google.protobuf.Message callBlockingMethod(
                    com.google.protobuf.Descriptors.MethodDescriptor method,
                    com.google.protobuf.RpcController controller,
                    com.google.protobuf.Message request)
                    throws com.google.protobuf.ServiceException {
                // Reference comparison, not equals: only descriptors obtained from this same
                // ServiceDescriptor object pass, so the casts below never see a method of another
                // service.
                if (method.getService() != getDescriptor()) {
                    throw new java.lang.IllegalArgumentException(
                    "Service.callBlockingMethod() given method descriptor for " +
                    "wrong service type.");
                }
                // The numbering mirrors callMethod; a request of the wrong class fails with
                // ClassCastException at the cast, before impl runs.
                switch(method.getIndex()) {
                    case 0:
                        // Indices 0 to 2 all cast to InitSessionRequest; only the index picks
                        // which impl method answers.
                        return impl.initSession(controller, (com.vallalor.minerva.protobuf.InitSessionRequest)request);
                    case 1:
                        return impl.initSessionNonInteractiveUser(controller, (com.vallalor.minerva.protobuf.InitSessionRequest)request);
                    case 2:
                        return impl.initSessionDesktopUser(controller, (com.vallalor.minerva.protobuf.InitSessionRequest)request);
                    case 3:
                        return impl.removeSession(controller, (com.google.protobuf.Empty)request);
                    case 4:
                        return impl.updateSessionAttributes(controller, (com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest)request);
                    case 5:
                        return impl.createCacheDatabase(controller, (com.google.protobuf.Empty)request);
                    case 6:
                        // Index 6 returns the QueryResponse from impl; indices 8 and 17 return the
                        // same type from different impl methods.
                        return impl.startQuery(controller, (com.vallalor.minerva.protobuf.QueryRequest)request);
                    case 7:
                        return impl.getNextResult(controller, (com.vallalor.minerva.protobuf.NextResultRequest)request);
                    case 8:
                        return impl.startSelectIntoQuery(controller, (com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest)request);
                    case 9:
                        return impl.getNextHighWaterMark(controller, (com.vallalor.minerva.protobuf.HighWaterMarkRequest)request);
                    case 10:
                        return impl.cancel(controller, (com.vallalor.minerva.protobuf.CancelRequest)request);
                    case 11:
                        return impl.getConnectors(controller, (com.vallalor.minerva.protobuf.GetConnectorsRequest)request);
                    case 12:
                        return impl.getConnectorDialogDefinition(controller, (com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest)request);
                    case 13:
                        return impl.beginConnect(controller, (com.vallalor.minerva.protobuf.BeginConnectRequest)request);
                    case 14:
                        return impl.completeConnect(controller, (com.vallalor.minerva.protobuf.CompleteConnectRequest)request);
                    case 15:
                        return impl.removeAllConnections(controller, (com.google.protobuf.Empty)request);
                    case 16:
                        return impl.removeConnection(controller, (com.vallalor.minerva.protobuf.RemoveConnectionsRequest)request);
                    case 17:
                        return impl.startMetadataQuery(controller, (com.vallalor.minerva.protobuf.MetadataQueryRequest)request);
                    case 18:
                        // Empty requests still go through a cast, so the caller must pass an Empty
                        // instance, not just any message without fields.
                        return impl.getMinervaHealth(controller, (com.google.protobuf.Empty)request);
                    case 19:
                        return impl.dropTable(controller, (com.vallalor.minerva.protobuf.DropTableRequest)request);
                    case 20:
                        return impl.extractDateFormats(controller, (com.vallalor.minerva.protobuf.ExtractDateFormatsRequest)request);
                    case 21:
                        return impl.generateSplitCalcs(controller, (com.vallalor.minerva.protobuf.SplitCalcsRequest)request);
                    case 22:
                        return impl.doesDataSourceHaveUserReference(controller, (com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest)request);
                    case 23:
                        return impl.getTextFileMetadata(controller, (com.vallalor.minerva.protobuf.TextFileMetadataRequest)request);
                    case 24:
                        return impl.setUpWorkgroupConnection(controller, (com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest)request);
                    case 25:
                        return impl.removeWorkgroupConnection(controller, (com.google.protobuf.Empty)request);
                    case 26:
                        return impl.listOAuthCredentials(controller, (com.google.protobuf.Empty)request);
                    case 27:
                        return impl.getKeychain(controller, (com.google.protobuf.Empty)request);
                    case 28:
                        return impl.refreshDatasource(controller, (com.vallalor.minerva.protobuf.RefreshDatasourceRequest)request);
                    case 29:
                        return impl.newCrashDumpExists(controller, (com.google.protobuf.Empty)request);
                    case 30:
                        return impl.handleAvailableCrashDumps(controller, (com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest)request);
                    case 31:
                        return impl.getAppVersionInfo(controller, (com.vallalor.minerva.protobuf.AppVersionInfoRequest)request);
                    case 32:
                        return impl.getTableauDesktopInfo(controller, (com.google.protobuf.Empty)request);
                    case 33:
                        return impl.startPerfRecording(controller, (com.google.protobuf.Empty)request);
                    case 34:
                        return impl.stopPerfRecording(controller, (com.google.protobuf.Empty)request);
                    case 35:
                        return impl.getColumnMetadata(controller, (com.vallalor.minerva.protobuf.ColumnMetadataRequest)request);
                    case 36:
                        return impl.authenticate(controller, (com.vallalor.minerva.protobuf.AuthenticateRequest)request);
                    case 37:
                        return impl.cancelAuthentication(controller, (com.google.protobuf.Empty)request);
                    case 38:
                        // Last index handled; the same numbering holds in callMethod, in both
                        // pairs of prototype tables and in the stubs' getMethods().get(n).
                        return impl.getLatestAccessToken(controller, (com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest)request);
                    default:
                        // Reached only if a descriptor passes the service check but reports an
                        // index outside 0 to 38, meaning the descriptor and these tables disagree.
                        throw new java.lang.AssertionError("Can't get here.");
                }
            }

            // Gives the default instance of a method's request type, which a generic server can
            // use to build or parse the incoming request; example: index 9 yields
            // HighWaterMarkRequest.getDefaultInstance().
            public final com.google.protobuf.Message
                getRequestPrototype(
            com.google.protobuf.Descriptors.MethodDescriptor method) {
                // Same identity check as callBlockingMethod, so the table is consulted only for
                // descriptors of this service.
                if (method.getService() != getDescriptor()) {
                    throw new java.lang.IllegalArgumentException(
                    "Service.getRequestPrototype() given method " +
                    "descriptor for wrong service type.");
                }
                // Indices 0 to 2 return one InitSessionRequest prototype, and twelve indices
                // return Empty's.
                switch(method.getIndex()) {
                    case 0:
                        return com.vallalor.minerva.protobuf.InitSessionRequest.getDefaultInstance();
                    case 1:
                        return com.vallalor.minerva.protobuf.InitSessionRequest.getDefaultInstance();
                    case 2:
                        return com.vallalor.minerva.protobuf.InitSessionRequest.getDefaultInstance();
                    // Index 3 is the first Empty request; the same prototype object recurs at 5,
                    // 15, 18, 25 to 27, 29, 32 to 34 and 37.
                    case 3:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 4:
                        return com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest.getDefaultInstance();
                    case 5:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 6:
                        return com.vallalor.minerva.protobuf.QueryRequest.getDefaultInstance();
                    case 7:
                        return com.vallalor.minerva.protobuf.NextResultRequest.getDefaultInstance();
                    case 8:
                        return com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest.getDefaultInstance();
                    case 9:
                        return com.vallalor.minerva.protobuf.HighWaterMarkRequest.getDefaultInstance();
                    case 10:
                        return com.vallalor.minerva.protobuf.CancelRequest.getDefaultInstance();
                    case 11:
                        return com.vallalor.minerva.protobuf.GetConnectorsRequest.getDefaultInstance();
                    case 12:
                        return com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest.getDefaultInstance();
                    case 13:
                        return com.vallalor.minerva.protobuf.BeginConnectRequest.getDefaultInstance();
                    case 14:
                        return com.vallalor.minerva.protobuf.CompleteConnectRequest.getDefaultInstance();
                    case 15:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 16:
                        return com.vallalor.minerva.protobuf.RemoveConnectionsRequest.getDefaultInstance();
                    case 17:
                        return com.vallalor.minerva.protobuf.MetadataQueryRequest.getDefaultInstance();
                    case 18:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 19:
                        return com.vallalor.minerva.protobuf.DropTableRequest.getDefaultInstance();
                    case 20:
                        return com.vallalor.minerva.protobuf.ExtractDateFormatsRequest.getDefaultInstance();
                    case 21:
                        return com.vallalor.minerva.protobuf.SplitCalcsRequest.getDefaultInstance();
                    case 22:
                        return com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest.getDefaultInstance();
                    case 23:
                        return com.vallalor.minerva.protobuf.TextFileMetadataRequest.getDefaultInstance();
                    case 24:
                        return com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest.getDefaultInstance();
                    case 25:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 26:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 27:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 28:
                        return com.vallalor.minerva.protobuf.RefreshDatasourceRequest.getDefaultInstance();
                    case 29:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 30:
                        return com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest.getDefaultInstance();
                    case 31:
                        return com.vallalor.minerva.protobuf.AppVersionInfoRequest.getDefaultInstance();
                    case 32:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 33:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 34:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 35:
                        return com.vallalor.minerva.protobuf.ColumnMetadataRequest.getDefaultInstance();
                    case 36:
                        return com.vallalor.minerva.protobuf.AuthenticateRequest.getDefaultInstance();
                    case 37:
                        return com.google.protobuf.Empty.getDefaultInstance();
                    case 38:
                        return com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest.getDefaultInstance();
                    // Unreachable for any index from 0 to 38; only a descriptor that disagrees
                    // with this table gets here.
                    default:
                        throw new java.lang.AssertionError("Can't get here.");
                }
            }

            // Response counterpart: example, indices 36 and 38 both give AuthenticateResponse's
            // default instance, and twelve indices give ErrorInfo's.
            public final com.google.protobuf.Message
                getResponsePrototype(
            com.google.protobuf.Descriptors.MethodDescriptor method) {
                // Rejects a foreign descriptor before any lookup, exactly as the request table
                // does.
                if (method.getService() != getDescriptor()) {
                    throw new java.lang.IllegalArgumentException(
                    "Service.getResponsePrototype() given method " +
                    "descriptor for wrong service type.");
                }
                // Each case must name the reply type the matching impl method returns, or a caller
                // parsing with this prototype would build the wrong message.
                switch(method.getIndex()) {
                    case 0:
                        return com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance();
                    case 1:
                        return com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance();
                    case 2:
                        return com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance();
                    // Indices 3, 4 and 5 in a row all map to ErrorInfo.
                    case 3:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 4:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 5:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 6:
                        return com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance();
                    case 7:
                        return com.vallalor.minerva.protobuf.NextResultResponse.getDefaultInstance();
                    case 8:
                        return com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance();
                    case 9:
                        return com.vallalor.minerva.protobuf.HighWaterMarkResponse.getDefaultInstance();
                    case 10:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 11:
                        return com.vallalor.minerva.protobuf.GetConnectorsResponse.getDefaultInstance();
                    case 12:
                        return com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse.getDefaultInstance();
                    case 13:
                        return com.vallalor.minerva.protobuf.BeginConnectResponse.getDefaultInstance();
                    case 14:
                        return com.vallalor.minerva.protobuf.CompleteConnectResponse.getDefaultInstance();
                    case 15:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 16:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 17:
                        return com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance();
                    case 18:
                        return com.vallalor.minerva.protobuf.GetMinervaHealthResponse.getDefaultInstance();
                    case 19:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 20:
                        return com.vallalor.minerva.protobuf.ExtractDateFormatsResponse.getDefaultInstance();
                    case 21:
                        return com.vallalor.minerva.protobuf.SplitCalcsResponse.getDefaultInstance();
                    case 22:
                        return com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse.getDefaultInstance();
                    case 23:
                        return com.vallalor.minerva.protobuf.TextFileMetadataResponse.getDefaultInstance();
                    case 24:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 25:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 26:
                        return com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse.getDefaultInstance();
                    case 27:
                        return com.vallalor.minerva.protobuf.GetKeychainResponse.getDefaultInstance();
                    case 28:
                        return com.vallalor.minerva.protobuf.RefreshDatasourceResponse.getDefaultInstance();
                    case 29:
                        return com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse.getDefaultInstance();
                    case 30:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 31:
                        return com.vallalor.minerva.protobuf.AppVersionInfoResponse.getDefaultInstance();
                    case 32:
                        return com.vallalor.minerva.protobuf.TableauDesktopInfoResponse.getDefaultInstance();
                    case 33:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 34:
                        return com.vallalor.minerva.protobuf.StopPerfRecordingResponse.getDefaultInstance();
                    case 35:
                        return com.vallalor.minerva.protobuf.ColumnMetadataResponse.getDefaultInstance();
                    case 36:
                        return com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance();
                    case 37:
                        return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
                    case 38:
                        return com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance();
                    // Same guard as the other two switches in this adapter.
                    default:
                        throw new java.lang.AssertionError("Can't get here.");
                }
            }

        };
    }

    /**
     * Dispatch target for index 0: the reflective adapter passes it to Interface.initSession and
     * Stub sends method 0 over its channel; any other subclass must invoke done itself.
     */
    public abstract void initSession(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.InitSessionRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done);

    /**
     * Index 1 slot; like every abstract method here it is overridden both by the reflective
     * adapter and by Stub.
     */
    public abstract void initSessionNonInteractiveUser(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.InitSessionRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done);

    /**
     * Index 2 slot, reached from callMethod case 2.
     */
    public abstract void initSessionDesktopUser(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.InitSessionRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done);

    /**
     * Index 3 slot; receives Empty and an ErrorInfo callback.
     */
    public abstract void removeSession(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 4 slot.
     */
    public abstract void updateSessionAttributes(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 5 slot; Empty in, ErrorInfo through done.
     */
    public abstract void createCacheDatabase(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 6 slot; one of three methods whose callback takes QueryResponse.
     */
    public abstract void startQuery(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.QueryRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done);

    /**
     * Index 7 slot.
     */
    public abstract void getNextResult(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.NextResultRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.NextResultResponse> done);

    /**
     * Index 8 slot; callback typed for QueryResponse.
     */
    public abstract void startSelectIntoQuery(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done);

    /**
     * Index 9 slot.
     */
    public abstract void getNextHighWaterMark(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.HighWaterMarkRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.HighWaterMarkResponse> done);

    /**
     * Index 10 slot; ErrorInfo through done.
     */
    public abstract void cancel(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.CancelRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 11 slot.
     */
    public abstract void getConnectors(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.GetConnectorsRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetConnectorsResponse> done);

    /**
     * Index 12 slot.
     */
    public abstract void getConnectorDialogDefinition(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> done);

    /**
     * Index 13 slot.
     */
    public abstract void beginConnect(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.BeginConnectRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.BeginConnectResponse> done);

    /**
     * Index 14 slot.
     */
    public abstract void completeConnect(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.CompleteConnectRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.CompleteConnectResponse> done);

    /**
     * Index 15 slot; Empty in.
     */
    public abstract void removeAllConnections(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 16 slot.
     */
    public abstract void removeConnection(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.RemoveConnectionsRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 17 slot; the third QueryResponse callback.
     */
    public abstract void startMetadataQuery(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.MetadataQueryRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done);

    /**
     * Index 18 slot; Empty in, dedicated reply.
     */
    public abstract void getMinervaHealth(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetMinervaHealthResponse> done);

    /**
     * Index 19 slot.
     */
    public abstract void dropTable(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.DropTableRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 20 slot.
     */
    public abstract void extractDateFormats(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> done);

    /**
     * Index 21 slot.
     */
    public abstract void generateSplitCalcs(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.SplitCalcsRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.SplitCalcsResponse> done);

    /**
     * Index 22 slot.
     */
    public abstract void doesDataSourceHaveUserReference(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> done);

    /**
     * Index 23 slot.
     */
    public abstract void getTextFileMetadata(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.TextFileMetadataRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.TextFileMetadataResponse> done);

    /**
     * Index 24 slot.
     */
    public abstract void setUpWorkgroupConnection(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 25 slot; Empty in.
     */
    public abstract void removeWorkgroupConnection(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 26 slot; Empty in.
     */
    public abstract void listOAuthCredentials(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> done);

    /**
     * Index 27 slot; Empty in.
     */
    public abstract void getKeychain(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetKeychainResponse> done);

    /**
     * Index 28 slot.
     */
    public abstract void refreshDatasource(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.RefreshDatasourceRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.RefreshDatasourceResponse> done);

    /**
     * Index 29 slot; Empty in.
     */
    public abstract void newCrashDumpExists(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> done);

    /**
     * Index 30 slot.
     */
    public abstract void handleAvailableCrashDumps(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 31 slot.
     */
    public abstract void getAppVersionInfo(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.AppVersionInfoRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AppVersionInfoResponse> done);

    /**
     * Index 32 slot; Empty in.
     */
    public abstract void getTableauDesktopInfo(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> done);

    /**
     * Index 33 slot; Empty in, ErrorInfo through done.
     */
    public abstract void startPerfRecording(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 34 slot; Empty in.
     */
    public abstract void stopPerfRecording(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.StopPerfRecordingResponse> done);

    /**
     * Index 35 slot.
     */
    public abstract void getColumnMetadata(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.ColumnMetadataRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ColumnMetadataResponse> done);

    /**
     * Index 36 slot; AuthenticateResponse through done.
     */
    public abstract void authenticate(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.AuthenticateRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AuthenticateResponse> done);

    /**
     * Index 37 slot; Empty in, ErrorInfo through done.
     */
    public abstract void cancelAuthentication(
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Empty request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done);

    /**
     * Index 38 slot, the highest; its callback takes AuthenticateResponse, as index 36's does.
     */
    public abstract void getLatestAccessToken(
        com.google.protobuf.RpcController controller,
        com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request,
        com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AuthenticateResponse> done);

    /**
     * Takes the first service of the file descriptor held by Minerva, fetched anew on each call;
     * index 0 assumes this service is the first one declared in that file, and every identity
     * check in this class compares against what this returns.
     */
    public static final
            com.google.protobuf.Descriptors.ServiceDescriptor
            getDescriptor() {
        return com.vallalor.minerva.protobuf.Minerva.getDescriptor().getServices().get(0);
    }
    /**
     * Instance view of getDescriptor required by Service; every subclass, Stub included, reports
     * the same descriptor.
     */
    public final com.google.protobuf.Descriptors.ServiceDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * Generic entry point a server uses: it checks the descriptor, casts request to the type for
     * that index, narrows done with RpcUtil.specializeCallback and calls the matching abstract
     * method. Being final, subclasses customize behaviour only through the typed methods.
     */
    public final void callMethod(
        com.google.protobuf.Descriptors.MethodDescriptor method,
        com.google.protobuf.RpcController controller,
        com.google.protobuf.Message request,
        com.google.protobuf.RpcCallback<
                com.google.protobuf.Message> done) {
        // Reference comparison, so a MethodDescriptor from another service, or from a separately
        // built copy of this one, is rejected with IllegalArgumentException before any cast.
        if (method.getService() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
            "Service.callMethod() given method descriptor for wrong " +
            "service type.");
        }
        // Example: a descriptor whose getIndex() is 6 casts request to QueryRequest, wraps done as
        // RpcCallback<QueryResponse> and calls this.startQuery; the return after each call keeps
        // control from falling into the next case.
        switch(method.getIndex()) {
            case 0:
                // Index 0: a request that is not an InitSessionRequest throws ClassCastException
                // here, before the subclass runs.
                this.initSession(controller, (com.vallalor.minerva.protobuf.InitSessionRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.InitSessionResponse>specializeCallback(
                    done));
                return;
            case 1:
                // Index 1 uses the same cast and callback type as index 0.
                this.initSessionNonInteractiveUser(controller, (com.vallalor.minerva.protobuf.InitSessionRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.InitSessionResponse>specializeCallback(
                    done));
                return;
            case 2:
                // Index 2 repeats that cast and callback type a third time.
                this.initSessionDesktopUser(controller, (com.vallalor.minerva.protobuf.InitSessionRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.InitSessionResponse>specializeCallback(
                    done));
                return;
            case 3:
                // Index 3: cast to Empty, callback narrowed to ErrorInfo.
                this.removeSession(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 4:
                // Index 4: cast to UpdateSessionAttributesRequest.
                this.updateSessionAttributes(controller, (com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 5:
                // Index 5: Empty request, ErrorInfo callback.
                this.createCacheDatabase(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 6:
                // Index 6: QueryRequest cast, QueryResponse callback.
                this.startQuery(controller, (com.vallalor.minerva.protobuf.QueryRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.QueryResponse>specializeCallback(
                    done));
                return;
            case 7:
                // Index 7: NextResultRequest cast, NextResultResponse callback.
                this.getNextResult(controller, (com.vallalor.minerva.protobuf.NextResultRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.NextResultResponse>specializeCallback(
                    done));
                return;
            case 8:
                // Index 8: the cast differs from index 6 but the callback type is the same.
                this.startSelectIntoQuery(controller, (com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.QueryResponse>specializeCallback(
                    done));
                return;
            case 9:
                // Index 9: HighWaterMarkRequest cast.
                this.getNextHighWaterMark(controller, (com.vallalor.minerva.protobuf.HighWaterMarkRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.HighWaterMarkResponse>specializeCallback(
                    done));
                return;
            case 10:
                // Index 10: CancelRequest cast, ErrorInfo callback.
                this.cancel(controller, (com.vallalor.minerva.protobuf.CancelRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 11:
                // Index 11: GetConnectorsRequest cast.
                this.getConnectors(controller, (com.vallalor.minerva.protobuf.GetConnectorsRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.GetConnectorsResponse>specializeCallback(
                    done));
                return;
            case 12:
                // Index 12: ConnectorDialogDefinitionRequest cast.
                this.getConnectorDialogDefinition(controller, (com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse>specializeCallback(
                    done));
                return;
            case 13:
                // Index 13: callback narrowed to BeginConnectResponse.
                this.beginConnect(controller, (com.vallalor.minerva.protobuf.BeginConnectRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.BeginConnectResponse>specializeCallback(
                    done));
                return;
            case 14:
                // Index 14: callback narrowed to CompleteConnectResponse.
                this.completeConnect(controller, (com.vallalor.minerva.protobuf.CompleteConnectRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.CompleteConnectResponse>specializeCallback(
                    done));
                return;
            case 15:
                // Index 15: Empty request, ErrorInfo callback.
                this.removeAllConnections(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 16:
                // Index 16: RemoveConnectionsRequest cast.
                this.removeConnection(controller, (com.vallalor.minerva.protobuf.RemoveConnectionsRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 17:
                // Index 17: MetadataQueryRequest cast, QueryResponse callback.
                this.startMetadataQuery(controller, (com.vallalor.minerva.protobuf.MetadataQueryRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.QueryResponse>specializeCallback(
                    done));
                return;
            case 18:
                // Index 18: Empty request with a GetMinervaHealthResponse callback.
                this.getMinervaHealth(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.GetMinervaHealthResponse>specializeCallback(
                    done));
                return;
            case 19:
                // Index 19: DropTableRequest cast.
                this.dropTable(controller, (com.vallalor.minerva.protobuf.DropTableRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 20:
                // Index 20: ExtractDateFormatsRequest cast.
                this.extractDateFormats(controller, (com.vallalor.minerva.protobuf.ExtractDateFormatsRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ExtractDateFormatsResponse>specializeCallback(
                    done));
                return;
            case 21:
                // Index 21: SplitCalcsRequest cast.
                this.generateSplitCalcs(controller, (com.vallalor.minerva.protobuf.SplitCalcsRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.SplitCalcsResponse>specializeCallback(
                    done));
                return;
            case 22:
                // Index 22: both types specific to this method.
                this.doesDataSourceHaveUserReference(controller, (com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse>specializeCallback(
                    done));
                return;
            case 23:
                // Index 23: TextFileMetadataRequest cast.
                this.getTextFileMetadata(controller, (com.vallalor.minerva.protobuf.TextFileMetadataRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.TextFileMetadataResponse>specializeCallback(
                    done));
                return;
            case 24:
                // Index 24: SetUpWorkgroupConnectionRequest cast, ErrorInfo callback.
                this.setUpWorkgroupConnection(controller, (com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 25:
                // Index 25: Empty request, ErrorInfo callback.
                this.removeWorkgroupConnection(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 26:
                // Index 26: Empty request, ListOAuthCredentialsResponse callback.
                this.listOAuthCredentials(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse>specializeCallback(
                    done));
                return;
            case 27:
                // Index 27: Empty request, GetKeychainResponse callback.
                this.getKeychain(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.GetKeychainResponse>specializeCallback(
                    done));
                return;
            case 28:
                // Index 28: RefreshDatasourceRequest cast.
                this.refreshDatasource(controller, (com.vallalor.minerva.protobuf.RefreshDatasourceRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.RefreshDatasourceResponse>specializeCallback(
                    done));
                return;
            case 29:
                // Index 29: Empty request, NewCrashDumpExistsResponse callback.
                this.newCrashDumpExists(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse>specializeCallback(
                    done));
                return;
            case 30:
                // Index 30: HandleAvailableCrashDumpsRequest cast, ErrorInfo callback.
                this.handleAvailableCrashDumps(controller, (com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 31:
                // Index 31: AppVersionInfoRequest cast.
                this.getAppVersionInfo(controller, (com.vallalor.minerva.protobuf.AppVersionInfoRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.AppVersionInfoResponse>specializeCallback(
                    done));
                return;
            case 32:
                // Index 32: Empty request with its own response callback.
                this.getTableauDesktopInfo(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.TableauDesktopInfoResponse>specializeCallback(
                    done));
                return;
            case 33:
                // Index 33: Empty request, ErrorInfo callback.
                this.startPerfRecording(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 34:
                // Index 34: Empty request, StopPerfRecordingResponse callback.
                this.stopPerfRecording(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.StopPerfRecordingResponse>specializeCallback(
                    done));
                return;
            case 35:
                // Index 35: ColumnMetadataRequest cast.
                this.getColumnMetadata(controller, (com.vallalor.minerva.protobuf.ColumnMetadataRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ColumnMetadataResponse>specializeCallback(
                    done));
                return;
            case 36:
                // Index 36: AuthenticateRequest cast, AuthenticateResponse callback.
                this.authenticate(controller, (com.vallalor.minerva.protobuf.AuthenticateRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.AuthenticateResponse>specializeCallback(
                    done));
                return;
            case 37:
                // Index 37: Empty request, ErrorInfo callback.
                this.cancelAuthentication(controller, (com.google.protobuf.Empty)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.ErrorInfo>specializeCallback(
                    done));
                return;
            case 38:
                // Index 38: GetLatestAccessTokenRequest cast, yet the callback type is
                // AuthenticateResponse, as at index 36.
                this.getLatestAccessToken(controller, (com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest)request,
                com.google.protobuf.RpcUtil.<com.vallalor.minerva.protobuf.AuthenticateResponse>specializeCallback(
                    done));
                return;
            default:
                // Reached only if the descriptor passes the service check yet reports an index
                // this switch does not cover.
                throw new java.lang.AssertionError("Can't get here.");
        }
    }

    /**
     * Class-level request table, final so subclasses such as Stub cannot change it; example: index
     * 16 maps to RemoveConnectionsRequest.getDefaultInstance().
     */
    public final com.google.protobuf.Message
        getRequestPrototype(
    com.google.protobuf.Descriptors.MethodDescriptor method) {
        // Same reference check as callMethod, with its own message naming this method.
        if (method.getService() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
            "Service.getRequestPrototype() given method " +
            "descriptor for wrong service type.");
        }
        // Must list the same types, in the same order, as the casts in callMethod, or a server
        // would parse a request that then fails the cast.
        switch(method.getIndex()) {
            case 0:
                return com.vallalor.minerva.protobuf.InitSessionRequest.getDefaultInstance();
            case 1:
                return com.vallalor.minerva.protobuf.InitSessionRequest.getDefaultInstance();
            case 2:
                return com.vallalor.minerva.protobuf.InitSessionRequest.getDefaultInstance();
            case 3:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 4:
                return com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest.getDefaultInstance();
            case 5:
                return com.google.protobuf.Empty.getDefaultInstance();
            // Index 6 gives QueryRequest; index 17 uses MetadataQueryRequest even though both
            // reply with QueryResponse.
            case 6:
                return com.vallalor.minerva.protobuf.QueryRequest.getDefaultInstance();
            case 7:
                return com.vallalor.minerva.protobuf.NextResultRequest.getDefaultInstance();
            case 8:
                return com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest.getDefaultInstance();
            case 9:
                return com.vallalor.minerva.protobuf.HighWaterMarkRequest.getDefaultInstance();
            case 10:
                return com.vallalor.minerva.protobuf.CancelRequest.getDefaultInstance();
            case 11:
                return com.vallalor.minerva.protobuf.GetConnectorsRequest.getDefaultInstance();
            case 12:
                return com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest.getDefaultInstance();
            case 13:
                return com.vallalor.minerva.protobuf.BeginConnectRequest.getDefaultInstance();
            case 14:
                return com.vallalor.minerva.protobuf.CompleteConnectRequest.getDefaultInstance();
            case 15:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 16:
                return com.vallalor.minerva.protobuf.RemoveConnectionsRequest.getDefaultInstance();
            case 17:
                return com.vallalor.minerva.protobuf.MetadataQueryRequest.getDefaultInstance();
            case 18:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 19:
                return com.vallalor.minerva.protobuf.DropTableRequest.getDefaultInstance();
            case 20:
                return com.vallalor.minerva.protobuf.ExtractDateFormatsRequest.getDefaultInstance();
            case 21:
                return com.vallalor.minerva.protobuf.SplitCalcsRequest.getDefaultInstance();
            case 22:
                return com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest.getDefaultInstance();
            case 23:
                return com.vallalor.minerva.protobuf.TextFileMetadataRequest.getDefaultInstance();
            case 24:
                return com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest.getDefaultInstance();
            case 25:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 26:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 27:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 28:
                return com.vallalor.minerva.protobuf.RefreshDatasourceRequest.getDefaultInstance();
            case 29:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 30:
                return com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest.getDefaultInstance();
            case 31:
                return com.vallalor.minerva.protobuf.AppVersionInfoRequest.getDefaultInstance();
            case 32:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 33:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 34:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 35:
                return com.vallalor.minerva.protobuf.ColumnMetadataRequest.getDefaultInstance();
            case 36:
                return com.vallalor.minerva.protobuf.AuthenticateRequest.getDefaultInstance();
            case 37:
                return com.google.protobuf.Empty.getDefaultInstance();
            case 38:
                return com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest.getDefaultInstance();
            // Guard for indices beyond 38, unreachable while descriptor and table agree.
            default:
                throw new java.lang.AssertionError("Can't get here.");
        }
    }

    /**
     * Class-level response table; example: index 7 gives NextResultResponse.getDefaultInstance(),
     * which must be the type the index 7 callback expects.
     */
    public final com.google.protobuf.Message
        getResponsePrototype(
    com.google.protobuf.Descriptors.MethodDescriptor method) {
        // Rejects descriptors of any other service before the lookup.
        if (method.getService() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
            "Service.getResponsePrototype() given method " +
            "descriptor for wrong service type.");
        }
        // Twelve indices here share ErrorInfo's default instance and three share QueryResponse's.
        switch(method.getIndex()) {
            case 0:
                return com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance();
            case 1:
                return com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance();
            case 2:
                return com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance();
            case 3:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 4:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 5:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            // Indices 6, 8 and 17 all map to this same QueryResponse prototype.
            case 6:
                return com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance();
            case 7:
                return com.vallalor.minerva.protobuf.NextResultResponse.getDefaultInstance();
            case 8:
                return com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance();
            case 9:
                return com.vallalor.minerva.protobuf.HighWaterMarkResponse.getDefaultInstance();
            case 10:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 11:
                return com.vallalor.minerva.protobuf.GetConnectorsResponse.getDefaultInstance();
            case 12:
                return com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse.getDefaultInstance();
            case 13:
                return com.vallalor.minerva.protobuf.BeginConnectResponse.getDefaultInstance();
            case 14:
                return com.vallalor.minerva.protobuf.CompleteConnectResponse.getDefaultInstance();
            case 15:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 16:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 17:
                return com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance();
            case 18:
                return com.vallalor.minerva.protobuf.GetMinervaHealthResponse.getDefaultInstance();
            case 19:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 20:
                return com.vallalor.minerva.protobuf.ExtractDateFormatsResponse.getDefaultInstance();
            case 21:
                return com.vallalor.minerva.protobuf.SplitCalcsResponse.getDefaultInstance();
            case 22:
                return com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse.getDefaultInstance();
            case 23:
                return com.vallalor.minerva.protobuf.TextFileMetadataResponse.getDefaultInstance();
            case 24:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 25:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 26:
                return com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse.getDefaultInstance();
            case 27:
                return com.vallalor.minerva.protobuf.GetKeychainResponse.getDefaultInstance();
            case 28:
                return com.vallalor.minerva.protobuf.RefreshDatasourceResponse.getDefaultInstance();
            case 29:
                return com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse.getDefaultInstance();
            case 30:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 31:
                return com.vallalor.minerva.protobuf.AppVersionInfoResponse.getDefaultInstance();
            case 32:
                return com.vallalor.minerva.protobuf.TableauDesktopInfoResponse.getDefaultInstance();
            case 33:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 34:
                return com.vallalor.minerva.protobuf.StopPerfRecordingResponse.getDefaultInstance();
            case 35:
                return com.vallalor.minerva.protobuf.ColumnMetadataResponse.getDefaultInstance();
            case 36:
                return com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance();
            case 37:
                return com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance();
            case 38:
                return com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance();
            // Guard for an index outside 0 to 38.
            default:
                throw new java.lang.AssertionError("Can't get here.");
        }
    }

    /**
     * Client entry point for callback-style calls; the stub keeps only channel and turns every
     * typed call into channel.callMethod with the matching descriptor.
     */
    public static Stub newStub(
            com.google.protobuf.RpcChannel channel) {
        return new Stub(channel);
    }

    /**
     * Extends MinervaService as well as implementing Interface, so a Stub is also a Service: a
     * generic callMethod on it dispatches through the inherited switch into the overrides below,
     * which then send the call over the channel. Its only state is the channel.
     */
    public static final class Stub extends com.vallalor.minerva.protobuf.MinervaService implements Interface {
        /**
         * Private, so instances come only from newStub; the channel is not checked here, so a null
         * one would surface as a NullPointerException on the first call.
         */
        private Stub(com.google.protobuf.RpcChannel channel) {
            this.channel = channel;
        }

        /**
         * Final, so one stub uses one channel for its whole life.
         */
        private final com.google.protobuf.RpcChannel channel;

        /**
         * Returns the same channel that was passed to newStub.
         */
        public com.google.protobuf.RpcChannel getChannel() {
            return channel;
        }

        public  void initSession(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.InitSessionRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done) {
            // Sends method 0 with InitSessionResponse's default instance as the reply prototype;
            // RpcUtil.generalizeCallback widens done to accept any Message, casting a reply of the
            // expected class and otherwise copying it into an InitSessionResponse before done
            // runs.
            channel.callMethod(
            getDescriptor().getMethods().get(0),
            controller,
            request,
            com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.InitSessionResponse.class,
                com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance()));
        }

        public  void initSessionNonInteractiveUser(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.InitSessionRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done) {
            // Method 1, with the same reply prototype and callback wrapping as method 0.
            channel.callMethod(
            getDescriptor().getMethods().get(1),
            controller,
            request,
            com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.InitSessionResponse.class,
                com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance()));
        }

        public  void initSessionDesktopUser(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.InitSessionRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.InitSessionResponse> done) {
            // Method 2; the third call sharing the InitSessionResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(2),
            controller,
            request,
            com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.InitSessionResponse.class,
                com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance()));
        }

        public  void removeSession(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 3; request is Empty, reply prototype ErrorInfo.
            channel.callMethod(
            getDescriptor().getMethods().get(3),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void updateSessionAttributes(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 4; reply prototype ErrorInfo.
            channel.callMethod(
            getDescriptor().getMethods().get(4),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void createCacheDatabase(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 5; Empty request, ErrorInfo reply.
            channel.callMethod(
            getDescriptor().getMethods().get(5),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void startQuery(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.QueryRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done) {
            // Method 6; the reply arrives in done as a QueryResponse.
            channel.callMethod(
            getDescriptor().getMethods().get(6),
            controller,
            request,
            com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.QueryResponse.class,
                com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance()));
        }

        public  void getNextResult(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.NextResultRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.NextResultResponse> done) {
            // Method 7; NextResultResponse is both prototype and callback type.
            channel.callMethod(
            getDescriptor().getMethods().get(7),
            controller,
            request,
            com.vallalor.minerva.protobuf.NextResultResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.NextResultResponse.class,
                com.vallalor.minerva.protobuf.NextResultResponse.getDefaultInstance()));
        }

        public  void startSelectIntoQuery(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done) {
            // Method 8; shares the QueryResponse prototype with methods 6 and 17.
            channel.callMethod(
            getDescriptor().getMethods().get(8),
            controller,
            request,
            com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.QueryResponse.class,
                com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance()));
        }

        public  void getNextHighWaterMark(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.HighWaterMarkRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.HighWaterMarkResponse> done) {
            // Method 9; HighWaterMarkResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(9),
            controller,
            request,
            com.vallalor.minerva.protobuf.HighWaterMarkResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.HighWaterMarkResponse.class,
                com.vallalor.minerva.protobuf.HighWaterMarkResponse.getDefaultInstance()));
        }

        public  void cancel(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.CancelRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 10; ErrorInfo prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(10),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void getConnectors(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.GetConnectorsRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetConnectorsResponse> done) {
            // Method 11; GetConnectorsResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(11),
            controller,
            request,
            com.vallalor.minerva.protobuf.GetConnectorsResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.GetConnectorsResponse.class,
                com.vallalor.minerva.protobuf.GetConnectorsResponse.getDefaultInstance()));
        }

        public  void getConnectorDialogDefinition(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse> done) {
            // Method 12; ConnectorDialogDefinitionResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(12),
            controller,
            request,
            com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse.class,
                com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse.getDefaultInstance()));
        }

        public  void beginConnect(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.BeginConnectRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.BeginConnectResponse> done) {
            // Method 13; BeginConnectResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(13),
            controller,
            request,
            com.vallalor.minerva.protobuf.BeginConnectResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.BeginConnectResponse.class,
                com.vallalor.minerva.protobuf.BeginConnectResponse.getDefaultInstance()));
        }

        public  void completeConnect(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.CompleteConnectRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.CompleteConnectResponse> done) {
            // Method 14; CompleteConnectResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(14),
            controller,
            request,
            com.vallalor.minerva.protobuf.CompleteConnectResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.CompleteConnectResponse.class,
                com.vallalor.minerva.protobuf.CompleteConnectResponse.getDefaultInstance()));
        }

        public  void removeAllConnections(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 15; Empty request, ErrorInfo reply.
            channel.callMethod(
            getDescriptor().getMethods().get(15),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void removeConnection(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.RemoveConnectionsRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 16; ErrorInfo reply.
            channel.callMethod(
            getDescriptor().getMethods().get(16),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void startMetadataQuery(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.MetadataQueryRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.QueryResponse> done) {
            // Method 17; QueryResponse reply, as for methods 6 and 8.
            channel.callMethod(
            getDescriptor().getMethods().get(17),
            controller,
            request,
            com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.QueryResponse.class,
                com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance()));
        }

        public  void getMinervaHealth(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetMinervaHealthResponse> done) {
            // Method 18; Empty request, GetMinervaHealthResponse reply.
            channel.callMethod(
            getDescriptor().getMethods().get(18),
            controller,
            request,
            com.vallalor.minerva.protobuf.GetMinervaHealthResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.GetMinervaHealthResponse.class,
                com.vallalor.minerva.protobuf.GetMinervaHealthResponse.getDefaultInstance()));
        }

        public  void dropTable(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.DropTableRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 19; ErrorInfo reply.
            channel.callMethod(
            getDescriptor().getMethods().get(19),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void extractDateFormats(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ExtractDateFormatsResponse> done) {
            // Method 20; ExtractDateFormatsResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(20),
            controller,
            request,
            com.vallalor.minerva.protobuf.ExtractDateFormatsResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ExtractDateFormatsResponse.class,
                com.vallalor.minerva.protobuf.ExtractDateFormatsResponse.getDefaultInstance()));
        }

        public  void generateSplitCalcs(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.SplitCalcsRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.SplitCalcsResponse> done) {
            // Method 21; SplitCalcsResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(21),
            controller,
            request,
            com.vallalor.minerva.protobuf.SplitCalcsResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.SplitCalcsResponse.class,
                com.vallalor.minerva.protobuf.SplitCalcsResponse.getDefaultInstance()));
        }

        public  void doesDataSourceHaveUserReference(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse> done) {
            // Method 22; DoesDataSourceHaveUserReferenceResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(22),
            controller,
            request,
            com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse.class,
                com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse.getDefaultInstance()));
        }

        public  void getTextFileMetadata(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.TextFileMetadataRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.TextFileMetadataResponse> done) {
            // Method 23; TextFileMetadataResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(23),
            controller,
            request,
            com.vallalor.minerva.protobuf.TextFileMetadataResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.TextFileMetadataResponse.class,
                com.vallalor.minerva.protobuf.TextFileMetadataResponse.getDefaultInstance()));
        }

        public  void setUpWorkgroupConnection(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 24; ErrorInfo reply.
            channel.callMethod(
            getDescriptor().getMethods().get(24),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void removeWorkgroupConnection(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 25; Empty request, ErrorInfo reply.
            channel.callMethod(
            getDescriptor().getMethods().get(25),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void listOAuthCredentials(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse> done) {
            // Method 26; ListOAuthCredentialsResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(26),
            controller,
            request,
            com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse.class,
                com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse.getDefaultInstance()));
        }

        public  void getKeychain(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.GetKeychainResponse> done) {
            // Method 27; GetKeychainResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(27),
            controller,
            request,
            com.vallalor.minerva.protobuf.GetKeychainResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.GetKeychainResponse.class,
                com.vallalor.minerva.protobuf.GetKeychainResponse.getDefaultInstance()));
        }

        public  void refreshDatasource(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.RefreshDatasourceRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.RefreshDatasourceResponse> done) {
            // Method 28; RefreshDatasourceResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(28),
            controller,
            request,
            com.vallalor.minerva.protobuf.RefreshDatasourceResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.RefreshDatasourceResponse.class,
                com.vallalor.minerva.protobuf.RefreshDatasourceResponse.getDefaultInstance()));
        }

        public  void newCrashDumpExists(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse> done) {
            // Method 29; NewCrashDumpExistsResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(29),
            controller,
            request,
            com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse.class,
                com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse.getDefaultInstance()));
        }

        public  void handleAvailableCrashDumps(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 30; ErrorInfo reply.
            channel.callMethod(
            getDescriptor().getMethods().get(30),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void getAppVersionInfo(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.AppVersionInfoRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AppVersionInfoResponse> done) {
            // Method 31; AppVersionInfoResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(31),
            controller,
            request,
            com.vallalor.minerva.protobuf.AppVersionInfoResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.AppVersionInfoResponse.class,
                com.vallalor.minerva.protobuf.AppVersionInfoResponse.getDefaultInstance()));
        }

        public  void getTableauDesktopInfo(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.TableauDesktopInfoResponse> done) {
            // Method 32; its dedicated response type serves as prototype and callback type.
            channel.callMethod(
            getDescriptor().getMethods().get(32),
            controller,
            request,
            com.vallalor.minerva.protobuf.TableauDesktopInfoResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.TableauDesktopInfoResponse.class,
                com.vallalor.minerva.protobuf.TableauDesktopInfoResponse.getDefaultInstance()));
        }

        public  void startPerfRecording(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 33; Empty request, ErrorInfo reply.
            channel.callMethod(
            getDescriptor().getMethods().get(33),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void stopPerfRecording(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.StopPerfRecordingResponse> done) {
            // Method 34; StopPerfRecordingResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(34),
            controller,
            request,
            com.vallalor.minerva.protobuf.StopPerfRecordingResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.StopPerfRecordingResponse.class,
                com.vallalor.minerva.protobuf.StopPerfRecordingResponse.getDefaultInstance()));
        }

        public  void getColumnMetadata(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.ColumnMetadataRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ColumnMetadataResponse> done) {
            // Method 35; ColumnMetadataResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(35),
            controller,
            request,
            com.vallalor.minerva.protobuf.ColumnMetadataResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ColumnMetadataResponse.class,
                com.vallalor.minerva.protobuf.ColumnMetadataResponse.getDefaultInstance()));
        }

        public  void authenticate(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.AuthenticateRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AuthenticateResponse> done) {
            // Method 36; AuthenticateResponse prototype.
            channel.callMethod(
            getDescriptor().getMethods().get(36),
            controller,
            request,
            com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.AuthenticateResponse.class,
                com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance()));
        }

        public  void cancelAuthentication(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.ErrorInfo> done) {
            // Method 37; Empty request, ErrorInfo reply.
            channel.callMethod(
            getDescriptor().getMethods().get(37),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.ErrorInfo.class,
                com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance()));
        }

        public  void getLatestAccessToken(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request,
                com.google.protobuf.RpcCallback<com.vallalor.minerva.protobuf.AuthenticateResponse> done) {
            // Method 38, the last index; reuses the AuthenticateResponse prototype of method 36.
            channel.callMethod(
            getDescriptor().getMethods().get(38),
            controller,
            request,
            com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance(),
            com.google.protobuf.RpcUtil.generalizeCallback(
                done,
                com.vallalor.minerva.protobuf.AuthenticateResponse.class,
                com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance()));
        }

    }

    /**
     * Returns the blocking client typed as the interface, so callers never see BlockingStub
     * itself.
     */
    public static BlockingInterface newBlockingStub(
            com.google.protobuf.BlockingRpcChannel channel) {
        return new BlockingStub(channel);
    }

    /**
     * Synchronous view of the same 39 methods: each returns its reply or throws ServiceException.
     * newReflectiveBlockingService adapts an implementation of it for servers, and BlockingStub
     * implements it for clients.
     */
    public interface BlockingInterface {
        /**
         * Index 0; returns InitSessionResponse directly instead of through a callback.
         */
        public com.vallalor.minerva.protobuf.InitSessionResponse initSession(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.InitSessionRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 1; same types as index 0.
         */
        public com.vallalor.minerva.protobuf.InitSessionResponse initSessionNonInteractiveUser(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.InitSessionRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 2; same types again.
         */
        public com.vallalor.minerva.protobuf.InitSessionResponse initSessionDesktopUser(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.InitSessionRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 3; Empty in, ErrorInfo returned.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo removeSession(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 4; ErrorInfo returned.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo updateSessionAttributes(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 5; Empty in, ErrorInfo returned.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo createCacheDatabase(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 6; returns QueryResponse, as indices 8 and 17 do.
         */
        public com.vallalor.minerva.protobuf.QueryResponse startQuery(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.QueryRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 7; returns NextResultResponse.
         */
        public com.vallalor.minerva.protobuf.NextResultResponse getNextResult(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.NextResultRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 8; returns QueryResponse.
         */
        public com.vallalor.minerva.protobuf.QueryResponse startSelectIntoQuery(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 9; returns HighWaterMarkResponse.
         */
        public com.vallalor.minerva.protobuf.HighWaterMarkResponse getNextHighWaterMark(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.HighWaterMarkRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 10; returns ErrorInfo.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo cancel(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.CancelRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 11; returns GetConnectorsResponse.
         */
        public com.vallalor.minerva.protobuf.GetConnectorsResponse getConnectors(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.GetConnectorsRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 12; returns ConnectorDialogDefinitionResponse.
         */
        public com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse getConnectorDialogDefinition(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 13; returns BeginConnectResponse.
         */
        public com.vallalor.minerva.protobuf.BeginConnectResponse beginConnect(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.BeginConnectRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 14; returns CompleteConnectResponse.
         */
        public com.vallalor.minerva.protobuf.CompleteConnectResponse completeConnect(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.CompleteConnectRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 15; Empty in, ErrorInfo returned.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo removeAllConnections(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 16; returns ErrorInfo.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo removeConnection(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.RemoveConnectionsRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 17; returns QueryResponse.
         */
        public com.vallalor.minerva.protobuf.QueryResponse startMetadataQuery(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.MetadataQueryRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 18; Empty in, GetMinervaHealthResponse returned.
         */
        public com.vallalor.minerva.protobuf.GetMinervaHealthResponse getMinervaHealth(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 19; returns ErrorInfo.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo dropTable(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.DropTableRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 20; returns ExtractDateFormatsResponse.
         */
        public com.vallalor.minerva.protobuf.ExtractDateFormatsResponse extractDateFormats(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 21; returns SplitCalcsResponse.
         */
        public com.vallalor.minerva.protobuf.SplitCalcsResponse generateSplitCalcs(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.SplitCalcsRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 22; returns DoesDataSourceHaveUserReferenceResponse.
         */
        public com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse doesDataSourceHaveUserReference(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 23; returns TextFileMetadataResponse.
         */
        public com.vallalor.minerva.protobuf.TextFileMetadataResponse getTextFileMetadata(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.TextFileMetadataRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 24; returns ErrorInfo.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo setUpWorkgroupConnection(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 25; Empty in, ErrorInfo returned.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo removeWorkgroupConnection(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 26; Empty in, ListOAuthCredentialsResponse returned.
         */
        public com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse listOAuthCredentials(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 27; Empty in, GetKeychainResponse returned.
         */
        public com.vallalor.minerva.protobuf.GetKeychainResponse getKeychain(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 28; returns RefreshDatasourceResponse.
         */
        public com.vallalor.minerva.protobuf.RefreshDatasourceResponse refreshDatasource(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.RefreshDatasourceRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 29; Empty in, NewCrashDumpExistsResponse returned.
         */
        public com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse newCrashDumpExists(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 30; returns ErrorInfo.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo handleAvailableCrashDumps(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 31; returns AppVersionInfoResponse.
         */
        public com.vallalor.minerva.protobuf.AppVersionInfoResponse getAppVersionInfo(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.AppVersionInfoRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 32; Empty in, its own response type returned.
         */
        public com.vallalor.minerva.protobuf.TableauDesktopInfoResponse getTableauDesktopInfo(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 33; Empty in, ErrorInfo returned.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo startPerfRecording(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 34; Empty in, StopPerfRecordingResponse returned.
         */
        public com.vallalor.minerva.protobuf.StopPerfRecordingResponse stopPerfRecording(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 35; returns ColumnMetadataResponse.
         */
        public com.vallalor.minerva.protobuf.ColumnMetadataResponse getColumnMetadata(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.ColumnMetadataRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 36; returns AuthenticateResponse.
         */
        public com.vallalor.minerva.protobuf.AuthenticateResponse authenticate(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.AuthenticateRequest request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 37; Empty in, ErrorInfo returned.
         */
        public com.vallalor.minerva.protobuf.ErrorInfo cancelAuthentication(
            com.google.protobuf.RpcController controller,
            com.google.protobuf.Empty request)
            throws com.google.protobuf.ServiceException;

        /**
         * Index 38; returns AuthenticateResponse, the same type as index 36.
         */
        public com.vallalor.minerva.protobuf.AuthenticateResponse getLatestAccessToken(
            com.google.protobuf.RpcController controller,
            com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request)
            throws com.google.protobuf.ServiceException;

    }

    /**
     * Private and reachable only through newBlockingStub, which returns it as BlockingInterface;
     * unlike Stub it is not a Service, so it has no callMethod dispatch of its own.
     */
    private static final class BlockingStub implements BlockingInterface {
        /**
         * Stores the channel given to newBlockingStub without any check.
         */
        private BlockingStub(com.google.protobuf.BlockingRpcChannel channel) {
            this.channel = channel;
        }

        /**
         * Final; every call on this stub goes through this one channel.
         */
        private final com.google.protobuf.BlockingRpcChannel channel;

        public com.vallalor.minerva.protobuf.InitSessionResponse initSession(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.InitSessionRequest request)
                throws com.google.protobuf.ServiceException {
            // Blocks on method 0, passing InitSessionResponse's default instance as the reply
            // prototype, then casts the generic Message result back; a reply of another class
            // throws ClassCastException here, while channel failures arrive as ServiceException.
            return (com.vallalor.minerva.protobuf.InitSessionResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(0),
            controller,
            request,
            com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.InitSessionResponse initSessionNonInteractiveUser(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.InitSessionRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 1; same prototype and cast as method 0.
            return (com.vallalor.minerva.protobuf.InitSessionResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(1),
            controller,
            request,
            com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.InitSessionResponse initSessionDesktopUser(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.InitSessionRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 2; the third call cast to InitSessionResponse.
            return (com.vallalor.minerva.protobuf.InitSessionResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(2),
            controller,
            request,
            com.vallalor.minerva.protobuf.InitSessionResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo removeSession(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 3; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(3),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo updateSessionAttributes(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 4; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(4),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo createCacheDatabase(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 5; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(5),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.QueryResponse startQuery(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.QueryRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 6; result cast to QueryResponse.
            return (com.vallalor.minerva.protobuf.QueryResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(6),
            controller,
            request,
            com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.NextResultResponse getNextResult(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.NextResultRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 7; result cast to NextResultResponse.
            return (com.vallalor.minerva.protobuf.NextResultResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(7),
            controller,
            request,
            com.vallalor.minerva.protobuf.NextResultResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.QueryResponse startSelectIntoQuery(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 8; result cast to QueryResponse.
            return (com.vallalor.minerva.protobuf.QueryResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(8),
            controller,
            request,
            com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.HighWaterMarkResponse getNextHighWaterMark(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.HighWaterMarkRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 9; result cast to HighWaterMarkResponse.
            return (com.vallalor.minerva.protobuf.HighWaterMarkResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(9),
            controller,
            request,
            com.vallalor.minerva.protobuf.HighWaterMarkResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo cancel(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.CancelRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 10; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(10),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.GetConnectorsResponse getConnectors(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.GetConnectorsRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 11; result cast to GetConnectorsResponse.
            return (com.vallalor.minerva.protobuf.GetConnectorsResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(11),
            controller,
            request,
            com.vallalor.minerva.protobuf.GetConnectorsResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse getConnectorDialogDefinition(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 12; result cast to ConnectorDialogDefinitionResponse.
            return (com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(12),
            controller,
            request,
            com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.BeginConnectResponse beginConnect(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.BeginConnectRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 13; result cast to BeginConnectResponse.
            return (com.vallalor.minerva.protobuf.BeginConnectResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(13),
            controller,
            request,
            com.vallalor.minerva.protobuf.BeginConnectResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.CompleteConnectResponse completeConnect(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.CompleteConnectRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 14; result cast to CompleteConnectResponse.
            return (com.vallalor.minerva.protobuf.CompleteConnectResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(14),
            controller,
            request,
            com.vallalor.minerva.protobuf.CompleteConnectResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo removeAllConnections(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 15; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(15),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo removeConnection(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.RemoveConnectionsRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 16; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(16),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.QueryResponse startMetadataQuery(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.MetadataQueryRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 17; result cast to QueryResponse.
            return (com.vallalor.minerva.protobuf.QueryResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(17),
            controller,
            request,
            com.vallalor.minerva.protobuf.QueryResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.GetMinervaHealthResponse getMinervaHealth(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 18; result cast to GetMinervaHealthResponse.
            return (com.vallalor.minerva.protobuf.GetMinervaHealthResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(18),
            controller,
            request,
            com.vallalor.minerva.protobuf.GetMinervaHealthResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo dropTable(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.DropTableRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 19; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(19),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ExtractDateFormatsResponse extractDateFormats(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.ExtractDateFormatsRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 20; result cast to ExtractDateFormatsResponse.
            return (com.vallalor.minerva.protobuf.ExtractDateFormatsResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(20),
            controller,
            request,
            com.vallalor.minerva.protobuf.ExtractDateFormatsResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.SplitCalcsResponse generateSplitCalcs(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.SplitCalcsRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 21; result cast to SplitCalcsResponse.
            return (com.vallalor.minerva.protobuf.SplitCalcsResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(21),
            controller,
            request,
            com.vallalor.minerva.protobuf.SplitCalcsResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse doesDataSourceHaveUserReference(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 22; result cast to DoesDataSourceHaveUserReferenceResponse.
            return (com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(22),
            controller,
            request,
            com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.TextFileMetadataResponse getTextFileMetadata(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.TextFileMetadataRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 23; result cast to TextFileMetadataResponse.
            return (com.vallalor.minerva.protobuf.TextFileMetadataResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(23),
            controller,
            request,
            com.vallalor.minerva.protobuf.TextFileMetadataResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo setUpWorkgroupConnection(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 24; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(24),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo removeWorkgroupConnection(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 25; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(25),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse listOAuthCredentials(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 26; result cast to ListOAuthCredentialsResponse.
            return (com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(26),
            controller,
            request,
            com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.GetKeychainResponse getKeychain(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 27; result cast to GetKeychainResponse.
            return (com.vallalor.minerva.protobuf.GetKeychainResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(27),
            controller,
            request,
            com.vallalor.minerva.protobuf.GetKeychainResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.RefreshDatasourceResponse refreshDatasource(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.RefreshDatasourceRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 28; result cast to RefreshDatasourceResponse.
            return (com.vallalor.minerva.protobuf.RefreshDatasourceResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(28),
            controller,
            request,
            com.vallalor.minerva.protobuf.RefreshDatasourceResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse newCrashDumpExists(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 29; result cast to NewCrashDumpExistsResponse.
            return (com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(29),
            controller,
            request,
            com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo handleAvailableCrashDumps(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 30; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(30),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.AppVersionInfoResponse getAppVersionInfo(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.AppVersionInfoRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 31; result cast to AppVersionInfoResponse.
            return (com.vallalor.minerva.protobuf.AppVersionInfoResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(31),
            controller,
            request,
            com.vallalor.minerva.protobuf.AppVersionInfoResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.TableauDesktopInfoResponse getTableauDesktopInfo(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 32; result cast to that method's own response type.
            return (com.vallalor.minerva.protobuf.TableauDesktopInfoResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(32),
            controller,
            request,
            com.vallalor.minerva.protobuf.TableauDesktopInfoResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo startPerfRecording(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 33; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(33),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.StopPerfRecordingResponse stopPerfRecording(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 34; result cast to StopPerfRecordingResponse.
            return (com.vallalor.minerva.protobuf.StopPerfRecordingResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(34),
            controller,
            request,
            com.vallalor.minerva.protobuf.StopPerfRecordingResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ColumnMetadataResponse getColumnMetadata(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.ColumnMetadataRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 35; result cast to ColumnMetadataResponse.
            return (com.vallalor.minerva.protobuf.ColumnMetadataResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(35),
            controller,
            request,
            com.vallalor.minerva.protobuf.ColumnMetadataResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.AuthenticateResponse authenticate(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.AuthenticateRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 36; result cast to AuthenticateResponse.
            return (com.vallalor.minerva.protobuf.AuthenticateResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(36),
            controller,
            request,
            com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.ErrorInfo cancelAuthentication(
                com.google.protobuf.RpcController controller,
                com.google.protobuf.Empty request)
                throws com.google.protobuf.ServiceException {
            // Method 37; result cast to ErrorInfo.
            return (com.vallalor.minerva.protobuf.ErrorInfo) channel.callBlockingMethod(
            getDescriptor().getMethods().get(37),
            controller,
            request,
            com.vallalor.minerva.protobuf.ErrorInfo.getDefaultInstance());
        }


        public com.vallalor.minerva.protobuf.AuthenticateResponse getLatestAccessToken(
                com.google.protobuf.RpcController controller,
                com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest request)
                throws com.google.protobuf.ServiceException {
            // Method 38, the last; result cast to AuthenticateResponse as for method 36, so both
            // calls yield the same reply type.
            return (com.vallalor.minerva.protobuf.AuthenticateResponse) channel.callBlockingMethod(
            getDescriptor().getMethods().get(38),
            controller,
            request,
            com.vallalor.minerva.protobuf.AuthenticateResponse.getDefaultInstance());
        }

    }

}
