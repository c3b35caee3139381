package com.vallalor.loom.rest.api.extensibility;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.Error;

/** The answer to a credentials update: no error when it was stored. */
public class UpdateCredentialsDataResponse {
  @JsonProperty
  private final Error error;

  public UpdateCredentialsDataResponse() {
    this(null);
  }

  public UpdateCredentialsDataResponse(Error error) {
    this.error = error;
  }

  public Error getError() {
    return error;
  }
}
