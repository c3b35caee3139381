/*
 * Names of request attributes shared between interceptors; REQUEST_ID also names the response
 * header.
 */
package com.vallalor.dataprofiling.restservice.handlers;

public class DpsHttpAttributes {
  public static final String REQUEST_ID = "request-id";
  public static final String REQUEST_START_TIME = "startTime";
}
