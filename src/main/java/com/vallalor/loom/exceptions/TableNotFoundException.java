package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The table a connection reads lists no fields: it is not on the server. The table and server
 * names are the parameters of the message; the connection id is kept for the caller.
 */
public class TableNotFoundException extends LoomException {
  public final String connectionId;

  public TableNotFoundException(@Nonnull ServerStatusInfo serverStatusInfo, String tableName,
      String serverName, String connectionId) {
    super(serverStatusInfo, "loomLangResourceBundle", tableName, serverName);
    this.connectionId = connectionId;
  }
}
