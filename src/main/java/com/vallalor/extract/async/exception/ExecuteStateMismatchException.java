/*
 * Unchecked exception that carries the request plus the state the caller expected and the state it
 * actually found. Both states appear in the message, for example "Expected state: NEW, actual
 * state: IN_PROGRESS".
 */
package com.vallalor.extract.async.exception;

import com.vallalor.extract.async.entity.Request;
import com.vallalor.extract.async.entity.State;

/**
 * Expected State to Actual State convertion is unexpected.
 */
public class ExecuteStateMismatchException extends AsyncRequestException {
  private final State expectedState;
  private final State actualState;

  public ExecuteStateMismatchException(Request request, State expectedState, State actualState) {
    super(request, "Execute state mismatch. Expected state: " + expectedState +
        ", actual state: "+ actualState);
    this.expectedState = expectedState;
    this.actualState = actualState;
  }

  public State getExpectedState() {
    return expectedState;
  }

  public State getActualState() {
    return actualState;
  }
}
