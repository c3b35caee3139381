package com.vallalor.extract.async.exception;

import com.vallalor.extract.async.entity.Request;

/**
 * When target request already expired. Normally do not retry.
 */
public class RequestTimeoutException extends AsyncRequestException {

  /**
   * Fixed message. The expired request is carried so handlers can act on it.
   */
  public RequestTimeoutException(Request request) {
    super(request, "Request expire time already pass.");
  }
}
