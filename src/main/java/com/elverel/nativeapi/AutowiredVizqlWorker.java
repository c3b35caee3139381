/*
 * Exposes the IVizqlWorker operations as a Spring component by passing each call straight through
 * to a worker obtained from VizqlWorkerFactory. No worker reference is stored. Every method first
 * calls getWorker, which asks the factory for a worker, then invokes the same-named method with
 * the caller's argument unchanged. Results are returned as received, and void methods return once
 * the delegate returns. Any exception from the factory or the worker reaches the caller untouched.
 * The only state is the factory created in the constructor.
 */
package com.elverel.nativeapi;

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
import com.elverel.nativeapi.transport.IVizqlWorker;
import com.elverel.nativeapi.transport.VizqlWorkerFactory;

import org.springframework.stereotype.Component;

/**
 * The Spring-managed IVizqlWorker. This class forwards all function calls to the
 * IVizqlWorker instance created by VizqlWorkerFactory.
 */
@Component
public class AutowiredVizqlWorker implements IVizqlWorker {
    /**
     * Set once in the constructor and never reassigned afterwards; it is the single source of
     * workers for every forwarded call.
     */
    private VizqlWorkerFactory m_workerFactory;

    /**
     * Spring instantiates the component through this no-argument constructor, so the factory
     * exists before any IVizqlWorker method can run.
     */
    public AutowiredVizqlWorker() {
        m_workerFactory = new VizqlWorkerFactory();
    }

    /**
     * Called at the start of every forwarded method, so the factory's create runs once per call;
     * whether two calls share one worker depends entirely on what create returns, since nothing
     * here caches it.
     */
    private IVizqlWorker getWorker() {
        return m_workerFactory.create();
    }

    /**
     * Both command entry points forward with no transformation; the public and internal variants
     * differ only in which worker method receives the parameters.
     */
    @Override
    public VizqlWorkerCommand.CommandResult invokeCommand(VizqlWorkerCommand.CommandParameters command) {
        return getWorker().invokeCommand(command);
    }

    @Override
    public VizqlWorkerCommand.CommandResult invokeCommandInternal(VizqlWorkerCommand.CommandParameters commandParams) {
        return getWorker().invokeCommandInternal(commandParams);
    }

    @Override
    public void applyCustomizedView(VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams params) {
        getWorker().applyCustomizedView(params);
    }

    @Override
    public void updatePhoneLayoutsInAutoGenMode(VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams params) {
        getWorker().updatePhoneLayoutsInAutoGenMode(params);
    }

    /**
     * The returned session id comes from the worker reached by this call; a later destroySession,
     * cancelForSession or checkpointSession obtains its own worker through getWorker, so any link
     * between those calls is kept by the factory and worker, not by this class.
     */
    @Override
    public VqlSessionId createSession(Session.CreateSessionParameters params) {
        return getWorker().createSession(params);
    }

    @Override
    public Session.DestroySessionResult destroySession(Session.DestroySessionParams destroySessionParams) {
        return getWorker().destroySession(destroySessionParams);
    }

    @Override
    public Session.CancelForSessionResult cancelForSession(Session.CancelForSessionParameters cancelForSessionParameters) {
        return getWorker().cancelForSession(cancelForSessionParameters);
    }

    /**
     * This method and bootstrapSession hand the same parameter type to different worker methods,
     * while getCachedBootstrap below looks up by key alone.
     */
    @Override
    public VizqlWorkerBootstrap.BootstrapResult getOrUpdateCachedBootstrap(VizqlWorkerBootstrap.BootstrapWorkerParameters bootstrapWorkerParameters) {
        return getWorker().getOrUpdateCachedBootstrap(bootstrapWorkerParameters);
    }

    @Override
    public VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForAuthCode(VizqlWorkerOAuth.OAuthKeychainParameters oAuthKeychainParameters) {
        return getWorker().createOAuthKeychainForAuthCode(oAuthKeychainParameters);
    }

    @Override
    public VizqlWorkerBootstrap.BootstrapResult bootstrapSession(VizqlWorkerBootstrap.BootstrapWorkerParameters bootstrapWorkerParameters) {
        return getWorker().bootstrapSession(bootstrapWorkerParameters);
    }

    /**
     * Void checks such as this one can report a problem only by throwing; with no catch here, the
     * worker's exception reaches the caller as-is.
     */
    @Override
    public void checkConnection(VizqlWorkerConnection.CheckConnectionParameters checkConnectionParameters) {
        getWorker().checkConnection(checkConnectionParameters);
    }

    @Override
    public VizqlWorkerWorkbookInfo.WorkbookInfoResult workbookInfo(VizqlWorkerWorkbookInfo.WorkbookInfoParameters workbookInfoParameters) {
        return getWorker().workbookInfo(workbookInfoParameters);
    }

