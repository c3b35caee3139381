package com.vallalor.loom.rest.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Exception used when Loom cannot find a cached results for FlowEdit.
 */
public class NoCacheResourceException extends LoomUserException {

  /**
   * Id of the cached result that could not be found; it is public and final, so it is fixed when
   * the exception is built.
   */
  public final String cacheId;

  public NoCacheResourceException(@Nonnull ServerStatusInfo serverStatusInfo,
                                  String cacheId) {
    super(serverStatusInfo, "loomRestResourceBundle");
    this.cacheId = cacheId;
  }
}
