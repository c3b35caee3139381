/*
 * Jackson maps the JSON properties httpStatus and statusOutput onto the fields through their
 * annotations; statusOutput stays an untyped Object, so its shape is whatever the JSON held.
 */
package com.vallalor.cometa.contentMetadata.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the service's health and readiness answers: its HTTP status and the detailed output.
 */
public class IHealthStatus {
  @JsonProperty("httpStatus")
  private String httpStatus = null;

  @JsonProperty("statusOutput")
  private Object statusOutput = null;

  public String getHttpStatus() {
    return httpStatus;
  }

  public void setHttpStatus(String httpStatus) {
    this.httpStatus = httpStatus;
  }

  public Object getStatusOutput() {
    return statusOutput;
  }

  public void setStatusOutput(Object statusOutput) {
    this.statusOutput = statusOutput;
  }

  @Override
  public String toString() {
    // Fields print as they are, so an unset one shows as null.
    return "class IHealthStatus {\n    httpStatus: " + httpStatus + "\n    statusOutput: " + statusOutput + "\n}";
  }
}
