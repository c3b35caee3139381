/*
 * Gives tests a test double for the worker interface in which each operation throws
 * UnsupportedOperationException with the same message, so a test that reaches a call it did not
 * prepare fails at once instead of receiving a made-up value. No method reads its arguments or
 * touches any fields, and the class declares none, so there is no shared state and no required
 * call order. A subclass overrides just the operations its scenario uses and leaves every other
 * one failing.
 */
package com.elverel.nativeapi.testlib;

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

/**
 * A fake implementation of IVizqlWorker. Can be sub-classed to make test
 * implementations of this interface.
 */
public class TestVizqlWorker implements IVizqlWorker
{
    /**
     * Command calls have two separate entry points, this one and invokeCommandInternal; overriding
     * one does not cover the other, so a subclass must override whichever one the code under test
     * actually calls.
     */
    @Override
    public VizqlWorkerCommand.CommandResult invokeCommand(VizqlWorkerCommand.CommandParameters params) {
        // The exception is unchecked, so it passes through callers without a throws clause and
        // normally appears as a test error rather than a failed assertion; since the parameter is
        // never read, even a null argument ends here.
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public VizqlWorkerCommand.CommandResult invokeCommandInternal(VizqlWorkerCommand.CommandParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public void applyCustomizedView(VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * With the base version no VqlSessionId is ever produced, so any test whose flow needs a live
     * session id must return one from an override.
     */
    @Override
    public VqlSessionId createSession(Session.CreateSessionParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Session teardown is separate from creation; a subclass that overrides createSession but not
     * this method will still throw when the code under test destroys the session.
     */
    @Override
    public Session.DestroySessionResult destroySession(Session.DestroySessionParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public Session.CancelForSessionResult cancelForSession(Session.CancelForSessionParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * This and bootstrapSession share the same parameter and result types yet are distinct
     * operations, so each needs its own override.
     */
    @Override
    public VizqlWorkerBootstrap.BootstrapResult getOrUpdateCachedBootstrap(VizqlWorkerBootstrap.BootstrapWorkerParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public VizqlWorkerBootstrap.BootstrapResult bootstrapSession(VizqlWorkerBootstrap.BootstrapWorkerParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * For void operations like this one, an override with an empty body turns the call into a
     * silent success; throwing here is the only signal the base version gives.
     */
    @Override
    public void checkConnection(VizqlWorkerConnection.CheckConnectionParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public VizqlWorkerWorkbookInfo.WorkbookInfoResult workbookInfo(VizqlWorkerWorkbookInfo.WorkbookInfoParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public VizqlWorkerExtractInfo.ExtractInfoResult extractInfo(VizqlWorkerExtractInfo.ExtractInfoParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public void validatePublicWorkbook(VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public VizqlWorkerOAuth.OAuthResult getOAuthUsername(VizqlWorkerOAuth.OAuthParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Takes no arguments, so an override can vary its result only through fields that the subclass
     * holds.
     */
    @Override
    public VizqlWorkerOAuth.OAuthSettingsResult getOAuthSettings() {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public VizqlWorkerOAuth.RefreshTokenResult isRefreshTokenValid(VizqlWorkerOAuth.RefreshTokenParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Takes the connection attributes directly rather than a parameters message, as
     * extractKeychainAttributes and needsAuth also do.
     */
    @Override
    public VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult isConnectionOAuthWithPrompt(VizqlWorkerConnection.ConnectionAttributes connectionAttributes) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Returns the same ConnectionAttributes type it receives, so a simple override could return
     * its argument unchanged.
     */
    @Override
    public VizqlWorkerConnection.ConnectionAttributes extractKeychainAttributes(VizqlWorkerConnection.ConnectionAttributes connectionAttributes) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public void closeExtractProtocols(Extracts.CloseExtractProtocolsParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Follows cancelForSession in name only; the two are overridden separately, and neither one
     * depends on the other here.
     */
    @Override
    public Session.CleanupAfterCancelResult cleanupAfterCancel(Session.CleanupAfterCancelParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public VizqlWorkerDocumentCompatibility.TransformCapabilities getCurrentTransformCapabilities() {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Reads from the bootstrap cache by key, unlike getOrUpdateCachedBootstrap, which takes full
     * bootstrap parameters; overriding one leaves the other throwing.
     */
    @Override
    public VizqlWorkerBootstrap.BootstrapResponseCacheValue getCachedBootstrap(VizqlWorkerBootstrap.BootstrapResponseCacheKey params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Like createSession, this returns a VqlSessionId, so tests that clone a session need an
     * override that returns an id.
     */
    @Override
    public VqlSessionId cloneSession(Session.CloneSessionParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public void updatePhoneLayoutsInAutoGenMode(VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult isExtractOnlyDataConnection(VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Void, like checkConnection, so an empty override makes the call succeed without doing
     * anything.
     */
    @Override
    public void warmCacheUsingMaterializedViews(VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public WorkbookPublishing.ComputeViewResult computeViewsForWorkbookPublishing(WorkbookPublishing.ComputeViewParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public ImageGeneration.GenerateImageResult generateImagesForWorkbook(ImageGeneration.GenerateImageParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Receives connection attributes rather than a parameters message, so an override can decide
     * its answer from the attributes it is given.
     */
    @Override
    public VizqlWorkerConnection.NeedsAuthResult needsAuth(VizqlWorkerConnection.ConnectionAttributes connectionAttrs) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * Checkpointing has its own result type, separate from the other session results, so an
     * override must build a CheckpointSessionResult.
     */
    @Override
    public Session.CheckpointSessionResult checkpointSession(Session.CheckpointSessionParams params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    /**
     * This and createOAuthKeychainForAuthCode return the same OAuthKeychainResult type but take
     * different parameter types, so each needs its own override.
     */
    @Override
    public VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForServiceAccount(VizqlWorkerOAuth.ServiceAccountKeychainParameters params) {
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }

    @Override
    public VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForAuthCode(VizqlWorkerOAuth.OAuthKeychainParameters params) {
        // Same message as every other method, so the stack trace, not the text, shows which
        // operation a test reached without overriding.
        throw new UnsupportedOperationException(
                "Call not supported in test environment");
    }
}
