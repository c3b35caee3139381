package com.vallalor.loom.common.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauRuntimeException;

import javax.annotation.Nonnull;

/**
 * Carries a LoomException where a checked exception cannot be thrown (in a lambda, for example).
 * The wrapped exception is the cause; its error source and status code are kept under the given
 * error code.
 */
public class LoomRuntimeException extends TableauRuntimeException {
  public LoomRuntimeException(@Nonnull TableauErrorCode errorCode,
      @Nonnull LoomException wrappedException) {
    super(new ServerStatusInfo(errorCode,
        wrappedException.getServerStatusInfo().getTableauErrorSource(),
        wrappedException.getServerStatusInfo().getTableauStatusCode()), wrappedException);
  }

  public LoomException getWrappedException() {
    return (LoomException) getCause();
  }
}
