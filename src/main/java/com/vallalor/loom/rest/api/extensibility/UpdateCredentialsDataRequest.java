package com.vallalor.loom.rest.api.extensibility;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** Credential values to store for a script type: the regular ones and the sensitive ones. */
public class UpdateCredentialsDataRequest {
  @JsonProperty
  private Map<String, String> regular;
  @JsonProperty
  private Map<String, String> sensitive;

  public Map<String, String> getRegular() {
    return regular;
  }

  public Map<String, String> getSensitive() {
    return sensitive;
  }
}
