package com.vallalor.extract.async.exception;

import com.vallalor.extract.async.entity.Request;

/**
 * Base class for exceptions requires additional information outside context.
 */
public abstract class AsyncRequestException extends RuntimeException{

  /**
   * Raw type, so a Request of any payload type can be attached. The constructor does not check it
   * for null.
   */
  private final Request request;

  public AsyncRequestException(Request request, String msg) {
    super(msg);
    this.request = request;
  }

  public Request getRequest() {
    return this.request;
  }
}
