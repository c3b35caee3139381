package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A column of a data source is missing or does not have the type asked for.
 */
public abstract class DataSourceColumnException extends LoomException {
  protected DataSourceColumnException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params) {
    super(serverStatusInfo, "loomLangResourceBundle", params);
  }
}