    @Override
    public VizqlWorkerExtractInfo.ExtractInfoResult extractInfo(VizqlWorkerExtractInfo.ExtractInfoParameters extractInfoParameters) {
        return getWorker().extractInfo(extractInfoParameters);
    }

    @Override
    public void validatePublicWorkbook(VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters params) {
        getWorker().validatePublicWorkbook(params);
    }

    @Override
    public VizqlWorkerOAuth.OAuthResult getOAuthUsername(VizqlWorkerOAuth.OAuthParameters oAuthParameters) {
        return getWorker().getOAuthUsername(oAuthParameters);
    }

    /**
     * Takes no argument, so the forwarded call carries nothing from the caller;
     * getCurrentTransformCapabilities follows the same shape.
     */
    @Override
    public VizqlWorkerOAuth.OAuthSettingsResult getOAuthSettings() {
        return getWorker().getOAuthSettings();
    }

    @Override
    public VizqlWorkerOAuth.RefreshTokenResult isRefreshTokenValid(VizqlWorkerOAuth.RefreshTokenParameters refreshTokenParameters) {
        return getWorker().isRefreshTokenValid(refreshTokenParameters);
    }

    @Override
    public VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult isConnectionOAuthWithPrompt(VizqlWorkerConnection.ConnectionAttributes attributes) {
        return getWorker().isConnectionOAuthWithPrompt(attributes);
    }

    @Override
    public VizqlWorkerConnection.ConnectionAttributes extractKeychainAttributes(VizqlWorkerConnection.ConnectionAttributes attributes) {
        return getWorker().extractKeychainAttributes(attributes);
    }

    /**
     * Cleanup calls like this one and cleanupAfterCancel are forwarded immediately, with nothing
     * in this class ordering them relative to other calls.
     */
    @Override
    public void closeExtractProtocols(Extracts.CloseExtractProtocolsParams closeExtractProtocolsParams) {
        getWorker().closeExtractProtocols(closeExtractProtocolsParams);
    }

    @Override
    public Session.CleanupAfterCancelResult cleanupAfterCancel(Session.CleanupAfterCancelParams cleanupAfterCancelParams) {
        return getWorker().cleanupAfterCancel(cleanupAfterCancelParams);
    }

    @Override
    public VizqlWorkerDocumentCompatibility.TransformCapabilities getCurrentTransformCapabilities() {
        return getWorker().getCurrentTransformCapabilities();
    }

    @Override
    public VizqlWorkerBootstrap.BootstrapResponseCacheValue getCachedBootstrap(VizqlWorkerBootstrap.BootstrapResponseCacheKey bootstrapKey) {
        return getWorker().getCachedBootstrap(bootstrapKey);
    }

    /**
     * Like createSession, returns the VqlSessionId produced by the worker without inspecting it.
     */
    @Override
    public VqlSessionId cloneSession(Session.CloneSessionParams cloneSessionParams) {
        return getWorker().cloneSession(cloneSessionParams);
    }

    @Override
    public VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult isExtractOnlyDataConnection(VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters params) {
        return getWorker().isExtractOnlyDataConnection(params);
    }

    @Override
    public void warmCacheUsingMaterializedViews(VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams params) {
        getWorker().warmCacheUsingMaterializedViews(params);
    }

    @Override
    public WorkbookPublishing.ComputeViewResult computeViewsForWorkbookPublishing(WorkbookPublishing.ComputeViewParams params) {
        return getWorker().computeViewsForWorkbookPublishing(params);
    }

    @Override
    public ImageGeneration.GenerateImageResult generateImagesForWorkbook(ImageGeneration.GenerateImageParams params) {
        return getWorker().generateImagesForWorkbook(params);
    }

    /**
     * The same ConnectionAttributes type is accepted by isConnectionOAuthWithPrompt and
     * extractKeychainAttributes; each of them passes the object along here without copying it.
     */
    @Override
    public VizqlWorkerConnection.NeedsAuthResult needsAuth(VizqlWorkerConnection.ConnectionAttributes params) {
        return getWorker().needsAuth(params);
    }

    @Override
    public Session.CheckpointSessionResult checkpointSession(Session.CheckpointSessionParams params) {
        return getWorker().checkpointSession(params);
    }

    /**
     * Adding a method to IVizqlWorker needs a matching override in this class, following the same
     * getWorker-then-delegate pattern used throughout.
     */
    @Override
    public VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForServiceAccount(VizqlWorkerOAuth.ServiceAccountKeychainParameters params) {
        return getWorker().createOAuthKeychainForServiceAccount(params);
    }
}
