/*
 * PrepAppContext with no authentication: it returns null authentication info, and a new
 * FlowEditSession with null fields and an empty string on every call.
 */
package com.vallalor.loom.common.security;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;

public class EmptyAppContext implements PrepAppContext {
  @Override
  public AuthenticationInfo getAuthenticationInfo() {
    return null;
  }

  @Override
  public FlowEditSession getFlowEditSession() {
    return new FlowEditSession(null, null, "");
  }
}
