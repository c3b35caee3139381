/*
 * Resolves the OAuth credential to use for an actor and a target class. When the credentials
 * service is switched off, it returns a credential carrying only the token from AuthManager.
 * Otherwise it lists the service's credentials for the target class and keeps those owned by the
 * actor as a user. It fetches and parses each one's XML, deletes any that have expired and returns
 * the one with the latest issue time. Failures are logged and yield null, so callers must handle a
 * null credential.
 */
package com.vallalor.predictivemodelcontroller.auth;

import static com.vallalor.predictivemodelcontroller.auth.AuthConsts.ACCESSTOKEN;
import static com.vallalor.predictivemodelcontroller.auth.AuthConsts.ACCESS_TOKEN_EXPIRES_IN;
import static com.vallalor.predictivemodelcontroller.auth.AuthConsts.ACCESS_TOKEN_ISSUE_TIME;
import static com.vallalor.predictivemodelcontroller.auth.AuthConsts.CONNECTION;
import static com.vallalor.predictivemodelcontroller.auth.AuthConsts.IDENTITYURL;
import static com.vallalor.predictivemodelcontroller.auth.AuthConsts.INSTANCEURL;
import static com.vallalor.predictivemodelcontroller.auth.AuthConsts.KEYCHAIN;
import static com.vallalor.predictivemodelcontroller.auth.AuthConsts.REFRESHTOKEN;
import static com.vallalor.predictivemodelcontroller.auth.AuthConsts.VALUE;

import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialModel;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.Principal.PrincipalType;
import com.vallalor.einsteinprovider.entities.auth.AuthManager;
import com.vallalor.microservices.context.v1.IActor;

import java.sql.Timestamp;
import java.util.List;

import org.json.JSONObject;
import org.json.XML;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Component;

/**
 * Prototype scope with a class proxy means a fresh instance serves each call through the injected
 * proxy, so no state is carried between calls.
 */
@Component
@Scope(value = "prototype", proxyMode = ScopedProxyMode.TARGET_CLASS)
public class CredentialManager {

  private static final Logger LOGGER = LoggerFactory.getLogger(CredentialManager.class);

  @Autowired CredentialsServiceGrpcClient m_credentialsServiceGrpcClient;

  @Autowired AuthManager m_authManager;

  // Change the below flag to enable/disable the credentials service
  @Value("${credentials_service.enabled:true}")
  private boolean isCredentialServiceEnabled;

  public Credential getCredential(IActor actor, String targetClass) {

    if (actor == null) {
      return null;
    }

    Credential credential = null;
    LOGGER.info("Credential Manager Usage: " + isCredentialServiceEnabled);

    // The flag is true when credentials_service.enabled is unset.
    if (!isCredentialServiceEnabled) {

      credential = new Credential();
      credential.setAccessToken(m_authManager.getOAuthToken());

    } else {

      // Added below try catch to ensure if exception occur from grpc client
      // code does not fail with exception.
      try {
        List<CredentialModel> credModels =
            m_credentialsServiceGrpcClient.listCredentials(actor, targetClass);

        if (credModels.size() > 0) {
          // Get valid credential from the list of credential models
          credential = getValidCredential(actor, credModels);
        }
      } catch (Exception e) {
        // Any failure is swallowed here and the method returns null, including an actor that is
        // not a ProtobufActor or a missing XML element.
        LOGGER.error("Error occured while fetching credentials", e);
      }
    }

    return credential;
  }

  /**
   * Scans in service order and considers only credentials owned by a USER principal whose LUID
   * equals the actor's user LUID. For example, unexpired issue times 1000, 3000, 2000 yield the
   * 3000 one. On equal times the earlier one stays, and a later credential with no issue time
   * never replaces an earlier pick.
   */
  private Credential getValidCredential(IActor actor, List<CredentialModel> credModels)
      throws Exception {

    Credential latestCredential = null;

    for (CredentialModel credModel : credModels) {
      if (credModel.getOwner() != null
          && credModel.getOwner().getPrincipalType() == PrincipalType.USER
          && credModel.getOwner().getLuid() != null
          && credModel.getOwner().getLuid().equals(actor.getUserLuid())) {

        String credentialXml = m_credentialsServiceGrpcClient.getCredential(actor,credModel.getLuid());
        Credential credential;
        try {
          credential = parseCredentialFromXml(credentialXml, credModel.getLuid());
        } catch (NumberFormatException e) {
          LOGGER.warn("Skipping credential with unreadable token times: " + credModel.getLuid(), e);
          continue;
        }
        // Expired credentials are deleted from the service, so a lookup also prunes stale entries.
        if (isCredentialExpired(credential)) {
          m_credentialsServiceGrpcClient.deleteCredential(actor, credModel.getLuid());
        } else {
          if (latestCredential != null) {
            if (credential.getAccessTokenIssueTime() == null
                || credential.getAccessTokenIssueTime() <= latestCredential.getAccessTokenIssueTime()) {
              continue;
            }
          }
          latestCredential = credential;
        }
      }
    }
    return latestCredential;
  }

  /**
   * The deadline is the issue time plus (lifetime minus 60) times 1000. Issued at 1,000,000 with a
   * lifetime of 3600, the deadline is 4,540,000. A current time of exactly 4,540,000 is not yet
   * expired; any later time is.
   */
  private boolean isCredentialExpired(Credential credential) {

    // Treat the token as expired 60 seconds early so it is renewed before expiry
    long timeToExpire =
        credential.getAccessTokenIssueTime() + (credential.getAccessTokenExpiresIn() - 60) * 1000;
    Timestamp timestamp = new Timestamp(System.currentTimeMillis());

    if (timeToExpire < timestamp.getTime()) {
      return true;
    }
    return false;
  }

  /**
   * Reads each field from keychain, then connection, then value; org.json's getJSONObject and get
   * throw JSONException when a key is absent. String.valueOf turns whatever type the XML parser
   * produced into text before Long.valueOf, whose NumberFormatException on non-numeric times the
   * caller catches to skip the entry.
   */
  private Credential parseCredentialFromXml(String xml, String luid) {

    JSONObject credJson = XML.toJSONObject(xml);
    Credential credential = new Credential();
    credential.setLuid(luid);

    JSONObject keychain = credJson != null ? credJson.getJSONObject(KEYCHAIN) : null;
    JSONObject connection = keychain != null ? keychain.getJSONObject(CONNECTION) : null;
    JSONObject connectionValues = connection != null ? connection.getJSONObject(VALUE) : null;

    if (connectionValues != null) {
      credential.setIdentityUrl(String.valueOf(connectionValues.get(IDENTITYURL)));
      credential.setInstanceUrl(String.valueOf(connectionValues.get(INSTANCEURL)));
      credential.setAccessToken(String.valueOf(connectionValues.get(ACCESSTOKEN)));
      String accessTokenExpiresIn =
          String.valueOf(connectionValues.get(ACCESS_TOKEN_EXPIRES_IN));
      if (accessTokenExpiresIn != null) {
        credential.setAccessTokenExpiresIn(Long.valueOf(accessTokenExpiresIn));
      } 
      String accessTokenIssueTime = String.valueOf(connectionValues.get(ACCESS_TOKEN_ISSUE_TIME));
      if (accessTokenIssueTime != null) {
        credential.setAccessTokenIssueTime(Long.valueOf(accessTokenIssueTime));
      }
      credential.setRefreshToken(String.valueOf(connectionValues.get(REFRESHTOKEN)));
    }
    return credential;
  }
}
