/*
 * Records the outcome of deleting the object identified by luid: whether it succeeded, and a
 * CollectionErrorCode. Only the constructor sets these three values, and nothing here changes
 * them.
 */
package com.vallalor.content.collections.service.collections.model;

import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;

import java.util.UUID;

public class DeleteResult {
  private UUID luid;
  private boolean success;
  private CollectionErrorCode errorCode;

  public DeleteResult(UUID luid, boolean success, CollectionErrorCode errorCode) {
    this.luid = luid;
    this.success = success;
    this.errorCode = errorCode;
  }

  public CollectionErrorCode getErrorCode() {
    return this.errorCode;
  }

  public UUID getLuid() {
    return this.luid;
  }

  public boolean isSuccessful() {
    return this.success;
  }
}
