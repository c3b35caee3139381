/*
 * Turns a GetConnectionSettingsResponse into a ConnectionSettingsPresModel, checking each part as
 * it goes. convert builds the result and its two sub-models. It then walks the connection
 * attribute definitions once and hands each known name to a helper, which sets the matching prompt
 * flag, label, optional flag and default value. After that it copies the dialog JSON and finally
 * processes the auth settings. Repeated or unknown attribute names raise
 * ClientSuppliedIllegalArgumentException. Shape rules (value type, secure flag, optional flag,
 * prompt and mode count) fail through Spring Assert, which throws IllegalArgumentException.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.errorhandling.ClientSuppliedIllegalArgumentException;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;
import com.vallalor.loom.nativeapi.enums.AuthenticationEnumsMode;
import com.vallalor.loom.nativeapi.presmodels.AuthenticationSettingsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionSettingsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ModularConnectionSettingsPresModel;

import java.util.HashSet;
import java.util.Set;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
@Scope("singleton")
public class ConnectionSettingsProtobufToPresModelConverter implements Converter<QueryGatewayServiceProtobuf.GetConnectionSettingsResponse, ConnectionSettingsPresModel> {

  @Override
  public ConnectionSettingsPresModel convert(QueryGatewayServiceProtobuf.GetConnectionSettingsResponse protobuf) {
    Assert.notNull(protobuf, "protobuf must not be null");

    final ConnectionSettingsPresModel result = new ConnectionSettingsPresModel();
    // The sub-models are created up front because every helper below writes straight into
    // result.connectionParams or result.authenticationInfo, and the first such assignment would
    // otherwise throw NullPointerException; authenticationInfo stays an empty object when no auth
    // modes are given.
    result.connectionParams = new ConnectionParamsPresModel();
    result.authenticationInfo = new AuthenticationSettingsPresModel();

    // Tracks names already seen, so with two "server" entries the first is applied and the second
    // is rejected before its fields are touched.
    final Set<String> foundAttributeNames = new HashSet<>();
    for (ConnectionInfoProtobuf.ConnectionAttributeDefinition attributeDefinition : protobuf.getConnectionAttributeDefinitionsList()) {
      final String attributeName = attributeDefinition.getAttributeName();
      final boolean wasAdded = foundAttributeNames.add(attributeName);
      if (!wasAdded) {
        throw ClientSuppliedIllegalArgumentException.newBuilder()
            .withMessage(attributeName + " attribute can only be defined once")
            .build();
      }

      // we want to hit a case statement for all defined attributes
      switch (attributeName) {
        case "server":
          addServerAttributeDefinitionToPresModel(attributeDefinition, result);
          break;
        case "port":
          addPortAttributeDefinitionToPresModel(attributeDefinition, result);
          break;
        case "dbname":
          addDBNameAttributeDefinitionToPresModel(attributeDefinition, result);
          break;
        case "service":
          addServiceNameAttributeDefinitionToPresModel(attributeDefinition, result);
          break;
        // Any name outside the four cases rejects the whole response; the string switch is
        // case-sensitive, so "Server" counts as unknown.
        default:
          throw ClientSuppliedIllegalArgumentException.newBuilder()
              .withMessage("Unknown attribute definition: " + attributeName)
              .build();
      }
    }

    // The dialog JSON is stored as given in a fresh ModularConnectionSettingsPresModel, without
    // being parsed.
    if (protobuf.getConnectionDialogJson() != null) {
      addConnectionDialogJsonToPresModel(protobuf.getConnectionDialogJson(), result);
    }

    // Runs only after every connection attribute has passed, so a bad attribute fails before any
    // auth check; username and password defaults land in the same connectionParams as server and
    // port.
    addAuthSettingsToPresModel(protobuf.getAuthSettings(), result);

    return result;
  }

  private static void addConnectionDialogJsonToPresModel(final String connectionDialogJson, final ConnectionSettingsPresModel presModel) {
    presModel.modularConnectionSettings = new ModularConnectionSettingsPresModel();
    presModel.modularConnectionSettings.connectionDialogJson = connectionDialogJson;
  }

  /**
   * Copies the prompt and the single auth mode; with zero modes and an empty prompt it returns
   * early and leaves authenticationInfo untouched.
   */
  private static void addAuthSettingsToPresModel(final ConnectionInfoProtobuf.AuthenticationSettings inputProtobuf, final ConnectionSettingsPresModel outputPresModel) {
    if (!doValidAuthSettingsExist(inputProtobuf)) {
      return;
    }

    // we always have a prompt if there is at least one auth mode. and we should never have one otherwise
    // note: we treated empty prompt as no auth modes, so this always must be non empty with valid auth modes
    outputPresModel.authenticationInfo.authenticationPrompt = inputProtobuf.getAuthenticationPromptDisplayMessage();

    // for now we only support one auth mode
    Assert.isTrue(inputProtobuf.getAuthModeDefinitionsCount() == 1, "for now we only support one auth mode");
    // Index 0 is the only mode because of the count assert above; a second mode fails that assert
    // rather than being ignored.
    final ConnectionInfoProtobuf.AuthModeDefinition authMode = inputProtobuf.getAuthModeDefinitions(0);
    setAuthModeFromPresModel(authMode, outputPresModel);
  }

  /**
   * Returns whether any auth modes exist, and requires the prompt to be present exactly when they
   * do: modes with an empty prompt, or a prompt with no modes, both throw. A null argument also
   * throws instead of counting as absent.
   */
  private static boolean doValidAuthSettingsExist(ConnectionInfoProtobuf.AuthenticationSettings inputProtobuf) {
    Assert.notNull(inputProtobuf, "protobuf must not be null");
    if (inputProtobuf.getAuthModeDefinitionsCount() > 0) {
      Assert.isTrue(!inputProtobuf.getAuthenticationPromptDisplayMessage().isEmpty(), "we should have an auth prompt if we have non-zero auth modes");
      return true;
    }
    else {
      Assert.isTrue(inputProtobuf.getAuthenticationPromptDisplayMessage().isEmpty(), "we should not have an auth prompt if we have no auth modes");
      return false;
    }
  }

  /**
   * Records each auth attribute as required or optional, copies its default into connectionParams,
   * then derives authMode from the two name sets. Only username and password get past the switch
   * and repeats are rejected, so a set of size 2 holds exactly those two names.
   */
  private static void setAuthModeFromPresModel(ConnectionInfoProtobuf.AuthModeDefinition authMode, final ConnectionSettingsPresModel outputPresModel){
    final Set<String> foundRequiredAuthAttributeNames = new HashSet<>();
    final Set<String> foundOptionalAuthAttributeNames = new HashSet<>();
    // A non-empty display name on the mode fails here, before any attribute is read.
    Assert.isTrue(authMode.getAuthenticationModeDisplayName().isEmpty(), "auth mode display name not yet supported");
    for (ConnectionInfoProtobuf.ConnectionAttributeDefinition attributeDefinition: authMode.getAuthAttributeDefinitionsList()){
      // Checking both sets means a name repeated with a different optional flag is still caught as
      // a duplicate.
      Assert.isTrue(!foundRequiredAuthAttributeNames.contains(attributeDefinition.getAttributeName()), "each attribute can only be defined once");
      Assert.isTrue(!foundOptionalAuthAttributeNames.contains(attributeDefinition.getAttributeName()), "each attribute can only be defined once");
      if (attributeDefinition.getIsOptionalAttribute()){
        foundOptionalAuthAttributeNames.add(attributeDefinition.getAttributeName());
      } else {
        foundRequiredAuthAttributeNames.add(attributeDefinition.getAttributeName());
      }

      switch (attributeDefinition.getAttributeName()){
        case "username":
          // username must be non-secure and password secure; swapping the flags fails the assert.
          Assert.isTrue(!attributeDefinition.getIsSecureAttribute(), "username is not a secure attribute");
          Assert.isTrue(attributeDefinition.getValueType() == ConnectionInfoProtobuf.ConnectionAttributeDefinition.AttributeValueType.STRING,
              "username attribute must be of type string");
          outputPresModel.connectionParams.username = attributeDefinition.getDefaultStringValue();
          break;
        case "password":
          Assert.isTrue(attributeDefinition.getIsSecureAttribute(), "password must be a secure attribute");
          Assert.isTrue(attributeDefinition.getValueType() == ConnectionInfoProtobuf.ConnectionAttributeDefinition.AttributeValueType.STRING,
                  "password attribute must be of type string");
          outputPresModel.connectionParams.password = attributeDefinition.getDefaultStringValue();
          break;
        default:
          throw ClientSuppliedIllegalArgumentException.newBuilder()
                  .withMessage("Unknown auth attribute definition: " + attributeDefinition.getAttributeName())
                  .build();
      }
    }

    // Both optional gives authModeBasicNoValidateFields and both required gives authModeBasic;
    // anything else throws. Example: username optional and password required leave each set at
    // size 1, so neither branch matches, and a mode with only a username fails the same way.
    if (foundOptionalAuthAttributeNames.size() == 2 && foundOptionalAuthAttributeNames.contains("username") && foundOptionalAuthAttributeNames.contains("password")) {
      outputPresModel.authenticationInfo.authMode = AuthenticationEnumsMode.authModeBasicNoValidateFields;
    }
    else if (foundRequiredAuthAttributeNames.size() == 2 && foundRequiredAuthAttributeNames.contains("username") && foundRequiredAuthAttributeNames.contains("password")) {
      outputPresModel.authenticationInfo.authMode = AuthenticationEnumsMode.authModeBasic;
    }
    else {
      throw new IllegalStateException("Unknown auth mode specified");
    }
  }

  /**
   * Server must be required, non-secure and a string; it turns on the server prompt, uses the
   * label as prompt text and the default as the prefilled value.
   */
  private static void addServerAttributeDefinitionToPresModel(final ConnectionInfoProtobuf.ConnectionAttributeDefinition attributeDefinition, final ConnectionSettingsPresModel presModel) {
    Assert.isTrue(!attributeDefinition.getIsOptionalAttribute(), "server attribute cannot be optional");
    Assert.isTrue(!attributeDefinition.getIsSecureAttribute(), "server is not a secure attribute");
    Assert.isTrue(attributeDefinition.getValueType() == ConnectionInfoProtobuf.ConnectionAttributeDefinition.AttributeValueType.STRING,
        "server attribute must be of type string");

    presModel.showServerNamePrompt = true;
    presModel.serverNamePrompt = attributeDefinition.getAttributeLabel();

    presModel.connectionParams.server = attributeDefinition.getDefaultStringValue();
  }

  /**
   * Port follows the server rules exactly, so the port is carried as a string default, not a
   * number.
   */
  private static void addPortAttributeDefinitionToPresModel(final ConnectionInfoProtobuf.ConnectionAttributeDefinition attributeDefinition, final ConnectionSettingsPresModel presModel){
    Assert.isTrue(!attributeDefinition.getIsOptionalAttribute(), "port attribute cannot be optional");
    Assert.isTrue(!attributeDefinition.getIsSecureAttribute(), "port is not a secure attribute");
    Assert.isTrue(attributeDefinition.getValueType() == ConnectionInfoProtobuf.ConnectionAttributeDefinition.AttributeValueType.STRING,
        "port attribute must be of type string");

    presModel.showPortPrompt = true;
    presModel.portPrompt = attributeDefinition.getAttributeLabel();

    presModel.connectionParams.port = attributeDefinition.getDefaultStringValue();
  }

  /**
   * Unlike server and port, dbname may be optional; its optional flag is copied to
   * databaseNameOptional instead of being rejected.
   */
  private static void addDBNameAttributeDefinitionToPresModel(final ConnectionInfoProtobuf.ConnectionAttributeDefinition attributeDefinition, final ConnectionSettingsPresModel presModel){
    Assert.isTrue(!attributeDefinition.getIsSecureAttribute(), "dbname is not a secure attribute");
    Assert.isTrue(attributeDefinition.getValueType() == ConnectionInfoProtobuf.ConnectionAttributeDefinition.AttributeValueType.STRING,
        "dbname attribute must be of type string");

    presModel.showDBNamePrompt = true;
    presModel.dBNamePrompt = attributeDefinition.getAttributeLabel();
    presModel.databaseNameOptional = attributeDefinition.getIsOptionalAttribute();

    presModel.connectionParams.database = attributeDefinition.getDefaultStringValue();
  }

  /**
   * service mirrors dbname, with its optional flag going to serviceNameOptional.
   */
  private static void addServiceNameAttributeDefinitionToPresModel(final ConnectionInfoProtobuf.ConnectionAttributeDefinition attributeDefinition, final ConnectionSettingsPresModel presModel){
    Assert.isTrue(!attributeDefinition.getIsSecureAttribute(), "service is not a secure attribute");
    Assert.isTrue(attributeDefinition.getValueType() == ConnectionInfoProtobuf.ConnectionAttributeDefinition.AttributeValueType.STRING,
        "service attribute must be of type string");

    presModel.showServiceNamePrompt = true;
    presModel.serviceNamePrompt = attributeDefinition.getAttributeLabel();
    presModel.serviceNameOptional = attributeDefinition.getIsOptionalAttribute();

    presModel.connectionParams.service = attributeDefinition.getDefaultStringValue();
  }
}
