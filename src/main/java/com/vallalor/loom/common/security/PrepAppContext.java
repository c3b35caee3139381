package com.vallalor.loom.common.security;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;

/**
 * Implementations may return null authentication info, as EmptyAppContext does.
 */
public interface PrepAppContext {

  /** @return authn info */
  AuthenticationInfo getAuthenticationInfo();

  /** @return the current flow */
  FlowEditSession getFlowEditSession();
}
