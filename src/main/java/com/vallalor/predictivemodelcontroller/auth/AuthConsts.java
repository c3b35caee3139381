/*
 * String constants naming the XML elements that CredentialManager reads from a stored credential:
 * nested keychain, connection and value elements, then one key per field.
 */
package com.vallalor.predictivemodelcontroller.auth;

public final class AuthConsts {

  /** Keys used in the stored credential XML. */
  public static final String KEYCHAIN = "keychain";

  public static final String CONNECTION = "connection";
  public static final String VALUE = "value";

  /**
   * Lookups match case exactly, so these lowercase keys and the uppercase token keys below must
   * match the stored element names as written.
   */
  public static final String IDENTITYURL = "identityurl";
  public static final String INSTANCEURL = "instanceurl";

  // OAuth API Keys
  public static final String ACCESSTOKEN = "ACCESSTOKEN";
  public static final String ACCESS_TOKEN_EXPIRES_IN = "access-token-expires-in";
  public static final String ACCESS_TOKEN_ISSUE_TIME = "access-token-issue-time";
  public static final String REFRESHTOKEN = "REFRESHTOKEN";
}
