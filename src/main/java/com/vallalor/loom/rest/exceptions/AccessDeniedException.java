package com.vallalor.loom.rest.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Exception used when the authentication service refuses a session; the message names the refusal.
 */
public class AccessDeniedException extends LoomUserException {

  public AccessDeniedException(@Nonnull ServerStatusInfo serverStatusInfo, String message) {
    super(serverStatusInfo, "loomRestResourceBundle", message);
  }
}
