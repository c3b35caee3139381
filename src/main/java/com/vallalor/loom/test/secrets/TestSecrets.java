/*
 * Fetches usernames and passwords for test accounts from a secrets service over HTTPS. Two routes
 * exist. The default and builder-email accounts go through fetchCredentials, which authenticates
 * with a POST, Base64-encodes the returned token and reads username and password with two
 * authorized GETs, caching the result per account name. The other public methods build a
 * CredentialClient from a host name and an API key read lazily from an environment variable, then
 * ask it for an entry in a named safe. Every failure surfaces as an unchecked exception.
 */
package com.vallalor.loom.test.secrets;

import com.google.common.base.Throwables;
import com.elverel.test.secrets.CredentialClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.ssl.SSLContexts;

/**
 * Convenience methods for getting credentials for internal test systems
 */
public class TestSecrets {

  /**
   * Read once at class load and used as the body of the authentication POST in fetchCredentials;
   * it is separate from the three lazily read keys below.
   */
  private static final String WOW_VERY_SECRET_API_KEY = System.getenv("CONJUR_API_KEY");
  private static final String CONJUR_ADDRESS = "https://read.secrets.example";
  private static final String AUTH_URL = CONJUR_ADDRESS + "/authn/prod/host%2FPREP_TEST_HOST/authenticate";
  private static final String READ_URL_PART = CONJUR_ADDRESS + "/secrets/prod/variable/prod_vault/Prod/SERV_PREP_TEST_AUTO/";
  private static final String MAESTRO_ACCOUNT_NAME = "svc_prep_testing";
  private static final String SAFE_HOST_FOR_SVC_PREP = "host/SERV_PREPCONDUCTOR_HOST";
  private static final String CYBER_ARK_API_KEY_ENVIRONMENT_VARIABLE_NAME = "CYBER_ARK_API_KEY";
  /**
   * Stays null until getCyberArkApiKey first fills it from the environment.
   */
  private static String CYBER_ARK_API_KEY;

  private static final String SAFE_NAME_FOR_SVC_PREP = "SERV_PREPCONDUCTOR";
  private static final String ACCOUNT_NAME_FOR_SVC_PREP = "svc_prep";
  private static final String BUILDER_ACCOUNT_NAME_EMAIL = "temp-builder-email";


  /**
   * Only this class can construct it, so callers get instances solely from the methods here.
   */
  public static class Credentials {
    public final String username;
    public final String password;

    private Credentials(String username, String password) {
      this.username = username;
      this.password = password;
    }
  }

  /**
   * Keyed by account name, so a successfully fetched account is not fetched again while the class
   * stays loaded; if fetchCredentials throws, computeIfAbsent records no entry and the next call
   * retries.
   */
  private static final Map<String, Credentials> credentialsCache = new HashMap<>();

  /**
   * Fetches credentials for the default test account.
   *
   * @return the test account credentials
   */
  public static TestSecrets.Credentials getCredentials() {
    return getCredentials(MAESTRO_ACCOUNT_NAME);
  }

  // DBZ
  private static final String DBZ_SAFE_NAME = "SERV_PREP_CONNECTIVITY";
  private static final String DBZ_SAFE_HOST = "host/SERV_PREP_CONNECTIVITY_HOST";
  private static final String DBZ_API_KEY_ENVIRONMENT_VARIABLE_NAME = "DBZ_API_KEY";
  private static String DBZ_API_KEY;

  /**
   * The entry name is the connection class prefixed with "DBZ_", so "oracle" asks for
   * "DBZ_oracle". A new client is built on each call, but the API key comes from the cached field.
   */
  public static CredentialClient.Credentials getDbzCredentials(String connectionClass) {
    CredentialClient credentialClient = new CredentialClient(DBZ_SAFE_HOST, getDbzCyberArkApiKey());
    return credentialClient.getCredentials(DBZ_SAFE_NAME, String.format("DBZ_%s", connectionClass));
  }

  public static CredentialClient.Credentials getDbzUsername(String connectionClass) {
    CredentialClient credentialClient = new CredentialClient(DBZ_SAFE_HOST, getDbzCyberArkApiKey());
    return credentialClient.getCredential(DBZ_SAFE_NAME, String.format("DBZ_%s", connectionClass));
  }

