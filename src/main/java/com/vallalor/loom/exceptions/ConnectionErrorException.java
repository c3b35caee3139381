package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * A connection to a data source could not be made (or used). The server name and the summary of
 * the error are the parameters of the message; the attributes of the connection are not part of
 * it.
 */
public class ConnectionErrorException extends LoomException {
  public ConnectionErrorException(@Nonnull ServerStatusInfo serverStatusInfo, String serverName,
      String errorSummary, Map<String, String> connectionAttributes) {
    super(serverStatusInfo, "loomLangResourceBundle", serverName, errorSummary);
  }
}
