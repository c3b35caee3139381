package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A text file could not be scanned for its columns. The file's path and the reason are the
 * parameters of the message. An error of the user's input file (the CSV loader passes it on as one).
 */
public class GetTextFileMetadataException extends LangUserException {
  public GetTextFileMetadataException(@Nonnull ServerStatusInfo serverStatusInfo, String filePath,
      String reason) {
    super(serverStatusInfo, filePath, reason);
  }
}
