package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A connection is of a class (kind of data source) that is not supported or not turned on. */
public class UnsupportedConnectionClassException extends LoomException {
  public UnsupportedConnectionClassException(@Nonnull ServerStatusInfo serverStatusInfo,
      String connectionClass) {
    super(serverStatusInfo, "loomLangResourceBundle", connectionClass);
  }
}