  // DPE
  private static final String DPE_SAFE_NAME = "SERV_EXT_DPE_DATA_SERVICES";
  private static final String DPE_SAFE_HOST = "host/SERV_EXT_DPE_DATA_SERVICES_HOST";
  private static final String DPE_API_KEY_ENVIRONMENT_VARIABLE_NAME = "DPE_API_KEY";
  private static String DPE_API_KEY;

  /**
   * Only "teradata" is accepted, and it maps to entry "teradata_test_alias". Any other value
   * throws IllegalArgumentException before the key is looked up, and a null connectionClass makes
   * the string switch throw NullPointerException.
   */
  public static CredentialClient.Credentials getDpeCredentials(String connectionClass) {
    switch (connectionClass) {
      case "teradata":
        CredentialClient credentialClient = new CredentialClient(DPE_SAFE_HOST, getDpeCyberArkApiKey());
        return credentialClient.getCredentials(DPE_SAFE_NAME, String.format("%s_test_alias", connectionClass));
      default:
        throw new IllegalArgumentException("Unsupported db target type for " + connectionClass);
    }
  }

  /**
   * Teradata credentials come from the DPE safe; all other connection classes from the DBZ safe.
   */
  public static CredentialClient.Credentials  getWriteToDatabaseOnPremCredentials(String connectionClass){
    // The teradata branch uses the DPE host and key, and the default branch uses the DBZ host and
    // key, so each branch fails on its own missing environment variable.
    switch (connectionClass) {
      case "teradata":
        CredentialClient credentialClient = new CredentialClient(DPE_SAFE_HOST, getDpeCyberArkApiKey());
        // connectionClass is always "teradata" in this branch, so the formatted entry name is
        // fixed.
        return credentialClient.getCredentials(
                DPE_SAFE_NAME,
                String.format("teradata.test.tsi.lan+%s+prepdev_alias", connectionClass)
        );
      default:
        // Every class other than "teradata" lands here, so "oracle" reads entry
        // "W2DB_oracle_onprem" from the DBZ safe.
        CredentialClient serviceAccountCredentialClient = new CredentialClient(DBZ_SAFE_HOST, getDbzCyberArkApiKey());
        return serviceAccountCredentialClient.getCredentials(
                DBZ_SAFE_NAME,
                String.format("W2DB_%s_onprem", connectionClass)
        );
    }
  }

  public static Credentials getCredentialsForFlowEditorServer() {
    // Nothing is cached on this path, so every call reaches the client, and the result is copied
    // into this class's own Credentials type.
    CredentialClient client = new CredentialClient(SAFE_HOST_FOR_SVC_PREP, getCyberArkApiKey());
    CredentialClient.Credentials credentials = client.getCredentials(SAFE_NAME_FOR_SVC_PREP, ACCOUNT_NAME_FOR_SVC_PREP);
    return new Credentials(credentials.username, credentials.password);
  }

  public static Credentials temp_getBuilderEmailCredentials() {
    // Goes through the same cache as getCredentials(), under its own account name.
    return getCredentials(BUILDER_ACCOUNT_NAME_EMAIL);
  }

  private static TestSecrets.Credentials getCredentials(String account) {
    return credentialsCache.computeIfAbsent(account, TestSecrets::fetchCredentials);
  }

  private static TestSecrets.Credentials fetchCredentials(String account) {
    final SSLContext ctx;

    try {
      // The bundled JKS store is loaded only as trust material to check the server's certificate;
      // no client key material is added to the context.
      KeyStore keyStore = KeyStore.getInstance("JKS");
      InputStream is = TestSecrets.class.getResourceAsStream("/conjur-client.jks");
      keyStore.load(is, "<KEYSTORE_PASSWORD>".toCharArray());
      ctx = SSLContexts.custom()
          .loadTrustMaterial(keyStore, null)
          .build();
    } catch (Exception e) {
      // Unchecked exceptions are rethrown as they are and checked ones are wrapped, so callers
      // never have to handle a checked exception.
      Throwables.throwIfUnchecked(e);
      throw new RuntimeException(e);
    }

    // try-with-resources closes the client after the three requests, including when one of them
    // throws.
    try (CloseableHttpClient client = HttpClients.custom().setSSLContext(ctx).build()) {
      HttpPost post = new HttpPost(AUTH_URL);
      StringEntity body = new StringEntity(
          WOW_VERY_SECRET_API_KEY,
          ContentType.create("text/plain", "UTF-8")
      );
      post.setEntity(body);

      // The authentication response body is the token, which is Base64-encoded with the platform
      // default charset. It must come first because both GETs carry it.
      String token = Base64.getEncoder().encodeToString(executeAndGetBody(client, post).getBytes());
      // The account name is appended as a path segment without encoding, so "svc_prep_testing"
      // reads the ".../svc_prep_testing/username" variable.
      String username = executeAndGetBody(client, withAuth(new HttpGet(READ_URL_PART + account + "/username"), token));
      String password = executeAndGetBody(client, withAuth(new HttpGet(READ_URL_PART + account + "/password"), token));

      return new Credentials(username, password);
    } catch (IOException e) {
      // IOExceptions from the requests or from closing the client are wrapped so the method stays
      // free of checked exceptions.
      throw new RuntimeException(e);
    }
  }

