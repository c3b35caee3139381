/*
 * Declares the operations that callers use to drive a worker: session lifecycle, commands,
 * bootstrap, OAuth and keychain handling, workbook and extract queries, and publishing. Almost
 * every method takes one generated protobuf message and returns one, or nothing.
 * GrpcVizqlWorkerClient implements it by sending each call as a blocking gRPC request, so callers
 * depend only on this contract and not on the transport.
 */
package com.elverel.nativeapi.transport;

import com.vallalor.vizqlworkerservice.proto.v1.Extracts;
import com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration;
import com.vallalor.vizqlworkerservice.proto.v1.Session;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo;
import com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing;
import com.elverel.nativeapi.session.VqlSessionId;

public interface IVizqlWorker {
    /**
     * In the gRPC implementation, the session named in params is unlocked natively for the
     * duration of the call and relocked afterwards.
     */
    VizqlWorkerCommand.CommandResult invokeCommand(VizqlWorkerCommand.CommandParameters params);

    /**
     * Has the same parameter and result types as invokeCommand and the same session unlock
     * handling in the gRPC implementation, but goes to a separate internal RPC.
     */
    VizqlWorkerCommand.CommandResult invokeCommandInternal(VizqlWorkerCommand.CommandParameters params);

    /**
     * Returns nothing, and the gRPC implementation discards the worker's reply.
     */
    void applyCustomizedView(VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams params);

    /**
     * Also unlocks the request's session around the call in the gRPC implementation.
     */
    void updatePhoneLayoutsInAutoGenMode(VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams params);

    /**
     * Returns a VqlSessionId that wraps the worker's raw id rather than a protobuf result, as
     * cloneSession does.
     */
    VqlSessionId createSession(Session.CreateSessionParameters params);

    Session.DestroySessionResult destroySession(Session.DestroySessionParams params);

    /**
     * Unlocks the target session around the call in the gRPC implementation, the only
     * session-lifecycle operation here that does so.
     */
    Session.CancelForSessionResult cancelForSession(Session.CancelForSessionParameters params);

    VizqlWorkerBootstrap.BootstrapResult getOrUpdateCachedBootstrap(VizqlWorkerBootstrap.BootstrapWorkerParameters params);

    VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForAuthCode(VizqlWorkerOAuth.OAuthKeychainParameters params);

    VizqlWorkerBootstrap.BootstrapResult bootstrapSession(VizqlWorkerBootstrap.BootstrapWorkerParameters params);

    void checkConnection(VizqlWorkerConnection.CheckConnectionParameters params);

    VizqlWorkerWorkbookInfo.WorkbookInfoResult workbookInfo(VizqlWorkerWorkbookInfo.WorkbookInfoParameters params);

    VizqlWorkerExtractInfo.ExtractInfoResult extractInfo(VizqlWorkerExtractInfo.ExtractInfoParameters params);

    void validatePublicWorkbook(VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters params);

    VizqlWorkerOAuth.OAuthResult getOAuthUsername(VizqlWorkerOAuth.OAuthParameters params);

    /**
     * Takes no input; the implementation supplies an empty request message itself.
     */
    VizqlWorkerOAuth.OAuthSettingsResult getOAuthSettings();

    VizqlWorkerOAuth.RefreshTokenResult isRefreshTokenValid(VizqlWorkerOAuth.RefreshTokenParameters params);

    VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult isConnectionOAuthWithPrompt(VizqlWorkerConnection.ConnectionAttributes params);

    VizqlWorkerConnection.ConnectionAttributes extractKeychainAttributes(VizqlWorkerConnection.ConnectionAttributes params);

    void closeExtractProtocols(Extracts.CloseExtractProtocolsParams params);

    Session.CleanupAfterCancelResult cleanupAfterCancel(Session.CleanupAfterCancelParams params);

    /**
     * Takes no input, like getOAuthSettings.
     */
    VizqlWorkerDocumentCompatibility.TransformCapabilities getCurrentTransformCapabilities();

    VizqlWorkerBootstrap.BootstrapResponseCacheValue getCachedBootstrap(VizqlWorkerBootstrap.BootstrapResponseCacheKey params);

    /**
     * Returns the clone's id wrapped as a VqlSessionId.
     */
    VqlSessionId cloneSession(Session.CloneSessionParams params);

    VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult isExtractOnlyDataConnection(VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters params);

    void warmCacheUsingMaterializedViews(VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams params);

    /**
     * In the gRPC implementation, failures of this and the next two operations surface with fixed
     * error codes instead of the mapped status.
     */
    WorkbookPublishing.ComputeViewResult computeViewsForWorkbookPublishing(WorkbookPublishing.ComputeViewParams params);

    ImageGeneration.GenerateImageResult generateImagesForWorkbook(ImageGeneration.GenerateImageParams params);

    VizqlWorkerConnection.NeedsAuthResult needsAuth(VizqlWorkerConnection.ConnectionAttributes params);

    Session.CheckpointSessionResult checkpointSession(Session.CheckpointSessionParams params);

    VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForServiceAccount(VizqlWorkerOAuth.ServiceAccountKeychainParameters params);
}
