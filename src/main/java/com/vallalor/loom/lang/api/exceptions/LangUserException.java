package com.vallalor.loom.lang.api.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauRuntimeException;

import java.util.Arrays;

import javax.annotation.Nonnull;

/**
 * An error in what the user wrote (a flow, a node, an expression). The message id is the class
 * name; the parameters are the details of the message.
 */
public class LangUserException extends TableauRuntimeException {
  private final Object[] params;

  public LangUserException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params) {
    super(serverStatusInfo);
    this.params = params;
  }

  public LangUserException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause,
      Object... params) {
    super(serverStatusInfo, cause);
    this.params = params;
  }

  public String getMessageId() {
    return getClass().getSimpleName();
  }

  public Object[] getParams() {
    return params;
  }

  @Override
  public String getMessage() {
    return params == null || params.length == 0
        ? getMessageId()
        : getMessageId() + ": " + Arrays.toString(params);
  }
}
