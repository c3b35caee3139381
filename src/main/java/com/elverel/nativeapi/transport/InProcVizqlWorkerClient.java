/*
 * Serves every worker call inside the current process by turning it into one native dispatch: the
 * typed request is packed into a generic wrapper, serialized, and passed with a numeric call id to
 * the JNI bridge, which hands back serialized response bytes. Methods that return a value parse
 * those bytes into their expected message type, and a parse failure becomes a runtime exception
 * carrying a per-method error code. Methods declared void send the request and drop the reply. The
 * class holds no fields, so calls share no Java-side state and need no set-up order.
 */
package com.elverel.nativeapi.transport;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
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
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerSwigSupport;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo;
import com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing;
import com.elverel.nativeapi.session.VqlSessionId;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauRuntimeException;
import com.elverel.server.status.reporting.TableauStatusCode;

/**
 * Implements the worker interface with no connection or channel of its own; every method goes
 * through invoke, so any change to how requests are framed happens in one place.
 */
public final class InProcVizqlWorkerClient implements IVizqlWorker {

  /**
   * Names of the native entry points, but only each constant's position is sent across the
   * boundary, via ordinal(). CreateSession, the fourth constant, travels as 3, so reordering,
   * inserting or removing a constant shifts the number sent for every constant after it.
   */
  public enum DispatchCallId {
      InvokeCommand,
      InvokeCommandInternal,
      ApplyCustomizedView,
      CreateSession,
      DestroySession,
      CancelForSession,
      GetOrUpdateCachedBootstrap,
      CreateOAuthKeychainForAuthCode,
      BootstrapSession,
      CheckConnection,
      WorkbookInfo,
      ExtractInfo,
      ValidatePublicWorkbook,
      GetOAuthUsername,
      GetOAuthSettings,
      IsRefreshTokenValid,
      IsConnectionOAuthWithPrompt,
      ExtractKeychainAttributes,
      LoadWorkbook,
      CloseExtractProtocols,
      CleanupAfterCancel,
      GetCurrentTransformCapabilities,
      GetCachedBootstrap,
      CloneSession,
      UpdatePhoneLayoutsInAutoGenMode,
      IsExtractOnlyDataConnection,
      WarmCacheUsingMaterializedViews,
      ComputeViewsForWorkbookPublishing,
      GenerateImagesForWorkbook,
      NeedsAuth,
      CheckpointSession,
      CreateOAuthKeychainForServiceAccount
  }

  /**
   * Common path for all calls: it builds the request envelope, makes one native call, and returns
   * the raw reply without inspecting it. Parsing and error mapping are left to the caller, which
   * alone knows the expected response type.
   */
  private byte[] invoke(DispatchCallId id, Message m) {

      VizqlWorkerSwigSupport.SwigRequest.Builder requestWrapperBuilder =
          VizqlWorkerSwigSupport.SwigRequest.newBuilder();

      // Any.pack stores the message bytes together with its type URL, so the receiving side can
      // tell which request type it was given even though the envelope type is the same for every
      // call.
      requestWrapperBuilder.setRequest(Any.pack(m));

      // The envelope is serialized here because only byte arrays cross the JNI boundary.
      byte[] inRequest = requestWrapperBuilder.build().toByteArray();
      // The id is the only thing that tells apart calls whose request types are identical, such as
      // InvokeCommand and InvokeCommandInternal, or BootstrapSession and
      // GetOrUpdateCachedBootstrap.
      byte[] outResponse = VizqlWorkerJNI.VizqlWorkerDispatchRpcCall(id.ordinal(), inRequest);

      return outResponse;
  }

