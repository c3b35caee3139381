/*
 * Builds the connection-settings response from a settings presentation model. Prompt flags decide
 * which of four attribute definitions (server, port, dbname, service) are emitted, always in that
 * order. Each definition is labelled by its prompt and defaulted from the connection parameters.
 * When authentication info is present, it becomes a prompt message plus zero or one
 * username/password auth mode definition, chosen by the auth mode. The dialog JSON is copied
 * straight through from the modular settings.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf.AuthModeDefinition;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf.ConnectionAttributeDefinition;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf.ConnectionAttributeDefinition.AttributeValueType;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetConnectionSettingsResponse;
import com.vallalor.loom.nativeapi.enums.AuthenticationEnumsMode;
import com.vallalor.loom.nativeapi.presmodels.ConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionSettingsPresModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionSettingsPresModelToProtobufConverter implements Converter<ConnectionSettingsPresModel, GetConnectionSettingsResponse> {

  @Override
  public GetConnectionSettingsResponse convert(ConnectionSettingsPresModel presModel) {
    // The order of the checks below sets the order of definitions in the response. Server comes
    // before port even though the port helper is declared first.
    List<ConnectionAttributeDefinition> connectionAttributeDefinitions = new ArrayList<>();

    if (presModel.showServerNamePrompt) {
      connectionAttributeDefinitions.add(getServerAttributeDefinitionFromPresModel(presModel));
    }
    if (presModel.showPortPrompt) {
      connectionAttributeDefinitions.add(getPortAttributeDefinitionFromPresModel(presModel));
    }
    if (presModel.showDBNamePrompt) {
      connectionAttributeDefinitions.add(getDatabaseNameAttributeDefinitionFromPresModel(presModel));
    }
    if (presModel.showServiceNamePrompt) {
      connectionAttributeDefinitions.add(getServiceAttributeDefinitionFromPresModel(presModel));
    }

    // The builder is created and attached even when authentication info is absent. In that case
    // the response carries an empty auth settings message rather than none.
    final ConnectionInfoProtobuf.AuthenticationSettings.Builder authSettingsBuilder = ConnectionInfoProtobuf.AuthenticationSettings.newBuilder();

    if (presModel.authenticationInfo != null) {
      // A null prompt becomes an empty string because the protobuf setter rejects null.
      String authenticationPrompt = presModel.authenticationInfo.authenticationPrompt == null ? "" : presModel.authenticationInfo.authenticationPrompt;
      authSettingsBuilder
          .addAllAuthModeDefinitions(getAuthModeDefinitionsFromAuthMode(presModel.authenticationInfo.authMode, presModel.connectionParams))
          .setAuthenticationPromptDisplayMessage(authenticationPrompt);
    }

    // setAuthSettings receives the builder itself, which protobuf builds at this point.
    // modularConnectionSettings and its JSON must be non-null here, or the call throws.
    return QueryGatewayServiceProtobuf.GetConnectionSettingsResponse.newBuilder()
        .addAllConnectionAttributeDefinitions(connectionAttributeDefinitions)
        .setAuthSettings(authSettingsBuilder)
        .setConnectionDialogJson(presModel.modularConnectionSettings.connectionDialogJson)
        .build();
  }

  /**
   * Port is defined as a STRING attribute rather than a number, and it is always required.
   */
  private static ConnectionAttributeDefinition getPortAttributeDefinitionFromPresModel(ConnectionSettingsPresModel presModel) {
    return ConnectionAttributeDefinition.newBuilder()
        .setAttributeName("port")
        .setAttributeLabel(presModel.portPrompt)
        .setValueType(AttributeValueType.STRING)
        .setDefaultStringValue(presModel.connectionParams.port)
        .setIsOptionalAttribute(false)
        .setIsSecureAttribute(false)
        .build();
  }

  /**
   * The default value is read from connectionParams, so connectionParams must be non-null whenever
   * a prompt flag is set. Server, like port, is hard-coded as required.
   */
  private static ConnectionAttributeDefinition getServerAttributeDefinitionFromPresModel(ConnectionSettingsPresModel presModel) {
    return ConnectionAttributeDefinition.newBuilder()
        .setAttributeName("server")
        .setAttributeLabel(presModel.serverNamePrompt)
        .setValueType(AttributeValueType.STRING)
        .setDefaultStringValue(presModel.connectionParams.server)
        .setIsOptionalAttribute(false)
        .setIsSecureAttribute(false)
        .build();
  }

  /**
   * Database and service are the only attributes whose optionality comes from the model. A true
   * databaseNameOptional marks "dbname" as optional.
   */
  private static ConnectionAttributeDefinition getDatabaseNameAttributeDefinitionFromPresModel(ConnectionSettingsPresModel presModel) {
    return ConnectionAttributeDefinition.newBuilder()
        .setAttributeName("dbname")
        .setAttributeLabel(presModel.dBNamePrompt)
        .setValueType(AttributeValueType.STRING)
        .setDefaultStringValue(presModel.connectionParams.database)
        .setIsOptionalAttribute(presModel.databaseNameOptional)
        .setIsSecureAttribute(false)
        .build();
  }

  /**
   * Works like the database helper, using serviceNameOptional and the service default.
   */
  private static ConnectionAttributeDefinition getServiceAttributeDefinitionFromPresModel(ConnectionSettingsPresModel presModel) {
    return ConnectionAttributeDefinition.newBuilder()
        .setAttributeName("service")
        .setAttributeLabel(presModel.serviceNamePrompt)
        .setValueType(AttributeValueType.STRING)
        .setDefaultStringValue(presModel.connectionParams.service)
        .setIsOptionalAttribute(presModel.serviceNameOptional)
        .setIsSecureAttribute(false)
        .build();
  }

  /**
   * Returns a new mutable list on every call, even when it ends up empty.
   */
  private static List<AuthModeDefinition> getAuthModeDefinitionsFromAuthMode(
      AuthenticationEnumsMode authMode, ConnectionParamsPresModel connectionParams) {
    List<AuthModeDefinition> authModeDefinitions = new ArrayList<>();

    // The guard is needed because switching on a null enum throws NullPointerException. An empty
    // list is added harmlessly, leaving the response with no auth modes.
    if (authMode == null) {
      return authModeDefinitions;
    }

    switch (authMode) {
      // These four modes fall through to the same definition with both fields required. For
      // example, authModeCombobox yields username and password, neither of them optional.
      case authModeRadio:
      case authModeCombobox:
      case authModeComboboxIntegrated:
      case authModeBasic:
        authModeDefinitions.add(buildUsernamePasswordAuthModeDefinition(connectionParams, false, false));
        break;
      // This mode produces the same two fields, but both are marked optional.
      case authModeBasicNoValidateFields:
        authModeDefinitions.add(buildUsernamePasswordAuthModeDefinition(connectionParams, true, true));
        break;
      default:
        // other authentication modes contribute no definitions
        break;
    }

    return authModeDefinitions;
  }

  /**
   * Both fields are typed STRING, and only password is flagged secure. The display name is empty.
   * Defaults come from connectionParams, so the stored username and password prefill the fields.
   */
  private static AuthModeDefinition buildUsernamePasswordAuthModeDefinition(
      ConnectionParamsPresModel connectionParams, boolean isUsernameOptional, boolean isPasswordOptional) {
    return AuthModeDefinition.newBuilder()
        .setAuthenticationModeDisplayName("")
        .addAuthAttributeDefinitions(ConnectionAttributeDefinition.newBuilder()
            .setAttributeName("username")
            .setValueType(AttributeValueType.STRING)
            .setDefaultStringValue(connectionParams.username)
            .setIsOptionalAttribute(isUsernameOptional)
            .setIsSecureAttribute(false)
            .build())
        .addAuthAttributeDefinitions(ConnectionAttributeDefinition.newBuilder()
            .setAttributeName("password")
            .setValueType(AttributeValueType.STRING)
            .setDefaultStringValue(connectionParams.password)
            .setIsOptionalAttribute(isPasswordOptional)
            .setIsSecureAttribute(true)
            .build())
        .build();
  }
}
