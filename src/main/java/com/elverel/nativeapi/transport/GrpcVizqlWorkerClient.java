/*
 * Forwards every worker operation to a remote service as a blocking gRPC call and turns the
 * resulting gRPC status failures into the program's own runtime exceptions. The stub is built once
 * in the constructor over a plaintext channel, and every method reaches the service through it.
 * Five operations (invokeCommand, invokeCommandInternal, applyCustomizedView, cancelForSession and
 * updatePhoneLayoutsInAutoGenMode) first release the caller's session through a native unlock,
 * then make the call, and in a finally block lock it again, but only if the unlock succeeded. Most
 * methods convert failures through ExceptionMapper, while three of them wrap the failure in an
 * exception that carries a fixed error code.
 */
package com.elverel.nativeapi.transport;

import com.vallalor.vizqlworkerservice.proto.v1.Common;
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
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerGrpc;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo;
import com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing;
import com.elverel.nativeapi.serialization.ExceptionMapper;
import com.elverel.nativeapi.session.VqlSessionId;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauRuntimeException;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GrpcVizqlWorkerClient implements IVizqlWorker {
	/**
	 * Used only by the unlock and relock helpers, and neither message records the exception
	 * itself.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(GrpcVizqlWorkerClient.class);

	/**
	 * Set once by the constructor; each call through it blocks the calling thread until the remote
	 * side answers or fails.
	 */
	private VizqlWorkerGrpc.VizqlWorkerBlockingStub m_stub;

	/**
	 * Returns true only when the native unlock returns normally. The result tells the caller's
	 * finally block whether a relock is owed, so a session that was never unlocked is never locked
	 * again.
	 */
	private boolean tryUnlockSession(Session.VizqlWorkerSessionId sessionId) {
		boolean isUnlocked = false;
		try {
			// The native layer receives the protobuf-serialized session id, not the message
			// object.
			VizqlWorkerJNI.UnlockSession(sessionId.toByteArray());
			isUnlocked = true;
		} catch (Exception e) {
			// Any failure is logged and swallowed, so the remote call still goes ahead while the
			// session stays locked, and the method returns false.
			s_logger.info("Expected to unlock session: {} but it failed", sessionId);
		}
		return isUnlocked;
	}

	/**
	 * Does nothing when shouldLock is false, so an unlock that failed is not paired with a lock.
	 */
	private void relockSession(boolean shouldLock, Session.VizqlWorkerSessionId sessionId) {
		if (!shouldLock) {
			return;
		}
		try {
			VizqlWorkerJNI.LockSession(sessionId.toByteArray());
		} catch (Exception e) {
			s_logger.info("Expected to relock session: {} but it failed", sessionId);
			// Because this runs from a finally block, an exception rethrown here replaces any
			// exception already leaving the caller's try block, including the mapped status
			// exception.
			throw e;
		}
	}

	/**
	 * The channel is reachable only through the stub. usePlaintext means the connection to
	 * host:port is made without TLS.
	 */
	public GrpcVizqlWorkerClient(String host, int port) {
		m_stub = VizqlWorkerGrpc
				.newBlockingStub(NettyChannelBuilder.forAddress(host, port).usePlaintext().build());
	}

	@Override
	public VizqlWorkerCommand.CommandResult invokeCommand(VizqlWorkerCommand.CommandParameters params) {
		// The flag starts false so that the finally block relocks only after a successful unlock.
		// For example, if the unlock throws, tryUnlockSession returns false, the command still
		// runs, and the finally block skips the relock.
		Session.VizqlWorkerSessionId sessionId = params.getSessionId();
		boolean shouldRelockSession = false;
		try {
			shouldRelockSession = tryUnlockSession(sessionId);
			// The session stays unlocked locally for the whole blocking call. The relock in
			// finally runs after a normal return and after a mapped failure alike.
			return m_stub.invokeCommand(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		} finally {
			relockSession(shouldRelockSession, sessionId);
		}
	}

	@Override
	public VizqlWorkerCommand.CommandResult invokeCommandInternal(VizqlWorkerCommand.CommandParameters params) {
		Session.VizqlWorkerSessionId sessionId = params.getSessionId();
		boolean shouldRelockSession = false;
		try {
			shouldRelockSession = tryUnlockSession(sessionId);
			return m_stub.invokeCommandInternal(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		} finally {
			relockSession(shouldRelockSession, sessionId);
		}
	}

	@Override
	public void applyCustomizedView(VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams params) {
		Session.VizqlWorkerSessionId sessionId = params.getSessionId();
		boolean shouldRelockSession = false;
		try {
			shouldRelockSession = tryUnlockSession(sessionId);
			m_stub.applyCustomizedView(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		} finally {
			relockSession(shouldRelockSession, sessionId);
		}
	}

	@Override
	public VqlSessionId createSession(Session.CreateSessionParameters params) {
		try {
			return VqlSessionId.build(m_stub.createSession(params));
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public Session.DestroySessionResult destroySession(Session.DestroySessionParams params) {
		try {
			return m_stub.destroySession(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public Session.CancelForSessionResult cancelForSession(Session.CancelForSessionParameters params) {
		Session.VizqlWorkerSessionId sessionId = params.getSessionId();
		boolean shouldRelockSession = false;
		try {
			shouldRelockSession = tryUnlockSession(sessionId);
			return m_stub.cancelForSession(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		} finally {
			relockSession(shouldRelockSession, sessionId);
		}
	}

	@Override
	public VizqlWorkerBootstrap.BootstrapResult getOrUpdateCachedBootstrap(VizqlWorkerBootstrap.BootstrapWorkerParameters params) {
		try {
			return m_stub.getOrUpdateCachedBootstrap(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForAuthCode(VizqlWorkerOAuth.OAuthKeychainParameters params) {
		VizqlWorkerOAuth.OAuthKeychainResult result;
		try {
			result = m_stub.createOAuthKeychainForAuthCode(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VizqlWorkerBootstrap.BootstrapResult bootstrapSession(VizqlWorkerBootstrap.BootstrapWorkerParameters params) {
		try {
			return m_stub.bootstrapSession(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public void checkConnection(VizqlWorkerConnection.CheckConnectionParameters params) {
		try {
			m_stub.checkConnection(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public VizqlWorkerWorkbookInfo.WorkbookInfoResult workbookInfo(VizqlWorkerWorkbookInfo.WorkbookInfoParameters params) {
		VizqlWorkerWorkbookInfo.WorkbookInfoResult result;
		try {
			result = m_stub.workbookInfo(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VizqlWorkerExtractInfo.ExtractInfoResult extractInfo(VizqlWorkerExtractInfo.ExtractInfoParameters params) {
		VizqlWorkerExtractInfo.ExtractInfoResult result;
		try {
			result = m_stub.extractInfo(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public void validatePublicWorkbook(VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters params) {
		try {
			m_stub.validatePublicWorkbook(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public VizqlWorkerOAuth.OAuthResult getOAuthUsername(VizqlWorkerOAuth.OAuthParameters params) {
		VizqlWorkerOAuth.OAuthResult result;
		try {
			result = m_stub.getOAuthUsername(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VizqlWorkerOAuth.OAuthSettingsResult getOAuthSettings() {
		VizqlWorkerOAuth.OAuthSettingsResult result;
		try {
			result = m_stub.getOAuthSettings(Common.EmptyParameter
					.newBuilder().build());
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VizqlWorkerOAuth.RefreshTokenResult isRefreshTokenValid(VizqlWorkerOAuth.RefreshTokenParameters params) {
		VizqlWorkerOAuth.RefreshTokenResult result;
		try {
			result = m_stub.isRefreshTokenValid(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult isConnectionOAuthWithPrompt(
			VizqlWorkerConnection.ConnectionAttributes connectionAttributes) {
		VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult result;
		try {
			result = m_stub.isConnectionOAuthWithPrompt(connectionAttributes);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VizqlWorkerConnection.ConnectionAttributes extractKeychainAttributes(VizqlWorkerConnection.ConnectionAttributes connectionAttributes) {
		VizqlWorkerConnection.ConnectionAttributes result;
		try {
			result = m_stub.extractKeychainAttributes(connectionAttributes);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public void closeExtractProtocols(Extracts.CloseExtractProtocolsParams params) {
		try {
			m_stub.closeExtractProtocols(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public Session.CleanupAfterCancelResult cleanupAfterCancel(Session.CleanupAfterCancelParams params) {
		Session.CleanupAfterCancelResult result;
		try {
			result = m_stub.cleanupAfterCancel(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VizqlWorkerDocumentCompatibility.TransformCapabilities getCurrentTransformCapabilities() {
		VizqlWorkerDocumentCompatibility.TransformCapabilities result;
		try {
			result = m_stub.getCurrentTransformCapabilities(Common.EmptyParameter
					.newBuilder().build());
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VizqlWorkerBootstrap.BootstrapResponseCacheValue getCachedBootstrap(VizqlWorkerBootstrap.BootstrapResponseCacheKey params) {
		VizqlWorkerBootstrap.BootstrapResponseCacheValue result;
		try {
			result = m_stub.getCachedBootstrap(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VqlSessionId cloneSession(Session.CloneSessionParams params) {
		try {
			return VqlSessionId.build(m_stub.cloneSession(params));
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public void updatePhoneLayoutsInAutoGenMode(VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams params) {
		Session.VizqlWorkerSessionId sessionId = params.getSessionId();
		boolean shouldRelockSession = false;
		try {
			shouldRelockSession = tryUnlockSession(sessionId);
			m_stub.updatePhoneLayoutsInAutoGenMode(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		} finally {
			relockSession(shouldRelockSession, sessionId);
		}
	}

	@Override
	public VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult isExtractOnlyDataConnection(VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters params) {
		try {
			return m_stub.isExtractOnlyDataConnection(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public void warmCacheUsingMaterializedViews(VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams params) {
		try {
			m_stub.warmCacheUsingMaterializedViews(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}

	@Override
	public WorkbookPublishing.ComputeViewResult computeViewsForWorkbookPublishing(WorkbookPublishing.ComputeViewParams params) {
		try {
			return m_stub.computeViewsForWorkbookPublishing(params);
		} catch (StatusRuntimeException sre) {
			throw new TableauRuntimeException(
					new ServerStatusInfo(new TableauErrorCode(-1699038807), TableauErrorSource.NeedsClassification,
							TableauStatusCode.UNKNOWN),
					sre);
		}
	}

	@Override
	public ImageGeneration.GenerateImageResult generateImagesForWorkbook(ImageGeneration.GenerateImageParams params) {
		try {
			return m_stub.generateImagesForWorkbook(params);
		} catch (StatusRuntimeException ex) {
			throw new TableauRuntimeException(
					new ServerStatusInfo(new TableauErrorCode(1462593756), TableauErrorSource.NeedsClassification,
							TableauStatusCode.UNKNOWN),
					ex);
		}
	}

	@Override
	public VizqlWorkerConnection.NeedsAuthResult needsAuth(VizqlWorkerConnection.ConnectionAttributes params) {
		try {
			return m_stub.needsAuth(params);
		} catch (StatusRuntimeException sre) {
			throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-582152458),
					TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), sre);
		}
	}

	@Override
	public Session.CheckpointSessionResult checkpointSession(Session.CheckpointSessionParams params) {
		Session.CheckpointSessionResult result;
		try {
			result = m_stub.checkpointSession(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
		return result;
	}

	@Override
	public VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForServiceAccount(VizqlWorkerOAuth.ServiceAccountKeychainParameters params) {
		// Returns the response directly, and status failures are converted by ExceptionMapper like
		// the other keychain call.
		try {
			return m_stub.createOAuthKeychainForServiceAccount(params);
		} catch (StatusRuntimeException sre) {
			throw ExceptionMapper.mapStatusRuntimeException(sre);
		}
	}
}
