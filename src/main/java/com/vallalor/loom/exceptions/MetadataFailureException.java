package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The fields of a data source (a file or a table, named in the message) could not be read.
 */
public class MetadataFailureException extends LoomException {
  public MetadataFailureException(@Nonnull ServerStatusInfo serverStatusInfo, String sourceName) {
    super(serverStatusInfo, "loomLangResourceBundle", sourceName);
  }
}
