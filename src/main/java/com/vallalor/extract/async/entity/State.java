package com.vallalor.extract.async.entity;

/**
 * Request state.
 */
public enum State {
  /**
   * When request are just submitted.
   */
  NEW,
  /**
   * When request are executing by one of the async service instance.
   */
  IN_PROGRESS,
  /**
   * Request are success and expected return value are generated.
   */
  COMPLETED,
  /**
   * Request are cancelled by user, so no return value are generated.
   */
  CANCELLED,
  /**
   * Request failed after all retry attempts, so no return value are generated.
   */
  FAILED,
  /**
   * For uncompleted request before service are killed, so it can be picked up again after
   * restart.
   */
  INTERRUPTED;

  /**
   * Only COMPLETED, CANCELLED and FAILED are final. NEW, IN_PROGRESS and INTERRUPTED return false,
   * so an INTERRUPTED request still counts as pending.
   */
  public boolean isDone() {
    switch (this) {
      case COMPLETED:
      case CANCELLED:
      case FAILED:
        return true;
      default:
        return false;
    }
  }
}
