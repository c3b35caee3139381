/*
 * Immutable pair of user name and instance URL that the legacy connection endpoints return, taken
 * from the current SalesforceIdentity.
 */
package com.vallalor.loom.common.resources.predictions.salesforce.model;

/** Holds relevant authorisation information from a user. */
public class AuthInfo {
  private final String username;
  private final String instanceUrl;

  public AuthInfo(String username, String instanceUrl) {
    this.username = username;
    this.instanceUrl = instanceUrl;
  }

  public String getUsername() {
    return username;
  }

  public String getInstanceUrl() {
    return instanceUrl;
  }
}
