package com.vallalor.loom.rest.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Exception used when a file upload request lacks the expected multipart item.
 */
public class InvalidFileUploadException extends LoomUserException {

  public InvalidFileUploadException(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo, "loomRestResourceBundle");
  }
}
