/*
 * Unchecked exception for a missing request that keeps both the request id and the site luid; only
 * the request id appears in the message.
 */
package com.vallalor.extract.async.exception;

import java.util.UUID;

/**
 * When no specific request found by given condition.
 */
public class RequestNotFoundException extends RuntimeException {
  private final UUID requestId;
  private final UUID siteLuid;

  public RequestNotFoundException(UUID requestId, UUID siteLuid) {
    super("Request with id " + requestId + " not found.");
    this.requestId = requestId;
    this.siteLuid = siteLuid;
  }

  public UUID getRequestId() {
    return requestId;
  }

  public UUID getSiteLuid() {
    return siteLuid;
  }
}
