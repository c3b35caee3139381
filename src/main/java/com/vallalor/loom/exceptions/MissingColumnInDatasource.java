package com.vallalor.loom.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The data source has no column of the name the flow expects. The column name is the parameter of
 * the message.
 */
public class MissingColumnInDatasource extends DataSourceColumnException {
  public MissingColumnInDatasource(@Nonnull ServerStatusInfo serverStatusInfo, String fieldName) {
    super(serverStatusInfo, fieldName);
  }
}
