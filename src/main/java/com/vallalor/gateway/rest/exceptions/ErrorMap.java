/*
 * Holds one process-wide lookup from string keys to prepared error response beans. Callers reach
 * it only through getInstance, which creates the instance and its backing map on the first call;
 * put and get then write and read that map.
 */
package com.vallalor.gateway.rest.exceptions;

import com.vallalor.gateway.rest.exceptions.mappers.ErrorResponseBean;

import java.util.HashMap;

public final class ErrorMap {
  private static ErrorMap s_errorMapInstance = null;
  private static HashMap<String, ErrorResponseBean> s_errors = null;

  private ErrorMap() {
    s_errors = new HashMap<>();
  }

  public static ErrorMap getInstance() {
    if (s_errorMapInstance == null) {
      s_errorMapInstance = new ErrorMap();
    }
    return s_errorMapInstance;
  }

  public void put(String key, ErrorResponseBean value) {
    s_errors.put(key, value);
  }

  public ErrorResponseBean get(String key) {
    return s_errors.get(key);
  }
}
