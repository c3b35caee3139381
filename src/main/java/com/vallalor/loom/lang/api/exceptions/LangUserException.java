package com.vallalor.loom.lang.api.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/**
 * An error in what the user wrote (a flow, a node, an expression). Its message is looked up in the
 * flow language's bundle under the class name (plus "Msg"); the parameters fill it.
 */
public class LangUserException extends LoomUserException {
  public LangUserException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params) {
    super(serverStatusInfo, "loomLangResourceBundle", params);
  }

  public LangUserException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause,
      Object... params) {
    super(serverStatusInfo, "loomLangResourceBundle", cause, params);
  }

  public Object[] getParams() {
    return getUnresolvedErrorMessage().params;
  }
}
