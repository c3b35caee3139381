package com.vallalor.loom.rest.authentication;

import com.vallalor.microservices.common.v1.Actor;

/** Authentication information associated with a request. */
public class AuthenticationInfo {
  /** The authenticated actor. */
  private Actor actor;
  /** The workgroup session identifier. */
  private String workgroupSessionId;
  /** The XSRF token associated with this request. */
  private String xsrfToken;

  /**
   * Values are stored as given with no null checks; they are set only here and have no setters.
   */
  public AuthenticationInfo(Actor actor, String workgroupSessionId, String xsrfToken) {
    this.actor = actor;
    this.workgroupSessionId = workgroupSessionId;
    this.xsrfToken = xsrfToken;
  }

  public Actor getActor() {
    return actor;
  }

  public String getWorkgroupSessionId() {
    return workgroupSessionId;
  }

  public String getXsrfToken() {
    return xsrfToken;
  }
}
