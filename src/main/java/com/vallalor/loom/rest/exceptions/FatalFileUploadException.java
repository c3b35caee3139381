package com.vallalor.loom.rest.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Exception used when a file upload fails for any reason other than the request's own shape.
 */
public class FatalFileUploadException extends LoomException {

  public FatalFileUploadException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause) {
    super(serverStatusInfo, "loomRestResourceBundle", cause);
  }
}