  private static HttpUriRequest withAuth(HttpUriRequest request, String token) {
    // The header value takes the form Token token="<base64 token>", with the token in double
    // quotes.
    request.addHeader("Authorization", "Token token=\"" + token + "\"");
    return request;
  }

  private static String executeAndGetBody(HttpClient client, HttpUriRequest request) throws IOException {
    HttpResponse response = client.execute(request);

    // Any status of 400 or above throws with the code and reason phrase and leaves the error body
    // unread; lower statuses fall through and their body is returned.
    if (response.getStatusLine().getStatusCode() >= 400) {
      throw new RuntimeException(
          "Request failed (status code " +
          response.getStatusLine().getStatusCode() +
          "): " +
          response.getStatusLine().getReasonPhrase()
      );
    }

    // The whole entity is buffered in memory, then decoded with the platform default charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    response.getEntity().writeTo(baos);
    return baos.toString();
  }

  private static String getDbzCyberArkApiKey() {
    // A null, empty or whitespace-only value counts as missing, so the environment is read again
    // on every call until a usable key is found.
    if (StringUtils.isBlank(DBZ_API_KEY)) {
      DBZ_API_KEY = System.getenv(DBZ_API_KEY_ENVIRONMENT_VARIABLE_NAME);
    }

    // Still blank after the environment read, so the call fails with a message naming the host
    // account and the variable to set.
    if (StringUtils.isBlank(DBZ_API_KEY)) {
      String errorMessage = String.format("DBZ CyberArk API key not found. Look up account '%s' in CyberArk, then store the value in "
                                            + "its password field in environment variable '%s'",
                                          DBZ_SAFE_HOST,
                                          DBZ_API_KEY_ENVIRONMENT_VARIABLE_NAME);
      throw new RuntimeException(errorMessage);
    }
    return DBZ_API_KEY;
  }

  private static String getCyberArkApiKey() {
    // Same lazy read-then-fail pattern as the DBZ key, for the host used by
    // getCredentialsForFlowEditorServer.
    if (StringUtils.isBlank(CYBER_ARK_API_KEY)) {
      CYBER_ARK_API_KEY = System.getenv(CYBER_ARK_API_KEY_ENVIRONMENT_VARIABLE_NAME);
    }

    if (StringUtils.isBlank(CYBER_ARK_API_KEY)) {
      String errorMessage = String.format("CyberArk API key not found. Look up account '%s' in CyberArk, then store the value in "
                                            + "its password field in environment variable '%s'",
                                          SAFE_HOST_FOR_SVC_PREP,
                                          CYBER_ARK_API_KEY_ENVIRONMENT_VARIABLE_NAME);
      throw new RuntimeException(errorMessage);
    }
    return CYBER_ARK_API_KEY;
  }

  private static String getDpeCyberArkApiKey() {
    // Same pattern for the DPE key, which only the teradata branches need.
    if (StringUtils.isBlank(DPE_API_KEY)) {
      DPE_API_KEY = System.getenv(DPE_API_KEY_ENVIRONMENT_VARIABLE_NAME);
    }

    if (StringUtils.isBlank(DPE_API_KEY)) {
      String errorMessage = String.format("DPE CyberArk API key not found. Look up account '%s' in CyberArk, then store the value in "
                                              + "its password field in environment variable '%s'",
                                          DPE_SAFE_HOST,
                                          DPE_API_KEY_ENVIRONMENT_VARIABLE_NAME);
      throw new RuntimeException(errorMessage);
    }
    return DPE_API_KEY;
  }
}