  @Override
  public VqlSessionId createSession(Session.CreateSessionParameters params)
    {
      try {
          // The reply is a protobuf session id, which VqlSessionId.build turns into the identifier
          // type this interface returns.
          VqlSessionId result = VqlSessionId.build(Session.VizqlWorkerSessionId.parseFrom(invoke(DispatchCallId.CreateSession, params)));
          return result;
      }  catch (InvalidProtocolBufferException e) {
           // Only a malformed reply is caught here. The error code value is fixed per method, the
           // source is left unclassified with status UNKNOWN, and the original parse exception is
           // kept as the cause.
           throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-1262361794), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
      }
    }

  @Override
  public Session.DestroySessionResult destroySession(Session.DestroySessionParams params)
    {
      try {
          // Destroying a session yields its own result message rather than nothing, so unlike the
          // void calls below, the reply is parsed and can fail with its own error code.
          Session.DestroySessionResult result = Session.DestroySessionResult.parseFrom(invoke(DispatchCallId.DestroySession, params));
          return result;
      }  catch (InvalidProtocolBufferException e) {
           throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(309262586), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
      }
    }

  @Override
  public Session.CancelForSessionResult cancelForSession(Session.CancelForSessionParameters params)
    {
      try {
          Session.CancelForSessionResult result = Session.CancelForSessionResult.parseFrom(invoke(DispatchCallId.CancelForSession, params));
          return result;
      }  catch (InvalidProtocolBufferException e) {
           throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-1924981714), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
      }
    }

  @Override
  public VqlSessionId cloneSession(Session.CloneSessionParams params)
    {
        try {
            // Same route as createSession: the clone's id comes back as a serialized session id
            // and is wrapped the same way; only the dispatch id and the error code differ.
            VqlSessionId result = VqlSessionId.build(Session.VizqlWorkerSessionId.parseFrom(invoke(DispatchCallId.CloneSession, params)));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(1839327531), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public Session.CleanupAfterCancelResult cleanupAfterCancel(Session.CleanupAfterCancelParams params)
    {
        try {
            Session.CleanupAfterCancelResult result = Session.CleanupAfterCancelResult.parseFrom(invoke(DispatchCallId.CleanupAfterCancel, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-88281088), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public Session.CheckpointSessionResult checkpointSession(Session.CheckpointSessionParams params)
    {
        try {
            // This class keeps no session table, so the session to checkpoint is identified only
            // by what params carries, and the call is the same single round trip as every other
            // session call.
            Session.CheckpointSessionResult result = Session.CheckpointSessionResult.parseFrom(invoke(DispatchCallId.CheckpointSession, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(533711530), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerCommand.CommandResult invokeCommand(VizqlWorkerCommand.CommandParameters params)
    {
        try {
            // The parameter and result types match invokeCommandInternal exactly, so the dispatch
            // id passed here is all that separates the two paths.
            VizqlWorkerCommand.CommandResult result = VizqlWorkerCommand.CommandResult.parseFrom(invoke(DispatchCallId.InvokeCommand, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(425654807), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerCommand.CommandResult invokeCommandInternal(VizqlWorkerCommand.CommandParameters params)
    {
        try {
            VizqlWorkerCommand.CommandResult result = VizqlWorkerCommand.CommandResult.parseFrom(invoke(DispatchCallId.InvokeCommandInternal, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-678978012), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerBootstrap.BootstrapResult getOrUpdateCachedBootstrap(VizqlWorkerBootstrap.BootstrapWorkerParameters params)
    {
        try {
            // Shares its parameter and result types with bootstrapSession. Only the
            // GetOrUpdateCachedBootstrap id and the error code differ, so calling the wrong one of
            // the two sends the other id with no compile-time error.
            VizqlWorkerBootstrap.BootstrapResult result = VizqlWorkerBootstrap.BootstrapResult.parseFrom(invoke(DispatchCallId.GetOrUpdateCachedBootstrap, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(712808967), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForAuthCode(VizqlWorkerOAuth.OAuthKeychainParameters params)
    {
        try {
            VizqlWorkerOAuth.OAuthKeychainResult result = VizqlWorkerOAuth.OAuthKeychainResult.parseFrom(invoke(DispatchCallId.CreateOAuthKeychainForAuthCode, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(1055976540), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerOAuth.OAuthKeychainResult createOAuthKeychainForServiceAccount(VizqlWorkerOAuth.ServiceAccountKeychainParameters params)
    {
        try {
            // The auth-code and service-account variants take different parameter types but parse
            // the same OAuthKeychainResult.
            VizqlWorkerOAuth.OAuthKeychainResult result = VizqlWorkerOAuth.OAuthKeychainResult.parseFrom(invoke(DispatchCallId.CreateOAuthKeychainForServiceAccount, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(958720503), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public void applyCustomizedView(VizqlWorkerApplyCustomizedView.ApplyCustomizedViewParams params)
    {
        // No response is parsed, so nothing from the reply reaches the caller and no parse
        // exception can arise; the same holds for every void method in this class.
        invoke(DispatchCallId.ApplyCustomizedView, params);
    }

  @Override
  public VizqlWorkerConnection.NeedsAuthResult needsAuth(VizqlWorkerConnection.ConnectionAttributes params)
    {
        try {
            // needsAuth, isConnectionOAuthWithPrompt and extractKeychainAttributes all send the
            // same ConnectionAttributes message, and each asks a different question of it through
            // its own dispatch id.
            VizqlWorkerConnection.NeedsAuthResult result = VizqlWorkerConnection.NeedsAuthResult.parseFrom(invoke(DispatchCallId.NeedsAuth, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-183299273), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public void checkConnection(VizqlWorkerConnection.CheckConnectionParameters params)
    {
        // The reply bytes are dropped, so this method itself reports no check outcome to the
        // caller.
        invoke(DispatchCallId.CheckConnection, params);
    }

  @Override
  public VizqlWorkerWorkbookInfo.WorkbookInfoResult workbookInfo(VizqlWorkerWorkbookInfo.WorkbookInfoParameters params)
    {
        try {
            // The workbook and extract info calls differ only in message types and dispatch id;
            // both return the parsed result as is, without checking any field.
            VizqlWorkerWorkbookInfo.WorkbookInfoResult result = VizqlWorkerWorkbookInfo.WorkbookInfoResult.parseFrom(invoke(DispatchCallId.WorkbookInfo, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-1108035231), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerExtractInfo.ExtractInfoResult extractInfo(VizqlWorkerExtractInfo.ExtractInfoParameters params)
    {
        try {
            VizqlWorkerExtractInfo.ExtractInfoResult result = VizqlWorkerExtractInfo.ExtractInfoResult.parseFrom(invoke(DispatchCallId.ExtractInfo, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(1168059391), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public void validatePublicWorkbook(VizqlWorkerValidatePublicWorkbook.ValidatePublicWorkbookParameters params)
    {
        invoke(DispatchCallId.ValidatePublicWorkbook, params);
    }

  @Override
  public VizqlWorkerOAuth.OAuthResult getOAuthUsername(VizqlWorkerOAuth.OAuthParameters params)
    {
        try {
            // getOAuthUsername and isRefreshTokenValid each use their own parameter and result
            // types, so these OAuth calls share nothing except the common invoke path.
            VizqlWorkerOAuth.OAuthResult result = VizqlWorkerOAuth.OAuthResult.parseFrom(invoke(DispatchCallId.GetOAuthUsername, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-1911723052), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerOAuth.OAuthSettingsResult getOAuthSettings()
    {
        try {
            // There is no caller input, but invoke needs a message to pack, so an empty parameter
            // message fills the envelope; getCurrentTransformCapabilities does the same.
            VizqlWorkerOAuth.OAuthSettingsResult result = VizqlWorkerOAuth.OAuthSettingsResult.parseFrom(invoke(DispatchCallId.GetOAuthSettings, Common.EmptyParameter.newBuilder().build()));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(471015986), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerOAuth.RefreshTokenResult isRefreshTokenValid(VizqlWorkerOAuth.RefreshTokenParameters params)
    {
        try {
            VizqlWorkerOAuth.RefreshTokenResult result = VizqlWorkerOAuth.RefreshTokenResult.parseFrom(invoke(DispatchCallId.IsRefreshTokenValid, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-1858315129), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult isConnectionOAuthWithPrompt(VizqlWorkerConnection.ConnectionAttributes params)
    {
        try {
            VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult result = VizqlWorkerOAuth.IsConnectionOAuthWithPromptResult.parseFrom(invoke(DispatchCallId.IsConnectionOAuthWithPrompt, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-1293749919), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerConnection.ConnectionAttributes extractKeychainAttributes(VizqlWorkerConnection.ConnectionAttributes params)
    {
        try {
            // The response is parsed as the same message type as the request, so the caller gets
            // back a ConnectionAttributes filled in by the native side.
            VizqlWorkerConnection.ConnectionAttributes result = VizqlWorkerConnection.ConnectionAttributes.parseFrom(invoke(DispatchCallId.ExtractKeychainAttributes, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-394683589), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public void closeExtractProtocols(Extracts.CloseExtractProtocolsParams params)
    {
        // Nothing in the reply is read; as with the other void calls, a reply that could not be
        // parsed would go unnoticed here.
        invoke(DispatchCallId.CloseExtractProtocols, params);
    }

  @Override
  public VizqlWorkerDocumentCompatibility.TransformCapabilities getCurrentTransformCapabilities()
    {
        try {
            VizqlWorkerDocumentCompatibility.TransformCapabilities result = VizqlWorkerDocumentCompatibility.TransformCapabilities.parseFrom(invoke(DispatchCallId.GetCurrentTransformCapabilities, Common.EmptyParameter.newBuilder().build()));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-384642960), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerBootstrap.BootstrapResponseCacheValue getCachedBootstrap(VizqlWorkerBootstrap.BootstrapResponseCacheKey params)
    {
        try {
            // An empty reply parses to a default BootstrapResponseCacheValue rather than failing,
            // as it would with every parseFrom in this class.
            VizqlWorkerBootstrap.BootstrapResponseCacheValue result = VizqlWorkerBootstrap.BootstrapResponseCacheValue.parseFrom(invoke(DispatchCallId.GetCachedBootstrap, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-1435156966), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public VizqlWorkerBootstrap.BootstrapResult bootstrapSession(VizqlWorkerBootstrap.BootstrapWorkerParameters params)
    {
        try {
            VizqlWorkerBootstrap.BootstrapResult result = VizqlWorkerBootstrap.BootstrapResult.parseFrom(invoke(DispatchCallId.BootstrapSession, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(-1437283059), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public void updatePhoneLayoutsInAutoGenMode(VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.UpdatePhoneLayoutsInAutoGenModeParams params)
    {
        invoke(DispatchCallId.UpdatePhoneLayoutsInAutoGenMode, params);
    }

  @Override
  public VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult isExtractOnlyDataConnection(VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters params)
    {
        try {
            // Even a yes/no query returns a result message, since replies cross the native
            // boundary only as serialized bytes.
            VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult result = VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionResult.parseFrom(invoke(DispatchCallId.IsExtractOnlyDataConnection, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(1311855766), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public void warmCacheUsingMaterializedViews(VizqlWorkerWarmCacheUsingMaterializedViews.WarmCacheUsingMaterializedViewsParams params)
    {
        invoke(DispatchCallId.WarmCacheUsingMaterializedViews, params);
    }

  @Override
  public WorkbookPublishing.ComputeViewResult computeViewsForWorkbookPublishing(WorkbookPublishing.ComputeViewParams params)
    {
        try {
            // Workbook publishing and image generation below follow the same parse-or-throw
            // pattern, each with its own error code so the two failures can be told apart.
            WorkbookPublishing.ComputeViewResult result = WorkbookPublishing.ComputeViewResult.parseFrom(invoke(DispatchCallId.ComputeViewsForWorkbookPublishing, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(57364996), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

  @Override
  public ImageGeneration.GenerateImageResult generateImagesForWorkbook(ImageGeneration.GenerateImageParams params)
    {
        try {
            ImageGeneration.GenerateImageResult result = ImageGeneration.GenerateImageResult.parseFrom(invoke(DispatchCallId.GenerateImagesForWorkbook, params));
            return result;
        }  catch (InvalidProtocolBufferException e) {
            // Like every other wrapper, this catches only InvalidProtocolBufferException, so any
            // unchecked exception raised during the native call propagates unchanged.
            throw new TableauRuntimeException(new ServerStatusInfo(new TableauErrorCode(1265174378), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

};
