/*
 * JSON body that selects a Salesforce connection, which Jackson builds through the annotated
 * constructor. The attributes map is required: a null map throws NullPointerException. The
 * connectionId may be null.
 */
package com.vallalor.loom.common.resources.predictions.salesforce.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import java.util.Map;

public class SalesforceConnectionKeyRequest {
  private final String connectionId;
  private final Map<String, String> attributes;

  @JsonCreator
  public SalesforceConnectionKeyRequest(
      @JsonProperty("connectionId") String connectionId,
      @JsonProperty("attributes") Map<String, String> attributes) {
    Preconditions.checkNotNull(attributes);
    this.attributes = attributes;
    this.connectionId = connectionId;
  }

  public String getConnectionId() {
    return connectionId;
  }

  public Map<String, String> getAttributes() {
    return attributes;
  }
}
