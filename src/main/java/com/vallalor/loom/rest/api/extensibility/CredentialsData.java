package com.vallalor.loom.rest.api.extensibility;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The stored, non-secret credential values of one script type. */
public class CredentialsData {
  @JsonProperty
  private final Map<String, String> regular;

  public CredentialsData(@JsonProperty("regular") Map<String, String> regular) {
    this.regular = regular;
  }

  public Map<String, String> getRegular() {
    return regular;
  }
}
