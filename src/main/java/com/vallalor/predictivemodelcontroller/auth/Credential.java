/*
 * Mutable holder for one stored OAuth credential: its LUID, identity and instance URLs, access and
 * refresh tokens, and the token's lifetime and issue time. It is filled either from parsed XML or
 * with just an access token.
 */
package com.vallalor.predictivemodelcontroller.auth;

public class Credential {

  // Setting lUID field value to be null by default as this value needs to be updated from consumer
  // as Credential Model.
  private String m_luid;
  private String m_identityUrl;
  private String m_instanceUrl;
  private String m_accessToken;
  /**
   * Boxed, so a credential built without timing data reports null; the setters take primitives, so
   * once a value is set it cannot be cleared back to null.
   */
  private Long m_accessTokenExpiresIn;
  /**
   * Milliseconds since the epoch, since CredentialManager compares it with
   * System.currentTimeMillis; the lifetime above is in seconds.
   */
  private Long m_accessTokenIssueTime;
  private String m_refreshToken;

  public String getLuid() {
    return m_luid;
  }

  public void setLuid(String luid) {
    this.m_luid = luid;
  }

  public String getIdentityUrl() {
    return m_identityUrl;
  }

  public void setIdentityUrl(String identityUrl) {
    this.m_identityUrl = identityUrl;
  }

  public String getInstanceUrl() {
    return m_instanceUrl;
  }

  public void setInstanceUrl(String instanceUrl) {
    this.m_instanceUrl = instanceUrl;
  }

  public String getAccessToken() {
    return m_accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.m_accessToken = accessToken;
  }

  public Long getAccessTokenExpiresIn() {
    return m_accessTokenExpiresIn;
  }

  public void setAccessTokenExpiresIn(long accessTokenExpiresIn) {
    m_accessTokenExpiresIn = accessTokenExpiresIn;
  }

  public Long getAccessTokenIssueTime() {
    return m_accessTokenIssueTime;
  }

  public void setAccessTokenIssueTime(long accessTokenIssueTime) {
    m_accessTokenIssueTime = accessTokenIssueTime;
  }

  public String getRefreshToken() {
    return m_refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.m_refreshToken = refreshToken;
  }
}
