package com.vallalor.loom.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * The table a column is read from does not exist on the data source. The table name, the server
 * name and the reason are the parameters of the message; the connection attributes are kept for
 * the caller.
 */
public class DataSourceDoesNotExistException extends DataSourceColumnException {
  public final Map<String, String> connectionAttributes;

  public DataSourceDoesNotExistException(@Nonnull ServerStatusInfo serverStatusInfo, String tableName,
      String serverName, String reason, Map<String, String> connectionAttributes) {
    super(serverStatusInfo, tableName, serverName, reason);
    this.connectionAttributes = connectionAttributes;
  }
}
