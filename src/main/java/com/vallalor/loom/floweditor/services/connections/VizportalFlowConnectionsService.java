/*
 * Reads and changes a flow's credential-embedding mode through a remote flow service, and lists
 * the credentials of a flow document's connections. The two embedding methods make the remote call
 * under the actor taken from the shared app context. They map a permission-denied reply to
 * OperationNotAllowedException and wrap any other failure in UnrecoverableServiceException. The
 * listing method fetches the edit session's keychain once, then joins each document connection
 * with its keychain entry by connection id. It keeps only connections that have resolvable
 * attributes, are not SQL proxy connections and have keychain attributes.
 */
package com.vallalor.loom.floweditor.services.connections;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.loom.common.connections.SqlProxyConnectionHelper;
import com.vallalor.loom.common.helpers.ActorUtils;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.security.SecurityUtils;
import com.vallalor.loom.floweditor.services.exceptions.OperationNotAllowedException;
import com.vallalor.loom.floweditor.services.exceptions.UnrecoverableServiceException;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.utils.ConnectionUtils;
import com.vallalor.microservices.status.client.RemoteOperationPermissionDeniedException;
import com.elverel.domain.content.protobuf.EmbedModeSelection;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

/**
 * The bean is registered only when the FlowEditorMode condition matches.
 */
@Service
@Conditional(FlowEditorMode.class)
public class VizportalFlowConnectionsService implements FlowConnectionsService {

  private static final Logger logger =
      LoggerFactory.getLogger(VizportalFlowConnectionsService.class);

  private final FlowServiceClient flowServiceClient;

  private final ConnectionService connectionService;

  private final PrepAppContext appContext;

  public VizportalFlowConnectionsService(
      PrepAppContext appContext,
      FlowServiceClient flowServiceClient,
      ConnectionService connectionService) {
    this.appContext = appContext;
    this.flowServiceClient = flowServiceClient;
    this.connectionService = connectionService;
  }

  @Override
  public FlowConnectionsEmbeddingMetadata getFlowCredentialsEmbeddingMetadata(String flowLuid) {
    try {
      // The remote call runs inside the actor context, so the flow service sees the current
      // session's actor rather than no caller.
      FlowEmbedModeMetadata metadata =
          ActorV1Context.with(ActorUtils.getActor(appContext))
              .call(() -> flowServiceClient.getFlowConnectionsEmbeddingMetadata(flowLuid));

      return new FlowConnectionsEmbeddingMetadata(
          metadata.getDocConnectionIdsList(),
          CredentialsEmbeddingModeSetting.getCredsEmbedModeSettingFromProto(
              metadata.getEmbedMode()),
          metadata.getOwnerId());
    } catch (RemoteOperationPermissionDeniedException e) {
      // Only the permission-denied case becomes an operation error; the broad catch below turns
      // every other failure, including proto conversion errors, into an unrecoverable one.
      throw new OperationNotAllowedException("PermissionDenied");
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  @Override
  public FlowConnectionsEmbeddingMetadata setFlowCredentialsEmbeddingMetadata(
      String flowLuid, CredentialsEmbeddingModeSetting shouldEmbedCredentialsSetting) {

    // This check sits outside the try, so the invalid-input error reaches the caller as is instead
    // of being wrapped as UnrecoverableServiceException.
    if (CredentialsEmbeddingModeSetting.Unspecified.equals(shouldEmbedCredentialsSetting)) {
      throw new OperationNotAllowedException("InvalidInputError");
    }

    try {
      // The conversion runs inside the try, so a setting it cannot map is reported as an
      // unrecoverable service error.
      EmbedModeSelection embedMode =
          CredentialsEmbeddingModeSetting.getProtoCredsEmbedModeSetting(
              shouldEmbedCredentialsSetting);

      FlowEmbedModeMetadata metadata =
          ActorV1Context.with(ActorUtils.getActor(appContext))
              .call(() -> flowServiceClient.setFlowConnectionsEmbeddingMode(flowLuid, embedMode));

      // The result is built from the mode the service returns, not the one requested.
      return new FlowConnectionsEmbeddingMetadata(
          metadata.getDocConnectionIdsList(),
          CredentialsEmbeddingModeSetting.getCredsEmbedModeSettingFromProto(
              metadata.getEmbedMode()),
          metadata.getOwnerId());
    } catch (RemoteOperationPermissionDeniedException e) {
      throw new OperationNotAllowedException("PermissionDenied");
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  @Override
  public List<FlowDataConnection> getFlowConnectionsAndSecrets(MaestroDocument doc) {
    List<FlowDataConnection> connections = new ArrayList<>();
    // The keychain is fetched once and searched per connection; a missing edit session fails
    // before any connection is read.
    GetKeychainResultPresModel keychain =
        connectionService.getKeychain(
            SecurityUtils.ensureExisting(appContext.getFlowEditSession()));
    Map<String, DataConnection> dataConnectionMap = doc.getLoomDoc().getConnections();
    for (Map.Entry<String, DataConnection> dcEntry : dataConnectionMap.entrySet()) {
      DataConnection dc = dcEntry.getValue();
      if (dc == null) {
        continue;
      }
      Map<String, String> attrs;
      try {
        // Attributes are resolved against the document's parameters. One invalid connection aborts
        // the whole listing through an unchecked exception.
        attrs = dc.getConnectionAttributes(doc.getLoomDoc().getParameters());
      } catch (InvalidMaestroDocumentException e) {
        throw new RuntimeException(e);
      }
      if (attrs == null) {
        continue;
      }

      // SQL proxy connections are left out even when they have keychain entries.
      if (SqlProxyConnectionHelper.isSqlProxyConnection(attrs)) {
        continue;
      }

      // A connection may have no attributes in the keychain; such connections are skipped.
      HashMap<String, String> keychainAttrs =
          Arrays.stream(keychain.connectionKeychainInfos)
              .filter(k -> k.connectionId.equals(dcEntry.getKey()))
              .map(p -> p.keychainAttributes)
              .filter(Objects::nonNull)
              .findFirst()
              .orElseGet(HashMap::new);
      if (keychainAttrs.isEmpty()) {
        continue;
      }

      Map<String, String> connectionAttributesFromFlowDoc = attrs;
      // The username comes from the document's attributes and the password from the keychain, each
      // defaulting to an empty string. Both flags are passed as strings.
      FlowDataConnection connection =
          new FlowDataConnection(
              dcEntry.getKey(),
              connectionAttributesFromFlowDoc,
              connectionAttributesFromFlowDoc.getOrDefault("username", ""),
              keychainAttrs.getOrDefault("password", ""),
              "true",
              String.valueOf(isOauthConnection(connectionAttributesFromFlowDoc)));
      connections.add(connection);
      logger.debug("Added flow connection [{}] to connections credentials list.", dcEntry.getKey());
    }
    return connections;
  }

  /*
   * Returns whether the connection is a cloud file, BigQuery or Salesforce connection,
   * or a Snowflake connection using OAuth authentication.
   */
  private boolean isOauthConnection(Map<String, String> connAttrs) {
    String className = connAttrs.getOrDefault("class", "");
    String authentication = connAttrs.getOrDefault("authentication", "");
    // The class and authentication attributes default to empty strings, so a connection without a
    // class can only match through the cloud-file check. For example, class "snowflake" with
    // authentication "password" gives false, while class "snowflake" with "oauth" gives true.
    return ConnectionUtils.isCloudFileConnection(connAttrs)
        || className.equals("bigquery")
        || className.equals("salesforce")
        || (className.equals("snowflake") && authentication.equals("oauth"));
  }
}
