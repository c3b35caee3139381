package com.vallalor.flowprovider;

import lombok.Data;

/**
 * Java POJO class to represent flow uris: sites/:siteId/flows/:flowId (e.g. sites/1/flows/2)
 */
@Data
public class FlowUri {
  private final int siteId;
  private final int flowId;

  @Override
  public String toString() {
    // This is the inverse of FlowUriParser.parse: siteId 1 and flowId 2 give sites/1/flows/2.
    return "sites/" + siteId + "/flows/" + flowId;
  }
}
