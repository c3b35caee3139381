package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A text file could not be scanned for its columns. The file's path and the reason are the
 * parameters of the message.
 */
public class GetTextFileMetadataException extends LoomException {
  public GetTextFileMetadataException(@Nonnull ServerStatusInfo serverStatusInfo, String filePath,
      String reason) {
    super(serverStatusInfo, "loomLangResourceBundle", filePath, reason);
  }
}
