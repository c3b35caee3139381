/*
 * Node property error for a connection reference that cannot be resolved, keeping the unresolved
 * connection id public for whoever catches it.
 */
package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * Indicates that the connection reference could not be found.
 */
public class InvalidConnectionReferenceException extends NodePropertyError {
  public final String connectionId;

  public InvalidConnectionReferenceException(@Nonnull TableauErrorCode errorCode, String connectionId) {
    // The property path is fixed here, so callers supply only the code and id.
    super(errorCode, "/connectionId");
    this.connectionId = connectionId;
  }
}
