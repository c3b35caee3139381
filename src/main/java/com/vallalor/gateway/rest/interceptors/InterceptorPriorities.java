package com.vallalor.gateway.rest.interceptors;

/**
 * Both priorities hold the same value, so the reader and writer sit at one level.
 */
public class InterceptorPriorities {

  /**
   * The priority for request reader interceptors.
   */
  public static final int REQUEST_PROTOREADER_INTERCEPTOR = 4000;

  /**
   * The priority for response writer interceptors.
   */
  public static final int RESPONSE_PROTOWRITER_INTERCEPTOR = 4000;
}
