package com.vallalor.extract.async.exception;

import com.vallalor.extract.async.entity.Request;

/**
 * When request execution reach max retry time, stop retry and throw this exception.
 */
public class ExceedMaximumRetryTimeException extends AsyncRequestException {

  private final int retryTimes;

  /**
   * retryTimes goes into the message text and is also kept for callers to read.
   */
  public ExceedMaximumRetryTimeException(Request request, int retryTimes) {
    super(request, "Execution exceed maximum retry time. Current retry time " + retryTimes);
    this.retryTimes = retryTimes;
  }

  public int getRetryTimes() {
    return retryTimes;
  }
}
